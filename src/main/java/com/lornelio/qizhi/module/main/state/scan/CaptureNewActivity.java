/*
 * Binds a device to the current user, either from a scanned QR code whose text contains "imei=" or
 * from an IMEI typed into an input row that can be shown on demand. Each attempt posts a BIND
 * request over EventBus, sets isBinding to block further attempts, and starts a 5-second timer
 * that shows a wait-for-watch toast and closes the screen if no reply comes first. Replies arrive
 * in onResponse on the main thread, which cancels the timer. A failed BIND that carries a
 * deviceToken goes to judgeBind, which checks the cached device list and either reports the
 * existing binding or posts an ADD_FOLLOW request.
 */
package com.lornelio.qizhi.module.main.state.scan;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CaptureNewActivity extends BaseBindingActivity<ActivityCaptureNewBinding> implements QRCodeReaderView.OnQRCodeReadListener  {


    @Override
    protected void initialize() {
        setTitleName(R.string.title_bind);
        // Decoded QR text is delivered to onQRCodeRead on this activity.
        mViewBinding.qrCoderView.setOnQRCodeReadListener(this);
        // Enable or disable decoding
        mViewBinding.qrCoderView.setQRDecodingEnabled(true);
        //Set auto focus interval in milliseconds
        mViewBinding.qrCoderView.setAutofocusInterval(2000L);
        //Enable or disable the use of the flash
        mViewBinding.qrCoderView.setTorchEnabled(true);
        //Set the camera used (front / back)
        mViewBinding.qrCoderView.setBackCamera();
        setOnClick();

    }

    /**
     * Shared by the scan and button paths and set on every send. The scanner keeps decoding
     * frames, so without this guard each frame would post another BIND. It is reset only when a
     * BIND fails without a deviceToken.
     */
    boolean isBinding = false;
    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        if ( !isBinding && !TextUtils.isEmpty(text)) {
            if (text.contains("imei=")) {
                ToastUtils.showLong(getResources().getString(R.string.bind_ing));
                // The offset 5 is the length of "imei=", so everything after its first occurrence
                // is kept; for example, "id?imei=8612" gives "8612".
                String imei = text.substring(text.indexOf("imei=") + 5);
                HashMap<String, Object> params = new HashMap<>();
                params.put("imei", imei);
                params.put("userId", SPUtils.getInstance().getString("user_id"));
                EventBus.getDefault().post(new SimpleRequest(AppClientCommand.BIND, params));
                isBinding = true;
                // If no response arrives within 5 seconds, this fallback finishes the screen. It
                // replaces any earlier timer held in disposable.
                disposable = Observable.timer(5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                ToastUtils.showLong(getResources().getString(R.string.bind_suc_wait_watch));
                                finish();
                            }
                        });
            }
        }
    }

    private void setOnClick(){
        mViewBinding.tvShowImei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the manual input row. INVISIBLE keeps the row's layout space, unlike
                // GONE.
                if (mViewBinding.llInput.getVisibility() != View.VISIBLE){
                    mViewBinding.llInput.setVisibility(View.VISIBLE);
                }else {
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
                ToastUtils.showLong(getResources().getString(R.string.bind_ing));
                // The typed text is sent as it stands, including when it is empty.
                String imei = mViewBinding.etImei.getText().toString();
                HashMap<String, Object> params = new HashMap<>();
                params.put("imei", imei);
                params.put("userId", SPUtils.getInstance().getString("user_id"));
                EventBus.getDefault().post(new SimpleRequest(AppClientCommand.BIND, params));
                isBinding = true;
                disposable = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        ToastUtils.showLong(getResources().getString(R.string.bind_suc_wait_watch));
                        finish();
                    }
                });
            }
        });

    }
    /**
     * Holds the latest fallback timer, so onResponse and onDestroy can cancel it.
     */
    Disposable disposable;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        // Any response, whichever its command, cancels the pending timer, so the timer's toast and
        // finish do not follow a handled reply.
        if (disposable != null) {
            disposable.dispose();
        }
        switch (command) {
            case BIND:
                if (!result.isSuccess()) {
                    // A failure without a deviceToken re-enables binding so the user can retry. A
                    // failure with one means the device is already bound, and judgeBind decides
                    // what to do next.
                    if (!response.map.containsKey("deviceToken")) {
                        ToastUtils.showLong(getResources().getString(R.string.bind_failed));
                        isBinding = false;
                    }else {
                        judgeBind(response.map.get("deviceToken"));
                    }
                } else {
                    finish();
                }
                break;

            // Both outcomes close the screen and differ only in the toast shown.
            case ADD_FOLLOW:
                if (!result.isSuccess()) {
                    ToastUtils.showLong(getResources().getString(R.string.add_follow_faild));
                    finish();
                } else {
                    ToastUtils.showLong(getResources().getString(R.string.add_follow_suc));
                    finish();
                }
                break;
        }
    }

    // Device already bound: either it is in the local list, or a follow request is sent
    private void judgeBind(String devicePaq){
        // bindedByOther starts true and is cleared only when the matching device's bindedUserId
        // equals the stored user_id with "U" removed; for example, "U42" is compared as "42".
        boolean bindedDevice = false;
        boolean bindedByOther = true;
        // With no cached list, bindedDevice stays false and a follow request is sent.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("sp_device_list"))){
            List<Device> devices = JSON.parseArray(SPUtils.getInstance().getString("sp_device_list"), Device.class);
            for (Device device : devices){
                if (device.getToken().equals(devicePaq)){
                    bindedDevice = true;
                    if (device.getBindedUserId().toString().equals(
                            SPUtils.getInstance().getString("user_id").replace("U",""))){
                        bindedByOther = false;
                    }
                    break;
                }
            }
        }
        // For a device already in the local list, only a toast chosen by its owner is shown before
        // closing, and no request is sent.
        if (bindedDevice){
            if (bindedByOther){
                ToastUtils.showLong(getResources().getString(R.string.already_focus_device));
            }else{
                ToastUtils.showLong(getResources().getString(R.string.bind_device));
            }
            finish();
        }else {
            // For a device not in the list, a follow with status "0" is requested, and the result
            // comes back through the ADD_FOLLOW case of onResponse. Integer.valueOf throws
            // NumberFormatException if user_id minus "U" is not numeric. isBinding stays true
            // here, so no new bind can start.
            ToastUtils.showLong(getResources().getString(R.string.binded_device));
            Follow follow = new Follow();

            follow.setStatus("0");
            follow.setUserId(Integer.valueOf(SPUtils.getInstance().getString("user_id").replace("U","")));
            follow.setDeviceToken(devicePaq);
            SimpleRequest request = new SimpleRequest(AppClientCommand.ADD_FOLLOW);
            request.addParam("deviceToken",devicePaq);
            request.addParam("data", JSON.toJSONString(follow));
            EventBus.getDefault().post(request);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera runs only while the activity is in the foreground, starting here and stopping
        // in onPause.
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
        // Cancels a pending fallback timer so it cannot call finish or show a toast after the
        // activity is destroyed.
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
