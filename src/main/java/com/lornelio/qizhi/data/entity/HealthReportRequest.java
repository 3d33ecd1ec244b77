/*
 * Gathers the data sent for one health report: the person's uid, name, age, sex and birthday,
 * several single-value fields, three lists of entries and a pushTime. Every field starts at its
 * default under the no-arg constructor and is filled through setters, and nothing here checks
 * formats or required values. uid, name, sex, age and pushTime reappear with the same types in
 * HealthResponseData.
 */
package com.lornelio.qizhi.data.entity;

import java.util.List;

public class HealthReportRequest {
    private String uid;
    private String name;
    /**
     * Boxed Integer, so an unset age stays null and can be told apart from 0.
     */
    private Integer age;
    private String sex;
    private String birthday;
    private String ht_tizhi;
    private String yan;
    private String yaowu;
    /**
     * A primitive int, unlike age, so an unset value reads as 0 and cannot be told from an
     * explicit 0.
     */
    private int yundong;
    /**
     * The three lists stay null, not empty, until their setters run, and the getters hand back the
     * same list objects.
     */
    private List<HealthReportJiu> jius;
    private List<HealthReportShiwu> shiwus;
    private List<HealthReportAnswer> answers;
    private String pushTime;

    public HealthReportRequest() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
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

    public String getHt_tizhi() {
        return ht_tizhi;
    }

    public void setHt_tizhi(String ht_tizhi) {
        this.ht_tizhi = ht_tizhi;
    }

    public String getYan() {
        return yan;
    }

    public void setYan(String yan) {
        this.yan = yan;
    }

    public String getYaowu() {
        return yaowu;
    }

    public void setYaowu(String yaowu) {
        this.yaowu = yaowu;
    }

    public int getYundong() {
        return yundong;
    }

    public void setYundong(int yundong) {
        this.yundong = yundong;
    }

    public List<HealthReportJiu> getJius() {
        return jius;
    }

    public void setJius(List<HealthReportJiu> jius) {
        this.jius = jius;
    }

    public List<HealthReportShiwu> getShiwus() {
        return shiwus;
    }

    public void setShiwus(List<HealthReportShiwu> shiwus) {
        this.shiwus = shiwus;
    }

    public List<HealthReportAnswer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<HealthReportAnswer> answers) {
        this.answers = answers;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }
}
