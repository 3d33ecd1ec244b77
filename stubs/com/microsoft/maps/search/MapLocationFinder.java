// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps.search;

import android.os.Handler;
import android.os.Looper;

import com.microsoft.maps.Geopoint;

import java.util.ArrayList;

/**
 * Reverse geocoding. The Bing location service cannot be reached here, so every query is answered the way the
 * service answers when it finds nothing: status EMPTY_RESPONSE and no locations, delivered on the main thread.
 */
public class MapLocationFinder {

    public static void findLocationsAt(Geopoint location, MapLocationOptions options,
                                       OnMapLocationFinderResultListener listener) {
        MapLocationFinderResult result = new MapLocationFinderResult(MapLocationFinderStatus.EMPTY_RESPONSE, new ArrayList<>());
        new Handler(Looper.getMainLooper()).post(() -> listener.onMapLocationFinderResult(result));
    }
}
