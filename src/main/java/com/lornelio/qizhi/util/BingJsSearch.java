/*
 * Fetches place suggestions from the Bing Places autosuggest endpoint for a text query inside a
 * map's bounding box, and reports them through a callback as PoiEntity objects. sendRequest fills
 * the query and bounds into the URL template and runs an asynchronous GET through OkHttpHelper.
 * The body is then handed to parse, which reads the "value" array. Transport errors, HTTP errors
 * and a body that cannot be parsed all go to onFailure, but an empty list still reaches onSuccess.
 */
package com.lornelio.qizhi.util;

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

public class BingJsSearch {
    private static final String URL_ENDPOINT = "https://cn.bing.com/api/v6/Places/AutoSuggest?q={query}&appid=YOUR_APP_ID&mv8cid=YOUR_MV8CID&mv8ig=YOUR_MV8IG&localMapView={bounds}&count=5&structuredaddress=true&types=&setmkt=zh-CN&setlang=zh-CN&histcnt=&favcnt=&ptypes=favorite&clientid=YOUR_CLIENT_ID&abbrtext=1";

    public static void sendRequest(String query, GeoboundingBox bounds, final Callback callback) {
        // A null or empty query only logs and returns, so the callback is never invoked and the
        // caller gets no answer.
        if (query == null || query.isEmpty()) {
            LogUtils.e("Invalid query");
            return;
        }

        // Bounds become south,west,north,east with six decimals, so bounds must be non-null;
        // Locale.ROOT keeps '.' as the decimal mark, e.g. 39.9, 116.3, 40.0, 116.5 gives
        // "39.900000,116.300000,40.000000,116.500000".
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
                    List<PoiEntity> pois = parse(result);
                    // parse returns null only when the JSON cannot be read, so a response with no
                    // usable entries still reaches onSuccess with an empty list.
                    if (null == pois)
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

    private static List<PoiEntity> parse(String jsonBody) {
        List<PoiEntity> result = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jsonBody);
            JSONArray array = json.getJSONArray("value");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PoiEntity poi = new PoiEntity();
                JSONObject geo = o.optJSONObject("geo");
                // Entries without a "geo" object are skipped; an entry that has "geo" but no
                // "address" object throws, which makes parse return null for the whole response.
                if (geo != null) {
                    // optDouble yields NaN when a coordinate key is absent, so such points are
                    // still added.
                    poi.location = new Geopoint(geo.optDouble("latitude"), geo.optDouble("longitude"));
                    poi.name = o.optString("name");
                    poi.address = o.getJSONObject("address").optString("text");
                    result.add(poi);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return result;
    }

    public interface Callback {
        void onSuccess(List<PoiEntity> pois);

        void onFailure();
    }

    public static class PoiEntity {
        Geopoint location;
        String name;
        String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Geopoint getLocation() {
            return location;
        }

        public void setLocation(Geopoint location) {
            this.location = location;
        }
    }
}
