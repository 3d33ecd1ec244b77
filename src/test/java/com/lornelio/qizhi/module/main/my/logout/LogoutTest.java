/*
 * Deletes an account. The delete button is hidden until the phone is verified, which happens on
 * the verify screen with an SMS code from the stub server. The verify screen's result is handed
 * back to the logout screen by hand. Deleting then needs a confirm button that becomes enabled
 * after a countdown, and a final acknowledgement. The test ends by checking that the screens
 * finish, Login is started and the login flag is cleared.
 */
package com.lornelio.qizhi.module.main.my.logout;

import static com.lornelio.qizhi.module.main.my.info.ChangePwdTest.open;
import static com.lornelio.qizhi.module.main.my.info.ChangePwdTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.login.LoginActivity;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.module.main.my.info.AccountVerifyActivity;
import com.lornelio.qizhi.module.main.my.info.MyAccountActivity;
import com.vendor.server.WatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Delete the account after verifying the phone, then back to Login. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private static final String PHONE = "13800000101";

    @Test
    public void verifiedAccountWithoutWatchesIsDeleted() throws Exception {
        WatchServer server = Host.server();
        ActivityController<MainActivity> main = Host.login(PHONE, "123456");
        ActivityController<MyAccountActivity> account = open(main.get(), R.id.ll_my_info, MyAccountActivity.class);
        ActivityController<LogoutActivity> controller = open(account.get(), R.id.btn_logout_account, LogoutActivity.class);
        LogoutActivity logout = controller.get();
        // The delete button stays hidden until verification is done.
        assertFalse(logout.findViewById(R.id.btn_logout).isShown());

        ActivityController<AccountVerifyActivity> verify = open(logout, R.id.ll_phone_verify, AccountVerifyActivity.class);
        type(verify.get(), R.id.edit_phone, PHONE);
        // Next comes before the code request, and the code request goes to the phone typed above.
        verify.get().findViewById(R.id.btn_next).performClick();
        verify.get().findViewById(R.id.btn_get_code).performClick();
        Host.waitUntil("the SMS code", () -> server.lastCode(PHONE) != null);
        type(verify.get(), R.id.edit_code, server.lastCode(PHONE));
        verify.get().findViewById(R.id.btn_confirm).performClick();
        Host.waitUntil("the verification", verify.get()::isFinishing);
        // The verify screen returns the verified phone in the account extra.
        assertEquals(PHONE, shadowOf(verify.get()).getResultIntent().getStringExtra("account"));
        // The result is handed back with the intent that started verify, since Robolectric does
        // not deliver it on its own.
        shadowOf(logout).receiveResult(verify.get().getIntent(), Activity.RESULT_OK, shadowOf(verify.get()).getResultIntent());
        verify.destroy();

        logout.findViewById(R.id.btn_logout).performClick();
        // Confirm is disabled at first and polled until it is enabled.
        Host.waitUntil("the 3 s confirm countdown", () -> logout.findViewById(R.id.btn_confirm).isEnabled());
        logout.findViewById(R.id.btn_confirm).performClick();
        // The acknowledgement view exists only after the server has deleted the account.
        Host.waitUntil("the deletion", () -> logout.findViewById(R.id.btn_i_know) != null);
        logout.findViewById(R.id.btn_i_know).performClick();
        Host.waitUntil("all screens to close", () -> logout.isFinishing() && main.get().isFinishing());
        // Login is started from the application, not from one of the screens.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        // The stored login flag is false after deletion.
        assertFalse(SPUtils.getInstance().getBoolean("isLogin"));
        controller.destroy();
        account.destroy();
        main.destroy();
    }
}
