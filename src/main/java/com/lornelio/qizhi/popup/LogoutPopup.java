/*
 * Asks the user to confirm logging out in a centred dialog whose confirm button stays disabled
 * through a three-second countdown. onCreate binds the layout and starts an RxJava interval that
 * rewrites the button label each second and enables the button when the count ends. It also wires
 * cancel to close the dialog, and confirm to call PopupClickListener.onConfirm and then close.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.XpopupLogoutBinding;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class LogoutPopup extends CenterPopupView {

    private final Context mContext;
    /**
     * Kept as a field because the countdown callbacks update the button after onCreate has
     * returned.
     */
    private XpopupLogoutBinding mViewBinding;
    private PopupClickListener mClickListener;
    public interface PopupClickListener {
        void onConfirm();
    }
    public LogoutPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public LogoutPopup(@NonNull Context context, PopupClickListener listener) {
        super(context);
        this.mContext = context;
        this.mClickListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_logout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mViewBinding = XpopupLogoutBinding.bind(getPopupImplView());

        // 3-second countdown before the confirm button becomes enabled
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(4)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        // interval emits 0, 1, 2, 3 and take(4) stops after the fourth. The label
                        // therefore counts 3, 2, 1, 0 at roughly 0, 1, 2 and 3 seconds.
                        return 3 - aLong;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs when the subscription starts, before the first tick, so the button
                        // cannot be pressed during the countdown.
                        mViewBinding.btnConfirm.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // interval ticks on RxJava's computation scheduler. observeOn moves these
                        // callbacks to the main thread, which the view updates require.
                        mViewBinding.btnConfirm.setText(String.format(mContext.getString(R.string.confirm_time_format), aLong));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Reached right after the 0 tick, about three seconds in. Only here does
                        // the button gain its accent colour, plain OK text and enabled state.
                        mViewBinding.btnConfirm.setTextColor(ColorUtils.getColor(R.color.color_F57618));
                        mViewBinding.btnConfirm.setText(mContext.getString(R.string.ok));
                        mViewBinding.btnConfirm.setEnabled(true);
                    }
                });

        mViewBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mViewBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickListener.onConfirm();

                dismiss();
            }
        });

    }

}
