/*
 * Device control request whose body always holds imei and the command id as a decimal string, plus
 * any extra entries merged through addParams, all sent under DEVICE_CONTROL.
 */
package com.lornelio.qizhi.net.protocol.request;

import com.lornelio.qizhi.net.codec.AppClientCommand;

import java.util.Map;

/**
 * @Description: 手机控制设备
 */
public class ControlRequest extends AbstractRequest {
    private String imei = "";
    private int cmdId = 0;

    public ControlRequest(String imei,int cmdId) {
        this.imei = imei;
        this.cmdId = cmdId;
    }

    @Override
    public void setParamMap() {
        paramMap.put("imei", imei);
        // setParamMap runs inside getBuffer, after any addParams call, so an extra entry named
        // imei or cmdId is overwritten by these fields.
        paramMap.put("cmdId", ""+cmdId);
    }

    /**
     * Copies all entries of a raw map into the body; null is ignored.
     */
    public void addParams(Map params) {
        if(params != null) {
            paramMap.putAll(params);
        }
    }

    @Override
    public int getCommand() {
        return AppClientCommand.DEVICE_CONTROL.getIndex();
    }


    @Override
    public String toString() {
        return "ControlRequest{" +
                "imei=" + imei +
                "} " + super.toString();
    }
}
