package com.lornelio.qizhi.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.CaptureNewActivity;
import com.lornelio.qizhi.activity.base.BaseBindingFragment;
import com.lornelio.qizhi.activity.chat.NewChatActivity;
import com.lornelio.qizhi.activity.device.DeviceDetailActivity;
import com.lornelio.qizhi.adapter.FragmentDeviceAdapter;
import com.lornelio.qizhi.data.entity.ChatMsg;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.RefreshDefaultDeviceEvent;
import com.lornelio.qizhi.data.entity.UnHandleFollowListEvent;
import com.lornelio.qizhi.data.entity.UnHandleFollowMessage;
import com.lornelio.qizhi.databinding.FragmentDeviceBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceFragment extends BaseBindingFragment<FragmentDeviceBinding> {
    private final List<Device> mDeviceList = new ArrayList<>();
    private FragmentDeviceAdapter mDeviceAdapter;
    private Handler mHandler;

    @Override
    protected void initialize() {
        mDeviceAdapter = new FragmentDeviceAdapter(mContext);
        mDeviceList.clear();
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("sp_device_list"))) {
            mDeviceList.addAll(JSON.parseArray(SPUtils.getInstance().getString("sp_device_list"), Device.class));
        }
        if (mDeviceList.size() == 0) {
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
        }
        mDeviceAdapter.setList(mDeviceList);
        mViewBinding.deviceRecyclerView.setAdapter(mDeviceAdapter);
        setOnClick();
        mHandler = new Handler();
        mViewBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EventBus.getDefault().post(new SimpleRequest(AppClientCommand.CHECK_STATUS));
                EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                mHandler.postDelayed(() -> mViewBinding.swipeRefreshLayout.setRefreshing(false), 1500);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchList(RefreshDefaultDeviceEvent event) {
        if (mDeviceAdapter != null)
            mDeviceAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageList(UnHandleFollowListEvent event) {
        if (event.getMessageList() != null) {
            setMessageNum(event.getMessageList());
        }
    }

    private void setMessageNum(List<UnHandleFollowMessage> messageList) {
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {

                for (int i = 0; i < mDeviceList.size(); i++) {
                    for (int j = 0; j < messageList.size(); j++) {
                        if (mDeviceList.get(i).getToken().equals(messageList.get(j).getDeviceToken())) {
                            mDeviceList.get(i).setUnHandlerMessage(messageList.get(j).getUnHandle());
                        }
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                if (mDeviceAdapter != null) {
                    mDeviceAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) {
        final AppClientCommand command = response.getCommand();
        final ResultStatus result = response.getResult();
        final Map<String, String> map = response.map;

        switch (command) {

            case DEVICE_LIST:
                if (result.isSuccess()) {
                    String deviceList = map.get("deviceList");
                    if (TextUtils.isEmpty(deviceList)) {
                        return;
                    }
                    List<UnHandleFollowMessage> list = JSON.parseArray(map.get("unHandleFollowList"), UnHandleFollowMessage.class);
                    EventBus.getDefault().post(new UnHandleFollowListEvent(list));
                    mDeviceList.clear();
                    mDeviceList.addAll(JSON.parseArray(deviceList, Device.class));
                    SPUtils.getInstance().put("sp_device_list", deviceList);

                    mViewBinding.clFragmentDeviceAddDevice.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mDeviceList.size() > 0) {
                                mDeviceAdapter.setList(mDeviceList);
                                mDeviceAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    ToastUtils.showShort(mContext.getString(R.string.query_no_device));
                    mDeviceList.clear();
                    mViewBinding.clFragmentDeviceAddDevice.post(new Runnable() {
                        @Override
                        public void run() {
                            mDeviceAdapter.setList(mDeviceList);
                            mDeviceAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;

            case SEND_CHAT:
                String dataStr = map.get("data");
                if (!TextUtils.isEmpty(dataStr)) {
                    ChatMsg chatMsg = JSON.parseObject(dataStr, ChatMsg.class);
                    String fromId = chatMsg.getSenderId();
                    String toId = chatMsg.getReceiverId();
                    if (fromId == null) return;
                    List<String> mUnreadChatDeviceList = new ArrayList<>();
                    if (!TextUtils.isEmpty(SPUtils.getInstance().getString("sp_unread_device_list"))) {
                        mUnreadChatDeviceList.addAll(JSON.parseArray(SPUtils.getInstance().getString("sp_unread_device_list"),String.class));
                    }
                    for (Device device : mDeviceList) {
                        if (device.getIdStr() != null && fromId.equals(device.getIdStr()) && toId.equals(SPUtils.getInstance().getString("user_id")) && !mUnreadChatDeviceList.contains(device.getIdStr())) {
                            mUnreadChatDeviceList.add(device.getIdStr());
                            mViewBinding.deviceRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    SPUtils.getInstance().put("sp_unread_device_list", JSON.toJSONString(mUnreadChatDeviceList));
                                    mDeviceAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
                break;

            default:
                break;
        }
    }


    private void setOnClick() {
        //ConstraintLayout--添加设备
        mViewBinding.clFragmentDeviceAddDevice.setOnClickListener(v -> {
            if (getActivity() == null) {
                return;
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != 0) {
                ToastUtils.showShort(getString(R.string.no_qr_perm));
                PermissionUtils.permission("CAMERA")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                startActivity(new Intent(getContext(), CaptureNewActivity.class));
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.showShort(getString(R.string.no_qr_perm));
                            }
                        })
                        .request();
                return;
            }
            startActivity(new Intent(getContext(), CaptureNewActivity.class));
        });
        mDeviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(getActivity(), DeviceDetailActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("device", mDeviceList.get(position));
                startActivity(intent);
            }
        });
        mDeviceAdapter.addChildClickViewIds(R.id.rl_chat_message);
        mDeviceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Intent intent = new Intent(getActivity(), NewChatActivity.class);
                intent.putExtra("device", mDeviceList.get(position));
                startActivity(intent);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        ThreadUtils.cancel(ThreadUtils.getSinglePool());
    }
}
