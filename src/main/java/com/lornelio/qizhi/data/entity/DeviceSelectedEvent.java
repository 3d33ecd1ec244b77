/*
 * Carries one chosen Device, which is fixed when the event is built.
 */
package com.lornelio.qizhi.data.entity;

/**
 * 选择设备，更新默认设备时使用
 */
public class DeviceSelectedEvent {
    Device device;

    public DeviceSelectedEvent(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
