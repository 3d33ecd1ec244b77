// Stand-in for com.yuyh.imgsel (ImageSelector 2.x, com.yuyh.library.imgsel), not served here: only the members this app calls.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
