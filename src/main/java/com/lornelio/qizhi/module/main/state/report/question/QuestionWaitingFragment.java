/*
 * Shows a waiting page whose skip button finishes the hosting question activity, provided the
 * fragment is still attached to it.
 */
package com.lornelio.qizhi.module.main.state.report.question;

import com.lornelio.qizhi.base.BaseBindingFragment;
import com.lornelio.qizhi.databinding.FragmentQuestionWaitingBinding;

public class QuestionWaitingFragment extends BaseBindingFragment<FragmentQuestionWaitingBinding> {

    @Override
    protected void initialize() {

        mViewBinding.skipBtn.setOnClickListener(v -> {
            HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();
            if (activity != null)  {
                activity.finish();
            }
        });

    }

}
