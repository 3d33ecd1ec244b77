/*
 * Pairs a list of Device objects with a selected index, both set by the constructor and read
 * through getters.
 */
package com.lornelio.qizhi.data.event;

import com.lornelio.qizhi.data.entity.Device;

import java.util.List;

public class DeviceListEvent {
    List<Device> devices;
    /**
     * The constructor always overwrites this default of 0.
     */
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
