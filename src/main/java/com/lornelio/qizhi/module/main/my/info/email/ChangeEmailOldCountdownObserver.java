/*
 * Drives the old-address get-code button through its countdown: each emitted value is shown as
 * remaining-time text, and on completion the original label returns and the button is re-enabled.
 */
package com.lornelio.qizhi.module.main.my.info.email;

import com.lornelio.qizhi.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ChangeEmailOldCountdownObserver implements Observer<Long> {
    final ChangeEmailActivity activity;

    ChangeEmailOldCountdownObserver(final ChangeEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Long aLong) {
        // The time_wait_format string takes the Long as its argument, so 42 renders the
        // 42-seconds-left text.
        activity.mViewBinding.btnOldGetCode.setText(String.format(activity.getString(R.string.time_wait_format), aLong));
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        activity.mViewBinding.btnOldGetCode.setText(R.string.btn_get_code);
        activity.mViewBinding.btnOldGetCode.setEnabled(true);
    }
}
