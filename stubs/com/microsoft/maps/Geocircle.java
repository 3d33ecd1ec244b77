// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps;

/**
 * A circle around a position; the radius is in metres.
 */
public class Geocircle extends Geoshape {
    private final Geoposition center;
    private final double radius;

    public Geocircle(Geoposition center, double radius) {
        this.center = center;
        this.radius = radius;
    }

    public Geoposition getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }
}
