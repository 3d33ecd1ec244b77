/*
 * Lets the user create or edit a circular geofence for one device and send it to the server. In
 * edit mode the Geofence passed in the intent supplies the center, radius, name and description.
 * In add mode an optional Location passed in the intent supplies the starting center. The center
 * can then be changed by picking a POI search result, tapping the map, or a callback from a local
 * web map page. The center lives in present_latLng and the radius in present_radius; drawing,
 * zoom, the web page and the saved request all read these two fields. Confirming posts an
 * ADD_FENCE or SET_FENCE request over EventBus, and onResponse handles the server's reply.
 */
package com.lornelio.qizhi.activity.location;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.base.BaseBindingActivity;
import com.lornelio.qizhi.adapter.PoiSearchAdapter;
import com.lornelio.qizhi.data.entity.Geofence;
import com.lornelio.qizhi.data.entity.Location;
import com.lornelio.qizhi.databinding.ActivityGeofenceAddEditBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.SafeRangePopup;
import com.lornelio.qizhi.util.Utils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GeofenceAddEditActivity extends BaseBindingActivity<ActivityGeofenceAddEditBinding> implements BaiduMap.OnMapClickListener {

    /**
     * Taken from the map view in initialize and used for every overlay and zoom call; in web map
     * mode it is still used by the radius dialog and map clicks.
     */
    private BaiduMap aMap;
    String deviceToken;
    /**
     * Empty instance for add mode, replaced by the intent's Geofence in edit mode, and filled in
     * and serialized to JSON when the user confirms.
     */
    Geofence geofence = new Geofence();
    boolean isEditMode = false;
    //是否用网页显示谷歌地图
    private boolean isShowGmap = false;
    /**
     * Set in onPageFinished; until then radius changes are not pushed to the web page.
     */
    private boolean webviewLoaded = false;

    //逆地理编码相关字段
    private GeoCoder mGeoCoder;
    /**
     * Filled from a string resource in initialize and shown as the description when reverse
     * geocoding fails.
     */
    private String fail_get_address = "";
    /**
     * Current fence center, shared by search confirmation, map clicks, web page callbacks and
     * drawing. It stays null in add mode until a location is chosen, and confirming does nothing
     * while it is null.
     */
    private LatLng present_latLng;

    //地图相关字段
    private float present_scale = 16f;              //地图当前缩放级别
    /**
     * In meters; in edit mode it is replaced by the saved radius.
     */
    private int present_radius = 500;               //默认的安全围栏半径
    /**
     * Last circle overlay drawn by initCircle. It is null until the first draw, so an earlier
     * radius change only updates the label and zoom.
     */
    private Circle circle;

    //添加位置相关变量
    private PoiSearchAdapter mPoiSearchAdapter;
    private PoiSearch mPoiSearch;                   //POI检索
    /**
     * Backing list for the adapter, replaced as a whole by each POI result, so mCheckPosition
     * indexes into the latest result.
     */
    private final List<PoiInfo> mSearchList = new ArrayList<>();
    /**
     * -1 means no row is chosen. It is set by the check tap and reset by typing and by reopening
     * the input panel.
     */
    private int mCheckPosition = -1;

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        //设置顶部title名字
        setTitleName(R.string.title_add_geofence);

        //该服务器使用谷歌地图
        if ("gmap.server.example".equals(SPUtils.getInstance().getString("sp_server_addr"))) {
            isShowGmap = true;
        }
        fail_get_address = getString(R.string.faile_get_addr);
        deviceToken = getIntent().getStringExtra("deviceToken");

        if (getIntent().hasExtra("geofence")) {
            geofence = (Geofence) getIntent().getSerializableExtra("geofence");
            isEditMode = true;
        }

        // setOnClick creates mPoiSearch and the adapter, so it must run before the doSearchQuery
        // and getEditAddress calls below.
        setOnClick();
        //初始化逆地址解析相关
        mGeoCoder = GeoCoder.newInstance();
        if (isEditMode) {
            setTitleName(R.string.title_edit_geofence);
            //围栏坐标格式为 "经度,纬度"
            String[] p = geofence.getPoints().split(",");
            present_latLng = new LatLng(Double.parseDouble(p[1]), Double.parseDouble(p[0]));
            present_radius = geofence.getRadius();
            mViewBinding.etGeofenceName.setText(geofence.getName());
            mViewBinding.tvLocationContent.setText(geofence.getDesc());
            //逆地址解析后进行poi检索
            getEditAddress(present_latLng);

            // Edit mode opens on the location summary rather than the search input.
            mViewBinding.llInput.setVisibility(View.GONE);
            mViewBinding.clLocation.setVisibility(View.VISIBLE);
        } else {
            // Without a location extra, present_latLng stays null and nothing is drawn until the
            // user picks a point.
            if (getIntent().hasExtra("location")) {
                Location location = (Location) getIntent().getSerializableExtra("location");
                if (location != null) {
                    present_latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    mViewBinding.tvLocationContent.setText(location.getDesc());
                    doSearchQuery(location.getDesc());
                }
            }
            mViewBinding.llInput.setVisibility(View.VISIBLE);
            mViewBinding.clLocation.setVisibility(View.GONE);
        }

        //初始化地图
        aMap = mViewBinding.mapView.getMap();

        if (isShowGmap) {
            showWebView();
        } else {
            aMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            aMap.setOnMapClickListener(this);
            aMap.setBuildingsEnabled(false);
            aMap.setTrafficEnabled(false);
            aMap.getUiSettings().setZoomGesturesEnabled(true);

            // Zoom is derived from the radius by Utils.getZoomValue, so larger fences start
            // further zoomed out.
            present_scale = Utils.getZoomValue(present_radius);
            aMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(present_latLng, present_scale));
        }

        //初始化安全半径显示
        mViewBinding.tvSafeRange.setText(present_radius + "m");


        // An idle handler that returns false runs once, when the main queue next has no pending
        // work; delayLoad then waits another 500 ms before drawing the fence.
        Looper.myQueue().addIdleHandler(() -> {
            delayLoad();
            return false;
        });
    }

    /**
     * Reverse geocodes the saved center within 500 m only to fill the POI list. It leaves both
     * labels alone so the saved description stays visible, and on failure it does nothing.
     */
    public void getEditAddress(LatLng latLonPoint) {
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            //获取地址信息回调
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            //获取反向地址信息回调
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                String mAddress = fail_get_address;
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    mAddress = result.getAddress();
                    // The address joined with its semantic description becomes the POI keyword.
                    String content = mAddress + result.getSematicDescription();

                    //逆地址解析之后进行poi检索
                    doSearchQuery(content);
                }
            }
        });
        LatLng point = latLonPoint;
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point).radius(500));

    }

    private void setOnClick() {

        //添加位置相关监听
        //添加列表相关
        mPoiSearchAdapter = new PoiSearchAdapter();
        mViewBinding.recyclerView.setAdapter(mPoiSearchAdapter);
        mPoiSearchAdapter.addChildClickViewIds(R.id.item_poi_check);
        mPoiSearchAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the row so the confirm button can read mSearchList at this index.
                mCheckPosition = position;
                mPoiSearchAdapter.setCheckPosition(position);
                mPoiSearchAdapter.notifyDataSetChanged();
            }
        });

        //初始化poi检索service
        mPoiSearch = PoiSearch.newInstance();
        OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                LogUtils.i("onGetPoiResult");
                //获取POI检索结果
                if (result != null) {
                    List<PoiInfo> allAddr = result.getAllPoi();
                    if (allAddr != null) {
                        // The list is replaced only when the result carries POIs; a null result or
                        // null list leaves the previous rows shown.
                        mSearchList.clear();
                        mSearchList.addAll(allAddr);
                        mPoiSearchAdapter.setList(mSearchList);
                        mPoiSearchAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                LogUtils.i("onGetPoiDetailResult");
                //获取Place详情页检索结果
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                LogUtils.i("onGetPoiIndoorResult");
                //获取室内检索结果
            }
        };
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
        mViewBinding.etInputLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //重置选中项
                mCheckPosition = -1;
                // Each keystroke triggers a new search that replaces the list, so the old index is
                // cleared and cannot point into the new rows.
                mPoiSearchAdapter.setCheckPosition(mCheckPosition);
                mPoiSearchAdapter.notifyDataSetChanged();

                String newText = String.valueOf(s);
                // Empty text starts no search, so the previous results stay visible.
                if (!TextUtils.isEmpty(newText)) {
                    doSearchQuery(newText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Always switches to the summary panel, but the labels and center change only when a row
        // is chosen and results exist.
        mViewBinding.btnInputConfirm.setOnClickListener(v -> {
            mViewBinding.llInput.setVisibility(View.GONE);
            mViewBinding.clLocation.setVisibility(View.VISIBLE);
            if (mCheckPosition != -1 && mSearchList.size() > 0) {
                PoiInfo poiInfo = mSearchList.get(mCheckPosition);
                mViewBinding.tvLocationName.setText(poiInfo.getName());
                mViewBinding.tvLocationContent.setText(poiInfo.getAddress());
                // Redrawing is scheduled through an idle handler and then delayLoad's 500 ms
                // delay, so the fence follows the new center shortly after the panel swap.
                present_latLng = new LatLng(poiInfo.getLocation().latitude, poiInfo.getLocation().longitude);

                //主线程空闲时再更新地图
                Looper.myQueue().addIdleHandler(() -> {
                    delayLoad();
                    return false;
                });
            }
        });


        // Reopens the search panel with no row chosen, so confirming without a new choice keeps
        // the current center.
        mViewBinding.clEditLocation.setOnClickListener(v -> {
            mViewBinding.llInput.setVisibility(View.VISIBLE);
            mViewBinding.clLocation.setVisibility(View.GONE);

            //重置选中项
            mCheckPosition = -1;
            mPoiSearchAdapter.setCheckPosition(mCheckPosition);
            mPoiSearchAdapter.notifyDataSetChanged();
        });

        mViewBinding.tvSafeRange.setOnClickListener(v -> showSafeRangeDialog());

        mViewBinding.btnLocationConfirm.setOnClickListener(v -> {
            String name = mViewBinding.etGeofenceName.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(getString(R.string.geofence_name_empty));
                return;
            }
            // Returns without any message while no center has been chosen.
            if (present_latLng == null) {
                return;
            }
            geofence.setName(name);
            geofence.setDeviceToken(deviceToken);
            geofence.setDesc(mViewBinding.tvLocationContent.getText().toString());
            // Stored as "longitude,latitude", the same order initialize parses. For example,
            // (39.90, 116.40) becomes "116.4,39.9".
            geofence.setPoints(present_latLng.longitude + "," + present_latLng.latitude);
            // Reads the radius back from the label, which is always set as present_radius plus
            // "m". For example, "750m" becomes 750.
            geofence.setRadius(Integer.parseInt(mViewBinding.tvSafeRange.getText().toString().replace("m", "")));
            SimpleRequest request = new SimpleRequest(AppClientCommand.ADD_FENCE);
            // An existing fence is sent with SET_FENCE and a new one with ADD_FENCE. Both carry
            // the fence as JSON under "data".
            if (isEditMode) {
                request = new SimpleRequest(AppClientCommand.SET_FENCE);
            }
            request.addParam("deviceToken", deviceToken);
            request.addParam("data", JSON.toJSONString(geofence));
            // The server's reply comes back as a SimpleResponse in onResponse.
            EventBus.getDefault().post(request);
        });
    }

    //弹出自定义弹窗，用于输入安全半径
    private void showSafeRangeDialog() {
        // On confirm, the popup's text becomes the new radius and updates the label, circle, zoom
        // and web page together.
        SafeRangePopup safeRangePopup = new SafeRangePopup(this, new SafeRangePopup.PopupClickListener() {
            @Override
            public void onConfirm(String safeValue) {
                // Empty input is ignored; text that is not an integer makes parseInt throw.
                if (!TextUtils.isEmpty(safeValue)) {
                    present_radius = Integer.parseInt(safeValue);
                    mViewBinding.tvSafeRange.setText(present_radius + "m");
                    if (circle != null) {
                        circle.setRadius(present_radius);
                    }
                    present_scale = Utils.getZoomValue(present_radius);
                    aMap.setMapStatus(MapStatusUpdateFactory.zoomTo(present_scale));

                    if (webviewLoaded) {
                        // Passing 0,0 makes showDataOnWebview send only the radius, so the page
                        // keeps its own center.
                        showDataOnWebview(0, 0);
                    }
                }
            }
        });
        new XPopup.Builder(mActivity).hasShadowBg(true).hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true).dismissOnTouchOutside(true)
                .autoFocusEditText(false)
                .asCustom(safeRangePopup)
                .show();
    }

    //search poi
    protected void doSearchQuery(String keyWord) {

        // Keyword search in a fixed city with cityLimit(false), so results are not restricted to
        // that city. It asks for the first page of up to 20 results, delivered to onGetPoiResult.
        PoiCitySearchOption option = new PoiCitySearchOption().city("北京").keyword(keyWord)
                .pageCapacity(20).cityLimit(false).pageNum(0);
        mPoiSearch.searchInCity(option);

    }

    //谷歌地图
    private void showWebView() {
        // JavaScript must be enabled for the page's map and for the updateRadius calls made by
        // showDataOnWebview.
        WebSettings settings = mViewBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置了这个，运行网页里面的js可以调用window.open
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //加载本地的谷歌地图html文件
        mViewBinding.webView.loadUrl("file:///android_asset/gmap_geofence.html");


        // Page alerts are confirmed at once and no dialog is shown.
        mViewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                //不弹窗
                result.confirm();
                return true;
            }
        });

        mViewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // 如果url的协议 = 预先约定的 js 协议
                // 就解析往下解析参数
                if (uri.getScheme().equals("js")) {
                    // 如果 authority  = 预先约定协议里的 webview，即代表都符合约定的协议
                    // 所以拦截url,下面JS开始调用Android需要的方法
                    if (uri.getAuthority().equals("webview")) {
                        System.out.println("js调用了Android的方法");
                        //  可以在协议上带有参数并传递到Android上
                        double lat = Double.parseDouble(uri.getQueryParameter("lat"));
                        double lng = Double.parseDouble(uri.getQueryParameter("lng"));
                        present_latLng = new LatLng(lat, lng);
                        // Unlike a map click, setSafeFence is not called here; the page draws its
                        // own fence.
                        getAddress(present_latLng);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once the page is ready, the center known so far, for example from edit mode, is
                // sent to it.
                webviewLoaded = true;
                if (present_latLng != null) {
                    showDataOnWebview(present_latLng.latitude, present_latLng.longitude);
                }
            }
        });

        mViewBinding.webView.setVisibility(View.VISIBLE);
        mViewBinding.mapView.setVisibility(View.GONE);
    }

    /**
     * Example: radius 500 with (39.9, 116.4) gives "updateRadius(500,39.9,116.4)". With both
     * coordinates 0 it gives "updateRadius(500)".
     */
    private void showDataOnWebview(double lat, double lng) {
        String jsparam = "updateRadius(" + present_radius + "," + lat + "," + lng + ")";   //updateRadius(radius,lat,lng)
        if (lat == 0 && lng == 0) {
            jsparam = "updateRadius(" + present_radius + ")";
        }
        // evaluateJavascript exists from KITKAT; older versions run the script by loading a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mViewBinding.webView.evaluateJavascript("javascript:" + jsparam, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //此处为 js 返回的结果
                }
            });
        } else {
            mViewBinding.webView.loadUrl("javascript:" + jsparam);
        }
    }

    //延迟设置安全围栏
    private void delayLoad() {
        // The runnable reads present_latLng when it runs, not when it is scheduled, so a center
        // changed during the 500 ms is the one drawn.
        mViewBinding.tvSafeRange.postDelayed(new Runnable() {
            @Override
            public void run() {
                //初始化中心点
                setSafeFence(present_latLng);
            }
        }, 500);
    }

    /**
     * Runs on the main thread. Commands other than ADD_FENCE and SET_FENCE are ignored. On failure
     * a toast is shown and the screen stays open so the user can retry. On success a FENCE_LIST
     * request is posted to refresh the device's fence list, and the activity finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus status = response.getResult();
        switch (command) {
            case ADD_FENCE:
                if (!status.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.geofence_add_failed));
                    return;
                }
                ToastUtils.showShort(getString(R.string.geofence_add_suc));
                SimpleRequest request = new SimpleRequest(AppClientCommand.FENCE_LIST);
                request.addParam("deviceToken", deviceToken);
                EventBus.getDefault().post(request);
                finish();
                break;
            case SET_FENCE:
                if (!status.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.geofence_edit_failed));
                    return;
                }
                ToastUtils.showShort(getString(R.string.geofence_edit_suc));
                SimpleRequest req = new SimpleRequest(AppClientCommand.FENCE_LIST);
                req.addParam("deviceToken", deviceToken);
                EventBus.getDefault().post(req);
                finish();
                break;
        }
    }


    /**
     * The user's current zoom is saved so moveCircle keeps it instead of the radius-based zoom.
     * The old overlays are cleared, then the new point is reverse geocoded and redrawn.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        //记录当前缩放级别，重绘围栏时保持不变
        present_scale = aMap.getMapStatus().zoom;
        aMap.clear();
        getAddress(latLng);
        setSafeFence(latLng);
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    /**
     * 显示地址
     */
    public void getAddress(LatLng latLonPoint) {

        // Reverse geocodes within 50 m. On success the name label gets the semantic description
        // and a POI search runs on the address plus description. The description label always
        // changes, to either the address or the failure text; the name label is left unchanged on
        // failure.
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            //获取地址信息回调
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            //获取反向地址信息回调
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                String mAddress = fail_get_address;
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    mAddress = result.getAddress();
                    mViewBinding.tvLocationName.setText(result.getSematicDescription());
                    String content = mAddress + result.getSematicDescription();
                    doSearchQuery(content);
                }
                mViewBinding.tvLocationContent.setText(mAddress);
            }
        });
        LatLng point = latLonPoint;
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point).radius(50));
    }

    //一系列代码用于设置安全围栏
    private void setSafeFence(LatLng latLng) {
        // A null center, as in add mode without a location, draws nothing.
        if (latLng == null) {
            return;
        }
        //更新present_latLng
        present_latLng = latLng;
        // The center is stored either way, but it is drawn only when both coordinates are nonzero.
        if (latLng.latitude != 0 && latLng.longitude != 0) {
            initCircle(latLng);
            addMarker(latLng);
            moveCircle(latLng);
        }
    }

    private void initCircle(LatLng latLng) {
        // Clearing first removes the previous circle and marker, so only one fence is shown.
        aMap.clear();
        // The circle uses present_radius, so the radius chosen in the dialog carries over to every
        // redraw.
        circle = (Circle) aMap.addOverlay(new CircleOptions()
                .center(latLng)
                .radius(present_radius)
                .stroke(new Stroke(Color.argb(100, 18, 160, 200), 10))
                .fillColor(Color.argb(40, 18, 160, 200)));

    }

    private void addMarker(LatLng latLng) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_location));
        aMap.addOverlay(options);
    }

    // 缩放到当前点
    private void moveCircle(LatLng latLng) {
        // Centers on the point with present_scale, which comes from the radius or from the zoom
        // saved in onMapClick.
        aMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, present_scale));
    }

    private void moveCamera(int distance) {
        aMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(present_latLng, present_scale));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs the activity's resume and pause events forwarded to it.
        mViewBinding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewBinding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mViewBinding.mapView.onDestroy();
        // The geocoder and POI search are created in initialize and released here.
        mGeoCoder.destroy();
        mPoiSearch.destroy();
    }

    private int getRadiusLength(int progress) {
        int distance = progress * 25 + 100;
        moveCamera(distance);
        return distance;
    }
}
