/*
 * Gives typed access to the views of the xpopup_date_select layout: three WheelView columns, a
 * DatePicker, a LinearLayout, a plain View, and cancel and confirm text views. inflate produces
 * the tree and bind collects all eight children by ID before calling the constructor. The caller
 * then works with the fields and getRoot. bind can also wrap a tree that was already inflated.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.qqtheme.framework.widget.WheelView;

import com.lornelio.qizhi.R;

public final class XpopupDateSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * WheelView comes from the cn.qqtheme.framework library, so the layout must place that class
   * under day_view, month_view and year_view.
   */
  @NonNull
  public final WheelView dayView;

  /**
   * The DatePicker is required as well as the three wheels, and bind fails if it is absent.
   */
  @NonNull
  public final DatePicker dpDatePicker;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final WheelView monthView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Named view here, after its ID; it is typed only as View.
   */
  @NonNull
  public final View view;

  @NonNull
  public final WheelView yearView;

  private XpopupDateSelectBinding(@NonNull ConstraintLayout rootView, @NonNull WheelView dayView,
      @NonNull DatePicker dpDatePicker, @NonNull LinearLayout linearLayout2,
      @NonNull WheelView monthView, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull View view, @NonNull WheelView yearView) {
    this.rootView = rootView;
    this.dayView = dayView;
    this.dpDatePicker = dpDatePicker;
    this.linearLayout2 = linearLayout2;
    this.monthView = monthView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.view = view;
    this.yearView = yearView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent only for layout params and attaching through addView lets attachToParent be
    // honoured without LayoutInflater returning the parent instead of the layout root.
    View root = inflater.inflate(R.layout.xpopup_date_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupDateSelectBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.day_view;
      WheelView dayView = rootView.findViewById(id);
      if (dayView == null) {
        break missingId;
      }

      id = R.id.dp_date_picker;
      DatePicker dpDatePicker = rootView.findViewById(id);
      if (dpDatePicker == null) {
        break missingId;
      }

      // The ID is linearLayout2, in camel case rather than with underscores, and the field keeps
      // that name.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.month_view;
      WheelView monthView = rootView.findViewById(id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The ID is simply view, matching the field.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.year_view;
      WheelView yearView = rootView.findViewById(id);
      if (yearView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new XpopupDateSelectBinding((ConstraintLayout) rootView, dayView, dpDatePicker,
          linearLayout2, monthView, tvCancel, tvConfirm, view, yearView);
    }
    // getResourceName turns the int ID back into its package:id/name form so the message names the
    // missing view. For example, a layout lacking year_view reports that name, because it is the
    // last ID assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
