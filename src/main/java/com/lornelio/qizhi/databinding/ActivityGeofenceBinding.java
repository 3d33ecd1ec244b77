/*
 * Wraps the geofence screen. It holds a single RecyclerView and the title bar taken from a
 * ConstraintLayout root. Both inflate overloads delegate to bind, which returns only when both
 * views are found.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ActivityGeofenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGeofence;

  /**
   * Nested title-bar binding built from the view with id top_title.
   */
  @NonNull
  public final TitleBarBinding topTitle;

  private ActivityGeofenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvGeofence, @NonNull TitleBarBinding topTitle) {
    this.rootView = rootView;
    this.rvGeofence = rvGeofence;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: no container layout params, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so attaching is handled only by the addView below. A true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_geofence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeofenceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Two checks only: rv_geofence first, then top_title.
    missingId: {
      id = R.id.rv_geofence;
      RecyclerView rvGeofence = rootView.findViewById(id);
      if (rvGeofence == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      TitleBarBinding binding_topTitle = TitleBarBinding.bind(topTitle);

      // The root cast comes after both lookups. A root of another type throws ClassCastException
      // here.
      return new ActivityGeofenceBinding((ConstraintLayout) rootView, rvGeofence, binding_topTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if rv_geofence is missing, the block is left at the first check and id names
    // rv_geofence.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
