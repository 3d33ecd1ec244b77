/*
 * Binds the activity_add_remind layout to typed final fields: text inputs for a reminder's title
 * and content, rows and labels for time, start time and repetition, and the shared title bar. The
 * inflate overloads create the view tree and pass its root to bind. bind checks each required id
 * in a fixed order and builds the object only when all are present. Otherwise it throws a
 * NullPointerException naming the first id not found. The top element must be a ConstraintLayout,
 * because bind casts the root to one.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ActivityAddRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etRemindContent;

  @NonNull
  public final EditText etRemindTitle;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Stored as the nested title bar binding, so its inner views are reached through this field
   * instead of by separate lookups.
   */
  @NonNull
  public final TitleBarBinding topTitle;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so the only way to get an instance is through bind or the inflate methods that call
   * it.
   */
  private ActivityAddRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etRemindContent, @NonNull EditText etRemindTitle,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llRepeat,
      @NonNull LinearLayout llStartTime, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llTitle, @NonNull TitleBarBinding topTitle, @NonNull TextView tvRepeat,
      @NonNull TextView tvStartTime, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etRemindContent = etRemindContent;
    this.etRemindTitle = etRemindTitle;
    this.llContent = llContent;
    this.llRepeat = llRepeat;
    this.llStartTime = llStartTime;
    this.llTime = llTime;
    this.llTitle = llTitle;
    this.topTitle = topTitle;
    this.tvRepeat = tvRepeat;
    this.tvStartTime = tvStartTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top view typed as ConstraintLayout rather than plain View.
    return rootView;
  }

  @NonNull
  public static ActivityAddRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form that neither gives a parent nor attaches, leaving the caller to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that adding happens explicitly below. When attachToParent is
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_add_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under the right id but of another class fails with ClassCastException at the
   * assignment, not with the missing-view error.
   */
  @NonNull
  public static ActivityAddRemindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order of the ids below. When several views are absent, only the first one
    // is reported.
    missingId: {
      id = R.id.et_remind_content;
      EditText etRemindContent = rootView.findViewById(id);
      if (etRemindContent == null) {
        break missingId;
      }

      id = R.id.et_remind_title;
      EditText etRemindTitle = rootView.findViewById(id);
      if (etRemindTitle == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_repeat;
      LinearLayout llRepeat = rootView.findViewById(id);
      if (llRepeat == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = rootView.findViewById(id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // The found title bar view is handed to its own binding before the later text views are
      // looked up.
      TitleBarBinding binding_topTitle = TitleBarBinding.bind(topTitle);

      id = R.id.tv_repeat;
      TextView tvRepeat = rootView.findViewById(id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast requires the inflated or supplied view to be a ConstraintLayout.
      return new ActivityAddRemindBinding((ConstraintLayout) rootView, etRemindContent,
          etRemindTitle, llContent, llRepeat, llStartTime, llTime, llTitle, binding_topTitle,
          tvRepeat, tvStartTime, tvTime);
    }
    // Runs only after a break. getResourceName converts the numeric id into a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
