/*
 * Bottom sheet for picking at most one medication from a text list, with a search box that filters
 * it. onCreate loads lines from a text resource chosen by mType, wraps each in a
 * HealthQuestionCheck, restoring the checked flag for the entry matching the passed-in item, and
 * shows them. searchMedication rebuilds allItemList from mContents on every text change or search
 * key. mSelectItem is shared by the row click handler, the search rebuild and the confirm button,
 * which reports it through the listener set with setOnSelectClickListener.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.HealthQuestionCheck;
import com.lornelio.qizhi.databinding.XpopupSelectMedicationBinding;
import com.lornelio.qizhi.module.adapter.MedicationItemAdapter;
import com.lornelio.qizhi.util.ListUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectMedicationDialog extends BottomPopupView {

    public interface OnSelectClickListener {
        void OnSelectClick(HealthQuestionCheck mSelectItem);
    }

    private final Context mContext;
    /**
     * The list type used when the one-argument constructor leaves it unset.
     */
    private String mType = "MEDICATION_BP";
    private OnSelectClickListener mOnSelectClickListener;

    /**
     * Full list of names read from the text resource; it is never filtered, so each search starts
     * from all entries.
     */
    private List<String> mContents;
    private MedicationItemAdapter mAdapter;
    /**
     * Rows currently shown; searchMedication clears and refills this list and passes it to the
     * adapter again.
     */
    private final List<HealthQuestionCheck> allItemList = new ArrayList<>();

    /**
     * The single checked row, or null; it starts as the item passed in so its title and flag
     * survive each rebuild.
     */
    private HealthQuestionCheck mSelectItem;

    public SelectMedicationDialog(@NonNull Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public SelectMedicationDialog(@NonNull Context mContext, String type, HealthQuestionCheck selectItem) {
        super(mContext);
        this.mContext = mContext;
        this.mType = type;
        this.mSelectItem = selectItem;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        XpopupSelectMedicationBinding mViewBinding = XpopupSelectMedicationBinding.bind(getPopupImplView());
        mAdapter = new MedicationItemAdapter();
        mViewBinding.recyclerView.setAdapter(mAdapter);

        // Loaded before the switch so mContents holds the MEDICATION_BP list when mType matches
        // neither case.
        mContents = ListUtils.readTxt2List(getContext(), mContext.getResources().getString(R.string.medication_bp_txt));;
        switch (mType) {
            case "MEDICATION_BP":
                mContents = ListUtils.readTxt2List(getContext(), mContext.getResources().getString(R.string.medication_bp_txt));
                break;
            case "MEDICATION_GLU":
                mContents = ListUtils.readTxt2List(getContext(), mContext.getResources().getString(R.string.medication_glu_txt));
                break;
        }

        for (String bean : mContents) {
            boolean selected = false;
            // Titles are matched by exact equality; e.g. a passed item "X" with selected true
            // starts row "X" checked and every other row unchecked.
            if (mSelectItem != null && mSelectItem.getTitle().equals(bean)) {
                selected = mSelectItem.isSelected();
            }
            HealthQuestionCheck testItem = new HealthQuestionCheck(selected, bean, 0);
            allItemList.add(testItem);
        }

        mAdapter.setList(allItemList);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Cleared first so that tapping a row that is already checked leaves nothing
                // selected.
                mSelectItem = null;
                // Single selection: the tapped row toggles and every other row is unchecked; e.g.
                // rows A (checked) and B: tapping B turns A off, B on and sets mSelectItem to B;
                // tapping B again turns all off and leaves mSelectItem null.
                for (int i = 0; i < allItemList.size(); i++) {
                    if (i == position) {
                        if (allItemList.get(i).isSelected()) {
                            allItemList.get(i).setSelected(false);
                        } else {
                            allItemList.get(i).setSelected(true);
                            mSelectItem = allItemList.get(i);
                        }
                    } else {
                        allItemList.get(i).setSelected(false);
                    }
                }
                // The whole list is refreshed because up to two rows change state.
                mAdapter.notifyDataSetChanged();
            }
        });

        mViewBinding.tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mViewBinding.tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, confirm closes without calling the listener.
                if (mSelectItem != null) {
                    mOnSelectClickListener.OnSelectClick(mSelectItem);
                }
                dismiss();
            }
        });

        mViewBinding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters on every edit, deletions included; an empty query matches every entry,
                // so clearing the box restores the full list.
                searchMedication(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        mViewBinding.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // The search key runs the same filter and hides the keyboard; returning true
                // consumes that action while other actions are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMedication(mViewBinding.etInput.getText().toString());
                    KeyboardUtils.hideSoftInput(view);
                    return true;
                }
                return false;
            }
        });

    }


    private void searchMedication(String content) {
        // Rebuilds from mContents rather than from the shown rows, so both narrowing and widening
        // the query work.
        allItemList.clear();
        for (String bean : mContents) {
            boolean selected = false;
            if (mSelectItem != null && mSelectItem.getTitle().equals(bean)) {
                selected = mSelectItem.isSelected();
            }
            // New row objects are made on each rebuild; the checked flag is copied from
            // mSelectItem by title, while mSelectItem itself still points at the object from the
            // earlier list.
            HealthQuestionCheck testItem = new HealthQuestionCheck(selected, bean, 0);

            // Case-sensitive substring match; e.g. "ab" matches "Cab" but not "AB".
            if (testItem.getTitle().contains(content)) {
                allItemList.add(testItem);
            }

        }
        // Ensures the R.string.other row is offered for every query by appending it when the
        // filter removed it; e.g. a query matching nothing leaves only that row.
        boolean isHaveOther = false;
        for (HealthQuestionCheck other : allItemList) {
            if (getResources().getString(R.string.other).equals(other.getTitle())) {
                isHaveOther = true;
                break;
            }
        }

        if (!isHaveOther){
            boolean selected = false;
            if (mSelectItem != null && mSelectItem.getTitle().equals(getResources().getString(R.string.other))) {
                selected = mSelectItem.isSelected();
            }
            allItemList.add(new HealthQuestionCheck(selected, getResources().getString(R.string.other), 0));
        }

        mAdapter.setList(allItemList);
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 85% of the app height; e.g. 2000 px gives 1700 px.
        return (int) (XPopupUtils.getAppHeight(getContext()) * .85f);
    }


    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        mOnSelectClickListener = onSelectClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_select_medication;
    }

}
