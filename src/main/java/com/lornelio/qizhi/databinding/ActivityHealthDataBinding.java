/*
 * Binds the views of the activity_health_data layout into typed final fields: a title bar, two
 * recycler views, an EditText, tag containers, image views, divider views and many LinearLayout
 * and TextView rows. inflate creates the layout and passes its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind resolves every required id beneath the root in a fixed
 * order and wraps the included title bar in a BaseTitleBarBinding. It then either constructs the
 * binding or throws a NullPointerException naming the first absent id. The fields are final and
 * set once, so the binding reflects only the views present when bind ran.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.lujun.androidtagview.TagContainerLayout;

import com.lornelio.qizhi.R;

public final class ActivityHealthDataBinding implements ViewBinding {
  /**
   * Holds the object passed to bind after its cast to LinearLayout; getRoot hands back this same
   * reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dietRecyclerView;

  @NonNull
  public final RecyclerView drinkingRecyclerView;

  /**
   * Declared as EditText, so the lookup in bind casts the found view to EditText on assignment. A
   * view of another class under et_smoking_num throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final EditText etSmokingNum;

  @NonNull
  public final ImageView imgBaseInfo;

  @NonNull
  public final ImageView imgOtherData;

  @NonNull
  public final ImageView imgOtherDataArrow;

  @NonNull
  public final ImageView imgTodayDataArrow;

  @NonNull
  public final ImageView imgTodayInfo;

  /**
   * The five line fields are typed as plain View, so any view class under line_1 to line_5 passes
   * its lookup; only absence makes it fail.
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
  public final View line5;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llConstitution;

  @NonNull
  public final LinearLayout llDiet;

  @NonNull
  public final LinearLayout llDrinking;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llMedication;

  @NonNull
  public final LinearLayout llOtherContent;

  @NonNull
  public final LinearLayout llOtherData;

  @NonNull
  public final LinearLayout llOtherState;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llSleepTime;

  @NonNull
  public final LinearLayout llSmoking;

  @NonNull
  public final LinearLayout llSubHealth;

  @NonNull
  public final LinearLayout llSymptoms;

  @NonNull
  public final LinearLayout llTodayContent;

  @NonNull
  public final LinearLayout llTodayData;

  @NonNull
  public final LinearLayout llWeight;

  /**
   * The four TagContainerLayout fields come from the androidtagview library. Like every other
   * field, they are checked only for presence and, through the assignment cast, for class.
   */
  @NonNull
  public final TagContainerLayout medicationTag;

  @NonNull
  public final TextView otherData;

  @NonNull
  public final TagContainerLayout otherStateTag;

  @NonNull
  public final TagContainerLayout subHealthTag;

  @NonNull
  public final TagContainerLayout symptomsTag;

  @NonNull
  public final TextView todayData;

  /**
   * Holds a nested binding rather than a view; its root is the view found under top_title.
   */
  @NonNull
  public final BaseTitleBarBinding topTitle;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvConstitution;

  @NonNull
  public final TextView tvHealthDataUpdate;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvMedication;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvSymptoms;

  @NonNull
  public final TextView tvWeight;

  private ActivityHealthDataBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dietRecyclerView, @NonNull RecyclerView drinkingRecyclerView,
      @NonNull EditText etSmokingNum, @NonNull ImageView imgBaseInfo,
      @NonNull ImageView imgOtherData, @NonNull ImageView imgOtherDataArrow,
      @NonNull ImageView imgTodayDataArrow, @NonNull ImageView imgTodayInfo, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull LinearLayout llBirthday, @NonNull LinearLayout llConstitution,
      @NonNull LinearLayout llDiet, @NonNull LinearLayout llDrinking,
      @NonNull LinearLayout llHeight, @NonNull LinearLayout llMedication,
      @NonNull LinearLayout llOtherContent, @NonNull LinearLayout llOtherData,
      @NonNull LinearLayout llOtherState, @NonNull LinearLayout llSex,
      @NonNull LinearLayout llSleepTime, @NonNull LinearLayout llSmoking,
      @NonNull LinearLayout llSubHealth, @NonNull LinearLayout llSymptoms,
      @NonNull LinearLayout llTodayContent, @NonNull LinearLayout llTodayData,
      @NonNull LinearLayout llWeight, @NonNull TagContainerLayout medicationTag,
      @NonNull TextView otherData, @NonNull TagContainerLayout otherStateTag,
      @NonNull TagContainerLayout subHealthTag, @NonNull TagContainerLayout symptomsTag,
      @NonNull TextView todayData, @NonNull BaseTitleBarBinding topTitle,
      @NonNull TextView tvBirthday, @NonNull TextView tvConstitution,
      @NonNull TextView tvHealthDataUpdate, @NonNull TextView tvHeight,
      @NonNull TextView tvMedication, @NonNull TextView tvSex, @NonNull TextView tvSleepTime,
      @NonNull TextView tvSymptoms, @NonNull TextView tvWeight) {
    // The assignments only store references; no listener, text or other state is applied to the
    // views here.
    this.rootView = rootView;
    this.dietRecyclerView = dietRecyclerView;
    this.drinkingRecyclerView = drinkingRecyclerView;
    this.etSmokingNum = etSmokingNum;
    this.imgBaseInfo = imgBaseInfo;
    this.imgOtherData = imgOtherData;
    this.imgOtherDataArrow = imgOtherDataArrow;
    this.imgTodayDataArrow = imgTodayDataArrow;
    this.imgTodayInfo = imgTodayInfo;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.llBirthday = llBirthday;
    this.llConstitution = llConstitution;
    this.llDiet = llDiet;
    this.llDrinking = llDrinking;
    this.llHeight = llHeight;
    this.llMedication = llMedication;
    this.llOtherContent = llOtherContent;
    this.llOtherData = llOtherData;
    this.llOtherState = llOtherState;
    this.llSex = llSex;
    this.llSleepTime = llSleepTime;
    this.llSmoking = llSmoking;
    this.llSubHealth = llSubHealth;
    this.llSymptoms = llSymptoms;
    this.llTodayContent = llTodayContent;
    this.llTodayData = llTodayData;
    this.llWeight = llWeight;
    this.medicationTag = medicationTag;
    this.otherData = otherData;
    this.otherStateTag = otherStateTag;
    this.subHealthTag = subHealthTag;
    this.symptomsTag = symptomsTag;
    this.todayData = todayData;
    this.topTitle = topTitle;
    this.tvBirthday = tvBirthday;
    this.tvConstitution = tvConstitution;
    this.tvHealthDataUpdate = tvHealthDataUpdate;
    this.tvHeight = tvHeight;
    this.tvMedication = tvMedication;
    this.tvSex = tvSex;
    this.tvSleepTime = tvSleepTime;
    this.tvSymptoms = tvSymptoms;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while attachToRoot false
    // keeps the root detached. Attaching, if requested, happens next through addView, and
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_health_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHealthDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out leaves id at the lookup that failed. The return at the end of this block is the
    // only way to skip the throw below.
    missingId: {
      // Lookups run in field order, so when several ids are absent the message names only the
      // first one reached. diet_recycler_view, for example, is checked before every other id.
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

      id = R.id.img_base_info;
      ImageView imgBaseInfo = rootView.findViewById(id);
      if (imgBaseInfo == null) {
        break missingId;
      }

      id = R.id.img_other_data;
      ImageView imgOtherData = rootView.findViewById(id);
      if (imgOtherData == null) {
        break missingId;
      }

      id = R.id.img_other_data_arrow;
      ImageView imgOtherDataArrow = rootView.findViewById(id);
      if (imgOtherDataArrow == null) {
        break missingId;
      }

      id = R.id.img_today_data_arrow;
      ImageView imgTodayDataArrow = rootView.findViewById(id);
      if (imgTodayDataArrow == null) {
        break missingId;
      }

      id = R.id.img_today_info;
      ImageView imgTodayInfo = rootView.findViewById(id);
      if (imgTodayInfo == null) {
        break missingId;
      }

      // A View-typed lookup involves no cast to a subclass, so these five checks can fail only on
      // a missing id.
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

      id = R.id.line_5;
      View line5 = rootView.findViewById(id);
      if (line5 == null) {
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

      id = R.id.ll_height;
      LinearLayout llHeight = rootView.findViewById(id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.ll_medication;
      LinearLayout llMedication = rootView.findViewById(id);
      if (llMedication == null) {
        break missingId;
      }

      id = R.id.ll_other_content;
      LinearLayout llOtherContent = rootView.findViewById(id);
      if (llOtherContent == null) {
        break missingId;
      }

      id = R.id.ll_other_data;
      LinearLayout llOtherData = rootView.findViewById(id);
      if (llOtherData == null) {
        break missingId;
      }

      id = R.id.ll_other_state;
      LinearLayout llOtherState = rootView.findViewById(id);
      if (llOtherState == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = rootView.findViewById(id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.ll_sleep_time;
      LinearLayout llSleepTime = rootView.findViewById(id);
      if (llSleepTime == null) {
        break missingId;
      }

      id = R.id.ll_smoking;
      LinearLayout llSmoking = rootView.findViewById(id);
      if (llSmoking == null) {
        break missingId;
      }

      id = R.id.ll_sub_health;
      LinearLayout llSubHealth = rootView.findViewById(id);
      if (llSubHealth == null) {
        break missingId;
      }

      id = R.id.ll_symptoms;
      LinearLayout llSymptoms = rootView.findViewById(id);
      if (llSymptoms == null) {
        break missingId;
      }

      id = R.id.ll_today_content;
      LinearLayout llTodayContent = rootView.findViewById(id);
      if (llTodayContent == null) {
        break missingId;
      }

      id = R.id.ll_today_data;
      LinearLayout llTodayData = rootView.findViewById(id);
      if (llTodayData == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout llWeight = rootView.findViewById(id);
      if (llWeight == null) {
        break missingId;
      }

      // A TagContainerLayout variable makes the compiler insert a cast on this assignment, so a
      // view of a different class under medication_tag fails with ClassCastException here.
      id = R.id.medication_tag;
      TagContainerLayout medicationTag = rootView.findViewById(id);
      if (medicationTag == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so other_data and the other ids may sit at any
      // depth beneath the root, not only as direct children.
      id = R.id.other_data;
      TextView otherData = rootView.findViewById(id);
      if (otherData == null) {
        break missingId;
      }

      id = R.id.other_state_tag;
      TagContainerLayout otherStateTag = rootView.findViewById(id);
      if (otherStateTag == null) {
        break missingId;
      }

      id = R.id.sub_health_tag;
      TagContainerLayout subHealthTag = rootView.findViewById(id);
      if (subHealthTag == null) {
        break missingId;
      }

      id = R.id.symptoms_tag;
      TagContainerLayout symptomsTag = rootView.findViewById(id);
      if (symptomsTag == null) {
        break missingId;
      }

      id = R.id.today_data;
      TextView todayData = rootView.findViewById(id);
      if (todayData == null) {
        break missingId;
      }

      // The include is looked up as a plain View because its children are typed inside
      // BaseTitleBarBinding rather than here.
      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // Any checks on the title bar's children happen inside BaseTitleBarBinding.bind; id still
      // holds top_title at this point.
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_constitution;
      TextView tvConstitution = rootView.findViewById(id);
      if (tvConstitution == null) {
        break missingId;
      }

      id = R.id.tv_health_data_update;
      TextView tvHealthDataUpdate = rootView.findViewById(id);
      if (tvHealthDataUpdate == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_medication;
      TextView tvMedication = rootView.findViewById(id);
      if (tvMedication == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time;
      TextView tvSleepTime = rootView.findViewById(id);
      if (tvSleepTime == null) {
        break missingId;
      }

      id = R.id.tv_symptoms;
      TextView tvSymptoms = rootView.findViewById(id);
      if (tvSymptoms == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast requires the root to be a
      // LinearLayout, and any other root class fails here with ClassCastException after all
      // lookups.
      return new ActivityHealthDataBinding((LinearLayout) rootView, dietRecyclerView,
          drinkingRecyclerView, etSmokingNum, imgBaseInfo, imgOtherData, imgOtherDataArrow,
          imgTodayDataArrow, imgTodayInfo, line1, line2, line3, line4, line5, llBirthday,
          llConstitution, llDiet, llDrinking, llHeight, llMedication, llOtherContent, llOtherData,
          llOtherState, llSex, llSleepTime, llSmoking, llSubHealth, llSymptoms, llTodayContent,
          llTodayData, llWeight, medicationTag, otherData, otherStateTag, subHealthTag,
          symptomsTag, todayData, binding_topTitle, tvBirthday, tvConstitution, tvHealthDataUpdate,
          tvHeight, tvMedication, tvSex, tvSleepTime, tvSymptoms, tvWeight);
    }
    // getResourceName maps the stored id back to its package:type/entry name. For example, a root
    // lacking tv_weight produces a message ending in id/tv_weight, which is the only report of
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
