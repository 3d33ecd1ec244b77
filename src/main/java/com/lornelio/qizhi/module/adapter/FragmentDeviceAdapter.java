/*
 * Fills one row of the device list from a Device: a title, the IMEI line, a logo chosen by the ROM
 * version prefix, badges that depend on ownership, a default-device marker and, for A-series
 * devices only, a chat red dot. Ownership, the default index and the unread-device list are read
 * from SPUtils on each bind, so a row shows the stored values as they were when it was last bound.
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

public class FragmentDeviceAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

    private final Context mContext;

    public FragmentDeviceAdapter(Context context) {
        super(R.layout.item_fragment_device);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Device device) {
        if (device != null) {
            String title = device.getNickName();
            String imei = device.getImei();
            // Without a nickname the title falls back to the last four IMEI characters, e.g.
            // "860123456789012" gives "9012"; an IMEI of four or fewer characters leaves the empty
            // nickname as the title.
            if (TextUtils.isEmpty(title) && imei.length() > 4) {
                title = imei.substring(imei.length() - 4);
            }

            baseViewHolder.setText(R.id.item_fragment_device_title, title);
            baseViewHolder.setText(R.id.item_fragment_device_imei_info, String.format(StringUtils.getString(R.string.imei_info), imei));

            // The "A" prefix is tested first, so any version starting with "A" gets the A-series
            // logo; a version matching neither prefix gets the default logo.
            if (!TextUtils.isEmpty(device.getRoomVersion()) && device.getRoomVersion().startsWith("A")) {
                //A系列设备
                baseViewHolder.setImageResource(R.id.item_fragment_device_logo, R.drawable.ic_a_device_watch);
            } else if (!TextUtils.isEmpty(device.getRoomVersion()) && device.getRoomVersion().startsWith("Qingor_Q1")) {
                //Q1手表
                baseViewHolder.setImageResource(R.id.item_fragment_device_logo, R.drawable.ic_q1_device_watch);
            } else {
                baseViewHolder.setImageResource(R.id.item_fragment_device_logo, R.drawable.ic_device_default);
            }

            // The stored user id carries a "U" prefix that is stripped before comparing, so
            // "U1024" matches a bound user id of 1024; a match means the current user owns the
            // device rather than only following it.
            if (device.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                baseViewHolder.setVisible(R.id.item_fragment_device_focus, false);
                baseViewHolder.setVisible(R.id.item_fragment_device_message_num, true);
            } else {
                baseViewHolder.setVisible(R.id.item_fragment_device_focus, true);
                baseViewHolder.setVisible(R.id.item_fragment_device_message_num, false);
            }

            // Marks the row whose adapter position equals the saved default index, which is 0 when
            // nothing was saved.
            baseViewHolder.setVisible(R.id.item_fragment_device_default, SPUtils.getInstance().getInt("sp_device_index", 0) == getItemPosition(device));

            // Runs after the owner check, so the unread count alone decides whether the message
            // badge ends up visible.
            if (device.getUnHandlerMessage() > 0) {
                baseViewHolder.setVisible(R.id.item_fragment_device_message_num, true);
                baseViewHolder.setText(R.id.item_fragment_device_message_num, String.valueOf(device.getUnHandlerMessage()));
            } else {
                baseViewHolder.setVisible(R.id.item_fragment_device_message_num, false);
            }
            if (!TextUtils.isEmpty(device.getRoomVersion()) && device.getRoomVersion().startsWith("A")) {

                baseViewHolder.setVisible(R.id.rl_chat_message, true);

                List<String> unReadDeviceList = new ArrayList<>();
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("sp_unread_device_list"))) {
                    String unReadDeviceListStr = SPUtils.getInstance().getString("sp_unread_device_list");
                    unReadDeviceList.addAll(JSON.parseArray(unReadDeviceListStr, String.class));
                }

                // The loop hides the dot for each non-matching id and stops at the first match
                // with the dot shown, so the dot ends visible only when this device's id is in the
                // stored JSON array.
                if (unReadDeviceList.size() > 0) {
                    for (String idStr : unReadDeviceList) {
                        if (device.getIdStr() != null && idStr.equals(device.getIdStr())) {
                            //有该设备的未读消息
                            baseViewHolder.setVisible(R.id.chat_red_dot_view, true);
                            break;
                        } else {
                            //没有该设备的未读消息
                            baseViewHolder.setVisible(R.id.chat_red_dot_view, false);
                        }
                    }
                } else {
                    baseViewHolder.setVisible(R.id.chat_red_dot_view, false);
                }
            } else {
                baseViewHolder.setVisible(R.id.rl_chat_message, false);
            }
        }
    }
}
