/*
 * Runs two account-binding flows against the stub WatchServer, which records the verification
 * codes it sends. First a phone account binds an e-mail and then changes it. Then an e-mail
 * account logs in through Login's e-mail panel, binds a phone and changes it. The code, next and
 * finish helpers share the server field and the open and type helpers of ChangePwdTest. finish
 * checks each new value in the stored user_info JSON and in My account's state label.
 */
package com.lornelio.qizhi.module.main.my.info;

import static com.lornelio.qizhi.module.main.my.info.ChangePwdTest.open;
import static com.lornelio.qizhi.module.main.my.info.ChangePwdTest.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.config.Constants;
import com.lornelio.qizhi.databinding.ActivityLoginBinding;
import com.lornelio.qizhi.module.login.LoginActivity;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.module.main.my.info.email.BindEmailActivity;
import com.lornelio.qizhi.module.main.my.info.email.ChangeEmailActivity;
import com.lornelio.qizhi.module.main.my.info.phone.BindPhoneActivity;
import com.lornelio.qizhi.module.main.my.info.phone.ChangePhoneActivity;
import com.vendor.server.WatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Bind and change the e-mail of a phone account, bind and change the phone of an e-mail account. */
@RunWith(RobolectricTestRunner.class)
public class BindAccountTest {
    /**
     * Set at the start of the test and read by code(), so code() must not run before it is
     * assigned.
     */
    private WatchServer server;

    @Test
    public void bindAndChangeEmailThenPhone() throws Exception {
        // The server handle is taken before login so codes sent later can be read back.
        server = Host.server();
        ActivityController<MainActivity> main = Host.login("13800000091", "123456");
        ActivityController<MyAccountActivity> account = open(main.get(), R.id.ll_my_info, MyAccountActivity.class);
        ActivityController<BindEmailActivity> bindEmail = open(account.get(), R.id.tv_email_state, BindEmailActivity.class);
        type(bindEmail.get(), R.id.edit_pwd, "123456");
        code(bindEmail.get(), R.id.edit_email, "j9a@example.com", R.id.btn_get_code, R.id.edit_code);
        // The bound address must show up under the "email" key of user_info.
        finish(bindEmail.get(), R.id.btn_confirm, account.get(), "j9a@example.com", "email");
        ActivityController<ChangeEmailActivity> changeEmail = open(account.get(), R.id.tv_email_state, ChangeEmailActivity.class);
        // j9a was already sent a code while binding, so code() waits for a different one.
        code(changeEmail.get(), R.id.edit_old_email, "j9a@example.com", R.id.btn_old_get_code, R.id.edit_old_code);
        next(changeEmail.get());
        code(changeEmail.get(), R.id.edit_new_email, "j9b@example.com", R.id.btn_new_get_code, R.id.edit_new_code);
        finish(changeEmail.get(), R.id.btn_confirm, account.get(), "j9b@example.com", "email");
        // Every screen of the first account is destroyed before the second account logs in.
        for (ActivityController<?> c : new ActivityController<?>[]{bindEmail, changeEmail, account, main}) {
            c.destroy();
        }

        // The second half starts from a fresh Login screen with an e-mail account.
        Constants.clearData();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // The view binding exposes the password and e-mail panels directly, so fields are set
        // without id lookups.
        ActivityLoginBinding binding = (ActivityLoginBinding) login.get().mViewBinding;
        // Switches from the password panel to the e-mail login panel.
        binding.pwdLogin.btnEmailLogin.performClick();
        binding.emailLogin.editEmail.setText("j9mail@example.com");
        binding.emailLogin.editPwd.setText("123456");
        // The privacy box is ticked before login is tapped.
        binding.emailLogin.checkPrivacyPwd.setChecked(true);
        binding.emailLogin.btnLogin.performClick();
        Host.waitUntil("the e-mail login", login.get()::isFinishing);
        // Main is the screen Login started once it finished.
        main = Host.follow(login.get(), MainActivity.class);
        account = open(main.get(), R.id.ll_my_info, MyAccountActivity.class);
        ActivityController<BindPhoneActivity> bindPhone = open(account.get(), R.id.tv_phone_state, BindPhoneActivity.class);
        type(bindPhone.get(), R.id.edit_pwd, "123456");
        code(bindPhone.get(), R.id.edit_phone, "13800000092", R.id.btn_get_code, R.id.edit_code);
        finish(bindPhone.get(), R.id.btn_confirm, account.get(), "13800000092", "phoneNumber");
        ActivityController<ChangePhoneActivity> changePhone = open(account.get(), R.id.tv_phone_state, ChangePhoneActivity.class);
        code(changePhone.get(), R.id.edit_old_phone, "13800000092", R.id.btn_old_get_code, R.id.edit_old_code);
        next(changePhone.get());
        code(changePhone.get(), R.id.edit_new_phone, "13800000093", R.id.btn_new_get_code, R.id.edit_new_code);
        finish(changePhone.get(), R.id.btn_confirm, account.get(), "13800000093", "phoneNumber");
        // Once changed, the phone shows masked as the first three and last four digits, such as
        // 138****0093.
        assertEquals("138****0093", ((TextView) account.get().findViewById(R.id.tv_phone_num)).getText().toString());
        for (ActivityController<?> c : new ActivityController<?>[]{login, bindPhone, changePhone, account, main}) {
            c.destroy();
        }
    }

    /** Sends the code of the old account and waits for the step of the new one. */
    private static void next(Activity screen) {
        // Tapping next sends the code typed for the old account.
        screen.findViewById(R.id.btn_next).performClick();
        // The step counts as done only when the old block is hidden and the new block is shown.
        Host.waitUntil("the verification", () -> !screen.findViewById(R.id.ll_old_info).isShown()
                && screen.findViewById(R.id.ll_new_info).isShown());
    }

    /** Types the account, asks for a code and types the code the server sent to it. */
    private void code(Activity screen, int accountBox, String to, int getCode, int codeBox) {
        type(screen, accountBox, to);
        // The earlier code for the same address is kept; for the change step on j9a, a new code
        // must differ from the one sent while binding. Null if none was sent yet.
        String before = server.lastCode(to);
        screen.findViewById(getCode).performClick();
        // lastCode is read again each poll, so the wait ends as soon as a fresh code is recorded.
        Host.waitUntil("the code for " + to, () -> server.lastCode(to) != null && !server.lastCode(to).equals(before));
        type(screen, codeBox, server.lastCode(to));
    }

    /** Confirms and waits until the screen closes and My account has the new account under the key. */
    private static void finish(Activity screen, int confirm, MyAccountActivity account, String value, String key) {
        screen.findViewById(confirm).performClick();
        // The new value is checked in the stored user_info JSON under the key, for example
        // phoneNumber, along with the screen finishing.
        Host.waitUntil("the new " + key, () -> screen.isFinishing()
                && value.equals(JSON.parseObject(SPUtils.getInstance().getString("user_info")).getString(key)));
        // The key picks which state label to watch; it reads the change text once an account is
        // bound.
        Host.waitUntil("My account to show it", () -> ((TextView) account.findViewById("email".equals(key)
                ? R.id.tv_email_state : R.id.tv_phone_state)).getText().toString().equals(account.getString(R.string.change)));
    }
}
