/*
 * Shows a bottom sheet with a non-cycling wheel of text options and reports the chosen string to a
 * callback. The constructors store the items, an optional preselected text and the listener.
 * onCreate swaps in a string-array resource when no items were given, turns the preselected text
 * into a wheel index, and builds the wheel. The wheel's select listener keeps mSelectIndex
 * current, and the confirm button reads the item at that index, passes it on if it is non-empty,
 * then dismisses.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.qqtheme.framework.widget.WheelView;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.XpopupOptionPickerBinding;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.Arrays;
import java.util.List;

public class OptionPickerPopup extends BottomPopupView {

    public interface OptionPickerClick {
        void onConfirm(String content);
    }


    private String[] mItems;
    private String mSelectContent;

    /**
     * Index into the shown list of the wheel's current row; it stays 0 unless the preselected text
     * is found or the user scrolls, so the first item is the default.
     */
    private int mSelectIndex = 0;

    private OptionPickerClick mClickListener;

    public OptionPickerPopup(@NonNull Context context) {
        super(context);
    }

    public OptionPickerPopup(@NonNull Context mContext, String[] items, OptionPickerClick clickListener) {
        super(mContext);
        this.mItems = items;
        this.mClickListener = clickListener;
    }

    public OptionPickerPopup(@NonNull Context mContext, String[] items, String selectContent, OptionPickerClick clickListener) {
        super(mContext);
        this.mItems = items;
        this.mSelectContent = selectContent;
        this.mClickListener = clickListener;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        XpopupOptionPickerBinding binding = XpopupOptionPickerBinding.bind(getPopupImplView());

        // Items left null, as by the one-argument constructor, are replaced by the R.array.tizhi
        // array before anything reads them.
        if (mItems == null) {
            mItems = getResources().getStringArray(R.array.tizhi);
        }

        List<String> itemList = Arrays.asList(mItems);
        // Preselects only on an exact match; e.g. items {"A","B","C"} with "B" give index 1, while
        // "D" or an empty string keeps index 0.
        if (!TextUtils.isEmpty(mSelectContent) && itemList.contains(mSelectContent)) {
            mSelectIndex = itemList.indexOf(mSelectContent);
        }

        binding.wheelView.setItems(itemList, mSelectIndex);
        binding.wheelView.setTextSize(18);
        binding.wheelView.setTextColor(getResources().getColor(R.color.color_888C98), getResources().getColor(R.color.color_000000));
        binding.wheelView.setDividerConfig(new WheelView.DividerConfig().setVisible(false));
        binding.wheelView.setLineSpaceMultiplier(2.5f);
        binding.wheelView.setCycleDisable(true);
        binding.wheelView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                mSelectIndex = index;
            }
        });

        binding.tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads by index from the same list the wheel was given, so the reported string is
                // the row that was centred when confirm was tapped.
                mSelectContent = itemList.get(mSelectIndex);

                // An empty item or a missing listener skips the callback, but the popup still
                // closes.
                if (mClickListener != null && !TextUtils.isEmpty(mSelectContent)) {
                    mClickListener.onConfirm(mSelectContent);
                }
                dismiss();
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_option_picker;
    }
}
