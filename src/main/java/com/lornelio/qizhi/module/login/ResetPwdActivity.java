/*
 * Runs a two-step password reset: the first pane takes a phone number or an email address, with
 * the account type preset from the language setting, and the second pane asks for a verification
 * code and then submits the new password. Each server call is posted as a SimpleRequest on the
 * default EventBus, and replies come back as a SimpleResponse to onResponse on the main thread.
 * Fields carry state between the listeners, and the user's phone or email is stored only when Next
 * passes validation, so the code and submit buttons depend on Next having run first.
 */
package com.lornelio.qizhi.module.login;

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
import com.lornelio.qizhi.base.BaseBindingActivity;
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

/**
 * 重置密码页面
 */
public class ResetPwdActivity extends BaseBindingActivity<ActivityResetPwdBinding> {
    /**
     * Sent with phone code requests; filled from application metadata in initialize and left empty
     * if the package lookup throws NameNotFoundException.
     */
    private String channel = "";
    //获取短信验证码的国家码，默认86
    private String countryCode = "86";
    /**
     * Set only by the Next button after validation, then read by the get-code and submit handlers.
     */
    private String mUserPhone;
    private String mUserEmail;
    /**
     * Holds "phone" or "email"; every switch in this class branches on these two strings.
     */
    private String mAccountType = "phone";
    private static final String jpPhoneHead = "+81 0";

    @Override
    protected void initialize() {
        setTitleName(R.string.title_reset_pwd);
        // Email becomes the default in two cases: the saved setting is "from_system" and the
        // device language is not Chinese, or the saved setting is anything other than
        // "from_system" and "chinese". For example, a saved "english" selects email, while
        // "from_system" on a Chinese device selects phone.
        String language_type = SPUtils.getInstance().getString("sp_language_type", "from_system");
        if ((language_type.equals("from_system") && !Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage()))
                    || (!language_type.equals("from_system") && !language_type.equals("chinese"))) {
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
        // Reads the channel value from the meta-data in the manifest; the result goes out only in
        // the "country" and "phone" code request.
        try {
            channel = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("IFLYTEK_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Listeners are attached after the default account type is set, so the first Next press
        // already sees the right mAccountType.
        setOnClick();

        //只要输入框内容发生改变，则将提交按钮是可用状态。
        mViewBinding.setPsw.editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the code field, including clearing it, enables submit; nothing here
                // disables it again, and the submit handler checks the fields itself.
                mViewBinding.setPsw.btnSubmit.setEnabled(true);
            }
        });
    }

    private void setOnClick() {
        //切换账号类型
        mViewBinding.accountType.tvAccountType.setOnClickListener(v -> showAccountTypeDialog());
        //选择国家
        mViewBinding.accountType.llCountry.setOnClickListener(v-> showSelectCountry());

        //下一步
        mViewBinding.accountType.btnNext.setOnClickListener(v -> {
            // Reads the current input and moves to the password pane only when it passes the
            // checks for the selected account type.
            switch (mAccountType) {
                case "phone":
                    String phoneNum = mViewBinding.accountType.txtCountryNum.getText().toString();
                    mUserPhone = mViewBinding.accountType.editPhone.getText().toString();
                    // With +86 the number must be exactly 11 digits starting with 1, such as
                    // 13812345678; a 10-digit or letter-containing entry stops here.
                    if (phoneNum.equals("+86") && !mUserPhone.matches("^1\\d{10}$")) {
                        ToastUtils.showShort(getString(R.string.tip_error_phone));
                        mViewBinding.accountType.editPhone.requestFocus();
                        return;
                    }
                    // For any other country code the only check is a length of at least 5
                    // characters, so "12345" passes and "1234" fails.
                    if (!phoneNum.equals("+86") && (TextUtils.isEmpty(mUserPhone) || mUserPhone.length() < 5)) {
                        ToastUtils.showShort(getString(R.string.tip_error_phone));
                        mViewBinding.accountType.editPhone.requestFocus();
                        return;
                    }
                    // Hiding the first pane and showing the second is the only step change; the
                    // values captured above stay fixed for the code and submit handlers.
                    mViewBinding.accountType.clAccountType.setVisibility(View.GONE);
                    mViewBinding.setPsw.clSetPsw.setVisibility(View.VISIBLE);

                    String phoneInfo;
                    // Mainland numbers and other numbers are masked by different CommonUtils
                    // helpers before going into the formatted summary text.
                    if (phoneNum.equals("+86")) {
                        phoneInfo = String.format(getString(R.string.phone_info_format), CommonUtils.getMarkedPhoneNumber(mUserPhone));
                    } else {
                        phoneInfo = String.format(getString(R.string.phone_info_format), CommonUtils.getMarkedAbroadPhoneNumber(mUserPhone));
                    }
                    SpannableStringBuilder spanColorStrBuilder = new SpannableStringBuilder(phoneInfo);
                    ForegroundColorSpan colorOrange = new ForegroundColorSpan(Color.parseColor("#F57618"));
                    // The colour span covers the text between the format's prefix and suffix,
                    // measured by the lengths of the separate start and end resources. If the
                    // start resource is 5 chars, the end resource 3 chars and the full text 20
                    // chars, chars 5 through 16 are coloured; this works only while those
                    // resources match the format's fixed parts.
                    spanColorStrBuilder.setSpan(colorOrange, getString(R.string.phone_info_format_start).length(),
                            phoneInfo.length() - getString(R.string.phone_info_format_end).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mViewBinding.setPsw.tvAccountInfo.setText(spanColorStrBuilder);
                    break;
                case "email":
                    mUserEmail = mViewBinding.accountType.editEmail.getText().toString();
                    //验证邮箱格式
                    if (!mUserEmail.matches("^(?>(\\w+([-.][A-Za-z0-9]+)*){2,18})@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*$")) {
                        ToastUtils.showShort(getString(R.string.tip_error_email));
                        mViewBinding.accountType.editEmail.requestFocus();
                        return;
                    }
                    mViewBinding.accountType.clAccountType.setVisibility(View.GONE);
                    mViewBinding.setPsw.clSetPsw.setVisibility(View.VISIBLE);
                    String emailInfo = String.format(getString(R.string.email_info_format), CommonUtils.getMarkedEmailNumber(mUserEmail));
                    SpannableStringBuilder spanColorStr = new SpannableStringBuilder(emailInfo);
                    ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#F57618"));
                    // Same span rule as the phone summary, but using the email format's start and
                    // end resources.
                    spanColorStr.setSpan(color, getString(R.string.email_info_format_start).length(),
                            emailInfo.length() - getString(R.string.email_info_format_end).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mViewBinding.setPsw.tvAccountInfo.setText(spanColorStr);
                    break;
            }
        });
        //获取短信或邮箱验证码
        mViewBinding.setPsw.btnGetCode.setOnClickListener(v -> {
            switch (mAccountType) {
                case "phone":
                    //请求短信验证码
                    HashMap<String, String> phoneParams = new HashMap<>();
                    // The country code is sent without its "+", as onResume and the country picker
                    // strip it; for example "+81" goes out as "81".
                    phoneParams.put("phone", mUserPhone);
                    phoneParams.put("channel", channel);
                    phoneParams.put("country", countryCode);
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_SMS_CODE, phoneParams));
                    break;
                case "email":
                    //请求邮箱验证码
                    Map<String, String> emailParams = new HashMap<>();
                    // Email requests send no channel or country; the language flag comes from
                    // CommonUtils.
                    emailParams.put("email", mUserEmail);
                    emailParams.put("isCn", CommonUtils.getEmailLanguage());
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_EMAIL_CODE, emailParams));
                    break;
            }
            //倒计时1分钟
            Observable.interval(0, 1, TimeUnit.SECONDS).take(60 + 1)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) {
                            // interval emits 0, 1, …, 60 once a second, and take(61) stops after
                            // the 61st value; subtracting from 60 turns these into 60 down to 0,
                            // so the label counts down through 60 seconds of wait.
                            return 60 - aLong;
                        }
                    }).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    // Runs at subscription, on the thread handling the click, so the button is
                    // disabled before the first tick; the countdown starts whether or not the
                    // request succeeds.
                    mViewBinding.setPsw.btnGetCode.setEnabled(false);
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Long integer) {
                            // observeOn moves the ticks from the interval's background scheduler
                            // to the main thread, as setting button text needs.
                            mViewBinding.setPsw.btnGetCode.setText(String.format(getString(R.string.time_wait_format), integer));
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            // Called after the value 0 is shown; it restores the original label
                            // and enables the button for another request.
                            mViewBinding.setPsw.btnGetCode.setText(R.string.get_sms_code);
                            mViewBinding.setPsw.btnGetCode.setEnabled(true);
                        }
                    });
        });
        //立即重置
        mViewBinding.setPsw.btnSubmit.setOnClickListener(v -> {
            String pwd = mViewBinding.setPsw.editPwd.getText().toString();
            String repeatPwd = mViewBinding.setPsw.editRepeatPwd.getText().toString();
            String verificationCode = mViewBinding.setPsw.editCode.getText().toString();
            // The checks run in order (empty code, code format, password length, match), and the
            // first failure shows its toast, focuses the field and stops.
            if (TextUtils.isEmpty(verificationCode)) {
                ToastUtils.showShort(getString(R.string.tip_sms_code));
                mViewBinding.setPsw.editCode.requestFocus();
                return;
            }
            // The code must be exactly six digits; "12345" or "12a456" is rejected here.
            if (!verificationCode.matches("^\\d{6}$")) {
                ToastUtils.showShort(getString(R.string.status_103));
                mViewBinding.setPsw.editCode.requestFocus();
                return;
            }
            // Both entries must be 6 to 16 characters; "." matches any character except a line
            // break, so spaces and symbols count.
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
            // Only the phone or email field captured by Next is sent, along with the new password
            // and code.
            switch (mAccountType) {
                case "phone":
                    SimpleRequest request = new SimpleRequest(AppClientCommand.CHANGE_PWD);
                    request.addParam("phone", mUserPhone);
                    request.addParam("newPwd", pwd);
                    request.addParam("code", verificationCode);
                    EventBus.getDefault().post(request);
                    break;
                case "email":
                    SimpleRequest request2 = new SimpleRequest(AppClientCommand.CHANGE_PWD);
                    request2.addParam("email", mUserEmail);
                    request2.addParam("newPwd", pwd);
                    request2.addParam("code", verificationCode);
                    EventBus.getDefault().post(request2);
                    break;
            }
        });
    }

    /**
     * Receives every SimpleResponse posted on the bus while this activity is registered, delivered
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand commandType = response.getCommand();
        ResultStatus status = response.getResult();
        switch (commandType) {
            // Only the password change reply is handled; replies to the code requests fall through
            // to default and show nothing here.
            case CHANGE_PWD:
                if (status.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.tip_reset_pwd_success));
                    // Success closes the screen after the toast.
                    finish();
                } else {
                    // Looks up a message for the status code, and shows the generic failure text
                    // when that lookup returns an empty string.
                    String msg = Utils.getStatusMsg(mActivity, response.getResult().getStatus());
                    ToastUtils.showShort(TextUtils.isEmpty(msg) ?
                            getResources().getString(R.string.tip_reset_pwd_failed) : msg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择国家或地区
     */
    private void showSelectCountry() {
        SelectCountryPopup popup = new SelectCountryPopup(this, new SelectCountryPopup.PopupClickListener() {
            @Override
            public void onConfirm(String num) {
                mViewBinding.accountType.txtCountryNum.setText(num);
                // The "+" is stripped for the request parameter, while the full "+NN" form is
                // saved so onResume can show it again.
                countryCode = num.replace("+", "");
                SPUtils.getInstance().put("sp_country_code", num);
            }
        });
        // Touching outside does not close the country picker; the back button does.
        new XPopup.Builder(ResetPwdActivity.this)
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
        //将国家区号恢复为设置中选择的
        String countryNum = SPUtils.getInstance().getString("sp_country_code", "+86");
        mViewBinding.accountType.txtCountryNum.setText(countryNum);
        countryCode = countryNum.replace("+", "");
    }

    private void showAccountTypeDialog() {
        String title = getString(R.string.reset_psw_type);
        String[] items = new String[]{getString(R.string.type_phone), getString(R.string.type_email)};
        AccountTypePopup.PopupClickListener listener = new AccountTypePopup.PopupClickListener() {
            @Override
            public void onConfirm(int position, String type) {
                // Position -1 means no item was picked and nothing changes; 0 and 1 follow the
                // order of the items array, phone then email.
                if (position != -1) {
                    mViewBinding.accountType.tvAccountType.setText(type);
                    // Switching type only swaps the visible input rows; text already typed in
                    // either field stays in place.
                    if (position == 0) {
                        mAccountType = "phone";
                        mViewBinding.accountType.llInputPhone.setVisibility(View.VISIBLE);
                        mViewBinding.accountType.llInputEmail.setVisibility(View.GONE);
                    } else if (position == 1) {
                        mAccountType = "email";
                        mViewBinding.accountType.llInputPhone.setVisibility(View.GONE);
                        mViewBinding.accountType.llInputEmail.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        AccountTypePopup popup = new AccountTypePopup(this, title, items, listener);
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
