/*
 * Receives the outcome of a permission request made by StateFragment for QR scanning: a grant
 * starts CaptureNewActivity with the fragment's context, and a denial only shows a short toast
 * with the no_qr_perm message.
 */
package com.lornelio.qizhi.fragment;

import android.content.Intent;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.CaptureNewActivity;

class ScanPermissionCallback implements PermissionUtils.SimpleCallback {
    final StateFragment fragment;

    ScanPermissionCallback(final StateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        this.fragment.startActivity(new Intent(this.fragment.getContext(), CaptureNewActivity.class));
    }

    @Override
    public void onDenied() {
        ToastUtils.showShort(this.fragment.getString(R.string.no_qr_perm));
    }
}
