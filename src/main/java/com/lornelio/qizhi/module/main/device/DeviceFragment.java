package com.lornelio.qizhi.module.main.device;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingFragment;
import com.lornelio.qizhi.data.entity.ChatMsg;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.UnHandleFollowMessage;
import com.lornelio.qizhi.data.event.RefreshDefaultDeviceEvent;
import com.lornelio.qizhi.data.event.UnHandleFollowListEvent;
import com.lornelio.qizhi.databinding.FragmentDeviceBinding;
import com.lornelio.qizhi.module.adapter.FragmentDeviceAdapter;
import com.lornelio.qizhi.module.main.device.chat.NewChatActivity;
import com.lornelio.qizhi.module.main.device.detail.DeviceDetailActivity;
import com.lornelio.qizhi.module.main.state.scan.CaptureNewActivity;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.DeviceInputPopup;
import com.lornelio.qizhi.util.CommonUtils;
import com.lornelio.qizhi.util.HttpCallback;
import com.lornelio.qizhi.util.OkHttpHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings({"FieldCanBeLocal"})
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
        if (mDeviceList.size() == 0)
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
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
        if (mViewBinding != null && mDeviceAdapter != null) {
            mDeviceAdapter.notifyDataSetChanged();
            int position = SPUtils.getInstance().getInt("sp_device_index", 0);
            LinearLayoutManager layoutManager = (LinearLayoutManager) mViewBinding.deviceRecyclerView.getLayoutManager();
            if (mDeviceList.size() > 3 && layoutManager != null)
                layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageList(UnHandleFollowListEvent event){
        if(event.getMessageList()!=null){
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
                if (mDeviceAdapter != null)
                    mDeviceAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case DEVICE_LIST:
                if (result.isSuccess()) {
                    String s = response.map.get("deviceList");
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }

                    String unHandleFollowListJson = response.map.get("unHandleFollowList");
                    List<UnHandleFollowMessage> messageList = JSON.parseArray(unHandleFollowListJson,UnHandleFollowMessage.class);
                    EventBus.getDefault().post(new UnHandleFollowListEvent(messageList));

                    mDeviceList.clear();
                    List<Device> deviceList = JSON.parseArray(s, Device.class);
                    if (deviceList != null) {
                        mDeviceList.addAll(deviceList);
                    }
                    SPUtils.getInstance().put("sp_device_list", s);
                    mViewBinding.clFragmentDeviceAddDevice.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mDeviceList.size() > 0) {
                                mDeviceAdapter.setList(mDeviceList);
                                mDeviceAdapter.notifyDataSetChanged();
                            }
                            if (mViewBinding != null) {
                                int position = SPUtils.getInstance().getInt("sp_device_index", 0);
                                LinearLayoutManager layoutManager = (LinearLayoutManager) mViewBinding.deviceRecyclerView.getLayoutManager();
                                if (mDeviceList.size() > 3 && layoutManager != null)
                                    layoutManager.scrollToPositionWithOffset(position, 0);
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
                String s = response.map.get("data");
                if (!TextUtils.isEmpty(s)) {
                    ChatMsg msg = JSON.parseObject(s, ChatMsg.class);
                    if (msg == null) return;
                    String senderId = msg.getSenderId();
                    String receiverId = msg.getReceiverId();
                    if (senderId == null) return;
                    List<String> mUnreadChatDeviceList = new ArrayList<>();
                    if (!TextUtils.isEmpty(SPUtils.getInstance().getString("sp_unread_device_list")))
                        mUnreadChatDeviceList.addAll(JSON.parseArray(SPUtils.getInstance().getString("sp_unread_device_list"), String.class));
                    for (Device device : mDeviceList) {
                        if (device.getIdStr() != null && senderId.equals(device.getIdStr()) && receiverId.equals(SPUtils.getInstance().getString("user_id"))) {
                            if (!mUnreadChatDeviceList.contains(device.getIdStr())) {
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
                }
                break;
        }
    }

    private void setOnClick() {
        //添加设备
        mViewBinding.clFragmentDeviceAddDevice.setOnClickListener(v -> {
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(getString(R.string.no_qr_perm));
                PermissionUtils.permission("CAMERA").callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        startActivity(new Intent(getContext(), CaptureNewActivity.class));
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort(getString(R.string.no_qr_perm));
                    }
                }).request();
            } else {
                Intent scan = new Intent(getContext(), CaptureNewActivity.class);
                startActivity(scan);
            }
        });
        //点击列表item，进入设备详情
        mDeviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (CommonUtils.isFastDoubleClick()) return;
                Intent intent = new Intent(getActivity(), DeviceDetailActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("device", mDeviceList.get(position));
                startActivity(intent);
            }
        });

        mDeviceAdapter.addChildClickViewIds(R.id.rl_chat_message);
        mDeviceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (CommonUtils.isFastDoubleClick()) return;
                Intent intent = new Intent(getActivity(), NewChatActivity.class);
                intent.putExtra("device", mDeviceList.get(position));
                startActivity(intent);
            }
        });
    }

    private void showInputDialog(Device device) {
        DeviceInputPopup popup = new DeviceInputPopup(mContext, new DeviceInputPopup.PopupClickListener() {
            @Override
            public void onConfirm(String extra) {
                if (TextUtils.isEmpty(extra)) {
                    return;
                }
                //更新设备标签、备注名
                String url = String.format("http://203.0.113.10:9995/updateEcgLabel?token=%s&label=%s", Uri.encode(device.getToken()), Uri.encode(extra));
                Map<String, Object> params = new HashMap<>();
                params.put("token", device.getToken());
                params.put("label", extra);
                OkHttpHelper.getInstance().post(url, params, new HttpCallback() {

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LogUtils.e(e.getMessage());
                        ToastUtils.showShort(getString(R.string.set_fail));
                    }

                    @Override
                    public void onSuccess(Response response, String message) {
                        LogUtils.d(message);
                        try {
                            JSONObject result = (JSONObject) JSON.parse(message);
                            if (result != null) {
                                if (result.getInteger("code") == 0) {
                                    ToastUtils.showShort(getString(R.string.set_success));
                                } else {
                                    ToastUtils.showShort(getString(R.string.set_fail));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        LogUtils.e(e.getMessage());
                        ToastUtils.showShort(getString(R.string.set_fail));
                    }
                });
            }
        });
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .autoFocusEditText(false)
                .asCustom(popup)
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        ThreadUtils.cancel(ThreadUtils.getSinglePool());
    }
}
