/*
 * Binder for a String row that ignores the string and shows the titles of its current selection
 * list as tags, hiding the tag container when there are none. setSelectItems swaps that list and
 * refreshes the whole adapter.
 */
package com.lornelio.qizhi.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.qizhi.data.entity.HealthQuestionCheck;
import com.lornelio.qizhi.databinding.HealthQuestionOptionsTagItemBinding;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 健康问卷选项列表中，显示已选项(如今日用药)的标签行
 */
public class HealthQuestionOptionsTagBinder extends ItemViewBinder<String, HealthQuestionOptionsTagBinder.TagHolder> {

    /**
     * Starts empty, so a row bound before setSelectItems shows no tags and is hidden.
     */
    private List<HealthQuestionCheck> selectItems = new ArrayList<>();

    @NonNull
    @Override
    protected TagHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TagHolder(HealthQuestionOptionsTagItemBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull TagHolder holder, @NonNull String item) {
        // Rebuilt from selectItems on every bind, so each bound tag row shows the same titles in
        // selection order.
        List<String> tags = new ArrayList<>();
        for (HealthQuestionCheck check : selectItems) {
            tags.add(check.getTitle());
        }
        holder.binding.tagcontainerLayout.setTags(tags);
        // An empty selection hides the container instead of showing an empty tag area.
        holder.binding.tagcontainerLayout.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps the caller's list, not a copy; later changes to it show up only on the next rebind.
     */
    public void setSelectItems(List<HealthQuestionCheck> items) {
        this.selectItems = items;
        // Uses getAdapter(), so this must be called once the binder is registered with an adapter.
        getAdapter().notifyDataSetChanged();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        private final HealthQuestionOptionsTagItemBinding binding;

        TagHolder(HealthQuestionOptionsTagItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
