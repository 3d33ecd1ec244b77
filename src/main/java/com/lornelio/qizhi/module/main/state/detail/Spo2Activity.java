/*
 * Shows one device's blood-oxygen readings as a line chart over a day, week or month range, along
 * with counts of readings inside and outside 95–100. A tab click or a date picked in the popup
 * calls selectDateView. That method stores the range in mStartTime and mEndTime, resets the
 * counters and chart, and posts a QUERY_SPO2_INFO request on EventBus. The reply reaches
 * onResponse on a background thread and is parsed into a JSON array for drawChart, which builds
 * the entries there and then updates the views through runOnUiThread. mDateType is set by the tab
 * listeners and chooses the x-axis layout, so it must match the range last requested.
 */
package com.lornelio.qizhi.module.main.state.detail;

import android.graphics.Color;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.databinding.ActivitySpo2Binding;
import com.lornelio.qizhi.module.main.state.detail.mark.LineChartManager;
import com.lornelio.qizhi.module.main.state.detail.mark.Spo2MarkerView;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.ChartDatePopup;
import com.lornelio.qizhi.util.TimeUtil;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

/**
 * @desc: 血氧
 */
public class Spo2Activity extends BaseBindingActivity<ActivitySpo2Binding> {

    /**
     * Holds "day", "week" or "month". The popup's confirm handler and drawChart both switch on it,
     * so any new value needs a case in both.
     */
    private String mDateType = "day";
    private String deviceToken;
    private TextView selectedView;
    /**
     * Comes from the intent extra "spo2Time". A value of 0 means none was given, and the tab
     * listeners then call the no-argument TimeUtil helpers instead of the ones taking this time.
     */
    private long mSpo2Time;
    /**
     * Built once on first use and reused, since the popup is shown with isDestroyOnDismiss(false).
     */
    private ChartDatePopup mChartDatePopup;
    /**
     * Start of the last requested range. drawChart subtracts it from each reading's time, so chart
     * x values are millisecond offsets from this point.
     */
    private long mStartTime;
    private long mEndTime;

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        // 动态设置包含的xml文件的背景色
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.title_spo2);
        mViewBinding.lineChart.setNoDataText(getString(R.string.no_data));
        deviceToken = this.getIntent().getStringExtra("deviceToken");
        mSpo2Time = this.getIntent().getLongExtra("spo2Time", 0L);
        setOnClick();
        // Fires the day listener to issue the first query, so it must run after setOnClick has
        // attached the listeners.
        mViewBinding.dateTab.llDay.performClick();
    }

    private void setOnClick() {
        mViewBinding.dateTab.llDay.setOnClickListener(v -> {
            mDateType = "day";
            // The day range is the begin-of-day value plus 24*60*60*1000 = 86,400,000 ms, so the
            // end is the next day's start.
            if (mSpo2Time == 0){
                // 显示当天 - 年月日
                selectDateView(mViewBinding.dateTab.txtDay, TimeUtil.getDayBegin(), TimeUtil.getDayBegin() + 24 * 60 * 60 * 1000);
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getDayBegin()));
            } else{
                selectDateView(mViewBinding.dateTab.txtDay, TimeUtil.getDayBegin(mSpo2Time), TimeUtil.getDayBegin(mSpo2Time) + 24 * 60 * 60 * 1000);
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getDayBegin(mSpo2Time)));
            }
        });

        mViewBinding.dateTab.llWeek.setOnClickListener(v -> {
            mDateType = "week";
            if (mSpo2Time == 0L){
                selectDateView(mViewBinding.dateTab.txtWeek, TimeUtil.getBeginDayOfWeek(), TimeUtil.getEndDayOfWeek());
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek()) + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek()));
            } else{
                selectDateView(mViewBinding.dateTab.txtWeek, TimeUtil.getBeginDayOfWeek(mSpo2Time), TimeUtil.getEndDayOfWeek(mSpo2Time));
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek(mSpo2Time)) + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek(mSpo2Time)));
            }
        });

        mViewBinding.dateTab.llMonth.setOnClickListener(v -> {
            mDateType = "month";
            if (mSpo2Time == 0L){
                selectDateView(mViewBinding.dateTab.txtMonth, TimeUtil.getBeginDayOfMonth(), TimeUtil.getEndDayOfMonth());
                mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth()));
            } else{
                selectDateView(mViewBinding.dateTab.txtMonth, TimeUtil.getBeginDayOfMonth(mSpo2Time), TimeUtil.getEndDayOfMonth(mSpo2Time));
                mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth(mSpo2Time)));
            }

        });

        // The date text and the right arrow both open the same picker.
        mViewBinding.tvDate.setOnClickListener(v -> showDateDialog());

        mViewBinding.llRightArrow.setOnClickListener(v -> showDateDialog());
    }

    private void showDateDialog(){
        if (mChartDatePopup == null) {
            mChartDatePopup = new ChartDatePopup(this, new ChartDatePopup.PopupClickListener() {
                @Override
                public void onConfirm(LocalDate localDate) {
                    Date mDate = localDate.toDate();
                    long time = mDate.getTime();
                    switch (mDateType) {
                        case "day":
                            // 显示当天 - 年月日
                            selectDateView(mViewBinding.dateTab.txtDay, time, time + 24 * 60 * 60 * 1000);
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, time));
                            break;
                        case "week":
                            // 显示当前的周 - 年月日 - 年月日
                            selectDateView(mViewBinding.dateTab.txtWeek, TimeUtil.getBeginDayOfWeek(mDate), TimeUtil.getEndDayOfWeek(TimeUtil.getBeginDayOfWeek(mDate)));
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek(mDate)) + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek(TimeUtil.getBeginDayOfWeek(mDate))));
                            break;
                        case "month":
                            // The month is located by year and Joda's 1-based month of year.
                            selectDateView(mViewBinding.dateTab.txtMonth, TimeUtil.getBeginDayOfMonth(localDate.getYear(), localDate.getMonthOfYear()), TimeUtil.getEndDayOfMonth(localDate.getYear(), localDate.getMonthOfYear()));
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth(localDate.getYear(), localDate.getMonthOfYear())));
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // A new builder is made on each show, but it wraps the same reused popup instance.
        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                //设置弹窗显示的位置
                .popupPosition(PopupPosition.Bottom)
                .isDestroyOnDismiss(false)
                //按返回键是否关闭弹窗
                .dismissOnBackPressed(true)
                //点击外部是否关闭弹窗
                .dismissOnTouchOutside(true)
                .asCustom(mChartDatePopup)
                .show();
    }

    /**
     * Central step for every range change. It records the range for drawChart, moves the selected
     * state to the given tab, clears old results and sends the query.
     */
    private void selectDateView(TextView textView, long startTime, long endTime) {
        LogUtils.i("startTime " + startTime);
        LogUtils.i("endTime " + endTime);
        mStartTime = startTime;
        mEndTime = endTime;
        // Clearing the previous tab first keeps exactly one tab marked selected.
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = textView;
        selectedView.setSelected(true);

        // The placeholders stay in place if the reply fails, is empty, or has no usable reading,
        // because drawChart returns before touching them in those cases.
        mViewBinding.tvGoodTimes.setText("--");
        mViewBinding.tvBadTimes.setText("--");
        mViewBinding.lineChart.clear();
        mViewBinding.lineChart.getAxisLeft().removeAllLimitLines();

        SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.QUERY_SPO2_INFO);
        simpleRequest.addParam("deviceToken", deviceToken);
        // Times are sent as decimal strings of epoch milliseconds.
        simpleRequest.addParam("startTime", startTime + "");
        simpleRequest.addParam("endTime", endTime + "");
        EventBus.getDefault().post(simpleRequest);
    }

    /**
     * Replies to other commands fall through the default case and are ignored. A null "data" entry
     * leaves the cleared chart and "--" counters as they are.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case QUERY_SPO2_INFO:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }
                String data = response.map.get("data");
                if (data == null) {
                    return;
                }
                JSONArray parseArray = JSON.parseArray(data);
                drawChart(parseArray);
                break;
            default:
                break;
        }
    }

    public void drawChart(JSONArray jsonArray) {
        // An empty array returns early, so the chart keeps the no-data text set in initialize.
        if (jsonArray == null || jsonArray.size() == 0) {
            return;
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        List<Entry> yValues = new ArrayList<>();
        dataSets.add(new LineDataSet(yValues, getString(R.string.spo2_line_label)));

        int size = jsonArray.size();
        int badTimes = 0;
        int goodTimes = 0;
        // The index runs from 1 to size and reads element i - 1, so each element is visited once.
        for (int i = 1; i <= size; i++) {
            JSONObject entry = jsonArray.getJSONObject(i - 1);
            int spo2 = entry.getIntValue("SPO2");
            long time = entry.getLongValue("time");
            // Readings under 30 are dropped: they are neither plotted nor counted. For example, a
            // reading of 0 or 25 leaves both counters unchanged.
            if (spo2 < 30) {
                continue;
            }
            // For example, a reading taken one hour after mStartTime plots at x = 3,600,000. The
            // absolute time is kept as the entry's data.
            Entry mEntry = new Entry((time - mStartTime), spo2);
            mEntry.setData(time);
            yValues.add(mEntry);
            // Only 95 to 100 inclusive counts as good. So 94 counts as bad, and so would 101.
            if (spo2 >= 95 && spo2 <= 100) {
                goodTimes ++;
            } else {
                badTimes ++;
            }
        }
        // If every reading was filtered out, nothing is drawn and the counters stay "--".
        if (yValues.size() == 0){
            return;
        }
        // The counters change inside the loop, so they cannot be captured by the Runnable. They
        // are copied into these final strings first.
        String badTimesStr = String.valueOf(badTimes);
        String goodTimesStr = String.valueOf(goodTimes);
        // drawChart runs on the EventBus background thread, so all view changes are posted to the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mViewBinding.tvGoodTimes.setText(goodTimesStr);
                mViewBinding.tvBadTimes.setText(badTimesStr);
                LineChartManager lineChartManager = new LineChartManager(mActivity, mViewBinding.lineChart);
                lineChartManager.setYAxis(101, 90, 6);
                // The shaded limit band covers 95 to 100, the same span the loop counts as good.
                lineChartManager.setLimitLineDisableDashed(95, 100, Color.parseColor("#1033D246"));
                mViewBinding.lineChart.setSafeZoneColor(Color.parseColor("#1033D246"));
                mViewBinding.lineChart.setMarker(new Spo2MarkerView(Spo2Activity.this, R.layout.spo2_marker_view, "%"));
                lineChartManager.showLineChart(dataSets, new Integer[]{Color.parseColor("#F57618")});

                lineChartManager.setYAxis(101, 90, 6);

                // X轴的范围 mStartTime ~~ mEndTime
                switch (mDateType) {
                    case "day":
                        // The end time is passed before the start time here. The last argument
                        // differs by range: 5 for day, 7 for week and month.
                        lineChartManager.setXAxisDay(mEndTime, mStartTime, 5);
                        break;
                    case "week":
                        lineChartManager.setXAxisWeek(mEndTime, mStartTime, 7);
                    break;
                    case "month":
                        lineChartManager.setXAxisMonth(mEndTime, mStartTime, 7);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
