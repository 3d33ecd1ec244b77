/*
 * Holds a contact's nickname and phone number plus an isSos flag kept as a string.
 */
package com.lornelio.qizhi.data.entity;

public class Contact {
    private String nickName;
    private String phoneNumber;
    private String isSos;

    public Contact() {
    }

    /**
     * The two-argument form sets isSos to "1"; the three-argument form takes any other value, and
     * the no-argument form leaves it null.
     */
    public Contact(String nickName, String phoneNumber) {
        this(nickName, phoneNumber, "1");
    }

    public Contact(String nickName, String phoneNumber, String isSos) {
        this.nickName = nickName;
        this.phoneNumber = phoneNumber;
        this.isSos = isSos;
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

    public String getIsSos() {
        return isSos;
    }

    public void setIsSos(String isSos) {
        this.isSos = isSos;
    }
}
