/*
 * Mutable holder for an alert's type, receiver and message text, with a no-argument constructor
 * and getter/setter pairs; every field starts null and nothing validates the values.
 */
package com.lornelio.qizhi.data.entity;

public class AlertMsg {
    private String alertType;
    private String receiver;
    private String message;

    public AlertMsg() {
    }

    public String getAlertType() {
        return alertType;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
