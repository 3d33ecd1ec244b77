/*
 * Shows blood-pressure readings for one device over a chosen day, week or month, as a two-line
 * chart with summary figures. A tab click or a date picked in the bottom popup computes a
 * start/end range and hands it to selectDateView. That method stores the range, resets the views
 * and posts a QUERY_BLOOD_INFO request on the EventBus. The reply reaches onResponse on a
 * background thread, where drawChart filters and totals the readings before switching to the UI
 * thread to fill the views and set up the chart. mDateType, shared by the tabs, the popup and
 * drawChart, decides which range and x-axis layout apply.
 */
package com.lornelio.qizhi.module.main.state.detail;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.databinding.ActivityBpBinding;
import com.lornelio.qizhi.module.main.state.detail.mark.BpMarkerView;
import com.lornelio.qizhi.module.main.state.detail.mark.LineChartManager;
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

public class BPActivity extends BaseBindingActivity<ActivityBpBinding> {

    /**
     * Read once from the launching intent and sent as the deviceToken parameter of every query.
     */
    private String deviceToken;
    // 血压选中的时间
    private long mBpTime;
    /**
     * Start of the range currently shown. drawChart subtracts it from each reading's fromTime to
     * get x values and passes it to the x-axis setters.
     */
    private long mStartTime;
    /**
     * End of the range currently shown. For the day tab it is the start plus 24*60*60*1000 =
     * 86,400,000 ms.
     */
    private long mEndTime;
    /**
     * One of "day", "week" or "month", set by the tab listeners. The popup reads it and so does
     * drawChart, so a picked date is read under whichever tab was clicked last.
     */
    private String mDateType = "day";
    /**
     * The tab label now marked selected, kept so the next selection can clear it; it is null only
     * before the first selection.
     */
    private TextView selectedView;

    /**
     * Created on first use and reused on later openings.
     */
    private ChartDatePopup mChartDatePopup;

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.title_bp);
        mViewBinding.lineChart.setNoDataText(getString(R.string.no_data));

        deviceToken = getIntent().getStringExtra("deviceToken");
        // 0 is the default when no bpTime extra is passed, and the tab listeners treat 0 as "use
        // the current date".
        mBpTime = getIntent().getLongExtra("bpTime", 0);

        setOnClick();
        // Simulates a tap on the day tab so the first query runs with a day range. It must come
        // after setOnClick, or no listener would be attached yet.
        mViewBinding.dateTab.llDay.performClick();
    }

    private void setOnClick() {
        // Each tab listener records its type, then builds its range around mBpTime, or around
        // today when mBpTime is 0, and writes the matching label.
        mViewBinding.dateTab.llDay.setOnClickListener(v -> {
            mDateType = "day";
            if (mBpTime == 0) {
                selectDateView(mViewBinding.dateTab.txtDay,
                        TimeUtil.getDayBegin(), TimeUtil.getDayBegin() + 24 * 60 * 60 * 1000);
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(
                        mActivity, TimeUtil.getDayBegin()));
            } else {
                selectDateView(mViewBinding.dateTab.txtDay,
                        TimeUtil.getDayBegin(mBpTime),
                        TimeUtil.getDayBegin(mBpTime)
                                + 24 * 60 * 60 * 1000);
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(
                        mActivity, TimeUtil.getDayBegin(mBpTime)));
            }
        });
        // The week label shows both ends as "start - end".
        mViewBinding.dateTab.llWeek.setOnClickListener(v -> {
            mDateType = "week";
            if (mBpTime == 0) {
                selectDateView(mViewBinding.dateTab.txtWeek,
                        TimeUtil.getBeginDayOfWeek(), TimeUtil.getEndDayOfWeek());
                mViewBinding.tvDate.setText(
                        TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek())
                                + " - " +
                                TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek()));
            } else {
                selectDateView(mViewBinding.dateTab.txtWeek,
                        TimeUtil.getBeginDayOfWeek(mBpTime),
                        TimeUtil.getEndDayOfWeek(mBpTime));
                mViewBinding.tvDate.setText(
                        TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek(mBpTime))
                                + " - " +
                                TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek(mBpTime)));
            }

        });
        // The month label formats only the month's first day, as year and month.
        mViewBinding.dateTab.llMonth.setOnClickListener(v -> {
            mDateType = "month";
            if (mBpTime == 0) {
                selectDateView(mViewBinding.dateTab.txtMonth,
                        TimeUtil.getBeginDayOfMonth(), TimeUtil.getEndDayOfMonth());
                mViewBinding.tvDate.setText(
                        TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth()));
            } else {
                selectDateView(mViewBinding.dateTab.txtMonth,
                        TimeUtil.getBeginDayOfMonth(mBpTime),
                        TimeUtil.getEndDayOfMonth(mBpTime));
                mViewBinding.tvDate.setText(
                        TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth(mBpTime)));
            }

        });

        // The date text and the arrow beside it both open the same picker.
        mViewBinding.tvDate.setOnClickListener(v -> {
            showDateDialog();
        });

        mViewBinding.llRightArrow.setOnClickListener(v -> {
            showDateDialog();
        });
    }

    private void showDateDialog() {
        // The listener is bound only once, but it reads mDateType when a date is confirmed, so it
        // follows later tab changes.
        if (mChartDatePopup == null) {
            mChartDatePopup = new ChartDatePopup(this, new ChartDatePopup.PopupClickListener() {
                @Override
                public void onConfirm(LocalDate localDate) {
                    // Joda's toDate gives the picked date at the start of that day, so day mode
                    // uses it directly as the range start.
                    Date date = localDate.toDate();
                    long dateTime = date.getTime();
                    // Only the shown range changes here. mBpTime stays as it was, so a later tab
                    // tap again works from mBpTime or from today.
                    switch (mDateType) {
                        case "day":
                            selectDateView(mViewBinding.dateTab.txtDay,
                                    dateTime, dateTime + 24 * 60 * 60 * 1000);
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(
                                    mActivity, dateTime));
                            break;
                        // The week end is worked out from the week's first day, not from the
                        // picked date.
                        case "week":
                            selectDateView(mViewBinding.dateTab.txtWeek,
                                    TimeUtil.getBeginDayOfWeek(date),
                                    TimeUtil.getEndDayOfWeek(TimeUtil.getBeginDayOfWeek(date)));
                            mViewBinding.tvDate.setText(
                                    TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek(date))
                                            + " - " +
                                            TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek(TimeUtil.getBeginDayOfWeek(date))));
                            break;
                        // Joda's getMonthOfYear is 1-based (January is 1), so these calls receive
                        // the calendar month number.
                        case "month":
                            selectDateView(mViewBinding.dateTab.txtMonth,
                                    TimeUtil.getBeginDayOfMonth(localDate.getYear(), localDate.getMonthOfYear()),
                                    TimeUtil.getEndDayOfMonth(localDate.getYear(), localDate.getMonthOfYear()));
                            mViewBinding.tvDate.setText(
                                    TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth(localDate.getYear(), localDate.getMonthOfYear())));
                            break;
                    }
                }
            });
        }

        // isDestroyOnDismiss(false) keeps the popup instance usable after it is dismissed, so the
        // cached mChartDatePopup can be shown again.
        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .isDestroyOnDismiss(false) //对于只弹一次的对话框，建议为true
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(mChartDatePopup)
                .show();
    }

    /**
     * Makes a range current: it stores the range, moves the selected state to the given tab,
     * clears the figures, chart and limit lines, and posts the query. The "--" placeholders stay
     * if the reply fails or holds no usable readings, because drawChart returns early in those
     * cases.
     */
    private void selectDateView(TextView textView, long startTime, long endTime) {
        LogUtils.i("startTime " + startTime);
        LogUtils.i("endTime " + endTime);

        // These must be set before the request is posted, because drawChart reads them when the
        // reply arrives.
        mStartTime = startTime;
        mEndTime = endTime;
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = textView;
        textView.setSelected(true);

        mViewBinding.tvBadTimes.setText("--");
        mViewBinding.tvGoodTimes.setText("--");
        mViewBinding.tvMaxHighBp.setText("--");
        mViewBinding.tvMinLowBp.setText("--");

        mViewBinding.tvAvgValue.setText("--/--");
        mViewBinding.tvPpAvgValue.setText("--");

        mViewBinding.lineChart.clear();
        // Limit lines are removed because drawChart adds the two band lines again on each
        // successful reply.
        mViewBinding.lineChart.getAxisLeft().removeAllLimitLines();

        mViewBinding.llBpMarkerHigh.setVisibility(View.GONE);
        mViewBinding.llBpMarkerLow.setVisibility(View.GONE);

        SimpleRequest request = new SimpleRequest(AppClientCommand.QUERY_BLOOD_INFO);
        request.addParam("deviceToken", deviceToken);
        request.addParam("startTime", "" + startTime);
        request.addParam("endTime", "" + endTime);
        // Nothing comes back from this call. The reply arrives later as a SimpleResponse event in
        // onResponse.
        EventBus.getDefault().post(request);
    }

    /**
     * BACKGROUND mode runs this off the main thread, which is why drawChart hands all view updates
     * to runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) {
        AppClientCommand cmd = response.getCommand();
        ResultStatus result = response.getResult();

        // Only QUERY_BLOOD_INFO replies are acted on, and any other command passes through the
        // switch with no effect.
        switch (cmd) {
            case QUERY_BLOOD_INFO:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }
                // The "data" entry is parsed as a JSON array, and drawChart reads high, low and
                // fromTime from each of its objects.
                drawChart(JSON.parseArray(response.map.get("data")));
                break;
        }
    }

    public void drawChart(JSONArray jsonArray) {
        // A missing or empty array draws nothing and leaves the placeholders set by
        // selectDateView.
        if (jsonArray == null || jsonArray.size() == 0) {
            return;
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // 高压折线
        List<Entry> highEntries = new ArrayList<>();
        LineDataSet highDataSet = new LineDataSet(highEntries, getString(R.string.high_bp));
        // 低压折线
        List<Entry> lowEntries = new ArrayList<>();
        LineDataSet lowDataSet = new LineDataSet(lowEntries, getString(R.string.low_bp));
        dataSets.add(highDataSet);
        dataSets.add(lowDataSet);

        int total = jsonArray.size();
        int highSum = 0;
        int lowSum = 0;
        int ppSum = 0;
        int maxHigh = 0;
        int maxLow = 0;
        int goodTimes = 0;
        int badTimes = 0;
        // i runs from 1 to total and reads index i - 1, so each element is visited once.
        for (int i = 1; i <= total; i++) {
            JSONObject bloodObj = jsonArray.getJSONObject(i - 1);
            int high = bloodObj.getIntValue("high");
            int low = bloodObj.getIntValue("low");
            long fromTime = bloodObj.getLongValue("fromTime");
            // A reading with either value below 30 is skipped entirely. It adds no chart point and
            // counts toward neither the tallies nor the averages.
            if (high < 30 || low < 30) {
                continue;
            }
            // x is the offset in milliseconds from the range start, so a reading two hours into a
            // day range sits at x = 7,200,000. Both entries carry the raw JSON object as their
            // data.
            Entry entryHigh = new Entry(fromTime - mStartTime, high);
            entryHigh.setData(bloodObj);
            highEntries.add(entryHigh);
            Entry entryLow = new Entry(fromTime - mStartTime, low);
            entryLow.setData(bloodObj);
            lowEntries.add(entryLow);

            // A reading is good only when high is in [90, 140) and low is in [60, 90). For
            // example, 120/80 is good, while 140/80 and 120/55 are bad.
            if (high >= 90 && high < 140 && low >= 60 && low < 90) {
                goodTimes++;
            } else {
                badTimes++;
            }
            maxHigh = Math.max(maxHigh, high);
            maxLow = Math.max(maxLow, low);

            highSum += high;
            lowSum += low;
            // ppSum adds up high minus low for each kept reading.
            ppSum += high - low;
        }

        // Every reading may have been filtered out. Returning here also keeps the divisions below
        // from dividing by zero.
        if (highEntries.size() == 0) {
            return;
        }

        // Averages divide by the number of kept readings, not by total, and integer division
        // truncates: highs 121 and 124 give 245 / 2 = 122. Using highEntries.size() for all three
        // is correct because both entry lists grow together.
        final String highAverage = String.valueOf(highSum / highEntries.size());
        final String lowAverage = String.valueOf(lowSum / highEntries.size());
        final String ppAverage = String.valueOf(ppSum / highEntries.size());
        // Final copies let the anonymous Runnable capture the loop results.
        final int finalMaxHigh = maxHigh;
        final int finalMaxLow = maxLow;
        final String finalGoodTimes = String.valueOf(goodTimes);
        final String finalBadTimes = String.valueOf(badTimes);
        // Everything below touches views, so it is posted to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mViewBinding.tvBadTimes.setText(finalBadTimes);
                mViewBinding.tvGoodTimes.setText(finalGoodTimes);
                mViewBinding.tvMaxHighBp.setText(finalMaxHigh + "");
                mViewBinding.tvMinLowBp.setText(finalMaxLow + "");

                mViewBinding.tvAvgValue.setText(highAverage + "/" + lowAverage);
                mViewBinding.tvPpAvgValue.setText(ppAverage);

                mViewBinding.llBpMarkerHigh.setVisibility(View.VISIBLE);
                mViewBinding.llBpMarkerLow.setVisibility(View.VISIBLE);

                // A new LineChartManager wraps the chart on every draw.
                LineChartManager lineChartManager = new LineChartManager(mActivity, mViewBinding.lineChart);
                lineChartManager.setYAxis(210, 30, 6);
                // The bands 90–139 and 60–89 are the integer forms of the good ranges tested in
                // the loop. The first band uses the high line's RGB with a low alpha prefix of 10.
                lineChartManager.setBpLimitLineDisableDashed(90, 139, Color.parseColor("#10F57618"));
                mViewBinding.lineChart.setSafeZoneColor(Color.parseColor("#10F57618"));
                lineChartManager.setBpLimitLineDisableDashed(60, 89, Color.parseColor("#104AA1FB"));
                mViewBinding.lineChart.setSafeZoneColor2(Color.parseColor("#104AA1FB"));

                mViewBinding.lineChart.setMarker(new BpMarkerView(BPActivity.this, R.layout.bp_marker_view));
                // Colours follow data-set order: the first is for the high line and the second for
                // the low line.
                lineChartManager.showLineChart(dataSets, new Integer[]{
                        Color.parseColor("#F57618"),
                        Color.parseColor("#50A2F7")
                });
                lineChartManager.setYAxis(210, 30, 6);

                // The x-axis layout follows mDateType as it stands when the reply is drawn, and
                // the stored range is passed end first, then start.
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
