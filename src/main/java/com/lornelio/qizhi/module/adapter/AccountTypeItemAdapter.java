/*
 * Binds a list of plain strings into rows of the account-type layout, one label per row.
 */
package com.lornelio.qizhi.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;

public class AccountTypeItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AccountTypeItemAdapter() {
        super(R.layout.item_account_type);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String accountTypeEntity) {
        // The string itself is the shown text, with no lookup or formatting.
        baseViewHolder.setText(R.id.tv_name,accountTypeEntity);
    }
}
