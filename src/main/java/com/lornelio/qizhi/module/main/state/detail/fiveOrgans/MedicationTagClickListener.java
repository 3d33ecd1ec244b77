/*
 * Reacts to tag clicks on the medication tag view; only a cross click acts, deleting the tag and
 * the selection-list entry at the same index.
 */
package com.lornelio.qizhi.module.main.state.detail.fiveOrgans;

import co.lujun.androidtagview.TagView;

import java.util.List;

class MedicationTagClickListener implements TagView.OnTagClickListener {
    final HealthDataActivity.MedicationSelectListener medicationSelectListener;
    /**
     * Must stay index-aligned with the tags shown, since removals use one shared position.
     */
    final List selectItems;
    MedicationTagClickListener(HealthDataActivity.MedicationSelectListener medicationSelectListener, List selectItems) {
        this.medicationSelectListener = medicationSelectListener;
        this.selectItems = selectItems;
    }

    @Override
    public void onTagClick(int position, String text) {
    }

    @Override
    public void onTagLongClick(int position, String text) {
    }

    @Override
    public void onTagCrossClick(int position) {
        medicationSelectListener.activity.mViewBinding.medicationTag.removeTag(position);
        // An int argument removes by index, not by value, keeping list and tags in step.
        selectItems.remove(position);
    }
}
