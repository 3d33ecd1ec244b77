/*
 * Lets the user create or edit a circular geofence for a device by picking a center, setting a
 * radius with a seek bar and seeing the reverse-geocoded address. The center comes from a Baidu
 * map tap, or from a bundled HTML map in a WebView when the stored server address equals one fixed
 * host string. Edit mode is chosen when the intent carries a Geofence, whose "longitude,latitude"
 * points and radius seed the screen. The center, radius and zoom live in shared fields that the
 * map click, web callback, seek bar and save button all read and write. Saving posts ADD_FENCE or
 * SET_FENCE on EventBus, and onResponse finishes the screen after a successful reply.
 */
package com.lornelio.qizhi.activity;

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
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.Geofence;
import com.lornelio.qizhi.data.entity.Location;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.widget.TitleBarBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddGeofenceActivity extends BaseActivity implements BaiduMap.OnMapClickListener {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.et_fence_name)
    EditText etName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.sb_radius)
    SeekBar sbRadius;
    @BindView(R.id.tv_radius)
    TextView tvRadius;
    @BindView(R.id.webView)
    WebView webView;

    private BaiduMap aMap;
    /**
     * Current fence center; null until a passed location, an edited fence or a tap supplies one,
     * and the save button refuses to post while it is null.
     */
    private LatLng present_latLng;
    private String fail_get_address = "";
    /**
     * Zoom level reused by moveCircle; moveCamera recomputes it from the radius and onMapClick
     * copies the user's current zoom into it.
     */
    private float present_scale = 16;
    /**
     * Radius in meters; seek bar progress p maps to 100 + 25p, so the default 500 matches progress
     * 16.
     */
    private int present_radius = 500;
    private Circle circle;
    GeoCoder mGeoCoder;

    String deviceToken;
    private int titleId;
    /**
     * In edit mode this is the object passed in, so any fields the save button does not overwrite
     * are sent back unchanged.
     */
    Geofence geofence = new Geofence();
    boolean isEditMode = false;
    private boolean isShowGmap = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_geofence);
        String serverIp = SPUtils.getInstance().getString("sp_server_addr");
        if ("watchapi.example".equals(serverIp)) {
            isShowGmap = true;
        }
        fail_get_address = getString(R.string.faile_get_addr);
        deviceToken = getIntent().getStringExtra("deviceToken");
        // An incoming geofence switches to edit mode; without it the screen adds a new fence.
        if (getIntent().hasExtra("geofence")) {
            geofence = (Geofence) getIntent().getSerializableExtra("geofence");
            isEditMode = true;
        }
        titleId = R.string.title_add_geofence;
        if (isEditMode) {
            titleId = R.string.title_edit_geofence;
            // Points are stored longitude first, so index 1 is the latitude: "116.40,39.91" gives
            // LatLng(39.91, 116.40).
            String str = geofence.getPoints();
            String[] points = str.split(",");
            present_latLng = new LatLng(Double.parseDouble(points[1]),Double.parseDouble(points[0]));
            present_radius = geofence.getRadius();

            etName.setText(geofence.getName());
            tvAddress.setText(geofence.getDesc());
        } else {
            // For a new fence the optional last known location supplies the start center and
            // address; without it the center stays null until the user picks one.
            if (getIntent().hasExtra("location")) {
                Location loc = (Location) getIntent().getSerializableExtra("location");
                present_latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
                tvAddress.setText(loc.getDesc());
            }
        }
        new TitleBarBuilder(this).setTitleText(titleId)
                .setLeftIcoListener(view -> {
                    finish();
                })
                .setRightIcoListener(view -> {
                    // Checks run in order: an empty name is rejected before a missing center, each
                    // with its own toast and no request sent.
                    String fenceName = etName.getText().toString();
                    if (TextUtils.isEmpty(fenceName)) {
                        ToastUtils.showShort(getString(R.string.geofence_name_empty));
                        return;
                    }
                    if (present_latLng == null) {
                        ToastUtils.showShort(fail_get_address);
                        return;
                    }
                    geofence.setName(fenceName);
                    geofence.setDeviceToken(deviceToken);
                    geofence.setDesc(tvAddress.getText().toString());
                    // Written back in the same longitude-first order that edit mode parses.
                    geofence.setPoints(present_latLng.longitude + "," + present_latLng.latitude);
                    // Radius is parsed from the label, e.g. "650m" becomes 650; the label is set
                    // from present_radius wherever that changes.
                    geofence.setRadius(Integer.parseInt(tvRadius.getText().toString().replace("m", "")));
                    // The command depends on the mode, and onResponse reacts to whichever one the
                    // server answers.
                    SimpleRequest req = new SimpleRequest(AppClientCommand.ADD_FENCE);
                    if (isEditMode) {
                        req = new SimpleRequest(AppClientCommand.SET_FENCE);
                    }
                    req.addParam("deviceToken", deviceToken);
                    req.addParam("data", JSON.toJSONString(geofence));
                    EventBus.getDefault().post(req);
                });

        //初始化反地理编码实例
        mGeoCoder = GeoCoder.newInstance();
        //初始化地图对象并进行显示设置
        aMap = mapView.getMap();
        // In WebView mode the Baidu map gets no click listener or initial camera; taps on the page
        // drive the center instead.
        if (isShowGmap) {
            showWebView();
        } else {
            // 普通地图
            aMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            aMap.setOnMapClickListener(this);

            aMap.setBuildingsEnabled(false);
            aMap.setTrafficEnabled(false);

            aMap.getUiSettings().setZoomGesturesEnabled(true);
            //设置地图缩放比例
            aMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(present_latLng, 15));
        }
        // The seek bar listener is attached later in delayLoad, so setting progress here triggers
        // no camera move or JavaScript call; (500 - 100) / 25 = 16, and radii off a 25 m step
        // round down.
        tvRadius.setText(present_radius + "m");
        sbRadius.setProgress((present_radius - 100) / 25);
        //添加主线程空闲监听，延迟加载
        Looper.myQueue().addIdleHandler(() -> {
            delayLoad();
            // false移除这个监听，true不移除
            return false;
        });
    }

    private void showWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持js
        webView.loadUrl("file:///android_asset/gmap_geofence.html");   // 加载网页
        // 屏蔽网页的alert弹窗
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true tells the WebView the alert was handled, so no dialog appears.
                return true;
            }
        };
        webView.setWebChromeClient(wvcc);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This flag gates the seek bar so radius calls are only sent to a page that has
                // loaded.
                webviewLoaded = true;
                if (present_latLng != null) {
                    showDataOnWebview(present_latLng.latitude, present_latLng.longitude );
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // 拦截网页发来的 js://webview?lat=..&lng=.. 回调
                if (uri.getScheme().equals("js")) {
                    if (uri.getAuthority().equals("webview")) {
                        System.out.println("js调用了Android的方法");
                        double lat = Double.parseDouble(uri.getQueryParameter("lat"));
                        double lng = Double.parseDouble(uri.getQueryParameter("lng"));
                        // Unlike a Baidu map tap, this only updates the center and address; the
                        // page draws its own circle.
                        present_latLng = new LatLng(lat, lng);
                        getAddress(present_latLng);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url); //Allow WebView to load URL
            }
        });
        webView.setVisibility(View.VISIBLE);
        mapView.setVisibility(View.GONE);
    }

    /**
     * Builds a call to the page's updateRadius; when lat and lng are both 0 only the radius is
     * sent, e.g. "updateRadius(650)", which is how seek bar changes keep the page's center.
     */
    private void showDataOnWebview(double lat,double lng ) {
        String jsStr = "updateRadius(" + present_radius + "," + lat + "," + lng + ")";
        if (lat ==0 && lng == 0) {
            jsStr ="updateRadius(" + present_radius + ")";
        }
        // evaluateJavascript exists from API 19; older versions load a javascript: URL instead,
        // and the returned value is ignored either way.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript("javascript:" + jsStr, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        } else {
            webView.loadUrl("javascript:" + jsStr);
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        //释放反地理编码实例
        mGeoCoder.destroy();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Keeps the user's current zoom so moveCircle re-centers without changing it.
        present_scale = aMap.getMapStatus().zoom;
        aMap.clear();
        getAddress(latLng);
        setSafeFence(latLng);
    }

    boolean webviewLoaded = false;
    /**
     * Runs on the main thread; only ADD_FENCE and SET_FENCE replies are handled, failure leaves
     * the screen open with a toast, and success requests a fresh FENCE_LIST before finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse resp) {
        AppClientCommand cmd = resp.getCommand();
        ResultStatus result = resp.getResult();
        switch (cmd) {
            case ADD_FENCE: {
                if (!result.isSuccess()) {
                    //api出错
                    ToastUtils.showShort(getString(R.string.geofence_add_failed));
                    break;
                }
                ToastUtils.showShort(getString(R.string.geofence_add_suc));
                SimpleRequest req = new SimpleRequest(AppClientCommand.FENCE_LIST);
                req.addParam("deviceToken", deviceToken);
                EventBus.getDefault().post(req);
                finish();
                break;
            }
            case SET_FENCE: {
                if (!result.isSuccess()) {
                    //api出错
                    ToastUtils.showShort(getString(R.string.geofence_edit_failed));
                    break;
                }
                ToastUtils.showShort(getString(R.string.geofence_edit_suc));
                SimpleRequest req = new SimpleRequest(AppClientCommand.FENCE_LIST);
                req.addParam("deviceToken", deviceToken);
                EventBus.getDefault().post(req);
                finish();
                break;
            }
        }
    }

    /**
     * 反地理编码获取地址并显示
     */
    public void getAddress(final LatLng latLonPoint) {
        // The listener is replaced on every call and the activity holds one GeoCoder; a null or
        // failed result shows the failure text instead of an address.
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                String addressName = fail_get_address;
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    addressName = result.getAddress();
                }
                tvAddress.setText(addressName);
            }
        });

        // Searches within a radius of 50 around the tapped point; the answer arrives later in the
        // listener above.
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLonPoint).radius(50));
    }

    /**
     * 设置安全防护
     */
    private void setSafeFence(LatLng lng) {
        // Null is ignored; a point with zero latitude or longitude still becomes the center but
        // nothing is drawn.
        if (lng == null) {
            return;
        }
        present_latLng = lng;
        if (lng.latitude == 0 || lng.longitude == 0) {
            return;
        }

        // Order matters: initCircle clears the map, the marker is then drawn on top, and the
        // camera moves last.
        initCircle(lng);
        addMarker(lng);
        moveCircle(lng);
    }

    private void initCircle(LatLng latLng) {
        aMap.clear();
        CircleOptions options = new CircleOptions()
                .center(latLng)
                .radius(present_radius)
                .stroke(new Stroke(Color.argb(100, 18, 160, 200), 10))
                .fillColor(Color.argb(40, 18, 160, 200));
        // The overlay is kept so the seek bar can resize it in place instead of redrawing.
        circle = (Circle) aMap.addOverlay(options);
    }

    /**
     * Description: 添加定位图钉
     */
    private void addMarker(LatLng latlng) {
        MarkerOptions options = new MarkerOptions();
        //设置Marker图层坐标
        options.position(latlng);
        //设置Marker图层,使用默认则不设置
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.head_image_mail_location));
        //添加标记到地图
        aMap.addOverlay(options);
    }

    /**
     * 移动镜头到当前的位置
     */
    private void moveCircle(LatLng latlng) {
        // Uses present_scale, which a map click or moveCamera may have changed.
        aMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latlng, present_scale));
    }

    /**
     * 按半径调整缩放级别并移动镜头到当前的位置
     */
    private void moveCamera(int r) {
        // Larger radii get a smaller zoom: r = 650 falls in the (500, 1000] band and gives 15, and
        // exactly 2000 gives 13 since that band uses < rather than <=.
        if (r <= 100) {
            present_scale = 18;
        } else if (r <= 200) {
            present_scale = 17;
        } else if (r <= 500) {
            present_scale = 16;
        } else if (r <= 1000) {
            present_scale = 15;
        } else if (r < 2000) {
            present_scale = 14;
        } else {
            present_scale = 13;
        }
        // Centers on present_latLng and runs on every seek bar step.
        aMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(present_latLng, present_scale));
    }

    private void delayLoad() {
        // Waits a further 500 ms before drawing the starting fence; a null center draws nothing.
        sbRadius.postDelayed(new Runnable() {
            @Override
            public void run() {
                setSafeFence(present_latLng);
            }
        }, 500);
        sbRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each step updates the radius, label, circle and camera zoom through
                // getRadiusLength, and the web map once its page has loaded.
                present_radius = getRadiusLength(progress);
                tvRadius.setText(present_radius + "m");
                if (circle != null) {
                    circle.setRadius(present_radius);
                }
                if (webviewLoaded) {
                    showDataOnWebview(0,0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private int getRadiusLength(int progress) {
        // Progress p maps linearly to 100 + 25p meters, e.g. 22 gives 650; the camera zoom changes
        // as a side effect.
        int r = 100 + progress * 25;
        moveCamera(r);
        return r;
    }

    /**
     * Required by OnMapClickListener; POI taps do nothing, so tapping a labeled place does not
     * move the fence.
     */
    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }
}
