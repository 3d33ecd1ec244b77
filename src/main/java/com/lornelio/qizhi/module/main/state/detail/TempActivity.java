/*
 * Shows one device's temperature readings as a line chart over a chosen day, week or month. A tab
 * click or a date picked in the popup works out a start and end time in epoch milliseconds and
 * stores them with the period type. It then clears the counts and chart and posts a
 * QUERY_TEMP_INFO request on the EventBus. The matching SimpleResponse arrives on a background
 * thread, and its "data" JSON array becomes chart entries plus in-range and out-of-range counts,
 * which are shown on the UI thread. mStartTime, mEndTime and mDateType are shared between the
 * request and drawing steps, so a chart is laid out with whichever range was selected last.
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
import com.lornelio.qizhi.databinding.ActivityTempBinding;
import com.lornelio.qizhi.module.main.state.detail.mark.LineChartManager;
import com.lornelio.qizhi.module.main.state.detail.mark.TempMarkerView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

public class TempActivity extends BaseBindingActivity<ActivityTempBinding> {

    /**
     * Taken from the launching intent and sent with every query.
     */
    private String deviceToken;

    /**
     * One of "day", "week" or "month". It decides how a picked date becomes a range and which
     * x-axis layout drawChart uses.
     */
    private String mDateType = "day";

    /**
     * Tab label now marked selected, kept so the previous one can be deselected.
     */
    private TextView selectedView;

    /**
     * Start of the last requested range in epoch ms. drawChart measures each point's x value from
     * it.
     */
    private long mStartTime;

    /**
     * End of the last requested range in epoch ms, passed to the x-axis setup.
     */
    private long mEndTime;


    /**
     * Built lazily on first use and reused, since the popup is shown with
     * isDestroyOnDismiss(false).
     */
    private ChartDatePopup mChartDatePopup;

    /**
     * Reference time from the "tempTime" extra. Zero, which is also the default when the extra is
     * absent, means ranges are built around the current time.
     */
    private long mTempTime;

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.title_temp);
        mViewBinding.lineChart.setNoDataText(getString(R.string.no_data));
        deviceToken = getIntent().getStringExtra("deviceToken");
        mTempTime =  getIntent().getLongExtra("tempTime", 0);
        setOnClick();

        // The simulated click runs the day listener, so the first query is issued for the day
        // range. setOnClick must run first or this click does nothing.
        mViewBinding.dateTab.llDay.performClick();
    }

    private void setOnClick() {

        mViewBinding.dateTab.llDay.setOnClickListener(v -> {
            mDateType = "day";
            if (mTempTime == 0) {
                // A day range spans 24 * 60 * 60 * 1000 = 86,400,000 ms, so a begin of B gives an
                // end of B + 86,400,000.
                selectDateView(mViewBinding.dateTab.txtDay, TimeUtil.getDayBegin(), TimeUtil.getDayBegin() + 24 * 60 * 60 * 1000);
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getDayBegin()));
            } else {
                selectDateView(mViewBinding.dateTab.txtDay, TimeUtil.getDayBegin(mTempTime), TimeUtil.getDayBegin(mTempTime) + 24 * 60 * 60 * 1000);
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getDayBegin(mTempTime)));
            }
        });

        mViewBinding.dateTab.llWeek.setOnClickListener(v -> {
            mDateType = "week";
            if (mTempTime == 0) {
                // Week bounds come from TimeUtil, and the label shows both ends joined by " - ".
                selectDateView(mViewBinding.dateTab.txtWeek, TimeUtil.getBeginDayOfWeek(), TimeUtil.getEndDayOfWeek());
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek()) + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek()));
            } else {
                selectDateView(mViewBinding.dateTab.txtWeek, TimeUtil.getBeginDayOfWeek(mTempTime), TimeUtil.getEndDayOfWeek(mTempTime));
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek(mTempTime))  + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek(mTempTime)));
            }
        });

        mViewBinding.dateTab.llMonth.setOnClickListener(v -> {
            mDateType = "month";

            if (mTempTime == 0) {
                // The month label shows only year and month, formatted from the month's first day.
                selectDateView(mViewBinding.dateTab.txtMonth, TimeUtil.getBeginDayOfMonth(), TimeUtil.getEndDayOfMonth());
                mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth()));
            } else {
                selectDateView(mViewBinding.dateTab.txtMonth, TimeUtil.getBeginDayOfMonth(mTempTime), TimeUtil.getEndDayOfMonth(mTempTime));
                mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth(mTempTime)));
            }
        });

        // The date label and the arrow both open the same picker.
        mViewBinding.tvDate.setOnClickListener(v -> {
            showDateDialog();
        });

        mViewBinding.llRightArrow.setOnClickListener(v -> {
            showDateDialog();
        });
    }

    private void showDateDialog() {
        if (mChartDatePopup == null) {
            mChartDatePopup = new ChartDatePopup(this, new ChartDatePopup.PopupClickListener() {
                @Override
                public void onConfirm(LocalDate localDate) {
                    // Joda's LocalDate.toDate() gives the start of the picked day in the default
                    // time zone, so "day" ranges begin at that midnight.
                    Date date = localDate.toDate();
                    long time = date.getTime();
                    // There is no default branch, so an unknown type leaves the range and label
                    // unchanged.
                    switch (mDateType) {
                        case "day":
                            selectDateView(mViewBinding.dateTab.txtDay, time, time + 24 * 60 * 60 * 1000);
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, time));
                            break;
                        case "week":
                            // The week end is derived from the week's first day, not from the
                            // picked date.
                            selectDateView(mViewBinding.dateTab.txtWeek, TimeUtil.getBeginDayOfWeek(date), TimeUtil.getEndDayOfWeek(TimeUtil.getBeginDayOfWeek(date)));
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek(date))  + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek(TimeUtil.getBeginDayOfWeek(date))));
                            break;
                        case "month":
                            // Only year and month are used, so any day picked within a month
                            // yields the same range.
                            selectDateView(mViewBinding.dateTab.txtMonth, TimeUtil.getBeginDayOfMonth(localDate.getYear(), localDate.getMonthOfYear()), TimeUtil.getEndDayOfMonth(localDate.getYear(), localDate.getMonthOfYear()));
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth(localDate.getYear(), localDate.getMonthOfYear())));
                            break;
                    }
                }
            });
        }

        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .isDestroyOnDismiss(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(mChartDatePopup)
                .show();
    }

    /**
     * Records the range, moves the selection highlight and resets both counts to "--". It also
     * clears the chart and its limit lines so old data is not shown while the reply is pending.
     * Times go out as decimal strings.
     */
    private void selectDateView(TextView textView, long startTime, long endTime) {
        LogUtils.i("startTime " + startTime);
        LogUtils.i("endTime " + endTime);

        mStartTime = startTime;
        mEndTime = endTime;

        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = textView;
        selectedView.setSelected(true);

        mViewBinding.tvBadTimes.setText("--");
        mViewBinding.tvGoodTimes.setText("--");

        mViewBinding.lineChart.clear();
        mViewBinding.lineChart.getAxisLeft().removeAllLimitLines();
        SimpleRequest request = new SimpleRequest(AppClientCommand.QUERY_TEMP_INFO);
        request.addParam("deviceToken", deviceToken);
        request.addParam("startTime", "" + startTime);
        request.addParam("endTime", "" + endTime);

        // The reply comes back through onResponse as a SimpleResponse carrying the same command.
        EventBus.getDefault().post(request);
    }


    /**
     * BACKGROUND mode runs this off the main thread, so drawChart hands its view updates to
     * runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) {
        AppClientCommand cmd = response.getCommand();
        ResultStatus resultStatus = response.getResult();

        // Responses for other commands fall through and are ignored.
        switch (cmd) {
            case QUERY_TEMP_INFO:
                if (!resultStatus.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }

                String data = response.map.get("data");
                // Without a "data" value the chart stays cleared and the counts stay "--".
                if (data == null) {
                    return;
                }

                JSONArray array = JSON.parseArray(data);
                drawChart(array);

                break;
        }
    }

    /**
     * Turns the readings into one orange line data set, counts in-range and out-of-range readings,
     * and then draws on the UI thread. A null or empty array returns before any view is touched.
     */
    public void drawChart(JSONArray dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        ArrayList<Entry> values1 = new ArrayList<>();
        LineDataSet lineDataSet = new LineDataSet(values1, getString(R.string.temp_line_label));

        dataSets.add(lineDataSet);

        int count = dataList.size();
        int badCount = 0;
        int goodCount = 0;

        // Runs i from 1 to count and reads index i - 1, so each element from 0 to count - 1 is
        // visited once.
        for (int i = 1; i <= count; i++) {
            JSONObject entry = dataList.getJSONObject(i - 1);

            float value = entry.getFloat("value");
            long time = entry.getLongValue("time");

            // readings below 30 are not plotted
            if (value < 30) {
                continue;
            }

            // The x value is the offset from the range start. A reading at mStartTime + 3,600,000
            // is plotted at x = 3,600,000, and setData keeps the absolute time with the entry.
            long millier = time - mStartTime;
            Entry entry1 = new Entry(millier, value);
            entry1.setData(time);
            values1.add(entry1);
            // 35.3 - 37.1 counts as normal
            if (value >= 35.3 && value <= 37.1) {
                goodCount++;
            } else {
                badCount++;
            }
        }

        // If every reading was skipped, no entries remain, so nothing is drawn and the counts stay
        // "--".
        if (values1.size() == 0) {
            return;
        }

        // The counts are captured as effectively final strings so the Runnable can use them.
        String finalBadCount = String.valueOf(badCount);
        String finalGoodCount = String.valueOf(goodCount);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mViewBinding.tvBadTimes.setText(finalBadCount);
                mViewBinding.tvGoodTimes.setText(finalGoodCount);

                // A new LineChartManager wraps the same chart view on each draw, and the chart was
                // cleared in selectDateView beforehand.
                LineChartManager manager = new LineChartManager(mActivity, mViewBinding.lineChart);
                manager.setYAxis(42, 32, 6);
                // Marks the same 35.3 to 37.1 band that the loop counts as good.
                manager.setLimitLineDisableDashed(35.3f, 37.1f, Color.parseColor("#1033D246"));
                mViewBinding.lineChart.setSafeZoneColor(Color.parseColor("#1033D246"));
                mViewBinding.lineChart.setMarker(new TempMarkerView(TempActivity.this, R.layout.spo2_marker_view, "℃"));
                manager.showLineChart(dataSets, new Integer[]{
                        Color.parseColor("#F57618")
                });

                manager.setYAxis(42, 32, 6);

                // The x-axis layout follows mDateType and the stored range at the moment this runs
                // on the UI thread.
                switch (mDateType) {
                    case "day":
                        manager.setXAxisDay(mEndTime, mStartTime, 5);
                        break;
                    case "week":
                        manager.setXAxisWeek(mEndTime, mStartTime, 7);
                        break;
                    case "month":
                        manager.setXAxisMonth(mEndTime, mStartTime, 7);
                        break;
                }
            }
        });
    }

}
