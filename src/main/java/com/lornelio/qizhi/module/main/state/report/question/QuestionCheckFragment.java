/*
 * Shows one page of the health questionnaire inside the host question activity's ViewPager2,
 * collects the selected answers into the activity's shared report request, and on the last page
 * submits that request. The page number and total come from fragment arguments, and the question
 * list is parsed from a JSON argument, trimmed by sex, then split into chunks, and the chunk for
 * this page is shown. Submission runs in two stages: a Retrofit call returns a result whose URL is
 * kept in a field, then an enriched JSON copy is posted on EventBus as a SimpleRequest. The
 * matching SimpleResponse opens the report page and closes the activity.
 */
package com.lornelio.qizhi.module.main.state.report.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingFragment;
import com.lornelio.qizhi.data.RetrofitApi;
import com.lornelio.qizhi.data.entity.HealthQuestion;
import com.lornelio.qizhi.data.entity.HealthReportAnswer;
import com.lornelio.qizhi.data.entity.HealthReportRequest;
import com.lornelio.qizhi.data.entity.HealthResponseData;
import com.lornelio.qizhi.data.event.RefreshQuestionEvent;
import com.lornelio.qizhi.databinding.FragmentQuestionCheckBinding;
import com.lornelio.qizhi.module.adapter.QuestionAdapter;
import com.lornelio.qizhi.module.main.state.webView.BrowserActivity;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.util.ListUtils;
import com.lornelio.qizhi.util.LocalJsonResolutionUtils;
import com.lornelio.qizhi.util.TimeUtil;
import com.topqizhi.retrofit.RetrofitUtil;
import com.topqizhi.retrofit.observer.DataObserver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every method casts the host to HealthReportQuestionActivity, so any other host throws
 * ClassCastException; a null activity is handled by returning early.
 */
public class QuestionCheckFragment extends BaseBindingFragment<FragmentQuestionCheckBinding> {

    /**
     * 1-based page number from the "position" argument: page 1 shows the back label and page
     * mTotal shows the send label.
     */
    private int mPosition;
    /**
     * onDefaultEvent edits entries of this list in place and then calls notifyDataSetChanged to
     * redraw them.
     */
    private List<HealthQuestion> mCurrentQuestionList;
    /**
     * Relative report path from the Retrofit success callback; onResponse reads it later, so the
     * report page opens only if this was set before the EventBus response arrives.
     */
    private String mResultUrl;
    private QuestionAdapter mQuestionAdapter;
    /**
     * Total number of pages, from the "total" argument; used for the label, progress text and
     * last-page checks.
     */
    private int mTotal;

    @Override
    protected void initialize() {
        HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();
        if(activity == null)return;

        // Without a host or arguments nothing is initialised, so the list and adapter stay null
        // and the buttons get no listeners.
        Bundle arguments = getArguments();
        if(arguments == null)return;

        mPosition = arguments.getInt("position");
        mTotal = arguments.getInt("total");
        String s = arguments.getString("question");
        String sex = arguments.getString("sex");

        List<HealthQuestion> healthQuestions = JSON.parseArray(s, HealthQuestion.class);

        // 按性别去掉不适用的题目
        if (!TextUtils.isEmpty(sex)) {
            // List.remove(int) deletes by index and shifts later items down. Sex "1" (any case)
            // drops index 12, any other non-empty value drops index 11, and a null or empty sex
            // drops index 12.
            healthQuestions.remove(sex.equalsIgnoreCase("1") ? 12 : 11);
        } else {
            healthQuestions.remove(12);
        }
        // Chunks are looked up with mPosition - 1 because positions start at 1; a position past
        // the last chunk throws IndexOutOfBoundsException.
        List<List<HealthQuestion>> lists = ListUtils.splitList(healthQuestions, 2);
        mCurrentQuestionList = lists.get(mPosition - 1);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mViewBinding.recyclerView.setLayoutManager(layoutManager);

        mQuestionAdapter = new QuestionAdapter();
        mViewBinding.recyclerView.setAdapter(mQuestionAdapter);

        mQuestionAdapter.setList(mCurrentQuestionList);

        if (mPosition == 1) {
            mViewBinding.backBtn.setText(R.string.back);
        } else {
            mViewBinding.backBtn.setText(R.string.previous_page);
        }

        // Only the last page gets the send label, and the next button's click handler compares its
        // text with that label to decide whether to submit.
        if (mPosition == mTotal) {
            mViewBinding.nextBtn.setText(getString(R.string.send));
        }

        mViewBinding.progressTxt.setText(mPosition + "/" + mTotal);

        // Casting to double avoids integer division: for page 3 of 5, 3.0/5.0*100 gives 60, while
        // int division would give 0.
        int progress = (int) ((double) mPosition / (double) mTotal * 100);
        mViewBinding.progressBar.setProgress(progress);

        setOnClick();
    }

    /**
     * Only the last page reacts. Its final question is replaced by the second-to-last entry of the
     * bundled health_question.json when the device sex is "1", or by the last entry when it is
     * "0". Any other sex value leaves it unchanged.
     */
    @Subscribe
    public void onDefaultEvent(RefreshQuestionEvent refreshQuestionEvent){
        if(mPosition == mTotal) {
            HealthQuestion healthQuestion = mCurrentQuestionList.get(mCurrentQuestionList.size() - 1);
            HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();
            if(activity==null) return;
            String json = LocalJsonResolutionUtils.getJson(mContext,  "health_question.json");
            List<HealthQuestion> healthQuestions = JSON.parseArray(json, HealthQuestion.class);
            String sex = activity.getDevice().getSex();

            // Codes of the last and second-to-last questions in the local file. They are compared
            // with the current question's code so the swap is skipped when it already matches.
            int mCode = healthQuestions.get(healthQuestions.size() - 1).getCode();
            int mCodeSecond = healthQuestions.get(healthQuestions.size() - 2).getCode();

            if(sex.equals("1") && healthQuestion.getCode() != mCodeSecond){
                //男的
                LogUtils.d("刷新男性最后一题");
                // The code, answer and question fields are copied into the existing object rather
                // than replacing it in the list.
                healthQuestion.setCode(healthQuestions.get(healthQuestions.size() - 2).getCode());
                healthQuestion.setAnswer(healthQuestions.get(healthQuestions.size() - 2).getAnswer());
                healthQuestion.setQuestion(healthQuestions.get(healthQuestions.size() - 2).getQuestion());
                mQuestionAdapter.notifyDataSetChanged();
            }else if(sex.equals("0") && healthQuestion.getCode() != mCode){
                LogUtils.d("刷新女性最后一题");
                healthQuestion.setCode(healthQuestions.get(healthQuestions.size() - 1).getCode());
                healthQuestion.setAnswer(healthQuestions.get(healthQuestions.size() - 1).getAnswer());
                healthQuestion.setQuestion(healthQuestions.get(healthQuestions.size() - 1).getQuestion());
                mQuestionAdapter.notifyDataSetChanged();
            }

        }
    }

    private void setOnClick() {
        // Reads the position argument again instead of mPosition, and moves the pager to item
        // position - 1 without a smooth scroll.
        mViewBinding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle arguments = getArguments();
                if(arguments == null)return;

                int position = arguments.getInt("position");

                HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();
                if(activity ==null)return;

                ViewPager2 viewPager = activity.getViewPager();
                viewPager.setCurrentItem(position - 1,false);
            }
        });

        mViewBinding.nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle arguments = getArguments();
                if(arguments == null)return;

                int position = arguments.getInt("position");

                HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();
                if(activity == null)return;

                if (mQuestionAdapter != null) {
                    List<HealthQuestion> selectList = mQuestionAdapter.getSelectList();
                    List<HealthReportAnswer> answers = activity.getReportRequest().getAnswers();

                    // Merges each selected question into the shared answers list, keyed by the
                    // code as a string. Every existing entry with that code is overwritten, and a
                    // new entry is appended only when none matched, so revisiting a page does not
                    // duplicate answers.
                    for (HealthQuestion healthQuestion : selectList) {
                        // 是否需要新增的标志
                        boolean flag = false;
                        int code = healthQuestion.getCode();
                        for (HealthReportAnswer healthReportAnswer : answers) {
                            if (healthReportAnswer.getCode().equals(String.valueOf(code))) {
                                healthReportAnswer.setAnswer(getAnswer(healthQuestion.getAnswer()));
                                flag = true;
                            }
                        }
                        if (!flag) {
                            HealthReportAnswer healthReportAnswer = new HealthReportAnswer(String.valueOf(code),
                                    healthQuestion.getQuestion(), getAnswer(healthQuestion.getAnswer()));
                            answers.add(healthReportAnswer);
                        }
                    }

                    // 检查当前题是否全部回答
                    if (selectList.size() < 2) {
                        // The merge above has already run, so a partly answered page still stores
                        // its selections before this toast stops navigation.
                        ToastUtils.showShort(getString(R.string.select_question_tip));
                        return;
                    } else {
                        // Submission is chosen by comparing the button text with the send string.
                        // Before submitting, uid is filled from the device token and pushTime from
                        // the current time.
                        if (mViewBinding.nextBtn.getText().toString().equalsIgnoreCase(getString(R.string.send))) {
                            HealthReportRequest reportRequest = activity.getReportRequest();
                            String token = activity.getDevice().getToken();
                            String now = TimeUtil.getCurrentTime();
                            reportRequest.setUid(token);
                            reportRequest.setPushTime(now);
                            reportRequest.setYundong(1);
                            LogUtils.d(JSON.toJSONString(reportRequest));
                            submitInfo(activity);
                        }
                    }
                }
                // Also reached after the send path, so the pager advances on the last page while
                // the submission runs asynchronously.
                activity.getViewPager().setCurrentItem(position + 1,false);
            }
        });
    }

    /**
     * Joins the chosen options with "|": for example ["A", "B"] becomes "A|B", ["A"] stays "A",
     * and an empty list gives "".
     */
    private String getAnswer(List<String> answer) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < answer.size(); i++) {
            if (i == 0) {
                sb.append(answer.get(i));
            } else {
                sb.append("|").append(answer.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * 提交中医问卷
     */
    private void submitInfo(HealthReportQuestionActivity activity) {
        // Posts the shared request with the activity's token. On success the returned result URL
        // is stored for onResponse and the response is passed on; on failure only a toast and a
        // log follow, and no EventBus request is sent.
        HealthReportRequest reportRequest = activity.getReportRequest();
        String token = activity.getToken();
        RetrofitUtil.createApi(RetrofitApi.class)
                .postHealthInfo(token, reportRequest)
                .subscribe(new DataObserver<HealthResponseData>() {
                    @Override
                    protected void onSuccess(HealthResponseData data) {
                        LogUtils.d(data.toString());
                        mResultUrl = data.getResultUrl();
                        cacheHealthResults(data, activity);
                    }

                    @Override
                    protected void onError(String message) {
                        ToastUtils.showShort(Utils.getApp().getString(R.string.info_commit_fail));
                        LogUtils.e(message);
                    }
                });
    }

    /**
     * 缓存中医问卷结果
     */
    private void cacheHealthResults(HealthResponseData responseData, HealthReportQuestionActivity activity) {
        // Copies name, sex, age and pushTime from the submitted request into the response before
        // serialising it. The response's uid, not the request's, is sent as the device token.
        HealthReportRequest reportRequest = activity.getReportRequest();
        responseData.setName(reportRequest.getName());
        responseData.setSex(reportRequest.getSex());
        responseData.setAge(reportRequest.getAge());
        responseData.setPushTime(reportRequest.getPushTime());
        String json = JSON.toJSONString(responseData);
        submitToQiZhi(json, responseData.getUid());
    }

    /**
     * 提交中医报告数据
     */
    private void submitToQiZhi(String content, String token) {
        // No reply is returned here; it comes back through onResponse as a SimpleResponse carrying
        // the SUBMIT_ZY_REPORT command.
        SimpleRequest request = new SimpleRequest(AppClientCommand.SUBMIT_ZY_REPORT);
        request.addParam("deviceToken", token);
        request.addParam("content", content);
        EventBus.getDefault().post(request);
    }

    /**
     * Runs on an EventBus background thread and ignores responses for other commands. On failure
     * it shows a toast and stops.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        if (command == AppClientCommand.SUBMIT_ZY_REPORT) {
            if (!result.isSuccess()) {
                ToastUtils.showShort(getString(R.string.data_commit_fail));
                return;
            }
            // On success it posts the sticky "upload_health_list" string first. It then opens
            // BrowserActivity only when a result path was stored, appending that path to a fixed
            // base address, and finally finishes the host activity.
            EventBus.getDefault().postSticky("upload_health_list");
            if (!TextUtils.isEmpty(mResultUrl)) {
                String url = "http://api.example:6400/" + mResultUrl;
                Intent intent = new Intent(mContext, BrowserActivity.class);
                intent.putExtra("title", Utils.getApp().getString(R.string.tcm_report));
                intent.putExtra("url", url);
                LogUtils.d("中医报告url",url);
                startActivity(intent);
            }

            HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();
            if(activity != null) {
                activity.finish();
            }
        }
    }

}
