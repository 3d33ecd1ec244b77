/*
 * Binds the item_device_new_focus layout, a ConstraintLayout holding two buttons, an ImageView and
 * two TextViews, into one object with typed fields. Callers either inflate the layout through a
 * LayoutInflater or hand an existing view tree to bind. The two inflate overloads both end in
 * bind, so every holder is built the same way. Bind checks the five children in a fixed order and
 * stops at the first one that is missing, so the error names only that one.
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

public final class ItemDeviceNewFocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgreeFollow;

  @NonNull
  public final Button btnRejectFollow;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView tvFocusName;

  @NonNull
  public final TextView tvFocusPhoneNum;

  private ItemDeviceNewFocusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAgreeFollow, @NonNull Button btnRejectFollow,
      @NonNull ImageView imageView3, @NonNull TextView tvFocusName,
      @NonNull TextView tvFocusPhoneNum) {
    this.rootView = rootView;
    this.btnAgreeFollow = btnAgreeFollow;
    this.btnRejectFollow = btnRejectFollow;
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
  public static ItemDeviceNewFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not applied, so the caller must supply
    // LayoutParams when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceNewFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so inflate returns the item root rather than the parent;
    // the optional attach happens on the next lines.
    View root = inflater.inflate(R.layout.item_device_new_focus, parent, false);
    if (attachToParent) {
      // Reaching this with a null parent and attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceNewFocusBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in field order; if both buttons were missing, id would still hold
      // btn_agree_follow when the block is left, and only that name would appear in the message.
      id = R.id.btn_agree_follow;
      Button btnAgreeFollow = rootView.findViewById(id);
      if (btnAgreeFollow == null) {
        break missingId;
      }

      id = R.id.btn_reject_follow;
      Button btnRejectFollow = rootView.findViewById(id);
      if (btnRejectFollow == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; binding any other root type
      // fails with ClassCastException.
      return new ItemDeviceNewFocusBinding((ConstraintLayout) rootView, btnAgreeFollow,
          btnRejectFollow, imageView3, tvFocusName, tvFocusPhoneNum);
    }
    // Only reachable through a break, so id names a view that findViewById did not find;
    // getResourceName turns it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
