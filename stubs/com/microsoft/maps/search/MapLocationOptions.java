// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps.search;

public class MapLocationOptions {
    private String culture;
    private boolean includeCountryCode;

    public MapLocationOptions setCulture(String culture) {
        this.culture = culture;
        return this;
    }

    public String getCulture() {
        return culture;
    }

    public MapLocationOptions setIncludeCountryCode(boolean includeCountryCode) {
        this.includeCountryCode = includeCountryCode;
        return this;
    }

    public boolean getIncludeCountryCode() {
        return includeCountryCode;
    }
}
