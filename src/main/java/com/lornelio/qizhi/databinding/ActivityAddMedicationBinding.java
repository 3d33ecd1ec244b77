/*
 * Binds the views of the activity_add_medication layout to typed, non-null fields, with the
 * included title bar held as its own BaseTitleBarBinding. The inflate methods create the layout
 * and pass its root to bind, and bind can also be called on a root inflated elsewhere. Lookups run
 * in a fixed order under the root. The first id that finds nothing stops the search and is
 * reported by name in a NullPointerException, so no instance is built with a view missing.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ActivityAddMedicationBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one, or that cast
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etDosage;

  @NonNull
  public final EditText etInputName;

  /**
   * A nested binding for the included title layout rather than a view; its own views are reached
   * through it.
   */
  @NonNull
  public final BaseTitleBarBinding includeTitle;

  @NonNull
  public final LinearLayout llDosage;

  @NonNull
  public final LinearLayout llFrequency;

  @NonNull
  public final LinearLayout llInputName;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvMedicationName;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so bind is the only way to get an instance; it stores the references it is given
   * without checking them.
   */
  private ActivityAddMedicationBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etDosage, @NonNull EditText etInputName,
      @NonNull BaseTitleBarBinding includeTitle, @NonNull LinearLayout llDosage,
      @NonNull LinearLayout llFrequency, @NonNull LinearLayout llInputName,
      @NonNull LinearLayout llSelect, @NonNull LinearLayout llUnit, @NonNull TextView tvFrequency,
      @NonNull TextView tvMedicationName, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etDosage = etDosage;
    this.etInputName = etInputName;
    this.includeTitle = includeTitle;
    this.llDosage = llDosage;
    this.llFrequency = llFrequency;
    this.llInputName = llInputName;
    this.llSelect = llSelect;
    this.llUnit = llUnit;
    this.tvFrequency = tvFrequency;
    this.tvMedicationName = tvMedicationName;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to derive layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root, while a given
    // parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_add_medication, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMedicationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first id not found is reported below.
    int id;
    // break missingId skips the return and falls through to the exception below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_dosage;
      EditText etDosage = rootView.findViewById(id);
      if (etDosage == null) {
        break missingId;
      }

      id = R.id.et_input_name;
      EditText etInputName = rootView.findViewById(id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Found as a plain View and passed to BaseTitleBarBinding.bind, whose result is what the
      // field holds.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      BaseTitleBarBinding binding_includeTitle = BaseTitleBarBinding.bind(includeTitle);

      id = R.id.ll_dosage;
      LinearLayout llDosage = rootView.findViewById(id);
      if (llDosage == null) {
        break missingId;
      }

      id = R.id.ll_frequency;
      LinearLayout llFrequency = rootView.findViewById(id);
      if (llFrequency == null) {
        break missingId;
      }

      id = R.id.ll_input_name;
      LinearLayout llInputName = rootView.findViewById(id);
      if (llInputName == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.ll_unit;
      LinearLayout llUnit = rootView.findViewById(id);
      if (llUnit == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      TextView tvFrequency = rootView.findViewById(id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_medication_name;
      TextView tvMedicationName = rootView.findViewById(id);
      if (tvMedicationName == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new ActivityAddMedicationBinding((LinearLayout) rootView, btnConfirm, etDosage,
          etInputName, binding_includeTitle, llDosage, llFrequency, llInputName, llSelect, llUnit,
          tvFrequency, tvMedicationName, tvUnit);
    }
    // getResourceName gives the full name in the form package:id/entry. For example, if et_dosage
    // is the first absent id in lookup order, the message ends with id/et_dosage, even if later
    // ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
