/*
 * Shows one device's glucose records as groups, one per day. It pages backward in five-day windows
 * by posting query requests on EventBus and reading the replies in onResponse. mQueryStartTime is
 * the shared cursor. A pull-to-refresh, a new date choice or a successful delete resets it to
 * mEndTime, and each reply with records moves it to the start of the first record's day, so
 * load-more continues from there. The title bar switches between browsing and a selection mode
 * whose bottom bar deletes the chosen records. Replies arrive on a background thread, so every
 * change to views or to the list is posted to the RecyclerView.
 */
package com.lornelio.qizhi.module.main.state.detail.glu;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.GluGroupEntity;
import com.lornelio.qizhi.databinding.ActivityGluDetailBinding;
import com.lornelio.qizhi.module.adapter.GluAdapter;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.DateSelectPopup;
import com.lornelio.qizhi.util.TimeUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GluDetailActivity extends BaseBindingActivity<ActivityGluDetailBinding> {

    Device mDevice;
    private String mDateType;
    private long mStartTime;
    /**
     * Value sent as "startTime" in every query.
     */
    private long mQueryStartTime;
    /**
     * Upper bound of the range, read from the intent or set by the date picker; onResponse builds
     * its day windows backward from it.
     */
    private long mEndTime;
    private GluAdapter mGluAdapter;
    /**
     * The same list object is given to GluAdapter, so adding or clearing here followed by
     * notifyDataSetChanged updates what is shown; it is only changed inside UI listeners or posted
     * runnables.
     */
    private final List<GluGroupEntity> mGluList = new ArrayList<>();
    /**
     * Copy of the adapter's current selection, replaced whole on each select callback and read by
     * the delete button and showDeleteDialog.
     */
    final List<GluGroupEntity.ItemGlu> mSelectList = new ArrayList<>();

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        // The intent must carry a "device" extra, because mDevice is dereferenced a few lines
        // below.
        mDevice = (Device) getIntent().getSerializableExtra("device");
        mDateType = getIntent().getStringExtra("dateType");
        mStartTime = getIntent().getLongExtra("startTime", 0);
        mEndTime = getIntent().getLongExtra("endTime", 0);
        // The first query starts from the end of the range and reads backward from it.
        mQueryStartTime = mEndTime;
        mViewBinding.includeTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        // The delete action appears only when the device's bound user id equals the stored
        // "user_id" with every "U" removed, so a stored "U123" matches a bound id of 123.
        if (!mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
            mViewBinding.includeTitle.llRight.setVisibility(View.GONE);
        } else {
            mViewBinding.includeTitle.llRight.setVisibility(View.VISIBLE);
            mViewBinding.includeTitle.imgTitleRight.setImageResource(R.drawable.ic_right_delete);
            ((TextView) findViewById(R.id.tv_title_right)).setText(R.string.delete_request);
        }
        mViewBinding.includeTitle.llRight2.setVisibility(View.VISIBLE);
        mViewBinding.includeTitle.imgTitleRight2.setImageResource(R.drawable.ic_right_date);
        setTitleName(R.string.history_record);

        mViewBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mViewBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Refresh drops the loaded groups and rewinds the cursor, so the list reloads from
        // mEndTime.
        mViewBinding.refreshLayout.setOnRefreshListener(refreshlayout -> {
            mGluList.clear();
            mQueryStartTime = mEndTime;
            selectDateView();
            mGluAdapter.setSelectAll(false);
        });
        // Load-more reuses the cursor that the last reply moved back, so it fetches older days.
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            selectDateView();
        });
        mGluAdapter = new GluAdapter(this, mGluList, mDevice, false, "Glu_Detail", new GluAdapter.SelectItemClick() {
            @Override
            public void select(List<GluGroupEntity.ItemGlu> selectList) {
                mSelectList.clear();
                mSelectList.addAll(selectList);
                // The title shows the selection count, using the format_select_num string.
                mViewBinding.includeTitle.leftText.setText(String.format(getString(R.string.format_select_num), selectList.size()));
            }

            @Override
            public void delete(GluGroupEntity.ItemGlu itemGlu) {
                showSignDeleteDialog(itemGlu);
            }
        });
        mViewBinding.recyclerView.setAdapter(mGluAdapter);
        setOnClick();
        selectDateView();
    }

    /**
     * Single-record delete from the adapter; the reply is handled under DELETE_GLU in onResponse,
     * which reloads the list.
     */
    private void showSignDeleteDialog(GluGroupEntity.ItemGlu itemGlu) {
        new XPopup.Builder(mActivity).isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false).popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("", getString(R.string.delete_glu),
                        getString(R.string.cancel), getString(R.string.ok), () -> {
                            List<Long> timeList = new ArrayList<>();
                            // A record is identified only by its "time" field, sent as a JSON
                            // array string with one entry.
                            timeList.add(itemGlu.getJSONObject().getLong("time"));
                            SimpleRequest request = new SimpleRequest(AppClientCommand.DELETE_GLU);
                            request.addParam("deviceToken", mDevice.getToken());
                            request.addParam("timeList", JSON.toJSONString(timeList));
                            EventBus.getDefault().post(request);
                        }, null, false).show();
    }

    @Override
    protected void onBackClick() {
        // Routes the title back button through setBack, so it acts the same as the system back
        // key.
        mViewBinding.includeTitle.llBack.setOnClickListener(view -> setBack());
    }


    @Override
    public void onBackPressed() {
        setBack();
    }

    private void setBack() {

        // A hidden title means selection mode is on; back then leaves selection mode instead of
        // closing the screen.
        if (mViewBinding.includeTitle.titleText.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            mViewBinding.llBottom.setVisibility(View.GONE);
            mViewBinding.includeTitle.titleText.setVisibility(View.VISIBLE);
            mViewBinding.includeTitle.llRight.setVisibility(View.VISIBLE);
            mViewBinding.includeTitle.llRight2.setVisibility(View.VISIBLE);
            mViewBinding.includeTitle.leftText.setVisibility(View.GONE);
            mGluAdapter.setSelectAll(false);
            mGluAdapter.setShowCheck(false);
            mGluAdapter.notifyDataSetChanged();
        }
    }

    private void setOnClick() {
        // Enters selection mode: the adapter shows check boxes, the bottom bar appears, and the
        // title is replaced by a selection count starting at 0.
        mViewBinding.includeTitle.llRight.setOnClickListener((view) -> {
            mGluAdapter.setShowCheck(true);
            mGluAdapter.notifyDataSetChanged();
            mViewBinding.llBottom.setVisibility(View.VISIBLE);
            mViewBinding.includeTitle.titleText.setVisibility(View.GONE);
            mViewBinding.includeTitle.llRight.setVisibility(View.GONE);
            mViewBinding.includeTitle.llRight2.setVisibility(View.GONE);
            mViewBinding.includeTitle.leftText.setVisibility(View.VISIBLE);
            mViewBinding.includeTitle.leftText.setText(String.format(getString(R.string.format_select_num), 0));
        });
        mViewBinding.includeTitle.llRight2.setOnClickListener((view) -> {
            showDateDialog();
        });

        mViewBinding.llDelete.setOnClickListener(view -> {
            // Deleting needs at least one selected record; otherwise only a toast is shown.
            if (mSelectList.size() > 0) {
                showDeleteDialog();
            } else {
                ToastUtils.showShort(getString(R.string.not_select_glu));
            }
        });

        mViewBinding.llSelectAll.setOnClickListener(view -> {
            // Select-all and cancel-select-all swap visibility, so only one of the two buttons
            // shows at a time.
            mGluAdapter.setSelectAll(true);
            mViewBinding.llSelectAll.setVisibility(View.GONE);
            mViewBinding.llCancelSelectAll.setVisibility(View.VISIBLE);
        });
        mViewBinding.llCancelSelectAll.setOnClickListener(view -> {
            mGluAdapter.setSelectAll(false);
            mViewBinding.llSelectAll.setVisibility(View.VISIBLE);
            mViewBinding.llCancelSelectAll.setVisibility(View.GONE);
        });
    }

    private void showDeleteDialog() {
        new XPopup.Builder(GluDetailActivity.this).isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false).popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("", String.format(getString(R.string.format_delete_num), mSelectList.size()),
                        getString(R.string.cancel), getString(R.string.ok), () -> {
                            List<Long> timeList = new ArrayList<>();
                            // doInBackground collects the times on ThreadUtils' single-thread
                            // executor; onSuccess runs after it returns, so timeList is complete
                            // before the request is built.
                            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Void>() {

                                @Override
                                public Void doInBackground() {
                                    for (GluGroupEntity.ItemGlu itemGlu : mSelectList) {
                                        timeList.add(itemGlu.getJSONObject().getLong("time"));
                                    }
                                    return null;
                                }

                                @Override
                                public void onSuccess(Void result) {
                                    SimpleRequest request = new SimpleRequest(AppClientCommand.DELETE_GLU);
                                    request.addParam("deviceToken", mDevice.getToken());
                                    request.addParam("timeList", JSON.toJSONString(timeList));
                                    EventBus.getDefault().post(request);
                                }
                            });
                        }, null, false).show();
    }

    private void showDateDialog() {
        DateSelectPopup selectPopup = new DateSelectPopup(this, new DateSelectPopup.DateSelectPopupClickListener() {
            @Override
            public void onConfirm(String date) {
                try {
                    // The chosen day becomes the range [start, start + 86400000 ms), one 24-hour
                    // day; a parse failure is only printed and leaves the range and list
                    // unchanged.
                    Date dateReal = TimeUtil.parse(date);
                    mStartTime = dateReal.getTime();
                    mEndTime = dateReal.getTime() + 86400000;
                    // The old groups are cleared and the cursor reset, so the query fills the list
                    // with the new range alone.
                    mGluList.clear();
                    mQueryStartTime = mEndTime;
                    selectDateView();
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
                .asCustom(selectPopup)
                .show();
    }

    private void selectDateView() {
        // A query asks for five days of records for this device, starting from the cursor.
        SimpleRequest request = new SimpleRequest(AppClientCommand.QUERY_GLU_INFO_BY_DAY);
        request.addParam("deviceToken", mDevice.getToken());
        request.addParam("startTime", mQueryStartTime + "");//开始查询时间
        request.addParam("days", "5");//查询 n 天数据


        EventBus.getDefault().post(request);
    }


    /**
     * BACKGROUND thread mode runs this off the main thread, which is why view work below goes
     * through recyclerView.post.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(final SimpleResponse response) {
        final AppClientCommand command = response.getCommand();
        final ResultStatus result = response.getResult();
        switch (command) {
            case QUERY_GLU_INFO_BY_DAY:
                // The refresh and load-more indicators are stopped on every reply, whether it
                // succeeds or fails.
                mViewBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewBinding.refreshLayout.finishRefresh();
                        mViewBinding.refreshLayout.finishLoadMore();
                    }
                });
                if (result.isSuccess()) {
                    String data = response.map.get("data");
                    LogUtils.i("data " + data);
                    List<JSONObject> maps = JSON.parseArray(data, JSONObject.class);
                    if (maps != null && maps.size() > 0) {
                        // The cursor moves to 00:00 of the first returned record's day, so the
                        // next load-more asks from that day.
                        long startTime = maps.get(0).getLong("time");
                        mQueryStartTime = TimeUtil.getDayStartTime(new Date(startTime));
                        // Walk back one day at a time from mEndTime, grouping the records of each day
                        long end = mEndTime;
                        final List<GluGroupEntity> newGroups = new ArrayList<>();
                        // With D = 86400000 and startTime = mEndTime − 2.5D, the windows are
                        // [E−D,E), [E−2D,E−D), [E−3D,E−2D) and [E−4D,E−3D); then end = E−4D ≤
                        // E−3.5D stops the loop.
                        while (true) {
                            if (end <= (startTime - 86400000L))
                                break;
                            long start = end - 86400000L;
                            {
                                GluGroupEntity group = new GluGroupEntity();
                                // Every record is tested against the current window, with the
                                // start inclusive and the end exclusive.
                                for (JSONObject object : maps) {
                                    long time = object.getLong("time");
                                    if (time >= start && time < end) {
                                        // The group's time ends up as the time of the last
                                        // matching record in the order of the reply.
                                        group.setTime(time);
                                        group.addItemList(new GluGroupEntity.ItemGlu(object, false));
                                        group.setCount(group.getItemList().size());
                                        group.setOpen(false);
                                    }
                                }

                                List<GluGroupEntity.ItemGlu> itemList = group.getItemList();
                                // Reverses the day's records from reply order before they are
                                // shown.
                                Collections.reverse(itemList);
                                group.setItemList(itemList);
                                // Days with no records are not shown.
                                if (group.getItemList().size() > 0) {
                                    newGroups.add(group);
                                }
                            }
                            end = start;
                        }
                        mViewBinding.recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                // New groups are added on the UI thread, after any groups already
                                // loaded.
                                mGluList.addAll(newGroups);
                                if (mGluList.size() > 0) {
                                    mViewBinding.refreshLayout.setVisibility(View.VISIBLE);
                                    mViewBinding.clNoData.setVisibility(View.GONE);
                                }
                                if (mGluAdapter != null)
                                    mGluAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        //加载到底
                        if (mQueryStartTime == mEndTime) {
                            // An empty reply while the cursor still equals mEndTime means even the
                            // first page had nothing, so the empty view replaces the list; an
                            // empty later page leaves the list as it is.
                            mViewBinding.recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mViewBinding.refreshLayout.setVisibility(View.GONE);
                                    mViewBinding.clNoData.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                } else {
                    // A failed query only shows a toast and keeps whatever is already loaded.
                    ToastUtils.showShort(getString(R.string.query_error));
                }
                break;
            // A successful glucose update asks the adapter, on the UI thread, to refresh its
            // entered values.
            case SET_GLU_INFO:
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
                if (result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.delete_suc));
                    mViewBinding.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // After a delete the list is reloaded from mEndTime, as a
                            // pull-to-refresh does; selection mode stays on but select-all is
                            // cleared.
                            mGluList.clear();
                            mQueryStartTime = mEndTime;
                            selectDateView();
                            mGluAdapter.setSelectAll(false);
                        }
                    });
                }
                break;
        }
    }
}
