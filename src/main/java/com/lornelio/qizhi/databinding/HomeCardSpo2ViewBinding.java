/*
 * Inflates or wraps the home_card_spo2_view layout and keeps its RelativeLayout root with four
 * child views as final fields. inflate hands the new root to bind, and bind builds the instance
 * only after every id lookup returns a view. A missing child ends bind with a NullPointerException
 * that names the first missing id.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class HomeCardSpo2ViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view under iv_spo2_title must be a Button, or the implicit cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button ivSpo2Title;

  @NonNull
  public final TextView txtSpo2Status;

  @NonNull
  public final TextView txtSpo2Time;

  @NonNull
  public final TextView txtSpo2Value;

  /**
   * Reachable only from bind, so every field is known to be non-null.
   */
  private HomeCardSpo2ViewBinding(@NonNull RelativeLayout rootView, @NonNull Button ivSpo2Title,
      @NonNull TextView txtSpo2Status, @NonNull TextView txtSpo2Time,
      @NonNull TextView txtSpo2Value) {
    this.rootView = rootView;
    this.ivSpo2Title = ivSpo2Title;
    this.txtSpo2Status = txtSpo2Status;
    this.txtSpo2Time = txtSpo2Time;
    this.txtSpo2Value = txtSpo2Value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardSpo2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardSpo2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.home_card_spo2_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardSpo2ViewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // Checks run in field order; with txt_spo2_time absent, id keeps that value when the block is
    // left and txt_spo2_value is never looked up.
    missingId: {
      id = R.id.iv_spo2_title;
      Button ivSpo2Title = rootView.findViewById(id);
      if (ivSpo2Title == null) {
        break missingId;
      }

      id = R.id.txt_spo2_status;
      TextView txtSpo2Status = rootView.findViewById(id);
      if (txtSpo2Status == null) {
        break missingId;
      }

      id = R.id.txt_spo2_time;
      TextView txtSpo2Time = rootView.findViewById(id);
      if (txtSpo2Time == null) {
        break missingId;
      }

      id = R.id.txt_spo2_value;
      TextView txtSpo2Value = rootView.findViewById(id);
      if (txtSpo2Value == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a RelativeLayout.
      return new HomeCardSpo2ViewBinding((RelativeLayout) rootView, ivSpo2Title, txtSpo2Status,
          txtSpo2Time, txtSpo2Value);
    }
    // Converts the id into its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
