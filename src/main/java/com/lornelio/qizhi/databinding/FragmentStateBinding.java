/*
 * Holds typed references to thirty child views of the fragment_state layout, whose root is a
 * ConstraintLayout, so callers use fields instead of repeated lookups. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up each required ID in a fixed
 * order and calls the private constructor only when every lookup found a view. If a lookup fails,
 * bind throws a NullPointerException naming the first missing ID in that order. The fields are
 * final and set once, so a binding stays tied to the tree it was made from, and a new tree needs a
 * new bind call.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.AutoLineTextView;

public final class FragmentStateBinding implements ViewBinding {
  /**
   * The tree's root, kept private and exposed through getRoot; it is the same view object bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddDevice;

  @NonNull
  public final ConstraintLayout clAiDiagnosis;

  @NonNull
  public final ConstraintLayout clDeviceInfo;

  @NonNull
  public final ConstraintLayout clHealthReport;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imgBattery;

  @NonNull
  public final ImageView imgChangeDevice;

  @NonNull
  public final ImageView imgDeviceFocus;

  @NonNull
  public final ImageView imgDeviceLogo;

  @NonNull
  public final ImageView imgHomeLocation;

  @NonNull
  public final LinearLayout llAiHealth;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlRecyclerView;

  @NonNull
  public final TextView stateTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvAddDeviceScan;

  @NonNull
  public final TextView tvAiDiagnosis;

  @NonNull
  public final TextView tvAiDiagnosisTip;

  @NonNull
  public final TextView tvBatteryInfo;

  @NonNull
  public final TextView tvDeviceTitle;

  @NonNull
  public final TextView tvEditCard;

  @NonNull
  public final TextView tvHealthReport;

  @NonNull
  public final TextView tvHealthReportTip;

  @NonNull
  public final TextView tvImeiInfo;

  /**
   * Typed as the app's AutoLineTextView, so bind needs the view under tv_measure_tip to be that
   * class or a subclass.
   */
  @NonNull
  public final AutoLineTextView tvMeasureTip;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView txtLocation;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the parameter order must match the argument list bind passes.
   */
  private FragmentStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddDevice, @NonNull ConstraintLayout clAiDiagnosis,
      @NonNull ConstraintLayout clDeviceInfo, @NonNull ConstraintLayout clHealthReport,
      @NonNull ImageView imageView14, @NonNull ImageView imgBattery,
      @NonNull ImageView imgChangeDevice, @NonNull ImageView imgDeviceFocus,
      @NonNull ImageView imgDeviceLogo, @NonNull ImageView imgHomeLocation,
      @NonNull LinearLayout llAiHealth, @NonNull LinearLayout llDevice,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlRecyclerView, @NonNull TextView stateTitle,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvAddDevice,
      @NonNull TextView tvAddDeviceScan, @NonNull TextView tvAiDiagnosis,
      @NonNull TextView tvAiDiagnosisTip, @NonNull TextView tvBatteryInfo,
      @NonNull TextView tvDeviceTitle, @NonNull TextView tvEditCard,
      @NonNull TextView tvHealthReport, @NonNull TextView tvHealthReportTip,
      @NonNull TextView tvImeiInfo, @NonNull AutoLineTextView tvMeasureTip,
      @NonNull TextView tvUpdateTime, @NonNull TextView txtLocation) {
    this.rootView = rootView;
    this.clAddDevice = clAddDevice;
    this.clAiDiagnosis = clAiDiagnosis;
    this.clDeviceInfo = clDeviceInfo;
    this.clHealthReport = clHealthReport;
    this.imageView14 = imageView14;
    this.imgBattery = imgBattery;
    this.imgChangeDevice = imgChangeDevice;
    this.imgDeviceFocus = imgDeviceFocus;
    this.imgDeviceLogo = imgDeviceLogo;
    this.imgHomeLocation = imgHomeLocation;
    this.llAiHealth = llAiHealth;
    this.llDevice = llDevice;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.rlRecyclerView = rlRecyclerView;
    this.stateTitle = stateTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAddDevice = tvAddDevice;
    this.tvAddDeviceScan = tvAddDeviceScan;
    this.tvAiDiagnosis = tvAiDiagnosis;
    this.tvAiDiagnosisTip = tvAiDiagnosisTip;
    this.tvBatteryInfo = tvBatteryInfo;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvEditCard = tvEditCard;
    this.tvHealthReport = tvHealthReport;
    this.tvHealthReportTip = tvHealthReportTip;
    this.tvImeiInfo = tvImeiInfo;
    this.tvMeasureTip = tvMeasureTip;
    this.tvUpdateTime = tvUpdateTime;
    this.txtLocation = txtLocation;
  }

  /**
   * Returns the stored root; for a binding made by inflate this is the freshly inflated tree, not
   * the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent type to build layout params from, so the root's
   * layout attributes are not turned into params; the caller sets params when adding it.
   */
  @NonNull
  public static FragmentStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout params match the parent type, but attaching is always
    // false; attaching here would make inflate return the parent instead of the new root, and bind
    // needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_state, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; the
    // root is added before bind runs, so a missing-ID exception comes after the root is already in
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout, including the root passed in by inflate.
   */
  @NonNull
  public static FragmentStateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup returned null.
    int id;
    // Each null lookup breaks out of this block to the error path below, skipping the remaining
    // lookups and the constructor. Example: if img_battery is absent, five earlier lookups
    // succeed, id is left at R.id.img_battery, and the thrown message names that resource.
    missingId: {
      id = R.id.cl_add_device;
      // findViewById searches rootView and its descendants, and its generic result is cast to the
      // variable's type on assignment, so a view with this ID but another class fails with
      // ClassCastException rather than the missing-ID error.
      ConstraintLayout clAddDevice = rootView.findViewById(id);
      if (clAddDevice == null) {
        break missingId;
      }

      id = R.id.cl_ai_diagnosis;
      ConstraintLayout clAiDiagnosis = rootView.findViewById(id);
      if (clAiDiagnosis == null) {
        break missingId;
      }

      id = R.id.cl_device_info;
      ConstraintLayout clDeviceInfo = rootView.findViewById(id);
      if (clDeviceInfo == null) {
        break missingId;
      }

      id = R.id.cl_health_report;
      ConstraintLayout clHealthReport = rootView.findViewById(id);
      if (clHealthReport == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = rootView.findViewById(id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.img_battery;
      ImageView imgBattery = rootView.findViewById(id);
      if (imgBattery == null) {
        break missingId;
      }

      id = R.id.img_change_device;
      ImageView imgChangeDevice = rootView.findViewById(id);
      if (imgChangeDevice == null) {
        break missingId;
      }

      id = R.id.img_device_focus;
      ImageView imgDeviceFocus = rootView.findViewById(id);
      if (imgDeviceFocus == null) {
        break missingId;
      }

      id = R.id.img_device_logo;
      ImageView imgDeviceLogo = rootView.findViewById(id);
      if (imgDeviceLogo == null) {
        break missingId;
      }

      id = R.id.img_home_location;
      ImageView imgHomeLocation = rootView.findViewById(id);
      if (imgHomeLocation == null) {
        break missingId;
      }

      id = R.id.ll_ai_health;
      LinearLayout llAiHealth = rootView.findViewById(id);
      if (llAiHealth == null) {
        break missingId;
      }

      id = R.id.ll_device;
      LinearLayout llDevice = rootView.findViewById(id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // recyclerView and rlRecyclerView come from two separate IDs, recycler_view and
      // rl_recycler_view, and each must be present.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_recycler_view;
      RelativeLayout rlRecyclerView = rootView.findViewById(id);
      if (rlRecyclerView == null) {
        break missingId;
      }

      id = R.id.state_title;
      TextView stateTitle = rootView.findViewById(id);
      if (stateTitle == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      TextView tvAddDevice = rootView.findViewById(id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_add_device_scan;
      TextView tvAddDeviceScan = rootView.findViewById(id);
      if (tvAddDeviceScan == null) {
        break missingId;
      }

      id = R.id.tv_ai_diagnosis;
      TextView tvAiDiagnosis = rootView.findViewById(id);
      if (tvAiDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_ai_diagnosis_tip;
      TextView tvAiDiagnosisTip = rootView.findViewById(id);
      if (tvAiDiagnosisTip == null) {
        break missingId;
      }

      id = R.id.tv_battery_info;
      TextView tvBatteryInfo = rootView.findViewById(id);
      if (tvBatteryInfo == null) {
        break missingId;
      }

      id = R.id.tv_device_title;
      TextView tvDeviceTitle = rootView.findViewById(id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_edit_card;
      TextView tvEditCard = rootView.findViewById(id);
      if (tvEditCard == null) {
        break missingId;
      }

      id = R.id.tv_health_report;
      TextView tvHealthReport = rootView.findViewById(id);
      if (tvHealthReport == null) {
        break missingId;
      }

      id = R.id.tv_health_report_tip;
      TextView tvHealthReportTip = rootView.findViewById(id);
      if (tvHealthReportTip == null) {
        break missingId;
      }

      id = R.id.tv_imei_info;
      TextView tvImeiInfo = rootView.findViewById(id);
      if (tvImeiInfo == null) {
        break missingId;
      }

      id = R.id.tv_measure_tip;
      // Assigning to an AutoLineTextView variable is where a plain TextView under this ID would
      // fail the cast.
      AutoLineTextView tvMeasureTip = rootView.findViewById(id);
      if (tvMeasureTip == null) {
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

      // The root itself is cast to ConstraintLayout, so bind also requires the passed view to be
      // of that type. This return is the only way a binding is handed out, and only after all
      // thirty lookups succeeded.
      return new FragmentStateBinding((ConstraintLayout) rootView, clAddDevice, clAiDiagnosis,
          clDeviceInfo, clHealthReport, imageView14, imgBattery, imgChangeDevice, imgDeviceFocus,
          imgDeviceLogo, imgHomeLocation, llAiHealth, llDevice, nestedScrollView, recyclerView,
          rlRecyclerView, stateTitle, swipeRefreshLayout, tvAddDevice, tvAddDeviceScan,
          tvAiDiagnosis, tvAiDiagnosisTip, tvBatteryInfo, tvDeviceTitle, tvEditCard, tvHealthReport,
          tvHealthReportTip, tvImeiInfo, tvMeasureTip, tvUpdateTime, txtLocation);
    }
    // Reached only through a break; getResourceName turns the integer ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
