/*
 * Binds the sleep_marker_view layout, a LinearLayout holding four text views for deep, low, wake
 * and time values. inflate creates the tree and passes the root to bind. bind finds each text view
 * by id and returns a holder of final references, or throws naming the first id it could not find.
 * Callers set the text through the fields instead of searching the view again.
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

public final class SleepMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeep;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWake;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private SleepMarkerViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeep,
      @NonNull TextView tvLow, @NonNull TextView tvTime, @NonNull TextView tvWake) {
    this.rootView = rootView;
    this.tvDeep = tvDeep;
    this.tvLow = tvLow;
    this.tvTime = tvTime;
    this.tvWake = tvWake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.sleep_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepMarkerViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookup order tvDeep, tvLow, tvTime, tvWake decides which id is reported when several are
    // absent.
    missingId: {
      // These ids are spelled in camelCase exactly like the fields, so the layout must declare
      // them with that spelling for the lookups to succeed.
      id = R.id.tvDeep;
      TextView tvDeep = rootView.findViewById(id);
      if (tvDeep == null) {
        break missingId;
      }

      id = R.id.tvLow;
      TextView tvLow = rootView.findViewById(id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWake;
      TextView tvWake = rootView.findViewById(id);
      if (tvWake == null) {
        break missingId;
      }

      // The root must be a LinearLayout or subclass; otherwise the cast throws ClassCastException
      // after all four text views have been found.
      return new SleepMarkerViewBinding((LinearLayout) rootView, tvDeep, tvLow, tvTime, tvWake);
    }
    // Resolves the failed id to its full resource name, for example the package followed by
    // :id/tvWake when only the last lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
