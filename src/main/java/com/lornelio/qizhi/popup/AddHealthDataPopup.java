/*
 * Full-screen popup for editing a list of symptom tags. onCreate shows the given list as tags. The
 * add button appends the trimmed input after rejecting empty, one-character and duplicate entries,
 * and a tag's cross removes that tag from both the view and the list. Confirm hands the list to
 * the listener and closes; cancel closes without a callback. The list passed in is the one being
 * edited, so the caller's list changes even when the popup is cancelled.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lujun.androidtagview.TagView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.XpopupAddHealthDataBinding;
import com.lxj.xpopup.impl.FullScreenPopupView;

import java.util.ArrayList;
import java.util.List;

public class AddHealthDataPopup extends FullScreenPopupView {
    private String mTitle, mPhone;
    private final Context mContext;
    private PopupClickListener mClickListener;
    /**
     * Empty when built with the one-argument constructor; the four-argument constructor replaces
     * it with the caller's list, which may be null.
     */
    private List<String> mDataList = new ArrayList<>();


    public AddHealthDataPopup(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public AddHealthDataPopup(@NonNull Context context, @Nullable String title, @Nullable List<String> dataList,
                              @Nullable PopupClickListener popupClickListener) {
        super(context);
        mContext = context;
        mTitle = title;
        mDataList = dataList;
        mClickListener = popupClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        XpopupAddHealthDataBinding mViewBinding = XpopupAddHealthDataBinding.bind(getPopupImplView());
        mViewBinding.tvTitle.setText(mTitle);
        mViewBinding.symptomsTag.setTags(mDataList);
        mViewBinding.btnAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only spaces counts as empty and gets the same tip as a
                // one-character entry.
                String content = mViewBinding.etInput.getText().toString().trim();
                if (!TextUtils.isEmpty(content)){
                    if (content.length() < 2){
                        ToastUtils.showShort(mContext.getString(R.string.input_symptoms_tip));
                        return;
                    }
                    // Exact, case-sensitive match: "Cough" and "cough" are both added.
                    boolean isExist = false;
                    for (String data : mDataList) {
                        if (data.equals(content)) {
                            ToastUtils.showShort(mContext.getString(R.string.input_symptoms_tip2));
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist){
                        mDataList.add(content);
                        // The tag view is rebuilt from the whole list so it keeps the same order
                        // as mDataList. The input is cleared only after a successful add.
                        mViewBinding.symptomsTag.setTags(mDataList);
                        KeyboardUtils.hideSoftInput(v);
                        mViewBinding.etInput.setText("");
                    }
                }else {
                    ToastUtils.showShort(mContext.getString(R.string.input_symptoms_tip));
                }
            }
        });
        mViewBinding.symptomsTag.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {

            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {
                // Removes by position from both the view and the list, which relies on the two
                // keeping the same order. Because position is an int, remove(int) is called, not
                // remove(Object).
                mViewBinding.symptomsTag.removeTag(position);
                mDataList.remove(position);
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
                // The listener gets the live list, not a copy.
                mClickListener.onConfirm(mDataList);
                dismiss();
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_add_health_data;
    }


    public interface PopupClickListener{
        void onConfirm(List<String> list);
    }
}
