/*
 * Binds the item_bp_view layout: a ConstraintLayout root holding a BpLineView, five TextViews and
 * the llBp LinearLayout. The custom BpLineView is looked up with findViewById like any stock
 * widget. bind, called directly or through inflate, builds the object only when all seven children
 * are present.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.BpLineView;

public final class ItemBpViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * BpLineView comes from this app's widget package. The binding only finds and stores it, so its
   * drawing and data handling live in that class.
   */
  @NonNull
  public final BpLineView itemBpLine;

  @NonNull
  public final TextView itemBpState;

  @NonNull
  public final TextView itemBpTime;

  @NonNull
  public final TextView itemBpTitle;

  @NonNull
  public final TextView itemBpUnit;

  @NonNull
  public final TextView itemBpValue;

  @NonNull
  public final LinearLayout llBp;

  private ItemBpViewBinding(@NonNull ConstraintLayout rootView, @NonNull BpLineView itemBpLine,
      @NonNull TextView itemBpState, @NonNull TextView itemBpTime, @NonNull TextView itemBpTitle,
      @NonNull TextView itemBpUnit, @NonNull TextView itemBpValue, @NonNull LinearLayout llBp) {
    this.rootView = rootView;
    this.itemBpLine = itemBpLine;
    this.itemBpState = itemBpState;
    this.itemBpTime = itemBpTime;
    this.itemBpTitle = itemBpTitle;
    this.itemBpUnit = itemBpUnit;
    this.itemBpValue = itemBpValue;
    this.llBp = llBp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater. addView attaches it when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_bp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBpViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so the id left at a break belongs to the first missing
    // view in this order. For example, if item_bp_line is missing, no later view is searched and
    // the message names item_bp_line.
    missingId: {
      id = R.id.item_bp_line;
      BpLineView itemBpLine = rootView.findViewById(id);
      if (itemBpLine == null) {
        break missingId;
      }

      id = R.id.item_bp_state;
      TextView itemBpState = rootView.findViewById(id);
      if (itemBpState == null) {
        break missingId;
      }

      id = R.id.item_bp_time;
      TextView itemBpTime = rootView.findViewById(id);
      if (itemBpTime == null) {
        break missingId;
      }

      id = R.id.item_bp_title;
      TextView itemBpTitle = rootView.findViewById(id);
      if (itemBpTitle == null) {
        break missingId;
      }

      id = R.id.item_bp_unit;
      TextView itemBpUnit = rootView.findViewById(id);
      if (itemBpUnit == null) {
        break missingId;
      }

      id = R.id.item_bp_value;
      TextView itemBpValue = rootView.findViewById(id);
      if (itemBpValue == null) {
        break missingId;
      }

      // ll_bp is the last lookup, so a missing ll_bp is reported only when all six earlier views
      // were found.
      id = R.id.ll_bp;
      LinearLayout llBp = rootView.findViewById(id);
      if (llBp == null) {
        break missingId;
      }

      // The arguments match the constructor's parameter order. Adding or removing a view means
      // changing the field, the constructor and this call together.
      return new ItemBpViewBinding((ConstraintLayout) rootView, itemBpLine, itemBpState,
          itemBpTime, itemBpTitle, itemBpUnit, itemBpValue, llBp);
    }
    // getResourceName converts the stored id into its package:type/entry name, which is placed
    // after the fixed prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
