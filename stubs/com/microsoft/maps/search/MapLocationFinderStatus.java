// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps.search;

public enum MapLocationFinderStatus {
    SUCCESS,
    EMPTY_RESPONSE
}
