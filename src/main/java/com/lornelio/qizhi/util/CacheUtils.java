package com.lornelio.qizhi.util;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.CacheDoubleUtils;

/**
 * Avatar bitmaps kept in memory and on disk, keyed by device id / user id / file id
 */
public class CacheUtils {

    private static volatile CacheUtils sInstance;

    private CacheUtils() {
    }

    public static CacheUtils getInstance() {
        if (sInstance == null) {
            synchronized (CacheUtils.class) {
                if (sInstance == null) {
                    sInstance = new CacheUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * @return the cached bitmap, null when there is none
     */
    public Bitmap getBitmap(String key) {
        if (key == null) {
            return null;
        }
        return CacheDoubleUtils.getInstance().getBitmap(key);
    }

    public void put(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        CacheDoubleUtils.getInstance().put(key, bitmap);
    }
}
