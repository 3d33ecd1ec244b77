/*
 * Shows the selected watch device's last reported position, address, time, accuracy and battery
 * next to the phone's own position. The map is either a Baidu MapView or a local HTML page in a
 * WebView, chosen once in setLayoutView from the stored server address. Device data arrives as an
 * EventBus DeviceSelectedEvent and head images arrive as a FileDownloadResponse, both handled on
 * the main thread. The phone position comes from a LocationClient that is started only when
 * fine-location permission is held and is stopped after its first fix. Markers reach the web page
 * only after it has loaded, and onPageFinished replays the phone and watch positions already
 * known.
 */
package com.lornelio.qizhi.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.GeofenceActivity;
import com.lornelio.qizhi.module.main.location.detail.TrackingActivity;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.event.DeviceSelectedEvent;
import com.lornelio.qizhi.data.entity.Location;
import com.lornelio.qizhi.net.codec.WatchServerCommand;
import com.lornelio.qizhi.net.protocol.request.ControlRequest;
import com.lornelio.qizhi.net.protocol.response.FileDownloadResponse;
import com.lornelio.qizhi.util.CacheUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocFragment extends BaseFragment {
    private View       mView = null;
    /**
     * Currently selected device, null until a DeviceSelectedEvent supplies one; onClick refuses
     * every action while it is null.
     */
    Device     device;
    /**
     * Created only in startLoc, so it stays null when location permission was not held;
     * onDestroyView checks for that.
     */
    LocationClient mLocationClient;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.civ_loc_head)
    CircleImageView civHead;
    @BindView(R.id.txt_loc_name)
    TextView        txtName;
    @BindView(R.id.txt_loc_addr)
    TextView        txtAddr;
    @BindView(R.id.txt_loc_time)
    TextView        txtTime;
    @BindView(R.id.txt_loc_type)
    TextView        txtLocType;
    @BindView(R.id.txt_loc_def)
    TextView        txtLocDef;
    @BindView(R.id.txt_loc_battery)
    TextView        txtBattery;
    /**
     * Last watch location shown, kept so onPageFinished can draw it when it arrived before the
     * page finished loading.
     */
    private Location watchLocation;


    // The web map replaces the Baidu map when connected to this particular server
    private boolean isShowGmap = false;

    /**
     * Until this is true no marker is sent to the page; onPageFinished sends the ones already
     * known instead.
     */
    private boolean webviewLoaded = false;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_loc, container, false);
        // Views must be bound before the map or web view are touched below.
        ButterKnife.bind(this, mView);
        // The web map is used only when the stored server address equals this exact value; any
        // other or missing address keeps the Baidu map.
        if ("server.example".equals(SPUtils.getInstance().getString("sp_server_addr"))) {
            isShowGmap = true;
        }
        if (isShowGmap) {
            showWebView();
        } else {
            BaiduMap map = mapView.getMap();
            map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setZoomGesturesEnabled(true);
            // The my-location layer enabled here is what setMyLocationData in the listener draws
            // the phone position on.
            map.setMyLocationEnabled(true);
            map.setMapStatus(MapStatusUpdateFactory.zoomTo(17));

        }
        // Below Android M location starts unconditionally; from M on it starts only if permission
        // is already granted, and nothing here asks for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                startLoc();
            }
        } else {
            startLoc();
        }
        return mView;
    }

    private void showWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl("file:///android_asset/gmap_loc.html");
        // Returning true marks page alerts as handled, so the WebView shows no alert dialog.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webviewLoaded = true;
                // In web mode the MapView is only hidden, so the listener still stores the phone
                // fix in its location data, which is replayed here as the phone marker.
                if (mapView != null) {
                    BaiduMap baiduMap = mapView.getMap();
                    if( baiduMap != null) {
                        MyLocationData locationData = baiduMap.getLocationData();
                        if (locationData != null) {
                            showDataOnWebview(locationData.latitude, locationData.longitude, getString(R.string.loc_phone), true);
                        }
                    }
                }
                if(watchLocation != null) {
                    showDataOnWebview(watchLocation.getLatitude(), watchLocation.getLongitude(), getString(R.string.loc_watch), true);
                }
            }
        });
        webView.setVisibility(View.VISIBLE);
        // Both map views share the layout; web mode shows the page and hides the MapView.
        mapView.setVisibility(View.GONE);
    }

    private void showDataOnWebview(double lat, double longd, String text, boolean gps) {
        // Builds a page call from the arguments, e.g. lat 31.2, longd 121.5, text Phone, gps true
        // gives addMarker(31.2,121.5,'Phone',true).
        String url = "addMarker(" + lat + "," + longd + ",'" + text + "'," + gps +")";
        // evaluateJavascript exists from KITKAT; older versions run the same call through a
        // javascript: URL and get no result back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webView.evaluateJavascript("javascript:" + url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //此处为 js 返回的结果
                }
            });
        else {
            webView.loadUrl("javascript:" + url);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Asks for GPS-enabled fixes every 1000 ms in GCJ02 coordinates; the listener stops the client
     * after the first fix it accepts, so one phone position is taken per view creation.
     */
    private void startLoc() {
        mLocationClient = new LocationClient(getContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setScanSpan(1000);
        option.setCoorType(CoordType.GCJ02.name());
        mLocationClient.setLocOption(option);
        MyLocationListener locationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(locationListener);
        mLocationClient.start();
    }


    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            BaiduMap map = mapView.getMap();
            map.setMyLocationData(locData);
            // Stopping here makes the phone location one-shot despite the 1000 ms scan span.
            mLocationClient.stop();

            // If the page has not loaded yet, onPageFinished later reads this fix back from the
            // map's location data.
            if(webviewLoaded) {
                showDataOnWebview(location.getLatitude(), location.getLongitude(), getString(R.string.loc_phone), true );
            }

        }
    }

    /**
     * Shared handler for the annotated ids; every branch needs a selected device.
     */
    @OnClick({R.id.btn_loc_chat, R.id.btn_loc_line, R.id.btn_loc_barrier, R.id.iv_refresh_loc})
    public void onClick(View view) {
        if (device == null) {
            ToastUtils.showShort(getString(R.string.select_no_device));
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_ask_doc:
                // Dials the device number directly; a missing number or a CALL_PHONE permission
                // not already granted only shows a toast.
                if(TextUtils.isEmpty(device.getPhoneNumber())) {
                    ToastUtils.showShort(R.string.no_call_num);
                } else {
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.showShort(R.string.no_call_perm);
                        return;
                    } else {
                        intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + device.getPhoneNumber()));//动作：请求拨打电话
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btn_addr_book:
                // Posted on EventBus addressed by IMEI; this fragment does not send it to the
                // server itself.
                EventBus.getDefault().post(new ControlRequest(device.getImei(),WatchServerCommand.MONITOR.getIndex()));
                break;
            case R.id.btn_loc_line:
                intent = new Intent(getActivity(), TrackingActivity.class);
                // Tracking is keyed by device token, while the geofence screen below gets the
                // whole Device as an extra.
                intent.putExtra("deviceToken", device.getToken());
                startActivity(intent);
                break;

            case R.id.btn_loc_barrier:
                intent = new Intent(getActivity(), GeofenceActivity.class);
                intent.putExtra("device", device);
                startActivity(intent);
                break;
            case R.id.iv_refresh_loc:
                // The success toast appears as soon as the request is posted, before any reply.
                ToastUtils.showShort(R.string.refresh_loc_suc);
                EventBus.getDefault().post(new ControlRequest(device.getImei(), WatchServerCommand.LOCATION_TRRIGE.getIndex()));
                break;
            default:
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceLocation(DeviceSelectedEvent deviceLocationEvent) {
        // Clearing first means a null device leaves an empty panel and no markers from the
        // previous device.
        clearView();
        device = deviceLocationEvent.getDevice();
        if(device == null){
            return;
        }
        if(!TextUtils.isEmpty(device.getNickName())) {
            txtName.setText(device.getNickName());
        } else {
            // Without a nickname the last four IMEI characters are shown, e.g. IMEI
            // 865123456789012 shows 9012.
            txtName.setText(device.getImei().substring(device.getImei().length() - 4));
        }
        // Default head first; a bitmap cached under the device id replaces it, and onResponse
        // fills that cache when the head image download arrives.
        civHead.setImageResource(R.drawable.ico_head_default);
        if (!TextUtils.isEmpty(device.getHeadImage())) {
            Bitmap bitmap = CacheUtils.getInstance().getBitmap(device .getIdStr());
            if(bitmap != null) {
                civHead.setImageBitmap(bitmap);
            } else {
                civHead.setImageResource(R.drawable.ico_head_default);
            }

        }
        // With no location only the name and head are shown.
        if(device.getLocation()==null)
            return;


        Location location = device.getLocation();
        Date date = new Date(location.getTime());
        // The time is read as epoch milliseconds and formatted in the default time zone, e.g. 0
        // gives 1970-01-01 00:00 in UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = sdf.format(date);

        txtAddr.setText(location.getDesc());
        txtTime.setText(time);
        txtLocType.setText(location.getType());
        txtLocDef.setText(location.getAccuracy()+"m");
        // A battery of 0 leaves the "--" set by clearView.
        if (device.getBattery() != 0) {
            txtBattery.setText(device.getBattery() + "%");
        }
        watchLocation = location;
        // Web mode draws the watch marker now only if the page has loaded, otherwise
        // onPageFinished draws it from watchLocation; Baidu mode adds a footprint marker at the
        // Baidu-coordinate position and pans there.
        if(isShowGmap) {
            if(webviewLoaded) {
                showDataOnWebview(location.getLatitude(), watchLocation.getLongitude(), getString(R.string.loc_watch), true);
            }
        } else {
            BaiduMap map = mapView.getMap();
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromAssetWithDpi("ico_foot_loc.png");
            MarkerOptions marker = new MarkerOptions().position(location.getBdPosition()).icon(bitmapDescriptor);
            map.addOverlay(marker);
            map.animateMapStatus(MapStatusUpdateFactory.newLatLng(location.getBdPosition()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FileDownloadResponse fileDownloadResponse) {
        // A missing result counts as success; only an explicit failure is ignored.
        if (fileDownloadResponse.getResult() != null && !fileDownloadResponse.getResult().isSuccess()) {
            return;
        }
        // Only the download whose file id matches the current device's head image is used, and its
        // bitmap is cached under the device id for later selections.
        if (device != null && fileDownloadResponse.getFileId().equals(device.getHeadImage())) {
            byte[] data = fileDownloadResponse.getMediaContent();
            // decodeByteArray returns null for undecodable data, which leaves the head image
            // unchanged.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) {
                CacheUtils.getInstance().put(device.getIdStr(),bitmap);
                civHead.setImageBitmap(bitmap);

            }

        }
    }

    private void clearView(){
        // Removes the previous device's marker overlays from the Baidu map.
        mapView.getMap().clear();
        txtName.setText("");
        txtAddr.setText("");
        txtTime.setText("");
        txtLocType.setText("--");
        txtLocDef.setText("--");
        txtBattery.setText("--");

    }



    @Override
    public void onResume() {
        super.onResume();
        // The MapView gets lifecycle calls even in web mode, where it is only hidden.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);

    }
    @Override
    public void onDestroyView() {
        // Stops a client that is still running, e.g. permission granted but no fix received yet,
        // before the map is destroyed.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroyView();
    }
}
