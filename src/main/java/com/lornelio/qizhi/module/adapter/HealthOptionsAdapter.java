/*
 * Lists health question options as checkbox rows and keeps a separate list of the options the user
 * has ticked, alongside each item's own selected flag. A checkbox click updates both, so
 * getSelectList reflects the clicks made since the last setSelectList.
 */
package com.lornelio.qizhi.module.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.HealthQuestionCheck;

import java.util.ArrayList;
import java.util.List;

public class HealthOptionsAdapter extends BaseQuickAdapter<HealthQuestionCheck, BaseViewHolder> {


    private List<HealthQuestionCheck> mSelectList = new ArrayList<>();


    /**
     * Replaces the list reference rather than copying it, so later clicks add to and remove from
     * the list passed in here.
     */
    public void setSelectList(List<HealthQuestionCheck> list) {
        mSelectList = list;
    }

    public List<HealthQuestionCheck> getSelectList() {
        return mSelectList;
    }

    public HealthOptionsAdapter() {
        super(R.layout.item_health_options);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HealthQuestionCheck item) {
        helper.setText(R.id.content_txt, item.getTitle());
        CheckBox checkBox = (CheckBox) helper.findView(R.id.check_box);
        if (checkBox != null) {
            checkBox.setTag(getItemPosition(item));
            checkBox.setChecked(item.isSelected());
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox view = (CheckBox) v;
                    // A CheckBox toggles before its click listener runs, so isChecked is already
                    // the new state here. Unticking removes only the first entry equal to the
                    // item.
                    if (view.isChecked()) {
                        item.setSelected(true);
                        mSelectList.add(item);
                    } else {
                        item.setSelected(false);
                        mSelectList.remove(item);
                    }
                }
            });
        }
    }
}
