// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), not served here: only the members this app calls.
package com.github.mikephil.charting.utils;

/**
 * The chart's size, the content area inside its offsets, and the horizontal zoom and scroll position.
 * The scroll position is kept as the part of the x range that lies left of the visible window (0 at the start).
 */
public class ViewPortHandler {
    private float mChartWidth;
    private float mChartHeight;
    private float mOffsetLeft;
    private float mOffsetTop;
    private float mOffsetRight;
    private float mOffsetBottom;
    private float mMinScaleX = 1f;
    private float mMaxScaleX = Float.MAX_VALUE;
    private float mScaleX = 1f;
    private float mTransFractionX;
    private float mDragOffsetX;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mOffsetLeft = offsetLeft;
        mOffsetTop = offsetTop;
        mOffsetRight = offsetRight;
        mOffsetBottom = offsetBottom;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public float contentLeft() {
        return mOffsetLeft;
    }

    public float contentRight() {
        return mChartWidth - mOffsetRight;
    }

    public float contentTop() {
        return mOffsetTop;
    }

    public float contentBottom() {
        return mChartHeight - mOffsetBottom;
    }

    public float contentWidth() {
        return contentRight() - contentLeft();
    }

    public float contentHeight() {
        return contentBottom() - contentTop();
    }

    public void setMinimumScaleX(float xScale) {
        mMinScaleX = Math.max(xScale, 1f);
        limitScaleAndTrans();
    }

    public void setMaximumScaleX(float xScale) {
        mMaxScaleX = xScale == 0f ? Float.MAX_VALUE : xScale;
        limitScaleAndTrans();
    }

    public float getScaleX() {
        return mScaleX;
    }

    public void setDragOffsetX(float offset) {
        mDragOffsetX = offset;
    }

    public float getDragOffsetX() {
        return mDragOffsetX;
    }

    public float getTransFractionX() {
        return mTransFractionX;
    }

    /**
     * Scrolls so that the given part of the x range lies left of the visible window, as far as the zoom allows.
     */
    public void setTransFractionX(float fraction) {
        mTransFractionX = fraction;
        limitScaleAndTrans();
    }

    private void limitScaleAndTrans() {
        mScaleX = Math.min(Math.max(mScaleX, mMinScaleX), mMaxScaleX);
        float maxFraction = 1f - 1f / mScaleX;
        mTransFractionX = Math.min(Math.max(mTransFractionX, 0f), maxFraction);
    }
}
