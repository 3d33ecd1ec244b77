package com.lornelio.qizhi.activity.health.fiveOrgans;

import com.lornelio.qizhi.data.entity.HealthQuestionCheck;
import com.lornelio.qizhi.widget.HealthQuestionOptionsPopup;

import java.util.ArrayList;
import java.util.List;

class HealthDataActivityClosure4 implements HealthQuestionOptionsPopup.OnSelectClickLitener {
    private final HealthDataActivity activity;

    HealthDataActivityClosure4(HealthDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnSelectClick(String options, List<HealthQuestionCheck> selectItems) {
        List<HealthQuestionCheck> cacheList = new ArrayList<>(activity.jius);
        activity.jius = selectItems;
        for (HealthQuestionCheck healthQuestionCheck : activity.jius) {
            for (HealthQuestionCheck check : cacheList) {
                if (check.getTitle().equals(healthQuestionCheck.getTitle())) {
                    healthQuestionCheck.setNumber(check.getNumber());
                }

            }
        }
        activity.mDrinkingAdapter.setList(activity.jius);
    }
}
