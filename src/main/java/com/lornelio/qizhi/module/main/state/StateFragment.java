/*
 * Shows a grid of health-metric cards for the currently selected watch and keeps them filled from
 * server responses that arrive over EventBus. Requests go out as posted SimpleRequest events, and
 * results come back through onResponse, which dispatches on the command. A device-list response
 * leads to onDeviceSelected, which picks the saved device and asks for its location and latest
 * health data. The health response rebuilds the card list and hands each section to a parse method
 * that replaces one card by its type. mHaveStateList, the ordered card types, and mStateList, the
 * card data, must stay index-aligned, because every card update looks up its slot with indexOf on
 * the type list.
 */
package com.lornelio.qizhi.module.main.state;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.ActivityManager;
import com.lornelio.qizhi.base.BaseBindingFragment;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.Follow;
import com.lornelio.qizhi.data.entity.Location;
import com.lornelio.qizhi.data.entity.StateEntity;
import com.lornelio.qizhi.data.entity.UnHandleFollowMessage;
import com.lornelio.qizhi.data.event.ConnectSuccessEvent;
import com.lornelio.qizhi.data.event.DeviceListEvent;
import com.lornelio.qizhi.data.event.DeviceSelectedEvent;
import com.lornelio.qizhi.data.event.NBwatchEvent;
import com.lornelio.qizhi.data.event.RefreshDefaultDeviceEvent;
import com.lornelio.qizhi.data.event.RefreshStateEvent;
import com.lornelio.qizhi.data.event.UnHandleFollowListEvent;
import com.lornelio.qizhi.databinding.FragmentStateBinding;
import com.lornelio.qizhi.module.adapter.StateListAdapter;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.module.main.state.detail.BPActivity;
import com.lornelio.qizhi.module.main.state.detail.EcgActivity;
import com.lornelio.qizhi.module.main.state.detail.GluActivity;
import com.lornelio.qizhi.module.main.state.detail.RateActivity;
import com.lornelio.qizhi.module.main.state.detail.SleepActivity;
import com.lornelio.qizhi.module.main.state.detail.Spo2Activity;
import com.lornelio.qizhi.module.main.state.detail.SportActivity;
import com.lornelio.qizhi.module.main.state.detail.TempActivity;
import com.lornelio.qizhi.module.main.state.detail.fiveOrgans.FiveOrgansActivity;
import com.lornelio.qizhi.module.main.state.detail.fiveOrgans.HealthDataActivity;
import com.lornelio.qizhi.module.main.state.report.HealthReportActivity;
import com.lornelio.qizhi.module.main.state.scan.CaptureNewActivity;
import com.lornelio.qizhi.module.main.state.sort.SortStateActivity;
import com.lornelio.qizhi.module.main.state.webView.BrowserActivity;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.codec.WatchServerCommand;
import com.lornelio.qizhi.net.protocol.request.ControlRequest;
import com.lornelio.qizhi.net.protocol.request.HeartBeatRequest;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.DeviceListPopup;
import com.lornelio.qizhi.popup.GluInputPopup;
import com.lornelio.qizhi.util.CommonUtils;
import com.lornelio.qizhi.util.CoordinateUtil;
import com.lornelio.qizhi.util.LanguageUtil;
import com.lornelio.qizhi.util.TimeUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.microsoft.maps.Geopoint;
import com.microsoft.maps.search.MapLocation;
import com.microsoft.maps.search.MapLocationFinder;
import com.microsoft.maps.search.MapLocationFinderResult;
import com.microsoft.maps.search.MapLocationOptions;
import com.microsoft.maps.search.OnMapLocationFinderResultListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Needs to be registered on EventBus to receive the Subscribe handlers below; the handlers read
 * and write mViewBinding, mDeviceList and the two card lists, so they are meant to run on the main
 * thread.
 */
public class StateFragment extends BaseBindingFragment<FragmentStateBinding> {

    /**
     * Ordered card type keys such as "ecg" or "bp", read from the saved order or a default set; a
     * type's index here is the index of its card in mStateList.
     */
    private final List<String> mHaveStateList = new ArrayList<>();
    private StateListAdapter mStateListAdapter;
    private Device mCurrentDevice;
    /**
     * Position of the current device in mDeviceList, kept in step with the saved "sp_device_index"
     * preference by onDeviceSelected.
     */
    int mSelectIdx = 0;
    /**
     * Devices from the last successful device-list response; it is cleared and refilled in place,
     * never replaced, so references held elsewhere see the new contents.
     */
    final List<Device> mDeviceList = new ArrayList<>();

    /**
     * One StateEntity per entry of mHaveStateList, at the same index; entries start blank and are
     * swapped whole by the parse methods, and the adapter renders this same list.
     */
    private final List<StateEntity> mStateList = new ArrayList<>();

    /**
     * The time fields below store the raw timestamp of the latest reading of each kind and are
     * passed to the matching detail screen when its card is clicked.
     */
    private long mGluTime; // 血糖状态的时间
    private long mRateTime; // 心率状态的时间
    private long mSpo2Time; // 血氧状态的时间
    private long mBpTime; // 血压状态的时间
    private long mTempTime; // 体温状态的时间
    private long mSleepTime; // 睡眠状态的时间
    private long mWalkTime; // 运动状态的时间
    private long mFiveOrgansTime; // 五脏状态时间

    /**
     * Both AI diagnosis fields are set only by parseAiDiagnosisData; while the flag is false a tap
     * on the AI entry shows a toast instead of opening the URL.
     */
    private String mAiDiagnosisUrl; // AI诊断的Url
    private boolean mIsShowAiDiagnosis = false; // 是否显示AI诊断

    /**
     * These two flags start true and are overwritten by the health response, then passed to
     * SortStateActivity so it can offer only the cards the server allows.
     */
    private Boolean mIsShowHeartRecovery = true; // 是否显示心脏康复
    private Boolean mIsShowFiveOrgans = true; // 是否显示五脏检测

    /**
     * First non-empty token found in the last health response, or an empty string; used to drop
     * health and sleep responses that belong to a device other than mCurrentDevice.
     */
    private String mBackToken; // 当前设备返回的数据token

    /**
     * Builds blank cards for every type, sets up the grid and click handlers, then asks for the
     * device list; cards are filled only later, when responses arrive.
     */
    @Override
    protected void initialize() {
        loadHaveStateData();

        // Each card starts with only its type set, so the adapter can draw a no-data placeholder
        // until the matching parse method replaces it.
        for (String stateType : mHaveStateList) {
            StateEntity entity = new StateEntity();
            entity.setStateType(stateType);
            mStateList.add(entity);
        }

        // Two columns in vertical orientation, with items of differing heights stacked per column.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mViewBinding.recyclerView.setLayoutManager(staggeredGridLayoutManager);

        // mCurrentDevice is still null at this point; onDeviceSelected hands the real device to
        // the adapter through setDevice once one is chosen.
        mStateListAdapter = new StateListAdapter(getActivity(), mCurrentDevice, mStateList);
        mViewBinding.recyclerView.setAdapter(mStateListAdapter);

        setOnClick();

        // The DEVICE_LIST case in onResponse continues this flow, calling onDeviceSelected when
        // devices exist and stopping the spinner when none do.
        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));

        // The spinner doubles as a busy flag: the sleep card clicks are ignored while it is on,
        // and it is turned off by the health or sleep response, or by the device-list response
        // when there are no devices.
        mViewBinding.swipeRefreshLayout.setRefreshing(true);
        mViewBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull sends a status check, a device-list request and a heartbeat; the
                // device-list response then re-runs device selection and the health query.
                EventBus.getDefault().post(new SimpleRequest(AppClientCommand.CHECK_STATUS));
                EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                EventBus.getDefault().post(new HeartBeatRequest());
                // When offline the spinner is switched off at once instead of waiting for a
                // response to stop it.
                if (!NetworkUtils.isConnected()) {
                    mViewBinding.swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // Chinese is in effect when the setting follows the system and the system language is
        // Chinese, or when the setting is "chinese"; for every other language the AI health
        // section is hidden.
        String mLanguageType = SPUtils.getInstance().getString("sp_language_type", "from_system");

        if ((mLanguageType.equals("from_system") && Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage()))
                || (!mLanguageType.equals("from_system") && mLanguageType.equals("chinese"))) {

        } else {
            mViewBinding.llAiHealth.setVisibility(View.GONE);
        }
    }

    /**
     * Every handler here first checks CommonUtils.isFastDoubleClick, so a second tap that helper
     * flags is ignored; card handlers also return early when no device is selected.
     */
    private void setOnClick() {
        mViewBinding.clAddDevice.setOnClickListener(view -> {
            if (!CommonUtils.isFastDoubleClick() && getActivity() != null) {
                // Without camera permission the scan screen is not opened; a toast explains why
                // and the permission request's result goes to ScanPermissionCallback.
                int writePermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                if (writePermission != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort(getString(R.string.no_qr_perm));
                    PermissionUtils.permission("CAMERA").callback(new ScanPermissionCallback(this)).request();
                } else {
                    startActivity(new Intent(getContext(), CaptureNewActivity.class));
                }
            }
        });
        mViewBinding.imgChangeDevice.setOnClickListener(view -> {
            // The chooser opens only when at least one device is known; it receives the current
            // index to mark the selection, and picks are reported to DeviceSelectListener.
            if (!CommonUtils.isFastDoubleClick() && getActivity() != null && mDeviceList.size() > 0) {
                DeviceListPopup deviceListPopup = new DeviceListPopup(getActivity(), mDeviceList,
                        mSelectIdx, new DeviceSelectListener(this));

                new XPopup.Builder(mActivity)
                        .hasShadowBg(true) // 背景阴影
                        .hasBlurBg(false)  // 模糊背景
                        .popupPosition(PopupPosition.Bottom)
                        .isDestroyOnDismiss(true)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(deviceListPopup)
                        .show();
            }
        });
        // The current time in milliseconds is appended as a "time" parameter, so each opening asks
        // for a URL that differs from the last.
        mViewBinding.clAiDiagnosis.setOnClickListener(view -> {
            if (!CommonUtils.isFastDoubleClick()) {
                if (mIsShowAiDiagnosis) {
                    Intent intent = new Intent(getContext(), BrowserActivity.class);
                    intent.putExtra("title", getString(R.string.ai_diagnosis));
                    intent.putExtra("url", mAiDiagnosisUrl + "&time=" + System.currentTimeMillis());
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(getString(R.string.ai_diagnosis_toast));
                }
            }
        });
        // The health report needs a bound device; with none selected a toast asks the user to bind
        // a watch.
        mViewBinding.clHealthReport.setOnClickListener(view -> {
            if (!CommonUtils.isFastDoubleClick()) {
                if (mCurrentDevice != null) {
                    Intent intent = new Intent(getActivity(), HealthReportActivity.class);
                    intent.putExtra("device", mCurrentDevice);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(getString(R.string.please_bind_the_watch));
                }
            }
        });
        // Unlike the other entries this opens even with no device, in which case a null device
        // extra is passed along with the two visibility flags.
        mViewBinding.tvEditCard.setOnClickListener(view -> {
            if (!CommonUtils.isFastDoubleClick()) {
                Intent intent = new Intent(mContext, SortStateActivity.class);
                intent.putExtra("device", mCurrentDevice);
                intent.putExtra("isShowHeartRecovery", mIsShowHeartRecovery);
                intent.putExtra("isShowFiveOrgans", mIsShowFiveOrgans);
                startActivity(intent);
            }
        });

        // Card taps arrive here from the adapter; most pass the device or its token plus the
        // stored timestamp of that metric's latest reading to the detail screen.
        mStateListAdapter.setOnItemClick(new StateListAdapter.ItemClick() {
            @Override
            public void ecgItemClick(int position) {
                if (!CommonUtils.isFastDoubleClick()) {
                    if (mCurrentDevice == null) return;
                    Intent intent = new Intent(getActivity(), EcgActivity.class);
                    intent.putExtra("device", mCurrentDevice);
                    intent.putExtra("deviceToken", mCurrentDevice.getToken());
                    startActivity(intent);
                }
            }

            @Override
            public void gluTrainingItemClick(int position) {
                if (!CommonUtils.isFastDoubleClick()) {
                    if (mCurrentDevice == null) return;
                    Intent intent = new Intent(getActivity(), GluActivity.class);
                    intent.putExtra("device", mCurrentDevice);
                    intent.putExtra("gluTime", mGluTime);
                    startActivity(intent);
                }
            }

            @Override
            public void btnImproveGlu(int callType, long time, String value, int measureType) {
                if (!CommonUtils.isFastDoubleClick()) {
                    if (mCurrentDevice == null) return;

                    // Entering glucose values is limited to the device owner: the binder's user id
                    // must equal the saved "user_id" with every "U" removed, so "U42" matches an
                    // id of 42; followers get a toast instead.
                    if (!mCurrentDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                        ToastUtils.showShort(getString(R.string.focus_operate_tip));
                        return;
                    }

                    // callType, time and value come from the tapped card and go to the input
                    // popup; time is later sent back with the entered value.
                    showGluDialog(callType, time, value);
                }
            }

            @Override
            public void gluNormalItemClick(int position) {
                if (!CommonUtils.isFastDoubleClick()) {
                    if (mCurrentDevice == null) return;
                    Intent intent = new Intent(getActivity(), GluActivity.class);
                    intent.putExtra("device", mCurrentDevice);
                    intent.putExtra("gluTime", mGluTime);
                    startActivity(intent);
                }
            }

            @Override
            public void rateItemClick(int position) {
                if (!CommonUtils.isFastDoubleClick()) {
                    if (mCurrentDevice == null) return;
                    Intent intent = new Intent(getActivity(), RateActivity.class);
                    intent.putExtra("deviceToken", mCurrentDevice.getToken());
                    intent.putExtra("rateTime", mRateTime);
                    startActivity(intent);
                }
            }

            @Override
            public void spoItemClick(int position) {
                if (!CommonUtils.isFastDoubleClick()) {
                    if (mCurrentDevice == null) return;
                    Intent intent = new Intent(getActivity(), Spo2Activity.class);
                    intent.putExtra("deviceToken", mCurrentDevice.getToken());
                    intent.putExtra("spo2Time", mSpo2Time);
                    startActivity(intent);
                }
            }

            @Override
            public void bpItemClick(int position) {
                if (!CommonUtils.isFastDoubleClick()) {
                    if (mCurrentDevice == null) return;
                    Intent intent = new Intent(getActivity(), BPActivity.class);
                    intent.putExtra("deviceToken", mCurrentDevice.getToken());
                    intent.putExtra("bpTime", mBpTime);
                    startActivity(intent);
                }
            }

            @Override
            public void tempItemClick(int position) {
                if (!CommonUtils.isFastDoubleClick()) {
                    if (mCurrentDevice == null) return;
                    Intent intent = new Intent(getActivity(), TempActivity.class);
                    intent.putExtra("deviceToken", mCurrentDevice.getToken());
                    intent.putExtra("tempTime", mTempTime);
                    startActivity(intent);
                }
            }

            @Override
            public void sleepItemClick(int position) {
                // Sleep data opens only while no refresh is running, which is the same spinner
                // condition the no-data sleep card checks below.
                if (!CommonUtils.isFastDoubleClick() && mCurrentDevice != null && !mViewBinding.swipeRefreshLayout.isRefreshing()) {
                    Intent intent = new Intent(getActivity(), SleepActivity.class);
                    intent.putExtra("device", mCurrentDevice);
                    intent.putExtra("sleepTime", mSleepTime);
                    startActivity(intent);
                }
            }

            @Override
            public void sportItemClick(int position) {
                if (!CommonUtils.isFastDoubleClick()) {
                    if (mCurrentDevice == null) return;
                    Intent intent = new Intent(getActivity(), SportActivity.class);
                    intent.putExtra("device", mCurrentDevice);
                    intent.putExtra("walkTime", mWalkTime);
                    startActivity(intent);
                }
            }

            @Override
            public void btnImproveFiveOrgans(int callType) {
                if (!CommonUtils.isFastDoubleClick()) {
                    if (mCurrentDevice == null) return;
                    Intent intent = new Intent(getActivity(), HealthDataActivity.class);
                    intent.putExtra("isFromState",true);
                    intent.putExtra("device", mCurrentDevice);
                    startActivity(intent);
                }
            }

            @Override
            public void fiveOrgansItemClick(int position) {
                if (!CommonUtils.isFastDoubleClick()) {
                    if (mCurrentDevice == null) return;
                    Intent intent = new Intent(getActivity(), FiveOrgansActivity.class);
                    intent.putExtra("device", mCurrentDevice);
                    intent.putExtra("fiveOrgansTime", mFiveOrgansTime);
                    startActivity(intent);
                }
            }

            @Override
            public void heartRecoveryItemClick(int position) {
                if (!CommonUtils.isFastDoubleClick()) {
                    // Uses position straight into mStateList, which works because the adapter and
                    // this fragment share that list; cards without heart recovery data do nothing.
                    if (mStateList.get(position).getHeartRecoveryData() != null) {
                        Intent intent = new Intent(getContext(), BrowserActivity.class);
                        intent.putExtra("title", getString(R.string.heart_recovery));
                        intent.putExtra("url", mStateList.get(position).getHeartRecoveryData().getUrl());
                        startActivity(intent);
                    }
                }
            }

            // Blank cards report their type here; only glucose and sleep open a screen, both
            // without a timestamp extra, and every other type is ignored.
            @Override
            public void onNoDataItemClick(String stateType) {
                switch (stateType) {
                    case "glu":
                        if (!CommonUtils.isFastDoubleClick()) {
                            if (mCurrentDevice == null) return;
                            Intent intent = new Intent(getActivity(), GluActivity.class);
                            intent.putExtra("device", mCurrentDevice);
                            startActivity(intent);
                        }
                        break;
                    case "sleep":
                        if (!CommonUtils.isFastDoubleClick()) {
                            if (mCurrentDevice == null || mViewBinding.swipeRefreshLayout.isRefreshing()) return;
                            Intent intent = new Intent(getActivity(), SleepActivity.class);
                            intent.putExtra("device", mCurrentDevice);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchList(RefreshDefaultDeviceEvent event) {
        // This fragment also posts RefreshDefaultDeviceEvent from onDeviceSelected with its own
        // current index, so the inequality check keeps its own event from causing another
        // selection and another round of requests.
        if (event.getSelectIdx() != mSelectIdx) {
            mViewBinding.swipeRefreshLayout.setRefreshing(true);
            onDeviceSelected();
        }
    }

    @Subscribe
    public void onStateRefresh(RefreshStateEvent refreshStateEvent) {
        // With no devices the cards are rebuilt from the possibly changed saved order and shown
        // empty; otherwise selection re-runs, which re-requests the health data that rebuilds the
        // cards.
        if (mDeviceList.size() == 0) {
            loadHaveStateData();
            clearRefreshView();
        } else {
            mViewBinding.swipeRefreshLayout.setRefreshing(true);
            onDeviceSelected();
        }
    }

    /**
     * Picks the current device from mDeviceList using the saved index and IMEI, saves the choice,
     * announces it over EventBus, updates the header and requests the device's location and latest
     * health data.
     */
    public void onDeviceSelected() {
        boolean find = false;
        int index = SPUtils.getInstance().getInt("sp_device_index", 0);
        String imei = SPUtils.getInstance().getString("sp_device_imei");
        // The fast path trusts the saved index only while the device at that index still has the
        // saved IMEI; for example, after the list is reordered, the loop finds the IMEI's new
        // position and saves it.
        if (mDeviceList.size() > index && mDeviceList.get(index).getImei().equals(imei)) {
            find = true;
            mSelectIdx = index;
        } else {
            for (int i = 0; i < mDeviceList.size(); i++) {
                if (mDeviceList.get(i).getImei().equals(imei)) {
                    find = true;
                    SPUtils.getInstance().put("sp_device_index", i);
                    mSelectIdx = i;
                    break;
                }
            }
        }
        // If the saved IMEI is no longer in the list, selection falls back to the first device and
        // the index preference is reset to 0.
        if (!find) {
            SPUtils.getInstance().put("sp_device_index", 0);
            mSelectIdx = 0;
        }

        // Guards against an empty list, where index 0 would not exist; in that case nothing after
        // this is done.
        if (mDeviceList.size() > mSelectIdx) {
            mCurrentDevice = mDeviceList.get(mSelectIdx);

            mStateListAdapter.setDevice(mCurrentDevice);
            loadHaveStateData();

            SPUtils.getInstance().put("sp_device_imei", mCurrentDevice.getImei());
            // Other screens learn the full list and chosen index from DeviceListEvent;
            // RefreshDefaultDeviceEvent carries the same index.
            EventBus.getDefault().post(new DeviceListEvent(mDeviceList, mSelectIdx));
            EventBus.getDefault().post(new RefreshDefaultDeviceEvent(mSelectIdx));


            String nickName = mCurrentDevice.getNickName();
            String imeiInfo = mCurrentDevice.getImei();

            String deviceNickName;
            // A device with no nickname is titled by the last four characters of its IMEI, for
            // example "ABCDEFGH" becomes "EFGH"; a nickname is used as is, and so is an empty one
            // when the IMEI has four characters or fewer.
            if (TextUtils.isEmpty(nickName) && imeiInfo.length() > 4) {
                deviceNickName = imeiInfo.substring(imeiInfo.length() - 4);
            } else {
                deviceNickName = nickName;
            }
            // The header is set inside a posted Runnable, and the null check on mViewBinding lets
            // it do nothing if the binding is gone by the time it runs.
            mViewBinding.tvDeviceTitle.post(new Runnable() {
                @Override
                public void run() {
                    if (mViewBinding != null) {
                        mViewBinding.tvDeviceTitle.setText(deviceNickName);
                        mViewBinding.tvImeiInfo.setText(String.format(getString(R.string.imei_info), imeiInfo));
                        mViewBinding.tvUpdateTime.setText(String.format(getString(R.string.update_time), TimeUtil.getCurrentTimeNoSecond()));

                        // The follow badge is shown only when the device is bound to another user,
                        // using the same "U"-stripped id comparison as the glucose check.
                        if (mCurrentDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                            mViewBinding.imgDeviceFocus.setVisibility(View.GONE);
                        } else {
                            mViewBinding.imgDeviceFocus.setVisibility(View.VISIBLE);
                        }
                        // The "A" prefix is tested first, so a version string starting with "A"
                        // always gets that icon; any other or empty version falls to the default
                        // image.
                        if (!TextUtils.isEmpty(mCurrentDevice.getRoomVersion()) && mCurrentDevice.getRoomVersion().startsWith("A")) {
                            mViewBinding.imgDeviceLogo.setImageResource(R.drawable.ic_a_device_watch);
                        } else if (!TextUtils.isEmpty(mCurrentDevice.getRoomVersion()) && mCurrentDevice.getRoomVersion().startsWith("Qingor_Q1")) {
                            mViewBinding.imgDeviceLogo.setImageResource(R.drawable.ic_q1_device_watch);
                        } else {
                            mViewBinding.imgDeviceLogo.setImageResource(R.drawable.ic_device_default);
                        }
                    }
                }
            });
            // Every selection posts an NBwatchEvent, true only for a production batch name
            // starting with the checked prefix, so listeners always get a fresh value for the new
            // device.
            if (!TextUtils.isEmpty(mCurrentDevice.getProductionBatchName()) && mCurrentDevice.getProductionBatchName().startsWith("A330T")) {
                EventBus.getDefault().post(new NBwatchEvent(true));
            } else {
                EventBus.getDefault().post(new NBwatchEvent(false));
            }
            LogUtils.i("onDeviceLocation " + mCurrentDevice.getNickName());
            EventBus.getDefault().post(new DeviceSelectedEvent(mCurrentDevice));

            // 获取最新数据
            HashMap<String, String> map = new HashMap<>();
            // The same map is shared by both requests; their responses are handled in the
            // DEVICE_LOCATION and GET_LATEST_HEALTH_INFO_V2 cases of onResponse.
            map.put("deviceToken", mCurrentDevice.getToken());
            map.put("roomVersion", mCurrentDevice.getRoomVersion());
            LogUtils.i(" mCurrentDevice.getToken() : ", mCurrentDevice.getToken());
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LOCATION, map));
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_LATEST_HEALTH_INFO_V2, map));
        }
    }

    /**
     * Refills mHaveStateList from the JSON array saved under "sp_state_order", or from a fixed
     * default order when nothing parses; it does not touch mStateList, which is rebuilt
     * separately.
     */
    private void loadHaveStateData() {
        mHaveStateList.clear();
        // The default order has no "sleep", so sleep queries and the sleep card appear only when a
        // saved order includes it.
        List<String> stateList = JSON.parseArray(SPUtils.getInstance().getString("sp_state_order"), String.class);
        if (stateList != null) {
            mHaveStateList.addAll(stateList);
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
        // Outside Chinese (checked the same way as in initialize) the five-organs card is dropped
        // from any order, saved or default.
        String mLanguageType = SPUtils.getInstance().getString("sp_language_type", "from_system");

        if ((mLanguageType.equals("from_system") && Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage()))
                || (!mLanguageType.equals("from_system") && mLanguageType.equals("chinese"))) {

        } else {
            mHaveStateList.remove("five_organs");
        }
    }

    /**
     * Rebuilds mStateList as blank cards matching mHaveStateList and redraws; it does nothing
     * before the adapter exists.
     */
    private void clearRefreshView() {
        if (mStateListAdapter != null) {
            LogUtils.i("clearRefreshView()");
            mStateList.clear();

            for (String stateType : mHaveStateList) {
                StateEntity entity = new StateEntity();
                entity.setStateType(stateType);
                mStateList.add(entity);
            }

            if (mStateListAdapter != null) {
                mStateListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Central handler for every server response; each case checks the result status, and most drop
     * data whose token does not match mCurrentDevice before touching the cards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(final SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case BIND:
                Activity stopActivity = ActivityManager.getTopActivity();
                // BIND and ADD_FOLLOW results are acted on only while MainActivity is the top
                // activity; in both a success re-requests the device list so the new device
                // appears.
                if (stopActivity != null && MainActivity.class.equals(stopActivity.getClass())) {
                    if (result.isSuccess()) {
                        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                    } else {
                        // A failed bind that names a device token goes to judgeBind, which decides
                        // between a toast and a follow request; without a token a plain failure
                        // toast is shown.
                        if (!response.map.containsKey("deviceToken")) {
                            ToastUtils.showShort(getString(R.string.bind_failed));
                        } else {
                            String deviceToken = response.map.get("deviceToken");
                            judgeBind(deviceToken);
                        }
                    }
                }
                break;
            case DEVICE_LIST:
                if (result.isSuccess()) {
                    // 有设备，更新
                    String deviceList = response.map.get("deviceList");
                    // An empty list string returns here, leaving the device list, header and
                    // spinner as they were.
                    if (TextUtils.isEmpty(deviceList)) return;

                    String unHandleFollowList = response.map.get("unHandleFollowList");
                    List<UnHandleFollowMessage> unHandleFollowMessages = JSON.parseArray(unHandleFollowList, UnHandleFollowMessage.class);
                    EventBus.getDefault().post(new UnHandleFollowListEvent(unHandleFollowMessages));
                    LogUtils.i("unHandleFollowJson ：" + unHandleFollowList);

                    // The raw JSON is also saved under "sp_device_list", where judgeBind reads it
                    // to tell whether a scanned device is already known.
                    mDeviceList.clear();
                    mDeviceList.addAll(JSON.parseArray(deviceList, Device.class));
                    SPUtils.getInstance().put("sp_device_list", deviceList);

                    if (mViewBinding != null && mViewBinding.clAddDevice != null) {
                        mViewBinding.clAddDevice.setVisibility(View.GONE);
                        mViewBinding.clDeviceInfo.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A failed device query resets everything to the no-device state: the cache,
                    // the list, the current device and the cards; listeners get index -1 to mean
                    // nothing is selected.
                    ToastUtils.showShort(getString(R.string.query_no_device));

                    SPUtils.getInstance().remove("sp_device_list");
                    mDeviceList.clear();
                    EventBus.getDefault().post(new DeviceListEvent(mDeviceList, -1));

                    mCurrentDevice = null;

                    loadHaveStateData();
                    clearRefreshView();

                    // 没有设备可显示
                    if (mViewBinding != null) {
                        mViewBinding.clAddDevice.setVisibility(View.VISIBLE);
                        mViewBinding.clDeviceInfo.setVisibility(View.GONE);

                        mViewBinding.tvUpdateTime.setText(getString(R.string.update_time_default));
                    }
                }

                // This runs for both branches; with devices, selection follows and its health
                // response stops the spinner, and without devices the spinner is stopped here.
                if (mDeviceList.size() > 0) {
                    onDeviceSelected();
                } else {
                    if (mViewBinding != null && mViewBinding.swipeRefreshLayout.isRefreshing()) {
                        mViewBinding.swipeRefreshLayout.setRefreshing(false);
                    }
                }
                break;
            // The location response can carry battery, step count and a location string; battery
            // and steps are applied before the location, so an empty location still updates them.
            case DEVICE_LOCATION:
                if (result.isSuccess()) {
                    // 设备位置
                    String map_loc = response.map.get("map_loc");
                    String battery = response.map.get("battery");
                    String walk = response.map.get("walk");
                    // 手表电量
                    int value = 0;
                    // The battery stays 0 when its field is empty, and that 0 is what gets stored
                    // on the device further down.
                    if (!TextUtils.isEmpty(battery)) {
                        JSONObject batteryObj = JSON.parseObject(battery);
                        String device_token = batteryObj.getString("token");

                        // With no selected device or no token the whole response is dropped,
                        // including walk and location.
                        if (mCurrentDevice == null || TextUtils.isEmpty(mCurrentDevice.getToken())) {
                            return;
                        }
                        // token兼容出错数据
                        if (null != device_token && !device_token.equalsIgnoreCase(mCurrentDevice.getToken())) {
                            return;
                        }

                        // The label shows the whole percentage, such as 85 as "85%".
                        value = batteryObj.getInteger("value");
                        String finalChar = value + "%";
                        mViewBinding.tvBatteryInfo.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mViewBinding != null) {
                                    mViewBinding.tvBatteryInfo.setText(finalChar);
                                }
                            }
                        });
                    } else {
                        mViewBinding.tvBatteryInfo.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mViewBinding != null) {
                                    mViewBinding.tvBatteryInfo.setText(getString(R.string.default_value));
                                }
                            }
                        });
                    }

                    // 设备步数
                    if (!TextUtils.isEmpty(walk)) {
                        JSONObject walkObj = JSON.parseObject(walk);
                        parseWalkData(walkObj);
                    }

                    // The location part is dropped when the location string is empty, leaving the
                    // location text unchanged.
                    if (TextUtils.isEmpty(map_loc)) return;

                    try {
                        // Any exception while reading or resolving the location is caught below
                        // and reported with a location error toast.
                        Location location = CoordinateUtil.getBestLocation(map_loc);

                        // The location must carry the current device's token; a stale location for
                        // a previously selected watch is ignored.
                        if (location == null || !location.getToken().equalsIgnoreCase(mCurrentDevice.getToken())) return;

                        // The device at the selected index receives the battery value and, later,
                        // the resolved location before being posted in DeviceSelectedEvent.
                        Device temp_device = mDeviceList.get(mSelectIdx);
                        int finalValue = value;
                        temp_device.setBattery(finalValue);

                        // Without an address the coordinates are reverse-geocoded through
                        // MapLocationFinder in the user's chosen language; with one, the given
                        // address is used directly.
                        if (TextUtils.isEmpty(location.getDesc())) {
                            String language = LanguageUtil.getLocaleByLanguage(SPUtils.getInstance().getString("sp_language_type")).getLanguage();
                            MapLocationOptions options = new MapLocationOptions();
                            options.setCulture(language);
                            // The callback uses the first returned location's display name; when
                            // nothing is returned or the binding is gone, neither the text nor the
                            // device is updated and no event is posted.
                            MapLocationFinder.findLocationsAt(new Geopoint(location.getBdPosition().latitude, location.getBdPosition().longitude),
                                    options, new OnMapLocationFinderResultListener() {
                                        @Override
                                        public void onMapLocationFinderResult(MapLocationFinderResult result) {
                                            List<MapLocation> locations = result.getLocations();
                                            if (locations != null && locations.size() > 0 && mViewBinding != null) {
                                                String finalLocationDesc = locations.get(0).getDisplayName();
                                                mViewBinding.txtLocation.setText(finalLocationDesc);

                                                location.setDesc(finalLocationDesc);
                                                temp_device.setLocation(location);

                                                LogUtils.i("onDeviceLocation " + temp_device.getNickName());
                                                EventBus.getDefault().post(new DeviceSelectedEvent(temp_device));
                                            }
                                        }
                                    });
                        } else {
                            // Unlike the geocoded branch, this posted Runnable does not check
                            // mViewBinding before setting the text.
                            String locationDesc = location.getDesc();
                            mViewBinding.txtLocation.post(new Runnable() {
                                @Override
                                public void run() {
                                    mViewBinding.txtLocation.setText(locationDesc);
                                }
                            });
                            location.setDesc(locationDesc);
                            temp_device.setLocation(location);

                            LogUtils.i("onDeviceLocation " + temp_device.getNickName());
                            EventBus.getDefault().post(new DeviceSelectedEvent(temp_device));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort(getString(R.string.get_loc_ex));
                    }
                } else {
                    // 查询设备所处位置信息失败
                    if (mCurrentDevice != null) {
                        // When the location query fails, a location trigger command is sent to the
                        // watch itself, then an error toast is shown.
                        EventBus.getDefault().post(new ControlRequest(mCurrentDevice.getImei(), WatchServerCommand.LOCATION_TRRIGE.getIndex()));
                    }
                    ToastUtils.showShort(getString(R.string.query_error));
                }
                break;
            // A saved glucose entry is followed by a fresh health query so the glucose card shows
            // the new value; this request carries only the token, not the room version.
            case SET_GLU_INFO:
                if (result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.improve_glu_success));

                    // 刷新健康数据
                    if (mCurrentDevice != null) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("deviceToken", mCurrentDevice.getToken());
                        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_LATEST_HEALTH_INFO_V2, map));
                    }
                }
                break;
            // Today's blood pressure list, requested by parseBpData, is attached to the bp card
            // only if that card already holds BpData; otherwise the list is dropped.
            case QUERY_BLOOD_INFO:
                if (result.isSuccess()) {
                    JSONArray jsonArray = JSON.parseArray(response.map.get("data"));
                    if (jsonArray == null || jsonArray.size() == 0) return;

                    // The card is located by the bp type's index, relying on mStateList staying
                    // aligned with mHaveStateList.
                    if (mHaveStateList.contains("bp")) {
                        StateEntity entity = mStateList.get(mHaveStateList.indexOf("bp"));
                        if (entity.getBpData() != null) {
                            entity.getBpData().setBpDataList(jsonArray);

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
                } else {
                    ToastUtils.showShort(getString(R.string.query_error));
                }
                break;
            // Main card refresh: checks the response's token, starts the sleep query if needed,
            // resets every card to blank and fills each section in turn.
            case GET_LATEST_HEALTH_INFO_V2:
                if (result.isSuccess()) {
                    String data = response.map.get("data");
                    JSONObject dataObj = JSON.parseObject(data);
                    LogUtils.json(LogUtils.D, data);
                    // mBackToken is set before the device check, so a later sleep response is
                    // filtered against this health response's token.
                    getBackToken(dataObj);
                    LogUtils.d(" " + mBackToken);

                    if (mCurrentDevice == null) {
                        return;
                    }

                    // An empty back token means no section carried one, and the data is accepted;
                    // a different token means the response was for a device that is no longer
                    // selected.
                    if (!TextUtils.isEmpty(mBackToken) && !mBackToken.equals(mCurrentDevice.getToken())) {
                        return;
                    }

                    HashMap<String, String> map;

                    map = new HashMap<>();
                    map.put("deviceToken", mCurrentDevice.getToken());

                    // With a sleep card, the spinner stays on until the sleep response arrives;
                    // without one, the refresh counts as finished here and a success toast is
                    // shown.
                    if (mHaveStateList.contains("sleep")) {
                        // The window runs from 12 hours plus seven days before the value
                        // getDayBegin returns up to 12 hours before the value getDayEnd returns,
                        // written in milliseconds: 12 * 60 * 60 * 1000 is 43,200,000.
                        long startTime = TimeUtil.getDayBegin() - 12 * 60 * 60 * 1000 - 7 * 24 * 60 * 60 * 1000;
                        long endTime = TimeUtil.getDayEnd() - 12 * 60 * 60 * 1000;
                        map.put("startTime", startTime + "");
                        map.put("endTime", endTime + "");
                        //查询设备历史睡眠信息
                        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.QUERY_SLEEP_INFO, map));
                    } else {
                        if (mViewBinding.swipeRefreshLayout.isRefreshing()) {
                            mViewBinding.swipeRefreshLayout.setRefreshing(false);
                            ToastUtils.showShort(getString(R.string.update_success));
                        }
                    }

                    // All cards are replaced with blank ones, so a section missing from this
                    // response ends up as no data instead of keeping the previous device's values.
                    mStateList.clear();
                    for (String stateType : mHaveStateList) {
                        StateEntity entity = new StateEntity();
                        entity.setStateType(stateType);
                        mStateList.add(entity);
                    }

                    // With no card types the list still needs one redraw; otherwise each parse
                    // method below posts its own.
                    if (mHaveStateList.size() == 0) {
                        mViewBinding.recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mStateListAdapter != null) {
                                    mStateListAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    // The per-metric parsers run first, then five organs and heart recovery, the
                    // two that may remove a card from both lists.
                    parseEcgData(dataObj.getJSONObject("ecg"));
                    parseGluData(dataObj.getJSONObject("glu"));
                    parseRateData(dataObj.getJSONObject("rate"));
                    parseSpo2Data(dataObj.getJSONObject("spo2"));
                    parseBpArrayData(dataObj.getJSONArray("bp"));
                    parseTempData(dataObj.getJSONObject("temp"));
                    parseWalkData(dataObj.getJSONObject("walk"));
                    parseFiveOrgansData(dataObj);
                    parseAiDiagnosisData(dataObj);
                    parseHeartRecoveryData(dataObj);
                } else {
                    if (mViewBinding.swipeRefreshLayout.isRefreshing()) {
                        mViewBinding.swipeRefreshLayout.setRefreshing(false);
                    }
                    ToastUtils.showShort(getString(R.string.query_error));
                }
                break;
            // Follow requests come from judgeBind for devices not yet in the list; success
            // refreshes the device list.
            case ADD_FOLLOW:
                stopActivity = ActivityManager.getTopActivity();
                if (stopActivity != null && MainActivity.class.equals(stopActivity.getClass())) {
                    if (result.isSuccess()) {
                        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                    } else {
                        ToastUtils.showShort(getString(R.string.add_follow_faild));
                    }
                }
                break;
            // Answers the query started from the health response; it uses mCurrentDevice without a
            // null check and drops responses whose health token was for another device.
            case QUERY_SLEEP_INFO:
                if (!TextUtils.isEmpty(mBackToken) && !mBackToken.equals(mCurrentDevice.getToken())) {
                    return;
                }

                // The spinner is stopped before the result is checked, so a failed sleep query
                // also ends the refresh.
                if (mViewBinding.swipeRefreshLayout.isRefreshing()) {
                    mViewBinding.swipeRefreshLayout.setRefreshing(false);
                    ToastUtils.showShort(getString(R.string.update_success));
                }

                if (result.isSuccess()) {
                    String sleepData = response.map.get("data");
                    if (sleepData == null) return;
                    LogUtils.d("StateFragment sleepData " + sleepData);
                    JSONArray dataList = JSON.parseArray(sleepData);
                    parseSleepData(dataList);
                } else {
                    ToastUtils.showShort(getString(R.string.query_error));
                }
                break;
            // Pushed readings update one card without a full refresh; a push whose key matches no
            // card type, or that fails to parse, is ignored, because the catch below swallows
            // every exception.
            case PUSH_HEALTH_INFO:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }
                try {
                    // Later checks overwrite earlier ones, so when several keys are present the
                    // last listed wins; a push with both "rate" and "bp" is treated as "bp", and
                    // "glu" outranks all.
                    String type = "";
                    if (response.map.containsKey("rate")) type = "rate";
                    if (response.map.containsKey("bp")) type = "bp";
                    if (response.map.containsKey("spo2")) type = "spo2";
                    if (response.map.containsKey("af")) type = "af";
                    if (response.map.containsKey("hrv")) type = "hrv";
                    if (response.map.containsKey("temp")) type = "temp";
                    if (response.map.containsKey("ecg")) type = "ecg";
                    if (response.map.containsKey("glu")) type = "glu";
                    String healthInfo = response.map.get(type);
                    JSONObject jsonObj;
                    // An object is used as is; an array supplies its last element as the reading.
                    if (healthInfo.startsWith("{")) {
                        jsonObj = JSON.parseObject(healthInfo);
                    } else {
                        JSONArray array = JSON.parseArray(healthInfo);
                        jsonObj = array.getJSONObject(array.size() - 1);
                    }

                    String device_token = jsonObj.getString("token");

                    // The same token rules as the battery data apply: no selected device drops the
                    // push, a missing token in the reading is accepted, and a differing token is
                    // rejected.
                    if (mCurrentDevice == null || TextUtils.isEmpty(mCurrentDevice.getToken())) {
                        return;
                    }
                    // token兼容出错数据
                    if (null != device_token && !device_token.equalsIgnoreCase(mCurrentDevice.getToken())) {
                        return;
                    }

                    LogUtils.d("服务端推送健康数据：" + jsonObj.toJSONString());
                    // The "af" and "hrv" types pass the token check but have no case here, so they
                    // change nothing.
                    switch (type) {
                        case "rate":
                            parseRateData(jsonObj);
                            break;
                        case "bp":
                            parseBpData(jsonObj);
                            break;
                        case "spo2":
                            parseSpo2Data(jsonObj);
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
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Takes the token from the first section that has a non-empty one, in the order ecg, glu,
     * rate, spo2, the first bp entry, temp, walk; with none it stays an empty string, which the
     * callers treat as a match.
     */
    private void getBackToken(JSONObject dataObj) {
        mBackToken = "";
        if (dataObj == null) return;

        JSONObject ecgObj = dataObj.getJSONObject("ecg");
        if (ecgObj != null) {
            mBackToken = ecgObj.getString("token");
        }

        if (TextUtils.isEmpty(mBackToken)) {
            JSONObject gluObj = dataObj.getJSONObject("glu");
            if (gluObj != null) {
                mBackToken = gluObj.getString("token");
            }
        }

        if (TextUtils.isEmpty(mBackToken)) {
            JSONObject rateObj = dataObj.getJSONObject("rate");
            if (rateObj != null) {
                mBackToken = rateObj.getString("token");
            }
        }

        if (TextUtils.isEmpty(mBackToken)) {
            JSONObject spo2Obj = dataObj.getJSONObject("spo2");
            if (spo2Obj != null) {
                mBackToken = spo2Obj.getString("token");
            }
        }

        if (TextUtils.isEmpty(mBackToken)) {
            JSONArray bpArray = dataObj.getJSONArray("bp");
            if (bpArray != null && bpArray.size() > 0) {
                mBackToken = bpArray.getJSONObject(0).getString("token");
            }
        }

        if (TextUtils.isEmpty(mBackToken)) {
            JSONObject tempObj = dataObj.getJSONObject("temp");
            if (tempObj != null) {
                mBackToken = tempObj.getString("token");
            }
        }

        if (TextUtils.isEmpty(mBackToken)) {
            JSONObject walkObj = dataObj.getJSONObject("walk");
            if (walkObj != null) {
                mBackToken = walkObj.getString("token");
            }
        }
    }

    /**
     * Decides whether the five-organs card shows; the "zyIndexModel" object carries the show flag,
     * and "zyIndex" or "isSetIndexInfo" at the top level supply the card's content.
     */
    private void parseFiveOrgansData(JSONObject dataObj) {
        if (dataObj == null) return;
        if (dataObj.containsKey("zyIndexModel")) {
            JSONObject zyIndexModel = dataObj.getJSONObject("zyIndexModel");
            mIsShowFiveOrgans = zyIndexModel.getBoolean("isShow");
            LogUtils.d("parseFiveOrgansData", zyIndexModel);
            // A hidden flag, or a card type not in the user's order, ends here; if the card exists
            // it is removed from mStateList first, because its index comes from mHaveStateList
            // before the type is removed there.
            if (!mIsShowFiveOrgans || !mHaveStateList.contains("five_organs")) {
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
                return;
            }

            // With index data the card holds the parsed organ values and counts as set up;
            // mFiveOrgansTime is stored for the detail screen.
            if (dataObj.containsKey("zyIndex")) {
                if (mHaveStateList.contains("five_organs")) {
                    String zyIndex = dataObj.getString("zyIndex");
                    LogUtils.i("data", zyIndex);
                    StateEntity.FiveOrgansData.OrgansData fiveOrgansData = JSONObject.parseObject(zyIndex, StateEntity.FiveOrgansData.OrgansData.class);
                    mFiveOrgansTime = fiveOrgansData.getTime();
                    StateEntity stateEntity = new StateEntity();
                    stateEntity.setStateType("five_organs");
                    stateEntity.setFiveOrgansData(new StateEntity.FiveOrgansData(true, fiveOrgansData));
                    mStateList.set(mHaveStateList.indexOf("five_organs"), stateEntity);
                    mViewBinding.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mStateListAdapter != null) {
                                mStateListAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            } else if (dataObj.containsKey("isSetIndexInfo")) {
                // Without index data the card only records whether index info has been entered, so
                // the adapter can show the matching empty state.
                boolean hasSetInfo = dataObj.getBooleanValue("isSetIndexInfo");
                if (mHaveStateList.contains("five_organs")) {
                    StateEntity stateEntity = new StateEntity();
                    stateEntity.setStateType("five_organs");
                    stateEntity.setFiveOrgansData(new StateEntity.FiveOrgansData(hasSetInfo, null));
                    mStateList.set(mHaveStateList.indexOf("five_organs"), stateEntity);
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
        } else {
            // A response without the model hides the card and removes it, and the false flag also
            // reaches SortStateActivity.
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
     * Sets the flag and URL the AI entry uses; a missing model or null data turns the entry off,
     * while the last URL is left as it was.
     */
    private void parseAiDiagnosisData(JSONObject dataObj) {
        if (dataObj == null) {
            mIsShowAiDiagnosis = false;
            return;
        }

        if (dataObj.containsKey("aiTestModel")) {
            JSONObject aiTestModel = dataObj.getJSONObject("aiTestModel");
            mIsShowAiDiagnosis = aiTestModel.getBoolean("isShow");
            mAiDiagnosisUrl = aiTestModel.getString("url");
            LogUtils.d("parseAiDiagnosisData", mIsShowAiDiagnosis + "  " + mAiDiagnosisUrl);
        } else {
            mIsShowAiDiagnosis = false;
        }
    }

    /**
     * Follows the same pattern as five organs: the model's show flag and URL decide whether the
     * card stays, and a missing model removes it.
     */
    private void parseHeartRecoveryData(JSONObject dataObj) {
        if (dataObj == null) {
            return;
        }

        if (dataObj.containsKey("heartPlanModel")) {
            JSONObject aiTestModel = dataObj.getJSONObject("heartPlanModel");
            mIsShowHeartRecovery = aiTestModel.getBoolean("isShow");
            String url = aiTestModel.getString("url");
            LogUtils.d("parseHeartRecoveryData", mIsShowHeartRecovery + "  " + url);
            // The card is removed from both lists, mStateList first while the index in
            // mHaveStateList is still valid.
            if (!mIsShowHeartRecovery || !mHaveStateList.contains("heart_recovery")) {
                if (mHaveStateList.contains("heart_recovery")) {
                    mStateList.remove(mHaveStateList.indexOf("heart_recovery"));
                    mHaveStateList.remove("heart_recovery");
                    mViewBinding.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mStateListAdapter != null) {
                                mStateListAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                return;
            }


            // The card is replaced whole, keeping the type and storing the URL that
            // heartRecoveryItemClick opens.
            StateEntity stateEntity = new StateEntity();
            stateEntity.setStateType("heart_recovery");
            stateEntity.setHeartRecoveryData(new StateEntity.HeartRecoveryData(mIsShowHeartRecovery, url));
            mStateList.set(mHaveStateList.indexOf("heart_recovery"), stateEntity);
            mViewBinding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mStateListAdapter != null) {
                        mStateListAdapter.notifyDataSetChanged();
                    }
                }
            });

        } else {
            // With no model the flag becomes false, so SortStateActivity also stops offering the
            // card.
            mIsShowHeartRecovery = false;
            if (mHaveStateList.contains("heart_recovery")) {
                mStateList.remove(mHaveStateList.indexOf("heart_recovery"));
                mHaveStateList.remove("heart_recovery");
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
     * Null data resets the ecg card to blank; otherwise the card gets the result text, view URL
     * and time as month-day-hour-minute.
     */
    private void parseEcgData(JSONObject jsonObj) {
        if (jsonObj == null) {
            if (mHaveStateList.contains("ecg")) {
                StateEntity stateEntity = new StateEntity();
                stateEntity.setStateType("ecg");
                mStateList.set(mHaveStateList.indexOf("ecg"), stateEntity);
                mViewBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mStateListAdapter != null) {
                            mStateListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            return;
        }
        // A missing result text falls back to the measure-failed string, so a reading with no
        // result is still shown.
        String resultMes = jsonObj.getString("ResultMes");
        if (resultMes == null) {
            resultMes = getString(R.string.measure_fail);
        }
        // A missing time reads as 0, so the card then shows the formatted epoch start.
        String time = jsonObj.getLongValue("time") + "";
        time = TimeUtil.formatLongMDHM(Long.parseLong(time));
        String viewUrl = jsonObj.getString("ViewUrl");
        if (mHaveStateList.contains("ecg")) {
            StateEntity stateEntity = new StateEntity();
            stateEntity.setStateType("ecg");

            stateEntity.setEcgData(new StateEntity.EcgData(resultMes, viewUrl, time));
            mStateList.set(mHaveStateList.indexOf("ecg"), stateEntity);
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
     * Null data blanks the glucose card; data without "gluShow" returns leaving the card as it
     * was, which after a full refresh is already blank.
     */
    private void parseGluData(JSONObject jsonObj) {
        if (jsonObj == null) {
            if (mHaveStateList.contains("glu")) {
                StateEntity stateEntity = new StateEntity();
                stateEntity.setStateType("glu");
                mStateList.set(mHaveStateList.indexOf("glu"), stateEntity);
                mViewBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mStateListAdapter != null) {
                            mStateListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            return;
        }

        String gluShow = jsonObj.getString("gluShow");
        // mGluTime is stored only for data that has "gluShow", and it is stored even when the
        // user's order has no glucose card.
        if (gluShow == null) return;
        mGluTime = jsonObj.getLongValue("time");

        if (mHaveStateList.contains("glu")) {
            StateEntity stateEntity = new StateEntity();
            stateEntity.setStateType("glu");
            stateEntity.setGluData(new StateEntity.GluData(jsonObj, gluShow, mGluTime));
            mStateList.set(mHaveStateList.indexOf("glu"), stateEntity);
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
     * A count of 0 is taken as no reading and leaves the card untouched, unlike null data, which
     * blanks it.
     */
    private void parseRateData(JSONObject jsonObj) {
        if (jsonObj == null) {
            if (mHaveStateList.contains("rate")) {
                StateEntity stateEntity = new StateEntity();
                stateEntity.setStateType("rate");
                mStateList.set(mHaveStateList.indexOf("rate"), stateEntity);
                mViewBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mStateListAdapter != null) {
                            mStateListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            return;
        }
        int rate = jsonObj.getIntValue("count");
        // The time is read only for a non-zero count, so mRateTime keeps the previous reading's
        // time otherwise.
        if (rate == 0) return;
        mRateTime = jsonObj.getLongValue("time");
        String time = TimeUtil.formatLongMDHM(mRateTime);
        if (mHaveStateList.contains("rate")) {
            StateEntity stateEntity = new StateEntity();
            stateEntity.setStateType("rate");

            stateEntity.setRateData(new StateEntity.RateData(rate, time, null));
            mStateList.set(mHaveStateList.indexOf("rate"), stateEntity);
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
     * The "spo" card is filled from the "SPO2" field; there is no zero check here, so a missing
     * value shows as 0.
     */
    private void parseSpo2Data(JSONObject jsonObj) {
        if (jsonObj == null) {
            if (mHaveStateList.contains("spo")) {
                StateEntity stateEntity = new StateEntity();
                stateEntity.setStateType("spo");
                mStateList.set(mHaveStateList.indexOf("spo"), stateEntity);
                mViewBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mStateListAdapter != null) {
                            mStateListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            return;
        }
        // A missing time reads as 0 and is stored as the blood-oxygen time passed to the detail
        // screen.
        int spo2 = jsonObj.getIntValue("SPO2");
        mSpo2Time = jsonObj.getLongValue("time");
        String time = TimeUtil.formatLongMDHM(mSpo2Time);
        if (mHaveStateList.contains("spo")) {
            StateEntity stateEntity = new StateEntity();
            stateEntity.setStateType("spo");
            stateEntity.setSpoData(new StateEntity.SpoData(spo2, time));
            mStateList.set(mHaveStateList.indexOf("spo"), stateEntity);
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
     * Fills the bp card from the health response's array, taking element 0 as the latest reading
     * and keeping the whole array for the card.
     */
    private void parseBpArrayData(JSONArray bpDataList) {
        if (bpDataList == null || bpDataList.size() == 0) {
            if (mHaveStateList.contains("bp")) {
                StateEntity stateEntity = new StateEntity();
                stateEntity.setStateType("bp");
                mStateList.set(mHaveStateList.indexOf("bp"), stateEntity);
                mViewBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mStateListAdapter != null) {
                            mStateListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            return;
        }
        if (mHaveStateList.contains("bp")) {
            // The card's time comes from the first entry's "fromTime"; for example an entry with
            // high 120 and low 80 gives a card showing those two values.
            mBpTime = bpDataList.getJSONObject(0).getLongValue("fromTime");
            String time = TimeUtil.formatLongMDHM(mBpTime);
            int high = bpDataList.getJSONObject(0).getIntValue("high");
            int low = bpDataList.getJSONObject(0).getIntValue("low");

            StateEntity stateEntity = new StateEntity();
            stateEntity.setStateType("bp");
            stateEntity.setBpData(new StateEntity.BpData(high, low, time, bpDataList));
            mStateList.set(mHaveStateList.indexOf("bp"), stateEntity);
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
     * 解析血压数据
     */
    private void parseBpData(JSONObject jsonObj) {
        // Handles a single pushed reading; a zero high or low value is ignored, and a valid one
        // also asks for today's readings so the card's list can be filled.
        if (jsonObj == null) {
            if (mHaveStateList.contains("bp")) {
                StateEntity stateEntity = new StateEntity();
                stateEntity.setStateType("bp");
                mStateList.set(mHaveStateList.indexOf("bp"), stateEntity);
                mViewBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mStateListAdapter != null) {
                            mStateListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            return;
        }
        int high = jsonObj.getIntValue("high");
        int low = jsonObj.getIntValue("low");
        // A reading with either pressure value at 0 returns before any state changes, keeping the
        // previous card.
        if (high == 0 || low == 0) return;
        mBpTime = jsonObj.getLongValue("fromTime");
        String time = TimeUtil.formatLongMDHM(mBpTime);
        if (mHaveStateList.contains("bp")) {

            // The list covers the value getDayBegin returns up to now and returns through
            // QUERY_BLOOD_INFO, which attaches it to the BpData set just below.
            SimpleRequest request = new SimpleRequest(AppClientCommand.QUERY_BLOOD_INFO);
            request.addParam("deviceToken", mCurrentDevice.getToken());
            request.addParam("startTime", TimeUtil.getDayBegin() + "");
            request.addParam("endTime", System.currentTimeMillis() + "");
            EventBus.getDefault().post(request);

            StateEntity stateEntity = new StateEntity();
            stateEntity.setStateType("bp");
            stateEntity.setBpData(new StateEntity.BpData(high, low, time, null));
            mStateList.set(mHaveStateList.indexOf("bp"), stateEntity);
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
     * A value of 0 counts as no reading and is ignored; null data blanks the card.
     */
    private void parseTempData(JSONObject jsonObj) {
        if (jsonObj == null) {
            if (mHaveStateList.contains("temp")) {
                StateEntity stateEntity = new StateEntity();
                stateEntity.setStateType("temp");
                mStateList.set(mHaveStateList.indexOf("temp"), stateEntity);
                mViewBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mStateListAdapter != null) {
                            mStateListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            return;
        }
        float bodyTemp = jsonObj.getFloatValue("value");
        if (bodyTemp == 0) return;
        mTempTime = jsonObj.getLongValue("time");
        String time = TimeUtil.formatLongMDHM(mTempTime);
        if (mHaveStateList.contains("temp")) {
            StateEntity stateEntity = new StateEntity();
            stateEntity.setStateType("temp");
            stateEntity.setTempData(new StateEntity.TempData(bodyTemp, time));
            mStateList.set(mHaveStateList.indexOf("temp"), stateEntity);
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
     * Sums the deep, wake and light sleep durations for the most recent day, within the query
     * window, that has records, and shows them in hours on the sleep card.
     */
    private void parseSleepData(JSONArray dataList) {
        Activity stopActivity = ActivityManager.getTopActivity();
        // Responses arriving while SleepActivity is in front, or with no top activity, are ignored
        // here.
        if (stopActivity == null || SleepActivity.class.equals(stopActivity.getClass())) {
            return;
        }
        // A null list blanks the card; a list with no record inside the window leaves the card as
        // it was.
        if (dataList == null) {
            if (mHaveStateList.contains("sleep")) {
                StateEntity stateEntity = new StateEntity();
                stateEntity.setStateType("sleep");
                mStateList.set(mHaveStateList.indexOf("sleep"), stateEntity);
                mViewBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mStateListAdapter != null) {
                            mStateListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            return;
        }
        // Defaults to now and is replaced by the end of the day that supplied the data.
        mSleepTime = System.currentTimeMillis();
        int size = dataList.size();
        boolean hasValid = false;
        // Days are counted from noon to noon: each one ends 12 hours before a day boundary from
        // TimeUtil.
        long dayEnd = TimeUtil.getDayEnd() - 12 * 60 * 60 * 1000;
        long deepTime = 0;
        long wakeTime = 0;
        long lightSleep = 0;
        // The enclosing loop runs only once; it exists so that break outer can leave both the day
        // and record loops together.
        outer:
        while (true) {
            // Steps back one day at a time while the day's end is still after the window start
            // used in the sleep query.
            for (long daytime = dayEnd; daytime > TimeUtil.getDayBegin() - 12 * 60 * 60 * 1000 - 7 * 24 * 60 * 60 * 1000; daytime -= 24 * 60 * 60 * 1000) {
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = dataList.getJSONObject(i);
                    long toTime = jsonObject.getLongValue("toTime");
                    // Records that CommonUtils.judgeTimeRepeat reports for this index are skipped.
                    if (CommonUtils.judgeTimeRepeat(dataList, i)) continue;
                    // A record belongs to a day when its end time falls in the 24 hours before
                    // that day's end; the start is included and the end excluded, so a record
                    // ending exactly at daytime belongs to the next day.
                    if (toTime >= daytime - 24 * 60 * 60 * 1000 && toTime < daytime) {

                        // 找到了有效睡眠
                        hasValid = true;
                        mSleepTime = daytime;
                        deepTime += parseTimeOrArray(jsonObject, "deep");
                        wakeTime += parseTimeOrArray(jsonObject, "wake");
                        lightSleep += parseTimeOrArray(jsonObject, "light");
                    }
                }

                // The first day, searching back from the latest, that has any matching record is
                // the one shown.
                if (hasValid) break outer;
            }
            break;
        }
        if (hasValid) {
            // Milliseconds become hours rounded to one decimal; for example a deepTime of
            // 5,400,000 ms gives 1.5.
            float deepSleep = (float) deepTime / 60 / 60 / 1000;
            deepSleep = (float) Math.round(deepSleep * 10) / 10;
            float wakeSleep = (float) wakeTime / 60 / 60 / 1000;
            wakeSleep = (float) Math.round(wakeSleep * 10) / 10;
            float sleepHour = (float) (deepTime + wakeTime + lightSleep) / 60 / 60 / 1000;
            sleepHour = (float) Math.round(sleepHour * 10) / 10;
            // Light sleep is the rounded total minus deep and wake hours, and is clamped to 0 so
            // rounding never makes it negative.
            float lightHour = (float) Math.round((sleepHour - deepSleep - wakeSleep) * 10) / 10;
            if (lightHour < 0) lightHour = 0;

            if (mHaveStateList.contains("sleep")) {
                StateEntity stateEntity = new StateEntity();
                stateEntity.setStateType("sleep");
                stateEntity.setSleepData(new StateEntity.SleepData(mSleepTime, sleepHour, deepSleep, wakeSleep, lightHour));
                mStateList.set(mHaveStateList.indexOf("sleep"), stateEntity);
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
     * Turns the step count into the sport card's duration, distance and calories, each paired with
     * a unit chosen by its size.
     */
    private void parseWalkData(JSONObject jsonObj) {
        if (jsonObj == null) {
            if (mHaveStateList.contains("sport")) {
                StateEntity stateEntity = new StateEntity();
                stateEntity.setStateType("sport");
                mStateList.set(mHaveStateList.indexOf("sport"), stateEntity);
                mViewBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mStateListAdapter != null) {
                            mStateListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            return;
        }
        // Duration counts two seconds per step: 1,000 steps gives 2,000 s, which is over 60, so it
        // shows as "33.3" min; over 3,600 s it shows in hours.
        int step = jsonObj.getInteger("count");
        mWalkTime = jsonObj.getLongValue("time");
        // 运动时间
        String sportTime = String.format("%.0f", step * 2f);
        String sportTimeUnit = "s";
        if (step * 2f > 60) {
            sportTime = String.format("%.1f", step * 2f / 60f);
            sportTimeUnit = "min";
        }
        if (step * 2f > 60 * 60) {
            sportTime = String.format("%.1f", step * 2f / 60f / 60f);
            sportTimeUnit = "h";
        }
        // Removes ".0" so whole values show without a decimal, for example "2.0" h becomes "2".
        sportTime = sportTime.replace(".0", "");
        // 运动距离
        double height = 170; // 单位cm
        double weight = 62; // 单位kg
        if (mCurrentDevice != null && mCurrentDevice.getHeight() != null && mCurrentDevice.getHeight() > 0) {
            height = mCurrentDevice.getHeight();
        }
        if (mCurrentDevice != null && mCurrentDevice.getWeight() != null && mCurrentDevice.getWeight() > 0) {
            weight = mCurrentDevice.getWeight();
        }

        // Distance in metres is steps times height in cm times 0.37, divided by 100; 1,000 steps
        // at 170 cm gives 629 m, and above 1,000 m it is shown in km.
        double sportDistance = step * height * 0.37 / 100;
        String sportDistanceStr = String.format("%.0f", sportDistance);
        String sportDistanceUnit = "m";
        if (sportDistance > 1000) {
            sportDistanceStr = String.format("%.1f", sportDistance / 1000);
            sportDistanceUnit = "km";
        }
        // 运动卡路里
        double sportCalorie = weight * sportDistance * 1.036;
        // Calories are weight times distance times 1.036; 62 kg over 629 m gives about 40,402 cal,
        // which is over 1,000 and so shows as "40.4" Kcal.
        String sportCalorieStr = String.format("%.0f", sportCalorie);
        String sportCalorieUnit = "cal";
        if (sportCalorie > 1000) {
            sportCalorieStr = String.format("%.1f", sportCalorie / 1000);
            sportCalorieUnit = "Kcal";
        }
        sportCalorieStr = sportCalorieStr.replace(".0", "");
        Date date = new Date(mWalkTime);
        String time = TimeUtil.formatLongMD(mWalkTime);
        if (mHaveStateList.contains("sport")) {
            StateEntity stateEntity = new StateEntity();
            stateEntity.setStateType("sport");
            stateEntity.setSportData(new StateEntity.SportData(step, time, sportTime, sportTimeUnit, sportDistanceStr, sportDistanceUnit,
                    sportCalorieStr, sportCalorieUnit));
            mStateList.set(mHaveStateList.indexOf("sport"), stateEntity);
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
     * Reads one sleep stage duration in milliseconds: Integer or Long values are treated as
     * seconds and multiplied by 1000, while arrays are summed by getArrayTime; a missing key or
     * any other type gives 0.
     */
    private long parseTimeOrArray(JSONObject jsonObject, String key) {
        if (jsonObject.containsKey(key)) {
            Object obj = jsonObject.get(key);
            // The Integer value is multiplied by a long literal, so the product is computed in
            // long arithmetic.
            if (obj instanceof Integer) {
                return (long) (((Integer) obj) * 1000L);
            } else if (obj instanceof Long) {
                return (long) ((Long) obj) * 1000L;
            } else if (obj instanceof JSONArray) {
                return getArrayTime((JSONArray) obj);
            }
        }
        return 0;
    }

    /**
     * Each array entry is a "start-end" string, and the sum of end minus start is returned without
     * scaling; for example "1000-4600" adds 3600.
     */
    private long getArrayTime(JSONArray array) {
        long sum = 0;
        if (array == null) return 0;
        int size = array.size();
        for (int i = 0; i < size; i++) {
            String time = array.getString(i);
            String[] split = time.split("-");
            // An entry without a "-" has no second part, and the exception it causes reaches the
            // caller.
            sum += Long.valueOf(split[1]) - Long.valueOf(split[0]);
        }
        return sum;
    }

    /**
     * Shows a glucose input popup for one reading; a confirmed non-empty value is sent with the
     * device token and the reading's time as SET_GLU_INFO, whose success triggers a health
     * refresh.
     */
    private void showGluDialog(int callType, long time, String value) {
        // 设备校验
        if (mCurrentDevice != null && TextUtils.isEmpty(mCurrentDevice.getToken())) {
            ToastUtils.showShort(getString(R.string.no_glu_record));
            return;
        }

        // The listener captures time and reads mCurrentDevice only when confirm is pressed, so it
        // sends the device selected at that moment.
        GluInputPopup popup = new GluInputPopup(mContext, callType, value, new GluInputPopup.PopupClickListener() {
            @Override
            public void onConfirm(String gluValue) {
                // An empty input sends nothing, and nothing is shown.
                if (TextUtils.isEmpty(gluValue)) return;
                SimpleRequest request = new SimpleRequest(AppClientCommand.SET_GLU_INFO);
                request.addParam("deviceToken", mCurrentDevice.getToken());
                request.addParam("time", String.valueOf(time));
                request.addParam("gluUser", gluValue);
                EventBus.getDefault().post(request);
            }
        });

        // Touching outside does not close the popup, so an entry is not lost by a stray tap; the
        // back key still closes it.
        XPopup.Builder builder = new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .autoFocusEditText(false);

        builder.asCustom(popup).show();
    }

    /**
     * Handles a failed bind for a given token: a device already in the cached list gets an owner
     * or follower message, and an unknown device gets a follow request.
     */
    private void judgeBind(String deviceToken) {
        boolean alreadyDevice = false;
        boolean alreadyFocus = false;

        // Reads the list cached by the device-list response, not mDeviceList; an empty cache
        // counts the device as new.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("sp_device_list"))) {
            List<Device> jsonArray = JSON.parseArray(SPUtils.getInstance().getString("sp_device_list"), Device.class);
            for (Device device : jsonArray) {
                if (device.getToken().equals(deviceToken)) {
                    alreadyDevice = true;

                    // Followed means bound to someone other than the current user, using the same
                    // "U"-stripped id comparison as elsewhere.
                    if (device.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                        alreadyFocus = false;
                    } else {
                        alreadyFocus = true;
                    }
                    break;
                }
            }
        }

        // For a known device only a toast is shown and no request is made.
        if (alreadyDevice) {
            // 该设备已在设备列表中
            if (alreadyFocus) {
                ToastUtils.showShort(getString(R.string.already_focus_device));
            } else {
                ToastUtils.showShort(getString(R.string.bind_device));
            }
        } else {
            // 如果该设备是新设备
            ToastUtils.showShort(getString(R.string.binded_device));

            // The follow record carries status "0", the current user id and the device token, and
            // is sent as JSON in the ADD_FOLLOW request.
            Follow follow = new Follow();
            follow.setStatus("0");
            // The id is parsed after removing "U", so "U123" becomes 123.
            follow.setUserId(Integer.valueOf(SPUtils.getInstance().getString("user_id").replace("U", "")));
            follow.setDeviceToken(deviceToken);

            SimpleRequest request = new SimpleRequest(AppClientCommand.ADD_FOLLOW);
            request.addParam("deviceToken", deviceToken);
            request.addParam("data", JSON.toJSONString(follow));
            EventBus.getDefault().post(request);
        }
    }

    /**
     * Stops the spinner, if one is showing, without touching any data.
     */
    public void onBack() {
        if (mViewBinding != null && mViewBinding.swipeRefreshLayout != null && mViewBinding.swipeRefreshLayout.isRefreshing()) {
            mViewBinding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A new connection re-requests the device list only while a refresh is showing, so a refresh
     * started while disconnected can still complete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectSuccess(ConnectSuccessEvent connectSuccessEvent) {
        LogUtils.d("ConnectSuccessEvent");
        if (connectSuccessEvent != null && mViewBinding != null && mViewBinding.swipeRefreshLayout.isRefreshing()) {
            LogUtils.d("DEVICE_LIST");
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
        }
    }
}
