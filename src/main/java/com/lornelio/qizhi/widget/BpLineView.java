/*
 * Draws two small three-point line graphs, one for "high" and one for "low", from the last three
 * entries of a JSON array. Each series gets a dot at the left edge, the horizontal center and the
 * right edge, with line segments between the dots. Both series share one vertical scale: the top
 * is the largest "high" and the bottom is the smallest "low" in the window. The data comes in
 * through setPointList, which triggers a redraw. If fewer than three entries are present, onDraw
 * swaps in a fixed four-entry sample and keeps it.
 */
package com.lornelio.qizhi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.util.Utils;

public class BpLineView extends View {
    private Context mContext;
    private Paint mHighPaint, mLowPaint;
    /**
     * Gap between a dot and the end of the segment next to it; all four sizes are dp values until
     * init rewrites them as pixels.
     */
    private float mLineMargin = 2F;
    private float mLineHeight = 3f;
    private float mStartRadius = 4f;
    /**
     * The right-hand dot uses this larger radius, and it also serves as the vertical padding at
     * the top and bottom.
     */
    private float mEndRadius = 5f;

    private JSONArray mDataList;

    public BpLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    public BpLineView(Context context) {
        this(context, null);
    }

    public BpLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mLineMargin = Utils.dip2px(mContext, mLineMargin);
        mLineHeight = Utils.dip2px(mContext, mLineHeight);
        mStartRadius = Utils.dip2px(mContext, mStartRadius);
        mEndRadius = Utils.dip2px(mContext, mEndRadius);
        mHighPaint = new Paint();
        mHighPaint.setAntiAlias(true);
        mHighPaint.setColor(mContext.getResources().getColor(R.color.color_F57618));
        mHighPaint.setStrokeWidth(Utils.dip2px(mContext, 4));
        mHighPaint.setStyle(Paint.Style.FILL);

        mLowPaint = new Paint();
        mLowPaint.setAntiAlias(true);
        mLowPaint.setColor(mContext.getResources().getColor(R.color.color_50A2F7));
        mLowPaint.setStrokeWidth(Utils.dip2px(mContext, 4));
        mLowPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Each element is read through the int fields "high" and "low"; invalidate schedules the
     * onDraw that rescales and redraws.
     */
    public void setPointList(JSONArray dataList) {
        mDataList = dataList;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // The sample array is stored in mDataList, so later draws reuse it until setPointList
        // supplies other data; after this, at least three entries always exist, so startIndex + 2
        // stays in range.
        if (mDataList == null || mDataList.size() < 3) {
            mDataList = JSON.parseArray(" [{\n" +
                    "\t\"high\": 118,\n" +
                    "\t\"low\": 72\n" +
                    "}, {\n" +
                    "\t\"high\": 114,\n" +
                    "\t\"low\": 68\n" +
                    "}, {\n" +
                    "\t\"high\": 118,\n" +
                    "\t\"low\": 70\n" +
                    "}, {\n" +
                    "\t\"high\": 116,\n" +
                    "\t\"low\": 70\n" +
                    "}]");
        }

        int endIndex = mDataList.size();
        int startIndex;
        // The window is the last three entries; with four entries startIndex is 1 and indices 1 to
        // 3 are drawn, and with three it is 0.
        if (mDataList.size() > 3) {
            startIndex = mDataList.size() - 3;
        } else {
            startIndex = 0;
        }

        // The maximum starts at 0 and the minimum at 200, so if every "low" is above 200 the
        // minimum stays at 200.
        int highMaxValue = 0;
        int lowMinValue = 200;

        for (int i = startIndex; i < endIndex; i++) {
            JSONObject object = mDataList.getJSONObject(i);
            int highValue = object.getIntValue("high");
            int lowValue = object.getIntValue("low");
            highMaxValue = Math.max(highMaxValue, highValue);
            lowMinValue = Math.min(lowMinValue, lowValue);
        }

        // When max equals min there is no range to scale by, so the points keep these fixed
        // heights above the bottom edge.
        float startY1 = mStartRadius;
        float endY1 = mStartRadius;

        if (highMaxValue != lowMinValue) {
            // Maps a value into the padded height, and the 0f forces float division; with the
            // sample window (max 118, min 68) the value 114 gives 46/50 = 0.92, and at a height of
            // 100 px with a 10 px end radius that is 0.92*80+10 = 83.6, drawn at y = 100-83.6 =
            // 16.4 because canvas y grows downward.
            startY1 = ((0f + mDataList.getJSONObject(startIndex + 0).getIntValue("high") - lowMinValue) / (highMaxValue - lowMinValue)) * (viewHeight - mEndRadius * 2) + mEndRadius;
        }

        // Centering at x = mStartRadius makes the dot touch the left edge.
        canvas.drawCircle(
                mStartRadius,
                viewHeight - startY1,
                mStartRadius,
                mHighPaint);

        if (highMaxValue != lowMinValue) {
            startY1 = ((0f + mDataList.getJSONObject(startIndex + 0).getIntValue("high") - lowMinValue) / (highMaxValue - lowMinValue)) * (viewHeight - mEndRadius * 2) + mEndRadius;
        }

        if (highMaxValue != lowMinValue) {
            endY1 = ((0f + mDataList.getJSONObject(startIndex + 1).getIntValue("high") - lowMinValue) / (highMaxValue - lowMinValue)) * (viewHeight - mEndRadius * 2) + mEndRadius;
        }

        // The segment starts just past the first dot's right edge plus the margin and ends the
        // margin short of the center dot's left edge.
        canvas.drawLine(
                mStartRadius * 2 + mLineMargin,
                viewHeight - startY1,
                (viewWidth / 2f - mStartRadius - mLineMargin),
                viewHeight - endY1,
                mHighPaint);

        if (highMaxValue != lowMinValue) {
            endY1 = ((0f + mDataList.getJSONObject(startIndex + 1).getIntValue("high") - lowMinValue) / (highMaxValue - lowMinValue)) * (viewHeight - mEndRadius * 2) + mEndRadius;
        }

        // The middle point is always placed at the horizontal center of the view.
        canvas.drawCircle(
                (viewWidth / 2f),
                viewHeight - endY1,
                mStartRadius,
                mHighPaint);

        float startY = mStartRadius;
        float endY2 = mEndRadius;

        if (highMaxValue != lowMinValue) {
            startY = ((0f + mDataList.getJSONObject(startIndex + 1).getIntValue("high") - lowMinValue) / (highMaxValue - lowMinValue)) * (viewHeight - mEndRadius * 2) + mEndRadius;
        }

        if (highMaxValue != lowMinValue) {
            endY2 = ((0f + mDataList.getJSONObject(startIndex + 2).getIntValue("high") - lowMinValue) / (highMaxValue - lowMinValue)) * (viewHeight - mEndRadius * 2) + mEndRadius;
        }


        // The second segment runs from the right of the center dot to the margin before the end
        // dot, whose diameter is 2 * mEndRadius.
        canvas.drawLine(
                (viewWidth / 2f + mStartRadius) + mLineMargin,
                viewHeight - startY,
                (viewWidth - mEndRadius * 2 - mLineMargin),
                viewHeight - endY2,
                mHighPaint);

        if (highMaxValue != lowMinValue) {
            endY2 = ((0f + mDataList.getJSONObject(startIndex + 2).getIntValue("high") - lowMinValue) / (highMaxValue - lowMinValue)) * (viewHeight - mEndRadius * 2) + mEndRadius;
        }


        // The last dot is centered one end radius in from the right edge, so it touches that edge.
        canvas.drawCircle(
                (viewWidth - mEndRadius),
                viewHeight - endY2,
                mEndRadius,
                mHighPaint);


        // The low series repeats the same x layout with mLowPaint and the "low" values, on the
        // scale shared with the high series.
        float startY3 = mStartRadius;
        float endY3 = mStartRadius;
        if (highMaxValue != lowMinValue) {
            startY3 = ((0f + mDataList.getJSONObject(startIndex + 0).getIntValue("low") - lowMinValue) / (highMaxValue - lowMinValue)) * (viewHeight - mEndRadius * 2) + mEndRadius;
        }

        canvas.drawCircle(
                mStartRadius,
                viewHeight - startY3,
                mStartRadius,
                mLowPaint);

        if (highMaxValue != lowMinValue) {
            startY3 = ((0f + mDataList.getJSONObject(startIndex + 0).getIntValue("low") - lowMinValue) / (highMaxValue - lowMinValue)) * (viewHeight - mEndRadius * 2) + mEndRadius;
        }

        if (highMaxValue != lowMinValue) {
            endY3 = ((0f + mDataList.getJSONObject(startIndex + 1).getIntValue("low") - lowMinValue) / (highMaxValue - lowMinValue)) * (viewHeight - mEndRadius * 2) + mEndRadius;
        }

        canvas.drawLine(
                mStartRadius * 2 + mLineMargin,
                viewHeight - startY3,
                (viewWidth / 2f - mStartRadius - mLineMargin),
                viewHeight - endY3,
                mLowPaint);

        if (highMaxValue != lowMinValue) {
            endY3 = ((0f + mDataList.getJSONObject(startIndex + 1).getIntValue("low") - lowMinValue) / (highMaxValue - lowMinValue)) * (viewHeight - mEndRadius * 2) + mEndRadius;
        }

        canvas.drawCircle(
                (viewWidth / 2f),
                viewHeight - endY3,
                mStartRadius,
                mLowPaint);

        float startY4 = mStartRadius;
        float endY4 = mEndRadius;

        if (highMaxValue != lowMinValue) {
            startY4 = ((0f + mDataList.getJSONObject(startIndex + 1).getIntValue("low") - lowMinValue) / (highMaxValue - lowMinValue)) * (viewHeight - mEndRadius * 2) + mEndRadius;
        }

        if (highMaxValue != lowMinValue) {
            endY4 = ((0f + mDataList.getJSONObject(startIndex + 2).getIntValue("low") - lowMinValue) / (highMaxValue - lowMinValue)) * (viewHeight - mEndRadius * 2) + mEndRadius;
        }

        canvas.drawLine(
                (viewWidth / 2f + mStartRadius) + mLineMargin,
                viewHeight - startY4,
                (viewWidth - mEndRadius * 2 - mLineMargin),
                viewHeight - endY4,
                mLowPaint);

        if (highMaxValue != lowMinValue) {
            endY4 = ((0f + mDataList.getJSONObject(startIndex + 2).getIntValue("low") - lowMinValue) / (highMaxValue - lowMinValue)) * (viewHeight - mEndRadius * 2) + mEndRadius;
        }

        canvas.drawCircle(
                (viewWidth - mEndRadius),
                viewHeight - endY4,
                mEndRadius,
                mLowPaint);
    }
}
