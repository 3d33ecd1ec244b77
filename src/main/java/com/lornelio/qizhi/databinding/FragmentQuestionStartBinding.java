/*
 * Wraps the views of the fragment_question_start layout in one object of typed, final references,
 * so callers can reach them without their own lookups. The static inflate methods build the view
 * tree from that layout and hand its root to bind. bind looks up every required child by id, stops
 * at the first one that is absent, and reports it by resource name in a NullPointerException. Only
 * bind calls the private constructor, so each instance holds a non-null reference in every field.
 * The class keeps no other state and sets no listeners, adapters or text; that work belongs to
 * whoever holds the binding.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.lujun.androidtagview.TagContainerLayout;

import com.lornelio.qizhi.R;

/**
 * Implements ViewBinding so generic code can call getRoot. Every field is final and assigned once
 * in the constructor, so a binding always points at the view tree it was built from.
 */
public final class FragmentQuestionStartBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the very view handed to bind, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ageTxt;

  @NonNull
  public final TextView birTxt;

  @NonNull
  public final ConstraintLayout clOptions;

  /**
   * This class gives neither RecyclerView an adapter or a layout manager, so they show no items
   * until the caller sets them.
   */
  @NonNull
  public final RecyclerView dietRecyclerView;

  @NonNull
  public final RecyclerView drinkingRecyclerView;

  @NonNull
  public final EditText etSmokingNum;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView imgBaseInfo;

  @NonNull
  public final ImageView imgOptionsArrow;

  @NonNull
  public final ImageView imgOptionsInfo;

  /**
   * The line fields are typed as plain View, so only the base View API is available on them
   * without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line11;

  @NonNull
  public final View line12;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final LinearLayout llAge;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llConstitution;

  @NonNull
  public final LinearLayout llDiet;

  @NonNull
  public final LinearLayout llDrinking;

  @NonNull
  public final LinearLayout llMedication;

  @NonNull
  public final LinearLayout llNick;

  @NonNull
  public final LinearLayout llOptionsContent;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llSmoking;

  /**
   * manBtn and womanBtn are LinearLayout containers rather than Button widgets, so click handling
   * for them is set on the layout itself.
   */
  @NonNull
  public final LinearLayout manBtn;

  @NonNull
  public final ImageView manImg;

  @NonNull
  public final TagContainerLayout medicationTag;

  @NonNull
  public final EditText nameEditTxt;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView todayData;

  @NonNull
  public final TextView tvConstitution;

  @NonNull
  public final TextView tvMedication;

  @NonNull
  public final LinearLayout womanBtn;

  @NonNull
  public final ImageView womanImg;

  private FragmentQuestionStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ageTxt, @NonNull TextView birTxt, @NonNull ConstraintLayout clOptions,
      @NonNull RecyclerView dietRecyclerView, @NonNull RecyclerView drinkingRecyclerView,
      @NonNull EditText etSmokingNum, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView imgBaseInfo, @NonNull ImageView imgOptionsArrow,
      @NonNull ImageView imgOptionsInfo, @NonNull View line1, @NonNull View line11,
      @NonNull View line12, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull LinearLayout llAge, @NonNull LinearLayout llBirthday,
      @NonNull LinearLayout llConstitution, @NonNull LinearLayout llDiet,
      @NonNull LinearLayout llDrinking, @NonNull LinearLayout llMedication,
      @NonNull LinearLayout llNick, @NonNull LinearLayout llOptionsContent,
      @NonNull LinearLayout llSex, @NonNull LinearLayout llSmoking, @NonNull LinearLayout manBtn,
      @NonNull ImageView manImg, @NonNull TagContainerLayout medicationTag,
      @NonNull EditText nameEditTxt, @NonNull NestedScrollView scrollView,
      @NonNull Button startBtn, @NonNull TextView textView17, @NonNull TextView textView18,
      @NonNull TextView todayData, @NonNull TextView tvConstitution, @NonNull TextView tvMedication,
      @NonNull LinearLayout womanBtn, @NonNull ImageView womanImg) {
    this.rootView = rootView;
    this.ageTxt = ageTxt;
    this.birTxt = birTxt;
    this.clOptions = clOptions;
    this.dietRecyclerView = dietRecyclerView;
    this.drinkingRecyclerView = drinkingRecyclerView;
    this.etSmokingNum = etSmokingNum;
    this.image1 = image1;
    this.image2 = image2;
    this.imgBaseInfo = imgBaseInfo;
    this.imgOptionsArrow = imgOptionsArrow;
    this.imgOptionsInfo = imgOptionsInfo;
    this.line1 = line1;
    this.line11 = line11;
    this.line12 = line12;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.llAge = llAge;
    this.llBirthday = llBirthday;
    this.llConstitution = llConstitution;
    this.llDiet = llDiet;
    this.llDrinking = llDrinking;
    this.llMedication = llMedication;
    this.llNick = llNick;
    this.llOptionsContent = llOptionsContent;
    this.llSex = llSex;
    this.llSmoking = llSmoking;
    this.manBtn = manBtn;
    this.manImg = manImg;
    this.medicationTag = medicationTag;
    this.nameEditTxt = nameEditTxt;
    this.scrollView = scrollView;
    this.startBtn = startBtn;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.todayData = todayData;
    this.tvConstitution = tvConstitution;
    this.tvMedication = tvMedication;
    this.womanBtn = womanBtn;
    this.womanImg = womanImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, so it is the layout's top-level view and never a parent
    // passed to inflate.
    return rootView;
  }

  @NonNull
  public static FragmentQuestionStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. With no parent, LayoutInflater cannot build
    // LayoutParams from the root's layout_ attributes, so the root gets none until something adds
    // it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach: with true, LayoutInflater would
    // return the parent instead of the layout's root, and bind needs the root. Passing parent
    // still lets the inflater create LayoutParams for the root from its layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_question_start, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView is called on null and
    // throws NullPointerException. Because the root is attached before bind runs, a missing-view
    // exception leaves the root already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so any required id absent from the layout file
    // surfaces here as a NullPointerException.
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so when a break leaves the block, id still holds the
    // id whose lookup returned null. findViewById searches rootView and all its descendants, so a
    // view nested at any depth is found. The steps run in a fixed order and only the first failure
    // is reported. For example, if both age_txt and start_btn were absent, age_txt is checked
    // first, and its name is the one in the message.
    missingId: {
      id = R.id.age_txt;
      // Assigning the result to a typed local casts it. A view that has this id but a different
      // class throws ClassCastException here instead of the missing-view exception, and the same
      // holds for each typed lookup below.
      TextView ageTxt = rootView.findViewById(id);
      if (ageTxt == null) {
        break missingId;
      }

      id = R.id.bir_txt;
      TextView birTxt = rootView.findViewById(id);
      if (birTxt == null) {
        break missingId;
      }

      id = R.id.cl_options;
      ConstraintLayout clOptions = rootView.findViewById(id);
      if (clOptions == null) {
        break missingId;
      }

      id = R.id.diet_recycler_view;
      RecyclerView dietRecyclerView = rootView.findViewById(id);
      if (dietRecyclerView == null) {
        break missingId;
      }

      id = R.id.drinking_recycler_view;
      RecyclerView drinkingRecyclerView = rootView.findViewById(id);
      if (drinkingRecyclerView == null) {
        break missingId;
      }

      id = R.id.et_smoking_num;
      EditText etSmokingNum = rootView.findViewById(id);
      if (etSmokingNum == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.img_base_info;
      ImageView imgBaseInfo = rootView.findViewById(id);
      if (imgBaseInfo == null) {
        break missingId;
      }

      id = R.id.img_options_arrow;
      ImageView imgOptionsArrow = rootView.findViewById(id);
      if (imgOptionsArrow == null) {
        break missingId;
      }

      id = R.id.img_options_info;
      ImageView imgOptionsInfo = rootView.findViewById(id);
      if (imgOptionsInfo == null) {
        break missingId;
      }

      // The line lookups use plain View, so a view of any class with these ids passes.
      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line11;
      View line11 = rootView.findViewById(id);
      if (line11 == null) {
        break missingId;
      }

      id = R.id.line12;
      View line12 = rootView.findViewById(id);
      if (line12 == null) {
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

      id = R.id.ll_age;
      LinearLayout llAge = rootView.findViewById(id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout llBirthday = rootView.findViewById(id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.ll_constitution;
      LinearLayout llConstitution = rootView.findViewById(id);
      if (llConstitution == null) {
        break missingId;
      }

      id = R.id.ll_diet;
      LinearLayout llDiet = rootView.findViewById(id);
      if (llDiet == null) {
        break missingId;
      }

      id = R.id.ll_drinking;
      LinearLayout llDrinking = rootView.findViewById(id);
      if (llDrinking == null) {
        break missingId;
      }

      id = R.id.ll_medication;
      LinearLayout llMedication = rootView.findViewById(id);
      if (llMedication == null) {
        break missingId;
      }

      id = R.id.ll_nick;
      LinearLayout llNick = rootView.findViewById(id);
      if (llNick == null) {
        break missingId;
      }

      id = R.id.ll_options_content;
      LinearLayout llOptionsContent = rootView.findViewById(id);
      if (llOptionsContent == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = rootView.findViewById(id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.ll_smoking;
      LinearLayout llSmoking = rootView.findViewById(id);
      if (llSmoking == null) {
        break missingId;
      }

      id = R.id.man_btn;
      LinearLayout manBtn = rootView.findViewById(id);
      if (manBtn == null) {
        break missingId;
      }

      id = R.id.man_img;
      ImageView manImg = rootView.findViewById(id);
      if (manImg == null) {
        break missingId;
      }

      id = R.id.medication_tag;
      TagContainerLayout medicationTag = rootView.findViewById(id);
      if (medicationTag == null) {
        break missingId;
      }

      id = R.id.name_edit_txt;
      EditText nameEditTxt = rootView.findViewById(id);
      if (nameEditTxt == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.start_btn;
      Button startBtn = rootView.findViewById(id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.today_data;
      TextView todayData = rootView.findViewById(id);
      if (todayData == null) {
        break missingId;
      }

      id = R.id.tv_constitution;
      TextView tvConstitution = rootView.findViewById(id);
      if (tvConstitution == null) {
        break missingId;
      }

      id = R.id.tv_medication;
      TextView tvMedication = rootView.findViewById(id);
      if (tvMedication == null) {
        break missingId;
      }

      id = R.id.woman_btn;
      LinearLayout womanBtn = rootView.findViewById(id);
      if (womanBtn == null) {
        break missingId;
      }

      id = R.id.woman_img;
      ImageView womanImg = rootView.findViewById(id);
      if (womanImg == null) {
        break missingId;
      }

      // Reached only after all 40 lookups have succeeded. The cast of rootView happens last, so a
      // root that is not a ConstraintLayout throws ClassCastException only once every child has
      // been found.
      return new FragmentQuestionStartBinding((ConstraintLayout) rootView, ageTxt, birTxt,
          clOptions, dietRecyclerView, drinkingRecyclerView, etSmokingNum, image1, image2,
          imgBaseInfo, imgOptionsArrow, imgOptionsInfo, line1, line11, line12, line2, line3, line4,
          llAge, llBirthday, llConstitution, llDiet, llDrinking, llMedication, llNick,
          llOptionsContent, llSex, llSmoking, manBtn, manImg, medicationTag, nameEditTxt, scrollView,
          startBtn, textView17, textView18, todayData, tvConstitution, tvMedication, womanBtn,
          womanImg);
    }
    // Runs only after a break. getResourceName turns the int id into its resource name, so the
    // message says which view is missing instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully populated binding or an
    // exception, never a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
