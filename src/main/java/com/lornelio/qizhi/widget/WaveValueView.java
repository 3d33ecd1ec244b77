/*
 * Draws a red stroked sine line that makes two full waves across the view's width. It is centred
 * vertically, and each peak sits 40% of the height away from the centre. onDraw resets and
 * rebuilds the same Path every time, adding one segment per pixel column.
 */
package com.lornelio.qizhi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 心率卡片上的波形装饰线
 */
public class WaveValueView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public WaveValueView(Context context) {
        this(context, null);
    }

    public WaveValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.parseColor("#F5534F"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float centerY = getHeight() / 2f;
        float amplitude = getHeight() * 0.4f;
        mPath.reset();
        mPath.moveTo(0, centerY);
        for (int x = 1; x <= width; x++) {
            // x * 4π / width runs from 0 to 4π, which is two periods. The sine is subtracted
            // because screen Y grows downward, so positive values are drawn above the centre line.
            mPath.lineTo(x, (float) (centerY - amplitude * Math.sin(x * 4 * Math.PI / width)));
        }
        canvas.drawPath(mPath, mPaint);
    }
}
