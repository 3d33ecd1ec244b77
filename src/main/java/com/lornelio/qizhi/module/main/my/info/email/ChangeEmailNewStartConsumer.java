/*
 * Receives the Disposable when a subscription starts and disables ChangeEmailActivity's
 * new-address get-code button; the Disposable is ignored, so nothing here cancels the stream.
 */
package com.lornelio.qizhi.module.main.my.info.email;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class ChangeEmailNewStartConsumer implements Consumer<Disposable> {
    final ChangeEmailActivity activity;

    ChangeEmailNewStartConsumer(final ChangeEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        //到这里才是开始计时
        activity.mViewBinding.btnNewGetCode.setEnabled(false);
    }
}
