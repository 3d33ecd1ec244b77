/*
 * Renders one page of a multi-page health questionnaire shown in the ViewPager of
 * HealthReportQuestionActivity, and on the last page sends the collected answers. initData parses
 * the question list from the fragment arguments, takes this page's slice and shows each question
 * as a numbered category row followed by its answer rows. The next button checks that every
 * question on the page has a selection, merges the joined answers into the activity's shared
 * report request and moves the pager on. On the last page it also posts the request over HTTP on a
 * worker thread, then forwards the server's result through EventBus, whose reply is handled in
 * onResponse.
 */
package com.lornelio.qizhi.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.healthreport.HealthReportQuestionActivity;
import com.lornelio.qizhi.data.entity.HealthQuestion;
import com.lornelio.qizhi.data.entity.HealthQuestionCategory;
import com.lornelio.qizhi.data.entity.HealthQuestionCheck;
import com.lornelio.qizhi.data.entity.HealthReportAnswer;
import com.lornelio.qizhi.data.entity.HealthReportRequest;
import com.lornelio.qizhi.data.entity.HealthResponse;
import com.lornelio.qizhi.data.entity.HealthResponseData;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.util.ListUtils;
import com.lornelio.qizhi.util.TimeUtil;
import com.lornelio.qizhi.widget.HealthQuestionCategoryBinder;
import com.lornelio.qizhi.widget.HealthQuestionCheckBinder;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthQuestionCheckFragment extends BaseFragment {

    private static final String TAG = "HealthQuestionCheckFragment";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.back_btn)
    Button backBtn;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.progress_txt)
    TextView progressText;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    private View mView = null;

    private MultiTypeAdapter adapter;
    private Items items;
    /**
     * Questions on this page; its size is the number of distinct answer codes the next button
     * requires before moving on.
     */
    private List<HealthQuestion> currentQuestions;
    /**
     * Maps answer codes 1000 to 1012 to localized question titles, used as answer titles; a code
     * outside this range gives a null title.
     */
    private HashMap<Integer, String> questionMap = new HashMap<>();
    /**
     * Kept as a field because onClick reads the current selections from this binder.
     */
    private HealthQuestionCheckBinder checkBinder;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_health_question_check, container, false);

        return mView;
    }

    @Override
    protected void initData() {

        questionMap.put(1000, getString(R.string.health_question_1));
        questionMap.put(1001, getString(R.string.health_question_2));
        questionMap.put(1002, getString(R.string.health_question_3));
        questionMap.put(1003, getString(R.string.health_question_4));
        questionMap.put(1004, getString(R.string.health_question_5));
        questionMap.put(1005, getString(R.string.health_question_6));
        questionMap.put(1006, getString(R.string.health_question_7));
        questionMap.put(1007, getString(R.string.health_question_8));
        questionMap.put(1008, getString(R.string.health_question_9));
        questionMap.put(1009, getString(R.string.health_question_10));
        questionMap.put(1010, getString(R.string.health_question_11));
        questionMap.put(1011, getString(R.string.health_question_12));
        questionMap.put(1012, getString(R.string.health_question_13));

        // position is 1-based, as the slice index position - 1 shows; total is the page count used
        // for the progress text and the last-page check.
        int position = getArguments().getInt("position");
        int total = getArguments().getInt("total");
        String questionJson = getArguments().getString("question");
        String sex = getArguments().getString("sex");
        List<HealthQuestion> parseQuestion = JSON.parseArray(questionJson, HealthQuestion.class);
        // Removal happens on the full list before splitting, so every later question shifts one
        // place; sex "1" in any case drops index 12, any other non-empty value drops index 11.
        if (!TextUtils.isEmpty(sex)) {
            // drop the sex-specific question that does not apply
            parseQuestion.remove(sex.equalsIgnoreCase("1") ? 12 : 11);
        }
        List<List<HealthQuestion>> listList = ListUtils.splitList(parseQuestion, 2);

        // A position outside 1 to the number of slices makes List.get throw
        // IndexOutOfBoundsException.
        currentQuestions = listList.get(position - 1);
        adapter = new MultiTypeAdapter();
        items = new Items();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter.register(HealthQuestionCategory.class, new HealthQuestionCategoryBinder());
        checkBinder = new HealthQuestionCheckBinder();
        adapter.register(HealthQuestionCheck.class, checkBinder);
        mRecyclerView.setAdapter(adapter);

        for (int j = 0; j < currentQuestions.size(); j++) {
            HealthQuestion healthQuestion = currentQuestions.get(j);
            // Numbering assumes two questions per page: on position 3 the second question (j = 1)
            // is shown as (3 - 1) * 2 + 1 + 1 = 6.
            HealthQuestionCategory category = new HealthQuestionCategory((position - 1) * 2 + j + 1, healthQuestion.getQuestion());
            items.add(category);
            for (int i = 0; i < healthQuestion.getAnswer().size(); i++) {
                // Each answer becomes an unchecked row tagged with its question's code, which is
                // how selections are grouped back per question in onClick.
                HealthQuestionCheck questionCheck = new HealthQuestionCheck(false, healthQuestion.getAnswer().get(i), healthQuestion.getCode());
                items.add(questionCheck);
            }
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        // Only the last page relabels the button; onClick compares the label text to decide
        // whether to submit.
        if (position == total) {
            nextBtn.setText(getString(R.string.send));
        }
        progressText.setText(position + "/" + total);
        // The division is done in double so it does not floor to 0: page 5 of 7 gives 5 / 7 * 100
        // = 71.4, cast to 71.
        mProgressBar.setProgress((int) ((double) position / total * 100));
    }

    @OnClick({R.id.back_btn, R.id.next_btn})
    public void onClick(View view) {
        int position = getArguments().getInt("position");
        HealthReportQuestionActivity questionActivity = (HealthReportQuestionActivity) getActivity();
        switch (view.getId()) {
            case R.id.back_btn:
                // Moves without animation to pager index position - 1; the selections on this page
                // are not saved into the request.
                questionActivity.getViewPager().setCurrentItem(position - 1, false);
                break;
            case R.id.next_btn:
                List<HealthQuestionCheck> selectItems = checkBinder.getSelectItems();
                HashSet<Integer> codeSet = new HashSet<>();
                for (int i = 0; i < selectItems.size(); i++) {
                    codeSet.add(selectItems.get(i).getCode());
                }
                // Distinct codes are counted, so two answers to one question and none to the other
                // still fail: with two questions, a set {1003} has size 1, which is less than 2.
                if (codeSet.size() < currentQuestions.size()) {
                    ToastUtils.showShort(getString(R.string.select_question_tip));
                    return;
                }

                HashMap<Integer, String> result = getResult(selectItems, codeSet);
                List<HealthReportAnswer> answers = questionActivity.getReportRequest().getAnswers();

                for (Integer code : result.keySet()) {
                    String answerCode = String.valueOf(code);
                    String answerTitle = questionMap.get(code);
                    String answerValue = result.get(code);
                    final HealthReportAnswer answer = new HealthReportAnswer(answerCode, answerTitle, answerValue);
                    HealthReportAnswer removeData = null;
                    // An earlier answer with the same code, compared as text ignoring case, is
                    // replaced so that revisiting a page does not add it twice; if several match,
                    // only the last one found is removed.
                    for (HealthReportAnswer reportAnswer : answers) {
                        if (reportAnswer.getCode().equalsIgnoreCase(answerCode)) {
                            removeData = reportAnswer;
                        }
                    }
                    if (removeData != null) {
                        answers.remove(removeData);
                    }
                    answers.add(answer);
                }
                questionActivity.getReportRequest().setAnswers(answers);

                // The label test ties submission to the last page, where initData set the send
                // text.
                if (nextBtn.getText().toString().equalsIgnoreCase(getString(R.string.send))) {
                    final HealthReportRequest reportRequest = questionActivity.getReportRequest();
                    String token = questionActivity.getDevice().getToken();
                    String currentTime = TimeUtil.getCurrentTime();
                    reportRequest.setUid(token);
                    reportRequest.setPushTime(currentTime);
                    reportRequest.setYundong(1);

                    LogUtils.d(TAG, JSON.toJSONString(reportRequest));
                    // OkHttp's execute blocks and Android rejects network calls on the main
                    // thread, so submit runs on a new thread; the pager still advances below
                    // without waiting for the result.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            submit(questionActivity);
                        }
                    }).start();
                }
                questionActivity.getViewPager().setCurrentItem(position + 1, false);
                break;
        }
    }

    /**
     * For each selected code, joins the titles of its selected rows with "|": titles "A" and "B"
     * under one code build "|A|B", and the leading bar is then cut to give "A|B". A code with no
     * matching row maps to an empty string.
     */
    private HashMap<Integer, String> getResult(List<HealthQuestionCheck> selectItems, HashSet<Integer> codeSet) {
        HashMap<Integer, String> result = new HashMap<>();
        for (Integer code : codeSet) {
            String join = "";
            for (HealthQuestionCheck check : selectItems) {
                if (check.getCode() == code) {
                    join += "|" + check.getTitle();
                }
            }
            if (join.length() > 1) {
                join = join.substring(1);
            }
            result.put(code, join);
        }
        return result;
    }

    private void submit(final HealthReportQuestionActivity activity) {
        HealthReportRequest reportRequest = activity.getReportRequest();
        String url = "http://api.example:6400/wear/tcmQuestionnaire";
        // The header token comes from activity.getToken(), while the request uid was set from the
        // device token in onClick.
        String token = activity.getToken();
        String json = JSON.toJSONString(reportRequest);
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder().url(url).method("POST", body)
                .addHeader("token", token)
                .addHeader("Content-Type", "application/json")
                .build();
        try {
            Response response = client.newCall(request).execute();
            // A response body can be read only once, so it is kept as a string before the status
            // is checked.
            String result = response.body().string();
            if (response.isSuccessful()) {
                HealthResponse healthResponse = JSON.parseObject(result, HealthResponse.class);
                // Status "1" marks success at the application level; its data is itself a JSON
                // string, parsed a second time into HealthResponseData. Only this path finishes
                // the activity, and it does so on the UI thread, like the toasts.
                if (healthResponse.getStatus().equals("1")) {
                    HealthResponseData responseData = JSON.parseObject(healthResponse.getData(), HealthResponseData.class);
                    LogUtils.d(JSON.toJSONString(responseData));
                    cacheHealthResults(responseData, activity);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String message = healthResponse.getMsg();
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.showShort(message);
                            } else {
                                ToastUtils.showShort(getString(R.string.info_commit_fail));
                            }
                        }
                    });
                }
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getString(R.string.info_commit_fail));
                    }
                });
            }
            // Closing releases the connection; it is skipped when reading throws IOException,
            // which is only printed, so the user sees no message in that case.
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds name, sex, age and push time from the request to the server's result, then forwards it
     * serialized, using the result's own uid as the device token.
     */
    private void cacheHealthResults(HealthResponseData responseData, HealthReportQuestionActivity activity) {
        final HealthReportRequest reportRequest = activity.getReportRequest();
        responseData.setName(reportRequest.getName());
        responseData.setSex(reportRequest.getSex());
        responseData.setAge(reportRequest.getAge());
        responseData.setPushTime(reportRequest.getPushTime());

        submitToQizhi(JSON.toJSONString(responseData), responseData.getUid());
    }

    private void submitToQizhi(String content, String token){
        SimpleRequest request = new SimpleRequest(AppClientCommand.SUBMIT_ZY_REPORT);
        request.addParam("deviceToken", token);
        request.addParam("content", content);
        // Posts the command on the default EventBus; the matching SimpleResponse is delivered to
        // onResponse.
        EventBus.getDefault().post(request);
    }

    /**
     * BACKGROUND mode delivers on a background thread, or on the posting thread when that is not
     * the main thread. Only SUBMIT_ZY_REPORT responses are acted on; any other command is ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response){
        AppClientCommand command = response.getCommand();
        ResultStatus resultStatus = response.getResult();
        switch (command){
            case SUBMIT_ZY_REPORT:
                if (!resultStatus.isSuccess()){
                    ToastUtils.showShort(getString(R.string.data_commit_fail));
                    return;
                }
                //获取体检列表
                EventBus.getDefault().postSticky("upload_health_list");
                break;
            default:
                break;
        }
    }
}
