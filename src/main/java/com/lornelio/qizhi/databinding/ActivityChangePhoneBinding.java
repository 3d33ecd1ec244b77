/*
 * Binds the activity_change_phone layout into final fields. It has matching old and new sets, each
 * with a phone field, a code field, a get-code text view, a country LinearLayout, a country-number
 * text and an info LinearLayout, plus confirm and next buttons and an included title bar. inflate
 * builds the tree and hands its root to bind, which looks up all fifteen ids in alphabetical order
 * of name and returns a binding only when each is found. The first absent id ends the lookups with
 * a NullPointerException naming it, so callers never receive a binding with a null field.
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

/**
 * Fields are public final and set only by the private constructor, which bind calls; there is no
 * other way to build an instance.
 */
public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView btnNewGetCode;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView btnOldGetCode;

  @NonNull
  public final EditText editNewCode;

  @NonNull
  public final XEditText editNewPhone;

  @NonNull
  public final EditText editOldCode;

  @NonNull
  public final XEditText editOldPhone;

  @NonNull
  public final LinearLayout llNewCountry;

  @NonNull
  public final LinearLayout llNewInfo;

  @NonNull
  public final LinearLayout llOldCountry;

  @NonNull
  public final LinearLayout llOldInfo;

  @NonNull
  public final BaseTitleBarBinding topTitle;

  /**
   * Typed as TextView: any TextView subclass under txt_new_country_num binds, while a view of
   * another kind there throws ClassCastException during bind.
   */
  @NonNull
  public final TextView txtNewCountryNum;

  @NonNull
  public final TextView txtOldCountryNum;

  private ActivityChangePhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull TextView btnNewGetCode, @NonNull Button btnNext, @NonNull TextView btnOldGetCode,
      @NonNull EditText editNewCode, @NonNull XEditText editNewPhone, @NonNull EditText editOldCode,
      @NonNull XEditText editOldPhone, @NonNull LinearLayout llNewCountry,
      @NonNull LinearLayout llNewInfo, @NonNull LinearLayout llOldCountry,
      @NonNull LinearLayout llOldInfo, @NonNull BaseTitleBarBinding topTitle,
      @NonNull TextView txtNewCountryNum, @NonNull TextView txtOldCountryNum) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnNewGetCode = btnNewGetCode;
    this.btnNext = btnNext;
    this.btnOldGetCode = btnOldGetCode;
    this.editNewCode = editNewCode;
    this.editNewPhone = editNewPhone;
    this.editOldCode = editOldCode;
    this.editOldPhone = editOldPhone;
    this.llNewCountry = llNewCountry;
    this.llNewInfo = llNewInfo;
    this.llOldCountry = llOldCountry;
    this.llOldInfo = llOldInfo;
    this.topTitle = topTitle;
    this.txtNewCountryNum = txtNewCountryNum;
    this.txtOldCountryNum = txtOldCountryNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for LayoutParams and always with attach false; addView then
    // attaches when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws while the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_new_get_code;
      TextView btnNewGetCode = rootView.findViewById(id);
      if (btnNewGetCode == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_old_get_code;
      TextView btnOldGetCode = rootView.findViewById(id);
      if (btnOldGetCode == null) {
        break missingId;
      }

      id = R.id.edit_new_code;
      EditText editNewCode = rootView.findViewById(id);
      if (editNewCode == null) {
        break missingId;
      }

      id = R.id.edit_new_phone;
      // Cast to XEditText at the assignment, so the layout must declare that class or a subclass
      // under edit_new_phone.
      XEditText editNewPhone = rootView.findViewById(id);
      if (editNewPhone == null) {
        break missingId;
      }

      id = R.id.edit_old_code;
      EditText editOldCode = rootView.findViewById(id);
      if (editOldCode == null) {
        break missingId;
      }

      id = R.id.edit_old_phone;
      XEditText editOldPhone = rootView.findViewById(id);
      if (editOldPhone == null) {
        break missingId;
      }

      id = R.id.ll_new_country;
      LinearLayout llNewCountry = rootView.findViewById(id);
      if (llNewCountry == null) {
        break missingId;
      }

      id = R.id.ll_new_info;
      LinearLayout llNewInfo = rootView.findViewById(id);
      if (llNewInfo == null) {
        break missingId;
      }

      id = R.id.ll_old_country;
      LinearLayout llOldCountry = rootView.findViewById(id);
      if (llOldCountry == null) {
        break missingId;
      }

      id = R.id.ll_old_info;
      LinearLayout llOldInfo = rootView.findViewById(id);
      if (llOldInfo == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // The nested bind may throw for a view missing inside the title bar; that happens before the
      // two country-number ids are checked.
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      id = R.id.txt_new_country_num;
      TextView txtNewCountryNum = rootView.findViewById(id);
      if (txtNewCountryNum == null) {
        break missingId;
      }

      id = R.id.txt_old_country_num;
      TextView txtOldCountryNum = rootView.findViewById(id);
      if (txtOldCountryNum == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a root that is not a
      // LinearLayout gives ClassCastException instead of a missing-view message.
      return new ActivityChangePhoneBinding((LinearLayout) rootView, btnConfirm, btnNewGetCode,
          btnNext, btnOldGetCode, editNewCode, editNewPhone, editOldCode, editOldPhone,
          llNewCountry, llNewInfo, llOldCountry, llOldInfo, binding_topTitle, txtNewCountryNum,
          txtOldCountryNum);
    }
    // id still holds the lookup that failed, since every break comes right after its id is set; a
    // missing txt_old_country_num gives a message ending in id/txt_old_country_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
