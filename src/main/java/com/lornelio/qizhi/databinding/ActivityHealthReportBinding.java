/*
 * Wraps the views of the activity_health_report layout in typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind, and bind can also be handed
 * an already inflated root. bind resolves eight child ids in a fixed order and wraps the included
 * title bar in its own binding. It builds the instance only when every view is found; otherwise it
 * throws, naming the first absent id.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityHealthReportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final Button healthQuestionBtn;

  @NonNull
  public final ImageView imgHealthBg;

  @NonNull
  public final ImageView imgNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the BaseTitleBarBinding built from the top_title view, not the view itself.
   */
  @NonNull
  public final BaseTitleBarBinding topTitle;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private, so an instance only comes from bind, which supplies each argument after checking that
   * none is null.
   */
  private ActivityHealthReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoData, @NonNull Button healthQuestionBtn,
      @NonNull ImageView imgHealthBg, @NonNull ImageView imgNoData,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull BaseTitleBarBinding topTitle, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.clNoData = clNoData;
    this.healthQuestionBtn = healthQuestionBtn;
    this.imgHealthBg = imgHealthBg;
    this.imgNoData = imgNoData;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topTitle = topTitle;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are dropped and whoever later adds the view must supply params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: parent only guides layout params, and attaching
    // is done below so that bind receives the layout root rather than the parent. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_health_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthReportBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_no_data;
      ConstraintLayout clNoData = rootView.findViewById(id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.health_question_btn;
      Button healthQuestionBtn = rootView.findViewById(id);
      if (healthQuestionBtn == null) {
        break missingId;
      }

      id = R.id.img_health_bg;
      ImageView imgHealthBg = rootView.findViewById(id);
      if (imgHealthBg == null) {
        break missingId;
      }

      id = R.id.img_no_data;
      ImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new ActivityHealthReportBinding((ConstraintLayout) rootView, clNoData,
          healthQuestionBtn, imgHealthBg, imgNoData, recyclerView, refreshLayout, binding_topTitle,
          tvNoData);
    }
    // getResourceName yields the package:type/entry form, so a missing tv_no_data appears as
    // ...:id/tv_no_data in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
