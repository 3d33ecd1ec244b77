/*
 * Bottom popup in which the user picks several options for one questionnaire entry; the picks are
 * returned through OnSelectClickLitener. onCreate chooses the option source by comparing the title
 * with two string resources. It wraps each option in a HealthQuestionCheck, marked selected when
 * the passed-in list holds an equal check, and shows them through HealthQuestionPopupBinder.
 * Typing in the search field narrows the shown list to titles containing the text. OK hands the
 * binder's getSelectItems() result to the listener.
 */
package com.lornelio.qizhi.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.HealthQuestionCheck;
import com.lornelio.qizhi.databinding.HealthBottomPopupBinding;
import com.lornelio.qizhi.util.ListUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 健康问卷多选弹窗(用药、饮酒、饮食)，选项由标题决定
 */
public class HealthQuestionOptionsPopup extends BottomPopupView {

    public interface OnSelectClickLitener {
        void OnSelectClick(String title, List<HealthQuestionCheck> items);
    }

    private final String mTitle;
    /**
     * The caller's list is only read through contains(); it is never changed here.
     */
    private final List<HealthQuestionCheck> mSelectedList;
    /**
     * The full option list, built once in onCreate; search results are always taken from it and
     * never from a previous result.
     */
    private final List<HealthQuestionCheck> mAllList = new ArrayList<>();
    private OnSelectClickLitener mOnSelectClickLitener;
    private MultiTypeAdapter mAdapter;

    public HealthQuestionOptionsPopup(@NonNull Context context, String title, List<HealthQuestionCheck> selectedList) {
        super(context);
        mTitle = title;
        // A null list becomes an empty one, so contains() below needs no null check.
        mSelectedList = selectedList == null ? new ArrayList<>() : selectedList;
    }

    public void setOnSelectClickLitener(OnSelectClickLitener onSelectClickLitener) {
        mOnSelectClickLitener = onSelectClickLitener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.health_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        HealthBottomPopupBinding binding = HealthBottomPopupBinding.bind(getPopupImplView());
        binding.titleTxt.setText(mTitle);

        List<String> optionList;
        // The title decides the option set: the liquor title uses the drink array resource, the
        // food title reads food.txt, and any other title, including null, falls back to
        // medicine.txt.
        if (getContext().getString(R.string.select_liquor_title).equals(mTitle)) {
            optionList = Arrays.asList(getResources().getStringArray(R.array.drink));
            binding.etInput.setHint(R.string.input_liquor_hint);
            binding.tvInput.setText(R.string.input_liquor_hint);
        } else if (getContext().getString(R.string.select_food_title).equals(mTitle)) {
            optionList = ListUtils.readTxt2List(getContext(), "food.txt");
            binding.etInput.setHint(R.string.input_food_hint);
            binding.tvInput.setText(R.string.input_food_hint);
        } else {
            optionList = ListUtils.readTxt2List(getContext(), "medicine.txt");
            binding.etInput.setHint(R.string.input_drug_hint);
            binding.tvInput.setText(R.string.input_drug_hint);
        }

        List<HealthQuestionCheck> selectItems = new ArrayList<>();
        for (String option : optionList) {
            // Each option starts unselected. contains() relies on HealthQuestionCheck.equals, so
            // that method decides which earlier choices are restored.
            HealthQuestionCheck check = new HealthQuestionCheck(false, option, 0);
            // A passed-in choice that is not one of the options is not added to selectItems or
            // shown in the list.
            if (mSelectedList.contains(check)) {
                check.setSelected(true);
                selectItems.add(check);
            }
            mAllList.add(check);
        }

        HealthQuestionPopupBinder binder = new HealthQuestionPopupBinder();
        // selectItems holds the same check objects that mAllList holds, already marked selected.
        binder.setSelectItems(selectItems);
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(HealthQuestionCheck.class, binder);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(mAdapter);
        // Runs after the adapter is attached; the filter listener below calls showList again on
        // every edit.
        showList(mAllList);

        // The input row starts as a label. A tap swaps it for the EditText, focuses that field and
        // opens the keyboard.
        binding.llInput.setOnClickListener(v -> {
            binding.llInput.setVisibility(View.GONE);
            binding.etInput.setVisibility(View.VISIBLE);
            binding.etInput.requestFocus();
            KeyboardUtils.showSoftInput();
        });
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on each change against the full mAllList, so deleting characters
                // widens the match again. An empty field restores every option.
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    showList(mAllList);
                    return;
                }
                List<HealthQuestionCheck> searchList = new ArrayList<>();
                for (HealthQuestionCheck check : mAllList) {
                    // A case-sensitive substring test. The filtered list holds the same check
                    // instances as mAllList, not copies.
                    if (check.getTitle().contains(keyword)) {
                        searchList.add(check);
                    }
                }
                showList(searchList);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Cancel closes the keyboard and dismisses without calling the listener.
        binding.cancelTxt.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(v);
            dismiss();
        });
        // OK passes the title and the binder's current selection to the listener and then
        // dismisses. With no listener set, it only dismisses.
        binding.okTxt.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(v);
            if (mOnSelectClickLitener != null) {
                mOnSelectClickLitener.OnSelectClick(mTitle, binder.getSelectItems());
            }
            dismiss();
        });
    }

    /**
     * Each call gives the adapter a new Items built from the list and redraws every row.
     */
    private void showList(List<HealthQuestionCheck> list) {
        mAdapter.setItems(new Items(list));
        mAdapter.notifyDataSetChanged();
    }
}
