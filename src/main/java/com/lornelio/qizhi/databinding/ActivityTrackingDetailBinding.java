/*
 * Gives typed access to the tracking detail layout, which holds a MapView, a WebView and text
 * fields under the shared title bar. inflate loads activity_tracking_detail and hands the root to
 * bind. bind finds each required view by ID in a fixed order, stops at the first one that is
 * absent, and otherwise passes the views and a nested title-bar binding to the private
 * constructor. The root here is a ConstraintLayout, unlike the LinearLayout roots of the other
 * screen bindings.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.microsoft.maps.MapView;

public final class ActivityTrackingDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only stores this reference. Nothing here calls into the map or web view, so any
   * setup or lifecycle handling they need is left to the caller.
   */
  @NonNull
  public final MapView bingMap;

  @NonNull
  public final ImageView ivFootLoc;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final BaseTitleBarBinding topTitle;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNoHistoryData;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final WebView webView;

  private ActivityTrackingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapView bingMap, @NonNull ImageView ivFootLoc, @NonNull RelativeLayout rlBottom,
      @NonNull BaseTitleBarBinding topTitle, @NonNull TextView tvAddress,
      @NonNull TextView tvNoHistoryData, @NonNull TextView tvTime, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bingMap = bingMap;
    this.ivFootLoc = ivFootLoc;
    this.rlBottom = rlBottom;
    this.topTitle = topTitle;
    this.tvAddress = tvAddress;
    this.tvNoHistoryData = tvNoHistoryData;
    this.tvTime = tvTime;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root itself; attaching is done separately
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tracking_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackingDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the view that was missing. A layout
    // without web_view therefore fails only after the seven earlier lookups succeed.
    missingId: {
      id = R.id.bingMap;
      MapView bingMap = rootView.findViewById(id);
      if (bingMap == null) {
        break missingId;
      }

      id = R.id.iv_foot_loc;
      ImageView ivFootLoc = rootView.findViewById(id);
      if (ivFootLoc == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // The nested bind throws its own exception if a title-bar child is missing, before
      // tv_address is looked up.
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_no_history_data;
      TextView tvNoHistoryData = rootView.findViewById(id);
      if (tvNoHistoryData == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, the type getRoot returns; any other root
      // throws ClassCastException here.
      return new ActivityTrackingDetailBinding((ConstraintLayout) rootView, bingMap, ivFootLoc,
          rlBottom, binding_topTitle, tvAddress, tvNoHistoryData, tvTime, webView);
    }
    // The integer ID is turned into its package:type/entry name so that the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
