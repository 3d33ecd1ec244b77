package com.lornelio.qizhi.module.main.state.detail.fiveOrgans;

import com.lornelio.qizhi.data.entity.HealthQuestionCheck;
import com.lornelio.qizhi.popup.HealthOptionsPopup;

import java.util.ArrayList;
import java.util.List;

class HealthDataActivityClosure5 implements HealthOptionsPopup.OnSelectClickListener{
    final HealthDataActivity activity;

    HealthDataActivityClosure5(HealthDataActivity HealthDataActivity) {
        this.activity = HealthDataActivity;
    }

    @Override
    public void OnSelectClick(List<HealthQuestionCheck> selectItems) {
        List<HealthQuestionCheck> cacheDietList = new ArrayList<>(activity.yinshis);
        activity.yinshis = selectItems;

        for (HealthQuestionCheck healthQuestionCheck : activity.yinshis) {
            for (HealthQuestionCheck healthQuestionCheck1 : cacheDietList) {
                if (healthQuestionCheck1.getTitle().equals(healthQuestionCheck.getTitle())) {
                    healthQuestionCheck.setNumber(healthQuestionCheck1.getNumber());
                }
            }
        }

        activity.mDietAdapter.setList(activity.yinshis);
    }
}
