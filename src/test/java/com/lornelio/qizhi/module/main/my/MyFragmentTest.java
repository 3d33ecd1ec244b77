/*
 * Checks the My tab of a logged-in account, then logs out. After login it opens the tab and waits
 * for the avatar bitmap to load before it checks the name and gender icon. Logging out goes
 * through a confirm prompt, which is found by its OK text. The test then checks that Main
 * finishes, Login is started and the stored login state is cleared.
 */
package com.lornelio.qizhi.module.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.login.LoginActivity;
import com.lornelio.qizhi.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The My tab's profile header with the downloaded avatar, and log out back to Login. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void profileHeaderWithTheAvatarThenLogOut() throws Exception {
        // The returned controller still owns Main, so it is destroyed only at the end, after the
        // logout checks.
        ActivityController<MainActivity> controller = Host.login("13800000051", "123456");
        MainActivity main = controller.get();
        main.findViewById(R.id.btn_me).performClick();
        ImageView head = main.findViewById(R.id.img_user_head);
        // The avatar comes in asynchronously, so its drawable is polled until it has become a
        // decoded BitmapDrawable; until then the ImageView holds some other drawable.
        Host.waitUntil("the avatar", () -> head.getDrawable() instanceof BitmapDrawable);
        assertEquals(16, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());
        assertEquals("Owner", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        ImageView gender = main.findViewById(R.id.img_gender);
        // The woman icon is recognised by the resource id the drawable was inflated from, not by
        // comparing pixels.
        assertEquals(R.drawable.ic_my_woman, shadowOf(gender.getDrawable()).getCreatedFromResId());

        main.findViewById(R.id.btn_logout).performClick();
        // The confirm prompt is looked up in Main's decor view, not in a separate dialog window.
        lastWithText(main.getWindow().getDecorView(), main.getString(R.string.ok)).performClick();
        assertTrue(main.isFinishing());
        // Login is only built so it can be destroyed; the point is that logging out started it.
        Host.follow(main, LoginActivity.class).destroy();
        assertFalse(SPUtils.getInstance().getBoolean("isLogin"));
        // An empty string is what SPUtils returns for a missing key, so this passes whether
        // user_info was removed or blanked.
        assertEquals("", SPUtils.getInstance().getString("user_info"));
        controller.destroy();
    }

    /**
     * Searches children from last to first and depth first, so a later sibling, which is drawn on
     * top, wins over an earlier one with the same text. It returns null when nothing matches.
     */
    private static View lastWithText(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = lastWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // contentEquals compares against any CharSequence, including spanned text, so a styled
        // label still matches.
        return view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
    }
}
