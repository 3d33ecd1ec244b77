/*
 * Drives the health-status screen: a header for the selected watch and a two-column grid of
 * measurement cards. Requests and answers travel over EventBus: the fragment posts SimpleRequest
 * objects, and onResponse receives SimpleResponse objects and sends each one, by command, to the
 * parse methods. Every method shares two parallel lists. mHaveStateList holds the ordered card
 * type keys, and mStateList holds one StateEntity per key at the same index, so parsers find a
 * card with mHaveStateList.indexOf. The device list has to arrive first; onDeviceSelected then
 * picks the current device and sends the location, health and sleep queries whose answers fill the
 * cards.
 */
package com.lornelio.qizhi.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.BrowserActivity;
import com.lornelio.qizhi.activity.CaptureNewActivity;
import com.lornelio.qizhi.activity.MainActivity;
import com.lornelio.qizhi.activity.base.BaseBindingFragment;
import com.lornelio.qizhi.activity.health.BPActivity;
import com.lornelio.qizhi.activity.health.EcgActivity;
import com.lornelio.qizhi.activity.health.GluActivity;
import com.lornelio.qizhi.activity.health.RateActivity;
import com.lornelio.qizhi.activity.health.SleepActivity;
import com.lornelio.qizhi.activity.health.Spo2Activity;
import com.lornelio.qizhi.activity.health.SportActivity;
import com.lornelio.qizhi.activity.health.TempActivity;
import com.lornelio.qizhi.activity.health.fiveOrgans.FiveOrgansActivity;
import com.lornelio.qizhi.activity.health.fiveOrgans.HealthDataActivity;
import com.lornelio.qizhi.activity.healthreport.HealthReportActivity;
import com.lornelio.qizhi.activity.state.SortStateActivity;
import com.lornelio.qizhi.adapter.StateListAdapter;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.DeviceListEvent;
import com.lornelio.qizhi.data.entity.DeviceSelectedEvent;
import com.lornelio.qizhi.data.entity.Follow;
import com.lornelio.qizhi.data.entity.Location;
import com.lornelio.qizhi.data.entity.NBwatchEvent;
import com.lornelio.qizhi.data.entity.RefreshDefaultDeviceEvent;
import com.lornelio.qizhi.data.entity.RefreshStateEvent;
import com.lornelio.qizhi.data.entity.StateEntity;
import com.lornelio.qizhi.data.entity.UnHandleFollowListEvent;
import com.lornelio.qizhi.data.entity.UnHandleFollowMessage;
import com.lornelio.qizhi.databinding.FragmentStateBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.codec.WatchServerCommand;
import com.lornelio.qizhi.net.protocol.request.ControlRequest;
import com.lornelio.qizhi.net.protocol.request.HeartBeatRequest;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.DeviceListPopup;
import com.lornelio.qizhi.popup.GluInputPopup;
import com.lornelio.qizhi.util.ActivityManager;
import com.lornelio.qizhi.util.CoordinateUtil;
import com.lornelio.qizhi.util.TimeUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mViewBinding, mContext and mActivity are not declared here; they are inherited from
 * BaseBindingFragment, which is typed by FragmentStateBinding.
 */
public class StateFragment extends BaseBindingFragment<FragmentStateBinding> {

    /**
     * Ordered card type keys such as "ecg" or "bp". A key's position is also the position of its
     * card in mStateList and in the grid. loadHaveStateData rebuilds it, and it shrinks when the
     * server hides the five organs or heart recovery card.
     */
    private final List<String> mHaveStateList = new ArrayList<>();
    /**
     * Card models, one per entry of mHaveStateList at the same index. Parsers replace entries with
     * set rather than add, so both lists must keep equal length. The adapter displays this same
     * list object.
     */
    private final List<StateEntity> mStateList = new ArrayList<>();
    /**
     * Reverse geocoder used only when a device location arrives without a text description; it is
     * created in initialize.
     */
    private GeoCoder mGeoCoder;
    /**
     * Shared formatter for card timestamps: month/day, then hour:minute, with no year and no
     * seconds. The parse methods that use it are reached from onResponse, which EventBus delivers
     * on the main thread.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd HH:mm");
    private StateListAdapter mStateListAdapter;
    /**
     * Hides the swipe spinner 1500 ms after a pull; onDestroy drops its pending callbacks.
     */
    private Handler mHandler;
    /**
     * Devices from the last successful DEVICE_LIST reply, in server order, indexed by mSelectIdx.
     * The field is final, so it is cleared and refilled in place, and the same list object is
     * handed to DeviceListPopup and DeviceListEvent.
     */
    final List<Device> mDeviceList = new ArrayList<>();
    /**
     * Device whose data the cards show. It is null until the first device list arrives, and again
     * after a failed list query. The click handlers that open detail screens return early while it
     * is null.
     */
    private Device mCurrentDevice;
    /**
     * Position of mCurrentDevice in mDeviceList; it is also saved under "sp_device_index".
     */
    int mSelectIdx = 0;
    /**
     * Set from aiTestModel in the health reply. The AI diagnosis tile opens mAiDiagnosisUrl only
     * when this is true and otherwise shows a toast.
     */
    private boolean mIsShowAiDiagnosis = false;
    private String mAiDiagnosisUrl;
    /**
     * Server visibility flags for the heart recovery and five organs cards, forwarded to the card
     * sorting screen. Both start true, so before any health reply the sorting screen receives true
     * for both.
     */
    private Boolean mIsShowHeartRecovery = true;
    private Boolean mIsShowFiveOrgans = true;

    /**
     * Time in ms of the latest reading on each card, copied from the server payload by the
     * matching parse method and passed as an extra to the detail screens; it stays 0 until a
     * reading arrives. mSleepTime instead holds the end of the sleep window that was found.
     */
    private long mFiveOrgansTime;
    private long mGluTime;
    private long mRateTime;
    private long mSpo2Time;
    private long mBpTime;
    private long mTempTime;
    private long mSleepTime;
    private long mWalkTime;

    @Override
    protected void initialize() {
        mGeoCoder = GeoCoder.newInstance();
        // Placeholder cards are built from the saved order before the adapter exists, so the grid
        // shows empty cards of the right types while device data is still on its way.
        loadHaveStateData();
        for (String haveState : mHaveStateList) {
            StateEntity stateHealthEntity = new StateEntity();
            stateHealthEntity.setStateType(haveState);
            mStateList.add(stateHealthEntity);
        }

        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mViewBinding.recyclerView.setLayoutManager(layoutManager);

        // mCurrentDevice is still null at this point; onDeviceSelected later hands the real device
        // to the adapter through setDevice.
        mStateListAdapter = new StateListAdapter(getActivity(),mCurrentDevice, mStateList);
        mViewBinding.recyclerView.setAdapter(mStateListAdapter);

        // Has to run after the adapter is created, because setOnClick registers the card callbacks
        // on mStateListAdapter.
        setOnClick();
        // First device list query. Its DEVICE_LIST reply fills mDeviceList and then calls
        // onDeviceSelected, which starts every other query.
        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
        mHandler = new Handler();
        // A pull re-checks status, reloads the device list (which reselects the device and
        // refreshes every card) and sends a heartbeat. The spinner is hidden after a fixed 1500 ms
        // whether or not any reply has arrived.
        mViewBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.CHECK_STATUS));
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
            EventBus.getDefault().post(new HeartBeatRequest());
            mHandler.postDelayed(() -> {
                mViewBinding.swipeRefreshLayout.setRefreshing(false);
            }, 1500);
        });
        // Hides the AI health area unless the app language resolves to Chinese. With
        // "from_system", the system locale decides, so an English system locale hides it. With an
        // explicit setting, only "chinese" keeps it. loadHaveStateData applies the same test to
        // the five organs card.
        String type = SPUtils.getInstance().getString("sp_language_type", "from_system");
        if (type.equals("from_system") && !Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage()) ||
                !type.equals("from_system") && !type.equals("chinese")){
            mViewBinding.llAiHealth.setVisibility(View.GONE);
        }
    }

    /**
     * Fills mHaveStateList from the JSON array saved under "sp_state_order"; for example,
     * ["bp","ecg"] gives exactly those two cards in that order. When nothing parses, a default of
     * nine types is used. That default has no "sleep", so the sleep card and its query appear only
     * when the saved order lists it. mStateList is not touched here, so callers must follow with
     * clearRefreshView or an equivalent loop to keep both lists aligned.
     */
    private void loadHaveStateData() {
        mHaveStateList.clear();
        String orderListStr = SPUtils.getInstance().getString("sp_state_order");
        List<String> orderList = JSON.parseArray(orderListStr, String.class);
        if (orderList != null) {
            mHaveStateList.addAll(orderList);
        } else {
            mHaveStateList.add("ecg");
            mHaveStateList.add("glu");
            mHaveStateList.add("rate");
            mHaveStateList.add("spo");
            mHaveStateList.add("bp");
            mHaveStateList.add("temp");
            mHaveStateList.add("sport");
            mHaveStateList.add("five_organs");
            mHaveStateList.add("heart_recovery");
        }
        // Same language test as in initialize. Five organs is dropped for any language other than
        // Chinese, even when the saved order contains it.
        String type = SPUtils.getInstance().getString("sp_language_type", "from_system");
        if (type.equals("from_system") && !Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage()) ||
                !type.equals("from_system") && !type.equals("chinese")){
            mHaveStateList.remove("five_organs");
        }
    }

    /**
     * Wires the header, tile and card listeners. Detail screens receive either the device token or
     * the whole Device, and most also get the time of that card's last reading.
     */
    private void setOnClick() {
        mViewBinding.clAddDevice.setOnClickListener(view -> {
            if (getActivity() != null) {
                // Without camera permission, a toast is shown and the permission is requested with
                // a callback that holds this fragment. With permission, the scanner screen opens
                // directly.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort(getString(R.string.no_qr_perm));
                    PermissionUtils.permission("CAMERA")
                            .callback(new ScanPermissionCallback(this))
                            .request();
                } else {
                    startActivity(new Intent(getContext(), CaptureNewActivity.class));
                }
            }
        });

        mViewBinding.imgChangeDevice.setOnClickListener(view -> {
            if (getActivity() != null) {
                // There is nothing to choose from before the first successful device list, so the
                // switcher does nothing.
                if (mDeviceList.size() <= 0) {
                    return;
                }
                // The popup is given the live mDeviceList and the current index. The choice is
                // reported to DeviceSelectListener, which holds this fragment.
                DeviceListPopup popup = new DeviceListPopup(getActivity(), mDeviceList, mSelectIdx,
                        new DeviceSelectListener(this));

                XPopup.Builder builder = new XPopup.Builder(mActivity)
                        .hasShadowBg(true)
                        .hasBlurBg(false) // 是否显示模糊背景
                        .popupPosition(PopupPosition.Bottom)
                        .isDestroyOnDismiss(true)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(true);
                builder.asCustom(popup).show();
            }
        });
        mViewBinding.clAiDiagnosis.setOnClickListener(view -> {
            // The URL comes from the latest health reply, with the current time in ms appended as
            // a time parameter, so every opening yields a different URL.
            if (mIsShowAiDiagnosis){
                Intent intent = new Intent(getContext(), BrowserActivity.class);
                intent.putExtra("title", getString(R.string.ai_diagnosis));
                intent.putExtra("url", mAiDiagnosisUrl + "&time=" + System.currentTimeMillis());
                startActivity(intent);
            }else {
                ToastUtils.showShort(getString(R.string.ai_diagnosis_toast));
            }
        });
        mViewBinding.clHealthReport.setOnClickListener(view ->{
            // The health report needs a device; without one, a toast asks the user to bind a
            // watch.
            if (mCurrentDevice != null) {
                Intent intent = new Intent(getActivity(), HealthReportActivity.class);
                intent.putExtra("device", mCurrentDevice);
                startActivity(intent);
            } else {
                ToastUtils.showShort(getString(R.string.please_bind_the_watch));
            }
        });
        mViewBinding.tvEditCard.setOnClickListener(view -> {
            // The sort screen gets the current device, which may be null, and both server
            // visibility flags.
            Intent intent = new Intent(mContext, SortStateActivity.class);
            intent.putExtra("device", mCurrentDevice);
            intent.putExtra("isShowHeartRecovery", mIsShowHeartRecovery);
            intent.putExtra("isShowFiveOrgans", mIsShowFiveOrgans);
            startActivity(intent);
        });
        // Each callback checks mCurrentDevice because cards exist as placeholders before any
        // device is known. The glucose training card and the normal glucose card open the same
        // screen with the same extras.
        mStateListAdapter.setOnItemClick(new StateListAdapter.ItemClick() {
            @Override
            public void ecgItemClick(int position) {
                if (null == mCurrentDevice){
                    return;
                }
                Intent intent = new Intent(getActivity(), EcgActivity.class);
                intent.putExtra("deviceToken", mCurrentDevice.getToken());
                startActivity(intent);
            }

            @Override
            public void gluTrainingItemClick(int position) {
                if (null == mCurrentDevice){
                    return;
                }
                Intent intent = new Intent(getActivity(), GluActivity.class);
                intent.putExtra("device", mCurrentDevice);
                intent.putExtra("gluTime", mGluTime);
                startActivity(intent);
            }

            @Override
            public void btnImproveGlu(int bg, long time, String gluShow, int position) {
                // Only the account that bound the watch may enter a glucose value. The bound user
                // id is compared with the saved "user_id" after every "U" is removed, so "U42"
                // matches id 42. Followers see a toast instead, and with no device nothing
                // happens.
                if(null != mCurrentDevice){
                    if (mCurrentDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                        showGluDialog(bg, time,gluShow);
                    } else {
                        ToastUtils.showShort(getString(R.string.focus_operate_tip));
                    }
                }
            }

            @Override
            public void gluNormalItemClick(int position) {
                if (null == mCurrentDevice){
                    return;
                }
                Intent intent = new Intent(getActivity(), GluActivity.class);
                intent.putExtra("device", mCurrentDevice);
                intent.putExtra("gluTime", mGluTime);
                startActivity(intent);
            }

            @Override
            public void rateItemClick(int position) {
                if (null == mCurrentDevice){
                    return;
                }
                Intent intent = new Intent(getActivity(), RateActivity.class);
                intent.putExtra("deviceToken", mCurrentDevice.getToken());
                intent.putExtra("rateTime", mRateTime);
                startActivity(intent);
            }

            @Override
            public void spoItemClick(int position) {
                if (null == mCurrentDevice){
                    return;
                }
                Intent intent = new Intent(getActivity(), Spo2Activity.class);
                intent.putExtra("deviceToken", mCurrentDevice.getToken());
                intent.putExtra("spo2Time", mSpo2Time);
                startActivity(intent);
            }

            @Override
            public void bpItemClick(int position) {
                if (null == mCurrentDevice){
                    return;
                }
                Intent intent = new Intent(getActivity(), BPActivity.class);
                intent.putExtra("deviceToken", mCurrentDevice.getToken());
                intent.putExtra("bpTime", mBpTime);
                startActivity(intent);
            }

            @Override
            public void tempItemClick(int position) {
                if (null == mCurrentDevice){
                    return;
                }
                Intent intent = new Intent(getActivity(), TempActivity.class);
                intent.putExtra("deviceToken", mCurrentDevice.getToken());
                intent.putExtra("tempTime", mTempTime);
                startActivity(intent);
            }

            @Override
            public void sleepItemClick(int position) {
                if (null == mCurrentDevice){
                    return;
                }
                Intent intent = new Intent(getActivity(), SleepActivity.class);
                intent.putExtra("device", mCurrentDevice);
                intent.putExtra("sleepTime", mSleepTime);
                startActivity(intent);
            }

            @Override
            public void sportItemClick(int position) {
                if (null == mCurrentDevice){
                    return;
                }
                Intent intent = new Intent(getActivity(), SportActivity.class);
                intent.putExtra("device", mCurrentDevice);
                intent.putExtra("walkTime", mWalkTime);
                startActivity(intent);
            }

            @Override
            public void btnImproveFiveOrgans(int position) {
                if (null == mCurrentDevice){
                    return;
                }
                Intent intent = new Intent(getActivity(), HealthDataActivity.class);
                intent.putExtra("device", mCurrentDevice);
                startActivity(intent);
            }

            @Override
            public void fiveOrgansItemClick(int position) {
                if (null == mCurrentDevice){
                    return;
                }
                Intent intent = new Intent(getActivity(), FiveOrgansActivity.class);
                intent.putExtra("device", mCurrentDevice);
                intent.putExtra("fiveOrgansTime", mFiveOrgansTime);
                startActivity(intent);
            }

            @Override
            public void heartRecoveryItemClick(int position) {
                // The adapter position is used as an index into mStateList, so grid order and list
                // order must match. The card opens a URL only after parseHeartRecoveryData has
                // stored HeartRecoveryData in it.
                if (mStateList.get(position).getHeartRecoveryData() != null) {
                    Intent intent = new Intent(getContext(), BrowserActivity.class);
                    intent.putExtra("title", getString(R.string.heart_recovery));
                    intent.putExtra("url", mStateList.get(position).getHeartRecoveryData().getUrl());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 默认设备变化时重新选择设备
     *
     * @param refresh refresh
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchList(RefreshDefaultDeviceEvent refresh) {
        // Reselects only when the broadcast index differs from mSelectIdx. onDeviceSelected reads
        // the new index from preferences, not from the event. It posts this same event after
        // updating mSelectIdx, so its own post does not start a second selection.
        if (refresh.getSelectIdx() != mSelectIdx) {
            onDeviceSelected();
        }
    }

    /**
     * recycle view item 顺序，显示与移除重新刷新
     *
     * @param refreshEvent refreshEvent
     */
    @Subscribe
    public void onStateRefresh(RefreshStateEvent refreshEvent) {
        // Without devices there is nothing to query, so the cards are only rebuilt as empty
        // placeholders from the saved order. With devices, a full reselection also sends every
        // data query again. This subscriber has no thread mode set, so it runs on the thread that
        // posted the event.
        if (mDeviceList.size() == 0) {
            loadHaveStateData();
            clearRefreshView();
        } else {
            onDeviceSelected();
        }
    }

    /**
     * Resolves the device to show from two saved values, "sp_device_index" and "sp_device_imei".
     * For example, if the saved index is 2 but the saved IMEI now sits at position 0, the first
     * check fails, the search finds position 0 and saves 0. If the IMEI is gone entirely, index 0
     * is used and saved. An empty list leaves mCurrentDevice unchanged and sends nothing.
     */
    public void onDeviceSelected() {
        boolean contain = false;
        int selectIdx = SPUtils.getInstance().getInt("sp_device_index", 0);
        String imei = SPUtils.getInstance().getString("sp_device_imei");
        if (mDeviceList.size() > selectIdx) {
            Device device = mDeviceList.get(selectIdx);
            if (device.getImei().equals(imei)) {
                contain = true;
                mSelectIdx = selectIdx;
            }
        }
        if (!contain) {
            for (int i = 0; i < mDeviceList.size(); i++) {
                Device device = mDeviceList.get(i);
                if (device.getImei().equals(imei)) {
                    contain = true;
                    mSelectIdx = i;
                    SPUtils.getInstance().put("sp_device_index", i);
                    break;
                }
            }
        }
        if (!contain) {
            mSelectIdx = 0;
            SPUtils.getInstance().put("sp_device_index", 0);
        }

        // From here the device is fixed. The adapter receives it, the cards reset to empty
        // placeholders, and its IMEI is saved so the next call finds it again.
        if (mDeviceList.size() > mSelectIdx) {
            mCurrentDevice = mDeviceList.get(mSelectIdx);
            mStateListAdapter.setDevice(mCurrentDevice);
            // The order is reloaded before the cards are cleared, so a card that an earlier reply
            // removed (five organs or heart recovery) comes back until the new health reply
            // decides again.
            loadHaveStateData();
            clearRefreshView();
            SPUtils.getInstance().put("sp_device_imei", mCurrentDevice.getImei());
            String nickName = mCurrentDevice.getNickName();
            String deviceImei = mCurrentDevice.getImei();
            // A device without a nickname is titled with the last four IMEI characters; an IMEI
            // ending in 7321 gives "7321". With an IMEI of four characters or fewer, the nickname
            // is left as it is.
            if (TextUtils.isEmpty(nickName) && deviceImei.length() > 4) {//新绑定的并没有昵称，先显示imei后四位
                nickName = deviceImei.substring(deviceImei.length() - 4);
            }
            String finalNickName1 = nickName;
            // Tells other subscribers the list and the selection. RefreshDefaultDeviceEvent also
            // reaches this fragment's onWatchList, where the index already equals mSelectIdx.
            EventBus.getDefault().post(new DeviceListEvent(mDeviceList, mSelectIdx));
            EventBus.getDefault().post(new RefreshDefaultDeviceEvent(mSelectIdx));
            String finalDeviceNickName = finalNickName1;
            // The header is updated through post, which queues the work on the UI thread. The
            // follow badge shows only when the current account is not the one that bound the
            // device. The logo is chosen by the prefix of getRoomVersion: "A", then "Qingor_Q1",
            // then a default.
            mViewBinding.tvDeviceTitle.post(new Runnable() {
                @Override
                public void run() {
                    mViewBinding.tvDeviceTitle.setText(finalDeviceNickName);
                    mViewBinding.tvImeiInfo.setText(String.format(getString(R.string.imei_info), deviceImei));
                    mViewBinding.tvUpdateTime.setText(String.format(getString(R.string.update_time), TimeUtil.getCurrentTimeNoSecond()));
                    if (mCurrentDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                        mViewBinding.imgDeviceFocus.setVisibility(View.GONE);
                    } else {
                        mViewBinding.imgDeviceFocus.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(mCurrentDevice.getRoomVersion()) && mCurrentDevice.getRoomVersion().startsWith("A")) {
                        mViewBinding.imgDeviceLogo.setImageResource(R.drawable.ic_a_device_watch);
                    } else if (!TextUtils.isEmpty(mCurrentDevice.getRoomVersion()) && mCurrentDevice.getRoomVersion().startsWith("Qingor_Q1")) {
                        mViewBinding.imgDeviceLogo.setImageResource(R.drawable.ic_q1_device_watch);
                    } else {
                        mViewBinding.imgDeviceLogo.setImageResource(R.drawable.ic_device_default);
                    }
                }
            });


            /**
             * 产品族当中A330T的都属于NB的产品
             * */
            if (!TextUtils.isEmpty(mCurrentDevice.getProductionBatchName()) && mCurrentDevice.getProductionBatchName().startsWith("A330T")){
                EventBus.getDefault().post(new NBwatchEvent(true));
            }else {
                EventBus.getDefault().post(new NBwatchEvent(false));
            }
            LogUtils.i("onDeviceLocation " + mCurrentDevice.getNickName());
            EventBus.getDefault().post(new DeviceSelectedEvent(mCurrentDevice));
            // deviceToken and roomVersion identify the device for the location and latest-health
            // queries. Their replies come back to onResponse as DEVICE_LOCATION and
            // GET_LATEST_HEALTH_INFO_V2.
            Map<String, String> params = new HashMap<>();
            params.put("deviceToken", mCurrentDevice.getToken());
            params.put("roomVersion", mCurrentDevice.getRoomVersion());
            LogUtils.i(" mCurrentDevice.getToken() : " , mCurrentDevice.getToken());
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LOCATION, params));
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_LATEST_HEALTH_INFO_V2, params));
            // Sleep is queried only when its card is present. The window starts 12 hours
            // (43,200,000 ms) and seven days (7 × 86,400,000 ms) before today's start, and ends 12
            // hours before today's end. parseSleepData searches that same span one day at a time.
            if (mHaveStateList.contains("sleep")) {
                long endTime = TimeUtil.getDayEnd() - 43200000L;
                long startTime = TimeUtil.getDayBegin() - 43200000L - 7 * 86400000L;
                params.put("startTime", "" + startTime);
                params.put("endTime", "" + endTime);
                EventBus.getDefault().post(new SimpleRequest(AppClientCommand.QUERY_SLEEP_INFO, params));
            }
        }
    }

    /**
     * recycle view item 顺序，显示与移除重新刷新
     */
    private void clearRefreshView() {
        // Discards every parsed value: each card becomes a bare StateEntity of its type, in
        // mHaveStateList order, so both lists have equal length again. Does nothing if the adapter
        // has not been created yet.
        if (mStateListAdapter != null) {
            LogUtils.i("clearRefreshView()");
            mStateList.clear();
            for (String haveState : mHaveStateList) {
                StateEntity stateHealthEntity = new StateEntity();
                stateHealthEntity.setStateType(haveState);
                mStateList.add(stateHealthEntity);
            }
            if (mStateListAdapter != null) {
                mStateListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Single entry point for server replies, delivered by EventBus on the main thread and
     * dispatched by command. Failed branches mostly show a toast and return. The card parsers it
     * calls write into mStateList and then queue notifyDataSetChanged on the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            // Bind and follow replies are ignored unless MainActivity is the top activity. A
            // failed bind that carries a deviceToken goes to judgeBind. A successful bind reloads
            // the device list so the new watch appears.
            case BIND:
                Activity activity = ActivityManager.getTopActivity();
                if (activity == null || !MainActivity.class.equals(activity.getClass())) {
                    break;
                }
                if (!result.isSuccess()) {
                    if (!response.map.containsKey("deviceToken")) {
                        ToastUtils.showShort(getString(R.string.bind_failed));
                    } else {
                        judgeBind(response.map.get("deviceToken"));
                    }
                    return;
                } else {
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                }
                break;
            case ADD_FOLLOW:
                Activity activity1 = ActivityManager.getTopActivity();
                if (activity1 == null || !MainActivity.class.equals(activity1.getClass())) {
                    break;
                }
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.add_follow_faild));
                    return;
                } else {
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                }
                break;
            // A successful reply with an empty device list string returns before anything changes,
            // so the previous devices stay. Otherwise the pending follow requests are broadcast,
            // mDeviceList is replaced in place, and the raw JSON is cached under "sp_device_list",
            // where judgeBind reads it.
            case DEVICE_LIST:
                List<Device> deviceList = new ArrayList<>();
                if (result.isSuccess()) {
                    String json = response.map.get("deviceList");
                    if (TextUtils.isEmpty(json)) {
                        return;
                    }
                    final String unHandleFollowJson = response.map.get("unHandleFollowList");
                    List<UnHandleFollowMessage> unHandleFollowMessageList = JSON.parseArray(unHandleFollowJson, UnHandleFollowMessage.class);
                    EventBus.getDefault().post(new UnHandleFollowListEvent(unHandleFollowMessageList));
                    LogUtils.i("unHandleFollowJson ：" + unHandleFollowJson);
                    deviceList = JSON.parseArray(json, Device.class);
                    mDeviceList.clear();
                    mDeviceList.addAll(deviceList);
                    SPUtils.getInstance().put("sp_device_list", json);
                    mViewBinding.clAddDevice.post(new Runnable() {
                        @Override
                        public void run() {
                            mViewBinding.clAddDevice.setVisibility(View.GONE);
                            mViewBinding.clDeviceInfo.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    ToastUtils.showShort(getString(R.string.query_no_device));
                    SPUtils.getInstance().remove("sp_device_list");
                    mDeviceList.clear();
                    EventBus.getDefault().post(new DeviceListEvent(mDeviceList, -1));
                    mCurrentDevice = null;
                    mViewBinding.clAddDevice.post(new Runnable() {
                        @Override
                        public void run() {
                            loadHaveStateData();
                            clearRefreshView();
                            mViewBinding.clAddDevice.setVisibility(View.VISIBLE);
                            mViewBinding.clDeviceInfo.setVisibility(View.GONE);
                            mViewBinding.tvUpdateTime.setText(getString(R.string.update_time_default));
                        }
                    });
                }
                // A device can be selected only once the list is filled; this call starts the
                // location and health queries.
                if (mDeviceList.size() > 0) {
                    onDeviceSelected();
                }
                break;
            case DEVICE_LOCATION:
                // On failure, a location trigger command is sent to the current watch through
                // ControlRequest before the error toast appears.
                if (!result.isSuccess()) {
                    if (mCurrentDevice != null) {
                        EventBus.getDefault().post(new ControlRequest(mCurrentDevice.getImei(), WatchServerCommand.LOCATION_TRRIGE.getIndex()));
                    }
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }
                // battery stays 0 when the reply carries no battery JSON, and that 0 is still
                // written to the device further down.
                int battery = 0;
                String location = response.map.get("map_loc");
                String batteryJson = response.map.get("battery");
                String walkJson = response.map.get("walk");

                if (!TextUtils.isEmpty(batteryJson)) {
                    JSONObject jsonObject = JSON.parseObject(batteryJson);
                    String token = jsonObject.getString("token");
                    // Replies for another device are dropped: the payload token must match the
                    // current device's token, ignoring case. A payload with no token is accepted.
                    if (mCurrentDevice == null || TextUtils.isEmpty(mCurrentDevice.getToken())) {
                        return;
                    }
                    if (token != null && !token.equalsIgnoreCase(mCurrentDevice.getToken())) {
                        return;
                    }
                    battery = jsonObject.getInteger("value");
                    int finalBattery = battery;
                    String batteryStr = finalBattery + "%";
                    mViewBinding.tvBatteryInfo.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mViewBinding.tvBatteryInfo != null) {
                                mViewBinding.tvBatteryInfo.setText(batteryStr);
                            }
                        }
                    });
                }

                // Walk data in this reply refreshes the sport card through the same parser the
                // health reply uses.
                if (!TextUtils.isEmpty(walkJson)) {
                    JSONObject jsonObject = JSON.parseObject(walkJson);
                    parseWalkData(jsonObject);
                }

                if (TextUtils.isEmpty(location)) {
                    return;
                }
                // getBestLocation picks a Location from the raw string. A null result, a location
                // for another device, or any exception ends the handling; an exception also shows
                // a toast.
                try {
                    Location loc = CoordinateUtil.getBestLocation(location);
                    if (loc == null) {
                        return;
                    }
                    if (!loc.getToken().equalsIgnoreCase(mCurrentDevice.getToken())) {
                        return;
                    }
                    // Battery and location are stored on the entry at mSelectIdx in mDeviceList.
                    Device device = mDeviceList.get(mSelectIdx);
                    device.setBattery(battery);

                    // Reverse geocoding is asynchronous and searches within 50 m of the Baidu
                    // coordinate. When the result returns, the listener shows the address, stores
                    // it in the Location and broadcasts DeviceSelectedEvent. Each reply installs a
                    // new listener, replacing the previous one.
                    if (TextUtils.isEmpty(loc.getDesc())) {//当前位置为空，获取位置信息
                        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                            @Override
                            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                            }
                            @Override
                            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                                String location = result.getAddress();
                                mViewBinding.txtLocation.setText(location);
                                loc.setDesc(location);
                                device.setLocation(loc);
                                LogUtils.i("onDeviceLocation " + device.getNickName());
                                EventBus.getDefault().post(new DeviceSelectedEvent(device));
                            }
                        });
                        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(loc.getBdPosition()).radius(50));
                    } else {
                        // A description that is already present is shown directly, and
                        // DeviceSelectedEvent passes the device with its new location to other
                        // subscribers.
                        String locStr = loc.getDesc();
                        mViewBinding.txtLocation.post(new Runnable() {
                            @Override
                            public void run() {
                                mViewBinding.txtLocation.setText(locStr);
                            }
                        });
                        loc.setDesc(locStr);
                        device.setLocation(loc);
                        LogUtils.i("onDeviceLocation " + device.getNickName());
                        EventBus.getDefault().post(new DeviceSelectedEvent(device));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(getString(R.string.get_loc_ex));
                }

                break;
            // The health reply is one JSON object with a section per card type. Each parser
            // returns early when its section is missing, so cards without data keep their
            // placeholder. The last three calls read flags and URLs from the top-level object.
            case GET_LATEST_HEALTH_INFO_V2:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }
                String healthDataV2 = response.map.get("data");
                JSONObject data = JSON.parseObject(healthDataV2);
                LogUtils.json(Log.ERROR, healthDataV2);
                parseEcgData(data.getJSONObject("ecg"));
                parseGluData(data.getJSONObject("glu"));
                parseRateData(data.getJSONObject("rate"));
                parseSpo2Data(data.getJSONObject("spo2"));
                parseBpArrayData(data.getJSONArray("bp"));
                parseTempData(data.getJSONObject("temp"));
                parseWalkData(data.getJSONObject("walk"));
                parseFiveOrgansData(data);
                parseAiDiagnosisData(data);
                parseHeartRecoveryData(data);
                break;
            // A push carries one measurement under its type key. The key checks run in a fixed
            // order and the last match wins, so a map holding both "rate" and "glu" is handled as
            // glucose. For "af" and "hrv" no parser matches and nothing changes. Any exception in
            // this block, such as from a missing payload, is swallowed.
            case PUSH_HEALTH_INFO:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }
                try {
                    String pushData;
                    String hrvType = "hrv";
                    String hrv = "";
                    final String rate = "rate";
                    final String bp = "bp";
                    final String spo2 = "spo2";
                    String af = "af";
                    final String temp = "temp";
                    final String ecg = "ecg";
                    final String glu = "glu";

                    if (response.map.containsKey(rate)) {
                        hrv = rate;
                    }
                    if (response.map.containsKey(bp)) {
                        hrv = bp;
                    }

                    if (response.map.containsKey(spo2)) {
                        hrv = spo2;
                    }

                    if (response.map.containsKey(af)) {
                        hrv = af;
                    }

                    if (response.map.containsKey(hrvType)) {
                        hrv = hrvType;
                    }

                    if (response.map.containsKey(temp)) {
                        hrv = temp;
                    }

                    if (response.map.containsKey(ecg)) {
                        hrv = ecg;
                    }

                    if (response.map.containsKey(glu)) {
                        hrv = glu;
                    }

                    pushData = response.map.get(hrv);
                    JSONObject dataJson = null;
                    // The payload may be a single object or an array; for an array, only the last
                    // element is used.
                    if (pushData.startsWith("{")) {
                        dataJson = JSON.parseObject(pushData);
                    } else {
                        JSONArray dataList = JSON.parseArray(pushData);
                        dataJson = dataList.getJSONObject(dataList.size() - 1);
                    }
                    String token = dataJson.getString("token");
                    if (mCurrentDevice == null || TextUtils.isEmpty(mCurrentDevice.getToken())) {
                        return;
                    }
                    if (token != null && !token.equalsIgnoreCase(mCurrentDevice.getToken())) {
                        return;
                    }

                    LogUtils.d("服务端推送健康数据：" + dataJson.toJSONString());
                    // Maps the key to a number, then the number to a parser. Pushed blood pressure
                    // goes to parseBpData, which also asks for the day's list, not to
                    // parseBpArrayData.
                    int type = -1;
                    switch (hrv) {
                        case rate:
                            type = 0;
                            break;
                        case bp:
                            type = 1;
                            break;
                        case spo2:
                            type = 2;
                            break;
                        case temp:
                            type = 3;
                            break;
                        case ecg:
                            type = 4;
                            break;
                        case glu:
                            type = 5;
                    }
                    switch (type) {
                        case 0:
                            parseRateData(dataJson);
                            break;
                        case 1:
                            parseBpData(dataJson);
                            break;
                        case 2:
                            parseSpo2Data(dataJson);
                            break;
                        case 3:
                            parseTempData(dataJson);
                            break;
                        case 4:
                            parseEcgData(dataJson);
                            break;
                        case 5:
                            parseGluData(dataJson);
                            break;
                    }
                } catch (Exception e) {
                }
                break;
            // Sleep history for the window requested in onDeviceSelected; a missing data string
            // ends the handling without a toast.
            case QUERY_SLEEP_INFO:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }
                String sleepData = response.map.get("data");
                if (sleepData == null) {
                    return;
                }
                LogUtils.i("sleepData " + sleepData);
                JSONArray dataJson = JSON.parseArray(sleepData);
                parseSleepData(dataJson);
                break;
            // Answer to the request sent by parseBpData: the day's blood pressure readings are
            // attached to the existing bp card. The card is left as it is when the array is empty
            // or the card has no BpData yet.
            case QUERY_BLOOD_INFO:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }
                String bloodData = response.map.get("data");
                JSONArray array = JSON.parseArray(bloodData);
                if (array == null || array.size() == 0) return;
                if (mHaveStateList.contains("bp")) {
                    StateEntity stateHealthEntity = mStateList.get(mHaveStateList.indexOf("bp"));
                    if (stateHealthEntity.getBpData()!=null){
                        stateHealthEntity.getBpData().setBpDataList(array);
                        mViewBinding.recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mStateListAdapter != null) {
                                    mStateListAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
                break;
            // After a glucose value is saved, the latest health data is fetched again so the
            // glucose card shows the new value. A failure is not reported here.
            case SET_GLU_INFO:
                if (result.isSuccess()){
                    ToastUtils.showShort(getString(R.string.improve_glu_success));
                    if (mCurrentDevice != null){
                        Map<String, String> params = new HashMap<>();
                        params.put("deviceToken", mCurrentDevice.getToken());
                        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_LATEST_HEALTH_INFO_V2, params));
                    }
                }

                break;
        }
    }

    /**
     * 解析arr 五脏数据开始
     * @param data
     */
    private void parseFiveOrgansData(JSONObject data) {
        // Decides from the health reply whether the five organs card stays. With
        // zyIndexModel.isShow true and the card in the order, a zyIndex object fills the card with
        // its data and time; otherwise isSetIndexInfo alone records whether the index has been
        // set. With isShow false, or no zyIndexModel at all, the card is removed from both lists.
        // mIsShowFiveOrgans keeps the decision for the sort screen.
        if (data == null) return;
        if (data.containsKey("zyIndexModel")){
            JSONObject zyIndexModel = data.getJSONObject("zyIndexModel");
            mIsShowFiveOrgans = zyIndexModel.getBoolean("isShow");
            LogUtils.d("parseFiveOrgansData", zyIndexModel);
            if ( mIsShowFiveOrgans && mHaveStateList.contains("five_organs")) {
                if (data.containsKey("zyIndex")){
                    if (mHaveStateList.contains("five_organs")) {
                        String dataStr = data.getString("zyIndex");
                        LogUtils.i("data" , dataStr);
                        StateEntity.FiveOrgansData.OrgansData organsData = JSONObject.parseObject(dataStr, StateEntity.FiveOrgansData.OrgansData.class);
                        mFiveOrgansTime = organsData.getTime();
                        StateEntity stateHealthEntity = new StateEntity();
                        stateHealthEntity.setStateType("five_organs");
                        stateHealthEntity.setFiveOrgansData(new StateEntity.FiveOrgansData(true,organsData));
                        mStateList.set(mHaveStateList.indexOf("five_organs"), stateHealthEntity);
                        mViewBinding.recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mStateListAdapter != null) {
                                    mStateListAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                } else if (data.containsKey("isSetIndexInfo")){
                    // getBooleanValue reads a missing flag as false.
                    boolean isSetIndexInfo = data.getBooleanValue("isSetIndexInfo");
                    if (mHaveStateList.contains("five_organs")){
                        StateEntity stateHealthEntity = new StateEntity();
                        stateHealthEntity.setStateType("five_organs");
                        stateHealthEntity.setFiveOrgansData(new StateEntity.FiveOrgansData(isSetIndexInfo,null));
                        mStateList.set(mHaveStateList.indexOf("five_organs"), stateHealthEntity);
                        mViewBinding.recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mStateListAdapter != null){
                                    mStateListAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            }else if (mHaveStateList.contains("five_organs")){
                // The index must be taken before the key leaves mHaveStateList; with these two
                // lines swapped, indexOf would return -1.
                mStateList.remove(mHaveStateList.indexOf("five_organs"));
                mHaveStateList.remove("five_organs");
                mViewBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mStateListAdapter != null){
                            mStateListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }else {
            mIsShowFiveOrgans = false;
            if (mHaveStateList.contains("five_organs")) {
                mStateList.remove(mHaveStateList.indexOf("five_organs"));
                mHaveStateList.remove("five_organs");
                mViewBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mStateListAdapter != null) {
                            mStateListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }

    }

    /**
     * 解arr AI诊断数据开始
     * @param data
     */
    private void parseAiDiagnosisData(JSONObject data) {
        // Only stores the flag and URL for the AI diagnosis tile; no card changes. A missing reply
        // or a missing aiTestModel turns the tile off and keeps the last URL.
        if (data == null){
            mIsShowAiDiagnosis = false;
            return;
        }
        if (data.containsKey("aiTestModel")) {
            JSONObject aiTestModel = data.getJSONObject("aiTestModel");
            mIsShowAiDiagnosis = aiTestModel.getBoolean("isShow");
            mAiDiagnosisUrl = aiTestModel.getString("url");
            LogUtils.d("parseAiDiagnosisData", mIsShowAiDiagnosis + "  " + mAiDiagnosisUrl);
        } else {
            mIsShowAiDiagnosis = false;
        }
    }

    /**
     * 解析心脏康复数据
     * @param data
     */
    private void parseHeartRecoveryData(JSONObject data){
        // Same scheme as the five organs card. With heartPlanModel.isShow true, the card receives
        // the URL that heartRecoveryItemClick opens. Otherwise, or when heartPlanModel is absent,
        // the card is removed from both lists, and the absent case also sets mIsShowHeartRecovery
        // to false.
        if (data == null) return;
        if (data.containsKey("heartPlanModel")) {
            JSONObject heartPlanModel = data.getJSONObject("heartPlanModel");
            mIsShowHeartRecovery = heartPlanModel.getBoolean("isShow");
            String url = heartPlanModel.getString("url");
            LogUtils.d("parseHeartRecoveryData", mIsShowHeartRecovery + "  " + url);
            if (mIsShowHeartRecovery && mHaveStateList.contains("heart_recovery")) {
                StateEntity stateHealthEntity = new StateEntity();
                stateHealthEntity.setStateType("heart_recovery");
                stateHealthEntity.setHeartRecoveryData(new StateEntity.HeartRecoveryData(mIsShowHeartRecovery,url));
                mStateList.set(mHaveStateList.indexOf("heart_recovery"),stateHealthEntity);
                mViewBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mStateListAdapter != null){
                            mStateListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }else if (mHaveStateList.contains("heart_recovery")){
                // Index first, then key, for the same reason as in parseFiveOrgansData.
                mStateList.remove(mHaveStateList.indexOf("heart_recovery"));
                mHaveStateList.remove("heart_recovery");
                mViewBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mStateListAdapter != null){
                            mStateListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }else {
            mIsShowHeartRecovery = false;
            if (mHaveStateList.contains("heart_recovery")){
                mStateList.remove(mHaveStateList.indexOf("heart_recovery"));
                mHaveStateList.remove("heart_recovery");
                mViewBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mStateListAdapter != null){
                            mStateListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * 解析ecg数据
     *
     * @param data data
     */
    private void parseEcgData(JSONObject data) {
        // Builds the ECG card from the result text, the viewing URL and the time. A missing
        // ResultMes shows the measure_fail string instead of skipping the card. A missing time
        // reads as 0 and is still formatted.
        if (data == null) {
            return;
        }

        String result = data.getString("ResultMes");
        if (result == null) {
            result = getString(R.string.measure_fail);
        }
        long time = data.getLongValue("time");
        Date date = new Date(time);
        String timeStr = timeFormat.format(date);
        String ecgUrl = data.getString("ViewUrl");
        if (mHaveStateList.contains("ecg")) {
            StateEntity stateHealthEntity = new StateEntity();
            stateHealthEntity.setStateType("ecg");
            stateHealthEntity.setEcgData(new StateEntity.EcgData(result,ecgUrl,timeStr));
            mStateList.set(mHaveStateList.indexOf("ecg"), stateHealthEntity);
            mViewBinding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mStateListAdapter != null) {
                        mStateListAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 解析血糖数据
     *
     * @param data data
     */
    private void parseGluData(JSONObject data) {
        // A section without gluShow leaves both the card and mGluTime as they were. Otherwise the
        // whole JSON object goes into GluData, together with gluShow and the time.
        if (data == null) {
            return;
        }
        String gluShow = data.getString("gluShow");
        if (gluShow == null) {
            return;
        }
        mGluTime = data.getLongValue("time");
        if (mHaveStateList.contains("glu")) {
            StateEntity stateHealthEntity = new StateEntity();
            stateHealthEntity.setStateType("glu");
            stateHealthEntity.setGluData(new StateEntity.GluData(data,gluShow,mGluTime));
            mStateList.set(mHaveStateList.indexOf("glu"), stateHealthEntity);
            mViewBinding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mStateListAdapter != null){
                        mStateListAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 解析心率数据
     *
     * @param data data
     */
    private void parseRateData(JSONObject data) {
        // A count of 0 means no reading and is skipped before mRateTime is touched; getIntValue
        // also reads a missing count as 0.
        if (data == null) {
            return;
        }
        int rate = data.getIntValue("count");
        if (rate == 0) {
            return;
        }
        mRateTime = data.getLongValue("time");
        Date date = new Date(mRateTime);
        String timeStr = timeFormat.format(date);
        if (mHaveStateList.contains("rate")) {
            StateEntity stateHealthEntity = new StateEntity();
            stateHealthEntity.setStateType("rate");
            stateHealthEntity.setRateData(new StateEntity.RateData(rate,timeStr,null));
            mStateList.set(mHaveStateList.indexOf("rate"), stateHealthEntity);
            mViewBinding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mStateListAdapter != null){
                        mStateListAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 解析血氧数据
     *
     * @param data data
     */
    private void parseSpo2Data(JSONObject data) {
        // Unlike rate and temperature, there is no zero check here: a missing SPO2 value fills the
        // card with 0 and still updates mSpo2Time.
        if (data == null) {
            return;
        }
        int spo2 = data.getIntValue("SPO2");
        mSpo2Time = data.getLongValue("time");
        Date date = new Date(mSpo2Time);
        String timeStr = timeFormat.format(date);
        if (mHaveStateList.contains("spo")) {
            StateEntity stateHealthEntity = new StateEntity();
            stateHealthEntity.setStateType("spo");
            stateHealthEntity.setSpoData(new StateEntity.SpoData(spo2,timeStr));
            mStateList.set(mHaveStateList.indexOf("spo"), stateHealthEntity);
            mViewBinding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mStateListAdapter != null){
                        mStateListAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 解析血压数据
     *
     * @param dataList dataList
     */
    private void parseBpArrayData(JSONArray dataList) {
        // Used for the health reply. The first element gives the headline high and low values and
        // fromTime, and the whole array is stored on the card. An empty or missing array leaves
        // the card as it was.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (mHaveStateList.contains("bp")) {
            mBpTime = dataList.getJSONObject(0).getLongValue("fromTime");
            Date date = new Date(mBpTime);
            String timeStr = timeFormat.format(date);
            int high = dataList.getJSONObject(0).getIntValue("high");
            int low = dataList.getJSONObject(0).getIntValue("low");
            StateEntity stateHealthEntity = new StateEntity();
            stateHealthEntity.setStateType("bp");
            stateHealthEntity.setBpData(new StateEntity.BpData(high,low,timeStr,dataList));
            mStateList.set(mHaveStateList.indexOf("bp"), stateHealthEntity);
            mViewBinding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mStateListAdapter != null){
                        mStateListAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 解析血压数据
     *
     * @param data data
     */
    private void parseBpData(JSONObject data) {
        // Used for pushed readings; a high or low of 0 is skipped. Otherwise the card shows the
        // pushed values at once with no list, and a QUERY_BLOOD_INFO request from today's start to
        // now fetches the list. The QUERY_BLOOD_INFO branch of onResponse attaches it when it
        // arrives.
        if (data == null) {
            return;
        }
        int high = data.getIntValue("high");
        int low = data.getIntValue("low");
        if (high == 0 || low == 0) {
            return;
        }
        mBpTime = data.getLongValue("fromTime");
        Date date = new Date(mBpTime);
        String timeStr = timeFormat.format(date);
        //重新获取当天的血压列表
        if (mHaveStateList.contains("bp")) {
            SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.QUERY_BLOOD_INFO);
            simpleRequest.addParam("deviceToken", mCurrentDevice.getToken());
            simpleRequest.addParam("startTime", "" + TimeUtil.getDayBegin());
            simpleRequest.addParam("endTime", "" + System.currentTimeMillis());
            EventBus.getDefault().post(simpleRequest);

            StateEntity stateHealthEntity = new StateEntity();
            stateHealthEntity.setStateType("bp");
            stateHealthEntity.setBpData(new StateEntity.BpData(high,low,timeStr,null));
            mStateList.set(mHaveStateList.indexOf("bp"), stateHealthEntity);
            mViewBinding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mStateListAdapter != null) {
                        mStateListAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 解析体温温度数据
     *
     * @param data data
     */
    private void parseTempData(JSONObject data) {
        // A value of 0 counts as no reading; any other value is shown as a float with its time.
        if (data == null) {
            return;
        }
        float temp = data.getFloatValue("value");
        if (temp == 0) {
            return;
        }
        mTempTime = data.getLongValue("time");
        Date date = new Date(mTempTime);
        String timeStr = timeFormat.format(date);
        if (mHaveStateList.contains("temp")) {
            StateEntity stateHealthEntity = new StateEntity();
            stateHealthEntity.setStateType("temp");
            stateHealthEntity.setTempData(new StateEntity.TempData(temp,timeStr));
            mStateList.set(mHaveStateList.indexOf("temp"), stateHealthEntity);
            mViewBinding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mStateListAdapter != null) {
                        mStateListAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 解析睡眠数据
     *
     * @param dataList dataList
     */
    private void parseSleepData(JSONArray dataList) {
        // Runs only while MainActivity is the top activity. Looks for the latest one-day window,
        // going back about a week at most, that holds records by their toTime. It sums the deep,
        // wake and light durations of every record in that window and shows them in hours with one
        // decimal. With no window found, the card is unchanged.
        Activity activity = ActivityManager.getTopActivity();
        if (dataList == null || activity == null || !MainActivity.class.equals(activity.getClass())) {
            return;
        }
        mSleepTime = System.currentTimeMillis();
        int aryLength = dataList.size();
        long deepTime = 0;
        long wakeTime = 0;
        long lightTime = 0;
        // Both bounds sit 12 hours (43,200,000 ms) before the day's start or end. Each pass tests
        // the window from timeEnd minus 86,400,000 ms up to timeEnd, and moves timeEnd back one
        // day when the window is empty.
        long timeStart = TimeUtil.getDayBegin() - 43200000L;
        long timeEnd = TimeUtil.getDayEnd() - 43200000L;
        boolean findData = false;
        do {//找一天或一天以前有没有睡眠数据
            for (int i = 0; i < aryLength; i++) {
                JSONObject obj = dataList.getJSONObject(i);
                long toTime = obj.getLongValue("toTime");
                // A record belongs to the window when its toTime falls inside it, and all matching
                // records are added up. For example, two records with 3600 s of deep sleep each
                // give 7,200,000 ms.
                if (toTime >= (timeEnd - 86400000L) && toTime < timeEnd) {
                    // mSleepTime becomes the end of the window that was found, not the time of a
                    // record.
                    mSleepTime = timeEnd;
                    findData = true;
                    deepTime = deepTime + parseTimeOrArray(obj, "deep");
                    wakeTime = wakeTime + parseTimeOrArray(obj, "wake");
                    lightTime = lightTime + parseTimeOrArray(obj, "light");
                }
            }
            if (findData) {
                break;
            }
            timeEnd = timeEnd - 86400000L;
        } while (timeEnd > timeStart - 7 * 86400000L);
        if (!findData) {
            return;
        }

        // Converts ms to hours rounded to one decimal: 5,400,000 ms gives 1.5, and 4,000,000 ms
        // gives 1.111… and then 1.1. The total adds the rounded parts and rounds again, so a float
        // sum such as 1.5 + 0.3 + 2.2 still has one decimal.
        float sleep_deep = ((float) Math.round(deepTime / 3600000f * 10)) / 10;
        float sleep_wake = ((float) Math.round(wakeTime / 3600000f * 10)) / 10;
        float sleep_light = ((float) Math.round(lightTime / 3600000f * 10)) / 10;
        float sleep_total = sleep_deep + sleep_wake + sleep_light;
        sleep_total = ((float) Math.round(sleep_total * 10)) / 10;
        if (mHaveStateList.contains("sleep")) {
            StateEntity stateHealthEntity = new StateEntity();
            stateHealthEntity.setStateType("sleep");
            stateHealthEntity.setSleepData(new StateEntity.SleepData(mSleepTime,sleep_total,sleep_deep,sleep_wake,sleep_light));
            mStateList.set(mHaveStateList.indexOf("sleep"), stateHealthEntity);
            mViewBinding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mStateListAdapter != null){
                        mStateListAdapter.notifyDataSetChanged();
                    }
                }
            });

        }
    }

    /**
     * 运动记录
     *
     * @param data data
     */
    private void parseWalkData(JSONObject data) {
        // Derives duration, distance and calories from the step count alone. Duration is two
        // seconds per step, promoted to minutes above 60 s and to hours above 60 min. Distance in
        // metres is steps × height in cm × 0.37 / 100, with defaults of 170 cm and 62 kg when the
        // device has none. For 3000 steps: 6000 s, 100 min, then "1.7" h; 1887 m shown as "1.9"
        // km; calories 62 × 1887 × 1.036 ≈ 121,206, shown as "121.2" Kcal.
        if (data == null) {
            return;
        }
        int step = data.getInteger("count");
        mWalkTime = data.getLongValue("time");
        float timeD = (float) step * 2;
        String unitTime = "s";
        String timeStr = String.format("%.0f", timeD);
        if (timeD > 60) {//秒
            timeD = timeD / 60;
            unitTime = "min";
            timeStr = String.format("%.1f", timeD);
        }
        if (timeD > 60) {//分钟
            timeD = timeD / 60;
            unitTime = "h";
            timeStr = String.format("%.1f", timeD);
        }
        // Drops a ".0" ending, so "2.0" min becomes "2". The distance string skips this step, so
        // 1000.4 m shows as "1.0" km.
        timeStr = timeStr.replace(".0", "");

        double height = 170.0;
        if (mCurrentDevice != null && mCurrentDevice.getHeight() != null && mCurrentDevice.getHeight() > 0.0) {//事先判断device.getHeight()空指针以及小于0
            height = mCurrentDevice.getHeight();
        }
        double weight = 62.0;
        if (mCurrentDevice != null && mCurrentDevice.getWeight() != null && mCurrentDevice.getWeight() > 0.0) {//事先判断null然后再进行比较，避免空指针
            weight = mCurrentDevice.getWeight();
        }
        double distanceD = (step * height * 0.37 / 100);
        String unitDis = "m";
        String disStr = String.format("%.0f", distanceD);
        if (distanceD > 1000) {//m
            unitDis = "km";
            disStr = String.format("%.1f", distanceD / 1000);
        }
        double calD = weight * distanceD * 1.036;
        String unitCal = "cal";
        String calStr = String.format("%.0f", calD);
        if (calD > 1000) {
            calD = calD / 1000;
            unitCal = "Kcal";
            calStr = String.format("%.1f", calD);
        }
        calStr = calStr.replace(".0", "");

        Date date = new Date(mWalkTime);
        // Only month and day are shown on the sport card, formatted with a new formatter on each
        // call.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        String dateStr = sdf.format(date);
        if (mHaveStateList.contains("sport")) {
            StateEntity stateHealthEntity = new StateEntity();
            stateHealthEntity.setStateType("sport");
            stateHealthEntity.setSportData(new StateEntity.SportData(step,dateStr,timeStr,unitTime,disStr,unitDis,calStr,unitCal));
            mStateList.set(mHaveStateList.indexOf("sport"), stateHealthEntity);
            mViewBinding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mStateListAdapter != null) {
                        mStateListAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Reads one sleep phase duration in ms. A plain Integer or Long is taken as seconds and
     * multiplied by 1000, so 3600 gives 3,600,000. An array of ranges goes through getArrayTime. A
     * missing key or any other value type counts as 0.
     */
    private long parseTimeOrArray(JSONObject obj, String key) {
        long result = 0;
        if (obj.containsKey(key)) {
            Object timeObj = obj.get(key);
            if (timeObj instanceof Integer) {
                result = (int) timeObj * 1000L;
            } else if (timeObj instanceof Long) {
                result = (long) timeObj * 1000L;
            } else if (timeObj instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) timeObj;
                result = getArrayTime(jsonArray);
            }
        }
        return result;
    }

    /**
     * Sums ranges written as "start-end": ["1000-4000","5000-5500"] gives 3000 + 500 = 3500. The
     * differences are added unchanged, with no seconds-to-ms scaling.
     */
    private long getArrayTime(JSONArray obj) {
        if (obj == null) {
            return 0;
        }
        long result = 0;
        int size = obj.size();
        for (int i = 0; i < size; i++) {
            String key = obj.getString(i);
            String[] timeArr = key.split("-");
            result += Long.valueOf(timeArr[1]) - Long.valueOf(timeArr[0]);
        }
        return result;
    }


    /**
     * 血糖输入框
     *
     * @param bg       图标类型
     * @param time     时间
     * @param gluShow value
     */
    private void showGluDialog(int bg, long time, String gluShow) {
        // Stops with a toast when the current device has no token. On confirm, empty input is
        // ignored. Otherwise SET_GLU_INFO sends the token, the time of the reading being edited
        // and the typed value, and a successful reply triggers a fresh health query.
        if (null != mCurrentDevice && TextUtils.isEmpty(mCurrentDevice.getToken())) {
            ToastUtils.showShort(getString(R.string.no_glu_record));
            return;
        }
        GluInputPopup popup = new GluInputPopup(mContext, bg, gluShow, new GluInputPopup.PopupClickListener() {
            @Override
            public void onConfirm(String str) {
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.SET_GLU_INFO);
                simpleRequest.addParam("deviceToken", mCurrentDevice.getToken());
                simpleRequest.addParam("time", String.valueOf(time));
                simpleRequest.addParam("gluUser", str);
                EventBus.getDefault().post(simpleRequest);
            }
        });

        // Touching outside does not dismiss this dialog, unlike the device list popup; the back
        // key does.
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .hasBlurBg(false) // 是否显示模糊背景
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .autoFocusEditText(false)
                .asCustom(popup)
                .show();
    }

    /**
     * Called when a bind fails for a known token. Looks the token up in the device list cached by
     * the last DEVICE_LIST reply, with three outcomes and a toast for each: found and bound by
     * another user, found and bound by this user, or not found. Only the not-found case sends an
     * ADD_FOLLOW request, carrying a Follow with status "0" for the current user id.
     */
    private void judgeBind(String deviceToken) {
        boolean bind = false;
        boolean binder = false;
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("sp_device_list"))) {
            List<Device> deviceList = JSON.parseArray(SPUtils.getInstance().getString("sp_device_list"), Device.class);
            for (Device device : deviceList) {
                if (device.getToken().equals(deviceToken)) {
                    bind = true;
                    if (!device.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                        binder = true;
                    }
                    break;
                }
            }
        }
        if (bind) {
            if (binder) {
                ToastUtils.showShort(getString(R.string.already_focus_device));
            } else {
                ToastUtils.showShort(getString(R.string.bind_device));
            }
        } else {
            ToastUtils.showShort(getString(R.string.binded_device));
            Follow follow = new Follow();
            follow.setStatus("0");//状态为待关注
            // Every "U" is removed from the saved user id before parsing, so "U42" becomes 42.
            follow.setUserId(Integer.valueOf(SPUtils.getInstance().getString("user_id").replace("U", "")));
            follow.setDeviceToken(deviceToken);
            SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.ADD_FOLLOW);
            simpleRequest.addParam("deviceToken", deviceToken);
            simpleRequest.addParam("data", JSON.toJSONString(follow));
            EventBus.getDefault().post(simpleRequest);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the spinner reset still queued by a recent pull to refresh.
        mHandler.removeCallbacksAndMessages(null);
    }
}
