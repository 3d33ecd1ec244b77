/*
 * Changes a password twice: once through the phone and an SMS code read from the stub server, once
 * with the old password picked from the account-type list. A fresh login with the last password
 * then shows the change took effect. Besides the test it holds the shared open, type and tap
 * helpers that the other My-tab tests import statically.
 */
package com.lornelio.qizhi.module.main.my.info;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.MainActivity;
import com.vendor.server.WatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Change the password with the phone and a code, then with the old password. */
@RunWith(RobolectricTestRunner.class)
public class ChangePwdTest {
    /**
     * One phone number is used for the login, the code request and the final login.
     */
    private static final String PHONE = "13800000081";

    @Test
    public void phoneCodeThenOldPasswordChangeThePassword() throws Exception {
        WatchServer server = Host.server();
        ActivityController<MainActivity> main = Host.login(PHONE, "123456");
        ActivityController<MyAccountActivity> account = open(main.get(), R.id.ll_my_info, MyAccountActivity.class);

        ActivityController<ChangePwdActivity> byCode = open(account.get(), R.id.ll_password, ChangePwdActivity.class);
        ChangePwdActivity change = byCode.get();
        // The phone is typed before asking for a code, because the server files codes under it.
        type(change, R.id.edit_phone, PHONE);
        change.findViewById(R.id.btn_get_code).performClick();
        // There was no code for this phone before, so any recorded code will do.
        Host.waitUntil("the SMS code", () -> server.lastCode(PHONE) != null);
        type(change, R.id.edit_code, server.lastCode(PHONE));
        type(change, R.id.et_new_pwd, "654321");
        type(change, R.id.et_repeat_pwd, "654321");
        change.findViewById(R.id.btn_confirm).performClick();
        Host.waitUntil("the change by code", change::isFinishing);
        byCode.destroy();

        ActivityController<ChangePwdActivity> byOld = open(account.get(), R.id.ll_password, ChangePwdActivity.class);
        ChangePwdActivity change2 = byOld.get();
        // The account-type row opens a list where the old-password method is picked.
        change2.findViewById(R.id.tv_account_type).performClick();
        tap(change2.findViewById(R.id.recycler_view), change2.getString(R.string.type_psw));
        // The old password is the one set by the code step just before.
        type(change2, R.id.et_old_pwd, "654321");
        type(change2, R.id.et_new_pwd, "111111");
        type(change2, R.id.et_repeat_pwd, "111111");
        change2.findViewById(R.id.btn_confirm).performClick();
        Host.waitUntil("the change by old password", change2::isFinishing);
        byOld.destroy();
        account.destroy();
        main.destroy();

        // Prefs are cleared so the final login starts from nothing stored and must succeed on the
        // server side with 111111.
        SPUtils.getInstance().clear();
        Host.login(PHONE, "111111").destroy();
        assertTrue(SPUtils.getInstance().getBoolean("isLogin"));
    }

    /**
     * Pauses 800 ms of real time, clicks the row, and returns a controller for the activity the
     * click started from the given screen.
     */
    public static <T extends Activity> ActivityController<T> open(Activity from, int row, Class<T> screen) throws Exception {
        Thread.sleep(800);
        from.findViewById(row).performClick();
        return Host.follow(from, screen);
    }

    /**
     * Sets the text directly, with no key events, on the EditText found by id.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the first clickable view under root that shows the text (a list item, a button), once it is laid out. */
    public static void tap(View root, String text) {
        // Retried until a match is found and clicked, so it also works on lists that are not laid
        // out yet.
        Host.waitUntil("a view showing " + text, () -> clicked(root, text));
    }

    private static boolean clicked(View view, String text) {
        // Parents are checked before children, so a clickable row that contains the text is
        // clicked rather than its inner label.
        if (view.hasOnClickListeners() && Host.texts(view).contains(text)) {
            // Stops at the first match and returns whether a listener handled the click.
            return view.performClick();
        }
        // The instanceof test in the condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clicked(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
