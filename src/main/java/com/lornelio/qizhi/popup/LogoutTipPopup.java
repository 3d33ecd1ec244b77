/*
 * Shows a logout notice whose button counts down from five and then confirms by itself, unless the
 * popup was dismissed first. onCreate starts an RxJava interval whose ticks update the button
 * label and whose completion calls PopupClickListener.onConfirm. A tap dismisses and confirms at
 * once. The mIsDismiss flag is reset when the countdown subscribes and set in onDismiss. It stops
 * a closed popup from getting label updates or the timed confirm.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.XpopupLogoutTipBinding;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class LogoutTipPopup extends CenterPopupView {

    private final Context mContext;
    private XpopupLogoutTipBinding mViewBinding;
    private PopupClickListener mClickListener;
    /**
     * Written by onDismiss on the main thread and read in observer callbacks that observeOn also
     * places on the main thread.
     */
    private boolean mIsDismiss = false;

    public interface PopupClickListener {
        void onConfirm();
    }


    public LogoutTipPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public LogoutTipPopup(@NonNull Context context, PopupClickListener listener) {
        super(context);
        this.mContext = context;
        this.mClickListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_logout_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mViewBinding = XpopupLogoutTipBinding.bind(getPopupImplView());

        // 5-second countdown, then confirm automatically unless already dismissed
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(6)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        // take(6) lets 0 to 5 through, so the label shows 5, 4, 3, 2, 1, 0 about
                        // one second apart.
                        return 5 - aLong;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mIsDismiss = false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if(!mIsDismiss){
                            mViewBinding.btnIKnow.setText(String.format(mContext.getString(R.string.i_know_time_format), aLong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Completion follows the 0 tick, about five seconds in. Once onDismiss has
                        // set the flag, this confirm is skipped. A tap on the button followed by
                        // dismissal therefore does not lead to a second onConfirm from the timer.
                        if(!mIsDismiss){
                            mViewBinding.btnIKnow.setText(mContext.getString(R.string.tip_knowed));
                            mClickListener.onConfirm();
                        }
                    }
                });

        mViewBinding.btnIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal starts before confirming, so onDismiss can set the flag that blocks
                // the timed confirm.
                dismiss();
                mClickListener.onConfirm();
            }
        });

    }


    @Override
    protected void onDismiss() {
        super.onDismiss();

        mIsDismiss = true;
    }
}
