/*
 * Serializable pair of a device token string and an integer count. It can be built empty or from
 * both values, and both fields are read or changed through plain getters and setters.
 */
package com.lornelio.qizhi.data.entity;

import java.io.Serializable;

public class UnHandleFollowMessage implements Serializable{
    private String deviceToken;
    /**
     * This is a primitive int, so it reads 0 when the no-argument constructor is used.
     */
    private int unHandle;

    public UnHandleFollowMessage() {
    }

    public UnHandleFollowMessage(String deviceToken, int unHandle) {
        this.deviceToken = deviceToken;
        this.unHandle = unHandle;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public int getUnHandle() {
        return unHandle;
    }

    public void setUnHandle(int unHandle) {
        this.unHandle = unHandle;
    }
}
