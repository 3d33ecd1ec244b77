/*
 * Binds the views of the activity_add_geofence layout, including a map, a radius seek bar, input
 * rows, labels and the shared title bar, to final fields. Both inflate overloads build the view
 * tree from the layout and pass its root to bind. Only bind creates instances, and it does so
 * after every required id has been found, so each field it passes in has been checked for null. If
 * an id is missing, bind throws a NullPointerException that names the first one absent. The
 * layout's root must be a ConstraintLayout.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.MapView;
import com.lornelio.qizhi.R;

public final class ActivityAddGeofenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etFenceName;

  @NonNull
  public final LinearLayout llLoc;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llRadius;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final SeekBar sbRadius;

  /**
   * Holds the title bar's own binding rather than a bare View, so its child views are reached
   * through this object.
   */
  @NonNull
  public final TitleBarBinding topTitle;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvRadius;

  @NonNull
  public final WebView webView;

  /**
   * Private, so callers get instances only from bind, after every lookup has succeeded.
   */
  private ActivityAddGeofenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etFenceName, @NonNull LinearLayout llLoc, @NonNull LinearLayout llName,
      @NonNull LinearLayout llRadius, @NonNull MapView mapView, @NonNull SeekBar sbRadius,
      @NonNull TitleBarBinding topTitle, @NonNull TextView tvAddress, @NonNull TextView tvRadius,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.etFenceName = etFenceName;
    this.llLoc = llLoc;
    this.llName = llName;
    this.llRadius = llRadius;
    this.mapView = mapView;
    this.sbRadius = sbRadius;
    this.topTitle = topTitle;
    this.tvAddress = tvAddress;
    this.tvRadius = tvRadius;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout parameters have no container
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below. The parent only
    // supplies layout parameters here, and it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_geofence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById result is cast to the field's class on assignment. A view whose id matches
   * but whose class differs fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivityAddGeofenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Reaching the return at the end of this block means every lookup succeeded. Any break leaves
    // id holding the view that was not found.
    missingId: {
      id = R.id.et_fence_name;
      EditText etFenceName = rootView.findViewById(id);
      if (etFenceName == null) {
        break missingId;
      }

      id = R.id.ll_loc;
      LinearLayout llLoc = rootView.findViewById(id);
      if (llLoc == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_radius;
      LinearLayout llRadius = rootView.findViewById(id);
      if (llRadius == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.sb_radius;
      SeekBar sbRadius = rootView.findViewById(id);
      if (sbRadius == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // Wraps the found title bar view in its nested binding before the remaining lookups
      // continue.
      TitleBarBinding binding_topTitle = TitleBarBinding.bind(topTitle);

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_radius;
      TextView tvRadius = rootView.findViewById(id);
      if (tvRadius == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, which fails with ClassCastException if the
      // layout's top element is another type.
      return new ActivityAddGeofenceBinding((ConstraintLayout) rootView, etFenceName, llLoc, llName,
          llRadius, mapView, sbRadius, binding_topTitle, tvAddress, tvRadius, webView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, for
    // example "com.lornelio.qizhi:id/tv_radius", so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
