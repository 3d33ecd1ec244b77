/*
 * Runs the personal-centre screen: it shows the signed-in user's phone number, keeps a spinner of
 * devices filled from device-list events, and opens device pages with the selected Device passed
 * as the "device" extra. Requests go out as SimpleRequest posts on EventBus. Their SimpleResponse
 * results come back on the main thread to onResponse, which caches user info, refreshes the device
 * list after bind or unbind, and raises follow notifications. Both adapter and deviceList are set
 * only in onWatchList, so the device actions work only after a list event has arrived.
 */
package com.lornelio.qizhi.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.state.scan.CaptureNewActivity;
import com.lornelio.qizhi.module.main.device.contact.ContactActivity;
import com.lornelio.qizhi.activity.setting.AppSettingActivity;
import com.lornelio.qizhi.activity.setting.FollowInfoActivity;
import com.lornelio.qizhi.module.main.my.info.MyAccountActivity;
import com.lornelio.qizhi.module.main.device.detail.SOSActivity;
import com.lornelio.qizhi.activity.setting.WatchInfoActivity;
import com.lornelio.qizhi.activity.setting.WearInfoActivity;
import com.lornelio.qizhi.data.entity.AlertMsg;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.event.DeviceListEvent;
import com.lornelio.qizhi.data.event.DeviceSelectedEvent;
import com.lornelio.qizhi.data.event.NBwatchEvent;
import com.lornelio.qizhi.data.entity.User;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.util.NotificationUtils;
import com.lornelio.qizhi.widget.DeviceAdapter;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心页面
 */
public class MeFragment extends BaseFragment {

    /**
     * Filled by parseUserInfo with the phone number from the cached or fetched User JSON.
     */
    @BindView(R.id.txt_phone)
    TextView txtPhone;

    /**
     * Marker for a new follow event; follow alerts in onResponse show it, and opening follow info
     * hides it.
     */
    @BindView(R.id.iv_new_follow)
    ImageView ivNewFollow;
    @BindView(R.id.spin_me_watch)
    Spinner spinner;
    @BindView(R.id.ll_edit_watch)
    LinearLayout llEditWatch;

    /**
     * Last list received in onWatchList; showUnbindDialog uses it as a guard and onDeviceLocation
     * uses it for index lookups.
     */
    List<Device> deviceList;
    /**
     * Rebuilt on every list event, so its item positions line up with the spinner positions used
     * by gotoWatchInfo and the unbind dialog.
     */
    DeviceAdapter adapter;
    /**
     * Red dot, shown in initData when the "sp_need_update" preference is true.
     */
    @BindView(R.id.v_dot)
    View txtNewVersion;

    @BindView(R.id.btn_addr_book)
    Button btnAddr;

    /**
     * Created in initData with Notification.DEFAULT_ALL; only follow alerts use it.
     */
    NotificationUtils notificationUtils;
    /**
     * App name, used as the title of every notification sent from this screen.
     */
    String notifyTitle;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false and kept in mView as well as returned.
        mView = inflater.inflate(R.layout.fragment_me, container, false);
        return mView;
    }


    @Override
    protected void initData() {

        notificationUtils =new NotificationUtils(getContext());
        notifyTitle=getResources().getString(R.string.app_name);
        notificationUtils.setDefaults(Notification.DEFAULT_ALL);

        // Prefers the cached "user_info" JSON; if it is empty, asks the server, and the
        // GET_USER_INFO branch of onResponse later writes the cache and fills the view.
        String userInfo=SPUtils.getInstance().getString("user_info");
        if (!TextUtils.isEmpty(userInfo)) {
            parseUserInfo(userInfo);
        }else {
            //no cached user info. query from cloud
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_USER_INFO));
        }
        
        //a new app version is available
        if( SPUtils.getInstance().getBoolean("sp_need_update",false) ){
            //show red dots
            txtNewVersion.setVisibility(View.VISIBLE);
        }
        
    }

    /**
     * A null parse result leaves the phone text unchanged.
     */
    private void parseUserInfo(String userInfo) {
        User u= JSON.parseObject(userInfo,User.class);
        if(u!=null) {
            txtPhone.setText(u.getPhoneNumber());
        }
    }


    /**
     * One handler serves nine views; the device-scoped pages go through gotoWatchInfo, so they
     * share its no-device check.
     */
    @OnClick({R.id.btn_bind, R.id.txt_watch_info, R.id.txt_account, R.id.btn_unbind, R.id.ll_follow_info, R.id.btn_addr_book, R.id.txt_app_set, R.id.btn_sos, R.id.txt_wear_info})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bind:
                // The camera permission is only checked here, not requested; without it the user
                // gets a toast and the scanner is not opened.
                int perm= ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.CAMERA);
                if( perm != PackageManager.PERMISSION_GRANTED){
                    ToastUtils.showShort(getString(R.string.no_qr_perm));
                    break;
                }
                startActivity(new Intent(getContext(), CaptureNewActivity.class));
                break;
            case R.id.txt_watch_info://手表信息
                gotoWatchInfo(WatchInfoActivity.class);
            	break;
            case R.id.txt_account://我的账号
                startActivity(new Intent(getContext(), MyAccountActivity.class));
                break;
            case R.id.btn_unbind:
                showUnbindDialog();
                break;
            case R.id.ll_follow_info:
                // Hides the new-follow marker before leaving, since the user is now viewing follow
                // info.
                ivNewFollow.setVisibility(View.GONE);
                gotoWatchInfo(FollowInfoActivity.class);
                break;
            case R.id.btn_addr_book:
                gotoWatchInfo(ContactActivity.class);
                break;
            case R.id.txt_app_set:
                startActivity(new Intent(getContext(),AppSettingActivity.class));
                break;
            case R.id.btn_sos:
                gotoWatchInfo(SOSActivity.class);
                break;
            case R.id.txt_wear_info:
                gotoWatchInfo(WearInfoActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Opens cls for the device selected in the spinner, or shows the no-device toast if the
     * position is -1 (no selection) or the adapter is empty.
     */
    private void gotoWatchInfo(Class cls) {
        Intent it=new Intent(getContext(), cls);

        int pos=spinner.getSelectedItemPosition();
        if(pos<0 || adapter.getCount()==0){
            ToastUtils.showShort(getString(R.string.select_no_device));
            return;
        }

        Device d=adapter.getItem(pos);
        if(d==null) {
            ToastUtils.showShort(getString(R.string.select_no_device));
            return;
        }

        it.putExtra("device", d);
        startActivity(it);
    }


    /**
     * Refuses with a toast when no device list has arrived or it is empty; the cancel button has a
     * null listener, so it only closes the dialog.
     */
    private void showUnbindDialog() {
        if(deviceList==null || deviceList.size()==0){
            ToastUtils.showShort(getString(R.string.select_no_device));
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.device_unbind));
        builder.setMessage(getString(R.string.device_unbind_hint));
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The device is read when OK is pressed, not when the dialog opened, so a list
                // refresh in between changes which device is unbound.
                Device d = adapter.getItem(spinner.getSelectedItemPosition());
                HashMap<String,String> params=new HashMap<>();
                params.put("imei",d.getImei());

                // The result comes back as an UNBIND response in onResponse.
                EventBus.getDefault().post(new SimpleRequest(AppClientCommand.UNBIND, params));
            }
        });
        builder.show();
    }

    /**
     * Replaces the adapter rather than updating it, then selects the index the event supplies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchList(DeviceListEvent deviceListEvent) {
        deviceList= deviceListEvent.getDevices();

        adapter=new DeviceAdapter(getContext());
        adapter.addAll(deviceList);
        spinner.setAdapter(adapter);
        spinner.setSelection(deviceListEvent.getSelectIdx());
    }

    /**
     * Shows the edit controls only when the device's bound user id equals the stored "user_id"
     * with "U" removed; for example, a stored "U123" becomes "123" and matches a bound id of 123.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceLocation(DeviceSelectedEvent deviceLocationEvent) {
        Device d= deviceLocationEvent.getDevice();
        if(deviceList==null || d==null || deviceList.size()==0) return;

        //watch editing is shown only to the user who bound the device
        if(!d.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U",""))){
            llEditWatch.setVisibility(View.GONE);
            txtWatchSet.setVisibility(View.GONE);
        }else {
            llEditWatch.setVisibility(View.VISIBLE);
            txtWatchSet.setVisibility(View.VISIBLE);
        }

        // indexOf depends on Device equality; a device missing from the list gives -1, and the
        // selection is left as it was.
        int idx=deviceList.indexOf(d);
        if(idx>=0){
            spinner.setSelection(idx);
        }
    }



    /**
     * Any exception thrown while handling a response, such as a null map or malformed JSON, is
     * caught and only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse rsp){
        AppClientCommand cmd= rsp.getCommand();
        ResultStatus status= rsp.getResult();
        try {
            switch (cmd) {
                case GET_USER_INFO:
                    if(!status.isSuccess()){
                        ToastUtils.showShort(getString(R.string.query_error));
                        return;
                    }

                    // The raw data string is cached before it is parsed, so the next initData
                    // skips the server query.
                    String userInfo= rsp.map.get("data");
                    SPUtils.getInstance().put("user_info",userInfo);
                    parseUserInfo(userInfo);
                    break;

                case UNBIND:
                    if (!status.isSuccess()) {
                        ToastUtils.showShort(getString(R.string.device_unbind_failed));
                        return;
                    }

                    ToastUtils.showShort(R.string.device_unbind_suc);//解绑成功
                    // Asks for a fresh list; the DeviceListEvent that follows rebuilds the spinner
                    // through onWatchList.
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                    break;

                case BIND:
                    if (!status.isSuccess()) {
                        ToastUtils.showShort(R.string.device_bind_failed);//绑定失败
                        return;
                    }
                    ToastUtils.showShort(R.string.device_bind_suc);//绑定成功

                    // Waits 2000 ms after a successful bind before asking for the device list.
                    spinner.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                        }
                    },2000);
                    break;

                // Server alert: "token_expired_alert" passes whatever its receiver, while other
                // alerts pass only when the receiver equals the stored "user_id", here compared
                // with its "U" prefix kept.
                case DEPRECATED:
                    //server notify
                    AlertMsg msg = JSON.parseObject(rsp.map.get("data"), AlertMsg.class);
                    if(msg.getAlertType().equals("token_expired_alert") || msg.getReceiver().equals(SPUtils.getInstance().getString("user_id"))) {
                        switch (msg.getAlertType()) {
                            case "follow_alert":
                                com.alibaba.fastjson.JSONObject json = JSON.parseObject(msg.getMessage());
                                String st = json.getString("status");
                                String followName = json.getString("name");
                                String notifyMessage = "";
                                // Status "0" is a follow request with the follower's name
                                // appended; "1" and "2" are success and failure, and both also
                                // refresh the device list.
                                switch (st) {
                                    case "0":
                                        notifyMessage = getString(com.lornelio.qizhi.R.string.follow_request)+followName;
                                        break;
                                    case "1":
                                        notifyMessage = getString(com.lornelio.qizhi.R.string.follow_suc);
                                        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                                        break;
                                    case "2":
                                        notifyMessage = getString(com.lornelio.qizhi.R.string.follow_failed);
                                        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                                        break;
                                }
                                // An unknown status leaves the message empty, so no notification
                                // is sent, but the new-follow marker is still shown below.
                                if(!TextUtils.isEmpty(notifyMessage)){
                                    // Every follow notification uses the fixed id 4.
                                    notificationUtils.sendNotification(4,notifyTitle,notifyMessage,R.drawable.ico_new_msg);
                                }
                                ivNewFollow.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Hides the address-book button while the event reports an NB watch and shows it otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNBwatchEvent(NBwatchEvent nBwatchEvent) {
        if(nBwatchEvent.isNBwatch()){
            btnAddr.setVisibility(View.GONE);
        }else{
            btnAddr.setVisibility(View.VISIBLE);
        }

    }


    @BindView(R.id.txt_app_set)
    TextView txtAppSet;
    /**
     * Toggled together with llEditWatch in onDeviceLocation.
     */
    @BindView(R.id.txt_watch_set)
    TextView txtWatchSet;

    /**
     * Holds the root inflated in setLayoutView.
     */
    private View mView = null;


}
