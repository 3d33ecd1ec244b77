/*
 * Holds one position record (token, latitude, longitude, a millisecond time, type, desc and
 * accuracy) and derives from it a clock-time label and a map-library LatLng.
 */
package com.lornelio.qizhi.data.entity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Serializable with the default computed serialVersionUID; all fields are primitives or Strings,
 * so the whole object serializes.
 */
public class Location implements Serializable {
    private String token;
    private double latitude;
    private double longitude;
    private long time;
    private String type;
    private String desc;
    private int accuracy;

    public Location() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public String getTimeDesc() {
        // Reads time as epoch milliseconds and formats hours and minutes in the default time zone,
        // using a new formatter on each call so that no SimpleDateFormat is shared across threads;
        // time 0 gives "00:00" under UTC and "08:00" under UTC+8.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }

    public com.baidu.mapapi.model.LatLng getBdPosition() {
        // Passes latitude and longitude through unchanged, with no coordinate conversion, into a
        // new object on each call.
        return new com.baidu.mapapi.model.LatLng(latitude, longitude);
    }
}
