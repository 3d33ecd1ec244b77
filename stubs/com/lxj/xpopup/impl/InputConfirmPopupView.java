// Stand-in for XPopup 2.x (com.lxj.xpopup), not served here: only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * A confirm popup with an input box (et_input in a bound layout); confirm hands the typed text to the listener.
 */
public class InputConfirmPopupView extends ConfirmPopupView {

    protected CharSequence inputContent;
    protected CharSequence hint;
    protected OnInputConfirmListener inputConfirmListener;
    protected EditText etInput;

    public InputConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context, bindLayoutId);
    }

    public void setListener(OnInputConfirmListener inputConfirmListener, OnCancelListener cancelListener) {
        this.inputConfirmListener = inputConfirmListener;
        this.cancelListener = cancelListener;
    }

    public void setInput(CharSequence inputContent, CharSequence hint) {
        this.inputContent = inputContent;
        this.hint = hint;
    }

    @Override
    public InputConfirmPopupView setCancelText(CharSequence cancelText) {
        super.setCancelText(cancelText);
        return this;
    }

    @Override
    public InputConfirmPopupView setConfirmText(CharSequence confirmText) {
        super.setConfirmText(confirmText);
        return this;
    }

    @Override
    protected View createImplView() {
        View root = super.createImplView();
        if (bindLayoutId == 0) {
            // The input box is made in code and placed at index 2, after the title and message,
            // because the stub builds its default layout in code instead of inflating the
            // library's own layout.
            etInput = new EditText(getContext());
            ((LinearLayout) root).addView(etInput, 2, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (bindLayoutId != 0) etInput = findBoundView("et_input");
        if (etInput != null) {
            etInput.setHint(hint);
            if (!TextUtils.isEmpty(inputContent)) {
                etInput.setText(inputContent);
                etInput.setSelection(inputContent.length());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvConfirm) {
            if (inputConfirmListener != null) {
                inputConfirmListener.onConfirm(etInput == null ? "" : etInput.getText().toString());
            }
            if (popupInfo.autoDismiss) dismiss();
        } else {
            super.onClick(v);
        }
    }
}
