/*
 * Centered dialog that collects an old password and a new one typed twice, and hands the old and
 * new pair to a callback once both checks pass. Cancel only dismisses. Confirm reads all three
 * fields at tap time and either shows a short toast and keeps the dialog open, or calls onConfirm
 * and then dismisses.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.XpopupChangePswBinding;
import com.lxj.xpopup.core.CenterPopupView;

public class PswPopup extends CenterPopupView {

    public interface PopupClickListener {
        void onConfirm(String oldPwd, String newPwd);
    }

    /**
     * Kept to look up the toast message strings.
     */
    private final Context mContext;
    private PopupClickListener mClickListener;

    public PswPopup(@NonNull Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public PswPopup(@NonNull Context mContext, PopupClickListener popupClickListener) {
        super(mContext);
        this.mContext = mContext;
        this.mClickListener = popupClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        XpopupChangePswBinding mViewBinding = XpopupChangePswBinding.bind(getPopupImplView());
        mViewBinding.btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mViewBinding.btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPwd = mViewBinding.etOldPwd.getText().toString();
                String newPwd = mViewBinding.etNewPwd.getText().toString();
                String repeatPwd = mViewBinding.etRepeatPwd.getText().toString();

                // The repeat field is not tested for emptiness here; an empty repeat against a
                // non-empty new password fails the equality check below instead.
                if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
                    ToastUtils.showShort(mContext.getString(R.string.pwd_empty));
                    return;
                }

                // Exact, case-sensitive comparison, so "abc" and "abc " count as different and the
                // dialog stays open.
                if (!newPwd.equals(repeatPwd)) {
                    ToastUtils.showShort(mContext.getString(R.string.pwd_not_equal));
                    return;
                }
                // The callback runs before dismiss; the listener is only set by the two-argument
                // constructor.
                mClickListener.onConfirm(oldPwd, newPwd);
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_change_psw;
    }
}
