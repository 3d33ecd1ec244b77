/*
 * Binds the xpopup_safe_range layout: a ConstraintLayout root with a button, an EditText for a
 * geofence name, a RecyclerView, and cancel and confirm TextViews. Both inflate overloads end in
 * bind, which resolves the five children in declaration order and returns a binding only when
 * every one is found. Any missing child stops the lookup and raises NullPointerException with that
 * child's resource name. A layout edit that drops or renames an id therefore shows up on the first
 * bind rather than later as a null field.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class XpopupSafeRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSafeConfirm;

  @NonNull
  public final EditText etGeofenceName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private XpopupSafeRangeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSafeConfirm,
      @NonNull EditText etGeofenceName, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.btnSafeConfirm = btnSafeConfirm;
    this.etGeofenceName = etGeofenceName;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupSafeRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupSafeRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xpopup_safe_range, parent, false);
    // Adding after inflation, instead of inflating with attachToRoot true, keeps root pointing at
    // this layout's top view so bind receives it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupSafeRangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_safe_confirm;
      Button btnSafeConfirm = rootView.findViewById(id);
      if (btnSafeConfirm == null) {
        break missingId;
      }

      id = R.id.et_geofence_name;
      EditText etGeofenceName = rootView.findViewById(id);
      if (etGeofenceName == null) {
        break missingId;
      }

      // The RecyclerView is only located here; its adapter and layout manager are left for the
      // caller to set.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      return new XpopupSafeRangeBinding((ConstraintLayout) rootView, btnSafeConfirm, etGeofenceName,
          recyclerView, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
