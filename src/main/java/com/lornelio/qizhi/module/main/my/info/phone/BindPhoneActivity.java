/*
 * Lets the user bind a phone number and password to their account: collect the phone with a
 * selected dialing code, request an SMS code, then submit the phone, password and code. Both steps
 * validate the input locally and then post a SimpleRequest on the EventBus. The server's
 * BIND_ACCOUNT reply comes back as a SimpleResponse in onResponse. The dialing code is shared
 * through SharedPreferences: the country popup writes it, and onResume reads it back into the
 * label and into countryCode.
 */
package com.lornelio.qizhi.module.main.my.info.phone;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.databinding.ActivityBindPhoneBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.SelectCountryPopup;
import com.lornelio.qizhi.util.Utils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneActivity extends BaseBindingActivity<ActivityBindPhoneBinding> {

    /**
     * Dialing code without the plus sign, sent as the "country" parameter of GET_SMS_CODE. For
     * example, a label of "+852" is stored as "852". onResume overwrites this default from
     * preferences.
     */
    private String countryCode = "86";
    /**
     * Raw label text including the plus sign, re-read on each click and used only to pick which
     * phone rule applies.
     */
    private String country = "";
    /**
     * Stays empty if the package lookup fails, and the SMS request then sends an empty channel.
     */
    private String channel = "";

    @Override
    protected void initialize() {
        setTitleName(R.string.bind_phone);

        try {
            // Reads a string from the application's manifest meta-data. This needs the
            // GET_META_DATA flag, without which the metaData bundle is not populated.
            channel = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData
                    .getString("IFLYTEK_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        setOnClick();
    }

    private void setOnClick() {
        mViewBinding.llCountry.setOnClickListener(view -> showSelectCountry());

        mViewBinding.btnGetCode.setOnClickListener(view -> {
            country = mViewBinding.txtCountryNum.getText().toString();
            String phone = mViewBinding.editPhone.getText().toString();
            // For "+86" the phone must be exactly 11 digits starting with 1, so "13812345678"
            // passes and "2381234567" fails. Any other code only needs at least 5 characters.
            if (country.equals("+86") && !phone.matches("^1\\d{10}$")) {
                ToastUtils.showShort(getString(R.string.tip_error_phone));
                mViewBinding.editPhone.requestFocus();
                return;
            }
            if (!country.equals("+86") && (TextUtils.isEmpty(phone) || phone.length() < 5)) {
                ToastUtils.showShort(getString(R.string.tip_error_phone));
                mViewBinding.editPhone.requestFocus();
                return;
            }
            // This check repeats the one in the confirm handler, so the SMS code is sent for the
            // same number that will later be bound.
            Map<String, String> params = new HashMap<>();
            params.put("phone", phone);
            params.put("channel", channel);
            params.put("country", countryCode);
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_SMS_CODE, params));
            // 60-second countdown on the button before a new code can be requested
            Observable.interval(0, 1,TimeUnit.SECONDS)
                    .take(61)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long num) {
                            return 60 - num;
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
                        public void onNext(Long num) {
                            mViewBinding.btnGetCode.setText(String.format(getString(R.string.time_wait_format),num));
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        // After the tick for 0, the original label is restored and the button is
                        // re-enabled.
                        @Override
                        public void onComplete() {
                            mViewBinding.btnGetCode.setText(R.string.btn_get_code);
                            mViewBinding.btnGetCode.setEnabled(true);
                        }
                    });
        });

        mViewBinding.btnConfirm.setOnClickListener(view -> {
            String pwd = mViewBinding.editPwd.getText().toString();
            String code = mViewBinding.editCode.getText().toString();
            if(TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwd)){
                ToastUtils.showShort(getString(R.string.pwd_empty));
                return;
            }
            // Accepts 6 to 16 characters of any kind except line breaks.
            if (!pwd.matches("^.{6,16}$")) {
                ToastUtils.showShort(getString(R.string.tip_pwd_error));
                mViewBinding.editPwd.requestFocus();
                return;
            }
            country = mViewBinding.txtCountryNum.getText().toString();
            String phone = mViewBinding.editPhone.getText().toString();

            if (country.equals("+86") && !phone.matches("^1\\d{10}$")) {
                ToastUtils.showShort(getString(R.string.tip_error_phone));
                mViewBinding.editPhone.requestFocus();
                return;
            }
            if (!country.equals("+86") && (TextUtils.isEmpty(phone) || phone.length() < 5)) {
                ToastUtils.showShort(getString(R.string.tip_error_phone));
                mViewBinding.editPhone.requestFocus();
                return;
            }

            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(getString(R.string.tip_sms_code));
                mViewBinding.editCode.requestFocus();
                return;
            }
            // The code must be exactly six digits; a wrong length or any non-digit shows the
            // status_103 message.
            if (!code.matches("^\\d{6}$")) {
                ToastUtils.showShort(getString(R.string.status_103));
                mViewBinding.editCode.requestFocus();
                return;
            }
            // The bind request carries only pwd, code and phone; the dialing code was already
            // given when the SMS code was requested.
            SimpleRequest request = new SimpleRequest(AppClientCommand.BIND_ACCOUNT);
            request.addParam("pwd", pwd);
            request.addParam("code", code);
            request.addParam("phone", phone);
            EventBus.getDefault().post(request);
        });
    }

    /**
     * Runs on the main thread so it can show toasts and finish the activity. Only BIND_ACCOUNT
     * replies are handled, and all other commands are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus status = response.getResult();
        switch (command) {
            case BIND_ACCOUNT:
                if (status.isSuccess()) {
                    ToastUtils.showShort(R.string.bind_success);
                    // On success, a GET_USER_INFO request is posted so user data is fetched again,
                    // then this screen closes.
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_USER_INFO));
                    finish();
                } else {
                    // On failure, Utils.getStatusMsg turns the numeric status into a message to
                    // show.
                    ToastUtils.showShort(Utils.getStatusMsg(mActivity,response.getResult().getStatus()));
                }
                break;
            default:
                break;
        }
    }

    private void showSelectCountry() {
        // On confirm, the chosen text such as "+1" updates the label and countryCode, and is saved
        // under "sp_country_code" so onResume restores it on later visits.
        SelectCountryPopup selectCountryPopup = new SelectCountryPopup(this, new SelectCountryPopup.PopupClickListener() {
            @Override
            public void onConfirm(String text) {
                mViewBinding.txtCountryNum.setText(text);
                countryCode = text.replace("+", "");
                SPUtils.getInstance().put("sp_country_code", text);
            }
        });

        // The popup can be closed with Back but not by tapping outside it.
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
        // Defaults to "+86" when nothing has been saved. Because this runs on every resume, the
        // saved choice replaces the field's initial value each time the screen comes back to the
        // front.
        String countryCode = SPUtils.getInstance().getString("sp_country_code", "+86");
        mViewBinding.txtCountryNum.setText(countryCode);
        this.countryCode = countryCode.replace("+","");
    }
}
