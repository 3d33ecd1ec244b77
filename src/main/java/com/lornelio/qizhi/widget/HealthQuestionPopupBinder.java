/*
 * Binds each HealthQuestionCheck to a row with its own text label and checkbox, keeping one
 * selection list shared across rows. A click copies the checkbox state into the item and adds the
 * item to that list or removes it. Unlike HealthQuestionCheckBinder, there is no exclusive option
 * and no adapter refresh, so other rows keep what they show.
 */
package com.lornelio.qizhi.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.HealthQuestionCheck;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class HealthQuestionPopupBinder extends ItemViewBinder<HealthQuestionCheck, HealthQuestionPopupBinder.CheckHolder> {

    /**
     * Clicks change this exact list. A list given to setSelectItems is updated in place, and
     * getSelectItems returns that same reference.
     */
    private List<HealthQuestionCheck> selectItems = new ArrayList<>();
    @NonNull
    @Override
    protected CheckHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.health_popup_check_item, parent, false);
        return new CheckHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull CheckHolder holder, @NonNull HealthQuestionCheck item) {
        holder.mTextView.setText(item.getTitle());
        holder.mCheckBox.setTag(holder.getLayoutPosition());
        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                CheckBox checkBox = (CheckBox)view;
                item.setSelected(checkBox.isChecked());
                if(item.isSelected()) {
                    selectItems.add(item);
                }else{
                    selectItems.remove(item);
                }
            }
        });

        // Set after the listener. setChecked does not trigger the OnClickListener, so rebinding a
        // recycled row only restores the item's stored state.
        holder.mCheckBox.setChecked(item.isSelected());
    }

    static class CheckHolder extends RecyclerView.ViewHolder {
        private final CheckBox mCheckBox;
        private final TextView mTextView;
        CheckHolder(@NonNull View itemView) {
            super(itemView);
            mCheckBox = itemView.findViewById(R.id.checkbox);
            mTextView = itemView.findViewById(R.id.content_txt);

        }
    }
    public void setSelectItems(List<HealthQuestionCheck> items){
        this.selectItems = items;
    }

    public List<HealthQuestionCheck> getSelectItems(){
        return selectItems;
    }
}
