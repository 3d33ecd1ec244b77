/*
 * Shows a watch's SOS contacts in three fixed slots and lets the user add, edit or delete each
 * one. The device's contacts arrive as a JSON string. showContact splits them into SOS entries
 * (isSos "1") and all others, and fills the slots in list order. Every add, edit or delete
 * rebuilds the SOS list from the text shown in the slots, appends nonSOSContacts, and posts one
 * SET_WATCH_CONTACTS request on EventBus. A successful reply triggers a DEVICE_LIST request, and
 * its reply replaces mCurrentDevice and redraws the slots.
 */
package com.lornelio.qizhi.activity.setting;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.base.BaseBindingActivity;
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
 * 手表设置-SOS通讯录
 */

public class SOSActivity extends BaseBindingActivity<ActivitySosBinding> {

    /**
     * Set from the "device" intent extra. It is replaced by the entry with the same IMEI in each
     * DEVICE_LIST reply.
     */
    private Device mCurrentDevice;//当前手表;

    /**
     * Rebuilt by every showContact call. It is appended after the SOS entries on every submit, so
     * each contact list sent also carries the contacts this screen does not show.
     */
    List<Contact> nonSOSContacts = new ArrayList<>();//非SOS通讯录，不包括SOS三个

    @Override
    protected void initialize() {
        // The status bar and the title bar get the same background color.
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.title_sos);

        // May be null, in which case showContact shows a toast and finishes the activity.
        mCurrentDevice = (Device) this.getIntent().getSerializableExtra("device");

        showContact();

        setOnClick();
    }

    private void setOnClick() {
        // Add buttons pass empty name and phone so the popup opens blank. The number is the slot
        // whose entry the popup's values take.
        mViewBinding.btnAddFirst.setOnClickListener(view->{
            showContactDialog(1,getString(R.string.add_emergency_contact),"","");

        });

        mViewBinding.btnAddSecond.setOnClickListener(view->{
            showContactDialog(2,getString(R.string.add_emergency_contact),"","");
        });
        mViewBinding.btnAddThree.setOnClickListener(view->{
            showContactDialog(3,getString(R.string.add_emergency_contact),"","");

        });
        // Edit buttons prefill the popup with the name and phone currently displayed in that slot.
        mViewBinding.imgFirstEdit.setOnClickListener(view->{
            showContactDialog(1,getString(R.string.edit_emergency_contact),mViewBinding.tvFirstName.getText().toString(),mViewBinding.tvFirstPhone.getText().toString());

        });

        mViewBinding.imgSecondEdit.setOnClickListener(view->{
            showContactDialog(2,getString(R.string.edit_emergency_contact),mViewBinding.tvSecondName.getText().toString(),mViewBinding.tvSecondPhone.getText().toString());

        });
        mViewBinding.imgThreeEdit.setOnClickListener(view->{
            showContactDialog(3,getString(R.string.edit_emergency_contact),mViewBinding.tvThreeName.getText().toString(),mViewBinding.tvThreePhone.getText().toString());

        });

        // Only the displayed name is passed, for the confirmation text. The slot number decides
        // which entry is left out.
        mViewBinding.imgFirstDelete.setOnClickListener(view->{
            showDeleteDialog(1,mViewBinding.tvFirstName.getText().toString());

        });
        mViewBinding.imgSecondDelete.setOnClickListener(view->{
            showDeleteDialog(2,mViewBinding.tvSecondName.getText().toString());

        });
        mViewBinding.imgThreeDelete.setOnClickListener(view->{
            showDeleteDialog(3,mViewBinding.tvThreeName.getText().toString());

        });
    }


    /**
     * Redraws all three slots from mCurrentDevice and refills nonSOSContacts. It is called once at
     * start and again after every DEVICE_LIST reply.
     */
    private void showContact() {
        if (mCurrentDevice == null) {
            ToastUtils.showShort(getString(R.string.set_no_device));
            this.finish();
            return;
        }
        List<Contact> allContact = new ArrayList<>();
        // A null or empty contacts string leaves the list empty, so all three slots show their add
        // buttons.
        if (!TextUtils.isEmpty(mCurrentDevice.getContacts())) {
            allContact = JSON.parseArray(mCurrentDevice.getContacts(), Contact.class);
        }
        nonSOSContacts.clear();
        List<Contact> sosContacts = new ArrayList<>();
        for (Contact contact : allContact) {
            // Only the exact string "1" marks an SOS contact. Any other value puts the contact in
            // nonSOSContacts.
            if (contact.getIsSos().equals("1")) {
                sosContacts.add(contact);
            } else {
                nonSOSContacts.add(contact);
            }
        }
        // Every slot is reset to its add button with empty text before filling. This matters
        // because submits read the slot text, so a slot with no contact must read as empty.
        mViewBinding.btnAddFirst.setVisibility(View.VISIBLE);
        mViewBinding.llContactFirst.setVisibility(View.GONE);

        mViewBinding.btnAddSecond.setVisibility(View.VISIBLE);
        mViewBinding.llContactSecond.setVisibility(View.GONE);

        mViewBinding.btnAddThree.setVisibility(View.VISIBLE);
        mViewBinding.llContactThree.setVisibility(View.GONE);

        mViewBinding.tvFirstName.setText("");
        mViewBinding.tvFirstPhone.setText("");
        mViewBinding.tvSecondName.setText("");
        mViewBinding.tvSecondPhone.setText("");
        mViewBinding.tvThreeName.setText("");
        mViewBinding.tvThreePhone.setText("");
        // Slots fill in list order, not by stored slot number. A list with two SOS entries fills
        // slots 1 and 2 and leaves slot 3 as an add button.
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
     * position is 1, 2 or 3. onConfirm builds the full list to send and does not change the screen
     * itself.
     */
    private void showContactDialog(int position, String title, String name, String phone) {
        ContactPopup popup = new ContactPopup(this, title,
                name,
                phone,
                new ContactPopup.PopupClickListener() {

                    @Override
                    public void onConfirm(String name, String phone) {
                        // Builds the list in slot order. The target slot takes the popup's values,
                        // and any other slot is kept only if both its name and phone text are
                        // non-empty. Example: slot 1 is empty, slot 2 is Ann/111, and the user
                        // adds Bob/222 to slot 3; the list is [Ann, Bob], so after the refresh Ann
                        // shows in slot 1 and Bob in slot 2.
                        List<Contact> sosList = new ArrayList<>();
                        if (position != 1){
                            String firstName = mViewBinding.tvFirstName.getText().toString();
                            String firstNumber = mViewBinding.tvFirstPhone.getText().toString();
                            if(!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(firstNumber)){
                                sosList.add(new Contact(firstName,firstNumber));
                            }

                        }else {
                            // The popup's values are added here without the emptiness check used
                            // for the other slots.
                            sosList.add(new Contact(name,phone));
                        }
                        if (position != 2){
                            String secondName = mViewBinding.tvSecondName.getText().toString();
                            String secondNumber = mViewBinding.tvSecondPhone.getText().toString();
                            if(!TextUtils.isEmpty(secondName) && !TextUtils.isEmpty(secondNumber)){
                                sosList.add(new Contact(secondName,secondNumber));
                            }
                        }else {
                            sosList.add(new Contact(name,phone));
                        }
                        if (position != 3){
                            String threeName = mViewBinding.tvThreeName.getText().toString();
                            String threeNumber = mViewBinding.tvThreePhone.getText().toString();
                            if(!TextUtils.isEmpty(threeName) && !TextUtils.isEmpty(threeNumber)){
                                sosList.add(new Contact(threeName,threeNumber));
                            }
                        }else {
                            sosList.add(new Contact(name,phone));
                        }
                        //提交到服务器
                        SimpleRequest request = new SimpleRequest(AppClientCommand.SET_WATCH_CONTACTS);
                        // The IMEI names the watch whose contact list is set.
                        request.addParam("imei", mCurrentDevice.getImei());

                        //加上非SOS通讯录
                        sosList.addAll(nonSOSContacts);
                        // The JSON array holds the SOS entries first and then every non-SOS
                        // contact.
                        request.addParam("contacts", JSON.toJSONString(sosList));
                        // The server's reply comes back through onResponse as SET_WATCH_CONTACTS.
                        EventBus.getDefault().post(request);
                    }
                });
        // Back press closes the popup but a touch outside does not. No input field is focused on
        // open.
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .autoFocusEditText(false)
                .asCustom(popup)
                .show();
    }

    /**
     * 删除联系人弹窗
     *
     * @param position 联系人位置
     * @param name     联系人名称
     */
    private void showDeleteDialog(int position,String name) {
        // The hint string is formatted with the contact's name.
        SpannableStringBuilder spanStr = new SpannableStringBuilder(String.format(getString(R.string.delete_contact_hint),name));
        // Colors name.length() characters starting at index 13. This only matches if the formatted
        // hint puts the name at character 13. Example: for "Tom" it colors characters 13 to 15.
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#F57618")), 13, name.length() + 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Tapping outside does not close this dialog. It is destroyed once dismissed.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true) //弹窗消失后回收
                .dismissOnTouchOutside(false)  //点击外部不消失
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("", spanStr,
                        getString(R.string.cancel), getString(R.string.ok),
                        () -> {
                            // Keeps every non-empty slot except the one being deleted, in slot
                            // order. Example: slots Ann, Bob, Cy with slot 2 deleted sends [Ann,
                            // Cy], and after the refresh Cy shows in slot 2.
                            List<Contact> sosList = new ArrayList<>();
                            if (position != 1){
                                String firstName = mViewBinding.tvFirstName.getText().toString();
                                String firstNumber = mViewBinding.tvFirstPhone.getText().toString();
                                if(!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(firstNumber)){
                                    sosList.add(new Contact(firstName,firstNumber));
                                }

                            }
                            if (position != 2){
                                String secondName = mViewBinding.tvSecondName.getText().toString();
                                String secondNumber = mViewBinding.tvSecondPhone.getText().toString();
                                if(!TextUtils.isEmpty(secondName) && !TextUtils.isEmpty(secondNumber)){
                                    sosList.add(new Contact(secondName,secondNumber));
                                }
                            }
                            if (position != 3){
                                String threeName = mViewBinding.tvThreeName.getText().toString();
                                String threeNumber = mViewBinding.tvThreePhone.getText().toString();
                                if(!TextUtils.isEmpty(threeName) && !TextUtils.isEmpty(threeNumber)){
                                    sosList.add(new Contact(threeName,threeNumber));
                                }
                            }
                            //提交到服务器
                            SimpleRequest request = new SimpleRequest(AppClientCommand.SET_WATCH_CONTACTS);
                            // Sent with the same IMEI and command as an add or edit, so the reply
                            // is handled the same way.
                            request.addParam("imei", mCurrentDevice.getImei());

                            //加上非SOS通讯录
                            sosList.addAll(nonSOSContacts);
                            request.addParam("contacts", JSON.toJSONString(sosList));
                            EventBus.getDefault().post(request);
                        }, null, false)
                .show();
    }

    /**
     * Runs on the main thread, so the toasts and view changes here can run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse simpleResponse) {

        AppClientCommand command = simpleResponse.getCommand();
        ResultStatus result = simpleResponse.getResult();
        switch (command) {
            case SET_WATCH_CONTACTS://设置SOS
                //服务器返回
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.set_sos_failed));
                    return;
                }
                ToastUtils.showShort(getString(R.string.set_sos_suc));
                // The contact change is shown only once this device list reply arrives, not from
                // the locally built list.
                EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                break;
            case DEVICE_LIST:
                // The reply carries the device list as a JSON array string under "deviceList". An
                // empty one ends handling without a redraw.
                String list = simpleResponse.map.get("deviceList");
                if (TextUtils.isEmpty(list)) {
                    return;
                }
                List<Device> deviceList = JSON.parseArray(list, Device.class);
                // Matches by IMEI and stops at the first match. If none matches, mCurrentDevice
                // stays as it was and showContact redraws the old data.
                for (Device device : deviceList) {
                    if (mCurrentDevice.getImei().equals(device.getImei())) {
                        //找到当前设备
                        mCurrentDevice = device;
                        break;
                    }
                }
                showContact();
                break;
        }
    }
}
