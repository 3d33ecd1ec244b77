/*
 * Binds the views of the activity_device_wearer_info layout to typed, final fields, giving callers
 * direct handles to a scroll container, an included title bar, and many LinearLayout rows with
 * their images and text views. Either inflate overload inflates the layout and then passes the
 * root to bind, which can also be called on a root that is already inflated. bind looks up each
 * required id one at a time in a fixed order. It stops at the first id that is absent and throws
 * with that id's resource name, and it calls the private constructor only when all ids are found.
 * The instance keeps no other state beyond these view references.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

/**
 * Every public field is final and non-null because the private constructor is reached only from
 * bind after each lookup has succeeded, so callers need no null checks on these views.
 */
public final class ActivityDeviceWearerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cl fields are LinearLayout rows, each found by its snake-case id. Most pair by stem with a
   * tv TextView further down, such as clBirthday with tvBirthday.
   */
  @NonNull
  public final LinearLayout clBirthday;

  @NonNull
  public final LinearLayout clBodyChest;

  @NonNull
  public final LinearLayout clBodyHeight;

  @NonNull
  public final LinearLayout clBodyWeight;

  @NonNull
  public final LinearLayout clBpHigh;

  @NonNull
  public final LinearLayout clBpLow;

  @NonNull
  public final LinearLayout clGluAfter;

  @NonNull
  public final LinearLayout clGluBefore;

  @NonNull
  public final LinearLayout clHasBpDrug;

  @NonNull
  public final LinearLayout clHasDiabetes;

  @NonNull
  public final LinearLayout clHasHeartDis;

  @NonNull
  public final LinearLayout clHasSmoke;

  @NonNull
  public final LinearLayout clHomedown;

  @NonNull
  public final LinearLayout clNickName;

  @NonNull
  public final LinearLayout clSex;

  @NonNull
  public final LinearLayout clWaist;

  /**
   * The img fields run img1, img10 to img16, then img2 to img9, following the string order of
   * their ids. The constructor's parameter list and the call at the end of bind must list them in
   * the same order, because all are ImageView and a mismatch would compile yet swap views.
   */
  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img10;

  @NonNull
  public final ImageView img11;

  @NonNull
  public final ImageView img12;

  @NonNull
  public final ImageView img13;

  @NonNull
  public final ImageView img14;

  @NonNull
  public final ImageView img15;

  @NonNull
  public final ImageView img16;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView img6;

  @NonNull
  public final ImageView img7;

  @NonNull
  public final ImageView img8;

  @NonNull
  public final ImageView img9;

  /**
   * Holds a BaseTitleBarBinding built from the included layout's root rather than the raw view, so
   * the title bar's own children are reached through this object.
   */
  @NonNull
  public final BaseTitleBarBinding includeTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView textView3;

  /**
   * Each tv field is a TextView found by the id with the same stem in snake case, for example
   * tvBodyHeight from tv_body_height.
   */
  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBodyChest;

  @NonNull
  public final TextView tvBodyHeight;

  @NonNull
  public final TextView tvBodyWeight;

  @NonNull
  public final TextView tvBpHigh;

  @NonNull
  public final TextView tvBpLow;

  @NonNull
  public final TextView tvGluAfter;

  /**
   * tvGluAfterUnit and tvGluBeforeUnit are looked up right after their value text views and,
   * unlike the other tv fields, have no matching cl row.
   */
  @NonNull
  public final TextView tvGluAfterUnit;

  @NonNull
  public final TextView tvGluBefore;

  @NonNull
  public final TextView tvGluBeforeUnit;

  @NonNull
  public final TextView tvHasBpDrug;

  @NonNull
  public final TextView tvHasDiabetes;

  @NonNull
  public final TextView tvHasHeartDis;

  @NonNull
  public final TextView tvHasSmoke;

  @NonNull
  public final TextView tvHomeDown;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvWaist;

  /**
   * Each view arrives as a separate positional parameter, and many share a type. This order must
   * match the call at the end of bind exactly, because a swapped pair of same-typed arguments
   * compiles but binds the wrong views.
   */
  private ActivityDeviceWearerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clBirthday, @NonNull LinearLayout clBodyChest,
      @NonNull LinearLayout clBodyHeight, @NonNull LinearLayout clBodyWeight,
      @NonNull LinearLayout clBpHigh, @NonNull LinearLayout clBpLow,
      @NonNull LinearLayout clGluAfter, @NonNull LinearLayout clGluBefore,
      @NonNull LinearLayout clHasBpDrug, @NonNull LinearLayout clHasDiabetes,
      @NonNull LinearLayout clHasHeartDis, @NonNull LinearLayout clHasSmoke,
      @NonNull LinearLayout clHomedown, @NonNull LinearLayout clNickName,
      @NonNull LinearLayout clSex, @NonNull LinearLayout clWaist, @NonNull ImageView img1,
      @NonNull ImageView img10, @NonNull ImageView img11, @NonNull ImageView img12,
      @NonNull ImageView img13, @NonNull ImageView img14, @NonNull ImageView img15,
      @NonNull ImageView img16, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView img4, @NonNull ImageView img5, @NonNull ImageView img6,
      @NonNull ImageView img7, @NonNull ImageView img8, @NonNull ImageView img9,
      @NonNull BaseTitleBarBinding includeTitle, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView textView3, @NonNull TextView tvBirthday, @NonNull TextView tvBodyChest,
      @NonNull TextView tvBodyHeight, @NonNull TextView tvBodyWeight, @NonNull TextView tvBpHigh,
      @NonNull TextView tvBpLow, @NonNull TextView tvGluAfter, @NonNull TextView tvGluAfterUnit,
      @NonNull TextView tvGluBefore, @NonNull TextView tvGluBeforeUnit,
      @NonNull TextView tvHasBpDrug, @NonNull TextView tvHasDiabetes,
      @NonNull TextView tvHasHeartDis, @NonNull TextView tvHasSmoke, @NonNull TextView tvHomeDown,
      @NonNull TextView tvNickName, @NonNull TextView tvSex, @NonNull TextView tvWaist) {
    this.rootView = rootView;
    this.clBirthday = clBirthday;
    this.clBodyChest = clBodyChest;
    this.clBodyHeight = clBodyHeight;
    this.clBodyWeight = clBodyWeight;
    this.clBpHigh = clBpHigh;
    this.clBpLow = clBpLow;
    this.clGluAfter = clGluAfter;
    this.clGluBefore = clGluBefore;
    this.clHasBpDrug = clHasBpDrug;
    this.clHasDiabetes = clHasDiabetes;
    this.clHasHeartDis = clHasHeartDis;
    this.clHasSmoke = clHasSmoke;
    this.clHomedown = clHomedown;
    this.clNickName = clNickName;
    this.clSex = clSex;
    this.clWaist = clWaist;
    this.img1 = img1;
    this.img10 = img10;
    this.img11 = img11;
    this.img12 = img12;
    this.img13 = img13;
    this.img14 = img14;
    this.img15 = img15;
    this.img16 = img16;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.img7 = img7;
    this.img8 = img8;
    this.img9 = img9;
    this.includeTitle = includeTitle;
    this.nestedScrollView = nestedScrollView;
    this.textView3 = textView3;
    this.tvBirthday = tvBirthday;
    this.tvBodyChest = tvBodyChest;
    this.tvBodyHeight = tvBodyHeight;
    this.tvBodyWeight = tvBodyWeight;
    this.tvBpHigh = tvBpHigh;
    this.tvBpLow = tvBpLow;
    this.tvGluAfter = tvGluAfter;
    this.tvGluAfterUnit = tvGluAfterUnit;
    this.tvGluBefore = tvGluBefore;
    this.tvGluBeforeUnit = tvGluBeforeUnit;
    this.tvHasBpDrug = tvHasBpDrug;
    this.tvHasDiabetes = tvHasDiabetes;
    this.tvHasHeartDis = tvHasHeartDis;
    this.tvHasSmoke = tvHasSmoke;
    this.tvHomeDown = tvHomeDown;
    this.tvNickName = tvNickName;
    this.tvSex = tvSex;
    this.tvWaist = tvWaist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received and cast, which is the root the inflater
    // produced.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWearerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWearerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from it
    // without adding the view. Adding happens only when attachToParent is true, and parent must
    // then be non-null or the addView call fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_wearer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWearerInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in field order: the cl rows, the img views, the include, the scroll view,
    // textView3, then the tv views. Because the block exits at the first absent view, this order
    // decides which id is reported when several are missing.
    missingId: {
      id = R.id.cl_birthday;
      LinearLayout clBirthday = rootView.findViewById(id);
      if (clBirthday == null) {
        break missingId;
      }

      id = R.id.cl_body_chest;
      LinearLayout clBodyChest = rootView.findViewById(id);
      if (clBodyChest == null) {
        break missingId;
      }

      id = R.id.cl_body_height;
      LinearLayout clBodyHeight = rootView.findViewById(id);
      if (clBodyHeight == null) {
        break missingId;
      }

      id = R.id.cl_body_weight;
      LinearLayout clBodyWeight = rootView.findViewById(id);
      if (clBodyWeight == null) {
        break missingId;
      }

      id = R.id.cl_bp_high;
      LinearLayout clBpHigh = rootView.findViewById(id);
      if (clBpHigh == null) {
        break missingId;
      }

      id = R.id.cl_bp_low;
      LinearLayout clBpLow = rootView.findViewById(id);
      if (clBpLow == null) {
        break missingId;
      }

      id = R.id.cl_glu_after;
      LinearLayout clGluAfter = rootView.findViewById(id);
      if (clGluAfter == null) {
        break missingId;
      }

      id = R.id.cl_glu_before;
      LinearLayout clGluBefore = rootView.findViewById(id);
      if (clGluBefore == null) {
        break missingId;
      }

      id = R.id.cl_has_bp_drug;
      LinearLayout clHasBpDrug = rootView.findViewById(id);
      if (clHasBpDrug == null) {
        break missingId;
      }

      id = R.id.cl_has_diabetes;
      LinearLayout clHasDiabetes = rootView.findViewById(id);
      if (clHasDiabetes == null) {
        break missingId;
      }

      id = R.id.cl_has_heart_dis;
      LinearLayout clHasHeartDis = rootView.findViewById(id);
      if (clHasHeartDis == null) {
        break missingId;
      }

      id = R.id.cl_has_smoke;
      LinearLayout clHasSmoke = rootView.findViewById(id);
      if (clHasSmoke == null) {
        break missingId;
      }

      // The row id is spelled cl_homedown as one word, while the matching text view below uses
      // tv_home_down, so searching by one spelling will not find the other.
      id = R.id.cl_homedown;
      LinearLayout clHomedown = rootView.findViewById(id);
      if (clHomedown == null) {
        break missingId;
      }

      id = R.id.cl_nick_name;
      LinearLayout clNickName = rootView.findViewById(id);
      if (clNickName == null) {
        break missingId;
      }

      id = R.id.cl_sex;
      LinearLayout clSex = rootView.findViewById(id);
      if (clSex == null) {
        break missingId;
      }

      id = R.id.cl_waist;
      LinearLayout clWaist = rootView.findViewById(id);
      if (clWaist == null) {
        break missingId;
      }

      // Image ids are checked in string order, so img_10 through img_16 come before img_2. If both
      // img_2 and img_10 are absent, the error names img_10.
      id = R.id.img_1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_10;
      ImageView img10 = rootView.findViewById(id);
      if (img10 == null) {
        break missingId;
      }

      id = R.id.img_11;
      ImageView img11 = rootView.findViewById(id);
      if (img11 == null) {
        break missingId;
      }

      id = R.id.img_12;
      ImageView img12 = rootView.findViewById(id);
      if (img12 == null) {
        break missingId;
      }

      id = R.id.img_13;
      ImageView img13 = rootView.findViewById(id);
      if (img13 == null) {
        break missingId;
      }

      id = R.id.img_14;
      ImageView img14 = rootView.findViewById(id);
      if (img14 == null) {
        break missingId;
      }

      id = R.id.img_15;
      ImageView img15 = rootView.findViewById(id);
      if (img15 == null) {
        break missingId;
      }

      id = R.id.img_16;
      ImageView img16 = rootView.findViewById(id);
      if (img16 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img_4;
      ImageView img4 = rootView.findViewById(id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img_5;
      ImageView img5 = rootView.findViewById(id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img_6;
      ImageView img6 = rootView.findViewById(id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.img_7;
      ImageView img7 = rootView.findViewById(id);
      if (img7 == null) {
        break missingId;
      }

      id = R.id.img_8;
      ImageView img8 = rootView.findViewById(id);
      if (img8 == null) {
        break missingId;
      }

      id = R.id.img_9;
      ImageView img9 = rootView.findViewById(id);
      if (img9 == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // Here the include is only checked for presence; resolving its children is left to
      // BaseTitleBarBinding.bind, which runs before the remaining lookups.
      BaseTitleBarBinding binding_includeTitle = BaseTitleBarBinding.bind(includeTitle);

      // This id is camel case, nestedScrollView, unlike the snake-case ids around it, and any
      // error message uses that same spelling.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_body_chest;
      TextView tvBodyChest = rootView.findViewById(id);
      if (tvBodyChest == null) {
        break missingId;
      }

      id = R.id.tv_body_height;
      TextView tvBodyHeight = rootView.findViewById(id);
      if (tvBodyHeight == null) {
        break missingId;
      }

      id = R.id.tv_body_weight;
      TextView tvBodyWeight = rootView.findViewById(id);
      if (tvBodyWeight == null) {
        break missingId;
      }

      id = R.id.tv_bp_high;
      TextView tvBpHigh = rootView.findViewById(id);
      if (tvBpHigh == null) {
        break missingId;
      }

      id = R.id.tv_bp_low;
      TextView tvBpLow = rootView.findViewById(id);
      if (tvBpLow == null) {
        break missingId;
      }

      id = R.id.tv_glu_after;
      TextView tvGluAfter = rootView.findViewById(id);
      if (tvGluAfter == null) {
        break missingId;
      }

      id = R.id.tv_glu_after_unit;
      TextView tvGluAfterUnit = rootView.findViewById(id);
      if (tvGluAfterUnit == null) {
        break missingId;
      }

      id = R.id.tv_glu_before;
      TextView tvGluBefore = rootView.findViewById(id);
      if (tvGluBefore == null) {
        break missingId;
      }

      id = R.id.tv_glu_before_unit;
      TextView tvGluBeforeUnit = rootView.findViewById(id);
      if (tvGluBeforeUnit == null) {
        break missingId;
      }

      id = R.id.tv_has_bp_drug;
      TextView tvHasBpDrug = rootView.findViewById(id);
      if (tvHasBpDrug == null) {
        break missingId;
      }

      id = R.id.tv_has_diabetes;
      TextView tvHasDiabetes = rootView.findViewById(id);
      if (tvHasDiabetes == null) {
        break missingId;
      }

      id = R.id.tv_has_heart_dis;
      TextView tvHasHeartDis = rootView.findViewById(id);
      if (tvHasHeartDis == null) {
        break missingId;
      }

      id = R.id.tv_has_smoke;
      TextView tvHasSmoke = rootView.findViewById(id);
      if (tvHasSmoke == null) {
        break missingId;
      }

      id = R.id.tv_home_down;
      TextView tvHomeDown = rootView.findViewById(id);
      if (tvHomeDown == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_waist;
      TextView tvWaist = rootView.findViewById(id);
      if (tvWaist == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast still requires the layout's root to be
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityDeviceWearerInfoBinding((ConstraintLayout) rootView, clBirthday,
          clBodyChest, clBodyHeight, clBodyWeight, clBpHigh, clBpLow, clGluAfter, clGluBefore,
          clHasBpDrug, clHasDiabetes, clHasHeartDis, clHasSmoke, clHomedown, clNickName, clSex,
          clWaist, img1, img10, img11, img12, img13, img14, img15, img16, img2, img3, img4, img5,
          img6, img7, img8, img9, binding_includeTitle, nestedScrollView, textView3, tvBirthday,
          tvBodyChest, tvBodyHeight, tvBodyWeight, tvBpHigh, tvBpLow, tvGluAfter, tvGluAfterUnit,
          tvGluBefore, tvGluBeforeUnit, tvHasBpDrug, tvHasDiabetes, tvHasHeartDis, tvHasSmoke,
          tvHomeDown, tvNickName, tvSex, tvWaist);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    // For example, with every view up to tv_has_smoke present and tv_home_down absent, the text
    // ends with the resource name of tv_home_down in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the id's name instead of being
    // left as a null field, which is what keeps every field in this class non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
