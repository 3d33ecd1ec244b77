/*
 * Shows one device's glucose readings for a chosen day, week or month, as a line chart and as a
 * list grouped by day. Every period change goes through selectDateView: tab clicks, the date
 * picker, onRestart, a unit change and a deletion all call it. It stores the range, resets the
 * view and posts a query request on EventBus. onResponse gets the reply on the main thread, draws
 * the chart from the raw JSON array and rebuilds the per-day groups that the adapter shows.
 * mStartTime, mEndTime, mDateType and selectedView are shared state, read by the query, the
 * grouping, the chart axes and the detail-screen launch.
 */
package com.lornelio.qizhi.module.main.state.detail;

import android.content.Intent;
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
import com.lornelio.qizhi.data.entity.GluGroupEntity;
import com.lornelio.qizhi.data.entity.RefreshGluEntity;
import com.lornelio.qizhi.databinding.ActivityGluBinding;
import com.lornelio.qizhi.module.adapter.GluAdapter;
import com.lornelio.qizhi.module.main.state.detail.glu.GluDetailActivity;
import com.lornelio.qizhi.module.main.state.detail.mark.GluMarkerView;
import com.lornelio.qizhi.module.main.state.detail.mark.LineChartManager;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.ChartDatePopup;
import com.lornelio.qizhi.popup.GluUnitPopup;
import com.lornelio.qizhi.util.CommonUtils;
import com.lornelio.qizhi.util.TimeUtil;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

public class GluActivity extends BaseBindingActivity<ActivityGluBinding> {

    /**
     * Device taken from the intent; its token identifies the device in every request, so a missing
     * extra fails at the first query.
     */
    private Device mDevice;
    /**
     * The adapter is built over this same list instance, so it is cleared and refilled in place
     * and never replaced.
     */
    private final List<GluGroupEntity> mGluList = new ArrayList<>();
    private GluAdapter mGluAdapter;
    /**
     * The tab view currently marked selected; reusing it lets onRestart, deletion and unit changes
     * repeat the last query unchanged.
     */
    private TextView selectedView;
    /**
     * One of "day", "week" or "month"; it picks the grouping in onResponse and the x-axis in
     * drawChart, is read by the date picker at confirm time, and is passed to the detail screen.
     */
    private String mDateType = "day";
    /**
     * Query range in epoch milliseconds; the grouping loops treat the end as exclusive (time <
     * dayEnd).
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Anchor timestamp from the intent; 0 means each tab uses the current day, week or month, and
     * any other value uses the period containing it.
     */
    private long mGluTime;
    private ArrayList<String> mGroupList;
    private ArrayList<ArrayList<String>> mItemSet;
    /**
     * Last raw query result; onEvent edits its entries in place and redraws the chart from it, so
     * it must be set by a successful query before onEvent runs.
     */
    private JSONArray mJsonArray;
    /**
     * Built on first use and kept, and the popup uses isDestroyOnDismiss(false), so the same
     * picker instance is shown again on each open.
     */
    private ChartDatePopup mChartDatePopup;

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));

        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        mViewBinding.topTitle.llGluUnit.setVisibility(View.VISIBLE);
        // The unit lives in SharedPreferences under "sp_glu_unit" with the mmol string as default;
        // drawChart and the unit dialog read the same key with the same default.
        mViewBinding.topTitle.tvGluUnit.setText(String.format(getString(R.string.format_glu_unit), SPUtils.getInstance().getString("sp_glu_unit", getString(R.string.glu_unit_mmol))));
        setTitleName(R.string.title_glu);
        mViewBinding.lineChart.setNoDataText(getString(R.string.no_data));

        mDevice = (Device) getIntent().getSerializableExtra("device");
        mGluTime = getIntent().getLongExtra("gluTime", 0L);

        mViewBinding.rlListView.setVisibility(View.VISIBLE);
        mViewBinding.clNoData.setVisibility(View.GONE);
        // The select callback does nothing here, and delete opens a confirmation dialog. onEvent
        // only handles RefreshGluEntity events whose adapter type equals this same "Glu" string.
        mGluAdapter = new GluAdapter(this, mGluList, mDevice, true, "Glu", new GluAdapter.SelectItemClick() {
            @Override
            public void select(List<GluGroupEntity.ItemGlu> selectList) {
            }

            @Override
            public void delete(GluGroupEntity.ItemGlu itemGlu) {
                showSignDeleteDialog(itemGlu);
            }
        });
        mViewBinding.recyclerView.setAdapter(mGluAdapter);

        setOnClick();
        // Simulating a click on the day tab runs its listener, which sets the day range and sends
        // the first query.
        mViewBinding.dateTab.llDay.performClick();
    }

    /**
     * Asks for confirmation before deleting. On OK it posts a DELETE_GLU request, and onResponse
     * handles the reply by reloading the range.
     */
    private void showSignDeleteDialog(GluGroupEntity.ItemGlu itemGlu) {
        new XPopup.Builder(mActivity)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("", getString(R.string.delete_glu),
                        getString(R.string.cancel), getString(R.string.ok),
                        () -> {
                            // The request takes a list of times even for one reading, so timeList
                            // goes out as a one-element JSON array such as "[123]".
                            List<Long> times = new ArrayList<>();
                            times.add(itemGlu.getJSONObject().getLong("time"));
                            SimpleRequest request = new SimpleRequest(AppClientCommand.DELETE_GLU);
                            request.addParam("deviceToken", mDevice.getToken());
                            request.addParam("timeList", JSON.toJSONString(times));
                            EventBus.getDefault().post(request);
                        }, null, false)
                .show();
    }

    private void setOnClick() {
        mViewBinding.topTitle.llGluUnit.setOnClickListener(v -> {
            showGluUnitDialog();
        });

        mViewBinding.dateTab.llDay.setOnClickListener(v -> {
            mDateType = "day";
            // Only the day view uses an expandable list; week and month turn it off.
            mGluAdapter.setIsExpandable(true);
            if (mGluTime == 0) {
                // The day range runs from midnight to midnight plus 1000*60*60*24 = 86,400,000 ms.
                // That int product fits in range before it is widened to long in the addition.
                selectDateView(mViewBinding.dateTab.txtDay, TimeUtil.getDayBegin(), TimeUtil.getDayBegin() + 1000 * 60 * 60 * 24);
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getDayBegin()));
            } else {
                selectDateView(mViewBinding.dateTab.txtDay, TimeUtil.getDayBegin(mGluTime), TimeUtil.getDayBegin(mGluTime) + 1000 * 60 * 60 * 24);
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getDayBegin(mGluTime)));
            }
        });

        mViewBinding.dateTab.llWeek.setOnClickListener(v -> {
            mDateType = "week";
            mGluAdapter.setIsExpandable(false);
            if (mGluTime == 0) {
                // Week bounds come from TimeUtil's begin and end of the current week, or of the
                // week containing mGluTime in the else branch.
                selectDateView(mViewBinding.dateTab.txtWeek, TimeUtil.getBeginDayOfWeek(),
                        TimeUtil.getEndDayOfWeek());
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek())
                        + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek()));
            } else {
                selectDateView(mViewBinding.dateTab.txtWeek, TimeUtil.getBeginDayOfWeek(mGluTime),
                        TimeUtil.getEndDayOfWeek(mGluTime));
                mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek(mGluTime))
                        + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek(mGluTime)));
            }
        });

        mViewBinding.dateTab.llMonth.setOnClickListener(v -> {
            mDateType = "month";
            mGluAdapter.setIsExpandable(false);
            if (mGluTime == 0) {
                selectDateView(mViewBinding.dateTab.txtMonth, TimeUtil.getBeginDayOfMonth(), TimeUtil.getEndDayOfMonth());
                // Month view shows only year and month in the date label, while day and week use
                // the full date.
                mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth()));
            } else {
                selectDateView(mViewBinding.dateTab.txtMonth, TimeUtil.getBeginDayOfMonth(mGluTime), TimeUtil.getEndDayOfMonth(mGluTime));
                mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mActivity, TimeUtil.getBeginDayOfMonth(mGluTime)));
            }
        });

        // Tapping the date text and tapping the arrow open the same picker.
        mViewBinding.tvDate.setOnClickListener(v -> showDateDialog());

        mViewBinding.llRightArrow.setOnClickListener(v -> {
            showDateDialog();
        });

        mViewBinding.llMoreRecord.setOnClickListener(v -> {
            // The fast-double-click check keeps a quick second tap from opening a second detail
            // screen. The detail screen gets the current type and range so it lists the same
            // period.
            if (!CommonUtils.isFastDoubleClick()) {
                Intent intent = new Intent(this, GluDetailActivity.class);
                intent.putExtra("device", mDevice);
                intent.putExtra("dateType", mDateType);
                intent.putExtra("startTime", mStartTime);
                intent.putExtra("endTime", mEndTime);
                startActivity(intent);
            }
        });
    }

    private void showDateDialog() {
        if (mChartDatePopup == null) {
            mChartDatePopup = new ChartDatePopup(this, new ChartDatePopup.PopupClickListener() {
                @Override
                public void onConfirm(LocalDate localDate) {
                    Date date = localDate.toDate();
                    long dateTime = date.getTime();
                    // The listener reads mDateType each time it fires, not when the cached popup
                    // was built, so the picked date is applied to whichever tab is active now.
                    switch (mDateType) {
                        case "day":
                            // LocalDate.toDate gives midnight of the picked day in the default
                            // time zone, so the day range is that midnight plus 86,400,000 ms.
                            selectDateView(mViewBinding.dateTab.txtDay,
                                    dateTime, dateTime + 1000 * 60 * 60 * 24);
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, dateTime));
                            break;
                        case "week":
                            selectDateView(mViewBinding.dateTab.txtWeek,
                                    TimeUtil.getBeginDayOfWeek(date),
                                    TimeUtil.getEndDayOfWeek(TimeUtil.getBeginDayOfWeek(date)));
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getBeginDayOfWeek(date))
                                    + " - " + TimeUtil.formatLongYMD(mActivity, TimeUtil.getEndDayOfWeek(TimeUtil.getBeginDayOfWeek(date))));
                            break;
                        case "month":
                            // Month bounds use only the picked year and month, so any day in a
                            // month yields the same range.
                            selectDateView(mViewBinding.dateTab.txtMonth,
                                    TimeUtil.getBeginDayOfMonth(localDate.getYear(), localDate.getMonthOfYear()),
                                    TimeUtil.getEndDayOfMonth(localDate.getYear(), localDate.getMonthOfYear()));
                            mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mActivity,
                                    TimeUtil.getBeginDayOfMonth(localDate.getYear(), localDate.getMonthOfYear())));
                            break;
                    }
                }
            });
        }

        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .isDestroyOnDismiss(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(mChartDatePopup).show();
    }

    @Override
    protected void onRestart() {
        // Repeats the current query when the screen comes back, so edits made in the detail screen
        // show up. selectedView is set by the initial day-tab click.
        super.onRestart();
        selectDateView(selectedView, mStartTime, mEndTime);
    }

    /**
     * Single entry point for every query. It stores the range, moves the selected state to the
     * given tab and shows the empty state until a response fills the list. It also clears the
     * chart and its limit lines so the old period is not shown, then posts the query.
     */
    private void selectDateView(TextView view, long startTime, long endTime) {
        LogUtils.i("startTime " + startTime);
        LogUtils.i("endTime " + endTime);
        mStartTime = startTime;
        mEndTime = endTime;
        if (selectedView != null) selectedView.setSelected(false);
        selectedView = view;
        view.setSelected(true);
        mViewBinding.rlListView.setVisibility(View.GONE);
        mViewBinding.clNoData.setVisibility(View.VISIBLE);

        mViewBinding.lineChart.clear();
        mViewBinding.lineChart.getAxisLeft().removeAllLimitLines();

        SimpleRequest request = new SimpleRequest(AppClientCommand.QUERY_GLU_INFO_BY_TIME);
        request.addParam("deviceToken", mDevice.getToken());
        // Times are sent as decimal strings of epoch milliseconds.
        request.addParam("startTime", startTime + "");
        request.addParam("endTime", endTime + "");
        EventBus.getDefault().post(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();

        switch (command) {
            case QUERY_GLU_INFO_BY_TIME:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }
                // "data" holds a JSON array string of readings; the code reads "time", "gluShow",
                // "glu" and "gluUser" from each entry.
                String data = response.map.get("data");
                if (data == null)
                    return;
                mJsonArray = JSON.parseArray(data);
                // The chart is drawn before the empty checks. drawChart returns early on an empty
                // array, so an empty period keeps the cleared chart with its no-data text.
                drawChart(mJsonArray);
                List<JSONObject> jsonObjectList = JSON.parseArray(data, JSONObject.class);
                if (jsonObjectList == null)
                    return;
                // On an empty result the method returns before the post below, so the empty state
                // set by selectDateView stays visible.
                if (jsonObjectList.size() == 0)
                    return;
                mGluList.clear();
                switch (mDateType) {
                    case "day":
                        GluGroupEntity entity = new GluGroupEntity();
                        // Day view makes one open group timed by the first reading, holding every
                        // reading in reverse of the server's order.
                        entity.setTime(jsonObjectList.get(0).getLong("time"));
                        entity.setCount(jsonObjectList.size());
                        entity.setOpen(true);
                        List<GluGroupEntity.ItemGlu> itemList = new ArrayList<>();
                        for (JSONObject object : jsonObjectList) {
                            itemList.add(new GluGroupEntity.ItemGlu(object, false));
                        }
                        Collections.reverse(itemList);
                        entity.setItemList(itemList);
                        mGluList.add(entity);
                        break;
                    case "week":
                        // Walks back from mEndTime one day at a time. i=1 covers [end−1d, end) and
                        // i=7 covers [end−7d, end−6d), so groups are added latest day first.
                        // i*86,400,000 stays within int range, since the largest value is
                        // 604,800,000.
                        for (int i = 1; i <= 7; i++) {
                            long dayBegin = mEndTime - i * 1000 * 60 * 60 * 24;
                            long dayEnd = mEndTime - (i - 1) * 1000 * 60 * 60 * 24;
                            GluGroupEntity groupEntity = new GluGroupEntity();
                            for (JSONObject object : jsonObjectList) {
                                long time = object.getLong("time");
                                if (time >= dayBegin && time < dayEnd) {
                                    // The group's time ends up as the last matching reading's
                                    // time, and the count is refreshed after each add.
                                    groupEntity.setTime(time);
                                    groupEntity.addItemList(new GluGroupEntity.ItemGlu(object, false));
                                    groupEntity.setCount(groupEntity.getItemList().size());
                                    groupEntity.setOpen(false);
                                }
                            }
                            List<GluGroupEntity.ItemGlu> itemList1 = groupEntity.getItemList();
                            // Each day's items are reversed, so within a group they run opposite
                            // to the server's order.
                            Collections.reverse(itemList1);
                            groupEntity.setItemList(itemList1);
                            // Days without readings produce no group.
                            if (groupEntity.getItemList().size() > 0)
                                mGluList.add(groupEntity);
                        }
                        break;
                    case "month":
                        // Month view uses the same day windows from mEndTime back while dayEnd >
                        // mStartTime. If the span is not a whole number of days, the last window
                        // starts before mStartTime and still catches readings inside it.
                        for (long dayEnd = mEndTime; dayEnd > mStartTime; dayEnd -= 1000 * 60 * 60 * 24) {
                            long dayBegin = dayEnd - 1000 * 60 * 60 * 24;
                            GluGroupEntity groupEntity = new GluGroupEntity();
                            for (JSONObject object : jsonObjectList) {
                                long time = object.getLong("time");
                                if (time >= dayBegin && time < dayEnd) {
                                    groupEntity.setTime(time);
                                    groupEntity.addItemList(new GluGroupEntity.ItemGlu(object, false));
                                    groupEntity.setCount(groupEntity.getItemList().size());
                                    groupEntity.setOpen(false);
                                }
                            }
                            List<GluGroupEntity.ItemGlu> itemList2 = groupEntity.getItemList();
                            Collections.reverse(itemList2);
                            groupEntity.setItemList(itemList2);
                            if (groupEntity.getItemList().size() > 0)
                                mGluList.add(groupEntity);
                        }
                        break;
                }

                // The list is shown only when at least one group was built; the adapter is
                // refreshed either way on the recycler's message queue.
                mViewBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mGluList.size() > 0) {
                            mViewBinding.rlListView.setVisibility(View.VISIBLE);
                            mViewBinding.clNoData.setVisibility(View.GONE);
                        }
                        if (mGluAdapter != null) {
                            mGluAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;

            case SET_GLU_INFO:
                // On success the adapter refreshes its input state on the recycler's queue; a
                // failure shows nothing.
                if (result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.improve_glu_success));
                    mViewBinding.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mGluAdapter.refreshInputGlu();
                        }
                    });
                }
                break;

            case DELETE_GLU:
                // After a successful delete the same range is queried again, which redraws chart
                // and list, and a device list refresh is posted.
                if (result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.delete_suc));
                    mViewBinding.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            selectDateView(selectedView, mStartTime, mEndTime);
                        }
                    });
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshGluEntity refreshGluEntity) {
        if (refreshGluEntity == null || !refreshGluEntity.getAdapterType().equals("Glu")) {
            return;
        }
        // 刷新表单数据
        if (!TextUtils.isEmpty(refreshGluEntity.getInputValue())) {
            LogUtils.i("refreshGluEntity", refreshGluEntity.toString());
            long time = mGluList.get(refreshGluEntity.getGroupPosition())
                    .getItemList().get(refreshGluEntity.getItemPosition()).getJSONObject().getLongValue("time");
            for (int i = 0; i < mJsonArray.size(); i++) {
                JSONObject object = mJsonArray.getJSONObject(i);
                // Only the first entry with the same time is updated.
                if (time == object.getLongValue("time")) {
                    object.put("gluUser", refreshGluEntity.getInputValue());
                    break;
                }
            }
            drawChart(mJsonArray);
        }
    }

    /**
     * Builds a single line data set. Each point's x is the reading's time minus mStartTime in ms,
     * and its y is the value in the stored unit rounded to one decimal. Readings with no usable
     * value are skipped.
     */
    public void drawChart(JSONArray jsonArray) {
        if (jsonArray == null)
            return;
        if (jsonArray.size() == 0)
            return;
        final String unit = SPUtils.getInstance().getString("sp_glu_unit", getString(R.string.glu_unit_mmol));
        final ArrayList dataSets = new ArrayList<>();
        List<Entry> data = new ArrayList();
        LineDataSet lineDataSet = new LineDataSet(data, getString(R.string.title_glu));
        dataSets.add(lineDataSet);
        int size = jsonArray.size();
        // maxNum starts at 6, so the y-axis top is at least 6+3 = 9 in mmol and 6+54 = 60 in mg.
        float maxNum = 6.F;
        for (int i = 1; i <= size; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i - 1);
            String gluShow = jsonObject.getString("gluShow");
            long time = jsonObject.getLongValue("time");
            float gluNum;
            // When gluShow contains the marker text, only a user-entered "gluUser" value is
            // plotted; otherwise the reading gets −1 and is skipped.
            if (gluShow.contains("还剩")) {
                if (!jsonObject.containsKey("gluUser")) {
                    gluNum = -1;
                } else {
                    gluNum = Float.parseFloat(jsonObject.getString("gluUser"));
                    if (unit.equals(getString(R.string.glu_unit_mg))) {
                        // Converting to mg multiplies by 18; for example 5.5 becomes 99.0.
                        gluNum = gluNum * 18;
                    }
                }
            } else {
                // In this branch the device value "glu" is used first, and a user-entered
                // "gluUser" overrides it when present.
                gluNum = -1;
                if (jsonObject.containsKey("glu")) {
                    gluNum = Float.parseFloat(jsonObject.getString("glu"));
                    if (unit.equals(getString(R.string.glu_unit_mg))) {
                        gluNum = gluNum * 18;
                    }
                }
                if (jsonObject.containsKey("gluUser")) {
                    gluNum = Float.parseFloat(jsonObject.getString("gluUser"));
                    if (unit.equals(getString(R.string.glu_unit_mg))) {
                        gluNum = gluNum * 18;
                    }
                }
            }
            // Formatting with Locale.US keeps "." as the decimal separator so parseFloat succeeds.
            // For example 5.46 becomes "5.5", then 5.5f, while −1 stays −1.0.
            gluNum = Float.parseFloat(String.format(Locale.US, "%.1f", gluNum));
            maxNum = Math.max(maxNum, gluNum);
            // −1 is the no-value marker, so those readings stay off the chart. They can still feed
            // maxNum, but never lower it below its start of 6.
            if (gluNum != -1) {
                Entry entry = new Entry(time - mStartTime, gluNum);
                entry.setData(jsonObject);
                data.add(entry);
            }
        }
        // With no plottable points the method stops, and the chart cleared by selectDateView stays
        // empty.
        if (data.size() == 0)
            return;

        float finalMaxNum = maxNum;
        // runOnUiThread runs the block at once when already on the UI thread, which is the case
        // for the EventBus MAIN callers here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String unit = SPUtils.getInstance().getString("sp_glu_unit", getString(R.string.glu_unit_mmol));
                LineChartManager chartManager_weight = new LineChartManager(mActivity, mViewBinding.lineChart);
                if (unit.equals(getString(R.string.glu_unit_mmol))) {
                    // Headroom is 3 mmol, or 54 mg (3×18). The shaded band is 3.9–6.1 mmol, and in
                    // mg 70.200005 and 109.799995 are the float results of 3.9×18 and 6.1×18.
                    chartManager_weight.setYAxis(finalMaxNum + 3, 0, 6);
                    chartManager_weight.setLimitLineDisableDashed(3.9F, 6.1F, Color.parseColor("#1033D246"));
                } else if (unit.equals(getString(R.string.glu_unit_mg))) {
                    chartManager_weight.setYAxis(finalMaxNum + 54, 0, 6);
                    chartManager_weight.setLimitLineDisableDashed(70.200005F, 109.799995F, Color.parseColor("#1033D246"));
                }
                mViewBinding.lineChart.setSafeZoneColor(Color.parseColor("#1033D246"));
                mViewBinding.lineChart.setMarker(new GluMarkerView(GluActivity.this, R.layout.glu_marker_view));
                // A single orange colour is passed for the single data set.
                chartManager_weight.showLineChart(dataSets, new Integer[]{Color.parseColor("#F57618")});
                // The same y range is applied again after showLineChart, so the final range is the
                // one set here.
                if (unit.equals(getString(R.string.glu_unit_mmol))) {
                    chartManager_weight.setYAxis(finalMaxNum + 3, 0, 6);
                } else if (unit.equals(getString(R.string.glu_unit_mg))) {
                    chartManager_weight.setYAxis(finalMaxNum + 54, 0, 6);
                }
                // The x-axis labels follow the period type, with 5 labels for a day and 7 for a
                // week or month.
                switch (mDateType) {
                    case "day":
                        chartManager_weight.setXAxisDay(mEndTime, mStartTime, 5);
                        break;
                    case "week":
                        chartManager_weight.setXAxisWeek(mEndTime, mStartTime, 7);
                        break;
                    case "month":
                        chartManager_weight.setXAxisMonth(mEndTime, mStartTime, 7);
                        break;
                }
            }
        });
    }

    /**
     * Shows the unit picker; a unit of −1 means no choice and changes nothing.
     */
    private void showGluUnitDialog() {
        GluUnitPopup gluUnitPopup = new GluUnitPopup(this, new GluUnitPopup.PopupClickListener() {
            @Override
            public void onConfirm(int unit, String value) {
                if (unit != -1) {
                    // Only a new value is saved. The current range is then queried again so the
                    // chart is rebuilt in the new unit, and the device list is refreshed; the
                    // title label is updated in either case.
                    if (!value.equals(SPUtils.getInstance().getString("sp_glu_unit", getString(R.string.glu_unit_mmol)))) {
                        SPUtils.getInstance().put("sp_glu_unit", value);
                        selectDateView(selectedView, mStartTime, mEndTime);
                        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                    }
                    mViewBinding.topTitle.tvGluUnit.setText(String.format(getString(R.string.format_glu_unit), value));
                }
            }
        });
        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(gluUnitPopup).show();
    }

}
