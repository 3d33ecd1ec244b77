/*
 * Reacts only to a tag's cross being tapped, deleting that tag from the view and the entry at the
 * same index from the shared selection list.
 */
package com.lornelio.qizhi.activity.health.fiveOrgans;

import co.lujun.androidtagview.TagView;

import java.util.List;

class MedicationTagClickListener implements TagView.OnTagClickListener {


    private final HealthDataActivity.MedicationSelectListener parent;
    private final List selectItems;

    MedicationTagClickListener(HealthDataActivity.MedicationSelectListener parent, List selectItems) {
        this.parent = parent;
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
        parent.activity.mViewBinding.medicationTag.removeTag(position);
        // An int argument removes by index, so this list must stay in the order of the shown tags.
        selectItems.remove(position);
    }
}
