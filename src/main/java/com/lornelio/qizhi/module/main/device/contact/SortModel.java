/*
 * Plain data holder for one contact row: name, phone, an SOS value, and the letters string.
 * SortAdapter matches the first char of letters against section codes, and TitleItemDecoration
 * groups rows by it.
 */
package com.lornelio.qizhi.module.main.device.contact;

/**
 * 通讯录列表项：姓名、号码、是否SOS号码、姓名拼音首字母
 */
public class SortModel {

    private String name;
    private String phone;
    private String SOS;
    private String letters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSOS(String SOS) {
        this.SOS = SOS;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
