/*
 * Lets a signed-in user change their password after proving who they are in one of three ways: a
 * code sent to their phone, a code sent to their email, or their old password. The chosen mode is
 * held in mAccountType. showDefaultView sets it first, the popup can change it later, and both
 * click handlers branch on it. Code requests and the change itself are posted as SimpleRequest
 * events on the default EventBus. The reply comes back through onResponse on the main thread, and
 * only the CHANGE_PWD command is handled there. onResume copies the stored country code into both
 * the visible prefix and countryCode.
 */
package com.lornelio.qizhi.module.main.my.info;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.User;
import com.lornelio.qizhi.databinding.ActivityChangePwdBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.AccountTypePopup;
import com.lornelio.qizhi.util.CommonUtils;
import com.lornelio.qizhi.util.Utils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePwdActivity extends BaseBindingActivity<ActivityChangePwdBinding> {

    /**
     * Parsed from the JSON stored under "user_info". It stays null if nothing is stored, and then
     * every "matches the bound phone/email" check is skipped and showDefaultView leaves the mode
     * as it was.
     */
    private User mUser;
    /**
     * Holds one of "phone", "email" or "psw", which are the only values the switches below handle.
     * It starts as "phone", so that flow is used until showDefaultView or the popup changes it.
     */
    private String mAccountType = "phone";
    /**
     * Holds the dialing code as digits only, with no "+". onResume overwrites it and the SMS
     * request sends it as "country".
     */
    private String countryCode = "86";
    /**
     * Sent as the "channel" parameter of SMS code requests. It is filled from the manifest
     * meta-data in initialize and keeps "" if the package lookup throws.
     */
    private String channel = "";

    /**
     * Runs the setup in this order: title bar styling, default mode, channel lookup, then click
     * listeners. The listeners are attached last, so any click already sees mUser and mAccountType
     * set.
     */
    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.change_pwd);
        showDefaultView();
        try {
            ApplicationInfo appInfo = null;
            // GET_META_DATA is needed here, because without that flag appInfo.metaData is not
            // filled in.
            appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("IFLYTEK_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        setOnClick();
    }

    /**
     * Picks the starting verification mode from the cached user and the app language, then shows
     * only the input rows that mode needs.
     */
    private void showDefaultView() {
        String userInfo = SPUtils.getInstance().getString("user_info");
        if (!TextUtils.isEmpty(userInfo)) {
            mUser = JSON.parseObject(userInfo, User.class);
        }

        // Falls back to "from_system" when no language was ever chosen, so the device locale
        // decides.
        String language = SPUtils.getInstance().getString("sp_language_type", "from_system");

        // This is true when the UI is not Chinese. That happens when the app follows a system
        // locale other than Chinese, or when an explicit setting other than "chinese" is stored.
        // Example: "from_system" on an English device prefers email, while a stored "chinese" goes
        // to the else branch and prefers phone.
        if ((language.equals("from_system") && !Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage()))
                || (!language.equals("from_system") && !language.equals("chinese"))) {
            // In non-Chinese mode, email comes first, then phone. A user with neither falls back
            // to "psw", which hides phone, email and code and shows only the old-password row.
            if (mUser != null) {
                if (!TextUtils.isEmpty(mUser.getEmail())) {
                    mViewBinding.tvAccountType.setText(getString(R.string.type_email));
                    mAccountType = "email";
                    mViewBinding.llInputPhone.setVisibility(View.GONE);
                    mViewBinding.llInputEmail.setVisibility(View.VISIBLE);
                    mViewBinding.llInputCode.setVisibility(View.VISIBLE);
                    mViewBinding.llOldPsw.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(mUser.getPhoneNumber())) {
                    mViewBinding.tvAccountType.setText(getString(R.string.type_phone));
                    mAccountType = "phone";
                    mViewBinding.llInputPhone.setVisibility(View.VISIBLE);
                    mViewBinding.llInputEmail.setVisibility(View.GONE);
                    mViewBinding.llInputCode.setVisibility(View.VISIBLE);
                    mViewBinding.llOldPsw.setVisibility(View.GONE);
                } else {
                    mViewBinding.tvAccountType.setText(getString(R.string.type_psw));
                    mAccountType = "psw";
                    mViewBinding.llInputPhone.setVisibility(View.GONE);
                    mViewBinding.llInputEmail.setVisibility(View.GONE);
                    mViewBinding.llInputCode.setVisibility(View.GONE);
                    mViewBinding.llOldPsw.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // In Chinese mode the order is reversed: phone is preferred over email, and "psw" is
            // still the fallback.
            if (mUser != null) {
                if (!TextUtils.isEmpty(mUser.getPhoneNumber())) {
                    mViewBinding.tvAccountType.setText(getString(R.string.type_phone));
                    mAccountType = "phone";
                    mViewBinding.llInputPhone.setVisibility(View.VISIBLE);
                    mViewBinding.llInputEmail.setVisibility(View.GONE);
                    mViewBinding.llInputCode.setVisibility(View.VISIBLE);
                    mViewBinding.llOldPsw.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(mUser.getEmail())) {
                    mViewBinding.tvAccountType.setText(getString(R.string.type_email));
                    mAccountType = "email";
                    mViewBinding.llInputPhone.setVisibility(View.GONE);
                    mViewBinding.llInputEmail.setVisibility(View.VISIBLE);
                    mViewBinding.llInputCode.setVisibility(View.VISIBLE);
                    mViewBinding.llOldPsw.setVisibility(View.GONE);
                } else {
                    mViewBinding.tvAccountType.setText(getString(R.string.type_psw));
                    mAccountType = "psw";
                    mViewBinding.llInputPhone.setVisibility(View.GONE);
                    mViewBinding.llInputEmail.setVisibility(View.GONE);
                    mViewBinding.llInputCode.setVisibility(View.GONE);
                    mViewBinding.llOldPsw.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Wires the type picker, the get-code button with its 60-second lock, and the confirm button.
     * Each handler reads mAccountType when it is clicked, not when it is attached.
     */
    private void setOnClick() {
        mViewBinding.tvAccountType.setOnClickListener(v -> showAccountTypeDialog());
        mViewBinding.btnGetCode.setOnClickListener(v -> {
            switch (mAccountType) {
                case "phone":
                    String countryNum = mViewBinding.txtCountryNum.getText().toString();
                    String phone = mViewBinding.editPhone.getText().toString();
                    // For +86 the number must be 11 digits starting with 1, so "13812345678"
                    // passes and "23812345678" or "1381234567" fail. For any other prefix the only
                    // rule is at least 5 characters.
                    if (countryNum.equals("+86") && !phone.matches("^1\\d{10}$")) {
                        ToastUtils.showShort(getString(R.string.tip_error_phone));
                        mViewBinding.editPhone.requestFocus();
                        return;
                    }

                    if (!countryNum.equals("+86")) {
                        if (TextUtils.isEmpty(phone) || phone.length() < 5) {
                            ToastUtils.showShort(getString(R.string.tip_error_phone));
                            mViewBinding.editPhone.requestFocus();
                            return;
                        }
                    }

                    // The typed number must equal the stored phone exactly. equals on a null
                    // stored phone returns false, so a user with no bound phone is stopped here.
                    if (mUser != null) {
                        if (!phone.equals(mUser.getPhoneNumber())) {
                            ToastUtils.showShort(getString(R.string.tip_unbound_phone));
                            mViewBinding.editPhone.requestFocus();
                            return;
                        }
                    }

                    // country is the digits-only code from onResume, not the "+86" text in the
                    // view. No reply to GET_SMS_CODE is handled in this class.
                    Map<String, String> smsParams = new HashMap<>();
                    smsParams.put("phone", phone);
                    smsParams.put("channel", channel);
                    smsParams.put("country", countryCode);
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_SMS_CODE, smsParams));
                    break;
                case "email":
                    String email = mViewBinding.editEmail.getText().toString();
                    if (!email.matches("^(?>(\\w+([-.][A-Za-z0-9]+)*){2,18})@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*$")) {
                        ToastUtils.showShort(getString(R.string.tip_error_email));
                        mViewBinding.editEmail.requestFocus();
                        return;
                    }
                    // As with phone, the email must match the stored one exactly before a code is
                    // requested.
                    if (mUser != null) {
                        if (!email.equals(mUser.getEmail())) {
                            ToastUtils.showShort(getString(R.string.tip_unbound_email));
                            mViewBinding.editEmail.requestFocus();
                            return;
                        }
                    }
                    Map<String, String> emailParams = new HashMap<>();
                    emailParams.put("email", email);
                    emailParams.put("isCn", CommonUtils.getEmailLanguage());
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_EMAIL_CODE, emailParams));
                    break;
            }

            // Disable the button and count down before a new code can be requested
            final int count = 60;
            // interval emits 0, 1, 2 and so on, once a second, with the first tick at once.
            // take(61) stops after 0..60, and map turns those into 60 down to 0, so the label
            // counts 60…0 and then onComplete restores it. The countdown starts whenever neither
            // branch returned early, including the "psw" mode that sends nothing.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(count + 1)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) {
                            return count - aLong;
                        }
                    })
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            mViewBinding.btnGetCode.setEnabled(false);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Long aLong) {
                            mViewBinding.btnGetCode.setText(String.format(getString(R.string.time_wait_format), aLong));
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            // This is the only place the button is re-enabled. onError only logs,
                            // so an error would leave it disabled.
                            mViewBinding.btnGetCode.setText(R.string.get_sms_code);
                            mViewBinding.btnGetCode.setEnabled(true);
                        }
                    });
        });
        // Validates the fields for the current mode, then the shared new-password rules, and only
        // then builds and posts CHANGE_PWD. Any failed check shows a toast and returns without
        // sending.
        mViewBinding.btnConfirm.setOnClickListener(v -> {
            String phoneStr = mViewBinding.editPhone.getText().toString();
            String emailStr = mViewBinding.editEmail.getText().toString();
            String smsCode = mViewBinding.editCode.getText().toString();
            String oldPwd = mViewBinding.etOldPwd.getText().toString();
            switch (mAccountType) {
                case "phone":
                    // Here the bound-account check runs before the format check, the reverse of
                    // the get-code handler. So a wrongly formatted number that differs from the
                    // stored one shows the "unbound" message first.
                    if (mUser != null) {
                        if (!phoneStr.equals(mUser.getPhoneNumber())) {
                            ToastUtils.showShort(getString(R.string.tip_unbound_phone));
                            mViewBinding.editPhone.requestFocus();
                            return;
                        }
                    }
                    String countryNum = mViewBinding.txtCountryNum.getText().toString();
                    if (countryNum.equals("+86") && !phoneStr.matches("^1\\d{10}$")) {
                        ToastUtils.showShort(getString(R.string.tip_error_phone));
                        mViewBinding.editPhone.requestFocus();
                        return;
                    } else if (!countryNum.equals("+86")) {
                        if (TextUtils.isEmpty(phoneStr) || phoneStr.length() < 5) {
                            ToastUtils.showShort(getString(R.string.tip_error_phone));
                            mViewBinding.editPhone.requestFocus();
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(smsCode)) {
                        ToastUtils.showShort(getString(R.string.tip_sms_code));
                        mViewBinding.editCode.requestFocus();
                        return;
                    }
                    // The code must be exactly six digits, so "12345" or "12a456" are rejected
                    // with the status_103 message.
                    if (!smsCode.matches("^\\d{6}$")) {
                        ToastUtils.showShort(getString(R.string.status_103));
                        mViewBinding.editCode.requestFocus();
                        return;
                    }
                    break;
                case "email":
                    if (mUser != null) {
                        if (!emailStr.equals(mUser.getEmail())) {
                            ToastUtils.showShort(getString(R.string.tip_unbound_email));
                            mViewBinding.editEmail.requestFocus();
                            return;
                        }
                    }
                    if (!emailStr.matches("^(?>(\\w+([-.][A-Za-z0-9]+)*){2,18})@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*$")) {
                        ToastUtils.showShort(getString(R.string.tip_error_email));
                        mViewBinding.editEmail.requestFocus();
                        return;
                    }
                    if (TextUtils.isEmpty(smsCode)) {
                        ToastUtils.showShort(getString(R.string.tip_sms_code));
                        mViewBinding.editCode.requestFocus();
                        return;
                    }
                    if (!smsCode.matches("^\\d{6}$")) {
                        ToastUtils.showShort(getString(R.string.status_103));
                        mViewBinding.editCode.requestFocus();
                        return;
                    }
                    break;
                case "psw":
                    if (TextUtils.isEmpty(oldPwd)) {
                        ToastUtils.showShort(getString(R.string.pwd_empty));
                        mViewBinding.etOldPwd.requestFocus();
                        return;
                    }
                    // The old password must be 6 to 16 characters of any kind except line breaks.
                    // This rule is checked on the client only.
                    if (!oldPwd.matches("^.{6,16}$")) {
                        ToastUtils.showShort(getString(R.string.tip_pwd_error_old));
                        mViewBinding.etOldPwd.requestFocus();
                        return;
                    }
                    break;
            }
            String newPwd = mViewBinding.etNewPwd.getText().toString();
            String newPwdRepeat = mViewBinding.etRepeatPwd.getText().toString();
            // The new password uses the same 6–16 rule, so a 5- or 17-character password is
            // rejected.
            if (!newPwd.matches("^.{6,16}$")) {
                ToastUtils.showShort(getString(R.string.tip_pwd_error_new));
                mViewBinding.etNewPwd.requestFocus();
                return;
            }
            // A mismatch only shows a toast. Focus is not moved, unlike the other checks.
            if (!newPwd.equals(newPwdRepeat)) {
                ToastUtils.showShort(getString(R.string.pwd_not_equal));
                return;
            }
            // Parameters depend on the mode: phone and code, email and code, or oldPwd. newPwd is
            // added in every case. The country code is not part of this request.
            SimpleRequest request = new SimpleRequest(AppClientCommand.CHANGE_PWD);
            switch (mAccountType) {
                case "phone":
                    request.addParam("phone", phoneStr);
                    request.addParam("code", smsCode);
                    break;
                case "email":
                    request.addParam("email", emailStr);
                    request.addParam("code", smsCode);
                    break;
                case "psw":
                    request.addParam("oldPwd", oldPwd);
                    break;
            }
            request.addParam("newPwd", newPwd);

            // The outcome arrives later in onResponse, and this handler does nothing after
            // posting.
            EventBus.getDefault().post(request);

        });

    }

    /**
     * MAIN thread mode lets toasts and finish() touch the UI directly. Responses for any other
     * command fall through the switch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand request_token = response.getCommand();
        ResultStatus result = response.getResult();
        switch (request_token) {
            case CHANGE_PWD:
                // A null result shows the generic failure text. A failed status is mapped to a
                // message by Utils.getStatusMsg. Success shows a toast and closes the screen.
                if (result != null) {
                    if (result.isSuccess()) {
                        ToastUtils.showShort(R.string.tip_reset_pwd_success);
                        finish();
                    } else {
                        ToastUtils.showShort(Utils.getStatusMsg(mActivity, response.getResult().getStatus()));
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.tip_reset_pwd_failed));
                }
                break;
        }
    }

    /**
     * Builds the list of choices from the user's bound contacts: both gives phone, email and psw;
     * phone only gives phone and psw; email only gives email and psw. A null user, or one with
     * neither, keeps the initial three-item array.
     */
    private void showAccountTypeDialog() {
        String[] types = {getString(R.string.type_phone), getString(R.string.type_email), getString(R.string.type_psw)};
        if (mUser != null) {
            if (!TextUtils.isEmpty(mUser.getPhoneNumber()) && !TextUtils.isEmpty(mUser.getEmail())) {
                types = new String[]{getString(R.string.type_phone), getString(R.string.type_email), getString(R.string.type_psw)};
            } else if (!TextUtils.isEmpty(mUser.getPhoneNumber())) {
                types = new String[]{getString(R.string.type_phone), getString(R.string.type_psw)};
            } else if (!TextUtils.isEmpty(mUser.getEmail())) {
                types = new String[]{getString(R.string.type_email), getString(R.string.type_psw)};
            }
        }

        AccountTypePopup popup = new AccountTypePopup(this, getString(R.string.select_verify_type), types, new AccountTypePopup.PopupClickListener() {
            @Override
            public void onConfirm(int position, String placeName) {
                // The choice is matched by label, not by position, because positions shift between
                // lists. Index 1 is email in the full list but psw in the phone-only list. A
                // position of -1 leaves the mode unchanged.
                if (position != -1) {
                    mViewBinding.tvAccountType.setText(placeName);
                    if (placeName.equals(getString(R.string.type_phone))) {
                        mAccountType = "phone";
                        mViewBinding.llInputPhone.setVisibility(View.VISIBLE);
                        mViewBinding.llInputEmail.setVisibility(View.GONE);
                        mViewBinding.llInputCode.setVisibility(View.VISIBLE);
                        mViewBinding.llOldPsw.setVisibility(View.GONE);
                    } else if (placeName.equals(getString(R.string.type_email))) {
                        mAccountType = "email";
                        mViewBinding.llInputPhone.setVisibility(View.GONE);
                        mViewBinding.llInputEmail.setVisibility(View.VISIBLE);
                        mViewBinding.llInputCode.setVisibility(View.VISIBLE);
                        mViewBinding.llOldPsw.setVisibility(View.GONE);
                    } else if (placeName.equals(getString(R.string.type_psw))) {
                        mAccountType = "psw";
                        mViewBinding.llInputPhone.setVisibility(View.GONE);
                        mViewBinding.llInputEmail.setVisibility(View.GONE);
                        mViewBinding.llInputCode.setVisibility(View.GONE);
                        mViewBinding.llOldPsw.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Shown as a bottom sheet with a shadow and no blur. Back press or an outside tap
        // dismisses it.
        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(popup).show();

    }

    /**
     * Runs on every return to the screen, so a country code changed elsewhere takes effect here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // "+86" is the default when nothing is stored. The view keeps the "+" form, which the +86
        // checks compare against. countryCode drops it, so "+852" becomes "852".
        String countryCodeTmp = SPUtils.getInstance().getString("sp_country_code", "+86");
        mViewBinding.txtCountryNum.setText(countryCodeTmp);
        countryCode = countryCodeTmp.replace("+", "");
    }
}
