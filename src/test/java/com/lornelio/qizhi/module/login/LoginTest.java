/*
 * Exercises the login flows against the WatchServer through Robolectric activities. open and logIn
 * are also used by RegisterTest and ResetPwdTest. open stores the agreement flag, starts
 * SocketService and waits for an active channel before building LoginActivity. logIn clicks a
 * submit button and follows the app to MainActivity, then destroys both activities. Each test
 * either calls Host.login directly or fills the form of one binding sub-layout, and checks the
 * result in SPUtils preferences or in the latest toast.
 */
package com.lornelio.qizhi.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.ActivityLoginBinding;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.net.SocketManager;
import com.lornelio.qizhi.net.SocketService;
import com.vendor.server.WatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Log in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** LoginActivity as after the agreement on a fresh install, with the socket service connected to the watch server. */
    static ActivityController<LoginActivity> open() throws Exception {
        Host.prepare();
        SPUtils.getInstance().put("sp_is_agree", true);
        // The service is started on the application itself, and the activity is built only after
        // the channel is active, so the screen's first request has a connection to use.
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), SocketService.class));
        Host.waitUntil("the watch server connection", () -> SocketManager.getChannel() != null && SocketManager.getChannel().isActive());
        return Robolectric.buildActivity(LoginActivity.class).setup();
    }

    /** Sends the login and follows the app to Main. */
    static void logIn(ActivityController<LoginActivity> controller, View button) {
        button.performClick();
        // LoginActivity finishing is taken as the sign that the reply arrived and the app moved
        // on. A refused login leaves the activity open, so this condition is not met.
        Host.waitUntil("the login reply", controller.get()::isFinishing);
        // follow yields the MainActivity that the login screen started. It is destroyed at once
        // because only reaching it matters here.
        Host.follow(controller.get(), MainActivity.class).destroy();
        controller.destroy();
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown yet. Otherwise the text is read from the
        // android.R.id.message TextView inside the toast's own view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void phoneAndPasswordLogInAndSaveTheToken() throws Exception {
        // login returns the MainActivity controller. It is destroyed right away because only the
        // saved preferences are checked.
        Host.login("13800000001", "123456").destroy();

        assertTrue(SPUtils.getInstance().getBoolean("isLogin"));
        // The token is checked only for its length of 32 characters, and the user id only for its
        // leading U.
        assertEquals(32, SPUtils.getInstance().getString("user_token").length());
        assertTrue(SPUtils.getInstance().getString("user_id").startsWith("U"));
    }

    @Test
    public void smsCodeLogInWithThePickedCountry() throws Exception {
        WatchServer server = Host.server();
        ActivityController<LoginActivity> controller = open();
        ActivityLoginBinding b = controller.get().mViewBinding;
        // Switches from the e-mail form to code login; the code form lives in the codeLogin
        // sub-binding.
        b.emailLogin.btnCodeLogin.performClick();
        b.codeLogin.llCountry.performClick();
        RecyclerView countries = controller.get().findViewById(R.id.recycler_view);
        // Waits until row 6 of the country list is bound. That row's code is the +81 asserted
        // below.
        Host.waitUntil("the country list", () -> countries.findViewHolderForAdapterPosition(6) != null);
        countries.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertEquals("+81", b.codeLogin.txtCountryNum.getText().toString());

        // Any code already recorded for this number is kept, so the wait below ends only on a
        // newly sent code.
        String before = server.lastCode("13800000002");
        b.codeLogin.editPhoneCode.setText("13800000002");
        b.codeLogin.btnGetCode.performClick();
        Host.waitUntil("the SMS code", () -> server.lastCode("13800000002") != null && !server.lastCode("13800000002").equals(before));
        b.codeLogin.editCode.setText(server.lastCode("13800000002"));
        b.codeLogin.checkPolicyCode.setChecked(true);
        logIn(controller, b.codeLogin.btnLoginCode);
        // Sets the stored country code to +86 once the +81 flow is done.
        SPUtils.getInstance().put("sp_country_code", "+86");
    }

    @Test
    public void wrongPasswordShowsTheServerTextThenEmailLogsIn() throws Exception {
        ActivityController<LoginActivity> controller = open();
        ActivityLoginBinding b = controller.get().mViewBinding;
        b.pwdLogin.btnEmailLogin.performClick();
        b.emailLogin.editEmail.setText("demo@example.com");
        b.emailLogin.editPwd.setText("654321");
        b.emailLogin.checkPrivacyPwd.setChecked(true);
        b.emailLogin.btnLogin.performClick();
        // The expected text is the app's own status_100 string, so the refusal must show as that
        // resource for the wait to end.
        String refusal = controller.get().getString(R.string.status_100);
        // Polls the toast text rather than asserting once, because the refusal arrives
        // asynchronously.
        Host.waitUntil("the refusal", () -> refusal.equals(toast()));

        // The same screen keeps its filled address and ticked checkbox; only the password changes
        // before the second attempt.
        b.emailLogin.editPwd.setText("123456");
        logIn(controller, b.emailLogin.btnLogin);
    }

    @Test
    public void aLongEmailIsCheckedQuicklyAsItIsTypedAndFillsItsSavedPassword() throws Exception {
        String email = "johnathanwilliamsmithjunior1987@example.com";
        ActivityController<LoginActivity> controller = open();
        // The saved password key is sp_user_psw followed by the full address. It is stored after
        // open, so the screen is already up when the address is typed.
        SPUtils.getInstance().put("sp_user_psw" + email, "123456");
        ActivityLoginBinding b = controller.get().mViewBinding;
        b.pwdLogin.btnEmailLogin.performClick();
        long start = System.currentTimeMillis();
        // Setting only the part before @ must return within one second, so the check that runs on
        // each text change has to stay quick even for a long local part.
        b.emailLogin.editEmail.setText(email.substring(0, email.indexOf('@')));
        assertTrue(System.currentTimeMillis() - start < 1000);
        // With the full address, the key matches the saved entry and the password field is filled
        // from it.
        b.emailLogin.editEmail.setText(email);
        assertEquals("123456", b.emailLogin.editPwd.getText().toString());
        controller.destroy();
    }
}
