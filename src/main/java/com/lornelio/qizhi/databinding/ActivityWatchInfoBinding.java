/*
 * Gives typed access to the views of the activity_watch_info layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind finds each required view by id, wraps the
 * top_title view in its own TitleBarBinding, and passes everything to the private constructor.
 * getRoot afterwards returns that same root. All references are final and set once, so a binding
 * stays tied to the tree it was built from, and a layout lacking any required id fails in bind
 * instead of leaving a null field.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ActivityWatchInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout before storing it
   * here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llHardware;

  @NonNull
  public final LinearLayout llImei;

  @NonNull
  public final LinearLayout llLocOptions;

  @NonNull
  public final LinearLayout llModel;

  @NonNull
  public final LinearLayout llSimNumber;

  @NonNull
  public final LinearLayout llSync;

  /**
   * A nested binding rather than a view: bind wraps the top_title view with TitleBarBinding.bind,
   * so the title bar's children are reached through this object.
   */
  @NonNull
  public final TitleBarBinding topTitle;

  @NonNull
  public final TextView txtBattery;

  @NonNull
  public final TextView txtHardware;

  @NonNull
  public final TextView txtImei;

  @NonNull
  public final TextView txtModel;

  @NonNull
  public final TextView txtSimNumber;

  @NonNull
  public final TextView txtSync;

  /**
   * Private, so instances only come from bind after every lookup has returned non-null.
   */
  private ActivityWatchInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBattery, @NonNull LinearLayout llHardware,
      @NonNull LinearLayout llImei, @NonNull LinearLayout llLocOptions,
      @NonNull LinearLayout llModel, @NonNull LinearLayout llSimNumber,
      @NonNull LinearLayout llSync, @NonNull TitleBarBinding topTitle,
      @NonNull TextView txtBattery, @NonNull TextView txtHardware, @NonNull TextView txtImei,
      @NonNull TextView txtModel, @NonNull TextView txtSimNumber, @NonNull TextView txtSync) {
    this.rootView = rootView;
    this.llBattery = llBattery;
    this.llHardware = llHardware;
    this.llImei = llImei;
    this.llLocOptions = llLocOptions;
    this.llModel = llModel;
    this.llSimNumber = llSimNumber;
    this.llSync = llSync;
    this.topTitle = topTitle;
    this.txtBattery = txtBattery;
    this.txtHardware = txtHardware;
    this.txtImei = txtImei;
    this.txtModel = txtModel;
    this.txtSimNumber = txtSimNumber;
    this.txtSync = txtSync;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout_ attributes and nothing is
    // attached, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout_ attributes become layout params for it. false
    // keeps the inflater from attaching, which is done below under the caller's flag.
    View root = inflater.inflate(R.layout.activity_watch_info, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if ll_battery is found but ll_hardware is not, id still holds R.id.ll_hardware when
   * the block is left. That id is named in the exception and no later view is looked up.
   */
  @NonNull
  public static ActivityWatchInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.ll_battery;
      LinearLayout llBattery = rootView.findViewById(id);
      if (llBattery == null) {
        break missingId;
      }

      id = R.id.ll_hardware;
      LinearLayout llHardware = rootView.findViewById(id);
      if (llHardware == null) {
        break missingId;
      }

      id = R.id.ll_imei;
      LinearLayout llImei = rootView.findViewById(id);
      if (llImei == null) {
        break missingId;
      }

      id = R.id.ll_loc_options;
      LinearLayout llLocOptions = rootView.findViewById(id);
      if (llLocOptions == null) {
        break missingId;
      }

      id = R.id.ll_model;
      LinearLayout llModel = rootView.findViewById(id);
      if (llModel == null) {
        break missingId;
      }

      id = R.id.ll_sim_number;
      LinearLayout llSimNumber = rootView.findViewById(id);
      if (llSimNumber == null) {
        break missingId;
      }

      id = R.id.ll_sync;
      LinearLayout llSync = rootView.findViewById(id);
      if (llSync == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // Runs before the txt_ lookups, so anything TitleBarBinding.bind throws surfaces even if a
      // later view of this layout is also missing.
      TitleBarBinding binding_topTitle = TitleBarBinding.bind(topTitle);

      id = R.id.txt_battery;
      TextView txtBattery = rootView.findViewById(id);
      if (txtBattery == null) {
        break missingId;
      }

      id = R.id.txt_hardware;
      TextView txtHardware = rootView.findViewById(id);
      if (txtHardware == null) {
        break missingId;
      }

      id = R.id.txt_imei;
      TextView txtImei = rootView.findViewById(id);
      if (txtImei == null) {
        break missingId;
      }

      id = R.id.txt_model;
      TextView txtModel = rootView.findViewById(id);
      if (txtModel == null) {
        break missingId;
      }

      id = R.id.txt_sim_number;
      TextView txtSimNumber = rootView.findViewById(id);
      if (txtSimNumber == null) {
        break missingId;
      }

      id = R.id.txt_sync;
      TextView txtSync = rootView.findViewById(id);
      if (txtSync == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than a missing-view error.
      return new ActivityWatchInfoBinding((ConstraintLayout) rootView, llBattery, llHardware,
          llImei, llLocOptions, llModel, llSimNumber, llSync, binding_topTitle, txtBattery,
          txtHardware, txtImei, txtModel, txtSimNumber, txtSync);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
