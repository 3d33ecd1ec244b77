/*
 * Sets up an activity's title bar: the window is drawn under a translucent status bar, and a
 * spacer view is sized to the status bar's height so the bar's content starts below it. The left
 * icon is set through chainable setters. The constructor looks views up in the activity, so it has
 * to run after the activity's content view is set.
 */
package com.lornelio.qizhi.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lornelio.qizhi.R;

public class HisTrackTitleBuilder {

    private View title_bar;
    private ImageView leftIco;

    public HisTrackTitleBuilder(Activity context) {
        title_bar = context.findViewById(R.id.top_view);
        leftIco = context.findViewById(R.id.title_left_btn);
        setImmerseLayout(title_bar, context);
    }

    protected void setImmerseLayout(View v, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(activity.getBaseContext());
            // The spacer takes the status bar's height in pixels; when that height comes back as
            // 0, the spacer collapses.
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, statusBarHeight));
        }
    }

    public int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        Resources res = context.getResources();
        // Looks up the platform's own status_bar_height dimension by name; an id of 0 means it was
        // not found, and the height stays 0.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = res.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    public HisTrackTitleBuilder setLeftIco(int res) {
        // A resource id of 0 or below hides the icon with GONE, so it also gives up its space.
        leftIco.setVisibility(res > 0 ? View.VISIBLE : View.GONE);
        leftIco.setImageResource(res);
        return this;
    }

    public HisTrackTitleBuilder setLeftIcoListener(View.OnClickListener listener) {
        // Forces the icon visible even if setLeftIco hid it, so the listener is always attached.
        leftIco.setVisibility(View.VISIBLE);
        if (leftIco.getVisibility() == View.VISIBLE) {
            leftIco.setOnClickListener(listener);
        }
        return this;
    }
}
