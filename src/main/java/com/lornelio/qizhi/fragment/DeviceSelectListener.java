/*
 * Handles confirmation in the device picker popup by storing the chosen position and that device's
 * IMEI in shared preferences, then notifying the owning StateFragment.
 */
package com.lornelio.qizhi.fragment;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.widget.impl.PopupDeviceListClickListener;

class DeviceSelectListener implements PopupDeviceListClickListener {
    final StateFragment fragment;

    DeviceSelectListener(final StateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(int idx) {
        // Negative indexes and an empty device list are ignored, leaving the selection and stored
        // values unchanged.
        if (idx >= 0 && this.fragment.mDeviceList.size() > 0) {
            this.fragment.mSelectIdx = idx;
            SPUtils.getInstance().put("sp_device_index", this.fragment.mSelectIdx);
            SPUtils.getInstance().put("sp_device_imei", ((Device) this.fragment.mDeviceList.get(this.fragment.mSelectIdx)).getImei());
            this.fragment.onDeviceSelected();
        }
    }
}
