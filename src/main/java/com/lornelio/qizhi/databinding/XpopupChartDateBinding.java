/*
 * Binds the xpopup_chart_date layout to typed fields under a ConstraintLayout root: a button, two
 * LinearLayouts, a MonthCalendar and a WeekBar from the com.necer calendar library, and three
 * TextViews. inflate creates the tree from that layout and passes it to bind. bind checks the
 * eight child views in a fixed order and builds the binding only when all are present. The fields
 * are final and set once in the private constructor, so a binding always refers to the tree it was
 * made from.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.necer.calendar.MonthCalendar;
import com.necer.view.WeekBar;

public final class XpopupChartDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSafeConfirm;

  @NonNull
  public final LinearLayout llTrackingNext;

  @NonNull
  public final LinearLayout llTrackingPre;

  @NonNull
  public final MonthCalendar monthCalendar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final WeekBar weekBar;

  private XpopupChartDateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSafeConfirm,
      @NonNull LinearLayout llTrackingNext, @NonNull LinearLayout llTrackingPre,
      @NonNull MonthCalendar monthCalendar, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDate, @NonNull WeekBar weekBar) {
    this.rootView = rootView;
    this.btnSafeConfirm = btnSafeConfirm;
    this.llTrackingNext = llTrackingNext;
    this.llTrackingPre = llTrackingPre;
    this.monthCalendar = monthCalendar;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDate = tvDate;
    this.weekBar = weekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupChartDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers that place the root themselves: no parent is used and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupChartDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when it will be attached, then added with addView. This
    // keeps the parent's layout params for the root and passes the same view to bind either way.
    View root = inflater.inflate(R.layout.xpopup_chart_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupChartDateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the whole subtree of rootView. The first null breaks out of this block
    // with id still set to the view that failed, and the later lookups are skipped.
    missingId: {
      id = R.id.btn_safe_confirm;
      Button btnSafeConfirm = rootView.findViewById(id);
      if (btnSafeConfirm == null) {
        break missingId;
      }

      id = R.id.ll_tracking_next;
      LinearLayout llTrackingNext = rootView.findViewById(id);
      if (llTrackingNext == null) {
        break missingId;
      }

      id = R.id.ll_tracking_pre;
      LinearLayout llTrackingPre = rootView.findViewById(id);
      if (llTrackingPre == null) {
        break missingId;
      }

      id = R.id.month_calendar;
      MonthCalendar monthCalendar = rootView.findViewById(id);
      if (monthCalendar == null) {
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

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.week_bar;
      WeekBar weekBar = rootView.findViewById(id);
      if (weekBar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. rootView must itself be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new XpopupChartDateBinding((ConstraintLayout) rootView, btnSafeConfirm, llTrackingNext,
          llTrackingPre, monthCalendar, tvCancel, tvConfirm, tvDate, weekBar);
    }
    // getResourceName gives the full resource name, so a missing week_bar produces a message
    // ending in id/week_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
