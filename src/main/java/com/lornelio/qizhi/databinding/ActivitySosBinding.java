/*
 * Holds typed references to the views of the activity_sos layout. The layout has three contact
 * slots (First, Second, Three), each with an add button, a container, a contact image, edit and
 * delete images, and name and phone texts, plus an illustration section, four divider views and an
 * included title bar. A binding is created either by inflate, which inflates the layout and then
 * delegates to bind, or by calling bind on a view that is already inflated. bind resolves every id
 * before it calls the private constructor, so no field of a returned binding is ever null. All
 * fields are final and set once.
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

/**
 * Instances come only from bind, directly or through inflate, and the root of the view tree is the
 * one passed to bind.
 */
public final class ActivitySosBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout. It is private and reachable only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three add buttons, one per contact slot; each suffix (First, Second, Three) pairs with the
   * same-suffixed container, images and texts below.
   */
  @NonNull
  public final Button btnAddFirst;

  @NonNull
  public final Button btnAddSecond;

  @NonNull
  public final Button btnAddThree;

  /**
   * Containers for the three slots, plus clSosIllustrate for the illustration section that also
   * holds imgIllustrate, imgWatchIllustrate and tvSosIllustrate.
   */
  @NonNull
  public final ConstraintLayout clFirst;

  @NonNull
  public final ConstraintLayout clSecond;

  @NonNull
  public final ConstraintLayout clSosIllustrate;

  @NonNull
  public final ConstraintLayout clThree;

  @NonNull
  public final ImageView imgContactFirst;

  @NonNull
  public final ImageView imgContactSecond;

  @NonNull
  public final ImageView imgContactThree;

  @NonNull
  public final ImageView imgFirstDelete;

  @NonNull
  public final ImageView imgFirstEdit;

  @NonNull
  public final ImageView imgIllustrate;

  @NonNull
  public final ImageView imgSecondDelete;

  @NonNull
  public final ImageView imgSecondEdit;

  @NonNull
  public final ImageView imgThreeDelete;

  @NonNull
  public final ImageView imgThreeEdit;

  @NonNull
  public final ImageView imgWatchIllustrate;

  /**
   * These four are typed as plain View, so a view of any class with these ids in the layout
   * satisfies bind.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final LinearLayout llContactFirst;

  @NonNull
  public final LinearLayout llContactSecond;

  @NonNull
  public final LinearLayout llContactThree;

  /**
   * This is a nested binding object rather than a View: bind finds the view with id top_title and
   * wraps it with BaseTitleBarBinding.bind.
   */
  @NonNull
  public final BaseTitleBarBinding topTitle;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvFirstPhone;

  @NonNull
  public final TextView tvSecondName;

  @NonNull
  public final TextView tvSecondPhone;

  @NonNull
  public final TextView tvSosFirst;

  @NonNull
  public final TextView tvSosIllustrate;

  @NonNull
  public final TextView tvSosSecond;

  @NonNull
  public final TextView tvSosThree;

  @NonNull
  public final TextView tvThreeName;

  @NonNull
  public final TextView tvThreePhone;

  private ActivitySosBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddFirst,
      @NonNull Button btnAddSecond, @NonNull Button btnAddThree,
      @NonNull ConstraintLayout clFirst, @NonNull ConstraintLayout clSecond,
      @NonNull ConstraintLayout clSosIllustrate, @NonNull ConstraintLayout clThree,
      @NonNull ImageView imgContactFirst, @NonNull ImageView imgContactSecond,
      @NonNull ImageView imgContactThree, @NonNull ImageView imgFirstDelete,
      @NonNull ImageView imgFirstEdit, @NonNull ImageView imgIllustrate,
      @NonNull ImageView imgSecondDelete, @NonNull ImageView imgSecondEdit,
      @NonNull ImageView imgThreeDelete, @NonNull ImageView imgThreeEdit,
      @NonNull ImageView imgWatchIllustrate, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull LinearLayout llContactFirst,
      @NonNull LinearLayout llContactSecond, @NonNull LinearLayout llContactThree,
      @NonNull BaseTitleBarBinding topTitle, @NonNull TextView tvFirstName,
      @NonNull TextView tvFirstPhone, @NonNull TextView tvSecondName,
      @NonNull TextView tvSecondPhone, @NonNull TextView tvSosFirst,
      @NonNull TextView tvSosIllustrate, @NonNull TextView tvSosSecond,
      @NonNull TextView tvSosThree, @NonNull TextView tvThreeName,
      @NonNull TextView tvThreePhone) {
    this.rootView = rootView;
    this.btnAddFirst = btnAddFirst;
    this.btnAddSecond = btnAddSecond;
    this.btnAddThree = btnAddThree;
    this.clFirst = clFirst;
    this.clSecond = clSecond;
    this.clSosIllustrate = clSosIllustrate;
    this.clThree = clThree;
    this.imgContactFirst = imgContactFirst;
    this.imgContactSecond = imgContactSecond;
    this.imgContactThree = imgContactThree;
    this.imgFirstDelete = imgFirstDelete;
    this.imgFirstEdit = imgFirstEdit;
    this.imgIllustrate = imgIllustrate;
    this.imgSecondDelete = imgSecondDelete;
    this.imgSecondEdit = imgSecondEdit;
    this.imgThreeDelete = imgThreeDelete;
    this.imgThreeEdit = imgThreeEdit;
    this.imgWatchIllustrate = imgWatchIllustrate;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.llContactFirst = llContactFirst;
    this.llContactSecond = llContactSecond;
    this.llContactThree = llContactThree;
    this.topTitle = topTitle;
    this.tvFirstName = tvFirstName;
    this.tvFirstPhone = tvFirstPhone;
    this.tvSecondName = tvSecondName;
    this.tvSecondPhone = tvSecondPhone;
    this.tvSosFirst = tvSosFirst;
    this.tvSosIllustrate = tvSosIllustrate;
    this.tvSosSecond = tvSosSecond;
    this.tvSosThree = tvSosThree;
    this.tvThreeName = tvThreeName;
    this.tvThreePhone = tvThreePhone;
  }

  /**
   * Returns the same object that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the inflated root gets no
   * layout params from a parent.
   */
  @NonNull
  public static ActivitySosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds a new view tree from R.layout.activity_sos on every call, then binds it. When
   * attachToParent is true, parent must be non-null, because the method calls parent.addView on
   * it.
   */
  @NonNull
  public static ActivitySosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting a non-null
    // parent supply layout params. Attachment is then done explicitly below, so root is always the
    // inflated layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view missing from the inflated layout makes bind throw here, before the caller receives
    // anything.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in a fixed order and stops at the first one that is
   * absent. findViewById searches rootView itself and all of its descendants.
   */
  @NonNull
  public static ActivitySosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before it searches, so when a break leaves this block, id still holds
    // the id of the view that was not found. The code after the block relies on that value.
    missingId: {
      id = R.id.btn_add_first;
      Button btnAddFirst = rootView.findViewById(id);
      if (btnAddFirst == null) {
        break missingId;
      }

      id = R.id.btn_add_second;
      Button btnAddSecond = rootView.findViewById(id);
      if (btnAddSecond == null) {
        break missingId;
      }

      id = R.id.btn_add_three;
      Button btnAddThree = rootView.findViewById(id);
      if (btnAddThree == null) {
        break missingId;
      }

      id = R.id.cl_first;
      ConstraintLayout clFirst = rootView.findViewById(id);
      if (clFirst == null) {
        break missingId;
      }

      id = R.id.cl_second;
      ConstraintLayout clSecond = rootView.findViewById(id);
      if (clSecond == null) {
        break missingId;
      }

      id = R.id.cl_sos_illustrate;
      ConstraintLayout clSosIllustrate = rootView.findViewById(id);
      if (clSosIllustrate == null) {
        break missingId;
      }

      id = R.id.cl_three;
      ConstraintLayout clThree = rootView.findViewById(id);
      if (clThree == null) {
        break missingId;
      }

      id = R.id.img_contact_first;
      ImageView imgContactFirst = rootView.findViewById(id);
      if (imgContactFirst == null) {
        break missingId;
      }

      id = R.id.img_contact_second;
      ImageView imgContactSecond = rootView.findViewById(id);
      if (imgContactSecond == null) {
        break missingId;
      }

      id = R.id.img_contact_three;
      ImageView imgContactThree = rootView.findViewById(id);
      if (imgContactThree == null) {
        break missingId;
      }

      id = R.id.img_first_delete;
      ImageView imgFirstDelete = rootView.findViewById(id);
      if (imgFirstDelete == null) {
        break missingId;
      }

      id = R.id.img_first_edit;
      ImageView imgFirstEdit = rootView.findViewById(id);
      if (imgFirstEdit == null) {
        break missingId;
      }

      id = R.id.img_illustrate;
      ImageView imgIllustrate = rootView.findViewById(id);
      if (imgIllustrate == null) {
        break missingId;
      }

      id = R.id.img_second_delete;
      ImageView imgSecondDelete = rootView.findViewById(id);
      if (imgSecondDelete == null) {
        break missingId;
      }

      id = R.id.img_second_edit;
      ImageView imgSecondEdit = rootView.findViewById(id);
      if (imgSecondEdit == null) {
        break missingId;
      }

      id = R.id.img_three_delete;
      ImageView imgThreeDelete = rootView.findViewById(id);
      if (imgThreeDelete == null) {
        break missingId;
      }

      id = R.id.img_three_edit;
      ImageView imgThreeEdit = rootView.findViewById(id);
      if (imgThreeEdit == null) {
        break missingId;
      }

      id = R.id.img_watch_illustrate;
      ImageView imgWatchIllustrate = rootView.findViewById(id);
      if (imgWatchIllustrate == null) {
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

      id = R.id.line_3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line_4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.ll_contact_first;
      LinearLayout llContactFirst = rootView.findViewById(id);
      if (llContactFirst == null) {
        break missingId;
      }

      id = R.id.ll_contact_second;
      LinearLayout llContactSecond = rootView.findViewById(id);
      if (llContactSecond == null) {
        break missingId;
      }

      id = R.id.ll_contact_three;
      LinearLayout llContactThree = rootView.findViewById(id);
      if (llContactThree == null) {
        break missingId;
      }

      // The included title bar is fetched as a plain View, because its own binding, not this
      // class, decides which views it needs.
      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // Any exception thrown while binding the included layout propagates out of this method
      // unchanged.
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      id = R.id.tv_first_name;
      TextView tvFirstName = rootView.findViewById(id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tv_first_phone;
      TextView tvFirstPhone = rootView.findViewById(id);
      if (tvFirstPhone == null) {
        break missingId;
      }

      id = R.id.tv_second_name;
      TextView tvSecondName = rootView.findViewById(id);
      if (tvSecondName == null) {
        break missingId;
      }

      id = R.id.tv_second_phone;
      TextView tvSecondPhone = rootView.findViewById(id);
      if (tvSecondPhone == null) {
        break missingId;
      }

      id = R.id.tv_sos_first;
      TextView tvSosFirst = rootView.findViewById(id);
      if (tvSosFirst == null) {
        break missingId;
      }

      id = R.id.tv_sos_illustrate;
      TextView tvSosIllustrate = rootView.findViewById(id);
      if (tvSosIllustrate == null) {
        break missingId;
      }

      id = R.id.tv_sos_second;
      TextView tvSosSecond = rootView.findViewById(id);
      if (tvSosSecond == null) {
        break missingId;
      }

      id = R.id.tv_sos_three;
      TextView tvSosThree = rootView.findViewById(id);
      if (tvSosThree == null) {
        break missingId;
      }

      id = R.id.tv_three_name;
      TextView tvThreeName = rootView.findViewById(id);
      if (tvThreeName == null) {
        break missingId;
      }

      id = R.id.tv_three_phone;
      TextView tvThreePhone = rootView.findViewById(id);
      if (tvThreePhone == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if the root of
      // the bound tree is not a ConstraintLayout.
      return new ActivitySosBinding((ConstraintLayout) rootView, btnAddFirst, btnAddSecond,
          btnAddThree, clFirst, clSecond, clSosIllustrate, clThree, imgContactFirst,
          imgContactSecond, imgContactThree, imgFirstDelete, imgFirstEdit, imgIllustrate,
          imgSecondDelete, imgSecondEdit, imgThreeDelete, imgThreeEdit, imgWatchIllustrate, line1,
          line2, line3, line4, llContactFirst, llContactSecond, llContactThree,
          binding_topTitle, tvFirstName, tvFirstPhone, tvSecondName, tvSecondPhone,
          tvSosFirst, tvSosIllustrate, tvSosSecond, tvSosThree, tvThreeName, tvThreePhone);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in the
    // form package:id/entry. For example, if every view up to cl_first is found but cl_second is
    // absent, id still equals R.id.cl_second and the message ends in id/cl_second.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so a caller never receives a partly filled
    // binding; only the first missing view is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
