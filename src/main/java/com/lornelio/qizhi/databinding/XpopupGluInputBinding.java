/*
 * Gives typed access to the views of the xpopup_glu_input layout: cancel and confirm buttons, one
 * text input, two dividers, a LinearLayout, and four text views. inflate builds the tree, bind
 * finds all ten children by ID, and the private constructor stores them. After that, callers use
 * the public fields and getRoot. The object holds only references fixed at construction.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class XpopupGluInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These button IDs are btn_glu_input_cancel and btn_glu_input_confirm, not btn_cancel and
   * btn_confirm, so the layout must use the longer names.
   */
  @NonNull
  public final Button btnGluInputCancel;

  @NonNull
  public final Button btnGluInputConfirm;

  @NonNull
  public final EditText etGluInput;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llTime;

  /**
   * textView13 and textView15 are named after their IDs. Both are required, even though no other
   * code here reads them.
   */
  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView tvGluTimePeriod;

  @NonNull
  public final TextView tvGluUnit;

  /**
   * Reached only from bind, after all ten lookups have returned non-null views.
   */
  private XpopupGluInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGluInputCancel, @NonNull Button btnGluInputConfirm,
      @NonNull EditText etGluInput, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout llTime, @NonNull TextView textView13, @NonNull TextView textView15,
      @NonNull TextView tvGluTimePeriod, @NonNull TextView tvGluUnit) {
    this.rootView = rootView;
    this.btnGluInputCancel = btnGluInputCancel;
    this.btnGluInputConfirm = btnGluInputConfirm;
    this.etGluInput = etGluInput;
    this.line1 = line1;
    this.line2 = line2;
    this.llTime = llTime;
    this.textView13 = textView13;
    this.textView15 = textView15;
    this.tvGluTimePeriod = tvGluTimePeriod;
    this.tvGluUnit = tvGluUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupGluInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent that is not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupGluInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater size the root by the parent's layout
    // params. addView then attaches it only on request. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.xpopup_glu_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupGluInputBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_glu_input_cancel;
      Button btnGluInputCancel = rootView.findViewById(id);
      if (btnGluInputCancel == null) {
        break missingId;
      }

      id = R.id.btn_glu_input_confirm;
      Button btnGluInputConfirm = rootView.findViewById(id);
      if (btnGluInputConfirm == null) {
        break missingId;
      }

      // et_glu_input is also an ID in the device input layout. Each binding resolves it only
      // within its own rootView.
      id = R.id.et_glu_input;
      EditText etGluInput = rootView.findViewById(id);
      if (etGluInput == null) {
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

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      // A view that exists under this ID but is not a TextView causes a ClassCastException at the
      // assignment, not the missing-view exception.
      id = R.id.tv_glu_time_period;
      TextView tvGluTimePeriod = rootView.findViewById(id);
      if (tvGluTimePeriod == null) {
        break missingId;
      }

      id = R.id.tv_glu_unit;
      TextView tvGluUnit = rootView.findViewById(id);
      if (tvGluUnit == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a ConstraintLayout.
      return new XpopupGluInputBinding((ConstraintLayout) rootView, btnGluInputCancel,
          btnGluInputConfirm, etGluInput, line1, line2, llTime, textView13, textView15,
          tvGluTimePeriod, tvGluUnit);
    }
    // Reports only the first missing ID in the written order. For example, with both ll_time and
    // tv_glu_unit absent, the message names ll_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
