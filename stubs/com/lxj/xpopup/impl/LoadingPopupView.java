// Stand-in for XPopup 2.x (com.lxj.xpopup), not served here: only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * A spinning progress indicator in the middle of the screen.
 */
public class LoadingPopupView extends CenterPopupView {

    public LoadingPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createImplView() {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        FrameLayout box = new FrameLayout(getContext());
        box.setBackgroundColor(Color.argb(200, 0, 0, 0));
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(getContext()));
        return box;
    }
}
