/*
 * Binds the layout_scan layout to typed view references. inflate builds the view tree detached and
 * passes its root to bind, which finds the iv_line image and the rl_scan container by id. bind
 * wraps them, together with the LinearLayout root, in a holder whose fields are final. Callers
 * read the public fields afterwards and never search the tree again.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class LayoutScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final RelativeLayout rlScan;

  private LayoutScanBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLine,
      @NonNull RelativeLayout rlScan) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.rlScan = rlScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attachToParent false, so parent only supplies layout
    // params; attaching happens separately below, which means attachToParent true requires a
    // non-null parent or addView fails.
    View root = inflater.inflate(R.layout.layout_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScanBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Any lookup that returns null breaks straight to the throw below, so reaching the return
    // proves both views exist; findViewById searches rootView and all its descendants.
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

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here even when both children were found.
      return new LayoutScanBinding((LinearLayout) rootView, ivLine, rlScan);
    }
    // getResourceName turns the remembered id into package:type/entry form, for example the app
    // package followed by :id/rl_scan when only the second lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
