package com.lornelio.qizhi.util;

import android.text.TextUtils;

import com.lornelio.qizhi.data.entity.LatLng;
import com.lornelio.qizhi.data.entity.Location;

import java.util.List;

/**
 * Corrections of a day's track before it is listed and drawn
 */
public class GpsCorrect {

    /**
     * A fix closer than this to a fix with an address gets that address
     */
    private static final double ADDRESS_DISTANCE = 500;

    /**
     * Fill the missing address (desc) of a fix with the address of the nearest fix of the track
     * that has one, when it is close enough.
     */
    public static void addAdressInfo(List<Location> list) {
        if (list == null) {
            return;
        }
        for (Location location : list) {
            if (!TextUtils.isEmpty(location.getDesc())) {
                continue;
            }
            Location nearest = null;
            double nearestDistance = Double.MAX_VALUE;
            for (Location other : list) {
                if (other == location || TextUtils.isEmpty(other.getDesc())) {
                    continue;
                }
                double distance = MapUtil.GetShortDistance(location.getLongitude(), location.getLatitude(),
                        other.getLongitude(), other.getLatitude());
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = other;
                }
            }
            if (nearest != null && nearestDistance <= ADDRESS_DISTANCE) {
                location.setDesc(nearest.getDesc());
            }
        }
    }

    /**
     * Put all fixes of a track in one coordinate system. Wifi fixes come from the AMap locating
     * service in GCJ-02; GPS fixes of the watch are WGS-84. When the track holds wifi fixes,
     * the GPS fixes are moved to GCJ-02 too (points outside China are left as they are).
     */
    public static void transform(List<Location> list, boolean containsWifi) {
        if (list == null || !containsWifi) {
            return;
        }
        for (Location location : list) {
            if ("wifi".equals(location.getType())) {
                continue;
            }
            LatLng gcj = CoordinateUtil.transformFromWGSToGCJ(new LatLng(location.getLatitude(), location.getLongitude()));
            location.setLatitude(gcj.latitude);
            location.setLongitude(gcj.longitude);
        }
    }
}
