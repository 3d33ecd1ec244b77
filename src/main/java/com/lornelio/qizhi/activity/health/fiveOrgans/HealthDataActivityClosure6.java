package com.lornelio.qizhi.activity.health.fiveOrgans;

import com.lornelio.qizhi.data.entity.HealthQuestionCheck;
import com.lornelio.qizhi.widget.HealthQuestionOptionsPopup;

import java.util.ArrayList;
import java.util.List;

class HealthDataActivityClosure6 implements HealthQuestionOptionsPopup.OnSelectClickLitener {
    final HealthDataActivity activity;

    HealthDataActivityClosure6(HealthDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnSelectClick(String options, List<HealthQuestionCheck> selectItems) {
        activity.yaowus = selectItems;
        if (selectItems != null) {
            List<String> medications = new ArrayList<>();
            for (HealthQuestionCheck healthQuestionCheck : selectItems) {
                medications.add(healthQuestionCheck.getTitle());
            }
            activity.mViewBinding.medicationTag.setTags(medications);

            activity.mViewBinding.medicationTag.setOnTagClickListener(new MedicationTagClickListener(this, selectItems));

        }
    }

}
