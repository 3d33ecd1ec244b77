/*
 * Ties R.layout.activity_rate to typed fields: a line chart, a scroll view, many TextViews and
 * ImageViews, plus two included layouts, the date tab and the title bar. inflate builds the tree
 * and calls bind, which finds each of the twenty views by id in a fixed order. bind turns each
 * include into its own nested binding (StateDateTabBinding or BaseTitleBarBinding) before
 * continuing. Only when every lookup succeeds does bind call the private constructor. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.CustomLineChart;

public final class ActivityRateBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts it to LinearLayout, so the layout's
   * root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding of the included date tab, built by StateDateTabBinding.bind from the include's
   * root view.
   */
  @NonNull
  public final StateDateTabBinding dateTab;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView17;

  /**
   * The app's own chart class; the view at line_chart must be of this type, or the typed lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CustomLineChart lineChart;

  @NonNull
  public final LinearLayout llRightArrow;

  @NonNull
  public final NestedScrollView nestedScrollView;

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

  /**
   * Nested binding of the included title bar, the second include in this layout next to dateTab.
   */
  @NonNull
  public final BaseTitleBarBinding topTitle;

  @NonNull
  public final TextView tvAfBadTimes;

  @NonNull
  public final TextView tvAfGoodTimes;

  @NonNull
  public final TextView tvBadTimes;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGoodTimes;

  @NonNull
  public final TextView tvHighValue;

  @NonNull
  public final TextView tvLowValue;

  /**
   * Private, so only bind builds instances, after each of its twenty lookups has returned
   * non-null.
   */
  private ActivityRateBinding(@NonNull LinearLayout rootView, @NonNull StateDateTabBinding dateTab,
      @NonNull ImageView imageView10, @NonNull ImageView imageView17,
      @NonNull CustomLineChart lineChart, @NonNull LinearLayout llRightArrow,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView textView10,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull BaseTitleBarBinding topTitle,
      @NonNull TextView tvAfBadTimes, @NonNull TextView tvAfGoodTimes,
      @NonNull TextView tvBadTimes, @NonNull TextView tvDate, @NonNull TextView tvGoodTimes,
      @NonNull TextView tvHighValue, @NonNull TextView tvLowValue) {
    this.rootView = rootView;
    this.dateTab = dateTab;
    this.imageView10 = imageView10;
    this.imageView17 = imageView17;
    this.lineChart = lineChart;
    this.llRightArrow = llRightArrow;
    this.nestedScrollView = nestedScrollView;
    this.textView10 = textView10;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.topTitle = topTitle;
    this.tvAfBadTimes = tvAfBadTimes;
    this.tvAfGoodTimes = tvAfGoodTimes;
    this.tvBadTimes = tvBadTimes;
    this.tvDate = tvDate;
    this.tvGoodTimes = tvGoodTimes;
    this.tvHighValue = tvHighValue;
    this.tvLowValue = tvLowValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so layout_* attributes on the root element have
   * no container to apply to.
   */
  @NonNull
  public static ActivityRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and the
    // addView below does the attaching; attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the order of the id names as strings, so textView10 is checked before
   * textView5; if both are missing, the error names textView10.
   */
  @NonNull
  public static ActivityRateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.date_tab;
      // The include is found as a plain View first, so a missing include stops here with
      // date_tab's id; only then is it wrapped in its own binding.
      View dateTab = rootView.findViewById(id);
      if (dateTab == null) {
        break missingId;
      }
      StateDateTabBinding binding_dateTab = StateDateTabBinding.bind(dateTab);

      id = R.id.imageView10;
      ImageView imageView10 = rootView.findViewById(id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = rootView.findViewById(id);
      if (imageView17 == null) {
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

      id = R.id.nestedScrollView;
      // findViewById casts to the variable's type, so a view at this id that is not a
      // NestedScrollView throws ClassCastException instead of breaking out.
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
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
      // Built only after the include's root was found, the same way as the date tab binding above.
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      id = R.id.tv_af_bad_times;
      TextView tvAfBadTimes = rootView.findViewById(id);
      if (tvAfBadTimes == null) {
        break missingId;
      }

      id = R.id.tv_af_good_times;
      TextView tvAfGoodTimes = rootView.findViewById(id);
      if (tvAfGoodTimes == null) {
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

      id = R.id.tv_high_value;
      TextView tvHighValue = rootView.findViewById(id);
      if (tvHighValue == null) {
        break missingId;
      }

      id = R.id.tv_low_value;
      TextView tvLowValue = rootView.findViewById(id);
      if (tvLowValue == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the LinearLayout cast is the last check on
      // the tree.
      return new ActivityRateBinding((LinearLayout) rootView, binding_dateTab, imageView10,
          imageView17, lineChart, llRightArrow, nestedScrollView, textView10, textView5, textView6,
          textView7, textView8, textView9, binding_topTitle, tvAfBadTimes, tvAfGoodTimes,
          tvBadTimes, tvDate, tvGoodTimes, tvHighValue, tvLowValue);
    }
    // id still holds the lookup that broke out; getResourceName turns it into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
