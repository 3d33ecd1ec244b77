/*
 * Shows one device's location records for a chosen day as a list, newest first, and opens a detail
 * screen for a tapped record. The device token and starting date come from the launching intent.
 * The previous-day and next-day buttons and the date popup each update the date label and call
 * requestTrackData, which clears the list and posts a request over EventBus. The reply arrives in
 * onResponse on a background thread, which parses the track JSON and passes it to setupRecordNew.
 * Both the clear path and the fill path post their view changes to the RecyclerView, so those
 * changes run on the main thread.
 */
package com.lornelio.qizhi.activity.location;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.base.BaseBindingActivity;
import com.lornelio.qizhi.adapter.TrackingAdapter;
import com.lornelio.qizhi.data.entity.Location;
import com.lornelio.qizhi.databinding.ActivityTrackingBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.DateSelectPopup;
import com.lornelio.qizhi.util.GpsCorrect;
import com.lornelio.qizhi.util.TimeUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 轨迹
 */
public class TrackingActivity extends BaseBindingActivity<ActivityTrackingBinding> {

    private GeoCoder mGeoCoder;
    /**
     * Request date pattern: four-digit year, two-digit month and two-digit day joined by hyphens,
     * as the server's "date" parameter expects.
     */
    private SimpleDateFormat reqFormat = new SimpleDateFormat("yyyy-MM-dd");

    private String deviceToken;
    private Date mSelectDate;

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, so click positions
     * index the same rows the adapter shows.
     */
    private final List<Location> mTrackingList = new ArrayList<>();
    private TrackingAdapter mTrackingAdapter;

    @Override
    protected void initialize() {
        setTitleName(R.string.title_foot);
        mViewBinding.topTitle.llRight.setVisibility(View.VISIBLE);

        deviceToken = getIntent().getStringExtra("deviceToken");
        // The day buttons later change this same Date object in place through setTime rather than
        // replacing it.
        mSelectDate = (Date) getIntent().getSerializableExtra("date");

        mViewBinding.tvDate.setText(TimeUtil.formatYMD(mSelectDate));

        mGeoCoder = GeoCoder.newInstance();
        mTrackingAdapter = new TrackingAdapter(this, mGeoCoder);
        mTrackingAdapter.setOnItemClickListener((adapter, view, position) -> {
            //进入轨迹详情页
            Intent intent = new Intent(view.getContext(), TrackingDetailActivity.class);
            // mTrackingList holds the records in reversed order, the same order as the rows, so
            // position picks the record that was tapped.
            intent.putExtra("location", mTrackingList.get(position));
            view.getContext().startActivity(intent);
        });
        mViewBinding.recyclerView.setAdapter(mTrackingAdapter);

        requestTrackData(mSelectDate);

        setOnClick();
    }


    private void setOnClick() {
        mViewBinding.llTrackingPre.setOnClickListener(v -> {
            //减一天，请求数据
            mSelectDate.setTime(mSelectDate.getTime() - 24 * 60 * 60 * 1000l);//减去一天的毫秒数
            mViewBinding.tvDate.setText(TimeUtil.formatYMD(mSelectDate));
            requestTrackData(mSelectDate);
        });

        mViewBinding.llTrackingNext.setOnClickListener(v -> {
            //加一天，请求数据
            mSelectDate.setTime(mSelectDate.getTime() + 24 * 60 * 60 * 1000l);//加上一天的毫秒数
            mViewBinding.tvDate.setText(TimeUtil.formatYMD(mSelectDate));
            requestTrackData(mSelectDate);
        });

        mViewBinding.tvDate.setOnClickListener(v -> {
            //展示日期选择
            showDateDialog();
        });

        mViewBinding.topTitle.llRight.setOnClickListener(v -> showDateDialog());

    }

    private void showDateDialog() {
        DateSelectPopup dateSelectPopup = new DateSelectPopup(this, new DateSelectPopup.DateSelectPopupClickListener() {
            @Override
            public void onConfirm(String date) {
                try {
                    // If parsing fails, the date, label and list stay as they were and only the
                    // stack trace is printed.
                    Date date1 = TimeUtil.parse(date);
                    mSelectDate = date1;
                    mViewBinding.tvDate.setText(TimeUtil.formatYMD(mSelectDate));
                    requestTrackData(mSelectDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoFocusEditText(false)
                .asCustom(dateSelectPopup)
                .show();
    }


    private void requestTrackData(Date date) {
        // Clearing first hides the previous day's rows and shows the no-data view until a
        // non-empty reply arrives.
        clearView();

        Map<String, String> params = new HashMap<>();
        params.put("deviceToken", deviceToken);
        params.put("date", reqFormat.format(date));

        // The reply comes back to onResponse as a SimpleResponse carrying the WATCH_LOCATION
        // command.
        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.WATCH_LOCATION, params));
    }

    private void clearView() {
        // Posted to the view because clearView is also called from the background subscriber, and
        // views may only change on the main thread.
        mViewBinding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mTrackingAdapter != null) {
                    mViewBinding.recyclerView.setVisibility(View.GONE);
                    mViewBinding.clNoData.setVisibility(View.VISIBLE);

                    mTrackingList.clear();
                    mTrackingAdapter.setList(mTrackingList);
                    mTrackingAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * BACKGROUND mode means EventBus never calls this on the main thread, which is why the view
     * updates it triggers are posted. Other commands and failed results change nothing, so the
     * view stays cleared.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case WATCH_LOCATION:
                if (result.isSuccess()) {
                    //响应成功
                    String mapTrack = response.map.get("map_track");

                    // A missing or empty map_track means no records for that day.
                    if (TextUtils.isEmpty(mapTrack)) {
                        clearView();
                        return;
                    }

                    try {
                        List<Location> locationList = JSON.parseArray(mapTrack, Location.class);
                        if (locationList != null && locationList.size() > 0) {
                            // The wifi flag comes from a plain substring search of the raw JSON,
                            // so it matches only that exact spacing of "type":"wifi".
                            setupRecordNew(locationList, mapTrack.contains("\"type\":\"wifi\""));
                        } else {
                            clearView();
                        }
                    } catch (Exception e) {
                        // On a parse error the list stays as cleared by the request.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * 设置数据
     */
    private void setupRecordNew(List<Location> locationList, boolean containWifi) {
        if (locationList == null || locationList.size() == 0) {
            clearView();
            return;
        }

        GpsCorrect.addAdressInfo(locationList);

        //倒序加入列表
        mTrackingList.clear();
        int size = locationList.size();
        // i from 1 to size reads index size - i, that is, from the last record down to the first.
        // For records [a, b, c] the list becomes [c, b, a].
        for (int i = 1; i <= size; i++) {
            Location location = locationList.get(size - i);
            mTrackingList.add(location);
        }

        // Switches back from the no-data view to the list on the main thread once the list is
        // refilled.
        mViewBinding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mTrackingAdapter != null) {
                    mViewBinding.recyclerView.setVisibility(View.VISIBLE);
                    mViewBinding.clNoData.setVisibility(View.GONE);

                    mTrackingAdapter.setList(mTrackingList);
                    mTrackingAdapter.notifyDataSetChanged();
                }
            }
        });

    }

}
