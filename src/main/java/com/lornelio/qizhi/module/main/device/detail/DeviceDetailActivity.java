/*
 * Shows one device's details (model, firmware, IMEI, SIM number, default-device switch, SOS and
 * contact rows) and lets the user edit the SIM number, stop following the device or unbind it. The
 * device and its list position arrive as intent extras in initialize, which fills the views and
 * then wires the click handlers through setOnClick. Ownership is decided in several places by
 * comparing the device's bound user id with the stored "user_id" after its "U" is removed. Owners
 * get SOS, contacts, SIM editing and unbinding; other users can only stop following the device.
 * Server work is sent as SimpleRequest objects posted on EventBus, and each result comes back to
 * onResponse on the main thread, which may replace mDevice, update labels or close the screen.
 */
package com.lornelio.qizhi.module.main.device.detail;

import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.ActivityManager;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.ChatMsg;
import com.lornelio.qizhi.data.entity.Contact;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.Follow;
import com.lornelio.qizhi.data.entity.UnHandleFollowMessage;
import com.lornelio.qizhi.data.event.RefreshDefaultDeviceEvent;
import com.lornelio.qizhi.data.event.UnHandleFollowListEvent;
import com.lornelio.qizhi.databinding.ActivityDeviceDetailBinding;
import com.lornelio.qizhi.module.main.device.chat.NewChatActivity;
import com.lornelio.qizhi.module.main.device.contact.ContactActivity;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.util.CommonUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 设备详情
 */
public class DeviceDetailActivity extends BaseBindingActivity<ActivityDeviceDetailBinding> {

    /**
     * Device on display. It is set from the intent and replaced in onResponse when a fresh device
     * list holds an entry with the same IMEI, so later handlers read the newest copy.
     */
    private Device mDevice;
    /**
     * Position of this device in the caller's list, or 0 if the extra is missing. It is compared
     * with the saved "sp_device_index" to decide whether this is the default device.
     */
    private int mDevicePosition;

    /**
     * Runs once when the screen starts. All the view updates sit inside the null check on the
     * intent's device, so a missing extra leaves the views unfilled. setOnClick still runs in that
     * case, and its handlers read mDevice.
     */
    @Override
    protected void initialize() {
        //沉浸式状态栏
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        //标题栏背景
        mViewBinding.includeTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        //标题
        setTitleName(R.string.device_detail);

        mDevice = (Device) getIntent().getSerializableExtra("device");
        mDevicePosition = getIntent().getIntExtra("position", 0);

        if (null != mDevice) {
            mViewBinding.tvDeviceModel.setText(mDevice.getDeviceVersion());
            mViewBinding.tvFirmwareVersion.setText(mDevice.getRoomVersion());
            mViewBinding.tvImeiInfo.setText(mDevice.getImei());
            mViewBinding.tvSimLabel.setText(mDevice.getPhoneNumber());
            //A系列手表展示发送消息功能
            if (!TextUtils.isEmpty(mDevice.getRoomVersion()) && mDevice.getRoomVersion().startsWith("A")) {
                // The title-bar chat entry is shown only when the firmware version starts with
                // "A". The empty check comes first in each branch because calling startsWith on a
                // null version would throw.
                mViewBinding.includeTitle.rlChatMessage.setVisibility(View.VISIBLE);
                mViewBinding.imgDeviceDetailLogo.setImageResource(R.drawable.ic_a_device_watch);
            } else if (!TextUtils.isEmpty(mDevice.getRoomVersion()) && mDevice.getRoomVersion().startsWith("Qingor_Q1")) {
                mViewBinding.includeTitle.rlChatMessage.setVisibility(View.GONE);
                mViewBinding.imgDeviceDetailLogo.setImageResource(R.drawable.ic_q1_device_watch);
            } else {
                mViewBinding.includeTitle.rlChatMessage.setVisibility(View.GONE);
                mViewBinding.imgDeviceDetailLogo.setImageResource(R.drawable.ic_device_default);
            }
            //判断是绑定设备还是关注设备
            if (!mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                // The device is bound to another user and is only followed, so the bottom button
                // becomes cancel-follow and the SIM arrow and follower info are hidden. Example: a
                // stored user_id of "U123" becomes "123"; a bound user id of 456 gives "456",
                // which does not match.
                mViewBinding.imgAlreadyFocus.setVisibility(View.VISIBLE);
                mViewBinding.btnUnbindDevice.setText(R.string.cancel_focus);
                mViewBinding.imgSimLabelArrow.setVisibility(View.GONE);
                mViewBinding.clFocusInfo.setVisibility(View.GONE);
            } else {
                mViewBinding.imgAlreadyFocus.setVisibility(View.GONE);
                mViewBinding.btnUnbindDevice.setText(R.string.unbind_device);
                mViewBinding.imgSimLabelArrow.setVisibility(View.VISIBLE);
                mViewBinding.clFocusInfo.setVisibility(View.VISIBLE);
                // In the owner branch, the unread badge shows the count held on the device object,
                // and only when that count is above zero.
                if (mDevice.getUnHandlerMessage() > 0) {
                    mViewBinding.itemDeviceDetailMessageNum.setVisibility(View.VISIBLE);
                    mViewBinding.itemDeviceDetailMessageNum.setText(String.valueOf(mDevice.getUnHandlerMessage()));
                } else {
                    mViewBinding.itemDeviceDetailMessageNum.setVisibility(View.GONE);
                }
            }
            // "sp_device_index" defaults to 0, so when nothing has been saved, the device at
            // position 0 shows as the default.
            int saveIndex = SPUtils.getInstance().getInt("sp_device_index", 0);
            mViewBinding.setDefaultDeviceSwitchButton.setChecked(saveIndex == mDevicePosition);
            // The listener captures saveIndex as it was read when the screen opened, not any value
            // it writes later.
            mViewBinding.setDefaultDeviceSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    if (isChecked) {
                        // Example: saveIndex 0 and position 2. Switching on stores 2 and this
                        // device's IMEI, then posts RefreshDefaultDeviceEvent(2). If this device
                        // was already the default when the screen opened, nothing is written.
                        if (saveIndex != mDevicePosition) {
                            SPUtils.getInstance().put("sp_device_index", mDevicePosition);
                            SPUtils.getInstance().put("sp_device_imei", mDevice.getImei());
                            EventBus.getDefault().post(new RefreshDefaultDeviceEvent(mDevicePosition));
                        }
                    } else {
                        // The switch cannot stay off. A toast explains this, and 200 ms later the
                        // switch is checked again. That re-check calls this listener with
                        // isChecked true; when saveIndex equals the position, nothing more
                        // happens.
                        ToastUtils.showShort(getString(R.string.cancel_default_device_tip));
                        new Handler().postDelayed(() -> {
                            mViewBinding.setDefaultDeviceSwitchButton.setChecked(true);
                        }, 200);
                    }
                }
            });

            // The SOS and address-book rows are shown only for three firmware prefixes, and within
            // those only to the device owner. Every other case hides both rows.
            if (!TextUtils.isEmpty(mDevice.getRoomVersion()) && (mDevice.getRoomVersion().startsWith("A") || mDevice.getRoomVersion().startsWith("Qingor_Q1")
                    || mDevice.getRoomVersion().startsWith("Qingor_Q5"))) {
                //显示紧急呼叫与SOS联系人
                if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                    mViewBinding.clSos.setVisibility(View.VISIBLE);
                    mViewBinding.clAddressBook.setVisibility(View.VISIBLE);
                    // If the contacts JSON is empty, the label keeps its layout text. Otherwise
                    // the array is parsed into Contact objects and only those whose isSos equals
                    // "1" are counted. Example: three contacts with isSos "1", "0" and "1" give a
                    // label formatted with 2.
                    if (!TextUtils.isEmpty(mDevice.getContacts())) {
                        List<Contact> contactList = JSON.parseArray(mDevice.getContacts(), Contact.class);
                        List<Contact> contactArrayList = new ArrayList<>();
                        for (Contact contact : contactList) {
                            if (contact.getIsSos().equals("1")) {
                                contactArrayList.add(contact);
                            }
                        }
                        mViewBinding.tvContactsLabel.setText(String.format(getString(R.string.format_sos_contacts), contactArrayList.size()));
                    }
                } else {
                    mViewBinding.clSos.setVisibility(View.GONE);
                    mViewBinding.clAddressBook.setVisibility(View.GONE);
                }
            } else {
                mViewBinding.clSos.setVisibility(View.GONE);
                mViewBinding.clAddressBook.setVisibility(View.GONE);
            }
        }
        setOnClick();
    }

    /**
     * Receives the unread follow-message list on the main thread. The badge is hidden first and
     * shown again only if an entry with this device's token has a count above zero, so a null or
     * empty list clears it. When several entries match, the last one with a positive count sets
     * the text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageList(UnHandleFollowListEvent event) {
        mViewBinding.itemDeviceDetailMessageNum.setVisibility(View.GONE);
        if (event.getMessageList() != null) {
            for (UnHandleFollowMessage message : event.getMessageList()) {
                if (message.getDeviceToken().equals(mDevice.getToken())) {
                    if (message.getUnHandle() > 0) {
                        mViewBinding.itemDeviceDetailMessageNum.setVisibility(View.VISIBLE);
                        mViewBinding.itemDeviceDetailMessageNum.setText(String.valueOf(message.getUnHandle()));
                    }
                }
            }
        }
    }

    /**
     * The handlers read mDevice at click time, so they use any copy that onResponse has refreshed.
     * Navigation rows ignore taps that CommonUtils.isFastDoubleClick reports as repeats. Each
     * passes the device to the next screen under the "device" extra.
     */
    private void setOnClick() {
        //发送消息
        mViewBinding.includeTitle.rlChatMessage.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                Intent intent = new Intent(DeviceDetailActivity.this, NewChatActivity.class);
                intent.putExtra("device", mDevice);
                startActivity(intent);
            }
        });
        //SOS
        mViewBinding.clSos.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                // Non-owners have this row hidden, and this ownership check also keeps a tap from
                // opening the SOS screen for a device that is only followed.
                if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                    Intent intent = new Intent(DeviceDetailActivity.this, SOSActivity.class);
                    intent.putExtra("device", mDevice);
                    startActivity(intent);
                }
            }
        });
        //通讯录
        mViewBinding.clAddressBook.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                    Intent intent = new Intent(DeviceDetailActivity.this, ContactActivity.class);
                    intent.putExtra("device", mDevice);
                    startActivity(intent);
                }
            }
        });
        //编辑SIM
        mViewBinding.clSimLabel.setOnClickListener(v -> {
            // Only the owner can edit the SIM number; for others the row's arrow is hidden and a
            // tap does nothing. This row has no double-tap guard.
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                showInputDialog();
            }
        });
        //佩戴者信息
        mViewBinding.clWearerInfo.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                Intent intent = new Intent(DeviceDetailActivity.this, DeviceWearerInfoActivity.class);
                intent.putExtra("device", mDevice);
                startActivity(intent);
            }
        });
        //关注者信息
        mViewBinding.clFocusInfo.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                Intent intent = new Intent(DeviceDetailActivity.this, DeviceFocusInfoActivity.class);
                intent.putExtra("device", mDevice);
                startActivity(intent);
            }
        });
        //解绑设备
        mViewBinding.btnUnbindDevice.setOnClickListener(v -> {
            // The same ownership test as in initialize picks the dialog, matching the button text
            // set there: followers get the cancel-follow dialog and owners get the unbind dialog.
            if (!mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                showUnFocusDialog();
            } else {
                showUnbindDialog();
            }
        });
    }

    //显示编辑SIM对话框
    private void showInputDialog() {
        // Builds a one-use input popup from the popup_input_info layout, shows it, then finds its
        // et_input field so the input type and length filter can be set after show(). On confirm,
        // an empty entry only shows a toast. Any other entry updates the label and posts a
        // SAVE_DEVICE_INFO request carrying imei and phoneNumber, and onResponse handles the
        // result.
        EditText editText = (EditText) new XPopup.Builder(DeviceDetailActivity.this)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .autoOpenSoftInput(true)
                .isDarkTheme(false)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asInputConfirm(getString(R.string.set_sim), null,
                        null, getString(R.string.set_sim_ask), phoneNumber -> {
                            if (TextUtils.isEmpty(phoneNumber)) {
                                ToastUtils.showShort(getString(R.string.number_empty));
                                return;
                            }
                            // The label changes before the server answers; onResponse's failure
                            // branch for this command only shows a toast.
                            mViewBinding.tvSimLabel.setText(phoneNumber);
                            SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.SAVE_DEVICE_INFO);
                            simpleRequest.addParam("imei", mDevice.getImei());
                            simpleRequest.addParam("phoneNumber", phoneNumber);
                            EventBus.getDefault().post(simpleRequest);
                        }, null, R.layout.popup_input_info).setCancelText(getString(R.string.cancel)).setConfirmText(getString(R.string.ok)).show().findViewById(R.id.et_input);
        //设置EditText的显示方式为数字
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        //设置EditText最大长度
        // 过滤长度为11的手机号码
        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
        // The field accepts digits only, up to 11 characters; LengthFilter cuts longer input,
        // pasted text included.
        editText.setFilters(filters);
    }

    //显示取消关注对话框
    private void showUnFocusDialog() {
        if (null == mDevice) {
            ToastUtils.showShort(getString(R.string.select_no_device));
            return;
        }
        // Confirm dialog that touching outside cannot dismiss. Only the confirm action sends a
        // request; cancel just closes the dialog.
        new XPopup.Builder(DeviceDetailActivity.this)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("", getString(R.string.device_unfocus_hint),
                        getString(R.string.cancel), getString(R.string.ok),
                        () -> {
                            // A Follow record with status "0" for the current user and this device
                            // token is sent as JSON under "data", with the token also sent on its
                            // own. Integer.valueOf needs the stored user_id to be "U" followed by
                            // digits: "U123" gives 123, while anything else throws
                            // NumberFormatException inside this callback.
                            Follow follow = new Follow();
                            follow.setStatus("0");
                            follow.setUserId(Integer.valueOf(SPUtils.getInstance().getString("user_id").replace("U", "")));
                            follow.setDeviceToken(mDevice.getToken());
                            SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.CANCEL_FOLLOW);
                            simpleRequest.addParam("deviceToken", mDevice.getToken());
                            simpleRequest.addParam("data", JSON.toJSONString(follow));
                            EventBus.getDefault().post(simpleRequest);
                        }, null, false)
                .show();
    }

    //显示解绑对话框
    private void showUnbindDialog() {
        if (null == mDevice) {
            ToastUtils.showShort(getString(R.string.select_no_device));
            return;
        }
        new XPopup.Builder(DeviceDetailActivity.this)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("", getString(R.string.device_unbind_hint),
                        getString(R.string.cancel), getString(R.string.ok),
                        () -> {
                            // The unbind request carries only the IMEI; its result arrives in
                            // onResponse under UNBIND.
                            Map<String, String> params = new HashMap<>();
                            params.put("imei", mDevice.getImei());
                            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.UNBIND, params));
                        }, null, false)
                .show();
    }

    /**
     * Handles each SimpleResponse posted on EventBus, on the main thread, by its command. Any
     * exception inside, such as a null result or a JSON parse error, is caught and logged.
     * Commands without a case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand cmd = response.getCommand();
        ResultStatus result = response.getResult();

        try {
            switch (cmd) {
                // Unbinding and cancelling a follow behave the same way. On success they request a
                // fresh device list and close the screen; on failure they show a toast and the
                // screen stays open.
                case UNBIND: {
                    if (!result.isSuccess()) {
                        ToastUtils.showShort(getString(R.string.device_unbind_failed));
                        return;
                    }
                    //刷新设备列表
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                    finish();
                }
                break;
                case CANCEL_FOLLOW: {
                    if (!result.isSuccess()) {
                        ToastUtils.showShort(getString(R.string.device_unfocus_fail));
                        return;
                    }
                    //刷新设备列表
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                    finish();
                }
                break;
                // A successful SIM save only requests a fresh device list; that reply is handled
                // by the DEVICE_LIST case below, which updates mDevice.
                case SAVE_DEVICE_INFO: {
                    if (!result.isSuccess()) {
                        ToastUtils.showShort(getString(R.string.edit_failed));
                        return;
                    }
                    //刷新设备列表
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                }
                break;
                case DEVICE_LIST: {
                    // Reads the "deviceList" JSON from the response map; a missing or empty value
                    // leaves everything unchanged. The loop replaces mDevice with the first entry
                    // that has the same IMEI and keeps the old object if none matches.
                    String deviceListString = response.map.get("deviceList");
                    if (TextUtils.isEmpty(deviceListString)) {
                        return;
                    }
                    List<Device> deviceList = JSON.parseArray(deviceListString, Device.class);
                    for (Device device : deviceList) {
                        if (mDevice.getImei().equals(device.getImei())) {
                            mDevice = device;
                            break;
                        }
                    }
                    //显示紧急呼叫的联系人
                    if (!TextUtils.isEmpty(mDevice.getRoomVersion()) && mDevice.getRoomVersion().startsWith("A")) {
                        // The SOS label is recounted only for versions starting with "A", with the
                        // same isSos "1" rule as initialize.
                        List<Contact> contactList = JSON.parseArray(mDevice.getContacts(), Contact.class);
                        List<Contact> contacts = new ArrayList<>();
                        for (Contact contact : contactList) {
                            if (contact.getIsSos().equals("1")) {
                                contacts.add(contact);
                            }
                        }
                        mViewBinding.tvContactsLabel.setText(String.format(getString(R.string.format_sos_contacts), contacts.size()));
                    }
                }
                break;
                case SEND_CHAT: {
                    // Chat messages are acted on only while this screen is on top of
                    // ActivityManager's stack, so messages that arrive while another screen is in
                    // front are ignored here.
                    if (ActivityManager.getTopActivity() != null) {
                        if (ActivityManager.getTopActivity().getClass().equals(DeviceDetailActivity.class)) {
                            String data = response.map.get("data");
                            if (TextUtils.isEmpty(data)) {
                                return;
                            }
                            ChatMsg msg = JSON.parseObject(data, ChatMsg.class);
                            String fromId = msg.getSenderId();
                            String toId = msg.getReceiverId();
                            if (null == fromId) {
                                return;
                            }
                            // The red dot appears only for a message sent by this device (sender
                            // equals its id string) to the current user. The receiver is compared
                            // with the full stored user_id, "U" included, unlike the ownership
                            // checks. The visibility change is queued on the view through post.
                            if (mDevice.getIdStr() != null && fromId.equals(mDevice.getIdStr()) && toId.equals(SPUtils.getInstance().getString("user_id"))) {
                                //显示发送消息红点
                                mViewBinding.includeTitle.chatRedDotView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mViewBinding.includeTitle.chatRedDotView.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }
                    }
                }
                break;
            }
        } catch (Exception e) {
            // Only the exception message is logged, not the stack trace.
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Rechecks the chat red dot each time the screen comes to the front, for versions starting
     * with "A" only. The saved "sp_unread_device_list" is a JSON array of sender id strings. The
     * dot shows if any of them equals this device's id string and is hidden otherwise, including
     * when the list is empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //显示发送消息红点
        if (!TextUtils.isEmpty(mDevice.getRoomVersion()) && mDevice.getRoomVersion().startsWith("A")) {
            List<String> tempIdList = new ArrayList<>();
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("sp_unread_device_list"))) {
                tempIdList.addAll(JSON.parseArray(SPUtils.getInstance().getString("sp_unread_device_list"), String.class));
            }
            if (tempIdList.size() > 0) {
                // The loop hides the dot for each id that does not match and stops at the first
                // match, so the dot ends up visible only when a match exists. Example: ids "7"
                // then "12" with device id "12" hide the dot on "7" and show it on "12".
                for (String fromId : tempIdList) {
                    if (mDevice.getIdStr() != null && fromId.equals(mDevice.getIdStr())) {
                        //显示发送消息红点
                        mViewBinding.includeTitle.chatRedDotView.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        mViewBinding.includeTitle.chatRedDotView.setVisibility(View.GONE);
                    }
                }
            } else {
                mViewBinding.includeTitle.chatRedDotView.setVisibility(View.GONE);
            }
        }
    }
}
