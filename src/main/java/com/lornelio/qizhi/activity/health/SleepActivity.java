/*
 * Shows a device's sleep statistics for a chosen day, week or month, and lets the bound user set
 * the device's sleep plan. Each tab click or date choice works out a time range, clears the old
 * figures and posts a SimpleRequest on EventBus. The matching SimpleResponse comes back through
 * onResponse off the main thread, which parses the JSON and hands view updates to the UI thread.
 * Day results become a pie of deep, light and wake hours. Week and month results are grouped into
 * 24-hour buckets for a stacked bar chart, and the text fields show the per-day averages. The
 * fields mDateType, mStartTime and mEndTime carry the selection from the click handlers to the
 * parsing code, so they must be set before each query is posted.
 */
package com.lornelio.qizhi.activity.health;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.base.BaseBindingActivity;
import com.lornelio.qizhi.activity.health.mark.SleepMakerView;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.databinding.ActivitySleepBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.ChartDatePopup;
import com.lornelio.qizhi.popup.SleepPlanPopup;
import com.lornelio.qizhi.util.TimeUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

/**
 * Screen for one Device passed in the intent under "device"; if it is absent, no health info is
 * requested and the plan button does nothing.
 */
public class SleepActivity extends BaseBindingActivity<ActivitySleepBinding> {
    private Device mDevice;
    /**
     * Current range kind: "day", "week" or "month". selectDateView and the response parsing both
     * branch on it, so it must be assigned before selectDateView runs.
     */
    private String mDateType = "day";
    private ChartDatePopup mChartDatePopup;
    /**
     * Tab label currently marked selected; it is unselected when another tab is chosen, so only
     * one tab shows as selected.
     */
    private TextView selectedView;
    /**
     * Start of the range used for bar bucketing. It is kept 12 hours earlier than the start time
     * sent to the server (see selectDateView); mEndTime is shifted the same way.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * 0 means the intent carried no "sleepTime", so the tabs build their ranges around the current
     * date instead.
     */
    private long mSleepTime; //睡眠曲线选中的时间
    private String deviceToken;
    private String deviceImei;


    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.title_sleep);

        mViewBinding.pieChart.setNoDataText(getString(R.string.no_data));
        mViewBinding.barChart.setNoDataText(getString(R.string.no_data));

        mDevice = (Device) getIntent().getSerializableExtra("device");
        mSleepTime = getIntent().getLongExtra("sleepTime", 0);

        if (mDevice != null) {
            deviceToken = mDevice.getToken();
            deviceImei = mDevice.getImei();

            SimpleRequest healthRequest = new SimpleRequest(AppClientCommand.GET_DEVICE_HEALTH_INFO);
            // The id is sent with every "D" character removed from its string form.
            healthRequest.addParam("deviceId", mDevice.getIdStr().replace("D", ""));
            EventBus.getDefault().post(healthRequest);
        }
        // Listeners must exist before this click, which selects the day tab and posts the first
        // sleep query.
        setOnClick();
        mViewBinding.dateTab.llDay.performClick();
    }

    private void setOnClick() {
        mViewBinding.dateTab.llDay.setOnClickListener(view -> {
            // Pie styling is applied first. mDateType is set before selectDateView because that
            // method branches on it.
            showPieChart();
            mDateType = "day";
            if (mSleepTime == 0) {
                // 86400000 ms is 24 hours, so the day range runs from that day's start to the next
                // day's start.
                selectDateView(mViewBinding.dateTab.txtDay, TimeUtil.getDayBegin(), TimeUtil.getDayBegin() + 86400000L);
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getDayBegin()));
            } else {
                selectDateView(mViewBinding.dateTab.txtDay, TimeUtil.getDayBegin(mSleepTime), TimeUtil.getDayBegin(mSleepTime) + 86400000L);
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getDayBegin(mSleepTime)));
            }

        });
        mViewBinding.dateTab.llWeek.setOnClickListener(view -> {
            mDateType = "week";
            if (mSleepTime == 0) {
                // The week range comes from TimeUtil's week start and end for now or for
                // mSleepTime; the label shows both ends.
                selectDateView(mViewBinding.dateTab.txtWeek, TimeUtil.getBeginDayOfWeek(), TimeUtil.getEndDayOfWeek());
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek()) + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek()));
            } else {
                selectDateView(mViewBinding.dateTab.txtWeek, TimeUtil.getBeginDayOfWeek(mSleepTime), TimeUtil.getEndDayOfWeek(mSleepTime));
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek(mSleepTime)) + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek(mSleepTime)));
            }

        });
        mViewBinding.dateTab.llMonth.setOnClickListener(view -> {
            mDateType = "month";
            if (mSleepTime == 0) {
                // The month range uses TimeUtil's month bounds, and the label shows only year and
                // month.
                selectDateView(mViewBinding.dateTab.txtMonth, TimeUtil.getBeginDayOfMonth(), TimeUtil.getEndDayOfMonth());
                mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth()));
            } else {
                selectDateView(mViewBinding.dateTab.txtMonth, TimeUtil.getBeginDayOfMonth(mSleepTime), TimeUtil.getEndDayOfMonth(mSleepTime));
                mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth(mSleepTime)));
            }
        });

        // The date text and the arrow open the same reusable date picker.
        mViewBinding.tvDate.setOnClickListener(view -> showDateDialog());
        mViewBinding.llRightArrow.setOnClickListener(view -> showDateDialog());

        mViewBinding.imgSetPlan.setOnClickListener(view -> {
            if (mDevice != null) {
                // Only the bound user may edit the plan. The bound user id is compared with the
                // stored "user_id" after its "U" characters are removed; for example, "U42"
                // matches bound id 42.
                if (!mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                    //查询其他设备需要获取焦点授权
                    ToastUtils.showShort(getString(R.string.focus_operate_tip));
                    return;
                }
                showPlanDialog();
            }
        });
    }

    private void showPlanDialog() {
        //设置睡眠计划
        SleepPlanPopup sleepPlanPopup = new SleepPlanPopup(this, new SleepPlanPopup.DateSelectPopupClickListener() {
            @Override
            public void onConfirm(String time) {
                // A SAVE_DEVICE_INFO response follows; on success, onResponse re-fetches health
                // info so the shown plan time updates.
                SimpleRequest request = new SimpleRequest(AppClientCommand.SAVE_DEVICE_INFO);
                request.addParam("imei", deviceImei);
                request.addParam("sleepTime", time);
                EventBus.getDefault().post(request);
            }
        });
        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoFocusEditText(false)
                .asCustom(sleepPlanPopup)
                .show();
    }

    private void showDateDialog() {
        // The popup is created once and reused; isDestroyOnDismiss(false) below keeps it alive
        // between showings.
        if (mChartDatePopup == null) {
            mChartDatePopup = new ChartDatePopup(this, new ChartDatePopup.PopupClickListener() {
                @Override
                public void onConfirm(LocalDate localDate) {

                    // Joda's LocalDate.toDate gives the start of that date in the default time
                    // zone, so a day range starts at that midnight.
                    Date date = localDate.toDate();
                    long time = date.getTime();
                    // mDateType is read when the user confirms, so the picked date is applied to
                    // whichever tab is active then.
                    switch (mDateType) {
                        case "day":
                            selectDateView(mViewBinding.dateTab.txtDay, time, time + 86400000L);
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, time));
                            break;
                        case "week":
                            // The week end is derived from the week start of the picked date, not
                            // from the picked date itself.
                            selectDateView(mViewBinding.dateTab.txtWeek, TimeUtil.getBeginDayOfWeek(date), TimeUtil.getEndDayOfWeek(TimeUtil.getBeginDayOfWeek(date)));
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek(date)) + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek(TimeUtil.getBeginDayOfWeek(date))));
                            break;
                        case "month":
                            // Month bounds come from the picked date's year and month, so any day
                            // in the month gives the same range.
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

    private void selectDateView(TextView view, long startTime, long endTime) {
        // Both bounds are moved back 43200000 ms (12 hours) for local bucketing only; the request
        // below still sends the unshifted values. Example: a week starting Monday 00:00 gives
        // mStartTime Sunday 12:00, so parseData's first bucket runs from Sunday noon to Monday
        // noon.
        mStartTime = startTime - 43200000L;
        mEndTime = endTime - 43200000L;
        LogUtils.i("startTime " + mStartTime);
        LogUtils.i("endTime " + mEndTime);
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = view;
        selectedView.setSelected(true);

        // Day mode shows the pie block and hides the bar chart. Week and month do the reverse and
        // relabel the fields as daily figures.
        switch (mDateType) {
            case "day":
                mViewBinding.clPieView.setVisibility(View.VISIBLE);
                mViewBinding.barChart.setVisibility(View.GONE);
                mViewBinding.tvDeepName.setText(getString(R.string.deep_sleep_time));
                mViewBinding.tvLowName.setText(getString(R.string.low_sleep_time));
                mViewBinding.tvWakeName.setText(getString(R.string.wake));
                break;
            case "week":
            case "month":
                mViewBinding.clPieView.setVisibility(View.GONE);
                mViewBinding.barChart.setVisibility(View.VISIBLE);
                mViewBinding.tvDeepName.setText(getString(R.string.day_deep_sleep));
                mViewBinding.tvLowName.setText(getString(R.string.day_low_sleep));
                mViewBinding.tvWakeName.setText(getString(R.string.day_wake_sleep));
                break;
        }
        // Old figures and charts are cleared so stale values are not shown. They stay as "--" or
        // empty if the response is a failure or has no records.
        mViewBinding.tvDeepTime.setText("--");
        mViewBinding.tvLowTime.setText("--");
        mViewBinding.tvWakeTime.setText("--");
        mViewBinding.pieChart.clear();
        mViewBinding.barChart.clear();

        // The query uses deviceToken, which is null when no device was passed.
        SimpleRequest sleepRequest = new SimpleRequest(AppClientCommand.QUERY_SLEEP_INFO);
        sleepRequest.addParam("deviceToken", deviceToken);
        sleepRequest.addParam("startTime", startTime + "");
        sleepRequest.addParam("endTime", endTime + "");
        EventBus.getDefault().post(sleepRequest);
    }

    /**
     * With EventBus BACKGROUND delivery this never runs on the main thread, so every view change
     * below is posted or run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        // Any response on the bus arrives here; commands other than the three handled cases are
        // ignored.
        switch (command) {
            case GET_DEVICE_HEALTH_INFO:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }
                if (response.map.containsKey("data")) {
                    String data = response.map.get("data");
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = JSON.parseObject(data);
                        if (jsonObject.containsKey("sleepTime")) {
                            String sleepTime = jsonObject.getString("sleepTime");
                            if (!TextUtils.isEmpty(sleepTime)) {
                                // tvPlanTime is updated through post because this method runs off
                                // the main thread.
                                mViewBinding.tvPlanTime.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mViewBinding.tvPlanTime.setText(sleepTime);
                                    }
                                });
                            }
                        }

                    }
                }
                break;
            case SAVE_DEVICE_INFO:
                //设置计划
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.edit_failed));
                    return;
                }
                // After a successful save, health info is queried again so tvPlanTime shows the
                // saved plan.
                if (mDevice != null) {
                    SimpleRequest healthRequest = new SimpleRequest(AppClientCommand.GET_DEVICE_HEALTH_INFO);
                    healthRequest.addParam("deviceId", mDevice.getIdStr().replace("D", ""));
                    EventBus.getDefault().post(healthRequest);
                }


                break;
            case QUERY_SLEEP_INFO:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }
                // If there is no "data" entry, the lookup yields null and handling stops.
                String data = response.map.get("data");
                LogUtils.i(data);
                if (data == null)
                    return;
                // The parser is chosen by mDateType when the response arrives, not by the type in
                // effect when the request was sent.
                switch (mDateType) {
                    case "day":
                        parseDayData(JSON.parseArray(data));
                        break;
                    case "week":
                    case "month":
                        parseData(JSON.parseArray(data));
                        break;
                }
                break;
        }
    }

    private void showPieChart() {
        mViewBinding.pieChart.setUsePercentValues(true);
        mViewBinding.pieChart.getDescription().setEnabled(false);
        mViewBinding.pieChart.setDragDecelerationFrictionCoef(0.95f);
        mViewBinding.pieChart.setExtraOffsets(10, 10, 10, 10);

        mViewBinding.pieChart.setRotationAngle(-90);
        mViewBinding.pieChart.setRotationEnabled(false);
        mViewBinding.pieChart.setHighlightPerTapEnabled(true);
        mViewBinding.pieChart.animateY(1400, Easing.EaseInOutQuad);
        mViewBinding.pieChart.setDrawEntryLabels(true);
        mViewBinding.pieChart.setEntryLabelColor(getResources().getColor(R.color.color_191A1C));
        mViewBinding.pieChart.setEntryLabelTextSize(14f);
        mViewBinding.pieChart.setDrawHoleEnabled(false);
        mViewBinding.pieChart.getLegend().setEnabled(false);
    }

    /**
     * Sums the stage durations over all records of the day and derives light sleep when the
     * records give none.
     */
    private void parseDayData(JSONArray data) {
        if (data == null || data.size() == 0)
            return;
        long deep = 0, light = 0, wake = 0, total = 0, lowTime;
        int size = data.size();
        for (int i = 0; i < size; i++) {
            JSONObject json = data.getJSONObject(i);
            // getLongValue yields 0 for a missing key, so such a record adds only the other bound
            // to total.
            long fromTime = json.getLongValue("fromTime");
            long toTime = json.getLongValue("toTime");
            // total is the summed span of all records; deep, wake and light are parsed per record
            // through parseTimeOrArray.
            total += toTime - fromTime;
            deep += parseTimeOrArray(json, "deep");
            wake += parseTimeOrArray(json, "wake");
            parseTimeOrArray(json, "Rem");
            parseTimeOrArray(json, "rem");
            lowTime = parseTimeOrArray(json, "light");
            //light
            light += lowTime;
        }
        // If deep plus wake exceed the total span, both are set to 0.
        if (deep + wake > total) {
            deep = 0;
            wake = 0;
        }
        // Example: total 8 h, deep 2 h, wake 1 h and no light gives light 5 h. A negative
        // remainder is clamped to 0.
        if (light <= 0) {
            // without light-sleep data, light sleep is whatever remains of the total
            lowTime = total - wake - deep;
            light = lowTime > 0 ? lowTime : 0;
        }
        // Milliseconds become hours rounded to one decimal: 5,400,000 ms gives 1.5; 4,000,000 ms
        // gives 1.11, which rounds to 11 and becomes 1.1.
        float deepTimeFloat = Math.round(((float) deep / (1000 * 60 * 60)) * 10) / 10f;
        float wakeTimeFloat = Math.round(((float) wake / (1000 * 60 * 60)) * 10) / 10f;
        float lowTimeFloat = Math.round(((float) light / (1000 * 60 * 60)) * 10) / 10f;
        // Text and pie updates run on the UI thread because this is called from the background
        // subscriber.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mViewBinding.tvDeepTime.setText(String.valueOf(deepTimeFloat));
                mViewBinding.tvLowTime.setText(String.valueOf(lowTimeFloat));
                mViewBinding.tvWakeTime.setText(String.valueOf(wakeTimeFloat));
                setPieData(deepTimeFloat, wakeTimeFloat, lowTimeFloat);
            }
        });
    }

    private void setPieData(float deep, float wake, float light) {
        // The color order matches the entry order below: deep, light, wake.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#9953EB"));//deep
        colors.add(Color.parseColor("#FFDA61"));//light
        colors.add(Color.parseColor("#EA70BC"));//wake
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Each slice is that stage's share of the summed hours. Its label is the stage name, a tab
        // and the hours.
        float totalTime = deep + wake + light;
        entries.add(new PieEntry(deep / totalTime, getString(R.string.deep_sleep_time) + '\t' + deep));
        entries.add(new PieEntry(light / totalTime, getString(R.string.low_sleep_time) + '\t' + light));
        entries.add(new PieEntry(wake / totalTime, getString(R.string.wake_time) + '\t' + wake));

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");

        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(100.f);
        dataSet.setValueLinePart1Length(0.6f);
        dataSet.setValueLinePart2Length(0.0f);
        dataSet.setValueLineColor(getResources().getColor(R.color.color_F57618));

        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // The second call, with 18, replaces the earlier selection shift of 5.
        dataSet.setSelectionShift(18f);


        PieData data2 = new PieData(dataSet);
        // Numeric values are not drawn; only the labels appear outside the slices, joined by value
        // lines.
        data2.setDrawValues(false);

        mViewBinding.pieChart.setData(data2);
        // Passing null clears any highlight left over from earlier data.
        mViewBinding.pieChart.highlightValues(null);
        mViewBinding.pieChart.invalidate();
    }

    private void parseData(JSONArray data) {
        if (data == null || data.size() == 0)
            return;
        // The color order matches the stack order in each BarEntry's array: wake, deep, light.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#EA70BC"));//wake
        colors.add(Color.parseColor("#9953EB"));//deep
        colors.add(Color.parseColor("#FFDA61"));//light

        ArrayList<BarEntry> values = new ArrayList<>();
        int size = data.size();
        long timeTemp = mStartTime;
        int dayCount = 0;
        long allDeep = 0;
        long allWake = 0;
        long allLight = 0;
        // Walks one 24-hour bucket at a time from mStartTime up to mEndTime, scanning every record
        // in each bucket, so the cost is days times records.
        while (timeTemp < mEndTime) {
            boolean isDateSleep = false;
            long deep = 0, light = 0, wake = 0;
            for (int i = 0; i < size; i++) {
                JSONObject json = data.getJSONObject(i);
                long toTime = json.getLongValue("toTime");
                // A record belongs to the bucket that holds its toTime, in [timeTemp, timeTemp +
                // 24 h); fromTime is not used here.
                if (toTime >= timeTemp && toTime < timeTemp + 86400000L) {
                    isDateSleep = true;
                    deep += parseTimeOrArray(json, "deep");
                    wake += parseTimeOrArray(json, "wake");
                    light += parseTimeOrArray(json, "light");
                }
            }
            // Buckets without records add no bar and do not count toward the averages.
            if (isDateSleep) {
                allDeep += deep;
                allWake += wake;
                allLight += light;
                float deepTimeFloat = Math.round(((float) deep / (1000 * 60 * 60)) * 10) / 10f;
                float wakeTimeFloat = Math.round(((float) wake / (1000 * 60 * 60)) * 10) / 10f;
                float lowTimeFloat = Math.round(((float) light / (1000 * 60 * 60)) * 10) / 10f;
                dayCount++;
                //设置12：00为起始点
                long dateCurrent = timeTemp + 43200000L;
                // x is twice the bucket index: (dateCurrent − unshifted start) in hours ÷ 24 × 2.
                // The third bucket gets x = 4, so bars sit on even positions.
                BarEntry barEntry = new BarEntry(
                        (float) (dateCurrent - (mStartTime + 43200000L)) / (1000 * 60 * 60) / 24 * 2,
                        new float[]{wakeTimeFloat, deepTimeFloat, lowTimeFloat},
                        null
                );
                // Raw millisecond totals are attached to the bar alongside the rounded stack
                // values in hours.
                JSONObject dataJson = new JSONObject();
                dataJson.put("toTime", dateCurrent);
                dataJson.put("deep", deep);
                dataJson.put("wake", wake);
                dataJson.put("light", light);
                barEntry.setData(dataJson);
                values.add(barEntry);
            }
            timeTemp = timeTemp + 86400000L;
        }

        if (dayCount > 0) {
            // The averages divide by days with data, not by days in the range: 14 h of deep sleep
            // over 2 such days gives 7.0.
            float deepAvg = (float) allDeep / (1000 * 60 * 60) / dayCount;
            float wakeAvg = (float) allWake / (1000 * 60 * 60) / dayCount;
            float lowAvg = (float) allLight / (1000 * 60 * 60) / dayCount;
            float deepTimeFloat = Math.round(deepAvg * 10) / 10f;
            float wakeTimeFloat = Math.round(wakeAvg * 10) / 10f;
            float lowTimeFloat = Math.round(lowAvg * 10) / 10f;
            // The chart is built on the UI thread with a new BarChartManager each time; the axis
            // range is given as 12, 0, 5.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    mViewBinding.tvDeepTime.setText(String.valueOf(deepTimeFloat));
                    mViewBinding.tvLowTime.setText(String.valueOf(lowTimeFloat));
                    mViewBinding.tvWakeTime.setText(String.valueOf(wakeTimeFloat));
                    BarChartManager barChartManager = new BarChartManager(mActivity, mViewBinding.barChart);
                    barChartManager.setYAxis(12, 0, 5);

                    mViewBinding.barChart.setMarker(new SleepMakerView(SleepActivity.this, R.layout.sleep_marker_view));

                    barChartManager.showBarChart(values, colors);

                    barChartManager.setYAxis(12, 0, 5);
                    switch (mDateType) {
                        case "day":
                            barChartManager.setXAxisDay(mEndTime, mStartTime, 5);
                            break;
                        case "week":
                            // The axis methods receive the unshifted range bounds, restored by
                            // adding 12 hours back.
                            barChartManager.setXAxisWeek(mEndTime + 43200000L, mStartTime + 43200000L);
                            break;
                        case "month":
                            barChartManager.setXAxisMonth(mEndTime + 43200000L, mStartTime + 43200000L);
                            break;
                    }

                }
            });
        }


    }

    /**
     * Integer or Long values count as seconds and are scaled to ms: 5400 becomes 5,400,000 ms (1.5
     * h). Arrays go to getArrayTime and are summed without scaling. A missing key or any other
     * type gives 0.
     */
    private long parseTimeOrArray(JSONObject json, String key) {
        if (json.containsKey(key)) {
            Object deepObj = json.get(key);
            if (deepObj instanceof Integer) {
                return ((Integer) deepObj) * 1000L;
            } else if (deepObj instanceof Long) {
                return ((Long) deepObj) * 1000L;
            } else if (deepObj instanceof JSONArray) {
                JSONArray array = (JSONArray) deepObj;
                return getArrayTime(array);
            }
        }
        return 0L;
    }

    /**
     * Each element is a "start-end" string, and the result is the sum of end − start:
     * ["100-400","500-700"] gives 300 + 200 = 500. An element without a dash or with a non-numeric
     * part throws.
     */
    private long getArrayTime(JSONArray array) {
        if (array == null)
            return 0;

        long deep = 0;
        int size = array.size();
        for (int j = 0; j < size; j++) {
            String[] split = array.getString(j).split("-");
            deep += Long.valueOf(split[1]) - Long.valueOf(split[0]);
        }
        return deep;
    }
}
