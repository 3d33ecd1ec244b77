/*
 * Base activity that builds its ViewBinding from the subclass's type argument, applies the saved
 * locale, wires the title-bar back button and title, and reacts to failed login-status checks.
 * onCreate runs a fixed sequence: inflate the binding, set it as content, register with EventBus,
 * attach the back handler, then call initialize, so subclasses can use views and receive events
 * from initialize onward. Every instance listens for CHECK_STATUS responses on EventBus, and a
 * failed check clears stored login data and returns the user to LoginActivity with the other
 * activities finished.
 */
package com.lornelio.qizhi.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.config.Constants;
import com.lornelio.qizhi.module.login.LoginActivity;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.util.LanguageUtil;

import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseBindingActivity<T extends ViewBinding> extends AppCompatActivity {

    /**
     * Null until onCreate inflates it, which happens before initialize runs.
     */
    public T mViewBinding;

    protected Activity mActivity;

    protected abstract void initialize();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Setting the locale on the base context here makes the activity's resources load in the
        // saved language; the key and default match those used in App.
        String language = SPUtils.getInstance().getString("sp_language_type", "from_system");
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.setLocale(LanguageUtil.getLocaleByLanguage(language));
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mViewBinding = inflateBinding();
        setContentView(mViewBinding.getRoot());
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registering without a subscriber scan works because this class itself declares
            // onLoginResponse with @Subscribe.
            EventBus.getDefault().register(this);
        }
        // Must follow setContentView, because the back view is looked up in the inflated layout.
        onBackClick();
        initialize();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 由子类声明的泛型参数创建ViewBinding：XxxBinding.inflate(LayoutInflater)
     */
    @SuppressWarnings("unchecked")
    private T inflateBinding() {
        try {
            // The concrete class's direct superclass must carry a concrete binding class as its
            // first type argument, e.g. a class extending BaseBindingActivity<SomeBinding>;
            // otherwise the cast or lookup throws and is rethrown as a RuntimeException.
            Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            // inflate is a static method of the binding class, so it is invoked with a null
            // receiver.
            return (T) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (Exception e) {
            throw new RuntimeException("Cannot inflate the binding of " + getClass().getName(), e);
        }
    }

    /**
     * 标题栏返回键，子类可重写以改变返回行为
     */
    protected void onBackClick() {
        View back = findViewById(R.id.ll_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    protected void setTitleName(int resId) {
        setTitleName(getString(resId));
    }

    protected void setTitleName(String title) {
        TextView titleText = findViewById(R.id.title_text);
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * 状态栏颜色，浅色背景时使用深色图标
     */
    protected void initStatusBarColor(int color) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // White has luminance 1.0 and gets the light-status-bar flag (dark icons), while black at
        // 0.0 gets the default flag; setSystemUiVisibility replaces every earlier visibility flag.
        window.getDecorView().setSystemUiVisibility(ColorUtils.calculateLuminance(color) > 0.5
                ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * 登录状态验证失败(token失效)：清除登录信息并回到登录页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResponse(SimpleResponse response) {
        // Only CHECK_STATUS responses matter here, and an activity that is already finishing
        // ignores them.
        if (response.getCommand() != AppClientCommand.CHECK_STATUS || isFinishing()) {
            return;
        }
        ResultStatus result = response.getResult();
        // A null result is handled the same as an unsuccessful one.
        if (result != null && result.isSuccess()) {
            return;
        }
        Constants.clearData();
        ToastUtils.showShort(R.string.login_retry);
        // LoginActivity is started before the others are finished; the new instance is not yet in
        // the activity list, and any existing LoginActivity is spared by the class match.
        startActivity(new Intent(this, LoginActivity.class));
        ActivityManager.finishExceptLoginActivity(LoginActivity.class);
    }
}
