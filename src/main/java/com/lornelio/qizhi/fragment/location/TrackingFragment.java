/*
 * Shows one device's location track for a single day, either on a Baidu map view or in a WebView
 * page, with a list of up to five points under it. initialize loads the device list from shared
 * preferences, or asks for it over EventBus, then picks the saved device and calls
 * requestTrackData. requestTrackData posts a WATCH_LOCATION request, and onResponse hands the
 * reply to setupRecordNew. That method corrects the coordinates, groups the points with DBScan,
 * paints heat maps and then draws a polyline with start and end markers, or passes the points to
 * the page's drawRoute script. mTrackingList, mGraspLatLngList and jsPointList are shared between
 * the background response handler and the UI, so adapter updates are posted to the view.
 */
package com.lornelio.qizhi.fragment.location;

import android.content.Intent;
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
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.HeatMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.base.BaseBindingFragment;
import com.lornelio.qizhi.activity.location.TrackingActivity;
import com.lornelio.qizhi.activity.location.TrackingDetailActivity;
import com.lornelio.qizhi.adapter.TrackingAdapter;
import com.lornelio.qizhi.ai.DBScan;
import com.lornelio.qizhi.ai.UserLocPoint;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.DeviceListEvent;
import com.lornelio.qizhi.data.entity.DeviceSelectedEvent;
import com.lornelio.qizhi.data.entity.Location;
import com.lornelio.qizhi.data.entity.UnHandleFollowListEvent;
import com.lornelio.qizhi.data.entity.UnHandleFollowMessage;
import com.lornelio.qizhi.databinding.FragmentTrackingBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.util.CoordinateUtil;
import com.lornelio.qizhi.util.GpsCorrect;
import com.lornelio.qizhi.util.HttpCallback;
import com.lornelio.qizhi.util.OkHttpHelper;
import com.lornelio.qizhi.util.TimeUtil;
import com.lornelio.qizhi.util.Utils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrackingFragment extends BaseBindingFragment<FragmentTrackingBinding> {
    String deviceToken;
    private BaiduMap aMap;
    private LocationClient mLocationClient;

    private GeoCoder mGeoCoder;
    private TrackingAdapter mTrackingAdapter;
    private HeatMap mHeatmapTileProvider;
    private Marker mGraspEndMarker;
    private Marker mGraspStartMarker;
    Marker smoothMarker;
    private Location watchLocation;
    private Device mCurrentDevice;
    private Button selectedBtn;

    SimpleDateFormat showFormat = new SimpleDateFormat("MM-dd");
    SimpleDateFormat reqFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Date mSelectDate;
    private RoutePlanSearch routeSearch;
    /**
     * Holds at most five Location objects, newest index first, and backs both the adapter and the
     * item click lookup, so list positions match indices here.
     */
    private final List<Location> mTrackingList = new ArrayList();
    List<LatLng> smoothList = new ArrayList<>();
    /**
     * Filled by addMarker with the map position of every point of the shown day, after cluster
     * snapping; it feeds both the polyline and jsPointList.
     */
    private List<LatLng> mGraspLatLngList= new ArrayList<>();
    private final List<Device> mDeviceList = new ArrayList<>();
    /**
     * Overwritten from the "sp_device_index" preference in onDeviceSelected each time it runs.
     */
    private int mSelectIdx = 0;


    @Override
    protected void initialize() {
        // A particular stored server value switches to the WebView page; isShowGmap must be set
        // before the map choice further down.
        if ("watchapi.example".equals(SPUtils.getInstance().getString("sp_server_addr"))){
            isShowGmap=true;
        }
        //创建地址解析器实例
        mGeoCoder = GeoCoder.newInstance();
        routeSearch = RoutePlanSearch.newInstance();
        // This Date is changed in place by the day buttons, so every user of mSelectDate sees the
        // shift.
        mSelectDate = new Date();
        mViewBinding.tvDate.setText(TimeUtil.formatYMD(mSelectDate));

        mTrackingAdapter = new TrackingAdapter(getActivity(), mGeoCoder);
        mTrackingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent i = new Intent(view.getContext(), TrackingDetailActivity.class);
                // The position indexes mTrackingList, which holds the same objects that were
                // handed to the adapter.
                i.putExtra("location", (Serializable) mTrackingList.get(position));
                view.getContext().startActivity(i);
            }
        });
        mViewBinding.recyclerView.setAdapter(mTrackingAdapter);
        // Only one of the two views is set up; on the WebView path aMap stays null, which is why
        // later code checks aMap for null.
        if (isShowGmap) {
            showWebView();
        } else {
            showBaiduMap();

        }
        mDeviceList.clear();
        // Cached device JSON is used when present; otherwise the DEVICE_LIST reply in onResponse
        // fills the list and calls onDeviceSelected.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("sp_device_list"))) {
            mDeviceList.addAll(JSON.parseArray(SPUtils.getInstance().getString("sp_device_list"), Device.class));
        }
        if (mDeviceList.size() == 0) {
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));

        } else {
            onDeviceSelected();
        }
        setOnClick();

    }


    /**
     * Runs on a background thread, so view work is either posted or limited to map calls.
     * WATCH_LOCATION draws the day's track, DEVICE_LIST replaces the devices, and DEVICE_LOCATION
     * only re-centers the map when no track is shown.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();

        switch (command) {
            case DEVICE_LIST:
                if (result.isSuccess()) {
                    String deviceListStr = response.map.get("deviceList");
                    // An empty deviceList string returns early, so the current list and device
                    // stay as they were.
                    if (TextUtils.isEmpty(deviceListStr)) {return;}
                    String unStr = response.map.get("unHandleFollowList");
                    // The unhandled follow messages are forwarded as their own event before the
                    // device list is replaced.
                    List<UnHandleFollowMessage> unHandleFollowMessages = JSON.parseArray(unStr, UnHandleFollowMessage.class);
                    EventBus.getDefault().post(new UnHandleFollowListEvent(unHandleFollowMessages));
                    LogUtils.i("unHandleFollowJson ："+ unStr);
                    mDeviceList.clear();
                    mDeviceList.addAll(JSON.parseArray(deviceListStr, Device.class));
                } else {
                    ToastUtils.showShort(getString(R.string.query_no_device));
                    mDeviceList.clear();
                    mCurrentDevice = null;
                }
                // This runs for both branches; after a failure the list is empty, so no device is
                // selected again.
                if (mDeviceList.size() > 0) {
                    onDeviceSelected();
                }

                break;
            case WATCH_LOCATION:
                if (result.isSuccess()) {
                    String str = response.map.get("map_track");
                    if (TextUtils.isEmpty(str)) {
                        clearView();
                        return;
                    }
                    try {
                        final List<Location> locationList = JSON.parseArray(str, Location.class);
                        if (locationList != null && locationList.size() > 0) {
                            // Wifi is detected by a plain text search of the raw JSON, and the
                            // flag is passed on to GpsCorrect.transform.
                            boolean containWifi = str.contains("\"type\":\"wifi\"");
                            setupRecordNew(locationList, containWifi);
                        } else {
                            clearView();
                        }
                    } catch (Exception e) {
                        // Parse or drawing errors are only logged, and no clearView happens on
                        // this path.
                        e.printStackTrace();
                        LogUtils.i(" e.printStackTrace() "+e.toString());
                    }
                } else {
                    // When the day query fails, the view is cleared and the device's latest single
                    // location is requested so the map can still be centered.
                    clearView();
                    if (mCurrentDevice != null) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("deviceToken", mCurrentDevice.getToken());
                        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LOCATION, params));
                    }
                }
                break;
            case DEVICE_LOCATION:
                if (!result.isSuccess()) {
                    return;
                }
                // A shown track takes precedence, so the map is re-centered only when the list is
                // empty.
                if (mTrackingList.size() > 0) {return;}
                String str = response.map.get("map_loc");
                if (TextUtils.isEmpty(str)) {return;}
                try {
                    final Location location = CoordinateUtil.getBestLocation(str);
                    // A reply for another token is ignored, for example one that arrives after the
                    // user has switched devices.
                    if (location == null || !location.getToken().equalsIgnoreCase( mCurrentDevice.getToken()))
                    {return;}

                    // The camera move is posted to the map view because this handler runs off the
                    // main thread.
                    mViewBinding.mapView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (aMap != null) {
                                aMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    /**
     * The saved index must be inside the list; with index 3 and two devices, nothing is selected
     * and nothing is requested.
     */
    public void onDeviceSelected() {
        mSelectIdx = SPUtils.getInstance().getInt("sp_device_index", 0);
        if (mDeviceList.size() > mSelectIdx) {
            mCurrentDevice = mDeviceList.get(mSelectIdx);
            requestTrackData(mSelectDate);

        }

    }

    /**
     * The list reset is posted to the view thread, while the map and the last kept heat map are
     * cleared at once.
     */
    private void clearView() {
        mViewBinding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mTrackingAdapter != null) {
                    mTrackingList.clear();
                    mTrackingAdapter.setList(mTrackingList);
                    mTrackingAdapter.notifyDataSetChanged();
                }
            }
        });

        mViewBinding.mapView.getMap().clear();
        if (mHeatmapTileProvider !=null){
            mHeatmapTileProvider.removeHeatMap();
        }
    }


    private void setOnClick() {
        mViewBinding.llTrackingPre.setOnClickListener(v -> {
            // Subtracts 86,400,000 ms, exactly one day, with no lower bound on the date.
            mSelectDate.setTime(mSelectDate.getTime() - 3600 * 24*1000);
            mViewBinding.tvDate.setText(TimeUtil.formatYMD(mSelectDate));
            requestTrackData(mSelectDate);
        });

        mViewBinding.llTrackingNext.setOnClickListener( v -> {
            // Adds one day with no upper bound, so future days are requested too.
            int selectDate = 3600 * 24 * 1000;
            mSelectDate.setTime(mSelectDate.getTime() + selectDate);
            mViewBinding.tvDate.setText(TimeUtil.formatYMD(mSelectDate));

            requestTrackData(mSelectDate);
        });

        mViewBinding.llMoreTracking.setOnClickListener(v ->
        {
            // Nothing opens until a device is chosen; the Date is passed as a Serializable extra.
            if (mCurrentDevice!=null){
                Intent i = new Intent(getActivity(),TrackingActivity.class);
                i.putExtra("deviceToken",mCurrentDevice.getToken());
                i.putExtra("date",mSelectDate);
                startActivity(i);
            }
        });
    }

    private boolean isShowGmap = false;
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
                // webviewLoaded and jsPointList cover both orders: data that arrives before the
                // page loads is sent here, and data that arrives later is sent from
                // setupRecordNew.
                webviewLoaded = true;
                if (jsPointList.size() > 0) {
                    showDataOnWebview();
                }
            }
        });
        mViewBinding.webView.setVisibility(View.VISIBLE);
        mViewBinding.mapView.setVisibility(View.GONE);
    }

    private void showDataOnWebview() {
        // The point array is embedded as JSON text inside a single-quoted script string, so
        // drawRoute receives a string.
        String call = "drawRoute('" + jsPointList.toJSONString() + "')";
        // evaluateJavascript exists from KitKat onward; older devices use a javascript: URL, and
        // the result is ignored in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mViewBinding.webView.evaluateJavascript("javascript:" + call, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        }
        else {
            mViewBinding.webView.loadUrl("javascript:" + call);
        }
    }

    private void showBaiduMap() {
        aMap = mViewBinding.mapView.getMap();
        BaiduMap.OnMarkerClickListener onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only the start and end markers carry a "loc" extra (set in addMarker); other
                // clicks return false so the map's default handling goes on.
                if (marker.getExtraInfo() != null && marker.getExtraInfo().containsKey("loc")) {
                    Location loc = (Location) marker.getExtraInfo().getSerializable("loc");
                    try {
                        // The query value is longitude first, then latitude, separated by a comma.
                        String location = loc.getLongitude() + "," + loc.getLatitude();
                        String url = "http://restapi.amap.com/v3/geocode/regeo?output=json&key=YOUR_AMAP_KEY&radius=1000&extensions=base&batch=false&location=" + location;
                        OkHttpHelper.getInstance().get(url, null, new HttpCallback() {
                            @Override
                            public void onSuccess(Response response, String o) {
                                JSONObject obj = (JSONObject) JSON.parse(o);
                                JSONObject resObj = obj.getJSONObject("regeocode");
                                String address = resObj.getString("formatted_address");
                            }

                            @Override
                            public void onError(Response response, int code, Exception e) {

                            }

                            @Override
                            public void onFailure(Request request, Exception e) {

                            }

                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        };
        aMap.setOnMarkerClickListener(onMarkerClickListener);
        // The zoom is fixed at 16 and all gestures are off, so the camera moves only from code:
        // bounds in addMarker and centering in onResponse.
        aMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomGesturesEnabled(false);
        mUiSettings.setAllGesturesEnabled(false);
    }

    /**
     * Centers the map on the first fix and then stops the client, so the 1000 ms scan span gives
     * one update in practice.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mViewBinding.mapView == null) {
                return;
            }
            mViewBinding.mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            mLocationClient.stop();
        }

    }

    private void startLoc() {
        mLocationClient = new LocationClient(getActivity());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setScanSpan(1000);
        option.setCoorType(CoordType.GCJ02.name());
        mLocationClient.setLocOption(option);
        MyLocationListener myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
    }


    /**
     * Needs a current device. It clears the old points and overlays before asking for the new day,
     * formatted as yyyy-MM-dd.
     */
    private void requestTrackData(final Date date) {
        if (mCurrentDevice == null) {return;}
        if (mGraspLatLngList!=null){
            mGraspLatLngList.clear();
        }
        if (aMap!=null){
            aMap.clear();
        }
        final Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("deviceToken", mCurrentDevice.getToken());
        hashMap.put("date", reqFormat.format(date));
        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.WATCH_LOCATION, hashMap));
    }

    /**
     * A repeat selection of the same IMEI is ignored to avoid a refetch; a new device resets the
     * day to today.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceLocation(DeviceSelectedEvent mCurrentDeviceLocationEvent) {
        if (mCurrentDeviceLocationEvent.getDevice() == null) {
            return;
        }

        if (mCurrentDevice != null && mCurrentDevice.getImei().equals(mCurrentDeviceLocationEvent.getDevice().getImei())) {
            return;
        }

        mCurrentDevice = mCurrentDeviceLocationEvent.getDevice();
        mSelectDate = new Date();
        mViewBinding.tvDate.post(new Runnable() {
            @Override
            public void run() {
                if (mViewBinding !=null){
                    mViewBinding.tvDate.setText(TimeUtil.formatYMD(mSelectDate));
                }
            }
        });
        requestTrackData(mSelectDate);
    }

    @Override
    public void onResume() {//在onResume()方法重新绘制
        super.onResume();
        // The Baidu MapView lifecycle calls are forwarded from the fragment's own callbacks.
        mViewBinding.mapView.onResume();
    }

    @Override
    public void onPause() {//在onPause()方法暂停绘制
        super.onPause();
        mViewBinding.mapView.onPause();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mViewBinding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // mLocationClient exists only if startLoc ran, hence the null check.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mViewBinding.mapView != null) {
            mViewBinding.mapView.onDestroy();
        }

        mTrackingList.clear();
        super.onDestroyView();


    }
    private boolean webviewLoaded = false;
    private JSONArray jsPointList = new JSONArray();

    /**
     * Resets the overlays, the smooth marker and the points before drawing; an empty or null list
     * just clears the view.
     */
    private void setupRecordNew(List<Location> locationList, boolean isContainWifi) {
        mGraspLatLngList.clear();
        if (aMap!=null){
            aMap.clear();
        }

        if (smoothMarker != null) {
            smoothMarker.remove();
            smoothMarker = null;
        }
        if (smoothList != null) {
            smoothList.clear();
        }
        if (locationList == null || locationList.size() == 0) {
            clearView();
            return;
        }

        GpsCorrect.addAdressInfo(locationList);



        mTrackingList.clear();
        int startIndex;
        // For 12 points startIndex is 7, and the loop adds indices 11 down to 7, so the list shows
        // the last five in reverse order.
        if (locationList.size() > 5) {
            startIndex = locationList.size() - 5;
        } else {
            startIndex = 0;
        }
        for (int i = locationList.size() - 1; i >= startIndex; i--) {
            Location location = locationList.get(i);
            mTrackingList.add(location);

        }
        mViewBinding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mTrackingAdapter != null) {
                    mTrackingAdapter.setList(mTrackingList);
                    mTrackingAdapter.notifyDataSetChanged();
                }
            }
        });

        GpsCorrect.transform(locationList,isContainWifi);

        ArrayList<UserLocPoint> points = new ArrayList<>();
        for (Location loc: locationList) {
            points.add(new UserLocPoint(loc));
        }

        DBScan dbScan = new DBScan(150, 6);
        dbScan.process(points);
        int numClusters = dbScan.getCluster();

        // One bucket is made per cluster id from 0 to numClusters-1; each point's getCluster()
        // must fall in that range.
        List<List<UserLocPoint>> clusterList = new ArrayList<>();
        for (int i = 0; i < numClusters; i++) {
            clusterList.add(new ArrayList<UserLocPoint>());
        }

        for (UserLocPoint p : points) {
            clusterList.get(p.getCluster()).add(p);
        }
        List<LatLng> centers = new ArrayList<>();
        List<UserLocPoint> userLocPoints;
        // 0? 噪声点...
        for (int i=1; i < numClusters; i++) {
            // Only clusters from 1 upward get a heat map and center snapping; points in cluster 0
            // keep their own coordinates.
            userLocPoints = clusterList.get(i);
            // 设置聚合热点
            LatLng center = DBScan.getBdCenterPoint(userLocPoints);
            centers.add(center);
            List<LatLng> tasks = new ArrayList<>();
            for (UserLocPoint userLocPoint : userLocPoints) {
                Location loc = userLocPoint.getLoc();
                // The original position is copied into the heat map data before it is replaced, so
                // the heat map shows the real spread while the track passes through the center.
                tasks.add(new LatLng(loc.getLatitude(), loc.getLongitude()));

                // 热点聚合点在运动轨迹中，改为其中心坐标点
                loc.setLatitude(center.latitude);
                loc.setLongitude(center.longitude);
            }

            HeatMap.Builder builder = new HeatMap.Builder();
            builder.data(tasks);

            // Each cluster overwrites this field, so only the last heat map can be removed later
            // by clearView.
            mHeatmapTileProvider = builder.build();
            // 向地图添加热力图
            if (aMap!=null){
                aMap.addHeatMap(mHeatmapTileProvider);
            }
        }

        // Runs after snapping, so the route and markers use the cluster centers.
        this.addMarker( mGraspLatLngList,locationList);

        if (isShowGmap) {
            // jsPointList is rebuilt from scratch as lat/lng objects on every draw.
            jsPointList.clear();
            for (LatLng marker : mGraspLatLngList) {
                JSONObject point = new JSONObject();
                point.put("lat", marker.latitude);
                point.put("lng", marker.longitude);
                jsPointList.add(point);
            }

            // If the page has not loaded yet, onPageFinished sends these points instead.
            if (webviewLoaded) {
                mViewBinding.webView.post(new Runnable() {
                    @Override
                    public void run() {
                        showDataOnWebview();
                    }
                });
            }
        } else {
            PolylineOptions ooPolyline = new PolylineOptions()
                    .color(Color.argb(178, 0, 78, 255))
                    .zIndex(0)
                    .width(7).dottedLine(true)
                    .focus(true)
                    .customTexture(BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png"))
                    .points(mGraspLatLngList);
            // aMap is set here because the non-WebView path always ran showBaiduMap.
            aMap.addOverlay(ooPolyline);
            smoothList.addAll( mGraspLatLngList);
        }
    }

    /**
     * Appends to graspList, so the caller must clear it first. get(0) below needs a non-empty
     * locationList, which setupRecordNew ensures by returning earlier.
     */
    private void addMarker( List<LatLng> graspList,List<Location> locationList) {
        for (Location location : locationList) {
            graspList.add(location.getBdPosition());
        }

        if (isShowGmap) return;
        LatLng start = graspList.get(0);
        LatLng end = graspList.get(graspList.size() - 1);

        // The start marker goes on the first point and the end marker on the last; each bundles
        // its Location under "loc" for the marker click listener.
        mGraspStartMarker = (Marker) aMap.addOverlay(new MarkerOptions().position(start).icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        Bundle bundle = new Bundle();
        bundle.putSerializable("loc", locationList.get(0));
        mGraspStartMarker.setExtraInfo(bundle);
        mGraspEndMarker = (Marker) aMap.addOverlay(new MarkerOptions().position(end).icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        bundle = new Bundle();
        bundle.putSerializable("loc", locationList.get(locationList.size() - 1));
        mGraspEndMarker.setExtraInfo(bundle);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(start);
        builder.include(end);
        // The first call fits both ends; the second fits them again within the map size reduced by
        // Utils.dip2px(mContext, 100) on each axis, which leaves a margin.
        aMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        aMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), mViewBinding.mapView.getWidth() - Utils.dip2px(mContext, 100), mViewBinding.mapView.getHeight() - Utils.dip2px(mContext, 100)));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceList(DeviceListEvent deviceListEvent) {
        // Only an empty or null list acts here, by clearing the view; non-empty lists are left to
        // the DEVICE_LIST handling.
        List<Device> deviceList = deviceListEvent.getDevices();
        if (deviceList == null || deviceList.size() == 0) {
            clearView();
        }

    }
}
