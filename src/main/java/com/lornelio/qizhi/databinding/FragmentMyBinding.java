/*
 * Gives typed access to the views of the fragment_my layout, rooted at a NestedScrollView. Both
 * inflate overloads produce a view tree and pass it to bind, which resolves 24 child ids in
 * sequence and feeds them to the private constructor. A single missing id aborts bind with an
 * exception naming that id, so a returned binding never holds a null field. Each call builds a
 * new, independent instance; nothing is cached or shared between bindings.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Immutable after construction: every field is final and assigned only by the private constructor.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to NestedScrollView, so fragment_my must have a NestedScrollView
   * at its top; getRoot returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imgGender;

  @NonNull
  public final ImageView imgMyBg;

  /**
   * Typed as the CircleImageView library class, so the view under img_user_head must be that class
   * or a subclass of it for bind to succeed.
   */
  @NonNull
  public final CircleImageView imgUserHead;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llFeedBack;

  @NonNull
  public final LinearLayout llFiling;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llMyFocus;

  @NonNull
  public final LinearLayout llMyInfo;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final LinearLayout llSelection;

  /**
   * Declared as ConstraintLayout, unlike the LinearLayout type of the other ll fields, so
   * ll_update must be a ConstraintLayout in the layout.
   */
  @NonNull
  public final ConstraintLayout llUpdate;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView tvAppInfo;

  @NonNull
  public final TextView tvFilingNum;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionNewest;

  /**
   * Typed only as View, so any widget class under version_red_dot_view satisfies the lookup
   * without a cast failure.
   */
  @NonNull
  public final View versionRedDotView;

  /**
   * Private, so instances come only from bind once all 24 lookups have returned views; arguments
   * are stored as given without checks.
   */
  private FragmentMyBinding(@NonNull NestedScrollView rootView, @NonNull Button btnLogout,
      @NonNull ImageView imageView11, @NonNull ImageView imgGender, @NonNull ImageView imgMyBg,
      @NonNull CircleImageView imgUserHead, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llFeedBack, @NonNull LinearLayout llFiling,
      @NonNull LinearLayout llLanguage, @NonNull LinearLayout llMyFocus,
      @NonNull LinearLayout llMyInfo, @NonNull LinearLayout llPrivacyPolicy,
      @NonNull LinearLayout llQuestion, @NonNull LinearLayout llSelection,
      @NonNull ConstraintLayout llUpdate, @NonNull LinearLayout llUserAgreement,
      @NonNull TextView textView16, @NonNull TextView tvAppInfo, @NonNull TextView tvFilingNum,
      @NonNull TextView tvLanguage, @NonNull TextView tvUserName, @NonNull TextView tvVersion,
      @NonNull TextView tvVersionNewest, @NonNull View versionRedDotView) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.imageView11 = imageView11;
    this.imgGender = imgGender;
    this.imgMyBg = imgMyBg;
    this.imgUserHead = imgUserHead;
    this.linearLayout = linearLayout;
    this.llFeedBack = llFeedBack;
    this.llFiling = llFiling;
    this.llLanguage = llLanguage;
    this.llMyFocus = llMyFocus;
    this.llMyInfo = llMyInfo;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llQuestion = llQuestion;
    this.llSelection = llSelection;
    this.llUpdate = llUpdate;
    this.llUserAgreement = llUserAgreement;
    this.textView16 = textView16;
    this.tvAppInfo = tvAppInfo;
    this.tvFilingNum = tvFilingNum;
    this.tvLanguage = tvLanguage;
    this.tvUserName = tvUserName;
    this.tvVersion = tvVersion;
    this.tvVersionNewest = tvVersionNewest;
    this.versionRedDotView = versionRedDotView;
  }

  /**
   * Returns the same NestedScrollView that bind received, typed so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attaching, so the root gets no layout params
   * from a container.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_my and routes the result through bind, so its null-lookup and cast rules
   * apply here too.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, because with attach set it would return the
    // parent instead of the new root that bind expects.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // When attaching is asked for, the root is added to parent only after inflation has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the ids one by one and leaves the labeled block at the first null. For example, if
   * every lookup before tv_version_newest succeeds and that one returns null, id equals
   * R.id.tv_version_newest at the break and the exception names that entry; later ids such as
   * version_red_dot_view are never checked.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The code after this block can be reached only through break, because the success path
    // returns inside it.
    missingId: {
      id = R.id.btn_logout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.img_gender;
      ImageView imgGender = rootView.findViewById(id);
      if (imgGender == null) {
        break missingId;
      }

      id = R.id.img_my_bg;
      ImageView imgMyBg = rootView.findViewById(id);
      if (imgMyBg == null) {
        break missingId;
      }

      id = R.id.img_user_head;
      CircleImageView imgUserHead = rootView.findViewById(id);
      if (imgUserHead == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_feed_back;
      LinearLayout llFeedBack = rootView.findViewById(id);
      if (llFeedBack == null) {
        break missingId;
      }

      id = R.id.ll_filing;
      LinearLayout llFiling = rootView.findViewById(id);
      if (llFiling == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayout llLanguage = rootView.findViewById(id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_my_focus;
      LinearLayout llMyFocus = rootView.findViewById(id);
      if (llMyFocus == null) {
        break missingId;
      }

      id = R.id.ll_my_info;
      LinearLayout llMyInfo = rootView.findViewById(id);
      if (llMyInfo == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = rootView.findViewById(id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_question;
      LinearLayout llQuestion = rootView.findViewById(id);
      if (llQuestion == null) {
        break missingId;
      }

      id = R.id.ll_selection;
      LinearLayout llSelection = rootView.findViewById(id);
      if (llSelection == null) {
        break missingId;
      }

      id = R.id.ll_update;
      ConstraintLayout llUpdate = rootView.findViewById(id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      LinearLayout llUserAgreement = rootView.findViewById(id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.tv_app_info;
      TextView tvAppInfo = rootView.findViewById(id);
      if (tvAppInfo == null) {
        break missingId;
      }

      id = R.id.tv_filing_num;
      TextView tvFilingNum = rootView.findViewById(id);
      if (tvFilingNum == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_newest;
      TextView tvVersionNewest = rootView.findViewById(id);
      if (tvVersionNewest == null) {
        break missingId;
      }

      id = R.id.version_red_dot_view;
      View versionRedDotView = rootView.findViewById(id);
      if (versionRedDotView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of fragment_my is not a NestedScrollView,
      // even after all children were found.
      return new FragmentMyBinding((NestedScrollView) rootView, btnLogout, imageView11, imgGender,
          imgMyBg, imgUserHead, linearLayout, llFeedBack, llFiling, llLanguage, llMyFocus, llMyInfo,
          llPrivacyPolicy, llQuestion, llSelection, llUpdate, llUserAgreement, textView16, tvAppInfo,
          tvFilingNum, tvLanguage, tvUserName, tvVersion, tvVersionNewest, versionRedDotView);
    }
    // id still holds the value set just before the failing lookup; getResourceName expands it to
    // the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly keeps the @NonNull return contract of bind; no partial binding is ever
    // created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
