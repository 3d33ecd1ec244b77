/*
 * A MultiType item binder that inflates one category row per view holder and fills its number and
 * title text from a HealthQuestionCategory.
 */
package com.lornelio.qizhi.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.HealthQuestionCategory;

import me.drakeet.multitype.ItemViewBinder;

public class HealthQuestionCategoryBinder extends ItemViewBinder<HealthQuestionCategory, HealthQuestionCategoryBinder.CategoryHolder> {
    @NonNull
    @Override
    protected CategoryHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
       // attachToRoot is false because RecyclerView adds the row to the parent itself.
       View view = inflater.inflate(R.layout.health_question_category_item, parent, false);
       return new CategoryHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull CategoryHolder holder, @NonNull HealthQuestionCategory item) {
        // The number is turned into a String because setText with an int would be read as a string
        // resource id.
        holder.numberText.setText(String.valueOf(item.getNumber()));
        holder.titleText.setText(item.getTitle());
    }

     /**
      * Finds the two TextViews once per created row so that binding only sets their text.
      */
     static class CategoryHolder extends RecyclerView.ViewHolder {
        private final TextView numberText;
        private final TextView titleText;

        CategoryHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.number_txt);
            titleText = itemView.findViewById(R.id.title_txt);
        }
    }
}
