/*
 * Binds the popup_device_list layout to its title, cancel and confirm texts, a divider view and a
 * RecyclerView, all under a RelativeLayout root. inflate produces the tree and hands it to bind.
 * bind checks every id in turn and builds a holder of final references only when all five are
 * present. Wiring up the list and the buttons is left to whoever uses the returned holder.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class PopupDeviceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView popupCancel;

  @NonNull
  public final TextView popupConfirm;

  /**
   * Declared only as View, so callers get no widget-specific methods on it without their own cast.
   */
  @NonNull
  public final View popupLine;

  @NonNull
  public final RecyclerView popupRecyclerView;

  @NonNull
  public final TextView popupTitle;

  private PopupDeviceListBinding(@NonNull RelativeLayout rootView, @NonNull TextView popupCancel,
      @NonNull TextView popupConfirm, @NonNull View popupLine,
      @NonNull RecyclerView popupRecyclerView, @NonNull TextView popupTitle) {
    this.rootView = rootView;
    this.popupCancel = popupCancel;
    this.popupConfirm = popupConfirm;
    this.popupLine = popupLine;
    this.popupRecyclerView = popupRecyclerView;
    this.popupTitle = popupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent provide layout params without adding the
    // view; the explicit addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeviceListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups go cancel, confirm, line, recycler view, title; the first null one ends the block
    // and determines the reported id.
    missingId: {
      id = R.id.popup_cancel;
      TextView popupCancel = rootView.findViewById(id);
      if (popupCancel == null) {
        break missingId;
      }

      id = R.id.popup_confirm;
      TextView popupConfirm = rootView.findViewById(id);
      if (popupConfirm == null) {
        break missingId;
      }

      id = R.id.popup_line;
      View popupLine = rootView.findViewById(id);
      if (popupLine == null) {
        break missingId;
      }

      // The RecyclerView is only located here; no adapter or layout manager is set, so the list
      // stays empty until the caller configures it.
      id = R.id.popup_recycler_view;
      RecyclerView popupRecyclerView = rootView.findViewById(id);
      if (popupRecyclerView == null) {
        break missingId;
      }

      id = R.id.popup_title;
      TextView popupTitle = rootView.findViewById(id);
      if (popupTitle == null) {
        break missingId;
      }

      // Casting to RelativeLayout means bind accepts only a view of that type, or a subclass, as
      // the popup root.
      return new PopupDeviceListBinding((RelativeLayout) rootView, popupCancel, popupConfirm,
          popupLine, popupRecyclerView, popupTitle);
    }
    // The id of the failed lookup becomes a full resource name such as the package followed by
    // :id/popup_title, and the exception carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
