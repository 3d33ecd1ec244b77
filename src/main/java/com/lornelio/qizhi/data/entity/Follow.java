/*
 * Mutable record of a follow entry that holds userId, deviceToken, status, nickname, phone number,
 * imei and headImageId, with a no-argument constructor and getter/setter pairs.
 */
package com.lornelio.qizhi.data.entity;

public class Follow {
    /**
     * userId is a boxed Integer, so it is null until set rather than 0.
     */
    private Integer userId;
    private String deviceToken;
    /**
     * status is an arbitrary string, and this class defines no allowed values for it.
     */
    private String status;
    private String nickName;
    private String phoneNumber;
    private String imei;
    /**
     * headImageId keeps only an id string, not image data.
     */
    private String headImageId;

    public Follow() {
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getHeadImageId() {
        return headImageId;
    }

    public void setHeadImageId(String headImageId) {
        this.headImageId = headImageId;
    }
}
