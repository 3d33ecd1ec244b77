/*
 * Binds LocFragment's views and click handlers to an inflated layout and releases them again. The
 * constructor looks up each required view by id and assigns it to the fragment's fields. It
 * attaches a debouncing listener to four clickable views that forwards to onClick, keeping those
 * views so unbind can detach the listeners. unbind works once: it clears the target, nulls every
 * bound field and removes each listener, and a second call throws IllegalStateException.
 */
package com.lornelio.qizhi.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.lornelio.qizhi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LocFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private LocFragment target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view2131296405;

  private View view2131296406;

  private View view2131296404;

  private View view2131296906;

  public LocFragment_ViewBinding(final LocFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type, naming the field in the message.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_loc_head, "field 'civHead'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_loc_name, "field 'txtName'", TextView.class);
    target.txtAddr = Utils.findRequiredViewAsType(source, R.id.txt_loc_addr, "field 'txtAddr'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_loc_time, "field 'txtTime'", TextView.class);
    target.txtLocType = Utils.findRequiredViewAsType(source, R.id.txt_loc_type, "field 'txtLocType'", TextView.class);
    target.txtLocDef = Utils.findRequiredViewAsType(source, R.id.txt_loc_def, "field 'txtLocDef'", TextView.class);
    target.txtBattery = Utils.findRequiredViewAsType(source, R.id.txt_loc_battery, "field 'txtBattery'", TextView.class);
    // Listeners go only to these four ids, matching LocFragment's @OnClick annotation.
    view = Utils.findRequiredView(source, R.id.btn_loc_chat, "method 'onClick'");
    view2131296405 = view;
    // The debouncing listener ignores a click that follows another too closely, then forwards the
    // view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loc_line, "method 'onClick'");
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loc_barrier, "method 'onClick'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh_loc, "method 'onClick'");
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocFragment target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, LocFragment's checks for a null mapView treat the map as gone.
    target.mapView = null;
    target.webView = null;
    target.civHead = null;
    target.txtName = null;
    target.txtAddr = null;
    target.txtTime = null;
    target.txtLocType = null;
    target.txtLocDef = null;
    target.txtBattery = null;

    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
  }
}
