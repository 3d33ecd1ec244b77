/*
 * Collects one medication entry and hands it back to the launching screen as an activity result.
 * The user chooses a medication and, through wheel popups, a unit and a frequency. Each popup
 * writes its choice straight into a text view. The confirm handler reads those views back, treats
 * the please_choose text as "not selected", and stops at the first missing field with a toast. The
 * "type" extra read at startup is passed to the medication picker.
 */
package com.lornelio.qizhi.module.main.device.medication;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.HealthQuestionCheck;
import com.lornelio.qizhi.data.entity.MedicationEntity;
import com.lornelio.qizhi.databinding.ActivityAddMedicationBinding;
import com.lornelio.qizhi.popup.SelectMedicationDialog;
import com.lornelio.qizhi.popup.WheelSelectPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

public class AddMedicationActivity extends BaseBindingActivity<ActivityAddMedicationBinding> {

    /**
     * Overwritten in initialize by the "type" extra, then passed to SelectMedicationDialog each
     * time it opens.
     */
    private String mType = "MEDICATION_BP";//"MEDICATION_BP", "MEDICATION_GLU"

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));

        mViewBinding.includeTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.add_medication);

        setOnClick();

        // Read after the listeners are attached, which is harmless because mType is only used once
        // the user taps the picker.
        mType = getIntent().getStringExtra("type");
    }

    private void setOnClick() {
        mViewBinding.llSelect.setOnClickListener(v -> {
            showMedicationDialog();
        });

        mViewBinding.llUnit.setOnClickListener(v -> {
            showUnitDialog();
        });

        mViewBinding.llFrequency.setOnClickListener(v -> {
            showFrequencyDialog();
        });

        mViewBinding.btnConfirm.setOnClickListener(v -> {
            String name = mViewBinding.tvMedicationName.getText().toString();
            // A field counts as unselected while its text still equals the please_choose string,
            // so the checks compare displayed text rather than keeping separate state.
            if (getResources().getString(R.string.please_choose).equals(name)) {
                ToastUtils.showShort(getResources().getString(R.string.select_medication_tip));
                return;
            }

            String inputName = mViewBinding.etInputName.getText().toString().trim();
            // A typed name is required only when "other" was chosen; for any listed medication the
            // input field is ignored, even if it still holds text.
            if (getResources().getString(R.string.other).equals(name) && TextUtils.isEmpty(inputName)) {
                ToastUtils.showShort(getResources().getString(R.string.select_medication_tip2));
                return;
            }

            String dosage = mViewBinding.etDosage.getText().toString().trim();
            if (TextUtils.isEmpty(dosage)) {
                ToastUtils.showShort(getResources().getString(R.string.dosage_tip));
                return;
            }

            String unit = mViewBinding.tvUnit.getText().toString();
            if (getResources().getString(R.string.please_choose).equals(unit)) {
                ToastUtils.showShort(getResources().getString(R.string.medication_unit_tip));
                return;
            }

            String frequency = mViewBinding.tvFrequency.getText().toString();
            if (getResources().getString(R.string.please_choose).equals(frequency)) {
                ToastUtils.showShort(getResources().getString(R.string.medication_frequency_tip));
                return;
            }

            // The "other" case stores the typed name with flag 1, so choosing other and typing "X"
            // yields name "X" and 1. A listed title yields that title and 0.
            MedicationEntity entity = new MedicationEntity(getResources().getString(R.string.other).equals(name) ? inputName : name,
                    getResources().getString(R.string.other).equals(name) ? 1 : 0, dosage, unit, frequency);
            LogUtils.d(entity.toString());

            // Reusing the launching intent sends its existing extras, such as "type", back along
            // with the entity.
            Intent intent = getIntent();
            intent.putExtra("medicationEntity", entity);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    private void showMedicationDialog() {
        // Wraps whatever name is currently shown, which is the placeholder text until something
        // has been picked.
        SelectMedicationDialog dialog = new SelectMedicationDialog(this, mType, new HealthQuestionCheck(true, mViewBinding.tvMedicationName.getText().toString(), 0));
        dialog.setOnSelectClickListener(item -> {
            // A null selection leaves the shown name and the input row as they were.
            if (item != null) {
                mViewBinding.tvMedicationName.setText(item.getTitle());
                // The free-text row is shown only for "other". Hiding it does not clear
                // etInputName, but confirm reads that field only for "other".
                if (getResources().getString(R.string.other).equals(item.getTitle())) {
                    mViewBinding.llInputName.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.llInputName.setVisibility(View.GONE);
                }
            }
        });
        new XPopup.Builder(mActivity)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .autoFocusEditText(false)
                .asCustom(dialog)
                .show();
    }

    private void showUnitDialog() {
        // The "medication_unit" key is passed to WheelSelectPopup. The chosen text becomes
        // tvUnit's text, which confirm later checks against please_choose.
        WheelSelectPopup weightSelectPopup = new WheelSelectPopup(this, "medication_unit",
                content -> {
                    mViewBinding.tvUnit.setText(content);
                });
        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .autoFocusEditText(false)
                .asCustom(weightSelectPopup)
                .show();
    }

    private void showFrequencyDialog() {
        // Same as the unit picker but with the "medication_frequency" key, writing into
        // tvFrequency.
        WheelSelectPopup weightSelectPopup = new WheelSelectPopup(this, "medication_frequency",
                content -> {
                    mViewBinding.tvFrequency.setText(content);
                });
        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .autoFocusEditText(false)
                .asCustom(weightSelectPopup)
                .show();
    }

}
