/*
 * Shows who follows a device, in three lists: new requests, other followers and the current user's
 * own entry. On creation, if a "device" extra is present, it posts a FOLLOW_LIST SimpleRequest on
 * EventBus carrying the device token and the numeric user id. Responses come back through
 * onResponse on the main thread. A FOLLOW_LIST response clears and refills the three Items lists
 * that the adapters share. A DEPRECATED message carrying a follow_alert addressed to this user
 * posts the same request again, which refreshes the lists.
 */
package com.lornelio.qizhi.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.BaseActivity;
import com.lornelio.qizhi.data.entity.AlertMsg;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.Follow;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.widget.FollowOfMineBinder;
import com.lornelio.qizhi.widget.FollowOfOtherBinder;
import com.lornelio.qizhi.widget.TitleBarBuilder;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowInfoActivity extends BaseActivity {
    @BindView(R.id.rv_new_follow)
    RecyclerView rvNewFollow;
    @BindView(R.id.rv_his_follow)
    RecyclerView rvHisFollow;
    @BindView(R.id.rv_my_follow)
    RecyclerView rvMyFollow;
    /**
     * Comes from the "device" extra and may be null, in which case no query is ever sent.
     */
    private Device device;
    private MultiTypeAdapter newFollowAdapter, hisFollowAdapter, myFollowAdapter;
    private Items newFollowItems = new Items(), hisFollowItems = new Items(), myFollowItems = new Items();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_info);
        new TitleBarBuilder(this)
                .setTitleText(R.string.title_follow_info)
                .setLeftIcoListener(v -> finish());
        device = (Device) getIntent().getSerializableExtra("device");
        if (device != null) {
            SimpleRequest request = new SimpleRequest(AppClientCommand.FOLLOW_LIST);
            request.addParam("deviceToken", device.getToken());
            // replace removes every "U" from the stored id, so "U1024" is sent as "1024".
            request.addParam("userId", SPUtils.getInstance().getString("user_id").replace("U", ""));
            EventBus.getDefault().post(request);
        }
        // onResponse and clearList work through the adapters, so the adapters have to exist before
        // any follow response is handled.
        initFollowList();
    }

    /**
     * Each RecyclerView gets its own adapter backed by one of the Items fields. Later changes go
     * into those same lists and are then announced with notifyDataSetChanged, without replacing
     * the lists. Only the list for the user's own entry uses FollowOfMineBinder.
     */
    private void initFollowList() {
        newFollowAdapter = new MultiTypeAdapter();
        newFollowAdapter.register(Follow.class, new FollowOfOtherBinder());
        rvNewFollow.setAdapter(newFollowAdapter);
        newFollowAdapter.setItems(newFollowItems);
        newFollowAdapter.notifyDataSetChanged();

        hisFollowAdapter = new MultiTypeAdapter();
        hisFollowAdapter.register(Follow.class, new FollowOfOtherBinder());
        rvHisFollow.setAdapter(hisFollowAdapter);
        hisFollowAdapter.setItems(hisFollowItems);
        hisFollowAdapter.notifyDataSetChanged();

        myFollowAdapter = new MultiTypeAdapter();
        myFollowAdapter.register(Follow.class, new FollowOfMineBinder());
        rvMyFollow.setAdapter(myFollowAdapter);
        myFollowAdapter.setItems(myFollowItems);
        myFollowAdapter.notifyDataSetChanged();
    }

    /**
     * Only FOLLOW_LIST and DEPRECATED are handled; the switch ignores every other command.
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
                String data = response.map.get("data");
                // An empty payload returns before clearList, so the lists already on screen stay
                // as they are.
                if (TextUtils.isEmpty(data)) return;
                // The lists are cleared before they are refilled, so a repeated query after an
                // alert does not show duplicate entries.
                clearList();
                List<Follow> followList = JSON.parseArray(data, Follow.class);
                for (Follow follow : followList) {
                    // The numeric userId is compared with the stored id after removing "U": userId
                    // 1024 matches "U1024", and that entry goes to the user's own list.
                    if (String.valueOf(follow.getUserId()).equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                        myFollowItems.add(follow);
                    } else {
                        // Among other users, status "0" marks a new request. Any other status puts
                        // the entry in the history list.
                        if (follow.getStatus().equals("0")) {
                            newFollowItems.add(follow);
                        } else {
                            hisFollowItems.add(follow);
                        }
                    }
                }
                newFollowAdapter.notifyDataSetChanged();
                hisFollowAdapter.notifyDataSetChanged();
                myFollowAdapter.notifyDataSetChanged();
                break;
            case DEPRECATED:
                AlertMsg alertMsg = JSON.parseObject(response.map.get("data"), AlertMsg.class);
                // The receiver is compared with the full stored id, "U" included, unlike the
                // stripped id used for queries.
                if (!alertMsg.getReceiver().equals(SPUtils.getInstance().getString("user_id"))) {
                    return;
                }
                String type = alertMsg.getAlertType();
                switch (type) {
                    case "follow_alert":
                        // No query is possible without the device token, so the alert is dropped.
                        if (device == null) return;
                        SimpleRequest request = new SimpleRequest(AppClientCommand.FOLLOW_LIST);
                        request.addParam("deviceToken", device.getToken());
                        request.addParam("userId", SPUtils.getInstance().getString("user_id").replace("U", ""));
                        EventBus.getDefault().post(request);
                        break;
                }
                break;
        }
    }

    /**
     * Each list is announced as changed right after it is cleared, so no adapter shows rows from a
     * list that has already been emptied.
     */
    private void clearList() {
        newFollowItems.clear();
        newFollowAdapter.notifyDataSetChanged();
        hisFollowItems.clear();
        hisFollowAdapter.notifyDataSetChanged();
        myFollowItems.clear();
        myFollowAdapter.notifyDataSetChanged();
    }
}
