/*
 * Registers a new phone account through RegisterActivity, opened from the login screen, then logs
 * in with that account on the same, still-open login screen. The SMS code is read from
 * WatchServer.lastCode for the number. LoginTest's open and logIn helpers do the setup and the
 * final login.
 */
package com.lornelio.qizhi.module.login;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.ActivityLoginBinding;
import com.lornelio.qizhi.databinding.ActivityRegisterBinding;
import com.vendor.server.WatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Register. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registerByPhoneWithTheSmsCodeThenLogIn() throws Exception {
        WatchServer server = Host.server();
        ActivityController<LoginActivity> login = LoginTest.open();
        ActivityLoginBinding lb = login.get().mViewBinding;
        lb.emailLogin.txtGoRegister.performClick();
        // follow gives a controller for the RegisterActivity that the login screen started. The
        // login controller stays alive so its binding can be used after registration.
        ActivityController<RegisterActivity> controller = Host.follow(login.get(), RegisterActivity.class);
        RegisterActivity register = controller.get();
        ActivityRegisterBinding b = register.mViewBinding;
        b.tvAccountType.performClick();
        RecyclerView types = register.findViewById(R.id.recycler_view);
        // The account types appear as a list; row 0 is clicked once it has been bound.
        Host.waitUntil("the account types", () -> types.findViewHolderForAdapterPosition(0) != null);
        types.findViewHolderForAdapterPosition(0).itemView.performClick();

        b.editUserPhone.setText("13800000033");
        b.btnGetCode.performClick();
        // No earlier code is saved first, so any code recorded for this number ends the wait.
        Host.waitUntil("the SMS code", () -> server.lastCode("13800000033") != null);
        b.editCode.setText(server.lastCode("13800000033"));
        b.editNickname.setText("Newbie");
        b.editPwd.setText("abcdef");
        b.editRepeatPwd.setText("abcdef");
        b.cbUserPolicy.setChecked(true);
        b.btnRegister.performClick();
        // RegisterActivity finishing marks the registration as accepted.
        Host.waitUntil("the registration", register::isFinishing);
        controller.destroy();

        // Back on the login screen, the phone-and-password form is shown before its fields are
        // filled.
        lb.emailLogin.btnPhoneLogin.performClick();
        lb.pwdLogin.editPhonePwd.setText("13800000033");
        lb.pwdLogin.editPwd.setText("abcdef");
        lb.pwdLogin.checkPrivacyPwd.setChecked(true);
        LoginTest.logIn(login, lb.pwdLogin.btnLogin);
    }
}
