// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework), not served here: only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.widget.WheelView;

/**
 * A bottom dialog: a cancel / title / submit bar over a row of wheels.
 */
public abstract class WheelPicker {
    protected final Activity activity;
    private final List<WheelView> mWheels = new ArrayList<>();
    private final List<TextView> mLabels = new ArrayList<>();
    private Dialog mDialog;
    private TextView mTitleView;
    private int mTopLineColor = 0xFFDDDDDD;
    private int mDividerColor = 0xFF83CDE6;
    private int mTextColor = 0xFF0288CE;
    private int mCancelTextColor = 0xFF0288CE;
    private int mSubmitTextColor = 0xFF0288CE;
    private int mLabelTextColor = 0xFF0288CE;
    private int mTopPadding;
    private int mOffset = 3;
    private boolean mUseWeight;
    private boolean mCanceledOnTouchOutside = true;
    private CharSequence mTitleText = "";

    protected WheelPicker(Activity activity) {
        this.activity = activity;
        mTopPadding = ConvertUtils.toPx(activity, 10);
    }

    public void setTopLineColor(int color) {
        mTopLineColor = color;
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setCancelTextColor(int color) {
        mCancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        mSubmitTextColor = color;
    }

    public void setLabelTextColor(int color) {
        mLabelTextColor = color;
        for (TextView label : mLabels) {
            label.setTextColor(color);
        }
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        mCanceledOnTouchOutside = canceled;
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(canceled);
        }
    }

    public void setUseWeight(boolean useWeight) {
        mUseWeight = useWeight;
    }

    public void setTopPadding(int topPadding) {
        mTopPadding = topPadding;
    }

    public void setTitleText(CharSequence titleText) {
        mTitleText = titleText;
        if (mTitleView != null) {
            mTitleView.setText(titleText);
        }
    }

    public void setOffset(int offset) {
        mOffset = offset;
        for (WheelView wheel : mWheels) {
            wheel.setOffset(offset);
        }
    }

    public void show() {
        if (mDialog == null) {
            mDialog = makeDialog();
        }
        mDialog.show();
    }

    protected void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Adds the wheels (made with {@link #makeWheel}) to the given row.
     */
    protected abstract void makeWheels(LinearLayout row);

    protected abstract void onSubmit();

    protected WheelView makeWheel(LinearLayout row, String label) {
        WheelView wheel = new WheelView(activity);
        wheel.setTextColor(0xFFBBBBBB, mTextColor);
        wheel.setDividerConfig(new WheelView.DividerConfig().setColor(mDividerColor));
        wheel.setOffset(mOffset);
        mWheels.add(wheel);
        LinearLayout cell = new LinearLayout(activity);
        cell.setGravity(Gravity.CENTER);
        cell.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (label != null) {
            TextView labelView = new TextView(activity);
            labelView.setText(label);
            labelView.setTextColor(mLabelTextColor);
            mLabels.add(labelView);
            cell.addView(labelView);
        }
        if (mUseWeight) {
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        } else {
            row.addView(cell, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return wheel;
    }

    private Dialog makeDialog() {
        int padding = ConvertUtils.toPx(activity, 15);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(padding, mTopPadding, padding, mTopPadding);
        TextView cancelView = new TextView(activity);
        cancelView.setText(android.R.string.cancel);
        cancelView.setTextColor(mCancelTextColor);
        cancelView.setOnClickListener(v -> dismiss());
        bar.addView(cancelView);
        mTitleView = new TextView(activity);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setText(mTitleText);
        mTitleView.setTextColor(mTextColor);
        bar.addView(mTitleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView submitView = new TextView(activity);
        submitView.setText(android.R.string.ok);
        submitView.setTextColor(mSubmitTextColor);
        submitView.setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
        bar.addView(submitView);
        root.addView(bar);

        View topLine = new View(activity);
        topLine.setBackgroundColor(mTopLineColor);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, padding, 0, padding);
        makeWheels(row);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
