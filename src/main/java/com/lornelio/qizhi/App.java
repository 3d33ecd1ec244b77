/*
 * Initializes the application: it sets up the utility library, applies the saved language, and
 * registers lifecycle callbacks that keep ActivityManager's list in step with activity creation
 * and destruction. appExit relies on that list to close every tracked activity before ending the
 * process.
 */
package com.lornelio.qizhi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.lornelio.qizhi.base.ActivityManager;
import com.lornelio.qizhi.util.LanguageUtil;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the SPUtils read below, which needs the utility library to be initialized
        // with this application.
        Utils.init(this);
        // Falls back to "from_system" when no language was saved; BaseBindingActivity reads the
        // same key with the same default.
        LanguageUtil.changeAppLanguage(this, SPUtils.getInstance().getString("sp_language_type", "from_system"));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Paired with removeActivity on destroy, so the list holds each activity from its
                // creation until its destruction, stopped ones included.
                ActivityManager.addActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                ActivityManager.removeActivity(activity);
            }
        });
    }

    /**
     * 退出应用：关闭所有页面并结束进程
     */
    public static void appExit() {
        ActivityManager.finishAllActivity();
        Process.killProcess(Process.myPid());
    }
}
