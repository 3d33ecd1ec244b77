// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), not served here: only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;

/**
 * A chart with an x axis and a left and right y axis. A tap highlights the entry closest to the tapped x.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected Paint mGridBackgroundPaint;
    protected boolean mDrawGridBackground;
    protected boolean mDrawBorders;
    protected boolean mScaleYEnabled;
    private float mDownX;
    private float mDownY;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
        mLeftAxisTransformer = new Transformer(mViewPortHandler, mXAxis, mAxisLeft);
        mRightAxisTransformer = new Transformer(mViewPortHandler, mXAxis, mAxisRight);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.LTGRAY);
        mDrawGridBackground = false;
        mDrawBorders = false;
        mScaleYEnabled = true;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        if (mData.getEntryCount() > 0) {
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
            // Both y axes take the range of all data sets here; the library gives each axis the
            // range of only the data sets bound to it.
            mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
            mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        }
        invalidate();
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    /**
     * Scrolls so that the window starts at the given x value, as far as the zoom allows.
     */
    public void moveViewToX(float xValue) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        mViewPortHandler.setTransFractionX(range == 0f ? 0f : (xValue - mXAxis.getAxisMinimum()) / range);
        invalidate();
    }

    public float getLowestVisibleX() {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return mXAxis.getAxisMinimum() + mViewPortHandler.getTransFractionX() * range;
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        float[] pos = new float[]{high.getX(), high.getY()};
        mLeftAxisTransformer.pointValuesToPixel(pos);
        return pos;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) return false;
        // Only taps are handled; the library's chart also drags and pinch-zooms on touch, which
        // this stub never does.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (mHighLightPerTapEnabled && Math.abs(event.getX() - mDownX) <= slop
                        && Math.abs(event.getY() - mDownY) <= slop) {
                    highlightTapped(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    private void highlightTapped(float px, float py) {
        float[] values = new float[]{px, py};
        mLeftAxisTransformer.pixelsToValue(values);
        int closestSet = -1;
        float closestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            Entry e = mData.getDataSetByIndex(i).getEntryForXValue(values[0], values[1]);
            if (e == null) continue;
            float distance = Math.abs(e.getX() - values[0]);
            if (distance < closestDistance) {
                closestDistance = distance;
                closestSet = i;
            }
        }
        // Tapping the entry that is already highlighted highlights it again here; the library
        // clears the highlight on such a second tap.
        highlightValue(closestSet < 0 ? null : new Highlight(values[0], values[1], closestSet), true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the grid background is drawn here; the axes, grid lines, borders and data that the
        // library draws are not.
        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mGridBackgroundPaint);
        }
        super.onDraw(canvas);
    }
}
