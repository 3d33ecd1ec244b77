/*
 * Binds the activity_change_email layout into final fields. It has two parallel groups, old and
 * new, each with an email field, a code field, a get-code text view and a LinearLayout, plus
 * confirm and next buttons and an included title bar. inflate builds the tree and passes its root
 * to bind. bind resolves all eleven ids in order and returns a binding only when every one is
 * found; otherwise it throws a NullPointerException naming the first absent id.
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

public final class ActivityChangeEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as TextView, so the view under this id may be a TextView or any subclass of it, such as
   * Button.
   */
  @NonNull
  public final TextView btnNewGetCode;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView btnOldGetCode;

  @NonNull
  public final EditText editNewCode;

  /**
   * The lookup casts to XEditText, so the layout must use that class or a subclass under
   * edit_new_email, or bind throws ClassCastException.
   */
  @NonNull
  public final XEditText editNewEmail;

  @NonNull
  public final EditText editOldCode;

  @NonNull
  public final XEditText editOldEmail;

  @NonNull
  public final LinearLayout llNewInfo;

  @NonNull
  public final LinearLayout llOldInfo;

  @NonNull
  public final BaseTitleBarBinding topTitle;

  private ActivityChangeEmailBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull TextView btnNewGetCode, @NonNull Button btnNext, @NonNull TextView btnOldGetCode,
      @NonNull EditText editNewCode, @NonNull XEditText editNewEmail, @NonNull EditText editOldCode,
      @NonNull XEditText editOldEmail, @NonNull LinearLayout llNewInfo,
      @NonNull LinearLayout llOldInfo, @NonNull BaseTitleBarBinding topTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnNewGetCode = btnNewGetCode;
    this.btnNext = btnNext;
    this.btnOldGetCode = btnOldGetCode;
    this.editNewCode = editNewCode;
    this.editNewEmail = editNewEmail;
    this.editOldCode = editOldCode;
    this.editOldEmail = editOldEmail;
    this.llNewInfo = llNewInfo;
    this.llOldInfo = llOldInfo;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams; when attaching is asked for, addView does it, and addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in alphabetical order of id name, so when several views are absent the
    // alphabetically first is reported; with both edit_old_email and ll_new_info gone, the message
    // names edit_old_email.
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

      id = R.id.edit_new_email;
      XEditText editNewEmail = rootView.findViewById(id);
      if (editNewEmail == null) {
        break missingId;
      }

      id = R.id.edit_old_code;
      EditText editOldCode = rootView.findViewById(id);
      if (editOldCode == null) {
        break missingId;
      }

      id = R.id.edit_old_email;
      XEditText editOldEmail = rootView.findViewById(id);
      if (editOldEmail == null) {
        break missingId;
      }

      id = R.id.ll_new_info;
      LinearLayout llNewInfo = rootView.findViewById(id);
      if (llNewInfo == null) {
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
      // Bound last, so a failure inside the nested title-bar bind comes only after all the other
      // ids here have been found.
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      // The root cast runs only once all eleven lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException.
      return new ActivityChangeEmailBinding((LinearLayout) rootView, btnConfirm, btnNewGetCode,
          btnNext, btnOldGetCode, editNewCode, editNewEmail, editOldCode, editOldEmail, llNewInfo,
          llOldInfo, binding_topTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
