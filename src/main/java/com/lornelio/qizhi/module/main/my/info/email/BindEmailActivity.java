/*
 * Runs the screen that binds an email to the account. The code button checks the typed email,
 * posts GET_EMAIL_CODE on EventBus and starts a 60-second RxJava countdown on itself. The confirm
 * button checks password, email and code, then posts BIND_ACCOUNT. Server replies come back as
 * SimpleResponse events to onResponse, which is matched to each request only by its
 * AppClientCommand and closes the screen once a bind succeeds.
 */
package com.lornelio.qizhi.module.main.my.info.email;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.databinding.ActivityBindEmailBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.util.CommonUtils;
import com.lornelio.qizhi.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindEmailActivity extends BaseBindingActivity<ActivityBindEmailBinding> {
    private String channel = "";

    @Override
    protected void initialize() {
        setTitleName(R.string.bind_email);
        try {
            // Reads IFLYTEK_CHANNEL from the app's manifest meta-data; if the package is not
            // found, the error is only logged and channel keeps its empty default.
            channel = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("IFLYTEK_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        setOnClick();
    }

    private void setOnClick() {
        mViewBinding.btnGetCode.setOnClickListener(view -> {
            String email = mViewBinding.editEmail.getText().toString();
            if (!email.matches("^(?>(\\w+([-.][A-Za-z0-9]+)*){2,18})@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*$")) {
                ToastUtils.showShort(getString(R.string.tip_error_email));
                mViewBinding.editEmail.requestFocus();
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("email", email);
            map.put("isCn", CommonUtils.getEmailLanguage());
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_EMAIL_CODE,map));
            // The countdown starts as soon as the request is posted, without waiting for any
            // reply.
            countDown();
        });
        mViewBinding.btnConfirm.setOnClickListener(view -> {
            String pwd = mViewBinding.editPwd.getText().toString();

            String code = mViewBinding.editCode.getText().toString();
            if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwd)) {
                ToastUtils.showShort(getString(R.string.pwd_empty));
                return;
            }
            // Any 6 to 16 characters pass: abc12 (5) fails and abc123 passes.
            if (!pwd.matches("^.{6,16}$")) {
                ToastUtils.showShort(getString(R.string.tip_pwd_error));
                mViewBinding.editPwd.requestFocus();
                return;
            }
            String email = mViewBinding.editEmail.getText().toString();
            if (!email.matches("^(?>(\\w+([-.][A-Za-z0-9]+)*){2,18})@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*$")) {
                ToastUtils.showShort(getString(R.string.tip_error_email));
                mViewBinding.editEmail.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(getString(R.string.tip_sms_code));
                mViewBinding.editCode.requestFocus();
                return;
            }
            if (!code.matches("^\\d{6}$")){
                ToastUtils.showShort(getString(R.string.status_103));
                mViewBinding.editCode.requestFocus();
                return;
            }
            SimpleRequest param = new SimpleRequest(AppClientCommand.BIND_ACCOUNT);
            param.addParam("pwd", pwd);
            param.addParam("code", code);
            param.addParam("email", email);
            EventBus.getDefault().post(param);
        });
    }

    /**
     * interval emits 0, 1, 2 … at once and then every second, and take(61) keeps ticks 0 to 60,
     * which the function maps to 60 down to 0. observeOn moves the button updates to the main
     * thread, since interval ticks on a background scheduler by default.
     */
    private void countDown() {
        int count = 60;
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new BindEmailCountdownFunction(this, count))
                .doOnSubscribe(new BindEmailStartConsumer(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindEmailCountdownObserver(this));
    }

    /*
     * --------- 以下为事件处理逻辑 ---------
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        // Only BIND_ACCOUNT is handled here; replies for other commands, such as GET_EMAIL_CODE,
        // fall through the switch and are ignored.
        switch (command) {
            case BIND_ACCOUNT:
                if (result.isSuccess()) {
                    ToastUtils.showShort(R.string.bind_success);
                    // Asks for fresh user info before finishing; this screen does not handle that
                    // reply.
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_USER_INFO));
                    finish();
                } else {
                    // On failure, Utils.getStatusMsg turns the status code into a message, and the
                    // screen stays open for another try.
                    ToastUtils.showShort(Utils.getStatusMsg(mActivity, response.getResult().getStatus()));
                }
                break;
        }
    }



}
