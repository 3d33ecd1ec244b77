// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps;

public class Geoposition {
    private final double latitude;
    private final double longitude;

    public Geoposition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
