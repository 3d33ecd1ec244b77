/*
 * Gives typed access to the five named child views of the xpopup_wheel_select layout: a WheelView,
 * two text views, a layout and a plain view. The inflate overloads create the tree and pass it to
 * bind. bind finds each view by id and throws on the first one missing. Otherwise it builds the
 * instance, so every field is non-null. getRoot returns the ConstraintLayout at the top.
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

import cn.qqtheme.framework.widget.WheelView;

import com.lornelio.qizhi.R;

public final class XpopupWheelSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View view;

  @NonNull
  public final WheelView wheelView;

  /**
   * Private so instances come only from bind, after each view has been found.
   */
  private XpopupWheelSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout2, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull View view, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.view = view;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupWheelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is created without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupWheelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView below, and
    // only when asked.
    View root = inflater.inflate(R.layout.xpopup_wheel_select, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the listed order and reports only the first missing one.
   */
  @NonNull
  public static XpopupWheelSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      // The cast throws ClassCastException if wheel_view in the layout is not this WheelView
      // class.
      WheelView wheelView = (WheelView) rootView.findViewById(id);
      if (wheelView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new XpopupWheelSelectBinding((ConstraintLayout) rootView, linearLayout2, tvCancel,
          tvConfirm, view, wheelView);
    }
    // id still holds the lookup that failed; getResourceName turns it into a readable
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
