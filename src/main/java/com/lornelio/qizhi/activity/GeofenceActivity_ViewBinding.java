/*
 * Binds the geofence activity's RecyclerView into its rvGeofence field and clears that field again
 * on unbind.
 */
package com.lornelio.qizhi.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.qizhi.R;

public class GeofenceActivity_ViewBinding implements Unbinder {
  private GeofenceActivity target;

  @UiThread
  public GeofenceActivity_ViewBinding(GeofenceActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeofenceActivity_ViewBinding(GeofenceActivity target, View source) {
    this.target = target;

    // Throws if rv_geofence is missing or is not a RecyclerView.
    target.rvGeofence = Utils.findRequiredViewAsType(source, R.id.rv_geofence, "field 'rvGeofence'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeofenceActivity target = this.target;
    // Guards against a second unbind, since target becomes null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGeofence = null;
  }
}
