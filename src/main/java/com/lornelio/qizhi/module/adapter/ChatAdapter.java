/*
 * Renders voice chat messages as right-side bubbles for the current user and left-side bubbles for
 * everyone else. The current user is the one whose sender id equals the id stored in SPUtils under
 * "user_id". Left bubbles show either an app user's nickname and phone number or the device's
 * nickname and IMEI; the device comes from setChatUser. setStartPosition marks the one row whose
 * wave AnimationDrawable plays, and every other row's wave is stopped and reset to its first
 * frame. Both setters only store values, so rows change only when they are next bound.
 */
package com.lornelio.qizhi.module.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.ChatMsg;
import com.lornelio.qizhi.data.entity.ChatUser;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseQuickAdapter<ChatMsg, BaseViewHolder> {
    /**
     * The value -1 matches no row position, so no wave plays until a position is set.
     */
    private int mStartPosition = -1;
    private Device mDevice;
    private final Context mContext;
    private List<ChatUser> mAllChatUser = new ArrayList<>();

    public ChatAdapter(Context context) {
        super(R.layout.item_chat);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChatMsg msg) {
        // convert receives no index, so the position is looked up from the item so it can be
        // compared with mStartPosition.
        int position = getItemPosition(msg);
        ImageView leftAnimation = baseViewHolder.findView(R.id.img_left_wave);
        ImageView rightAnimation = baseViewHolder.findView(R.id.img_right_wave);

        // Ids are compared as strings, and getSenderId must be non-null here. A match means the
        // message was sent by this user.
        if (msg.getSenderId().equals(SPUtils.getInstance().getString("user_id"))) {
            baseViewHolder.setGone(R.id.cl_item_left, true);
            baseViewHolder.setGone(R.id.cl_item_right, false);
            // Shows the voice length with a double-prime seconds mark, so a content time of 5
            // becomes "5″".
            baseViewHolder.setText(R.id.tv_right_text, msg.getContentTime() + "″");
            baseViewHolder.setText(R.id.tv_right_time, TimeUtil.getFriendlyTimeSpanByNow(mContext, msg.getTime()));
            baseViewHolder.setImageResource(R.id.img_right_user_head, R.drawable.ic_default_icon);
            baseViewHolder.setText(R.id.tv_right_nick_name, R.string.me);
            // findView returns null when the layout lacks the view. The cast assumes the image's
            // drawable is an AnimationDrawable.
            if (rightAnimation != null) {
                // Stopping alone would freeze the wave on its current frame. selectDrawable(0)
                // resets it, so a reused view does not show a mid-wave frame.
                if (position == mStartPosition) {
                    ((AnimationDrawable) rightAnimation.getDrawable()).start();
                } else {
                    ((AnimationDrawable) rightAnimation.getDrawable()).stop();
                    ((AnimationDrawable) rightAnimation.getDrawable()).selectDrawable(0);
                }
            }
        } else {
            baseViewHolder.setGone(R.id.cl_item_left, false);
            baseViewHolder.setGone(R.id.cl_item_right, true);
            baseViewHolder.setText(R.id.tv_left_text, msg.getContentTime() + "″");
            baseViewHolder.setText(R.id.tv_left_time, TimeUtil.getFriendlyTimeSpanByNow(mContext, msg.getTime()));

            // Sender ids starting with "U" are drawn as app users. Any other sender is drawn as
            // the device passed to setChatUser.
            if (msg.getSenderId().startsWith("U")) {
                baseViewHolder.setImageResource(R.id.img_left_user_head, R.drawable.ic_default_icon);
                if (!TextUtils.isEmpty(msg.getNickName())) {
                    // Nicknames longer than 8 characters are cut to 8 plus "...". For example,
                    // "GrandmaWang" becomes "GrandmaW...", followed by a space and the phone
                    // number.
                    if (msg.getNickName().length() > 8) {
                        String nickName = msg.getNickName().substring(0, 8) + "...";
                        baseViewHolder.setText(R.id.tv_left_nick_name, nickName + " " + msg.getPhoneNum());
                    } else {
                        baseViewHolder.setText(R.id.tv_left_nick_name, msg.getNickName() + " " + msg.getPhoneNum());
                    }
                } else {
                    baseViewHolder.setText(R.id.tv_left_nick_name, mContext.getString(R.string.default_nick_imei));
                }
            } else {
                baseViewHolder.setImageResource(R.id.img_left_user_head, R.drawable.ic_add_device_default);
                // With no device set, the left nickname view is not written for device messages.
                if (mDevice != null) {
                    if (!TextUtils.isEmpty(mDevice.getNickName())) {
                        if (mDevice.getNickName().length() > 8) {
                            String nickName = mDevice.getNickName().substring(0, 8) + "...";
                            baseViewHolder.setText(R.id.tv_left_nick_name, nickName + " " + mDevice.getImei());
                        } else {
                            baseViewHolder.setText(R.id.tv_left_nick_name, mDevice.getNickName() + " " + mDevice.getImei());
                        }
                    } else {
                        baseViewHolder.setText(R.id.tv_left_nick_name, "imei " + mDevice.getImei());
                    }
                }
            }

            // The left wave follows the same play-or-reset rule as the right one.
            if (leftAnimation != null) {
                if (position == mStartPosition) {
                    ((AnimationDrawable) leftAnimation.getDrawable()).start();
                } else {
                    ((AnimationDrawable) leftAnimation.getDrawable()).stop();
                    ((AnimationDrawable) leftAnimation.getDrawable()).selectDrawable(0);
                }
            }
        }
    }

    /**
     * Stores only the index. Nothing redraws until rows are rebound, for example by
     * notifyDataSetChanged.
     */
    public void setStartPosition(int positions) {
        mStartPosition = positions;
    }

    /**
     * Replaces the list reference and the device used by later binds. No refresh is triggered
     * here.
     */
    public void setChatUser(List<ChatUser> items, Device device) {
        mAllChatUser = items;
        mDevice = device;
    }
}
