/*
 * Binds the item_glu_item layout's eleven children to typed fields. inflate creates the layout,
 * adds it to a parent if asked, and passes the root to bind. bind looks up each child by id and
 * builds the binding only when all are present; otherwise it throws NullPointerException carrying
 * the missing id's resource name. The root must be a ConstraintLayout because bind casts it.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ItemGluItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnImproveGlu;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imgGluCheck;

  @NonNull
  public final ImageView imgGluEdit;

  @NonNull
  public final ImageView imgGluState;

  @NonNull
  public final ImageView imgGluTime;

  @NonNull
  public final TextView tvGluState;

  @NonNull
  public final TextView tvGluTime;

  @NonNull
  public final TextView tvGluTraining;

  @NonNull
  public final TextView tvGluValue;

  @NonNull
  public final TextView tvGluValueState;

  /**
   * Private; bind is its only caller and passes views already checked as non-null.
   */
  private ItemGluItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnImproveGlu,
      @NonNull ImageView imageView8, @NonNull ImageView imgGluCheck,
      @NonNull ImageView imgGluEdit, @NonNull ImageView imgGluState, @NonNull ImageView imgGluTime,
      @NonNull TextView tvGluState, @NonNull TextView tvGluTime, @NonNull TextView tvGluTraining,
      @NonNull TextView tvGluValue, @NonNull TextView tvGluValueState) {
    this.rootView = rootView;
    this.btnImproveGlu = btnImproveGlu;
    this.imageView8 = imageView8;
    this.imgGluCheck = imgGluCheck;
    this.imgGluEdit = imgGluEdit;
    this.imgGluState = imgGluState;
    this.imgGluTime = imgGluTime;
    this.tvGluState = tvGluState;
    this.tvGluTime = tvGluTime;
    this.tvGluTraining = tvGluTraining;
    this.tvGluValue = tvGluValue;
    this.tvGluValueState = tvGluValueState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGluItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGluItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so layout params come from the parent but the
    // inflated root is what gets returned and bound; addView below handles attaching.
    View root = inflater.inflate(R.layout.item_glu_item, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGluItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Checks run from btn_improve_glu first to tv_glu_value_state last. Because id is reassigned
    // before each lookup, a break leaves it on the failing view's id.
    missingId: {
      id = R.id.btn_improve_glu;
      Button btnImproveGlu = rootView.findViewById(id);
      if (btnImproveGlu == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.img_glu_check;
      ImageView imgGluCheck = rootView.findViewById(id);
      if (imgGluCheck == null) {
        break missingId;
      }

      id = R.id.img_glu_edit;
      ImageView imgGluEdit = rootView.findViewById(id);
      if (imgGluEdit == null) {
        break missingId;
      }

      id = R.id.img_glu_state;
      ImageView imgGluState = rootView.findViewById(id);
      if (imgGluState == null) {
        break missingId;
      }

      id = R.id.img_glu_time;
      ImageView imgGluTime = rootView.findViewById(id);
      if (imgGluTime == null) {
        break missingId;
      }

      id = R.id.tv_glu_state;
      TextView tvGluState = rootView.findViewById(id);
      if (tvGluState == null) {
        break missingId;
      }

      id = R.id.tv_glu_time;
      TextView tvGluTime = rootView.findViewById(id);
      if (tvGluTime == null) {
        break missingId;
      }

      id = R.id.tv_glu_training;
      TextView tvGluTraining = rootView.findViewById(id);
      if (tvGluTraining == null) {
        break missingId;
      }

      id = R.id.tv_glu_value;
      TextView tvGluValue = rootView.findViewById(id);
      if (tvGluValue == null) {
        break missingId;
      }

      id = R.id.tv_glu_value_state;
      TextView tvGluValueState = rootView.findViewById(id);
      if (tvGluValueState == null) {
        break missingId;
      }

      // Reached only with all eleven views found; a root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new ItemGluItemBinding((ConstraintLayout) rootView, btnImproveGlu, imageView8,
          imgGluCheck, imgGluEdit, imgGluState, imgGluTime, tvGluState, tvGluTime, tvGluTraining,
          tvGluValue, tvGluValueState);
    }
    // For example, a row layout missing img_glu_edit ends here with a message ending in
    // id/img_glu_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
