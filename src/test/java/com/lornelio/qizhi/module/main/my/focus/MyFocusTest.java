/*
 * Logs in an account, waits for its device list, opens the follow screen and checks the texts of
 * the list in order.
 */
package com.lornelio.qizhi.module.main.my.focus;

import static com.lornelio.qizhi.module.main.my.info.ChangePwdTest.open;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** My follow of the default watch. */
@RunWith(RobolectricTestRunner.class)
public class MyFocusTest {

    @Test
    public void listsMyFollowOfTheDefaultWatch() throws Exception {
        ActivityController<MainActivity> main = Host.login("13800000111", "123456");
        // The follow screen is opened only once the device list is stored in preferences.
        Host.waitUntil("the device list", () -> !SPUtils.getInstance().getString("sp_device_list").isEmpty());
        ActivityController<MyFocusActivity> focus = open(main.get(), R.id.ll_my_focus, MyFocusActivity.class);
        View list = focus.get().findViewById(R.id.recycler_view);
        // Both visibility and at least one text are needed, since an empty or hidden list would
        // give a false match.
        Host.waitUntil("the follow list", () -> list.isShown() && Host.texts(list).size() > 0);
        // The expected texts are the follower name, the IMEI line filled into the imei_info
        // template, and the watched-status label.
        assertEquals(Arrays.asList("Follower", String.format(focus.get().getString(R.string.imei_info), "868000000000111"),
                focus.get().getString(R.string.status_watched)), Host.texts(list));
        focus.destroy();
        main.destroy();
    }
}
