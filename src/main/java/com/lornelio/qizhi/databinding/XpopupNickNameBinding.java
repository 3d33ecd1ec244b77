/*
 * Binds the xpopup_nick_name layout: a ConstraintLayout root with cancel and confirm buttons and
 * one EditText held as etGluInput. inflate builds the tree and forwards it to bind. bind requires
 * all three views and throws naming the first absent id, so code using the fields can read them
 * without null checks.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class XpopupNickNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etGluInput;

  private XpopupNickNameBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull EditText etGluInput) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etGluInput = etGluInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add getRoot() to a container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xpopup_nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupNickNameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, then confirm, then the text field. If, say, btn_confirm is absent, id
    // stays R.id.btn_confirm and the EditText is never searched.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_glu_input;
      EditText etGluInput = rootView.findViewById(id);
      if (etGluInput == null) {
        break missingId;
      }

      return new XpopupNickNameBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          etGluInput);
    }
    // The int id is turned into its resource name so the exception text is readable. This call
    // itself throws if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
