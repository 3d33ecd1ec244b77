/*
 * Wraps the HRV screen. It holds a calendar, a health-style title bar, six TextViews and two plain
 * Views from a ConstraintLayout root. Both inflate overloads delegate to bind. bind looks up ten
 * ids in a fixed order, builds the nested title-bar binding once its view is found, and returns
 * only if every lookup succeeds. Otherwise it throws, naming the first missing id.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class ActivityHrvBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, cast only after every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the same id, calendar_iew, as in the history-track layout. Each binding searches only
   * its own root, so the shared id doesn't clash.
   */
  @NonNull
  public final MaterialCalendarView calendarIew;

  /**
   * Uses HealthTitleBarBinding for the view with id top_title, unlike the screens that use
   * TitleBarBinding.
   */
  @NonNull
  public final HealthTitleBarBinding topTitle;

  @NonNull
  public final TextView txtAgeValue;

  @NonNull
  public final TextView txtBadTimes;

  @NonNull
  public final TextView txtBadUnit;

  @NonNull
  public final TextView txtGoodTimes;

  @NonNull
  public final TextView txtGoodUnit;

  @NonNull
  public final TextView txtPressValue;

  /**
   * Declared as a plain View, so bind accepts any widget class the layout gives this id.
   */
  @NonNull
  public final View vCenter;

  @NonNull
  public final View vCenter2;

  /**
   * bind passes the six TextViews by position. Their order must match the fields or the values
   * swap silently.
   */
  private ActivityHrvBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCalendarView calendarIew, @NonNull HealthTitleBarBinding topTitle,
      @NonNull TextView txtAgeValue, @NonNull TextView txtBadTimes, @NonNull TextView txtBadUnit,
      @NonNull TextView txtGoodTimes, @NonNull TextView txtGoodUnit,
      @NonNull TextView txtPressValue, @NonNull View vCenter, @NonNull View vCenter2) {
    this.rootView = rootView;
    this.calendarIew = calendarIew;
    this.topTitle = topTitle;
    this.txtAgeValue = txtAgeValue;
    this.txtBadTimes = txtBadTimes;
    this.txtBadUnit = txtBadUnit;
    this.txtGoodTimes = txtGoodTimes;
    this.txtGoodUnit = txtGoodUnit;
    this.txtPressValue = txtPressValue;
    this.vCenter = vCenter;
    this.vCenter2 = vCenter2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHrvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHrvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below. Requesting it with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_hrv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHrvBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in the order written. Only the first missing id is reported.
    missingId: {
      id = R.id.calendar_iew;
      MaterialCalendarView calendarIew = rootView.findViewById(id);
      if (calendarIew == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // The nested binding is built as soon as top_title is found. A later failure, for example at
      // txt_age_value, discards it.
      HealthTitleBarBinding binding_topTitle = HealthTitleBarBinding.bind(topTitle);

      id = R.id.txt_age_value;
      TextView txtAgeValue = rootView.findViewById(id);
      if (txtAgeValue == null) {
        break missingId;
      }

      id = R.id.txt_bad_times;
      TextView txtBadTimes = rootView.findViewById(id);
      if (txtBadTimes == null) {
        break missingId;
      }

      id = R.id.txt_bad_unit;
      TextView txtBadUnit = rootView.findViewById(id);
      if (txtBadUnit == null) {
        break missingId;
      }

      id = R.id.txt_good_times;
      TextView txtGoodTimes = rootView.findViewById(id);
      if (txtGoodTimes == null) {
        break missingId;
      }

      id = R.id.txt_good_unit;
      TextView txtGoodUnit = rootView.findViewById(id);
      if (txtGoodUnit == null) {
        break missingId;
      }

      id = R.id.txt_press_value;
      TextView txtPressValue = rootView.findViewById(id);
      if (txtPressValue == null) {
        break missingId;
      }

      id = R.id.v_center;
      View vCenter = rootView.findViewById(id);
      if (vCenter == null) {
        break missingId;
      }

      // The last of the ten checks. Passing it means every view is present.
      id = R.id.v_center2;
      View vCenter2 = rootView.findViewById(id);
      if (vCenter2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all ten
      // lookups.
      return new ActivityHrvBinding((ConstraintLayout) rootView, calendarIew, binding_topTitle,
          txtAgeValue, txtBadTimes, txtBadUnit, txtGoodTimes, txtGoodUnit, txtPressValue, vCenter,
          vCenter2);
    }
    // Example: if v_center2 alone is missing, nine checks pass, id still holds R.id.v_center2, and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
