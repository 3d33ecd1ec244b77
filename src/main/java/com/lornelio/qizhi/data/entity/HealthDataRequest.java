/*
 * Mutable holder for one user's health data, made up of uid, deviceId, birthday, age, gender, bmi,
 * yundong, commitTime, the string fields yaowu, yan, ganshou, yajiankang, tijian and tizhi, an
 * optional shuimian value, and the lists jius and foods. It only stores values through
 * getter/setter pairs and computes nothing.
 */
package com.lornelio.qizhi.data.entity;

import java.util.List;

public class HealthDataRequest {
    private String uid;
    private String deviceId;
    private String birthday;
    /**
     * age is a string kept alongside birthday, and nothing here derives one from the other or
     * checks that they match.
     */
    private String age;
    private String gender;
    /**
     * bmi, yundong and commitTime are primitives that default to 0, so an unset value cannot be
     * told apart from 0, whereas shuimian is a Float that stays null when absent.
     */
    private float bmi;
    private int yundong;
    /**
     * commitTime is a long, and this class does not fix its unit.
     */
    private long commitTime;
    private String yaowu;
    private String yan;
    private String ganshou;
    private String yajiankang;
    private String tijian;
    private String tizhi;
    private Float shuimian;
    /**
     * jius and foods are null until set; the setters store the given list objects themselves, so
     * later changes to those lists show through this object.
     */
    private List<HealthReportJiu> jius;
    private List<HealthReportShiwu> foods;

    public HealthDataRequest() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public int getYundong() {
        return yundong;
    }

    public void setYundong(int yundong) {
        this.yundong = yundong;
    }

    public long getCommitTime() {
        return commitTime;
    }

    public void setCommitTime(long commitTime) {
        this.commitTime = commitTime;
    }

    public String getYaowu() {
        return yaowu;
    }

    public void setYaowu(String yaowu) {
        this.yaowu = yaowu;
    }

    public String getYan() {
        return yan;
    }

    public void setYan(String yan) {
        this.yan = yan;
    }

    public String getGanshou() {
        return ganshou;
    }

    public void setGanshou(String ganshou) {
        this.ganshou = ganshou;
    }

    public String getYajiankang() {
        return yajiankang;
    }

    public void setYajiankang(String yajiankang) {
        this.yajiankang = yajiankang;
    }

    public String getTijian() {
        return tijian;
    }

    public void setTijian(String tijian) {
        this.tijian = tijian;
    }

    public String getTizhi() {
        return tizhi;
    }

    public void setTizhi(String tizhi) {
        this.tizhi = tizhi;
    }

    public Float getShuimian() {
        return shuimian;
    }

    public void setShuimian(Float shuimian) {
        this.shuimian = shuimian;
    }

    public List<HealthReportJiu> getJius() {
        return jius;
    }

    public void setJius(List<HealthReportJiu> jius) {
        this.jius = jius;
    }

    public List<HealthReportShiwu> getFoods() {
        return foods;
    }

    public void setFoods(List<HealthReportShiwu> foods) {
        this.foods = foods;
    }
}
