/*
 * Wraps one Device that is given at construction and read back through getDevice.
 */
package com.lornelio.qizhi.data.event;

import com.lornelio.qizhi.data.entity.Device;

public class DeviceSelectedEvent {
    Device device;

    public DeviceSelectedEvent(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
