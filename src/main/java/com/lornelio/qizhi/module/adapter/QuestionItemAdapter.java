/*
 * Renders HealthQuestionCheck answers as check boxes and keeps mSelectList in step with each
 * item's selected flag as the user taps. The answer titled with the none_2 string is exclusive:
 * checking it clears every other answer, and checking any other answer clears it. After each tap,
 * the OnCheckListener, if set, receives the tapped item's code and the selection list.
 */
package com.lornelio.qizhi.module.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.HealthQuestionCheck;

import java.util.ArrayList;
import java.util.List;

public class QuestionItemAdapter extends BaseQuickAdapter<HealthQuestionCheck, BaseViewHolder> {
    /**
     * Starts empty. setSelectAnswerList swaps in the caller's list, which the tap handler then
     * edits in place, so the caller sees each change.
     */
    private List<HealthQuestionCheck> mSelectList = new ArrayList<>();

    public QuestionItemAdapter() {
        super(R.layout.item_question_item);
    }

    public void setSelectAnswerList(List<HealthQuestionCheck> list) {
        this.mSelectList = list;
    }

    public List<HealthQuestionCheck> getSelectAnswerList() {
        return mSelectList;
    }

    public interface OnCheckListener {
        void onCheck(int code, List<HealthQuestionCheck> list);
    }


    public void setOnCheckListener(OnCheckListener listener) {
        mCheckListener = listener;
    }

    private OnCheckListener mCheckListener;

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HealthQuestionCheck healthQuestionCheck) {
        baseViewHolder.setText(R.id.checkBox, healthQuestionCheck.getTitle());

        CheckBox checkBox = (CheckBox) baseViewHolder.findView(R.id.checkBox);
        if (checkBox != null) {
            // The tag holds the row index, but the handler below reads the item from its closure,
            // not from this tag.
            checkBox.setTag(getItemPosition(healthQuestionCheck));
            checkBox.setChecked(healthQuestionCheck.isSelected());

            checkBox.setOnClickListener(v -> {
                CheckBox cb = (CheckBox) v;
                // By the time the click listener runs, the box has already toggled, so isChecked
                // is the new state.
                boolean isChecked = cb.isChecked();

                if (isChecked) {
                    healthQuestionCheck.setSelected(true);
                    //选中
                    mSelectList.add(healthQuestionCheck);

                    // Example with answers A, B and none_2, where A is selected: checking none_2
                    // deselects A and drops it from mSelectList, leaving only none_2.
                    if (Utils.getApp().getString(R.string.none_2).equals(healthQuestionCheck.getTitle())) {
                        for (HealthQuestionCheck item : getData()) {
                            if (Utils.getApp().getString(R.string.none_2).equals(item.getTitle())) {
                                item.setSelected(true);
                            } else {
                                item.setSelected(false);
                                mSelectList.remove(item);
                            }
                        }
                        // A full refresh is needed because rows other than the tapped one changed
                        // their check state.
                        notifyDataSetChanged();
                    } else {
                        // Checking a regular answer drops only none_2 from the selection; other
                        // selected answers stay.
                        for (HealthQuestionCheck item : getData()) {
                            if (Utils.getApp().getString(R.string.none_2).equals(item.getTitle())) {
                                item.setSelected(false);
                                mSelectList.remove(item);
                            }
                        }
                        notifyDataSetChanged();
                    }
                } else {
                    // Unchecking changes only the tapped item, so no refresh is made.
                    healthQuestionCheck.setSelected(false);
                    mSelectList.remove(healthQuestionCheck);
                }

                if (mCheckListener != null) {
                    // The list itself is passed, not a copy, so the receiver shares the list that
                    // this adapter keeps editing.
                    mCheckListener.onCheck(healthQuestionCheck.getCode(), mSelectList);
                }
            });
        }
    }
}
