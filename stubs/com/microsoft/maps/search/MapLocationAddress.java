// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps.search;

public class MapLocationAddress {
    private final String addressLine;
    private final String locality;

    public MapLocationAddress(String addressLine, String locality) {
        this.addressLine = addressLine;
        this.locality = locality;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public String getLocality() {
        return locality;
    }
}
