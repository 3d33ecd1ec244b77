/*
 * Shows who follows a device, split into a "new" list (status "0") and a "history" list (status
 * "1"), and lets the user remove a history entry. Requests and replies travel as EventBus events:
 * initialize posts a FOLLOW_LIST request for the device passed in the intent, and onResponse
 * receives SimpleResponse events on the main thread. The FOLLOW_LIST reply refills the two shared
 * lists and their adapters. Confirming a removal posts CANCEL_FOLLOW, and a successful
 * CANCEL_FOLLOW or EDIT_FOLLOW reply posts fresh FOLLOW_LIST and DEVICE_LIST requests so the lists
 * reload.
 */
package com.lornelio.qizhi.module.main.device.detail;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.Follow;
import com.lornelio.qizhi.databinding.ActivityDeviceFocusInfoBinding;
import com.lornelio.qizhi.module.adapter.DeviceHistoryFocusAdapter;
import com.lornelio.qizhi.module.adapter.DeviceNewFocusAdapter;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：关注信息类
 */
public class DeviceFocusInfoActivity extends BaseBindingActivity<ActivityDeviceFocusInfoBinding> {

    private DeviceNewFocusAdapter mNewFocusAdapter;
    private DeviceHistoryFocusAdapter mHistoryFocusAdapter;
    /**
     * Followers with status "0", excluding the current user; rebuilt on every FOLLOW_LIST reply.
     */
    private final List<Follow> mNewFocusList = new ArrayList<>();
    /**
     * Followers with status "1", excluding the current user; an adapter position from the history
     * list indexes straight into this list in showUnFocusDialog.
     */
    private final List<Follow> mHistoryFocusList = new ArrayList<>();
    /**
     * Device passed in the intent extra "device"; while it is null, no request is posted and
     * removal shows a toast instead.
     */
    private Device mDevice;

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.includeTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.focus_info);

        mDevice = (Device) getIntent().getSerializableExtra("device");
        if (mDevice != null) {
            SimpleRequest request = new SimpleRequest(AppClientCommand.FOLLOW_LIST);
            request.addParam("deviceToken", mDevice.getToken());
            // The user id sent is the stored "user_id" with every "U" removed; the same form is
            // compared against each follower's id when the reply is split.
            request.addParam("userId", SPUtils.getInstance().getString("user_id").replace("U", ""));
            EventBus.getDefault().post(request);
        }

        mNewFocusAdapter = new DeviceNewFocusAdapter(this);
        mViewBinding.newFocusRecyclerView.setAdapter(mNewFocusAdapter);

        mHistoryFocusAdapter = new DeviceHistoryFocusAdapter(this);
        mViewBinding.historyFocusRecyclerView.setAdapter(mHistoryFocusAdapter);
        // Only the remove button of a history row is clickable, and its adapter position picks the
        // Follow to cancel.
        mHistoryFocusAdapter.addChildClickViewIds(R.id.btn_remove_follow);
        mHistoryFocusAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                showUnFocusDialog(position);
            }
        });
    }

    /**
     * 彈出 解除關注的 dialog
     */
    private void showUnFocusDialog(int position) {
        if (mDevice == null) {
            ToastUtils.showShort(getString(R.string.select_no_device));
            return;
        }
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true) // 消失时销毁
                .dismissOnTouchOutside(false) // 点击外面是否消失
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("", getString(R.string.remove_follow_hint), getString(R.string.cancel), getString(R.string.ok),
                        () -> {

                            // The position is read only when the user confirms. The chosen Follow
                            // is changed in place to status "0" with this device's token and sent
                            // whole as JSON; the next FOLLOW_LIST reply replaces the list anyway.
                            Follow follow = mHistoryFocusList.get(position);
                            follow.setStatus("0");
                            follow.setDeviceToken(mDevice.getToken());
                            SimpleRequest request = new SimpleRequest(AppClientCommand.CANCEL_FOLLOW);
                            request.addParam("deviceToken", mDevice.getToken());
                            request.addParam("data", JSON.toJSONString(follow));
                            EventBus.getDefault().post(request);
                        }, null, false)
                .show();
    }

    /**
     * Runs on the main thread so views can be touched; commands not listed in the switch are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case FOLLOW_LIST:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }
                String followList = response.map.get("data");
                // An empty payload returns before the lists are cleared, so the screen keeps
                // whatever it last showed.
                if (TextUtils.isEmpty(followList)) {
                    return;
                }
                mNewFocusList.clear();
                mHistoryFocusList.clear();
                List<Follow> followers = JSON.parseArray(followList, Follow.class);
                for (Follow follower : followers) {
                    // The current user's own entry is skipped; any status other than "0" or "1" is
                    // dropped from both lists.
                    if (!String.valueOf(follower.getUserId()).equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                        if (follower.getStatus().equals("0")) {
                            mNewFocusList.add(follower);
                        } else if (follower.getStatus().equals("1")) {
                            mHistoryFocusList.add(follower);
                        }
                    }
                }
                if (mNewFocusList.size() > 0) {
                    mViewBinding.newFocusRecyclerView.setVisibility(View.VISIBLE);
                    mViewBinding.newFocusNoData.setVisibility(View.GONE);
                    mNewFocusAdapter.setList(mNewFocusList);
                    mNewFocusAdapter.notifyDataSetChanged();
                } else {
                    // INVISIBLE rather than GONE keeps the list's space in the layout while the
                    // no-data view is shown.
                    mViewBinding.newFocusRecyclerView.setVisibility(View.INVISIBLE);
                    mViewBinding.newFocusNoData.setVisibility(View.VISIBLE);
                }
                if (mHistoryFocusList.size() > 0) {
                    mViewBinding.historyFocusRecyclerView.setVisibility(View.VISIBLE);
                    mViewBinding.historyFocusNoData.setVisibility(View.GONE);
                    mHistoryFocusAdapter.setList(mHistoryFocusList);
                    mHistoryFocusAdapter.notifyDataSetChanged();
                } else {
                    mViewBinding.historyFocusRecyclerView.setVisibility(View.INVISIBLE);
                    mViewBinding.historyFocusNoData.setVisibility(View.VISIBLE);
                }
                break;
            case EDIT_FOLLOW:
            case CANCEL_FOLLOW:
                if (result.isSuccess()) {
                    if (mDevice != null) {
                        // After a successful edit or cancel, both this device's follow list and
                        // the user's device list are requested again so this screen and others
                        // receive fresh data.
                        SimpleRequest request = new SimpleRequest(AppClientCommand.FOLLOW_LIST);
                        request.addParam("deviceToken", mDevice.getToken());
                        request.addParam("userId", SPUtils.getInstance().getString("user_id").replace("U", ""));
                        EventBus.getDefault().post(request);
                        SimpleRequest userDeviceRequest = new SimpleRequest(AppClientCommand.DEVICE_LIST, null);
                        EventBus.getDefault().post(userDeviceRequest);
                    }
                }
                break;
        }
    }
}
