/*
 * Configures an MPAndroidChart LineChart for time-series display and loads data into it. The
 * constructor caches the chart's left and x axes, so every later setter changes those live axis
 * objects and then calls invalidate to redraw. Each showLineChart call first reapplies the base
 * styling in initLineChart, then styles one LineDataSet per line and sets them all as the chart
 * data. The setXAxisDay, setXAxisWeek and setXAxisMonth variants treat x values as millisecond
 * offsets from a start timestamp and install formatters that add that start back for labels. The
 * limit-line methods draw horizontal reference lines on the left axis.
 */
package com.lornelio.qizhi.module.main.state.detail.mark;

import android.content.Context;
import android.graphics.Color;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.util.TimeUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChartManager {

    private LineChart lineChart;
    private YAxis leftAxis;
    private XAxis xAxis;
    private Context mContext;

    public LineChartManager(Context context, LineChart mLineChart) {
        mContext = context;
        lineChart = mLineChart;
        leftAxis = mLineChart.getAxisLeft();
        xAxis = lineChart.getXAxis();

        // The right axis is switched off, so all y-axis configuration in this class goes through
        // leftAxis.
        lineChart.getAxisRight().setEnabled(false);
    }

    /**
     * 初始化LineChar
     */
    private void initLineChart() {

        // Runs at the start of both showLineChart overloads, so these settings, including the
        // one-second x animation, are reapplied on every data load. It also resets the left axis
        // minimum to 0 each time, so setYAxis must be called after showLineChart for another
        // minimum to stay in effect.
        lineChart.setDrawGridBackground(false);
        // 无数据时显示的文字
        lineChart.setNoDataText(mContext.getString(R.string.no_data));
        lineChart.setDrawBorders(false);
        //设置描述文本
        lineChart.setDescription(null);
        lineChart.setScaleYEnabled(false);
        lineChart.animateX(1000);
        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(11f);
        //显示位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setEnabled(false);

        //X轴设置显示位置在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.parseColor("#cccccc"));

        //保证Y轴从0开始，不然会上移一点
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisLineColor(Color.parseColor("#cccccc"));
        leftAxis.setGridColor(Color.parseColor("#cccccc"));
    }


    /**
     * 初始化折线(即数据集)，一个LineDataSet就是一条线
     *
     * @param lineDataSet 折线
     * @param color       颜色
     * @param mode        是否填充折线下方区域
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, boolean mode) {

        // Circles take the line colour and are drawn solid. HORIZONTAL_BEZIER smooths the line
        // between points, and per-point value labels are hidden.
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);
        //设置曲线值的圆点是实心还是空心
        lineDataSet.setDrawCircleHole(false);
        //设置折线图填充
        lineDataSet.setDrawFilled(mode);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setDrawValues(false);
    }

    /**
     * 展示折线图
     *
     * @param xAxisValues x轴数据
     * @param yAxisValues y轴数据(每个列表对应一条折线)
     * @param labels      折线图底标
     * @param colours     每条折线展现的颜色
     */
    public void showLineChart(List<Float> xAxisValues, List<List<Float>> yAxisValues, String[] labels, Integer[] colours) {

        // labels and colours are indexed by line, so each needs at least as many elements as
        // yAxisValues, or an ArrayIndexOutOfBoundsException is thrown.
        initLineChart();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < yAxisValues.size(); i++) {
            ArrayList<Entry> values = new ArrayList<>();
            //将xy轴的数据逐一添加到Entry中
            for (int j = 0; j < yAxisValues.get(i).size(); j++) {
                // Points pair with xAxisValues by index and stop at the shorter list. With 3 x
                // values and a 5-value y list, only the first 3 entries are made; x values beyond
                // a shorter y list are simply unused.
                if (j >= xAxisValues.size()) {
                    break;
                }
                Float xVal = xAxisValues.get(j);
                Float yVal = yAxisValues.get(i).get(j);
                Entry entry = new Entry(xVal, yVal);
                values.add(entry);
            }
            //初始化折线，即数据集
            LineDataSet lineDataSet = new LineDataSet(values, labels[i]);
            // Fill under the line is always off for this overload.
            initLineDataSet(lineDataSet, colours[i], false);
            dataSets.add(lineDataSet);
        }
        // 将数据集装载到数据线组中
        LineData lineData = new LineData(dataSets);

        //将数据设置到LineChart
        lineChart.setData(lineData);
    }

    /**
     * 展示折线图
     *
     * @param dataSets xy轴数据
     * @param colours  每条折线展现的颜色
     */
    public void showLineChart(ArrayList<ILineDataSet> dataSets, Integer[] colours) {
        // Each set must be a LineDataSet because of the cast below; any other ILineDataSet
        // implementation throws ClassCastException. colours needs one entry per set.
        initLineChart();
        for (int i = 0; i < dataSets.size(); i++) {
            initLineDataSet((LineDataSet) dataSets.get(i), colours[i], false);
        }
        LineData lineData = new LineData(dataSets);
        lineChart.setData(lineData);
    }


    /**
     * y轴数据显示
     *
     * @param max         y轴最大值
     * @param min         y轴最小值
     * @param labelCount  刻度条数
     */
    public void setYAxis(float max, float min, int labelCount) {
        // An inverted range leaves the axis unchanged and gives no signal; max equal to min is
        // accepted.
        if (max < min) {
            return;
        }

        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        // force=false lets the library place labels at rounded steps instead of exactly labelCount
        // evenly spaced ones.
        leftAxis.setLabelCount(labelCount, false);

        leftAxis.setDrawTopYLabelEntry(true);
        leftAxis.setCenterAxisLabels(false);
        leftAxis.setDrawLabels(true);//是否画Y轴上刻度的值
        leftAxis.setDrawZeroLine(false);//不绘制轴零线

        lineChart.invalidate();
    }

    /**
     * x轴数据显示
     *
     * @param max        最大值
     * @param min        最小值
     * @param labelCount 刻度条数
     */
    public void setXAxis(float max, float min, int labelCount) {
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        // force=true draws exactly labelCount labels spread evenly from min to max.
        xAxis.setLabelCount(labelCount, true);
        lineChart.invalidate();
    }

    /**
     * x轴数据显示 日
     *
     * @param max        最大值 时间戳
     * @param min        最小值 时间戳
     * @param labelCount 刻度条数
     */
    public void setXAxisDay(long max, long min, int labelCount) {
        // Data x values must be timestamp minus min, because the axis runs from 0 to the span. For
        // a 24-hour day the span is 86,400,000 ms, and the 3,600,000 ms granularity keeps labels
        // at least one hour apart.
        long range = max - min;
        xAxis.setAxisMaximum(Long.valueOf(range).floatValue());
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(3600000f);
        xAxis.setLabelCount(labelCount, true);
        xAxis.setDrawLabels(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // Together these three calls leave the minimum x scale at 1 and the maximum unbounded,
        // since the last call replaces the earlier maximum of 1.
        lineChart.getViewPortHandler().setMaximumScaleX(1f);
        lineChart.getViewPortHandler().setMinimumScaleX(1f);
        lineChart.getViewPortHandler().setMaximumScaleX(Float.MAX_VALUE);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                long l = Float.valueOf(value).longValue();
                // The exact end of the span is labelled 24:00 rather than formatted. Other offsets
                // are added back to min, so a value of 3,600,000 is formatted as min plus one
                // hour.
                if (l == range) {
                    return "24:00";
                }
                if (l == min) {
                    return "00:00";
                }
                return TimeUtil.formatHM(l + min);
            }
        });
        lineChart.invalidate();
    }

    /**
     * x轴数据显示 周
     * @param max        最大值 时间戳
     * @param min        最小值 时间戳
     * @param labelCount 刻度条数
     */
    public void setXAxisWeek(long max, long min, int labelCount) {

        // Uses the same offset scheme as setXAxisDay, with a one-day granularity of 86,400,000 ms.
        xAxis.setAxisMaximum(Long.valueOf(max - min).floatValue());
        xAxis.setAxisMinimum(0f);
        xAxis.setLabelCount(labelCount, true);
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(86400000f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        lineChart.getViewPortHandler().setMaximumScaleX(1f);
        lineChart.getViewPortHandler().setMinimumScaleX(1f);
        lineChart.getViewPortHandler().setMaximumScaleX(Float.MAX_VALUE);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                long l = Float.valueOf(value).longValue();
                // Labels whose absolute time falls past max are clamped to max's date, so no label
                // shows a later day.
                if (l + min > max) {
                    return TimeUtil.formatLongMD(max);
                }
                return TimeUtil.formatLongMD(l + min);
            }
        });
        lineChart.invalidate();

    }

    /**
     * x轴数据显示 月
     *
     * @param max        最大值 时间戳
     * @param min        最小值 时间戳
     * @param labelCount 刻度条数
     */
    public void setXAxisMonth(long max, long min, int labelCount) {
        long range = max - min;
        xAxis.setAxisMaximum(Long.valueOf(range).floatValue());
        xAxis.setAxisMinimum(0f);
        xAxis.setLabelCount(labelCount, true);
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(86400000f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // Unlike the day and week variants, the minimum x scale is 4.5. The chart is therefore
        // held zoomed in, with at most about 22% of the range visible at once, and the rest is
        // reached by scrolling.
        lineChart.getViewPortHandler().setMaximumScaleX(Float.MAX_VALUE);
        lineChart.getViewPortHandler().setMinimumScaleX(4.5f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                long l = Float.valueOf(value).longValue();
                // Any offset at or beyond the span maps to max's date.
                if (l >= range) {
                    return TimeUtil.formatLongMD(max);
                }

                return TimeUtil.formatLongMD(l + min);
            }
        });
        lineChart.invalidate();

    }

    /**
     * 设置高限制 折线
     *
     * @param high  高限制值
     * @param name  高限制线名称
     * @param color 高线颜色
     */
    public void setHightLimitLine(float high, String name, int color) {
        // A null name falls back to "high". Each call adds another line without removing earlier
        // ones.
        if (name == null) {
            name = "high";
        }
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(1f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);
        // Dashes are 20 long with gaps of 8 and no phase offset. Limit lines are drawn behind the
        // data series.
        hightLimit.enableDashedLine(20f, 8f, 0f);
        leftAxis.addLimitLine(hightLimit);
        leftAxis.setDrawLimitLinesBehindData(true);
        lineChart.invalidate();
    }

    /**
     * 设置高低限制 方便一个取消虚线
     *
     * @param color 高低线颜色
     */
    public void setLimitLineDisableDashed(float low, float high, int color) {
        List<LimitLine> limitLineList = leftAxis.getLimitLines();
        // Existing lines are cleared only when exactly two are present, so repeated calls replace
        // the previous pair. With any other count, the new pair is added alongside whatever lines
        // are already there.
        if (limitLineList != null && limitLineList.size() == 2) {
            leftAxis.removeAllLimitLines();
        }

        // Both lines get an empty label, so only the solid coloured lines are shown.
        LimitLine limitLine1 = new LimitLine(low, "");
        limitLine1.setLineColor(color);
        limitLine1.disableDashedLine();
        leftAxis.addLimitLine(limitLine1);

        LimitLine limitLine2 = new LimitLine(high, "");
        limitLine2.setLineColor(color);
        limitLine2.disableDashedLine();
        leftAxis.addLimitLine(limitLine2);

        lineChart.invalidate();

    }

    /**
     * 设置高低限制 方便一个取消虚线
     *
     * @param color 高低线颜色
     */
    public void setBpLimitLineDisableDashed(float low, float high, int color) {
        List<LimitLine> limitLineList = leftAxis.getLimitLines();
        // With a threshold of four, two calls stack two pairs and a third call clears them first,
        // so the line count runs 0, 2, 4, then back to 2.
        if (limitLineList != null && limitLineList.size() == 4) {
            leftAxis.removeAllLimitLines();
        }

        LimitLine limitLine1 = new LimitLine(low, "");
        limitLine1.setLineColor(color);
        limitLine1.disableDashedLine();
        leftAxis.addLimitLine(limitLine1);

        LimitLine limitLine2 = new LimitLine(high, "");
        limitLine2.setLineColor(color);
        limitLine2.disableDashedLine();
        leftAxis.addLimitLine(limitLine2);

        lineChart.invalidate();

    }


}
