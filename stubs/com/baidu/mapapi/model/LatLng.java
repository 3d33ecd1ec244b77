// Stand-in for the Baidu Map SDK < 7.5 (com.baidu.mapapi), not served here: only the members this app calls.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
