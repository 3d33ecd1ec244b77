/*
 * Binds the pwd_login_layout login form to twenty typed references: buttons and texts for
 * switching login mode, registering and resetting a password, privacy and save-password check
 * boxes, phone and password inputs, country selection, divider lines and their containers. inflate
 * builds the tree and passes the root to bind. bind looks up nineteen of the references by id, in
 * field order, and takes the last one, clPsw, from the root itself. Any missing id aborts with an
 * exception naming it; otherwise the holder keeps final references that the login screen reads
 * directly.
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

public final class PwdLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCodeLogin and btnEmailLogin are declared as TextView, so only TextView methods are
   * available on them even though btnLogin is a Button.
   */
  @NonNull
  public final TextView btnCodeLogin;

  @NonNull
  public final TextView btnEmailLogin;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox checkPrivacyPwd;

  @NonNull
  public final CheckBox checkSavePassword;

  /**
   * Not a child lookup: bind stores the root view here, so clPsw and getRoot() return the same
   * object.
   */
  @NonNull
  public final LinearLayout clPsw;

  /**
   * Typed as the project's XEditText; findViewById casts to the field type, so the view at
   * edit_phone_pwd must be an XEditText or subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final XEditText editPhonePwd;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final View line1Pwd;

  @NonNull
  public final View line2Pwd;

  @NonNull
  public final LinearLayout llCheckPsw;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final LinearLayout llInputPhonePwd;

  @NonNull
  public final LinearLayout llInputPsw;

  @NonNull
  public final TextView txtCountryNum;

  @NonNull
  public final TextView txtForgetPwd;

  @NonNull
  public final TextView txtGoRegister;

  @NonNull
  public final TextView txtPolicyPwd;

  @NonNull
  public final TextView txtSavePwd;

  @NonNull
  public final TextView txtTitlePwd;

  /**
   * Takes the root plus twenty views in the same order as the fields; bind is the only caller and
   * passes the root a second time as clPsw.
   */
  private PwdLoginLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCodeLogin,
      @NonNull TextView btnEmailLogin, @NonNull Button btnLogin, @NonNull CheckBox checkPrivacyPwd,
      @NonNull CheckBox checkSavePassword, @NonNull LinearLayout clPsw,
      @NonNull XEditText editPhonePwd, @NonNull EditText editPwd, @NonNull View line1Pwd,
      @NonNull View line2Pwd, @NonNull LinearLayout llCheckPsw, @NonNull LinearLayout llCountry,
      @NonNull LinearLayout llInputPhonePwd, @NonNull LinearLayout llInputPsw,
      @NonNull TextView txtCountryNum, @NonNull TextView txtForgetPwd,
      @NonNull TextView txtGoRegister, @NonNull TextView txtPolicyPwd, @NonNull TextView txtSavePwd,
      @NonNull TextView txtTitlePwd) {
    this.rootView = rootView;
    this.btnCodeLogin = btnCodeLogin;
    this.btnEmailLogin = btnEmailLogin;
    this.btnLogin = btnLogin;
    this.checkPrivacyPwd = checkPrivacyPwd;
    this.checkSavePassword = checkSavePassword;
    this.clPsw = clPsw;
    this.editPhonePwd = editPhonePwd;
    this.editPwd = editPwd;
    this.line1Pwd = line1Pwd;
    this.line2Pwd = line2Pwd;
    this.llCheckPsw = llCheckPsw;
    this.llCountry = llCountry;
    this.llInputPhonePwd = llInputPhonePwd;
    this.llInputPsw = llInputPsw;
    this.txtCountryNum = txtCountryNum;
    this.txtForgetPwd = txtForgetPwd;
    this.txtGoRegister = txtGoRegister;
    this.txtPolicyPwd = txtPolicyPwd;
    this.txtSavePwd = txtSavePwd;
    this.txtTitlePwd = txtTitlePwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwdLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwdLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The form is always inflated detached; attachToParent true then adds it to parent, which must
    // be non-null for that to work.
    View root = inflater.inflate(R.layout.pwd_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwdLoginLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each null lookup breaks here to the throw; lookups that succeed before the failure are
    // discarded, and nothing is partly built.
    missingId: {
      id = R.id.btn_code_login;
      TextView btnCodeLogin = rootView.findViewById(id);
      if (btnCodeLogin == null) {
        break missingId;
      }

      id = R.id.btn_email_login;
      TextView btnEmailLogin = rootView.findViewById(id);
      if (btnEmailLogin == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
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

      // clPsw is the root cast directly, with no findViewById and no null check, so id is not
      // updated; it still holds check_save_password until the next assignment overwrites it. If
      // the root is not a LinearLayout, ClassCastException is thrown here, but only after the
      // first five lookups have succeeded; a missing id among those five is reported first.
      LinearLayout clPsw = (LinearLayout) rootView;

      // The remaining fourteen lookups continue in field order, so with both edit_phone_pwd and
      // txt_title_pwd missing, only edit_phone_pwd is named.
      id = R.id.edit_phone_pwd;
      XEditText editPhonePwd = rootView.findViewById(id);
      if (editPhonePwd == null) {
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

      id = R.id.ll_country;
      LinearLayout llCountry = rootView.findViewById(id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.ll_input_phone_pwd;
      LinearLayout llInputPhonePwd = rootView.findViewById(id);
      if (llInputPhonePwd == null) {
        break missingId;
      }

      id = R.id.ll_input_psw;
      LinearLayout llInputPsw = rootView.findViewById(id);
      if (llInputPsw == null) {
        break missingId;
      }

      id = R.id.txt_country_num;
      TextView txtCountryNum = rootView.findViewById(id);
      if (txtCountryNum == null) {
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

      id = R.id.txt_policy_pwd;
      TextView txtPolicyPwd = rootView.findViewById(id);
      if (txtPolicyPwd == null) {
        break missingId;
      }

      id = R.id.txt_save_pwd;
      TextView txtSavePwd = rootView.findViewById(id);
      if (txtSavePwd == null) {
        break missingId;
      }

      id = R.id.txt_title_pwd;
      TextView txtTitlePwd = rootView.findViewById(id);
      if (txtTitlePwd == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object already held in
      // clPsw, passed in two constructor slots.
      return new PwdLoginLayoutBinding((LinearLayout) rootView, btnCodeLogin, btnEmailLogin,
          btnLogin, checkPrivacyPwd, checkSavePassword, clPsw, editPhonePwd, editPwd, line1Pwd,
          line2Pwd, llCheckPsw, llCountry, llInputPhonePwd, llInputPsw, txtCountryNum,
          txtForgetPwd, txtGoRegister, txtPolicyPwd, txtSavePwd, txtTitlePwd);
    }
    // Reached only through a break, so id is always one of the nineteen looked-up ids, never the
    // unlooked clPsw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
