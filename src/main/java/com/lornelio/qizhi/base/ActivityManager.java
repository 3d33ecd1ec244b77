/*
 * Keeps a static, insertion-ordered list of live activities so the app can reach the most recently
 * created one or close many at once.
 */
package com.lornelio.qizhi.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开的Activity栈，由App的生命周期回调维护
 */
public class ActivityManager {

    private static final List<Activity> mActivityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // The contains check keeps each activity in the list at most once, even if it is added
        // twice.
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /**
     * 栈顶（最后打开）的Activity，没有时返回null
     */
    public static Activity getTopActivity() {
        if (mActivityList.isEmpty()) {
            return null;
        }
        return mActivityList.get(mActivityList.size() - 1);
    }

    /**
     * 关闭除指定类以外的所有Activity
     */
    public static void finishExceptMainActivity(Class<?> cls) {
        // finishExceptMainActivity and finishExceptLoginActivity share the same routine; only the
        // class argument decides which activities survive.
        finishExcept(cls);
    }

    public static void finishExceptLoginActivity(Class<?> cls) {
        finishExcept(cls);
    }

    public static void finishAllActivity() {
        finishExcept(null);
    }

    private static void finishExcept(Class<?> cls) {
        // Iterates a copy so removals triggered while finishing cannot disturb the loop; the class
        // match is exact, so subclasses of cls are still finished, and a null cls finishes
        // everything.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (cls == null || !cls.equals(activity.getClass())) {
                activity.finish();
            }
        }
    }
}
