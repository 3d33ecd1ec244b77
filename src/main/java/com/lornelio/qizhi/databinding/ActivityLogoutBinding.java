/*
 * Gives typed access to the activity_logout layout, whose LinearLayout root holds a logout button,
 * three LinearLayouts with their text and image views, and an included title bar. The inflate
 * overloads inflate the layout and hand its root to bind. bind checks seventeen child ids one
 * after another, then either passes them all to the private constructor or throws, naming the
 * first that was absent. All fields are final, so an instance keeps the views found at bind time
 * even if the tree is later changed.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ActivityLogoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; getRoot returns it with that narrower
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  /**
   * The six ImageView fields come in right-arrow and verify-success pairs for the bind, focus and
   * verify groups; each is a distinct view with its own id.
   */
  @NonNull
  public final ImageView imgBindRightArrow;

  @NonNull
  public final ImageView imgBindVerifySuccess;

  @NonNull
  public final ImageView imgFocusRightArrow;

  @NonNull
  public final ImageView imgFocusVerifySuccess;

  @NonNull
  public final ImageView imgVerifyRightArrow;

  @NonNull
  public final ImageView imgVerifyVerifySuccess;

  /**
   * The three LinearLayout fields are children found by id, not the root, even though the root is
   * also a LinearLayout.
   */
  @NonNull
  public final LinearLayout llBindDevices;

  @NonNull
  public final LinearLayout llFocusDevices;

  @NonNull
  public final LinearLayout llPhoneVerify;

  /**
   * Unlike the other fields, this holds a BaseTitleBarBinding made from the top_title view.
   */
  @NonNull
  public final BaseTitleBarBinding topTitle;

  /**
   * Six TextView fields follow, each non-null once bind has returned.
   */
  @NonNull
  public final TextView tvBindNum;

  @NonNull
  public final TextView tvFocusNum;

  @NonNull
  public final TextView tvPhoneVerify;

  @NonNull
  public final TextView tvToUnbind;

  @NonNull
  public final TextView tvToUnfocus;

  @NonNull
  public final TextView tvToVerify;

  /**
   * Arguments are positional and share types heavily, six ImageViews and six TextViews among them,
   * so a reordering in bind's call would swap fields without any compile error.
   */
  private ActivityLogoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull ImageView imgBindRightArrow, @NonNull ImageView imgBindVerifySuccess,
      @NonNull ImageView imgFocusRightArrow, @NonNull ImageView imgFocusVerifySuccess,
      @NonNull ImageView imgVerifyRightArrow, @NonNull ImageView imgVerifyVerifySuccess,
      @NonNull LinearLayout llBindDevices, @NonNull LinearLayout llFocusDevices,
      @NonNull LinearLayout llPhoneVerify, @NonNull BaseTitleBarBinding topTitle,
      @NonNull TextView tvBindNum, @NonNull TextView tvFocusNum, @NonNull TextView tvPhoneVerify,
      @NonNull TextView tvToUnbind, @NonNull TextView tvToUnfocus, @NonNull TextView tvToVerify) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.imgBindRightArrow = imgBindRightArrow;
    this.imgBindVerifySuccess = imgBindVerifySuccess;
    this.imgFocusRightArrow = imgFocusRightArrow;
    this.imgFocusVerifySuccess = imgFocusVerifySuccess;
    this.imgVerifyRightArrow = imgVerifyRightArrow;
    this.imgVerifyVerifySuccess = imgVerifyVerifySuccess;
    this.llBindDevices = llBindDevices;
    this.llFocusDevices = llFocusDevices;
    this.llPhoneVerify = llPhoneVerify;
    this.topTitle = topTitle;
    this.tvBindNum = tvBindNum;
    this.tvFocusNum = tvFocusNum;
    this.tvPhoneVerify = tvPhoneVerify;
    this.tvToUnbind = tvToUnbind;
    this.tvToUnfocus = tvToUnfocus;
    this.tvToVerify = tvToVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and the caller must
   * attach it.
   */
  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the returned view is the layout root. With
    // attachToParent true, a null parent fails at addView, and attaching happens before bind.
    View root = inflater.inflate(R.layout.activity_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    // Ids are checked in alphabetical order of their names, from btn_logout to tv_to_verify. If
    // tv_bind_num and btn_logout were both absent, the error would name btn_logout.
    missingId: {
      id = R.id.btn_logout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.img_bind_right_arrow;
      ImageView imgBindRightArrow = rootView.findViewById(id);
      if (imgBindRightArrow == null) {
        break missingId;
      }

      id = R.id.img_bind_verify_success;
      ImageView imgBindVerifySuccess = rootView.findViewById(id);
      if (imgBindVerifySuccess == null) {
        break missingId;
      }

      id = R.id.img_focus_right_arrow;
      ImageView imgFocusRightArrow = rootView.findViewById(id);
      if (imgFocusRightArrow == null) {
        break missingId;
      }

      id = R.id.img_focus_verify_success;
      ImageView imgFocusVerifySuccess = rootView.findViewById(id);
      if (imgFocusVerifySuccess == null) {
        break missingId;
      }

      id = R.id.img_verify_right_arrow;
      ImageView imgVerifyRightArrow = rootView.findViewById(id);
      if (imgVerifyRightArrow == null) {
        break missingId;
      }

      id = R.id.img_verify_verify_success;
      ImageView imgVerifyVerifySuccess = rootView.findViewById(id);
      if (imgVerifyVerifySuccess == null) {
        break missingId;
      }

      id = R.id.ll_bind_devices;
      LinearLayout llBindDevices = rootView.findViewById(id);
      if (llBindDevices == null) {
        break missingId;
      }

      id = R.id.ll_focus_devices;
      LinearLayout llFocusDevices = rootView.findViewById(id);
      if (llFocusDevices == null) {
        break missingId;
      }

      id = R.id.ll_phone_verify;
      LinearLayout llPhoneVerify = rootView.findViewById(id);
      if (llPhoneVerify == null) {
        break missingId;
      }

      // The title bar view is accepted as a plain View and then wrapped, so its concrete class is
      // not checked here.
      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      id = R.id.tv_bind_num;
      TextView tvBindNum = rootView.findViewById(id);
      if (tvBindNum == null) {
        break missingId;
      }

      id = R.id.tv_focus_num;
      TextView tvFocusNum = rootView.findViewById(id);
      if (tvFocusNum == null) {
        break missingId;
      }

      id = R.id.tv_phone_verify;
      TextView tvPhoneVerify = rootView.findViewById(id);
      if (tvPhoneVerify == null) {
        break missingId;
      }

      id = R.id.tv_to_unbind;
      TextView tvToUnbind = rootView.findViewById(id);
      if (tvToUnbind == null) {
        break missingId;
      }

      id = R.id.tv_to_unfocus;
      TextView tvToUnfocus = rootView.findViewById(id);
      if (tvToUnfocus == null) {
        break missingId;
      }

      id = R.id.tv_to_verify;
      TextView tvToVerify = rootView.findViewById(id);
      if (tvToVerify == null) {
        break missingId;
      }

      // Runs only when all seventeen lookups succeeded; the LinearLayout cast can still fail if
      // bind was passed a root of another class.
      return new ActivityLogoutBinding((LinearLayout) rootView, btnLogout, imgBindRightArrow,
          imgBindVerifySuccess, imgFocusRightArrow, imgFocusVerifySuccess, imgVerifyRightArrow,
          imgVerifyVerifySuccess, llBindDevices, llFocusDevices, llPhoneVerify, binding_topTitle,
          tvBindNum, tvFocusNum, tvPhoneVerify, tvToUnbind, tvToUnfocus, tvToVerify);
    }
    // id still holds the value set just before the failing lookup, which is why every step assigns
    // id before calling findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
