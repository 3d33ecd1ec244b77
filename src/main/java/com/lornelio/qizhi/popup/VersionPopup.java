/*
 * Centred dialog that first shows the new version's text with an update button. Pressing that
 * button swaps to a progress panel and passes the download URL to the listener. The popup stays
 * open meanwhile, the caller moves the bar through setProgress, and the other button only
 * dismisses.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.VersionEntity;
import com.lornelio.qizhi.databinding.XpopupVersionBinding;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 新版本提示及下载进度弹框
 */
public class VersionPopup extends CenterPopupView {

    private final Context mContext;
    private VersionEntity mVersionEntity;
    private PopupClickListener mClickListener;
    /**
     * Kept as a field so setProgress can reach the bar after onCreate has bound it.
     */
    private XpopupVersionBinding mViewBinding;

    public interface PopupClickListener {
        void onConfirm(String downloadUrl);
    }

    public VersionPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public VersionPopup(@NonNull Context context, VersionEntity versionEntity, PopupClickListener listener) {
        super(context);
        this.mContext = context;
        this.mVersionEntity = versionEntity;
        this.mClickListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_version;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mViewBinding = XpopupVersionBinding.bind(getPopupImplView());
        mViewBinding.clTip.setVisibility(View.VISIBLE);
        mViewBinding.clUpdate.setVisibility(View.GONE);

        if (mVersionEntity != null) {
            // Name and description are joined by a newline. With an empty name only the
            // description shows, and with an empty description only the name shows.
            String text = mVersionEntity.getVerName();
            if (!TextUtils.isEmpty(mVersionEntity.getVerDesc())) {
                text = (TextUtils.isEmpty(text) ? "" : text + "\n") + mVersionEntity.getVerDesc();
            }
            mViewBinding.tvNewVersion.setText(text);
        }

        mViewBinding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBinding.clTip.setVisibility(View.GONE);
                mViewBinding.clUpdate.setVisibility(View.VISIBLE);
                // The bar runs from 0 to 100 and restarts at 0 each time the button is pressed.
                mViewBinding.progressBar.setMax(100);
                mViewBinding.progressBar.setProgress(0);
                if (mClickListener != null && mVersionEntity != null) {
                    mClickListener.onConfirm(mVersionEntity.getDownloadUrl());
                }
            }
        });

        mViewBinding.btnBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Expects a value from 0 to 100. Before onCreate has bound the views, this call does nothing.
     */
    public void setProgress(int progress) {
        if (mViewBinding != null) {
            mViewBinding.progressBar.setProgress(progress);
        }
    }
}
