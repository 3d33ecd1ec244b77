/*
 * Lists one group's Question names in item_qua_item rows and hides the divider line on the first
 * row.
 */
package com.lornelio.qizhi.module.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.ComQuestionEntity;

public class QueItemAdapter extends BaseQuickAdapter<ComQuestionEntity.Question, BaseViewHolder> {

    public QueItemAdapter() {
        super(R.layout.item_qua_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ComQuestionEntity.Question question) {
        // Only the item found at index 0 hides its line, e.g. the rows at positions 1 and 2 show
        // it.
        baseViewHolder.setVisible(R.id.line,getItemPosition(question)!=0);
        baseViewHolder.setText(R.id.tv_que_name, question.getName());
    }
}
