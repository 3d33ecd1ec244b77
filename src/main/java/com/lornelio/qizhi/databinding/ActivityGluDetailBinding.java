/*
 * Binds the views of the activity_glu_detail layout into typed final fields, so callers reach them
 * without repeated lookups. Callers get an instance from inflate, which inflates the layout and
 * hands the new root to bind, or from bind directly on a root inflated elsewhere. bind looks up
 * each required id beneath the root in a fixed order and wraps the included title bar in its own
 * BaseTitleBarBinding. It either builds the binding or throws a NullPointerException naming the
 * first absent id.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityGluDetailBinding implements ViewBinding {
  /**
   * Holds the object passed to bind after its cast to LinearLayout; getRoot returns this same
   * reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final BaseTitleBarBinding includeTitle;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCancelSelectAll;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textView12;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ActivityGluDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clNoData, @NonNull ImageView imageView7,
      @NonNull BaseTitleBarBinding includeTitle, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llCancelSelectAll, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llSelectAll, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView textView12) {
    this.rootView = rootView;
    this.clNoData = clNoData;
    this.imageView7 = imageView7;
    this.includeTitle = includeTitle;
    this.llBottom = llBottom;
    this.llCancelSelectAll = llCancelSelectAll;
    this.llDelete = llDelete;
    this.llSelectAll = llSelectAll;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGluDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGluDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the inflater builds layout
    // params suited to it, and addView below does any attaching. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_glu_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGluDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that failed. Only a
    // run in which every lookup succeeds reaches the return inside it.
    missingId: {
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

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is found as a plain View, and its children are resolved by
      // BaseTitleBarBinding.bind; id still holds include_title at this point.
      BaseTitleBarBinding binding_includeTitle = BaseTitleBarBinding.bind(includeTitle);

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_cancel_select_all;
      LinearLayout llCancelSelectAll = rootView.findViewById(id);
      if (llCancelSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = rootView.findViewById(id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root class fails here with
      // ClassCastException, after all lookups have succeeded.
      return new ActivityGluDetailBinding((LinearLayout) rootView, clNoData, imageView7,
          binding_includeTitle, llBottom, llCancelSelectAll, llDelete, llSelectAll, recyclerView,
          refreshLayout, textView12);
    }
    // getResourceName maps the stored id to its package:type/entry name for the message. For
    // example, a root lacking ll_delete produces a message ending in id/ll_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
