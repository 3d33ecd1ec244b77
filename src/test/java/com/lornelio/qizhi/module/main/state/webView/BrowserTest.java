/*
 * Logs in, opens the Me tab, taps the user-agreement entry and follows the BrowserActivity it
 * starts. It checks the title bar text against R.string.user_agreement and the WebView's last
 * loaded URL against the bundled asset page. It also checks that JavaScript and DOM storage are
 * enabled in its settings.
 */
package com.lornelio.qizhi.module.main.state.webView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.ActivityBrowserBinding;
import com.lornelio.qizhi.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The in-app browser opens a page the app links to, with its title, JavaScript and DOM storage on. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @Test
    public void opensTheLinkedPageUnderItsTitle() throws Exception {
        ActivityController<MainActivity> main = Host.login("13800000291", "123456");
        // The Me tab is opened and given a real-time pause before ll_user_agreement is looked up
        // on the activity.
        main.get().findViewById(R.id.btn_me).performClick();
        Thread.sleep(800);
        main.get().findViewById(R.id.ll_user_agreement).performClick();
        ActivityController<BrowserActivity> controller = Host.follow(main.get(), BrowserActivity.class);
        ActivityBrowserBinding browser = (ActivityBrowserBinding) controller.get().mViewBinding;

        assertEquals(controller.get().getString(R.string.user_agreement),
                ((TextView) controller.get().findViewById(R.id.title_text)).getText().toString());
        // The WebView shadow records the URL passed to it without rendering anything, so this
        // checks which page was asked for, not its content.
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(browser.webView).getLastLoadedUrl());
        assertTrue(browser.webView.getSettings().getJavaScriptEnabled());
        assertTrue(browser.webView.getSettings().getDomStorageEnabled());
        // The browser is destroyed before the main activity that started it.
        controller.destroy();
        main.destroy();
    }
}
