/*
 * Shows the selected tracking device's geofences in a list beside a map, and lets the device's
 * binding user add, edit or delete them. All server traffic goes through EventBus: the fragment
 * posts SimpleRequest objects and handles SimpleResponse replies in onResponse. onResponse runs on
 * a background thread, so it posts its adapter and map updates back onto a view. Selecting a
 * device requests its latest location and its fence list. A non-empty list draws the checked fence
 * as an icon plus a shaded circle; an empty or failed list falls back to centring on the device's
 * or the phone's last position. The device list, selected index, user id and phone position are
 * shared through SPUtils preferences, and mapType chooses between the native map view and a local
 * HTML page in a WebView.
 */
package com.lornelio.qizhi.module.main.location.item;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingFragment;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.Geofence;
import com.lornelio.qizhi.data.entity.LatLng;
import com.lornelio.qizhi.data.entity.Location;
import com.lornelio.qizhi.data.entity.UnHandleFollowMessage;
import com.lornelio.qizhi.data.event.DeviceListEvent;
import com.lornelio.qizhi.data.event.DeviceSelectedEvent;
import com.lornelio.qizhi.data.event.UnHandleFollowListEvent;
import com.lornelio.qizhi.databinding.FragmentGeofenceBinding;
import com.lornelio.qizhi.module.adapter.SwipeMenuAdapter;
import com.lornelio.qizhi.module.main.location.detail.GeofenceAddEditActivity;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.util.CommonUtils;
import com.lornelio.qizhi.util.CoordinateUtil;
import com.lornelio.qizhi.util.Utils;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.microsoft.maps.Geocircle;
import com.microsoft.maps.Geopoint;
import com.microsoft.maps.Geoposition;
import com.microsoft.maps.Geoshape;
import com.microsoft.maps.MapAnimationKind;
import com.microsoft.maps.MapElementLayer;
import com.microsoft.maps.MapIcon;
import com.microsoft.maps.MapImage;
import com.microsoft.maps.MapPolygon;
import com.microsoft.maps.MapRenderMode;
import com.microsoft.maps.MapScene;
import com.microsoft.maps.MapUserInterfaceOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电子围栏
 */
public class GeofenceFragment extends BaseBindingFragment<FragmentGeofenceBinding> {

    // 创建点对象
    private static final Geopoint LAKE_WASHINGTON = new Geopoint(39.542, 116.2530);

    /**
     * 地理围栏列表数据
     */
    private final List<Geofence> mGeofenceList = new ArrayList<>();
    /**
     * Devices parsed from the cached "sp_device_list" preference or from a DEVICE_LIST response;
     * the stored "sp_device_index" picks one of them in onDeviceSelected.
     */
    private final List<Device> mDeviceList = new ArrayList<>();
    private SwipeMenuAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Index read from "sp_device_index". It selects a device only when it is smaller than
     * mDeviceList.size(); otherwise the current device stays as it is.
     */
    private int mSelectIdx = 0;

    /**
     * The device whose fences are shown. It is null until a device is selected, and again after a
     * failed DEVICE_LIST response. Every add, edit and delete action returns early while it is
     * null.
     */
    private Device mCurrentDevice;

    /**
     * Radius of the fence being shown, taken from Geofence.getRadius(). It sizes the map circle,
     * sets the map zoom and is passed to the web page's updateRadius.
     */
    private int present_radius = 500;
    /**
     * Zoom level, recomputed from present_radius by Utils.getBingZoomValue each time a fence is
     * shown.
     */
    private float present_scale = 17.0F;

    /**
     * Row of the fence list that is checked and drawn. It is kept across reloads and reset to 0
     * when a new list is too short to contain it.
     */
    private int mCheckPosition = 0;

    /**
     * Holds the shaded fence circle, while mPinLayer holds the centre icon. Both layers are
     * cleared before each redraw and whenever the fence list becomes empty.
     */
    private MapElementLayer mMapElementLayer;
    private MapElementLayer mPinLayer;
    private LatLng present_latLng;
    /**
     * Selects the branch in every map switch: "bing" uses the native map view and its layers, and
     * "google" uses the WebView page instead.
     */
    private String mapType = "bing";
    /**
     * Set once the WebView page has finished loading; script calls into the page are made only
     * after that.
     */
    private boolean webviewLoaded = false;

    /**
     * Location carried by the last DeviceSelectedEvent; the web page branch of DEVICE_LOCATION
     * uses it as the centre.
     */
    private Location watchLocation;


    /**
     * Sets up the list and parses the cached device list, then configures the chosen map. After
     * that it either requests the device list from the server, showing the phone position
     * meanwhile, or selects a device straight from the cache.
     */
    @Override
    protected void initialize() {
        // mCurrentDevice is still null at this point; onDeviceSelected and onDeviceLocation later
        // give the adapter the real device through setDevice.
        mDataAdapter = new SwipeMenuAdapter(getActivity(), mCurrentDevice);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);

        mViewBinding.lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mViewBinding.lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mViewBinding.lRecyclerView.setPullRefreshEnabled(false);
        mViewBinding.lRecyclerView.setLoadMoreEnabled(false);
        // A row click checks that row and draws its fence. Edit and delete go through the same
        // guards as the add button: a double-click filter, a selected device, and the ownership
        // check.
        mDataAdapter.setOnClickListener(new SwipeMenuAdapter.onSwipeListener() {
            @Override
            public void onItemClick(int pos) {
                mCheckPosition = pos;
                showGeofence(mGeofenceList.get(pos));
                mDataAdapter.setCheckPosition(pos);
                mDataAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEdit(int pos) {
                if (CommonUtils.isFastDoubleClick()) {
                    //防止快速点击
                    return;
                }
                if (mCurrentDevice == null) {
                    return;
                }
                // Only the binding user may change fences. The stored "user_id" with "U" removed
                // must equal the device's binded user id as text; for example, a stored "U1024"
                // becomes "1024" and matches id 1024. Anyone else gets a toast.
                if(!mCurrentDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))){
                    ToastUtils.showShort(getString(R.string.focus_operate_tip));
                    return;
                }
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), GeofenceAddEditActivity.class);
                    intent.putExtra("deviceToken", mCurrentDevice.getToken());
                    // The whole fence is passed as a Serializable extra so the edit screen opens
                    // with its current values. The list here refreshes only when a later
                    // FENCE_LIST response arrives.
                    intent.putExtra("geofence", (Serializable) mGeofenceList.get(pos));
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onDel(int pos) {
                if (CommonUtils.isFastDoubleClick()) {
                    //防止快速点击
                    return;
                }
                if (mCurrentDevice == null) {
                    return;
                }
                if(!mCurrentDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))){
                    ToastUtils.showShort(getString(R.string.focus_operate_tip));
                    return;
                }
                // The id and the device token both come from the row's fence, not from
                // mCurrentDevice.
                showDeleteDialog(mGeofenceList.get(pos).getId(), mGeofenceList.get(pos).getDeviceToken());
            }
        });
        mDeviceList.clear();
        // Reuses the device list cached as JSON in preferences. An empty or missing preference
        // leaves mDeviceList empty, which triggers a server request further below.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("sp_device_list"))) {
            mDeviceList.addAll(JSON.parseArray(SPUtils.getInstance().getString("sp_device_list"), Device.class));
        }
        switch (mapType) {
            case "google":
                mViewBinding.bingMap.setVisibility(View.GONE);
                mViewBinding.webView.setVisibility(View.VISIBLE);
                showWebView();
                break;
            case "bing":
                mViewBinding.bingMap.setVisibility(View.VISIBLE);
                mViewBinding.webView.setVisibility(View.GONE);
                mViewBinding.bingMap.setCredentialsKey("YOUR_BING_MAPS_KEY");
                mViewBinding.bingMap.setMapRenderMode(MapRenderMode.RASTER);
                // Map labels follow the app language preference; "from_system" and any unknown
                // value use the system locale's language.
                switch (SPUtils.getInstance().getString("sp_language_type", "from_system")) {
                    case "chinese":
                        mViewBinding.bingMap.setLanguage(Locale.CHINESE.getLanguage());
                        break;
                    case "english":
                        mViewBinding.bingMap.setLanguage(Locale.ENGLISH.getLanguage());
                        break;
                    case "japanese":
                        mViewBinding.bingMap.setLanguage(Locale.JAPANESE.getLanguage());
                        break;
                    default:
                        mViewBinding.bingMap.setLanguage(Locale.getDefault().getLanguage());
                        break;
                }
                // Starting scene used before any fence or position is known. It is replaced as
                // soon as a fence, a device location or the phone position is shown.
                mViewBinding.bingMap.setScene(
                        MapScene.createFromLocationAndZoomLevel(LAKE_WASHINGTON,
                                15.0),
                        MapAnimationKind.NONE);
                MapUserInterfaceOptions userInterfaceOptions = mViewBinding.bingMap.getUserInterfaceOptions();
                userInterfaceOptions.setZoomButtonsVisible(true);
                userInterfaceOptions.setZoomGestureEnabled(true);
                // Rotation and panning are off, so the map stays on the centre set in code and the
                // user can only zoom.
                userInterfaceOptions.setRotateGestureEnabled(false);
                userInterfaceOptions.setPanGestureEnabled(false);
                // The pin layer and the circle layer each have their own field so they can be
                // cleared separately.
                mPinLayer = new MapElementLayer();
                mViewBinding.bingMap.getLayers().add(mPinLayer);
                mMapElementLayer = new MapElementLayer();
                mViewBinding.bingMap.getLayers().add(mMapElementLayer);
                break;
        }
        // With no cached devices, the server list is requested and the phone's stored position is
        // shown until the DEVICE_LIST reply calls onDeviceSelected. Otherwise the cached list is
        // used directly.
        if (mDeviceList.size() == 0) {
            SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.DEVICE_LIST, null);
            EventBus.getDefault().post(simpleRequest);
            showCurrentLocation();
        } else {
            onDeviceSelected();
        }
        setOnClick();
    }

    private void setOnClick() {
        // Opens the add screen for the current device, passing its last location when it has one.
        // Uses the same guards as edit and delete.
        mViewBinding.llAddGeofence.setOnClickListener(v -> {
            if (CommonUtils.isFastDoubleClick()) {
                //防止快速点击
                return;
            }
            if (mCurrentDevice == null) {
                return;
            }
            if(!mCurrentDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))){
                ToastUtils.showShort(getString(R.string.focus_operate_tip));
                return;
            }
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), GeofenceAddEditActivity.class);
                intent.putExtra("deviceToken", mCurrentDevice.getToken());
                if (mCurrentDevice.getLocation() != null)
                    intent.putExtra("location", mCurrentDevice.getLocation());
                startActivity(intent);
            }
        });
    }

    /**
     * Asks for confirmation and, on OK, posts a DELETE_FENCE request. The reply is handled in
     * onResponse, which reloads the list on success.
     */
    private void showDeleteDialog(int id, String deviceToken) {
        if (mCurrentDevice == null) {
            ToastUtils.showShort(getString(R.string.select_no_device));
            return;
        }
        new XPopup.Builder(getActivity())
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗对象，推荐设置这个
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.NoAnimation) //禁用动画
                .asConfirm(getString(R.string.delete_geofence_title), getString(R.string.delete_geofence_hint),
                        getString(R.string.cancel),
                        getString(R.string.ok),
                        () -> {
                            SimpleRequest request = new SimpleRequest(AppClientCommand.DELETE_FENCE);
                            request.addParam("deviceToken", deviceToken);
                            // The ids are sent as JSON array text, so fence id 7 becomes "[7]".
                            request.addParam("ids", "[" + id + "]");
                            EventBus.getDefault().post(request);
                        }, null, false)
                .show();
    }

    /**
     * Runs on an EventBus background thread, so adapters and map views are touched only inside
     * Runnables posted to a view. Each case handles the reply to one command.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case DEVICE_LIST:
                if (result.isSuccess()) {
                    String json = response.map.get("deviceList");
                    if (TextUtils.isEmpty(json)) return;

                    // 处理于设备相关的未处理关注消息列表
                    String unHandleFollowJson = response.map.get("unHandleFollowList");
                    // Unhandled follow messages arrive together with the device list and are
                    // re-posted as their own event for other subscribers.
                    List<UnHandleFollowMessage> unHandleFollowMessages = JSON.parseArray(unHandleFollowJson, UnHandleFollowMessage.class);
                    EventBus.getDefault().post(new UnHandleFollowListEvent(unHandleFollowMessages));
                    LogUtils.i("unHandleFollowJson ：" + unHandleFollowJson);
                    mDeviceList.clear();
                    mDeviceList.addAll(JSON.parseArray(json, Device.class));
                } else {
                    ToastUtils.showShort(mContext.getString(R.string.query_no_device));
                    mDeviceList.clear();
                    mCurrentDevice = null;
                }
                // Device selection is posted to the list view so that it runs on the main thread,
                // where it touches views and the adapter.
                if (mDeviceList.size() > 0) {
                    mViewBinding.lRecyclerView.post(this::onDeviceSelected);
                }
                break;
            case FENCE_LIST:
                // A failed fence query empties the list and both map layers. It then asks for the
                // device location so the map can still centre on the device, since DEVICE_LOCATION
                // moves the map only while the fence list is empty.
                if (!result.isSuccess()) {
                    ToastUtils.showShort(R.string.no_data);
                    mViewBinding.lRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mGeofenceList.clear();
                            if (mDataAdapter != null)
                                mDataAdapter.notifyDataSetChanged();
                            if (null != mLRecyclerViewAdapter)
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            switch (mapType) {
                                case "bing":
                                    if (mPinLayer != null)
                                        mPinLayer.getElements().clear();
                                    if (mMapElementLayer != null)
                                        mMapElementLayer.getElements().clear();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    if (mCurrentDevice != null) {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("deviceToken", mCurrentDevice.getToken());
                        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LOCATION, param));
                    }
                    return;
                }
                String json = response.map.get("data");
                LogUtils.i("FENCE_LIST " + json);
                List<Geofence> fence_result = JSON.parseArray(json, Geofence.class);

                // A null parse result is handled the same way as a failed query.
                if (fence_result == null) {
                    mViewBinding.lRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mGeofenceList.clear();
                            if (mDataAdapter != null)
                                mDataAdapter.notifyDataSetChanged();
                            if (null != mLRecyclerViewAdapter)
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            switch (mapType) {
                                case "bing":
                                    if (mPinLayer != null)
                                        mPinLayer.getElements().clear();
                                    if (mMapElementLayer != null)
                                        mMapElementLayer.getElements().clear();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    if (mCurrentDevice != null) {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("deviceToken", mCurrentDevice.getToken());
                        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LOCATION, param));
                    }
                    return;
                }
                mViewBinding.lRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mGeofenceList.clear();
                        mGeofenceList.addAll(fence_result);
                        if (mGeofenceList.size() > 0) {
                            // Keeps the previously checked row when it still exists. For example,
                            // with 2 fences and mCheckPosition 3, the check moves to row 0.
                            mCheckPosition = mGeofenceList.size() > mCheckPosition ? mCheckPosition : 0;
                            // 显示选中位置的围栏
                            showGeofence(mGeofenceList.get(mCheckPosition));
                        } else {
                            switch (mapType) {
                                case "bing":
                                    if (mPinLayer != null)
                                        mPinLayer.getElements().clear();
                                    if (mMapElementLayer != null)
                                        mMapElementLayer.getElements().clear();
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (mDataAdapter != null) {
                            // Gives the adapter the refreshed list and the checked row before the
                            // rows are redrawn.
                            mDataAdapter.setDataList(mGeofenceList);
                            mDataAdapter.setCheckPosition(mCheckPosition);
                            mDataAdapter.notifyDataSetChanged();
                        }
                        if (null != mLRecyclerViewAdapter)
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case DELETE_FENCE:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(R.string.delete_failed);
                } else {
                    ToastUtils.showShort(R.string.delete_suc);
                    // After a successful delete, the fence list for the current device is
                    // requested again; its reply redraws the list and the map.
                    SimpleRequest request = new SimpleRequest(AppClientCommand.FENCE_LIST);
                    request.addParam("deviceToken", mCurrentDevice.getToken());
                    EventBus.getDefault().post(request);
                }
                break;
            case DEVICE_LOCATION:
                if (!result.isSuccess()) {
                    return;
                }
                // The device position is used only to centre the map when there are no fences;
                // when fences exist, the map stays on the checked fence.
                if (mGeofenceList.size() > 0) {
                    // 有围栏数据时不显示
                    return;
                }
                String map_loc = response.map.get("map_loc");
                if (TextUtils.isEmpty(map_loc)) {
                    // 最新位置信息为空，显示手机位置
                    mViewBinding.bingMap.post(this::showCurrentLocation);
                    return;
                }
                try {
                    // CoordinateUtil.getBestLocation turns the map_loc text into a Location. A
                    // null result falls back to the phone position, the same as empty text.
                    Location location = CoordinateUtil.getBestLocation(map_loc);
                    if (location == null) {
                        // 最新位置信息转坐标为空，显示手机位置
                        mViewBinding.bingMap.post(this::showCurrentLocation);
                        return;
                    }
                    // Replies that belong to another device are ignored, since the user may have
                    // switched devices before this reply arrived.
                    if (!location.getToken().equalsIgnoreCase(mCurrentDevice.getToken())) {
                        return;
                    }
                    mViewBinding.bingMap.post(new Runnable() {
                        @Override
                        public void run() {
                            switch (mapType) {
                                case "google":
                                    if (webviewLoaded) {
                                        showDataOnWebview(watchLocation.getLatitude(), watchLocation.getLongitude());
                                    }
                                    break;
                                case "bing":
                                    if (mViewBinding != null)
                                        mViewBinding.bingMap.setScene(
                                                MapScene.createFromLocationAndZoomLevel(new Geopoint(new Geoposition(location.getLatitude(), location.getLongitude())),
                                                        15.0),
                                                MapAnimationKind.NONE);
                                    break;
                            }
                        }
                    });
                } catch (Exception e) {
                    // A failure here is only logged and leaves the map unchanged.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 设备选择改变
     */
    public void onDeviceSelected() {
        // Re-selecting the same device (matched by IMEI) while its fences are loaded does nothing,
        // so a repeated click sends no new requests.
        mSelectIdx = SPUtils.getInstance().getInt("sp_device_index", 0);

        if (null != mCurrentDevice && mDeviceList.size() > mSelectIdx && mCurrentDevice.getImei().equals(mDeviceList.get(mSelectIdx).getImei()) && mGeofenceList.size() > 0) {
            // 点击同一定位设备（且有围栏数据时）不重复刷新数据
            return;
        }
        if (mDeviceList.size() > mSelectIdx) {
            mCurrentDevice = mDeviceList.get(mSelectIdx);
            HashMap<String, String> param = new HashMap<>();
            param.put("deviceToken", mCurrentDevice.getToken());
            // Both a location request and a fence list request are sent. The location reply moves
            // the map only if the fence list is still empty when it is handled.
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LOCATION, param));

            SimpleRequest request = new SimpleRequest(AppClientCommand.FENCE_LIST);
            request.addParam("deviceToken", mCurrentDevice.getToken());
            EventBus.getDefault().post(request);
            if (mCurrentDevice != null) {
                // Hides the add button for anyone who is not the device's binding user, using the
                // same id comparison as the edit and delete checks.
                if(!mCurrentDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))){
                    mViewBinding.llAddGeofence.setVisibility(View.GONE);
                }else{
                    mViewBinding.llAddGeofence.setVisibility(View.VISIBLE);
                }
            }
            mDataAdapter.setDevice(mCurrentDevice);
            mDataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 在地图加载电子围栏
     *
     * @param geofence
     */
    private void showGeofence(Geofence geofence) {
        //初始设置
        String[] split = geofence.getPoints().split(",");
        // points holds "longitude,latitude", so index 1 is the latitude. For example,
        // "116.25,39.54" gives latitude 39.54 and longitude 116.25.
        present_latLng = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
        present_radius = geofence.getRadius();
        switch (mapType) {
            case "google":
                showWebView();
                break;
            case "bing":
                if (mViewBinding != null) {
                    // The zoom comes from the fence radius via Utils.getBingZoomValue and is used
                    // for the new scene.
                    present_scale = Utils.getBingZoomValue(present_radius);

                    mViewBinding.bingMap.setScene(
                            MapScene.createFromLocationAndZoomLevel(new Geopoint(new Geoposition(Double.parseDouble(split[1]), Double.parseDouble(split[0]))),
                                    present_scale),
                            MapAnimationKind.NONE);
                    // Drawing waits until the main queue is idle after the scene change, then a
                    // further 500 ms in delayBingLoad. Returning false removes the idle handler,
                    // so it fires once per call.
                    Looper.myQueue().addIdleHandler(() -> {
                        delayBingLoad();
                        return false;
                    });
                }
                break;
        }
    }

    private void delayBingLoad() {
        // present_latLng is read when the delay ends, not when the draw was scheduled, so a fence
        // shown in between is the one that gets drawn.
        mViewBinding.bingMap.postDelayed(new Runnable() {
            @Override
            public void run() {
                setBingSafeFence(present_latLng);
            }
        }, 500);
    }

    /**
     * 创建bing 地图围栏
     * @param latLng
     */
    private void setBingSafeFence(LatLng latLng) {
        // A null centre is ignored. A zero latitude or longitude counts as no position:
        // present_latLng is updated but the old drawing stays.
        if (latLng == null) return;
        present_latLng = latLng;
        if (latLng.latitude == 0 || latLng.longitude == 0 || mViewBinding == null) return;
        // Both layers are emptied first, so only one fence is displayed at a time.
        if (mPinLayer != null) mPinLayer.getElements().clear();
        if (mMapElementLayer != null) mMapElementLayer.getElements().clear();

        //添加位置点
        Geopoint geopoint = new Geopoint(latLng.latitude, latLng.longitude);
        // Image from drawables.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_current_location_2);

        MapIcon mapIcon = new MapIcon();
        mapIcon.setLocation(geopoint);
        mapIcon.setImage(new MapImage(bitmap));
        mPinLayer.getElements().add(mapIcon);

        //添加位置点响应范围
        Geocircle geocircle = new Geocircle(new Geoposition(latLng.latitude, latLng.longitude), present_radius);

        MapPolygon mapPolygon = new MapPolygon();
        List<Geoshape> geoshapes = new ArrayList<>();
        geoshapes.add(geocircle);
        mapPolygon.setShapes(geoshapes);
        // An alpha of 40 out of 255 gives a mostly transparent fill, so the map shows through the
        // fence area.
        mapPolygon.setFillColor(Color.argb(40, 18, 160, 200));
        mMapElementLayer.getElements().add(mapPolygon);

    }

    /**
     * 设备指定改变
     *
     * @param mCurrentDeviceLocationEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceLocation(DeviceSelectedEvent mCurrentDeviceLocationEvent) {
        // Same device with fences loaded: only the stored reference is replaced with the event's
        // device, and no request is sent.
        if (null != mCurrentDevice && mCurrentDeviceLocationEvent.getDevice() != null && mCurrentDevice.getImei().equals(mCurrentDeviceLocationEvent.getDevice().getImei()) && mGeofenceList.size() > 0) {
            // 点击同一定位设备（且有围栏数据时）不重复刷新数据
            mCurrentDevice = mCurrentDeviceLocationEvent.getDevice();
            return;
        }
        if (mCurrentDeviceLocationEvent.getDevice() == null) {
            return;
        }
        // Events with no device, or a device with no location, are ignored and leave the current
        // device as it is.
        if (mCurrentDeviceLocationEvent.getDevice().getLocation() == null) {
            return;
        }
        mCurrentDevice = mCurrentDeviceLocationEvent.getDevice();
        Location location = mCurrentDevice.getLocation();
        Date curDate = new Date(location.getTime());
        // Kept for the web page branch of the DEVICE_LOCATION reply.
        watchLocation = location;

        // Unlike onDeviceSelected, this path requests only the fence list; no DEVICE_LOCATION
        // request is sent.
        SimpleRequest request = new SimpleRequest(AppClientCommand.FENCE_LIST);
        request.addParam("deviceToken", mCurrentDevice.getToken());
        EventBus.getDefault().post(request);
        if (mCurrentDevice != null) {
            if(!mCurrentDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))){
                mViewBinding.llAddGeofence.setVisibility(View.GONE);
            }else{
                mViewBinding.llAddGeofence.setVisibility(View.VISIBLE);
            }
        }
        mDataAdapter.setDevice(mCurrentDevice);
        mDataAdapter.notifyDataSetChanged();
    }

    /**********************Web********************/
    private void showWebView() {
        WebSettings webSettings = mViewBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js弹出窗口能打开
        mViewBinding.webView.loadUrl("file:///android_asset/gmap_geofence.html");
        mViewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true marks the alert as handled, so no alert dialog is shown.
                return true;
            }
        });
        mViewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once the page has loaded, the current fence centre is sent at once if there is
                // one; later fences reach the page through showDataOnWebview.
                webviewLoaded = true;
                if (present_latLng != null) {
                    showDataOnWebview(present_latLng.latitude, present_latLng.longitude);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (uri.getScheme().equals("js")) {
                    if (uri.getAuthority().equals("webview")) {
                        System.out.println("js调用了Android的方法");
                        double lat = Double.parseDouble(uri.getQueryParameter("lat"));
                        double lng = Double.parseDouble(uri.getQueryParameter("lng"));
                        present_latLng = new LatLng(lat, lng);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    private void showDataOnWebview(double lat, double lng) {
        // Builds a call such as updateRadius(500,39.5,116.2). When both coordinates are exactly 0,
        // only the radius is sent, e.g. updateRadius(500).
        String js = "updateRadius(" + present_radius + "," + lat + "," + lng + ")";
        if (lat == 0.00 && lng == 0.00) {
            js = "updateRadius(" + present_radius + ")";
        }
        if (mViewBinding == null)
            return;
        // evaluateJavascript exists from API 19 on; older versions run the same script through a
        // javascript: URL. The returned value is ignored.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            mViewBinding.webView.evaluateJavascript("javascript:" + js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        } else {
            mViewBinding.webView.loadUrl("javascript:" + js);
        }
    }

    /**********************  生命周期  ********************/
    @Override
    public void onStart() {
        // The lifecycle methods forward start, resume, state saving and low memory to the native
        // map view, which needs them to manage its own resources.
        super.onStart();
        if (mViewBinding == null)
            return;
        mViewBinding.bingMap.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        switch (mapType) {
            case "bing":
                if (mViewBinding != null)
                    mViewBinding.bingMap.onResume();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        switch (mapType) {
            case "bing":

                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        switch (mapType) {
            case "bing":
                if (mViewBinding != null)
                    mViewBinding.bingMap.onSaveInstanceState(outState);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the fence list means a later onDeviceSelected for the same device fetches its
        // fences again instead of returning early.
        mGeofenceList.clear();
        switch (mapType) {
            case "bing":
                break;
        }
    }

    /**
     * Destroys the native map view when called; onDestroyView does not do this itself.
     */
    public void destroyMap() {
        LogUtils.d("destroyMap");
        switch (mapType) {
            case "bing":
                if (mViewBinding != null)
                    mViewBinding.bingMap.onDestroy();
                break;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mViewBinding != null)
            mViewBinding.bingMap.onLowMemory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceList(DeviceListEvent deviceListEvent) {
        List<Device> deviceList = deviceListEvent.getDevices();
        if (deviceList == null || deviceList.size() == 0) {
            mGeofenceList.clear();
            mViewBinding.lRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mDataAdapter != null)
                        mDataAdapter.notifyDataSetChanged();
                    if (null != mLRecyclerViewAdapter)
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    switch (mapType) {
                        case "bing":
                            if (mPinLayer != null)
                                mPinLayer.getElements().clear();
                            if (mMapElementLayer != null)
                                mMapElementLayer.getElements().clear();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * 显示手机位置
     */
    public void showCurrentLocation() {
        // Phone coordinates stored in preferences. A value of -1 counts as no stored position and
        // leaves the map unchanged.
        float lat = SPUtils.getInstance().getFloat("sp_current_latitude");   // 纬度
        float lng = SPUtils.getInstance().getFloat("sp_current_longitude");    // 经度
        if (lat == -1 || lng == -1) return;
        if (mViewBinding == null)
            return;
        // Centres the map on the phone at zoom 15 without drawing any fence.
        mViewBinding.bingMap.setScene(
                MapScene.createFromLocationAndZoomLevel(new Geopoint(lat, lng),
                        15.0),
                MapAnimationKind.NONE);
    }

}
