/*
 * Runs a Bing Maps REST LocalSearch for a text query within a bounding box and returns the matches
 * as Poi objects through a callback. sendRequest builds the URL, issues an asynchronous GET
 * through OkHttpHelper, and passes the body to parse. parse reads the first resource set into
 * names and points. A failed request, an unparsable body or zero results all end in onFailure.
 */
package com.lornelio.qizhi.util;

import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;
import com.microsoft.maps.GeoboundingBox;
import com.microsoft.maps.Geopoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class BingLocalSearch {
    private static final String URL_ENDPOINT = "https://dev.virtualearth.net/REST/v1/LocalSearch/?query={query}&userMapView={bounds}&key=YOUR_BING_MAPS_KEY";

    public static void sendRequest(Context context, String query, GeoboundingBox bounds, final Callback callback) {
        if (query == null || query.isEmpty()) {
            LogUtils.e("Invalid query");
            return;
        }

        // Same south,west,north,east string with six decimals and a '.' separator as the other
        // search; bounds must be non-null.
        String s = String.format(Locale.ROOT, "%.6f,%.6f,%.6f,%.6f", bounds.getSouth(), bounds.getWest(), bounds.getNorth(), bounds.getEast());
        String url = URL_ENDPOINT.replace("{query}", Uri.encode(query))
                .replace("{bounds}", s);
        LogUtils.d(url);

        OkHttpHelper.getInstance().get(url, null, new HttpCallback() {

            @Override
            public void onFailure(Request request, Exception e) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Response response, String result) {
                LogUtils.d("BingLocalSearch " + result);
                try {
                    List<Poi> pois = parse(result);
                    // Unlike the autosuggest search, an empty result list is reported as a failure
                    // rather than an empty success.
                    if (null == pois || pois.isEmpty())
                        callback.onFailure();
                    else
                        callback.onSuccess(pois);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                callback.onFailure();
            }
        });
    }

    private static List<Poi> parse(String jsonBody) {
        List<Poi> result = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jsonBody);
            // Only the first resource set is read; if it or "resources" is missing, parse returns
            // null.
            JSONArray array = json.getJSONArray("resourceSets").getJSONObject(0)
                    .getJSONArray("resources");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Poi poi = new Poi();
                poi.name = o.getString("name");
                // Coordinates are read as [latitude, longitude]: index 0 goes in as latitude and
                // index 1 as longitude. A result lacking "name" or "point" makes the whole parse
                // return null.
                poi.location = new Geopoint(o.getJSONObject("point").getJSONArray("coordinates").getDouble(0),
                        o.getJSONObject("point").getJSONArray("coordinates").getDouble(1));
                result.add(poi);
            }
        } catch (Exception e) {
            return null;
        }
        return result;
    }

    public interface Callback {
        void onSuccess(List<Poi> pois);

        void onFailure();
    }

    /**
     * Fields are package-private and have no accessors, so only code in this package can read a
     * result.
     */
    public static class Poi {
        String name;
        Geopoint location;
    }


}
