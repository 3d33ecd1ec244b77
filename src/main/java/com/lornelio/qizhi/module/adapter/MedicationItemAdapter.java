/*
 * Shows each HealthQuestionCheck as a row in item_select_medication, with its title in tv_name and
 * a checked or unchecked box image taken from its selected flag. The adapter only reads that flag,
 * so whatever changes it must refresh the list.
 */
package com.lornelio.qizhi.module.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.HealthQuestionCheck;

public class MedicationItemAdapter extends BaseQuickAdapter<HealthQuestionCheck, BaseViewHolder> {
    public MedicationItemAdapter() {
        super(R.layout.item_select_medication);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HealthQuestionCheck healthQuestionCheck) {
        baseViewHolder.setText(R.id.tv_name,healthQuestionCheck.getTitle());
        // Both branches set the image, so a recycled row never keeps the previous item's box
        // state.
        if(healthQuestionCheck.isSelected()){
            baseViewHolder.setImageResource(R.id.img_check_box,R.drawable.device_list_checked);
        }else{
            baseViewHolder.setImageResource(R.id.img_check_box,R.drawable.device_list_unchecked);
        }
    }
}
