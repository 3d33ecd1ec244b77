/*
 * Mutable chat message record that holds sender and receiver ids, a type and content string, two
 * separate time fields, and a nickname and phone number. Fields are set through the constructors
 * or setters, and nothing checks them.
 */
package com.lornelio.qizhi.data.entity;

public class ChatMsg {
    private String senderId;
    private String receiverId;
    private String type;
    private String content;
    /**
     * contentTime is a string and time a long; nothing here converts one into the other or keeps
     * them in agreement.
     */
    private String contentTime;
    private long time;
    private String nickName;
    private String phoneNum;

    /**
     * The no-argument form leaves every reference field null and time at 0.
     */
    public ChatMsg() {
    }

    /**
     * Leaves nickName and phoneNum null; callers set them separately when needed.
     */
    public ChatMsg(String senderId, String receiverId, String type, String content, String contentTime, long time) {
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.type = type;
        this.content = content;
        this.contentTime = contentTime;
        this.time = time;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentTime() {
        return contentTime;
    }

    public void setContentTime(String contentTime) {
        this.contentTime = contentTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
