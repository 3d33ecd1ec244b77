/*
 * Lists the electronic fences of the selected device in a swipeable list and draws the chosen
 * fence as a circle with a centre marker, either on the native Baidu map or inside a local HTML
 * page in a WebView. Requests go out as SimpleRequest events on the default EventBus, and answers
 * come back through onResponse on a background thread; it fills the shared device and fence lists
 * and posts view work back to the views. onDeviceSelected picks the device by its stored index and
 * asks for its location and its fence list. A FENCE_LIST answer shows the first fence, while a
 * DEVICE_LOCATION answer only centres the map when no fence is listed. Adding, editing and
 * deleting are allowed only when the device's bound user id equals the stored user id with "U"
 * removed.
 */
package com.lornelio.qizhi.fragment.location;

import android.content.Intent;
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
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.base.BaseBindingFragment;
import com.lornelio.qizhi.activity.location.GeofenceAddEditActivity;
import com.lornelio.qizhi.adapter.SwipeMenuAdapter;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.DeviceListEvent;
import com.lornelio.qizhi.data.entity.DeviceSelectedEvent;
import com.lornelio.qizhi.data.entity.Geofence;
import com.lornelio.qizhi.data.entity.Location;
import com.lornelio.qizhi.data.entity.UnHandleFollowListEvent;
import com.lornelio.qizhi.data.entity.UnHandleFollowMessage;
import com.lornelio.qizhi.databinding.FragmentGeofenceBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.util.CoordinateUtil;
import com.lornelio.qizhi.util.Utils;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GeofenceFragment extends BaseBindingFragment<FragmentGeofenceBinding> {

    /**
     * Wraps mDataAdapter for the LRecyclerView; both adapters are notified whenever the fence list
     * is replaced or cleared.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Holds the fence rows, is told which device owns them through setDevice, and marks the
     * checked row through setCheckPosition.
     */
    private SwipeMenuAdapter mDataAdapter;
    /**
     * Device whose fences are shown; it is null until onDeviceSelected or a DeviceSelectedEvent
     * sets it, and most handlers skip their work while it is null.
     */
    private Device mCurrentDevice;
    private Location watchLocation;
    private LocationClient mLocationClient;
    /**
     * Centre of the fence being drawn, read when the delayed draw runs and when the web page
     * finishes loading, so the latest value wins.
     */
    private LatLng present_latLng;
    private Circle circle;
    /**
     * Fences of mCurrentDevice, indexed by adapter row position; its size decides whether a device
     * location answer may recentre the map and whether a device event reloads fences.
     */
    private final List<Geofence> mGeofenceList = new ArrayList<>();
    private final List<Device> mDeviceList = new ArrayList<>(); //当前用户绑定设备列表
    /**
     * Index into mDeviceList, read from preference "sp_device_index" with a default of 0.
     */
    private int mSelectIdx = 0;
    private Button selectedBtn;
    /**
     * Circle radius passed to the map overlay, to the zoom calculation and to the web page; each
     * shown fence overwrites it.
     */
    private int present_radius = 500;
    /**
     * Zoom level kept between calls; moveCircle recomputes it from the radius, and the device
     * location answer reuses it.
     */
    private float present_scale = 17;// 当前地图的缩放比例
    /**
     * Set by onPageFinished; the location listener only calls into the page after this is true.
     */
    private boolean webviewLoaded = false;
    /**
     * Chosen once in initialize and then used to decide between the WebView and the native map.
     */
    private boolean isShowGmap = false;

    @Override
    protected void initialize() {
        // The stored server address decides the map mode: only an exact match with this literal
        // switches to the web map.
        String sp_server_addr = SPUtils.getInstance().getString("sp_server_addr");
        if ("server.example".equals(sp_server_addr)) {
            isShowGmap = true;
        }

        // Created before any getAddress call, which a link from the web page can trigger.
        mGeoCoder = GeoCoder.newInstance();

        //初始化设备电子围栏列表
        mDataAdapter = new SwipeMenuAdapter(getActivity(), mCurrentDevice);
        // Pull refresh and load more are turned off because the list is replaced only by
        // FENCE_LIST answers.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mViewBinding.lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mViewBinding.lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mViewBinding.lRecyclerView.setPullRefreshEnabled(false);
        mViewBinding.lRecyclerView.setLoadMoreEnabled(false);

        // Every callback receives a row position, which indexes straight into mGeofenceList.
        mDataAdapter.setOnClickListener(new SwipeMenuAdapter.onSwipeListener() {
            @Override
            public void onItemClick(int pos) {
                // Recentres and redraws the map on the tapped fence, then marks that row as
                // checked.
                showGeofence(mGeofenceList.get(pos));
                mDataAdapter.setCheckPosition(pos);
                mDataAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEdit(int pos) {
                if (mCurrentDevice != null) {
                    // Owner check: the bound user id as a string must equal the stored "user_id"
                    // with every "U" removed, for example stored "U42" matches bound id 42. A
                    // mismatch only shows a toast.
                    if (!mCurrentDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U",
                            ""))) {
                        ToastUtils.showShort(getString(R.string.focus_operate_tip));
                    } else {
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), GeofenceAddEditActivity.class);
                            intent.putExtra("deviceToken", mCurrentDevice.getToken());
                            // The fence travels to the edit screen as a Serializable extra, along
                            // with the device token.
                            intent.putExtra("geofence", (Serializable) mGeofenceList.get(pos));
                            getActivity().startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onDel(int pos) {
                if (mCurrentDevice != null) {
                    if (!mCurrentDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U",
                            ""))) {
                        ToastUtils.showShort(getString(R.string.focus_operate_tip));
                    } else {
                        // The id and device token come from the fence row itself, not from
                        // mCurrentDevice.
                        showDeleteDialog(mGeofenceList.get(pos).getId(), mGeofenceList.get(pos).getDeviceToken());
                    }
                }
            }
        });

        // 显示设备列表
        mDeviceList.clear();
        // The cached device list is a JSON array under "sp_device_list", parsed with fastjson.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("sp_device_list"))) {
            mDeviceList.addAll(JSON.parseArray(SPUtils.getInstance().getString("sp_device_list"), Device.class));
        }
        // An empty cache asks the server for devices, and the DEVICE_LIST answer later calls
        // onDeviceSelected; a filled cache selects a device at once.
        if (mDeviceList.size() == 0) {
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
        } else { //显示当前设备围栏
            onDeviceSelected();
        }

        if (isShowGmap) {
            showWebView();
        } else {
            mViewBinding.mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
            mViewBinding.mapView.getMap().setBuildingsEnabled(false);
            mViewBinding.mapView.getMap().setTrafficEnabled(false);
            // Gestures are off, so the map moves only when the code moves it.
            mViewBinding.mapView.getMap().getUiSettings().setAllGesturesEnabled(false);
        }

        setOnClick();
    }

    private void setOnClick() {
        // Uses the same owner check as edit and delete, and passes the device's last known
        // location to the add screen when there is one.
        mViewBinding.llAddGeofence.setOnClickListener(v -> {
            if (mCurrentDevice != null) {
                if (!mCurrentDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U",
                        ""))) {
                    ToastUtils.showShort(getString(R.string.focus_operate_tip));
                } else {
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), GeofenceAddEditActivity.class);
                        intent.putExtra("deviceToken", mCurrentDevice.getToken());
                        if (mCurrentDevice.getLocation() != null) {
                            intent.putExtra("location", mCurrentDevice.getLocation());
                        }
                        startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * Confirming posts DELETE_FENCE with the ids as a one-element bracketed list, for example id 7
     * gives "[7]". The cancel action is null, and a successful answer reloads the fence list.
     */
    private void showDeleteDialog(int id, String deviceToken) {
        if (mCurrentDevice == null) {
            ToastUtils.showShort(getString(R.string.select_no_device));
            return;
        }
        new XPopup.Builder(getActivity())
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm(getString(R.string.delete_geofence_title), getString(R.string.delete_geofence_hint),
                        getString(R.string.cancel), getString(R.string.ok),
                        ()->{
                            SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.DELETE_FENCE);
                            simpleRequest.addParam("deviceToken", deviceToken);
                            simpleRequest.addParam("ids", "[" + id + "]");
                            EventBus.getDefault().post(simpleRequest);
                        }, null, false)
                .show();
    }

    /**
     * Runs on an EventBus background thread, so every view change is posted to a view, while the
     * list fields are changed here directly.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(final SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus resultStatus = response.getResult();
        switch (command) {
            case DEVICE_LIST: {
                if (resultStatus.isSuccess()) {//查询成功
                    // An empty deviceList string returns early and leaves the current list and
                    // selection untouched.
                    final String deviceListStr =  response.map.get("deviceList");
                    if (TextUtils.isEmpty(deviceListStr)) {
                        return;
                    }
                    String unHandleFollowJson = response.map.get("unHandleFollowList");
                    // Pending follow requests from the same answer are forwarded as an
                    // UnHandleFollowListEvent.
                    List<UnHandleFollowMessage> unHandleFollowList = JSON.parseArray(unHandleFollowJson, UnHandleFollowMessage.class);
                    EventBus.getDefault().post(new UnHandleFollowListEvent(unHandleFollowList));
                    LogUtils.i("unHandleFollowJson ：" + unHandleFollowJson);
                    mDeviceList.clear();
                    mDeviceList.addAll(JSON.parseArray(deviceListStr, Device.class));
                } else {
                    // On failure the device list and the current device are cleared, so nothing is
                    // reselected.
                    ToastUtils.showShort(mContext.getString(R.string.query_no_device));
                    mDeviceList.clear();
                    mCurrentDevice = null;
                }

                if (mDeviceList.size() > 0) {
                    // Selection touches views and the adapter, so it is posted to the UI thread.
                    mViewBinding.lRecyclerView.post(this::onDeviceSelected);
                }

                break;
            }
            case FENCE_LIST: {
                // On failure the fences are cleared and the rows and map are reset on the UI
                // thread; the device location is then requested because an empty list lets that
                // answer recentre the map.
                if (!resultStatus.isSuccess()) { //服务器返回失败状态
                    ToastUtils.showShort(R.string.no_data);
                    mGeofenceList.clear();
                    mViewBinding.lRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mDataAdapter != null) {
                                mDataAdapter.notifyDataSetChanged();
                            }
                            if (mLRecyclerViewAdapter != null) {
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }
                            mViewBinding.mapView.getMap().clear();
                        }
                    });
                    if (mCurrentDevice != null) {
                        HashMap param = new HashMap<>();
                        param.put("deviceToken", mCurrentDevice.getToken());
                        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LOCATION, param));
                    }
                } else {
                    // The "data" value is a JSON array of fences.
                    String result = response.map.get("data");
                    LogUtils.i("FENCE_LIST " + result);
                    List<Geofence> tempList = JSON.parseArray(result, Geofence.class);
                    if (tempList != null) {
                        mGeofenceList.clear();
                        mGeofenceList.addAll(tempList);
                        mViewBinding.lRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mDataAdapter != null) {
                                    mDataAdapter.setDataList(mGeofenceList);
                                    mDataAdapter.notifyDataSetChanged();
                                }
                                if (mLRecyclerViewAdapter != null) {
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                }

                                // The first fence is shown by default. When the parsed list is
                                // empty the map is cleared, and unlike the other empty branches no
                                // device location is requested.
                                if (mGeofenceList.size() > 0) {
                                    showGeofence(mGeofenceList.get(0));
                                } else {
                                    if (mViewBinding != null) {
                                        mViewBinding.mapView.getMap().clear();
                                    }
                                }
                            }
                        });
                    } else {
                        // When "data" parses to null, this is handled like a failed answer but
                        // without the toast.
                        mGeofenceList.clear();
                        mViewBinding.lRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mDataAdapter != null) {
                                    mDataAdapter.notifyDataSetChanged();
                                }
                                if (mLRecyclerViewAdapter != null) {
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                }
                                mViewBinding.mapView.getMap().clear();
                            }
                        });
                        if (mCurrentDevice != null) {
                            HashMap param = new HashMap<>();
                            param.put("deviceToken", mCurrentDevice.getToken());
                            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LOCATION, param));
                        }
                    }
                }
                break;
            }
            // A successful delete reloads the fence list for mCurrentDevice so the removed row
            // disappears.
            case DELETE_FENCE:{
                if (!resultStatus.isSuccess()) {
                    ToastUtils.showShort(R.string.delete_failed);
                } else {
                    ToastUtils.showShort(R.string.delete_suc);
                    SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.FENCE_LIST);
                    simpleRequest.addParam("deviceToken", mCurrentDevice.getToken());
                    EventBus.getDefault().post(simpleRequest);
                }
                break;
            }
            case DEVICE_LOCATION: {
                // Once a fence is shown, the map is already centred on it, so the device position
                // is ignored.
                if (!resultStatus.isSuccess()) return; //服务器返回失败状态，不更新设备位置

                if (mGeofenceList.size() > 0) return;

                String mapLoc  =  response.map.get("map_loc");
                if (TextUtils.isEmpty(mapLoc)) {
                    return;
                }
                try {
                    // getBestLocation picks a position from the "map_loc" string. The
                    // case-insensitive token check drops answers meant for another device, and any
                    // parse exception is printed and swallowed.
                    final Location location = CoordinateUtil.getBestLocation(mapLoc);
                    if (location != null && location.getToken().equalsIgnoreCase(mCurrentDevice.getToken())) {
                        mViewBinding.mapView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mViewBinding.mapView != null && mViewBinding.mapView.getMap() != null) {
                                    // Keeps the last zoom level rather than deriving a new one.
                                    mViewBinding.mapView.getMap().setMapStatus(
                                            MapStatusUpdateFactory.newLatLngZoom(
                                                    new LatLng(location.getLatitude(), location.getLongitude()),
                                                    present_scale));
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }

    }


    /**
     * Does nothing when the stored index points at the same IMEI as the current device and fences
     * are already loaded. Otherwise, with the index in range, it adopts that device and requests
     * both its location and its fences.
     */
    public void onDeviceSelected() {
        mSelectIdx =  SPUtils.getInstance().getInt("sp_device_index", 0);
        if (mCurrentDevice == null || mDeviceList.size() <= mSelectIdx
                || !mCurrentDevice.getImei().equals(mDeviceList.get(mSelectIdx).getImei()) || mGeofenceList.size() == 0) {
            if (mDeviceList.size() > mSelectIdx) {
                mCurrentDevice = mDeviceList.get(mSelectIdx);

                //查询设备坐标
                HashMap param = new HashMap<>();
                param.put("deviceToken", mCurrentDevice.getToken());
                // Both answers arrive later in onResponse, in no guaranteed order.
                EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LOCATION, param));

                //查询围栏列表
                SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.FENCE_LIST);
                simpleRequest.addParam("deviceToken", mCurrentDevice.getToken());
                EventBus.getDefault().post(simpleRequest);

                if (mCurrentDevice != null) {
                    if (!mCurrentDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U",
                            ""))) {
                        // Only the bound owner sees the add button.
                        mViewBinding.llAddGeofence.setVisibility(View.GONE);
                    } else {
                        mViewBinding.llAddGeofence.setVisibility(View.VISIBLE);
                    }
                }

                // The adapter needs the device, likely for its own per-row rendering.
                mDataAdapter.setDevice(mCurrentDevice);
                mDataAdapter.notifyDataSetChanged();

            }
        }
    }



    /**
     * "points" is read as longitude then latitude, and only the first two values are used; for
     * example "116.40,39.91" gives latitude 39.91 and longitude 116.40.
     */
    private void showGeofence(Geofence geofence) {
        String[] points = geofence.getPoints().split(",");
        present_latLng = new LatLng(Double.parseDouble(points[1]), Double.parseDouble(points[0]));
        present_radius = geofence.getRadius();
        if (isShowGmap) {
            showWebView();
        } else {
            mViewBinding.mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
            mViewBinding.mapView.getMap().setBuildingsEnabled(false);
            mViewBinding.mapView.getMap().setTrafficEnabled(false);
            mViewBinding.mapView.getMap().getUiSettings().setAllGesturesEnabled(false);
            mViewBinding.mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(present_latLng, present_scale));
        }
        // The idle handler returns false, so it runs once after the main queue drains; delayLoad
        // then waits another 500 ms before drawing.
        Looper.myQueue().addIdleHandler(() -> {
            delayLoad();
            // 一次性isIdleHandler
            return false;
        });
    }

    /**
     * The delayed task reads present_latLng when it runs, so a fence tapped during the wait is
     * drawn instead of the earlier one.
     */
    private void delayLoad() {
        mViewBinding.mapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setSafeFence(present_latLng);
            }
        }, 500);
    }

    /**
     * A null point is ignored, and so is a zero latitude or longitude, which draws nothing.
     */
    private void setSafeFence(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        present_latLng = latLng;
        // The order matters: initCircle clears the map first, so adding the marker before it would
        // erase the marker.
        if (latLng.latitude != 0 && latLng.longitude != 0) {
            initCircle(latLng);
            addMarker(latLng);
            moveCircle(latLng);
        }
    }

    /**
     * 坐标位置改变时调用
     */
    private void initCircle(LatLng latLng) {
        // clear() removes every overlay, including the previous marker, before the translucent
        // circle is added.
        if (mViewBinding != null) {
            mViewBinding.mapView.getMap().clear();
            circle = (Circle) mViewBinding.mapView.getMap().addOverlay(
                    new CircleOptions()
                            .center(latLng)
                            .radius(present_radius)
                            .stroke(new Stroke(Color.argb(100, 18, 160, 200), 10))
                            .fillColor(Color.argb(40, 18, 160, 200)));
        }
    }

    /**
     * 添加覆盖物
     */
    private void addMarker(LatLng latLng) {
        // The marker uses the app's location icon at the fence centre.
        if (mViewBinding != null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng).icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_map_location));
            mViewBinding.mapView.getMap().addOverlay(markerOptions);
        }
    }

    /**
     * 更新地图坐标，改变缩放比例
     */
    private void moveCircle(LatLng latLng) {
        // The zoom is derived from the radius, so a larger fence gets a wider view.
        if (mViewBinding != null) {
            present_scale = Utils.getZoomValue(present_radius);
            mViewBinding.mapView.getMap().setMapStatus(
                    MapStatusUpdateFactory.newLatLngZoom(
                            latLng,
                            present_scale));
        }
    }

    /**
     * Configures GPS with a 1 s scan interval and GCJ02 coordinates; the listener stops the client
     * after its first fix.
     */
    private void startLoc() {
        mLocationClient = new LocationClient(getContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); //打开gps
        option.setScanSpan(1000);
        option.setCoorType(CoordType.GCJ02.name()); //坐标类型 gcj02
        mLocationClient.setLocOption(option);

        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();
    }

    /**
     * When the event carries the same IMEI and fences are already loaded, only the device object
     * is swapped. A null device or one without a location is ignored; otherwise the device is
     * adopted and its fences are requested, without a location request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceLocation(DeviceSelectedEvent mCurrentDeviceLocationEvent) {
        if (mCurrentDevice != null && mCurrentDeviceLocationEvent.getDevice() != null &&
                mCurrentDevice.getImei().equals(mCurrentDeviceLocationEvent.getDevice().getImei()) && mGeofenceList.size() > 0) {
            this.mCurrentDevice = mCurrentDeviceLocationEvent.getDevice();
            return;
        }
        if(mCurrentDeviceLocationEvent.getDevice() == null) {
            return;
        }
        if (mCurrentDeviceLocationEvent.getDevice().getLocation() == null) {
            return;
        }
        this.mCurrentDevice = mCurrentDeviceLocationEvent.getDevice();
        Location location = mCurrentDevice.getLocation();
        // The fix time is formatted as minutes, and the location is kept in watchLocation.
        Date date = new Date(location.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dataStr = format.format(date);
        this.watchLocation = location;

        //查询围栏列表
        SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.FENCE_LIST);
        simpleRequest.addParam("deviceToken", mCurrentDevice.getToken());
        EventBus.getDefault().post(simpleRequest);

        if (mCurrentDevice != null) {
            if (!mCurrentDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U",
                    ""))) {
                mViewBinding.llAddGeofence.setVisibility(View.GONE);
            } else {
                mViewBinding.llAddGeofence.setVisibility(View.VISIBLE);
            }
        }

        mDataAdapter.setDevice(mCurrentDevice);
        mDataAdapter.notifyDataSetChanged();
    }


    /**
     * Each call enables JavaScript, reloads the asset page and replaces both clients. When the
     * page finishes, the current centre is pushed into it.
     */
    private void showWebView() {
        WebSettings settings = mViewBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        mViewBinding.webView.loadUrl("file:///android_asset/gmap_geofence.html");

        mViewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return true;
            }
        });
        mViewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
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

                        getAddress(present_latLng);

                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Only one map is visible at a time.
        mViewBinding.webView.setVisibility(View.VISIBLE);
        mViewBinding.mapView.setVisibility(View.GONE);
    }

    private GeoCoder mGeoCoder;
    //根据经纬度获取地址信息
    public void getAddress(LatLng latLonPoint) {
        // Each call replaces the listener, then reverse-geocodes the point with a 50 m search
        // radius; results arrive at the listener callbacks.
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            }
        });
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLonPoint)
                // POI召回半径
                .radius(50));

    }

    private void showDataOnWebview(double lat, double lng) {
        // Builds a call to the page function updateRadius; for example radius 500 at (39.9, 116.4)
        // gives "updateRadius(500,39.9,116.4)", and a point of (0, 0) sends only the radius.
        String text = "updateRadius(" + present_radius + "," + lat + "," + lng + ")";
        if (lat == 0 && lng == 0) {
            text = "updateRadius(" + present_radius + ")";
        }
        // KitKat and later use evaluateJavascript, while older versions fall back to loading a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mViewBinding.webView.evaluateJavascript("javascript:" + text, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else {
            mViewBinding.webView.loadUrl("javascript:" + text);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs the host's resume, pause, save and destroy calls forwarded to it.
        mViewBinding.mapView.onResume();
    }

    @Override
    public void onPause() {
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
        // Stops the location client if startLoc created one, destroys the map, and empties the
        // fences so that the next onDeviceSelected call reloads them.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mViewBinding.mapView != null) {
            mViewBinding.mapView.onDestroy();
        }
        mGeofenceList.clear();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceList(DeviceListEvent deviceListEvent) {
        // Only a null or empty device list is acted on: it clears the fences, the rows and the
        // map, while a non-empty list is ignored here.
        List<Device> deviceList = deviceListEvent.getDevices();
        if (deviceList == null || deviceList.size() == 0) {
            mGeofenceList.clear();
            mViewBinding.lRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mDataAdapter != null) {
                        mDataAdapter.notifyDataSetChanged();
                    }
                    if (mLRecyclerViewAdapter != null) {
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    mViewBinding.mapView.getMap().clear();
                }
            });
        }
    }

    /**
     * Turns a location fix into the map's my-location data with accuracy and direction, then stops
     * the client so only one fix is used; once the page has loaded, the fix is also sent to it
     * with the current radius.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mViewBinding.mapView == null) {
                return;
            }

            // 获取定位精度
            float radius = location.getRadius();

            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(radius)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();

            // 设置定位数据
            mViewBinding.mapView.getMap().setMyLocationData(locData);
            mLocationClient.stop();

            if (webviewLoaded) {
                showDataOnWebview(location.getLatitude(), location.getLongitude());
            }
        }
    }

}
