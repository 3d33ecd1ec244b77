/*
 * Shows the selected watch's location on one of two maps: a local web page in a WebView, or a Bing
 * map view. initialize loads the cached device list or requests it over EventBus. onResponse
 * handles the device-list and device-location replies: it stores the location on a device,
 * reverse-geocoding an address through Baidu when none came with it. The DeviceSelectedEvent
 * handler then draws the marker. Positions that arrive before the web page has loaded are kept in
 * watchLocation and mPhoneLocation, and onPageFinished replays them.
 */
package com.lornelio.qizhi.module.main.location.item;

import android.graphics.BitmapFactory;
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
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingFragment;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.Location;
import com.lornelio.qizhi.data.entity.UnHandleFollowMessage;
import com.lornelio.qizhi.data.event.DeviceListEvent;
import com.lornelio.qizhi.data.event.DeviceSelectedEvent;
import com.lornelio.qizhi.data.event.UnHandleFollowListEvent;
import com.lornelio.qizhi.databinding.FragmentCurrentLocationBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.codec.WatchServerCommand;
import com.lornelio.qizhi.net.protocol.request.ControlRequest;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.util.CoordinateUtil;
import com.microsoft.maps.Geopoint;
import com.microsoft.maps.MapAnimationKind;
import com.microsoft.maps.MapElementLayer;
import com.microsoft.maps.MapIcon;
import com.microsoft.maps.MapImage;
import com.microsoft.maps.MapRenderMode;
import com.microsoft.maps.MapScene;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CurrentLocationFragment extends BaseBindingFragment<FragmentCurrentLocationBinding> {
    /**
     * Created once in initialize and reused for every reverse-geocode lookup.
     */
    private GeoCoder mGeoCoder;
    private LocationClient mLocationClient;
    private Button selectedBtn;
    private MapElementLayer mPinLayer;
    /**
     * Last phone fix from MyLocationListener, kept so onPageFinished can draw it if it arrived
     * before the page loaded.
     */
    private MyLocationData mPhoneLocation;

    /**
     * Set once in initialize; true selects the WebView page and false selects the Bing map.
     */
    private boolean isShowGmap = false;

    /**
     * Last watch location shown, kept so onPageFinished can draw it when the page finishes after
     * the event.
     */
    private Location watchLocation;
    private final List<String> mGeofenceList = new ArrayList<>();//地理围栏列表
    private final List<Device> mDeviceList = new ArrayList<>();//设备列表

    /**
     * Copy of the saved "sp_device_index", refreshed by onDeviceSelected.
     */
    private int mSelectIdx = 0;//选中设备

    private Device mCurrentDevice;

    /**
     * Becomes true in onPageFinished; markers are pushed straight to the page only after that,
     * earlier ones are replayed then.
     */
    private boolean webviewLoaded = false;

    @Override
    protected void initialize() {

        // The map mode depends on whether the saved server address equals one fixed host; any
        // other or missing value keeps the Bing map.
        if ("watchapi.bestqizhi.com".equals(SPUtils.getInstance().getString("sp_server_addr")))
            isShowGmap = true;

        mGeoCoder = GeoCoder.newInstance();

        // Emptied first so running initialize again does not append the cached devices twice.
        mDeviceList.clear();

        String deviceListJson = SPUtils.getInstance().getString("sp_device_list");
        if (!TextUtils.isEmpty(deviceListJson)) {
            mDeviceList.addAll(JSON.parseArray(deviceListJson, Device.class));
        }

        // With no cached devices the list is requested, and the DEVICE_LIST reply calls
        // onDeviceSelected; otherwise the location is requested right away.
        if (mDeviceList.size() == 0) {
            SimpleRequest request = new SimpleRequest(AppClientCommand.DEVICE_LIST, null);
            EventBus.getDefault().post(request);
        } else {
            onDeviceSelected();
        }

        // Only one map view stays visible, and mPinLayer exists only on the Bing path, which is
        // why clearView checks it for null.
        if (isShowGmap)
            showWebView();
        else {
            mViewBinding.webView.setVisibility(View.GONE);
            mViewBinding.bingMap.setCredentialsKey("YOUR_BING_MAPS_KEY");
            mViewBinding.bingMap.setMapRenderMode(MapRenderMode.RASTER);
            mPinLayer = new MapElementLayer();
            mViewBinding.bingMap.getLayers().add(mPinLayer);
        }
    }

    /**
     * 开启百度定位
     */
    private void startLoc() {
        // 定位初始化
        mLocationClient = new LocationClient(getContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // The scan interval is 1000 ms, but MyLocationListener stops the client after the first
        // fix, so one reading is taken.
        option.setScanSpan(1000);
        option.setCoorType(CoordType.GCJ02.name());
        mLocationClient.setLocOption(option);

        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();
    }

    /**
     * Runs on a background thread, so this handler touches no views; it changes the lists and
     * device objects, posts events and shows toasts.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();

        switch (command) {
            case DEVICE_LIST:
                if (result.isSuccess()) {
                    String deviceListJson = response.map.get("deviceList");
                    // An empty device list ends handling here, leaving the old list and requesting
                    // no location.
                    if (TextUtils.isEmpty(deviceListJson)) return;

                    String unHandleFollowJson = response.map.get("unHandleFollowList");
                    List<UnHandleFollowMessage> unHandleFollowMessages = JSON.parseArray(unHandleFollowJson, UnHandleFollowMessage.class);
                    EventBus.getDefault().post(new UnHandleFollowListEvent(unHandleFollowMessages));
                    LogUtils.i("unHandleFollowJson ："+unHandleFollowJson);

                    // The received list replaces the old one entirely rather than merging.
                    mDeviceList.clear();
                    mDeviceList.addAll(JSON.parseArray(deviceListJson, Device.class));
                } else {
                    // On failure the list and current device are cleared, so the size check below
                    // requests no location.
                    ToastUtils.showShort(mContext.getString(R.string.query_no_device));
                    mDeviceList.clear();
                    mCurrentDevice = null;
                }

                // A non-empty list leads on to a location request for the saved device index.
                if (mDeviceList.size() > 0) onDeviceSelected();

                break;
            case DEVICE_LOCATION:
                // On a failed query a location-trigger control command is sent to the watch and an
                // error is shown; this reply stores nothing.
                if (!result.isSuccess()) {
                    ControlRequest locationRequest=new ControlRequest(mCurrentDevice.getImei(), WatchServerCommand.LOCATION_TRRIGE.getIndex());
                    EventBus.getDefault().post(locationRequest);
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }

                int battery=0;
                String loc = response.map.get("map_loc");
                String batteryJson= response.map.get("battery");
                String walk= response.map.get("walk");

                // The battery JSON carries a token; one that differs from the current device's
                // means the reply belongs to another device and is dropped. Without battery JSON
                // the battery stays 0.
                if (!TextUtils.isEmpty(batteryJson)) {
                    JSONObject batteryObj = JSON.parseObject(batteryJson);
                    String token = batteryObj.getString("token");
                    if(token!=null && !token.equalsIgnoreCase(mCurrentDevice.getToken())) return;
                    battery = batteryObj.getInteger("value");
                }

                // Without a location string nothing is stored, not even the battery value.
                if (TextUtils.isEmpty(loc)) return;

                try{
                    // The location is picked from the map_loc string; a null result or a token
                    // that doesn't match the current device ends handling.
                    final Location location = CoordinateUtil.getBestLocation(loc);
                    if (location==null || !location.getToken().equalsIgnoreCase(mCurrentDevice.getToken())) return;

                    final Device device = mDeviceList.get(SPUtils.getInstance().getInt("sp_device_index", 0));
                    device.setBattery(battery);

                    // When an address came with the location, it is stored now; otherwise a Baidu
                    // reverse lookup within 50 m runs asynchronously and its callback stores it.
                    final boolean isDrawViaAddress = !TextUtils.isEmpty(location.getDesc());
                    if (isDrawViaAddress) {
                        location.setDesc(location.getDesc());
                        device.setLocation(location);
                    }
                    else{
                        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
                            @Override
                            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                            }

                            @Override
                            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                                String desc = reverseGeoCodeResult.getAddress();
                                location.setDesc(desc);
                                device.setLocation(location);
                            }
                        };

                        // The listener is set before the request so that this lookup's result is
                        // written to this location and device.
                        mGeoCoder.setOnGetGeoCodeResultListener(listener);
                        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location.getBdPosition()).radius(50));
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                    ToastUtils.showShort(getString(R.string.get_loc_ex));
                }

                break;
        }
    }

    /**
     * Reads the saved index, clears the pins and, if the index is in range, requests that device's
     * location by token. For example, index 2 with two devices sends no request.
     */
    public void onDeviceSelected() {
        mSelectIdx = SPUtils.getInstance().getInt("sp_device_index", 0);

        clearView();

        if (mDeviceList.size() > mSelectIdx) {
            mCurrentDevice = mDeviceList.get(mSelectIdx);
            Map<String, String> params = new HashMap<>();
            params.put("deviceToken", mCurrentDevice.getToken());
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LOCATION, params));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceLocation(DeviceSelectedEvent mCurrentDeviceLocationEvent) {
        clearView();
        mCurrentDevice = mCurrentDeviceLocationEvent.getDevice();
        if (mCurrentDevice==null)return;
        if (mCurrentDevice.getLocation()==null)return;
        Location location = mCurrentDevice.getLocation();
        Date date = new Date(location.getTime());
        new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);

        watchLocation = location;

        // In web mode the marker is drawn only once the page has loaded; otherwise onPageFinished
        // draws it from watchLocation.
        if (isShowGmap) {
            if (webviewLoaded)
                showDataOnWebview(location.getLatitude(), watchLocation.getLongitude(), getString(R.string.loc_watch), true);
        } else {
            // On the Bing map one pin is placed and the scene is centred on it at zoom 17 with no
            // animation.
            Geopoint watchPoint = new Geopoint(location.getLatitude(), location.getLongitude());
            //在地图上添加Marker，并显示
            MapIcon mapIcon = new MapIcon();
            mapIcon.setLocation(watchPoint);
            mapIcon.setImage(new MapImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_current_location_3)));
            mPinLayer.getElements().add(mapIcon);
            mViewBinding.bingMap.setScene(MapScene.createFromLocationAndZoomLevel(watchPoint, 17), MapAnimationKind.NONE);
        }
    }

    /**
     * In web mode mPinLayer is null, so this does nothing there.
     */
    private void clearView() {
        if (mPinLayer != null) mPinLayer.getElements().clear();
    }

    private void showWebView() {
        WebSettings webSettings = mViewBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The page is loaded from the app's own assets.
        String url = "file:///android_asset/gmap_loc.html";

        mViewBinding.webView.loadUrl(url);
        mViewBinding.webView.setWebChromeClient(new WebChromeClient() {

            // Returning true marks the alert as handled, so WebView shows no dialog of its own.
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                     final JsResult result) {
                return true;
            }
        });

        mViewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Set before the replay so that any later fix goes straight to the page.
                webviewLoaded = true;
                // Guards against a view that has already been destroyed when the page finishes.
                if (mViewBinding != null) {
                    MyLocationData myData = mPhoneLocation;
                    if (myData != null)
                        showDataOnWebview(myData.latitude, myData.longitude, getString(R.string.loc_phone), true);
                }

                if (watchLocation != null) {
                    showDataOnWebview(watchLocation.getLatitude(), watchLocation.getLongitude(), getString(R.string.loc_watch), true);
                }
            }
        });
        mViewBinding.webView.setVisibility(View.VISIBLE);
        mViewBinding.bingMap.setVisibility(View.GONE);
    }

    private void showDataOnWebview(double lat, double lng, String desc, boolean isWatch) {
        // Builds a script call; for example lat 22.5, lng 114.1 and desc "Watch" give
        // addMarker(22.5,114.1,'Watch',true).
        String lastCall = "addMarker(" + lat + "," + lng + ",'" + desc + "'," + isWatch + ")";

        // From KitKat on, evaluateJavascript runs the call; older versions load it as a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mViewBinding.webView.evaluateJavascript("javascript:"+lastCall, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        } else
            mViewBinding.webView.loadUrl("javascript:" + lastCall);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The Bing map view needs the host's lifecycle calls forwarded to it.
        mViewBinding.bingMap.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        mViewBinding.bingMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view save its own state along with the fragment's.
        mViewBinding.bingMap.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The client exists only if startLoc created it.
        if (mLocationClient != null)
            mLocationClient.stop();

        super.onDestroyView();
    }

    /**
     * Separate from onDestroyView, so the map is released only when a caller invokes this while
     * the binding is still set.
     */
    public void destroyMap() {
        if (mViewBinding != null)
            mViewBinding.bingMap.onDestroy();
    }

    /**
     * Turns a Baidu fix into MyLocationData, keeps it for the web page and stops after the first
     * fix.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null || mViewBinding == null) return;

            MyLocationData data = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius()).direction(bdLocation.getDirection())
                    .latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude())
                    .build();
            mPhoneLocation = data;

            // Stopping here turns the 1000 ms scan into a single reading.
            mLocationClient.stop();

            // If the page hasn't loaded yet, onPageFinished draws this fix from mPhoneLocation
            // instead.
            if (webviewLoaded) {
                showDataOnWebview(bdLocation.getLatitude(), bdLocation.getLongitude(), getString(R.string.loc_phone), true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceList(DeviceListEvent deviceListEvent){
        List<Device> devices = deviceListEvent.getDevices();
        if (devices == null || devices.size() == 0) {
            clearView();
        }
    }
}
