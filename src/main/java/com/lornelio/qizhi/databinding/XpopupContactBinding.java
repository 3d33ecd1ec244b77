/*
 * Gives typed access to the views of the xpopup_contact layout: two buttons, two text inputs, two
 * divider views and three text views. Either inflate overload builds the view tree and passes it
 * to bind. bind finds each child by ID and then calls the private constructor. A caller that
 * already has the inflated tree can call bind directly. All fields are final, so one binding stays
 * tied to one view tree.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

/**
 * All nine public fields are non-null once an instance exists, because bind constructs only after
 * every lookup has succeeded.
 */
public final class XpopupContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final EditText etInputPhone;

  /**
   * The divider fields are plain View, so widget-specific calls need a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  private XpopupContactBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull EditText etInputName, @NonNull EditText etInputPhone,
      @NonNull View line1, @NonNull View line2, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etInputName = etInputName;
    this.etInputPhone = etInputPhone;
    this.line1 = line1;
    this.line2 = line2;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupContactBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached tree that the caller must place somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attach false so LayoutInflater can make layout params for
    // the root from it. Attaching then happens through addView, and only on request. If
    // attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.xpopup_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupContactBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_input_name;
      EditText etInputName = rootView.findViewById(id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.et_input_phone;
      EditText etInputPhone = rootView.findViewById(id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout. Any other root throws ClassCastException here,
      // even when every child was found.
      return new XpopupContactBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          etInputName, etInputPhone, line1, line2, tvName, tvPhone, tvTitle);
    }
    // id still holds the failed lookup's ID. For example, if only btn_confirm is absent, the
    // message ends with its resource name in the form package:id/btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
