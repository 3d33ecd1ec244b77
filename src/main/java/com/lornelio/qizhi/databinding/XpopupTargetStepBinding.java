/*
 * Gives typed access to the eight named child views of the xpopup_target_step layout. The inflate
 * overloads build the tree and pass it to bind. bind finds each view by id, stops at the first
 * missing one and throws with its resource name. Otherwise it passes all of them to the private
 * constructor. The public fields are therefore non-null for the life of the instance, and getRoot
 * returns the top-level ConstraintLayout.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class XpopupTargetStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * The SeekBar and tvStepValue are separate views; nothing here links them, so any syncing of the
   * shown value is left to the caller.
   */
  @NonNull
  public final SeekBar stepSeekBar;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView tvStepValue;

  /**
   * Private so instances come only from bind, after every view has passed its null check.
   */
  private XpopupTargetStepBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull View line1, @NonNull View line2,
      @NonNull SeekBar stepSeekBar, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TextView tvStepValue) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.line1 = line1;
    this.line2 = line2;
    this.stepSeekBar = stepSeekBar;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.tvStepValue = tvStepValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupTargetStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupTargetStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching takes the parent's layout params; the
    // addView below attaches only when asked.
    View root = inflater.inflate(R.layout.xpopup_target_step, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first lookup that comes back null decides which id the error reports; later views are not
   * checked.
   */
  @NonNull
  public static XpopupTargetStepBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // A view with this id but a different class makes the cast throw ClassCastException rather
      // than reaching the null check.
      Button btnCancel = (Button) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = (Button) rootView.findViewById(id);
      if (btnConfirm == null) {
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

      id = R.id.step_seek_bar;
      SeekBar stepSeekBar = (SeekBar) rootView.findViewById(id);
      if (stepSeekBar == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = (TextView) rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = (TextView) rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tv_step_value;
      TextView tvStepValue = (TextView) rootView.findViewById(id);
      if (tvStepValue == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new XpopupTargetStepBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, line1,
          line2, stepSeekBar, textView13, textView14, tvStepValue);
    }
    // id holds the lookup that failed, and getResourceName gives its readable package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
