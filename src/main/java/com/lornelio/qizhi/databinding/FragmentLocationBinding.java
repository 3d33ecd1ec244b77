/*
 * Collects typed references to the 23 child views of the fragment_location layout and its
 * ConstraintLayout root, so callers reach them without their own findViewById calls. The two
 * inflate overloads build the view tree and hand it to bind, and bind can also be called directly
 * on a tree inflated elsewhere. bind looks the ids up in a fixed order and passes them all to the
 * private constructor, or throws at the first id that resolves to null, so it never returns a
 * partly filled binding. Nothing is cached or shared: each bind call yields a new instance over
 * the given tree.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.CustomScrollView;
import com.lornelio.qizhi.widget.CustomViewpager;

/**
 * All fields are final and set once by the private constructor, which only bind calls, so an
 * instance never changes after it is built.
 */
public final class FragmentLocationBinding implements ViewBinding {
  /**
   * The view handed to bind, already cast to ConstraintLayout; getRoot returns it. It is a
   * separate field from constraintLayout, which comes from a findViewById lookup under this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCurrentLocation;

  @NonNull
  public final Button btnMoveTracking;

  @NonNull
  public final Button btnTitleGeofence;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout flCurrent;

  @NonNull
  public final FrameLayout flGeofence;

  @NonNull
  public final ImageView imgDeviceLogo;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgLocationBattery;

  @NonNull
  public final ImageView imgLocationPrecision;

  @NonNull
  public final ImageView imgLocationRefresh;

  @NonNull
  public final ImageView imgLocationType;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llLocationRefresh;

  @NonNull
  public final CustomViewpager locViewPager;

  @NonNull
  public final CustomScrollView locationScrollView;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView tvDeviceTitle;

  @NonNull
  public final TextView tvLocationBattery;

  @NonNull
  public final TextView tvLocationPrecision;

  @NonNull
  public final TextView tvLocationType;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView txtLocation;

  /**
   * Private so that instances come only from bind after all lookups have succeeded; it stores each
   * argument as given and does no null checks itself.
   */
  private FragmentLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCurrentLocation, @NonNull Button btnMoveTracking,
      @NonNull Button btnTitleGeofence, @NonNull ConstraintLayout constraintLayout,
      @NonNull FrameLayout flCurrent, @NonNull FrameLayout flGeofence,
      @NonNull ImageView imgDeviceLogo, @NonNull ImageView imgLocation,
      @NonNull ImageView imgLocationBattery, @NonNull ImageView imgLocationPrecision,
      @NonNull ImageView imgLocationRefresh, @NonNull ImageView imgLocationType,
      @NonNull LinearLayout llBtn, @NonNull LinearLayout llLocationRefresh,
      @NonNull CustomViewpager locViewPager, @NonNull CustomScrollView locationScrollView,
      @NonNull TextView locationTitle, @NonNull TextView tvDeviceTitle,
      @NonNull TextView tvLocationBattery, @NonNull TextView tvLocationPrecision,
      @NonNull TextView tvLocationType, @NonNull TextView tvUpdateTime,
      @NonNull TextView txtLocation) {
    this.rootView = rootView;
    this.btnCurrentLocation = btnCurrentLocation;
    this.btnMoveTracking = btnMoveTracking;
    this.btnTitleGeofence = btnTitleGeofence;
    this.constraintLayout = constraintLayout;
    this.flCurrent = flCurrent;
    this.flGeofence = flGeofence;
    this.imgDeviceLogo = imgDeviceLogo;
    this.imgLocation = imgLocation;
    this.imgLocationBattery = imgLocationBattery;
    this.imgLocationPrecision = imgLocationPrecision;
    this.imgLocationRefresh = imgLocationRefresh;
    this.imgLocationType = imgLocationType;
    this.llBtn = llBtn;
    this.llLocationRefresh = llLocationRefresh;
    this.locViewPager = locViewPager;
    this.locationScrollView = locationScrollView;
    this.locationTitle = locationTitle;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvLocationBattery = tvLocationBattery;
    this.tvLocationPrecision = tvLocationPrecision;
    this.tvLocationType = tvLocationType;
    this.tvUpdateTime = tvUpdateTime;
    this.txtLocation = txtLocation;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout rather than plain View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument inflate with no parent and no attaching; the inflater then has
   * no container from which to build layout params for the new root.
   */
  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_location and binds it; the parent, when given, lets the inflater build
   * layout params for the root even when it is not attached.
   */
  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    // Attaching is done here with addView instead, after inflation, so the returned binding still
    // wraps the new root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws NullPointerException if the inflated tree lacks any of the required ids.
    return bind(root);
  }

  /**
   * Resolves 23 child ids in a fixed order and stops at the first null. For example, if
   * btn_current_location is found but btn_move_tracking is not, id still holds
   * R.id.btn_move_tracking when the block is left, and that entry name is what the exception
   * reports. findViewById searches rootView and its whole subtree, and its generic result is cast
   * to each local's type on assignment, so a view of the wrong class under a known id throws
   * ClassCastException rather than being skipped.
   */
  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: the success path returns from inside it, so the statements after the block
    // run only when some break was taken.
    missingId: {
      id = R.id.btn_current_location;
      Button btnCurrentLocation = rootView.findViewById(id);
      if (btnCurrentLocation == null) {
        break missingId;
      }

      id = R.id.btn_move_tracking;
      Button btnMoveTracking = rootView.findViewById(id);
      if (btnMoveTracking == null) {
        break missingId;
      }

      id = R.id.btn_title_geofence;
      Button btnTitleGeofence = rootView.findViewById(id);
      if (btnTitleGeofence == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.fl_current;
      FrameLayout flCurrent = rootView.findViewById(id);
      if (flCurrent == null) {
        break missingId;
      }

      id = R.id.fl_geofence;
      FrameLayout flGeofence = rootView.findViewById(id);
      if (flGeofence == null) {
        break missingId;
      }

      id = R.id.img_device_logo;
      ImageView imgDeviceLogo = rootView.findViewById(id);
      if (imgDeviceLogo == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView imgLocation = rootView.findViewById(id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.img_location_battery;
      ImageView imgLocationBattery = rootView.findViewById(id);
      if (imgLocationBattery == null) {
        break missingId;
      }

      id = R.id.img_location_precision;
      ImageView imgLocationPrecision = rootView.findViewById(id);
      if (imgLocationPrecision == null) {
        break missingId;
      }

      id = R.id.img_location_refresh;
      ImageView imgLocationRefresh = rootView.findViewById(id);
      if (imgLocationRefresh == null) {
        break missingId;
      }

      id = R.id.img_location_type;
      ImageView imgLocationType = rootView.findViewById(id);
      if (imgLocationType == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_location_refresh;
      LinearLayout llLocationRefresh = rootView.findViewById(id);
      if (llLocationRefresh == null) {
        break missingId;
      }

      id = R.id.loc_view_pager;
      CustomViewpager locViewPager = rootView.findViewById(id);
      if (locViewPager == null) {
        break missingId;
      }

      id = R.id.location_scroll_view;
      CustomScrollView locationScrollView = rootView.findViewById(id);
      if (locationScrollView == null) {
        break missingId;
      }

      id = R.id.location_title;
      TextView locationTitle = rootView.findViewById(id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_title;
      TextView tvDeviceTitle = rootView.findViewById(id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_location_battery;
      TextView tvLocationBattery = rootView.findViewById(id);
      if (tvLocationBattery == null) {
        break missingId;
      }

      id = R.id.tv_location_precision;
      TextView tvLocationPrecision = rootView.findViewById(id);
      if (tvLocationPrecision == null) {
        break missingId;
      }

      id = R.id.tv_location_type;
      TextView tvLocationType = rootView.findViewById(id);
      if (tvLocationType == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.txt_location;
      TextView txtLocation = rootView.findViewById(id);
      if (txtLocation == null) {
        break missingId;
      }

      // The root cast assumes the top view of fragment_location is a ConstraintLayout; another
      // root type throws ClassCastException here even when every id was found.
      return new FragmentLocationBinding((ConstraintLayout) rootView, btnCurrentLocation,
          btnMoveTracking, btnTitleGeofence, constraintLayout, flCurrent, flGeofence, imgDeviceLogo,
          imgLocation, imgLocationBattery, imgLocationPrecision, imgLocationRefresh,
          imgLocationType, llBtn, llLocationRefresh, locViewPager, locationScrollView,
          locationTitle, tvDeviceTitle, tvLocationBattery, tvLocationPrecision, tvLocationType,
          tvUpdateTime, txtLocation);
    }
    // getResourceName maps the numeric id back to its full package:type/entry name for the
    // message; each break follows an assignment to id, so this is the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
