/*
 * Inflates and binds the change-password screen's layout so callers can reach its views as final
 * fields. The no-parent inflate overload delegates to the three-argument one, which inflates
 * R.layout.activity_change_pwd and passes the root to bind. bind looks up each required child by
 * id and passes them to the private constructor. The included title bar is exposed as a
 * BaseTitleBarBinding built from the view under R.id.top_title, not as a raw view. If any lookup
 * returns null, bind throws and no binding is returned.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.XEditText;

public final class ActivityChangePwdBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final XEditText editEmail;

  @NonNull
  public final XEditText editPhone;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etOldPwd;

  @NonNull
  public final EditText etRepeatPwd;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final LinearLayout llAccountType;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final LinearLayout llInputCode;

  @NonNull
  public final LinearLayout llInputEmail;

  @NonNull
  public final LinearLayout llInputPhone;

  @NonNull
  public final LinearLayout llOldPsw;

  /**
   * Child binding for the included title bar, built in bind from the view found under
   * R.id.top_title; reach the title bar's children through it.
   */
  @NonNull
  public final BaseTitleBarBinding topTitle;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView txtCountryNum;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityChangePwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull TextView btnGetCode, @NonNull EditText editCode, @NonNull XEditText editEmail,
      @NonNull XEditText editPhone, @NonNull EditText etNewPwd, @NonNull EditText etOldPwd,
      @NonNull EditText etRepeatPwd, @NonNull ImageView imgRightArrow,
      @NonNull LinearLayout llAccountType, @NonNull LinearLayout llCountry,
      @NonNull LinearLayout llInputCode, @NonNull LinearLayout llInputEmail,
      @NonNull LinearLayout llInputPhone, @NonNull LinearLayout llOldPsw,
      @NonNull BaseTitleBarBinding topTitle, @NonNull TextView tvAccountType,
      @NonNull TextView txtCountryNum) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnGetCode = btnGetCode;
    this.editCode = editCode;
    this.editEmail = editEmail;
    this.editPhone = editPhone;
    this.etNewPwd = etNewPwd;
    this.etOldPwd = etOldPwd;
    this.etRepeatPwd = etRepeatPwd;
    this.imgRightArrow = imgRightArrow;
    this.llAccountType = llAccountType;
    this.llCountry = llCountry;
    this.llInputCode = llInputCode;
    this.llInputEmail = llInputEmail;
    this.llInputPhone = llInputPhone;
    this.llOldPsw = llOldPsw;
    this.topTitle = topTitle;
    this.tvAccountType = tvAccountType;
    this.txtCountryNum = txtCountryNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to generate layout params for, and the root
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params suit that container, but attachment is always refused
    // here and left to the addView below. When attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so the error names the earliest absent view: if both
      // btn_confirm and edit_code are missing, btn_confirm is reported.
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

      id = R.id.edit_phone;
      XEditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.et_new_pwd;
      EditText etNewPwd = rootView.findViewById(id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.et_old_pwd;
      EditText etOldPwd = rootView.findViewById(id);
      if (etOldPwd == null) {
        break missingId;
      }

      id = R.id.et_repeat_pwd;
      EditText etRepeatPwd = rootView.findViewById(id);
      if (etRepeatPwd == null) {
        break missingId;
      }

      id = R.id.img_right_arrow;
      ImageView imgRightArrow = rootView.findViewById(id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_account_type;
      LinearLayout llAccountType = rootView.findViewById(id);
      if (llAccountType == null) {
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

      id = R.id.ll_input_email;
      LinearLayout llInputEmail = rootView.findViewById(id);
      if (llInputEmail == null) {
        break missingId;
      }

      id = R.id.ll_input_phone;
      LinearLayout llInputPhone = rootView.findViewById(id);
      if (llInputPhone == null) {
        break missingId;
      }

      id = R.id.ll_old_psw;
      LinearLayout llOldPsw = rootView.findViewById(id);
      if (llOldPsw == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // The title bar is wrapped in its own binding only after its root view is known to exist.
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      id = R.id.tv_account_type;
      TextView tvAccountType = rootView.findViewById(id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.txt_country_num;
      TextView txtCountryNum = rootView.findViewById(id);
      if (txtCountryNum == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; all nineteen values passed here are non-null.
      return new ActivityChangePwdBinding((LinearLayout) rootView, btnConfirm, btnGetCode, editCode,
          editEmail, editPhone, etNewPwd, etOldPwd, etRepeatPwd, imgRightArrow, llAccountType,
          llCountry, llInputCode, llInputEmail, llInputPhone, llOldPsw, binding_topTitle,
          tvAccountType, txtCountryNum);
    }
    // Turns the numeric id of the failed lookup into its full resource name, such as
    // package:id/btn_confirm, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
