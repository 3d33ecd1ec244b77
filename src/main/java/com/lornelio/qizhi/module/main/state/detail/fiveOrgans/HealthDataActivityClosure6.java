package com.lornelio.qizhi.module.main.state.detail.fiveOrgans;

import com.lornelio.qizhi.data.entity.HealthQuestionCheck;
import com.lornelio.qizhi.popup.HealthOptionsPopup;

import java.util.ArrayList;
import java.util.List;

class HealthDataActivityClosure6 implements HealthOptionsPopup.OnSelectClickListener {
    final HealthDataActivity activity;

    HealthDataActivityClosure6(HealthDataActivity HealthDataActivity) {
        this.activity = HealthDataActivity;
    }

    @Override
    public void OnSelectClick(final List<HealthQuestionCheck> selectItems) {
        activity.yaowus = selectItems;
        if (selectItems != null) {
            List<String> tags = new ArrayList<>();
            for (HealthQuestionCheck healthQuestionCheck : selectItems) {
                tags.add(healthQuestionCheck.getTitle());
            }
            activity.mViewBinding.medicationTag.setTags(tags);

            activity.mViewBinding.medicationTag.setOnTagClickListener(new MedicationTagClickListener(this,selectItems));
        }
    }
}
