/*
 * Turns device location data into short readable addresses through AMap web services and converts
 * WGS-84 coordinates to GCJ-02. Each address method builds a request URL, gets a Response through
 * OkHttpHelper, reads the body as JSON, and returns null when the expected result object is
 * missing. getAddrByGps first converts its point with transformFromWGSToGCJ, and that method
 * relies on outOfChina, transformLat and transformLon. Both the GPS and the WiFi paths shorten the
 * address with formatAddr and append the fix time as HH:mm.
 */
package com.lornelio.qizhi.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.LatLng;
import com.lornelio.qizhi.data.entity.Location;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

public class CoordinateUtil {

    /**
     * Constants used only by transformFromWGSToGCJ to scale the polynomial offsets into degrees.
     */
    private static final double a = 6378245.0;
    private static final double ee = 0.00669342162296594323;

    public static String getAddrByLoc(LatLng locData) throws IOException {
        String wifiAddr;
        if (locData != null) {
            double lat = locData.latitude;
            double lng = locData.longitude;
            // AMap expects longitude first in the location parameter. The coordinates are sent as
            // given, with no WGS-84 conversion, unlike getAddrByGps.
            String s = "http://restapi.amap.com/v3/geocode/regeo?output=json&key=YOUR_AMAP_KEY&radius=1000&extensions=base&batch=false&location="
                    + lng + "," + lat;
            Response response = OkHttpHelper.getInstance().get(s, null);
            String result = response.body().string();
            response.close();
            JSONObject jsonObject = (JSONObject) JSON.parse(result);
            if (jsonObject == null || jsonObject.getJSONObject("regeocode") == null) {
                return null;
            }
            wifiAddr = jsonObject.getJSONObject("regeocode").getString("formatted_address");

            return wifiAddr;
        }
        return null;
    }

    /**
     * 获取更准确的经纬度.
     */
    public static Location getBestLocation(String loc) throws IOException {
        // Keeps the last entry with a non-negative time in each of two groups: myLoc for type
        // wifi, and myloc for every other type. Note that the two names differ only in case.
        List<Location> locs = JSON.parseArray(loc, Location.class);

        Location myloc = null;
        Location myLoc = null;
        for (int i = 0; i < locs.size(); i++) {
            Location tempLoc = locs.get(i);
            if (0 <= tempLoc.getTime()) {
                if ("wifi".equals(tempLoc.getType())) {
                    myLoc = tempLoc;
                } else {
                    myloc = tempLoc;
                }
            }
        }

        if (myloc != null && myLoc != null) {
            // Converts the millisecond gap to whole seconds, truncating toward zero, so a gap of
            // -500 ms counts as 0.
            long time = (myloc.getTime() - myLoc.getTime()) / 1000;
            // The 0.000001 keeps the divisor nonzero when both fixes are in the same second, so
            // any nonzero distance then exceeds 340 and the non-wifi fix wins. The wifi fix is
            // returned only when it is newer and the implied rate is at most 340. For example,
            // with wifi 60 s newer and a distance of 3000, the rate is 50 and wifi wins.
            if (MapUtil.GetShortDistance(myloc.getLongitude(), myloc.getLatitude(), myLoc.getLongitude(), myLoc.getLatitude()) / Math.abs(time + 0.000001) > 340) {
                return myloc;
            } else if (time >= 0) {
                return myloc;
            } else {
                return myLoc;
            }
        } else {
            // With only one group found, that fix is returned, and with neither, null is returned.
            return myloc != null ? myloc : myLoc != null ? myLoc : null;
        }
    }


    /**
     * 将gps信息转成对应的地址
     */
    public static String getAddrByGps(JSONArray addr, Device device) throws IOException {
        // Uses the last element, so the array needs at least one entry. Time is formatted in the
        // device's default time zone.
        JSONObject jsonObject = addr.getJSONObject(addr.size() - 1);
        double lng = jsonObject.getDoubleValue("longitude");
        double lat = jsonObject.getDoubleValue("latitude");
        long time = jsonObject.getLongValue("time");
        Date date = new Date(time);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String gpsTimeStr = timeFormat.format(date);
        // 将GPS设备采集的原始GPS坐标转换成高德地图采用的加密坐标
        LatLng latLng = new LatLng(lat, lng);
        LatLng gcjLatLng = transformFromWGSToGCJ(latLng);

        String s = "http://restapi.amap.com/v3/geocode/regeo?output=json&key=YOUR_AMAP_KEY&radius=1000&extensions=base&batch=false&location="
                + gcjLatLng.longitude + "," + gcjLatLng.latitude;
        Response response = OkHttpHelper.getInstance().get(s, null);
        String result = response.body().string();
        response.close();

        JSONObject jsonObject1 = (JSONObject) JSON.parse(result);
        if (jsonObject1 == null || jsonObject1.getJSONObject("regeocode") == null) {
            return null;
        }
        String gpsAddr = jsonObject1.getJSONObject("regeocode").getString("formatted_address");

        return formatAddr(gpsAddr, 15) + " " + gpsTimeStr;
    }

    public static String getAddrByWifi(JSONObject wifi, JSONObject cell, Device device) throws IOException {
        // Builds the macs value as five mac,signal,name entries joined by |, with dashes in each
        // MAC turned into colons (AA-BB becomes AA:BB). mac1 to mac5 must be present because
        // replace is called on each.
        String mac1 = wifi.getString("mac1").replace("-", ":") + ",";
        String signal1 = wifi.getIntValue("signal1") + ",";
        String macName1 = wifi.getString("macName1") + "|";
        String mac2 = wifi.getString("mac2").replace("-", ":") + ",";
        String signal2 = wifi.getIntValue("signal2") + ",";
        String macName2 = wifi.getString("macName2") + "|";
        String mac3 = wifi.getString("mac3").replace("-", ":") + ",";
        String signal3 = wifi.getIntValue("signal3") + ",";
        String macName3 = wifi.getString("macName3") + "|";
        String mac4 = wifi.getString("mac4").replace("-", ":") + ",";
        String signal4 = wifi.getIntValue("signal4") + ",";
        String macName4 = wifi.getString("macName4") + "|";
        String mac5 = wifi.getString("mac5").replace("-", ":") + ",";
        String signal5 = wifi.getIntValue("signal5") + ",";
        String macName5 = wifi.getString("macName5");
        String macs = mac1 + signal1 + macName1 + mac2 + signal2 + macName2 + mac3 + signal3 + macName3 + mac4 + signal4 + macName4 + mac5 + signal5 + macName5;

        cell.getString("serverIp");
        String network = cell.getString("network");
        String mcc = cell.getString("mcc");
        String mnc = cell.getString("mnc");
        StringBuilder bts = new StringBuilder();
        bts.append(mcc + ",");
        bts.append(mnc + ",");
        bts.append(cell.getString("lac1") + ",");
        bts.append(cell.getString("ci1") + ",");
        bts.append(cell.getIntValue("rssi1"));
        // 当前连接的基站
        String btsStr = bts.toString();

        // 周边基站列表（包含当前基站）
        bts.append("|" + mcc + ",");
        bts.append(mnc + ",");
        bts.append(cell.getString("lac2") + ",");
        bts.append(cell.getString("ci2") + ",");
        bts.append(cell.getIntValue("rssi2"));

        bts.append("|" + mcc + ",");
        bts.append(mnc + ",");
        bts.append(cell.getString("lac3") + ",");
        bts.append(cell.getString("ci3") + ",");
        bts.append(cell.getIntValue("rssi3"));

        bts.append("|" + mcc + ",");
        bts.append(mnc + ",");
        bts.append(cell.getString("lac4") + ",");
        bts.append(cell.getString("ci4") + ",");
        bts.append(cell.getIntValue("rssi4"));

        bts.append("|" + mcc + ",");
        bts.append(mnc + ",");
        bts.append(cell.getString("lac5") + ",");
        bts.append(cell.getString("ci5") + ",");
        bts.append(cell.getIntValue("rssi5"));

        String accesstype = "0";

        String networkParam = "&network=" + network;
        // Only macs is URL-encoded, while the bts and nearbts values are appended as built.
        String macsParam = "&macs=" + URLEncoder.encode(macs, "UTF-8");
        String btsParam = "&bts=" + btsStr;
        String nearbtsParam = "&nearbts=" + bts.toString();

        long wifiTime = wifi.getLongValue("time");
        Date dwifi = new Date(wifiTime);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String wifiTimeStr = timeFormat.format(dwifi);

        String baseUrl = "http://apilocate.amap.com/position?";
        String requestUrl = baseUrl + "accesstype=" + accesstype + "&cdma=0&output=json&key=YOUR_AMAP_LOCATE_KEY";
        String url = requestUrl + networkParam + macsParam + btsParam + nearbtsParam;
        Response response1 = OkHttpHelper.getInstance().get(url, null);
        String wifiAddrStr = response1.body().string();
        response1.close();
        JSONObject wifiJson = (JSONObject) JSON.parse(wifiAddrStr);
        // A status of 1 means success. The desc text has its spaces removed before shortening to
        // 15 characters and adding the time.
        if ("1".equals(wifiJson.getString("status"))) {
            String wifiAddr = wifiJson.getJSONObject("result").getString("desc");
            wifiAddr = wifiAddr.replace(" ", "");
            wifiAddr = formatAddr(wifiAddr, 15) + " " + wifiTimeStr;
            String loc = wifiJson.getJSONObject("result").getString("location");
            String[] locs = loc.split(",");
            new LatLng(Double.valueOf(locs[1]), Double.valueOf(locs[0]));
            return wifiAddr;
        } else {
            return null;
        }
    }


    /**
     * 对地址进行相应的格式化
     */
    public static String formatAddr(String address, int topAddrLen) {
        if (TextUtils.isEmpty(address)) {
            return address;
        }
        if (address.length() <= topAddrLen) {
            return address;
        }
        // Everything up to and including the first 省, then the first 市, is dropped until the text
        // fits; when a marker is missing, indexOf gives -1 and substring(0) keeps everything. With
        // a limit of 15, a 20-character address with 省 at index 2 drops to 17, then 市 at index 2
        // brings it to 14, which is returned. Text still too long is cut to the limit plus "...".
        int indexProvince = address.indexOf("省");
        address = address.substring(indexProvince + 1);
        if (address.length() <= topAddrLen) {
            return address;
        }
        int indexCity = address.indexOf("市");
        address = address.substring(indexCity + 1);
        if (address.length() <= topAddrLen) {
            return address;
        }
        String addr = address.substring(0, topAddrLen) + "...";
        return addr;
    }


    /**
     * WGS-84坐标转换为GCJ-02坐标
     */
    public static LatLng transformFromWGSToGCJ(LatLng wgLoc) {
        /**
         * new 一个坐标对象用来存放转换后的坐标
         */
        LatLng newLoc;

        // Points outside the bounding box get a copy of their input, unconverted.
        if (outOfChina(wgLoc.latitude, wgLoc.longitude)) {
            // 判断点是否在国内
            newLoc = new LatLng(wgLoc.latitude, wgLoc.longitude);
            return newLoc;//如果不在国内则返回原来的坐标（即wgLoc）
        }
        // Both offsets are computed relative to longitude 105 and latitude 35. Each is then
        // divided by a latitude-dependent factor built from a, ee and sin(radLat); the longitude
        // factor also includes cos(radLat). The results are degree offsets added to the input, and
        // no reverse conversion is provided.
        double dLat = transformLat(wgLoc.longitude - 105.0, wgLoc.latitude - 35.0);
        double dLon = transformLon(wgLoc.longitude - 105.0, wgLoc.latitude - 35.0);
        double radLat = wgLoc.latitude / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        double mgLat = wgLoc.latitude + dLat;
        double mgLon = wgLoc.longitude + dLon;
        newLoc = new LatLng(mgLat, mgLon);
        return newLoc;
    }

    /**
     * 纬度
     */
    public static double transformLat(double x, double y) {
        // x is longitude minus 105 and y is latitude minus 35, as passed by transformFromWGSToGCJ.
        // The ternary gives the absolute value so that sqrt never sees a negative.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(x > 0 ? x : -x);
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math
                .sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math
                .sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math
                .sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 经度
     */
    public static double transformLon(double x, double y) {
        // Same shape as transformLat, but the later sine terms depend only on x.
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1
                * Math.sqrt(x > 0 ? x : -x);
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math
                .sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math
                .sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math
                .sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }


    /**
     * 是否在中国
     */
    public static boolean outOfChina(double lat, double lon) {
        // Tests a plain rectangle, not a border. Values exactly on an edge count as inside, and a
        // point such as latitude 40, longitude 10 counts as outside.
        if (lon < 72.004 || lon > 137.8347) {
            return true;
        }
        if (lat < 0.8293 || lat > 55.8271) {
            return true;
        }
        return false;
    }

}
