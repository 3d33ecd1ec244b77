/*
 * Describes one medication as a name, an int type, and dosage, unit and frequency as strings. It
 * can be built all at once through the five-argument constructor or field by field through
 * setters, and it is Serializable with the default computed serialVersionUID.
 */
package com.lornelio.qizhi.data.entity;

import java.io.Serializable;

public class MedicationEntity implements Serializable {
    private String name;
    private int type;
    /**
     * Stored as text, so no numeric check is made on the dosage.
     */
    private String dosage;
    private String unit;
    private String frequency;

    public MedicationEntity() {
    }

    public MedicationEntity(String name, int type, String dosage, String unit, String frequency) {
        this.name = name;
        this.type = type;
        this.dosage = dosage;
        this.unit = unit;
        this.frequency = frequency;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    @Override
    public String toString() {
        // Quotes the string fields but not type, e.g. MedicationEntity{name='X', type=1,
        // dosage='2', unit='mg', frequency='daily'}; null strings print as 'null'.
        return "MedicationEntity{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", dosage='" + dosage + '\'' +
                ", unit='" + unit + '\'' +
                ", frequency='" + frequency + '\'' +
                '}';
    }
}
