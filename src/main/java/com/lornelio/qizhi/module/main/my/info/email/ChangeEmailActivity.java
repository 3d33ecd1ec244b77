/*
 * Runs a two-step email change. The old-email panel sends a code to the current address and checks
 * it with PHONE_VERIFY; on success, onResponse records mVerifyTime and swaps to the new-email
 * panel. There a code goes to the new address, and CHANGE_ACCOUNT is posted with it. Each step's
 * code button runs its own 60-second countdown, and both new-step buttons refuse to act once 30
 * minutes have passed since verification, sending the user back to the old-email panel.
 */
package com.lornelio.qizhi.module.main.my.info.email;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.User;
import com.lornelio.qizhi.databinding.ActivityChangeEmailBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.util.CommonUtils;
import com.lornelio.qizhi.util.Utils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeEmailActivity extends BaseBindingActivity<ActivityChangeEmailBinding> {
    /**
     * Parsed from the user_info JSON in SPUtils; stays null when nothing is stored, which turns
     * off the check that the old email is the bound one.
     */
    private User mUser;
    /**
     * Milliseconds of the last successful PHONE_VERIFY; while it is 0, the new-email buttons show
     * the timeout dialog, because the elapsed time is the whole clock value.
     */
    private long mVerifyTime = 0L;

    @Override
    protected void initialize() {
        setTitleName(R.string.change_email);
        setOnClick();
    }

    private void setOnClick() {
        // Loaded once, when the listeners are set, so later changes to user_info during this
        // screen are not seen.
        String userJson = SPUtils.getInstance().getString("user_info");
        if (!TextUtils.isEmpty(userJson)) {
            mUser = JSON.parseObject(userJson, User.class);
        }
        mViewBinding.btnOldGetCode.setOnClickListener(view -> {
            String email = mViewBinding.editOldEmail.getText().toString();
            // Same pattern as the bind screen: at least two word characters before the @ and a
            // domain with a dot.
            if (!email.matches("^(?>(\\w+([-.][A-Za-z0-9]+)*){2,18})@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*$")) {
                ToastUtils.showShort(getString(R.string.tip_error_email));
                mViewBinding.editOldEmail.requestFocus();
                return;
            }
            if (mUser != null && !mUser.getEmail().equals(email)) {
                ToastUtils.showShort(getString(R.string.tip_unbound_email));
                mViewBinding.editOldEmail.requestFocus();
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("email", email);
            map.put("isCn", CommonUtils.getEmailLanguage());
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_EMAIL_CODE,map));
            countDownOldCode();
        });
        mViewBinding.btnNext.setOnClickListener(view -> {
            String code = mViewBinding.editOldCode.getText().toString();
            String email = mViewBinding.editOldEmail.getText().toString();
            if (!email.matches("^(?>(\\w+([-.][A-Za-z0-9]+)*){2,18})@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*$")) {
                ToastUtils.showShort(getString(R.string.tip_error_email));
                mViewBinding.editOldEmail.requestFocus();
                return;
            }
            // Both checks run again here because the field may have been edited after the code was
            // sent.
            if (mUser != null && !mUser.getEmail().equals(email)) {
                ToastUtils.showShort(getString(R.string.tip_unbound_email));
                mViewBinding.editOldEmail.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(getString(R.string.tip_sms_code));
                mViewBinding.editOldCode.requestFocus();
                return;
            }
            // Exactly six digits: 12345 and 12a456 fail.
            if (!code.matches("^\\d{6}$")) {
                ToastUtils.showShort(getString(R.string.status_103));
                mViewBinding.editOldCode.requestFocus();
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("email", email);
            map.put("code", code);
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.PHONE_VERIFY, map));
        });
        mViewBinding.btnNewGetCode.setOnClickListener(v -> {
            // 30 * 60 * 1000 = 1,800,000 ms; after verifying at 10:00:00, a click at 10:30:00.001
            // is over the limit and shows the dialog instead of sending a code.
            if (System.currentTimeMillis() - mVerifyTime > 30 * 60 * 1000) {
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .autoFocusEditText(false) //是否让弹窗内的EditText自动获取焦点
                        .autoOpenSoftInput(false) //是否如果有输入框，自动弹出软键盘
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .asConfirm("",
                                getString(R.string.change_verify_time_out),
                                getString(R.string.cancel),
                                getString(R.string.i_know),
                                () -> {
                                    // Confirming goes back to the old-email panel, where a new
                                    // successful verification resets mVerifyTime.
                                    mViewBinding.llOldInfo.setVisibility(View.VISIBLE);
                                    mViewBinding.llNewInfo.setVisibility(View.GONE);
                                }, null, true).show();
                return;
            }
            String email = mViewBinding.editNewEmail.getText().toString();
            if (!email.matches("^(?>(\\w+([-.][A-Za-z0-9]+)*){2,18})@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*$")) {
                ToastUtils.showShort(getString(R.string.tip_error_email));
                mViewBinding.editNewEmail.requestFocus();
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("email", email);
            map.put("isCn", CommonUtils.getEmailLanguage());
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_EMAIL_CODE,map));
            countDownNewCode();
        });
        mViewBinding.btnConfirm.setOnClickListener(view -> {
            // Checked again on confirm because the user can wait on this panel after the new code
            // was sent.
            if (System.currentTimeMillis() - mVerifyTime > 30 * 60 * 1000) {
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .autoFocusEditText(false) //是否让弹窗内的EditText自动获取焦点
                        .autoOpenSoftInput(false) //是否如果有输入框，自动弹出软键盘
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .asConfirm("",
                                getString(R.string.change_verify_time_out),
                                getString(R.string.cancel),
                                getString(R.string.i_know),
                                () -> {
                                    mViewBinding.llOldInfo.setVisibility(View.VISIBLE);
                                    mViewBinding.llNewInfo.setVisibility(View.GONE);
                                }, null, true).show();
                return;
            }
            String code = mViewBinding.editNewCode.getText().toString();
            String email = mViewBinding.editNewEmail.getText().toString();
            if (!email.matches("^(?>(\\w+([-.][A-Za-z0-9]+)*){2,18})@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*$")) {
                ToastUtils.showShort(getString(R.string.tip_error_email));
                mViewBinding.editNewEmail.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(getString(R.string.tip_sms_code));
                mViewBinding.editNewCode.requestFocus();
                return;
            }
            if (!code.matches("^\\d{6}$")) {
                ToastUtils.showShort(getString(R.string.status_103));
                mViewBinding.editNewCode.requestFocus();
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("email", email);
            map.put("code", code);
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.CHANGE_ACCOUNT, map));
        });
    }

    /**
     * Both countdowns share the same 61-tick shape but use separate functions, start consumers and
     * observers, so each one updates only its own button and the two can run side by side.
     */
    private void countDownOldCode() {
        int count = 60; //倒计时60秒
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new ChangeEmailOldCountdownFunction(this, count))
                .doOnSubscribe(new ChangeEmailOldStartConsumer(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChangeEmailOldCountdownObserver(this));
    }

    private void countDownNewCode() {
        int count = 60; //倒计时60秒
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new ChangeEmailNewCountdownFunction(this, count))
                .doOnSubscribe(new ChangeEmailNewStartConsumer(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChangeEmailNewCountdownObserver(this));
    }

    /*
     * --------- 以下为事件处理逻辑 ---------
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        // Handles only PHONE_VERIFY and CHANGE_ACCOUNT; replies for other commands, such as
        // GET_EMAIL_CODE, are ignored.
        switch (command) {
            case PHONE_VERIFY:
                if (result.isSuccess()) {
                    // Recording the time here starts the 30-minute window that the new-email
                    // buttons check.
                    mVerifyTime = System.currentTimeMillis();
                    mViewBinding.llOldInfo.setVisibility(View.GONE);
                    mViewBinding.llNewInfo.setVisibility(View.VISIBLE);
                } else {
                    // A failed verification leaves the old-email panel showing, so the user can
                    // retry.
                    ToastUtils.showShort(Utils.getStatusMsg(mActivity, response.getResult().getStatus()));
                }
                break;
            case CHANGE_ACCOUNT:
                if (result.isSuccess()) {
                    ToastUtils.showShort(R.string.change_success);
                    // Asks for fresh user info after the change; this screen does not handle that
                    // reply.
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_USER_INFO));
                    finish();
                } else {
                    ToastUtils.showShort(Utils.getStatusMsg(mActivity, response.getResult().getStatus()));
                }
                break;
        }
    }

}
