/*
 * Binds the item_glu_view layout to typed fields, so callers reach its fifteen child views without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each child by id and returns a binding holding them all, or throws naming the first id it
 * could not find. Every field is final and set once in the private constructor, so instances come
 * only from inflate or bind.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.LineValueView;

public final class ItemGluViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, which
   * narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnImproveGlu;

  @NonNull
  public final ConstraintLayout clGluNormal;

  @NonNull
  public final ConstraintLayout clGluTraining;

  /**
   * This field uses the app's own LineValueView type. If the layout swaps this widget for another
   * class, bind fails with a ClassCastException rather than a missing-id error.
   */
  @NonNull
  public final LineValueView itemGluLine;

  @NonNull
  public final TextView itemGluState;

  @NonNull
  public final TextView itemGluTime;

  @NonNull
  public final TextView itemGluTitle;

  @NonNull
  public final ImageView itemGluTrainingImg;

  @NonNull
  public final TextView itemGluTrainingTime;

  @NonNull
  public final TextView itemGluTrainingTitle;

  @NonNull
  public final TextView itemGluUnit;

  @NonNull
  public final TextView itemGluValue;

  @NonNull
  public final LinearLayout llPhase;

  @NonNull
  public final TextView tvGluTrainingPhase;

  @NonNull
  public final TextView tvRemainTimes;

  /**
   * Private, so every instance passes through bind and its null checks; the arguments arrive
   * already non-null.
   */
  private ItemGluViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnImproveGlu,
      @NonNull ConstraintLayout clGluNormal, @NonNull ConstraintLayout clGluTraining,
      @NonNull LineValueView itemGluLine, @NonNull TextView itemGluState,
      @NonNull TextView itemGluTime, @NonNull TextView itemGluTitle,
      @NonNull ImageView itemGluTrainingImg, @NonNull TextView itemGluTrainingTime,
      @NonNull TextView itemGluTrainingTitle, @NonNull TextView itemGluUnit,
      @NonNull TextView itemGluValue, @NonNull LinearLayout llPhase,
      @NonNull TextView tvGluTrainingPhase, @NonNull TextView tvRemainTimes) {
    this.rootView = rootView;
    this.btnImproveGlu = btnImproveGlu;
    this.clGluNormal = clGluNormal;
    this.clGluTraining = clGluTraining;
    this.itemGluLine = itemGluLine;
    this.itemGluState = itemGluState;
    this.itemGluTime = itemGluTime;
    this.itemGluTitle = itemGluTitle;
    this.itemGluTrainingImg = itemGluTrainingImg;
    this.itemGluTrainingTime = itemGluTrainingTime;
    this.itemGluTrainingTitle = itemGluTrainingTitle;
    this.itemGluUnit = itemGluUnit;
    this.itemGluValue = itemGluValue;
    this.llPhase = llPhase;
    this.tvGluTrainingPhase = tvGluTrainingPhase;
    this.tvRemainTimes = tvRemainTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. With no parent, the root's layout_ attributes from the XML are not
   * turned into layout params, so the caller must supply them when adding the root later.
   */
  @NonNull
  public static ItemGluViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout params for the root.
   * Attaching happens here through addView when attachToParent is true, which then needs a
   * non-null parent.
   */
  @NonNull
  public static ItemGluViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_glu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and reports the first absent one. If several ids
   * are missing, only the earliest in this order appears in the message.
   */
  @NonNull
  public static ItemGluViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_improve_glu;
      // findViewById is generic, so the assignment inserts a cast. A view found under this id but
      // of another type fails with ClassCastException, not with the missing-view error.
      Button btnImproveGlu = rootView.findViewById(id);
      if (btnImproveGlu == null) {
        break missingId;
      }

      id = R.id.cl_glu_normal;
      ConstraintLayout clGluNormal = rootView.findViewById(id);
      if (clGluNormal == null) {
        break missingId;
      }

      id = R.id.cl_glu_training;
      ConstraintLayout clGluTraining = rootView.findViewById(id);
      if (clGluTraining == null) {
        break missingId;
      }

      id = R.id.item_glu_line;
      LineValueView itemGluLine = rootView.findViewById(id);
      if (itemGluLine == null) {
        break missingId;
      }

      id = R.id.item_glu_state;
      TextView itemGluState = rootView.findViewById(id);
      if (itemGluState == null) {
        break missingId;
      }

      id = R.id.item_glu_time;
      TextView itemGluTime = rootView.findViewById(id);
      if (itemGluTime == null) {
        break missingId;
      }

      id = R.id.item_glu_title;
      TextView itemGluTitle = rootView.findViewById(id);
      if (itemGluTitle == null) {
        break missingId;
      }

      id = R.id.item_glu_training_img;
      ImageView itemGluTrainingImg = rootView.findViewById(id);
      if (itemGluTrainingImg == null) {
        break missingId;
      }

      id = R.id.item_glu_training_time;
      TextView itemGluTrainingTime = rootView.findViewById(id);
      if (itemGluTrainingTime == null) {
        break missingId;
      }

      id = R.id.item_glu_training_title;
      TextView itemGluTrainingTitle = rootView.findViewById(id);
      if (itemGluTrainingTitle == null) {
        break missingId;
      }

      id = R.id.item_glu_unit;
      TextView itemGluUnit = rootView.findViewById(id);
      if (itemGluUnit == null) {
        break missingId;
      }

      id = R.id.item_glu_value;
      TextView itemGluValue = rootView.findViewById(id);
      if (itemGluValue == null) {
        break missingId;
      }

      id = R.id.ll_phase;
      LinearLayout llPhase = rootView.findViewById(id);
      if (llPhase == null) {
        break missingId;
      }

      id = R.id.tv_glu_training_phase;
      TextView tvGluTrainingPhase = rootView.findViewById(id);
      if (tvGluTrainingPhase == null) {
        break missingId;
      }

      id = R.id.tv_remain_times;
      TextView tvRemainTimes = rootView.findViewById(id);
      if (tvRemainTimes == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; calling bind on any
      // other root type throws ClassCastException here.
      return new ItemGluViewBinding((ConstraintLayout) rootView, btnImproveGlu, clGluNormal,
          clGluTraining, itemGluLine, itemGluState, itemGluTime, itemGluTitle, itemGluTrainingImg,
          itemGluTrainingTime, itemGluTrainingTitle, itemGluUnit, itemGluValue, llPhase,
          tvGluTrainingPhase, tvRemainTimes);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // that id into its full package:type/entry name, for example ending in id/tv_remain_times when
    // only that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
