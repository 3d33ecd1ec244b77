/*
 * Gives typed access to the views of the activity_ecg layout, so callers reach each child without
 * looking it up again. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up every required child by ID in a fixed order, and it either returns an instance with all
 * fields set or throws an exception naming the first ID it could not find. The included title bar
 * is exposed as its own BaseTitleBarBinding rather than as a raw view.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityEcgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textView12;

  /**
   * A nested binding, not a view: bind finds the included view with ID top_title and wraps it, so
   * the title bar's own children are reached through this object.
   */
  @NonNull
  public final BaseTitleBarBinding topTitle;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ActivityEcgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoData, @NonNull ImageView imageView7,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView textView12, @NonNull BaseTitleBarBinding topTitle) {
    this.rootView = rootView;
    this.clNoData = clNoData;
    this.imageView7 = imageView7;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textView12 = textView12;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters that fit it, but attach stays false.
    // With attach set to true, inflate returns the parent rather than the new root, and bind needs
    // the root.
    View root = inflater.inflate(R.layout.activity_ecg, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcgBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.cl_no_data;
      ConstraintLayout clNoData = rootView.findViewById(id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityEcgBinding((ConstraintLayout) rootView, clNoData, imageView7, recyclerView,
          refreshLayout, textView12, binding_topTitle);
    }
    // id still holds the last ID tried, so getResourceName turns it into the full package:id/entry
    // name for the message. For example, if refreshLayout is missing, the message names the
    // refreshLayout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
