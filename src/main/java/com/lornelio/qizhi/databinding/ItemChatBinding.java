/*
 * Binds the item_chat layout, whose root is a LinearLayout, to typed references for two mirrored
 * groups of views, a Left group and a Right group. Each group has a ConstraintLayout container, a
 * circular head image, a wave image, an audio LinearLayout, and nickname, text and time labels.
 * Callers get an instance from either inflate overload, which inflates the layout and hands the
 * root to bind, or by calling bind directly on a view already inflated from that layout. bind
 * resolves every id once, in a fixed order, so later code reads the public final fields instead of
 * repeating findViewById.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Containers for the two halves of the row. The fields after these come in matching Left and
   * Right pairs, with the same view type on each side.
   */
  @NonNull
  public final ConstraintLayout clItemLeft;

  @NonNull
  public final ConstraintLayout clItemRight;

  @NonNull
  public final CircleImageView imgLeftUserHead;

  @NonNull
  public final ImageView imgLeftWave;

  @NonNull
  public final CircleImageView imgRightUserHead;

  @NonNull
  public final ImageView imgRightWave;

  @NonNull
  public final LinearLayout llLeftAudio;

  @NonNull
  public final LinearLayout llRightAudio;

  @NonNull
  public final TextView tvLeftNickName;

  @NonNull
  public final TextView tvLeftText;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvRightNickName;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvRightTime;

  /**
   * Private, so bind is the only way to build an instance, which guarantees every field was
   * checked non-null first.
   */
  private ItemChatBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clItemLeft,
      @NonNull ConstraintLayout clItemRight, @NonNull CircleImageView imgLeftUserHead,
      @NonNull ImageView imgLeftWave, @NonNull CircleImageView imgRightUserHead,
      @NonNull ImageView imgRightWave, @NonNull LinearLayout llLeftAudio,
      @NonNull LinearLayout llRightAudio, @NonNull TextView tvLeftNickName,
      @NonNull TextView tvLeftText, @NonNull TextView tvLeftTime, @NonNull TextView tvRightNickName,
      @NonNull TextView tvRightText, @NonNull TextView tvRightTime) {
    this.rootView = rootView;
    this.clItemLeft = clItemLeft;
    this.clItemRight = clItemRight;
    this.imgLeftUserHead = imgLeftUserHead;
    this.imgLeftWave = imgLeftWave;
    this.imgRightUserHead = imgRightUserHead;
    this.imgRightWave = imgRightWave;
    this.llLeftAudio = llLeftAudio;
    this.llRightAudio = llRightAudio;
    this.tvLeftNickName = tvLeftNickName;
    this.tvLeftText = tvLeftText;
    this.tvLeftTime = tvLeftTime;
    this.tvRightNickName = tvRightNickName;
    this.tvRightText = tvRightText;
    this.tvRightTime = tvRightTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrowed from View to LinearLayout so callers can use LinearLayout methods without casting.
    return rootView;
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no LayoutParams from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here because passing true would make inflate return parent
    // rather than the item root, which bind could not use. parent, when given, still supplies the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.item_chat, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in the order listed, so when several views are missing the error names only the
    // earliest in this sequence. Reordering these steps changes which id is reported.
    missingId: {
      id = R.id.cl_item_left;
      ConstraintLayout clItemLeft = rootView.findViewById(id);
      if (clItemLeft == null) {
        break missingId;
      }

      id = R.id.cl_item_right;
      ConstraintLayout clItemRight = rootView.findViewById(id);
      if (clItemRight == null) {
        break missingId;
      }

      id = R.id.img_left_user_head;
      CircleImageView imgLeftUserHead = rootView.findViewById(id);
      if (imgLeftUserHead == null) {
        break missingId;
      }

      id = R.id.img_left_wave;
      ImageView imgLeftWave = rootView.findViewById(id);
      if (imgLeftWave == null) {
        break missingId;
      }

      id = R.id.img_right_user_head;
      CircleImageView imgRightUserHead = rootView.findViewById(id);
      if (imgRightUserHead == null) {
        break missingId;
      }

      id = R.id.img_right_wave;
      ImageView imgRightWave = rootView.findViewById(id);
      if (imgRightWave == null) {
        break missingId;
      }

      id = R.id.ll_left_audio;
      LinearLayout llLeftAudio = rootView.findViewById(id);
      if (llLeftAudio == null) {
        break missingId;
      }

      id = R.id.ll_right_audio;
      LinearLayout llRightAudio = rootView.findViewById(id);
      if (llRightAudio == null) {
        break missingId;
      }

      id = R.id.tv_left_nick_name;
      TextView tvLeftNickName = rootView.findViewById(id);
      if (tvLeftNickName == null) {
        break missingId;
      }

      id = R.id.tv_left_text;
      TextView tvLeftText = rootView.findViewById(id);
      if (tvLeftText == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = rootView.findViewById(id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_right_nick_name;
      TextView tvRightNickName = rootView.findViewById(id);
      if (tvRightNickName == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = rootView.findViewById(id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tv_right_time;
      TextView tvRightTime = rootView.findViewById(id);
      if (tvRightTime == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the passed view is not a LinearLayout.
      return new ItemChatBinding((LinearLayout) rootView, clItemLeft, clItemRight, imgLeftUserHead,
          imgLeftWave, imgRightUserHead, imgRightWave, llLeftAudio, llRightAudio, tvLeftNickName,
          tvLeftText, tvLeftTime, tvRightNickName, tvRightText, tvRightTime);
    }
    // Turns the numeric id into its full resource name. For example, a missing tv_left_time view
    // leaves id = R.id.tv_left_time at the break, giving a message ending in
    // <package>:id/tv_left_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a binding with null fields means every public field of a
    // returned binding can be used without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
