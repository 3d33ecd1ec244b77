/*
 * Shows one page of a health questionnaire as a checkbox list and writes the chosen answers into
 * the request object held by the host activity. On the last page it also sends that request over
 * HTTP. The questionnaire JSON, the page number and the page count come from the fragment
 * arguments. The next button checks that every question on the page has a selection, replaces
 * earlier answers that have the same codes, and moves the pager on. After a successful send, the
 * returned report data is enriched and posted on EventBus, and the matching `SimpleResponse` is
 * handled in `onResponse`.
 */
package com.lornelio.qizhi.module.main.state.report.question;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingFragment;
import com.lornelio.qizhi.data.entity.HealthQuestion;
import com.lornelio.qizhi.data.entity.HealthQuestionCategory;
import com.lornelio.qizhi.data.entity.HealthQuestionCheck;
import com.lornelio.qizhi.data.entity.HealthReportAnswer;
import com.lornelio.qizhi.data.entity.HealthReportRequest;
import com.lornelio.qizhi.data.entity.HealthResponse;
import com.lornelio.qizhi.data.entity.HealthResponseData;
import com.lornelio.qizhi.databinding.FragmentHealthQuestionCheckBinding;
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

public class HealthQuestionCheckFragment extends BaseBindingFragment<FragmentHealthQuestionCheckBinding> {

    private static final String TAG = "HealthQuestionCheckFragment";
    private MultiTypeAdapter adapter;
    private Items items;
    private HealthQuestionCheckBinder checkBinder;
    /**
     * Maps each numeric question code to its localized question text, so that saved answers carry
     * readable questions. Codes missing from this map give a null question.
     */
    private final HashMap<Integer, String> questionMap = new HashMap<>();
    /**
     * Holds the questions shown on this page, the slice picked by the position argument. The next
     * button uses its size to check that every question has been answered.
     */
    private List<HealthQuestion> currentQuestions;

    @Override
    protected void initialize() {
        // The map is filled before the arguments are read, so it is ready before any click can use
        // it.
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
        Bundle arguments = getArguments();
        if (arguments != null) {
            int position = arguments.getInt("position");
            int total = arguments.getInt("total");
            String question = arguments.getString("question");
            String sex = arguments.getString("sex");
            // Parses the full questionnaire on every page, then drops one question by index and
            // slices out this page's part of what is left.
            List<HealthQuestion> healthQuestions = JSON.parseArray(question, HealthQuestion.class);
            // 去掉性别问题
            String tag = "1";
            if (!TextUtils.isEmpty(sex)) {
                // `remove(int)` removes by index: a sex value equal to "1" (ignoring case) drops
                // the element at index 12, and any other non-empty value drops index 11. An empty
                // or missing sex keeps every question.
                healthQuestions.remove(sex.equalsIgnoreCase(tag) ? 12 : 11);
            }
            List<List<HealthQuestion>> lists = ListUtils.splitList(healthQuestions, 2);
            // Position is 1-based, so page 1 takes the first sublist. A position greater than the
            // number of sublists throws.
            currentQuestions = lists.get(position - 1);
            adapter = new MultiTypeAdapter();
            items = new Items();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                    RecyclerView.VERTICAL,
                    false);
            mViewBinding.recyclerView.setLayoutManager(layoutManager);
            adapter.register(HealthQuestionCategory.class, new HealthQuestionCategoryBinder());
            checkBinder = new HealthQuestionCheckBinder();
            adapter.register(HealthQuestionCheck.class, checkBinder);
            mViewBinding.recyclerView.setAdapter(adapter);
            // Builds one category header per question, followed by one check row per answer
            // option. Each check row is tagged with the question code so selections can be grouped
            // back by question.
            for (int i = 0; i < currentQuestions.size(); i++) {
                HealthQuestion healthQuestion = currentQuestions.get(i);
                // The displayed number assumes two questions per page, matching the split size.
                // For example, at position 3 the second question (i = 1) is numbered 1 + 4 + 1 =
                // 6.
                HealthQuestionCategory category = new HealthQuestionCategory(i + (position - 1) * 2 + 1,
                        healthQuestion.getQuestion());
                items.add(category);
                for (int j = 0; j < healthQuestion.getAnswer().size(); j++) {
                    HealthQuestionCheck check = new HealthQuestionCheck(false,
                            healthQuestion.getAnswer().get(j), healthQuestion.getCode());
                    items.add(check);
                }
            }
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            // The send label on the last page is also the signal the next button reads to decide
            // whether to submit.
            if (position == total) {
                mViewBinding.nextBtn.setText(getString(R.string.send));
            }
            mViewBinding.progressTxt.setText(position + "/" + total);
            // Integer percent, truncated. For example, position 2 of 7 gives 2.0 / 7 * 100 =
            // 28.57, which becomes 28.
            int progress = (int) (position * 1.0 / total * 100);
            mViewBinding.progressBar.setProgress(progress);
            setOnClick();
        }
    }

    private void setOnClick() {
        mViewBinding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments are re-read at click time instead of being captured during
                // initialize.
                Bundle arguments = getArguments();
                if (arguments != null) {
                    int position = arguments.getInt("position");
                    HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();
                    if (activity != null) {
                        activity.getViewPager().setCurrentItem(position - 1, false);
                    }
                }
            }
        });
        mViewBinding.nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle arguments = getArguments();
                if (arguments != null) {
                    int position = arguments.getInt("position");
                    HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();
                    if (activity != null) {
                        // Selections come from the binder. Collecting their distinct codes gives
                        // the number of questions on this page that have at least one answer.
                        List<HealthQuestionCheck> selectItems = checkBinder.getSelectItems();
                        HashSet<Integer> codeSet = new HashSet<>();
                        for (int i = 0; i < selectItems.size(); i++) {
                            HealthQuestionCheck questionCheck = selectItems.get(i);
                            codeSet.add(questionCheck.getCode());
                        }
                        // Needs at least one selected option per question. With two questions, one
                        // code present out of two shows a tip and stops here, leaving both the
                        // pager and the answers unchanged.
                        if (codeSet.size() < currentQuestions.size()) {
                            ToastUtils.showShort(getString(R.string.select_question_tip));
                            return;
                        }
                        HashMap<Integer, String> result = getResult(selectItems, codeSet);
                        List<HealthReportAnswer> answers = activity.getReportRequest().getAnswers();
                        // For each answered code, any earlier answer with the same code is
                        // replaced. This keeps a single entry per question when the user goes back
                        // and re-answers a page.
                        for (Integer code : result.keySet()) {
                            final String question = questionMap.get(code);
                            String codeStr = String.valueOf(code);
                            final String answer = result.get(code);
                            HealthReportAnswer reportAnswer = new HealthReportAnswer(codeStr, question, answer);
                            // 先移除再添加
                            HealthReportAnswer tmp = null;
                            // The loop keeps scanning after a match, so only the last matching
                            // answer is removed if several share a code.
                            for (HealthReportAnswer old_answer : answers) {
                                if (old_answer.getCode().equalsIgnoreCase(codeStr)) {
                                    tmp = old_answer;
                                }
                            }
                            if (tmp != null) {
                                answers.remove(tmp);
                            }
                            answers.add(reportAnswer);
                        }
                        activity.getReportRequest().setAnswers(answers);
                        // Being on the last page is detected by comparing the button text with the
                        // send string.
                        if (mViewBinding.nextBtn.getText().toString().equalsIgnoreCase(getString(R.string.send))) {
                            HealthReportRequest request = activity.getReportRequest();
                            String uuid = activity.getDevice().getToken();
                            String time = TimeUtil.getCurrentTime();
                            request.setUid(uuid);
                            request.setPushTime(time);
                            request.setYundong(1);
                            LogUtils.d(TAG, JSON.toJSONString(request));
                            // `submit` performs a blocking OkHttp call, so it runs on a separate
                            // thread instead of the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    submit(activity);
                                }
                            }).start();
                        }
                        // The pager moves forward even on the last page, right after the send
                        // thread starts, without waiting for its result.
                        activity.getViewPager().setCurrentItem(position + 1, false);
                    }
                }
            }
        });
    }

    /**
     * Joins the titles of all selected options for each code with "|". For example, titles A and B
     * first build "|A|B", and trimming the leading separator gives "A|B".
     */
    private HashMap<Integer, String> getResult(List<HealthQuestionCheck> selectItems,
            HashSet<Integer> codeSet) {
        HashMap<Integer, String> result = new HashMap<>();
        for (Integer code : codeSet) {
            String answer = "";
            for (HealthQuestionCheck questionCheck : selectItems) {
                if (questionCheck.getCode() == code) {
                    answer += "|" + questionCheck.getTitle();
                }
            }
            if (answer.length() > 1) {
                answer = answer.substring(1);
            }
            result.put(code, answer);
        }
        return result;
    }

    /**
     * Posts the accumulated request as JSON with the activity token in a header. It runs on a
     * worker thread and reaches the UI only through `runOnUiThread`.
     */
    private void submit(final HealthReportQuestionActivity activity) {
        OkHttpClient client = new OkHttpClient().newBuilder()
                                  .build();
        HealthReportRequest request = activity.getReportRequest();
        String token = activity.getToken();
        String json = JSON.toJSONString(request);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, json);
        Request requestHttp = new Request.Builder()
                                  .url("http://api.example:6400/wear/tcmQuestionnaire")
                                  .method("POST", body)
                                  .addHeader("token", token)
                                  .addHeader("Content-Type", "application/json")
                                  .build();
        Response response;
        try {
            // `execute()` blocks until the response arrives or an IOException is thrown. The body
            // is read before the status check so that `data` is available for parsing.
            response = client.newCall(requestHttp).execute();
            String data = response.body().string();
            if (response.isSuccessful()) {
                final HealthResponse healthResponse = JSON.parseObject(data, HealthResponse.class);
                // A status of "1" counts as success. Its `data` field is itself a JSON string and
                // is parsed a second time into `HealthResponseData`.
                if (healthResponse.getStatus().equals("1")) {
                    HealthResponseData healthResponseData =
                            JSON.parseObject(healthResponse.getData(), HealthResponseData.class);
                    LogUtils.d(JSON.toJSONString(healthResponseData));
                    cacheHealthResults(healthResponseData, activity);
                    // The report is cached before the activity is finished, so the EventBus post
                    // happens before the screen closes.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                        }
                    });
                } else {
                    // A response that the server marked as failed shows the server message if
                    // there is one, and a generic failure text otherwise.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = healthResponse.getMsg();
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.showShort(msg);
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
            // Closed only on the path that completes without an IOException.
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies name, sex, age and push time from the sent request onto the server result, so the
     * stored report keeps the submitted details. It then forwards the result with the uid returned
     * by the server.
     */
    private void cacheHealthResults(HealthResponseData healthResponseData, HealthReportQuestionActivity activity) {
        HealthReportRequest request = activity.getReportRequest();
        healthResponseData.setName(request.getName());
        healthResponseData.setSex(request.getSex());
        healthResponseData.setAge(request.getAge());
        healthResponseData.setPushTime(request.getPushTime());
        submitToQizhi(JSON.toJSONString(healthResponseData), healthResponseData.getUid());
    }

    private void submitToQizhi(String content, String deviceToken) {
        SimpleRequest request = new SimpleRequest(AppClientCommand.SUBMIT_ZY_REPORT);
        request.addParam("deviceToken", deviceToken);
        request.addParam("content", content);
        // Hands the command to whatever EventBus subscriber sends it. The outcome returns as a
        // `SimpleResponse` handled in `onResponse`.
        EventBus.getDefault().post(request);
    }

    /**
     * Runs on an EventBus background thread. Only `SUBMIT_ZY_REPORT` responses are acted on, and
     * all other commands are ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) {
        final AppClientCommand command = response.getCommand();
        ResultStatus status = response.getResult();
        switch (command) {
            case SUBMIT_ZY_REPORT:
                if (!status.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.data_commit_fail));
                    return;
                }
                // The sticky string event stays available to subscribers that register later,
                // signalling that the health list should be refreshed.
                EventBus.getDefault().postSticky("upload_health_list");
                break;
            default:
                break;
        }
    }
}
