/*
 * Draws a rounded track over the whole view and, on top of it, a bar from the left whose length is
 * count divided by goal as given to setStep, capped at the full width.
 */
package com.lornelio.qizhi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 运动页：今日步数占目标步数的进度条
 */
public class SportBarView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Both start at 0, so until setStep is called only the track is drawn.
     */
    private int mGoal;
    private int mCount;

    public SportBarView(Context context) {
        super(context);
    }

    public SportBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SportBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStep(int goal, int count) {
        mGoal = goal;
        mCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives both ends full semicircles.
        float radius = getHeight() / 2f;
        mPaint.setColor(Color.parseColor("#EEEEEE"));
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // A goal or count of 0 or less leaves only the track, which also keeps the division below
        // from dividing by zero.
        if (mGoal <= 0 || mCount <= 0) {
            return;
        }
        // The float cast avoids integer division. For example, 6000 of 8000 steps fills 0.75 of
        // the width, and 12000 of 8000 is capped at 1.
        float progress = Math.min(1f, (float) mCount / mGoal);
        mPaint.setColor(Color.parseColor("#50A2F7"));
        mRect.set(0, 0, getWidth() * progress, getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
