/*
 * Wraps the health_title_bar layout so callers get typed references to its child views instead of
 * repeating lookups. Both inflate overloads build the view tree and pass it to bind, and bind can
 * also be called on a tree the caller inflated elsewhere. bind looks up each required child by id
 * and stops at the first one it cannot find, so a binding object exists only when every view was
 * found. All references are final, so they reflect the views found when bind ran.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class HealthTitleBarBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object as titleBar, so both fields point to one
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ImageView titleLeftBtn;

  @NonNull
  public final ImageView titleRightBtn;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView txtDate;

  private HealthTitleBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleBar,
      @NonNull ImageView titleLeftBtn, @NonNull ImageView titleRightBtn,
      @NonNull TextView titleText, @NonNull View topView, @NonNull TextView txtDate) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.titleLeftBtn = titleLeftBtn;
    this.titleRightBtn = titleRightBtn;
    this.titleText = titleText;
    this.topView = topView;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from the
    // parent while attaching is left to the explicit addView below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.health_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthTitleBarBinding bind(@NonNull View rootView) {
    // The top-level view is itself the title bar; this cast throws ClassCastException if the
    // layout's root is not a LinearLayout.
    LinearLayout titleBar = (LinearLayout) rootView;

    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first missing
    // view in this order.
    missingId: {
      id = R.id.title_left_btn;
      ImageView titleLeftBtn = rootView.findViewById(id);
      if (titleLeftBtn == null) {
        break missingId;
      }

      id = R.id.title_right_btn;
      ImageView titleRightBtn = rootView.findViewById(id);
      if (titleRightBtn == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      return new HealthTitleBarBinding((LinearLayout) rootView, titleBar, titleLeftBtn,
          titleRightBtn, titleText, topView, txtDate);
    }
    // getResourceName gives the full package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
