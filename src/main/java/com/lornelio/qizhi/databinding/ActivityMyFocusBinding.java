/*
 * Connects R.layout.activity_my_focus to typed fields. inflate builds the tree and calls bind,
 * which finds a ConstraintLayout, an ImageView, the included title bar, a RecyclerView and a
 * TextView by id, then builds the instance through the private constructor. Any view that bind
 * cannot find ends the call with a NullPointerException naming its id, so callers never receive a
 * binding with null fields.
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

public final class ActivityMyFocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ImageView imageView7;

  /**
   * The title bar's own binding, built by BaseTitleBarBinding.bind from the root view of the
   * include.
   */
  @NonNull
  public final BaseTitleBarBinding includeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView12;

  private ActivityMyFocusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoData, @NonNull ImageView imageView7,
      @NonNull BaseTitleBarBinding includeTitle, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView12) {
    this.rootView = rootView;
    this.clNoData = clNoData;
    this.imageView7 = imageView7;
    this.includeTitle = includeTitle;
    this.recyclerView = recyclerView;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout params during inflation; the view is attached afterwards, and only
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityMyFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order cl_no_data, imageView7, include_title, recycler_view, textView12, and
   * the first absent one is the one named in the error.
   */
  @NonNull
  public static ActivityMyFocusBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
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

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      BaseTitleBarBinding binding_includeTitle = BaseTitleBarBinding.bind(includeTitle);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, so a tree with another root type throws
      // ClassCastException even after all five lookups have passed.
      return new ActivityMyFocusBinding((ConstraintLayout) rootView, clNoData, imageView7,
          binding_includeTitle, recyclerView, textView12);
    }
    // id still holds the lookup that broke out, and its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
