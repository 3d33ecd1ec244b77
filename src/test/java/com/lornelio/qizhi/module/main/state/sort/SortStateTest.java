/*
 * Runs the home-card editor end to end in Robolectric. It logs in, opens SortStateActivity from
 * the state tab, deletes the ECG card, adds Sleep, and drags Sleep up with hand-built touch
 * events. It then checks the JSON key list stored under sp_state_order. Finally it destroys the
 * editor and reads the state tab's list again. A card leaves one of the editor's lists
 * (recyclerViewHave, recyclerViewAdd) and appears in the other, so every step waits for the other
 * list before acting. The row helper turns a visible title into the list's direct child view,
 * which is what clicks and touches are aimed at.
 */
package com.lornelio.qizhi.module.main.state.sort;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.ActivitySortStateBinding;
import com.lornelio.qizhi.databinding.FragmentStateBinding;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.module.main.state.StateFragment;
import com.lornelio.qizhi.module.main.state.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The home cards edited: one removed, one added, one dragged up; the state tab follows the new order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SortStateTest {

    /**
     * A RecyclerView only lays out the rows that fit on screen, so the tall h2000dp screen set on
     * the class lets getChildCount() reach all seven rows.
     */
    @Test
    public void removeAddAndDragReorderTheHomeCards() throws Exception {
        ActivityController<MainActivity> main = Host.login("13800000291", "123456");
        // Takes fragment 0 of MainActivity as the StateFragment and reads its binding directly;
        // the cast fails if another fragment comes first.
        FragmentStateBinding state = (FragmentStateBinding) ((StateFragment) main.get().getSupportFragmentManager()
                .getFragments().get(0)).mViewBinding;
        Host.waitUntil("the cards", () -> Host.texts(state.recyclerView).contains("Exercise"));
        Thread.sleep(800);
        state.tvEditCard.performClick();
        ActivityController<SortStateActivity> controller = Host.follow(main.get(), SortStateActivity.class);
        ActivitySortStateBinding sort = (ActivitySortStateBinding) controller.get().mViewBinding;
        Host.waitUntil("the cards shown", () -> sort.recyclerViewHave.getChildCount() == 7);

        // Views.find searches inside the ECG row only, so the delete control of that row is
        // clicked and no other.
        Views.find(row(sort.recyclerViewHave, "ECG"), v -> v.getId() == R.id.item_have_state_delete).performClick();
        Host.waitUntil("ECG to be offered", () -> row(sort.recyclerViewAdd, "ECG") != null);
        Views.find(row(sort.recyclerViewAdd, "Sleep"), v -> v.getId() == R.id.item_add_state).performClick();
        Host.waitUntil("Sleep to be shown", () -> row(sort.recyclerViewHave, "Sleep") != null);

        // The row is looked up again after the add, because the Sleep row is a new child view of
        // the list.
        View sleep = row(sort.recyclerViewHave, "Sleep");
        // getLeft and getTop are relative to the parent, and row() makes sure the parent is the
        // list itself, so x and y are in the list's own coordinates, 10 px inside the row's
        // corner.
        float x = sleep.getLeft() + 10;
        float y = sleep.getTop() + 10;
        long now = SystemClock.uptimeMillis();
        // The down event goes to the list before the long click so that its touch handling already
        // holds the pointer position when dragging starts.
        sort.recyclerViewHave.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        sleep.performLongClick();
        // Each of the two moves goes to 1.2 row heights above the start, and the looper is idled
        // after each so posted work runs. For a row 100 px high, y goes from top+10 to top-110,
        // past the row above.
        for (int i = 1; i <= 2; i++) {
            sort.recyclerViewHave.dispatchTouchEvent(MotionEvent.obtain(now, now + i, MotionEvent.ACTION_MOVE, x, y - 1.2f * sleep.getHeight(), 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The up event at the same point ends the drag, and one second of looper time lets the
        // work that follows it run before the saved order is polled.
        sort.recyclerViewHave.dispatchTouchEvent(MotionEvent.obtain(now, now + 3, MotionEvent.ACTION_UP, x, y - 1.2f * sleep.getHeight(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // These are stored keys, not titles. The stored string must equal fastjson's output for
        // this list exactly, so both order and spelling count.
        List<String> order = Arrays.asList("glu", "rate", "spo", "bp", "temp", "sleep", "sport");
        Host.waitUntil("the order to be saved", () -> SPUtils.getInstance().getString("sp_state_order").equals(
                com.alibaba.fastjson.JSON.toJSONString(order)));
        // Only once the editor is destroyed is the state tab's list read for the new order.
        controller.destroy();
        Host.waitUntil("the state tab in the new order", () -> {
            List<String> cards = Host.texts(state.recyclerView);
            // indexOf gives -1 for a missing title, so a missing Sleep fails the >= 0 test and a
            // missing Exercise fails the < test.
            return !cards.contains("ECG") && cards.indexOf("Sleep") >= 0 && cards.indexOf("Sleep") < cards.indexOf("Exercise");
        });
        main.destroy();
    }

    /**
     * Finds the first TextView anywhere under list whose text equals title, then climbs its
     * parents to the list's direct child. It gives null when no such text exists, which the waits
     * above rely on.
     */
    private static View row(View list, String title) {
        View text = Views.find(list, v -> v instanceof android.widget.TextView
                && title.equals(((android.widget.TextView) v).getText().toString()));
        while (text != null && text.getParent() != list) {
            text = (View) text.getParent();
        }
        return text;
    }
}
