/*
 * A registration screen that signs a user up by phone number or by email address. initialize picks
 * the starting account type from the saved language setting, reads a channel value from the
 * manifest metadata and wires the views. The get-code button checks the phone or email field,
 * posts a code request on EventBus and starts a 60-second countdown. The register button checks
 * the fields again, plus nickname, code, password and the policy box, then posts a
 * RegisterRequest. The reply comes back through onRegisterResponse, and the country code is shared
 * between onResume, the country popup and the "sp_country_code" preference.
 */
package com.lornelio.qizhi.module.login;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.databinding.ActivityRegisterBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.RegisterRequest;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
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
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseBindingActivity<ActivityRegisterBinding> {
    /**
     * An 11-digit string starting with 1 matches and a 10-digit one does not; this pattern is
     * applied only when the shown country text is exactly "+86".
     */
    private final String phoneRegex = "^1\\d{10}$";
    private static final String content
            = "我已阅读并同意<a href='file:///android_asset/user_agreement.html'>《用户协议》</a> <a href='file:///android_asset/privacy_policy.html'>《隐私政策》</a>";
    /**
     * Filled from manifest metadata in initialize and sent with the SMS code request; it stays ""
     * if the package lookup throws NameNotFoundException.
     */
    private String channel = "";
    /**
     * Holds the displayed country text including the "+", re-read on each click so it can be
     * compared with "+86".
     */
    private String country = "";
    /**
     * The dialing code without the "+", kept in step with the displayed text by onResume and the
     * country popup; it is sent as "country" in the SMS code request.
     */
    private String countryCode = "86";
    /**
     * Only "phone" or "email" is assigned here; it chooses the validation branch in both click
     * handlers and which RegisterRequest form is posted.
     */
    private String mAccountType = "phone";

    @Override
    protected void initialize() {
        setTitleName(R.string.btn_register);

        String language = SPUtils.getInstance().getString("sp_language_type", "from_system");
        // Email mode is chosen when following the system and the system language is not Chinese,
        // or when an explicit setting is anything other than "chinese"; for example "from_system"
        // with a Chinese locale gives phone mode, and "english" gives email mode.
        if ((language.equals("from_system")
                && !Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())) //系统设置
                || (!language.equals("from_system") && !language.equals(
                "chinese"))) {//非中文情况下
            mViewBinding.tvAccountType.setText(getString(R.string.type_email));
            mAccountType = "email";
            mViewBinding.llInputPhone.setVisibility(View.GONE);
            mViewBinding.llInputEmail.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.tvAccountType.setText(getString(R.string.type_phone));
            mAccountType = "phone";
            mViewBinding.llInputPhone.setVisibility(View.VISIBLE);
            mViewBinding.llInputEmail.setVisibility(View.GONE);
        }
        setOnClick();


        try {
            ApplicationInfo info = this.getPackageManager().
                    getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            channel = info.metaData.getString("IFLYTEK_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mViewBinding.editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit of the code field enables the register button, even while the policy
                // box is unchecked, so the register handler checks the box again before posting.
                mViewBinding.btnRegister.setEnabled(true);
            }
        });
        // Unchecking the policy box disables the register button; checking it enables the button
        // again.
        mViewBinding.cbUserPolicy.setOnCheckedChangeListener((compoundButton, b) -> mViewBinding.btnRegister.setEnabled(b));
        // The movement method is what makes the links in the agreement text respond to taps.
        mViewBinding.txtUserPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        mViewBinding.txtUserPolicy.setText(Utils.setTextLink(this, getString(R.string.login_agreement)));
    }

    private void setOnClick() {
        mViewBinding.tvAccountType.setOnClickListener(v -> showAccountTypeDialog());
        mViewBinding.llCountry.setOnClickListener(v -> showSelectCountry());
        mViewBinding.btnGetCode.setOnClickListener(v -> {
            switch (mAccountType) {
                case "phone":
                    country = mViewBinding.txtCountryNum.getText().toString();
                    String phone = mViewBinding.editUserPhone.getText().toString();
                    // Outside "+86" only a length of at least 5 is required, so with "+44" the
                    // input "1234" is rejected and "12345" is accepted.
                    if (country.equals("+86") && !phone.matches(phoneRegex)) {
                        ToastUtils.showShort(getString(R.string.tip_error_phone));
                        mViewBinding.editUserPhone.requestFocus();
                        return;
                    } else if (!country.equals("+86")
                            && (TextUtils.isEmpty(phone) || phone.length() < 5)) {
                        ToastUtils.showShort(getString(R.string.tip_error_phone));
                        mViewBinding.editUserPhone.requestFocus();
                        return;
                    }
                    // The country code goes without the "+", so choosing "+852" sends "852".
                    Map map = new HashMap<>();
                    map.put("phone", phone);
                    map.put("channel", channel);
                    map.put("country", countryCode);
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_SMS_CODE, map));
                    break;
                case "email":
                    String email = mViewBinding.editEmail.getText().toString();
                    // The repeated group before "@" needs at least two pieces of one or more word
                    // characters each, so a one-character local part is rejected; the domain must
                    // contain at least one dot.
                    if (!email.matches("^(?>(\\w+([-.][A-Za-z0-9]+)*){2,18})@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*$")) {
                        ToastUtils.showShort(getString(R.string.tip_error_email));
                        mViewBinding.editEmail.requestFocus();
                        return;
                    }
                    Map mapEmail = new HashMap<>();
                    mapEmail.put("email", email);
                    mapEmail.put("isCn", CommonUtils.getEmailLanguage());
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_EMAIL_CODE, mapEmail));
                    break;
            }

            // This runs only after validation passes, since every failed check returns earlier; it
            // starts as soon as the request is posted, without waiting for a server reply.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(61)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) {
                            return 60 - aLong;
                        }
                    })
                    .doOnSubscribe(disposable -> mViewBinding.btnGetCode.setEnabled(false))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long along) {
                            // The first text shown uses 60 and the last uses 0.
                            mViewBinding.btnGetCode.setText(String.format(
                                    RegisterActivity.this.getString(R.string.time_wait_format), along));
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            // Runs after the 61st value, about 60 seconds in, and restores the
                            // button for a new request.
                            mViewBinding.btnGetCode.setText(R.string.btn_get_code);
                            mViewBinding.btnGetCode.setEnabled(true);
                        }
                    });
        });

        //注册
        mViewBinding.btnRegister.setOnClickListener(v -> {
            // The same phone or email checks run again because the fields can be edited after a
            // code was requested.
            switch (mAccountType) {
                case "phone":
                    country = mViewBinding.txtCountryNum.getText().toString();
                    String phone = mViewBinding.editUserPhone.getText().toString();
                    if (country.equals("+86") && !phone.matches(phoneRegex)) {
                        ToastUtils.showShort(getString(R.string.tip_error_phone));
                        mViewBinding.editUserPhone.requestFocus();
                        return;
                    } else if (!country.equals("+86") && (TextUtils.isEmpty(phone) || phone.length() < 5)) {
                        ToastUtils.showShort(getString(R.string.tip_error_phone));
                        mViewBinding.editUserPhone.requestFocus();
                        return;
                    }
                    break;
                case "email":
                    String email = mViewBinding.editEmail.getText().toString();
                    if (!email.matches("^(?>(\\w+([-.][A-Za-z0-9]+)*){2,18})@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*$")) {
                        ToastUtils.showShort(getString(R.string.tip_error_email));
                        mViewBinding.editEmail.requestFocus();
                        return;
                    }
                    break;
            }

            // Both account fields are read in either mode, but only the one that matches
            // mAccountType is sent.
            String userPhone = mViewBinding.editUserPhone.getText().toString().trim();
            String userEmail = mViewBinding.editEmail.getText().toString().trim();
            String pwd = mViewBinding.editPwd.getText().toString().trim();
            String nickname = mViewBinding.editNickname.getText().toString().trim();
            String smsCode = mViewBinding.editCode.getText().toString().trim();
            String repeatPwd = mViewBinding.editRepeatPwd.getText().toString().trim();

            //校验昵称
            if (!nickname.matches("^.{1,16}$")) {
                ToastUtils.showShort(getString(R.string.tip_nick_name_tip));
                mViewBinding.editNickname.requestFocus();
                return;
            }

            //验证码不能为空
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtils.showShort(getString(R.string.tip_sms_code));
                mViewBinding.editCode.requestFocus();
                return;
            } else if (!smsCode.matches("^\\d{6}$")) { //验证码必须为6位
                ToastUtils.showShort(getString(R.string.status_103));
                mViewBinding.editCode.requestFocus();
                return;
            }

            //校验密码
            if (!pwd.matches("^.{6,16}$")) {
                ToastUtils.showShort(getString(R.string.tip_pwd_error));
                mViewBinding.editPwd.requestFocus();
                return;
            } else if (!pwd.equals(repeatPwd)) {
                ToastUtils.showShort(getString(R.string.tip_error_repeat_pwd));
                mViewBinding.editRepeatPwd.requestFocus();
                return;
            }
            //检测用户协议
            if (!mViewBinding.cbUserPolicy.isChecked()){
                ToastUtils.showShort(getString(R.string.user_policy_tip));
               return;
            }

            // The field for the unused account type is sent as an empty string.
            switch (mAccountType) {
                case "phone":
                    EventBus.getDefault().post(new RegisterRequest(userPhone, "", pwd, nickname, smsCode));
                    break;
                case "email":
                    EventBus.getDefault().post(new RegisterRequest("", userEmail, pwd, nickname, smsCode));
                    break;
            }
        });
    }

    /**
     * 注册回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterResponse(SimpleResponse response) {
        // This subscriber gets every SimpleResponse posted on EventBus, so replies to other
        // commands are ignored here.
        if (response.getCommand() != AppClientCommand.REGISTER) {
            return;
        }
        // On success the screen closes; on failure the status code is mapped to a message, with a
        // generic failure text when that mapping is empty.
        if (response.getResult().isSuccess()) {
            ToastUtils.showShort(getString(R.string.tip_register_success));
            finish();
        } else {
            String statusMsg = Utils.getStatusMsg(mActivity, response.getResult().getStatus());
            ToastUtils.showShort(TextUtils.isEmpty(statusMsg) ? getResources().getString(R.string.tip_register_failed) : statusMsg);
        }
    }

    /**
     * 显示选择国家弹窗
     */
    private void showSelectCountry() {
        SelectCountryPopup popup = new SelectCountryPopup(this, new SelectCountryPopup.PopupClickListener() {
            @Override
            public void onConfirm(String content) {
                // The text is shown with the "+", stored without it, and saved so that onResume
                // shows the same code next time.
                mViewBinding.txtCountryNum.setText(content);
                countryCode = content.replace("+", "");
                SPUtils.getInstance().put("sp_country_code", content);
            }
        });
        // Touching outside does not close this popup; it closes with the back key or through the
        // popup itself.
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

    @Override
    protected void onResume() {
        super.onResume();
        //设置国家区号
        String country = SPUtils.getInstance().getString("sp_country_code", "+86");
        mViewBinding.txtCountryNum.setText(country);
        countryCode = country.replace("+", "");
    }

    private void showAccountTypeDialog() {
        AccountTypePopup alert = new AccountTypePopup(this, getString(R.string.register_type),
                new String[]{getString(R.string.type_phone),
                        getString(R.string.email)},
                new AccountTypePopup.PopupClickListener() {
                    @Override
                    public void onConfirm(int pos, String content) {
                        // A position of -1 leaves the current mode as it is; 0 and 1 follow the
                        // order of the option array, phone first, then email.
                        if (pos != -1) {
                            mViewBinding.tvAccountType.setText(content);
                            if (pos == 0) {
                                mAccountType = "phone";
                                mViewBinding.llInputPhone.setVisibility(View.VISIBLE);
                                mViewBinding.llInputEmail.setVisibility(View.GONE);
                            } else if (pos == 1) {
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
                .asCustom(alert)
                .show();
    }
}
