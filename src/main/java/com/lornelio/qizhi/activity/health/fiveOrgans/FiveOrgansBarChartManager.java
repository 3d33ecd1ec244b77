/*
 * Wraps an MPAndroidChart BarChart so callers can style it, load one bar data set and adjust the
 * axes. The constructor keeps the left and X axis objects that every later method changes, and it
 * turns the right axis off. showBarChart reapplies all styling on each call, then either updates
 * the first existing data set in place or builds a new one. setYAxis, setXAxis and setXAxisDay
 * each set an axis range and redraw. setXAxisDay also labels the X axis with two-hour ranges.
 */
package com.lornelio.qizhi.activity.health.fiveOrgans;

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

import java.util.ArrayList;

/**
 * 柱状图管理类
 */
public class FiveOrgansBarChartManager {

    private BarChart barChart;
    private YAxis leftAxis;
    private XAxis xAxis;
    private Context mContext;

    public FiveOrgansBarChartManager(Context context, BarChart barChart) {
        mContext = context;
        this.barChart = barChart;
        leftAxis = barChart.getAxisLeft();
        xAxis = barChart.getXAxis();
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Runs again on every showBarChart call, so any style or left-axis minimum changed elsewhere
     * between calls is reset here.
     */
    private void initBarChart() {
        /***图表设置***/

        //是否绘制网格背景
        barChart.setDrawGridBackground(false);
        barChart.setNoDataText(mContext.getString(R.string.no_data));
        //是否显示边框
        barChart.setDrawBorders(false);

         barChart.setDescription(null);//设置描述为null
        barChart.setScaleYEnabled(false); //取消Y轴缩放

        // Because initBarChart is called on each data load, this one-second horizontal animation
        // replays on every refresh.
        barChart.animateX(1000);
        barChart.setExtraBottomOffset(10);//延长图列和最下面的文字的距离

        Legend legend = barChart.getLegend();
        //自定义图例
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(11f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setFormSize(10.0f);

        //设置图例与内容之间的距离
        legend.setFormToTextSpace(7f);
        legend.setXEntrySpace(30f);

        // The legend settings above only take effect if this line is changed to enable the legend.
        legend.setEnabled(false);      //不显示图例

        //x轴设置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 线的颜色
        xAxis.setAxisLineColor(Color.parseColor("#cccccc"));


        //y轴，左边的y轴
        leftAxis.setAxisMinimum(0f); // 最小值从0开始
        // 线条的颜色
        leftAxis.setAxisLineColor(Color.parseColor("#cccccc"));
        leftAxis.setGridColor((Color.parseColor("#cccccc")));  //横线条的颜色

    }

    public void showBarChart(ArrayList<BarEntry> yAxisValues, ArrayList<Integer> color) {
        initBarChart();

        // Reuses the chart's existing data when it has at least one set, which avoids rebuilding
        // BarData on refresh.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            // The cast needs the first set to be a MyBarDataSet, as built in the else branch
            // below.
            MyBarDataSet barDataSet = (MyBarDataSet) barChart.getData().getDataSetByIndex(0);
            // Only the values are replaced on this path. The color list passed in is ignored, and
            // the bars keep the colors set when the data set was first created.
            barDataSet.setValues(yAxisValues);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            //创建BarDataSet对象
            MyBarDataSet barDataSet = new MyBarDataSet(yAxisValues, "");

            barDataSet.setDrawIcons(false);
            barDataSet.setColors(color);

            ArrayList<IBarDataSet> iBarDataSets = new ArrayList<>();
            iBarDataSets.add(barDataSet);

            // Value text is turned off on the set. barData.setDrawValues below applies to every
            // set in the data and turns it back on.
            barDataSet.setDrawValues(false);

            BarData barData = new BarData(iBarDataSets);  //负责管理数据,所以需要数据集合
            barData.setDrawValues(true);  //是否在柱状图上显示数字
            barData.setValueTextSize(10f);
            barData.setValueTextColor(Color.parseColor("#191A1C"));

            barChart.setData(barData); //给图标赋值
        }

        // Pads the X range by half a bar width at each end so the first and last bars are not
        // clipped.
        barChart.setFitBars(true);//设置柱状图两边的空格

        barChart.invalidate();  //刷新图表


    }

    public void setYAxis(float max, float min, int labelCount) {

        // When max is below min, the axis is left unchanged. Equal values are accepted.
        if (max < min) {

            return;
        }
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        // Forcing the count spaces the lines evenly from min to max. For example, 0 to 100 with 5
        // gives lines at 0, 25, 50, 75 and 100.
        leftAxis.setLabelCount(labelCount, true);

        leftAxis.setDrawLabels(false);		//是否绘制轴线上的数字
        leftAxis.setDrawAxisLine(false);    //是否绘制坐标轴那条线
        leftAxis.setDrawGridLines(true);  //是否绘制网格线
        leftAxis.setDrawZeroLine(false);   //是否绘制0点的线，会覆盖

        barChart.invalidate();
    }

    /**
     * 设置X轴的值
     */
    public void setXAxis(float max, float min, int labelCount) {

        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        xAxis.setLabelCount(labelCount, true);
        barChart.invalidate();
    }

    public void setXAxisDay(long max,long min,int labelCount){

        // The maximum is the difference max − min, while the minimum is min itself. For example,
        // max 26 and min 2 give an axis from 2 to 24.
        xAxis.setAxisMaximum(Long.valueOf(max - min).floatValue());
        xAxis.setAxisMinimum(min);

        xAxis.setDrawLabels(true);		//是否绘制轴线上的数字
        xAxis.setDrawAxisLine(true);    //是否绘制坐标轴那条线
        xAxis.setDrawGridLines(false);  //是否绘制网格线
        // Allows unlimited horizontal zoom. The minimum zoom of 1.8 keeps the chart zoomed in, so
        // the user must drag to see the whole day.
        barChart.getViewPortHandler().setMaximumScaleX(Float.MAX_VALUE);//设置无限缩放x
        barChart.getViewPortHandler().setMinimumScaleX(1.8f);//设置x轴最小缩放
        barChart.getViewPortHandler().setDragOffsetX(-8);//向右移动
        // 按时辰（每两小时）显示x轴标签
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncation means 2.9 becomes 2 and is labeled "23-1". Odd values and values
                // outside 2 to 24 get an empty label.
                long index = Float.valueOf(value).longValue();
                if (index==2){
                    return "23-1";
                }else if(index==4){
                    return "1-3";
                }else if(index==6){
                    return "3-5";
                }else if(index==8){
                    return "5-7";
                }else if(index==10){
                    return "7-9";
                }else if(index==12){
                    return "9-11";
                }else if(index==14){
                    return "11-13";
                }else if(index==16){
                    return "13-15";
                }else if(index==18){
                    return "15-17";
                }else if(index==20){
                    return "17-19";
                }else if(index==22){
                    return "19-21";
                }else if(index==24){
                    return "21-23";
                }else {
                    return "";
                }

            }
        });

        barChart.invalidate();
    }

}
