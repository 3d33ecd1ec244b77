/*
 * Fills each item_my_focus row from a Follow: the nickname, the IMEI formatted into the imei_info
 * string, a head image from the CacheUtils bitmap cache, and a status label with its color. The
 * avatar falls back to ic_default_icon when the head image id is empty or the cache has no bitmap
 * for it. The status label is picked by exact match on the Follow's status string.
 */
package com.lornelio.qizhi.module.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.Follow;
import com.lornelio.qizhi.util.CacheUtils;

public class MyFocusAdapter extends BaseQuickAdapter<Follow, BaseViewHolder> {

    private final Context mContext;

    public MyFocusAdapter(Context context) {
        super(R.layout.item_my_focus);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Follow follow) {
        String name = follow.getNickName();
        String phoneNumber = follow.getPhoneNumber();
        // A nickname is written only when it is non-empty; otherwise the view keeps the text it
        // already holds.
        if (!TextUtils.isEmpty(name)) {
            baseViewHolder.setText(R.id.tv_focus_name, name);
        }
        String imeiStr = StringUtils.getString(R.string.imei_info);
        // imei_info serves as a format pattern, with the IMEI as its argument.
        baseViewHolder.setText(R.id.tv_focus_phone_num, String.format(imeiStr, follow.getImei()));

        String generateSet = follow.getHeadImageId();
        if (!TextUtils.isEmpty(generateSet)) {
            // The head image id is the cache key, so the bitmap must have been stored under that
            // same id beforehand.
            Bitmap bitmap = CacheUtils.getInstance().getBitmap(generateSet);
            if (bitmap != null) {
                baseViewHolder.setImageBitmap(R.id.imageView3, bitmap);
            } else {
                baseViewHolder.setImageResource(R.id.imageView3, R.drawable.ic_default_icon);

            }
        } else {
            baseViewHolder.setImageResource(R.id.imageView3, R.drawable.ic_default_icon);
        }


        // Codes "0" and "1" share color_888C98 and differ only in their text, while "2" uses
        // color_FF3535. Any other value leaves the label and its color unchanged.
        switch (follow.getStatus()) {
            case "0":
                baseViewHolder.setText(R.id.tv_follow_state, R.string.status_wait);
                baseViewHolder.setTextColor(R.id.tv_follow_state, ColorUtils.getColor(R.color.color_888C98));
                break;
            case "1":
                baseViewHolder.setText(R.id.tv_follow_state, R.string.status_watched);
                baseViewHolder.setTextColor(R.id.tv_follow_state, ColorUtils.getColor(R.color.color_888C98));
                break;
            case "2":
                baseViewHolder.setText(R.id.tv_follow_state, R.string.status_request);
                baseViewHolder.setTextColor(R.id.tv_follow_state, ColorUtils.getColor(R.color.color_FF3535));
                break;

        }
    }
}
