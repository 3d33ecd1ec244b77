/*
 * Splash screen that routes the user onward after three seconds. When the stored agreement flag is
 * set, initialize starts the socket service and crash reporting and asks the version endpoint
 * whether an update exists. Either way, a one-shot timer later calls enterApp, which clears an old
 * notification and then opens the main or login screen depending on the stored login flag. Without
 * agreement, enterApp instead shows a dialog whose accept button starts the SDKs, saves the flag
 * and routes the same way. onDestroy disposes the timer so a closed splash never routes.
 */
package com.lornelio.qizhi.module.splash;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.RetrofitApi;
import com.lornelio.qizhi.data.entity.VersionEntity;
import com.lornelio.qizhi.databinding.ActivitySplashBinding;
import com.lornelio.qizhi.module.login.LoginActivity;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.net.SocketService;
import com.lornelio.qizhi.util.Utils;
import com.lxj.xpopup.XPopup;
import com.tencent.bugly.crashreport.CrashReport;
import com.topqizhi.retrofit.RetrofitUtil;
import com.topqizhi.retrofit.observer.CommonObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseBindingActivity<ActivitySplashBinding> {

    /**
     * Login state is read from the "isLogin" preference just before routing and only picks the
     * main or the login screen.
     */
    boolean isLogin = false;
    /**
     * Held so onDestroy can cancel the pending three-second timer.
     */
    private Disposable mTimerDisposable;
    private static final String content = "你可阅读<a href='file:///android_asset/user_agreement.html'>《用户协议》</a>和<a href='file:///android_asset/privacy_policy.html'>《隐私政策》</a>了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";

    @Override
    protected void initialize() {
        // Only users who agreed earlier start the service, crash reporting and update check here.
        // First-time users get initSDK from the dialog's accept button, and the update check runs
        // only on this path.
        if (SPUtils.getInstance().getBoolean("sp_is_agree", false)) {
            initSDK();
            checkUpdate();
        }
        // Observable.timer emits once on RxJava's computation scheduler, so enterApp runs off the
        // main thread; that is why it shows the dialog through runOnUiThread.
        mTimerDisposable = Observable.timer(3, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                enterApp();
            }
        });
        XPopup.setPrimaryColor(getResources().getColor(R.color.colorPrimary));

        // The language preference defaults to "from_system". Chinese images show when it is
        // "from_system" and the device language is Chinese, or when it is "chinese". For example,
        // "english" on a Chinese device takes the else branch and shows only the centered watch
        // image.
        String type = SPUtils.getInstance().getString("sp_language_type", "from_system");
        if ((type.equals("from_system") && Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())) || (
                !type.equals("from_system") && type.equals("chinese"))) {
            mViewBinding.imgDes.setVisibility(View.VISIBLE);
            mViewBinding.imgWatch.setVisibility(View.VISIBLE);
            mViewBinding.imgWatchCenter.setVisibility(View.GONE);
        } else {
            mViewBinding.imgDes.setVisibility(View.GONE);
            mViewBinding.imgWatch.setVisibility(View.GONE);
            mViewBinding.imgWatchCenter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        super.onDestroy();
    }

    private void checkUpdate() {

        // Distribution channel from the manifest meta-data "CHANNEL"; it stays empty when the
        // package lookup fails.
        String channel = "";
        ApplicationInfo info = null;
        try {
            info = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info != null) {
            channel = info.metaData.getString("CHANNEL");
        }
        // Falls back to 0 if the package info lookup fails, so the server still receives a value.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Both query values are sent as strings, e.g. channel "" and verCode "0" after failed
        // lookups.
        Map<String, Object> map = new HashMap<>();
        map.put("channel", channel);
        map.put("verCode", String.valueOf(versionCode));
        RetrofitApi api = RetrofitUtil.createApi(RetrofitApi.class);
        api.getVersion("http://fc.vendor.example/version", map)
                .subscribe(new CommonObserver<VersionEntity>() {
                    @Override
                    protected void onSuccess(VersionEntity data) {
                        // A response code of 0 means a newer version exists, and the result is
                        // persisted under "sp_need_update". Any other code or a null body clears
                        // it.
                        if (data != null && data.getCode() == 0) {
                            ToastUtils.showShort(getString(R.string.has_new_ver));
                            SPUtils.getInstance().put("sp_need_update", true);
                        } else {
                            SPUtils.getInstance().put("sp_need_update", false);
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        // Network errors are only logged, so "sp_need_update" keeps whatever the
                        // previous check stored.
                        LogUtils.e(msg);
                    }
                });
    }

    private void enterApp() {
        try {
            // Cancels notification id 74 and, on API 26+ where channels exist, deletes
            // "channel_1". The catch keeps a failure here from blocking navigation.
            NotificationManager m = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            m.cancel(74);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                m.deleteNotificationChannel("channel_1");
            }
        } catch (Exception e) {
            LogUtils.e(getString(R.string.cancel_fail) + e.getMessage());
        }
        // Without consent the activity stays open behind the dialog and is not finished; routing
        // then happens in the dialog's accept handler.
        if (!SPUtils.getInstance().getBoolean("sp_is_agree", false)) {
            runOnUiThread(this::showAgreementDialog);
            return;
        }
        isLogin = SPUtils.getInstance().getBoolean("isLogin", false);
        if (isLogin) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing removes the splash from the back stack.
        finish();
    }

    private void initSDK() {
        // From API 26 the service is started with startForegroundService, which expects the
        // service to promote itself to the foreground shortly after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(getApplicationContext(), SocketService.class));
        } else {
            startService(new Intent(getApplicationContext(), SocketService.class));
        }
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void showAgreementDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置对话框不可取消
        builder.setCancelable(false);
        // The link movement method set on the text view is what lets the anchors in the agreement
        // text respond to taps. The view is inflated without a parent because the dialog hosts it.
        View view = View.inflate(this, R.layout.dialog_agreement, null);
        TextView tvAgreement = view.findViewById(R.id.tv_agreement);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());//必须要有
        tvAgreement.setText(Utils.setTextLink(this, getString(R.string.agreement_content)));//这里是显示的网页内容
        builder.setView(view);
        // Refusing terminates the whole process, so the app cannot be used without consent.
        builder.setNegativeButton(getString(R.string.do_not_use), (dialog, which) -> System.exit(0));
        // Accepting mirrors enterApp's agreed path: it starts the service and crash reporting and
        // persists consent, so later launches take the gated branch in initialize. It then routes
        // by the login flag and finishes.
        builder.setPositiveButton(getString(R.string.agree), (dialog, which) -> {
            initSDK();
            dialog.dismiss();
            SPUtils.getInstance().put("sp_is_agree", true);
            isLogin = SPUtils.getInstance().getBoolean("isLogin", false);
            if (isLogin) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            } else {
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            }
            finish();
        });
        builder.show();
    }
}
