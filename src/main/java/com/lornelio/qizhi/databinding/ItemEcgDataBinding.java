/*
 * Binds the item_ecg_data layout, rooted in a LinearLayout, to nine child views: a
 * ConstraintLayout with id cl_ecg_glu, two image views, two plain Views with ids line_1 and
 * line_2, and four text views. The inflate overloads produce the root view and delegate to bind.
 * bind finds each id and throws NullPointerException naming the first absent one. Otherwise it
 * returns a binding whose public final fields hold those views, with getRoot giving back the
 * LinearLayout.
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

public final class ItemEcgDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEcgGlu;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imgEcgGluEdit;

  /**
   * line1 and line2 are typed as View, so bind accepts any view class for line_1 and line_2 and
   * checks only that they exist.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvEcgGluUser;

  @NonNull
  public final TextView tvEcgGluValue;

  @NonNull
  public final TextView tvEcgResult;

  @NonNull
  public final TextView tvEcgResultTime;

  /**
   * Private, so instances come only from bind once all nine views are known to be non-null.
   */
  private ItemEcgDataBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clEcgGlu,
      @NonNull ImageView imageView9, @NonNull ImageView imgEcgGluEdit, @NonNull View line1,
      @NonNull View line2, @NonNull TextView tvEcgGluUser, @NonNull TextView tvEcgGluValue,
      @NonNull TextView tvEcgResult, @NonNull TextView tvEcgResultTime) {
    this.rootView = rootView;
    this.clEcgGlu = clEcgGlu;
    this.imageView9 = imageView9;
    this.imgEcgGluEdit = imgEcgGluEdit;
    this.line1 = line1;
    this.line2 = line2;
    this.tvEcgGluUser = tvEcgGluUser;
    this.tvEcgGluValue = tvEcgGluValue;
    this.tvEcgResult = tvEcgResult;
    this.tvEcgResultTime = tvEcgResultTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEcgDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and attachToParent false, so the item is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEcgDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the layout's LinearLayout rather than parent.
    // parent, if present, still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_ecg_data, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEcgDataBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each step stores the id it is about to look up first, so at any break the variable already
    // names the missing view. If img_ecg_glu_edit is absent, id equals R.id.img_ecg_glu_edit when
    // the block is left.
    missingId: {
      id = R.id.cl_ecg_glu;
      ConstraintLayout clEcgGlu = rootView.findViewById(id);
      if (clEcgGlu == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.img_ecg_glu_edit;
      ImageView imgEcgGluEdit = rootView.findViewById(id);
      if (imgEcgGluEdit == null) {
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

      id = R.id.tv_ecg_glu_user;
      TextView tvEcgGluUser = rootView.findViewById(id);
      if (tvEcgGluUser == null) {
        break missingId;
      }

      id = R.id.tv_ecg_glu_value;
      TextView tvEcgGluValue = rootView.findViewById(id);
      if (tvEcgGluValue == null) {
        break missingId;
      }

      id = R.id.tv_ecg_result;
      TextView tvEcgResult = rootView.findViewById(id);
      if (tvEcgResult == null) {
        break missingId;
      }

      id = R.id.tv_ecg_result_time;
      TextView tvEcgResultTime = rootView.findViewById(id);
      if (tvEcgResultTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a wrong root type
      // surfaces as ClassCastException only when every child id was found.
      return new ItemEcgDataBinding((LinearLayout) rootView, clEcgGlu, imageView9, imgEcgGluEdit,
          line1, line2, tvEcgGluUser, tvEcgGluValue, tvEcgResult, tvEcgResultTime);
    }
    // Reached only through a break; converts the stored id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
