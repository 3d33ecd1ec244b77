/*
 * Gives typed access to the reusable title bar layout, base_title_bar, whose root is a
 * RelativeLayout. It can be inflated on its own, and it also serves as a nested binding: the
 * screen bindings pass their included top_title view to bind. bind looks up each child by ID,
 * takes rlBaseTitle from the root itself instead of searching for it, and throws with the first
 * missing ID.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class BaseTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed as a plain View, so callers get only generic View operations such as
   * visibility unless they cast.
   */
  @NonNull
  public final View chatRedDotView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgTitleRight;

  @NonNull
  public final ImageView imgTitleRight2;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llGluUnit;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llRight2;

  /**
   * This is the same object as the private rootView, since bind fills both from the one root. It
   * is public, whereas rootView is reachable only through getRoot.
   */
  @NonNull
  public final RelativeLayout rlBaseTitle;

  @NonNull
  public final RelativeLayout rlChatMessage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvGluUnit;

  /**
   * The constructor is private; bind is the only path in, and it has already verified each view.
   */
  private BaseTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull View chatRedDotView,
      @NonNull ImageView imgBack, @NonNull ImageView imgTitleRight,
      @NonNull ImageView imgTitleRight2, @NonNull TextView leftText, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llGluUnit, @NonNull LinearLayout llRight, @NonNull LinearLayout llRight2,
      @NonNull RelativeLayout rlBaseTitle, @NonNull RelativeLayout rlChatMessage,
      @NonNull TextView titleText, @NonNull TextView tvGluUnit) {
    this.rootView = rootView;
    this.chatRedDotView = chatRedDotView;
    this.imgBack = imgBack;
    this.imgTitleRight = imgTitleRight;
    this.imgTitleRight2 = imgTitleRight2;
    this.leftText = leftText;
    this.llBack = llBack;
    this.llGluUnit = llGluUnit;
    this.llRight = llRight;
    this.llRight2 = llRight2;
    this.rlBaseTitle = rlBaseTitle;
    this.rlChatMessage = rlChatMessage;
    this.titleText = titleText;
    this.tvGluUnit = tvGluUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the result is the RelativeLayout root. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.base_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id holding the ID that was not found. For
    // example, a missing ll_glu_unit skips every later check, including the cast below.
    missingId: {
      id = R.id.chat_red_dot_view;
      View chatRedDotView = rootView.findViewById(id);
      if (chatRedDotView == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_title_right;
      ImageView imgTitleRight = rootView.findViewById(id);
      if (imgTitleRight == null) {
        break missingId;
      }

      id = R.id.img_title_right_2;
      ImageView imgTitleRight2 = rootView.findViewById(id);
      if (imgTitleRight2 == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_glu_unit;
      LinearLayout llGluUnit = rootView.findViewById(id);
      if (llGluUnit == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_right_2;
      LinearLayout llRight2 = rootView.findViewById(id);
      if (llRight2 == null) {
        break missingId;
      }

      // rlBaseTitle is taken from the root itself rather than by a lookup. The cast runs before
      // rl_chat_message is checked, so a root of another type throws ClassCastException even if
      // later children are also missing.
      RelativeLayout rlBaseTitle = (RelativeLayout) rootView;

      id = R.id.rl_chat_message;
      RelativeLayout rlChatMessage = rootView.findViewById(id);
      if (rlChatMessage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_glu_unit;
      TextView tvGluUnit = rootView.findViewById(id);
      if (tvGluUnit == null) {
        break missingId;
      }

      // The root is cast a second time here. The cast always succeeds once it has passed above,
      // because it is the same object.
      return new BaseTitleBarBinding((RelativeLayout) rootView, chatRedDotView, imgBack,
          imgTitleRight, imgTitleRight2, leftText, llBack, llGluUnit, llRight, llRight2,
          rlBaseTitle, rlChatMessage, titleText, tvGluUnit);
    }
    // getResourceName gives the package:id/entry form, so a missing title_text is reported by
    // name. When this binding is built from a screen's bind, this exception replaces that screen's
    // own missing-ID check for the included layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
