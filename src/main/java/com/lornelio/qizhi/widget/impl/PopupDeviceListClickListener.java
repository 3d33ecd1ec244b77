package com.lornelio.qizhi.widget.impl;

public interface PopupDeviceListClickListener {
    void onConfirm(int position);
}
