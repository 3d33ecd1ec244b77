/*
 * Draws a filled band across the chart's content area between the two limit lines of the left Y
 * axis, beneath everything the LineChart itself draws. init creates the fill paint,
 * setSafeZoneColor sets its colour, and onDraw paints the band before handing over to the parent.
 */
package com.lornelio.qizhi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;

import java.util.List;

/**
 * 指定Y轴区域：左轴两条限制线之间填充安全区颜色
 */
public class CustomLineChart extends LineChart {
    /**
     * Has no initializer because init() runs from the parent chart's constructor; an initializer
     * would run after that and replace the paint. Until setSafeZoneColor is called, the band uses
     * Paint's default colour.
     */
    protected Paint mYAxisSafeZonePaint;

    public CustomLineChart(Context context) {
        super(context);
    }

    public CustomLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mYAxisSafeZonePaint = new Paint();
        mYAxisSafeZonePaint.setStyle(Paint.Style.FILL);
        // Changes the parent's grid background paint, which is used only when the chart draws its
        // grid background.
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<LimitLine> limitLines = mAxisLeft.getLimitLines();
        // The band appears only with exactly two limit lines; with none, one or three, nothing
        // extra is drawn.
        if (limitLines != null && limitLines.size() == 2) {
            float[] floatValue = new float[4];
            floatValue[1] = limitLines.get(0).getLimit();
            floatValue[3] = limitLines.get(1).getLimit();
            // Only the odd slots (the Y values) are read back; after the transform they hold the
            // pixel rows of the two limits.
            mLeftAxisTransformer.pointValuesToPixel(floatValue);
            canvas.drawRect(
                    mViewPortHandler.contentLeft(), floatValue[1],
                    mViewPortHandler.contentRight(), floatValue[3],
                    mYAxisSafeZonePaint);
        }
        // Drawing the band first lets the chart's own content land on top of it.
        super.onDraw(canvas);
    }

    public void setSafeZoneColor(int color) {
        mYAxisSafeZonePaint.setColor(color);
    }
}
