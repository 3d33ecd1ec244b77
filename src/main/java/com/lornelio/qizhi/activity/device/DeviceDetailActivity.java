/*
 * Shows one device passed in through the intent and lets the user act on it, changing the layout
 * by firmware prefix and by whether the signed-in user is the device's bound owner. Ownership is
 * decided by comparing the bound user id with the stored "user_id" after every "U" is removed.
 * Server work is never called directly: requests are posted as SimpleRequest events on EventBus,
 * and replies arrive in onResponse as SimpleResponse events on the main thread. A successful
 * unbind, unfollow or SIM save triggers a DEVICE_LIST request, and that reply replaces mDevice
 * with the entry of the same IMEI. mDevice is the state that the click handlers, the subscribers
 * and onResume all read.
 */
package com.lornelio.qizhi.activity.device;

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
import com.lornelio.qizhi.activity.base.BaseBindingActivity;
import com.lornelio.qizhi.activity.chat.NewChatActivity;
import com.lornelio.qizhi.activity.contact.ContactActivity;
import com.lornelio.qizhi.activity.setting.SOSActivity;
import com.lornelio.qizhi.data.entity.ChatMsg;
import com.lornelio.qizhi.data.entity.Contact;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.Follow;
import com.lornelio.qizhi.data.entity.RefreshDefaultDeviceEvent;
import com.lornelio.qizhi.data.entity.UnHandleFollowListEvent;
import com.lornelio.qizhi.data.entity.UnHandleFollowMessage;
import com.lornelio.qizhi.databinding.ActivityDeviceDetailBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.util.ActivityManager;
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

public class DeviceDetailActivity extends BaseBindingActivity<ActivityDeviceDetailBinding> {

    /**
     * Device shown on this screen. It starts as the "device" intent extra and is swapped for a
     * fresh copy when a DEVICE_LIST reply has the same IMEI. The click handlers and onResume
     * dereference it without a null check, so they assume the extra was supplied.
     */
    private Device mDevice;
    /**
     * Index of this device in the caller's list, 0 when the extra is absent. It is compared with
     * the saved "sp_device_index" to decide whether this device is the default.
     */
    private int mDevicePosition;

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.includeTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.device_detail);

        mDevice = (Device) getIntent().getSerializableExtra("device");
        mDevicePosition = getIntent().getIntExtra("position", 0);
        if (mDevice != null) {
            mViewBinding.tvDeviceModel.setText(mDevice.getDeviceVersion());
            mViewBinding.tvFirmwareVersion.setText(mDevice.getRoomVersion());
            mViewBinding.tvImeiInfo.setText(mDevice.getImei());
            mViewBinding.tvSimLabel.setText(mDevice.getPhoneNumber());

            // The firmware prefix picks the icon and whether the chat entry is shown. "A..." shows
            // chat with the A icon, "Qingor_Q1..." hides chat with the Q1 icon, and an empty or
            // any other version hides chat with the default icon.
            if (!TextUtils.isEmpty(mDevice.getRoomVersion()) && mDevice.getRoomVersion().startsWith("A")) {
                mViewBinding.includeTitle.rlChatMessage.setVisibility(View.VISIBLE);
                mViewBinding.imgDeviceDetailLogo.setImageResource(R.drawable.ic_a_device_watch);
            } else if (!TextUtils.isEmpty(mDevice.getRoomVersion()) && mDevice.getRoomVersion().startsWith("Qingor_Q1")) {
                mViewBinding.includeTitle.rlChatMessage.setVisibility(View.GONE);
                mViewBinding.imgDeviceDetailLogo.setImageResource(R.drawable.ic_q1_device_watch);
            } else {
                mViewBinding.includeTitle.rlChatMessage.setVisibility(View.GONE);
                mViewBinding.imgDeviceDetailLogo.setImageResource(R.drawable.ic_device_default);
            }

            //非自己的设备
            if (!mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                // The viewer is not the bound owner and only follows the device. For example, a
                // stored "U123" becomes "123" and is compared with the bound id's string form.
                // Here the button cancels the follow, and the SIM arrow and follower info are
                // hidden.
                mViewBinding.imgAlreadyFocus.setVisibility(View.VISIBLE);
                mViewBinding.btnUnbindDevice.setText(R.string.cancel_focus);
                mViewBinding.imgSimLabelArrow.setVisibility(View.GONE);
                mViewBinding.clFocusInfo.setVisibility(View.GONE);
            } else {
                mViewBinding.imgAlreadyFocus.setVisibility(View.GONE);
                mViewBinding.btnUnbindDevice.setText(R.string.unbind_device);
                mViewBinding.imgSimLabelArrow.setVisibility(View.VISIBLE);
                mViewBinding.clFocusInfo.setVisibility(View.VISIBLE);
                // Only owners see the unhandled follow-request badge, seeded from the count
                // carried on the device. onMessageList can overwrite it later.
                if (mDevice.getUnHandlerMessage() > 0) {
                    mViewBinding.itemDeviceDetailMessageNum.setVisibility(View.VISIBLE);
                    mViewBinding.itemDeviceDetailMessageNum.setText(String.valueOf(mDevice.getUnHandlerMessage()));
                } else {
                    mViewBinding.itemDeviceDetailMessageNum.setVisibility(View.GONE);
                }
            }

            // saveIndex is read once here and captured by the listener, so every toggle compares
            // against the value from when the screen opened. Example: saved 0 and position 2 start
            // the switch off, and turning it on stores 2 and this IMEI, then announces the new
            // default.
            int saveIndex = SPUtils.getInstance().getInt("sp_device_index", 0);
            mViewBinding.setDefaultDeviceSwitchButton.setChecked(saveIndex == mDevicePosition);
            mViewBinding.setDefaultDeviceSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    if (saveIndex != mDevicePosition) {
                        SPUtils.getInstance().put("sp_device_index", mDevicePosition);
                        SPUtils.getInstance().put("sp_device_imei", mDevice.getImei());
                        EventBus.getDefault().post(new RefreshDefaultDeviceEvent(mDevicePosition));
                    } else {
                        ToastUtils.showShort(getString(R.string.cancel_default_device_tip));
                        new Handler().postDelayed(() -> mViewBinding.setDefaultDeviceSwitchButton.setChecked(true), 200);
                    }
                }
            });

            // SOS and address-book rows exist only for the A, Qingor_Q1 and Qingor_Q5 prefixes,
            // and only when the viewer is the owner. Every other case hides both rows.
            if (!TextUtils.isEmpty(mDevice.getRoomVersion()) && (mDevice.getRoomVersion().startsWith("A") || mDevice.getRoomVersion().startsWith("Qingor_Q1") || mDevice.getRoomVersion().startsWith("Qingor_Q5"))) {
                if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                    mViewBinding.clSos.setVisibility(View.VISIBLE);
                    mViewBinding.clAddressBook.setVisibility(View.VISIBLE);

                    // Contacts are stored as a JSON array string, and only entries whose isSos is
                    // "1" are counted. Example: flags "1", "0", "1" give a label formatted with 2.
                    // An empty contacts string leaves the label as laid out.
                    if (!TextUtils.isEmpty(mDevice.getContacts())) {
                        List<Contact> contactList = JSON.parseArray(mDevice.getContacts(), Contact.class);
                        List<Contact> contacts = new ArrayList<>();
                        for (Contact contact : contactList) {
                            if (contact.getIsSos().equals("1")) {
                                contacts.add(contact);
                            }
                        }
                        mViewBinding.tvContactsLabel.setText(String.format(getString(R.string.format_sos_contacts), contacts.size()));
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

        // Listeners are wired even when no device was passed, so a tap would then dereference a
        // null mDevice.
        setOnClick();
    }

    /**
     * Refreshes the badge from a list of unhandled follow messages. The badge is hidden first,
     * then shown for each entry whose device token matches this device and whose count is above
     * zero, so the last match sets the number. A null list leaves it hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageList(UnHandleFollowListEvent event) {
        mViewBinding.itemDeviceDetailMessageNum.setVisibility(View.GONE);
        if (event.getMessageList() != null) {
            for (UnHandleFollowMessage message : event.getMessageList()) {
                if (message.getDeviceToken().equals(mDevice.getToken()) && message.getUnHandle() > 0) {
                    mViewBinding.itemDeviceDetailMessageNum.setVisibility(View.VISIBLE);
                    mViewBinding.itemDeviceDetailMessageNum.setText(String.valueOf(message.getUnHandle()));
                }
            }
        }
    }

    /**
     * Registers every tap handler on the screen. The SOS, address-book and SIM handlers repeat the
     * ownership test at tap time, so a non-owner tap does nothing even if the row is visible.
     */
    private void setOnClick() {
        mViewBinding.includeTitle.rlChatMessage.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewChatActivity.class);
            intent.putExtra("device", mDevice);
            startActivity(intent);
        });

        mViewBinding.clSos.setOnClickListener(v -> {
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                Intent intent = new Intent(this, SOSActivity.class);
                intent.putExtra("device", mDevice);
                startActivity(intent);
            }
        });

        mViewBinding.clAddressBook.setOnClickListener(v -> {
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                Intent intent = new Intent(this, ContactActivity.class);
                intent.putExtra("device", mDevice);
                startActivity(intent);
            }
        });

        mViewBinding.clSimLabel.setOnClickListener(v -> {
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                showInputDialog();
            }
        });

        // Wearer and follower screens both receive the current mDevice. After a DEVICE_LIST
        // refresh they get the updated copy.
        mViewBinding.clWearerInfo.setOnClickListener(view -> {
            Intent intent = new Intent(this, DeviceWearerInfoActivity.class);
            intent.putExtra("device", mDevice);
            startActivity(intent);
        });

        mViewBinding.clFocusInfo.setOnClickListener(view -> {
            Intent intent = new Intent(this, DeviceFocusInfoActivity.class);
            intent.putExtra("device", mDevice);
            startActivity(intent);
        });

        // Ownership is checked again here, which keeps the action consistent with the button text
        // chosen in initialize.
        mViewBinding.btnUnbindDevice.setOnClickListener(v -> {
            if (!mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                showUnFocusDialog();
            } else {
                showUnbindDialog();
            }
        });
    }

    /**
     * Opens a number-entry popup built on the custom popup_input_info layout. show() returns the
     * popup, whose et_input field is then limited to digits and 11 characters. Empty input only
     * shows a toast.
     */
    private void showInputDialog() {
        EditText editText = (EditText) new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .isDarkTheme(false)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asInputConfirm(getString(R.string.set_sim), null, null, getString(R.string.set_sim_ask), text -> {
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showShort(getString(R.string.number_empty));
                        return;
                    }

                    // The label changes before the server answers. A failed SAVE_DEVICE_INFO reply
                    // only toasts, so the typed number stays on screen until a list refresh.
                    mViewBinding.tvSimLabel.setText(text);
                    // The save request carries the IMEI and the new number, and its reply is
                    // handled in onResponse.
                    SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.SAVE_DEVICE_INFO);
                    simpleRequest.addParam("imei", mDevice.getImei());
                    simpleRequest.addParam("phoneNumber", text);
                    EventBus.getDefault().post(simpleRequest);
                }, null, R.layout.popup_input_info)
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.ok))
                .show()
                .findViewById(R.id.et_input);
        // The input type and length filter are applied after the popup is shown, so they act on
        // the live field returned by findViewById.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    /**
     * Asks for confirmation, then posts a CANCEL_FOLLOW request. The null guard matters only if
     * this is reached without a device.
     */
    private void showUnFocusDialog() {
        if (mDevice == null) {
            ToastUtils.showShort(getString(R.string.select_no_device));
            return;
        }

        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("", getString(R.string.device_unfocus_hint),
                        getString(R.string.cancel), getString(R.string.ok),
                        () -> {
                            Follow follow = new Follow();
                            // Status "0" marks the follow as cancelled. The user id is the stored
                            // id without "U" parsed as an Integer, which throws
                            // NumberFormatException if the rest is not numeric.
                            follow.setStatus("0");
                            follow.setUserId(Integer.valueOf(SPUtils.getInstance().getString("user_id").replace("U", "")));
                            follow.setDeviceToken(mDevice.getToken());

                            SimpleRequest request = new SimpleRequest(AppClientCommand.CANCEL_FOLLOW);
                            request.addParam("deviceToken", mDevice.getToken());
                            request.addParam("data", JSON.toJSONString(follow));
                            EventBus.getDefault().post(request);
                        }, null, false)
                .show();
    }

    /**
     * Asks for confirmation, then posts an UNBIND request whose only parameter is the IMEI.
     */
    private void showUnbindDialog() {
        if (mDevice == null) {
            ToastUtils.showShort(getString(R.string.select_no_device));
            return;
        }

        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("", getString(R.string.device_unbind_hint),
                        getString(R.string.cancel), getString(R.string.ok),
                        () -> {
                            Map<String, String> map = new HashMap<>();
                            map.put("imei", mDevice.getImei());
                            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.UNBIND, map));
                        }, null, false)
                .show();
    }

    /**
     * Dispatches server replies by command, and commands without a case are ignored. A null
     * command makes the switch throw, and that exception is caught and logged like any parse
     * failure below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        try {
            switch (command) {
                case UNBIND:
                    if (!result.isSuccess()) {
                        ToastUtils.showShort(getString(R.string.device_unbind_failed));
                    } else {
                        // The list refresh is posted before finish(), so it reaches whichever
                        // subscribers are still registered to receive the new device list.
                        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                        finish();
                    }
                    break;
                case CANCEL_FOLLOW:
                    if (!result.isSuccess()) {
                        ToastUtils.showShort(getString(R.string.device_unfocus_fail));
                    } else {
                        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                        finish();
                    }
                    break;
                case SAVE_DEVICE_INFO:
                    if (!result.isSuccess()) {
                        ToastUtils.showShort(getString(R.string.edit_failed));
                    } else {
                        // A successful SIM save requests the list, so the DEVICE_LIST case below
                        // picks up the saved phone number in mDevice. The screen stays open.
                        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                    }
                    break;
                case DEVICE_LIST:
                    // The reply holds the device list as a JSON string under "deviceList", and an
                    // empty value ends handling. mDevice is replaced only by an entry with the
                    // same IMEI, otherwise the old copy stays.
                    String data = response.map.get("deviceList");
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    List<Device> deviceList = JSON.parseArray(data, Device.class);
                    for (Device device : deviceList) {
                        if (mDevice.getImei().equals(device.getImei())) {
                            mDevice = device;
                            break;
                        }
                    }

                    // Unlike initialize, which also counts SOS contacts for Q1 and Q5, the label
                    // here is recounted only for "A" firmware.
                    if (!TextUtils.isEmpty(mDevice.getRoomVersion()) && mDevice.getRoomVersion().startsWith("A")) {
                        List<Contact> contactList = JSON.parseArray(mDevice.getContacts(), Contact.class);
                        List<Contact> contacts = new ArrayList<>();
                        for (Contact contact : contactList) {
                            if (contact.getIsSos().equals("1")) {
                                contacts.add(contact);
                            }
                        }
                        mViewBinding.tvContactsLabel.setText(String.format(getString(R.string.format_sos_contacts), contacts.size()));
                    }
                    break;
                // A chat message lights the red dot only while this screen is on top. The sender
                // must be this device's idStr, and the receiver must equal the stored "user_id"
                // with its "U" intact, unlike the ownership checks.
                case SEND_CHAT:
                    if (ActivityManager.getTopActivity() != null) {
                        if (ActivityManager.getTopActivity().getClass().equals(DeviceDetailActivity.class)) {
                            String chatData = response.map.get("data");
                            if (!TextUtils.isEmpty(chatData)) {
                                ChatMsg chatMsg = JSON.parseObject(chatData, ChatMsg.class);
                                String senderId = chatMsg.getSenderId();
                                String receiverId = chatMsg.getReceiverId();


                                // A message without a sender is dropped before the comparisons,
                                // which would otherwise throw on equals.
                                if(senderId == null){
                                    return;
                                }

                                if (mDevice.getIdStr() != null && senderId.equals(mDevice.getIdStr())) {
                                    if (receiverId.equals(SPUtils.getInstance().getString("user_id"))) {
                                        // Posting to the dot view queues the visibility change on
                                        // that view's thread. It is applied after the current
                                        // layout pass.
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
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception in a case, such as malformed JSON, is logged by message only, and the
            // UI is left as it was.
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Restores the chat red dot for "A" devices from "sp_unread_device_list", a JSON array of
     * device id strings. Other firmware leaves the dot untouched.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(mDevice.getRoomVersion()) && mDevice.getRoomVersion().startsWith("A")) {
            List<String> unreadDevices = new ArrayList<>();
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("sp_unread_device_list"))) {
                unreadDevices.addAll(JSON.parseArray(SPUtils.getInstance().getString("sp_unread_device_list"), String.class));
            }
            if (unreadDevices.size() > 0) {
                // Each non-matching entry hides the dot until a match shows it and breaks.
                // Example: list ["7","12"] with idStr "12" hides on "7", then shows on "12". A
                // list without a match, or an empty list, leaves it hidden.
                for (String unreadDevice : unreadDevices) {
                    if (mDevice.getIdStr() != null && unreadDevice.equals(mDevice.getIdStr())) {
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
