/*
 * Shows one device's location track for a single day and lets the user move between days. The
 * device token and starting date come from the launching intent. Every date change clears the list
 * and posts a WATCH_LOCATION request on the EventBus. The reply arrives in onResponse on a
 * background thread, where it is parsed and reversed, then handed to the adapter through a post
 * onto the RecyclerView so the UI work runs on the main thread. mTrackingList is shared by the
 * adapter and the item click handler, and it is only changed inside those posted runnables.
 */
package com.lornelio.qizhi.module.main.location.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.Location;
import com.lornelio.qizhi.databinding.ActivityTrackingBinding;
import com.lornelio.qizhi.module.adapter.TrackingAdapter;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.DateSelectPopup;
import com.lornelio.qizhi.util.CommonUtils;
import com.lornelio.qizhi.util.GpsCorrect;
import com.lornelio.qizhi.util.TimeUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrackingActivity extends BaseBindingActivity<ActivityTrackingBinding> {

    private String deviceToken;
    /**
     * The previous and next buttons change this object in place, while the date dialog replaces it
     * with a newly parsed Date.
     */
    private Date mSelectDate;
    private TrackingAdapter mTrackingAdapter;
    /**
     * Item clicks index straight into this list, so its order must stay the same as what the
     * adapter displays.
     */
    private final List<Location> mTrackingList = new ArrayList<>();

    @Override
    protected void initialize() {
        setTitleName(R.string.title_foot);
        mViewBinding.topTitle.llRight.setVisibility(View.VISIBLE);

        this.deviceToken = getIntent().getStringExtra("deviceToken");
        this.mSelectDate = (Date) getIntent().getSerializableExtra("date");

        mViewBinding.tvDate.setText(TimeUtil.formatYMD(mSelectDate));
        this.mTrackingAdapter = new TrackingAdapter(this);
        this.mTrackingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores rapid repeat taps so one tap does not open the detail screen twice.
                if (!CommonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(view.getContext(), TrackingDetailActivity.class);
                    // The cast only succeeds if Location implements Serializable; otherwise it
                    // throws a ClassCastException at runtime.
                    intent.putExtra("location", (Serializable) mTrackingList.get(position));
                    view.getContext().startActivity(intent);
                }
            }
        });
        mViewBinding.recyclerView.setAdapter(this.mTrackingAdapter);
        // Loads the track for the date passed in before any click listener is attached.
        this.requestTrackData(this.mSelectDate);
        this.setOnClick();
    }

    private void setOnClick() {
        mViewBinding.llTrackingPre.setOnClickListener(v -> {
            long time = mSelectDate.getTime();
            // 86400000 ms is 24 × 60 × 60 × 1000, so each tap moves the date back one day and
            // reloads it.
            mSelectDate.setTime(time-86400000L);
            mViewBinding.tvDate.setText(TimeUtil.formatYMD(mSelectDate));
            this.requestTrackData(mSelectDate);
        });
        mViewBinding.llTrackingNext.setOnClickListener(v -> {
            long time = mSelectDate.getTime();
            mSelectDate.setTime(time+86400000L);
            mViewBinding.tvDate.setText(TimeUtil.formatYMD(mSelectDate));
            this.requestTrackData(mSelectDate);
        });
        mViewBinding.tvDate.setOnClickListener(v -> {
            this.showDateDialog();
        });
        mViewBinding.topTitle.llRight.setOnClickListener(v -> {
            this.showDateDialog();
        });
    }

    private void showDateDialog() {
        DateSelectPopup dateSelectPopup = new DateSelectPopup(TrackingActivity.this, new DateSelectPopup.DateSelectPopupClickListener() {
            @Override
            public void onConfirm(String dateStr) {
                try {
                    // On a ParseException the old mSelectDate is kept and no request is sent.
                    mSelectDate = TimeUtil.parse(dateStr);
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
        // Empties the list first so the previous day's points are not shown while the reply is
        // pending.
        this.clearView();
        Map<String, String> map = new HashMap<>();
        map.put("deviceToken", deviceToken);
        map.put("date", TimeUtil.formatYMD(date));
        // Nothing is returned here; the result comes back later as a SimpleResponse event handled
        // by onResponse.
        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.WATCH_LOCATION, map));
    }

    private void clearView() {
        // Posted because clearView is also called from onResponse on a background thread, and
        // views may only be touched on the main thread.
        mViewBinding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                mTrackingList.clear();
                if (mTrackingAdapter != null) {
                    mViewBinding.recyclerView.setVisibility(View.GONE);
                    mViewBinding.clNoData.setVisibility(View.VISIBLE);
                    mTrackingAdapter.setList(mTrackingList);
                    mTrackingAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Receives every SimpleResponse on a background thread and acts only on WATCH_LOCATION; a
     * failed result leaves the list already cleared by the request.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse data) {
        AppClientCommand cmd = data.getCommand();
        ResultStatus result = data.getResult();
        switch (cmd) {
            case WATCH_LOCATION:
                if (result.isSuccess()) {
                    // map_track holds a JSON array of Location objects, and an empty or missing
                    // value means the day has no points.
                    String mapStr = data.map.get("map_track");
                    if(TextUtils.isEmpty(mapStr)){
                        this.clearView();
                        return;
                    }
                    try {
                        // Malformed JSON throws an exception that is caught below, so the screen
                        // stays in its cleared no-data state.
                        List<Location> list = JSON.parseArray(mapStr, Location.class);
                        if(list == null || list.size()<1){
                            this.clearView();
                        }else{
                            //是否含有wifi数据
                            boolean containWifi = mapStr.contains("\"type\":\"wifi\"");
                            this.setupRecordNew(list, containWifi);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void setupRecordNew(List<Location> list, boolean containWifi) {
        if (list == null || list.size() == 0) {
            this.clearView();
            return;
        }
        // Runs on the background thread, before the reversed copy is built.
        GpsCorrect.addAdressInfo(list);
        final List<Location> records = new ArrayList<>();
        // 倒序加入，最新的记录在前
        for (int i = 1, len = list.size(); i <= len; i++) {
            Location data = list.get(len - i);
            records.add(data);
        }
        mViewBinding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Swaps the contents on the main thread, so the adapter and click handler never
                // see a half-filled list.
                mTrackingList.clear();
                mTrackingList.addAll(records);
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
