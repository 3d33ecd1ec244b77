/*
 * Binds a device to the signed-in user, taking its IMEI from a scanned QR code or from typed text,
 * by posting a BIND request on EventBus and handling the SimpleResponse that comes back. Each
 * request starts a five-second timer that shows a "wait for watch" toast and closes the screen,
 * and any response cancels that timer first. When a bind fails but the reply carries a
 * deviceToken, judgeBind checks the cached device list and either reports the existing link or
 * posts an ADD_FOLLOW request. The isBinding flag blocks a second request while one is pending,
 * and only a bind failure without a deviceToken clears it.
 */
package com.lornelio.qizhi.activity;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.Follow;
import com.lornelio.qizhi.databinding.ActivityCaptureNewBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：二维码扫描类
 */
public class CaptureNewActivity extends BaseBindingActivity<ActivityCaptureNewBinding> implements QRCodeReaderView.OnQRCodeReadListener {
    /**
     * Pending timeout timer, shared by the scan and button paths and cancelled by onResponse and
     * onDestroy.
     */
    Disposable disposable;
    /**
     * Set right after a request is posted; only a failed bind reply without a deviceToken resets
     * it, so the user can try again.
     */
    boolean isBinding = false;

    @Override
    protected void initialize() {
        setTitleName(R.string.title_bind);
        mViewBinding.qrCoderView.setOnQRCodeReadListener(this);
        mViewBinding.qrCoderView.setQRDecodingEnabled(true);
        mViewBinding.qrCoderView.setAutofocusInterval(2000L);
        mViewBinding.qrCoderView.setTorchEnabled(true);
        mViewBinding.qrCoderView.setBackCamera();


        setOnClick();


    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        // The decoder keeps reporting while a code stays in view, so repeat reads are dropped once
        // a request is out.
        if (isBinding) {
            return;
        }
        if (TextUtils.isEmpty(text) || !text.contains("imei=")) {
            return;
        }
        ToastUtils.showShort(getResources().getString(R.string.bind_ing));
        // The IMEI is everything after the first "imei=", so "abc?imei=123456&v=1" yields
        // "123456&v=1".
        int index = text.indexOf("imei=");
        String imei = text.substring(index + 5);
        Map<String, String> map = new HashMap<>();
        map.put("imei", imei);
        // user_id is sent as stored, whereas judgeBind strips the "U" from it before comparing.
        map.put("userId", SPUtils.getInstance().getString("user_id"));
        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.BIND, map));
        isBinding = true;
        // If no response arrives within 5 s, this runs on the main thread, shows the toast and
        // closes the screen.
        disposable = Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        ToastUtils.showShort(getResources().getString(R.string.bind_suc_wait_watch));
                        finish();
                    }
                });

    }

    private void setOnClick() {
        mViewBinding.tvShowImei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE rather than GONE keeps the input row's space in the layout when
                // hidden.
                if (mViewBinding.llInput.getVisibility() != View.VISIBLE) {
                    mViewBinding.llInput.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.llInput.setVisibility(View.INVISIBLE);
                }
            }
        });
        mViewBinding.btnBound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBinding) {
                    return;
                }
                ToastUtils.showShort(getResources().getString(R.string.bind_ing));
                // The typed text is sent as entered, without the emptiness and "imei=" checks that
                // the scan path applies.
                String imei = mViewBinding.etImei.getText().toString();
                Map<String, String> map = new HashMap<>();
                map.put("imei", imei);
                map.put("userId", SPUtils.getInstance().getString("user_id"));
                EventBus.getDefault().post(new SimpleRequest(AppClientCommand.BIND, map));
                isBinding = true;
                disposable = Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                ToastUtils.showShort(getResources().getString(R.string.bind_suc_wait_watch));
                                finish();
                            }
                        });
            }
        });


    }

    /**
     * Runs on the main thread, so toasts and finish can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        // Any response cancels the timeout, whatever its command, so the timer's finish cannot
        // follow a reply.
        if (disposable != null) {
            disposable.dispose();
        }
        switch (command) {
            case BIND:
                if (!result.isSuccess()) {
                    // Without a deviceToken the failure is final for this attempt; with one,
                    // judgeBind decides between reporting the existing link and following.
                    if (!response.map.containsKey("deviceToken")) {
                        ToastUtils.showShort(getResources().getString(R.string.bind_failed));
                        isBinding = false;
                    } else {
                        judgeBind(response.map.get("deviceToken"));
                    }
                    return;
                }
                // A successful bind closes the screen without its own toast.
                finish();
                break;
            case ADD_FOLLOW:
                // Both outcomes close the screen; only the toast differs.
                if (!result.isSuccess()) {
                    ToastUtils.showShort(getResources().getString(R.string.add_follow_faild));
                    finish();
                    return;
                }
                ToastUtils.showShort(getResources().getString(R.string.add_follow_suc));
                finish();
                break;
        }
    }

    /**
     * Looks up deviceToken in the JSON device list cached under "sp_device_list". If the device is
     * found, it reports whether the current user is its bound user or only a follower and closes
     * the screen. Otherwise it posts ADD_FOLLOW, whose reply onResponse handles.
     */
    private void judgeBind(String deviceToken) {
        boolean isHasDevice = false;
        boolean isFollow = false;
        // An empty cache skips the loop, so the device counts as unknown and a follow is
        // requested.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("sp_device_list"))) {
            for (Device device : JSON.parseArray(SPUtils.getInstance().getString("sp_device_list"), Device.class)) {
                if (device.getToken().equals(deviceToken)) {
                    isHasDevice = true;
                    // bindedUserId is compared as a string with user_id minus "U", e.g. "U42"
                    // becomes "42". A mismatch means the device belongs to another user.
                    if (!device.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                        isFollow = true;
                    }
                    break;
                }
            }
        }
        if (isHasDevice) {
            if (isFollow) {
                ToastUtils.showShort(getResources().getString(R.string.already_focus_device));
            } else {
                ToastUtils.showShort(getResources().getString(R.string.bind_device));
            }
            finish();
        } else {
            ToastUtils.showShort(getResources().getString(R.string.binded_device));
            Follow follow = new Follow();
            follow.setStatus("0");
            // Integer.valueOf throws NumberFormatException if user_id without "U" is not a plain
            // integer.
            follow.setUserId(Integer.valueOf(SPUtils.getInstance().getString("user_id").replace("U", "")));
            follow.setDeviceToken(deviceToken);
            SimpleRequest request = new SimpleRequest(AppClientCommand.ADD_FOLLOW);
            request.addParam("deviceToken", deviceToken);
            request.addParam("data", JSON.toJSONString(follow));
            EventBus.getDefault().post(request);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera runs only while the screen is in the foreground and is stopped again in
        // onPause.
        mViewBinding.qrCoderView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewBinding.qrCoderView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending timeout so its toast and finish do not run after the activity is
        // destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
