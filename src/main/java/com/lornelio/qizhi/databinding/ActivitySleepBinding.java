/*
 * Binds the sleep screen's layout to typed fields. inflate loads R.layout.activity_sleep and
 * passes its root to bind, which looks up each required child in a fixed order, casts it and hands
 * them all to the private constructor. Two included sections, date_tab and top_title, are turned
 * into StateDateTabBinding and BaseTitleBarBinding objects. The two chart views are an
 * MPAndroidChart BarChart and the app's MyPieChart. Unlike the other screens here, the root is a
 * LinearLayout. A missing ID makes bind throw a NullPointerException naming the first one not
 * found, before any binding object exists.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.pie.MyPieChart;
import com.github.mikephil.charting.charts.BarChart;

public final class ActivitySleepBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so getRoot returns that type and bind casts the incoming view to
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class only finds the chart and sets no data or styling on it, so callers must configure
   * and fill it.
   */
  @NonNull
  public final BarChart barChart;

  /**
   * Cast to LinearLayout in bind, so the view with ID cl_pie_view must be a LinearLayout or
   * subclass.
   */
  @NonNull
  public final LinearLayout clPieView;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * Nested binding built by StateDateTabBinding.bind from the view with ID date_tab.
   */
  @NonNull
  public final StateDateTabBinding dateTab;

  @NonNull
  public final ImageView imgSetPlan;

  @NonNull
  public final LinearLayout llRightArrow;

  /**
   * Always a descendant rather than the root: the root is cast to LinearLayout, which a
   * NestedScrollView is not.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The cast in bind requires the view with ID pie_chart to be a MyPieChart or subclass.
   */
  @NonNull
  public final MyPieChart pieChart;

  /**
   * Nested binding built by BaseTitleBarBinding.bind from the view with ID top_title.
   */
  @NonNull
  public final BaseTitleBarBinding topTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeepName;

  @NonNull
  public final TextView tvDeepTime;

  @NonNull
  public final TextView tvEnergyUnit;

  @NonNull
  public final TextView tvFootUnit;

  @NonNull
  public final TextView tvLowName;

  @NonNull
  public final TextView tvLowTime;

  @NonNull
  public final TextView tvMinuteUnit;

  @NonNull
  public final TextView tvPlanTime;

  @NonNull
  public final TextView tvWakeName;

  @NonNull
  public final TextView tvWakeTime;

  /**
   * Private, so only bind calls it, after every lookup returned non-null; it only stores the
   * references.
   */
  private ActivitySleepBinding(@NonNull LinearLayout rootView, @NonNull BarChart barChart,
      @NonNull LinearLayout clPieView, @NonNull ConstraintLayout constraintLayout3,
      @NonNull StateDateTabBinding dateTab, @NonNull ImageView imgSetPlan,
      @NonNull LinearLayout llRightArrow, @NonNull NestedScrollView nestedScrollView,
      @NonNull MyPieChart pieChart, @NonNull BaseTitleBarBinding topTitle, @NonNull TextView tvDate,
      @NonNull TextView tvDeepName, @NonNull TextView tvDeepTime, @NonNull TextView tvEnergyUnit,
      @NonNull TextView tvFootUnit, @NonNull TextView tvLowName, @NonNull TextView tvLowTime,
      @NonNull TextView tvMinuteUnit, @NonNull TextView tvPlanTime, @NonNull TextView tvWakeName,
      @NonNull TextView tvWakeTime) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.clPieView = clPieView;
    this.constraintLayout3 = constraintLayout3;
    this.dateTab = dateTab;
    this.imgSetPlan = imgSetPlan;
    this.llRightArrow = llRightArrow;
    this.nestedScrollView = nestedScrollView;
    this.pieChart = pieChart;
    this.topTitle = topTitle;
    this.tvDate = tvDate;
    this.tvDeepName = tvDeepName;
    this.tvDeepTime = tvDeepTime;
    this.tvEnergyUnit = tvEnergyUnit;
    this.tvFootUnit = tvFootUnit;
    this.tvLowName = tvLowName;
    this.tvLowTime = tvLowTime;
    this.tvMinuteUnit = tvMinuteUnit;
    this.tvPlanTime = tvPlanTime;
    this.tvWakeName = tvWakeName;
    this.tvWakeTime = tvWakeTime;
  }

  /**
   * Returns the LinearLayout root, narrowing the View return type of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params, and never attaches here, so the
    // returned view is the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_sleep, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true requires a non-null parent, because addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out with id still set to the failed ID, skipping the
    // constructor, while success returns from inside.
    missingId: {
      id = R.id.bar_chart;
      BarChart barChart = (BarChart) rootView.findViewById(id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.cl_pie_view;
      LinearLayout clPieView = (LinearLayout) rootView.findViewById(id);
      if (clPieView == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.date_tab;
      View dateTab = rootView.findViewById(id);
      if (dateTab == null) {
        break missingId;
      }
      // An exception from StateDateTabBinding.bind propagates out of this method unchanged, since
      // nothing here catches it.
      StateDateTabBinding binding_dateTab = StateDateTabBinding.bind(dateTab);

      id = R.id.img_set_plan;
      ImageView imgSetPlan = (ImageView) rootView.findViewById(id);
      if (imgSetPlan == null) {
        break missingId;
      }

      id = R.id.ll_right_arrow;
      LinearLayout llRightArrow = (LinearLayout) rootView.findViewById(id);
      if (llRightArrow == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      // A view with this ID that is not a MyPieChart throws ClassCastException here rather than
      // taking the missing-view path.
      MyPieChart pieChart = (MyPieChart) rootView.findViewById(id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // Built before the text views are checked, so it exists even when a later lookup fails and
      // bind throws.
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_deep_name;
      TextView tvDeepName = (TextView) rootView.findViewById(id);
      if (tvDeepName == null) {
        break missingId;
      }

      id = R.id.tv_deep_time;
      TextView tvDeepTime = (TextView) rootView.findViewById(id);
      if (tvDeepTime == null) {
        break missingId;
      }

      id = R.id.tv_energy_unit;
      TextView tvEnergyUnit = (TextView) rootView.findViewById(id);
      if (tvEnergyUnit == null) {
        break missingId;
      }

      id = R.id.tv_foot_unit;
      TextView tvFootUnit = (TextView) rootView.findViewById(id);
      if (tvFootUnit == null) {
        break missingId;
      }

      id = R.id.tv_low_name;
      TextView tvLowName = (TextView) rootView.findViewById(id);
      if (tvLowName == null) {
        break missingId;
      }

      id = R.id.tv_low_time;
      TextView tvLowTime = (TextView) rootView.findViewById(id);
      if (tvLowTime == null) {
        break missingId;
      }

      id = R.id.tv_minute_unit;
      TextView tvMinuteUnit = (TextView) rootView.findViewById(id);
      if (tvMinuteUnit == null) {
        break missingId;
      }

      id = R.id.tv_plan_time;
      TextView tvPlanTime = (TextView) rootView.findViewById(id);
      if (tvPlanTime == null) {
        break missingId;
      }

      id = R.id.tv_wake_name;
      TextView tvWakeName = (TextView) rootView.findViewById(id);
      if (tvWakeName == null) {
        break missingId;
      }

      id = R.id.tv_wake_time;
      TextView tvWakeTime = (TextView) rootView.findViewById(id);
      if (tvWakeTime == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type shows up as ClassCastException only after
      // every child lookup passed.
      return new ActivitySleepBinding((LinearLayout) rootView, barChart, clPieView,
          constraintLayout3, binding_dateTab, imgSetPlan, llRightArrow, nestedScrollView, pieChart,
          binding_topTitle, tvDate, tvDeepName, tvDeepTime, tvEnergyUnit, tvFootUnit, tvLowName,
          tvLowTime, tvMinuteUnit, tvPlanTime, tvWakeName, tvWakeTime);
    }
    // Example: if tv_wake_time is the only missing view, every earlier lookup succeeds and id
    // still holds R.id.tv_wake_time, so the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
