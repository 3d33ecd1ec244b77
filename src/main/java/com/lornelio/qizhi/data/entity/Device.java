/*
 * Mutable, Serializable record for one device that holds its token, imei, idStr and bindedUserId,
 * profile fields such as nickname, sex, birthday, height and weight, version strings, a battery
 * value, a Location, an unHandlerMessage count and a check flag. Values move in and out only
 * through getter/setter pairs, and nothing computes or validates them.
 */
package com.lornelio.qizhi.data.entity;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so Location must itself be Serializable for
 * a Device to serialize; with no explicit serialVersionUID, changing the fields changes the
 * computed one and makes previously serialized Device objects unreadable.
 */
public class Device implements Serializable {
    private String token;
    private String imei;
    private String idStr;
    /**
     * bindedUserId, height and weight are boxed and can be null, unlike battery and
     * unHandlerMessage, which default to 0, so for those two an absent value and zero look the
     * same.
     */
    private Integer bindedUserId;
    private String nickName;
    private String phoneNumber;
    private String sex;
    private String birthday;
    private Double height;
    private Double weight;
    private String headImage;
    /**
     * contacts is held as a single string, and any structure inside it is not parsed here.
     */
    private String contacts;
    private String roomVersion;
    private String deviceVersion;
    private String productionBatchName;
    private int battery;
    private Location location;
    private int unHandlerMessage;
    /**
     * check is a plain flag that defaults to false and is exposed as isCheck/setCheck.
     */
    private boolean check;

    public Device() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public Integer getBindedUserId() {
        return bindedUserId;
    }

    public void setBindedUserId(Integer bindedUserId) {
        this.bindedUserId = bindedUserId;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getRoomVersion() {
        return roomVersion;
    }

    public void setRoomVersion(String roomVersion) {
        this.roomVersion = roomVersion;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getProductionBatchName() {
        return productionBatchName;
    }

    public void setProductionBatchName(String productionBatchName) {
        this.productionBatchName = productionBatchName;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public int getUnHandlerMessage() {
        return unHandlerMessage;
    }

    public void setUnHandlerMessage(int unHandlerMessage) {
        this.unHandlerMessage = unHandlerMessage;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
