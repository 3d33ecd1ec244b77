// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps.search;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.microsoft.maps.Geopoint;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reverse geocoding, asked of the Bing location service as the SDK does (an https request to dev.virtualearth.net)
 * and delivered on the main thread. No answer, or no place found, is status EMPTY_RESPONSE with no locations.
 */
public class MapLocationFinder {

    public static void findLocationsAt(Geopoint location, MapLocationOptions options,
                                       OnMapLocationFinderResultListener listener) {
        new Thread(() -> {
            MapLocationFinderResult result = findAt(location, options);
            new Handler(Looper.getMainLooper()).post(() -> listener.onMapLocationFinderResult(result));
        }).start();
    }

    private static MapLocationFinderResult findAt(Geopoint location, MapLocationOptions options) {
        List<MapLocation> found = new ArrayList<>();
        String url = String.format(Locale.US, "https://dev.virtualearth.net/REST/v1/Locations/%f,%f?c=%s",
                location.getPosition().getLatitude(), location.getPosition().getLongitude(),
                options == null || options.getCulture() == null ? "" : options.getCulture());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                JSONArray resources = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getJSONArray("resourceSets").getJSONObject(0).getJSONArray("resources");
                for (int i = 0; i < resources.size(); i++) {
                    JSONObject r = resources.getJSONObject(i);
                    JSONArray point = r.getJSONObject("point").getJSONArray("coordinates");
                    JSONObject address = r.getJSONObject("address");
                    found.add(new MapLocation(r.getString("name"), new Geopoint(point.getDoubleValue(0), point.getDoubleValue(1)),
                            new MapLocationAddress(address.getString("addressLine"), address.getString("locality"))));
                }
            }
        } catch (IOException | RuntimeException e) {
            // Every failure here, whether a network error or a reply that does not parse, ends as
            // EMPTY_RESPONSE; the Bing Maps SDK reports failures such as bad credentials or a
            // server error with statuses of their own.
            found.clear();
        }
        return new MapLocationFinderResult(found.isEmpty() ? MapLocationFinderStatus.EMPTY_RESPONSE
                : MapLocationFinderStatus.SUCCESS, found);
    }
}
