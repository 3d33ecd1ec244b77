/*
 * Drives a two-step password reset. The first panel picks phone or email and checks the account;
 * the second asks for a verification code and submits the new password. The mode lives in
 * mAccountType, set from the language preference in initialize and from the account-type popup.
 * Each click handler branches on it and reuses mUserPhone or mUserEmail, stored when "next"
 * passed. Requests go out as SimpleRequest events on the default EventBus, replies arrive in
 * onResponse, and the country code is kept in shared preferences and reloaded in onResume.
 */
package com.lornelio.qizhi.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.base.BaseBindingActivity;
import com.lornelio.qizhi.databinding.ActivityResetPwdBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.AccountTypePopup;
import com.lornelio.qizhi.popup.SelectCountryPopup;
import com.lornelio.qizhi.util.CommonUtils;
import com.lornelio.qizhi.util.Utils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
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

public class ResetPwdActivity extends BaseBindingActivity<ActivityResetPwdBinding> {

    /**
     * Filled from manifest meta-data in initialize and sent with SMS code requests; stays empty if
     * the package lookup throws.
     */
    private String channel = "";
    private String mUserPhone;
    private String mUserEmail;
    /**
     * Holds digits only, without the plus sign; onResume and the country popup overwrite it, so
     * "+81" becomes "81".
     */
    private String countryCode = "86";//默认86
    private static final String jpPhoneHead = "+81 0";
    /**
     * Only "phone" or "email" is ever assigned; the switch statements below have no default
     * branch, so any other value would make the buttons do nothing.
     */
    private String mAccountType = "phone";

    @Override
    protected void initialize() {
        setTitleName(R.string.title_reset_pwd);
        String mLanguageType = SPUtils.getInstance().getString("sp_language_type", "from_system");
        // Phone mode is chosen only for Chinese: preference "from_system" with a Chinese system
        // language, or preference set to "chinese"; every other case starts in email mode.
        if (mLanguageType.equals("from_system") && !Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())
                || !mLanguageType.equals("from_system") && !mLanguageType.equals("chinese")) {
            mViewBinding.accountType.tvAccountType.setText(getString(R.string.type_email));
            mAccountType = "email";
            mViewBinding.accountType.llInputPhone.setVisibility(View.GONE);
            mViewBinding.accountType.llInputEmail.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.accountType.tvAccountType.setText(getString(R.string.type_phone));
            mAccountType = "phone";
            mViewBinding.accountType.llInputPhone.setVisibility(View.VISIBLE);
            mViewBinding.accountType.llInputEmail.setVisibility(View.GONE);
        }
        try {
            // On NameNotFoundException the stack trace is printed and channel keeps its empty
            // default.
            ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            channel = applicationInfo.metaData.getString("IFLYTEK_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        setOnClick();

        // Any edit of the code field, even clearing it, enables submit; the submit handler still
        // checks the code before sending.
        mViewBinding.setPsw.editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mViewBinding.setPsw.btnSubmit.setEnabled(true);
            }
        });
    }

    /**
     * Called once from initialize. Every handler reads mAccountType at click time, so switching
     * type later changes which branch runs.
     */
    private void setOnClick() {
        mViewBinding.accountType.tvAccountType.setOnClickListener(v -> showAccountTypeDialog());
        mViewBinding.accountType.llCountry.setOnClickListener(v -> showSelectCountry());
        //点击下一步
        mViewBinding.accountType.btnNext.setOnClickListener(view -> {
            switch (mAccountType) {
                case "email":
                    //邮箱账号
                    mUserEmail = mViewBinding.accountType.editEmail.getText().toString();
                    if (!mUserEmail.matches("^(?>(\\w+([-.][A-Za-z0-9]+)*){2,18})@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*$")) {
                        ToastUtils.showShort(getString(R.string.tip_error_email));
                        mViewBinding.accountType.editEmail.requestFocus();
                        return;
                    }
                    // Panels swap only after validation, and mUserEmail keeps the checked address
                    // for the code and submit requests.
                    mViewBinding.accountType.clAccountType.setVisibility(View.GONE);
                    mViewBinding.setPsw.clSetPsw.setVisibility(View.VISIBLE);

                    //设置邮箱地址中间用**号代替
                    String emailInfo = String.format(getString(R.string.email_info_format), CommonUtils.getMarkedEmailNumber(mUserEmail));
                    SpannableStringBuilder emailInfoSpan = new SpannableStringBuilder(emailInfo);
                    // The colour covers only the masked account inside the formatted text, from
                    // the prefix length to total length minus suffix length. For a 20-character
                    // text with a 6-character prefix and 4-character suffix, characters 6 to 16
                    // are coloured. This relies on the format being prefix, account, suffix.
                    emailInfoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#F57618")),
                            getString(R.string.email_info_format_start).length(),
                            emailInfo.length() - getString(R.string.email_info_format_end).length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mViewBinding.setPsw.tvAccountInfo.setText(emailInfoSpan);
                    break;
                case "phone":
                    //手机号账号
                    String countryNum = mViewBinding.accountType.txtCountryNum.getText().toString();
                    mUserPhone = mViewBinding.accountType.editPhone.getText().toString();
                    // With +86 the number must be 11 digits starting with 1, e.g. "13812345678";
                    // any other country only needs five or more characters of any kind.
                    if (countryNum.equals("+86") && !mUserPhone.matches("^1\\d{10}$")) {
                        ToastUtils.showShort(getString(R.string.tip_error_phone));
                        mViewBinding.accountType.editPhone.requestFocus();
                        return;
                    } else if (!countryNum.equals("+86") && (TextUtils.isEmpty(mUserPhone) || mUserPhone.length() < 5)) {
                        ToastUtils.showShort(getString(R.string.tip_error_phone));
                        mViewBinding.accountType.editPhone.requestFocus();
                        return;
                    }

                    mViewBinding.accountType.clAccountType.setVisibility(View.GONE);
                    mViewBinding.setPsw.clSetPsw.setVisibility(View.VISIBLE);

                    String content;
                    //设置手机号中间用**号代替
                    if (countryNum.equals("+86")) {
                        // Mainland and foreign numbers use different masking helpers; the span is
                        // built the same way as in the email case.
                        content = String.format(getString(R.string.phone_info_format), CommonUtils.getMarkedPhoneNumber(mUserPhone));
                    } else {
                        content = String.format(getString(R.string.phone_info_format), CommonUtils.getMarkedAbroadPhoneNumber(mUserPhone));
                    }
                    SpannableStringBuilder phoneInfoSpan = new SpannableStringBuilder(content);
                    phoneInfoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#F57618")),
                            getString(R.string.phone_info_format_start).length(),
                            content.length() - getString(R.string.phone_info_format_end).length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mViewBinding.setPsw.tvAccountInfo.setText(phoneInfoSpan);
                    break;
            }
        });

        //获取验证码
        mViewBinding.setPsw.btnGetCode.setOnClickListener(view -> {
            switch (mAccountType) {
                case "email":
                    //邮箱账号
                    Map<String, Object> paramsEmail = new HashMap<>();
                    // The email request carries the address and a language flag; the phone request
                    // below carries number, channel and the digits-only country code.
                    paramsEmail.put("email", mUserEmail);
                    paramsEmail.put("isCn", CommonUtils.getEmailLanguage());
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_EMAIL_CODE, paramsEmail));
                    break;
                case "phone":
                    //手机号账号
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("phone", mUserPhone);
                    params.put("channel", channel);
                    params.put("country", countryCode);
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_SMS_CODE, params));
                    break;
            }

            // interval emits 0,1,2… each second, take(61) stops after 61 values and map turns them
            // into 60 down to 0, so the button reads 60 first and 0 about a minute later before
            // onComplete restores it. The countdown starts whatever the request's outcome.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(61)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) throws Exception {
                            return 60 - aLong;
                        }
                    })
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            mViewBinding.setPsw.btnGetCode.setEnabled(false);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Long aLong) {
                            mViewBinding.setPsw.btnGetCode.setText(String.format(getString(R.string.time_wait_format), aLong));
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            mViewBinding.setPsw.btnGetCode.setText(R.string.get_sms_code);
                            mViewBinding.setPsw.btnGetCode.setEnabled(true);
                        }
                    });
        });

        mViewBinding.setPsw.btnSubmit .setOnClickListener(view -> {
            String pwd = mViewBinding.setPsw.editPwd.getText().toString();
            String repeatPwd = mViewBinding.setPsw.editRepeatPwd.getText().toString();
            String code = mViewBinding.setPsw.editCode.getText().toString();

            // Checks run in order: code present, code exactly six digits, both passwords 6 to 16
            // characters, then equal. The first failure shows a toast, focuses its field and
            // stops.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(getString(R.string.tip_sms_code));
                mViewBinding.setPsw.editCode.requestFocus();
                return;
            } else if (!code.matches("^\\d{6}$")) {
                ToastUtils.showShort(getString(R.string.status_103));
                mViewBinding.setPsw.editCode.requestFocus();
                return;
            }

            // "." counts any character except line breaks, so "abc123" (6) passes and "abc12" (5)
            // fails.
            if (!pwd.matches("^.{6,16}$") || !repeatPwd.matches("^.{6,16}$")) {
                ToastUtils.showShort(getString(R.string.tip_pwd_error));
                mViewBinding.setPsw.editPwd.requestFocus();
                return;
            }

            if (!pwd.equals(repeatPwd)) {
                ToastUtils.showShort(getString(R.string.tip_error_repeat_pwd));
                mViewBinding.setPsw.editRepeatPwd.requestFocus();
                return;
            }

            // Both types send the same CHANGE_PWD command and differ only in the identifier key;
            // no country code is sent here.
            switch (mAccountType) {
                case "email":
                    //邮箱账号
                    SimpleRequest paramsEmail = new SimpleRequest(AppClientCommand.CHANGE_PWD);
                    paramsEmail.addParam("email", mUserEmail);
                    paramsEmail.addParam("newPwd", pwd);
                    paramsEmail.addParam("code", code);
                    EventBus.getDefault().post(paramsEmail);

                    break;
                case "phone":
                    //手机号账号
                    SimpleRequest params = new SimpleRequest(AppClientCommand.CHANGE_PWD);
                    params.addParam("phone", mUserPhone);
                    params.addParam("newPwd", pwd);
                    params.addParam("code", code);
                    EventBus.getDefault().post(params);

                    break;
            }
        });
    }

    /**
     * EventBus calls this on the main thread, so the toast and finish need no thread switch. Only
     * CHANGE_PWD replies are handled; other commands fall through.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case CHANGE_PWD:
                if (result.isSuccess()) { //成功
                    ToastUtils.showShort(getString(R.string.tip_reset_pwd_success));
                    finish();
                } else {
                    // If no message is found for the status, the generic reset-failed text is
                    // shown.
                    String msg = Utils.getStatusMsg(mActivity, response.getResult().getStatus());
                    ToastUtils.showShort(TextUtils.isEmpty(msg) ? getResources().getString(R.string.tip_reset_pwd_failed) : msg);
                }
                break;
        }
    }

    private void showSelectCountry() {
        // Confirming updates the label and countryCode and stores the code with its plus sign
        // under "sp_country_code", so onResume shows it again.
        SelectCountryPopup selectCountryPop = new SelectCountryPopup(this, new SelectCountryPopup.PopupClickListener() {
            @Override
            public void onConfirm(String selectNum) {
                mViewBinding.accountType.txtCountryNum.setText(selectNum);
                countryCode = selectNum.replace("+", "");
                SPUtils.getInstance().put("sp_country_code", selectNum);
            }
        });
        // Back dismisses the country popup but touches outside it do not.
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .autoFocusEditText(false)
                .asCustom(selectCountryPop)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after initialize and on every return, so the saved preference overrides the field
        // default; with nothing saved, "+86" yields countryCode "86".
        String countryNum = SPUtils.getInstance().getString("sp_country_code", "+86");
        mViewBinding.accountType.txtCountryNum.setText(countryNum);
        countryCode = countryNum.replace("+", "");
    }

    /**
     * 账号类型选择
     */
    private void showAccountTypeDialog() {
        String[] items = {getString(R.string.type_phone), getString(R.string.type_email)};
        String title = getString(R.string.reset_psw_type);
        AccountTypePopup.PopupClickListener listener = new AccountTypePopup.PopupClickListener() {
            @Override
            public void onConfirm(int index, String selectStr) {
                // -1 means nothing was picked; mode and views stay as they were.
                if (index == -1) {
                    return;
                }
                mViewBinding.accountType.tvAccountType.setText(selectStr);
                // Indexes follow the items array: 0 is phone, 1 is email.
                if (index == 0) {
                    //手机号账号
                    mAccountType = "phone";
                    mViewBinding.accountType.llInputPhone.setVisibility(View.VISIBLE);
                    mViewBinding.accountType.llInputEmail.setVisibility(View.GONE);
                } else if (index == 1) {
                    //邮箱账号
                    mAccountType = "email";
                    mViewBinding.accountType.llInputPhone.setVisibility(View.GONE);
                    mViewBinding.accountType.llInputEmail.setVisibility(View.VISIBLE);
                }
            }
        };

        AccountTypePopup accountTypePopup = new AccountTypePopup(this, title, items, listener);
        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(accountTypePopup)
                .show();
    }
}
