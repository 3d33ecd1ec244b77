/*
 * Tests how a watch owner handles followers, and also holds the openDetail, item, confirm and
 * click helpers that the other detail tests import. The test opens the first watch, goes to the
 * follower screen and reads two lists, pending requests and accepted followers, by the nicknames
 * their adapters hold. Each step taps a row button, presses OK on the newest popup through
 * confirm, then waits for the expected lists. Accepting moves Amy across, rejecting Ben empties
 * the pending list, and removing Cat leaves only Amy.
 */
package com.lornelio.qizhi.module.main.device.detail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.Follow;
import com.lornelio.qizhi.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The owner accepts, rejects and removes followers of a watch. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFocusInfoTest {

    @Test
    public void ownerAcceptsRejectsAndRemovesFollowers() throws Exception {
        ActivityController<MainActivity> main = Host.login("13800000201", "123456");
        ActivityController<DeviceDetailActivity> detail = openDetail(main.get());
        Thread.sleep(800);
        detail.get().findViewById(R.id.cl_focus_info).performClick();
        ActivityController<DeviceFocusInfoActivity> focus = Host.follow(detail.get(), DeviceFocusInfoActivity.class);
        RecyclerView asked = focus.get().findViewById(R.id.new_focus_recycler_view);
        RecyclerView accepted = focus.get().findViewById(R.id.history_focus_recycler_view);
        // names puts a space after every nickname, so two pending followers and one accepted
        // follower compare as "Amy Ben " and "Cat ".
        Host.waitUntil("the followers", () -> names(asked).equals("Amy Ben ") && names(accepted).equals("Cat "));

        item(asked, 0).findViewById(R.id.btn_agree_follow).performClick();
        confirm(focus.get());
        // Amy is expected ahead of Cat in the accepted list, so the order of the adapter's data
        // matters.
        Host.waitUntil("Amy accepted", () -> names(asked).equals("Ben ") && names(accepted).equals("Amy Cat "));
        // Ben is row 0 of the pending list now that Amy has left it.
        item(asked, 0).findViewById(R.id.btn_reject_follow).performClick();
        confirm(focus.get());
        // With no requests left, the pending list is checked through its no-data view rather than
        // through names.
        Host.waitUntil("Ben refused", () -> focus.get().findViewById(R.id.new_focus_no_data).getVisibility() == View.VISIBLE);
        // Row 1 of the accepted list is Cat, by the order awaited above.
        item(accepted, 1).findViewById(R.id.btn_remove_follow).performClick();
        confirm(focus.get());
        Host.waitUntil("Cat removed", () -> names(accepted).equals("Amy "));

        focus.destroy();
        detail.destroy();
        main.destroy();
    }

    /** Opens the first watch of the Device tab (a tap within 800 ms of the last one counts as a double tap). */
    public static ActivityController<DeviceDetailActivity> openDetail(MainActivity main) throws InterruptedException {
        // Switches to the Device tab before reading its list, and taps the first row only once at
        // least one watch has loaded.
        main.findViewById(R.id.btn_device).performClick();
        RecyclerView devices = main.findViewById(R.id.device_recycler_view);
        Host.waitUntil("the watch list", () -> devices.getAdapter().getItemCount() > 0);
        Thread.sleep(800);
        item(devices, 0).performClick();
        return Host.follow(main, DeviceDetailActivity.class);
    }

    /** The row of the list at the position, scrolled into view. */
    public static View item(RecyclerView list, int position) {
        // Scrolling first gives RecyclerView the chance to bind a holder for a position off
        // screen, and the wait ends once a holder exists at that adapter position.
        list.scrollToPosition(position);
        Host.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names shown in a follower list, in order. */
    @SuppressWarnings("unchecked")
    private static String names(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // Stops at once if the list is hidden, so a hidden list yields an empty string. Otherwise
        // it reads the adapter's Follow items, so rows scrolled off screen still count.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getItemCount(); i++) {
            // Assumes the adapter is a BaseQuickAdapter over Follow; any other adapter type throws
            // ClassCastException.
            out.append(((BaseQuickAdapter<Follow, ?>) list.getAdapter()).getItem(i).getNickName()).append(' ');
        }
        return out.toString();
    }

    /** Taps OK on the confirm popup shown last over the screen. */
    public static void confirm(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Takes the last child of the content frame as the popup; if no child's text matches,
        // nothing is clicked.
        View popup = content.getChildAt(content.getChildCount() - 1);
        click(popup, activity.getString(R.string.ok));
    }

    /**
     * Searches the view tree depth-first in child order for a TextView whose text equals the given
     * string. When a match's performClick returns false, the search goes on, and the method
     * returns false if nothing matched. Example: for a popup whose children are Cancel then OK,
     * Cancel is skipped and OK is clicked, which ends the search.
     */
    public static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
