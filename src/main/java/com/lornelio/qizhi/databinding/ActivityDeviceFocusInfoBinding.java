/*
 * Binds the views of the activity_device_focus_info layout to typed, final fields. Either inflate
 * overload inflates the layout and then hands its root to bind, and bind can also be called on a
 * root that is already inflated. bind looks up each required id in a fixed order and builds the
 * instance only when every one is present. The included title bar is exposed as its own
 * BaseTitleBarBinding.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

/**
 * The constructor is private and reached only from bind after every lookup has succeeded, so each
 * public field is non-null.
 */
public final class ActivityDeviceFocusInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView historyFocusNoData;

  @NonNull
  public final RecyclerView historyFocusRecyclerView;

  @NonNull
  public final BaseTitleBarBinding includeTitle;

  @NonNull
  public final TextView newFocusNoData;

  @NonNull
  public final RecyclerView newFocusRecyclerView;

  @NonNull
  public final TextView tvHistoryFocus;

  @NonNull
  public final TextView tvNewFocus;

  private ActivityDeviceFocusInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView historyFocusNoData, @NonNull RecyclerView historyFocusRecyclerView,
      @NonNull BaseTitleBarBinding includeTitle, @NonNull TextView newFocusNoData,
      @NonNull RecyclerView newFocusRecyclerView, @NonNull TextView tvHistoryFocus,
      @NonNull TextView tvNewFocus) {
    this.rootView = rootView;
    this.historyFocusNoData = historyFocusNoData;
    this.historyFocusRecyclerView = historyFocusRecyclerView;
    this.includeTitle = includeTitle;
    this.newFocusNoData = newFocusNoData;
    this.newFocusRecyclerView = newFocusRecyclerView;
    this.tvHistoryFocus = tvHistoryFocus;
    this.tvNewFocus = tvNewFocus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceFocusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceFocusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it
    // without adding the view. The view is added by hand only when attachToParent is true, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_device_focus_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceFocusInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.history_focus_no_data;
      TextView historyFocusNoData = rootView.findViewById(id);
      if (historyFocusNoData == null) {
        break missingId;
      }

      id = R.id.history_focus_recycler_view;
      RecyclerView historyFocusRecyclerView = rootView.findViewById(id);
      if (historyFocusRecyclerView == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included root is wrapped by BaseTitleBarBinding.bind, so its children are reached
      // through includeTitle rather than through fields here.
      BaseTitleBarBinding binding_includeTitle = BaseTitleBarBinding.bind(includeTitle);

      id = R.id.new_focus_no_data;
      TextView newFocusNoData = rootView.findViewById(id);
      if (newFocusNoData == null) {
        break missingId;
      }

      id = R.id.new_focus_recycler_view;
      RecyclerView newFocusRecyclerView = rootView.findViewById(id);
      if (newFocusRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_history_focus;
      TextView tvHistoryFocus = rootView.findViewById(id);
      if (tvHistoryFocus == null) {
        break missingId;
      }

      id = R.id.tv_new_focus;
      TextView tvNewFocus = rootView.findViewById(id);
      if (tvNewFocus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even though every id was found.
      return new ActivityDeviceFocusInfoBinding((ConstraintLayout) rootView, historyFocusNoData,
          historyFocusRecyclerView, binding_includeTitle, newFocusNoData, newFocusRecyclerView,
          tvHistoryFocus, tvNewFocus);
    }
    // Only the first missing id in lookup order is reported. For example, if history_focus_no_data
    // is present but history_focus_recycler_view is not, id still holds
    // R.id.history_focus_recycler_view and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
