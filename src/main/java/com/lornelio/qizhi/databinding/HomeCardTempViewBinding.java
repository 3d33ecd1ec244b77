/*
 * Inflates or wraps the home_card_temp_view layout and stores its RelativeLayout root and four
 * child views in final fields. inflate passes the new root to bind, which resolves each child by
 * id and calls the private constructor only if all four are present. Otherwise bind throws a
 * NullPointerException naming the first id that was not found.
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

public final class HomeCardTempViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind reads this from iv_temp_title; a non-Button there throws ClassCastException from the
   * implicit cast.
   */
  @NonNull
  public final Button ivTempTitle;

  @NonNull
  public final TextView txtTempStatus;

  @NonNull
  public final TextView txtTempTime;

  @NonNull
  public final TextView txtTempValue;

  /**
   * Private, so only bind creates instances, after its null checks.
   */
  private HomeCardTempViewBinding(@NonNull RelativeLayout rootView, @NonNull Button ivTempTitle,
      @NonNull TextView txtTempStatus, @NonNull TextView txtTempTime,
      @NonNull TextView txtTempValue) {
    this.rootView = rootView;
    this.ivTempTitle = ivTempTitle;
    this.txtTempStatus = txtTempStatus;
    this.txtTempTime = txtTempTime;
    this.txtTempValue = txtTempValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardTempViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardTempViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's root, with the parent
    // giving only layout params.
    View root = inflater.inflate(R.layout.home_card_temp_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardTempViewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // Order matters for the error: if txt_temp_status is absent, id keeps that value at the break
    // and the last two lookups are skipped.
    missingId: {
      id = R.id.iv_temp_title;
      Button ivTempTitle = rootView.findViewById(id);
      if (ivTempTitle == null) {
        break missingId;
      }

      id = R.id.txt_temp_status;
      TextView txtTempStatus = rootView.findViewById(id);
      if (txtTempStatus == null) {
        break missingId;
      }

      id = R.id.txt_temp_time;
      TextView txtTempTime = rootView.findViewById(id);
      if (txtTempTime == null) {
        break missingId;
      }

      id = R.id.txt_temp_value;
      TextView txtTempValue = rootView.findViewById(id);
      if (txtTempValue == null) {
        break missingId;
      }

      // The cast needs the bound view itself to be a RelativeLayout.
      return new HomeCardTempViewBinding((RelativeLayout) rootView, ivTempTitle, txtTempStatus,
          txtTempTime, txtTempValue);
    }
    // Maps the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
