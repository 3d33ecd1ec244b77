/*
 * Shows one device's heart-rate readings as a line chart for a day, week or month window, and lets
 * the user pick another date. Each tab click or popup confirmation goes through selectDateView. It
 * stores the window in mStartTime/mEndTime, resets the summary views and the chart, and posts a
 * QUERY_RATE_INFO request on EventBus. The reply reaches onResponse on a background thread, which
 * parses the "data" and "af" arrays for drawChart. drawChart counts readings off the main thread
 * and then fills the views and axes on the UI thread, reading mDateType and mStartTime at that
 * moment.
 */
package com.lornelio.qizhi.module.main.state.detail;

import android.graphics.Color;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.databinding.ActivityRateBinding;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

/**
 * 心率折现图
 */
public class RateActivity extends BaseBindingActivity<ActivityRateBinding> {

    /**
     * The tab label now marked selected; selectDateView unselects it before marking the new one,
     * so at most one tab stays highlighted.
     */
    private TextView selectedView;
    private String deviceToken;
    private ChartDatePopup mChartDatePopup;
    /**
     * Window start set by selectDateView; drawChart subtracts it from each reading's time, so X
     * values are millisecond offsets from the window start.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * One of "day", "week" or "month", written only by the tab listeners; the popup confirmation
     * and drawChart switch on it to pick the window width and the X-axis layout.
     */
    private String mDateType = "day";
    /**
     * From the "rateTime" extra; 0 (also the value when the extra is absent) makes the tabs build
     * windows from TimeUtil's no-argument methods, any other value from this timestamp.
     */
    private long mRateTime;

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);

        setTitleName(R.string.title_rate);

        mViewBinding.lineChart.setNoDataText(getString(R.string.no_data));

        deviceToken = getIntent().getStringExtra("deviceToken");
        mRateTime = getIntent().getLongExtra("rateTime", 0);

        // Listeners must be attached before performClick, otherwise the simulated day-tab click
        // would do nothing and no first query would be sent.
        setOnClick();
        mViewBinding.dateTab.llDay.performClick();
    }

    private void setOnClick() {
        mViewBinding.dateTab.llDay.setOnClickListener(v -> {
            mDateType = "day";
            if (mRateTime == 0) {
                // The day window ends exactly DateUtils.DAY_IN_MILLIS (86,400,000 ms) after the
                // start that TimeUtil.getDayBegin returns.
                selectDateView(mViewBinding.dateTab.txtDay, TimeUtil.getDayBegin(), TimeUtil.getDayBegin() + DateUtils.DAY_IN_MILLIS);
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getDayBegin()));
            } else {
                selectDateView(mViewBinding.dateTab.txtDay, TimeUtil.getDayBegin(mRateTime), TimeUtil.getDayBegin(mRateTime) + DateUtils.DAY_IN_MILLIS);
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getDayBegin(mRateTime)));
            }
        });
        mViewBinding.dateTab.llWeek.setOnClickListener(v -> {
            mDateType = "week";
            if (mRateTime == 0) {
                selectDateView(mViewBinding.dateTab.txtWeek, TimeUtil.getBeginDayOfWeek(), TimeUtil.getEndDayOfWeek());
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek()) + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek()));
            } else {
                selectDateView(mViewBinding.dateTab.txtWeek, TimeUtil.getBeginDayOfWeek(mRateTime), TimeUtil.getEndDayOfWeek(mRateTime));
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek(mRateTime)) + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek(mRateTime)));
            }
        });
        mViewBinding.dateTab.llMonth.setOnClickListener(v -> {
            mDateType = "month";
            if (mRateTime == 0) {
                selectDateView(mViewBinding.dateTab.txtMonth, TimeUtil.getBeginDayOfMonth(), TimeUtil.getEndDayOfMonth());
                mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth()));
            } else {
                selectDateView(mViewBinding.dateTab.txtMonth, TimeUtil.getBeginDayOfMonth(mRateTime), TimeUtil.getEndDayOfMonth(mRateTime));
                mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth(mRateTime)));
            }
        });
        mViewBinding.tvDate.setOnClickListener(v -> showDateDialog());
        mViewBinding.llRightArrow.setOnClickListener(v -> showDateDialog());
    }

    private void showDateDialog() {
        // The popup is built once and kept; isDestroyOnDismiss(false) below lets the same instance
        // be shown again on later clicks.
        if (mChartDatePopup == null) {
            mChartDatePopup = new ChartDatePopup(RateActivity.this, new ChartDatePopup.PopupClickListener() {
                @Override
                public void onConfirm(LocalDate date) {
                    // Joda's LocalDate.toDate gives the start of that date in the default time
                    // zone, so a "day" pick spans millis to millis + 86,400,000.
                    Date dt = date.toDate();
                    long millis = dt.getTime();
                    switch (mDateType) {
                        case "day":
                            selectDateView(mViewBinding.dateTab.txtDay, millis, millis + DateUtils.DAY_IN_MILLIS);
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, millis));
                            break;
                        case "week":
                            // The week end is derived from the computed week start, not from the
                            // picked date itself.
                            selectDateView(mViewBinding.dateTab.txtWeek, TimeUtil.getBeginDayOfWeek(dt), TimeUtil.getEndDayOfWeek(TimeUtil.getBeginDayOfWeek(dt)));
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek(dt)) + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek(TimeUtil.getBeginDayOfWeek(dt))));
                            break;
                        case "month":
                            // Month bounds come from the year and the 1-based month of the picked
                            // LocalDate.
                            selectDateView(mViewBinding.dateTab.txtMonth, TimeUtil.getBeginDayOfMonth(date.getYear(), date.getMonthOfYear()), TimeUtil.getEndDayOfMonth(date.getYear(), date.getMonthOfYear()));
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth(date.getYear(), date.getMonthOfYear())));
                            break;
                    }
                }
            });
        }
        new XPopup.Builder(mActivity)
                .hasShadowBg(true).hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .isDestroyOnDismiss(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(mChartDatePopup).show();
    }

    /**
     * Makes txtView the only selected tab and stores the window. It blanks all six summary views
     * to "--" so values from the previous window never sit beside a new query. It then clears the
     * chart and posts the query.
     */
    private void selectDateView(TextView txtView, long startTime, long endTime) {
        LogUtils.i("startTime " + startTime);
        LogUtils.i("endTime " + endTime);
        mStartTime = startTime;
        mEndTime = endTime;
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = txtView;
        selectedView.setSelected(true);
        mViewBinding.tvBadTimes.setText("--");
        mViewBinding.tvGoodTimes.setText("--");
        mViewBinding.tvHighValue.setText("--");
        mViewBinding.tvLowValue.setText("--");
        mViewBinding.tvAfGoodTimes.setText("--");
        mViewBinding.tvAfBadTimes.setText("--");

        mViewBinding.lineChart.clear();
        // drawChart adds a new 60–100 band on every draw, so old limit lines are removed here to
        // keep them from stacking.
        mViewBinding.lineChart.getAxisLeft().removeAllLimitLines();

        SimpleRequest request = new SimpleRequest(AppClientCommand.QUERY_RATE_INFO);
        request.addParam("deviceToken", deviceToken);
        request.addParam("startTime", "" + startTime);
        request.addParam("endTime", "" + endTime);
        // The reply is handled in onResponse, which matches it by its command.
        EventBus.getDefault().post(request);
    }

    /**
     * Runs on an EventBus background thread. Commands other than QUERY_RATE_INFO are ignored. A
     * failed result only shows a toast, and the summary views keep their "--".
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(final SimpleResponse response) {
        // Warning: in background thread.
        final AppClientCommand command = response.getCommand();
        final ResultStatus result = response.getResult();
        switch (command) {
            case QUERY_RATE_INFO:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    break;
                }
                String data = response.map.get("data");
                String af = response.map.get("af");
                // Both "data" and "af" must be present; if either is missing nothing is drawn and
                // the placeholders remain.
                if (data != null && af != null) {
                    JSONArray dataList = JSONObject.parseArray(data);
                    JSONArray afList = JSONObject.parseArray(af);
                    drawChart(dataList, afList);
                }
                break;
        }
    }

    /**
     * Called from the background thread. All counting happens here, and only the final view and
     * chart updates are posted to the UI thread. It returns early on an empty list or when no
     * reading passes the 30 threshold.
     */
    public void drawChart(final JSONArray dataList, final JSONArray afList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        final ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        final ArrayList<Entry> entries = new ArrayList<>();
        LineDataSet dataSet = new LineDataSet(entries, getString(R.string.rate_line_label));
        dataSets.add(dataSet);

        final String badTimesStr, goodTimesStr;
        // min starts at 200 and max at 0, so the first kept reading replaces max and also replaces
        // min unless it is above 200.
        int badTimes = 0, goodTimes = 0, minRateStr = 200, maxRateStr = 0;
        int dataNum = dataList.size();
        for (int i = 1; i <= dataNum; i++) {
            JSONObject data = dataList.getJSONObject(i - 1);
            int d = data.getIntValue("count");
            long time = data.getLongValue("time");
            // Readings below 30 are left off the chart and out of every count. Among kept ones,
            // 60–100 inclusive counts as good, anything else as bad. E.g. counts 25, 72, 110 give
            // two points, good 1, bad 1, max 110, min 72.
            if (d >= 30) {
                Entry entry = new Entry((time - mStartTime), d);
                // The absolute reading time is kept on the entry, while the X coordinate is
                // relative to the window start.
                entry.setData(time);
                entries.add(entry);

                if (d >= 60 && d <= 100) {
                    goodTimes++;
                } else {
                    badTimes++;
                }
                maxRateStr = Math.max(maxRateStr, d);
                minRateStr = Math.min(minRateStr, d);
            }
        }
        // If every reading was under 30, nothing is drawn and the "--" placeholders stay.
        if (entries.size() == 0) {
            return;
        }
        badTimesStr = String.valueOf(badTimes);
        goodTimesStr = String.valueOf(goodTimes);

        int afgoodTimesValue = 0, afbadTimesValue = 0;
        if (afList != null && afList.size() > 0) {
            int size = afList.size();
            for (int i = 0; i < size; i++) {
                JSONObject data = afList.getJSONObject(i);
                // fastjson's getIntValue returns 0 for a missing key, so a record without "AF"
                // counts as good; any nonzero value counts as bad.
                int d = data.getIntValue("AF");
                if (d == 0) {
                    afgoodTimesValue++;
                } else {
                    afbadTimesValue++;
                }
            }
        }

        // Final copies so the anonymous Runnable can capture the computed values.
        final int m = maxRateStr, n = minRateStr, afBadTimes = afbadTimesValue, afGoodTimes = afgoodTimesValue;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mViewBinding.tvBadTimes.setText(badTimesStr);
                mViewBinding.tvGoodTimes.setText(goodTimesStr);
                mViewBinding.tvLowValue.setText("" + n);
                mViewBinding.tvHighValue.setText("" + m);

                // The AF views are written only when at least one AF record arrived, otherwise
                // they keep "--".
                if (afGoodTimes != 0 || afBadTimes != 0) {
                    mViewBinding.tvAfGoodTimes.setText("" + afGoodTimes);
                    mViewBinding.tvAfBadTimes.setText("" + afBadTimes);
                }

                LineChartManager lineChartManager = new LineChartManager(mActivity, mViewBinding.lineChart);
                // The Y-axis top follows the maximum with 30 of headroom, capped at 210. E.g. max
                // 110 gives 140, while max 185 gives 210. The axis bottom is 30, matching the
                // reading cutoff.
                float top = 210;
                if (m < 180) {
                    top = m + 30;
                }
                lineChartManager.setYAxis(top, 30, 6);
                // The shaded band spans 60 to 100, the same range drawChart counts as good.
                lineChartManager.setLimitLineDisableDashed(60, 100, Color.parseColor("#1033D246"));
                mViewBinding.lineChart.setSafeZoneColor(Color.parseColor("#1033D246"));

                Spo2MarkerView mv = new Spo2MarkerView(RateActivity.this, R.layout.spo2_marker_view, getString(R.string.times_per_min));
                mViewBinding.lineChart.setMarker(mv);

                //显示的时候是按照多少条折线来显示
                lineChartManager.showLineChart(dataSets, new Integer[]{Color.parseColor("#F57618")});
                lineChartManager.setYAxis(top, 30, 6);
                // mDateType is read when this runs, not when the request was sent, and each X-axis
                // setter receives the end time before the start time.
                switch (mDateType) {
                    case "day":
                        lineChartManager.setXAxisDay(mEndTime, mStartTime, 5);
                        break;
                    case "week":
                        lineChartManager.setXAxisWeek(mEndTime, mStartTime, 7);
                        break;
                    case "month":
                        lineChartManager.setXAxisMonth(mEndTime, mStartTime, 7);
                        break;
                }
            }
        });
    }
}
