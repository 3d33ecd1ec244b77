// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), not served here: only the members this app calls.
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Maps chart values to pixels in the content area and back, from the current axis ranges, zoom and scroll.
 */
public class Transformer {
    private final ViewPortHandler mViewPortHandler;
    private final AxisBase mXAxis;
    private final AxisBase mYAxis;

    public Transformer(ViewPortHandler viewPortHandler, AxisBase xAxis, AxisBase yAxis) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mYAxis = yAxis;
    }

    private float xRange() {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return range == 0f ? 1f : range;
    }

    private float yRange() {
        float range = mYAxis.getAxisMaximum() - mYAxis.getAxisMinimum();
        return range == 0f ? 1f : range;
    }

    /**
     * Turns (x, y) value pairs into pixel pairs, in place.
     */
    public void pointValuesToPixel(float[] pts) {
        ViewPortHandler vph = mViewPortHandler;
        float width = vph.contentWidth() * vph.getScaleX();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            float xFraction = (pts[i] - mXAxis.getAxisMinimum()) / xRange();
            pts[i] = vph.contentLeft() + (xFraction - vph.getTransFractionX()) * width;
            pts[i + 1] = vph.contentBottom() - (pts[i + 1] - mYAxis.getAxisMinimum()) / yRange() * vph.contentHeight();
        }
    }

    /**
     * Turns pixel pairs into (x, y) value pairs, in place.
     */
    public void pixelsToValue(float[] pixels) {
        ViewPortHandler vph = mViewPortHandler;
        float width = vph.contentWidth() * vph.getScaleX();
        float height = vph.contentHeight();
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            float xFraction = (width == 0f ? 0f : (pixels[i] - vph.contentLeft()) / width) + vph.getTransFractionX();
            pixels[i] = mXAxis.getAxisMinimum() + xFraction * xRange();
            float yFraction = height == 0f ? 0f : (vph.contentBottom() - pixels[i + 1]) / height;
            pixels[i + 1] = mYAxis.getAxisMinimum() + yFraction * yRange();
        }
    }
}
