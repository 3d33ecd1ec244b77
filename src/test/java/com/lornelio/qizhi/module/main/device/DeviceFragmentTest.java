/*
 * Tests the Device tab of MainActivity and provides helpers used by other device tests. open
 * selects the tab and finds its fragment, frames advances the main looper in 16 ms steps while
 * waiting, tap sends a bare down/up pair, and pull performs a long downward drag. The test logs in
 * an account with one bound and one followed watch and checks the marks on each row. It then
 * refreshes the list, has the server report a chat message, and checks that the fragment leaves
 * EventBus once its view is gone. The h1200dp qualifier gives a tall screen for the rows and the
 * drag.
 */
package com.lornelio.qizhi.module.main.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.MainActivity;
import com.vendor.server.WatchServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The Device tab lists the bound and the followed watches, refreshes on a pull, marks unread chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DeviceFragmentTest {

    /** The Device tab of a logged-in MainActivity. */
    public static DeviceFragment open(ActivityController<MainActivity> main) {
        main.get().mViewBinding.btnDevice.performClick();
        // The fragment is found by type among those the fragment manager holds; get throws if the
        // tab created none.
        return (DeviceFragment) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DeviceFragment).findFirst().get();
    }

    /** Waits as Host.waitUntil does while the clock runs, so that views get laid out. */
    public static void frames(String what, BooleanSupplier condition) {
        Host.waitUntil(what, () -> {
            // Each poll moves the main looper clock forward 16 ms, about one frame, so that posted
            // layout and delayed work run. With a plain wait, a condition on child counts could
            // stay unmet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }

    /** A short tap, for views (such as SwitchButton) that act on touches rather than clicks. */
    public static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // Both events share one time and the point (5,5) inside the view; with no move between
        // them, the view sees a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /**
     * The user's pull down on the list. Its end (the spinner settling, which calls the listener) is an animation that
     * Robolectric's legacy graphics never draws, so the listener is called as that end would.
     */
    public static void pull(SwipeRefreshLayout swipe) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at the horizontal centre, 10 px from the top.
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Moves down in 30 px steps to 1500 px, far enough that the release leaves the layout
        // refreshing.
        for (int y = 30; y <= 1500; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1500, 0));
        // Confirms that the gesture alone started the refresh. The listener is then read from the
        // private mListener field and called by hand.
        assertTrue(swipe.isRefreshing());
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    @Test
    public void listsBoundAndFollowedWatchesRefreshesAndMarksUnreadChat() throws Exception {
        WatchServer server = Host.prepare();
        ActivityController<MainActivity> main = Host.login("13800000161", "123456");
        DeviceFragment fragment = open(main);
        RecyclerView list = fragment.mViewBinding.deviceRecyclerView;
        // Uses frames rather than a plain wait, so the RecyclerView gets laid out and creates both
        // children.
        frames("the two watches", () -> list.getChildCount() == 2);

        // Row 0 is the bound watch and row 1 the followed one. The focus mark shows only on the
        // followed row, and the default mark shows on the bound row.
        View own = list.getChildAt(0);
        View followed = list.getChildAt(1);
        assertTrue(Host.texts(own).contains("Nana"));
        assertTrue(Host.texts(followed).contains("Papa"));
        assertEquals(View.INVISIBLE, own.findViewById(R.id.item_fragment_device_focus).getVisibility());
        assertEquals(View.VISIBLE, followed.findViewById(R.id.item_fragment_device_focus).getVisibility());
        assertEquals(View.VISIBLE, own.findViewById(R.id.item_fragment_device_default).getVisibility());

        SwipeRefreshLayout swipe = fragment.mViewBinding.swipeRefreshLayout;
        pull(swipe);
        // The refresh must both stop the spinner and leave both rows in place.
        frames("the refresh to end", () -> !swipe.isRefreshing() && list.getChildCount() == 2);

        // The server pushes a text chat from the watch shown in row 0.
        server.report("868000000000161", "chat", Map.of("type", "text", "content", "hello"));
        frames("the unread chat dot", () -> list.getChildAt(0)
                .findViewById(R.id.chat_red_dot_view).getVisibility() == View.VISIBLE);
        // Only the sending watch's row gets the unread dot.
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.chat_red_dot_view).getVisibility());
        // commitNow detaches at once, which destroys the fragment's view but keeps the fragment,
        // so the EventBus check right after sees the result.
        main.get().getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        assertFalse("replies reach a fragment only while it has its view", EventBus.getDefault().isRegistered(fragment));
        main.destroy();
    }
}
