/*
 * Pairs a country string with a code string; both are null until set, and nothing here validates
 * or formats them.
 */
package com.lornelio.qizhi.data.entity;

public class CountryCodeEntity {
    private String country;
    private String code;

    public CountryCodeEntity() {
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
