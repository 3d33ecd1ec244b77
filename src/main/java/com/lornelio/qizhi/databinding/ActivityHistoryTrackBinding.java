/*
 * Wraps the history-track screen, the largest layout here. It holds three Buttons, a calendar, a
 * map view, two RelativeLayouts, a RecyclerView inside a ScrollView, five TextViews, a WebView and
 * a title bar specific to this screen. Both inflate overloads delegate to bind. bind runs sixteen
 * id lookups in a fixed order, stops at the first one that returns null, and only then casts the
 * root and builds the object. A successful result always has every field set.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.MapView;
import com.lornelio.qizhi.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class ActivityHistoryTrackBinding implements ViewBinding {
  /**
   * ConstraintLayout root, cast in bind after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBehind;

  @NonNull
  public final Button btnFront;

  @NonNull
  public final Button btnPlay;

  /**
   * The field name and the id calendar_iew are spelled as they stand. A layout id spelled
   * differently fails this lookup.
   */
  @NonNull
  public final MaterialCalendarView calendarIew;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlMiddle;

  @NonNull
  public final RecyclerView rvFootTrack;

  @NonNull
  public final ScrollView svFootTrack;

  /**
   * Uses HisTrackTitleBinding rather than the TitleBarBinding the other screens use, though the id
   * is still top_title.
   */
  @NonNull
  public final HisTrackTitleBinding topTitle;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvNoHistoryData;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView txtNoFootTrack;

  /**
   * Looked up by R.id.webView, not web_view. Renaming the id in the layout requires the same
   * change in bind.
   */
  @NonNull
  public final WebView webView;

  /**
   * bind passes these arguments by position. Reordering the parameters would swap same-typed
   * views, such as the three Buttons or five TextViews, with no compile error.
   */
  private ActivityHistoryTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBehind, @NonNull Button btnFront, @NonNull Button btnPlay,
      @NonNull MaterialCalendarView calendarIew, @NonNull MapView mapView,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlMiddle,
      @NonNull RecyclerView rvFootTrack, @NonNull ScrollView svFootTrack,
      @NonNull HisTrackTitleBinding topTitle, @NonNull TextView tvAddress, @NonNull TextView tvDay,
      @NonNull TextView tvNoHistoryData, @NonNull TextView tvTime,
      @NonNull TextView txtNoFootTrack, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBehind = btnBehind;
    this.btnFront = btnFront;
    this.btnPlay = btnPlay;
    this.calendarIew = calendarIew;
    this.mapView = mapView;
    this.rlBottom = rlBottom;
    this.rlMiddle = rlMiddle;
    this.rvFootTrack = rvFootTrack;
    this.svFootTrack = svFootTrack;
    this.topTitle = topTitle;
    this.tvAddress = tvAddress;
    this.tvDay = tvDay;
    this.tvNoHistoryData = tvNoHistoryData;
    this.tvTime = tvTime;
    this.txtNoFootTrack = txtNoFootTrack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching is done by addView below. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_history_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryTrackBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The sixteen checks below run top to bottom. If several views are missing, the message
    // reports only the earliest in this order.
    missingId: {
      id = R.id.btn_behind;
      Button btnBehind = rootView.findViewById(id);
      if (btnBehind == null) {
        break missingId;
      }

      id = R.id.btn_front;
      Button btnFront = rootView.findViewById(id);
      if (btnFront == null) {
        break missingId;
      }

      id = R.id.btn_play;
      Button btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.calendar_iew;
      MaterialCalendarView calendarIew = rootView.findViewById(id);
      if (calendarIew == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_middle;
      RelativeLayout rlMiddle = rootView.findViewById(id);
      if (rlMiddle == null) {
        break missingId;
      }

      id = R.id.rv_foot_track;
      RecyclerView rvFootTrack = rootView.findViewById(id);
      if (rvFootTrack == null) {
        break missingId;
      }

      id = R.id.sv_foot_track;
      ScrollView svFootTrack = rootView.findViewById(id);
      if (svFootTrack == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // Built right after its null check. If a later lookup fails, this nested binding is
      // discarded with the rest.
      HisTrackTitleBinding binding_topTitle = HisTrackTitleBinding.bind(topTitle);

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_no_history_data;
      TextView tvNoHistoryData = rootView.findViewById(id);
      if (tvNoHistoryData == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.txt_no_foot_track;
      TextView txtNoFootTrack = rootView.findViewById(id);
      if (txtNoFootTrack == null) {
        break missingId;
      }

      // Last lookup. Reaching the return means all sixteen views were found.
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast happens here, after all lookups. A root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view exception.
      return new ActivityHistoryTrackBinding((ConstraintLayout) rootView, btnBehind, btnFront,
          btnPlay, calendarIew, mapView, rlBottom, rlMiddle, rvFootTrack, svFootTrack,
          binding_topTitle, tvAddress, tvDay, tvNoHistoryData, tvTime, txtNoFootTrack, webView);
    }
    // Example: if btn_play is missing, the block is left after two successful checks with id set
    // to R.id.btn_play. The thrown message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
