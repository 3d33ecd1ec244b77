/*
 * Lists range values in meters: each label is the item string followed by the meter resource text,
 * e.g. "500" then the meter text. The row at mCheckPosition gets a color_FFF7F2 background and all
 * other rows get a transparent one.
 */
package com.lornelio.qizhi.module.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;

public class SageRangeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * At -1 no row is highlighted; after setCheckPosition, callers must refresh the list for the
     * highlight to move.
     */
    private int mCheckPosition = -1;

    public SageRangeAdapter() {
        super(R.layout.item_safe_range);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.tv_item_safe_range, s + getContext().getString(R.string.meter));

        if (mCheckPosition == getItemPosition(s)) {
            baseViewHolder.setBackgroundResource(R.id.tv_item_safe_range, R.color.color_FFF7F2);
        } else {
            baseViewHolder.setBackgroundResource(R.id.tv_item_safe_range, R.color.transparent);
        }
    }

    public void setCheckPosition(int checkPosition) {
        mCheckPosition = checkPosition;
    }
}
