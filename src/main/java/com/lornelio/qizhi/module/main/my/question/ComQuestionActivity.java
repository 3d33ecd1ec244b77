/*
 * Shows the common questions and answers. A JSON text, named by the qa_json string resource, is
 * read through LocalJsonResolutionUtils, parsed with fastjson and handed to QueAdapter for the
 * recycler view.
 */
package com.lornelio.qizhi.module.main.my.question;

import com.alibaba.fastjson.JSON;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.ComQuestionEntity;
import com.lornelio.qizhi.databinding.ActivityCommonQuestionBinding;
import com.lornelio.qizhi.module.adapter.QueAdapter;
import com.lornelio.qizhi.util.LocalJsonResolutionUtils;

import java.util.List;

public class ComQuestionActivity extends BaseBindingActivity<ActivityCommonQuestionBinding> {

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.includeTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.qa);

        // parseArray turns each element of the JSON array into one ComQuestionEntity, and the
        // resulting list goes to the adapter as it is.
        List<ComQuestionEntity> mQueList = JSON.parseArray(
                LocalJsonResolutionUtils.getJson(this, getString(R.string.qa_json)),
                ComQuestionEntity.class);
        QueAdapter adapter = new QueAdapter(this, mQueList);
        mViewBinding.recyclerView.setAdapter(adapter);

    }


}
