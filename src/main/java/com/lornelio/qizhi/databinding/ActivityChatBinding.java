/*
 * Binds the activity_chat layout, rooted in a ConstraintLayout, to final fields: a custom
 * recording button, a bottom bar, a list inside a swipe-to-refresh container, a tab strip and the
 * shared title bar. The inflate overloads inflate the layout and pass its root to bind. bind finds
 * every id in order and builds the binding only when none is missing. Otherwise it throws a
 * NullPointerException naming the first absent id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.device.chat.AudioRecorderButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as this app's AudioRecorderButton, so the layout must use that class under btn_talk or
   * the lookup's cast fails.
   */
  @NonNull
  public final AudioRecorderButton btnTalk;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final TitleBarBinding topTitle;

  /**
   * Private, so instances come only from bind after all six lookups succeed.
   */
  private ActivityChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioRecorderButton btnTalk, @NonNull RelativeLayout rlBottom,
      @NonNull RecyclerView rvChat, @NonNull SwipeRefreshLayout srl, @NonNull TabLayout tlTab,
      @NonNull TitleBarBinding topTitle) {
    this.rootView = rootView;
    this.btnTalk = btnTalk;
    this.rlBottom = rlBottom;
    this.rvChat = rvChat;
    this.srl = srl;
    this.tlTab = tlTab;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each null lookup breaks out with id set to that view. Only a full pass reaches the return.
    missingId: {
      id = R.id.btn_talk;
      AudioRecorderButton btnTalk = rootView.findViewById(id);
      if (btnTalk == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = rootView.findViewById(id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.srl;
      SwipeRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      TabLayout tlTab = rootView.findViewById(id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // Wraps the title bar view in its nested binding. It is the last lookup before construction.
      TitleBarBinding binding_topTitle = TitleBarBinding.bind(topTitle);

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new ActivityChatBinding((ConstraintLayout) rootView, btnTalk, rlBottom, rvChat, srl,
          tlTab, binding_topTitle);
    }
    // Reached only through a break. The missing id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
