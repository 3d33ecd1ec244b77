/*
 * Extends the MPAndroidChart PieChart with a single flag, mCustomRender. isCustomRender stores the
 * flag and then invalidates the chart so that it is redrawn.
 */
package com.lornelio.qizhi.widget.pie;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/**
 * 睡眠饼图：扇区过小时切换为自定义绘制(标签不重叠)
 */
public class MyPieChart extends PieChart {

    private boolean mCustomRender;

    public MyPieChart(Context context) {
        super(context);
    }

    public MyPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void isCustomRender(boolean customRender) {
        mCustomRender = customRender;
        invalidate();
    }
}
