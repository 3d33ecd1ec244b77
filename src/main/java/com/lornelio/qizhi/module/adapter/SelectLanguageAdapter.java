/*
 * Lists LanguageEntity options and shows the img_select mark only on the row whose type equals the
 * language type saved in SPUtils under sp_language_type.
 */
package com.lornelio.qizhi.module.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.LanguageEntity;

/**
 * 选择语言
 */
public class SelectLanguageAdapter extends BaseQuickAdapter<LanguageEntity, BaseViewHolder> {
    public SelectLanguageAdapter() {
        super(R.layout.item_select_language);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, LanguageEntity languageEntity) {
        baseViewHolder.setText(R.id.tv_name, languageEntity.getName());
        // With nothing saved, the stored type reads as "from_system", so only an entry of that
        // type is marked, and setGone hides the mark on the others.
        baseViewHolder.setGone(R.id.img_select, !SPUtils.getInstance().getString("sp_language_type", "from_system").equals(languageEntity.getType()));
    }
}
