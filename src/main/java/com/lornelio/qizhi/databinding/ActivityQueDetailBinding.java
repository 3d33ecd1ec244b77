/*
 * Binds R.layout.activity_que_detail. inflate builds the tree, and bind finds the included title
 * bar and two TextViews by id before calling the private constructor. A missing view makes bind
 * throw a NullPointerException that names its id.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ActivityQueDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included title bar, built from the include's root view so its inner views are
   * typed as well.
   */
  @NonNull
  public final BaseTitleBarBinding includeTitle;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvName;

  private ActivityQueDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitleBarBinding includeTitle, @NonNull TextView tvAnswer,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.tvAnswer = tvAnswer;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses the parent only for layout params; when attachToParent is true the view is
   * added explicitly, and parent must then be non-null.
   */
  @NonNull
  public static ActivityQueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_que_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQueDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // The title bar is checked first, so a tree that lacks both it and tv_answer reports
    // include_title.
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      BaseTitleBarBinding binding_includeTitle = BaseTitleBarBinding.bind(includeTitle);

      id = R.id.tv_answer;
      TextView tvAnswer = rootView.findViewById(id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after the
      // three lookups have passed.
      return new ActivityQueDetailBinding((LinearLayout) rootView, binding_includeTitle, tvAnswer,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
