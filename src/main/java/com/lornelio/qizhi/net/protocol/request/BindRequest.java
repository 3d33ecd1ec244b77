/*
 * Bind request carrying the device imei and the user id as two body entries under the BIND
 * command, with the head token taken from the shared stored-token lookup.
 */
package com.lornelio.qizhi.net.protocol.request;

import com.lornelio.qizhi.net.codec.AppClientCommand;

/**
 * @Description: 绑定
 */
public class BindRequest extends AbstractRequest {
    private String imei = "";
    private String userId = "";

    public BindRequest(String imei, String userId) {
        this.imei = imei;
        this.userId = userId;
    }

    @Override
    public void setParamMap() {
        // Both keys are always sent, even when a value is an empty string.
        paramMap.put("imei", imei);
        paramMap.put("userId", userId);
    }

    @Override
    public int getCommand() {
        return AppClientCommand.BIND.getIndex();
    }

    @Override
    public String toString() {
        return "BindRequest{" +
                "imei=" + imei +
                "} " + super.toString();
    }
}
