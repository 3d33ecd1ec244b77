/*
 * Wraps an MPAndroidChart BarChart and keeps its left Y axis and X axis from construction, so
 * later calls can style and rescale them. showBarChart first applies base styling, then either
 * swaps the values of the chart's first dataset or builds a new stacked dataset. The axis setters
 * then set ranges and install label formatters for a day, week or month timeline, and each ends
 * with invalidate to redraw. Because initBarChart resets the left axis minimum to 0 on every
 * showBarChart, setYAxis must be called after showBarChart for its minimum to hold.
 */
package com.lornelio.qizhi.module.main.state.detail.mark;

import android.content.Context;
import android.graphics.Color;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.util.TimeUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;

/**
 * 柱状图形状
 *
 */
public class BarChartManager {

    /**
     * Chart being managed; every public method redraws it through invalidate after changing it.
     */
    private BarChart barChart;
    /**
     * Left axis reference fetched once; limit lines and Y range are all applied here, since the
     * right axis is disabled.
     */
    private YAxis leftAxis;
    private XAxis xAxis;

    private Context mContext;

    /**
     * Axis objects are taken from the chart here so every setter edits the same instances;
     * disabling the right axis leaves the left axis as the only Y scale.
     */
    public BarChartManager(Context context, BarChart barChart) {
        mContext = context;
        this.barChart = barChart;
        leftAxis = barChart.getAxisLeft();
        xAxis = barChart.getXAxis();
        YAxis rightYAxis = barChart.getAxisRight();
        rightYAxis.setEnabled(false);
    }

    /**
     * 初始化BarChart
     */

    private void initBarChart() {
        // Runs on every showBarChart call, so the 1000 ms X animation replays and these settings
        // are reapplied each time data is shown.
        barChart.setDrawGridBackground(false);
        barChart.setNoDataText(mContext.getString(R.string.no_data));
        barChart.setDrawBorders(false);

        barChart.setDescription(null);

        barChart.setScaleYEnabled(false);
        barChart.animateX(1000);

        // Extra bottom offset leaves room for the X labels and the legend, which is placed below
        // the chart and outside it.
        barChart.setExtraBottomOffset(10f);


        /***图例 标签 设置***/
        Legend legend = barChart.getLegend();
        legend.setForm(Legend.LegendForm.SQUARE);//设置图例的形状
        legend.setTextSize(11);//字号
        //底部  水平排列  居中
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setFormSize(10f);//图例形状大小
        legend.setFormToTextSpace(7f);//形状与文字的空间
        legend.setXEntrySpace(30);//设置图例之间x轴的间隔（条目间隔）

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴位置
        xAxis.setAxisLineColor(Color.parseColor("#cccccc"));//轴线颜色

        // Pins the Y axis at 0 on every showBarChart, overriding any lower minimum set earlier by
        // setYAxis.
        leftAxis.setAxisMinimum(0f);//y轴最小值


        leftAxis.setAxisLineColor(Color.parseColor("#cccccc"));//轴线颜色
        leftAxis.setGridColor(Color.parseColor("#cccccc"));//网格线颜色
    }

    /**
     * 初始化折线(一条线就是一个LineDataSet)
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, boolean mode) {
        lineDataSet.setColor(color);//折线颜色
        lineDataSet.setCircleColor(color);//圆点颜色
        lineDataSet.setLineWidth(1f);//折线宽度
	    lineDataSet.setCircleRadius(3f);
	    lineDataSet.setDrawCircleHole(false);//不画圆心
        lineDataSet.setDrawFilled(mode);//区域填充数据
        lineDataSet.setFormLineWidth(1f);//设置form的宽度
        lineDataSet.setFormSize(15.f);//图例形状大小
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//InHorizontalBezier
        lineDataSet.setDrawValues(false);
    }

    /**
     * 展示柱状图
     *
     */
    public void showBarChart(ArrayList<BarEntry> values, ArrayList<Integer> colors) {

        initBarChart();

        // When the chart already holds data, only the first dataset's values are replaced; its
        // colors and stack labels from the first call stay, and the colors argument is not used on
        // this path.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            // Both notifications are needed: the data recomputes its min and max, then the chart
            // recomputes axes and layout from it before invalidate draws.
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            BarDataSet set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setColors(colors);
            set1.setStackLabels(new String[]{mContext.getString(R.string.wake), mContext.getString(R.string.deep_sleep_time), mContext.getString(R.string.low_sleep_time)});

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            set1.setDrawValues(false);

            BarData data = new BarData(dataSets);
            data.setValueTextColor(Color.WHITE);

            barChart.setData(data);
        }

        // Fit bars pads the X range by half a bar width on each side so the first and last bars
        // are not cut off.
        barChart.setFitBars(true);
        barChart.invalidate();
    }


    /**
     * 设置Y轴值
     *
     * @param max
     * @param min
     * @param labelCount
     */

    public void setYAxis(float max, float min, int labelCount) {
        // Rejects an inverted range and leaves the axis unchanged; equal max and min are accepted.
        if (max < min) {
            return;
        }
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        // Forcing the count spreads labels evenly from min to max: max 12, min 0, count 5 gives
        // labels 0, 3, 6, 9 and 12.
        leftAxis.setLabelCount(labelCount, true);
        leftAxis.setDrawTopYLabelEntry(true);
        leftAxis.setCenterAxisLabels(false);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawZeroLine(false);

        barChart.invalidate();
    }

    /**
     * 设置X轴的值
     *
     * @param max
     * @param min
     * @param labelCount
     */
    public void setXAxis(float max, float min, int labelCount) {
        // Unlike setYAxis, no check is made that max is not below min.
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        xAxis.setLabelCount(labelCount, true);
        barChart.invalidate();
    }

    /**
     * 设置横轴显示时间
     * @param max
     * @param min
     * @param labelCount
     */
    public void setXAxisDay(long max, long min, int labelCount) {
        // X values are millisecond offsets from min, so the axis runs from 0 to range; a span of
        // one full day gives range 86,400,000.
        final long range = max - min;
        xAxis.setAxisMaximum(Long.valueOf(range).floatValue());
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(1000 * 3600f);//一小时
        // With a forced count the labels are evenly spaced: count 5 over 86,400,000 ms gives a
        // label every 21,600,000 ms, six hours.
        xAxis.setLabelCount(labelCount, true);
        xAxis.setDrawLabels(true);
        xAxis.setDrawAxisLine(true);//显示坐标线
        xAxis.setDrawGridLines(false);//不显示线条竖线网格

        // Net effect of the three calls: the minimum X scale is 1, so the view cannot zoom out
        // past the full range, and zooming in is unbounded.
        barChart.getViewPortHandler().setMaximumScaleX(1f);
        barChart.getViewPortHandler().setMinimumScaleX(1f);
        barChart.getViewPortHandler().setMaximumScaleX(Float.MAX_VALUE);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The offset is truncated to a long; the right end of the axis shows 24:00 instead
                // of a clock time, and other offsets are added back to min to get the absolute
                // time to format.
                long labelPos = Float.valueOf(value).longValue();//利用labelPos判断
                if (labelPos == range) {
                    return "24:00";
                } else if (labelPos == min) {
                    return "00:00";
                } else {
                    return TimeUtil.formatHM(labelPos + min);
                }
            }
        });
        barChart.invalidate();
    }

    /**
     * 横轴显示一周
     * @param max
     * @param min
     */
    public void setXAxisWeek(long max, long min) {
        // Each X unit is half a day, so 0 to 13 covers seven days and -1 adds half a day of margin
        // before the first.
        xAxis.setAxisMaximum(13);
        xAxis.setAxisMinimum(-1);
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(1.0f);
        xAxis.setDrawAxisLine(true);//显示坐标线
        xAxis.setDrawGridLines(false);//不显示网格线

        barChart.getViewPortHandler().setMaximumScaleX(1f);
        barChart.getViewPortHandler().setMinimumScaleX(1f);
        barChart.getViewPortHandler().setMaximumScaleX(Float.MAX_VALUE);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // The half-day index is turned back into a timestamp: value 4 gives 4 × 86,400,000
                // / 2 = 172,800,000 ms, two days after min.
                long labelPos = Float.valueOf(value).longValue();//利用labelPos判断
                long TIME_DAY_MILLIS = 3600000L * 24L;
                // 每个刻度代表半天
                 long index=labelPos*TIME_DAY_MILLIS/2;
                return TimeUtil.formatLongMD(index + min);
            }
        });
        barChart.invalidate();
    }

    /**
     * 横轴显示一个月的
     * @param max
     * @param min
     */
    public void setXAxisMonth(long max, long min) {
        // The maximum is the span in half days: a 30-day span gives 2,592,000,000 ms / 3,600,000 /
        // 24 × 2 = 60.
        xAxis.setAxisMaximum((max+1-min)/3.6e6f/24*2);
        xAxis.setAxisMinimum(-1);
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(1.0f);
        xAxis.setDrawAxisLine(true);//显示坐标线
        xAxis.setDrawGridLines(false);//不显示网格线

        barChart.getViewPortHandler().setMaximumScaleX(Float.MAX_VALUE);
        // A minimum scale of 4.5 keeps the chart zoomed in, so only about a fifth of the month
        // fits on screen and the user scrolls through the rest.
        barChart.getViewPortHandler().setMinimumScaleX(4.5f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                long labelPos = Float.valueOf(value).longValue();//利用labelPos判断
                long TIME_DAY_MILLIS = 3600000L * 24L;
                // 每个刻度代表半天
                long index=labelPos*TIME_DAY_MILLIS/2;
                return TimeUtil.formatLongMD(index + min);
            }
        });
        barChart.invalidate();
    }

    /**
     * 设置高压线
     *
     * @param high
     */
    public void setHightLimitLine(float high, String name, int color) {
        // A null name is replaced with "high", so the limit line always has a label.
        if (name == null) {
            name = "high";
        }
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(1f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);
        // Dash pattern of 20 drawn and 8 blank, with no phase shift.
        hightLimit.enableDashedLine(20f, 8f, 0f);
        // Each call adds a further line; earlier lines are not removed.
        leftAxis.addLimitLine(hightLimit);

        //保证 LimitLine 在 ChartData 之下
        leftAxis.setDrawLimitLinesBehindData(true);
        barChart.invalidate();
    }

    /**
     * 在低值和高值处各添加一条实线的限制线
     */
    public void setLimitLineDisableDashed(float lowValue, float highValue, int color) {
        // Both lines are solid and unlabelled with default width, and they are added to whatever
        // limit lines the axis already holds.
        LimitLine lowLimitLine = new LimitLine(lowValue, "");
        lowLimitLine.setLineColor(color);
        lowLimitLine.disableDashedLine();
        leftAxis.addLimitLine(lowLimitLine);

        LimitLine hightLimitLine = new LimitLine(highValue, "");
        hightLimitLine.setLineColor(color);
        hightLimitLine.disableDashedLine();
        leftAxis.addLimitLine(hightLimitLine);
        barChart.invalidate();
    }
}
