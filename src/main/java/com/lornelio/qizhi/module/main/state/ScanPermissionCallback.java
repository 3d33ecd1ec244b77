/*
 * Receives the result of a permission request made through PermissionUtils. If the permission is
 * granted, it starts CaptureNewActivity from the fragment's context. If it is denied, it shows a
 * short toast with the no_qr_perm string and opens nothing.
 */
package com.lornelio.qizhi.module.main.state;

import android.content.Intent;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.state.scan.CaptureNewActivity;

class ScanPermissionCallback implements PermissionUtils.SimpleCallback {

    final StateFragment fragment;

    ScanPermissionCallback(final StateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        fragment.startActivity(new Intent(fragment.getContext(), CaptureNewActivity.class));
    }

    @Override
    public void onDenied() {
        ToastUtils.showShort(fragment.getString(R.string.no_qr_perm));
    }
}
