// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps.search;

public interface OnMapLocationFinderResultListener {
    void onMapLocationFinderResult(MapLocationFinderResult result);
}
