/*
 * Holds one entry as a name and an amount, both plain strings, so the amount is never parsed or
 * checked as a number.
 */
package com.lornelio.qizhi.data.entity;

public class HealthReportShiwu {
    private String name;
    private String amount;

    public HealthReportShiwu() {
    }

    public HealthReportShiwu(String name, String amount) {
        this.name = name;
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
