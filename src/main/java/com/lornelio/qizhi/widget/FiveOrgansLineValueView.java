/*
 * Draws one horizontal bar with round ends across the middle of the view. Its length is the
 * current value's share of the range from the start value to the high value, and its gradient runs
 * from a translucent to an opaque version of one of five colors chosen by the level. One setter
 * takes all four values; the other takes only a level and maps it to a preset current value,
 * keeping the existing range.
 */
package com.lornelio.qizhi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.util.Utils;

public class FiveOrgansLineValueView extends View {
    private Context mContext;
    private Paint mPointPaint;
    private LinearGradient mLinearGradient;
    private float mMargin = 6F; //左右margin
    private float mStrokeWidth = 10f; //线条宽度

    private float mStartValue = 0f; //线条起始值
    private float mHighValue = 100f; //线条结束值

    private float mCurrentValue = 60f; //当前值

    private int mLevelType = 5; //状态

    public FiveOrgansLineValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    public FiveOrgansLineValueView(Context context) {
        this(context, null);
    }

    public FiveOrgansLineValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mMargin = Utils.dip2px(mContext, mMargin);
        mStrokeWidth = Utils.dip2px(mContext, mStrokeWidth);
        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);
        // With round caps, each end reaches half the stroke width past its endpoint, which the
        // margin is there to absorb.
        mPointPaint.setStrokeCap(Paint.Cap.ROUND);
        mPointPaint.setColor(mContext.getResources().getColor(R.color.color_50A2F7));
        mPointPaint.setStrokeWidth(mStrokeWidth);
        mPointPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Replaces the range, value and level at once and redraws; the level picks the gradient color
     * in onDraw.
     */
    public void setLineValue(float startValue, float highValue, float currentValue, int levelType) {
        this.mStartValue = startValue;
        this.mHighValue = highValue;
        this.mCurrentValue = currentValue;
        this.mLevelType = levelType;
        invalidate();
    }

    /**
     * Levels 1 to 5 map to 40, 55, 70, 85 and 100; any other level leaves the current value as it
     * was. With the default 0 to 100 range, level 3 fills 70% of the width.
     */
    public void setLineValue(int levelType) {

        switch (levelType) {
            case 1:
                mCurrentValue = 40f;
                break;
            case 2:
                mCurrentValue = 55f;
                break;
            case 3:
                mCurrentValue = 70f;
                break;
            case 4:
                mCurrentValue = 85f;
                break;
            case 5:
                mCurrentValue = 100f;
                break;
        }

        this.mLevelType = levelType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();


        // With the defaults (0, 100, 60) and a width of 300 px, endX is 0.6 * 300 = 180.
        float endX = ((mCurrentValue - mStartValue) / (mHighValue - mStartValue)) * viewWidth;

        // Each gradient spans x = 0 to endX, from the color with alpha 0x50 to the same color
        // fully opaque. A level outside 1 to 5 keeps the previous gradient, or none on the first
        // draw, in which case the plain paint color is used.
        switch (mLevelType) {
            case 1:
                mLinearGradient = new LinearGradient(0, 0, endX, 0, new int[]{Color.parseColor("#50E61717"), Color.parseColor("#E61717")}, new float[]{0, 1}, Shader.TileMode.CLAMP);
                break;
            case 2:
                mLinearGradient = new LinearGradient(0, 0, endX, 0, new int[]{Color.parseColor("#50F57618"), Color.parseColor("#F57618")}, new float[]{0, 1}, Shader.TileMode.CLAMP);
                break;
            case 3:
                mLinearGradient = new LinearGradient(0, 0, endX, 0, new int[]{Color.parseColor("#50F7CB28"), Color.parseColor("#F7CB28")}, new float[]{0, 1}, Shader.TileMode.CLAMP);
                break;
            case 4:
                mLinearGradient = new LinearGradient(0, 0, endX, 0, new int[]{Color.parseColor("#50A0DE3D"), Color.parseColor("#A0DE3D")}, new float[]{0, 1}, Shader.TileMode.CLAMP);
                break;
            case 5:
                mLinearGradient = new LinearGradient(0, 0, endX, 0, new int[]{Color.parseColor("#503AD433"), Color.parseColor("#3AD433")}, new float[]{0, 1}, Shader.TileMode.CLAMP);
                break;
        }


        mPointPaint.setShader(mLinearGradient);
        // Insetting both ends by the margin offsets the round caps; with a 6 dp margin and a 10 dp
        // stroke, each cap adds 5 dp, so the bar stops about 1 dp inside the left edge and 1 dp
        // inside endX.
        canvas.drawLine(
                mMargin,
                viewHeight / 2f,
                endX - mMargin,
                viewHeight / 2f,
                mPointPaint);
    }
}
