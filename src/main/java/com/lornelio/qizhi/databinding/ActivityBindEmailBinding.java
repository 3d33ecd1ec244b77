/*
 * Binds the views of the activity_bind_email layout to typed, non-null fields, with the included
 * title bar held as its own BaseTitleBarBinding. The inflate methods create the layout and pass
 * its root to bind, which looks up each required id under it in order. The instance is built only
 * when all ids are found; otherwise the first missing id is named in a NullPointerException.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.XEditText;

public final class ActivityBindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final EditText editCode;

  /**
   * Typed as XEditText, so the element with id edit_email must be of that class, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final XEditText editEmail;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final LinearLayout llInputCode;

  @NonNull
  public final LinearLayout llInputEmail;

  @NonNull
  public final LinearLayout llInputPsw;

  /**
   * A nested binding for the included title bar rather than a view.
   */
  @NonNull
  public final BaseTitleBarBinding topTitle;

  /**
   * Private, so every instance comes from bind with all references resolved.
   */
  private ActivityBindEmailBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull TextView btnGetCode, @NonNull EditText editCode, @NonNull XEditText editEmail,
      @NonNull EditText editPwd, @NonNull LinearLayout llInputCode,
      @NonNull LinearLayout llInputEmail, @NonNull LinearLayout llInputPsw,
      @NonNull BaseTitleBarBinding topTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnGetCode = btnGetCode;
    this.editCode = editCode;
    this.editEmail = editEmail;
    this.editPwd = editPwd;
    this.llInputCode = llInputCode;
    this.llInputEmail = llInputEmail;
    this.llInputPsw = llInputPsw;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent is available to supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root, while a given
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_bind_email, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEmailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first id not found is reported below.
    int id;
    // break missingId skips the return and falls through to the exception, with id still holding
    // the id that failed.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_get_code;
      TextView btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = rootView.findViewById(id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_email;
      XEditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = rootView.findViewById(id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.ll_input_code;
      LinearLayout llInputCode = rootView.findViewById(id);
      if (llInputCode == null) {
        break missingId;
      }

      id = R.id.ll_input_email;
      LinearLayout llInputEmail = rootView.findViewById(id);
      if (llInputEmail == null) {
        break missingId;
      }

      id = R.id.ll_input_psw;
      LinearLayout llInputPsw = rootView.findViewById(id);
      if (llInputPsw == null) {
        break missingId;
      }

      id = R.id.top_title;
      // Found as a plain View and passed to BaseTitleBarBinding.bind, whose result is stored
      // instead of the view.
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      // The root is cast to LinearLayout only here, after every lookup has succeeded.
      return new ActivityBindEmailBinding((LinearLayout) rootView, btnConfirm, btnGetCode,
          editCode, editEmail, editPwd, llInputCode, llInputEmail, llInputPsw, binding_topTitle);
    }
    // getResourceName gives the full name in the form package:id/entry. For example, if edit_pwd
    // is the first absent id, the message ends with id/edit_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
