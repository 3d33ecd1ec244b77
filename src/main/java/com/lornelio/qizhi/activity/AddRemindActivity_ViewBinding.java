/*
 * Binds the reminder screen's views into the activity's fields and sends taps on three row views
 * to the activity's single onClick. The constructor looks up every view first, then attaches the
 * click listeners. unbind later clears those fields and removes the listeners. The target is
 * nulled when unbinding, so this object can unbind only once.
 */
package com.lornelio.qizhi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.qizhi.R;

public class AddRemindActivity_ViewBinding implements Unbinder {
  private AddRemindActivity target;

  /**
   * These fields keep the clickable rows reachable after construction, so unbind can detach their
   * listeners.
   */
  private View view7f090334;

  private View view7f090341;

  private View view7f090345;

  @UiThread
  public AddRemindActivity_ViewBinding(AddRemindActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRemindActivity_ViewBinding(final AddRemindActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the member in
    // that error.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_remind_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_remind_content, "field 'etContent'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
    view7f090341 = view;
    // Debouncing lets one rapid burst of taps reach onClick once; all three rows share that
    // method, so it must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repeat, "method 'onClick'");
    view7f090334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onClick'");
    view7f090345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRemindActivity target = this.target;
    // A second unbind fails here, because the line below nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etContent = null;
    target.tvStartTime = null;
    target.tvRepeat = null;
    target.tvTime = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    view7f090341.setOnClickListener(null);
    view7f090341 = null;
    view7f090334.setOnClickListener(null);
    view7f090334 = null;
    view7f090345.setOnClickListener(null);
    view7f090345 = null;
  }
}
