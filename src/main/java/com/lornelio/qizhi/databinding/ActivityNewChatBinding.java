/*
 * Connects R.layout.activity_new_chat to typed fields. bind looks up an AudioRecorderButton, a
 * plain View, a RecyclerView, a RelativeLayout and the included title bar, wraps the include in a
 * BaseTitleBarBinding and hands them all to the private constructor. inflate builds a fresh tree
 * first, while bind can also serve a tree that already exists. A failed lookup ends in a
 * NullPointerException naming the missing id.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.device.chat.AudioRecorderButton;

public final class ActivityNewChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioRecorderButton btnTalk;

  /**
   * Kept as a plain View because bind only needs it to exist; no cast to a narrower type is made.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final BaseTitleBarBinding topTitle;

  private ActivityNewChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioRecorderButton btnTalk, @NonNull View line1, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlBottom, @NonNull BaseTitleBarBinding topTitle) {
    this.rootView = rootView;
    this.btnTalk = btnTalk;
    this.line1 = line1;
    this.recyclerView = recyclerView;
    this.rlBottom = rlBottom;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and no attaching, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static ActivityNewChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that attaching happens only through the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_new_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewChatBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_talk;
      // findViewById casts to the variable's type, so a view at btn_talk of another class throws
      // ClassCastException instead of breaking out.
      AudioRecorderButton btnTalk = rootView.findViewById(id);
      if (btnTalk == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      // This id is recyclerView in camel case, unlike the snake-case ids around it, so renaming it
      // in the layout changes this constant.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      // Reached only after all five lookups passed; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ActivityNewChatBinding((ConstraintLayout) rootView, btnTalk, line1, recyclerView,
          rlBottom, binding_topTitle);
    }
    // id still holds the failed lookup, whose resource name is joined into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
