/*
 * Wraps the chat_item_text_right layout: a RelativeLayout root holding a CircleImageView and two
 * TextViews, each exposed as a final field. Both inflate overloads end in bind, which finds every
 * child by id. bind throws as soon as one child is absent, so a returned binding always has all
 * three views.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatItemTextRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civUserHead;

  @NonNull
  public final TextView txtText;

  @NonNull
  public final TextView txtTime;

  private ChatItemTextRightBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civUserHead, @NonNull TextView txtText, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.civUserHead = civUserHead;
    this.txtText = txtText;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemTextRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemTextRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the caller's flag, so parent.addView runs only when it is true; a true
    // flag with a null parent fails there.
    View root = inflater.inflate(R.layout.chat_item_text_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemTextRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Children are found in the order civ_user_head, txt_text, txt_time. When several are absent,
    // the exception reports the earliest; for example, it reports txt_text if both text views are
    // missing.
    missingId: {
      id = R.id.civ_user_head;
      CircleImageView civUserHead = rootView.findViewById(id);
      if (civUserHead == null) {
        break missingId;
      }

      id = R.id.txt_text;
      TextView txtText = rootView.findViewById(id);
      if (txtText == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ChatItemTextRightBinding((RelativeLayout) rootView, civUserHead, txtText, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
