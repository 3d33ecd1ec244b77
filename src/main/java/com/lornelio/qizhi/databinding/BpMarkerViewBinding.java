/*
 * Wraps the bp_marker_view layout, a LinearLayout root with three text views, and keeps typed
 * references to them. Either inflate a new tree, which inflates and then hands off to bind, or
 * call bind on a view that is already inflated. bind finds each child by id and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class BpMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvTime;

  private BpMarkerViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHigh,
      @NonNull TextView tvLow, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BpMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BpMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; passing parent still lets it build layout
    // parameters for the root, and attaching happens separately below.
    View root = inflater.inflate(R.layout.bp_marker_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BpMarkerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order tvHigh, tvLow, tvTime. If tvLow and tvTime are both absent, id
    // still holds R.id.tvLow at the break, so the message names tvLow.
    missingId: {
      id = R.id.tvHigh;
      TextView tvHigh = rootView.findViewById(id);
      if (tvHigh == null) {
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

      return new BpMarkerViewBinding((LinearLayout) rootView, tvHigh, tvLow, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
