/*
 * Shows the launch screen, waits three seconds, then opens the main or login screen. When the
 * "sp_is_agree" preference is false it stops first for a consent dialog. Service start, map SDK
 * setup and the update check run only with consent: at once in initialize for returning users, or
 * from the dialog's agree button for new ones. mTimerDisposable lets onDestroy cancel the pending
 * timer, and login state is read from the "isLogin" preference right before routing.
 */
package com.lornelio.qizhi.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.base.BaseBindingActivity;
import com.lornelio.qizhi.databinding.ActivitySplashBinding;
import com.lornelio.qizhi.net.SocketService;
import com.lornelio.qizhi.util.HttpCallback;
import com.lornelio.qizhi.util.OkHttpHelper;
import com.lornelio.qizhi.util.Utils;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;

public class SplashActivity extends BaseBindingActivity<ActivitySplashBinding> {

    private static final String content = "\u4f60\u53ef\u9605\u8bfb<a href='file:///android_asset/user_agreement.html'>\u300a\u7528\u6237\u534f\u8bae\u300b</a>\u548c<a href='file:///android_asset/privacy_policy.html'>\u300a\u9690\u79c1\u653f\u7b56\u300b</a>\u4e86\u89e3\u8be6\u7ec6\u4fe1\u606f\u3002\u5982\u4f60\u540c\u610f\uff0c\u8bf7\u70b9\u51fb\u201c\u540c\u610f\u201d\u5f00\u59cb\u63a5\u53d7\u6211\u4eec\u7684\u670d\u52a1\u3002";
    /**
     * Overwritten from preferences just before each navigation.
     */
    boolean isLogin = false;
    private Disposable mTimerDisposable;

    @Override
    protected void onDestroy() {
        // Disposing cancels the pending timer so enterApp does not run after the activity is gone,
        // e.g. when the user leaves within three seconds.
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void initialize() {
        // Returning users get the service start and update check here; new users get initSDK from
        // the agree button but no update check on that launch.
        if (SPUtils.getInstance().getBoolean("sp_is_agree", false)) {
            initSDK();
            checkUpdate();
        }

        // Observable.timer emits once on RxJava's computation scheduler, so enterApp runs off the
        // main thread; that is why it posts the dialog with runOnUiThread.
        mTimerDisposable = Observable.timer(3, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                enterApp();
            }
        });

        //设置弹窗全局主色
        XPopup.setPrimaryColor(getResources().getColor(R.color.colorPrimary));
        String mLanguageType = SPUtils.getInstance().getString("sp_language_type", "from_system");
        // Chinese applies when the preference is "from_system" with a Chinese system language, or
        // is "chinese"; it shows the two extra images, and other languages show the centred one
        // instead.
        if (mLanguageType.equals("from_system") && Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())
                || !mLanguageType.equals("from_system") && mLanguageType.equals("chinese")) {
            mViewBinding.imgDes.setVisibility(View.VISIBLE);
            mViewBinding.imgWatch.setVisibility(View.VISIBLE);
            mViewBinding.imgWatchCenter.setVisibility(View.GONE);
        } else {
            mViewBinding.imgDes.setVisibility(View.GONE);
            mViewBinding.imgWatch.setVisibility(View.GONE);
            mViewBinding.imgWatchCenter.setVisibility(View.VISIBLE);
        }
    }

    private void checkUpdate() {
        ApplicationInfo appInfo = null;
        String channel = "";
        try {
            appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the lookup failed, channel stays empty.
        if (null != appInfo) {
            channel = appInfo.metaData.getString("CHANNEL");
        }

        int versionCode = 0;
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("channel", channel);
        // The version code goes as a string query parameter alongside the channel.
        params.put("verCode", String.valueOf(versionCode));

        OkHttpHelper.getInstance().get("http://update.example/version", params, new HttpCallback() {
            @Override
            public void onSuccess(Response response, String msg) {
                JSONObject json = (JSONObject) JSON.parse(msg);
                // Code 0 means a newer version exists: a toast and "sp_need_update" true. Any
                // other code stores false, while a null parse, an HTTP error or a failure leaves
                // the stored flag unchanged.
                if (json != null) {
                    int code = json.getInteger("code");
                    if (code == 0) {
                        ToastUtils.showShort(getString(R.string.has_new_ver));
                        SPUtils.getInstance().put("sp_need_update", true);
                    } else {
                        SPUtils.getInstance().put("sp_need_update", false);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {}

            @Override
            public void onFailure(Request request, Exception e) {}
        });
    }

    private void enterApp() {
        try {
            NotificationManager manager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            // Any exception here is only logged, so navigation still goes ahead.
            manager.cancel(0x4a);
            // Notification channels exist from Android 8.0, so deletion is only attempted there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.deleteNotificationChannel("channel_1");
            }
        } catch (Exception e) {
            LogUtils.e(getString(R.string.cancel_fail) + e.getMessage());
        }

        // Without consent the dialog is posted to the main thread and the method returns without
        // finishing, keeping the splash under the dialog.
        if (!SPUtils.getInstance().getBoolean("sp_is_agree", false)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAgreementDialog();
                }
            });
            return;
        }

        isLogin = SPUtils.getInstance().getBoolean("isLogin", false);
        if (isLogin) {
            //已登录
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        }
        // Finishing removes the splash so back from the next screen does not return to it.
        finish();
    }

    private void initSDK() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 a service started this way must call startForeground soon after
            // starting.
            startForegroundService(new Intent(getApplicationContext(), SocketService.class));
        } else {
            startService(new Intent(getApplicationContext(), SocketService.class));
        }
        //初始化地图
        SDKInitializer.initialize(getApplicationContext());
        //使用国测局GCJ02坐标
        SDKInitializer.setCoordType(CoordType.GCJ02);
    }

    private void showAgreementDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so back or outside taps cannot dismiss it; the user must pick a button.
        builder.setCancelable(false);
        View dialogView = View.inflate(this, R.layout.dialog_agreement, null);
        TextView tvAgreement = dialogView.findViewById(R.id.tv_agreement);

        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(Utils.setTextLink(this, getString(R.string.agreement_content)));

        builder.setView(dialogView);
        builder.setNegativeButton(getString(R.string.do_not_use), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Declining ends the process without saving consent, so the dialog appears again
                // next launch.
                System.exit(0);
            }
        });
        builder.setPositiveButton(getString(R.string.agree), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Agreeing starts the services, saves consent, then routes by "isLogin" exactly as
                // enterApp does and finishes.
                initSDK();
                dialogInterface.dismiss();

                SPUtils.getInstance().put("sp_is_agree", true);

                isLogin = SPUtils.getInstance().getBoolean("isLogin", false);
                if (isLogin) {
                    //已登录
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                }
                finish();
            }
        });
        builder.show();
    }
}
