/*
 * Turns short string keys for health measures into localized titles in rows of the add-state
 * layout. Each row holds one key, and convert uses a switch to pick the string resource for its
 * title. The list order decides the row order, since no sorting or filtering happens here.
 */
package com.lornelio.qizhi.module.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;

public class AddStateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Context mContext;

    public AddStateAdapter(Context context) {
        super(R.layout.item_add_state);
        mContext = context;
    }

    /**
     * Keys are matched exactly and are case-sensitive, so "BP" matches no case. A key outside the
     * ten listed cases sets no text, and the title view keeps whatever it held before. A null key
     * throws a NullPointerException, because a switch on a String dereferences it.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, String items) {
        switch (items) {
            case "bp":
                baseViewHolder.setText(R.id.item_add_state_title, R.string.title_bp);
                break;
            case "glu":
                baseViewHolder.setText(R.id.item_add_state_title, R.string.title_glu);
                break;
            // The short key "spo" selects the title_spo2 resource, so callers must use "spo" and
            // not "spo2".
            case "spo":
                baseViewHolder.setText(R.id.item_add_state_title, R.string.title_spo2);
                break;
            case "temp":
                baseViewHolder.setText(R.id.item_add_state_title, R.string.title_temp);
                break;
            case "rate":
                baseViewHolder.setText(R.id.item_add_state_title, R.string.title_rate);
                break;
            case "heart_recovery":
                baseViewHolder.setText(R.id.item_add_state_title, R.string.heart_recovery);
                break;
            case "ecg":
                baseViewHolder.setText(R.id.item_add_state_title, R.string.title_ecg);
                break;
            case "sport":
                baseViewHolder.setText(R.id.item_add_state_title,R.string.title_sport);
                break;
            case "sleep":
                baseViewHolder.setText(R.id.item_add_state_title,R.string.title_sleep);
                break;
            case "five_organs":
                baseViewHolder.setText(R.id.item_add_state_title,R.string.title_five_organs);
                break;
        }
    }
}
