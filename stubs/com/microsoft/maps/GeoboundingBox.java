// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps;

public class GeoboundingBox {
    private final double north;
    private final double west;
    private final double south;
    private final double east;

    public GeoboundingBox(Geoposition northWest, Geoposition southEast) {
        this.north = northWest.getLatitude();
        this.west = northWest.getLongitude();
        this.south = southEast.getLatitude();
        this.east = southEast.getLongitude();
    }

    public double getNorth() {
        return north;
    }

    public double getWest() {
        return west;
    }

    public double getSouth() {
        return south;
    }

    public double getEast() {
        return east;
    }
}
