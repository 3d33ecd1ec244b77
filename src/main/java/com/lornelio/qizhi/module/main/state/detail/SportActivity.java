/*
 * Shows a device's walking results for a chosen day, week or month: a step count with a progress
 * bar for a day, or a line chart of daily steps for longer ranges, plus derived energy, distance
 * and duration. initialize reads the device and an optional anchor time from the intent, asks for
 * the device's health info, wires the listeners and then clicks the day tab. Each tab click or
 * date-popup pick goes through selectDateView, which stores the range, resets the screen and posts
 * a QUERY_WALK_INFO request on the EventBus. onResponse receives replies on a background thread
 * and sends day data to parseWalkData and week or month data to drawChart; both feed
 * showSportData, and every view change is posted to the main thread. mDateType is shared state
 * that picks the layout, the request parameters and the parser, so it must be set before
 * selectDateView runs and is read again when the reply arrives.
 */
package com.lornelio.qizhi.module.main.state.detail;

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
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.databinding.ActivitySportBinding;
import com.lornelio.qizhi.module.main.state.detail.mark.LineChartManager;
import com.lornelio.qizhi.module.main.state.detail.mark.SportMarkerView;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.ChartDatePopup;
import com.lornelio.qizhi.popup.TargetStepPopup;
import com.lornelio.qizhi.util.TimeUtil;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

/**
 * 运动
 */
public class SportActivity extends BaseBindingActivity<ActivitySportBinding> {

    /**
     * Built lazily on the first showDateDialog call and shown again on later calls;
     * isDestroyOnDismiss(false) keeps it usable after dismissal.
     */
    private ChartDatePopup mChartDatePopup;

    /**
     * Read again in onResponse when the reply arrives, so switching tabs before a reply lands
     * makes that reply be parsed by the new mode.
     */
    private String mDateType = "day"; //day：日，week：周，month：月

    /**
     * Tab label that is currently highlighted; selectDateView deselects it before selecting the
     * new one, so only one tab appears selected.
     */
    private TextView selectedView;
    private Device mDevice;
    /**
     * Optional anchor timestamp from the intent, 0 when absent; when nonzero, the tabs show the
     * day, week or month containing it instead of the current one.
     */
    private long mWalkTime;

    /**
     * Set only when a device extra is present; sent with every walk query.
     */
    private String deviceToken;
    private String deviceImei;
    /**
     * Bounds of the last requested range; drawChart uses mStartTime as the chart's x origin and
     * both bounds for the axis labels.
     */
    private long mStartTime;
    private long mEndTime;


    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.title_sport);
        mViewBinding.lineChart.setNoDataText(getString(R.string.no_data));
        // The device extra may be missing; then no health request is sent and the target icon
        // keeps its layout visibility.
        mDevice = (Device) getIntent().getSerializableExtra("device");
        mWalkTime = getIntent().getLongExtra("walkTime", 0);

        if(mDevice != null) {
            deviceToken = (mDevice.getToken());
            deviceImei = (mDevice.getImei());

            SimpleRequest request = new SimpleRequest(AppClientCommand.GET_DEVICE_HEALTH_INFO);
            // replace strips every "D" from the id string, e.g. "D123" becomes "123".
            request.addParam("deviceId", mDevice.getIdStr().replace("D", ""));
            EventBus.getDefault().post(request);

            // Only the bound user may edit the goal: the bound user id is compared with the stored
            // user_id after every "U" is removed, e.g. bound id 42 matches stored "U42".
            if (!mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                mViewBinding.imgSetTarget.setVisibility(View.GONE);
            } else {
                mViewBinding.imgSetTarget.setVisibility(View.VISIBLE);
            }
        }

        setOnClick();

        // Runs the day listener to load the first range; it must follow setOnClick, or the tab has
        // no listener yet.
        mViewBinding.dateTab.llDay.performClick();
    }

    private void setOnClick() {
        // Each tab assigns mDateType before calling selectDateView, because that method reads it
        // to choose the layout and the request parameters.
        mViewBinding.dateTab.llDay.setOnClickListener(v -> {
            mDateType = "day";
            if (mWalkTime == 0) {
                // A day covers 86400000 ms (24 h) from the start of the day, e.g. a start of 1000
                // gives an end of 86401000.
                selectDateView(mViewBinding.dateTab.txtDay, TimeUtil.getDayBegin(), TimeUtil.getDayBegin() + 86400000L);
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getDayBegin()));
            } else {
                // Same day range, but anchored to the day that contains mWalkTime.
                selectDateView(mViewBinding.dateTab.txtDay, TimeUtil.getDayBegin(mWalkTime), TimeUtil.getDayBegin(mWalkTime) + 86400000L);
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getDayBegin(mWalkTime)));
            }
        });

        mViewBinding.dateTab.llWeek.setOnClickListener(v -> {
            mDateType = "week";
            if (mWalkTime == 0) {
                selectDateView(mViewBinding.dateTab.txtWeek, TimeUtil.getBeginDayOfWeek(), TimeUtil.getEndDayOfWeek());
                // The label shows the first and last day of the week, joined by " - ".
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek()) + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek()));
            } else {
                selectDateView(mViewBinding.dateTab.txtWeek, TimeUtil.getBeginDayOfWeek(mWalkTime), TimeUtil.getEndDayOfWeek(mWalkTime));
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek(mWalkTime)) + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek(mWalkTime)));
            }
        });

        mViewBinding.dateTab.llMonth.setOnClickListener(v -> {
            mDateType = "month";
            if (mWalkTime == 0) {
                selectDateView(mViewBinding.dateTab.txtMonth, TimeUtil.getBeginDayOfMonth(), TimeUtil.getEndDayOfMonth());
                // The month label shows year and month only.
                mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth()));
            } else {
                selectDateView(mViewBinding.dateTab.txtMonth, TimeUtil.getBeginDayOfMonth(mWalkTime), TimeUtil.getEndDayOfMonth(mWalkTime));
                mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth(mWalkTime)));
            }
        });

        mViewBinding.tvDate.setOnClickListener(v -> showDateDialog());

        mViewBinding.llRightArrow.setOnClickListener(v -> showDateDialog());

        // The bound-user check is repeated at click time; other users get a toast instead of the
        // popup.
        mViewBinding.imgSetTarget.setOnClickListener(v -> {
            if (mDevice != null) {
                if (!mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                    ToastUtils.showShort(getString(R.string.focus_operate_tip));
                } else {
                    showTargetDialog();
                }
            }
        });
    }

    private void showTargetDialog() {
        // The popup opens with the current goal, which is 10000 until a nonzero walkGoal arrives.
        // Confirming posts SAVE_DEVICE_INFO, and a successful save makes onResponse fetch the
        // health info again, which refreshes the goal label.
        TargetStepPopup popup = new TargetStepPopup(this, mWalkGoal, new TargetStepPopup.PopupClickListener() {
            @Override
            public void onConfirm(int step) {
                SimpleRequest request = new SimpleRequest(AppClientCommand.SAVE_DEVICE_INFO);
                request.addParam("imei", deviceImei);
                request.addParam("walkGoal", String.valueOf(step));
                EventBus.getDefault().post(request);
            }
        });
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .autoFocusEditText(false)
                .asCustom(popup)
                .show();
    }

    private void showDateDialog() {
        if (mChartDatePopup == null) {
            mChartDatePopup = new ChartDatePopup(this, new ChartDatePopup.PopupClickListener() {

                @Override
                public void onConfirm(LocalDate localDate) {
                    // Turns the picked date into a Date at the start of that day, so its millis
                    // work as a range start.
                    Date date = localDate.toDate();

                    long selectDayStartTime = date.getTime();

                    switch (mDateType) {
                        case "day":
                            // The day range starts at the picked day and spans 86400000 ms.
                            selectDateView(mViewBinding.dateTab.txtDay, selectDayStartTime, selectDayStartTime + 86400000L);
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, selectDayStartTime));
                            break;
                        case "week":
                            // The week is the one that contains the picked date; its end is
                            // computed from that week's first day.
                            selectDateView(mViewBinding.dateTab.txtWeek, TimeUtil.getBeginDayOfWeek(date), TimeUtil.getEndDayOfWeek(TimeUtil.getBeginDayOfWeek(date)));
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek(date)) + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek(TimeUtil.getBeginDayOfWeek(date))));
                            break;
                        case "month":
                            // The month comes from the picked date's year and month only; the day
                            // of the month is ignored.
                            selectDateView(mViewBinding.dateTab.txtMonth, TimeUtil.getBeginDayOfMonth(localDate.getYear(), localDate.getMonthOfYear()), TimeUtil.getEndDayOfMonth(localDate.getYear(), localDate.getMonthOfYear()));
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth(localDate.getYear(), localDate.getMonthOfYear())));
                            break;
                    }

                }
            });
        }
        // Shows the same popup instance each time, so it keeps its state between openings.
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
     * 选择日期段
     */
    private void selectDateView(TextView selectView, long startTime, long endTime) {
        LogUtils.i("startTime " + startTime);
        LogUtils.i("endTime " + endTime);
        // Stored before the request is posted so drawChart can position entries once the reply
        // arrives.
        mStartTime = startTime;
        mEndTime = endTime;
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = selectView;
        selectView.setSelected(true);

        //---- UI Start ----
        switch (mDateType) {
            // A day shows the bar view and hides the line chart; week and month do the reverse and
            // switch the captions to their day_* strings.
            case "day":
                mViewBinding.clBarView.setVisibility(View.VISIBLE);
                mViewBinding.lineChart.setVisibility(View.GONE);
                mViewBinding.tvEnergyName.setText(getString(R.string.sport_energy));
                mViewBinding.tvFootName.setText(getString(R.string.sport_foot));
                mViewBinding.tvDurationName.setText(getString(R.string.sport_time));
                break;
            case "week":
            case "month":
                mViewBinding.clBarView.setVisibility(View.GONE);
                mViewBinding.lineChart.setVisibility(View.VISIBLE);
                mViewBinding.tvEnergyName.setText(getString(R.string.day_energy));
                mViewBinding.tvFootName.setText(getString(R.string.day_foot));
                mViewBinding.tvDurationName.setText(getString(R.string.day_time));
                break;
        }

        // Placeholders stay until a reply fills them; an empty reply leaves them as "--".
        mViewBinding.tvEnergy.setText("--");
        mViewBinding.tvFoot.setText("--");
        mViewBinding.tvSportDuration.setText("--");

        // Clears the previous range's chart data and limit lines so they do not show under the new
        // range.
        mViewBinding.lineChart.clear();
        mViewBinding.lineChart.getAxisLeft().removeAllLimitLines();
        //---- UI End ----

        SimpleRequest request = new SimpleRequest(AppClientCommand.QUERY_WALK_INFO);
        request.addParam("deviceToken", deviceToken);
        // Times are sent as decimal strings of epoch milliseconds.
        request.addParam("startTime", startTime + "");
        request.addParam("endTime", endTime + "");

        switch (mDateType) {
            case "week":
            case "month":
                // manyDay is added only for week and month; onResponse then expects a JSON array
                // of daily entries instead of one object.
                request.addParam("manyDay", "true");
                break;
        }
        // The result comes back through onResponse as a SimpleResponse with the same command.
        EventBus.getDefault().post(request);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) { //这个需要在线程里面执行
        // Runs on a background thread, so views are changed only through post or runOnUiThread.
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case QUERY_WALK_INFO:
                if (result.isSuccess()) {
                    String dataStr = response.map.get("data");
                    LogUtils.i(dataStr);
                    // An empty payload sets only the step label to "--"; the other values keep the
                    // placeholders from selectDateView.
                    if (TextUtils.isEmpty(dataStr)) {
                        mViewBinding.tvSportStep.post(new Runnable() {
                            @Override
                            public void run() {
                                mViewBinding.tvSportStep.setText("--");
                            }
                        });
                        return;
                    }
                    // The payload is parsed generically; a day reply must be a JSONObject and a
                    // week or month reply a JSONArray, and a shape that does not match is ignored.
                    Object parsed = JSON.parse(dataStr);
                    switch (mDateType) {
                        case "day":
                            if (parsed instanceof JSONObject) {
                                parseWalkData((JSONObject) parsed);
                            }
                            break;
                        case "week":
                        case "month":
                            if (parsed instanceof JSONArray) {
                                drawChart((JSONArray) parsed);
                            }
                            break;
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.query_error));
                }
                break;
            case GET_DEVICE_HEALTH_INFO:
                if (result.isSuccess()) {
                    if (response.map.containsKey("data")) {
                        String dataStr = response.map.get("data");
                        LogUtils.i(dataStr);
                        JSONObject jsonObject = JSON.parseObject(dataStr);
                        // A walkGoal of 0 counts as unset, so the current goal (10000 by default)
                        // is kept.
                        if (jsonObject.containsKey("walkGoal")) {
                            int walkGoal = jsonObject.getIntValue("walkGoal");
                            LogUtils.i("walkGoal " + walkGoal);
                            if (walkGoal != 0) {
                                // Assigned on the background thread and read by the posted
                                // runnable, which also redraws the bar with the current day count.
                                mWalkGoal = walkGoal;
                                mViewBinding.tvSportTarget.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mViewBinding.tvSportTarget.setText(String.valueOf(mWalkGoal));
                                        mViewBinding.sportBarView.setStep(mWalkGoal, mDayCount);
                                    }
                                });
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.query_error));
                }
                break;
            // After a successful save, the goal is fetched again so the label shows the value the
            // server stored.
            case SAVE_DEVICE_INFO:  //保存设备信息后重新获取目标步数
                if (result.isSuccess()) {
                    if (mDevice != null) {
                        SimpleRequest request = new SimpleRequest(AppClientCommand.GET_DEVICE_HEALTH_INFO);
                        request.addParam("deviceId", mDevice.getIdStr().replace("D", ""));
                        EventBus.getDefault().post(request);
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.edit_failed));
                }
                break;
        }
    }

    private void parseWalkData(JSONObject jsonObject) {
        // count must be present, because getInteger returns a boxed value that is unboxed into an
        // int here.
        if (jsonObject == null) return;
        int count = jsonObject.getInteger("count");
        mDayCount = count;

        showSportData(mDayCount);

        // Posting through tvEnergy still runs on the main thread; the runnable updates the step
        // label and the progress bar against mWalkGoal.
        mViewBinding.tvEnergy.post(new Runnable() {
            @Override
            public void run() {
                mViewBinding.tvSportStep.setText(mDayCount + "");
                //日时间常显示进度图
                mViewBinding.sportBarView.setStep(mWalkGoal, mDayCount);
            }
        });

    }

    /**
     * Last day's step count, kept so a later goal update can redraw the bar view; the goal
     * defaults to 10000 until the server sends a nonzero walkGoal.
     */
    private int mDayCount = 0;
    private int mWalkGoal = 10000;

    /**
     * 步数数据,包括热量等
     */
    private void showSportData(int sportCount) {
        //计算时间
        float sportTime = sportCount * 2; //步数乘以2秒近似用于运动的时间（秒）
        // Units scale up step by step, e.g. 45 steps give 90 s, shown as "1.5" minutes; 1800 steps
        // give 3600 s, which is exactly 60 minutes and so stays "60" minutes; 2000 steps give
        // about 66.7 minutes, shown as "1.1" hours.
        String time = String.format("%.0f", sportTime);
        String minuteUnit = getString(R.string.second);
        if (sportTime > 60) {//大于1分钟显示分钟
            sportTime /= 60f;
            minuteUnit = getString(R.string.minute_unit);
            time = String.format("%.1f", sportTime);
        }
        if (sportTime > 60) {//大于1小时显示小时
            sportTime /= 60f;
            minuteUnit = getString(R.string.hour);
            time = String.format("%.1f", sportTime);
        }
        // Removes every ".0" substring, so "60.0" becomes "60"; a value in seconds has no decimal
        // point to remove.
        time = time.replace(".0", "");

        //计算距离
        double height = 170.0;
        // Falls back to 170 cm and 62 kg when there is no device or when a value is null or not
        // positive.
        if (mDevice != null && mDevice.getHeight() != null && mDevice.getHeight() > 0) {//获取用户身高信息
            height = mDevice.getHeight();
        }
        double weight = 62.0;
        if (mDevice != null && mDevice.getWeight() != null && mDevice.getWeight() > 0) {//获取用户体重信息
            weight = mDevice.getWeight();
        }

        // Height is in centimetres, e.g. 170 cm and 1000 steps give 170 * 1000 * 0.37 / 100 = 629
        // m; 2000 steps give 1258 m, shown as "1.3" km.
        double dist = height * sportCount * 0.37 / 100; //单位M
        String distStr = String.format("%.0f", dist);
        String fovUnit = getString(R.string.meter);
        if (dist > 1000) {
            fovUnit = getString(R.string.kilometer);
            distStr = String.format("%.1f", dist / 1000);
        }

        //计算消耗能量
        double energy = weight * dist * 1.036; //kg * M
        String goAroundUnit = getString(R.string.calories);
        String goAround = String.format("%.0f", energy);
        if (energy > 1000) {//大于1000时换用大单位显示
            energy /= 1000;
            goAroundUnit = getString(R.string.energy_unit);
            goAround = String.format("%.1f", energy);
        }
        goAround = goAround.replace(".0", "");

        // Final copies let the anonymous runnable capture these values.
        final String fov = distStr;
        final String fovUnit2 = fovUnit;
        final String time2 = time;
        final String minuteUnit2 = minuteUnit;
        final String goAround2 = goAround;
        final String goAroundUnit2 = goAroundUnit;

        // The caller runs on the EventBus background thread, so the labels are set through post.
        mViewBinding.tvEnergy.post(new Runnable() {
            @Override
            public void run() {
                mViewBinding.tvEnergy.setText(goAround2);
                mViewBinding.tvEnergyUnit.setText(goAroundUnit2);

                mViewBinding.tvFoot.setText(fov);
                mViewBinding.tvFootUnit.setText(fovUnit2);

                mViewBinding.tvSportDuration.setText(time2);
                mViewBinding.tvMinuteUnit.setText(minuteUnit2);
            }
        });
    }

    public void drawChart(JSONArray dataArray) {
        // A null or empty array leaves the chart cleared and the metrics as "--".
        if (dataArray == null) return;
        if (dataArray.size() == 0) return;

        final ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        final ArrayList<Entry> list = new ArrayList<Entry>();

        LineDataSet lineDataSet = new LineDataSet(list, getString(R.string.temp_line_label));
        dataSets.add(lineDataSet);
        int size = dataArray.size();
        float max = 0;
        float total = 0;
        // Each entry's x is its offset in milliseconds from the range start, e.g. a time of
        // mStartTime + 86400000 gives x = 86400000; the absolute time is kept as the entry's data.
        for (int i = 1; i <= size; i++) {
            JSONObject jsonObject = dataArray.getJSONObject(i - 1);
            // count must be present in every element, because getInteger is unboxed into the float
            // here.
            float count = jsonObject.getInteger("count");
            long time = jsonObject.getLongValue("time");
            total += count;

            Entry entry = new Entry(time - mStartTime, count);
            entry.setData(time);
            list.add(entry);
            max = Math.max(max, count);
        }

        int dayAvarge = 0;
        if (size > 0) {
            // The average is truncated, e.g. 7000, 8000 and 9500 over 3 days give 8166.67, so
            // 8166.
            dayAvarge = Float.valueOf(total / size).intValue();
        }
        // The daily average goes through the same calculation as a single day's count.
        showSportData(dayAvarge);

        if (list.size() == 0) {
            return;
        }
        // Adds 20% headroom above the highest point, e.g. a max of 5000 gives 6000; if every count
        // is 0, the axis goes up to 100.
        final float finalMaxCount1 = max > 0 ? max * 1.2f : 100;

        // Chart work runs on the main thread, because this method is called from the background
        // subscriber.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new manager is made for each draw; the Y range is set again after
                // showLineChart has run.
                LineChartManager lineChartManager = new LineChartManager(mActivity, mViewBinding.lineChart);
                lineChartManager.setYAxis(finalMaxCount1, 0, 6);
                SportMarkerView markerView = new SportMarkerView(SportActivity.this, R.layout.spo2_marker_view, getString(R.string.step));
                mViewBinding.lineChart.setMarker(markerView);
                // One color is given for the single data set.
                lineChartManager.showLineChart(dataSets, new Integer[]{Color.parseColor("#F57618")});
                lineChartManager.setYAxis(finalMaxCount1, 0, 6);
                switch (mDateType) {
                    case "day":
                        lineChartManager.setXAxisDay(mEndTime, mStartTime, 5);
                        break;
                    // Week and month both ask for 7 x-axis labels between mStartTime and mEndTime.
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
