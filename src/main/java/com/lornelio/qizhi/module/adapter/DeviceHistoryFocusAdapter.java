/*
 * Lists the followers of a device by nickname and phone number, and shows placeholder strings when
 * either value is empty.
 */
package com.lornelio.qizhi.module.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.Follow;

public class DeviceHistoryFocusAdapter extends BaseQuickAdapter<Follow, BaseViewHolder> {
    private final Context mContext;

    public DeviceHistoryFocusAdapter(Context context) {
        super(R.layout.item_device_history_focus);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Follow follow) {
        // Both values go through TextUtils.isEmpty, so null and "" both fall back to the
        // no_nick_name and no_phone_num resources. Every branch sets text, so a reused row never
        // keeps an old value.
        String nickName = follow.getNickName();
        String phoneNum = follow.getPhoneNumber();
        if(!TextUtils.isEmpty(nickName)){
            baseViewHolder.setText(R.id.tv_focus_name, nickName);
        }else {
            baseViewHolder.setText(R.id.tv_focus_name, R.string.no_nick_name);
        }
        if (!TextUtils.isEmpty(phoneNum)) {
            baseViewHolder.setText(R.id.tv_focus_phone_num, phoneNum);
        }else {
            baseViewHolder.setText(R.id.tv_focus_phone_num, R.string.no_phone_num);
        }

    }
}
