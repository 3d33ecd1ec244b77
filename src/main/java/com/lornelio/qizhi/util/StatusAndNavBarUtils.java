package com.lornelio.qizhi.util;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

public class StatusAndNavBarUtils {

    /**
     * Lay the page out under a transparent status bar.
     *
     * @param lightIcons true for white status bar icons (page top is a picture, as on the My tab),
     *                   false for dark icons (light page top, as on Login)
     */
    public static void fullScreen(Activity activity, boolean lightIcons) {
        BarUtils.transparentStatusBar(activity);
        BarUtils.setStatusBarLightMode(activity, !lightIcons);
    }
}
