/*
 * Holds a result record of uid, resultUrl, name, sex, age and pushTime, filled through setters,
 * with a toString that lists every field.
 */
package com.lornelio.qizhi.data.entity;

public class HealthResponseData {
    private String uid;
    private String resultUrl;
    private String name;
    private String sex;
    /**
     * Boxed Integer, so it may be null when no age was set.
     */
    private Integer age;
    private String pushTime;

    public HealthResponseData() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and age is not, and nulls print as null; for
        // example uid "u1" with everything else unset gives HealthResponseData{uid='u1',
        // resultUrl='null', name='null', sex='null', age=null, pushTime='null'}.
        return "HealthResponseData{" +
                "uid='" + uid + '\'' +
                ", resultUrl='" + resultUrl + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", age=" + age +
                ", pushTime='" + pushTime + '\'' +
                '}';
    }
}
