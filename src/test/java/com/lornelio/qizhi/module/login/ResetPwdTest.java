/*
 * Resets a password with an e-mail code, then logs in with the new password. The reset screen is
 * reached from the e-mail login form. Its two steps are sub-layouts of one binding: accountType
 * takes the address, and setPsw takes the code and the new password. The code is read from
 * WatchServer.lastCode, and LoginTest's helpers open the login screen and finish the login.
 */
package com.lornelio.qizhi.module.login;

import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.databinding.ActivityLoginBinding;
import com.lornelio.qizhi.databinding.ActivityResetPwdBinding;
import com.vendor.server.WatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Reset a forgotten password, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ResetPwdTest {

    @Test
    public void resetByEmailCodeThenLogInWithTheNewPassword() throws Exception {
        WatchServer server = Host.server();
        ActivityController<LoginActivity> login = LoginTest.open();
        ActivityLoginBinding lb = login.get().mViewBinding;
        lb.pwdLogin.btnEmailLogin.performClick();
        lb.emailLogin.txtForgetPwd.performClick();
        ActivityController<ResetPwdActivity> controller = Host.follow(login.get(), ResetPwdActivity.class);
        ActivityResetPwdBinding b = controller.get().mViewBinding;
        b.accountType.editEmail.setText("reset@example.com");
        // Next moves to the setPsw step; that step's code button is clicked straight after, on the
        // same binding.
        b.accountType.btnNext.performClick();
        b.setPsw.btnGetCode.performClick();
        Host.waitUntil("the e-mail code", () -> server.lastCode("reset@example.com") != null);
        b.setPsw.editCode.setText(server.lastCode("reset@example.com"));
        b.setPsw.editPwd.setText("654321");
        b.setPsw.editRepeatPwd.setText("654321");
        b.setPsw.btnSubmit.performClick();
        // The reset activity finishing is taken as the server accepting the new password.
        Host.waitUntil("the reset", controller.get()::isFinishing);
        controller.destroy();

        // The e-mail form is still the one shown, having been switched to before the reset screen
        // opened. It is refilled with the address and the new password.
        lb.emailLogin.editEmail.setText("reset@example.com");
        lb.emailLogin.editPwd.setText("654321");
        lb.emailLogin.checkPrivacyPwd.setChecked(true);
        LoginTest.logIn(login, lb.emailLogin.btnLogin);
    }
}
