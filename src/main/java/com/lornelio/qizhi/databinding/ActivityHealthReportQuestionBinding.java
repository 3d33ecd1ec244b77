/*
 * Wraps the activity_health_report_question layout, which holds an included title bar and a
 * ViewPager2, behind typed fields. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up top_title and then view_pager, and either builds the binding or throws,
 * naming the first id it could not find.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lornelio.qizhi.R;

public final class ActivityHealthReportQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseTitleBarBinding topTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityHealthReportQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTitleBarBinding topTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.topTitle = topTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthReportQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthReportQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it. The view
    // is attached before bind runs, so a bind failure leaves it already inside the parent.
    View root = inflater.inflate(R.layout.activity_health_report_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthReportQuestionBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // top_title is wrapped in a BaseTitleBarBinding before view_pager is looked up, so a missing
      // view_pager discards that already built nested binding.
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityHealthReportQuestionBinding((ConstraintLayout) rootView,
          binding_topTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
