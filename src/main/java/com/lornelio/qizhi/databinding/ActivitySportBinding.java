/*
 * Gives typed access to the views of the sport screen layout, so callers need no repeated lookups.
 * Either inflate overload loads R.layout.activity_sport and hands the root to bind. bind looks up
 * every required child by ID, wraps the two included sub-layouts in their own bindings, and passes
 * the results to the private constructor. bind throws before construction if any lookup fails, so
 * no field is ever null afterwards. getRoot returns the LinearLayout that was inflated or bound.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.CustomLineChart;
import com.lornelio.qizhi.widget.SportBarView;

/**
 * Each public field is final and set once by the constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class ActivitySportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clBarView;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final StateDateTabBinding dateTab;

  @NonNull
  public final ImageView imgSetTarget;

  @NonNull
  public final CustomLineChart lineChart;

  @NonNull
  public final LinearLayout llRightArrow;

  @NonNull
  public final SportBarView sportBarView;

  @NonNull
  public final BaseTitleBarBinding topTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDurationName;

  @NonNull
  public final TextView tvEnergy;

  @NonNull
  public final TextView tvEnergyName;

  @NonNull
  public final TextView tvEnergyUnit;

  @NonNull
  public final TextView tvFoot;

  @NonNull
  public final TextView tvFootName;

  @NonNull
  public final TextView tvFootUnit;

  @NonNull
  public final TextView tvMinuteUnit;

  @NonNull
  public final TextView tvSportDuration;

  @NonNull
  public final TextView tvSportStep;

  @NonNull
  public final TextView tvSportTarget;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument. The constructor itself does no checks.
   */
  private ActivitySportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clBarView,
      @NonNull ConstraintLayout constraintLayout3, @NonNull StateDateTabBinding dateTab,
      @NonNull ImageView imgSetTarget, @NonNull CustomLineChart lineChart,
      @NonNull LinearLayout llRightArrow, @NonNull SportBarView sportBarView,
      @NonNull BaseTitleBarBinding topTitle, @NonNull TextView tvDate,
      @NonNull TextView tvDurationName, @NonNull TextView tvEnergy, @NonNull TextView tvEnergyName,
      @NonNull TextView tvEnergyUnit, @NonNull TextView tvFoot, @NonNull TextView tvFootName,
      @NonNull TextView tvFootUnit, @NonNull TextView tvMinuteUnit,
      @NonNull TextView tvSportDuration, @NonNull TextView tvSportStep,
      @NonNull TextView tvSportTarget) {
    this.rootView = rootView;
    this.clBarView = clBarView;
    this.constraintLayout3 = constraintLayout3;
    this.dateTab = dateTab;
    this.imgSetTarget = imgSetTarget;
    this.lineChart = lineChart;
    this.llRightArrow = llRightArrow;
    this.sportBarView = sportBarView;
    this.topTitle = topTitle;
    this.tvDate = tvDate;
    this.tvDurationName = tvDurationName;
    this.tvEnergy = tvEnergy;
    this.tvEnergyName = tvEnergyName;
    this.tvEnergyUnit = tvEnergyUnit;
    this.tvFoot = tvFoot;
    this.tvFootName = tvFootName;
    this.tvFootUnit = tvFootUnit;
    this.tvMinuteUnit = tvMinuteUnit;
    this.tvSportDuration = tvSportDuration;
    this.tvSportStep = tvSportStep;
    this.tvSportTarget = tvSportTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root and not
    // the parent. The parent, when given, only supplies LayoutParams, and the explicit addView
    // does the attaching. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break out of the labelled block it still holds
    // the ID that was missing.
    int id;
    // Lookups run in a fixed order and the first failure wins. If both tv_date and tv_foot are
    // absent, only tv_date is reported, because the break skips every later check.
    missingId: {
      id = R.id.cl_bar_view;
      LinearLayout clBarView = rootView.findViewById(id);
      if (clBarView == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.date_tab;
      View dateTab = rootView.findViewById(id);
      if (dateTab == null) {
        break missingId;
      }
      // The nested bind repeats the same lookup-and-throw pattern inside the included layout. A
      // missing child there therefore surfaces as that binding's own exception, thrown before
      // img_set_target is checked.
      StateDateTabBinding binding_dateTab = StateDateTabBinding.bind(dateTab);

      id = R.id.img_set_target;
      ImageView imgSetTarget = rootView.findViewById(id);
      if (imgSetTarget == null) {
        break missingId;
      }

      id = R.id.line_chart;
      CustomLineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ll_right_arrow;
      LinearLayout llRightArrow = rootView.findViewById(id);
      if (llRightArrow == null) {
        break missingId;
      }

      id = R.id.sport_bar_view;
      SportBarView sportBarView = rootView.findViewById(id);
      if (sportBarView == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_duration_name;
      TextView tvDurationName = rootView.findViewById(id);
      if (tvDurationName == null) {
        break missingId;
      }

      id = R.id.tv_energy;
      TextView tvEnergy = rootView.findViewById(id);
      if (tvEnergy == null) {
        break missingId;
      }

      id = R.id.tv_energy_name;
      TextView tvEnergyName = rootView.findViewById(id);
      if (tvEnergyName == null) {
        break missingId;
      }

      id = R.id.tv_energy_unit;
      TextView tvEnergyUnit = rootView.findViewById(id);
      if (tvEnergyUnit == null) {
        break missingId;
      }

      id = R.id.tv_foot;
      TextView tvFoot = rootView.findViewById(id);
      if (tvFoot == null) {
        break missingId;
      }

      id = R.id.tv_foot_name;
      TextView tvFootName = rootView.findViewById(id);
      if (tvFootName == null) {
        break missingId;
      }

      id = R.id.tv_foot_unit;
      TextView tvFootUnit = rootView.findViewById(id);
      if (tvFootUnit == null) {
        break missingId;
      }

      id = R.id.tv_minute_unit;
      TextView tvMinuteUnit = rootView.findViewById(id);
      if (tvMinuteUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_duration;
      TextView tvSportDuration = rootView.findViewById(id);
      if (tvSportDuration == null) {
        break missingId;
      }

      id = R.id.tv_sport_step;
      TextView tvSportStep = rootView.findViewById(id);
      if (tvSportStep == null) {
        break missingId;
      }

      id = R.id.tv_sport_target;
      TextView tvSportTarget = rootView.findViewById(id);
      if (tvSportTarget == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; any other root type throws ClassCastException
      // here, even after every child was found.
      return new ActivitySportBinding((LinearLayout) rootView, clBarView, constraintLayout3,
          binding_dateTab, imgSetTarget, lineChart, llRightArrow, sportBarView, binding_topTitle,
          tvDate, tvDurationName, tvEnergy, tvEnergyName, tvEnergyUnit, tvFoot, tvFootName,
          tvFootUnit, tvMinuteUnit, tvSportDuration, tvSportStep, tvSportTarget);
    }
    // This line is reached only through a break. getResourceName turns the integer ID into its
    // package:type/entry form, so a missing tv_date yields a message ending in id/tv_date rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
