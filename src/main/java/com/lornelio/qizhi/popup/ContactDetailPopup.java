/*
 * Full-screen action sheet for one contact, showing its name and phone. Copy puts the phone on the
 * clipboard through Utils.copyStr and shows a toast for success or failure. Edit, delete and call
 * each forward to the matching listener method. Every action, including cancel and confirm, then
 * closes the popup, and confirm does nothing else.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.XpopupContactDetailBinding;
import com.lornelio.qizhi.util.Utils;
import com.lxj.xpopup.impl.FullScreenPopupView;

public class ContactDetailPopup extends FullScreenPopupView {
    private String mName, mPhone;
    private final Context mContext;
    private PopupClickListener mClickListener;
    public ContactDetailPopup(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public ContactDetailPopup(@NonNull Context context, @Nullable String name, @Nullable String phone,
                              @Nullable PopupClickListener popupClickListener) {
        super(context);
        mContext = context;
        mName = name;
        mPhone = phone;
        mClickListener = popupClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        XpopupContactDetailBinding mViewBinding = XpopupContactDetailBinding.bind(getPopupImplView());
        mViewBinding.tvName.setText(mName);
        mViewBinding.tvPhone.setText(mPhone);

        mViewBinding.llCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // copyStr's boolean result picks the toast. Copying never goes through the
                // listener, so it works without one.
                boolean isSuccess = Utils.copyStr(mContext, mPhone);
                if (isSuccess){
                    ToastUtils.showShort(mContext.getString(R.string.copy_success));
                }else {
                    ToastUtils.showShort(mContext.getString(R.string.copy_fail));
                }
                // Closes after the toast, whatever the copy result.
                dismiss();
            }
        });
        mViewBinding.llEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets only the event, not the name or phone, so the caller has to
                // know which contact was shown.
                mClickListener.onEdit();
                dismiss();
            }
        });
        mViewBinding.llDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onDelete();
                dismiss();
            }
        });
        mViewBinding.llCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onCall();
                dismiss();
            }
        });
        mViewBinding.tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mViewBinding.tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is a second close control with no callback.
                dismiss();
            }
        });


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_contact_detail;
    }

    /**
     * Callbacks for the three contact actions. The popup calls dismiss after each one, so an
     * implementation need not close it.
     */
    public interface PopupClickListener{
        void onEdit();
        void onDelete();
        void onCall();
    }
}
