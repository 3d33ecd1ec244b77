/*
 * Gives typed access to the views of the activity_wear_info layout: two CircleImageView references
 * from the de.hdodenhof library, sixteen LinearLayout and sixteen TextView references, one
 * RelativeLayout, and a nested title bar binding. inflate turns the layout into a view tree and
 * hands its root to bind. bind resolves each id under that root, wraps top_title with
 * TitleBarBinding, and passes all thirty-six results plus the root to the private constructor. The
 * public fields are final, so callers read them but never reassign them, and getRoot returns the
 * same root view that bind received.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityWearInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CircleImageView, so the lookup in bind fails with ClassCastException if a view with
   * id iv_head exists but is of another class.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final CircleImageView ivTakePhoto;

  @NonNull
  public final LinearLayout llAfterGlu;

  @NonNull
  public final LinearLayout llBeforeGlu;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llChest;

  @NonNull
  public final LinearLayout llHasBpDrug;

  @NonNull
  public final LinearLayout llHasDiabetes;

  @NonNull
  public final LinearLayout llHasHeartDis;

  @NonNull
  public final LinearLayout llHasSmoke;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llHighBp;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llLowBp;

  @NonNull
  public final LinearLayout llNick;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llWaist;

  @NonNull
  public final LinearLayout llWeight;

  /**
   * Declared as RelativeLayout, so the rl_head view must be that class or a subclass of it. Any
   * other type fails at its lookup in bind.
   */
  @NonNull
  public final RelativeLayout rlHead;

  /**
   * Holds a TitleBarBinding, not a View. It wraps the top_title view found in bind and lives as
   * long as that view tree.
   */
  @NonNull
  public final TitleBarBinding topTitle;

  @NonNull
  public final TextView txtBirthday;

  @NonNull
  public final TextView txtChest;

  @NonNull
  public final TextView txtGluAfter;

  @NonNull
  public final TextView txtGluBefore;

  @NonNull
  public final TextView txtHasBpDrug;

  @NonNull
  public final TextView txtHasDiabetes;

  @NonNull
  public final TextView txtHasHeartDis;

  @NonNull
  public final TextView txtHasSmoke;

  @NonNull
  public final TextView txtHeight;

  @NonNull
  public final TextView txtHighBp;

  @NonNull
  public final TextView txtHome;

  @NonNull
  public final TextView txtLowBp;

  @NonNull
  public final TextView txtNick;

  @NonNull
  public final TextView txtSex;

  @NonNull
  public final TextView txtWaist;

  @NonNull
  public final TextView txtWeight;

  /**
   * Arguments must arrive in the same order as the fields they set. Sixteen LinearLayout
   * parameters sit side by side, so swapping two of them at the call in bind would still compile
   * but wire the wrong views.
   */
  private ActivityWearInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView ivHead,
      @NonNull CircleImageView ivTakePhoto, @NonNull LinearLayout llAfterGlu,
      @NonNull LinearLayout llBeforeGlu, @NonNull LinearLayout llBirthday,
      @NonNull LinearLayout llChest, @NonNull LinearLayout llHasBpDrug,
      @NonNull LinearLayout llHasDiabetes, @NonNull LinearLayout llHasHeartDis,
      @NonNull LinearLayout llHasSmoke, @NonNull LinearLayout llHeight,
      @NonNull LinearLayout llHighBp, @NonNull LinearLayout llHome,
      @NonNull LinearLayout llLowBp, @NonNull LinearLayout llNick, @NonNull LinearLayout llSex,
      @NonNull LinearLayout llWaist, @NonNull LinearLayout llWeight,
      @NonNull RelativeLayout rlHead, @NonNull TitleBarBinding topTitle,
      @NonNull TextView txtBirthday, @NonNull TextView txtChest, @NonNull TextView txtGluAfter,
      @NonNull TextView txtGluBefore, @NonNull TextView txtHasBpDrug,
      @NonNull TextView txtHasDiabetes, @NonNull TextView txtHasHeartDis,
      @NonNull TextView txtHasSmoke, @NonNull TextView txtHeight, @NonNull TextView txtHighBp,
      @NonNull TextView txtHome, @NonNull TextView txtLowBp, @NonNull TextView txtNick,
      @NonNull TextView txtSex, @NonNull TextView txtWaist, @NonNull TextView txtWeight) {
    // Plain field copies; no view is inspected or changed while the binding is built.
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivTakePhoto = ivTakePhoto;
    this.llAfterGlu = llAfterGlu;
    this.llBeforeGlu = llBeforeGlu;
    this.llBirthday = llBirthday;
    this.llChest = llChest;
    this.llHasBpDrug = llHasBpDrug;
    this.llHasDiabetes = llHasDiabetes;
    this.llHasHeartDis = llHasHeartDis;
    this.llHasSmoke = llHasSmoke;
    this.llHeight = llHeight;
    this.llHighBp = llHighBp;
    this.llHome = llHome;
    this.llLowBp = llLowBp;
    this.llNick = llNick;
    this.llSex = llSex;
    this.llWaist = llWaist;
    this.llWeight = llWeight;
    this.rlHead = rlHead;
    this.topTitle = topTitle;
    this.txtBirthday = txtBirthday;
    this.txtChest = txtChest;
    this.txtGluAfter = txtGluAfter;
    this.txtGluBefore = txtGluBefore;
    this.txtHasBpDrug = txtHasBpDrug;
    this.txtHasDiabetes = txtHasDiabetes;
    this.txtHasHeartDis = txtHasHeartDis;
    this.txtHasSmoke = txtHasSmoke;
    this.txtHeight = txtHeight;
    this.txtHighBp = txtHighBp;
    this.txtHome = txtHome;
    this.txtLowBp = txtLowBp;
    this.txtNick = txtNick;
    this.txtSex = txtSex;
    this.txtWaist = txtWaist;
    this.txtWeight = txtWeight;
  }

  /**
   * Returns the same object on every call; no new view is created after bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers without a container: nothing is attached and the root's layout_
    // attributes go unused, so getRoot() must be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but never attaching here lets the inflater build layout params from
    // parent. The attach decision is left to the flag checked next.
    View root = inflater.inflate(R.layout.activity_wear_info, parent, false);
    // When true, parent must not be null, since it is dereferenced without a check. The root is
    // added with the layout params produced above.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWearInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_head;
      // findViewById searches rootView and its descendants and returns the first match. Its
      // generic result is cast to CircleImageView at this assignment.
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      CircleImageView ivTakePhoto = rootView.findViewById(id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.ll_after_glu;
      LinearLayout llAfterGlu = rootView.findViewById(id);
      if (llAfterGlu == null) {
        break missingId;
      }

      id = R.id.ll_before_glu;
      LinearLayout llBeforeGlu = rootView.findViewById(id);
      if (llBeforeGlu == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout llBirthday = rootView.findViewById(id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.ll_chest;
      LinearLayout llChest = rootView.findViewById(id);
      if (llChest == null) {
        break missingId;
      }

      id = R.id.ll_has_bp_drug;
      LinearLayout llHasBpDrug = rootView.findViewById(id);
      if (llHasBpDrug == null) {
        break missingId;
      }

      id = R.id.ll_has_diabetes;
      LinearLayout llHasDiabetes = rootView.findViewById(id);
      if (llHasDiabetes == null) {
        break missingId;
      }

      id = R.id.ll_has_heart_dis;
      LinearLayout llHasHeartDis = rootView.findViewById(id);
      if (llHasHeartDis == null) {
        break missingId;
      }

      id = R.id.ll_has_smoke;
      LinearLayout llHasSmoke = rootView.findViewById(id);
      if (llHasSmoke == null) {
        break missingId;
      }

      id = R.id.ll_height;
      LinearLayout llHeight = rootView.findViewById(id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.ll_high_bp;
      LinearLayout llHighBp = rootView.findViewById(id);
      if (llHighBp == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = rootView.findViewById(id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_low_bp;
      LinearLayout llLowBp = rootView.findViewById(id);
      if (llLowBp == null) {
        break missingId;
      }

      id = R.id.ll_nick;
      LinearLayout llNick = rootView.findViewById(id);
      if (llNick == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = rootView.findViewById(id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.ll_waist;
      LinearLayout llWaist = rootView.findViewById(id);
      if (llWaist == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout llWeight = rootView.findViewById(id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.top_title;
      // Looked up as a plain View because only its presence is checked here. Its children are
      // resolved by TitleBarBinding.bind in the next step.
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // Any exception from the title bar's own lookups propagates out of this bind before the txt_
      // views are checked.
      TitleBarBinding binding_topTitle = TitleBarBinding.bind(topTitle);

      id = R.id.txt_birthday;
      TextView txtBirthday = rootView.findViewById(id);
      if (txtBirthday == null) {
        break missingId;
      }

      id = R.id.txt_chest;
      TextView txtChest = rootView.findViewById(id);
      if (txtChest == null) {
        break missingId;
      }

      id = R.id.txt_glu_after;
      TextView txtGluAfter = rootView.findViewById(id);
      if (txtGluAfter == null) {
        break missingId;
      }

      id = R.id.txt_glu_before;
      TextView txtGluBefore = rootView.findViewById(id);
      if (txtGluBefore == null) {
        break missingId;
      }

      id = R.id.txt_has_bp_drug;
      TextView txtHasBpDrug = rootView.findViewById(id);
      if (txtHasBpDrug == null) {
        break missingId;
      }

      id = R.id.txt_has_diabetes;
      TextView txtHasDiabetes = rootView.findViewById(id);
      if (txtHasDiabetes == null) {
        break missingId;
      }

      id = R.id.txt_has_heart_dis;
      TextView txtHasHeartDis = rootView.findViewById(id);
      if (txtHasHeartDis == null) {
        break missingId;
      }

      id = R.id.txt_has_smoke;
      TextView txtHasSmoke = rootView.findViewById(id);
      if (txtHasSmoke == null) {
        break missingId;
      }

      id = R.id.txt_height;
      TextView txtHeight = rootView.findViewById(id);
      if (txtHeight == null) {
        break missingId;
      }

      id = R.id.txt_high_bp;
      TextView txtHighBp = rootView.findViewById(id);
      if (txtHighBp == null) {
        break missingId;
      }

      id = R.id.txt_home;
      TextView txtHome = rootView.findViewById(id);
      if (txtHome == null) {
        break missingId;
      }

      id = R.id.txt_low_bp;
      TextView txtLowBp = rootView.findViewById(id);
      if (txtLowBp == null) {
        break missingId;
      }

      id = R.id.txt_nick;
      TextView txtNick = rootView.findViewById(id);
      if (txtNick == null) {
        break missingId;
      }

      id = R.id.txt_sex;
      TextView txtSex = rootView.findViewById(id);
      if (txtSex == null) {
        break missingId;
      }

      id = R.id.txt_waist;
      TextView txtWaist = rootView.findViewById(id);
      if (txtWaist == null) {
        break missingId;
      }

      id = R.id.txt_weight;
      TextView txtWeight = rootView.findViewById(id);
      if (txtWeight == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups succeed. The cast to ConstraintLayout is the last
      // check, so a root of another type fails here with ClassCastException.
      return new ActivityWearInfoBinding((ConstraintLayout) rootView, ivHead, ivTakePhoto,
          llAfterGlu, llBeforeGlu, llBirthday, llChest, llHasBpDrug, llHasDiabetes, llHasHeartDis,
          llHasSmoke, llHeight, llHighBp, llHome, llLowBp, llNick, llSex, llWaist, llWeight,
          rlHead, binding_topTitle, txtBirthday, txtChest, txtGluAfter, txtGluBefore, txtHasBpDrug,
          txtHasDiabetes, txtHasHeartDis, txtHasSmoke, txtHeight, txtHighBp, txtHome, txtLowBp,
          txtNick, txtSex, txtWaist, txtWeight);
    }
    // id holds whichever R.id value was assigned just before the failing lookup. getResourceName
    // expands it to the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that handle layout
    // mismatches must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
