/*
 * Binds the home_card_bp_view layout, a RelativeLayout card with a title button and status, time,
 * unit and value texts. inflate produces the tree and hands it to bind. bind checks each child id
 * in turn and only builds the binding once all are found; otherwise it throws, naming the missing
 * id.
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

public final class HomeCardBpViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed Button, so the generic findViewById result is cast to Button; a view of another class
   * under this id throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final Button ivBpTitle;

  @NonNull
  public final TextView txtBpStatus;

  @NonNull
  public final TextView txtBpTime;

  @NonNull
  public final TextView txtBpUnit;

  @NonNull
  public final TextView txtBpValue;

  private HomeCardBpViewBinding(@NonNull RelativeLayout rootView, @NonNull Button ivBpTitle,
      @NonNull TextView txtBpStatus, @NonNull TextView txtBpTime, @NonNull TextView txtBpUnit,
      @NonNull TextView txtBpValue) {
    this.rootView = rootView;
    this.ivBpTitle = ivBpTitle;
    this.txtBpStatus = txtBpStatus;
    this.txtBpTime = txtBpTime;
    this.txtBpUnit = txtBpUnit;
    this.txtBpValue = txtBpValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardBpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardBpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_card_bp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardBpViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each one sets id first, so the error reports the earliest
    // missing child.
    missingId: {
      id = R.id.iv_bp_title;
      Button ivBpTitle = rootView.findViewById(id);
      if (ivBpTitle == null) {
        break missingId;
      }

      id = R.id.txt_bp_status;
      TextView txtBpStatus = rootView.findViewById(id);
      if (txtBpStatus == null) {
        break missingId;
      }

      id = R.id.txt_bp_time;
      TextView txtBpTime = rootView.findViewById(id);
      if (txtBpTime == null) {
        break missingId;
      }

      id = R.id.txt_bp_unit;
      TextView txtBpUnit = rootView.findViewById(id);
      if (txtBpUnit == null) {
        break missingId;
      }

      id = R.id.txt_bp_value;
      TextView txtBpValue = rootView.findViewById(id);
      if (txtBpValue == null) {
        break missingId;
      }

      return new HomeCardBpViewBinding((RelativeLayout) rootView, ivBpTitle, txtBpStatus,
          txtBpTime, txtBpUnit, txtBpValue);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to the view's
    // resources; otherwise its name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
