/*
 * Binds the reset-password layout, whose only required children are two included sections. bind
 * looks up account_type and set_psw, turns each into its own binding through that class's bind
 * method, and passes both to the private constructor. inflate loads R.layout.activity_reset_pwd,
 * attaches it to parent when asked, and then calls bind. The class keeps no other child views, so
 * callers reach each section through accountType and setPsw.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ActivityResetPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemResetPswTypeBinding accountType;

  @NonNull
  public final ItemResetPswBinding setPsw;

  private ActivityResetPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemResetPswTypeBinding accountType, @NonNull ItemResetPswBinding setPsw) {
    this.rootView = rootView;
    this.accountType = accountType;
    this.setPsw = setPsw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPwdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // account_type is checked first, so if both includes are missing, the error names
      // account_type.
      id = R.id.account_type;
      View accountType = rootView.findViewById(id);
      if (accountType == null) {
        break missingId;
      }
      // The nested binding is built before set_psw is looked up, so it is created even when that
      // later lookup fails and bind throws.
      ItemResetPswTypeBinding binding_accountType = ItemResetPswTypeBinding.bind(accountType);

      id = R.id.set_psw;
      View setPsw = rootView.findViewById(id);
      if (setPsw == null) {
        break missingId;
      }
      ItemResetPswBinding binding_setPsw = ItemResetPswBinding.bind(setPsw);

      // The root is cast only here, after both nested bindings were built. A root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      return new ActivityResetPwdBinding((ConstraintLayout) rootView, binding_accountType,
          binding_setPsw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
