/*
 * Binds the views of the activity_account_verify layout to typed, non-null fields, so callers
 * reach them without their own lookups. A caller either uses one of the inflate methods, which
 * create the layout and hand its root to bind, or passes an already inflated root straight to
 * bind. bind resolves each required id under the root in a fixed order and wraps the included
 * title bar in its own binding. Only then does it build the instance through the private
 * constructor, so no object exists with an unresolved view. A missing id ends the search and
 * surfaces as a NullPointerException naming that resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.XEditText;

/**
 * Holds view references only and keeps no other state; every field is fixed once bind returns.
 */
public final class ActivityAccountVerifyBinding implements ViewBinding {
  /**
   * The layout root; bind casts it to LinearLayout, so the layout's top element must be one or
   * that cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView checkPolicyCode;

  @NonNull
  public final ConstraintLayout clVerify;

  @NonNull
  public final EditText editCode;

  /**
   * Typed as XEditText, so the element with id edit_email must be of that class, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final XEditText editEmail;

  @NonNull
  public final XEditText editPhone;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final LinearLayout llAccount;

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

  /**
   * A nested binding for the included title bar rather than a view; the title bar's own views are
   * reached through it.
   */
  @NonNull
  public final BaseTitleBarBinding topTitle;

  @NonNull
  public final TextView tvAccountInfo;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView txtCountryNum;

  @NonNull
  public final TextView txtPolicyCode;

  /**
   * Private, so bind is the only way to get an instance; it stores the references it is given and
   * checks nothing itself.
   */
  private ActivityAccountVerifyBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull TextView btnGetCode, @NonNull Button btnNext, @NonNull ImageView checkPolicyCode,
      @NonNull ConstraintLayout clVerify, @NonNull EditText editCode, @NonNull XEditText editEmail,
      @NonNull XEditText editPhone, @NonNull ImageView imgRightArrow,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout llAccountType,
      @NonNull LinearLayout llCountry, @NonNull LinearLayout llInputCode,
      @NonNull LinearLayout llInputEmail, @NonNull LinearLayout llInputPhone,
      @NonNull BaseTitleBarBinding topTitle, @NonNull TextView tvAccountInfo,
      @NonNull TextView tvAccountType, @NonNull TextView txtCountryNum,
      @NonNull TextView txtPolicyCode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnGetCode = btnGetCode;
    this.btnNext = btnNext;
    this.checkPolicyCode = checkPolicyCode;
    this.clVerify = clVerify;
    this.editCode = editCode;
    this.editEmail = editEmail;
    this.editPhone = editPhone;
    this.imgRightArrow = imgRightArrow;
    this.llAccount = llAccount;
    this.llAccountType = llAccountType;
    this.llCountry = llCountry;
    this.llInputCode = llInputCode;
    this.llInputEmail = llInputEmail;
    this.llInputPhone = llInputPhone;
    this.topTitle = topTitle;
    this.tvAccountInfo = tvAccountInfo;
    this.tvAccountType = tvAccountType;
    this.txtCountryNum = txtCountryNum;
    this.txtPolicyCode = txtPolicyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received; on the inflate paths that is the freshly inflated
    // layout, not a parent.
    return rootView;
  }

  @NonNull
  public static ActivityAccountVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to derive layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout root itself rather than the
    // parent, while a given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_account_verify, parent, false);
    // Attaching is done here by hand, so attachToParent true needs a non-null parent, or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view is reported only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAccountVerifyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first id not found is reported below.
    int id;
    // break missingId jumps past the return to the code after this block, with id still holding
    // the id whose lookup failed.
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

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.check_policy_code;
      ImageView checkPolicyCode = rootView.findViewById(id);
      if (checkPolicyCode == null) {
        break missingId;
      }

      id = R.id.cl_verify;
      ConstraintLayout clVerify = rootView.findViewById(id);
      if (clVerify == null) {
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

      id = R.id.img_right_arrow;
      ImageView imgRightArrow = rootView.findViewById(id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = rootView.findViewById(id);
      if (llAccount == null) {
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

      id = R.id.top_title;
      // The title bar is found as a plain View and passed to BaseTitleBarBinding.bind, whose
      // result is stored in place of the view.
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      id = R.id.tv_account_info;
      TextView tvAccountInfo = rootView.findViewById(id);
      if (tvAccountInfo == null) {
        break missingId;
      }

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

      id = R.id.txt_policy_code;
      TextView txtPolicyCode = rootView.findViewById(id);
      if (txtPolicyCode == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new ActivityAccountVerifyBinding((LinearLayout) rootView, btnConfirm, btnGetCode,
          btnNext, checkPolicyCode, clVerify, editCode, editEmail, editPhone, imgRightArrow,
          llAccount, llAccountType, llCountry, llInputCode, llInputEmail, llInputPhone,
          binding_topTitle, tvAccountInfo, tvAccountType, txtCountryNum, txtPolicyCode);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry. For
    // example, if both btn_next and edit_code are absent, only btn_next is reported, because it is
    // looked up first and the message ends with id/btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
