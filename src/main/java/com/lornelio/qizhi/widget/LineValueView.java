/*
 * Draws a horizontal range bar with a downward triangle above it marking the current value.
 * setLineValue stores the bounds and requests a redraw. onDraw scales each band to the view width
 * and paints a blue band from start to low, a green band from low to normal and, when the high
 * band is on, an orange band from normal to high, with rounded caps at both ends. Without the high
 * band, the scale runs from start to normal and the bar ends after the green band.
 */
package com.lornelio.qizhi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.util.Utils;

public class LineValueView extends View {

    private Context mContext;

    private float mStartValue;//开始值

    private float mNormalValue;//正常值开始

    private float mLowValue;//低值开始

    private float mHighValue;//高值开始

    private float mCurrentValue;//当前值

    //线条高度
    private float mLineHeight = 8f;
    //线条之间间距
    private float mLineMargin = 2f;
    //指示器宽度
    private float mTriangleWidth = 11f;
    //指示器高度
    private float mTriangleHeight = 8f;
    //指示器与线条间距
    private float mMarginHeight = 4f;

    //当前指示器长度
    private float mCurrentLength;
    //低值的长度
    private float mLowLength;
    //正常值长度
    private float mNormalLength;
    //异常值长度
    private float mHighLength;

    //是否有异常值
    private boolean mIsHaveHigh = true;

    private Paint mPointPaint;

    public LineValueView(Context context) {
        this(context,null);
    }

    public LineValueView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LineValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        // Converts each size from dp to pixels once. After init these fields hold pixels and must
        // not go through dip2px again.
        mLineHeight = Utils.dip2px(mContext,mLineHeight);
        mLineMargin = Utils.dip2px(mContext,mLineMargin);

        mTriangleWidth = Utils.dip2px(mContext,mTriangleWidth);
        mTriangleHeight = Utils.dip2px(mContext,mTriangleHeight);
        mMarginHeight = Utils.dip2px(mContext,mMarginHeight);

        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);
        mPointPaint.setColor(mContext.getResources().getColor(R.color.color_50A2F7));
        mPointPaint.setStrokeWidth(Utils.dip2px(mContext,1));
        mPointPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置各区间值
     * @param startValue 开始值
     * @param lowValue 低值开始值
     * @param normalValue 正常值开始值
     * @param highValue 高值开始值
     * @param currentValue 当前值
     */
    public void setLineValue(float startValue,float lowValue,float normalValue,float highValue,float currentValue){
        // Leaves mIsHaveHigh as it was, so once the other overload turns the high band off, this
        // one does not turn it back on.
        mStartValue = startValue;
        mLowValue = lowValue;
        mNormalValue = normalValue;
        mHighValue = highValue;
        mCurrentValue = currentValue;
        invalidate();
    }

    /**
     * 设置各区间值,可选择是否有高值区间
     * @param startValue 开始值
     * @param lowValue 低值开始值
     * @param normalValue 正常值开始值
     * @param isHaveHigh 是否有高值
     * @param currentValue 当前值
     */
    public void setLineValue(float startValue,float lowValue,float normalValue,boolean isHaveHigh,float currentValue){
        mStartValue = startValue;
        mLowValue = lowValue;
        mNormalValue = normalValue;
        mIsHaveHigh = isHaveHigh;
        mCurrentValue = currentValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // height holds the view width, the horizontal extent that every band is scaled against.
        int height = getWidth();
        //未设置数值时使用默认数据
        if(mNormalValue == 0){
            // A normal value of 0 counts as unset. The fields are overwritten with thirds of the
            // width and the pointer goes to the middle, and these values stay for later draws
            // until setLineValue is called.
            mStartValue = 0;
            mLowValue = getWidth() / 3f;
            mNormalValue = getWidth() / 3f * 2;
            mHighValue = getWidth();
            mCurrentValue = getWidth() / 2f;
        }
        // radio is half the bar thickness. leftRadio takes the larger of that and half the
        // triangle width, so a pointer at either end still fits inside the view. With the default
        // sizes that is max(4, 5.5) = 5.5 dp.
        float radio = mLineHeight / 2f;
        float leftRadio = Math.max(radio,mTriangleWidth/2f);
        // The right inset mirrors the left. circleY then places the bar so its top edge sits at
        // the triangle height plus the gap below the pointer.
        float rightRadio = leftRadio;
        //辅助圆的Y值
        float circleY = mTriangleHeight + mMarginHeight + mLineHeight - radio;
        // Example at density 1 and width 300: the usable length is 300 − 5.5 − 5.5 − 2·2 = 285.
        // With start 0, low 10, normal 20 and high 40, the bands measure 71.25, 71.25 and 142.5.
        // Current 30 lands at 5.5 + 71.25 + 2 + 71.25 + 2 + 71.25 = 223.25.
        if(mIsHaveHigh){
            //低值长度
            mLowLength = (mLowValue - mStartValue) / (mHighValue - mStartValue) * (height - leftRadio - rightRadio - 2 * mLineMargin);
            //正常值长度
            mNormalLength = (mNormalValue - mLowValue) / (mHighValue - mStartValue) * (height - leftRadio - rightRadio - 2 * mLineMargin);
            //异常值长度
            mHighLength = (mHighValue - mNormalValue) / (mHighValue - mStartValue) * (height - leftRadio - rightRadio - 2 * mLineMargin);
            //当前指针
            if(mCurrentValue > mNormalValue){
                // Each branch offsets from the start of the band holding the value, after the
                // bands and gaps before it. The value is not clamped, so one below start or above
                // the top bound puts the pointer past the bar ends.
                mCurrentLength = (mCurrentValue - mNormalValue) / (mHighValue - mStartValue) * (height - leftRadio - rightRadio - 2 * mLineMargin);
                mCurrentLength = leftRadio + mLowLength + mLineMargin + mNormalLength + mLineMargin + mCurrentLength;
            }else if(mCurrentValue >= mLowValue){
                mCurrentLength = (mCurrentValue - mLowValue) / (mHighValue - mStartValue) * (height - leftRadio - rightRadio - 2 * mLineMargin);
                mCurrentLength = leftRadio + mLowLength + mLineMargin + mCurrentLength;
            }else{
                mCurrentLength = (mCurrentValue - mStartValue) / (mHighValue - mStartValue) * (height - leftRadio - rightRadio - 2 * mLineMargin);
                mCurrentLength = leftRadio + mCurrentLength;
            }
        }else{
            //低值长度
            mLowLength = (mLowValue - mStartValue) / (mNormalValue - mStartValue) * (height - leftRadio - rightRadio - mLineMargin);
            //正常值长度
            mNormalLength = (mNormalValue - mLowValue) / (mNormalValue - mStartValue) * (height - leftRadio - rightRadio - mLineMargin);

            //当前指针
            if(mCurrentValue >= mLowValue){
                // Two bands leave one gap, so the usable length subtracts a single mLineMargin and
                // the scale spans start to normal.
                mCurrentLength = (mCurrentValue - mLowValue) / (mNormalValue - mStartValue) * (height - leftRadio - rightRadio - mLineMargin);
                mCurrentLength = leftRadio + mLowLength + mLineMargin + mCurrentLength;
            }else{
                mCurrentLength = (mCurrentValue - mStartValue) / (mNormalValue - mStartValue) * (height - leftRadio - rightRadio - mLineMargin);
                mCurrentLength = leftRadio + mCurrentLength;
            }
        }
        //低值圆
        mPointPaint.setColor(mContext.getResources().getColor(R.color.color_50A2F7));
        // The left cap is a full circle centred on the first band's left edge, and the rectangle
        // drawn over its right half leaves the end rounded.
        canvas.drawCircle(leftRadio,circleY,radio,mPointPaint);
        //低值长方形
        RectF lowItemRectF = new RectF();
        lowItemRectF.left = leftRadio;
        lowItemRectF.top = circleY - radio;
        lowItemRectF.right = leftRadio + mLowLength;
        lowItemRectF.bottom = circleY + radio;

        canvas.drawRect(lowItemRectF,mPointPaint);

        if(mIsHaveHigh){
            //正常值长方形
            mPointPaint.setColor(mContext.getResources().getColor(R.color.color_6ED34C));
            RectF normalItemRectF = new RectF();
            normalItemRectF.left = leftRadio + mLowLength + mLineMargin;
            normalItemRectF.top = circleY - radio;
            normalItemRectF.right = leftRadio + mLowLength + mLineMargin + mNormalLength;
            normalItemRectF.bottom = circleY + radio;
            canvas.drawRect(normalItemRectF,mPointPaint);

            //异常值长方形
            mPointPaint.setColor(mContext.getResources().getColor(R.color.color_FE884F));
            RectF highItemRectF = new RectF();
            highItemRectF.left = leftRadio + mLowLength + mLineMargin + mNormalLength + mLineMargin;
            highItemRectF.top = circleY - radio;
            highItemRectF.right = leftRadio + mLowLength + mLineMargin + mNormalLength + mLineMargin + mHighLength;
            highItemRectF.bottom = circleY + radio;
            // After this band, the orange circle at its end gives the bar a rounded right cap.
            canvas.drawRect(highItemRectF,mPointPaint);

            //异常值圆
            canvas.drawCircle(leftRadio + mLowLength + mLineMargin + mNormalLength + mLineMargin + mHighLength,circleY,radio,mPointPaint);
        }else{
            //正常值长方形
            mPointPaint.setColor(mContext.getResources().getColor(R.color.color_6ED34C));
            RectF normalItemRectF = new RectF();
            normalItemRectF.left = leftRadio + mLowLength + mLineMargin;
            normalItemRectF.top = circleY - radio;
            normalItemRectF.right = leftRadio + mLowLength + mLineMargin + mNormalLength;
            normalItemRectF.bottom = circleY + radio;
            canvas.drawRect(normalItemRectF,mPointPaint);

            //正常值圆
            canvas.drawCircle(leftRadio + mLowLength + mLineMargin + mNormalLength,circleY,radio,mPointPaint);
        }
        //指示器
        mPointPaint.setColor(mContext.getResources().getColor(R.color.color_888C98));
        Path mPath = new Path();
        // The triangle's base spans mTriangleWidth along y 0, with its tip mTriangleHeight below,
        // pointing down at the bar at x = mCurrentLength.
        mPath.moveTo(mCurrentLength - mTriangleWidth/2,0);
        mPath.lineTo(mCurrentLength + mTriangleWidth/2,0);
        mPath.lineTo(mCurrentLength,mTriangleHeight);
        mPath.close();
        canvas.drawPath(mPath,mPointPaint);
    }

}
