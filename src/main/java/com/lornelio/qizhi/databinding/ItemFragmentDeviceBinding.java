/*
 * Binds the item_fragment_device layout's children to typed fields. The inflate overloads create
 * the layout and pass its root to bind, which finds nine required children by id before the
 * private constructor runs, so a returned instance never holds a null field. If a child is
 * missing, bind throws NullPointerException naming that id. The root must be a ConstraintLayout
 * because bind casts it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ItemFragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the lookup for chat_red_dot_view accepts any view class under that id.
   */
  @NonNull
  public final View chatRedDotView;

  @NonNull
  public final TextView itemFragmentDeviceDefault;

  @NonNull
  public final ImageView itemFragmentDeviceFocus;

  @NonNull
  public final TextView itemFragmentDeviceImeiInfo;

  @NonNull
  public final ImageView itemFragmentDeviceLogo;

  @NonNull
  public final TextView itemFragmentDeviceMessageNum;

  @NonNull
  public final TextView itemFragmentDeviceTitle;

  @NonNull
  public final LinearLayout llDeviceName;

  @NonNull
  public final RelativeLayout rlChatMessage;

  /**
   * Called only from bind after every lookup succeeded; it copies the references without further
   * checks.
   */
  private ItemFragmentDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View chatRedDotView, @NonNull TextView itemFragmentDeviceDefault,
      @NonNull ImageView itemFragmentDeviceFocus, @NonNull TextView itemFragmentDeviceImeiInfo,
      @NonNull ImageView itemFragmentDeviceLogo, @NonNull TextView itemFragmentDeviceMessageNum,
      @NonNull TextView itemFragmentDeviceTitle, @NonNull LinearLayout llDeviceName,
      @NonNull RelativeLayout rlChatMessage) {
    this.rootView = rootView;
    this.chatRedDotView = chatRedDotView;
    this.itemFragmentDeviceDefault = itemFragmentDeviceDefault;
    this.itemFragmentDeviceFocus = itemFragmentDeviceFocus;
    this.itemFragmentDeviceImeiInfo = itemFragmentDeviceImeiInfo;
    this.itemFragmentDeviceLogo = itemFragmentDeviceLogo;
    this.itemFragmentDeviceMessageNum = itemFragmentDeviceMessageNum;
    this.itemFragmentDeviceTitle = itemFragmentDeviceTitle;
    this.llDeviceName = llDeviceName;
    this.rlChatMessage = rlChatMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the method returns the inflated root, which bind needs, while the
    // parent still supplies layout params; attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_fragment_device, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order from chat_red_dot_view to rl_chat_message. The first null result
   * ends the labeled block with id set to that view's id.
   */
  @NonNull
  public static ItemFragmentDeviceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chat_red_dot_view;
      View chatRedDotView = rootView.findViewById(id);
      if (chatRedDotView == null) {
        break missingId;
      }

      id = R.id.item_fragment_device_default;
      TextView itemFragmentDeviceDefault = rootView.findViewById(id);
      if (itemFragmentDeviceDefault == null) {
        break missingId;
      }

      id = R.id.item_fragment_device_focus;
      ImageView itemFragmentDeviceFocus = rootView.findViewById(id);
      if (itemFragmentDeviceFocus == null) {
        break missingId;
      }

      id = R.id.item_fragment_device_imei_info;
      TextView itemFragmentDeviceImeiInfo = rootView.findViewById(id);
      if (itemFragmentDeviceImeiInfo == null) {
        break missingId;
      }

      id = R.id.item_fragment_device_logo;
      ImageView itemFragmentDeviceLogo = rootView.findViewById(id);
      if (itemFragmentDeviceLogo == null) {
        break missingId;
      }

      id = R.id.item_fragment_device_message_num;
      TextView itemFragmentDeviceMessageNum = rootView.findViewById(id);
      if (itemFragmentDeviceMessageNum == null) {
        break missingId;
      }

      id = R.id.item_fragment_device_title;
      TextView itemFragmentDeviceTitle = rootView.findViewById(id);
      if (itemFragmentDeviceTitle == null) {
        break missingId;
      }

      id = R.id.ll_device_name;
      LinearLayout llDeviceName = rootView.findViewById(id);
      if (llDeviceName == null) {
        break missingId;
      }

      id = R.id.rl_chat_message;
      RelativeLayout rlChatMessage = rootView.findViewById(id);
      if (rlChatMessage == null) {
        break missingId;
      }

      // Reachable only after all nine views were found; a root of another type makes this cast
      // throw ClassCastException.
      return new ItemFragmentDeviceBinding((ConstraintLayout) rootView, chatRedDotView,
          itemFragmentDeviceDefault, itemFragmentDeviceFocus, itemFragmentDeviceImeiInfo,
          itemFragmentDeviceLogo, itemFragmentDeviceMessageNum, itemFragmentDeviceTitle,
          llDeviceName, rlChatMessage);
    }
    // For example, a layout without rl_chat_message arrives here with id equal to
    // R.id.rl_chat_message, and the message ends with id/rl_chat_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
