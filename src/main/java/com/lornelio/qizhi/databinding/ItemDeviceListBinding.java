/*
 * Binds the item_device_list layout, whose root is a ConstraintLayout, to eight child views: a
 * plain View with id chat_red_dot_view, two image views, two text views, two LinearLayouts and a
 * RelativeLayout. Callers create it through an inflate overload, which inflates the layout
 * detached and optionally adds it to a parent, or through bind on an existing root. bind finds
 * every view before constructing the object, so a returned binding never holds a null view. The
 * fields are final, so the binding keeps the same views for its lifetime.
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

public final class ItemDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class in the layout satisfies bind here; only the id must be
   * present.
   */
  @NonNull
  public final View chatRedDotView;

  @NonNull
  public final ImageView itemDeviceCheck;

  @NonNull
  public final ImageView itemImgDeviceLogo;

  @NonNull
  public final TextView itemTvDeviceTitle;

  @NonNull
  public final TextView itemTvImeiInfo;

  @NonNull
  public final LinearLayout llDeviceName;

  @NonNull
  public final LinearLayout llFocusDevice;

  /**
   * The layout must declare a RelativeLayout, or a subclass, for rl_chat_message, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlChatMessage;

  /**
   * Private, so bind is the only caller and every argument has already been checked non-null.
   */
  private ItemDeviceListBinding(@NonNull ConstraintLayout rootView, @NonNull View chatRedDotView,
      @NonNull ImageView itemDeviceCheck, @NonNull ImageView itemImgDeviceLogo,
      @NonNull TextView itemTvDeviceTitle, @NonNull TextView itemTvImeiInfo,
      @NonNull LinearLayout llDeviceName, @NonNull LinearLayout llFocusDevice,
      @NonNull RelativeLayout rlChatMessage) {
    this.rootView = rootView;
    this.chatRedDotView = chatRedDotView;
    this.itemDeviceCheck = itemDeviceCheck;
    this.itemImgDeviceLogo = itemImgDeviceLogo;
    this.itemTvDeviceTitle = itemTvDeviceTitle;
    this.itemTvImeiInfo = itemTvImeiInfo;
    this.llDeviceName = llDeviceName;
    this.llFocusDevice = llFocusDevice;
    this.rlChatMessage = rlChatMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout_ attributes on the layout's root are not turned into
    // LayoutParams and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root itself rather than parent.
    View root = inflater.inflate(R.layout.item_device_list, parent, false);
    // addView is called directly on parent, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Views are looked up in the order below. For a root missing both item_device_check and
    // rl_chat_message, the block stops at item_device_check and reports that id.
    missingId: {
      id = R.id.chat_red_dot_view;
      View chatRedDotView = rootView.findViewById(id);
      if (chatRedDotView == null) {
        break missingId;
      }

      id = R.id.item_device_check;
      ImageView itemDeviceCheck = rootView.findViewById(id);
      if (itemDeviceCheck == null) {
        break missingId;
      }

      id = R.id.item_img_device_logo;
      ImageView itemImgDeviceLogo = rootView.findViewById(id);
      if (itemImgDeviceLogo == null) {
        break missingId;
      }

      id = R.id.item_tv_device_title;
      TextView itemTvDeviceTitle = rootView.findViewById(id);
      if (itemTvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.item_tv_imei_info;
      TextView itemTvImeiInfo = rootView.findViewById(id);
      if (itemTvImeiInfo == null) {
        break missingId;
      }

      id = R.id.ll_device_name;
      LinearLayout llDeviceName = rootView.findViewById(id);
      if (llDeviceName == null) {
        break missingId;
      }

      id = R.id.ll_focus_device;
      LinearLayout llFocusDevice = rootView.findViewById(id);
      if (llFocusDevice == null) {
        break missingId;
      }

      id = R.id.rl_chat_message;
      RelativeLayout rlChatMessage = rootView.findViewById(id);
      if (rlChatMessage == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast throws ClassCastException if
      // the view is not a ConstraintLayout.
      return new ItemDeviceListBinding((ConstraintLayout) rootView, chatRedDotView, itemDeviceCheck,
          itemImgDeviceLogo, itemTvDeviceTitle, itemTvImeiInfo, llDeviceName, llFocusDevice,
          rlChatMessage);
    }
    // getResourceName yields the full name of the recorded id, for example
    // <package>:id/ll_focus_device, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
