/*
 * Gives typed access to the two required views of the chat_head_item layout under its
 * RelativeLayout root. inflate creates the view tree, and bind looks up civ_user_head and then
 * v_dot, building the binding only if both exist.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatHeadItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civUserHead;

  /**
   * Kept as a plain View, so any view class with id v_dot satisfies bind.
   */
  @NonNull
  public final View vDot;

  private ChatHeadItemBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView civUserHead,
      @NonNull View vDot) {
    this.rootView = rootView;
    this.civUserHead = civUserHead;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. Attaching is decided by the flag below and needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.chat_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatHeadItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.civ_user_head;
      CircleImageView civUserHead = rootView.findViewById(id);
      if (civUserHead == null) {
        break missingId;
      }

      id = R.id.v_dot;
      View vDot = rootView.findViewById(id);
      if (vDot == null) {
        break missingId;
      }

      // If both ids are missing, only civ_user_head is reported because it is looked up first.
      return new ChatHeadItemBinding((RelativeLayout) rootView, civUserHead, vDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
