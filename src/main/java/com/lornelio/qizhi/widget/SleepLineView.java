/*
 * Draws one horizontal bar split into three segments whose widths are proportional to the deep,
 * light and wake durations given to setSleepView, in that order from the left. When all three are
 * zero, the bar is a single fallback colour.
 */
package com.lornelio.qizhi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 睡眠卡片：深睡、浅睡、清醒时长按比例显示的横条
 */
public class SleepLineView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] mColors = {Color.parseColor("#9953EB"), Color.parseColor("#FFDA61"), Color.parseColor("#EA70BC")};
    /**
     * Indexed like mColors: 0 deep, 1 light, 2 wake.
     */
    private final float[] mValues = new float[3];

    public SleepLineView(Context context) {
        super(context);
    }

    public SleepLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SleepLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param deep 深睡时长
     * @param low  浅睡时长
     * @param wake 清醒时长
     */
    public void setSleepView(float deep, float low, float wake) {
        // Negative durations are clamped to 0, so they cannot shrink the total or give a segment a
        // negative width.
        mValues[0] = Math.max(deep, 0);
        mValues[1] = Math.max(low, 0);
        mValues[2] = Math.max(wake, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = mValues[0] + mValues[1] + mValues[2];
        // With nothing to show, the whole view gets one colour, which also keeps the division
        // below from using a zero total.
        if (total <= 0) {
            mPaint.setColor(Color.parseColor("#EEEEEE"));
            canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
            return;
        }
        float left = 0;
        for (int i = 0; i < mValues.length; i++) {
            // Example: width 300 with values 2, 1 and 1 gives a total of 4 and segments of 150, 75
            // and 75, starting at 0, 150 and 225.
            float width = getWidth() * mValues[i] / total;
            mPaint.setColor(mColors[i]);
            canvas.drawRect(left, 0, left + width, getHeight(), mPaint);
            left += width;
        }
    }
}
