/*
 * Shows a device's contacts as a list sorted by initial letter, with a letter side bar that jumps
 * to a section and a search box that filters the list. The contacts come as a JSON string on the
 * Device passed in the intent and are parsed into `contacts`, which is the source list;
 * `modelList` holds the rows the adapter shows. Add, edit and delete each change `contacts`, send
 * the whole list as one SET_WATCH_CONTACTS request over EventBus, and record the pending change in
 * a field. `onResponse` then either applies that change to `modelList` or rolls back `contacts`.
 */
package com.lornelio.qizhi.module.main.device.contact;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.Contact;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.databinding.ActivityContactBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.ContactDetailPopup;
import com.lornelio.qizhi.popup.ContactPopup;
import com.lornelio.qizhi.widget.WaveSideBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯录
 */
public class ContactActivity extends BaseBindingActivity<ActivityContactBinding> implements SortAdapter.OnItemClickListener {

    private static final String TAG = "ContactActivity";
    /**
     * The contact being edited, changed in place in `contacts`; when not null, an edit is waiting
     * for the SET_WATCH_CONTACTS reply.
     */
    private Contact editContact;
    /**
     * The pre-edit name and phone, kept so that a failed reply can restore them.
     */
    private String editOldName;
    private String editOldPhone;
    /**
     * The contact being deleted; it stays in `contacts` until a successful reply removes it.
     */
    private Contact delContact;
    private SortAdapter mAdapter;
    /**
     * The rows shown by the adapter and passed to the title decoration; `filterData` refills this
     * same list object rather than assigning a new one.
     */
    private List<SortModel> modelList;
    /**
     * The full contact list; it is serialized whole for every change request and rebuilds the rows
     * when the filter changes.
     */
    private List<Contact> contacts;
    private PinyinComparator mComparator;

    private ClearEditText mClearEditText;

    private Device mDevice;
    /**
     * The contact just appended to `contacts`; when not null, an add is waiting for the reply.
     */
    private Contact addContact;
    /**
     * The position in `modelList` of the row whose detail popup was opened; `onResponse` updates
     * this row after an edit.
     */
    private int mEditPosition;
    private TitleItemDecoration mDecoration;
    private LinearLayoutManager manager;
    /**
     * The row to drop from `modelList` when a delete succeeds.
     */
    private SortModel delModel;


    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.title_contact);
        mViewBinding.topTitle.llRight.setVisibility(View.VISIBLE);
        mViewBinding.topTitle.imgTitleRight.setImageResource(R.drawable.ic_contact_add);
        ((TextView) findViewById(R.id.tv_title_right)).setText(R.string.add_contact);

        mDevice = (Device) getIntent().getSerializableExtra("device");
        // `showContact` sets up `contacts`, which the add button's handler reads.
        showContact();
        setOnClick();
    }

    private void setOnClick() {
        mViewBinding.topTitle.llRight.setOnClickListener(view -> {
            showAddContactDialog();
        });
    }

    /**
     * 初始化界面
     */
    private void showContact() {
        // Without a device there is no IMEI to address requests to, so the screen closes.
        if (mDevice == null) {
            ToastUtils.showShort(getString(R.string.set_no_device));
            finish();
        } else {
            mComparator = new PinyinComparator();
            mViewBinding.sideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
                @Override
                public void onLetterChange(String letter) {
                    // 滚动到首次出现指定首字母名字的位置
                    int pos = mAdapter.getPositionForSection(letter.charAt(0));
                    // A result of -1 is treated as no row with that letter, and nothing scrolls.
                    if (pos != -1) {
                        // An offset of 0 puts the first row with that letter at the top of the
                        // list.
                        manager.scrollToPositionWithOffset(pos,0);
                    }
                }
            });


            // A null or empty contacts string gives an empty list, so adding still works.
            if (!TextUtils.isEmpty(mDevice.getContacts())) {
                contacts = JSON.parseArray(mDevice.getContacts(), Contact.class);
            } else {
                contacts = new ArrayList<>();
            }

            // 排序
            modelList = filledData();
            // PinyinComparator groups rows by letter and returns 0 within a group, so the stable
            // sort keeps each group in input order.
            Collections.sort(modelList, mComparator);
            manager =new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mViewBinding.recyclerView.setLayoutManager(manager);
            mAdapter = new SortAdapter(this, modelList);
            mAdapter.setOnItemClickListener(this);
            mViewBinding.recyclerView.setAdapter(mAdapter);

            // 按首字母分组的标题
            mDecoration = new TitleItemDecoration(this, modelList);
            mViewBinding.recyclerView.addItemDecoration(mDecoration);
            mViewBinding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

            // Shows the empty-state view only when there are no rows.
            if (modelList.size() > 0) {
                mViewBinding.clNoData.setVisibility(View.GONE);
            } else {
                mViewBinding.clNoData.setVisibility(View.VISIBLE);
            }

            // 根据输入框输入值的改变来过滤搜索
            mClearEditText = findViewById(R.id.filter_edit);
            mClearEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 根据输入的文本过滤列表
                    filterData(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    private void showAddContactDialog() {
        // The add popup opens while `contacts` holds 30 or fewer entries: with 30 it still opens,
        // with 31 only the toast appears.
        if (contacts.size() > 30) {
            ToastUtils.showShort(getString(R.string.contact_too_many));
        } else {
            ContactPopup popup = new ContactPopup(this, getString(R.string.add_contact), "", "", new ContactPopup.PopupClickListener() {
                @Override
                public void onConfirm(String name, String phone) {
                    // The new entry goes into `contacts` before the request is built, so the
                    // serialized list includes it; a failed reply removes it again.
                    contacts.add(new Contact(name,phone,"0"));
                    addContact = contacts.get(contacts.size() - 1);
                    SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.SET_WATCH_CONTACTS);
                    simpleRequest.addParam("imei",mDevice.getImei());
                    simpleRequest.addParam("contacts",JSON.toJSONString(contacts));
                    // The result comes back through `onResponse`.
                    EventBus.getDefault().post(simpleRequest);
                }
            });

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
    }

    private void showContactDetail(int position, String name, String phone) {
        // Stored so that `onResponse` can update this row if the edit succeeds.
        mEditPosition = position;
        ContactDetailPopup popup = new ContactDetailPopup(this, name, phone, new ContactDetailPopup.PopupClickListener() {
            @Override
            public void onEdit() {
                // Edit and delete get the name and phone captured when the row was clicked.
                showEditContactDialog(name, phone);
            }

            @Override
            public void onDelete() {
                showDeleteDialog(position, name);
            }

            @Override
            public void onCall() {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });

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

    private void showEditContactDialog(String name, String phone) {
        // Finds the Contact by both name and phone; if several match, the last one wins.
        for (Contact c : contacts) {
            if (c.getNickName().equals(name) && c.getPhoneNumber().equals(phone)) {
                editContact = c;
            }
        }
        ContactPopup popup = new ContactPopup(this, getString(R.string.edit_contact), name, phone, new ContactPopup.PopupClickListener() {
            @Override
            public void onConfirm(String editName, String editPhone) {
                // The old values are saved before the fields change, for the failure branch of
                // `onResponse`.
                editOldName = editContact.getNickName();
                editOldPhone = editContact.getPhoneNumber();
                // Changing the object in place means the serialized `contacts` already carries the
                // new values.
                editContact.setNickName(editName);
                editContact.setPhoneNumber(editPhone);
                SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.SET_WATCH_CONTACTS);
                simpleRequest.addParam("imei", mDevice.getImei());
                simpleRequest.addParam("contacts", JSON.toJSONString(contacts));
                EventBus.getDefault().post(simpleRequest);
            }
        });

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

    private void showDeleteDialog(int position, String name) {
        SpannableStringBuilder deleteMessage = new SpannableStringBuilder(String.format(getString(R.string.delete_contact_hint2), name));
        // Colours the characters from index 11 up to, but not including, 11 plus the name's
        // length; for a 3-character name that is characters 11 to 13.
        deleteMessage.setSpan(new ForegroundColorSpan(Color.parseColor("#F57618")), 11, name.length() + 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("", deleteMessage, getString(R.string.cancel), getString(R.string.ok),
                        () -> {
                            // The row comes from `modelList` at the position captured when the
                            // detail popup opened.
                            delModel = modelList.get(position);
                            for (Contact c : contacts) {
                                if (c.getNickName().equals(delModel.getName()) && c.getPhoneNumber().equals(delModel.getPhone())) {
                                    delContact = c;
                                }
                            }
                            // The contact is taken out only long enough to serialize a list
                            // without it.
                            contacts.remove(delContact);
                            SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.SET_WATCH_CONTACTS);
                            simpleRequest.addParam("imei", mDevice.getImei());
                            simpleRequest.addParam("contacts", JSON.toJSONString(contacts));
                            // Put back straight away, so `contacts` is unchanged until the reply;
                            // success removes it for good, failure needs no undo.
                            contacts.add(delContact);
                            EventBus.getDefault().post(simpleRequest);
                        }, null, false)
                .show();
    }

    /**
     * Runs on the main thread because it updates views. Only SET_WATCH_CONTACTS replies are
     * handled, and each pending field (add, edit, delete) is checked on its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case SET_WATCH_CONTACTS:
                if (result.isSuccess()) {
                    if (addContact != null) {
                        // The new row is inserted and the list is re-sorted, so it lands in its
                        // letter group.
                        SortModel model = convertContact(addContact);
                        modelList.add(model);
                        Collections.sort(modelList, mComparator);
                        mAdapter.notifyDataSetChanged();
                        addContact = null;
                    }

                    if (editContact != null) {
                        // `convertContact` also recomputes the letter, and the re-sort moves the
                        // row if the first letter changed.
                        modelList.get(mEditPosition).setName(editContact.getNickName());
                        modelList.get(mEditPosition).setPhone(editContact.getPhoneNumber());
                        convertContact(modelList.get(mEditPosition),editContact);
                        Collections.sort(modelList, mComparator);
                        mAdapter.notifyDataSetChanged();
                        editContact = null;
                    }

                    if (delContact != null) {
                        // Removes the row by object reference, not by position.
                        modelList.remove(delModel);
                        mAdapter.notifyDataSetChanged();
                        // Drops the contact that was put back after serializing.
                        contacts.remove(delContact);
                        delContact = null;
                    }

                    if (modelList.size() > 0) {
                        mViewBinding.clNoData.setVisibility(View.GONE);
                    } else {
                        mViewBinding.clNoData.setVisibility(View.VISIBLE);
                    }
                    ToastUtils.showShort(getString(R.string.set_contact_suc));
                    // After a successful change, a DEVICE_LIST request is posted.
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
                } else {
                    ToastUtils.showShort(getString(R.string.set_contact_failed));
                    if (addContact != null) {
                        // Rollback: removes the appended contact from `contacts`.
                        contacts.remove(addContact);
                        addContact = null;
                    }
                    if (editContact != null) {
                        // Rollback: restores the saved name and phone on the same object.
                        editContact.setNickName(editOldName);
                        editContact.setPhoneNumber(editOldPhone);
                        editContact = null;
                    }
                    if (delContact != null) {
                        // No rollback is needed here because the contact was never left out of
                        // `contacts`.
                        delContact = null;
                    }
                }
                break;
        }
    }


    /**
     * 为RecyclerView填充数据
     */
    private List<SortModel> filledData() {
        // Builds a new SortModel for every contact on each call, which lets `filterData` start
        // from the full list every time.
        List<SortModel> model = new ArrayList<>();
        if (contacts == null || contacts.size() == 0) {
            return model;
        }
        for (int i = 0; i < contacts.size(); i++) {
            model.add(convertContact(contacts.get(i)));
        }
        return model;
    }

    /**
     * Takes the first character of the name's pinyin, upper-cased, as the group letter; anything
     * that is not a single A–Z character, including an empty pinyin, goes to "#".
     */
    private SortModel convertContact(Contact contact) {
        SortModel sortModel = new SortModel();
        sortModel.setName(contact.getNickName());
        sortModel.setPhone(contact.getPhoneNumber());
        sortModel.setSOS(contact.getIsSos());
        // 获取汉字的首字母
        String pingyin = PinyinUtils.getPingYin(contact.getNickName());
        String sortString;
        if (!pingyin.isEmpty()) {
            sortString = pingyin.substring(0, 1).toUpperCase();
        } else {
            sortString = "";
        }
        // 正则表达式，判断首字母是否是英文字母
        if (sortString.matches("[A-Z]")) {
            sortModel.setLetters(sortString.toUpperCase());
        } else {
            sortModel.setLetters("#");
        }
        return sortModel;
    }

    /**
     * An in-place version of the conversion, used after an edit so the existing row object stays
     * in `modelList`.
     */
    private void convertContact(SortModel sortModel, Contact contact) {
        sortModel.setName(contact.getNickName());
        sortModel.setPhone(contact.getPhoneNumber());
        sortModel.setSOS(contact.getIsSos());
        // 获取汉字的首字母
        String pingyin = PinyinUtils.getPingYin(contact.getNickName());
        String sortString;
        if (!pingyin.isEmpty()) {
            sortString = pingyin.substring(0, 1).toUpperCase();
        } else {
            sortString = "";
        }
        // 正则表达式，判断首字母是否是英文字母
        if (sortString.matches("[A-Z]")) {
            sortModel.setLetters(sortString.toUpperCase());
        } else {
            sortModel.setLetters("#");
        }
    }

    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     */
    private void filterData(String filterStr) {
        List<SortModel> filterModel = new ArrayList<>();
        // An empty filter brings back every contact.
        if (TextUtils.isEmpty(filterStr)) {
            filterModel = filledData();
        } else {
            filterModel.clear();
            for (SortModel sortModel : filledData()) {
                String name = sortModel.getName();
                // A row matches if its name contains the filter, or if its first-spell string
                // starts with the filter as is, lower-cased or upper-cased; for example, if the
                // first spell were "ZS", typing "zs" would match through the lower-cased form.
                if (name.indexOf(filterStr.toString()) != -1 ||
                        PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString()) ||
                        PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString()) ||
                        PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())) {
                    filterModel.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterModel, mComparator);
        // Clearing and refilling keeps the same list object that the adapter was given.
        modelList.clear();
        modelList.addAll(filterModel);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(View view, int position) {
        // The position indexes `modelList`, the rows currently shown, which may be filtered.
        showContactDetail(position, modelList.get(position).getName(), modelList.get(position).getPhone());
    }

}
