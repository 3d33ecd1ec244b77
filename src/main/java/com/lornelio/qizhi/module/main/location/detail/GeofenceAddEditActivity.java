/*
 * Lets the user create or edit one circular geofence for a device: the center comes from the
 * intent, a map tap, or a picked search result, and the radius comes from a bottom popup. The
 * fields mBingGeoLocation, present_radius, mSearchList and mCheckPosition are shared by the map
 * listeners, the search callbacks and the confirm button, which copies them into the Geofence.
 * Saving posts an ADD_FENCE or SET_FENCE SimpleRequest on EventBus, and onResponse closes the
 * screen once the reply reports success. Every map-specific step switches on mapType: "bing"
 * drives the native map view and "google" drives a local HTML page in a WebView.
 */
package com.lornelio.qizhi.module.main.location.detail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.Geofence;
import com.lornelio.qizhi.data.entity.LatLng;
import com.lornelio.qizhi.data.entity.Location;
import com.lornelio.qizhi.data.entity.PoiInfo;
import com.lornelio.qizhi.databinding.ActivityGeofenceAddEditBinding;
import com.lornelio.qizhi.module.adapter.PoiSearchAdapter;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.SafeRangePopup;
import com.lornelio.qizhi.util.BingJsSearch;
import com.lornelio.qizhi.util.LanguageUtil;
import com.lornelio.qizhi.util.Utils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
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
import com.microsoft.maps.search.MapLocation;
import com.microsoft.maps.search.MapLocationFinder;
import com.microsoft.maps.search.MapLocationFinderResult;
import com.microsoft.maps.search.MapLocationOptions;
import com.microsoft.maps.search.OnMapLocationFinderResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GeofenceAddEditActivity extends BaseBindingActivity<ActivityGeofenceAddEditBinding> {

    private String fail_get_address = "";
    private LatLng present_latLng;
    /**
     * Map zoom level, always recomputed from present_radius with Utils.getBingZoomValue before the
     * camera moves, so a larger circle stays in view.
     */
    private float present_scale = 16f;
    /**
     * Fence radius in meters, shown as "<n>m" in tvSafeRange and parsed back from that label on
     * save.
     */
    private int present_radius = 500;
    /**
     * A fresh object when adding; replaced by the intent's "geofence" extra when editing, so an
     * edit keeps that object's other fields when it is reserialized.
     */
    private Geofence geofence = new Geofence();
    /**
     * Decides between the add and edit titles and between the ADD_FENCE and SET_FENCE commands.
     */
    boolean isEditMode = false;
    private String deviceToken;

    private PoiSearchAdapter mPoiSearchAdapter;
    private final List<PoiInfo> mSearchList = new ArrayList<>();
    /**
     * Index into mSearchList of the checked row; -1 means nothing is checked.
     */
    private int mCheckPosition = -1;

    /**
     * Selects the branch taken by every switch in this activity.
     */
    private String mapType = "bing";

    // bing map
    private MapElementLayer mPinLayer;

    /**
     * Screen position of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a pan.
     */
    private float downX = 0, downY = 0;

    /**
     * Current fence center; the pin, the circle, reverse geocoding and the saved points all read
     * it.
     */
    private Geopoint mBingGeoLocation = new Geopoint(39.542, 116.253);

    private static final Geopoint LAKE_WASHINGTON = new Geopoint(39.542, 116.253);

    /**
     * Set only in onPageFinished; radius updates are not sent to the page before then.
     */
    private boolean webViewLoaded = false;

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.title_add_geofence);
        fail_get_address = getString(R.string.faile_get_addr);

        // Sent with every request this screen makes, both the save and the list refresh.
        deviceToken = getIntent().getStringExtra("deviceToken");
        // The presence of this extra alone switches the screen into edit mode.
        if (getIntent().hasExtra("geofence")) {
            geofence = (Geofence) getIntent().getSerializableExtra("geofence");
            isEditMode = true;
        }

        mViewBinding.tvSafeRange.setText(present_radius + "m");

        // Must run before any bingSearchQuery call below, because it creates mPoiSearchAdapter,
        // which that method uses immediately.
        setOnClick();
        if (isEditMode) {
            setTitleName(R.string.title_edit_geofence);
            mViewBinding.llInput.setVisibility(View.GONE);
            mViewBinding.clLocation.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llInput.setVisibility(View.VISIBLE);
            mViewBinding.clLocation.setVisibility(View.GONE);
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
                // On the map branch the location card is always shown and the input panel hidden,
                // overriding the mode-based choice made just above.
                mViewBinding.llInput.setVisibility(View.GONE);
                mViewBinding.clLocation.setVisibility(View.VISIBLE);
                mViewBinding.bingMap.setCredentialsKey("YOUR_BING_MAPS_KEY");
                mViewBinding.bingMap.setMapRenderMode(MapRenderMode.RASTER);
                // The stored language preference; "from_system" and any unknown value fall to the
                // device locale.
                String language = SPUtils.getInstance().getString("sp_language_type", "from_system");
                switch (language) {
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

                // Created once; setBingSafeFence empties and refills this layer on every redraw.
                mPinLayer = new MapElementLayer();
                mViewBinding.bingMap.getLayers().add(mPinLayer);

                if (isEditMode) {
                    // stored points are "longitude,latitude"
                    String[] geoLatLng = geofence.getPoints().split(",");
                    // Stored points are longitude first, but Geopoint takes latitude first, so
                    // "10.5,20.25" gives latitude 20.25 and longitude 10.5; a value without a
                    // comma or with a non-number throws here.
                    mBingGeoLocation = new Geopoint(Double.parseDouble(geoLatLng[1]), Double.parseDouble(geoLatLng[0]));
                    present_radius = geofence.getRadius();
                    mViewBinding.tvSafeRange.setText(present_radius + "m");
                    mViewBinding.etGeofenceName.setText(geofence.getName());
                    mViewBinding.tvLocationContent.setText(geofence.getDesc());
                    // Zoom and fence are set before the camera moves, so the first frame shows the
                    // saved circle.
                    present_scale = Utils.getBingZoomValue(present_radius);
                    setBingSafeFence();
                    mViewBinding.bingMap.setScene(MapScene.createFromLocationAndZoomLevel(mBingGeoLocation, present_scale), MapAnimationKind.NONE);
                    // Fills the result list with places matching the saved description.
                    bingSearchQuery(geofence.getDesc());
                } else if (getIntent().hasExtra("location")) {
                    Location locationData = (Location) getIntent().getSerializableExtra("location");
                    if (locationData != null) {
                        mBingGeoLocation = new Geopoint(locationData.getLatitude(), locationData.getLongitude());
                        present_scale = Utils.getBingZoomValue(present_radius);
                        setBingSafeFence();
                        mViewBinding.bingMap.setScene(MapScene.createFromLocationAndZoomLevel(mBingGeoLocation, present_scale), MapAnimationKind.NONE);
                        mViewBinding.tvLocationContent.setText(locationData.getDesc());
                        bingSearchQuery(locationData.getDesc());
                    }
                } else {
                    // No starting point: only the camera moves, while mBingGeoLocation keeps its
                    // initial value and no fence is drawn until a tap or a pick.
                    mViewBinding.bingMap.setScene(MapScene.createFromLocationAndZoomLevel(LAKE_WASHINGTON, 15), MapAnimationKind.NONE);
                }

                // Reverse-geocodes the current center in every case, using only the first result:
                // its address line if non-empty, otherwise its locality.
                MapLocationOptions locationOptions = new MapLocationOptions();
                locationOptions.setCulture(LanguageUtil.getLocaleByLanguage(SPUtils.getInstance().getString("sp_language_type")).getLanguage());
                MapLocationFinder.findLocationsAt(mBingGeoLocation, locationOptions, new OnMapLocationFinderResultListener() {
                    @Override
                    public void onMapLocationFinderResult(MapLocationFinderResult mapLocationFinderResult) {
                        List<MapLocation> locations = mapLocationFinderResult.getLocations();
                        if (locations != null && locations.size() > 0) {
                            MapLocation location = locations.get(0);
                            if (!TextUtils.isEmpty(location.getAddress().getAddressLine())) {
                                mViewBinding.tvLocationName.setText(location.getAddress().getAddressLine());
                            } else {
                                mViewBinding.tvLocationName.setText(location.getAddress().getLocality());
                            }
                        }
                    }
                });

                mViewBinding.bingMap.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                downX = event.getX();
                                downY = event.getY();
                                break;
                            case MotionEvent.ACTION_UP:
                                float upX = event.getX();
                                float upY = event.getY();
                                // a tap without movement picks the touched point
                                if (upX == downX && upY == downY) {
                                    // Converts the tapped pixel into a geographic point, which
                                    // becomes the new center.
                                    mBingGeoLocation = mViewBinding.bingMap.getLocationFromOffset(new Point((int) upX, (int) upY));
                                    LogUtils.d(mBingGeoLocation.getPosition().getLatitude() + "  " + mBingGeoLocation.getPosition().getLongitude());
                                    bingSearch();
                                }
                                break;
                        }
                        // Returning false leaves the event to the map, so panning and zooming keep
                        // working.
                        return false;
                    }
                });
                break;
        }

    }

    private void setOnClick() {
        mPoiSearchAdapter = new PoiSearchAdapter();
        mViewBinding.recyclerView.setAdapter(mPoiSearchAdapter);
        mPoiSearchAdapter.addChildClickViewIds(R.id.item_poi_check);
        // Marks the tapped row; refreshing the whole list clears the check from the row chosen
        // before.
        mPoiSearchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mCheckPosition = position;
            mPoiSearchAdapter.setCheckPosition(mCheckPosition);
            mPoiSearchAdapter.notifyDataSetChanged();
        });

        mViewBinding.etInputLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit resets the selection first, because the list about to be replaced
                // would leave mCheckPosition pointing into stale results.
                mCheckPosition = -1;
                mPoiSearchAdapter.setCheckPosition(mCheckPosition);
                mPoiSearchAdapter.notifyDataSetChanged();
                String query = s.toString();
                switch (mapType) {
                    case "bing":
                        // Every keystroke starts a new search over the visible map area.
                        bingSearchQuery(query);
                        break;
                }
            }
        });

        // Closes the input panel and keyboard even when nothing is checked; the center only
        // changes when a row is checked.
        mViewBinding.btnInputConfirm.setOnClickListener(v -> {
            mViewBinding.llInput.setVisibility(View.GONE);
            mViewBinding.clLocation.setVisibility(View.VISIBLE);
            KeyboardUtils.hideSoftInput(v);

            // With no check, or an empty list, the previous location is kept unchanged.
            if (mCheckPosition != -1 && mSearchList.size() > 0) {
                PoiInfo poiInfo = mSearchList.get(mCheckPosition);
                mViewBinding.tvLocationName.setText(poiInfo.getName());
                mViewBinding.tvLocationContent.setText(poiInfo.getAddress());
                switch (mapType) {
                    case "bing":
                        // The picked result's coordinates become the new center, and the zoom,
                        // fence and camera follow as on first load.
                        mBingGeoLocation = new Geopoint(poiInfo.getLocation().latitude, poiInfo.getLocation().longitude);
                        present_scale = Utils.getBingZoomValue(present_radius);
                        setBingSafeFence();
                        mViewBinding.bingMap.setScene(MapScene.createFromLocationAndZoomLevel(mBingGeoLocation, present_scale), MapAnimationKind.NONE);
                        break;
                }

                // Clearing the text fires afterTextChanged, which resets mCheckPosition to -1 and
                // runs a search with an empty query.
                mViewBinding.etInputLocation.setText("");
            }
        });

        // Reopening the input panel drops the selection but keeps the last results in the list.
        mViewBinding.clEditLocation.setOnClickListener(v -> {
            mViewBinding.llInput.setVisibility(View.VISIBLE);
            mViewBinding.clLocation.setVisibility(View.GONE);

            mCheckPosition = -1;
            mPoiSearchAdapter.setCheckPosition(mCheckPosition);
            mPoiSearchAdapter.notifyDataSetChanged();
        });

        mViewBinding.tvSafeRange.setOnClickListener(v -> {
            showSafeRangeDialog();
        });

        mViewBinding.btnLocationConfirm.setOnClickListener(v -> {
            String name = mViewBinding.etGeofenceName.getText().toString();
            // An empty name stops the save with a toast and leaves nothing changed.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(getString(R.string.geofence_name_empty));
                return;
            }
            geofence.setName(name);
            geofence.setDeviceToken(deviceToken);
            // The description is whatever the location card currently shows, from a search pick, a
            // tap or the original data.
            geofence.setDesc(mViewBinding.tvLocationContent.getText().toString());
            switch (mapType) {
                case "bing":
                    // Longitude first, matching how initialize parses it: latitude 20.25 and
                    // longitude 10.5 are stored as "10.5,20.25".
                    geofence.setPoints(mBingGeoLocation.getPosition().getLongitude() + "," + mBingGeoLocation.getPosition().getLatitude());
                    break;
            }

            // The radius is read back from the label, so "500m" becomes "500" and then 500; this
            // requires the label to hold only digits plus "m".
            geofence.setRadius(Integer.parseInt(mViewBinding.tvSafeRange.getText().toString().replace("m", "")));

            SimpleRequest request = new SimpleRequest(AppClientCommand.ADD_FENCE);
            if (isEditMode) {
                request = new SimpleRequest(AppClientCommand.SET_FENCE);
            }
            request.addParam("deviceToken", deviceToken);
            // The whole Geofence goes out as fastjson text under "data", next to the deviceToken.
            String data = JSON.toJSONString(geofence);
            request.addParam("data", data);
            // The request goes onto the default EventBus rather than straight to the network;
            // onResponse handles the matching SimpleResponse.
            EventBus.getDefault().post(request);
        });
    }

    /**
     * Opens a bottom popup for the radius and applies the confirmed value to whichever map is in
     * use.
     */
    private void showSafeRangeDialog() {
        SafeRangePopup safeRangePopup = new SafeRangePopup(this, new SafeRangePopup.PopupClickListener() {
            @Override
            public void onConfirm(String safeValue) {
                // An empty value is ignored; any other value must parse as an integer or parseInt
                // throws.
                if (!TextUtils.isEmpty(safeValue)) {
                    present_radius = Integer.parseInt(safeValue);
                    mViewBinding.tvSafeRange.setText(present_radius + "m");
                    switch (mapType) {
                        case "google":
                            if (webViewLoaded) {
                                // Passing 0,0 makes showDataOnWebView send a radius-only call, so
                                // the page keeps its own center.
                                showDataOnWebView(0, 0);
                            }
                            break;
                        case "bing":
                            // A new radius gives a new zoom, so the circle is redrawn and the
                            // camera recentered at that zoom.
                            present_scale = Utils.getBingZoomValue(present_radius);
                            setBingSafeFence();
                            mViewBinding.bingMap.setScene(MapScene.createFromLocationAndZoomLevel(mBingGeoLocation, present_scale), MapAnimationKind.NONE);
                            break;
                    }
                }
            }
        });
        // The popup sits at the bottom, closes on back or an outside touch, and does not focus its
        // text field on open.
        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoFocusEditText(false)
                .asCustom(safeRangePopup)
                .show();
    }

    /**
     * Empties the list at once, so old results disappear while the new request is pending.
     */
    private void bingSearchQuery(String query) {
        mSearchList.clear();
        mPoiSearchAdapter.setList(mSearchList);
        mPoiSearchAdapter.notifyDataSetChanged();
        // The visible map bounds are passed along with the query text.
        BingJsSearch.sendRequest(query, mViewBinding.bingMap.getBounds(), new BingJsSearch.Callback() {
            @Override
            public void onSuccess(List<BingJsSearch.PoiEntity> bingData) {
                LogUtils.d(bingData.size());
                final List<PoiInfo> resultList = new ArrayList<>();
                for (BingJsSearch.PoiEntity poiEntity : bingData) {
                    PoiInfo poiInfo = new PoiInfo();
                    poiInfo.setName(poiEntity.getName());
                    poiInfo.setAddress(poiEntity.getAddress());
                    poiInfo.setLocation(new LatLng(poiEntity.getLocation().getPosition().getLatitude(), poiEntity.getLocation().getPosition().getLongitude()));
                    // Results missing either a name or an address are dropped.
                    if (!TextUtils.isEmpty(poiInfo.getName()) && !TextUtils.isEmpty(poiInfo.getAddress())) {
                        resultList.add(poiInfo);
                    }
                }

                // The swap goes through the map view's message queue, so the shared list and the
                // adapter change on the UI thread whatever thread the callback uses.
                mViewBinding.bingMap.post(new Runnable() {
                    @Override
                    public void run() {
                        mSearchList.clear();
                        mSearchList.addAll(resultList);
                        mPoiSearchAdapter.setList(mSearchList);
                        mPoiSearchAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Google path: loads a bundled page with JavaScript enabled, and the page and the activity
     * talk through URLs and JS calls.
     */
    private void showWebView() {
        WebSettings webSettings = mViewBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mViewBinding.webView.loadUrl("file:///android_asset/gmap_geofence.html");

        mViewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Alerts from the page are consumed and never shown as dialogs.
                return true;
            }
        });

        mViewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // From here on, radius changes may be pushed; a point the page already reported is
                // sent back with the current radius.
                webViewLoaded = true;
                if (present_latLng != null) {
                    showDataOnWebView(present_latLng.latitude, present_latLng.longitude);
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
                    // Every js: URL is swallowed so the WebView never tries to load it; other
                    // schemes get the default handling.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }


    /**
     * Builds the page call, for example radius 500 at (20.25, 10.5) gives
     * updateRadius(500,20.25,10.5), while (0,0) gives updateRadius(500) with the radius only.
     */
    private void showDataOnWebView(double lat, double lng) {
        String url = "updateRadius(" + present_radius + "," + lat + "," + lng + ")";
        if (lat == 0 && lng == 0) {
            url = "updateRadius(" + present_radius + ")";
        }
        if (mViewBinding != null) {
            // evaluateJavascript exists from API 19; older devices fall back to a javascript: URL.
            // The returned value is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mViewBinding.webView.evaluateJavascript("javascript:" + url, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            } else {
                mViewBinding.webView.loadUrl("javascript:" + url);
            }
        }
    }

    /**
     * Delivered on the main thread, so toasts and finish() are called directly; commands other
     * than the two fence commands are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand clientCmd = response.getCommand();
        ResultStatus result = response.getResult();
        switch (clientCmd) {
            case ADD_FENCE:
                if (result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.geofence_add_suc));
                    // After a successful add, a fresh fence list is requested for the same device
                    // before this screen closes.
                    SimpleRequest request = new SimpleRequest(AppClientCommand.FENCE_LIST);
                    request.addParam("deviceToken", deviceToken);
                    EventBus.getDefault().post(request);
                    finish();
                } else {
                    ToastUtils.showShort(getString(R.string.geofence_add_failed));
                }
                break;
            case SET_FENCE:
                if (result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.geofence_edit_suc));
                    // Same as after a successful add: request the updated fence list, then close.
                    SimpleRequest request = new SimpleRequest(AppClientCommand.FENCE_LIST);
                    request.addParam("deviceToken", deviceToken);
                    EventBus.getDefault().post(request);
                    finish();
                } else {
                    ToastUtils.showShort(getString(R.string.geofence_edit_failed));
                }
                break;
        }
    }

    /**
     * Reverse-geocodes a tapped point and turns the first result into the location card and a
     * one-row result list.
     */
    private void bingSearch() {
        MapLocationOptions locationOptions = new MapLocationOptions();
        // Asks for the country code as part of each returned result.
        locationOptions.setIncludeCountryCode(true);
        locationOptions.setCulture(LanguageUtil.getLocaleByLanguage(SPUtils.getInstance().getString("sp_language_type")).getLanguage());
        MapLocationFinder.findLocationsAt(mBingGeoLocation, locationOptions, new OnMapLocationFinderResultListener() {
            @Override
            public void onMapLocationFinderResult(MapLocationFinderResult mapLocationFinderResult) {
                List<MapLocation> locations = mapLocationFinderResult.getLocations();
                if (locations != null && locations.size() > 0) {
                    MapLocation location = locations.get(0);
                    // The display name becomes the description, which is the text saved as the
                    // fence's desc.
                    String name = location.getDisplayName();
                    LogUtils.d(name);
                    if (!TextUtils.isEmpty(location.getAddress().getAddressLine())) {
                        mViewBinding.tvLocationName.setText(location.getAddress().getAddressLine());
                    } else {
                        mViewBinding.tvLocationName.setText(location.getAddress().getLocality());
                    }
                    mViewBinding.tvLocationContent.setText(name);

                    // The list is replaced by this single point, so checking it and confirming
                    // keeps the tapped location; the old list stays until a result arrives.
                    mSearchList.clear();
                    PoiInfo poiInfo = new PoiInfo();
                    poiInfo.setName(mViewBinding.tvLocationName.getText().toString());
                    poiInfo.setAddress(name);
                    poiInfo.setLocation(new LatLng(mBingGeoLocation.getPosition().getLatitude(), mBingGeoLocation.getPosition().getLongitude()));
                    if (!TextUtils.isEmpty(poiInfo.getName()) && !TextUtils.isEmpty(poiInfo.getAddress())) {
                        mSearchList.add(poiInfo);
                    }

                    mPoiSearchAdapter.setList(mSearchList);
                    mPoiSearchAdapter.notifyDataSetChanged();
                }
            }
        });
        // Runs right after the lookup is started and independent of its outcome, so the pin and
        // circle move to the tap straight away.
        setBingSafeFence();
    }

    /**
     * Redraws the pin and the circle for the current center and radius.
     */
    private void setBingSafeFence() {
        if (mBingGeoLocation == null) {
            return;
        }
        double latitude = mBingGeoLocation.getPosition().getLatitude();
        double longitude = mBingGeoLocation.getPosition().getLongitude();

        // A latitude or longitude of exactly zero counts as no location; this return comes before
        // the clear, so the previous drawing stays.
        if (latitude == 0 || longitude == 0) {
            return;
        }
        if (mViewBinding == null) {
            return;
        }
        if (mPinLayer != null) {
            // Clearing first keeps only one pin and one circle on the map.
            mPinLayer.getElements().clear();
        }
        Geopoint carPoint = new Geopoint(latitude, longitude);
        Bitmap carBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_current_location_2);
        MapIcon carMapIcon = new MapIcon();
        carMapIcon.setLocation(carPoint);
        carMapIcon.setImage(new MapImage(carBitmap));
        mPinLayer.getElements().add(carMapIcon);

        // The circle uses present_radius in meters around the same point as the pin.
        Geocircle circle = new Geocircle(new Geoposition(latitude, longitude), present_radius);
        MapPolygon polygon = new MapPolygon();
        List<Geoshape> shapeList = new ArrayList<>();
        shapeList.add(circle);
        polygon.setShapes(shapeList);
        // An alpha of 40 out of 255 keeps the map visible under the fill.
        polygon.setFillColor(Color.argb(40, 18, 160, 200));
        mPinLayer.getElements().add(polygon);
    }

    @Override
    public void onStart() {
        // The map view follows the activity lifecycle; onStart is forwarded whatever mapType is.
        super.onStart();
        if (mViewBinding != null) {
            mViewBinding.bingMap.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        switch (mapType) {
            case "bing":
                if (mViewBinding != null) {
                    // Resume is forwarded only on the map branch.
                    mViewBinding.bingMap.onResume();
                }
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
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        switch (mapType) {
            case "bing":
                if (mViewBinding != null) {
                    // The map's state goes into the same bundle as the activity's own state.
                    mViewBinding.bingMap.onSaveInstanceState(outState);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        switch (mapType) {
            case "bing":
                if (mViewBinding != null) {
                    // Lets the map view release what it holds when the activity is destroyed.
                    mViewBinding.bingMap.onDestroy();
                }
                break;
        }
    }
}
