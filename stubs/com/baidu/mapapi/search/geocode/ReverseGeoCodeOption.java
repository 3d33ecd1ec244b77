// Stand-in for the Baidu Map SDK < 7.5 (com.baidu.mapapi), not served here: only the members this app calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    private LatLng mLocation;
    private int mRadius;

    public ReverseGeoCodeOption location(LatLng location) {
        mLocation = location;
        return this;
    }

    public ReverseGeoCodeOption radius(int radius) {
        mRadius = radius;
        return this;
    }
}
