/*
 * Binds the registration screen's layout to typed fields. inflate loads R.layout.activity_register
 * and hands the root to bind. bind looks up each required child by ID, casts it to its widget type
 * and passes them all to the private constructor. The included title bar is handed to
 * BaseTitleBarBinding.bind, and the result is kept in the include field. All fields are final and
 * set once, so a binding stays tied to the view tree it was built from. If any lookup fails, bind
 * throws before an object exists, so a caller never gets a partly filled binding.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.XEditText;

/**
 * Holds one reference per required view, so callers use getRoot for the whole tree and the public
 * fields for single widgets, with no further lookups after construction.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the incoming view to ConstraintLayout, so a layout whose
   * root has another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox cbUserPolicy;

  @NonNull
  public final EditText editCode;

  /**
   * Typed as XEditText rather than EditText, so the view with ID edit_email must be that class or
   * a subclass, or the cast in bind throws.
   */
  @NonNull
  public final XEditText editEmail;

  @NonNull
  public final EditText editNickname;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final EditText editRepeatPwd;

  @NonNull
  public final EditText editUserPhone;

  @NonNull
  public final ImageView imgRightArrow;

  /**
   * Nested binding built from the view with ID include, stored instead of the plain View that was
   * found.
   */
  @NonNull
  public final BaseTitleBarBinding include;

  /**
   * The six line views are kept as plain View with no cast, so any view class can carry those IDs
   * without breaking bind.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  /**
   * Each ll container is cast to LinearLayout in bind, so the view behind each of these IDs must
   * be a LinearLayout or subclass.
   */
  @NonNull
  public final LinearLayout llAccountType;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final LinearLayout llInputCode;

  @NonNull
  public final LinearLayout llInputEmail;

  @NonNull
  public final LinearLayout llInputNickname;

  @NonNull
  public final LinearLayout llInputPhone;

  @NonNull
  public final LinearLayout llInputPsw;

  @NonNull
  public final LinearLayout llInputPswRepeat;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView txtCountryNum;

  @NonNull
  public final TextView txtUserPolicy;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores the references.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGetCode,
      @NonNull Button btnRegister, @NonNull CheckBox cbUserPolicy, @NonNull EditText editCode,
      @NonNull XEditText editEmail, @NonNull EditText editNickname, @NonNull EditText editPwd,
      @NonNull EditText editRepeatPwd, @NonNull EditText editUserPhone,
      @NonNull ImageView imgRightArrow, @NonNull BaseTitleBarBinding include, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View line6, @NonNull LinearLayout llAccountType, @NonNull LinearLayout llCountry,
      @NonNull LinearLayout llInputCode, @NonNull LinearLayout llInputEmail,
      @NonNull LinearLayout llInputNickname, @NonNull LinearLayout llInputPhone,
      @NonNull LinearLayout llInputPsw, @NonNull LinearLayout llInputPswRepeat,
      @NonNull TextView tvAccountType, @NonNull TextView txtCountryNum,
      @NonNull TextView txtUserPolicy) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnRegister = btnRegister;
    this.cbUserPolicy = cbUserPolicy;
    this.editCode = editCode;
    this.editEmail = editEmail;
    this.editNickname = editNickname;
    this.editPwd = editPwd;
    this.editRepeatPwd = editRepeatPwd;
    this.editUserPhone = editUserPhone;
    this.imgRightArrow = imgRightArrow;
    this.include = include;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.llAccountType = llAccountType;
    this.llCountry = llCountry;
    this.llInputCode = llInputCode;
    this.llInputEmail = llInputEmail;
    this.llInputNickname = llInputNickname;
    this.llInputPhone = llInputPhone;
    this.llInputPsw = llInputPsw;
    this.llInputPswRepeat = llInputPswRepeat;
    this.tvAccountType = tvAccountType;
    this.txtCountryNum = txtCountryNum;
    this.txtUserPolicy = txtUserPolicy;
  }

  /**
   * Returns the root passed to bind, narrowed from the View return type of ViewBinding.getRoot to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must place it, for example with setContentView.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false while still passing parent, so the inflater can
    // build the root's layout params from it. Attaching is a separate step below, so the call
    // returns the layout's own root, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failing lookup throws with the view already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup; when a lookup returns null, the break leaves it set
    // to that ID for the error message after the block.
    int id;
    // Labeled block used as one exit for failures: each null check breaks out, skipping the
    // constructor call, and control falls to the throw below. A full success returns from inside
    // the block, so the code after it runs only when a view is missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first missing view, so only one ID is
      // reported. Example: if btn_get_code exists but btn_register does not, id equals
      // R.id.btn_register when the break fires.
      id = R.id.btn_get_code;
      // findViewById searches rootView and its descendants. If the match is of another type, the
      // cast throws ClassCastException instead of the method returning null.
      TextView btnGetCode = (TextView) rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = (Button) rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_user_policy;
      CheckBox cbUserPolicy = (CheckBox) rootView.findViewById(id);
      if (cbUserPolicy == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = (EditText) rootView.findViewById(id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_email;
      XEditText editEmail = (XEditText) rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_nickname;
      EditText editNickname = (EditText) rootView.findViewById(id);
      if (editNickname == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = (EditText) rootView.findViewById(id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.edit_repeat_pwd;
      EditText editRepeatPwd = (EditText) rootView.findViewById(id);
      if (editRepeatPwd == null) {
        break missingId;
      }

      id = R.id.edit_user_phone;
      EditText editUserPhone = (EditText) rootView.findViewById(id);
      if (editUserPhone == null) {
        break missingId;
      }

      id = R.id.img_right_arrow;
      ImageView imgRightArrow = (ImageView) rootView.findViewById(id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View and then passed to BaseTitleBarBinding.bind.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // An exception thrown inside this nested bind is not caught here and leaves this method
      // unchanged.
      BaseTitleBarBinding binding_include = BaseTitleBarBinding.bind(include);

      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line_4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line_5;
      View line5 = rootView.findViewById(id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line_6;
      View line6 = rootView.findViewById(id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.ll_account_type;
      LinearLayout llAccountType = (LinearLayout) rootView.findViewById(id);
      if (llAccountType == null) {
        break missingId;
      }

      id = R.id.ll_country;
      LinearLayout llCountry = (LinearLayout) rootView.findViewById(id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.ll_input_code;
      LinearLayout llInputCode = (LinearLayout) rootView.findViewById(id);
      if (llInputCode == null) {
        break missingId;
      }

      id = R.id.ll_input_email;
      LinearLayout llInputEmail = (LinearLayout) rootView.findViewById(id);
      if (llInputEmail == null) {
        break missingId;
      }

      id = R.id.ll_input_nickname;
      LinearLayout llInputNickname = (LinearLayout) rootView.findViewById(id);
      if (llInputNickname == null) {
        break missingId;
      }

      id = R.id.ll_input_phone;
      LinearLayout llInputPhone = (LinearLayout) rootView.findViewById(id);
      if (llInputPhone == null) {
        break missingId;
      }

      id = R.id.ll_input_psw;
      LinearLayout llInputPsw = (LinearLayout) rootView.findViewById(id);
      if (llInputPsw == null) {
        break missingId;
      }

      id = R.id.ll_input_psw_repeat;
      LinearLayout llInputPswRepeat = (LinearLayout) rootView.findViewById(id);
      if (llInputPswRepeat == null) {
        break missingId;
      }

      id = R.id.tv_account_type;
      TextView tvAccountType = (TextView) rootView.findViewById(id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.txt_country_num;
      TextView txtCountryNum = (TextView) rootView.findViewById(id);
      if (txtCountryNum == null) {
        break missingId;
      }

      id = R.id.txt_user_policy;
      TextView txtUserPolicy = (TextView) rootView.findViewById(id);
      if (txtUserPolicy == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast here, so a root that is not a
      // ConstraintLayout fails at this point even though every child was found.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, btnGetCode, btnRegister,
          cbUserPolicy, editCode, editEmail, editNickname, editPwd, editRepeatPwd, editUserPhone,
          imgRightArrow, binding_include, line1, line2, line3, line4, line5, line6, llAccountType,
          llCountry, llInputCode, llInputEmail, llInputNickname, llInputPhone, llInputPsw,
          llInputPswRepeat, tvAccountType, txtCountryNum, txtUserPolicy);
    }
    // Turns the numeric ID left in id into its full resource name for the message. The local
    // reuses the label's name, which Java allows because labels and variables live in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first required view not found, e.g. the text followed by the
    // resource name of btn_register when that is the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
