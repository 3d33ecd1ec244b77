/*
 * Drives one account with three watches through the watch detail screen under Robolectric. The
 * Device tab's RecyclerView from DeviceFragmentTest is used throughout and shrinks from three rows
 * to two to one. The watch in row 1 has its SIM edited, is made the default and is unbound. The
 * followed watch that then moves into row 1 is unfollowed with the same button. Saved values are
 * checked through the sp_device_* keys that SPUtils holds.
 */
package com.lornelio.qizhi.module.main.device.detail;

import static com.lornelio.qizhi.module.main.device.detail.DeviceFocusInfoTest.confirm;
import static com.lornelio.qizhi.module.main.device.detail.DeviceFocusInfoTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.module.main.device.DeviceFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Watch detail: the SIM number saved, the default watch switched, a bound watch unbound, a followed one unfollowed. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {

    /**
     * Returns the controller of the detail screen started by tapping the row; item scrolls the row
     * into view first.
     */
    private static ActivityController<DeviceDetailActivity> open(MainActivity main, RecyclerView list, int position) throws Exception {
        // Keeps this tap apart from the previous one, because openDetail treats a tap within 800
        // ms of the last as a double tap.
        Thread.sleep(800);
        item(list, position).performClick();
        return Host.follow(main, DeviceDetailActivity.class);
    }

    @Test
    public void savesSimSwitchesDefaultUnbindsAndUnfollows() throws Exception {
        ActivityController<MainActivity> main = Host.login("13800000181", "123456");
        RecyclerView list = DeviceFragmentTest.open(main).mViewBinding.deviceRecyclerView;
        // The rest of the test relies on positions: row 1 is first the watch that gets edited and
        // unbound, and afterwards it holds the followed watch.
        Host.waitUntil("the three watches", () -> list.getAdapter().getItemCount() == 3);

        ActivityController<DeviceDetailActivity> oma = open(main.get(), list, 1);
        assertTrue(Host.texts(oma.get().mViewBinding.getRoot()).contains("13700000182"));
        oma.get().mViewBinding.clSimLabel.performClick();
        ((EditText) oma.get().findViewById(R.id.et_input)).setText("13712345678");
        oma.get().findViewById(R.id.tv_confirm).performClick();
        // The save is checked in the cached device list under sp_device_list, so the wait ends
        // only once that cache holds the new number.
        Host.waitUntil("the saved SIM in the refreshed list", () -> SPUtils.getInstance().getString("sp_device_list").contains("13712345678"));

        DeviceFragmentTest.tap(oma.get().mViewBinding.setDefaultDeviceSwitchButton);
        // The stored default index must become 1, the opened row, and the stored IMEI must change
        // with it.
        DeviceFragmentTest.frames("the switch", () -> SPUtils.getInstance().getInt("sp_device_index") == 1);
        assertEquals("868000000000182", SPUtils.getInstance().getString("sp_device_imei"));
        // Only the opened row may show the default mark, so row 0 must no longer show it.
        Host.waitUntil("the default mark", () -> item(list, 1).findViewById(R.id.item_fragment_device_default).getVisibility() == View.VISIBLE
                && item(list, 0).findViewById(R.id.item_fragment_device_default).getVisibility() != View.VISIBLE);

        oma.get().mViewBinding.btnUnbindDevice.performClick();
        confirm(oma.get());
        // Unbinding finishes the detail screen and leaves two rows; destroying the controller
        // before the next open keeps it from lingering.
        Host.waitUntil("the unbind", () -> oma.get().isFinishing() && list.getAdapter().getItemCount() == 2);
        oma.destroy();

        ActivityController<DeviceDetailActivity> gramps = open(main.get(), list, 1);
        // Row 1 now holds a watch the account only follows, and the same button shows the
        // cancel_focus text.
        assertEquals(gramps.get().getString(R.string.cancel_focus), gramps.get().mViewBinding.btnUnbindDevice.getText().toString());
        gramps.get().mViewBinding.btnUnbindDevice.performClick();
        confirm(gramps.get());
        Host.waitUntil("the unfollow", () -> gramps.get().isFinishing() && list.getAdapter().getItemCount() == 1);
        gramps.destroy();
        main.destroy();
    }
}
