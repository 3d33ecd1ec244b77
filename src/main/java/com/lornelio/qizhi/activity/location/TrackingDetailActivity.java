/*
 * Shows one location record passed in the intent, with its time, type and address text. The record
 * is drawn either as a marker on a Baidu map or, in a WebView, on a local HTML map page.
 * initialize makes that choice once, from the server address saved in preferences. On the WebView
 * path, the marker is added by a JavaScript call after the page finishes loading. The lifecycle
 * overrides forward every callback to the Baidu MapView, as that view requires, even when it is
 * hidden.
 */
package com.lornelio.qizhi.activity.location;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.Location;
import com.lornelio.qizhi.databinding.ActivityTrackingDetailBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 详细轨迹页
 */
public class TrackingDetailActivity extends BaseBindingActivity<ActivityTrackingDetailBinding> {

    /**
     * Title format: year, month and day joined by hyphens, taken from the record's time.
     */
    private SimpleDateFormat reqFormat = new SimpleDateFormat("yyyy-MM-dd");

    private BaiduMap aMap;
    private Location location;

    /**
     * 是否使用gmap
     */
    private boolean isShowGmap = false;

    @Override
    protected void initialize() {

        // Without a record the screen keeps its bare layout, with no title, map or text.
        location = (Location) getIntent().getSerializableExtra("location");
        if (location == null)
            return;

        setTitleName(reqFormat.format(new Date(location.getTime())));

        // Only an exact match of the saved "sp_server_addr" value to this host selects the web
        // map; a missing or different value keeps the Baidu map.
        if ("api.tracker-host.example".equals(SPUtils.getInstance().getString("sp_server_addr"))) {
            isShowGmap = true;
        }
        if (isShowGmap) {
            //展示web
            showWebView();
        } else {
            //展示百度地图
            aMap = mViewBinding.mapView.getMap();
            aMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomGesturesEnabled(true);

            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ico_foot_loc);
            OverlayOptions overlayOptions = new MarkerOptions()
                    .position(location.getBdPosition())
                    .icon(bitmapDescriptor);

            aMap.addOverlay(overlayOptions);

            // Zoom level 17, centred on the same position as the marker.
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(location.getBdPosition(), 17);
            aMap.setMapStatus(msu);
        }

        // The text fields are filled on both map paths.
        mViewBinding.tvTime.setText(location.getTimeDesc() + " " + location.getType());
        mViewBinding.tvAddress.setText(location.getDesc());
    }


    private void showWebView() {
        WebSettings webSettings = mViewBinding.webView.getSettings();
        //允许JavaScript执行
        webSettings.setJavaScriptEnabled(true);
        //允许JavaScript弹出窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        /*加载地图*/
        mViewBinding.webView.loadUrl("file:///android_asset/gmap_loc.html");

        //webView配置
        mViewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true marks the alert as handled, so WebView shows no dialog of its
                // own.
                return true;
            }
        });

        mViewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The marker must wait for onPageFinished because the addMarker function comes
                // from the loaded page; a null position adds no marker.
                if (TrackingDetailActivity.this.location.getBdPosition() != null) {
                    showDataOnWebview(TrackingDetailActivity.this.location.getBdPosition().latitude, TrackingDetailActivity.this.location.getBdPosition().longitude, getString(R.string.loc_watch), true);
                }
            }
        });

        // Only one map view is visible at a time; here the Baidu MapView is hidden.
        mViewBinding.webView.setVisibility(View.VISIBLE);
        mViewBinding.mapView.setVisibility(View.GONE);
    }

    //给webview的JavaScript交互传值
    private void showDataOnWebview(double lat, double lng, String type, boolean type2) {
        // Builds a call such as addMarker(22.5,113.9,'label',true); the label is wrapped in single
        // quotes as a JavaScript string literal.
        String s = "addMarker(" + lat + "," + lng + ",'" + type + "'," + type2 + ")";
        // evaluateJavascript exists from KITKAT on, and its result is ignored; older versions run
        // the same script through a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mViewBinding.webView.evaluateJavascript("javascript:" + s, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else {
            mViewBinding.webView.loadUrl("javascript:" + s);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is driven through the activity's lifecycle, so each override forwards the
        // matching callback to it.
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
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mViewBinding.mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mViewBinding.mapView.onDestroy();
    }
}
