// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps;

/**
 * What a map is asked to show: a centre and a zoom level.
 */
public class MapScene {
    private final Geopoint location;
    private final double zoomLevel;

    private MapScene(Geopoint location, double zoomLevel) {
        this.location = location;
        this.zoomLevel = zoomLevel;
    }

    public static MapScene createFromLocationAndZoomLevel(Geopoint location, double zoomLevel) {
        return new MapScene(location, zoomLevel);
    }

    public Geopoint getLocation() {
        return location;
    }

    public double getZoomLevel() {
        return zoomLevel;
    }
}
