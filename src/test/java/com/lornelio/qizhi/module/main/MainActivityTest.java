/*
 * Checks the main screen's four-tab pager and the red dot for unhandled follow requests, using two
 * accounts. With the first account the dot becomes visible. With the second, whose device list
 * contains a known watch, the dot stays gone.
 */
package com.lornelio.qizhi.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Main's four tabs and the dot for unhandled follow requests. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void fourTabsAndTheDotForUnhandledFollowRequests() throws Exception {
        ActivityController<MainActivity> controller = Host.login("13800000051", "123456");
        MainActivity main = controller.get();
        View dot = main.findViewById(R.id.red_dot_view);
        Host.waitUntil("the red dot", () -> dot.getVisibility() == View.VISIBLE);
        ViewPager pager = main.findViewById(R.id.view_pager);
        int[] tabs = {R.id.btn_state, R.id.btn_loc, R.id.btn_device, R.id.btn_me};
        // Tabs are clicked from last to first, so each click moves the pager away from its current
        // page, which starts at item 0. The index in tabs is the expected page number.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
        assertEquals(4, pager.getAdapter().getCount());
        controller.destroy();

        controller = Host.login("13800000001", "123456");
        // Waits until the device list saved in preferences includes this account's watch, then for
        // the screen to settle, so the dot check runs after the data it depends on has arrived.
        Host.waitUntil("the device list", () -> SPUtils.getInstance().getString("sp_device_list").contains("868000000000011"));
        Host.waitUntil("the screen to settle", () -> true);
        assertEquals(View.GONE, controller.get().findViewById(R.id.red_dot_view).getVisibility());
        controller.destroy();
    }
}
