/*
 * Renders the device list. Each row gets a title, an IMEI line, a logo chosen by room-version
 * prefix, a check mark and a focus marker for devices bound by another user. When turned on with
 * isShowUnReadMessage, "A" devices also get a chat area with a red dot. The dot shows if the
 * device's idStr is in the unread list, which is stored as a JSON array in SPUtils. The flag is
 * read inside convert, so it must be set before rows bind or be followed by a refresh.
 */
package com.lornelio.qizhi.module.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.Device;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {
    private final Context mContext;
    /**
     * Off by default, which hides the chat area on every row.
     */
    private  boolean mIsShowUnReadMessage = false;

    public DeviceListAdapter(Context context) {
        super(R.layout.item_device_list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Device device) {
        String nickName = device.getNickName();
        String imei = device.getImei();
        // With no nickname, an IMEI longer than 4 characters shows its last four. For example,
        // "860123456789" shows "6789". An IMEI of 4 characters or fewer falls back to the empty
        // nickname. imei must be non-null.
        baseViewHolder.setText(R.id.item_tv_device_title, TextUtils.isEmpty(nickName)?(imei.length()>4?imei.substring(imei.length()-4):nickName):nickName);
        baseViewHolder.setText(R.id.item_tv_imei_info, String.format(StringUtils.getString(R.string.imei_info), imei));
        // Room versions are matched by prefix, and "A" is tested before "Qingor_Q1". Empty or
        // other versions get the default logo.
        if (!TextUtils.isEmpty(device.getRoomVersion()) && device.getRoomVersion().startsWith("A")) {
            baseViewHolder.setImageResource(R.id.item_img_device_logo, R.drawable.ic_a_device_watch);
        } else if (!TextUtils.isEmpty(device.getRoomVersion()) && device.getRoomVersion().startsWith("Qingor_Q1")) {
            baseViewHolder.setImageResource(R.id.item_img_device_logo, R.drawable.ic_q1_device_watch);
        } else {
            baseViewHolder.setImageResource(R.id.item_img_device_logo, R.drawable.ic_device_default);
        }

        // Every "U" is removed from the stored user id before it is compared with the bound user
        // id as a string. For example, "U123" matches 123, and the focus marker is then hidden
        // because the device is this user's own. getBindedUserId must be non-null.
        if (device.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
            baseViewHolder.setVisible(R.id.ll_focus_device, false);
        }else {
            baseViewHolder.setVisible(R.id.ll_focus_device, true);
        }

        if (device.isCheck()) {
            baseViewHolder.setImageResource(R.id.item_device_check, R.drawable.device_list_checked);
        }else {
            baseViewHolder.setImageResource(R.id.item_device_check, R.drawable.device_list_unchecked);
        }

        // The chat area appears only for room versions starting with "A", and only while the flag
        // is on.
        if (mIsShowUnReadMessage  && !TextUtils.isEmpty(device.getRoomVersion()) && device.getRoomVersion().startsWith("A")) {
            baseViewHolder.setVisible(R.id.rl_chat_message, true);
            List<String> unReadDeviceList = new ArrayList<>();
            // The unread list is read and parsed from preferences again on every bind. An empty
            // preference means no device is unread.
            if(!TextUtils.isEmpty(SPUtils.getInstance().getString("sp_unread_device_list"))){
                unReadDeviceList.addAll(JSON.parseArray(SPUtils.getInstance().getString("sp_unread_device_list"),String.class));
            }
            if(unReadDeviceList.size()>0){
                // Each mismatch hides the dot, and a match shows it and ends the loop. The dot
                // therefore stays visible only when idStr is in the list, and a device with a null
                // idStr never shows it.
                for (String idStr : unReadDeviceList){
                    if (device.getIdStr() != null && idStr.equals(device.getIdStr())){
                        baseViewHolder.setVisible(R.id.chat_red_dot_view, true);
                        break;
                    }else {
                        baseViewHolder.setVisible(R.id.chat_red_dot_view, false);
                    }
                }
            }else {
                baseViewHolder.setVisible(R.id.chat_red_dot_view, false);
            }
        } else {
            baseViewHolder.setVisible(R.id.rl_chat_message, false);
        }


    }
    public void isShowUnReadMessage(boolean isShowUnReadMessage){
        mIsShowUnReadMessage = isShowUnReadMessage;
    }
}
