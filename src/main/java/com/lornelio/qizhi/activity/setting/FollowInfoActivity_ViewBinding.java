/*
 * Puts the three follow RecyclerViews into FollowInfoActivity's fields and throws if any of their
 * ids is missing from the layout. unbind nulls those fields and may run only once; a second call
 * throws IllegalStateException.
 */
package com.lornelio.qizhi.activity.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.qizhi.R;

public class FollowInfoActivity_ViewBinding implements Unbinder {
  private FollowInfoActivity target;

  /**
   * Uses the window's decor view as the search root, which requires the content view to be set
   * already.
   */
  public FollowInfoActivity_ViewBinding(FollowInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowInfoActivity_ViewBinding(FollowInfoActivity target, View source) {
    this.target = target;

    target.rvNewFollow = Utils.findRequiredViewAsType(source, R.id.rv_new_follow, "field 'rvNewFollow'", RecyclerView.class);
    target.rvHisFollow = Utils.findRequiredViewAsType(source, R.id.rv_his_follow, "field 'rvHisFollow'", RecyclerView.class);
    target.rvMyFollow = Utils.findRequiredViewAsType(source, R.id.rv_my_follow, "field 'rvMyFollow'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewFollow = null;
    target.rvHisFollow = null;
    target.rvMyFollow = null;
  }
}
