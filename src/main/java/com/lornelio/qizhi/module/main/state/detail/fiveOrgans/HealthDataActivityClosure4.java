package com.lornelio.qizhi.module.main.state.detail.fiveOrgans;

import com.lornelio.qizhi.data.entity.HealthQuestionCheck;
import com.lornelio.qizhi.popup.HealthOptionsPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 饮酒
 */
class HealthDataActivityClosure4 implements HealthOptionsPopup.OnSelectClickListener {
    final HealthDataActivity activity;

    HealthDataActivityClosure4(HealthDataActivity HealthDataActivity) {
        this.activity = HealthDataActivity;
    }

    @Override
    public void OnSelectClick(List<HealthQuestionCheck> selectItems) {
        List<HealthQuestionCheck> cacheDrinkingList = new ArrayList<>(activity.jius);
        activity.jius = selectItems;

        for (HealthQuestionCheck healthQuestionCheck : activity.jius) {
            for (HealthQuestionCheck healthQuestionCheck1 : cacheDrinkingList) {
                if (healthQuestionCheck1.getTitle().equals(healthQuestionCheck.getTitle())) {
                    healthQuestionCheck.setNumber(healthQuestionCheck1.getNumber());
                }
            }
        }

        activity.mDrinkingAdapter.setList(activity.jius);
    }
}
