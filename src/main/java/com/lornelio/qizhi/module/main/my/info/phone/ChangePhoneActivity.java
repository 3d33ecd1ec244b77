/*
 * Runs a two-step change of the account's phone number. In the first step the user enters the
 * currently bound number, requests an SMS code and submits a PHONE_VERIFY request. A successful
 * reply records the time and swaps the old-number panel for the new-number panel. The new number
 * and its code must then be sent as CHANGE_ACCOUNT within ten minutes of that time. Requests go
 * out as SimpleRequest events on the default EventBus, and replies arrive as SimpleResponse in
 * onResponse on the main thread. Both panels share one country code, which is persisted in
 * SPUtils.
 */
package com.lornelio.qizhi.module.main.my.info.phone;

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
import com.lornelio.qizhi.databinding.ActivityChangePhoneBinding;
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

/**
 * 更换手机号码
 */
public class ChangePhoneActivity extends BaseBindingActivity<ActivityChangePhoneBinding> {

    /**
     * Read from the manifest metadata in initialize and sent with every SMS-code request; it stays
     * empty if the package lookup throws.
     */
    private String channel = "";
    /**
     * Dialing code without the plus sign, e.g. label "+852" gives "852", sent as the "country"
     * field; onResume and the country popup overwrite it.
     */
    private String countryCode = "86";
    /**
     * The label text with its plus sign, re-read on every click; only its equality with "+86"
     * decides which phone rule applies.
     */
    private String country = "";
    /**
     * Parsed from the saved "user_info" JSON; while it is null, the check that the old number is
     * the bound one is skipped.
     */
    private User mUser;

    /**
     * Time of the last successful PHONE_VERIFY in milliseconds. At 0 the ten-minute test in the
     * new-number handlers always fails, so that step is blocked until verification succeeds.
     */
    private long mVerifyTime = 0;

    @Override
    protected void initialize() {
        setTitleName(R.string.change_phone);
        try {
            // GET_META_DATA is needed for the metaData bundle to be filled in.
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel = ai.metaData.getString("IFLYTEK_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Listeners are wired only after channel is set, so SMS requests carry the value from the
        // manifest.
        setOnClick();
    }

    private void setOnClick() {
        // The user is loaded before the listeners exist because the old-number handlers compare
        // against it.
        String userInfo = SPUtils.getInstance().getString("user_info");
        if (!TextUtils.isEmpty(userInfo)) mUser = JSON.parseObject(userInfo, User.class);


        // Both country rows open the same popup, and it updates both labels at once.
        mViewBinding.llOldCountry.setOnClickListener(v -> {
            showSelectCountry();
        });
        mViewBinding.btnOldGetCode.setOnClickListener(v -> {
            country = mViewBinding.txtOldCountryNum.getText().toString();
            String phone = mViewBinding.editOldPhone.getText().toString();
            // For "+86" the number must be eleven digits starting with 1, e.g. "13800138000"
            // passes and "23800138000" fails; for any other country only empty input or fewer than
            // five characters is rejected.
            if (country.equals("+86")) {
                if (!phone.matches("^1\\d{10}$")) {
                    ToastUtils.showShort(getString(R.string.tip_error_phone));
                    mViewBinding.editOldPhone.requestFocus();
                    return;
                }
            } else if (TextUtils.isEmpty(phone) || phone.length() < 5) {
                ToastUtils.showShort(getString(R.string.tip_error_phone));
                mViewBinding.editOldPhone.requestFocus();
                return;
            }
            // Exact string match against the stored number, so a correctly formatted number that
            // is not the bound one is refused here.
            if (mUser != null && !mUser.getPhoneNumber().equals(phone)) {
                ToastUtils.showShort(getString(R.string.tip_unbound_phone));
                mViewBinding.editOldPhone.requestFocus();
                return;
            }

            Map<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("channel", channel);
            map.put("country", countryCode);
            // The request is posted and the countdown starts at once, without waiting for the
            // server's reply.
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_SMS_CODE, map));

            // interval(0, 1s) emits immediately and take(61) keeps ticks 0 to 60, which map to 60
            // down to 0. The button therefore shows 60, 59 … 0 over sixty seconds and then
            // completes.
            Observable.interval(0, 1, TimeUnit.SECONDS).take(61).map(new Function<Long, Long>() {
                @Override
                public Long apply(Long aLong) {
                    return 60 - aLong;
                }
            }).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    // Runs at subscription, on the clicking thread, so the button is disabled
                    // before the first tick arrives.
                    mViewBinding.btnOldGetCode.setEnabled(false);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Long aLong) {
                    // Fills the remaining seconds into the wait format, e.g. tick 18 maps to 42.
                    mViewBinding.btnOldGetCode.setText(String.format(getString(R.string.time_wait_format), aLong));
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                    // Restores the original label and re-enables the button after the last tick.
                    mViewBinding.btnOldGetCode.setText(R.string.btn_get_code);
                    mViewBinding.btnOldGetCode.setEnabled(true);
                }
            });
        });
        // Repeats the old-number checks and then checks the code. An empty code gets the sms-code
        // tip, and anything other than exactly six digits, e.g. "12345", gets the status_103
        // message.
        mViewBinding.btnNext.setOnClickListener(v -> {
            country = mViewBinding.txtOldCountryNum.getText().toString();
            String phone = mViewBinding.editOldPhone.getText().toString();
            String code = mViewBinding.editOldCode.getText().toString();
            if (country.equals("+86")) {
                if (!phone.matches("^1\\d{10}$")) {
                    ToastUtils.showShort(getString(R.string.tip_error_phone));
                    mViewBinding.editOldPhone.requestFocus();
                    return;
                }
            } else if (TextUtils.isEmpty(phone) || phone.length() < 5) {
                ToastUtils.showShort(getString(R.string.tip_error_phone));
                mViewBinding.editOldPhone.requestFocus();
                return;
            }
            if (mUser != null && !mUser.getPhoneNumber().equals(phone)) {
                ToastUtils.showShort(getString(R.string.tip_unbound_phone));
                mViewBinding.editOldPhone.requestFocus();
                return;
            }

            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(getString(R.string.tip_sms_code));
                mViewBinding.editOldCode.requestFocus();
                return;
            } else if (!code.matches("^\\d{6}$")) {
                ToastUtils.showShort(getString(R.string.status_103));
                mViewBinding.editOldCode.requestFocus();
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("code", code);
            // The panels are not switched here; that happens only when a successful PHONE_VERIFY
            // reply arrives.
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.PHONE_VERIFY, map));
        });

        mViewBinding.llNewCountry.setOnClickListener(v -> {
            showSelectCountry();
        });
        mViewBinding.btnNewGetCode.setOnClickListener(v -> {
            // verification of the old number is valid for 10 minutes
            if (System.currentTimeMillis() - mVerifyTime > 600000L) {
                // The popup can be closed only by its button, and its confirm callback sends the
                // user back to the old-number panel to verify again.
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .autoFocusEditText(false)
                        .autoOpenSoftInput(false)
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .asConfirm("", getString(R.string.change_verify_time_out), getString(R.string.cancel), getString(R.string.i_know),
                                () -> {
                                    mViewBinding.llOldInfo.setVisibility(View.VISIBLE);
                                    mViewBinding.llNewInfo.setVisibility(View.GONE);
                                }, null, true).show();
                return;
            }
            // New-number rules match the old-number ones except that it is not compared with the
            // bound number.
            country = mViewBinding.txtNewCountryNum.getText().toString();
            String phone = mViewBinding.editNewPhone.getText().toString();
            if (country.equals("+86")) {
                if (!phone.matches("^1\\d{10}$")) {
                    ToastUtils.showShort(getString(R.string.tip_error_phone));
                    mViewBinding.editNewPhone.requestFocus();
                    return;
                }
            } else if (TextUtils.isEmpty(phone) || phone.length() < 5) {
                ToastUtils.showShort(getString(R.string.tip_error_phone));
                mViewBinding.editNewPhone.requestFocus();
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("channel", channel);
            map.put("country", countryCode);
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_SMS_CODE, map));

            // Separate countdown for the new-number button, so the two buttons time out
            // independently.
            Observable.interval(0, 1, TimeUnit.SECONDS).take(61).map(new Function<Long, Long>() {
                @Override
                public Long apply(Long aLong) {
                    return 60 - aLong;
                }
            }).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    mViewBinding.btnNewGetCode.setEnabled(false);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Long aLong) {
                    mViewBinding.btnNewGetCode.setText(String.format(getString(R.string.time_wait_format), aLong));
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                    mViewBinding.btnNewGetCode.setText(R.string.btn_get_code);
                    mViewBinding.btnNewGetCode.setEnabled(true);
                }
            });
        });
        mViewBinding.btnConfirm.setOnClickListener(v -> {
            // Checked again because time can pass between requesting the code and confirming.
            if (System.currentTimeMillis() - mVerifyTime > 600000L) {
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .autoFocusEditText(false)
                        .autoOpenSoftInput(false)
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .asConfirm("", getString(R.string.change_verify_time_out), getString(R.string.cancel), getString(R.string.i_know),
                                () -> {
                                    mViewBinding.llOldInfo.setVisibility(View.VISIBLE);
                                    mViewBinding.llNewInfo.setVisibility(View.GONE);
                                }, null, true).show();
                return;
            }
            country = mViewBinding.txtNewCountryNum.getText().toString();
            String phone = mViewBinding.editNewPhone.getText().toString();
            String code = mViewBinding.editNewCode.getText().toString();
            if (country.equals("+86")) {
                if (!phone.matches("^1\\d{10}$")) {
                    ToastUtils.showShort(getString(R.string.tip_error_phone));
                    mViewBinding.editNewPhone.requestFocus();
                    return;
                }
            } else if (TextUtils.isEmpty(phone) || phone.length() < 5) {
                ToastUtils.showShort(getString(R.string.tip_error_phone));
                mViewBinding.editNewPhone.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(getString(R.string.tip_sms_code));
                mViewBinding.editNewCode.requestFocus();
                return;
            } else if (!code.matches("^\\d{6}$")) {
                ToastUtils.showShort(getString(R.string.status_103));
                mViewBinding.editNewCode.requestFocus();
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("code", code);
            // Only the new phone and code are sent. The server's reply decides whether the change
            // succeeded.
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.CHANGE_ACCOUNT, map));
        });
    }

    /**
     * Commands other than PHONE_VERIFY and CHANGE_ACCOUNT fall through the switch and are ignored.
     * Failures show the text that Utils.getStatusMsg maps from the result status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case PHONE_VERIFY:
                if (result.isSuccess()) {
                    // Starts the ten-minute window that both new-number handlers check.
                    mVerifyTime = System.currentTimeMillis();
                    mViewBinding.llOldInfo.setVisibility(View.GONE);
                    mViewBinding.llNewInfo.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort(Utils.getStatusMsg(mActivity, response.getResult().getStatus()));
                }
                break;
            case CHANGE_ACCOUNT:
                if (result.isSuccess()) {
                    ToastUtils.showShort(R.string.change_success);
                    // Asks for fresh user info before closing, since the stored number is now out
                    // of date.
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_USER_INFO));
                    finish();
                } else {
                    ToastUtils.showShort(Utils.getStatusMsg(mActivity, response.getResult().getStatus()));
                }
                break;
        }
    }

    private void showSelectCountry() {
        // The selection sets both labels, and the persisted value lets onResume restore it later.
        SelectCountryPopup popup = new SelectCountryPopup(this, new SelectCountryPopup.PopupClickListener() {
            @Override
            public void onConfirm(String countryNum) {
                mViewBinding.txtOldCountryNum.setText(countryNum);
                mViewBinding.txtNewCountryNum.setText(countryNum);
                // Strips the plus for the request field, e.g. "+1" gives "1"; the label keeps the
                // plus for the "+86" comparison.
                countryCode = countryNum.replace("+", "");
                SPUtils.getInstance().put("sp_country_code", countryNum);
            }
        });
        // Outside touches do not close the country list; back does.
        new XPopup.Builder(this)
                .hasShadowBg(true).hasBlurBg(false)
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
        // Defaults to "+86" when nothing was saved. The local name shadows the field, so the field
        // is set through this.
        String countryCode = SPUtils.getInstance().getString("sp_country_code", "+86");
        // Runs on every resume and overwrites both labels with the persisted code, so the last
        // selection survives leaving the screen.
        mViewBinding.txtOldCountryNum.setText(countryCode);
        mViewBinding.txtNewCountryNum.setText(countryCode);
        this.countryCode = countryCode.replace("+", "");
    }
}
