/*
 * Wraps the chart_marker_item layout, whose root is itself a single TextView, so txtChartDot and
 * getRoot return the same object. inflate builds the view without attaching it, adds it to the
 * parent only on request, then passes it to bind.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ChartMarkerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtChartDot;

  private ChartMarkerItemBinding(@NonNull TextView rootView, @NonNull TextView txtChartDot) {
    this.rootView = rootView;
    this.txtChartDot = txtChartDot;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartMarkerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartMarkerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chart_marker_item, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartMarkerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is cast directly; a root of any other type throws
    // ClassCastException.
    TextView txtChartDot = (TextView) rootView;

    return new ChartMarkerItemBinding((TextView) rootView, txtChartDot);
  }
}
