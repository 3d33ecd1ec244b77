/*
 * Runs the login screen, which offers three forms (phone plus password, phone plus SMS code, and
 * email plus password) and keeps one of them visible at a time. Each login button checks its
 * fields, shows a loading popup and posts a LoginRequest on the EventBus. onLoginResponse handles
 * only LOGIN responses: on success it saves or clears the remembered password for the visible
 * form, stores the token, user id and login flag, then opens MainActivity. Both phone forms share
 * one country code, which is persisted and restored in onResume. Text watchers autofill a
 * remembered password when a known account is typed.
 */
package com.lornelio.qizhi.module.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.App;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.databinding.ActivityLoginBinding;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.LoginRequest;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.SelectCountryPopup;
import com.lornelio.qizhi.util.CommonUtils;
import com.lornelio.qizhi.util.StatusAndNavBarUtils;
import com.lornelio.qizhi.util.Utils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.LoadingPopupView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseBindingActivity<ActivityLoginBinding> {

    /**
     * A new popup is built on each submit. onLoginResponse dismisses it only if it is still
     * showing.
     */
    private LoadingPopupView mLoadingPopupView;

    /**
     * Time of the last back press that showed the exit toast. Its start value of 0 makes the first
     * press always show the toast.
     */
    private long mExitTime = 0;

    /**
     * Set by the login buttons and read again in onLoginResponse to build password keys, so they
     * hold the most recent submission, not the current field text.
     */
    private String mUserPhone;
    private String mUserEmail;
    private String mPwd;

    private static final String jpPhoneHead = "+81 0";

    /**
     * The dialling code without its plus sign, e.g. "+81" becomes "81". It is sent as "country"
     * with SMS code requests and reset from preferences in onResume.
     */
    private String countryCode = "86";

    /**
     * Read from the manifest meta-data. It stays empty if the package lookup throws, and is sent
     * with SMS code requests.
     */
    private String channel = "";

    private static final String content = "我已阅读并同意<a href='file:///android_asset/user_agreement.html'>《用户协议》</a>" +
            "<a href='file:///android_asset/privacy_policy.html'>《隐私政策》</a>";

    @Override
    protected void initialize() {
        StatusAndNavBarUtils.fullScreen(this, false);
        // "from_system" is both the default and the marker for following the device language.
        String language = SPUtils.getInstance().getString("sp_language_type", "from_system");

        // The email form is shown when the setting follows the system and the device language is
        // not Chinese, or when an explicit language other than "chinese" is stored. For example,
        // "from_system" on an English device gives the email form, while a stored "chinese" gives
        // the phone-password form.
        if ((language.equals("from_system") && !Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage()))
                || (!language.equals("from_system") && !language.equals("chinese"))) {
            mViewBinding.pwdLogin.clPsw.setVisibility(View.GONE);
            mViewBinding.codeLogin.clCode.setVisibility(View.GONE);
            mViewBinding.emailLogin.clEmail.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.pwdLogin.clPsw.setVisibility(View.VISIBLE);
            mViewBinding.codeLogin.clCode.setVisibility(View.GONE);
            mViewBinding.emailLogin.clEmail.setVisibility(View.GONE);
        }

        setOnClick();
        try {
            // If the lookup throws, the error is only printed and channel keeps its empty default.
            channel = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("IFLYTEK_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // LinkMovementMethod is needed for the links in the agreement text to respond to taps. The
        // same setup is repeated for all three forms.
        mViewBinding.pwdLogin.txtPolicyPwd.setMovementMethod(LinkMovementMethod.getInstance());
        mViewBinding.pwdLogin.txtPolicyPwd.setText(Utils.setTextLink(this, getString(R.string.login_agreement)));

        mViewBinding.codeLogin.txtPolicyCode.setMovementMethod(LinkMovementMethod.getInstance());
        mViewBinding.codeLogin.txtPolicyCode.setText(Utils.setTextLink(this, getString(R.string.login_agreement)));

        mViewBinding.emailLogin.txtPolicyEmail.setMovementMethod(LinkMovementMethod.getInstance());
        mViewBinding.emailLogin.txtPolicyEmail.setText(Utils.setTextLink(this, getString(R.string.login_agreement)));

        //密码登录检测账号 自动拉取密码
        mViewBinding.pwdLogin.editPhonePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With +86, the lookup runs only once a full 11-digit number starting with 1 is
                // typed, e.g. "13800000000". Any other country code looks up on every keystroke.
                if (mViewBinding.pwdLogin.txtCountryNum.getText().toString().equals("+86")) {
                    if (s.length() == 11 && s.toString().matches("^1\\d{10}$")) {
                        // The key is "sp_user_psw" plus the typed number, matching what
                        // onLoginResponse writes. An empty or missing value fills nothing and
                        // leaves the password field as it is.
                        String password = SPUtils.getInstance().getString("sp_user_psw" + s.toString());
                        if (!TextUtils.isEmpty(password)) {
                            mViewBinding.pwdLogin.editPwd.setText(password);
                            mViewBinding.pwdLogin.checkSavePassword.setChecked(true);
                        }
                    }
                } else {
                    String password = SPUtils.getInstance().getString("sp_user_psw" + s.toString());
                    if (!TextUtils.isEmpty(password)) {
                        mViewBinding.pwdLogin.editPwd.setText(password);
                        mViewBinding.pwdLogin.checkSavePassword.setChecked(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //邮箱登录检测，拉取密码
        mViewBinding.emailLogin.editEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the same pattern as the email login button, so only a well-formed address
                // triggers a lookup under "sp_user_psw" plus the address.
                if (s.toString().matches("^(?>(\\w+([-.][A-Za-z0-9]+)*){2,18})@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*$")) {
                    String password = SPUtils.getInstance().getString("sp_user_psw" + s.toString());
                    if (!TextUtils.isEmpty(password)) {
                        mViewBinding.emailLogin.editPwd.setText(password);
                        mViewBinding.emailLogin.checkSavePassword.setChecked(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setOnClick() {
        //忘记密码
        mViewBinding.pwdLogin.txtForgetPwd.setOnClickListener(v -> {
            // The double-click guard stops a quick double tap from opening the screen twice.
            if (!CommonUtils.isFastDoubleClick()) {
                startActivity(new Intent(this, ResetPwdActivity.class));
            }
        });
        //创建账号
        mViewBinding.pwdLogin.txtGoRegister.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                startActivity(new Intent(this, RegisterActivity.class));
            }
        });
        //国码弹窗
        mViewBinding.pwdLogin.llCountry.setOnClickListener(v -> showSelectCountry());
        mViewBinding.codeLogin.llCountry.setOnClickListener(v -> showSelectCountry());

        //手机密码登录
        mViewBinding.pwdLogin.btnLogin.setOnClickListener(v -> {
            String countryNum = mViewBinding.pwdLogin.txtCountryNum.getText().toString();
            mUserPhone = mViewBinding.pwdLogin.editPhonePwd.getText().toString();
            mPwd = mViewBinding.pwdLogin.editPwd.getText().toString();
            // Checks run in order and stop at the first failure with a toast and, for field
            // errors, focus on that field. A +86 number must be 1 followed by ten digits, any
            // other code needs at least 5 characters, the password must be 6 to 16 characters, and
            // the policy box must be ticked.
            if (countryNum.equals("+86") && !mUserPhone.matches("^1\\d{10}$")) {
                ToastUtils.showShort(getString(R.string.tip_error_phone));
                mViewBinding.pwdLogin.editPhonePwd.requestFocus();
                return;
            } else if (!countryNum.equals("+86") && (TextUtils.isEmpty(mUserPhone) || mUserPhone.length() < 5)) {
                ToastUtils.showShort(getString(R.string.tip_error_phone));
                mViewBinding.pwdLogin.editPhonePwd.requestFocus();
                return;
            } else if (TextUtils.isEmpty(mPwd)) {
                ToastUtils.showShort(getString(R.string.tip_pwd));
                mViewBinding.pwdLogin.editPwd.requestFocus();
                return;
            } else if (!mPwd.matches("^.{6,16}$")) {
                ToastUtils.showShort(getString(R.string.tip_pwd_error));
                mViewBinding.pwdLogin.editPwd.requestFocus();
                return;
            }else if (!mViewBinding.pwdLogin.checkPrivacyPwd.isChecked()){
                ToastUtils.showShort(getString(R.string.user_policy_tip));
                return;
            }

            // The loading popup is shown before posting and is dismissed only when a LOGIN
            // response arrives.
            showLoadingDialog();
            // Arguments are phone, email, password and code, with empty strings for the parts this
            // form doesn't use.
            EventBus.getDefault().post(new LoginRequest(mUserPhone, "", mPwd, ""));
        });

        //验证码获取
        mViewBinding.codeLogin.btnGetCode.setOnClickListener(v -> {
            String countryNum = mViewBinding.codeLogin.txtCountryNum.getText().toString();
            String phone = mViewBinding.codeLogin.editPhoneCode.getText().toString();
            if (countryNum.equals("+86") && !phone.matches("^1\\d{10}$")) {
                ToastUtils.showShort(getString(R.string.tip_error_phone));
                mViewBinding.codeLogin.editPhoneCode.requestFocus();
                return;
            } else if (!countryNum.equals("+86") && (TextUtils.isEmpty(phone) || phone.length() < 5)) {
                ToastUtils.showShort(getString(R.string.tip_error_phone));
                mViewBinding.codeLogin.editPhoneCode.requestFocus();
                return;
            }
            // The country value has no plus sign and comes from the shared field that onResume and
            // the picker keep in step with the labels.
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("channel", channel);
            map.put("country", countryCode);
            // The request is posted before the countdown starts. onLoginResponse ignores the reply
            // because its command is not LOGIN.
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_SMS_CODE, map));

            // 60 秒倒计时
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(61)
                    .map(aLong -> 60 - aLong)
                    .doOnSubscribe(disposable -> mViewBinding.codeLogin.btnGetCode.setEnabled(false))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long tick) {
                            // The format string receives the remaining seconds as a Long.
                            mViewBinding.codeLogin.btnGetCode.setText(String.format(getString(R.string.time_wait_format), tick));
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            // Runs after the 0 tick, restoring the original label and letting the
                            // user request another code.
                            mViewBinding.codeLogin.btnGetCode.setText(R.string.btn_get_code);
                            mViewBinding.codeLogin.btnGetCode.setEnabled(true);
                        }
                    });
        });

        //验证码登录
        mViewBinding.codeLogin.btnLoginCode.setOnClickListener(v -> {
            String countryNum = mViewBinding.codeLogin.txtCountryNum.getText().toString();
            mUserPhone = mViewBinding.codeLogin.editPhoneCode.getText().toString();
            String code = mViewBinding.codeLogin.editCode.getText().toString();
            // The phone checks match the password form. The code must then be exactly six digits,
            // and an empty code gets its own toast before the format check.
            if (countryNum.equals("+86") && !mUserPhone.matches("^1\\d{10}$")) {
                ToastUtils.showShort(getString(R.string.tip_error_phone));
                mViewBinding.codeLogin.editPhoneCode.requestFocus();
                return;
            } else if (!countryNum.equals("+86") && (TextUtils.isEmpty(mUserPhone) || mUserPhone.length() < 5)) {
                ToastUtils.showShort(getString(R.string.tip_error_phone));
                mViewBinding.codeLogin.editPhoneCode.requestFocus();
                return;
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(getString(R.string.tip_sms_code));
                mViewBinding.codeLogin.editCode.requestFocus();
                return;
            } else if (!code.matches("^\\d{6}$")) {
                ToastUtils.showShort(getString(R.string.status_103));
                mViewBinding.codeLogin.editCode.requestFocus();
                return;
            }else if (!mViewBinding.codeLogin.checkPolicyCode.isChecked()){
                ToastUtils.showShort(getString(R.string.user_policy_tip));
                return;
            }

            showLoadingDialog();
            // The password is passed as an empty string because this form logs in with the code
            // only.
            EventBus.getDefault().post(new LoginRequest(mUserPhone, "", "", code));
        });

        //邮箱登录
        mViewBinding.emailLogin.txtForgetPwd.setOnClickListener(v -> startActivity(new Intent(this, ResetPwdActivity.class)));
        mViewBinding.emailLogin.txtGoRegister.setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
        mViewBinding.emailLogin.btnLogin.setOnClickListener(v -> {
            mUserEmail = mViewBinding.emailLogin.editEmail.getText().toString();
            mPwd = mViewBinding.emailLogin.editPwd.getText().toString();
            // The local part is a word run optionally joined by "-" or "." pieces, repeated 2 to
            // 18 times inside an atomic group. It is followed by @, a domain with at least one
            // dot, and nothing else, because of ^ and $.
            if (!mUserEmail.matches("^(?>(\\w+([-.][A-Za-z0-9]+)*){2,18})@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*$")) {
                ToastUtils.showShort(getString(R.string.tip_error_email));
                mViewBinding.emailLogin.editEmail.requestFocus();
                return;
            } else if (TextUtils.isEmpty(mPwd)) {
                ToastUtils.showShort(getString(R.string.tip_pwd));
                mViewBinding.emailLogin.editPwd.requestFocus();
                return;
            } else if (!mPwd.matches("^.{6,16}$")) {
                ToastUtils.showShort(getString(R.string.tip_pwd_error));
                mViewBinding.emailLogin.editPwd.requestFocus();
                return;
            }else if (!mViewBinding.emailLogin.checkPrivacyPwd.isChecked()){
                ToastUtils.showShort(getString(R.string.user_policy_tip));
                return;
            }
            showLoadingDialog();
            // The phone is left empty, so only the email and password identify the account.
            EventBus.getDefault().post(new LoginRequest("", mUserEmail, mPwd, ""));
        });

        //切换登录方式
        mViewBinding.pwdLogin.btnCodeLogin.setOnClickListener(v -> {
            mViewBinding.pwdLogin.clPsw.setVisibility(View.GONE);
            mViewBinding.codeLogin.clCode.setVisibility(View.VISIBLE);
            mViewBinding.emailLogin.clEmail.setVisibility(View.GONE);
        });
        mViewBinding.pwdLogin.btnEmailLogin.setOnClickListener(v -> {
            mViewBinding.pwdLogin.clPsw.setVisibility(View.GONE);
            mViewBinding.codeLogin.clCode.setVisibility(View.GONE);
            mViewBinding.emailLogin.clEmail.setVisibility(View.VISIBLE);
        });
        mViewBinding.codeLogin.btnPwdLogin.setOnClickListener(v -> {
            mViewBinding.pwdLogin.clPsw.setVisibility(View.VISIBLE);
            mViewBinding.codeLogin.clCode.setVisibility(View.GONE);
            mViewBinding.emailLogin.clEmail.setVisibility(View.GONE);
        });
        mViewBinding.emailLogin.btnCodeLogin.setOnClickListener(v -> {
            mViewBinding.pwdLogin.clPsw.setVisibility(View.GONE);
            mViewBinding.codeLogin.clCode.setVisibility(View.VISIBLE);
            mViewBinding.emailLogin.clEmail.setVisibility(View.GONE);
        });
        mViewBinding.emailLogin.btnPhoneLogin.setOnClickListener(v -> {
            mViewBinding.pwdLogin.clPsw.setVisibility(View.VISIBLE);
            mViewBinding.codeLogin.clCode.setVisibility(View.GONE);
            mViewBinding.emailLogin.clEmail.setVisibility(View.GONE);
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A press more than 2000 ms after mExitTime shows the toast and records the time. A press
        // within that window exits the app, e.g. presses at 10000 and 11500 ms exit on the second.
        // Returning true skips the default back handling either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.showShort(getString(R.string.tip_exit));
                mExitTime = System.currentTimeMillis();
            } else {
                App.appExit();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResponse(SimpleResponse response) {
        // The same event type carries replies to other commands, such as the SMS code request.
        // Those return here and leave any loading popup showing.
        if (response.getCommand() != AppClientCommand.LOGIN) {
            return;
        }
        // The null check covers a LOGIN response arriving before this screen ever created a popup.
        if (mLoadingPopupView != null && mLoadingPopupView.isShow()) {
            mLoadingPopupView.dismiss();
        }
        if (response.getResult().isSuccess()) {
            //存储
            if (mViewBinding.pwdLogin.clPsw.getVisibility() == View.VISIBLE) {
                if (mViewBinding.pwdLogin.checkSavePassword.isChecked()) {
                    SPUtils.getInstance().put("sp_user_psw" + mUserPhone, mPwd);
                } else {
                    SPUtils.getInstance().put("sp_user_psw" + mUserPhone, "");
                }
            }
            if (mViewBinding.emailLogin.clEmail.getVisibility() == View.VISIBLE) {
                if (mViewBinding.emailLogin.checkSavePassword.isChecked()) {
                    SPUtils.getInstance().put("sp_user_psw" + mUserEmail, mPwd);
                } else {
                    SPUtils.getInstance().put("sp_user_psw" + mUserEmail, "");
                }
            }

            // The token comes from the response head and the user id from its map. Both are stored
            // with the login flag before MainActivity starts, and finish() removes this screen
            // from the back stack.
            String token = response.head.token;
            String userId = response.map.get("userId");
            //存储到sp
            SPUtils.getInstance().put("sp_user_phone", mUserPhone);
            SPUtils.getInstance().put("user_token", token);
            SPUtils.getInstance().put("user_id", userId);
            SPUtils.getInstance().put("isLogin", true);

            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            // A status code with no message text falls back to the generic login-failed string.
            String error = Utils.getStatusMsg(mActivity, response.getResult().getStatus());
            ToastUtils.showShort(TextUtils.isEmpty(error) ? getResources().getString(R.string.login_failed) : error);
        }
    }

    private void showSelectCountry() {//显示国家
        SelectCountryPopup countryPopup = new SelectCountryPopup(this, new SelectCountryPopup.PopupClickListener() {
            @Override
            public void onConfirm(String number) {
                // Both phone labels get the same code so the forms stay in step. The field drops
                // the "+", while preferences keep it for onResume, e.g. "+81" is stored as "+81"
                // and the field becomes "81".
                mViewBinding.pwdLogin.txtCountryNum.setText(number);
                mViewBinding.codeLogin.txtCountryNum.setText(number);
                countryCode = number.replace("+", "");
                SPUtils.getInstance().put("sp_country_code", number);
            }
        });
        // Back dismisses the picker but a tap outside does not, and it appears without animation
        // over a shaded background.
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .autoFocusEditText(false)
                .asCustom(countryPopup)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This local shadows the field, which is updated through this. With nothing saved yet, the
        // default "+86" gives a field value of "86".
        String countryCode = SPUtils.getInstance().getString("sp_country_code", "+86");
        mViewBinding.pwdLogin.txtCountryNum.setText(countryCode);
        mViewBinding.codeLogin.txtCountryNum.setText(countryCode);
        this.countryCode = countryCode.replace("+", "");
    }


    /**
     * 访问后台时加载框
     */
    private void showLoadingDialog() {
        // Back can dismiss the popup, but the request has already been posted, so a late LOGIN
        // response is still handled.
        mLoadingPopupView = new XPopup.Builder(this)
                .hasShadowBg(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asLoading();
        mLoadingPopupView.show();
    }
}
