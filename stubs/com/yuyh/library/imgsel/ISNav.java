// Stand-in for com.yuyh.imgsel (ImageSelector 2.x, com.yuyh.library.imgsel), not served here: only the members this app calls.
package com.yuyh.library.imgsel;

import android.app.Activity;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {
    private static final ISNav INSTANCE = new ISNav();
    private ImageLoader mImageLoader;

    private ISNav() {
    }

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    /**
     * Opens the picker; the chosen pictures' file paths come back to onActivityResult as the string list extra "result".
     */
    public void toListActivity(Activity activity, ISListConfig config, int requestCode) {
        ISListActivity.startForResult(activity, config, requestCode);
    }
}
