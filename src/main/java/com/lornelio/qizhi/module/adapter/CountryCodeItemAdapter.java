/*
 * Shows each country entry as its name followed by its dialing code, one row per entry.
 */
package com.lornelio.qizhi.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.CountryCodeEntity;

public class CountryCodeItemAdapter extends BaseQuickAdapter<CountryCodeEntity, BaseViewHolder> {
    public CountryCodeItemAdapter() {
        super(R.layout.item_country_code);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CountryCodeEntity countryCodeEntity) {
        // A country "China" with code "86" yields "China（+86）". The parentheses are full-width
        // characters, and the plus sign is added here, so codes are stored without it.
        baseViewHolder.setText(R.id.tv_name,countryCodeEntity.getCountry() + "（+" + countryCodeEntity.getCode() + "）");
    }
}
