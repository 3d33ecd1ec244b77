// Stand-in for the Baidu Map SDK < 7.5 (com.baidu.mapapi), not served here: only the members this app calls.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId, null);
    }

    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        return new BitmapDescriptor(0, assetName);
    }
}
