/*
 * Lists pending follow requests for a device, each with agree and reject buttons. Each button
 * opens a confirm popup. Confirming sets the Follow's status ("1" for agree, "2" for reject), puts
 * the whole Follow as JSON into an EDIT_FOLLOW SimpleRequest with its device token, and posts it
 * on the default EventBus. The adapter itself does not remove or refresh the row afterwards.
 */
package com.lornelio.qizhi.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.Follow;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import org.greenrobot.eventbus.EventBus;

public class DeviceNewFocusAdapter extends BaseQuickAdapter<Follow, BaseViewHolder> {
    private final Context mContext;

    public DeviceNewFocusAdapter(Context context) {
        super(R.layout.item_device_new_focus);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Follow follow) {
        // findView returns null when the layout lacks a button, which is why both listeners are
        // set behind null checks.
        Button btnAgree = baseViewHolder.findView(R.id.btn_agree_follow);
        Button btnReject = baseViewHolder.findView(R.id.btn_reject_follow);
        String nickName = follow.getNickName();
        String phoneNum = follow.getPhoneNumber();
        if (!TextUtils.isEmpty(nickName)) {
            baseViewHolder.setText(R.id.tv_focus_name, nickName);
        } else {
            baseViewHolder.setText(R.id.tv_focus_name, R.string.no_nick_name);
        }
        if (!TextUtils.isEmpty(phoneNum)) {
            baseViewHolder.setText(R.id.tv_focus_phone_num, phoneNum);
        } else {
            baseViewHolder.setText(R.id.tv_focus_phone_num, R.string.no_phone_num);
        }

        // Listeners are set on every bind, replacing the previous one, so a reused button always
        // acts on the Follow that is bound now.
        if (btnAgree != null) {
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAgreeDialog(follow);
                }
            });
        }

        if (btnReject != null) {
            btnReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRejectDialog(follow);
                }
            });
        }
    }

    /**
     * An empty or null nickname is formatted into the hint as an empty string.
     */
    private void showAgreeDialog(Follow follow) {
        String nickName = "";
        if (!TextUtils.isEmpty(follow.getNickName())) {
            nickName = follow.getNickName();
        }
        String dialogTitle = String.format(mContext.getString(R.string.agree_follow_hint), nickName);
        // The popup is destroyed on dismiss and cannot be closed by touching outside, so the user
        // must pick cancel or ok. Cancel has a null listener and does nothing.
        new XPopup.Builder(mContext).isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("", dialogTitle, mContext.getString(R.string.cancel), mContext.getString(R.string.ok), () -> {
                    // The status is set on the same Follow object that is in the adapter's data,
                    // before it is serialised, so the list item keeps "1" after the request is
                    // posted.
                    follow.setStatus("1");
                    SimpleRequest request = new SimpleRequest(AppClientCommand.EDIT_FOLLOW);
                    request.addParam("deviceToken", follow.getDeviceToken());
                    request.addParam("data", JSON.toJSONString(follow));

                    EventBus.getDefault().post(request);
                }, null, false).show();

    }

    /**
     * Follows the same flow as showAgreeDialog, but with the reject hint and status "2".
     */
    private void showRejectDialog(Follow follow) {
        String nickName = "";
        if (!TextUtils.isEmpty(follow.getNickName())) {
            nickName = follow.getNickName();
        }
        String dialogTitle = String.format(mContext.getString(R.string.reject_follow_hint), nickName);
        new XPopup.Builder(mContext).isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("", dialogTitle, mContext.getString(R.string.cancel), mContext.getString(R.string.ok), () -> {
                    follow.setStatus("2");
                    SimpleRequest request = new SimpleRequest(AppClientCommand.EDIT_FOLLOW);
                    request.addParam("deviceToken", follow.getDeviceToken());
                    request.addParam("data", JSON.toJSONString(follow));

                    EventBus.getDefault().post(request);
                }, null, false).show();

    }
}
