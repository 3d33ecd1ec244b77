/*
 * Holds a user's email, phoneNumber, nickName, sex and headImageId, all strings; the only
 * constructor takes no arguments, so every field is null until its setter runs.
 */
package com.lornelio.qizhi.data.entity;

public class User {
    private String email;
    /**
     * Kept as a String, so leading zeros or a leading plus sign survive, which a numeric type
     * would lose.
     */
    private String phoneNumber;
    private String nickName;
    private String sex;
    private String headImageId;

    public User() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadImageId() {
        return headImageId;
    }

    public void setHeadImageId(String headImageId) {
        this.headImageId = headImageId;
    }
}
