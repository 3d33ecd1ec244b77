/*
 * Exposes the activity_login layout as three nested bindings under a ConstraintLayout root, one
 * each for the code, email and password login sections included in it. inflate feeds the inflated
 * root to bind. bind finds each included section's root view in turn and wraps it in that
 * section's binding class. It throws on the first section it cannot find.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the three public fields holds a binding object for an included layout, not the
   * included view itself.
   */
  @NonNull
  public final CodeLoginLayoutBinding codeLogin;

  @NonNull
  public final EmailLoginLayoutBinding emailLogin;

  @NonNull
  public final PwdLoginLayoutBinding pwdLogin;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CodeLoginLayoutBinding codeLogin, @NonNull EmailLoginLayoutBinding emailLogin,
      @NonNull PwdLoginLayoutBinding pwdLogin) {
    this.rootView = rootView;
    this.codeLogin = codeLogin;
    this.emailLogin = emailLogin;
    this.pwdLogin = pwdLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    // Lookup order is code_login, email_login, pwd_login. With both email_login and pwd_login
    // absent, the message names email_login, and the code section's binding built just before is
    // discarded.
    missingId: {
      id = R.id.code_login;
      View codeLogin = rootView.findViewById(id);
      if (codeLogin == null) {
        break missingId;
      }
      CodeLoginLayoutBinding binding_codeLogin = CodeLoginLayoutBinding.bind(codeLogin);

      id = R.id.email_login;
      View emailLogin = rootView.findViewById(id);
      if (emailLogin == null) {
        break missingId;
      }
      EmailLoginLayoutBinding binding_emailLogin = EmailLoginLayoutBinding.bind(emailLogin);

      id = R.id.pwd_login;
      View pwdLogin = rootView.findViewById(id);
      if (pwdLogin == null) {
        break missingId;
      }
      PwdLoginLayoutBinding binding_pwdLogin = PwdLoginLayoutBinding.bind(pwdLogin);

      return new ActivityLoginBinding((ConstraintLayout) rootView, binding_codeLogin,
          binding_emailLogin, binding_pwdLogin);
    }
    // Resolving the name needs the id to exist in rootView's resources; otherwise getResourceName
    // throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
