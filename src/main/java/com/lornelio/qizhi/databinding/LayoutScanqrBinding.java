/*
 * Binds the layout_scanqr layout, whose ConstraintLayout root holds the scan line image, the scan
 * container and three plain views named left, right and top. inflate creates the tree and
 * delegates to bind. bind resolves all five children by id in a fixed order and fails on the first
 * one that is absent. The resulting holder keeps final references that callers use directly
 * instead of repeating the lookups.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class LayoutScanqrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  @NonNull
  public final View viewTop;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null before calling it.
   */
  private LayoutScanqrBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLine,
      @NonNull RelativeLayout rlScan, @NonNull View viewLeft, @NonNull View viewRight,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.rlScan = rlScan;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScanqrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScanqrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_scanqr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScanqrBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups run in field order, iv_line first and view_top last, so when several ids are absent
    // only the earliest one is reported in the exception.
    missingId: {
      id = R.id.iv_line;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.rl_scan;
      RelativeLayout rlScan = rootView.findViewById(id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the view passed to bind is a
      // ConstraintLayout, even if all five children were found.
      return new LayoutScanqrBinding((ConstraintLayout) rootView, ivLine, rlScan, viewLeft,
          viewRight, viewTop);
    }
    // The id left over from the failed step is converted to its full resource name, so the message
    // names exactly which of the five views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
