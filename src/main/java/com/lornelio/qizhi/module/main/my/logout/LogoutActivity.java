/*
 * Account-deletion screen that shows the delete button only when no devices are bound to the
 * current user, none are followed, and a phone verification was made within the last ten minutes.
 * checkState recounts devices from the JSON list cached in SharedPreferences, draws coloured
 * status lines and switches arrows, ticks and the button; it runs on start, after verification
 * returns, and when the window has lapsed at click time. Confirming the popup posts a
 * LOGOUT_ACCOUNT request on EventBus, and its response, handled on the main thread, leads to a
 * final popup that opens login and clears local data. Tapping a non-empty device row posts a
 * LogoutEvent and closes the screen.
 */
package com.lornelio.qizhi.module.main.my.logout;

import android.content.Intent;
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
import com.lornelio.qizhi.base.ActivityManager;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.config.Constants;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.event.LogoutEvent;
import com.lornelio.qizhi.databinding.ActivityLogoutBinding;
import com.lornelio.qizhi.module.login.LoginActivity;
import com.lornelio.qizhi.module.main.my.info.AccountVerifyActivity;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.LogoutPopup;
import com.lornelio.qizhi.popup.LogoutTipPopup;
import com.lornelio.qizhi.util.CommonUtils;
import com.lornelio.qizhi.util.Utils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogoutActivity extends BaseBindingActivity<ActivityLogoutBinding> {
    /**
     * Ties the verification screen's result back to onActivityResult; other request codes are
     * ignored there.
     */
    private static final int REQUEST_CODE = 101;
    /**
     * Bound and followed counts are rebuilt by checkState and read by the row click listeners at
     * tap time.
     */
    private int mBindNum = 0;
    private int mFocusNum = 0;
    /**
     * Set only from the verification result; while null, the delete request carries neither a
     * phone nor an email parameter.
     */
    private String mAccountType;
    private String mAccount;

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.logout_account);
        // Builds the first view of all three checks before any listener exists.
        checkState();

        setOnClick();
    }

    private void checkState() {
        // Reset so repeated calls recount from zero instead of adding to the last totals.
        mBindNum = 0;
        mFocusNum = 0;
        // A missing or empty cached list leaves both counts at zero, which passes the device
        // checks.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("sp_device_list"))) {
            List<Device> list = JSON.parseArray(SPUtils.getInstance().getString("sp_device_list"), Device.class);
            for (Device device : list) {
                // A device counts as bound when its bound user id equals the stored user_id with
                // every "U" removed, e.g. "U42" compares as "42"; any other device counts as
                // followed.
                if (device.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                    mBindNum++;
                } else {
                    mFocusNum++;
                }
            }
        }

        //已绑定设备数量
        ForegroundColorSpan grayColor = new ForegroundColorSpan(Color.parseColor("#191A1C"));
        ForegroundColorSpan yellowColor = new ForegroundColorSpan(Color.parseColor("#F57618"));
        SpannableStringBuilder tipsBuilder = new SpannableStringBuilder();
        // Each line is label, count in orange, suffix; with two bound devices the middle span is
        // "2".
        tipsBuilder.append(getString(R.string.check_already_bind_devices), grayColor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsBuilder.append(String.valueOf(mBindNum), yellowColor, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsBuilder.append(getString(R.string.check_right), grayColor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mViewBinding.tvBindNum.setText(tipsBuilder);

        //已关注设备数量
        tipsBuilder = new SpannableStringBuilder();
        tipsBuilder.append(getString(R.string.check_already_focus_devices), grayColor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsBuilder.append(String.valueOf(mFocusNum), yellowColor, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsBuilder.append(getString(R.string.check_right), grayColor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mViewBinding.tvFocusNum.setText(tipsBuilder);

        // With no bound devices the row shows a tick and hides the unbind link and arrow, and its
        // click does nothing.
        if (mBindNum == 0) {
            mViewBinding.tvToUnbind.setVisibility(View.GONE);
            mViewBinding.imgBindRightArrow.setVisibility(View.GONE);
            mViewBinding.imgBindVerifySuccess.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.tvToUnbind.setVisibility(View.VISIBLE);
            mViewBinding.imgBindRightArrow.setVisibility(View.VISIBLE);
            mViewBinding.imgBindVerifySuccess.setVisibility(View.GONE);
        }

        if (mFocusNum == 0) {
            mViewBinding.tvToUnfocus.setVisibility(View.GONE);
            mViewBinding.imgFocusRightArrow.setVisibility(View.GONE);
            mViewBinding.imgFocusVerifySuccess.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.tvToUnfocus.setVisibility(View.VISIBLE);
            mViewBinding.imgFocusRightArrow.setVisibility(View.VISIBLE);
            mViewBinding.imgFocusVerifySuccess.setVisibility(View.GONE);
        }

        //手机验证状态，验证十分钟内有效
        boolean isVerified = System.currentTimeMillis() - SPUtils.getInstance().getLong("sp_phone_verify_time", 0) <= 600000L;
        // The verification time defaults to 0 when never stored, so it reads as unverified; 600000
        // ms is ten minutes, so a check at T+599 s passes and at T+601 s fails.
        tipsBuilder = new SpannableStringBuilder();
        if (isVerified) {
            tipsBuilder.append(getString(R.string.phone_verify), grayColor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipsBuilder.append(getString(R.string.already_verify), yellowColor, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsBuilder.append(getString(R.string.check_right), grayColor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mViewBinding.tvPhoneVerify.setText(tipsBuilder);
            mViewBinding.tvToVerify.setVisibility(View.GONE);
            mViewBinding.imgVerifyRightArrow.setVisibility(View.GONE);
            mViewBinding.imgVerifyVerifySuccess.setVisibility(View.VISIBLE);
        } else {
            tipsBuilder.append(getString(R.string.phone_verify), grayColor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipsBuilder.append(getString(R.string.unverify), yellowColor, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsBuilder.append(getString(R.string.check_right), grayColor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mViewBinding.tvPhoneVerify.setText(tipsBuilder);
            mViewBinding.tvToVerify.setVisibility(View.VISIBLE);
            mViewBinding.imgVerifyRightArrow.setVisibility(View.VISIBLE);
            mViewBinding.imgVerifyVerifySuccess.setVisibility(View.GONE);
        }
        // All three conditions must hold together; any one failing hides the delete button.
        if (mBindNum == 0 && mFocusNum == 0 && isVerified) {
            mViewBinding.btnLogout.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.btnLogout.setVisibility(View.GONE);
        }
    }

    private void setOnClick() {
        //跳转解绑设备
        mViewBinding.llBindDevices.setOnClickListener(v -> {
            // Taps on an empty row are ignored; otherwise the event is left to its subscribers and
            // this screen closes.
            if (mBindNum != 0) {
                EventBus.getDefault().post(new LogoutEvent());
                finish();
            }
        });

        //跳转取消关注设备
        mViewBinding.llFocusDevices.setOnClickListener(v -> {
            if (mFocusNum != 0) {
                EventBus.getDefault().post(new LogoutEvent());
                finish();
            }
        });

        //手机验证
        mViewBinding.llPhoneVerify.setOnClickListener(v -> {
            // Debounces double taps so the verification screen is not launched twice.
            if (CommonUtils.isFastDoubleClick()) return;
            boolean isVerified = System.currentTimeMillis() - SPUtils.getInstance().getLong("sp_phone_verify_time", 0) <= 600000L;
            // Already within the ten-minute window, tapping the row does nothing.
            if (!isVerified) {
                Intent intent = new Intent(LogoutActivity.this, AccountVerifyActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        //注销账号
        mViewBinding.btnLogout.setOnClickListener(v -> {
            // Rechecked at click time because the window can lapse while the screen stays open; on
            // expiry the toast shows and checkState redraws, which hides the button.
            boolean isVerified = System.currentTimeMillis() - SPUtils.getInstance().getLong("sp_phone_verify_time", 0) <= 600000L;
            if (isVerified) {
                showLogoutPopup();
            } else {
                ToastUtils.showShort(getString(R.string.verify_time_out));
                checkState();
            }
        });
    }

    private void showLogoutPopup() {
        LogoutPopup popup = new LogoutPopup(this, new LogoutPopup.PopupClickListener() {
            @Override
            public void onConfirm() {
                SimpleRequest request = new SimpleRequest(AppClientCommand.LOGOUT_ACCOUNT);
                // Maps null to the empty string because a switch on a null String throws; unknown
                // types fall to default and add no parameter.
                switch (mAccountType == null ? "" : mAccountType) {
                    case "phone":
                        request.addParam("phone", mAccount);
                        break;
                    case "email":
                        request.addParam("email", mAccount);
                        break;
                    default:
                        break;
                }
                // The request goes out on EventBus rather than by a direct call; the outcome
                // returns through onResponse.
                EventBus.getDefault().post(request);
            }
        });
        // The back key closes this popup but outside touches do not.
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)//取消动画
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .autoFocusEditText(false)
                .asCustom(popup)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code refreshes the screen; extras are read
        // only when an intent came back, yet checkState runs either way.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                mAccountType = data.getStringExtra("type");
                mAccount = data.getStringExtra("account");
            }
            checkState();
        }
    }

    /**
     * Runs on the main thread, so the toast and popup below can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        // Responses for any other command are ignored here.
        switch (command) {
            case LOGOUT_ACCOUNT:
                if (result.isSuccess()) {
                    //注销账号成功
                    showTipPopup();
                } else {
                    // Failure text comes from the status code, falling back to the generic
                    // logout_failed string when that lookup is empty.
                    String msg = Utils.getStatusMsg(mActivity, response.getResult().getStatus());
                    ToastUtils.showShort(TextUtils.isEmpty(msg) ? getResources().getString(R.string.logout_failed) : msg);
                }
                break;
            default:
                break;
        }
    }

    private void showTipPopup() {
        LogoutTipPopup popup = new LogoutTipPopup(this, new LogoutTipPopup.PopupClickListener() {
            @Override
            public void onConfirm() {
                // Login is started first, then local data is cleared, then every other activity
                // but LoginActivity is finished.
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                //清除本地数据
                Constants.clearData();
                ActivityManager.finishExceptLoginActivity(LoginActivity.class);
            }
        });
        // Neither back nor outside touch dismisses it, so confirm is the only way out after a
        // successful deletion; the popup is destroyed on dismiss.
        new XPopup.Builder(LogoutActivity.this)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)//取消动画
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoFocusEditText(false)
                .isDestroyOnDismiss(true)
                .asCustom(popup)
                .show();
    }
}
