/*
 * Carries a device list together with the index of the selected entry. The default of 0 is always
 * overwritten by the only constructor.
 */
package com.lornelio.qizhi.data.entity;

import java.util.List;

/**
 * 选择设备，更新默认设备时使用
 */
public class DeviceListEvent {
    List<Device> devices;
    int selectIdx = 0;

    public DeviceListEvent(List<Device> devices, int selectIdx) {
        this.devices = devices;
        this.selectIdx = selectIdx;

    }

    public List<Device> getDevices() {
        return devices;
    }

    public int getSelectIdx() {
        return selectIdx;
    }
}
