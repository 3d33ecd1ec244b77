/*
 * Disables BindEmailActivity's get-code button at the moment a subscription starts, so it cannot
 * be tapped again while that stream runs.
 */
package com.lornelio.qizhi.module.main.my.info.email;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class BindEmailStartConsumer implements Consumer<Disposable> {
    final BindEmailActivity activity;

    BindEmailStartConsumer(final BindEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        //到这里才是开始计时
        activity.mViewBinding.btnGetCode.setEnabled(false);
    }
}
