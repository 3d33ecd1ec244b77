package com.lornelio.qizhi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.base.ActivityManager;
import com.lornelio.qizhi.databinding.ActivityLoginBinding;
import com.lornelio.qizhi.module.login.LoginActivity;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.net.SocketManager;
import com.lornelio.qizhi.net.SocketService;
import com.lornelio.qizhi.util.CommonUtils;
import com.vendor.server.WatchServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part in the tests: the stand-in servers of stubs/ (started once per run), starting the service the
 * app asks for, idling the main looper while replies come, and following the activities the app starts.
 */
public final class Host {
    private static WatchServer server;
    private static Application app;
    private static ServiceController<SocketService> service;

    private Host() {
    }

    /** The stand-in watch server on 127.0.0.1:7700 and the HTTP stand-ins (80, 443, 6400). */
    public static synchronized WatchServer server() throws Exception {
        if (server == null) {
            server = WatchServer.start(WatchServer.DEFAULT_PORT, new File("stubs/watch-data.json"));
            server.startHttp(80, 443, 6400, new File(System.getProperty("javax.net.ssl.trustStore")));
        }
        return server;
    }

    /** Starts the stand-ins and points the app at the watch server through its own setting. */
    public static WatchServer prepare() throws Exception {
        freshInstall();
        WatchServer s = server();
        SPUtils.getInstance().put("sp_server_addr", "127.0.0.1");
        return s;
    }

    /**
     * Logs in by phone and password through the real LoginActivity (as after the agreement on first run, with
     * the socket service started) and returns the MainActivity the app opens.
     */
    public static ActivityController<MainActivity> login(String phone, String password) throws Exception {
        prepare();
        SPUtils.getInstance().put("sp_is_agree", true);
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), SocketService.class));
        startRequestedServices();
        waitUntil("the watch server connection", () -> SocketManager.getChannel() != null && SocketManager.getChannel().isActive());
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ActivityLoginBinding binding = (ActivityLoginBinding) login.mViewBinding;
        binding.pwdLogin.btnCodeLogin.performClick();
        binding.codeLogin.btnPwdLogin.performClick();
        binding.pwdLogin.editPhonePwd.setText(phone);
        binding.pwdLogin.editPwd.setText(password);
        binding.pwdLogin.checkPrivacyPwd.setChecked(true);
        binding.pwdLogin.btnLogin.performClick();
        waitUntil("the login reply", login::isFinishing);
        ActivityController<MainActivity> main = follow(login, MainActivity.class);
        controller.destroy();
        return main;
    }

    /**
     * Each test is a fresh install in a new process: the app's saved data and the previous test's service are
     * gone (the SharedPreferences SPUtils holds and the EventBus outlive a Robolectric test).
     */
    private static void freshInstall() {
        if (app != RuntimeEnvironment.getApplication()) {
            app = RuntimeEnvironment.getApplication();
            SPUtils.getInstance().clear();
            if (service != null) {
                EventBus.getDefault().unregister(service.get());
                service = null;
            }
            // a main-thread event queued when the last test ended was dropped with its looper: free EventBus's poster
            try {
                Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
                posterField.setAccessible(true);
                Object poster = posterField.get(EventBus.getDefault());
                Field active = poster.getClass().getDeclaredField("handlerActive");
                active.setAccessible(true);
                active.set(poster, false);
                // and the app's static double-click guard starts afresh, as in a new process
                Field lastClick = CommonUtils.class.getDeclaredField("lastValidClickTime");
                lastClick.setAccessible(true);
                lastClick.set(null, 0L);
                // and the activity stack is empty
                Field stack = ActivityManager.class.getDeclaredField("mActivityList");
                stack.setAccessible(true);
                ((List<?>) stack.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Creates the services the app has asked the system to start (once; later starts reach the same one), as Android would. */
    public static void startRequestedServices() {
        freshInstall();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (SocketService.class.getName().equals(intent.getComponent().getClassName())) {
                if (service == null) {
                    service = Robolectric.buildService(SocketService.class, intent).create();
                }
                service.startCommand(0, 1);
            }
        }
    }

    /** Idles the main looper (and the app's background work) until the condition holds, or fails after 15 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            startRequestedServices();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Launches the activity the given one started last, as the system would, and returns its controller. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** The texts of the shown TextViews (buttons and edit boxes included) below the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
