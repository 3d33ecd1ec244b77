/*
 * Gives typed access to the views of the activity_glu layout: a CustomLineChart, a
 * NestedScrollView, a RecyclerView, an AutoLineTextView, several layouts and text views, and two
 * included layouts. Both inflate overloads build the layout and pass its root to bind. bind checks
 * fifteen child IDs in a fixed order, wrapping the date tab and the title bar in their own
 * bindings as it goes. It returns an instance only when every lookup succeeds, and otherwise
 * throws with the resource name of the first missing ID. Because the fields are final, the
 * references stay tied to the one layout they were found in.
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
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.AutoLineTextView;
import com.lornelio.qizhi.widget.CustomLineChart;

public final class ActivityGluBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * A nested binding for the included view with ID date_tab; its children are bound by
   * StateDateTabBinding.
   */
  @NonNull
  public final StateDateTabBinding dateTab;

  @NonNull
  public final ImageView imageView7;

  /**
   * Declared as CustomLineChart, so the view with ID line_chart must be that class or a subclass,
   * or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final CustomLineChart lineChart;

  @NonNull
  public final LinearLayout llMoreRecord;

  @NonNull
  public final LinearLayout llRightArrow;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlListView;

  /**
   * The view with ID textView11 must be an AutoLineTextView, by the same typing rule as lineChart.
   */
  @NonNull
  public final AutoLineTextView textView11;

  @NonNull
  public final TextView textView12;

  /**
   * Wraps the included view with ID top_title; the title bar's children are reached through this
   * binding.
   */
  @NonNull
  public final BaseTitleBarBinding topTitle;

  @NonNull
  public final TextView tvDate;

  /**
   * Private, so instances exist only after bind has found all fifteen views; callers can use every
   * field without a null check.
   */
  private ActivityGluBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clNoData,
      @NonNull ConstraintLayout constraintLayout2, @NonNull StateDateTabBinding dateTab,
      @NonNull ImageView imageView7, @NonNull CustomLineChart lineChart,
      @NonNull LinearLayout llMoreRecord, @NonNull LinearLayout llRightArrow,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlListView, @NonNull AutoLineTextView textView11,
      @NonNull TextView textView12, @NonNull BaseTitleBarBinding topTitle, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.clNoData = clNoData;
    this.constraintLayout2 = constraintLayout2;
    this.dateTab = dateTab;
    this.imageView7 = imageView7;
    this.lineChart = lineChart;
    this.llMoreRecord = llMoreRecord;
    this.llRightArrow = llRightArrow;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.rlListView = rlListView;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.topTitle = topTitle;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGluBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters, but attach stays false so that inflate
    // returns the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.activity_glu, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGluBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The first null lookup ends the block. For example, if both cl_no_data and tv_date are
    // absent, only cl_no_data is reported.
    missingId: {
      id = R.id.cl_no_data;
      ConstraintLayout clNoData = rootView.findViewById(id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.date_tab;
      // The date tab's root is found as a plain View and checked for null before being wrapped, so
      // a missing date_tab is reported by its own ID.
      View dateTab = rootView.findViewById(id);
      if (dateTab == null) {
        break missingId;
      }
      // StateDateTabBinding.bind runs in the middle of the lookups; anything it throws leaves this
      // method directly, and the IDs after date_tab are not checked.
      StateDateTabBinding binding_dateTab = StateDateTabBinding.bind(dateTab);

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.line_chart;
      CustomLineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ll_more_record;
      LinearLayout llMoreRecord = rootView.findViewById(id);
      if (llMoreRecord == null) {
        break missingId;
      }

      id = R.id.ll_right_arrow;
      LinearLayout llRightArrow = rootView.findViewById(id);
      if (llRightArrow == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The RecyclerView is looked up by the ID recycler_view, so renaming that ID in the layout
      // means updating this line.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_list_view;
      RelativeLayout rlListView = rootView.findViewById(id);
      if (rlListView == null) {
        break missingId;
      }

      id = R.id.textView11;
      AutoLineTextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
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

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityGluBinding((LinearLayout) rootView, clNoData, constraintLayout2,
          binding_dateTab, imageView7, lineChart, llMoreRecord, llRightArrow, nestedScrollView,
          recyclerView, rlListView, textView11, textView12, binding_topTitle, tvDate);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null, and the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
