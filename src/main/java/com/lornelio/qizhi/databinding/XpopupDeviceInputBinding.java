/*
 * Gives typed access to the views of the xpopup_device_input layout: two buttons, an inner
 * ConstraintLayout, a text input, two image views, two dividers, a LinearLayout, a SeekBar and one
 * text view. The flow is inflate, then bind, then the private constructor. bind checks eleven IDs
 * in a fixed order and throws on the first absent one. The binding holds references only and adds
 * no behaviour to the views.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class XpopupDeviceInputBinding implements ViewBinding {
  /**
   * The outer root, separate from clInput, which is a second ConstraintLayout inside the tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * A nested ConstraintLayout. Its children, if any, are still reached from the root, because
   * findViewById searches the whole tree.
   */
  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final EditText etGluInput;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgReduce;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llProgress;

  /**
   * A SeekBar under step_seek_bar is required for bind to succeed.
   */
  @NonNull
  public final SeekBar stepSeekBar;

  /**
   * Named after its ID, textView14.
   */
  @NonNull
  public final TextView textView14;

  /**
   * Stores each argument unchanged. Every one has already been checked against null in bind.
   */
  private XpopupDeviceInputBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull ConstraintLayout clInput, @NonNull EditText etGluInput,
      @NonNull ImageView imgAdd, @NonNull ImageView imgReduce, @NonNull View line1,
      @NonNull View line2, @NonNull LinearLayout llProgress, @NonNull SeekBar stepSeekBar,
      @NonNull TextView textView14) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clInput = clInput;
    this.etGluInput = etGluInput;
    this.imgAdd = imgAdd;
    this.imgReduce = imgReduce;
    this.line1 = line1;
    this.line2 = line2;
    this.llProgress = llProgress;
    this.stepSeekBar = stepSeekBar;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupDeviceInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupDeviceInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The optional addView afterwards assumes parent is non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.xpopup_device_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupDeviceInputBinding bind(@NonNull View rootView) {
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

      // This ID is clInput, in camel case, while most others use underscores. Both follow the
      // layout's own names.
      id = R.id.clInput;
      ConstraintLayout clInput = rootView.findViewById(id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.et_glu_input;
      EditText etGluInput = rootView.findViewById(id);
      if (etGluInput == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_reduce;
      ImageView imgReduce = rootView.findViewById(id);
      if (imgReduce == null) {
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

      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      // Because the lookups are ordered, a layout missing both step_seek_bar and textView14
      // reports step_seek_bar.
      id = R.id.step_seek_bar;
      SeekBar stepSeekBar = rootView.findViewById(id);
      if (stepSeekBar == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      // The root argument must itself be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new XpopupDeviceInputBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          clInput, etGluInput, imgAdd, imgReduce, line1, line2, llProgress, stepSeekBar, textView14
          );
    }
    // Resolves the failed ID to a readable name such as package:id/img_add and wraps it in a
    // NullPointerException. No partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
