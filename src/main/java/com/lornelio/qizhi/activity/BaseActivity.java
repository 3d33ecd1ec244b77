/*
 * Base activity for ButterKnife-bound screens that registers itself with the default EventBus
 * while started, but only when its concrete class declares a @Subscribe method.
 */
package com.lornelio.qizhi.activity;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after super.setContentView ensures the layout's views exist; only this layout-id
        // overload binds.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The scan is needed because EventBus rejects subscribers without @Subscribe methods; the
        // isRegistered check prevents double registration across repeated onStart calls.
        if (hasSubscribeMethod(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus只接受带@Subscribe方法的订阅者
     */
    private static boolean hasSubscribeMethod(Class<?> cls) {
        // Walks from the concrete class up to, but not including, BaseActivity, because
        // getDeclaredMethods does not return inherited methods.
        for (Class<?> c = cls; c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
