// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps.search;

import java.util.List;

public class MapLocationFinderResult {
    private final MapLocationFinderStatus status;
    private final List<MapLocation> locations;

    public MapLocationFinderResult(MapLocationFinderStatus status, List<MapLocation> locations) {
        this.status = status;
        this.locations = locations;
    }

    public MapLocationFinderStatus getStatus() {
        return status;
    }

    public List<MapLocation> getLocations() {
        return locations;
    }
}
