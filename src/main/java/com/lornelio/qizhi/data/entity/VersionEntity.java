/*
 * Describes one version entry as an int code, verName, verDesc and downloadUrl, filled through
 * setters.
 */
package com.lornelio.qizhi.data.entity;

public class VersionEntity {
    /**
     * A primitive int, so it is 0 until set and can be compared numerically, unlike the verName
     * string.
     */
    private int code;
    private String verName;
    private String verDesc;
    /**
     * Stored as given; nothing here validates it.
     */
    private String downloadUrl;

    public VersionEntity() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getVerName() {
        return verName;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }

    public String getVerDesc() {
        return verDesc;
    }

    public void setVerDesc(String verDesc) {
        this.verDesc = verDesc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
