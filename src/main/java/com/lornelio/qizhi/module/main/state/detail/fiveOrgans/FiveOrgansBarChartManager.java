/*
 * Sets up and fills an MPAndroidChart BarChart: the constructor caches the left Y axis and X axis
 * and hides the right axis, and showBarChart restyles the chart each time, then either swaps the
 * entries of the existing first data set or builds a new one with colors and a one-decimal value
 * formatter. setYAxis, setXAxis and setXAxisDay then change axis ranges, grid and labels, each
 * ending with invalidate to redraw. Because showBarChart resets the Y minimum to 0, setYAxis must
 * run after it for its minimum to hold.
 */
package com.lornelio.qizhi.module.main.state.detail.fiveOrgans;

import android.content.Context;
import android.graphics.Color;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.util.MyBarDataSet;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FiveOrgansBarChartManager {
    private Context mContext;
    private XAxis xAxis;                //X轴
    private YAxis leftAxis;             //左侧Y轴
    private BarChart barChart;

    /**
     * @param barChart 图表
     */
    public FiveOrgansBarChartManager(Context context, BarChart barChart) {
        this.mContext = context;
        this.barChart = barChart;
        // The cached axis objects are the ones the chart draws, so the later setters change the
        // rendered axes directly.
        leftAxis = barChart.getAxisLeft();
        xAxis = barChart.getXAxis();

        //不显示右侧Y轴
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * 初始化BarChart图表
     */
    private void initBarChart() {
        /***图表设置***/
        //网格
        barChart.setDrawGridBackground(false);
        barChart.setNoDataText(mContext.getString(R.string.no_data));
        barChart.setDrawBorders(false);
        barChart.setDescription(null);
        barChart.setScaleYEnabled(false);
        // initBarChart runs on every showBarChart call, so this one-second animation replays on
        // each refresh.
        barChart.animateX(1000);
        barChart.setExtraBottomOffset(10);

//           底部颜色提示
        Legend legend = barChart.getLegend();
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(11f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setFormSize(10f);
        legend.setFormToTextSpace(7f);
        legend.setXEntrySpace(30f);
        legend.setEnabled(false);
         /***XY轴的设置***/
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.parseColor("#cccccc"));
//设置最小值为O
        leftAxis.setAxisMinimum(0.0f);

        leftAxis.setAxisLineColor(Color.parseColor("#cccccc"));
        leftAxis.setGridColor(Color.parseColor("#cccccc"));
    }
    /**** 显示数据 **/
    public void showBarChart(ArrayList<BarEntry> barEntries, ArrayList<Integer> colors) {
        initBarChart();

        // Update path: only the entries change, so the colors argument is ignored and the existing
        // colors and formatter stay; the cast expects the MyBarDataSet that the else branch
        // creates.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            //如果barChart中有数据，操作实时数据
            MyBarDataSet set1 = (MyBarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(barEntries);
            ((BarData) barChart.getData()).notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            //如果没有数据 加载相关设置
            MyBarDataSet barDataSet = new MyBarDataSet(barEntries, "");
            barDataSet.setDrawIcons(false);
            barDataSet.setColors(colors);
            barDataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // With "#.0", 3.14 becomes "3.1" and 0.5 becomes ".5", since the integer digit
                    // is optional.
                    DecimalFormat decimalFormat=new DecimalFormat("#.0");
                    String numStr=decimalFormat.format(value);
                    return numStr;
                }
            });
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);
            // BarData.setDrawValues below applies to every set it holds, so values end up drawn
            // despite this false.
            barDataSet.setDrawValues(false);
            BarData barData = new BarData(dataSets);
            barData.setDrawValues(true);
            barData.setValueTextSize(10);
            barData.setValueTextColor(Color.parseColor("#191A1C"));
            barChart.setData(barData);
        }
        // 刷新
        barChart.setFitBars(true);

        barChart.invalidate();
    }

    /*
     * minValue Y轴最小值
     * maxValue Y轴最大值
     * labelCount Y轴标签个数
     */
    public void setYAxis(float maxValue, float minValue, int labelCount) {
        // An inverted range is ignored, leaving the axis unchanged; equal values still pass.
        if (maxValue < minValue) {
            return;
        }
        leftAxis.setAxisMaximum(maxValue);
        leftAxis.setAxisMinimum(minValue);
        // Forcing the count places exactly labelCount evenly spaced positions from min to max; the
        // labels are hidden below, but the grid lines follow those positions.
        leftAxis.setLabelCount(labelCount, true);

        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(false);

        barChart.invalidate();
    }

    /*
     * minValue X轴起始位置
     * maxValue X轴的最大值
     * labelCount X轴标签个数
     */
    public void setXAxis(float maxValue, float minValue, int labelCount) {
        xAxis.setAxisMaximum(maxValue);
        xAxis.setAxisMinimum(minValue);
        xAxis.setLabelCount(labelCount, true);

        barChart.invalidate();
    }
public void setXAxisDay(long maxValue, long minValue, int labelCount) {
    // The maximum is the difference of the two values while the minimum is minValue itself; with
    // max 26 and min 0 the axis spans 0 to 26.
    Long todayPoint = maxValue - minValue;
        xAxis.setAxisMaximum(todayPoint.floatValue());
        xAxis.setAxisMinimum(minValue);

        xAxis.setDrawLabels(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);

    // No limit on zooming in, while the minimum x scale of 1.8 keeps the chart always zoomed so
    // only part of the range shows and the rest is reached by dragging.
    barChart.getViewPortHandler().setMaximumScaleX(Float.MAX_VALUE);
    barChart.getViewPortHandler().setMinimumScaleX(1.8f);
    barChart.getViewPortHandler().setDragOffsetX(-8f);

        // 每两个单位对应一个两小时的时段
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The value is truncated toward zero; only even whole positions 2 through 24 get a
                // label, for example 2 gives "23-1", while 5 or 26 give an empty string.
                long point = Float.valueOf(value).longValue();
                if (point == 2) {
                    return "23-1";
                } else if (point == 4) {
                    return "1-3";
                } else if (point == 6) {
                    return "3-5";
                } else if (point == 8) {
                    return "5-7";
                } else if (point == 10) {
                    return "7-9";
                } else if (point == 12) {
                    return "9-11";
                } else if (point == 14) {
                    return "11-13";
                } else if (point == 16) {
                    return "13-15";
                } else if (point == 18) {
                    return "15-17";
                } else if (point == 20) {
                    return "17-19";
                } else if (point == 22) {
                    return "19-21";
                } else if (point == 24) {
                    return "21-23";
                }
                return "";
            }
        });
        barChart.invalidate();
    }
}
