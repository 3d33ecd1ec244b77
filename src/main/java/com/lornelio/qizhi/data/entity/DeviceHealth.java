/*
 * Holds a set of health values: chest and waist measurements, home, highBp and lowBp, beforeGlu
 * and afterGlu, four yes/no flags and two drug strings. Most numbers are primitives that default
 * to 0, while the Glu values are boxed so a missing one stays null.
 */
package com.lornelio.qizhi.data.entity;

public class DeviceHealth {
    private float chest;
    private float waist;
    private String home;
    private int highBp;
    private int lowBp;
    /**
     * beforeGlu and afterGlu are Float rather than float, so null means no value was given, unlike
     * highBp and lowBp, where 0 cannot be told apart from a missing value.
     */
    private Float beforeGlu;
    private Float afterGlu;
    private boolean hasSmoke;
    private boolean hasHeartDis;
    private boolean hasBpDrug;
    private boolean hasDiabetes;
    /**
     * bpDrug and diabetesDrug are free strings stored apart from hasBpDrug and hasDiabetes, and
     * nothing keeps each flag consistent with its string.
     */
    private String bpDrug;
    private String diabetesDrug;

    public DeviceHealth() {
    }

    public float getChest() {
        return chest;
    }

    public void setChest(float chest) {
        this.chest = chest;
    }

    public float getWaist() {
        return waist;
    }

    public void setWaist(float waist) {
        this.waist = waist;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public int getHighBp() {
        return highBp;
    }

    public void setHighBp(int highBp) {
        this.highBp = highBp;
    }

    public int getLowBp() {
        return lowBp;
    }

    public void setLowBp(int lowBp) {
        this.lowBp = lowBp;
    }

    public Float getBeforeGlu() {
        return beforeGlu;
    }

    public void setBeforeGlu(Float beforeGlu) {
        this.beforeGlu = beforeGlu;
    }

    public Float getAfterGlu() {
        return afterGlu;
    }

    public void setAfterGlu(Float afterGlu) {
        this.afterGlu = afterGlu;
    }

    /**
     * The boolean getters use the get prefix, so bean-style tools see properties named hasSmoke,
     * hasHeartDis, hasBpDrug and hasDiabetes.
     */
    public boolean getHasSmoke() {
        return hasSmoke;
    }

    public void setHasSmoke(boolean hasSmoke) {
        this.hasSmoke = hasSmoke;
    }

    public boolean getHasHeartDis() {
        return hasHeartDis;
    }

    public void setHasHeartDis(boolean hasHeartDis) {
        this.hasHeartDis = hasHeartDis;
    }

    public boolean getHasBpDrug() {
        return hasBpDrug;
    }

    public void setHasBpDrug(boolean hasBpDrug) {
        this.hasBpDrug = hasBpDrug;
    }

    public boolean getHasDiabetes() {
        return hasDiabetes;
    }

    public void setHasDiabetes(boolean hasDiabetes) {
        this.hasDiabetes = hasDiabetes;
    }

    public String getBpDrug() {
        return bpDrug;
    }

    public void setBpDrug(String bpDrug) {
        this.bpDrug = bpDrug;
    }

    public String getDiabetesDrug() {
        return diabetesDrug;
    }

    public void setDiabetesDrug(String diabetesDrug) {
        this.diabetesDrug = diabetesDrug;
    }
}
