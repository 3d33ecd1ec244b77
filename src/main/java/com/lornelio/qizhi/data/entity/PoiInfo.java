/*
 * Holds a place as a name, an address and a location, all null after the no-arg constructor.
 */
package com.lornelio.qizhi.data.entity;

public class PoiInfo {
    private String name;
    private String address;
    /**
     * LatLng is unqualified and not imported, so it resolves to this package's type rather than
     * the com.baidu.mapapi.model.LatLng that Location returns.
     */
    private LatLng location;

    public PoiInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }
}
