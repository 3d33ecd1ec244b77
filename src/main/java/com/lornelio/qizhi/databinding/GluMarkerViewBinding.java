/*
 * Binds three TextViews of the glu_marker_view layout, whose root is a LinearLayout. inflate
 * produces the tree and bind resolves tv_date_type, tv_glu_mark_time and tv_glu_mark_value in that
 * order. The binding is built only when all three exist; otherwise bind throws a
 * NullPointerException naming the first missing ID.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class GluMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDateType;

  @NonNull
  public final TextView tvGluMarkTime;

  @NonNull
  public final TextView tvGluMarkValue;

  private GluMarkerViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDateType,
      @NonNull TextView tvGluMarkTime, @NonNull TextView tvGluMarkValue) {
    this.rootView = rootView;
    this.tvDateType = tvDateType;
    this.tvGluMarkTime = tvGluMarkTime;
    this.tvGluMarkValue = tvGluMarkValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GluMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GluMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that the returned view is the new root, not the parent.
    View root = inflater.inflate(R.layout.glu_marker_view, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GluMarkerViewBinding bind(@NonNull View rootView) {
    int id;
    // If tv_glu_mark_time is missing, id keeps that ID and tv_glu_mark_value is never looked up.
    missingId: {
      id = R.id.tv_date_type;
      TextView tvDateType = rootView.findViewById(id);
      if (tvDateType == null) {
        break missingId;
      }

      id = R.id.tv_glu_mark_time;
      TextView tvGluMarkTime = rootView.findViewById(id);
      if (tvGluMarkTime == null) {
        break missingId;
      }

      id = R.id.tv_glu_mark_value;
      TextView tvGluMarkValue = rootView.findViewById(id);
      if (tvGluMarkValue == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new GluMarkerViewBinding((LinearLayout) rootView, tvDateType, tvGluMarkTime,
          tvGluMarkValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
