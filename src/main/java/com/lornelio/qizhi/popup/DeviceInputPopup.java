/*
 * Centre popup with a text field for a device label. Confirm trims the input and passes it to the
 * optional listener, and both buttons close the popup. The binding is made in onCreate, after the
 * popup library has inflated xpopup_device_input.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.XpopupDeviceInputBinding;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 设备标签（备注）输入弹框
 */
public class DeviceInputPopup extends CenterPopupView {

    private final Context mContext;
    private PopupClickListener mClickListener;

    public interface PopupClickListener {
        void onConfirm(String text);
    }

    public DeviceInputPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public DeviceInputPopup(@NonNull Context context, PopupClickListener listener) {
        super(context);
        this.mContext = context;
        this.mClickListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_device_input;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Binds to the popup content that is already inflated instead of inflating a new view.
        XpopupDeviceInputBinding mViewBinding = XpopupDeviceInputBinding.bind(getPopupImplView());

        mViewBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mViewBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text is passed on even when it is empty, so the listener decides whether
                // a blank label is accepted.
                String text = mViewBinding.etGluInput.getText().toString().trim();
                if (mClickListener != null) {
                    mClickListener.onConfirm(text);
                }
                dismiss();
            }
        });
    }
}
