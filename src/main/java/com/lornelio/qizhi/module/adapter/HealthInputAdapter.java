/*
 * Binds each health question to a row showing its title and an editable number, and writes every
 * edit straight back into that row's item.
 */
package com.lornelio.qizhi.module.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.HealthQuestionCheck;

public class HealthInputAdapter extends BaseQuickAdapter<HealthQuestionCheck, BaseViewHolder> {

    public HealthInputAdapter() {
        super(R.layout.item_health_input_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HealthQuestionCheck item) {

        helper.setText(R.id.tv_item_name, item.getTitle());
        EditText et_item_num = (EditText) helper.findView(R.id.et_item_num);
        if (et_item_num != null) {
//            清除之前的textWatcher监听
            if (et_item_num.getTag() != null && et_item_num.getTag() instanceof TextWatcher) {
                et_item_num.removeTextChangedListener((TextWatcher) et_item_num.getTag());
            }
            String number = item.getNumber();
            if (!TextUtils.isEmpty(number)) {
                et_item_num.setText(number);
            } else {
                et_item_num.setText("");
            }
//            设置TextWatch

            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String string = s.toString();
                    if (!TextUtils.isEmpty(string)) {
                        // An empty field is stored as an empty string.
                        item.setNumber(string);
                    } else {
                        item.setNumber("");
                    }
                }
            };
            et_item_num.addTextChangedListener(textWatcher);
            // The tag keeps this watcher so the next bind of this view can remove it.
            et_item_num.setTag(textWatcher);

        }
    }
}
