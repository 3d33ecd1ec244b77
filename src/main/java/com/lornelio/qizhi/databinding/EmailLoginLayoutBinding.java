/*
 * Holds typed references to the views of the email_login_layout resource, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated tree to bind. Both routes end in bind, which finds each
 * required view by ID and builds the instance. The root must be a LinearLayout, and that same root
 * object is also exposed as clEmail. All fields are final and set once in the private constructor,
 * so a binding keeps pointing at the view objects that existed when it was bound.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.XEditText;

/**
 * Every public field is non-null on a returned instance, because bind refuses to construct one
 * when any lookup fails.
 */
public final class EmailLoginLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCodeLogin;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnPhoneLogin;

  @NonNull
  public final CheckBox checkPrivacyPwd;

  @NonNull
  public final CheckBox checkSavePassword;

  /**
   * Same object as rootView: bind assigns the root itself here rather than looking up a child, so
   * changes made through clEmail apply to the whole layout.
   */
  @NonNull
  public final LinearLayout clEmail;

  /**
   * Typed as the project's XEditText rather than EditText, so its own methods are reachable
   * without a cast.
   */
  @NonNull
  public final XEditText editEmail;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final View line1Pwd;

  @NonNull
  public final View line2Pwd;

  @NonNull
  public final LinearLayout llCheckPsw;

  @NonNull
  public final LinearLayout llInputPhoneEmail;

  @NonNull
  public final LinearLayout llInputPsw;

  @NonNull
  public final TextView txtForgetPwd;

  @NonNull
  public final TextView txtGoRegister;

  @NonNull
  public final TextView txtPolicyEmail;

  @NonNull
  public final TextView txtSavePwd;

  @NonNull
  public final TextView txtTitleEmail;

  /**
   * Private, so instances come only from bind, which passes in only views it has found.
   */
  private EmailLoginLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCodeLogin,
      @NonNull Button btnLogin, @NonNull TextView btnPhoneLogin, @NonNull CheckBox checkPrivacyPwd,
      @NonNull CheckBox checkSavePassword, @NonNull LinearLayout clEmail,
      @NonNull XEditText editEmail, @NonNull EditText editPwd, @NonNull View line1Pwd,
      @NonNull View line2Pwd, @NonNull LinearLayout llCheckPsw,
      @NonNull LinearLayout llInputPhoneEmail, @NonNull LinearLayout llInputPsw,
      @NonNull TextView txtForgetPwd, @NonNull TextView txtGoRegister, @NonNull TextView txtPolicyEmail,
      @NonNull TextView txtSavePwd, @NonNull TextView txtTitleEmail) {
    this.rootView = rootView;
    this.btnCodeLogin = btnCodeLogin;
    this.btnLogin = btnLogin;
    this.btnPhoneLogin = btnPhoneLogin;
    this.checkPrivacyPwd = checkPrivacyPwd;
    this.checkSavePassword = checkSavePassword;
    this.clEmail = clEmail;
    this.editEmail = editEmail;
    this.editPwd = editPwd;
    this.line1Pwd = line1Pwd;
    this.line2Pwd = line2Pwd;
    this.llCheckPsw = llCheckPsw;
    this.llInputPhoneEmail = llInputPhoneEmail;
    this.llInputPsw = llInputPsw;
    this.txtForgetPwd = txtForgetPwd;
    this.txtGoRegister = txtGoRegister;
    this.txtPolicyEmail = txtPolicyEmail;
    this.txtSavePwd = txtSavePwd;
    this.txtTitleEmail = txtTitleEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static EmailLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // while leaving attachment to the step below, and makes inflate return the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.email_login_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailLoginLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out past the return and leaves id holding the ID
    // that was not found, which the code after the block reports.
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first one in this
      // sequence is named in the exception.
      id = R.id.btn_code_login;
      // findViewById searches rootView and its descendants; assigning to a typed variable casts
      // the result, so a view with this ID but a different class throws ClassCastException.
      TextView btnCodeLogin = rootView.findViewById(id);
      if (btnCodeLogin == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_phone_login;
      TextView btnPhoneLogin = rootView.findViewById(id);
      if (btnPhoneLogin == null) {
        break missingId;
      }

      id = R.id.check_privacy_pwd;
      CheckBox checkPrivacyPwd = rootView.findViewById(id);
      if (checkPrivacyPwd == null) {
        break missingId;
      }

      id = R.id.check_save_password;
      CheckBox checkSavePassword = rootView.findViewById(id);
      if (checkSavePassword == null) {
        break missingId;
      }

      // No lookup here: the root is reused, so this cast throws ClassCastException before any
      // later lookup if the layout root is not a LinearLayout.
      LinearLayout clEmail = (LinearLayout) rootView;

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

      id = R.id.line_1_pwd;
      View line1Pwd = rootView.findViewById(id);
      if (line1Pwd == null) {
        break missingId;
      }

      id = R.id.line_2_pwd;
      View line2Pwd = rootView.findViewById(id);
      if (line2Pwd == null) {
        break missingId;
      }

      id = R.id.ll_check_psw;
      LinearLayout llCheckPsw = rootView.findViewById(id);
      if (llCheckPsw == null) {
        break missingId;
      }

      id = R.id.ll_input_phone_email;
      LinearLayout llInputPhoneEmail = rootView.findViewById(id);
      if (llInputPhoneEmail == null) {
        break missingId;
      }

      id = R.id.ll_input_psw;
      LinearLayout llInputPsw = rootView.findViewById(id);
      if (llInputPsw == null) {
        break missingId;
      }

      id = R.id.txt_forget_pwd;
      TextView txtForgetPwd = rootView.findViewById(id);
      if (txtForgetPwd == null) {
        break missingId;
      }

      id = R.id.txt_go_register;
      TextView txtGoRegister = rootView.findViewById(id);
      if (txtGoRegister == null) {
        break missingId;
      }

      id = R.id.txt_policy_email;
      TextView txtPolicyEmail = rootView.findViewById(id);
      if (txtPolicyEmail == null) {
        break missingId;
      }

      id = R.id.txt_save_pwd;
      TextView txtSavePwd = rootView.findViewById(id);
      if (txtSavePwd == null) {
        break missingId;
      }

      id = R.id.txt_title_email;
      TextView txtTitleEmail = rootView.findViewById(id);
      if (txtTitleEmail == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the private root
      // field.
      return new EmailLoginLayoutBinding((LinearLayout) rootView, btnCodeLogin, btnLogin,
          btnPhoneLogin, checkPrivacyPwd, checkSavePassword, clEmail, editEmail, editPwd,
          line1Pwd, line2Pwd, llCheckPsw, llInputPhoneEmail, llInputPsw, txtForgetPwd, txtGoRegister,
          txtPolicyEmail, txtSavePwd, txtTitleEmail);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, so the message
    // names the view; getResourceName throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, in line with the @NonNull contract of the field that could
    // not be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
