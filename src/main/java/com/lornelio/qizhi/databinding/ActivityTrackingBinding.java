/*
 * Gives typed access to the tracking screen layout, activity_tracking. The inflate overloads load
 * it and call bind, which looks up each required child by ID, wraps the included title bar in a
 * BaseTitleBarBinding, and builds the binding. A missing child stops bind with an exception that
 * names the ID, so the constructor only ever receives non-null views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ActivityTrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final LinearLayout llTrackingNext;

  @NonNull
  public final LinearLayout llTrackingPre;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView12;

  /**
   * This field is a binding rather than a view, so title controls are reached as
   * topTitle.titleText and the like. The included top_title root must be a RelativeLayout for the
   * nested bind to succeed.
   */
  @NonNull
  public final BaseTitleBarBinding topTitle;

  @NonNull
  public final TextView tvDate;

  private ActivityTrackingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDate, @NonNull ConstraintLayout clNoData,
      @NonNull ImageView imageView7, @NonNull LinearLayout llTrackingNext,
      @NonNull LinearLayout llTrackingPre, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView12, @NonNull BaseTitleBarBinding topTitle, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.clDate = clDate;
    this.clNoData = clNoData;
    this.imageView7 = imageView7;
    this.llTrackingNext = llTrackingNext;
    this.llTrackingPre = llTrackingPre;
    this.recyclerView = recyclerView;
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
  public static ActivityTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; parent, when given, only
    // supplies LayoutParams. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left at the ID just tried. For example, if cl_no_data
    // is absent, the checks from imageView7 through tv_date never run and the exception names
    // cl_no_data.
    missingId: {
      id = R.id.cl_date;
      ConstraintLayout clDate = rootView.findViewById(id);
      if (clDate == null) {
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

      id = R.id.ll_tracking_next;
      LinearLayout llTrackingNext = rootView.findViewById(id);
      if (llTrackingNext == null) {
        break missingId;
      }

      id = R.id.ll_tracking_pre;
      LinearLayout llTrackingPre = rootView.findViewById(id);
      if (llTrackingPre == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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
      // If the title bar's own children are incomplete, BaseTitleBarBinding.bind throws with its
      // own missing ID before tv_date is checked here.
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout to match getRoot's return type; otherwise the cast throws
      // ClassCastException.
      return new ActivityTrackingBinding((LinearLayout) rootView, clDate, clNoData, imageView7,
          llTrackingNext, llTrackingPre, recyclerView, textView12, binding_topTitle, tvDate);
    }
    // getResourceName converts the integer ID into a readable package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
