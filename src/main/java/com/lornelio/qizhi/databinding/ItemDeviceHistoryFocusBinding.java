/*
 * Binds the item_device_history_focus layout, rooted in a ConstraintLayout, to a button, an image
 * and two text views held in public final fields. Both inflate overloads inflate the layout
 * without attaching and pass the root to bind, and bind can also be called on an already inflated
 * root. A binding exists only after all four lookups succeed.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ItemDeviceHistoryFocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRemoveFollow;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView tvFocusName;

  @NonNull
  public final TextView tvFocusPhoneNum;

  /**
   * Reached only through bind, after each of the four views has been found non-null.
   */
  private ItemDeviceHistoryFocusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRemoveFollow, @NonNull ImageView imageView3,
      @NonNull TextView tvFocusName, @NonNull TextView tvFocusPhoneNum) {
    this.rootView = rootView;
    this.btnRemoveFollow = btnRemoveFollow;
    this.imageView3 = imageView3;
    this.tvFocusName = tvFocusName;
    this.tvFocusPhoneNum = tvFocusPhoneNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceHistoryFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceHistoryFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching is requested, because the inflater would otherwise
    // return parent instead of this item's root. parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_device_history_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceHistoryFocusBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checks the button, the image, then the two text views. If both btn_remove_follow and
    // tv_focus_name are absent, only btn_remove_follow is named in the exception.
    missingId: {
      id = R.id.btn_remove_follow;
      Button btnRemoveFollow = rootView.findViewById(id);
      if (btnRemoveFollow == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.tv_focus_name;
      TextView tvFocusName = rootView.findViewById(id);
      if (tvFocusName == null) {
        break missingId;
      }

      id = R.id.tv_focus_phone_num;
      TextView tvFocusPhoneNum = rootView.findViewById(id);
      if (tvFocusPhoneNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout, even
      // though every child id was found.
      return new ItemDeviceHistoryFocusBinding((ConstraintLayout) rootView, btnRemoveFollow,
          imageView3, tvFocusName, tvFocusPhoneNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
