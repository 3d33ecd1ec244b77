/*
 * Shows a device's sleep breakdown for one day as a pie chart, or for a week or month as stacked
 * daily bars with per-day averages. On start it reads the "device" and "sleepTime" extras, posts a
 * health-info request for the planned bedtime, and clicks the day tab to run the first query. Each
 * tab or date-picker choice goes through selectDateView, which stores the shifted range in
 * mStartTime and mEndTime and posts a QUERY_SLEEP_INFO request on EventBus. Responses reach
 * onResponse on a background thread, where mDateType picks parseDayData or parseData, and results
 * are pushed to views through runOnUiThread or View.post. The plan button saves a new bedtime with
 * SAVE_DEVICE_INFO, and a successful save triggers another health-info fetch.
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
import com.lornelio.qizhi.databinding.ActivitySleepBinding;
import com.lornelio.qizhi.module.main.state.detail.mark.BarChartManager;
import com.lornelio.qizhi.module.main.state.detail.mark.SleepMakerView;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.ChartDatePopup;
import com.lornelio.qizhi.popup.SleepPlanPopup;
import com.lornelio.qizhi.util.CommonUtils;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

/**
 * ActivitySleepBinding supplies mViewBinding, which holds the date tabs, the pie panel, the bar
 * chart and the three duration labels that the methods below fill.
 */
public class SleepActivity extends BaseBindingActivity<ActivitySleepBinding> {

    /**
     * Holds "day", "week" or "month". Each tab listener sets it before calling selectDateView,
     * because selectDateView, the date-picker callback, onResponse and parseData all branch on it.
     */
    private String mDateType = "day";
    /**
     * Created on first use in showDateDialog and then reused, so the picker instance outlives each
     * dismissal.
     */
    private ChartDatePopup mChartDatePopup;
    /**
     * Tab label that is currently marked selected; selectDateView unselects it before selecting
     * the new one, so only one tab is highlighted.
     */
    private TextView selectedView;
    /**
     * Query range in epoch milliseconds, already moved 12 hours earlier by selectDateView; both
     * parsers bucket records against these bounds when a response arrives.
     */
    private long mStartTime;
    private long mEndTime;
    private Device mDevice;
    /**
     * Sent as "deviceToken" with every sleep query; it stays null when no device extra was passed.
     */
    private String deviceToken;
    /**
     * 0 means no date was passed, so the tabs use the current day, week or month; any other value
     * anchors the tabs on that timestamp.
     */
    private long mSleepTime;
    /**
     * Top of the bar chart's Y axis in hours. parseData resets it for each day that has data: it
     * becomes the ceiling of that day's total when above 12, otherwise 12. The last day with data
     * decides, e.g. totals 13.2 then 8.0 leave it at 12.
     */
    private float mMaxY = 12f;
    /**
     * Sent as "imei" when the sleep plan is saved.
     */
    private String deviceImei;

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.title_sleep);
        mViewBinding.pieChart.setNoDataText(getString(R.string.no_data));
        mViewBinding.barChart.setNoDataText(getString(R.string.no_data));
        // Without a device no health request is sent, and deviceToken and deviceImei stay null.
        mDevice = (Device) getIntent().getSerializableExtra("device");
        mSleepTime = getIntent().getLongExtra("sleepTime", 0L);
        if (mDevice != null) {
            deviceToken = mDevice.getToken();
            deviceImei = mDevice.getImei();
            SimpleRequest request = new SimpleRequest(AppClientCommand.GET_DEVICE_HEALTH_INFO);
            String deviceIdStr = mDevice.getIdStr();
            // String.replace removes every "D", e.g. "D123" becomes "123", because the request
            // expects the bare id.
            deviceIdStr = deviceIdStr.replace("D", "");
            request.addParam("deviceId", deviceIdStr);
            EventBus.getDefault().post(request);
        }

        // Listeners must be attached before performClick, otherwise the click below would do
        // nothing.
        setOnClick();
        // Runs the day listener, which configures the pie chart and sends the first sleep query.
        mViewBinding.dateTab.llDay.performClick();
    }

    private void setOnClick() {
        mViewBinding.dateTab.llDay.setOnClickListener(v -> {
            // Sets up the pie chart before any data arrives; setPieData applies this setup again
            // once it has values.
            showPieChart();
            mDateType = "day";
            if (mSleepTime == 0L) {
                // The day range is the day's start plus 86400000 ms (24 h); selectDateView then
                // moves both ends back 12 h.
                selectDateView(mViewBinding.dateTab.txtDay, TimeUtil.getDayBegin(), TimeUtil.getDayBegin() + 86400000L);
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getDayBegin()));
            } else {
                selectDateView(mViewBinding.dateTab.txtDay, TimeUtil.getDayBegin(mSleepTime), TimeUtil.getDayBegin(mSleepTime) + 86400000L);
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getDayBegin(mSleepTime)));
            }
        });

        mViewBinding.dateTab.llWeek.setOnClickListener(v -> {
            mDateType = "week";
            if (mSleepTime == 0L) {
                // TimeUtil's week end is passed as the end bound unchanged; parseData walks
                // 24-hour buckets from the start until it reaches this bound.
                selectDateView(mViewBinding.dateTab.txtWeek, TimeUtil.getBeginDayOfWeek(), TimeUtil.getEndDayOfWeek());
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek()) + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek()));
            } else {
                selectDateView(mViewBinding.dateTab.txtWeek, TimeUtil.getBeginDayOfWeek(mSleepTime), TimeUtil.getEndDayOfWeek(mSleepTime));
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek(mSleepTime)) + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek(mSleepTime)));
            }
        });

        mViewBinding.dateTab.llMonth.setOnClickListener(v -> {
            mDateType = "month";
            if (mSleepTime == 0L) {
                selectDateView(mViewBinding.dateTab.txtMonth, TimeUtil.getBeginDayOfMonth(), TimeUtil.getEndDayOfMonth());
                // The month label shows only year and month, unlike the day and week labels.
                mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth()));
            } else {
                selectDateView(mViewBinding.dateTab.txtMonth, TimeUtil.getBeginDayOfMonth(mSleepTime), TimeUtil.getEndDayOfMonth(mSleepTime));
                mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth(mSleepTime)));
            }
        });

        // The date text and the arrow open the same picker; its callback reads mDateType, so the
        // range it sets follows the active tab.
        mViewBinding.tvDate.setOnClickListener(v -> {
            showDateDialog();
        });

        mViewBinding.llRightArrow.setOnClickListener(v -> {
            showDateDialog();
        });

        mViewBinding.imgSetPlan.setOnClickListener(v -> {
            if (mDevice != null) {
                // The bound user id is compared as text with the stored "user_id" after every "U"
                // is removed. If they differ, only a toast is shown; if they match, the plan
                // dialog opens.
                if (!mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                    ToastUtils.showShort(getString(R.string.focus_operate_tip));
                } else {
                    showPlanDialog();
                }
            }
        }); 
    }

    private void showPlanDialog() {
        // The label's current text is passed in as the popup's starting value.
        String currentTime = mViewBinding.tvPlanTime.getText().toString().trim();
        SleepPlanPopup sleepPlanPopup = new SleepPlanPopup(this, currentTime, new SleepPlanPopup.DateSelectPopupClickListener() {
            @Override
            public void onConfirm(String time) {
                // The label shows the chosen time right away, before the save result arrives. A
                // successful save re-fetches health info, and that reply rewrites the label with
                // the server's value.
                mViewBinding.tvPlanTime.setText(time);
                SimpleRequest request = new SimpleRequest(AppClientCommand.SAVE_DEVICE_INFO);
                request.addParam("imei", deviceImei);
                request.addParam("sleepTime", time);
                EventBus.getDefault().post(request);
            }
        });

        // A new SleepPlanPopup is built on every open, unlike the date picker, so no state carries
        // over between openings.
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
        if (mChartDatePopup == null) {
            mChartDatePopup = new ChartDatePopup(this, new ChartDatePopup.PopupClickListener() {
                @Override
                public void onConfirm(LocalDate localDate) {
                    // Joda's LocalDate.toDate gives the start of the picked day in the default
                    // time zone, so longTime is a local-midnight timestamp.
                    Date date = localDate.toDate();
                    long longTime = date.getTime();
                    switch (mDateType) {
                        case "day":
                            // Same 24-hour span the day tab builds, but based on the picked date
                            // instead of today or mSleepTime.
                            selectDateView(mViewBinding.dateTab.txtDay, longTime, longTime + 86400000L);
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, longTime));
                            break;
                        case "week":
                            // The week end is computed from the picked date's week start, so both
                            // bounds belong to the same week.
                            selectDateView(mViewBinding.dateTab.txtWeek, TimeUtil.getBeginDayOfWeek(date), TimeUtil.getEndDayOfWeek(TimeUtil.getBeginDayOfWeek(date)));
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek(date)) + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek(TimeUtil.getBeginDayOfWeek(date))));
                            break;
                        case "month":
                            // Only the picked year and month matter here; the day of month is
                            // ignored.
                            selectDateView(mViewBinding.dateTab.txtMonth, TimeUtil.getBeginDayOfMonth(localDate.getYear(), localDate.getMonthOfYear()), TimeUtil.getEndDayOfMonth(localDate.getYear(),  localDate.getMonthOfYear()));
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth(localDate.getYear(), localDate.getMonthOfYear())));
                            break;
                    }
                }
            });
        }
        // isDestroyOnDismiss(false) keeps the cached picker usable on the next open.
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
     * Stores the shifted query bounds, moves the tab highlight, switches between pie and bar
     * layouts, clears old results and posts the sleep query. Because the parsers read mStartTime
     * and mEndTime when the reply arrives, the reply is always judged against the latest
     * selection.
     */
    private void selectDateView(TextView view, long startTime, long endTime) {
        // 查询区间整体前移12小时
        mStartTime = startTime - 3600 * 12 * 1000;
        // 3600 * 12 * 1000 = 43,200,000 ms fits in int. A day range [D, D+86400000) becomes
        // [D-43200000, D+43200000), so a record whose toTime is 7 h after D counts toward day D,
        // and one ending 13 h after D falls outside it.
        mEndTime = endTime - 3600 * 12 * 1000;
        LogUtils.i("startTime " + mStartTime);
        LogUtils.i("endTime " + mEndTime);
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = view;
        view.setSelected(true);
        // Day shows the pie panel with total-duration labels; week and month show the bar chart
        // with per-day label texts.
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

        // Resets the values to "--" and clears both charts so old results do not stay on screen.
        // They remain like this if the query fails or returns no matching records.
        mViewBinding.tvDeepTime.setText("--");
        mViewBinding.tvLowTime.setText("--");
        mViewBinding.tvWakeTime.setText("--");
        mViewBinding.pieChart.clear();
        mViewBinding.barChart.clear();
        // The reply comes back through onResponse under the QUERY_SLEEP_INFO case; the bounds are
        // sent as decimal strings.
        SimpleRequest request = new SimpleRequest(AppClientCommand.QUERY_SLEEP_INFO);
        request.addParam("deviceToken", deviceToken);
        request.addParam("startTime", mStartTime + "");
        request.addParam("endTime", mEndTime + "");
        EventBus.getDefault().post(request);
    }

    /**
     * With ThreadMode.BACKGROUND this handler does not run on the main thread when events are
     * posted from it, so each view update below goes through runOnUiThread or View.post.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case QUERY_SLEEP_INFO:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }
                // "data" holds JSON array text of sleep records; a missing value leaves the
                // cleared views as they are.
                String data = response.map.get("data");
                LogUtils.i(data);
                if (data == null) {
                    return;
                }
                // The parser is chosen by mDateType at reply time. A reply that arrives after the
                // user switches tabs is therefore parsed under the new type.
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
            // After a successful save, health info is requested again so the label shows the
            // stored bedtime.
            case SAVE_DEVICE_INFO:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.edit_failed));
                    return;
                }
                if (mDevice != null) {
                    SimpleRequest request = new SimpleRequest(AppClientCommand.GET_DEVICE_HEALTH_INFO);
                    String deviceIdStr = mDevice.getIdStr();
                    deviceIdStr = deviceIdStr.replace("D", "");
                    request.addParam("deviceId", deviceIdStr);
                    EventBus.getDefault().post(request);
                }
                break;
            case GET_DEVICE_HEALTH_INFO:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }
                // The label is updated only when "data" exists, parses to an object and holds a
                // non-empty "sleepTime"; otherwise the current text stays.
                if (response.map.containsKey("data")) {
                    String value = response.map.get("data");
                    if (!TextUtils.isEmpty(value)) {
                        JSONObject jsonObject = JSON.parseObject(value);
                        if (jsonObject.containsKey("sleepTime")) {
                            String sleepTime = jsonObject.getString("sleepTime");
                            if (!TextUtils.isEmpty(sleepTime)) {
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
        }
    }

    /**
     * Only sets chart appearance and starts a 1400 ms Y animation, without adding data; setPieData
     * calls it again, which replays the animation with the new slices.
     */
    private void showPieChart() {
        mViewBinding.pieChart.setUsePercentValues(true);
        mViewBinding.pieChart.getDescription().setEnabled(false);
        mViewBinding.pieChart.setDragDecelerationFrictionCoef(0.95f); //摩擦系数(0-1)，数值越大，惯性越大
        mViewBinding.pieChart.setExtraOffsets(10.f, 10.f, 10.f, 10.f); // 饼状图上下左右边距
        mViewBinding.pieChart.setRotationAngle(-90); // 初始旋转角度
        mViewBinding.pieChart.setRotationEnabled(false); // true，可以手动旋转
        mViewBinding.pieChart.setHighlightPerTapEnabled(true);// 点击选中扇形
        mViewBinding.pieChart.animateY(1400, Easing.EaseInOutQuad); // 设置动画
        mViewBinding.pieChart.setDrawEntryLabels(true); // 扇形区域是否显示对应的名字(饼状图上是否显示对应的描述)
        mViewBinding.pieChart.setEntryLabelColor(getResources().getColor(R.color.color_191A1C)); // 文字颜色
        mViewBinding.pieChart.setEntryLabelTextSize(14.f);// 文字大小
        mViewBinding.pieChart.setDrawHoleEnabled(false); // 中心不是空心
        mViewBinding.pieChart.getLegend().setEnabled(false); // 不显示图例
    }

    /**
     * Totals deep, wake and light milliseconds over records whose toTime lies in [mStartTime,
     * mStartTime+86400000), then converts them to hours with one decimal. An empty or null array
     * returns early and leaves the "--" placeholders.
     */
    private void parseDayData(JSONArray array) {
        if (array == null || array.size() == 0) {
            return;
        }
        int len = array.size();
        long deepTime = 0L;
        long wakeTime = 0L;
        long lightTime = 0L;
        for (int i = 0; i < len; i++) {
            JSONObject item = array.getJSONObject(i);
            long fromTime = item.getLongValue("fromTime");
            Long toTime = item.getLongValue("toTime");
            // Any record that CommonUtils.judgeTimeRepeat reports for index i is skipped and adds
            // nothing to the totals.
            if (CommonUtils.judgeTimeRepeat(array, i)) {
                continue;
            }
            if (toTime >= mStartTime && toTime < mStartTime + 86400000L) {
                JSONObject object = (JSONObject) item;
                deepTime += parseTimeOrArray(object, "deep");
                wakeTime += parseTimeOrArray(object, "wake");
                long remTime1 = parseTimeOrArray(object, "Rem");
                long remTime2 = parseTimeOrArray(object, "rem");
                long remTime = remTime1 == 0L ? remTime2 : remTime1;
                long light = parseTimeOrArray(object, "light");
                lightTime += light;
            }
        }
        // 3,600,000 ms per hour; multiplying by 10, rounding and dividing by 10 keeps one decimal,
        // e.g. 5,400,000 ms gives 1.5 h.
        float toFloat1 = 3600 * 1000f;
        float deep_time = Math.round(deepTime / toFloat1 * 10) / 10f;
        float wake_time = Math.round((wakeTime / toFloat1) * 10) / 10f;
        float sleep_total = (deepTime + wakeTime + lightTime) / toFloat1;
        sleep_total = Math.round(sleep_total * 10) / 10f;
        // Light is the rounded total minus rounded deep and wake, so the three displayed values
        // add up to the rounded total. For example, deep 1.26 h → 1.3, wake 0.24 → 0.2, total 3.0
        // gives light 1.5. Rounding can push it below 0, hence the clamp.
        float low_sleep_time = Math.round((sleep_total - deep_time - wake_time) * 10) / 10f;
        if (low_sleep_time < 0) {
            low_sleep_time = 0;
        }
        float finalDeep_time = deep_time;
        float finalLow_sleep_time = low_sleep_time;
        float finalWake_time = wake_time;
        // Runs on the main thread because this method is called from the background event handler.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mViewBinding.tvDeepTime.setText(String.valueOf(finalDeep_time));
                mViewBinding.tvLowTime.setText(String.valueOf(finalLow_sleep_time));
                mViewBinding.tvWakeTime.setText(String.valueOf(finalWake_time));
                setPieData(finalDeep_time, finalWake_time, finalLow_sleep_time);
            }
        });
    }

    /**
     * Draws three slices from hour values; when nothing matched, all three are 0 and only the
     * no-data text is set.
     */
    private void setPieData(float deepTime, float wakeTime, float lowTime) {
        if (deepTime == 0.0f && wakeTime == 0.0f && lowTime == 0.0f) {
            mViewBinding.pieChart.setNoDataText(getString(R.string.no_data));
            return;
        }
        // Turns the chart's isCustomRender flag on when any slice is 0, or when at least two of
        // the three are under 0.5 h. For example, deep 0.3, light 0.4, wake 2.0 turns it on.
        if (deepTime == 0.0f || lowTime == 0.0f || wakeTime == 0.0f || (deepTime < 0.5f && lowTime < 0.5f) || (deepTime < 0.5f && wakeTime < 0.5f) || (lowTime < 0.5f && wakeTime < 0.5f)) {
            mViewBinding.pieChart.isCustomRender(true);
        } else {
            mViewBinding.pieChart.isCustomRender(false);
        }
        showPieChart();
        // Colours are listed in entry order: deep, light, wake.
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#9953EB"));
        colors.add(Color.parseColor("#FFDA61")); // 低质量睡眠
        colors.add(Color.parseColor("#EA70BC")); //清醒
        List<PieEntry> entries = new ArrayList<>();
        // Each entry holds its share of the total and its label carries the hours. For example,
        // 1.5, 2.0 and 0.5 give a total of 4, so the shares are 0.375, 0.5 and 0.125. The all-zero
        // case has already returned, so the total is not zero here.
        float total = deepTime + wakeTime + lowTime;
        entries.add(new PieEntry(deepTime / total, getString(R.string.deep_sleep_time) + "\t" + deepTime));
        entries.add(new PieEntry(lowTime / total, getString(R.string.low_sleep_time) + "\t" + lowTime));
        entries.add(new PieEntry(wakeTime/ total, getString(R.string.wake_time) + "\t" + wakeTime));
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setSliceSpace(2f); //设置个饼状图之间的距离
        dataSet.setSelectionShift(5f); // 饼状图选中时块的弹出长度
        dataSet.setColors(colors);// 给每个饼块上色
        dataSet.setValueTextColors(colors); // 为y值（占比）上色，从第一到最后一块
        dataSet.setValueLinePart1OffsetPercentage(100.f); // 值的线 连接块的偏移(距离圆点)
        dataSet.setValueLinePart1Length(0.6f); //可调节点状线到文字的长度(距离圆点)
        dataSet.setValueLinePart2Length(0f); // 可调节横线到文字的长度(距离圆点)
        dataSet.setValueLineColor(getResources().getColor(R.color.color_F57618)); // 值线的颜色
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);// 名称显示在饼外
        // This second setSelectionShift call overrides the 5f set above.
        dataSet.setSelectionShift(18f);// 饼状图选中时块的弹出长度
        PieData data = new PieData(dataSet);
        data.setDrawValues(false);//隐藏y值(占比) 也就是饼上的数字
        mViewBinding.pieChart.setData(data);
        // Clears any slice highlight left from a previous day.
        mViewBinding.pieChart.highlightValues(null);
        mViewBinding.pieChart.invalidate();
    }

    /**
     * Walks 24-hour buckets from mStartTime up to mEndTime, summing deep, wake and light for
     * records whose toTime falls in each bucket. Each bucket with data becomes one stacked
     * BarEntry and also counts toward the averages shown in the labels. Every bucket rescans the
     * whole array.
     */
    private void parseData(JSONArray array) {
        if (array == null || array.size() == 0) {
            return;
        }
        // Colours follow the stack order of each BarEntry: wake, deep, light.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#EA70BC"));// 清醒
        colors.add(Color.parseColor("#9953EB")); // 深度睡眠
        colors.add(Color.parseColor("#FFDA61")); // 低质量睡眠
        ArrayList<BarEntry> entries = new ArrayList<>();
        int len = array.size();
        long timeStamp = mStartTime;
        long deepTime;
        long wakeTime;
        long lightTime;
        long deepTimeSum = 0L;
        long wakeTimeSum = 0L;
        long lightTimeSum = 0L;
        int collectDays = 0;
        while (timeStamp < mEndTime) {
            deepTime = 0L;
            wakeTime = 0L;
            lightTime = 0L;
            boolean hasData = false;
            for (int i = 0; i < len; i++) {
                JSONObject item = array.getJSONObject(i);
                Long toTime = item.getLongValue("toTime");
                if (CommonUtils.judgeTimeRepeat(array, i)) {
                    continue;
                }
                if (toTime >= timeStamp && toTime < timeStamp + 86400000L) {
                    hasData = true;
                    JSONObject object = (JSONObject) item;
                    deepTime += parseTimeOrArray(object, "deep");
                    wakeTime += parseTimeOrArray(object, "wake");
                    lightTime += parseTimeOrArray(object, "light");
                }
            }
            if (hasData) {
                wakeTimeSum += wakeTime;
                lightTimeSum += lightTime;
                collectDays ++;
                float toFloat = 3600 * 1000f;
                float deep_time = Math.round(deepTime / toFloat * 10) / 10f;
                float wake_time = Math.round(wakeTime / toFloat * 10) / 10f;
                deepTimeSum += deepTime;
                // Same one-decimal rounding as the day view, applied to this bucket only.
                float sleep_total = Math.round((deepTime + wakeTime + lightTime) / toFloat * 10) / 10f;
                if (sleep_total > 12f) {
                    mMaxY = (float) Math.ceil(sleep_total);
                } else {
                    mMaxY = 12f;
                }
                float low_sleep_time = Math.round((sleep_total - deep_time - wake_time) * 10) / 10f;
                if (low_sleep_time < 0) {
                    low_sleep_time = 0;
                }
                long pointTimeStamp = timeStamp + 43200000L;
                // This reduces to (timeStamp - mStartTime) / 3,600,000 / 24 * 2, giving two X
                // units per day: the first bucket is 0, the second 2, the third 4.
                float index = (pointTimeStamp - (mStartTime + 43200000L)) / toFloat / 24 * 2;
                BarEntry entry = new BarEntry(index, new float[]{wake_time, deep_time, low_sleep_time}, null);
                // Keeps the bucket midpoint and the raw millisecond sums with the entry, next to
                // the rounded bar values.
                JSONObject object = new JSONObject();
                object.put("toTime", pointTimeStamp);
                object.put("deep", deepTime);
                object.put("wake", wakeTime);
                object.put("light", lightTime);
                entry.setData(object);
                entries.add(entry);
            }
            timeStamp += 86400000L;
        }
        // Averages divide by days with data, not by days in the range. For example, a week with
        // only two nights of 6 h and 8 h shows a 7.0 h total. When no bucket has data, nothing is
        // drawn.
        if (collectDays > 0) {
            float toFloat1 = 3600 * 1000f;
            float deep_time = Math.round(deepTimeSum / toFloat1 / collectDays * 10) / 10f;
            float wake_time = Math.round(wakeTimeSum / toFloat1 / collectDays * 10) / 10f;
            float sleep_total = Math.round((deepTimeSum + wakeTimeSum + lightTimeSum) / toFloat1 / collectDays * 10) / 10f;
            float low_sleep_time = Math.round((sleep_total - deep_time - wake_time) * 10) / 10f;
            if (low_sleep_time < 0) {
                low_sleep_time = 0;
            }
            float finalDeep_time = deep_time;
            float finalLow_sleep_time = low_sleep_time;
            float finalWake_time = wake_time;
            ArrayList<BarEntry> finalEntries = entries;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mViewBinding.tvDeepTime.setText(String.valueOf(finalDeep_time));
                    mViewBinding.tvLowTime.setText(String.valueOf(finalLow_sleep_time));
                    mViewBinding.tvWakeTime.setText(String.valueOf(finalWake_time));

                    // A new manager wraps the bar chart on every reply, and the Y axis is set both
                    // before and after the entries are applied.
                    BarChartManager barChartManager = new BarChartManager(mActivity, mViewBinding.barChart);
                    barChartManager.setYAxis(mMaxY, 0, 5);
                    mViewBinding.barChart.setMarker(new SleepMakerView(SleepActivity.this,R.layout.sleep_marker_view ));
                    barChartManager.showBarChart(finalEntries, colors);
                    barChartManager.setYAxis(mMaxY, 0, 5);
                    switch (mDateType) {
                        case "day":
                            barChartManager.setXAxisDay(mEndTime, mStartTime, 5);
                            break;
                        case "week":
                            // Adding 43,200,000 ms undoes the 12-hour shift from selectDateView,
                            // so the axis uses the bounds that were selected.
                            barChartManager.setXAxisWeek(mEndTime + 43200000L , mStartTime + 43200000L);
                            break;
                        case "month":
                            barChartManager.setXAxisMonth(mEndTime + 43200000L , mStartTime + 43200000L);
                            break;
                    }
                }
            });
        }
    }

    /**
     * A numeric value is read as seconds and returned in milliseconds, e.g. 5400 gives 5,400,000.
     * Both Integer and Long forms are handled. An array is passed to getArrayTime. A missing key
     * or any other type counts as 0.
     */
    private long parseTimeOrArray(JSONObject object, String key) {
        if (object.containsKey(key)) {
            Object value = object.get(key);
            if (value instanceof Integer) {
                return (int) value * 1000L;
            } else if (value instanceof Long) {
                return  (long) value * 1000L;
            } else if (value instanceof JSONArray) {
                return getArrayTime((JSONArray) value);
            }
        }
        return 0L;
    }

    /**
     * Each element is a "start-end" string and adds end minus start, e.g. "1000-1600" adds 600.
     * The sum is returned without the ×1000 applied to numbers. An element with no "-" makes
     * parts[1] throw.
     */
    private long getArrayTime(JSONArray array) {
        if (array == null) {
            return 0L;
        }
        int len = array.size();
        long time = 0L;
        for (int i = 0; i < len; i++) {
            String value = array.getString(i);
            String[] parts = value.split("-");
            Long part1 = Long.valueOf(parts[1]);
            Long part0 = Long.valueOf(parts[0]);
            time += part1 - part0;
        }
        return time;
    }
}
