/*
 * Shows the selected watch's battery, location, latest health readings and sleep totals, and turns
 * taps into watch commands or detail screens. It never calls the network directly. Each query or
 * command is posted on EventBus as a request object, and replies arrive at the onResponse
 * subscribers. The SimpleResponse subscriber runs on a background thread, so its view updates go
 * through View.post. onItemSelected sets the shared device field, fires the location,
 * latest-health and sleep queries, and resets every card, so most other handlers depend on that
 * field. View tags set by the ECG and glucose parsers decide whether later taps and the glucose
 * dialog may proceed, and clearView wipes those tags.
 */
package com.lornelio.qizhi.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.login.LoginActivity;
import com.lornelio.qizhi.module.main.state.detail.BPActivity;
import com.lornelio.qizhi.module.main.state.detail.EcgActivity;
import com.lornelio.qizhi.module.main.state.detail.GluActivity;
import com.lornelio.qizhi.activity.health.HrvActivity;
import com.lornelio.qizhi.module.main.state.detail.RateActivity;
import com.lornelio.qizhi.module.main.state.detail.SleepActivity;
import com.lornelio.qizhi.module.main.state.detail.Spo2Activity;
import com.lornelio.qizhi.module.main.state.detail.SportActivity;
import com.lornelio.qizhi.module.main.state.detail.TempActivity;
import com.lornelio.qizhi.module.main.state.report.HealthReportActivity;
import com.lornelio.qizhi.data.entity.AlertMsg;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.event.DeviceListEvent;
import com.lornelio.qizhi.data.event.DeviceSelectedEvent;
import com.lornelio.qizhi.data.entity.Geofence;
import com.lornelio.qizhi.data.entity.Location;
import com.lornelio.qizhi.data.event.NBwatchEvent;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.codec.WatchServerCommand;
import com.lornelio.qizhi.net.protocol.request.ControlRequest;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.FileDownloadResponse;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.util.CacheUtils;
import com.lornelio.qizhi.util.CoordinateUtil;
import com.lornelio.qizhi.util.NotificationUtils;
import com.lornelio.qizhi.util.TimeUtil;
import com.lornelio.qizhi.widget.DeviceAdapter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subscribes to EventBus responses and alerts. Its device list and spinner selection are the
 * source the rest of the screen reads from, and publishDeviceList shares them.
 */
public class HomeFragment extends BaseFragment {
    /**
     * One shared formatter for the month-day hour:minute stamps on the health cards. The walking
     * card builds its own month-day formatter instead.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
    private View mView = null;

    @BindView(R.id.spin_watch)
    Spinner spinner;
    @BindView(R.id.txt_is_follow)
    TextView txtIsFollow;
    @BindView(R.id.txt_power)
    TextView txtPower;
    @BindView(R.id.txt_loc)
    TextView txtLoc;
    @BindView(R.id.scroll_container)
    RefreshLayout refreshLayout;
    @BindView(R.id.iv_head)
    CircleImageView civHead;
    @BindView(R.id.txt_rate_time)
    TextView txtRateTime;
    @BindView(R.id.txt_rate_value)
    TextView txtRateValue;
    @BindView(R.id.txt_rate_status)
    TextView txtRateStatus;
    @BindView(R.id.txt_sp_time)
    TextView txtSpTime;
    @BindView(R.id.txt_sp_status)
    TextView txtSpFoot;
    @BindView(R.id.txt_sp_value)
    TextView txtSpEnergy;
    @BindView(R.id.txt_sp_value2)
    TextView txtSpDistance;
    @BindView(R.id.txt_sp_value3)
    TextView txtSpHour;
    @BindView(R.id.txt_sp_unit)
    TextView txtSpEnergyUnit;
    @BindView(R.id.txt_sp_unit2)
    TextView txtSpDistanceUnit;
    @BindView(R.id.txt_sp_unit3)
    TextView txtSpHourUnit;
    @BindView(R.id.txt_bp_time)
    TextView txtBpTime;
    @BindView(R.id.txt_bp_status)
    TextView txtBpStatus;
    @BindView(R.id.txt_bp_value)
    TextView txtBpValue;

    @BindView(R.id.txt_spo2_time)
    TextView txtSpo2Time;
    @BindView(R.id.txt_spo2_status)
    TextView txtSpo2Status;
    @BindView(R.id.txt_spo2_value)
    TextView txtSpo2Value;

    @BindView(R.id.txt_hrv_time)
    TextView txtHrvTime;
    @BindView(R.id.txt_hrv_status)
    TextView txtHrvStatus;
    @BindView(R.id.txt_hrv_value)
    TextView txtHrvValue;
    @BindView(R.id.txt_hrv_level)
    TextView txtHrvLevel;
    @BindView(R.id.txt_hrv_value2)
    TextView txtHrvValue2;
    @BindView(R.id.txt_hrv_unit2)
    TextView txtHrvUnit2;

    @BindView(R.id.txt_temp_time)
    TextView txtTempTime;
    @BindView(R.id.txt_temp_status)
    TextView txtTempStatus;
    @BindView(R.id.txt_temp_value)
    TextView txtTempValue;

    @BindView(R.id.txt_ecg_value)
    TextView txtEcgValue;
    @BindView(R.id.txt_ecg_time)
    TextView txtEcgTime;

    @BindView(R.id.txt_glu_value)
    TextView txtGluValue;
    @BindView(R.id.txt_glu_time)
    TextView txtGluTime;
    @BindView(R.id.txt_glu_unit)
    TextView txtGluUnit;
    @BindView(R.id.txt_glu_status)
    TextView txtGluStatus;

    @BindView(R.id.txt_sleep_time)
    TextView txtSleepTime;
    @BindView(R.id.txt_sleep_status)
    TextView txtSleepStatus;
    @BindView(R.id.txt_deep_value)
    TextView txtDeepSleep;
    @BindView(R.id.txt_low_value)
    TextView txtLowSleep;
    @BindView(R.id.txt_wake_value)
    TextView txtWakeSleep;

    @BindView(R.id.iv_top_ask)
    ImageView ivTopAsk;
    @BindView(R.id.iv_top_chat)
    ImageView ivTopChat;
    @BindView(R.id.iv_top_remind)
    ImageView ivTopRemind;
    @BindView(R.id.iv_top_guard)
    ImageView ivTopGuard;
    @BindView(R.id.iv_top_tel)
    ImageView ivTopTel;

    @BindView(R.id.layout_ecg)
    RelativeLayout layoutEcg;
    @BindView(R.id.layout_glu)
    RelativeLayout layoutGlu;
    @BindView(R.id.layout_hrv)
    RelativeLayout layoutHrv;
    @BindView(R.id.layout_spo2)
    RelativeLayout layoutSpo2;
    @BindView(R.id.layout_temp)
    RelativeLayout layoutTemp;
    @BindView(R.id.health_report_bg)
    FrameLayout healthReportBg;
    @BindView(R.id.btn_test_rate)
    Button btnRateTest;

    /**
     * Rebuilt from scratch each time a DEVICE_LIST reply arrives. Spinner positions index into it,
     * so adapter.getItem(spinner position) is the selected watch.
     */
    DeviceAdapter adapter;
    /**
     * Last parsed device list. It stays null until the first DEVICE_LIST reply, and
     * publishDeviceList uses that null to decide whether to request the list again. A failed list
     * query replaces it with an empty list.
     */
    List<Device> deviceList;
    /**
     * The watch currently shown. onItemSelected sets it, and a failed device-list query clears it.
     * Every command and detail-screen tap returns early while it is null.
     */
    Device device;
    /**
     * Created with the view in setLayoutView and destroyed in onDestroyView. It is used only to
     * turn a location with no description into an address.
     */
    GeoCoder mGeoCoder;
    /**
     * Posts the alert notifications built in the DEPRECATED branch. Each alert type passes its own
     * id: 0 for unbind, 1 for SOS, 2 for leaving a geofence and 3 for entering one.
     */
    NotificationUtils notificationUtils;
    String notifyTitle;

    /**
     * Inflates the layout and creates the geocoder in the same step. The matching destroy in
     * onDestroyView depends on this pairing, so a recreated view gets a fresh GeoCoder.
     */
    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        mGeoCoder = GeoCoder.newInstance();
        return mView;
    }

    /**
     * Sets up pull-to-refresh and the notification helper. This runs after views are bound,
     * because it touches refreshLayout directly.
     */
    @Override
    protected void initData() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header is closed after a fixed 2000 ms delay, whether or not the reloaded
                // data has arrived. Replies update the cards on their own schedule.
                refreshlayout.finishRefresh(2000);
                // A valid spinner position means a list is already loaded, so only the selected
                // watch's data is reloaded. A negative position asks the server for the device
                // list again, and that reply then drives the selection.
                int selectIdx = spinner.getSelectedItemPosition();
                if(selectIdx>=0){
                    onItemSelected(selectIdx);
                } else {
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST,null));
                }
            }
        });
        // The notification helper is created once per initData. notifyTitle holds the app name,
        // which becomes the title of every alert notification.
        notificationUtils = new NotificationUtils(getContext());
        notifyTitle = getResources().getString(R.string.app_name);
        // DEFAULT_ALL asks Android to use the default sound, vibration and lights for the alerts
        // this helper sends.
        notificationUtils.setDefaults(Notification.DEFAULT_ALL);
    }

    /**
     * Refreshes data each time the fragment becomes visible, using the same rule as
     * pull-to-refresh.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // spinner is null before the views are bound. In that case, and when nothing is selected,
        // only the device list is requested, and its reply later sets the selection.
        if(spinner!=null){
            int selectIdx = spinner.getSelectedItemPosition();
            if(selectIdx>=0){
                onItemSelected(selectIdx);
            } else {
                EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST,null));
            }
        }else {
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST,null));
        }
    }

    /**
     * One handler serves every tappable area. Almost every branch first needs a selected device
     * and silently does nothing without one. The health report tile instead shows a toast asking
     * the user to bind a watch.
     */
    @OnClick({R.id.iv_top_guard, R.id.iv_top_tel, R.id.iv_top_chat,R.id.iv_top_ask, R.id.iv_top_remind,
            R.id.layout_ecg, R.id.layout_spo2, R.id.layout_hrv, R.id.layout_bp, R.id.layout_glu,
            R.id.layout_temp, R.id.layout_rate, R.id.layout_sleep, R.id.layout_sport,
            R.id.btn_test_rate,R.id.btn_user_glu,R.id.health_report_bg})
    public void onClick(View view){
        switch (view.getId()){
            // Sends the heart test command to the watch identified by its IMEI. The outcome shows
            // up later as a toast in the DEVICE_CONTROL branch of onResponse.
            case R.id.btn_test_rate:
                if(device==null){
                    return;
                }
                EventBus.getDefault().post(new ControlRequest(device.getImei(), WatchServerCommand.HEART_TEST.getIndex()));
                break;
                // Opens the self-measured glucose dialog. showGluDialog does its own checks for a
                // selected device and an existing glucose reading.
                case R.id.btn_user_glu:
                    showGluDialog();
                    break;
            // The report screen receives the whole Device object under the key "device". The
            // metric detail screens below receive only its token under "deviceToken".
            case R.id.health_report_bg:
               if(device!=null){
                   Intent intent = new Intent(getActivity(), HealthReportActivity.class);
                   intent.putExtra("device",device);
                   startActivity(intent);
               } else {
                   ToastUtils.showShort("请绑定手表");
               }
                break;
            case R.id.iv_top_ask:
                if(device==null){
                    return;
                }
                EventBus.getDefault().post(new ControlRequest(device.getImei(), WatchServerCommand.HEALTH_TEST.getIndex()));
                break;
            case R.id.iv_top_guard:
                if(device==null){
                    return;
                }
                EventBus.getDefault().post(new ControlRequest(device.getImei(), WatchServerCommand.MONITOR.getIndex()));
                break;
            // Places a direct phone call to the number stored on the watch. If the number is
            // empty, it shows a toast and stops.
            case R.id.iv_top_tel:
                if(device==null){
                    return;
                }
                if(TextUtils.isEmpty(device.getPhoneNumber())){
                    ToastUtils.showShort(R.string.no_call_num);
                    return;
                }
                // When CALL_PHONE has not been granted, it only shows a toast and does not ask for
                // the permission. The ACTION_CALL intent below needs that permission to be held.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort(R.string.no_call_perm);
                } else {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + device.getPhoneNumber())));
                }
                break;
            // This branch and the ones after it each open one metric's detail screen, passing the
            // selected watch's token under "deviceToken".
            case R.id.layout_bp:
                if(device==null){
                    return;
                }
                Intent intent1 = new Intent(getActivity(), BPActivity.class);
                intent1.putExtra("deviceToken",device.getToken());
                startActivity(intent1);
                break;
            case R.id.layout_glu:
                // The tag on txtGluValue is set only when parseGluData shows a real reading, not
                // the training-stage text. A tap here does nothing until such a reading exists,
                // and after clearView it does nothing again.
                if(device==null || txtGluValue==null || txtGluValue.getTag()==null){
                    return;
                }
                Intent intent2 = new Intent(getActivity(), GluActivity.class);
                intent2.putExtra("deviceToken",device.getToken());
                startActivity(intent2);
                break;
            case R.id.layout_temp:
                if(device==null){
                    return;
                }
                Intent intent3 = new Intent(getActivity(), TempActivity.class);
                intent3.putExtra("deviceToken",device.getToken());
                startActivity(intent3);
                break;
            case R.id.layout_spo2:
                if(device==null){
                    return;
                }
                Intent intent4 = new Intent(getActivity(), Spo2Activity.class);
                intent4.putExtra("deviceToken",device.getToken());
                startActivity(intent4);
                break;
            case R.id.layout_sleep:
                if(device==null){
                    return;
                }
                Intent intent5 = new Intent(getActivity(), SleepActivity.class);
                intent5.putExtra("deviceToken",device.getToken());
                startActivity(intent5);
                break;
            case R.id.layout_sport:
                if(device==null){
                    return;
                }
                Intent intent6 = new Intent(getActivity(), SportActivity.class);
                intent6.putExtra("deviceToken",device.getToken());
                startActivity(intent6);
                break;
            case R.id.layout_rate:
                if(device==null){
                    return;
                }
                Intent intent7 = new Intent(getActivity(), RateActivity.class);
                intent7.putExtra("deviceToken",device.getToken());
                startActivity(intent7);
                break;
            case R.id.layout_hrv:
                if(device==null){
                    return;
                }
                Intent intent8 = new Intent(getActivity(), HrvActivity.class);
                intent8.putExtra("deviceToken",device.getToken());
                startActivity(intent8);
                break;
            case R.id.layout_ecg:
                // txtEcgValue carries the report URL as its tag, set by parseEcgData and cleared
                // by clearView. Without an ECG record the tile does not open.
                if(device==null || txtEcgValue==null || txtEcgValue.getTag()==null){
                    return;
                }
                Intent intent9 = new Intent(getActivity(), EcgActivity.class);
                intent9.putExtra("deviceToken",device.getToken());
                startActivity(intent9);
                break;

        }
    }

    /**
     * Makes the watch at this spinner position current. It then broadcasts the choice and fires
     * the three data queries. The adapter must already be built by the DEVICE_LIST reply, or
     * getItem has nothing to return.
     */
    void onItemSelected(int position){
        device = adapter.getItem(position);
        // The stored user id carries a "U" prefix, which is stripped before comparing it with the
        // watch's bound user id. For example, "U42" becomes "42". If the ids differ, the user only
        // follows this watch, and the follow label is shown.
        if(!device.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U",""))){
            txtIsFollow.setVisibility(View.VISIBLE);
        }else {
            txtIsFollow.setVisibility(View.GONE);
        }
        // The default avatar is set first, so the previous watch's picture never lingers. It is
        // replaced immediately from the cache, or later by the FILE_DOWNLOAD reply handled in
        // onResponse(FileDownloadResponse).
        civHead.setImageResource(R.drawable.ico_head_default);
        if (!TextUtils.isEmpty(device.getHeadImage())) {
            // The cache is keyed by the device id string. onResponse(FileDownloadResponse) stores
            // the decoded avatar under that same key, so a second selection of this watch skips
            // the download.
            Bitmap bitmap = CacheUtils.getInstance().getBitmap(device.getIdStr());
            if (bitmap != null) {
                civHead.setImageBitmap(bitmap);
            } else {
                SimpleRequest request = new SimpleRequest(AppClientCommand.FILE_DOWNLOAD);
                request.addParam("fileId", device.getHeadImage());
                EventBus.getDefault().post(request);
            }
        }
        // Watches whose production batch name starts with "A330T" are flagged through
        // NBwatchEvent. onNBwatchEvent then hides the top action icons and the rate test button
        // for them.
        if (!TextUtils.isEmpty(device.getProductionBatchName()) && device.getProductionBatchName().startsWith("A330T")) {
            EventBus.getDefault().post(new NBwatchEvent(true));
        } else {
            EventBus.getDefault().post(new NBwatchEvent(false));
        }
        EventBus.getDefault().post(new DeviceSelectedEvent(device));
        // One map carries the device token for the location and latest-health queries. The sleep
        // query then adds the start and end bounds from TimeUtil.getDayBegin and getDayEnd.
        HashMap map = new HashMap<>();
        map.put("deviceToken",device.getToken());
        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LOCATION,map));
        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_LATEST_HEALTH_INFO,map));
        map.put("startTime",""+TimeUtil.getDayBegin());
        map.put("endTime",""+ TimeUtil.getDayEnd());
        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.QUERY_SLEEP_INFO,map));
        // Resets every card to its placeholder and clears the tags that gate the ECG, glucose and
        // self-test actions. Values from the previously selected watch are therefore not shown
        // while the new replies are pending.
        clearView();
    }

    /**
     * Runs on the main thread, so it can set the avatar directly. A reply with no result object is
     * still processed; only a result that reports failure is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FileDownloadResponse event){
        if(event.getResult()!=null && !event.getResult().isSuccess()){
            return;
        }
        // Only a download whose file id matches the current watch's head image is applied. A reply
        // that arrives after the user switched watches does not overwrite the new avatar.
        if(event.getFileId().equals(device.getHeadImage())){
            byte[] bytes = event.getMediaContent();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
            if(bitmap!=null){
                CacheUtils.getInstance().put(device.getIdStr(), bitmap);
                civHead.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Central dispatcher for server replies, keyed by the command each reply carries. It runs on
     * an EventBus background thread, so view changes are posted to the main thread, and toasts and
     * EventBus posts are issued from here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse event){
        String key="";
        String sleepData;
        AppClientCommand command = event.getCommand();
        ResultStatus result = event.getResult();
        switch (command){
            // The command id comes back in the reply map as a string and is mapped back to a
            // WatchServerCommand. A null result is ignored. A failed one shows the generic control
            // error. A success shows the toast matching the command sent by onClick.
            case DEVICE_CONTROL:
                WatchServerCommand serverCommand = WatchServerCommand.get(Integer.valueOf(event.map.get("cmdId")));

                if(serverCommand == WatchServerCommand.LOCATION_TRRIGE){

                }else {
                    if(result ==null){
                        return;
                    }
                    if(!result.isSuccess()){
                        ToastUtils.showShort(R.string.control_device_err);
                        return;
                    }
                    switch (serverCommand){
                        case MONITOR:
                            ToastUtils.showShort(R.string.monitor_suc);
                            break;
                        case HEART_TEST:
                            ToastUtils.showShort(R.string.heart_test_suc);
                            break;
                        case HEALTH_TEST:
                            ToastUtils.showShort(R.string.health_test_suc);
                            break;
                    }
                }

                break;
            // A failed status check clears the stored token, user id and login flag. It then opens
            // the login screen and finishes the hosting activity.
            case CHECK_STATUS:

                if(!result.isSuccess()){
                    SPUtils.getInstance().put("user_token","");
                    SPUtils.getInstance().put("user_id","");
                    SPUtils.getInstance().put("isLogin",false);
                    ToastUtils.showShort(R.string.login_retry);
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
                break;
            // On success the list is parsed from the "deviceList" JSON string. An empty string
            // returns early and keeps the previous list. On failure the list becomes empty and the
            // current device is cleared.
            case DEVICE_LIST:


                if(result.isSuccess()){
                    String json = event.map.get("deviceList");
                    if(TextUtils.isEmpty(json)){
                        return;
                    }
                    deviceList = JSON.parseArray(json,Device.class);
                }else {
                    ToastUtils.showShort(R.string.query_no_device);
                    deviceList = new ArrayList<>();
                    device=null;
                }
                // The old spinner position is clamped to the new list. With position 3 and two
                // devices this gives min(3, max(1, 0)) = 1. With an empty list it gives
                // min(position, 0), and with no selection (-1) it stays -1.
                int selectIdx = Math.min(spinner.getSelectedItemPosition(), Math.max(deviceList.size()-1, 0));
                // Other screens learn the device list and the chosen index from this event before
                // the spinner itself is rebuilt.
                EventBus.getDefault().post(new DeviceListEvent(deviceList,selectIdx));
                // The spinner rebuild must happen on the main thread, so it is posted to the
                // spinner's queue. Inside, the cards are reset, a new adapter is filled with the
                // parsed list, and the clamped selection is restored.
                spinner.post(new Runnable() {
                    @Override
                    public void run() {
                        clearView();
                        adapter = new DeviceAdapter(getContext());
                        adapter.addAll(deviceList);
                        spinner.setAdapter(adapter);
                        spinner.setSelection(selectIdx);
                        // The selected Device object itself is posted on EventBus, but only when
                        // the list is non-empty and the index is valid.
                        if(selectIdx>=0 && deviceList.size()>0){
                            EventBus.getDefault().post(deviceList.get(selectIdx));
                        }
                    }
                });
                break;
            // Handles the combined location reply, which can hold battery, walking and location
            // parts. Each part is optional except the location string.
            case DEVICE_LOCATION:

                // When the query fails, the watch is asked to report its position by sending the
                // location trigger command for the current IMEI, and an error toast is shown.
                if(!result.isSuccess()){
                    EventBus.getDefault().post(new ControlRequest(device.getImei(),WatchServerCommand.LOCATION_TRRIGE.getIndex()));
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }
                String locData = event.map.get("map_loc");
                String batteryData = event.map.get("battery");
                String walkData = event.map.get("walk");
                // Battery stays 0 when the reply has no battery part, and that 0 is still written
                // to the device below when a location is applied.
                int battery = 0;

                if(!TextUtils.isEmpty(batteryData)){
                    JSONObject batObj = JSON.parseObject(batteryData);
                    // A battery payload tagged with another watch's token ends this branch
                    // immediately. The walking and location parts of that reply are then skipped
                    // too.
                    if(batObj.getString("token")!=null && device!=null &&
                            !batObj.getString("token").equalsIgnoreCase(device.getToken())){
                        break;
                    }
                    battery = batObj.getInteger("value");
                    String power = getString(R.string.battery)+battery+"%";
                    txtPower.post(new Runnable() {
                        @Override
                        public void run() {
                            txtPower.setText(power);
                        }
                    });
                }
                // Walking data can arrive here as well as in the latest-health reply. Both routes
                // use parseWalkData, so the later reply wins.
                if(!TextUtils.isEmpty(walkData)){
                    JSONObject walkObj = JSON.parseObject(walkData);
                    parseWalkData(walkObj);
                }

                // Without a location string, the battery and walking updates above still stand,
                // and nothing else happens.
                if (TextUtils.isEmpty(locData)) {
                    return;
                }
                try {
                    // CoordinateUtil.getBestLocation picks a Location out of the raw string. A
                    // null result, no current device, or a location for another watch's token
                    // leaves the address line unchanged.
                    Location location = CoordinateUtil.getBestLocation(locData);
                    if (location == null || device==null) {
                        break;
                    }
                    if(!location.getToken().equalsIgnoreCase(device.getToken())){
                        break;
                    }
                    // The Device held by the adapter at the current spinner position is updated in
                    // place. The battery and location are stored on it and it is re-broadcast as
                    // DeviceSelectedEvent, so subscribers receive a device that includes them.
                    Device localDevice = adapter.getItem(spinner.getSelectedItemPosition());
                    localDevice.setBattery(battery);
                    // A location without a description is reverse-geocoded by the Baidu GeoCoder
                    // within a 50 m radius. The listener fills in the description and updates the
                    // label when the result arrives.
                    if(TextUtils.isEmpty(location.getDesc())){
                        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                            @Override
                            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) { }
                            @Override
                            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                                String str = reverseGeoCodeResult.getAddress();
                                // The address is passed through formatAddr with 15 and then
                                // followed by the location's time text. The full address is kept
                                // on the Location object.
                                String locDesc = CoordinateUtil.formatAddr(str,15)+" "+location.getTimeDesc();
                                txtLoc.setText(locDesc);
                                location.setDesc(str);
                                localDevice.setLocation(location);
                                EventBus.getDefault().post(new DeviceSelectedEvent(localDevice));
                            }
                        });
                        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location.getBdPosition()).radius(50));
                    }else {
                        String locStr = CoordinateUtil.formatAddr(location.getDesc(),15)+" "+location.getTimeDesc();
                        txtLoc.post(new Runnable() {
                            @Override
                            public void run() {
                                txtLoc.setText(locStr);
                            }
                        });
                        localDevice.setLocation(location);
                        EventBus.getDefault().post(new DeviceSelectedEvent(localDevice));
                    }
                }catch (Exception e){ e.printStackTrace(); ToastUtils.showShort(R.string.get_loc_ex);}

                break;
            // The reply's "data" field is one JSON object holding a sub-object per metric. Each
            // parser returns early on a missing sub-object, so absent metrics keep their
            // placeholders.
            case GET_LATEST_HEALTH_INFO:
                if(!result.isSuccess()){
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }
                sleepData = event.map.get("data");
                JSONObject dataObj = JSON.parseObject(sleepData);
                parseBpData(dataObj.getJSONObject("bp"));
                parseHrvData(dataObj.getJSONObject("hrv"));
                parseSpo2Data(dataObj.getJSONObject("spo2"));
                parseRateData(dataObj.getJSONObject("rate"));
                parseWalkData(dataObj.getJSONObject("walk"));
                parseTempData(dataObj.getJSONObject("temp"));
                parseEcgData(dataObj.getJSONObject("ecg"));
                parseGluData(dataObj.getJSONObject("glu"));
                break;
            // A pushed reading carries a single metric under its own key. Any exception while
            // parsing the payload is swallowed, and the cards are left unchanged.
            case PUSH_HEALTH_INFO:
                if(!result.isSuccess()){
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }
                try{
                    // Keys are tested in a fixed order, and a later match overwrites an earlier
                    // one. A push containing both "rate" and "glu" is handled as "glu". The "af"
                    // key is picked up but has no case in the switch below.
                    if(event.map.containsKey("rate")) key="rate";
                    if(event.map.containsKey("bp")) key="bp";
                    if(event.map.containsKey("spo2")) key="spo2";
                    if(event.map.containsKey("af")) key="af";
                    if(event.map.containsKey("hrv")) key="hrv";
                    if(event.map.containsKey("temp")) key="temp";
                    if(event.map.containsKey("ecg")) key="ecg";
                    if(event.map.containsKey("glu")) key="glu";
                    String data = event.map.get(key);
                    JSONObject jsonObj;
                    // The payload can be a single object or an array. For an array, only its last
                    // element is shown, so [{a},{b}] displays b.
                    if(data.startsWith("{")){
                        jsonObj = JSON.parseObject(data);
                    }else {
                        JSONArray arr = JSON.parseArray(data);
                        jsonObj = arr.getJSONObject(arr.size()-1);
                    }
                    LogUtils.d("服务端推送健康数据："+jsonObj.toJSONString());
                    switch (key){
                        case "rate":
                            parseRateData(jsonObj);
                            break;
                        case "bp":
                            parseBpData(jsonObj);
                            break;
                        case "spo2":
                            parseSpo2Data(jsonObj);
                            break;
                        case "hrv":
                            parseHrvData(jsonObj);
                            break;
                        case "temp":
                            parseTempData(jsonObj);
                            break;
                        case "ecg":
                            parseEcgData(jsonObj);
                            break;
                        case "glu":
                            parseGluData(jsonObj);
                            break;
                    }
                }catch (Exception e){

                }

                break;
            // The sleep reply is a JSON array of sleep records for the queried range. A missing
            // "data" field leaves the sleep card at its placeholders.
            case QUERY_SLEEP_INFO:
                if(!result.isSuccess()){
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }
                sleepData = event.map.get("data");
                if(sleepData==null){
                    return;
                }
                parseSleepData(JSON.parseArray(sleepData));
                break;
            // An incoming chat reply with non-empty data shows the new-message toast.
            case SEND_CHAT:
                String data = event.map.get("data");
                if(!TextUtils.isEmpty(data)){
                    ToastUtils.showShort(R.string.new_msg);
                }
                break;
            // Confirms the self-measured glucose value sent from showGluDialog. A failure produces
            // no message.
            case SET_GLU_INFO:
                if(result.isSuccess()){
                    ToastUtils.showShort("血糖数据完善成功");
                }
                break;
            // Server alerts arrive as an AlertMsg in the "data" field. Token expiry is handled for
            // any receiver. Every other alert type is handled only when its receiver equals the
            // stored user id, including the "U" prefix.
            case DEPRECATED:
                AlertMsg alertMsg = JSON.parseObject(event.map.get("data"), AlertMsg.class);
                if(alertMsg.getAlertType().equals("token_expired_alert") ||
                        alertMsg.getReceiver().equals(SPUtils.getInstance().getString("user_id"))){
                    // The whole alert dispatch is posted to the main thread through txtLoc,
                    // because it starts activities and builds UI strings.
                    txtLoc.post(() -> {
                        Device watch;
                        String watchId;
                        switch (alertMsg.getAlertType()){
                            // Forced logout clears the same three stored values as a failed
                            // CHECK_STATUS, then replaces the current activity with the login
                            // screen.
                            case "token_expired_alert":
                                // 自动登出
                                ToastUtils.showShort(R.string.logout_alert);
                                SPUtils.getInstance().put("user_token","");
                                SPUtils.getInstance().put("user_id","");
                                SPUtils.getInstance().put("isLogin",false);
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                getActivity().finish();
                                break;
                            // The unbind message holds a Device. The watch is named by its
                            // nickname or, without one, by the last four IMEI characters, so
                            // "860000001234" becomes "1234". The device list is then requested
                            // again so the removed watch disappears.
                            case "unbind_alert":
                                watch = JSON.parseObject(alertMsg.getMessage(), Device.class);
                                if(!TextUtils.isEmpty(watch.getNickName())){
                                    watchId = watch.getNickName();
                                }else {
                                    watchId = watch.getImei().substring(watch.getImei().length()-4);
                                }
                                String unbindAlert;
                                // Chooses the "your bound watch" wording when the alert's bound
                                // user id equals the stored id without its "U" prefix. Otherwise
                                // it uses the followed-watch wording.
                                if(watch.getBindedUserId().intValue() == Integer.valueOf(SPUtils.getInstance().getString("user_id").replace("U","")).intValue()){
                                    unbindAlert = getString(R.string.alert_bind_watch)+watchId+getString(R.string.alert_unbinded);
                                }else {
                                    unbindAlert = getString(R.string.alert_follow_watch)+watchId+getString(R.string.alert_unbinded);
                                }
                                notificationUtils.sendNotification(0,notifyTitle,unbindAlert,R.drawable.ico_new_msg);
                                EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST,null));
                                break;
                            // SOS alerts name the watch the same way as unbind alerts, but they
                            // only notify and do not reload the device list.
                            case "sos_alert":
                                watch = JSON.parseObject(alertMsg.getMessage(), Device.class);
                                if(!TextUtils.isEmpty(watch.getNickName())){
                                    watchId = watch.getNickName();
                                }else {
                                    watchId = watch.getImei().substring(watch.getImei().length()-4);
                                }
                                String sosAlert;
                                if(watch.getBindedUserId().intValue() == Integer.valueOf(SPUtils.getInstance().getString("user_id").replace("U","")).intValue()){
                                    sosAlert = getString(R.string.alert_bind_watch)+watchId+getString(R.string.alert_sosing);
                                }else {
                                    sosAlert = getString(R.string.alert_follow_watch)+watchId+getString(R.string.alert_sosing);
                                }
                                notificationUtils.sendNotification(1,notifyTitle,sosAlert,R.drawable.ico_new_msg);
                                break;
                            // The geofence message names the fence and its device token. The watch
                            // name is looked up in the cached device list, and if several entries
                            // share the token, the last one wins.
                            case "leave_geofence_alert":
                                Geofence geofence = JSON.parseObject(alertMsg.getMessage(), Geofence.class);
                                String watchName = "";
                                for(Device bindedDevice:deviceList){
                                    if(bindedDevice.getToken().equals(geofence.getDeviceToken())){
                                        if(!TextUtils.isEmpty(bindedDevice.getNickName())){
                                            watchName = bindedDevice.getNickName();
                                        }else {
                                            watchName = bindedDevice.getImei().substring(bindedDevice.getImei().length()-4);
                                        }
                                    }
                                }
                                String outFence = getString(R.string.watch)+watchName+getString(R.string.watch_out_fence)+geofence.getName();
                                notificationUtils.sendNotification(2,notifyTitle,outFence,R.drawable.ico_new_msg);
                                break;
                            // Entering a fence is posted with its own notification id, 3, so it is
                            // separate from the leave alert, which uses id 2.
                            case "enter_geofence_alert":
                                geofence = JSON.parseObject(alertMsg.getMessage(), Geofence.class);
                                watchName = "";
                                for(Device bindedDevice : deviceList){
                                    if(bindedDevice.getToken().equals(geofence.getDeviceToken())){
                                        if(!TextUtils.isEmpty(bindedDevice.getNickName())){
                                            watchName = bindedDevice.getNickName();
                                        }else {
                                            watchName = bindedDevice.getImei().substring(bindedDevice.getImei().length()-4);
                                        }
                                    }
                                }
                                String inFence = getString(R.string.watch_in_fence)+geofence.getName();
                                notificationUtils.sendNotification(3,notifyTitle,inFence,R.drawable.ico_new_msg);
                                break;
                        }
                    });

                }
                break;
        }
    }

    /**
     * Hides or shows the watch command icons and the rate test button according to the flag posted
     * by onItemSelected. INVISIBLE keeps their space in the layout, so the rest of the screen does
     * not shift.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNBwatchEvent(NBwatchEvent event){
        if(event.isNBwatch()){
            ivTopAsk.setVisibility(View.INVISIBLE);
            ivTopChat.setVisibility(View.INVISIBLE);
            ivTopGuard.setVisibility(View.INVISIBLE);
            ivTopRemind.setVisibility(View.INVISIBLE);
            ivTopTel.setVisibility(View.INVISIBLE);
            btnRateTest.setVisibility(View.INVISIBLE);
        } else {
            ivTopAsk.setVisibility(View.VISIBLE);
            ivTopChat.setVisibility(View.VISIBLE);
            ivTopGuard.setVisibility(View.VISIBLE);
            ivTopRemind.setVisibility(View.VISIBLE);
            ivTopTel.setVisibility(View.VISIBLE);
            btnRateTest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets other screens get the device list on demand. A loaded list is re-posted with the
     * current spinner position, or 0 when the spinner is unbound or has no selection. Otherwise
     * the list is requested from the server.
     */
    public void publishDeviceList(){
        if(deviceList!=null){
            int selIdx=0;
            if(spinner!=null && spinner.getSelectedItemPosition()>=0){
                selIdx = spinner.getSelectedItemPosition();
            }
            EventBus.getDefault().post(new DeviceListEvent(deviceList,selIdx));
        }else {
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST,null));
        }
    }

    /**
     * Both the systolic ("high") and diastolic ("low") values must be non-zero, or the card is
     * left alone. "fromTime" supplies the timestamp.
     */
    private void parseBpData(JSONObject jsonObj){
        if(jsonObj==null){
            return;
        }
        int high = jsonObj.getIntValue("high");
        int low = jsonObj.getIntValue("low");
        if(high==0 || low==0){
            return;
        }
        final long time = jsonObj.getLongValue("fromTime");
        Date date =  new Date(time);
        final String timeStr = timeFormat.format(date);
        txtBpValue.post(new Runnable() {
            @Override
            public void run() {
                txtBpValue.setText(high+"/"+low);
                txtBpTime.setText(timeStr);
                txtBpStatus.setText("");
                // Systolic is checked first: above 140 is high and below 90 is low. Only a
                // systolic value between 90 and 140 lets diastolic decide: above 90 is high, below
                // 60 is low. For example, 150/95 reports the systolic side, while 120/95 reports
                // the diastolic side.
                if (high > 140) {
                    txtBpStatus.setText(getString(R.string.bp_high_label)+getString(R.string.health_value_high));
                    txtBpStatus.setBackgroundResource(R.drawable.health_text_bad);
                    txtBpStatus.setTextColor(getResources().getColor(R.color.health_bad_value));
                } else if (high < 90) {
                    txtBpStatus.setText(getString(R.string.bp_high_label)+getString(R.string.health_value_low));
                    txtBpStatus.setBackgroundResource(R.drawable.health_text_bad);
                    txtBpStatus.setTextColor(getResources().getColor(R.color.health_bad_value));
                } else {
                    txtBpStatus.setText(getString(R.string.health_value_normal));
                    txtBpStatus.setBackgroundResource(R.drawable.health_text_normal);
                    txtBpStatus.setTextColor(getResources().getColor(R.color.health_normal_value));
                    if (low > 90) {
                        txtBpStatus.setText(getString(R.string.bp_low_label) +getString(R.string.health_value_high));
                        txtBpStatus.setBackgroundResource(R.drawable.health_text_bad);
                        txtBpStatus.setTextColor(getResources().getColor(R.color.health_bad_value));
                    } else if (low < 60) {
                        txtBpStatus.setText(getString(R.string.bp_low_label) + getString(R.string.health_value_low));
                        txtBpStatus.setBackgroundResource(R.drawable.health_text_bad);
                        txtBpStatus.setTextColor(getResources().getColor(R.color.health_bad_value));
                    } else {
                        txtBpStatus.setText(getString(R.string.health_value_normal));
                        txtBpStatus.setBackgroundResource(R.drawable.health_text_normal);
                        txtBpStatus.setTextColor(getResources().getColor(R.color.health_normal_value));
                    }
                }
            }
        });
    }

    /**
     * A count of 0 means no reading, and the card keeps its placeholder. Above 100 is shown as
     * high and below 60 as low. For example, 58 is low and 72 is normal.
     */
    private void parseRateData(JSONObject jsonObj){
        if(jsonObj==null){
            return;
        }
        final int count = jsonObj.getIntValue("count");
        if(count==0){
            return;
        }
        final long time = jsonObj.getLongValue("time");
        Date date =  new Date(time);
        final String timeStr = timeFormat.format(date);
        txtRateValue.post(new Runnable() {
            @Override
            public void run() {
                txtRateValue.setText(count+"");
                txtRateTime.setText(timeStr);
                if (count > 100) {
                    txtRateStatus.setText(getString(R.string.health_value_high));
                    txtRateStatus.setBackgroundResource(R.drawable.health_text_bad);
                    txtRateStatus.setTextColor(getResources().getColor(R.color.health_bad_value));
                } else if (count < 60) {
                    txtRateStatus.setText(getString(R.string.health_value_low));
                    txtRateStatus.setBackgroundResource(R.drawable.health_text_bad);
                    txtRateStatus.setTextColor(getResources().getColor(R.color.health_bad_value));
                } else {
                    txtRateStatus.setText(getString(R.string.health_value_normal));
                    txtRateStatus.setBackgroundResource(R.drawable.health_text_normal);
                    txtRateStatus.setTextColor(getResources().getColor(R.color.health_normal_value));
                }
            }
        });
    }

    /**
     * A temperature of exactly 0 is treated as no reading. Above 37.2 is high and below 36 is low,
     * so 36.8 is normal. The post goes through txtBpValue, but any attached view delivers the
     * Runnable on the main thread.
     */
    private void parseTempData(JSONObject jsonObj){
        if(jsonObj==null){
            return;
        }
        final float dataJson = jsonObj.getFloatValue("value");
        if(dataJson==0){
            return;
        }
        final long time = jsonObj.getLongValue("time");
        Date date =  new Date(time);
        final String timeStr = timeFormat.format(date);
        txtBpValue.post(new Runnable() {
            @Override
            public void run() {
                layoutTemp.setVisibility(View.VISIBLE);
                txtTempValue.setText(dataJson+"℃");
                txtTempTime.setText(timeStr);
                if (dataJson > 37.2) {
                    txtTempStatus.setText(getString(R.string.health_value_high));
                    txtTempStatus.setBackgroundResource(R.drawable.health_text_bad);
                    txtTempStatus.setTextColor(getResources().getColor(R.color.health_bad_value));
                } else if (dataJson < 36) {
                    txtTempStatus.setText(getString(R.string.health_value_low));
                    txtTempStatus.setBackgroundResource(R.drawable.health_text_bad);
                    txtTempStatus.setTextColor(getResources().getColor(R.color.health_bad_value));
                } else {
                    txtTempStatus.setText(getString(R.string.health_value_normal));
                    txtTempStatus.setBackgroundResource(R.drawable.health_text_normal);
                    txtTempStatus.setTextColor(getResources().getColor(R.color.health_normal_value));
                }
            }
        });
    }

    /**
     * Glucose is shown as the server's display string "gluShow". Without it, nothing changes, and
     * the glucose tags stay as clearView left them.
     */
    private void parseGluData(JSONObject jsonObj){
        if(jsonObj==null){
            return;
        }
        final String gluShow = jsonObj.getString("gluShow");
        if(gluShow==null){
            return;
        }
        final long time = jsonObj.getLongValue("time");
        Date date =  new Date(time);
        final String timeStr = timeFormat.format(date);
        txtBpValue.post(new Runnable() {
            @Override
            public void run() {
                layoutGlu.setVisibility(View.VISIBLE);
                String remain = "";
                // Text containing 还剩 is replaced by a fixed label and gets no tag on txtGluValue.
                // The glucose tile therefore stays non-clickable for such readings.
                if(gluShow.contains("还剩")) {
                    txtGluValue.setText("训练阶段");
                    // The lookbehind captures everything after an opening parenthesis up to the
                    // next closing one, and the loop keeps the last capture. For "x(2 days)" the
                    // remainder is "2 days". It is later appended to the unit label.
                    Pattern pattern = Pattern.compile("(?<=\\()[^\\)]+");
                    Matcher matcher = pattern.matcher(gluShow);
                    while (matcher.find()) {
                        remain = matcher.group();
                    }
                }else {
                    txtGluValue.setText(gluShow);
                    txtGluValue.setTag(gluShow);
                }
                txtGluTime.setText(timeStr);
                // The reading time is stored as a Long tag. showGluDialog requires this tag and
                // casts it back to Long when sending the self-measured value.
                txtGluTime.setTag(time);
                if (jsonObj.containsKey("type")){
                    // "type" indexes the four fixed labels, 0 to 3. The remainder text, if any, is
                    // added in parentheses after the label.
                    String[] types = {"空腹","餐后","特殊人群空腹","特殊人群餐后"};
                    String unit = types[jsonObj.getIntValue("type")];
                    if(!TextUtils.isEmpty(remain)){
                        unit = unit+"("+remain+")";
                    }
                    txtGluUnit.setText(unit);
                }
            }
        });
    }

    /**
     * Missing "ResultMes" text is replaced by a fixed failure message. The report URL from
     * "ViewUrl" becomes the tag that lets the ECG tile open its detail screen.
     */
    private void parseEcgData(JSONObject jsonObj){
        if(jsonObj==null){
            return;
        }
        String resultMes = jsonObj.getString("ResultMes");
        if(resultMes==null){
            resultMes="测量失败";
        }
        final long time = jsonObj.getLongValue("time");
        Date date =  new Date(time);
        final String timeStr = timeFormat.format(date);
        final String finalResultMes = resultMes;
        final String reportUrl = jsonObj.getString("ViewUrl");
        txtBpValue.post(new Runnable() {
            @Override
            public void run() {
                layoutEcg.setVisibility(View.VISIBLE);
                txtEcgValue.setText(finalResultMes);
                txtEcgValue.setTag(reportUrl);
                txtEcgTime.setText(timeStr);
            }
        });
    }

    /**
     * The dialog needs both a selected device and a glucose reading time, taken from the
     * txtGluTime tag. The value entered is sent together with that reading's time.
     */
    private void showGluDialog(){
        if(device==null || txtGluTime.getTag()==null){
            ToastUtils.showShort("暂无血糖记录");
            return ;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("填写血糖");
        builder.setMessage("请填写本次自测血糖");
        final EditText editText = new EditText(getActivity());
        // The keyboard allows digits and a decimal point. The value is still parsed and
        // range-checked on confirm.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(editText);
        //按钮
        builder.setNegativeButton(getString(R.string.cancel),null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // An empty input closes the dialog without sending. A value that does not parse,
                // or lies outside 3 to 25 inclusive, gets an error toast, so 2.9 and 25.1 are
                // rejected while 3 and 25 pass.
                if(TextUtils.isEmpty(editText.getText())){
                    return;
                }
                String value = editText.getText().toString();
                try {
                    Float gluValue = Float.parseFloat(value);
                    if(gluValue<3||gluValue>25){
                        ToastUtils.showShort("请输入正确的血糖值");
                        return;
                    }
                }catch (Exception e){
                    ToastUtils.showShort("请输入正确的血糖值");
                    return;
                }
                SimpleRequest request = new SimpleRequest(AppClientCommand.SET_GLU_INFO);
                request.addParam("deviceToken",device.getToken());
                // The original text is sent as "gluUser", not the parsed float, together with the
                // device token and the tagged reading time. The reply is handled in the
                // SET_GLU_INFO branch.
                request.addParam("time",String.valueOf(((Long)txtGluTime.getTag()).longValue()));
                request.addParam("gluUser",value);
                EventBus.getDefault().post(request);
            }
        });
        builder.show();
    }

    /**
     * There is no zero check here, unlike the pressure and rate parsers. Any SPO2 value below 95
     * is shown as low, so 94 is low and 97 is normal.
     */
    private void parseSpo2Data(JSONObject jsonObj){
        if(jsonObj==null){
            return;
        }
        final int spo2 = jsonObj.getIntValue("SPO2");
        final long time = jsonObj.getLongValue("time");
        Date date =  new Date(time);
        final String timeStr = timeFormat.format(date);
        txtBpValue.post(new Runnable() {
            @Override
            public void run() {
                layoutSpo2.setVisibility(View.VISIBLE);
                txtSpo2Value.setText(spo2+ "%");
                txtSpo2Time.setText(timeStr);
                if (spo2 < 95) {
                    txtSpo2Status.setText(getString(R.string.health_value_low));
                    txtSpo2Status.setBackgroundResource(R.drawable.health_text_bad);
                    txtSpo2Status.setTextColor(getResources().getColor(R.color.health_bad_value));
                }else {
                    txtSpo2Status.setText(getString(R.string.health_value_normal));
                    txtSpo2Status.setBackgroundResource(R.drawable.health_text_normal);
                    txtSpo2Status.setTextColor(getResources().getColor(R.color.health_normal_value));
                }
            }
        });
    }

    /**
     * HRV is shown exactly as the server's string, with an empty status. The level and secondary
     * value views keep whatever clearView set.
     */
    private void parseHrvData(JSONObject jsonObj) {
        if(jsonObj==null){
            return;
        }
        final String hrvValue = jsonObj.getString("HRV");
        final long time = jsonObj.getLongValue("time");
        Date date =  new Date(time);
        final String timeStr = timeFormat.format(date);
        txtHrvValue.post(new Runnable() {
            @Override
            public void run() {
                layoutHrv.setVisibility(View.VISIBLE);
                txtHrvValue.setText(hrvValue);
                txtHrvTime.setText(timeStr);
                txtHrvStatus.setText("");
            }
        });
    }

    /**
     * Derives active time, distance and energy from the step count, using the watch's height and
     * weight or defaults of 170 and 62 when they are absent or not positive.
     */
    private void parseWalkData(JSONObject jsonObj){
        if(jsonObj==null){
            return;
        }
        final int count = jsonObj.getInteger("count");
        final long time = jsonObj.getLongValue("time");
        // Each step counts as 2 seconds. Above 60 the value is converted to minutes, and if that
        // still exceeds 60, to hours. For example, 1000 steps give 2000 s, which is about 33.3
        // min, while 5000 steps give 10000 s, which is about 2.8 h.
        float hourFloat = count*2.0f;
        String hour = String.format("%.0f",hourFloat);
        String hourUnit = "s";
        if(hourFloat>60){
            hourFloat=hourFloat/60;
            hour = String.format("%.1f",hourFloat);
            hourUnit = "min";
        }
        if(hourFloat>60){
            hourFloat=hourFloat/60;
            hour = String.format("%.1f",hourFloat);
            hourUnit = "h";
        }
        // Drops a trailing ".0", so "2.0" h is shown as "2". Seconds use no decimals and are
        // unaffected.
        hour = hour.replace(".0","");

        double height = 170d;
        if(device!=null && device.getHeight()!=null && device.getHeight()>0){
            height = device.getHeight();
        }
        double weight = 62d;
        if(device!=null && device.getWeight()!=null && device.getWeight()>0){
            weight = device.getWeight();
        }
        // walking distance in metres, derived from step count and height
        double energyDouble = count * height * 0.37/100;
        String distNum = String.format("%.0f", energyDouble);
        String distUnit = "m";
        // With 1000 steps at 170 cm, the distance is 1000*170*0.37/100 = 629 m, which is shown in
        // metres. Only values above 1000 switch to kilometres with one decimal.
        if(energyDouble>1000){
            distNum = String.format("%.1f", energyDouble / 1000);
            distUnit = "km";
        }

        // Energy is weight × distance × 1.036, and the distance variable is reused for it. For 62
        // × 629 × 1.036 ≈ 40402 cal, the value exceeds 1000 and is shown as "40.4" Kcal.
        energyDouble = weight * energyDouble*1.036;
        String energyNum = String.format("%.0f", energyDouble);
        String energyUnit = "cal";
        if(energyDouble>1000){
            energyDouble= energyDouble / 1000d;
            energyNum = String.format("%.1f", energyDouble);
            energyUnit = "Kcal";
        }
        energyNum = energyNum.replace(".0","");

        Date date =  new Date(time);
        // The walking card shows only month and day, so a fresh formatter is built for this call.
        final String timeStr = new SimpleDateFormat("MM-dd").format(date);

        final String disNumStr = distNum;
        final String disUnitStr = distUnit;
        final String energyStr = energyNum;
        final String hourStr = hour;
        final String energyUnitStr = energyUnit;
        final String hourUnitStr = hourUnit;
        txtSpFoot.post(new Runnable() {
            @Override
            public void run() {
                txtSpFoot.setText(count+"步");
                txtSpTime.setText(timeStr);
                txtSpHour.setText(hourStr);
                txtSpHourUnit.setText(hourUnitStr);
                txtSpDistance.setText(disNumStr);
                txtSpDistanceUnit.setText(disUnitStr);
                txtSpEnergy.setText(energyStr);
                txtSpEnergyUnit.setText(energyUnitStr);
            }
        });

    }

    /**
     * Sums every sleep record's span and the deep, wake and light parts across the array, then
     * shows the totals with up to day-hour-minute-second precision.
     */
    private void parseSleepData(JSONArray array) {
        if (array == null || array.size() == 0) {
            return;
        }
        int sleepCount = array.size();
        long deepSleep = 0, wakeSleep = 0, rem = 0, totalSleep = 0, allSleepSecond = 0;
        for (int i = 0; i < sleepCount; i++) {
            JSONObject sleepObj = array.getJSONObject(i);
            long startTime = sleepObj.getLongValue("fromTime");
            long endTime = sleepObj.getLongValue("toTime");
            // The record span is "toTime" minus "fromTime". The span totals become the overall
            // sleep shown on the card.
            long time = endTime - startTime;
            totalSleep += time;
            deepSleep += parseTimeOrArray(sleepObj, "deep");
            wakeSleep += parseTimeOrArray(sleepObj, "wake");
            // REM time is read under both spellings of the key and added together.
            rem += parseTimeOrArray(sleepObj, "Rem");
            rem += parseTimeOrArray(sleepObj, "rem");
            allSleepSecond += parseTimeOrArray(sleepObj, "light");
        }
        // If deep plus wake exceed the total span, both are treated as unreliable and reset to 0.
        if(wakeSleep+deepSleep>totalSleep){
            wakeSleep=deepSleep=0;
        }
        // With no positive light value, light sleep is what remains of the span. For example, a
        // total of 8 h with 2 h deep and 1 h wake gives 5 h, and a negative remainder is floored
        // at 0.
        if(allSleepSecond<=0){
            allSleepSecond=totalSleep-wakeSleep-deepSleep;
            if(allSleepSecond<=0){
                allSleepSecond=0;
            }
        }
        String totalSleepHour = millis2FitTimeSpan(totalSleep, 4);
        String deepSleepHour = millis2FitTimeSpan(deepSleep, 4);
        String wakeSleepHour = millis2FitTimeSpan(wakeSleep, 4);
        String allSleepHour = millis2FitTimeSpan(allSleepSecond, 4);
        // The formatted strings are computed on the background thread, and only the setText calls
        // are posted to the main thread.
        txtSleepTime.post(new Runnable() {
            @Override
            public void run() {
                txtSleepTime.setText(totalSleepHour);
                txtDeepSleep.setText(deepSleepHour);
                txtLowSleep.setText(allSleepHour);
                txtWakeSleep.setText(wakeSleepHour);
            }
        });
    }


    /**
     * Splits milliseconds into day, hour, minute, second and millisecond parts, using the first
     * precision units. With precision 4, 90061000 ms becomes "1d1h1m1s", and 27000000 ms becomes
     * "7h30m". Units with a zero count are skipped.
     */
    private String millis2FitTimeSpan(long millis, int precision) {
        // Negative input or a non-positive precision returns null. Precision above 5 is capped to
        // the five known units.
        if (millis < 0 || precision <= 0) return null;
        StringBuilder sb = new StringBuilder();
        String[] units = {"d", "h", "m", "s", "ms"};
        int[] unitLen = {86400000, 3600000, 60000, 1000, 1};
        precision = Math.min(precision, 5);
        // Zero is spelled with the smallest unit in use, so precision 4 gives "0s". A positive
        // value below every unit in use, such as 500 ms at precision 4, yields an empty string.
        if(millis==0){
            return "0"+units[precision-1];
        }
        for (int i = 0; i < precision; i++) {
            if (millis >= unitLen[i]) {
                long mode = millis / unitLen[i];
                millis -= mode * unitLen[i];
                sb.append(mode).append(units[i]);
            }
        }
        return sb.toString();
    }

    /**
     * A missing key counts as 0. A numeric value is multiplied by 1000, so 3600 becomes 3600000.
     * An array is summed by getArrayTime, which applies no scaling.
     */
    private long parseTimeOrArray(JSONObject sleepObj, String key){
        long sleep = 0l;
        if(sleepObj.containsKey(key)){
            Object deep = sleepObj.get(key);
            if(deep instanceof Integer || deep instanceof Long){
                sleep = ((int)deep)*1000l;
            }else if(deep instanceof JSONArray){
                sleep = getArrayTime((JSONArray) deep);
            }
        }
        return sleep;
    }

    /**
     * Each element is a "start-end" string. Its span is end minus start, so ["100-400", "500-700"]
     * sums to 300 + 200 = 500. Elements must contain a hyphen with numbers on both sides.
     */
    private long getArrayTime(JSONArray array){
        long sleepTime = 0;
        if(array==null){
            return sleepTime;
        }
        int size = array.size();
        for(int i=0;i<size;i++){
            String[] span = array.getString(i).split("-");
            sleepTime += (Long.valueOf(span[1])-Long.valueOf(span[0]));
        }
        return sleepTime;
    }

    /**
     * Restores every card's placeholder text. Some groups are guarded by null checks on their
     * first view.
     */
    private void clearView(){
        txtPower.setText("");
        txtLoc.setText("");

        txtRateValue.setText("--");
        txtRateTime.setText(R.string.no_data);
        txtRateStatus.setText(R.string.none);

        txtSpTime.setText("");
        txtSpFoot.setText("");
        txtSpEnergy.setText("--");
        txtSpDistance.setText("--");
        txtSpHour.setText("--");
        txtSpEnergyUnit.setText("");
        txtSpDistanceUnit.setText("");
        txtSpHourUnit.setText("");

        txtBpTime.setText(R.string.no_data);
        txtBpStatus.setText(R.string.none);
        txtBpValue.setText("--/--");

        if(txtSpo2Status!=null){
            txtSpo2Time.setText(R.string.no_data);
            txtSpo2Status.setText(R.string.none);
            txtSpo2Value.setText("--");
        }
        if(txtTempStatus!=null){
            txtTempTime.setText(R.string.no_data);
            txtTempStatus.setText(R.string.none);
            txtTempValue.setText("--");
        }

        // Clearing the ECG tag disables the ECG tile until parseEcgData supplies a new report URL.
        if(txtEcgTime!=null){
            txtEcgTime.setText(R.string.no_data);
            txtEcgValue.setText("--");
            txtEcgValue.setTag(null);
        }

        if(txtGluStatus!=null){
            txtGluStatus.setText("");
            txtGluValue.setText("--");
            txtGluTime.setText(R.string.no_data);
            // Both glucose tags are cleared. Until a new reading arrives, the glucose tile does
            // nothing and the self-measurement dialog shows its "no record" toast.
            txtGluTime.setTag(null);
            txtGluValue.setTag(null);
        }

        if(txtHrvValue!=null){
            txtHrvTime.setText(R.string.no_data);
            txtHrvStatus.setText(R.string.none);
            txtHrvValue.setText("--");
            txtHrvLevel.setText("");
            txtHrvValue2.setText("--");
            txtHrvUnit2.setText("");
        }
        txtSleepTime.setText(R.string.no_data);
        txtDeepSleep.setText("--");
        txtLowSleep.setText("--");
        txtWakeSleep.setText("--");

    }

    @Override
    public void onDestroyView() {
        // Releases the GeoCoder created in setLayoutView before the view is torn down. A
        // reverse-geocode result still pending at that point is dropped with it.
        if(mGeoCoder!=null){
            mGeoCoder.destroy();
        }
        super.onDestroyView();
    }
}
