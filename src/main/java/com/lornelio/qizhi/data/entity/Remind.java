/*
 * Holds one reminder record: id, name, content, type, an int periodType, start and end times as
 * longs, deviceToken and userId. It is Serializable with the default computed serialVersionUID, so
 * adding or renaming a field changes that id and older serialized copies no longer read back.
 */
package com.lornelio.qizhi.data.entity;

import java.io.Serializable;

public class Remind implements Serializable {
    private int id;
    private String name;
    private String content;
    private String type;
    /**
     * An int code whose values are not defined in this class; it defaults to 0.
     */
    private int periodType;
    /**
     * time and endTime are independent longs; nothing here checks that endTime comes after time,
     * or fixes what unit either one uses.
     */
    private long time;
    private long endTime;
    private String deviceToken;
    private String userId;

    public Remind() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPeriodType() {
        return periodType;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
