/*
 * Three tests of SplashActivity, each starting from Host.prepare(). On first run, an agreement
 * dialog shows two links; the first one starts an activity with the agreement URL as its "url"
 * extra. The positive button stores sp_is_agree, after which Login follows and SocketManager holds
 * an active channel. With sp_is_agree and isLogin already set, the splash finishes and Main
 * follows. Pressing back and destroying the splash before three seconds leaves no activity
 * started.
 */
package com.lornelio.qizhi.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.login.LoginActivity;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.net.SocketManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launcher, the agreement on first run, the socket service, then Login (or Main when logged in). */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void firstRunAsksForAgreementThenConnectsAndOpensLogin() throws Exception {
        Host.prepare();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Host.waitUntil("the agreement dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        TextView agreement = dialog.findViewById(R.id.tv_agreement);
        // Collects every ClickableSpan across the whole agreement text; exactly two are expected,
        // and the first is taken as the user-agreement link.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // onClick is called directly, with no touch; the intent it starts is read from the shadow
        // instead of being launched.
        links[0].onClick(agreement);
        assertEquals("file:///android_asset/user_agreement.html",
                shadowOf(splash).getNextStartedActivity().getStringExtra("url"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The flag is read from SPUtils, so this only passes once the positive click has written
        // it.
        Host.waitUntil("the agreement to be saved", () -> SPUtils.getInstance().getBoolean("sp_is_agree"));
        Host.follow(splash, LoginActivity.class);
        Host.waitUntil("the watch server connection", () -> SocketManager.getChannel() != null
                && SocketManager.getChannel().isActive());
    }

    @Test
    public void loggedInUserGoesStraightToMain() throws Exception {
        Host.prepare();
        // Both flags are stored before setup(), so the splash sees them from its first lifecycle
        // calls.
        SPUtils.getInstance().put("sp_is_agree", true);
        SPUtils.getInstance().put("isLogin", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Host.waitUntil("Splash to finish", splash::isFinishing);
        Host.follow(splash, MainActivity.class);
    }

    @Test
    public void leavingBeforeTheThreeSecondsOpensNothing() throws Exception {
        Host.prepare();
        SPUtils.getInstance().put("sp_is_agree", true);
        SPUtils.getInstance().put("isLogin", true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();

        // Sleeps half a second past the three seconds named in the test; getNextStartedActivity
        // gives null when no intent was started.
        Thread.sleep(3500);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
