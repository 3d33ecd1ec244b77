/*
 * Hosts the TCM questionnaire in a ViewPager2 with a start page, mTotal question pages and a final
 * waiting page. Each question page gets the full question JSON, its position, the total and the
 * device's sex as arguments. Answers are kept in a HealthReportRequest exposed through
 * getReportRequest and setReportRequest. Swiping is disabled, so paging happens through the pager
 * returned by getViewPager.
 */
package com.lornelio.qizhi.module.main.state.report.question;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.HealthReportRequest;
import com.lornelio.qizhi.databinding.ActivityHealthReportQuestionBinding;
import com.lornelio.qizhi.util.LocalJsonResolutionUtils;

/**
 * 中医问卷：基本信息页 -> 问题页(每页两题) -> 提交等待页
 */
public class HealthReportQuestionActivity extends BaseBindingActivity<ActivityHealthReportQuestionBinding> {

    private Device mDevice;
    /**
     * Starts as an empty request and can be replaced whole through setReportRequest.
     */
    private HealthReportRequest mReportRequest = new HealthReportRequest();
    private String mQuestionJson;
    private int mTotal;

    @Override
    protected void initialize() {
        setTitleName(R.string.tcm_report);
        mDevice = (Device) getIntent().getSerializableExtra("device");

        mQuestionJson = LocalJsonResolutionUtils.getJson(this, "health_question.json");
        // 男女专属题只保留一道，每页两题
        int count = JSON.parseArray(mQuestionJson).size() - 1;
        // For example, 31 entries in the file give a count of 30 and 15 question pages; an odd
        // count such as 29 rounds up to 15, with one question on the last page.
        mTotal = (count + 1) / 2;

        // 只能通过页面按钮翻页
        mViewBinding.viewPager.setUserInputEnabled(false);
        mViewBinding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return new QuestionStartFragment();
                }
                if (position > mTotal) {
                    return new QuestionWaitingFragment();
                }
                Bundle arguments = new Bundle();
                arguments.putInt("position", position);
                arguments.putInt("total", mTotal);
                arguments.putString("question", mQuestionJson);
                // Requires the "device" extra, since mDevice is used here without a null check.
                arguments.putString("sex", mDevice.getSex());
                QuestionCheckFragment fragment = new QuestionCheckFragment();
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public int getItemCount() {
                // The start page, plus mTotal question pages, plus the waiting page; with mTotal
                // 15, positions 1 to 15 are questions and 16 is the waiting page.
                return mTotal + 2;
            }
        });
    }

    public Device getDevice() {
        return mDevice;
    }

    public String getToken() {
        return SPUtils.getInstance().getString("user_token");
    }

    public HealthReportRequest getReportRequest() {
        return mReportRequest;
    }

    public void setReportRequest(HealthReportRequest reportRequest) {
        mReportRequest = reportRequest;
    }

    public ViewPager2 getViewPager() {
        return mViewBinding.viewPager;
    }
}
