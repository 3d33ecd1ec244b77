/*
 * Verifies that the user controls the phone number or email already bound to their cached account.
 * It loads the cached user, picks which account type to show, and checks the typed account against
 * the cached one. It then posts code and verification requests on EventBus, runs a 60-second
 * resend countdown, and receives the server reply in onLoginResponse on the main thread. On
 * success it stamps the time and returns the type and account to the caller with RESULT_OK. The
 * Next handler must succeed before Get code and Confirm are pressed, because it is the only code
 * that fills mUserPhone and mUserEmail, which those buttons send.
 */
package com.lornelio.qizhi.module.main.my.info;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.User;
import com.lornelio.qizhi.databinding.ActivityAccountVerifyBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.AccountTypePopup;
import com.lornelio.qizhi.popup.SelectCountryPopup;
import com.lornelio.qizhi.util.CommonUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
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

public class AccountVerifyActivity extends BaseBindingActivity<ActivityAccountVerifyBinding> {

    private static final String jpPhoneHead = "+81 0";

    /**
     * Country calling code without the leading plus. The default is "86", but onResume replaces it
     * with the saved "sp_country_code" value, and the country picker changes it too; it is sent as
     * "country" in the SMS code request.
     */
    private String countryCode = "86";
    /**
     * Read from manifest meta-data in initialize; it stays an empty string if the package lookup
     * throws, and it is sent with the SMS code request.
     */
    private String channel = "";

    /**
     * Either "phone" or "email"; each button handler switches on it, and neither switch has a
     * branch for any other value, so another value would make the buttons do nothing.
     */
    private String mAccountType = "phone";
    /**
     * Set only by the Next handler after validation passes; reused by Get code, Confirm and the
     * success result.
     */
    private String mUserEmail;
    private String mUserPhone;
    /**
     * Parsed from the JSON cached under "user_info"; null when nothing is cached, in which case
     * the bound-account checks in Next are skipped and both account types are offered.
     */
    private User mUser;

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.phone_verify_title);

        String user = SPUtils.getInstance().getString("user_info");
        if (!TextUtils.isEmpty(user)) {
            mUser = JSON.parseObject(user, User.class);
        }
        // Chooses the starting account type and input panel before the click handlers start
        // reading mAccountType.
        showDefaultView();

        setOnClick();

        // The channel comes from the "IFLYTEK_CHANNEL" manifest meta-data entry of this app's own
        // package.
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("IFLYTEK_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the cached user, so mUser reflects the latest stored JSON each time this runs.
     */
    private void showDefaultView() {
        String user = SPUtils.getInstance().getString("user_info");
        if (!TextUtils.isEmpty(user)) {
            mUser = JSON.parseObject(user, User.class);
        }

        // The language preference is either "from_system" (the default) or an explicit choice such
        // as "chinese".
        String languageObj = SPUtils.getInstance().getString("sp_language_type", "from_system");
        // True for a non-Chinese UI: following the system with a non-Chinese locale, or an
        // explicit choice other than "chinese". For example, "from_system" with locale "en" takes
        // this branch, which prefers email over phone. The Chinese branch below prefers phone. If
        // the user has neither value, or mUser is null, mAccountType stays "phone" and the panels
        // keep their current visibility.
        if (languageObj.equals("from_system") && !Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())
                || !languageObj.equals("from_system") && !languageObj.equals("chinese")) {
            if (mUser != null) {
                if (!TextUtils.isEmpty(mUser.getEmail())) {
                    mViewBinding.tvAccountType.setText(getString(R.string.type_email));
                    mAccountType = "email";

                    mViewBinding.llInputPhone.setVisibility(View.GONE);
                    mViewBinding.llInputEmail.setVisibility(View.VISIBLE);  
                } else if (!TextUtils.isEmpty(mUser.getPhoneNumber())) {
                    mViewBinding.tvAccountType.setText(getString(R.string.type_phone));
                    mAccountType = "phone";

                    mViewBinding.llInputPhone.setVisibility(View.VISIBLE);
                    mViewBinding.llInputEmail.setVisibility(View.GONE);
                }
            }
        } else {
            if (mUser != null) {
                if (!TextUtils.isEmpty(mUser.getPhoneNumber())) {
                    mViewBinding.tvAccountType.setText(getString(R.string.type_phone));
                    mAccountType = "phone";

                    mViewBinding.llInputPhone.setVisibility(View.VISIBLE);
                    mViewBinding.llInputEmail.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(mUser.getEmail())) {
                    mViewBinding.tvAccountType.setText(getString(R.string.type_email));
                    mAccountType = "email";

                    mViewBinding.llInputPhone.setVisibility(View.GONE);
                    mViewBinding.llInputEmail.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setOnClick() {
        mViewBinding.tvAccountType.setOnClickListener(v -> showAccountTypeDialog());
        mViewBinding.llCountry.setOnClickListener(v -> showSelectCountry());

        mViewBinding.btnNext.setOnClickListener(v -> {
            switch (mAccountType) {
                case "phone":
                    String txtCountryNum = mViewBinding.txtCountryNum.getText().toString();
                    mUserPhone = mViewBinding.editPhone.getText().toString();
                    //手机号码
                    if (txtCountryNum.equals("+86") && !mUserPhone.matches("^1\\d{10}$")) {
                        ToastUtils.showShort(getString(R.string.tip_error_phone));
                        mViewBinding.editPhone.requestFocus();
                        return;
                    }

                    // Any other country code only needs at least 5 characters, and the characters
                    // are not restricted to digits.
                    if (!txtCountryNum.equals("+86") && (TextUtils.isEmpty(mUserPhone) || mUserPhone.length() < 5)) {
                        ToastUtils.showShort(getString(R.string.tip_error_phone));
                        mViewBinding.editPhone.requestFocus();
                        return;
                    }

                    // The typed number must equal the cached bound number exactly; the country
                    // code is not part of this comparison.
                    if (mUser != null && !mUser.getPhoneNumber().equals(mUserPhone)) {
                        ToastUtils.showShort(getString(R.string.tip_unbound_phone));
                        mViewBinding.editPhone.requestFocus();
                        return;
                    }

                    // Swaps the account-entry panel for the code-entry panel only after every
                    // check has passed.
                    mViewBinding.llAccount.setVisibility(View.GONE);
                    mViewBinding.clVerify.setVisibility(View.VISIBLE);

                    //显示打码后的号码信息
                    String phoneInfo;
                    // Chinese numbers and foreign numbers are masked by different helpers before
                    // being placed in the prompt.
                    if (txtCountryNum.equals("+86")) {
                        phoneInfo = String.format(getString(R.string.phone_info_format), CommonUtils.getMarkedPhoneNumber(mUserPhone));
                    } else {
                        phoneInfo = String.format(getString(R.string.phone_info_format), CommonUtils.getMarkedAbroadPhoneNumber(mUserPhone));
                    }

                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(phoneInfo);
                    // Colors only the masked account. The span starts after the length of
                    // phone_info_format_start and ends before the length of phone_info_format_end,
                    // so it relies on the formatted text beginning and ending with exactly those
                    // strings. For example, with a 4-character start, a 2-character end and a
                    // 20-character result, characters 4 to 17 are colored.
                    stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#F57618")),
                            getString(R.string.phone_info_format_start).length(),
                            phoneInfo.length() - getString(R.string.phone_info_format_end).length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    mViewBinding.tvAccountInfo.setText(stringBuilder);
                    break;

                case "email":
                    mUserEmail = mViewBinding.editEmail.getText().toString();
                    if (!mUserEmail.matches("^(?>(\\w+([-.][A-Za-z0-9]+)*){2,18})@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*$")) {
                        ToastUtils.showShort(getString(R.string.tip_error_email));
                        mViewBinding.editEmail.requestFocus();
                        return;
                    }

                    // Like the phone check, the typed email must match the cached bound email
                    // exactly.
                    if (mUser != null && !mUser.getEmail().equals(mUserEmail)) {
                        ToastUtils.showShort(getString(R.string.tip_unbound_email));
                        mViewBinding.editEmail.requestFocus();
                        return;
                    }

                    mViewBinding.llAccount.setVisibility(View.GONE);
                    mViewBinding.clVerify.setVisibility(View.VISIBLE);

                    //显示打码后的邮箱信息
                    String accountInfo = String.format(getString(R.string.email_info_format), CommonUtils.getMarkedEmailNumber(mUserEmail));
                    SpannableStringBuilder emailBuilder = new SpannableStringBuilder(accountInfo);
                    // Uses the same start and end length rule as the phone prompt, but with the
                    // email format strings.
                    emailBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#F57618")),
                            getString(R.string.email_info_format_start).length(),
                            accountInfo.length() - getString(R.string.email_info_format_end).length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    mViewBinding.tvAccountInfo.setText(emailBuilder);
                    break;
            }
        });

        // Sends a code to the account saved by Next. The phone request carries phone, channel and
        // country; the email request carries email and a language flag.
        mViewBinding.btnGetCode.setOnClickListener(v -> {
            switch (mAccountType) {
                case "phone":
                    Map<String, Object> map = new HashMap<>();
                    map.put("phone", mUserPhone);
                    map.put("channel", channel);
                    map.put("country", countryCode);
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_SMS_CODE, map));
                    break;

                case "email":
                    Map<String, Object> codeMap = new HashMap<>();
                    codeMap.put("email", mUserEmail);
                    codeMap.put("isCn", CommonUtils.getEmailLanguage());
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_EMAIL_CODE, codeMap));
                    break;
            }

            // Counts down for the resend delay. interval emits 0, 1, 2 and so on each second,
            // take(61) stops after 0..60, and map turns them into 60 down to 0, so the label shows
            // 60 first and 0 last. The countdown starts whether or not the request later succeeds.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(61)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) {
                            return 60 - aLong;
                        }
                    })
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // Disabling on subscribe stops repeated code requests until onComplete
                            // re-enables the button.
                            mViewBinding.btnGetCode.setEnabled(false);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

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
                            // Runs after the value 0 has been shown: it restores the original
                            // label and allows a new request.
                            mViewBinding.btnGetCode.setText(R.string.btn_get_code);
                            mViewBinding.btnGetCode.setEnabled(true);
                        }

                    });
        });

        // Submits the code. It must be non-empty, then exactly six digits, before anything is
        // posted.
        mViewBinding.btnConfirm.setOnClickListener(v -> {
            String code = mViewBinding.editCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(getString(R.string.tip_sms_code));
                mViewBinding.editCode.requestFocus();
                return;
            }

            if (!code.matches("^\\d{6}$")) {
                ToastUtils.showShort(getString(R.string.status_103));
                mViewBinding.editCode.requestFocus();
                return;
            }

            // Both branches post the PHONE_VERIFY command; the email branch differs only by
            // sending an "email" key instead of "phone".
            switch (mAccountType) {
                case "phone":
                    Map<String, Object> map = new HashMap<>();
                    map.put("phone", mUserPhone);
                    map.put("code", code);
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.PHONE_VERIFY, map));
                    break;

                case "email":
                    Map<String, Object> codeMap = new HashMap<>();
                    codeMap.put("email", mUserEmail);
                    codeMap.put("code", code);
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.PHONE_VERIFY, codeMap));
                    break;
            }

        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResponse(SimpleResponse response) {
        // Responses for other commands arriving through the same subscription are ignored here.
        if (response.getCommand() == AppClientCommand.PHONE_VERIFY) {
            if (response.getResult().isSuccess()) {
                // Records the moment of successful verification, in epoch milliseconds, under
                // "sp_phone_verify_time".
                SPUtils.getInstance().put("sp_phone_verify_time", System.currentTimeMillis());
                // Reuses the launching intent, adds the verified type and account, and returns it
                // with RESULT_OK before closing.
                Intent intent = getIntent();
                intent.putExtra("type", mAccountType);
                switch (mAccountType) {
                    case "phone":
                        intent.putExtra("account", mUserPhone);
                        break;
                    case "email":
                        intent.putExtra("account", mUserEmail);
                        break;
                }

                setResult(RESULT_OK, intent);
                this.finish();
            } else {
                // On failure it shows the server's "msg" if present, otherwise the generic
                // verification-failed text.
                String msgFromMap = response.map.get("msg");
                ToastUtils.showShort(TextUtils.isEmpty(msgFromMap) ? getResources().getString(R.string.verify_failed) : msgFromMap);
            }
        }
    }

    /**
     * Lets the user pick a country code. Confirming sets the label and strips the plus, so "+81"
     * becomes "81". It also saves the code so onResume restores it.
     */
    private void showSelectCountry() {
        SelectCountryPopup selectCountryPopup = new SelectCountryPopup(this, new SelectCountryPopup.PopupClickListener() {
            @Override
            public void onConfirm(String countryNum) {
                mViewBinding.txtCountryNum.setText(countryNum);
                countryCode = countryNum.replace("+", "");
                SPUtils.getInstance().put("sp_country_code", countryNum);
            }
        });

        new XPopup.Builder(this)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .autoFocusEditText(false)
                .asCustom(selectCountryPopup)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the saved code, defaulting to "+86". Because the label text decides which phone
        // rule Next applies, this also chooses the validation rule.
        String spCountryCode = SPUtils.getInstance().getString("sp_country_code", "+86");
        mViewBinding.txtCountryNum.setText(spCountryCode);
        countryCode = spCountryCode.replace("+", "");
    }

    /**
     * Offers only the account types the cached user has. With both types, neither type, or no
     * cached user, both options are shown.
     */
    private void showAccountTypeDialog() {
        String[] typeArray = new String[]{getString(R.string.type_phone), getString(R.string.type_email)};
        if (mUser != null) {
            if (!TextUtils.isEmpty(mUser.getPhoneNumber()) && !TextUtils.isEmpty(mUser.getEmail())) {
                typeArray = new String[]{getString(R.string.type_phone), getString(R.string.type_email)};
            } else if (!TextUtils.isEmpty(mUser.getPhoneNumber())) {
                typeArray = new String[]{getString(R.string.type_phone)};
            } else if (!TextUtils.isEmpty(mUser.getEmail())) {
                typeArray = new String[]{getString(R.string.type_email)};
            }
        }

        AccountTypePopup popup = new AccountTypePopup(this, getString(R.string.select_account_type), typeArray, new AccountTypePopup.PopupClickListener() {
            @Override
            public void onConfirm(int index, String itemName) {
                // An index of -1 leaves the type and panels unchanged.
                if (index != -1) {
                    mViewBinding.tvAccountType.setText(itemName);
                    // The choice is matched by its displayed string, so the popup items must be
                    // the same localized strings used here.
                    if (itemName.equals(getString(R.string.type_phone))) {
                        mAccountType = "phone";
                        mViewBinding.llInputPhone.setVisibility(View.VISIBLE);
                        mViewBinding.llInputEmail.setVisibility(View.GONE);
                    } else if (itemName.equals(getString(R.string.type_email))) {
                        mAccountType = "email";
                        mViewBinding.llInputPhone.setVisibility(View.GONE);
                        mViewBinding.llInputEmail.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(popup)
                .show();
    }
}
