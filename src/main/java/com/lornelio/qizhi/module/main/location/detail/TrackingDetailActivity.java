/*
 * Shows one saved location record on a map, together with its time, type and address. initialize
 * reads the Location from the launching intent's "location" extra and titles the screen with its
 * formatted time. Then, depending on mapType, it either sets up the native Bing map view with a
 * language from saved preferences and a pin at the point, or loads a local HTML page into the
 * WebView and calls that page's addMarker function once it has loaded. The lifecycle overrides
 * pass onStart, onResume, onSaveInstanceState, onDestroy and onLowMemory on to the map view.
 */
package com.lornelio.qizhi.module.main.location.detail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.Location;
import com.lornelio.qizhi.databinding.ActivityTrackingDetailBinding;
import com.lornelio.qizhi.util.TimeUtil;
import com.microsoft.maps.Geopoint;
import com.microsoft.maps.MapAnimationKind;
import com.microsoft.maps.MapElementLayer;
import com.microsoft.maps.MapIcon;
import com.microsoft.maps.MapImage;
import com.microsoft.maps.MapRenderMode;
import com.microsoft.maps.MapScene;

import java.util.Locale;

/**
 * 轨迹详情
 */
public class TrackingDetailActivity extends BaseBindingActivity<ActivityTrackingDetailBinding> {

    /**
     * Record being displayed. It is set once in initialize and read again later by the WebView's
     * page-finished callback.
     */
    private Location location;

    /**
     * Chooses the rendering path: "bing" uses the native map view and "google" uses the WebView
     * page. Each lifecycle switch below tests the same two values.
     */
    private String mapType = "bing";

    @Override
    protected void initialize() {
        location = (Location) getIntent().getSerializableExtra("location");
        // Without the extra, the title and both text views are left unset, because everything
        // below dereferences location.
        if (location == null) {
            return;
        }
        setTitleName(TimeUtil.formatLongYMDSpline(location.getTime()));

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

                // Stored language choice. Any value other than the three named cases, including
                // the default "from_system", falls through to the device locale's language code.
                String type = SPUtils.getInstance().getString("sp_language_type", "from_system");
                switch (type) {
                    case "chinese":
                        mViewBinding.bingMap.setLanguage(Locale.CHINESE.getLanguage());
                        break;
                    case "japanese":
                        mViewBinding.bingMap.setLanguage(Locale.JAPANESE.getLanguage());
                        break;
                    case "english":
                        mViewBinding.bingMap.setLanguage(Locale.ENGLISH.getLanguage());
                        break;
                    default:
                        mViewBinding.bingMap.setLanguage(Locale.getDefault().getLanguage());
                        break;
                }

                MapElementLayer pinLayer = new MapElementLayer();
                mViewBinding.bingMap.getLayers().add(pinLayer);
                // Centres the camera on the record's coordinates at zoom level 16 with no
                // animation, so the map opens already showing the point.
                mViewBinding.bingMap.setScene(MapScene.createFromLocationAndZoomLevel(new Geopoint(location.getLatitude(), location.getLongitude()), 16), MapAnimationKind.NONE);

                Geopoint centerPoint = new Geopoint(location.getLatitude(), location.getLongitude());

                // The decoded bitmap becomes the pin image. The pin is placed at the same
                // coordinates the scene is centred on.
                Bitmap locationBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_current_location_3);

                MapIcon mapPin = new MapIcon();
                mapPin.setLocation(centerPoint);
                mapPin.setImage(new MapImage(locationBitmap));
                pinLayer.getElements().add(mapPin);
                break;
        }

        // Joins the time description and the type with a single space.
        mViewBinding.tvTime.setText(location.getTimeDesc() + " " + location.getType());
        mViewBinding.tvAddress.setText(location.getDesc());
    }

    private void showWebView() {
        WebSettings settings = mViewBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The page loads asynchronously. The marker is added only in onPageFinished, after the
        // page's script has been loaded.
        mViewBinding.webView.loadUrl("file:///android_asset/gmap_loc.html");

        mViewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true tells the WebView that the app handled the alert, so no dialog is
                // shown.
                return true;
            }
        });

        mViewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Uses the bdPosition coordinates rather than the record's latitude and longitude.
                // When bdPosition is null, the page gets no marker.
                if (location.getBdPosition() != null) {
                    showDataOnWebview(location.getBdPosition().latitude, location.getBdPosition().longitude, getString(R.string.loc_watch), true);
                }
            }
        });
    }

    private void showDataOnWebview(double lat, double lag, String msg, boolean isCenter) {
        // Builds the script call as text. For example, lat 31.2, lag 121.5, msg "Here" and
        // isCenter true give addMarker(31.2,121.5,'Here',true).
        String call = "addMarker(" + lat + "," + lag + ",'" + msg + "'," + isCenter + ")";

        if (mViewBinding != null) {
            // evaluateJavascript is available from API 19 (KITKAT). Older versions run the same
            // call by loading a javascript: URL instead. The returned value is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mViewBinding.webView.evaluateJavascript("javascript:" + call, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            } else {
                mViewBinding.webView.loadUrl("javascript:" + call);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mViewBinding != null) {
            // Forwarded no matter which mapType is set, unlike onResume, which forwards only for
            // "bing".
            mViewBinding.bingMap.onStart();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        switch (mapType) {
            case "bing":
                if (mViewBinding != null) {
                    mViewBinding.bingMap.onResume();
                }
                break;
            case "google":
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        switch (mapType) {
            case "bing":
                break;
            case "google":
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        switch (mapType) {
            case "bing":
                if (mViewBinding != null) {
                    // Lets the map view write its own state into the same bundle as the activity's
                    // state.
                    mViewBinding.bingMap.onSaveInstanceState(outState);
                }
                break;
            case "google":
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        switch (mapType) {
            case "bing":
                if (mViewBinding != null) {
                    // Tells the map view to tear down after the activity's own onDestroy has run.
                    mViewBinding.bingMap.onDestroy();
                }
                break;
            case "google":
                break;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mViewBinding != null) {
            // Passes the low-memory signal to the map view no matter which mapType is set.
            mViewBinding.bingMap.onLowMemory();
        }
    }
}
