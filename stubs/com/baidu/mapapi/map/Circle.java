// Stand-in for the Baidu Map SDK < 7.5 (com.baidu.mapapi), not served here: only the members this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Circle extends Overlay {
    private final LatLng mCenter;
    private int mRadius;
    private final Stroke mStroke;
    private final int mFillColor;

    Circle(LatLng center, int radius, Stroke stroke, int fillColor) {
        mCenter = center;
        mRadius = radius;
        mStroke = stroke;
        mFillColor = fillColor;
    }

    /**
     * Only stores the radius; the SDK's Circle also redraws it on the map.
     */
    public void setRadius(int radius) {
        mRadius = radius;
    }
}
