/*
 * Gives typed access to the views of the xpopup_contact_detail layout: an image, two dividers,
 * four LinearLayout rows, and cancel, confirm, name and phone text views. inflate creates the tree
 * and hands it to bind. bind resolves each ID within that tree and builds the instance only when
 * all eleven are present. Callers reach the children through the public final fields and reach the
 * top view through getRoot. No further state is kept.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class XpopupContactDetailBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgContact;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * The four rows are typed as LinearLayout, so the views with these IDs in the layout must be
   * LinearLayouts or one of their subclasses.
   */
  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private XpopupContactDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgContact, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout llCall, @NonNull LinearLayout llCopy, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llEdit, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.imgContact = imgContact;
    this.line1 = line1;
    this.line2 = line2;
    this.llCall = llCall;
    this.llCopy = llCopy;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at inflate time. When asked, the root is added afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.xpopup_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupContactDetailBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.img_contact;
      // findViewById searches the root and all its descendants, so nested rows are found too. If a
      // view exists under the ID but is not an ImageView, the assignment throws ClassCastException
      // instead of reaching the missing-view path.
      ImageView imgContact = rootView.findViewById(id);
      if (imgContact == null) {
        break missingId;
      }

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

      id = R.id.ll_call;
      LinearLayout llCall = rootView.findViewById(id);
      if (llCall == null) {
        break missingId;
      }

      // Checks run in the order written. If both ll_copy and tv_name are missing, only ll_copy is
      // reported, because the block exits at the first failure.
      id = R.id.ll_copy;
      LinearLayout llCopy = rootView.findViewById(id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = rootView.findViewById(id);
      if (llEdit == null) {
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

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      return new XpopupContactDetailBinding((ConstraintLayout) rootView, imgContact, line1, line2,
          llCall, llCopy, llDelete, llEdit, tvCancel, tvConfirm, tvName, tvPhone);
    }
    // Only reached by a break, so id is the one ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
