/*
 * Binds the chat screen's views into ChatActivity's fields by finding each required view by id
 * under a root view and casting it to its expected type, then nulls those fields on unbind. The
 * one-argument constructor uses the window's decor view as that root. Unbinding works once; a
 * second call throws.
 */
package com.lornelio.qizhi.activity.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.device.chat.AudioRecorderButton;
import com.google.android.material.tabs.TabLayout;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  public ChatActivity_ViewBinding(ChatActivity target) {
    // Starting from the decor view searches the whole window, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the quoted field name, so
    // a layout mismatch shows up at bind time.
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.tlHead = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlHead'", TabLayout.class);
    target.mAudioRecorderButton = Utils.findRequiredViewAsType(source, R.id.btn_talk, "field 'mAudioRecorderButton'", AudioRecorderButton.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind fail the check above.
    this.target = null;

    target.rvChat = null;
    target.tlHead = null;
    target.mAudioRecorderButton = null;
    target.refreshLayout = null;
  }
}
