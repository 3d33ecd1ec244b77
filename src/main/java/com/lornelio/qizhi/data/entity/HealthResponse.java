/*
 * Wraps a reply as three strings, status, msg and data; data is kept as raw text, so any structure
 * inside it is not parsed here.
 */
package com.lornelio.qizhi.data.entity;

public class HealthResponse {
    private String status;
    private String msg;
    private String data;

    public HealthResponse() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
