/*
 * Lets the user pick several medications, foods or drinks from a bottom sheet, filter them by
 * typing, and hand the chosen items back through OnSelectClickListener. The constructor copies the
 * caller's earlier picks into mSelectList. onCreate loads the option titles for the chosen type
 * and builds one HealthQuestionCheck per title with its earlier selected state. It shows them
 * through HealthOptionsAdapter, which also receives mSelectList. Typing swaps the adapter between
 * the full list and a filtered list of the same objects, and OK passes the adapter's selection to
 * the listener.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.HealthQuestionCheck;
import com.lornelio.qizhi.databinding.HealthBottomPopupBinding;
import com.lornelio.qizhi.module.adapter.HealthOptionsAdapter;
import com.lornelio.qizhi.util.ListUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HealthOptionsPopup extends BottomPopupView {
    private final Context mContext;
    private HealthOptionsAdapter mAdapter;

    /**
     * Holds every option built in onCreate, in file or resource order. Search results refer to
     * these same objects rather than copies.
     */
    private final List<HealthQuestionCheck> mAllList = new ArrayList<>();
    private final List<HealthQuestionCheck> mSelectList = new ArrayList<>();
    private final List<HealthQuestionCheck> mSearchList = new ArrayList<>();
    /**
     * Matched case-sensitively in onCreate. Any other value keeps the medicine list but leaves the
     * layout's default title and hints.
     */
    private String mOptionsType = "MEDICATION";//用药选项 MEDICATION, 食物选项 food， 饮品选项 liquor

    public interface OnSelectClickListener {
        void OnSelectClick(List<HealthQuestionCheck> selectList);
    }

    private HealthOptionsPopup.OnSelectClickListener mOnSelectClickListener;

    public HealthOptionsPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public HealthOptionsPopup(@NonNull Context context, String type, List<HealthQuestionCheck> mSelectList) {
        super(context);
        this.mContext = context;
        this.mOptionsType = type;
        // The popup keeps its own list, so the caller's list is only read here and is not changed
        // by this class.
        this.mSelectList.clear();
        this.mSelectList.addAll(mSelectList);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.health_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        HealthBottomPopupBinding mViewBinging = HealthBottomPopupBinding.bind(getPopupImplView());

        // This medicine list stays in use when mOptionsType matches none of the cases below.
        List<String> optionList = ListUtils.readTxt2List(mContext, "medicine.txt");
        switch (mOptionsType) {
            case "MEDICATION":
                optionList = ListUtils.readTxt2List(mContext, "medicine.txt");
                mViewBinging.titleTxt.setText(mContext.getString(R.string.select_drug_title));
                mViewBinging.etInput.setHint(mContext.getString(R.string.input_drug_hint));
                mViewBinging.tvInput.setText(mContext.getString(R.string.input_drug_hint));
                break;
            case "food":
                optionList = ListUtils.readTxt2List(getContext(), "food.txt");
                mViewBinging.titleTxt.setText(mContext.getString(R.string.select_food_title));
                mViewBinging.etInput.setHint(mContext.getString(R.string.input_food_hint));
                mViewBinging.tvInput.setText(mContext.getString(R.string.input_food_hint));
                break;
            case "liquor":
                // Drinks come from a string-array resource instead of a text file.
                optionList = Arrays.asList(getResources().getStringArray(R.array.drink));
                mViewBinging.titleTxt.setText(mContext.getString(R.string.select_liquor_title));
                mViewBinging.etInput.setHint(mContext.getString(R.string.input_liquor_hint));
                mViewBinging.tvInput.setText(mContext.getString(R.string.input_liquor_hint));
                break;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        mViewBinging.recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new HealthOptionsAdapter();
        mAdapter.setSelectList(mSelectList);
        mViewBinging.recyclerView.setAdapter(mAdapter);

        // For each title, the first earlier pick with an equal title supplies the selected state.
        // A title with no match, or whose match is unselected, starts unselected. For example,
        // earlier picks of [("aspirin", true)] mark only the "aspirin" option.
        for (String title : optionList) {
            boolean isSelect = false;
            for (HealthQuestionCheck check : mSelectList) {
                if (check.getTitle().equals(title)) {
                    isSelect = check.isSelected();
                    break;
                }
            }
            HealthQuestionCheck option = new HealthQuestionCheck(isSelect, title, 0);
            mAllList.add(option);
        }

        mAdapter.setList(mAllList);

        // Hides the tappable placeholder and replaces it with the real text field, which takes
        // focus so the soft keyboard opens on it.
        mViewBinging.llInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBinging.llInput.setVisibility(View.GONE);
                mViewBinging.etInput.setVisibility(View.VISIBLE);
                mViewBinging.etInput.requestFocus();
                KeyboardUtils.showSoftInput();
            }
        });

        mViewBinging.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every text change, so each keystroke rebuilds the result list.
                String keyword = s.toString();
                search(keyword);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mViewBinging.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                KeyboardUtils.hideSoftInput(v);
                // Returning false lets the default editor action still run after the keyboard is
                // hidden.
                return false;
            }
        });

        mViewBinging.cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(view);
                dismiss();
            }
        });

        mViewBinging.okTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(view);

                // Passes on whatever the adapter reports from getSelectList. With no listener set,
                // the sheet just closes.
                if (mOnSelectClickListener != null && mAdapter != null) {
                    mOnSelectClickListener.OnSelectClick(mAdapter.getSelectList());
                }
                dismiss();
            }
        });

    }

    /**
     * A non-empty keyword keeps options whose title contains it as a case-sensitive substring, in
     * their original order. An empty keyword shows every option again. For example, with options
     * "green tea" and "Tea", the keyword "tea" leaves only "green tea". Because mSearchList is
     * cleared and refilled each time, the adapter is always given that same list object.
     */
    private void search(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            mSearchList.clear();
            for (HealthQuestionCheck option : mAllList) {
                if (option.getTitle().contains(keyword)) {
                    mSearchList.add(option);
                }
            }
            mAdapter.setList(mSearchList);
        } else {
            mAdapter.setList(mAllList);
        }
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.mOnSelectClickListener = onSelectClickListener;
    }
}
