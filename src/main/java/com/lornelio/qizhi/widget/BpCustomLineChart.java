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
 * 指定Y轴区域
 */
public class BpCustomLineChart extends LineChart {
    protected Paint mYAxisSafeZonePaint, mYAxisSafeZonePaint2;

    public BpCustomLineChart(Context context) {
        super(context);
    }

    public BpCustomLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BpCustomLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mYAxisSafeZonePaint = new Paint();
        mYAxisSafeZonePaint.setStyle(Paint.Style.FILL);
        mYAxisSafeZonePaint2 = new Paint();
        mYAxisSafeZonePaint2.setStyle(Paint.Style.FILL);
        // The grid background is set to a light grey here.
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<LimitLine> limitLines = mAxisLeft.getLimitLines();
        // Bands are drawn only when exactly four limit lines exist; any other count skips both
        // bands.
        if (limitLines != null && limitLines.size() == 4) {
            float[] floatValue = new float[4];
            LimitLine limitLine = limitLines.get(0);
            LimitLine limitLine1 = limitLines.get(1);

            // The array holds x,y pairs, and only the y slots are filled because only the
            // converted y pixels are read back.
            floatValue[1] = limitLine.getLimit();
            floatValue[3] = limitLine1.getLimit();

            mLeftAxisTransformer.pointValuesToPixel(floatValue);
            canvas.drawRect(
                    mViewPortHandler.contentLeft(), floatValue[1],
                    mViewPortHandler.contentRight(), floatValue[3],
                    mYAxisSafeZonePaint);


            float[] floatValue2 = new float[4];

            LimitLine limitLine2 = limitLines.get(2);
            LimitLine limitLine3 = limitLines.get(3);

            floatValue2[1] = limitLine2.getLimit();
            floatValue2[3] = limitLine3.getLimit();

            mLeftAxisTransformer.pointValuesToPixel(floatValue2);
            canvas.drawRect(
                    mViewPortHandler.contentLeft(), floatValue2[1],
                    mViewPortHandler.contentRight(), floatValue2[3],
                    mYAxisSafeZonePaint2);
        }

        // The bands are drawn first, so everything the base chart draws afterwards lands on top of
        // them.
        super.onDraw(canvas);
    }

    public void setSafeZoneColor(int color) {
        mYAxisSafeZonePaint.setColor(color);
    }

    public void setSafeZoneColor2(int color) {
        mYAxisSafeZonePaint2.setColor(color);
    }
}
