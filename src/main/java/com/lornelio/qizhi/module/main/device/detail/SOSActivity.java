/*
 * Edits up to three SOS emergency contacts of a device while keeping its other contacts. The
 * device comes from the intent; showContact splits its contacts JSON into SOS entries (isSos "1"),
 * shown in three fixed slots, and all others, kept in nonSOSContacts. Adding, editing or deleting
 * a slot rebuilds the full contact list from the slot text views plus nonSOSContacts and posts it
 * as one SET_WATCH_CONTACTS request over EventBus. A successful reply posts DEVICE_LIST; that
 * reply swaps in the device with the same IMEI and redraws the slots.
 */
package com.lornelio.qizhi.module.main.device.detail;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.Contact;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.databinding.ActivitySosBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.ContactPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 名称：SOS 设置
 */
public class SOSActivity extends BaseBindingActivity<ActivitySosBinding> {

    /**
     * Device being edited. It starts as the intent extra and is replaced by the matching entry of
     * each DEVICE_LIST reply, so showContact works from the latest server data.
     */
    private Device mCurrentDevice;
    /**
     * Contacts whose isSos is not "1". Refilled by every showContact and appended after the slot
     * contacts in each SET_WATCH_CONTACTS request, so they are sent back with every change.
     */
    List<Contact> nonSOSContacts = new ArrayList<>();

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.title_sos);
        mCurrentDevice = (Device) getIntent().getSerializableExtra("device");

        // showContact runs first and may call finish() when no device was passed; setOnClick still
        // runs afterward in this method.
        showContact();
        setOnClick();

    }

    /**
     * Slot numbers 1 to 3 tie each button to one slot. Add buttons open an empty dialog, edit
     * icons prefill it from that slot's text views, and delete icons pass the slot's name for the
     * warning text.
     */
    private void setOnClick() {
        mViewBinding.btnAddFirst.setOnClickListener(v -> {
            showContactDialog(1, getString(R.string.add_emergency_contact), "", "");
        });
        mViewBinding.btnAddSecond.setOnClickListener(v -> {
            showContactDialog(2, getString(R.string.add_emergency_contact), "", "");
        });
        mViewBinding.btnAddThree.setOnClickListener(v -> {
            showContactDialog(3, getString(R.string.add_emergency_contact), "", "");
        });

        mViewBinding.imgFirstEdit.setOnClickListener(v -> {
            String name = mViewBinding.tvFirstName.getText().toString();
            String phone = mViewBinding.tvFirstPhone.getText().toString();
            showContactDialog(1, getString(R.string.edit_emergency_contact), name, phone);
        });
        mViewBinding.imgSecondEdit.setOnClickListener(v -> {
            String name = mViewBinding.tvSecondName.getText().toString();
            String phone = mViewBinding.tvSecondPhone.getText().toString();
            showContactDialog(2, getString(R.string.edit_emergency_contact), name, phone);
        });
        mViewBinding.imgThreeEdit.setOnClickListener(v -> {
            String name = mViewBinding.tvThreeName.getText().toString();
            String phone = mViewBinding.tvThreePhone.getText().toString();
            showContactDialog(3, getString(R.string.edit_emergency_contact), name, phone);
        });

        mViewBinding.imgFirstDelete.setOnClickListener(v -> {
            String name = mViewBinding.tvFirstName.getText().toString();
            showDeleteDialog(1, name);
        });
        mViewBinding.imgSecondDelete.setOnClickListener(v -> {
            String name = mViewBinding.tvSecondName.getText().toString();
            showDeleteDialog(2, name);
        });
        mViewBinding.imgThreeDelete.setOnClickListener(v -> {
            String name = mViewBinding.tvThreeName.getText().toString();
            showDeleteDialog(3, name);
        });
    }

    /**
     * 展示 联系人
     */
    private void showContact() {
        if (mCurrentDevice == null) {
            ToastUtils.showShort(getString(R.string.set_no_device));
            finish();
            return;
        }
        List<Contact> contacts = new ArrayList<>();
        // A null or empty contacts string leaves the list empty, so all three slots show their add
        // buttons.
        if (!TextUtils.isEmpty(mCurrentDevice.getContacts())) {
            contacts = JSON.parseArray(mCurrentDevice.getContacts(), Contact.class);
        }
        nonSOSContacts.clear();
        List<Contact> sosContacts = new ArrayList<>();
        for (Contact contact : contacts) {
            // Any isSos value other than "1" counts as a non-SOS contact.
            if (contact.getIsSos().equals("1")) {
                sosContacts.add(contact);
            } else {
                nonSOSContacts.add(contact);
            }
        }

        // Every slot is reset to its empty state first, so a slot that held a contact before a
        // refresh is cleared when there are now fewer SOS contacts.
        mViewBinding.btnAddFirst.setVisibility(View.VISIBLE);
        mViewBinding.llContactFirst.setVisibility(View.GONE);
        mViewBinding.btnAddSecond.setVisibility(View.VISIBLE);
        mViewBinding.llContactSecond.setVisibility(View.GONE);
        mViewBinding.btnAddThree.setVisibility(View.VISIBLE);
        mViewBinding.llContactThree.setVisibility(View.GONE);

        // Text is cleared as well because the save paths treat a slot with an empty name or phone
        // view as unused.
        mViewBinding.tvFirstName.setText("");
        mViewBinding.tvFirstPhone.setText("");
        mViewBinding.tvSecondName.setText("");
        mViewBinding.tvSecondPhone.setText("");
        mViewBinding.tvThreeName.setText("");
        mViewBinding.tvThreePhone.setText("");

        //显示联系人
        if (sosContacts.size() > 0) {
            mViewBinding.btnAddFirst.setVisibility(View.GONE);
            mViewBinding.llContactFirst.setVisibility(View.VISIBLE);
            mViewBinding.tvFirstName.setText(sosContacts.get(0).getNickName());
            mViewBinding.tvFirstPhone.setText(sosContacts.get(0).getPhoneNumber());
        }
        if (sosContacts.size() > 1) {
            mViewBinding.btnAddSecond.setVisibility(View.GONE);
            mViewBinding.llContactSecond.setVisibility(View.VISIBLE);
            mViewBinding.tvSecondName.setText(sosContacts.get(1).getNickName());
            mViewBinding.tvSecondPhone.setText(sosContacts.get(1).getPhoneNumber());
        }
        if (sosContacts.size() > 2) {
            mViewBinding.btnAddThree.setVisibility(View.GONE);
            mViewBinding.llContactThree.setVisibility(View.VISIBLE);
            mViewBinding.tvThreeName.setText(sosContacts.get(2).getNickName());
            mViewBinding.tvThreePhone.setText(sosContacts.get(2).getPhoneNumber());
        }

    }

    /**
     * position is the slot (1 to 3) being added or edited; name and phone only prefill the popup,
     * and the confirmed values arrive in onConfirm.
     */
    private void showContactDialog(int position, String title, String name, String phone) {
        ContactPopup popup = new ContactPopup(this, title, name, phone, new ContactPopup.PopupClickListener() {
            @Override
            public void onConfirm(String name, String phone) {
                // The list is built in slot order. The chosen slot takes the dialog values; every
                // other slot is kept only if both its views are non-empty. Example: slot 1 shows
                // A/111, slot 2 is empty, and the user adds C/333 in slot 3, giving [A, C]
                // followed by nonSOSContacts.
                List<Contact> newList = new ArrayList<>();

                // 要设置的第几个 新的值
                if (position != 1) {
                    String name1 = mViewBinding.tvFirstName.getText().toString();
                    String phone1 = mViewBinding.tvFirstPhone.getText().toString();
                    if (!TextUtils.isEmpty(name1) && !TextUtils.isEmpty(phone1)) {
                        newList.add(new Contact(name1, phone1));
                    }
                }else {
                    // The confirmed values are added without an emptiness check, unlike the
                    // existing slots.
                    newList.add(new Contact(name, phone));
                }

                // 要设置的第几个 新的值
                if (position != 2) {
                    String name2 = mViewBinding.tvSecondName.getText().toString();
                    String phone2 = mViewBinding.tvSecondPhone.getText().toString();
                    if (!TextUtils.isEmpty(name2) && !TextUtils.isEmpty(phone2)) {
                        newList.add(new Contact(name2, phone2));
                    }
                }else {
                    newList.add(new Contact(name, phone));
                }

                // 要设置的第几个 新的值
                if (position != 3) {
                    String name3 = mViewBinding.tvThreeName.getText().toString();
                    String phone3 = mViewBinding.tvThreePhone.getText().toString();
                    if (!TextUtils.isEmpty(name3) && !TextUtils.isEmpty(phone3)) {
                        newList.add(new Contact(name3, phone3));
                    }
                }else {
                    newList.add(new Contact(name, phone));
                }

                // The request carries the complete contact list for the device's IMEI, not just
                // the changed entry.
                SimpleRequest request = new SimpleRequest(AppClientCommand.SET_WATCH_CONTACTS);
                request.addParam("imei", mCurrentDevice.getImei());
                newList.addAll(nonSOSContacts);
                request.addParam("contacts", JSON.toJSONString(newList));
                EventBus.getDefault().post(request);
            }
        });
        // Back closes the popup, but touching the dimmed background does not, so a half-typed
        // contact is not lost by a stray tap.
        new XPopup.Builder(this)
                .hasShadowBg(true)// 显示蒙层，用作dim效果
                .hasBlurBg(false)// 对背景进行毛玻璃模糊效果
                .popupAnimation(PopupAnimation.NoAnimation)//显示和隐藏的动画
                .dismissOnBackPressed(true)// 按返回键是否关闭弹窗
                .dismissOnTouchOutside(false)// 是否在点击蒙层的时候关闭弹窗
                .autoFocusEditText(false)// 是否让弹窗内的EditText自动获取焦点
                .asCustom(popup)
                .show();
    }

    /**
     * 刪除
     */
    private void showDeleteDialog(int position, String friendName) {
        // The localized hint is formatted with the contact's name to build the confirmation text.
        SpannableStringBuilder contactName = new SpannableStringBuilder(String.format(getString(R.string.delete_contact_hint), friendName));
        // Colors a run as long as the name, starting at character offset 13 of the formatted hint.
        contactName.setSpan(new ForegroundColorSpan(Color.parseColor("#F57618")), 13, 13 + friendName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        new XPopup.Builder(this)
                .isDestroyOnDismiss(true) // 消失时销毁
                .dismissOnTouchOutside(false) // 点击外面是否消失
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("", contactName, getString(R.string.cancel), getString(R.string.ok),
                        () -> {
                            // Same rebuild as in showContactDialog, except that the chosen slot is
                            // left out. Example: slots A, B and C with slot 2 deleted gives [A, C]
                            // plus nonSOSContacts; after the refresh, C moves up into slot 2
                            // because showContact fills slots in order.
                            List<Contact> newList = new ArrayList<>();
                            if (position != 1) {
                                String name1 = mViewBinding.tvFirstName.getText().toString();
                                String phone1 = mViewBinding.tvFirstPhone.getText().toString();
                                if (!TextUtils.isEmpty(name1) && !TextUtils.isEmpty(phone1)) {
                                    newList.add(new Contact(name1, phone1));
                                }
                            }
                            if (position != 2) {
                                String name2 = mViewBinding.tvSecondName.getText().toString();
                                String phone2 = mViewBinding.tvSecondPhone.getText().toString();
                                if (!TextUtils.isEmpty(name2) && !TextUtils.isEmpty(phone2)) {
                                    newList.add(new Contact(name2, phone2));
                                }
                            }
                            if (position != 3) {
                                String name3 = mViewBinding.tvThreeName.getText().toString();
                                String phone3 = mViewBinding.tvThreePhone.getText().toString();
                                if (!TextUtils.isEmpty(name3) && !TextUtils.isEmpty(phone3)) {
                                    newList.add(new Contact(name3, phone3));
                                }
                            }
                            SimpleRequest request = new SimpleRequest(AppClientCommand.SET_WATCH_CONTACTS);
                            request.addParam("imei", mCurrentDevice.getImei());
                            newList.addAll(nonSOSContacts);
                            request.addParam("contacts", JSON.toJSONString(newList));
                            EventBus.getDefault().post(request);
                        }, null, false)
                .show();
    }

    /**
     * Runs on the main thread so views can be updated; other commands fall through the switch and
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case SET_WATCH_CONTACTS:
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.set_sos_failed));
                    return;
                }
                ToastUtils.showShort(getString(R.string.set_sos_suc));
                // On success the device list is requested again, because the contacts shown come
                // from the device object and not from this request.
                SimpleRequest request = new SimpleRequest(AppClientCommand.DEVICE_LIST, null);
                EventBus.getDefault().post(request);
                break;
            case DEVICE_LIST:
                // An empty device list returns without redrawing, so the slots keep their current
                // content.
                String userDeviceList = response.map.get("deviceList");
                if (TextUtils.isEmpty(userDeviceList)) {
                    return;
                }
                List<Device> userDevices = JSON.parseArray(userDeviceList, Device.class);
                for (Device userDevice : userDevices) {
                    // Devices are matched by IMEI. If none matches, mCurrentDevice is kept and
                    // showContact redraws its old contacts.
                    if (mCurrentDevice.getImei().equals(userDevice.getImei())) {
                        mCurrentDevice = userDevice;
                        break;
                    }
                }
                // Redrawing also refills nonSOSContacts, so the next add, edit or delete starts
                // from the refreshed data.
                showContact();
                break;
        }
    }
}
