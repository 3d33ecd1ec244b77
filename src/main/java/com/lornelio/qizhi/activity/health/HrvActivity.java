/*
 * Shows one day's HRV reading for a device, chosen from a week-strip calendar that can expand into
 * a month view through DateTitleBarBuilder. Selecting a day, or opening the screen on today, calls
 * requestData. That method collapses the calendar if it is expanded, shows the date, resets the
 * value texts to "--" and posts a QUERY_HRV_INFO request on the EventBus covering that day's start
 * and end times. onResponse receives the reply on a background thread, and parseData pushes the
 * value to the UI thread.
 */
package com.lornelio.qizhi.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.BaseActivity;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.util.TimeUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HrvActivity extends BaseActivity {
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String deviceToken;
    /**
     * Package-private so HrvActivity_ViewBinding, in the same package, can assign these views.
     */
    @BindView(R.id.calendar_iew)
    MaterialCalendarView calendarView;
    @BindView(R.id.title_right_btn)
    ImageView rightIco;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_good_times)
    TextView txtGoodTimes;
    @BindView(R.id.txt_bad_times)
    TextView txtBadTimes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hrv);

        // Built after setContentView so its view lookups succeed; it also installs the click
        // handlers on the date text and the right icon that requestData relies on.
        new DateTitleBarBuilder(this)
                .setTitleText(R.string.title_hrv)
                .setLeftIcoListener(event -> this.finish());

        Intent intent = getIntent();
        deviceToken = intent.getStringExtra("deviceToken");

        // The week strip spans from the start of the current week to today, so future days cannot
        // be picked.
        calendarView.state().edit()
                .setMinimumDate(CalendarDay.from(new Date(TimeUtil.getBeginDayOfWeek())))
                .setMaximumDate(CalendarDay.today())
                .setCalendarDisplayMode(CalendarMode.WEEKS)
                .commit();

        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                requestData(date.getDate());
            }
        });
        Date date = new Date();
        calendarView.setSelectedDate(date);
        requestData(date);
    }

    private void requestData(Date date) {
        // The right icon is selected only while the month view is open; clicking the date text
        // runs DateTitleBarBuilder's toggle, which collapses it back to the week strip.
        if (rightIco.isSelected()) {
            txtDate.performClick();
        }
        txtDate.setText(dateFormat.format(date));

        SimpleRequest request = new SimpleRequest(AppClientCommand.QUERY_HRV_INFO);
        request.addParam("deviceToken", deviceToken);
        request.addParam("startTime", TimeUtil.getDayStartTime(date) + "");
        request.addParam("endTime", TimeUtil.getDayEndTime(date) + "");

        EventBus.getDefault().post(request);

        // Cleared after each request; only txtGoodTimes is filled in by parseData, so txtBadTimes
        // keeps "--".
        txtBadTimes.setText("--");
        txtGoodTimes.setText("--");
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(@NonNull SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case QUERY_HRV_INFO:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }

                String json = response.map.get("data");
                // With no data key there is nothing to show, so the placeholders stay.
                if (json == null) {
                    return;
                }
                parseData(JSON.parseArray(json));
                break;
        }
    }

    private void parseData(JSONArray dataList) {
        if(dataList == null || dataList.size() == 0) {
            return;
        }else {
            int len = dataList.size();
            String hrv = "--";
            // Each pass overwrites hrv, so with three records only the last one's HRV value is
            // shown.
            for (int i = 0; i < len; i++) {
                JSONObject object = dataList.getJSONObject(i);
                hrv = object.getString("HRV");
            }
            String hrvStr = hrv;
            // Text views must be updated on the main thread, and this code runs from the
            // background subscriber.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    txtGoodTimes.setText(hrvStr);
                }
            });
        }
    }
}
