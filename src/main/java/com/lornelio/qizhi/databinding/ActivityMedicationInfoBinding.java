/*
 * Collects the views of the activity_medication_info layout under a LinearLayout root. It holds
 * two ConstraintLayout containers, a no-data image and text, an LRecyclerView, a SwitchButton,
 * another LinearLayout, a disease-name text and an included title bar. The inflate overloads
 * inflate the layout and finish in bind, which looks up the nine child ids in a fixed order and
 * constructs the binding only when all are present. A missing id ends in a NullPointerException
 * carrying its resource name, so callers never get a partly filled instance.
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.suke.widget.SwitchButton;

public final class ActivityMedicationInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clMedicationInfo;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ImageView imgNoData;

  /**
   * The title bar here sits under the id include_title, not top_title as in the other bindings,
   * and is stored as a BaseTitleBarBinding.
   */
  @NonNull
  public final BaseTitleBarBinding includeTitle;

  /**
   * LRecyclerView and SwitchButton are third-party widget classes; bind only locates and stores
   * them, setting no adapter or listener.
   */
  @NonNull
  public final LRecyclerView lRecyclerView;

  @NonNull
  public final LinearLayout llAddMedication;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvDiseaseName;

  @NonNull
  public final TextView tvNoData;

  /**
   * All ten constructor arguments are positional. clMedicationInfo and clNoData share a type, as
   * do tvDiseaseName and tvNoData, so swapped arguments would still compile.
   */
  private ActivityMedicationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clMedicationInfo, @NonNull ConstraintLayout clNoData,
      @NonNull ImageView imgNoData, @NonNull BaseTitleBarBinding includeTitle,
      @NonNull LRecyclerView lRecyclerView, @NonNull LinearLayout llAddMedication,
      @NonNull SwitchButton switchButton, @NonNull TextView tvDiseaseName,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.clMedicationInfo = clMedicationInfo;
    this.clNoData = clNoData;
    this.imgNoData = imgNoData;
    this.includeTitle = includeTitle;
    this.lRecyclerView = lRecyclerView;
    this.llAddMedication = llAddMedication;
    this.switchButton = switchButton;
    this.tvDiseaseName = tvDiseaseName;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params; attaching, if requested, happens next and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_medication_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicationInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    // Order here is cl_medication_info, cl_no_data, img_no_data, include_title, l_recycler_view,
    // ll_add_medication, switch_button, tv_disease_name, tv_no_data; the first absent id in that
    // order is the one reported.
    missingId: {
      id = R.id.cl_medication_info;
      ConstraintLayout clMedicationInfo = rootView.findViewById(id);
      if (clMedicationInfo == null) {
        break missingId;
      }

      id = R.id.cl_no_data;
      ConstraintLayout clNoData = rootView.findViewById(id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.img_no_data;
      ImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      BaseTitleBarBinding binding_includeTitle = BaseTitleBarBinding.bind(includeTitle);

      id = R.id.l_recycler_view;
      LRecyclerView lRecyclerView = rootView.findViewById(id);
      if (lRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_add_medication;
      LinearLayout llAddMedication = rootView.findViewById(id);
      if (llAddMedication == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchButton switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_disease_name;
      TextView tvDiseaseName = rootView.findViewById(id);
      if (tvDiseaseName == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only after all nine lookups; casting the root to LinearLayout throws
      // ClassCastException if bind was given a root of another class.
      return new ActivityMedicationInfoBinding((LinearLayout) rootView, clMedicationInfo, clNoData,
          imgNoData, binding_includeTitle, lRecyclerView, llAddMedication, switchButton,
          tvDiseaseName, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
