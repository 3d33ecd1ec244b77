/*
 * Wraps the code_login_layout screen: a ConstraintLayout holding text and button views, a
 * checkbox, plain divider views, linear containers and a custom XEditText, each kept as a typed
 * final field. inflate creates the tree without attaching it, adds it to a parent only when asked,
 * and passes it to bind. bind looks up fourteen children by id in a fixed order and takes the
 * fifteenth field, clCode, from the root itself. It throws on the first missing id, so a returned
 * binding has every field filled.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.XEditText;

public final class CodeLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final Button btnLoginCode;

  @NonNull
  public final TextView btnPwdLogin;

  @NonNull
  public final CheckBox checkPolicyCode;

  /**
   * This field is the same object that getRoot returns, because bind assigns it from rootView
   * instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout clCode;

  @NonNull
  public final EditText editCode;

  /**
   * The view with id edit_phone_code must be an XEditText or a subclass of it. The generic
   * findViewById result is cast to this type, so any other class throws ClassCastException in
   * bind.
   */
  @NonNull
  public final XEditText editPhoneCode;

  /**
   * line1Code and line2Code are held as plain View because bind asks for no narrower type for
   * them.
   */
  @NonNull
  public final View line1Code;

  @NonNull
  public final View line2Code;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final LinearLayout llInputCode;

  @NonNull
  public final LinearLayout llInputPhoneCode;

  @NonNull
  public final TextView txtCountryNum;

  @NonNull
  public final TextView txtPolicyCode;

  @NonNull
  public final TextView txtTitleCode;

  private CodeLoginLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGetCode,
      @NonNull Button btnLoginCode, @NonNull TextView btnPwdLogin,
      @NonNull CheckBox checkPolicyCode, @NonNull ConstraintLayout clCode,
      @NonNull EditText editCode, @NonNull XEditText editPhoneCode, @NonNull View line1Code,
      @NonNull View line2Code, @NonNull LinearLayout llCountry, @NonNull LinearLayout llInputCode,
      @NonNull LinearLayout llInputPhoneCode, @NonNull TextView txtCountryNum,
      @NonNull TextView txtPolicyCode, @NonNull TextView txtTitleCode) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnLoginCode = btnLoginCode;
    this.btnPwdLogin = btnPwdLogin;
    this.checkPolicyCode = checkPolicyCode;
    this.clCode = clCode;
    this.editCode = editCode;
    this.editPhoneCode = editPhoneCode;
    this.line1Code = line1Code;
    this.line2Code = line2Code;
    this.llCountry = llCountry;
    this.llInputCode = llInputCode;
    this.llInputPhoneCode = llInputPhoneCode;
    this.txtCountryNum = txtCountryNum;
    this.txtPolicyCode = txtPolicyCode;
    this.txtTitleCode = txtTitleCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater size the root from the parent's layout
    // parameters; attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.code_login_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeLoginLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked from btn_get_code through txt_title_code. If only edit_code and
    // txt_title_code are missing, the break happens at edit_code and the message names edit_code,
    // not the later one.
    missingId: {
      id = R.id.btn_get_code;
      TextView btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_login_code;
      Button btnLoginCode = rootView.findViewById(id);
      if (btnLoginCode == null) {
        break missingId;
      }

      id = R.id.btn_pwd_login;
      TextView btnPwdLogin = rootView.findViewById(id);
      if (btnPwdLogin == null) {
        break missingId;
      }

      id = R.id.check_policy_code;
      CheckBox checkPolicyCode = rootView.findViewById(id);
      if (checkPolicyCode == null) {
        break missingId;
      }

      // clCode is the root itself, cast rather than looked up, so it can never be the reported
      // missing id. Its place in the sequence does not change which id is reported.
      ConstraintLayout clCode = (ConstraintLayout) rootView;

      id = R.id.edit_code;
      EditText editCode = rootView.findViewById(id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_phone_code;
      // Assigning to XEditText inserts a cast, so a plain EditText with this id would fail here,
      // not as a missing view.
      XEditText editPhoneCode = rootView.findViewById(id);
      if (editPhoneCode == null) {
        break missingId;
      }

      id = R.id.line_1_code;
      View line1Code = rootView.findViewById(id);
      if (line1Code == null) {
        break missingId;
      }

      id = R.id.line_2_code;
      View line2Code = rootView.findViewById(id);
      if (line2Code == null) {
        break missingId;
      }

      id = R.id.ll_country;
      LinearLayout llCountry = rootView.findViewById(id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.ll_input_code;
      LinearLayout llInputCode = rootView.findViewById(id);
      if (llInputCode == null) {
        break missingId;
      }

      id = R.id.ll_input_phone_code;
      LinearLayout llInputPhoneCode = rootView.findViewById(id);
      if (llInputPhoneCode == null) {
        break missingId;
      }

      id = R.id.txt_country_num;
      TextView txtCountryNum = rootView.findViewById(id);
      if (txtCountryNum == null) {
        break missingId;
      }

      id = R.id.txt_policy_code;
      TextView txtPolicyCode = rootView.findViewById(id);
      if (txtPolicyCode == null) {
        break missingId;
      }

      id = R.id.txt_title_code;
      TextView txtTitleCode = rootView.findViewById(id);
      if (txtTitleCode == null) {
        break missingId;
      }

      // The root is cast again here, so the rootView and clCode fields both point to the same
      // ConstraintLayout.
      return new CodeLoginLayoutBinding((ConstraintLayout) rootView, btnGetCode, btnLoginCode,
          btnPwdLogin, checkPolicyCode, clCode, editCode, editPhoneCode, line1Code, line2Code,
          llCountry, llInputCode, llInputPhoneCode, txtCountryNum, txtPolicyCode, txtTitleCode);
    }
    // id holds the last value assigned before the break, which is the missing view.
    // getResourceName turns that id into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
