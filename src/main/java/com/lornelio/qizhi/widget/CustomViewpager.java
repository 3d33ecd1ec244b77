/*
 * A ViewPager whose swiping can be switched off with setCanScroll(false).
 */
package com.lornelio.qizhi.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止左右滑动的ViewPager
 */
public class CustomViewpager extends ViewPager {

    /**
     * Read on every touch event, so a change takes effect from the next event.
     */
    private boolean mCanScroll = true;

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits: when scrolling is off, the parent is never called, so the pager neither
        // starts a drag nor consumes the event.
        return mCanScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mCanScroll && super.onTouchEvent(ev);
    }
}
