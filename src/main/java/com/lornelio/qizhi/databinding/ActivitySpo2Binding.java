/*
 * Holds typed references to the views of the activity_spo2 layout, whose root is a LinearLayout.
 * The layout includes a CustomLineChart, texts for date and good and bad times, and two included
 * layouts, a date tab and a title bar, that are exposed as nested bindings. As in the other
 * binding classes, inflate builds the tree and hands its root to bind. bind resolves each id in
 * order, wraps the two included views in their own bindings, and throws a NullPointerException
 * naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.CustomLineChart;

public final class ActivitySpo2Binding implements ViewBinding {
  /**
   * The root is a LinearLayout here, so getRoot returns that type, and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included date tab layout; the view with id date_tab is passed to
   * StateDateTabBinding.bind.
   */
  @NonNull
  public final StateDateTabBinding dateTab;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  /**
   * The lookup result is assigned to CustomLineChart, so a view with id line_chart of another
   * class makes bind throw ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final CustomLineChart lineChart;

  @NonNull
  public final LinearLayout llRightArrow;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final BaseTitleBarBinding topTitle;

  @NonNull
  public final TextView tvBadTimes;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGoodTimes;

  private ActivitySpo2Binding(@NonNull LinearLayout rootView,
      @NonNull StateDateTabBinding dateTab, @NonNull ImageView imageView15,
      @NonNull ImageView imageView16, @NonNull CustomLineChart lineChart,
      @NonNull LinearLayout llRightArrow, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull BaseTitleBarBinding topTitle, @NonNull TextView tvBadTimes, @NonNull TextView tvDate,
      @NonNull TextView tvGoodTimes) {
    this.rootView = rootView;
    this.dateTab = dateTab;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.lineChart = lineChart;
    this.llRightArrow = llRightArrow;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.topTitle = topTitle;
    this.tvBadTimes = tvBadTimes;
    this.tvDate = tvDate;
    this.tvGoodTimes = tvGoodTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true; parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_spo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpo2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Like top_title below, date_tab is fetched as a plain View and then wrapped. Any exception
      // from StateDateTabBinding.bind propagates out of this method.
      id = R.id.date_tab;
      View dateTab = rootView.findViewById(id);
      if (dateTab == null) {
        break missingId;
      }
      StateDateTabBinding binding_dateTab = StateDateTabBinding.bind(dateTab);

      id = R.id.imageView15;
      ImageView imageView15 = rootView.findViewById(id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = rootView.findViewById(id);
      if (imageView16 == null) {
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

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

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

      // Arguments are positional and must follow the constructor's parameter order. The cast fails
      // with ClassCastException if the root is not a LinearLayout.
      return new ActivitySpo2Binding((LinearLayout) rootView, binding_dateTab, imageView15,
          imageView16, lineChart, llRightArrow, textView5, textView6, binding_topTitle, tvBadTimes,
          tvDate, tvGoodTimes);
    }
    // Reached only by a break, with id still holding the missing view's id. For example, if
    // tv_date is absent, the message ends in id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
