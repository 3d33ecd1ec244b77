/*
 * Serializable description of a geofence with a numeric id, name, desc, a points string, an
 * optional radius and a deviceToken.
 */
package com.lornelio.qizhi.data.entity;

import java.io.Serializable;

public class Geofence implements Serializable {
    /**
     * id is a primitive int, so an unset id reads 0, while radius is an Integer that stays null
     * when absent.
     */
    private int id;
    private String name;
    private String desc;
    /**
     * points is kept as a single string, and its format is not parsed or checked here.
     */
    private String points;
    private Integer radius;
    private String deviceToken;

    public Geofence() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
