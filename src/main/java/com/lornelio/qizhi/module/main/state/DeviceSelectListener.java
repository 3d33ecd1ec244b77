/*
 * Handles a confirmed pick from the device list popup. When the index is non-negative and the
 * fragment holds at least one device, it shows the refresh spinner, stores the index and that
 * device's IMEI in shared preferences, then lets the fragment react.
 */
package com.lornelio.qizhi.module.main.state;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.widget.impl.PopupDeviceListClickListener;

class DeviceSelectListener implements PopupDeviceListClickListener {

    final StateFragment fragment;

    DeviceSelectListener(final StateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(int index) {
        if (index >= 0 && fragment.mDeviceList.size() > 0) {
            fragment.mViewBinding.swipeRefreshLayout.setRefreshing(true);
            fragment.mSelectIdx = index;
            SPUtils.getInstance().put("sp_device_index", fragment.mSelectIdx);
            SPUtils.getInstance().put("sp_device_imei",
                    fragment.mDeviceList.get(fragment.mSelectIdx).getImei());
            // Runs only after mSelectIdx and both preference entries are updated, so the fragment
            // sees the new selection.
            fragment.onDeviceSelected();
        }
    }
}
