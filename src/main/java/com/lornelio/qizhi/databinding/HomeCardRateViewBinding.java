/*
 * Binds the home_card_rate_view layout, a RelativeLayout card with two buttons and status, time,
 * unit and value texts. Either inflate overload builds the tree and hands it to bind, and bind can
 * also be applied to a tree inflated elsewhere. bind finds each child by id in a fixed order and
 * builds the binding only when all are present; otherwise it throws a NullPointerException naming
 * the first missing id.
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

public final class HomeCardRateViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to RelativeLayout only after every child was found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTestRate;

  /**
   * Declared Button like btnTestRate; the cast in bind fails with ClassCastException if the view
   * under this id is of another class.
   */
  @NonNull
  public final Button ivRateTitle;

  @NonNull
  public final TextView txtRateStatus;

  @NonNull
  public final TextView txtRateTime;

  @NonNull
  public final TextView txtRateUnit;

  @NonNull
  public final TextView txtRateValue;

  private HomeCardRateViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnTestRate,
      @NonNull Button ivRateTitle, @NonNull TextView txtRateStatus, @NonNull TextView txtRateTime,
      @NonNull TextView txtRateUnit, @NonNull TextView txtRateValue) {
    this.rootView = rootView;
    this.btnTestRate = btnTestRate;
    this.ivRateTitle = ivRateTitle;
    this.txtRateStatus = txtRateStatus;
    this.txtRateTime = txtRateTime;
    this.txtRateUnit = txtRateUnit;
    this.txtRateValue = txtRateValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardRateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardRateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the card root; attaching is done by
    // addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.home_card_rate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardRateViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it at the first missing view, in the order
    // listed below.
    missingId: {
      id = R.id.btn_test_rate;
      Button btnTestRate = rootView.findViewById(id);
      if (btnTestRate == null) {
        break missingId;
      }

      id = R.id.iv_rate_title;
      Button ivRateTitle = rootView.findViewById(id);
      if (ivRateTitle == null) {
        break missingId;
      }

      id = R.id.txt_rate_status;
      TextView txtRateStatus = rootView.findViewById(id);
      if (txtRateStatus == null) {
        break missingId;
      }

      id = R.id.txt_rate_time;
      TextView txtRateTime = rootView.findViewById(id);
      if (txtRateTime == null) {
        break missingId;
      }

      id = R.id.txt_rate_unit;
      TextView txtRateUnit = rootView.findViewById(id);
      if (txtRateUnit == null) {
        break missingId;
      }

      id = R.id.txt_rate_value;
      TextView txtRateValue = rootView.findViewById(id);
      if (txtRateValue == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded; the constructor just stores the references.
      return new HomeCardRateViewBinding((RelativeLayout) rootView, btnTestRate, ivRateTitle,
          txtRateStatus, txtRateTime, txtRateUnit, txtRateValue);
    }
    // getResourceName gives the id's full resource name for the message, for example the entry for
    // btn_test_rate when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
