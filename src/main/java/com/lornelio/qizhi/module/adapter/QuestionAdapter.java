/*
 * Shows a list of health questions, each with a nested list of answer choices, and keeps the
 * user's checked answers per question code. convert fills the number and title, then attaches a
 * choice adapter cached by question code; only a newly created adapter gets unchecked choices and
 * a check listener. The listener writes the checked titles into mSelectList, adding or updating
 * the entry for that code, or removes the entry when nothing is checked.
 */
package com.lornelio.qizhi.module.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.HealthQuestion;
import com.lornelio.qizhi.data.entity.HealthQuestionCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionAdapter extends BaseQuickAdapter<HealthQuestion, BaseViewHolder> {
    private final List<HealthQuestion> mSelectList = new ArrayList<>();
    private final Map<Integer, QuestionItemAdapter> mItemAdapters = new HashMap<>();

    public QuestionAdapter() {
        super(R.layout.item_question);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HealthQuestion healthQuestion) {
        int code = healthQuestion.getCode();

        // Codes 1011 and 1012 both show 12; any other code shows code minus 999, so 1000 shows 1
        // and 1005 shows 6.
        baseViewHolder.setText(R.id.tvNumber, String.valueOf(code==1011 || code == 1012 ? 12: (code-999)));
        baseViewHolder.setText(R.id.tvTitle, healthQuestion.getQuestion());

        RecyclerView recyclerView = (RecyclerView) baseViewHolder.findView(R.id.itemRecyclerView);
        QuestionItemAdapter questionItemAdapter = mItemAdapters.get(code);
        boolean cached = questionItemAdapter != null;
        // Reusing the cached adapter keeps checked state when the row view is recycled and
        // rebound.
        if (!cached) {
            questionItemAdapter = new QuestionItemAdapter();
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(questionItemAdapter);
            if (cached) {
                // A cached adapter already has its choices and listener, so rebinding only
                // reattaches it.
                return;
            }
            // The adapter is cached only when the nested RecyclerView exists; otherwise a fresh
            // adapter is built on every bind.
            mItemAdapters.put(code, questionItemAdapter);

            List<HealthQuestionCheck> list = new ArrayList<>();
            for (String s : healthQuestion.getAnswer()) {
                // Each choice carries its question's code and text so the listener can rebuild a
                // selection entry from the checked items alone.
                list.add(new HealthQuestionCheck(false, s, code, healthQuestion.getQuestion()));
            }
            questionItemAdapter.setList(list);
            questionItemAdapter.setOnCheckListener((code1, list1) -> {
                if (list1 != null && list1.size() > 0) {
                    boolean exist = false;

                    // Every choice for this question was built with the same code and question, so
                    // the first checked item stands for all.
                    int itemCode = list1.get(0).getCode();
                    String question = list1.get(0).getQuestion();
                    for (HealthQuestion item : mSelectList) {
                        if (item.getCode() == itemCode) {
                            exist = true;

                            List<String> listAnswer = new ArrayList<>();
                            for (HealthQuestionCheck check : list1) {
                                listAnswer.add(check.getTitle());
                            }
                            item.setAnswer(listAnswer);
                            break;
                        }
                    }
                    if (!exist) {
                        HealthQuestion healthQuestion1 = new HealthQuestion();

                        List<String> listAnswer = new ArrayList<>();
                        for (HealthQuestionCheck check : list1) {
                            listAnswer.add(check.getTitle());
                        }
                        healthQuestion1.setAnswer(listAnswer);
                        healthQuestion1.setCode(itemCode);
                        healthQuestion1.setQuestion(question);
                        mSelectList.add(healthQuestion1);
                    }
                } else {
                    // A null or empty list means no choice is checked; the entry is found by
                    // code1, and the break right after removal ends the loop before it advances
                    // over the changed list.
                    for (HealthQuestion healthQuestion1 : mSelectList) {
                        if (healthQuestion1.getCode() == code1) {
                            mSelectList.remove(healthQuestion1);
                            break;
                        }
                    }
                }
            });
        }
    }


    /**
     * Returns the live list, so callers see later check changes.
     */
    public List<HealthQuestion> getSelectList() {
        return mSelectList;
    }
}
