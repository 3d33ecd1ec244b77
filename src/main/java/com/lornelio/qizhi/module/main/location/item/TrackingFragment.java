/*
 * Shows one device's track for a chosen day as a short list of recent fixes and a route drawn
 * either on a Bing map view or in a WebView page, picked by mapType. Requests go out as
 * SimpleRequest events on EventBus, and onResponse receives the matching SimpleResponse on a
 * background thread. It then hands parsed data to setupRecordNew, clearView or
 * showCurrentLocation, which post most view work onto the main thread. mCurrentDevice and
 * mSelectDate are the shared state every track request reads. Map view lifecycle calls are
 * forwarded from the fragment callbacks, but destroyMap must be called from outside.
 */
package com.lornelio.qizhi.module.main.location.item;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingFragment;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.LatLng;
import com.lornelio.qizhi.data.entity.Location;
import com.lornelio.qizhi.data.entity.UnHandleFollowMessage;
import com.lornelio.qizhi.data.event.DeviceListEvent;
import com.lornelio.qizhi.data.event.DeviceSelectedEvent;
import com.lornelio.qizhi.data.event.UnHandleFollowListEvent;
import com.lornelio.qizhi.databinding.FragmentTrackingBinding;
import com.lornelio.qizhi.module.adapter.TrackingAdapter;
import com.lornelio.qizhi.module.main.location.detail.TrackingActivity;
import com.lornelio.qizhi.module.main.location.detail.TrackingDetailActivity;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.util.CommonUtils;
import com.lornelio.qizhi.util.CoordinateUtil;
import com.lornelio.qizhi.util.GpsCorrect;
import com.lornelio.qizhi.util.MapUtil;
import com.lornelio.qizhi.util.TimeUtil;
import com.lornelio.qizhi.util.Utils;
import com.microsoft.maps.Geopath;
import com.microsoft.maps.Geopoint;
import com.microsoft.maps.Geoposition;
import com.microsoft.maps.MapAnimationKind;
import com.microsoft.maps.MapElementLayer;
import com.microsoft.maps.MapIcon;
import com.microsoft.maps.MapImage;
import com.microsoft.maps.MapPolygon;
import com.microsoft.maps.MapPolyline;
import com.microsoft.maps.MapRenderMode;
import com.microsoft.maps.MapScene;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrackingFragment extends BaseBindingFragment<FragmentTrackingBinding> {
    /**
     * Rows behind the adapter, changed only inside posted runnables. Item clicks index it by
     * adapter position. DEVICE_LOCATION handling checks its size to tell whether a track for the
     * day is already on screen.
     */
    private final List<Location> mTrackingList = new ArrayList<>();
    private TrackingAdapter mTrackingAdapter;
    /**
     * The day whose track is requested. The previous and next buttons mutate it in place, and a
     * device switch replaces it with a new Date for now.
     */
    private Date mSelectDate;
    private List<LatLng> smoothList = new ArrayList<>();
    /**
     * Cleared before each track request and each draw; the "google" branch of setupRecordNew
     * builds its JavaScript point list from it.
     */
    private List<LatLng> mGraspLatLngList = new ArrayList<>();
    private Device mCurrentDevice;
    /**
     * Filled from the JSON cached under "sp_device_list" at start, then replaced by successful
     * DEVICE_LIST responses.
     */
    private final List<Device> mDeviceList = new ArrayList<>();
    /**
     * Read from "sp_device_index" on each selection. If it is not below the list size, no device
     * is chosen and no request is sent.
     */
    private int mSelectIdx = 0;
    /**
     * Starting centre of the Bing map, used at zoom 7.5 until a track or saved position moves the
     * scene.
     */
    private static final Geopoint LAKE_WASHINGTON = new Geopoint(39.542, 116.253);
    /**
     * Each switch on this value handles only "google" and "bing". Any other value leaves both map
     * views untouched.
     */
    private String mapType = "bing";
    /**
     * Set once the WebView page finishes loading. Until then, points are only buffered in
     * jsPointList.
     */
    private boolean webviewLoaded = false;
    /**
     * Route points waiting for, or already sent to, the page. onPageFinished draws them if a track
     * arrived before the page was ready.
     */
    private JSONArray jsPointList = new JSONArray();
    /**
     * Holds the route line and the start and end icons. It is created only in "bing" mode, so
     * other code checks it for null.
     */
    private MapElementLayer mPinLayer;


    @Override
    protected void initialize() {
        mSelectDate = new Date();
        mViewBinding.tvDate.setText(TimeUtil.formatYMD(mSelectDate));
        mTrackingAdapter = new TrackingAdapter(getActivity());
        mTrackingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores a rapid second tap so the detail screen is not opened twice for one
                // click.
                if (!CommonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(view.getContext(), TrackingDetailActivity.class);
                    // The position maps straight into mTrackingList because the same list object
                    // is what the adapter was given.
                    intent.putExtra("location", (Serializable) mTrackingList.get(position));
                    view.getContext().startActivity(intent);
                }
            }
        });
        mViewBinding.recyclerView.setAdapter(mTrackingAdapter);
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
                // Maps the saved language preference to a map label language. "from_system" and
                // any unknown value fall to the device locale.
                String type = SPUtils.getInstance().getString("sp_language_type", "from_system");
                switch (type) {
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
                mViewBinding.bingMap.setScene(MapScene.createFromLocationAndZoomLevel(LAKE_WASHINGTON, 7.5), MapAnimationKind.NONE);
                // The layer is added to the map once here. Later draws clear and refill its
                // elements instead of adding more layers.
                mPinLayer = new MapElementLayer();
                mViewBinding.bingMap.getLayers().add(mPinLayer);
                break;
        }


        mDeviceList.clear();
        // An empty or missing cache skips parsing, leaving mDeviceList empty.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("sp_device_list"))) {
            mDeviceList.addAll(JSON.parseArray(SPUtils.getInstance().getString("sp_device_list"), Device.class));
        }
        // With no cached devices, the device list is asked from the server while the map centres
        // on the last saved position. The DEVICE_LIST reply then calls onDeviceSelected.
        if (mDeviceList.size() == 0) {
            //请求全部设备
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
            showCurrentLocation();
        } else {
            onDeviceSelected();
        }
        setOnClick();
    }

    /**
     * Runs on a background thread, so view changes below go through post. Commands other than the
     * three handled are ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();

        switch (command) {
            case DEVICE_LIST:  // 获取设备
                if (result.isSuccess()) {
                    String json = response.map.get("deviceList");
                    // An empty device list returns early, keeping the previous devices and current
                    // device and skipping the follow-message event.
                    if (TextUtils.isEmpty(json)) { //未绑定任何设备
                        return;
                    }
                    String unHandleJson = response.map.get("unHandleFollowList");
                    // Unhandled follow messages are parsed and posted for other subscribers before
                    // the device list is replaced.
                    List<UnHandleFollowMessage> unHandleFollowMessages = JSON.parseArray(unHandleJson, UnHandleFollowMessage.class);

                    //推送未处理的跟随信息
                    UnHandleFollowListEvent unHandleFollowListEvent = new UnHandleFollowListEvent(unHandleFollowMessages);
                    EventBus.getDefault().post(unHandleFollowListEvent);
                    LogUtils.i("unHandleFollowJson ：" + unHandleJson);

                    mDeviceList.clear();
                    mDeviceList.addAll(JSON.parseArray(json, Device.class));
                } else {
                    ToastUtils.showShort(getString(R.string.query_no_device));
                    mDeviceList.clear();
                    mCurrentDevice = null;
                }
                // After a successful reload, the device at the saved index is selected and its
                // track requested.
                if (mDeviceList.size() > 0) {
                    onDeviceSelected();
                }
                break;
            case WATCH_LOCATION:    // 获取数据
                if (result.isSuccess()) {
                    String json = response.map.get("map_track");
                    if (!TextUtils.isEmpty(json)) {
                        // A parse failure is only logged; whatever track was shown before stays on
                        // screen.
                        try {
                            List<Location> locationList = JSON.parseArray(json, Location.class);
                            // A track that parses to nothing is handled like no data: the list and
                            // pins are cleared and the map falls back to the saved position.
                            if (locationList == null || locationList.size() <= 0) {
                                clearView();
                                //显示最后一次定位或当前手机位置
                                showCurrentLocation();
                                break;
                            }
                            // Wifi mode is set for the whole list by a raw substring test. For
                            // example, one point written as "type":"wifi" with no spaces makes
                            // isWifi true for every point, while "type": "wifi" with a space does
                            // not match.
                            setupRecordNew(locationList, json.contains("\"type\":\"wifi\""));

                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.i(" e.printStackTrace() " + e.toString());
                        }
                    } else {
                        clearView();
                        //显示最后一次定位或当前手机位置
                        showCurrentLocation();
                    }
                } else {
                    // When the day's track cannot be fetched, the device's current fix is
                    // requested instead, so the map can at least centre on it.
                    clearView();
                    if (mCurrentDevice != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("deviceToken", mCurrentDevice.getToken());
                        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LOCATION, map));
                    }
                }
                break;
            case DEVICE_LOCATION:   // 获取定位address
                if (result.isSuccess()) {
                    //获取到设备的定位数据，但是历史数据没有返回，说明该设备当天没有轨迹数据
                    if (mTrackingList.size() > 0) {
                        return;
                    }
                    String json = response.map.get("map_loc");
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            Location loc = CoordinateUtil.getBestLocation(json);
                            if (loc == null) {
                                //显示最后一次定位或当前手机位置
                                showCurrentLocation();
                                break;
                            }
                            // Drops a fix that belongs to another device, such as a reply that
                            // arrives after the user switched devices.
                            if (!loc.getToken().equalsIgnoreCase(mCurrentDevice.getToken())) {
                                return;
                            }
                            // Posted to the main thread. In "google" mode nothing happens; in
                            // "bing" mode the map centres on the fix's raw coordinates at zoom 16.
                            mViewBinding.bingMap.post(new Runnable() {
                                @Override
                                public void run() {
                                    switch (mapType) {
                                        case "google":
                                            break;
                                        case "bing":
                                            if (mViewBinding == null) {
                                                return;
                                            }
                                            mViewBinding.bingMap.setScene(MapScene.createFromLocationAndZoomLevel(
                                                    new Geopoint(new Geoposition(loc.getLatitude(), loc.getLongitude())), 16), MapAnimationKind.NONE);
                                            break;
                                    }
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //显示最后一次定位或当前手机位置
                        showCurrentLocation();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择设备
     */
    public void onDeviceSelected() {
        // The index is re-read from preferences on each call, so a selection saved elsewhere takes
        // effect here.
        mSelectIdx = SPUtils.getInstance().getInt("sp_device_index", 0);
        if (mDeviceList.size() > mSelectIdx) {
            mCurrentDevice = mDeviceList.get(mSelectIdx);
            requestTrackData(mSelectDate);
        }
    }

    /**
     * 没有获取到数据时，清空已显示的数据
     */
    private void clearView() {
        // Posted because callers include the background response handler. It empties both the list
        // and the Bing pins; the WebView route is not touched.
        mViewBinding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                mTrackingList.clear();
                if (mTrackingAdapter != null) {
                    mTrackingAdapter.setList(mTrackingList);
                    mTrackingAdapter.notifyDataSetChanged();
                }

                switch (mapType) {
                    case "google":
                        break;
                    case "bing":
                        if (mPinLayer != null) {
                            mPinLayer.getElements().clear();
                        }
                        break;
                }
            }
        });
    }

    private void setOnClick() {
        mViewBinding.llTrackingPre.setOnClickListener(v -> {
            // 24 * 3600 * 1000 is 86,400,000 ms, one day, which still fits in an int. Each tap
            // shifts the same Date object and re-requests.
            mSelectDate.setTime(mSelectDate.getTime() - 24 * 3600 * 1000);
            mViewBinding.tvDate.setText(TimeUtil.formatYMD(mSelectDate));
            requestTrackData(mSelectDate);
        });
        mViewBinding.llTrackingNext.setOnClickListener(v -> {
            mSelectDate.setTime(mSelectDate.getTime() + 24 * 3600 * 1000);
            mViewBinding.tvDate.setText(TimeUtil.formatYMD(mSelectDate));
            requestTrackData(mSelectDate);
        });
        mViewBinding.llMoreTracking.setOnClickListener(v -> {
            // Needs a current device, since its token is what the track screen is opened with.
            if (CommonUtils.isFastDoubleClick() || mCurrentDevice == null) return;
            Intent intent = new Intent(getActivity(), TrackingActivity.class);
            intent.putExtra("deviceToken", mCurrentDevice.getToken());
            intent.putExtra("date", mSelectDate);
            startActivity(intent);
        });
    }


    /**
     * Enables scripts and loads the bundled page. Returning true from onJsAlert marks page alerts
     * as handled, so no dialog is shown.
     */
    private void showWebView() {
        WebSettings settings = mViewBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        mViewBinding.webView.loadUrl("file:///android_asset/gmap_track.html");
        mViewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return true;
            }
        });
        mViewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Flushes points that arrived before the page was ready; later tracks are drawn
                // directly by setupRecordNew.
                webviewLoaded = true;
                if (jsPointList.size() > 0) {
                    showDataOnWebview();
                }
            }
        });
    }


    private void showDataOnWebview() {
        // The point array is serialised to JSON and passed as a single-quoted string argument to
        // the page's drawRoute function.
        String jScript = "drawRoute('" + jsPointList.toJSONString() + "')";
        if (mViewBinding == null) {
            return;
        }
        // evaluateJavascript needs API 19. Older versions run the same script through a
        // javascript: URL, and the returned value is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mViewBinding.webView.evaluateJavascript("javascript:" + jScript, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String receivedValue) {
                    //receivedValue为js返回结果
                }
            });
        } else {
            mViewBinding.webView.loadUrl("javascript:" + jScript);
        }
    }


    /**
     * Without a current device nothing is sent. The reply arrives as a WATCH_LOCATION response in
     * onResponse.
     */
    private void requestTrackData(Date date) {
        if (mCurrentDevice == null) {
            return;
        }
        if (mGraspLatLngList != null) {
            mGraspLatLngList.clear();
        }
        Map<String, String> map = new HashMap<>();
        map.put("deviceToken", mCurrentDevice.getToken());
        map.put("date", TimeUtil.formatYMD(date));
        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.WATCH_LOCATION, map));
    }

    /**
     * 切换设备
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDeviceLocation(DeviceSelectedEvent event) {
        if (event.getDevice() == null) {
            return;
        }
        // A repeat selection of the same IMEI is ignored so the current day's view is not
        // reloaded.
        if (mCurrentDevice != null && mCurrentDevice.getImei().equals(event.getDevice().getImei())) {
            return;
        }
        mCurrentDevice = event.getDevice();
        mSelectDate = new Date();
        // The date label is set through post because this subscriber runs on a background thread.
        mViewBinding.tvDate.post(new Runnable() {
            @Override
            public void run() {
                if (mViewBinding == null) {
                    return;
                }
                mViewBinding.tvDate.setText(TimeUtil.formatYMD(mSelectDate));
            }
        });

        requestTrackData(mSelectDate);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mViewBinding == null) {
            return;
        }
        // The Bing map view needs the fragment's lifecycle calls forwarded to it; onResume and
        // onSaveInstanceState do the same below.
        mViewBinding.bingMap.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        switch (mapType) {
            case "google":

                break;
            case "bing":
                if (mViewBinding == null) {
                    return;
                }
                mViewBinding.bingMap.onResume();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        switch (mapType) {
            case "google":

                break;
            case "bing":

                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        switch (mapType) {
            case "google":

                break;
            case "bing":
                if (mViewBinding == null) {
                    return;
                }
                // Lets the map view store its own state in the fragment's bundle.
                mViewBinding.bingMap.onSaveInstanceState(outState);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        switch (mapType) {
            case "google":

                break;
            case "bing":

                break;
        }

        // The map is not destroyed with the view here. That is left to destroyMap.
        mTrackingList.clear();
    }

    /**
     * Public so the owner can release the Bing map view. It does nothing without a binding or
     * outside "bing" mode.
     */
    public void destroyMap() {
        LogUtils.d("destroyMap");
        switch (mapType) {
            case "google":

                break;
            case "bing":
                if (mViewBinding == null) {
                    return;
                }
                mViewBinding.bingMap.onDestroy();
                break;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mViewBinding == null) {
            return;
        }
        mViewBinding.bingMap.onLowMemory();
    }

    /**
     * Rebuilds the list rows and the route for one day. It is called from the background response
     * handler, so view changes are posted.
     */
    private void setupRecordNew(List<Location> locList, boolean isWifi) {
        mGraspLatLngList.clear();
        if (smoothList != null) smoothList.clear();
        if (locList == null || locList.size() == 0) {
            //没有轨迹数据时，清空已显示的数据
            clearView();
            return;
        }
        //补充定位数据的地址信息
        GpsCorrect.addAdressInfo(locList);

        //最近更新的5条数据
        final List<Location> records = new ArrayList<>();
        // Picks up to five of the newest entries, newest first. With 8 fixes, start is 2 and i
        // runs 7 to 3, giving five rows. With 6 fixes, start is 0 and i runs 5 to 1. With 3 fixes,
        // start is -1 and all three are taken in reverse.
        int start = locList.size() > 5 ? (locList.size() - 6) : -1;
        for (int i = locList.size() - 1; i > start; i--) {
            Location location = locList.get(i);
            records.add(location);
        }
        // records is built here but swapped into mTrackingList only on the main thread, so the
        // adapter never sees a half-filled list.
        mViewBinding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                mTrackingList.clear();
                mTrackingList.addAll(records);
                if (mTrackingAdapter != null) {
                    mTrackingAdapter.setList(mTrackingList);
                    mTrackingAdapter.notifyDataSetChanged();
                }
            }
        });
        //对定位数据进行位置的转换
        GpsCorrect.transform(locList, isWifi);
        // The transform above runs before either map is drawn. The Bing drawing reads
        // getBdPosition from the same Location objects.
        switch (mapType) {
            case "google":
                // The point list is rebuilt each time. If the page is still loading, it is held
                // for onPageFinished.
                jsPointList.clear();
                for (LatLng position : mGraspLatLngList) {
                    JSONObject jsObj = new JSONObject();
                    jsObj.put("lat", position.latitude);
                    jsObj.put("lng", position.longitude);
                    jsPointList.add(jsObj);
                }
                if (webviewLoaded) {
                    showDataOnWebview();
                }
                break;
            case "bing":
                mViewBinding.bingMap.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mViewBinding == null) {
                            return;
                        }
                        // The previous route and icons are removed first so only one day's track
                        // is shown.
                        mPinLayer.getElements().clear();
                        List<Geoposition> geoPosList = new ArrayList<>();
                        for (Location loc : locList) {
                            geoPosList.add(new Geoposition(loc.getBdPosition().latitude, loc.getBdPosition().longitude));
                        }

                        Geopath geoPath = new Geopath(geoPosList);
                        MapPolyline mapPolyLine = new MapPolyline();
                        mapPolyLine.setPath(geoPath);
                        // Alpha 178 of 255 gives a blue line about 70% opaque.
                        mapPolyLine.setStrokeColor(Color.argb(178, 0, 78, 255));
                        mapPolyLine.setStrokeWidth(3);
                        mPinLayer.getElements().add(mapPolyLine);

                        MapPolygon polygon = new MapPolygon();
                        // The first fix gets the start icon and the last gets the end icon. With
                        // one fix, both icons sit on the same point.
                        Location location = locList.get(0);
                        Location endlocation = locList.get(locList.size() - 1);
                        MapIcon startBmp = new MapIcon();
                        startBmp.setLocation(new Geopoint(location.getBdPosition().latitude, location.getBdPosition().longitude));
                        startBmp.setImage(new MapImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_bing_start)));
                        mPinLayer.getElements().add(startBmp);

                        MapIcon endBmp = new MapIcon();
                        endBmp.setLocation(new Geopoint(endlocation.getBdPosition().latitude, endlocation.getBdPosition().longitude));
                        endBmp.setImage(new MapImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_bing_end)));
                        mPinLayer.getElements().add(endBmp);

                        // The straight distance from the first to the last fix picks the zoom
                        // through Utils. The scene centres on the start fix's raw latitude and
                        // longitude, not its getBdPosition value.
                        double distance = MapUtil.GetShortDistance(location.getLongitude(), location.getLatitude(), endlocation.getLongitude(), endlocation.getLatitude());
                        mViewBinding.bingMap.setScene(MapScene.createFromLocationAndZoomLevel(new Geopoint(new Geoposition(location.getLatitude(), location.getLongitude())), Utils.getBingZoomValue((int) distance)), MapAnimationKind.NONE);
                    }
                });
                break;
        }


    }

    /**
     * 设备列表有变化时，监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceList(DeviceListEvent deviceListEvent) {
        // Runs on the main thread. Only an empty or null list clears the display; other device
        // lists are left to other handlers.
        List<Device> devices = deviceListEvent.getDevices();
        if (devices == null || devices.size() == 0) {
            clearView();
        }
    }

    /**
     * 显示最后一次定位或当前手机位置
     */
    public void showCurrentLocation() {
        // Reads the last saved phone position. A value of -1 is treated as unset, and then the map
        // is not moved.
        float currentLat = SPUtils.getInstance().getFloat("sp_current_latitude");
        float currentLon = SPUtils.getInstance().getFloat("sp_current_longitude");
        if (currentLat != -1 && currentLon != -1 && mViewBinding != null) {
            // Posted because this can be called from the background handler. The Bing map is
            // recentred at zoom 15.
            mViewBinding.bingMap.post(new Runnable() {
                @Override
                public void run() {
                    if (mViewBinding == null) {
                        return;
                    }
                    mViewBinding.bingMap.setScene(MapScene.createFromLocationAndZoomLevel(new Geopoint(currentLat, currentLon), 15), MapAnimationKind.NONE);
                }
            });
        }
    }
}
