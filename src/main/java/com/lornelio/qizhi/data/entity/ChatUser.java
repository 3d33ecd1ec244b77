/*
 * Mutable holder for a chat participant's id string, nickname and phone number, with a no-argument
 * constructor and getter/setter pairs; fields start null.
 */
package com.lornelio.qizhi.data.entity;

public class ChatUser {
    private String idStr;
    private String nickName;
    private String phoneNumber;

    public ChatUser() {
    }

    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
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
}
