/*
 * Inflates or wraps the remind_item_audio layout and holds its RelativeLayout root and five child
 * views, two ImageViews and three TextViews, in final fields. inflate produces the root and hands
 * it to bind, which finds each child by id and builds the instance only if none is missing. A
 * missing child makes bind throw a NullPointerException naming the first absent id.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class RemindItemAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain ImageView, so any ImageView subclass under civ_user_head satisfies the
   * implicit cast in bind.
   */
  @NonNull
  public final ImageView civUserHead;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView txtRepeat;

  @NonNull
  public final TextView txtText;

  @NonNull
  public final TextView txtTime;

  /**
   * Private; bind calls it only after all five views are found.
   */
  private RemindItemAudioBinding(@NonNull RelativeLayout rootView, @NonNull ImageView civUserHead,
      @NonNull ImageView ivPlay, @NonNull TextView txtRepeat, @NonNull TextView txtText,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.civUserHead = civUserHead;
    this.ivPlay = ivPlay;
    this.txtRepeat = txtRepeat;
    this.txtText = txtText;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemindItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemindItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this item's root, not the parent.
    View root = inflater.inflate(R.layout.remind_item_audio, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree has these ids; the root itself must be a RelativeLayout because
   * of the cast at construction.
   */
  @NonNull
  public static RemindItemAudioBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // If txt_repeat is absent, id still holds that id at the break and the two later lookups are
    // skipped.
    missingId: {
      id = R.id.civ_user_head;
      ImageView civUserHead = rootView.findViewById(id);
      if (civUserHead == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.txt_repeat;
      TextView txtRepeat = rootView.findViewById(id);
      if (txtRepeat == null) {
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

      return new RemindItemAudioBinding((RelativeLayout) rootView, civUserHead, ivPlay, txtRepeat,
          txtText, txtTime);
    }
    // Converts the id to its package:type/entry name so the message ends with something like
    // id/txt_repeat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
