/*
 * Binds the views of the activity_bp layout into final, typed fields, so callers can reach the
 * custom line chart, the marker and arrow rows, the text views, and two nested bindings without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each required view by id in a fixed order, binds the included date tab and title bar
 * through their own binding classes, and only then calls the private constructor. The first
 * missing view ends the lookups with a NullPointerException naming it, so no partly filled binding
 * is returned.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.BpCustomLineChart;

/**
 * Each field is final and set once by the private constructor, which only bind calls, so a binding
 * holds the references found at bind time.
 */
public final class ActivityBpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the included date tab's own binding, built by StateDateTabBinding.bind from the view
   * under date_tab, not the raw view itself.
   */
  @NonNull
  public final StateDateTabBinding dateTab;

  @NonNull
  public final BpCustomLineChart lineChart;

  @NonNull
  public final LinearLayout llBpMarkerHigh;

  @NonNull
  public final LinearLayout llBpMarkerLow;

  @NonNull
  public final LinearLayout llRightArrow;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final BaseTitleBarBinding topTitle;

  @NonNull
  public final TextView tvAvgValue;

  @NonNull
  public final TextView tvBadTimes;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGoodTimes;

  @NonNull
  public final TextView tvMaxHighBp;

  @NonNull
  public final TextView tvMinLowBp;

  @NonNull
  public final TextView tvPpAvgValue;

  private ActivityBpBinding(@NonNull LinearLayout rootView, @NonNull StateDateTabBinding dateTab,
      @NonNull BpCustomLineChart lineChart, @NonNull LinearLayout llBpMarkerHigh,
      @NonNull LinearLayout llBpMarkerLow, @NonNull LinearLayout llRightArrow,
      @NonNull TextView textView10, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull BaseTitleBarBinding topTitle, @NonNull TextView tvAvgValue,
      @NonNull TextView tvBadTimes, @NonNull TextView tvDate, @NonNull TextView tvGoodTimes,
      @NonNull TextView tvMaxHighBp, @NonNull TextView tvMinLowBp,
      @NonNull TextView tvPpAvgValue) {
    this.rootView = rootView;
    this.dateTab = dateTab;
    this.lineChart = lineChart;
    this.llBpMarkerHigh = llBpMarkerHigh;
    this.llBpMarkerLow = llBpMarkerLow;
    this.llRightArrow = llRightArrow;
    this.textView10 = textView10;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.topTitle = topTitle;
    this.tvAvgValue = tvAvgValue;
    this.tvBadTimes = tvBadTimes;
    this.tvDate = tvDate;
    this.tvGoodTimes = tvGoodTimes;
    this.tvMaxHighBp = tvMaxHighBp;
    this.tvMinLowBp = tvMinLowBp;
    this.tvPpAvgValue = tvPpAvgValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes are not
   * turned into LayoutParams, and the root stays detached.
   */
  @NonNull
  public static ActivityBpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only to build LayoutParams, with attach always false; addView then
   * adds the root, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * The first id not found is the one reported, even when later ones are missing too; the lookups
   * follow the order written below.
   */
  @NonNull
  public static ActivityBpBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.date_tab;
      View dateTab = rootView.findViewById(id);
      if (dateTab == null) {
        break missingId;
      }
      StateDateTabBinding binding_dateTab = StateDateTabBinding.bind(dateTab);

      id = R.id.line_chart;
      // The typed lookup casts at the assignment, so a view with this id but another class throws
      // ClassCastException, not the missing-view error.
      BpCustomLineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ll_bp_marker_high;
      LinearLayout llBpMarkerHigh = rootView.findViewById(id);
      if (llBpMarkerHigh == null) {
        break missingId;
      }

      id = R.id.ll_bp_marker_low;
      LinearLayout llBpMarkerLow = rootView.findViewById(id);
      if (llBpMarkerLow == null) {
        break missingId;
      }

      id = R.id.ll_right_arrow;
      LinearLayout llRightArrow = rootView.findViewById(id);
      if (llRightArrow == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // The nested bind may throw for a view missing inside the title bar, before tv_avg_value and
      // the later ids are checked.
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      id = R.id.tv_avg_value;
      TextView tvAvgValue = rootView.findViewById(id);
      if (tvAvgValue == null) {
        break missingId;
      }

      id = R.id.tv_bad_times;
      TextView tvBadTimes = rootView.findViewById(id);
      if (tvBadTimes == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_good_times;
      TextView tvGoodTimes = rootView.findViewById(id);
      if (tvGoodTimes == null) {
        break missingId;
      }

      id = R.id.tv_max_high_bp;
      TextView tvMaxHighBp = rootView.findViewById(id);
      if (tvMaxHighBp == null) {
        break missingId;
      }

      id = R.id.tv_min_low_bp;
      TextView tvMinLowBp = rootView.findViewById(id);
      if (tvMinLowBp == null) {
        break missingId;
      }

      id = R.id.tv_pp_avg_value;
      TextView tvPpAvgValue = rootView.findViewById(id);
      if (tvPpAvgValue == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded; a root that is not a
      // LinearLayout throws ClassCastException.
      return new ActivityBpBinding((LinearLayout) rootView, binding_dateTab, lineChart,
          llBpMarkerHigh, llBpMarkerLow, llRightArrow, textView10, textView5, textView6, textView7,
          textView8, textView9, binding_topTitle, tvAvgValue, tvBadTimes, tvDate, tvGoodTimes,
          tvMaxHighBp, tvMinLowBp, tvPpAvgValue);
    }
    // Reached only through a break, so id is the lookup that failed; getResourceName gives a
    // package:id/entry name, so an absent tv_date yields a message ending in id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
