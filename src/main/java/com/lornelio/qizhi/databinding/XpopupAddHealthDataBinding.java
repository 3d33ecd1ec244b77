/*
 * Binds the xpopup_add_health_data layout to six views: a Button, an EditText, a
 * TagContainerLayout from the androidtagview library and three TextViews. inflate builds the tree
 * detached, attaches it to parent if asked, then calls bind. bind looks the views up by id in the
 * fixed order btn_add, et_input, symptoms_tag, tv_cancel, tv_confirm, tv_title. Any absent id
 * stops the lookup and throws a NullPointerException carrying that id's resource name.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import co.lujun.androidtagview.TagContainerLayout;

public final class XpopupAddHealthDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final EditText etInput;

  /**
   * Typed as TagContainerLayout, so the element with id symptoms_tag must be that class or a
   * subclass, or the assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final TagContainerLayout symptomsTag;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private XpopupAddHealthDataBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull EditText etInput, @NonNull TagContainerLayout symptomsTag,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etInput = etInput;
    this.symptomsTag = symptomsTag;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupAddHealthDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from the inflater, so its size attributes
    // take effect only through whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupAddHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xpopup_add_health_data, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, where a null parent fails with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupAddHealthDataBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one shared throw handle every lookup, and the last value written to
    // id is the one reported.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.symptoms_tag;
      TagContainerLayout symptomsTag = rootView.findViewById(id);
      if (symptomsTag == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, matching the return type of getRoot.
      return new XpopupAddHealthDataBinding((ConstraintLayout) rootView, btnAdd, etInput,
          symptomsTag, tvCancel, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
