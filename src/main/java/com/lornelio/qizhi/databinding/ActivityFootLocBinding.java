/*
 * Wraps the footprint-location screen. It resolves a map view, a WebView, an image, a bottom
 * RelativeLayout, three TextViews and the title bar from one ConstraintLayout root. Either inflate
 * overload inflates the layout and hands the root to bind. bind checks each id in a fixed order
 * and builds the object only when all of them are found. Otherwise it throws, naming the first
 * missing id.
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

import com.baidu.mapapi.map.MapView;
import com.lornelio.qizhi.R;

public final class ActivityFootLocBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, cast in bind only after every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFootLoc;

  /**
   * bind only checks that this map widget is present. It doesn't call any of the widget's own
   * methods.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * Nested binding for the view with id top_title, built through TitleBarBinding.bind.
   */
  @NonNull
  public final TitleBarBinding topTitle;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNoHistoryData;

  @NonNull
  public final TextView tvTime;

  /**
   * Looked up by the id web_view. The history-track screen's WebView uses a different id.
   */
  @NonNull
  public final WebView webView;

  private ActivityFootLocBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFootLoc,
      @NonNull MapView mapView, @NonNull RelativeLayout rlBottom,
      @NonNull TitleBarBinding topTitle, @NonNull TextView tvAddress,
      @NonNull TextView tvNoHistoryData, @NonNull TextView tvTime, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivFootLoc = ivFootLoc;
    this.mapView = mapView;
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
  public static ActivityFootLocBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params from a container are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFootLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below. A true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_foot_loc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFootLocBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in the order below. When several views are missing, only the first is reported,
    // for example iv_foot_loc before map_view.
    missingId: {
      id = R.id.iv_foot_loc;
      ImageView ivFootLoc = rootView.findViewById(id);
      if (ivFootLoc == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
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
      // The title bar is bound in the middle of the checks. If a later lookup such as tv_address
      // fails, this nested binding is dropped along with the rest.
      TitleBarBinding binding_topTitle = TitleBarBinding.bind(topTitle);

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

      // Parameters are matched by position, so the three TextViews must stay in field order.
      // Otherwise they would swap without any error.
      return new ActivityFootLocBinding((ConstraintLayout) rootView, ivFootLoc, mapView, rlBottom,
          binding_topTitle, tvAddress, tvNoHistoryData, tvTime, webView);
    }
    // id holds the last value assigned before the break. For example, if only tv_time is missing,
    // the message names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
