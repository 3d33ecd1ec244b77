/*
 * Gives typed access to the views of the activity_five_organs layout, including a BarChart and two
 * included layouts. Both inflate overloads build the layout and pass its root to bind. bind checks
 * twelve child IDs in a fixed order and returns an instance only when every one resolves.
 * Otherwise it throws with the resource name of the first ID that was missing. The tab strip and
 * the title bar are exposed as nested bindings whose children are reached through them.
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
import com.github.mikephil.charting.charts.BarChart;

public final class ActivityFiveOrgansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final ConstraintLayout clDes;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ImageView imageView7;

  /**
   * Wraps the included view with ID item_tab; its children are bound by StateFiveOrgansTabBinding,
   * not here.
   */
  @NonNull
  public final StateFiveOrgansTabBinding itemTab;

  @NonNull
  public final LinearLayout llRightArrow;

  @NonNull
  public final TextView textView12;

  /**
   * Wraps the included view with ID top_title in the same way as itemTab.
   */
  @NonNull
  public final BaseTitleBarBinding topTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLevel;

  /**
   * Private, so the only way to get an instance is through bind, where each argument has already
   * been found.
   */
  private ActivityFiveOrgansBinding(@NonNull LinearLayout rootView, @NonNull BarChart barChart,
      @NonNull ConstraintLayout clDes, @NonNull ConstraintLayout clNoData,
      @NonNull ImageView imageView7, @NonNull StateFiveOrgansTabBinding itemTab,
      @NonNull LinearLayout llRightArrow, @NonNull TextView textView12,
      @NonNull BaseTitleBarBinding topTitle, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.clDes = clDes;
    this.clNoData = clNoData;
    this.imageView7 = imageView7;
    this.itemTab = itemTab;
    this.llRightArrow = llRightArrow;
    this.textView12 = textView12;
    this.topTitle = topTitle;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiveOrgansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiveOrgansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching here would make inflate return the
    // parent instead of the root that bind expects.
    View root = inflater.inflate(R.layout.activity_five_organs, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiveOrgansBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The order of lookups decides which ID is reported. If both bar_chart and tv_level are
    // absent, the message names bar_chart, because the block is left at the first null.
    missingId: {
      id = R.id.bar_chart;
      BarChart barChart = rootView.findViewById(id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.cl_des;
      ConstraintLayout clDes = rootView.findViewById(id);
      if (clDes == null) {
        break missingId;
      }

      id = R.id.cl_no_data;
      ConstraintLayout clNoData = rootView.findViewById(id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.item_tab;
      // Found as a plain View because it is the root of an included layout. It is wrapped only
      // after the null check, so a missing item_tab is reported by its own ID.
      View itemTab = rootView.findViewById(id);
      if (itemTab == null) {
        break missingId;
      }
      // Anything thrown inside StateFiveOrgansTabBinding.bind passes straight out of this method;
      // the labeled block does not catch it.
      StateFiveOrgansTabBinding binding_itemTab = StateFiveOrgansTabBinding.bind(itemTab);

      id = R.id.ll_right_arrow;
      LinearLayout llRightArrow = rootView.findViewById(id);
      if (llRightArrow == null) {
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

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityFiveOrgansBinding((LinearLayout) rootView, barChart, clDes, clNoData,
          imageView7, binding_itemTab, llRightArrow, textView12, binding_topTitle, tvContent,
          tvDate, tvLevel);
    }
    // id still holds the failed ID at this point, so the message names the exact view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
