/*
 * Gives typed access to the button, text field and included title bar of the activity_feed_back
 * layout. inflate builds the layout and hands its root to bind, which returns an instance only
 * when all three views are found.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etFeedBack;

  @NonNull
  public final BaseTitleBarBinding topTitle;

  /**
   * Private, so every instance comes from bind with all three references checked as non-null.
   */
  private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull EditText etFeedBack, @NonNull BaseTitleBarBinding topTitle) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etFeedBack = etFeedBack;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that inflate returns the new root for bind; the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run btn_commit, et_feed_back, then top_title, so if several are missing only the
    // first one is reported.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_feed_back;
      EditText etFeedBack = rootView.findViewById(id);
      if (etFeedBack == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      // The layout's top element must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityFeedBackBinding((LinearLayout) rootView, btnCommit, etFeedBack,
          binding_topTitle);
    }
    // The message carries the resource name of the ID held in id when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
