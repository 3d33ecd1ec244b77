/*
 * Finds the three views of the reminder screen in the inflated layout and assigns them to the
 * fragment's fields. Each lookup goes through Utils and fails if the view is missing or of another
 * type. unbind later nulls those fields and may run only once.
 */
package com.lornelio.qizhi.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.qizhi.R;

public class RemindFragment_ViewBinding implements Unbinder {
  private RemindFragment target;

  public RemindFragment_ViewBinding(RemindFragment target, View source) {
    this.target = target;

    target.rvRemind = Utils.findRequiredViewAsType(source, R.id.rv_remind, "field 'rvRemind'", RecyclerView.class);
    target.ivNoRemind = Utils.findRequiredViewAsType(source, R.id.iv_no_remind, "field 'ivNoRemind'", ImageView.class);
    target.txtNoRights = Utils.findRequiredViewAsType(source, R.id.txt_follow_no_rights, "field 'txtNoRights'", TextView.class);
  }

  @Override
  public void unbind() {
    RemindFragment target = this.target;
    // A second unbind finds the target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRemind = null;
    target.ivNoRemind = null;
    target.txtNoRights = null;
  }
}
