/*
 * Shows one question and its answer, taken from a ComQuestionEntity.Question passed in the
 * launching intent under the key "question".
 */
package com.lornelio.qizhi.module.main.my.question;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.ComQuestionEntity;
import com.lornelio.qizhi.databinding.ActivityQueDetailBinding;

public class QueDetailActivity extends BaseBindingActivity<ActivityQueDetailBinding> {

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.includeTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.qa);

        // If the extra is missing the cast yields null, and both text views keep their layout
        // defaults.
        ComQuestionEntity.Question question = (ComQuestionEntity.Question) getIntent().getSerializableExtra("question");
        if (question != null) {
            mViewBinding.tvName.setText(question.getName());
            mViewBinding.tvAnswer.setText(question.getAnswer());
        }

    }
}
