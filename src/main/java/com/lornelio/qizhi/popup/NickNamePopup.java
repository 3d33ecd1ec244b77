/*
 * Collects a nickname in a centred dialog. Confirm trims the typed text, then either shows a toast
 * for an empty value or hands the text to PopupClickListener.onConfirm and closes. Cancel just
 * closes.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.XpopupNickNameBinding;
import com.lxj.xpopup.core.CenterPopupView;

public class NickNamePopup extends CenterPopupView {

    private final Context mContext;
    private PopupClickListener mClickListener;

    public interface PopupClickListener {
        /**
         * Receives the trimmed, non-empty text typed into the input field.
         */
        void onConfirm(String gluVal);
    }

    public NickNamePopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public NickNamePopup(@NonNull Context context, PopupClickListener listener) {
        super(context);
        this.mContext = context;
        this.mClickListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_nick_name;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        XpopupNickNameBinding mViewBinding = XpopupNickNameBinding.bind(getPopupImplView());

        mViewBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mViewBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty. For example, "  abc  " is
                // passed on as "abc", while "   " becomes "" and triggers the toast.
                String gluVal = mViewBinding.etGluInput.getText().toString().trim();
                // On empty input the dialog stays open so the user can try again.
                if(TextUtils.isEmpty(gluVal)){
                    ToastUtils.showShort(mContext.getString(R.string.tip_nick_name_tip2));
                }else{
                    mClickListener.onConfirm(gluVal);
                    dismiss();
                }
            }
        });

    }
}
