// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps.search;

import com.microsoft.maps.Geopoint;

/**
 * A place the location finder found.
 */
public class MapLocation {
    private final String displayName;
    private final Geopoint point;
    private final MapLocationAddress address;

    public MapLocation(String displayName, Geopoint point, MapLocationAddress address) {
        this.displayName = displayName;
        this.point = point;
        this.address = address;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Geopoint getPoint() {
        return point;
    }

    public MapLocationAddress getAddress() {
        return address;
    }
}
