/*
 * Binds the activity_app_setting layout, whose root is a LinearLayout, to final fields: a version
 * row, several text entries, a plain dot view and the shared title bar. The inflate methods build
 * the tree and pass it to bind. bind looks up each id in turn and constructs the binding only if
 * every view is found. Otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ActivityAppSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llVersion;

  /**
   * Holds the nested title bar binding, which gives typed access to the title bar's own children.
   */
  @NonNull
  public final TitleBarBinding topTitle;

  @NonNull
  public final TextView txtAdvice;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtUserAgree;

  @NonNull
  public final TextView txtVersion;

  /**
   * Typed as plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View vDot;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityAppSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llVersion, @NonNull TitleBarBinding topTitle,
      @NonNull TextView txtAdvice, @NonNull TextView txtPrivacy, @NonNull TextView txtQuestion,
      @NonNull TextView txtUserAgree, @NonNull TextView txtVersion, @NonNull View vDot) {
    this.rootView = rootView;
    this.llVersion = llVersion;
    this.topTitle = topTitle;
    this.txtAdvice = txtAdvice;
    this.txtPrivacy = txtPrivacy;
    this.txtQuestion = txtQuestion;
    this.txtUserAgree = txtUserAgree;
    this.txtVersion = txtVersion;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true, the parent must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is cast to its field's class, so an id on a view of the wrong class ends in
   * ClassCastException.
   */
  @NonNull
  public static ActivityAppSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The block is left by break as soon as one lookup returns null, with id naming that view.
    // Falling through to the return means all views were found.
    missingId: {
      id = R.id.ll_version;
      LinearLayout llVersion = rootView.findViewById(id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // Wraps the title bar view in its own binding as soon as it is found.
      TitleBarBinding binding_topTitle = TitleBarBinding.bind(topTitle);

      id = R.id.txt_advice;
      TextView txtAdvice = rootView.findViewById(id);
      if (txtAdvice == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      TextView txtPrivacy = rootView.findViewById(id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = R.id.txt_question;
      TextView txtQuestion = rootView.findViewById(id);
      if (txtQuestion == null) {
        break missingId;
      }

      id = R.id.txt_user_agree;
      TextView txtUserAgree = rootView.findViewById(id);
      if (txtUserAgree == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.v_dot;
      View vDot = rootView.findViewById(id);
      if (vDot == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top element to be a LinearLayout.
      return new ActivityAppSettingBinding((LinearLayout) rootView, llVersion, binding_topTitle,
          txtAdvice, txtPrivacy, txtQuestion, txtUserAgree, txtVersion, vDot);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the
    // exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
