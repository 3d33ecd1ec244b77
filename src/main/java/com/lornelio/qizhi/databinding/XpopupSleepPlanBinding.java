/*
 * Holds typed references to the fifteen named child views of the xpopup_sleep_plan layout, so
 * callers use fields instead of repeated id lookups. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up every child by id in a fixed order and throws on the first
 * one it cannot find. Only when all are found does it call the private constructor, so a returned
 * instance never has a null field. getRoot hands back the top of that tree for the caller to
 * display.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.qqtheme.framework.widget.WheelView;

import com.lornelio.qizhi.R;

public final class XpopupSleepPlanBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, as the ViewBinding interface
   * expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id get_up_hour_view; like every public field here it is non-null once bind returns,
   * because bind throws rather than storing a null.
   */
  @NonNull
  public final WheelView getUpHourView;

  @NonNull
  public final WheelView getUpMinuteView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llGetUpTime;

  @NonNull
  public final LinearLayout llSleepTime;

  @NonNull
  public final WheelView sleepHourView;

  @NonNull
  public final WheelView sleepMinuteView;

  @NonNull
  public final TextView textView2;

  /**
   * Two TimePicker fields sit beside the four WheelView fields; bind requires all of them to exist
   * in the layout, whichever ones callers use.
   */
  @NonNull
  public final TimePicker tpGetUpTime;

  @NonNull
  public final TimePicker tpSleepTime;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGetUpTime;

  @NonNull
  public final TextView tvSleepTime;

  /**
   * Private so every instance comes from bind, which has already checked each argument for null.
   */
  private XpopupSleepPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelView getUpHourView, @NonNull WheelView getUpMinuteView, @NonNull View line1,
      @NonNull View line2, @NonNull LinearLayout llGetUpTime, @NonNull LinearLayout llSleepTime,
      @NonNull WheelView sleepHourView, @NonNull WheelView sleepMinuteView,
      @NonNull TextView textView2, @NonNull TimePicker tpGetUpTime, @NonNull TimePicker tpSleepTime,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvGetUpTime,
      @NonNull TextView tvSleepTime) {
    this.rootView = rootView;
    this.getUpHourView = getUpHourView;
    this.getUpMinuteView = getUpMinuteView;
    this.line1 = line1;
    this.line2 = line2;
    this.llGetUpTime = llGetUpTime;
    this.llSleepTime = llSleepTime;
    this.sleepHourView = sleepHourView;
    this.sleepMinuteView = sleepMinuteView;
    this.textView2 = textView2;
    this.tpGetUpTime = tpGetUpTime;
    this.tpSleepTime = tpSleepTime;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvGetUpTime = tvGetUpTime;
    this.tvSleepTime = tvSleepTime;
  }

  /**
   * Returns the same view bind received, cast to ConstraintLayout; every public field was found
   * inside this tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached; the
   * caller places it wherever it is needed.
   */
  @NonNull
  public static XpopupSleepPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupSleepPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent supply layout params without
    // adding the view yet.
    View root = inflater.inflate(R.layout.xpopup_sleep_plan, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout. Lookups run in the listed order, so when
   * several views are missing the error names the first one checked.
   */
  @NonNull
  public static XpopupSleepPlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.get_up_hour_view;
      // findViewById searches rootView and its descendants; the cast throws ClassCastException if
      // the view with this id has another type.
      WheelView getUpHourView = (WheelView) rootView.findViewById(id);
      if (getUpHourView == null) {
        break missingId;
      }

      id = R.id.get_up_minute_view;
      WheelView getUpMinuteView = (WheelView) rootView.findViewById(id);
      if (getUpMinuteView == null) {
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

      id = R.id.ll_get_up_time;
      LinearLayout llGetUpTime = (LinearLayout) rootView.findViewById(id);
      if (llGetUpTime == null) {
        break missingId;
      }

      id = R.id.ll_sleep_time;
      LinearLayout llSleepTime = (LinearLayout) rootView.findViewById(id);
      if (llSleepTime == null) {
        break missingId;
      }

      id = R.id.sleep_hour_view;
      WheelView sleepHourView = (WheelView) rootView.findViewById(id);
      if (sleepHourView == null) {
        break missingId;
      }

      id = R.id.sleep_minute_view;
      WheelView sleepMinuteView = (WheelView) rootView.findViewById(id);
      if (sleepMinuteView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tp_get_up_time;
      TimePicker tpGetUpTime = (TimePicker) rootView.findViewById(id);
      if (tpGetUpTime == null) {
        break missingId;
      }

      id = R.id.tp_sleep_time;
      TimePicker tpSleepTime = (TimePicker) rootView.findViewById(id);
      if (tpSleepTime == null) {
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

      id = R.id.tv_get_up_time;
      TextView tvGetUpTime = (TextView) rootView.findViewById(id);
      if (tvGetUpTime == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time;
      TextView tvSleepTime = (TextView) rootView.findViewById(id);
      if (tvSleepTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a ConstraintLayout.
      return new XpopupSleepPlanBinding((ConstraintLayout) rootView, getUpHourView, getUpMinuteView,
          line1, line2, llGetUpTime, llSleepTime, sleepHourView, sleepMinuteView, textView2,
          tpGetUpTime, tpSleepTime, tvCancel, tvConfirm, tvGetUpTime, tvSleepTime);
    }
    // Reached only through a break, when id still holds the failed lookup; getResourceName turns
    // that number into its package:type/name form so the message names the view, e.g. the
    // tv_sleep_time entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
