// Stand-in for XPopup 2.x (com.lxj.xpopup), not served here: only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * A title, a message and cancel/confirm buttons. With a bindLayoutId the views are taken from that layout by
 * their names tv_title, tv_content, tv_cancel and tv_confirm; without one a plain layout is built.
 */
public class ConfirmPopupView extends CenterPopupView implements View.OnClickListener {

    protected final int bindLayoutId;
    protected CharSequence title;
    protected CharSequence content;
    protected CharSequence cancelText;
    protected CharSequence confirmText;
    protected boolean isHideCancel;
    protected OnConfirmListener confirmListener;
    protected OnCancelListener cancelListener;

    protected TextView tvTitle;
    protected TextView tvContent;
    protected TextView tvCancel;
    protected TextView tvConfirm;

    public ConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public void setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    public void setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        if (tvCancel != null && !TextUtils.isEmpty(cancelText)) tvCancel.setText(cancelText);
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        if (tvConfirm != null && !TextUtils.isEmpty(confirmText)) tvConfirm.setText(confirmText);
        return this;
    }

    public void setHideCancel(boolean isHideCancel) {
        this.isHideCancel = isHideCancel;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected View createImplView() {
        // Without a bound layout, this stub builds plain views in code, while XPopup inflates a
        // confirm layout bundled with the library.
        if (bindLayoutId != 0) return super.createImplView();
        Context context = getContext();
        int padding = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(dp(280));
        root.setPadding(padding, padding, padding, dp(8));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        tvContent = new TextView(context);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvContent.setPadding(0, dp(8), 0, dp(8));
        tvContent.setGravity(Gravity.CENTER);
        root.addView(tvContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        tvCancel = newButton(context, context.getString(android.R.string.cancel), Color.GRAY);
        buttons.addView(tvCancel);
        tvConfirm = newButton(context, context.getString(android.R.string.ok), XPopup.getPrimaryColor());
        buttons.addView(tvConfirm);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private TextView newButton(Context context, CharSequence text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(dp(16), dp(12), dp(16), dp(12));
        return button;
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * A view of the bound layout, looked up by its id name in the app's package.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findBoundView(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View implView = getPopupImplView();
        return id == 0 || implView == null ? null : (T) implView.findViewById(id);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (bindLayoutId != 0) {
            tvTitle = findBoundView("tv_title");
            tvContent = findBoundView("tv_content");
            tvCancel = findBoundView("tv_cancel");
            tvConfirm = findBoundView("tv_confirm");
        }
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        if (tvContent != null) {
            tvContent.setText(content);
            tvContent.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        }
        if (tvCancel != null) {
            if (!TextUtils.isEmpty(cancelText)) tvCancel.setText(cancelText);
            tvCancel.setVisibility(isHideCancel ? GONE : VISIBLE);
            tvCancel.setOnClickListener(this);
        }
        if (tvConfirm != null) {
            if (!TextUtils.isEmpty(confirmText)) tvConfirm.setText(confirmText);
            tvConfirm.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        } else if (v == tvConfirm) {
            if (confirmListener != null) confirmListener.onConfirm();
            if (popupInfo.autoDismiss) dismiss();
        }
    }
}
