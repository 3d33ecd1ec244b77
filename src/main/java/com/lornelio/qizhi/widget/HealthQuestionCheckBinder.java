/*
 * Binds each HealthQuestionCheck to a checkbox row and keeps one selection list shared by every
 * row this binder binds. A click copies the checkbox state into the item, then adds the item to
 * that list or removes it. An item whose title matches the R.string.none_2 text is exclusive
 * within its code. Choosing it deselects every other selected item with the same code. Choosing
 * any other item drops a selected none_2 item with the same code. Both paths then call
 * notifyDataSetChanged, so rows rebind and set their checkboxes from each item's isSelected.
 */
package com.lornelio.qizhi.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.HealthQuestionCheck;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class HealthQuestionCheckBinder extends ItemViewBinder<HealthQuestionCheck, HealthQuestionCheckBinder.CheckHolder> {  
    private static final String TAG = "HealthQuestionCheckBinder";

    /**
     * Holds the currently checked items. The exclusive path swaps in a new list, so a reference
     * taken earlier from getSelectItems, or passed to setSelectItems, stops tracking later clicks.
     */
    private List<HealthQuestionCheck> selectItems = new ArrayList<>();
    @NonNull
    @Override  
    protected CheckHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.health_question_check_item, parent, false);
        return new CheckHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull CheckHolder holder, @NonNull HealthQuestionCheck item) {
        holder.mCheckBox.setText(item.getTitle());
        holder.mCheckBox.setTag(holder.getLayoutPosition());
        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                //选中添加到集合,未选中从集合中移除
                CheckBox checkBox = (CheckBox)view;
                item.setSelected(checkBox.isChecked());
                if(item.isSelected()) {
                    selectItems.add(item);
                }else{
                    selectItems.remove(item);
                }
                //判断是否需要独立,如果是,将当前选中项以外的全部取消选择
                if(item.getTitle().equalsIgnoreCase(Utils.getApp().getString(R.string.none_2)) && item.isSelected()) {
                    // Example: if the selection is [A code 1, B code 2] and the none item with
                    // code 1 was just added, the loop deselects A and none and keeps B. None is
                    // then re-added, leaving [B, none].
                    List<HealthQuestionCheck> tmpList =new ArrayList<>();
                    for(int i=0;i<selectItems.size();i++){
                        if(selectItems.get(i).getCode() == item.getCode()) {
                            selectItems.get(i).setSelected(false);
                        }else{
                            tmpList.add(selectItems.get(i));
                        }
                    }
                    selectItems = tmpList;
                    item.setSelected(true);
                    selectItems.add(item);
                    getAdapter().notifyDataSetChanged();
                }else {
                    //非独立选项如果被选中,则将独立选项取消
                    boolean flag = false;
                    int index = 0;
                    for(int i=0;i<selectItems.size();i++){
                        if(selectItems.get(i).getTitle().equalsIgnoreCase(Utils.getApp().getString(R.string.none_2))&&selectItems.get(i).getCode()==item.getCode()){
                            selectItems.get(i).setSelected(false);
                            flag = true;
                            index = i;
                        }
                    }
                    if(flag){
                        // Only the last matching index is removed, and the loop has already
                        // cleared that item's flag.
                        selectItems.remove(index);
                    }
                    getAdapter().notifyDataSetChanged();
                }


            }
        });

        // Runs after the listener is attached. setChecked does not fire an OnClickListener, so
        // binding never changes the selection list.
        holder.mCheckBox.setChecked(item.isSelected());
    }

    static class CheckHolder extends RecyclerView.ViewHolder {
        private final CheckBox mCheckBox;
        CheckHolder(@NonNull View itemView) {
            super(itemView);
            mCheckBox = itemView.findViewById(R.id.checkbox);

        }
    }
    public void setSelectItems(List<HealthQuestionCheck> items){
        this.selectItems = items;
    }

    public List<HealthQuestionCheck> getSelectItems(){
        return selectItems;
    }
}
