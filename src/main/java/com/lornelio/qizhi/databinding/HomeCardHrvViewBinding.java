/*
 * Binds the home_card_hrv_view layout, a RelativeLayout card with a title button and several
 * texts, including two value fields and a level field, to typed references. inflate creates the
 * tree, optionally attaches it with addView, and calls bind. bind looks up each child by id and
 * throws on the first one it cannot find, so callers never receive a binding with a missing view.
 * The binding holds no other state.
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

public final class HomeCardHrvViewBinding implements ViewBinding {
  /**
   * Returned from getRoot; cast to RelativeLayout in bind only after every child lookup passes.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed Button, so bind casts the lookup result to Button and a view of another class here
   * throws ClassCastException.
   */
  @NonNull
  public final Button ivHrvTitle;

  @NonNull
  public final TextView txtHrvLab;

  @NonNull
  public final TextView txtHrvLevel;

  @NonNull
  public final TextView txtHrvStatus;

  @NonNull
  public final TextView txtHrvTime;

  @NonNull
  public final TextView txtHrvUnit2;

  @NonNull
  public final TextView txtHrvValue;

  @NonNull
  public final TextView txtHrvValue2;

  private HomeCardHrvViewBinding(@NonNull RelativeLayout rootView, @NonNull Button ivHrvTitle,
      @NonNull TextView txtHrvLab, @NonNull TextView txtHrvLevel, @NonNull TextView txtHrvStatus,
      @NonNull TextView txtHrvTime, @NonNull TextView txtHrvUnit2, @NonNull TextView txtHrvValue,
      @NonNull TextView txtHrvValue2) {
    this.rootView = rootView;
    this.ivHrvTitle = ivHrvTitle;
    this.txtHrvLab = txtHrvLab;
    this.txtHrvLevel = txtHrvLevel;
    this.txtHrvStatus = txtHrvStatus;
    this.txtHrvTime = txtHrvTime;
    this.txtHrvUnit2 = txtHrvUnit2;
    this.txtHrvValue = txtHrvValue;
    this.txtHrvValue2 = txtHrvValue2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardHrvViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardHrvViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is a separate addView step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_card_hrv_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardHrvViewBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in this order; the first one that returns null breaks out with id
    // still set to it.
    missingId: {
      id = R.id.iv_hrv_title;
      Button ivHrvTitle = rootView.findViewById(id);
      if (ivHrvTitle == null) {
        break missingId;
      }

      id = R.id.txt_hrv_lab;
      TextView txtHrvLab = rootView.findViewById(id);
      if (txtHrvLab == null) {
        break missingId;
      }

      id = R.id.txt_hrv_level;
      TextView txtHrvLevel = rootView.findViewById(id);
      if (txtHrvLevel == null) {
        break missingId;
      }

      id = R.id.txt_hrv_status;
      TextView txtHrvStatus = rootView.findViewById(id);
      if (txtHrvStatus == null) {
        break missingId;
      }

      id = R.id.txt_hrv_time;
      TextView txtHrvTime = rootView.findViewById(id);
      if (txtHrvTime == null) {
        break missingId;
      }

      id = R.id.txt_hrv_unit2;
      TextView txtHrvUnit2 = rootView.findViewById(id);
      if (txtHrvUnit2 == null) {
        break missingId;
      }

      id = R.id.txt_hrv_value;
      TextView txtHrvValue = rootView.findViewById(id);
      if (txtHrvValue == null) {
        break missingId;
      }

      // Last lookup; only if it also succeeds does control reach the constructor below.
      id = R.id.txt_hrv_value2;
      TextView txtHrvValue2 = rootView.findViewById(id);
      if (txtHrvValue2 == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails with ClassCastException here, after the child
      // checks.
      return new HomeCardHrvViewBinding((RelativeLayout) rootView, ivHrvTitle, txtHrvLab,
          txtHrvLevel, txtHrvStatus, txtHrvTime, txtHrvUnit2, txtHrvValue, txtHrvValue2);
    }
    // For example, if only txt_hrv_unit2 is missing, the seven lookups before it succeed and this
    // message names txt_hrv_unit2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
