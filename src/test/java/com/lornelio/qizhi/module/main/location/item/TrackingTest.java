/*
 * Follows one day's track from the tracking tab. The test steps the date forward and back to
 * yesterday, then waits for five fixes and a map layer holding a path and two icons. It then opens
 * the full list of that day's fixes, and the detail of the newest one. Fixes are read from
 * TrackingAdapter data rather than from views, and dates on both sides are built with
 * TimeUtil.formatYMD. The newest fix heads both lists and sits under the last icon.
 */
package com.lornelio.qizhi.module.main.location.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.data.entity.Location;
import com.lornelio.qizhi.databinding.ActivityTrackingBinding;
import com.lornelio.qizhi.databinding.ActivityTrackingDetailBinding;
import com.lornelio.qizhi.databinding.FragmentTrackingBinding;
import com.lornelio.qizhi.module.adapter.TrackingAdapter;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.module.main.location.detail.TrackingActivity;
import com.lornelio.qizhi.module.main.location.detail.TrackingDetailActivity;
import com.lornelio.qizhi.util.TimeUtil;
import com.microsoft.maps.MapElement;
import com.microsoft.maps.MapElementLayer;
import com.microsoft.maps.MapIcon;
import com.microsoft.maps.MapPolyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A day's track on the map with start and end, previous/next day, the day's full list of fixes, one fix. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    /**
     * Returns the adapter's backing data, so rows that are not laid out still count; the adapter
     * must be a TrackingAdapter.
     */
    private static List<Location> rows(RecyclerView list) {
        return ((TrackingAdapter) list.getAdapter()).getData();
    }

    @Test
    public void yesterdaysTrackItsFixesAndOneFix() throws Exception {
        ActivityController<MainActivity> main = Host.login("13800000001", "123456");
        main.get().mViewBinding.btnLoc.performClick();
        main.get().findViewById(com.lornelio.qizhi.R.id.btn_move_tracking).performClick();
        Host.waitUntil("the tracking tab", () -> main.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof TrackingFragment && ((TrackingFragment) f).mViewBinding != null));
        FragmentTrackingBinding b = (FragmentTrackingBinding) ((TrackingFragment) main.get().getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof TrackingFragment).findFirst().get()).mViewBinding;
        String today = TimeUtil.formatYMD(new Date());
        // One day of milliseconds before now.
        String yesterday = TimeUtil.formatYMD(new Date(System.currentTimeMillis() - 86400000L));

        // quick taps whose replies are all in, one after the other, before the main thread runs what they posted
        b.llTrackingNext.performClick(); // tomorrow: no fixes
        // From today, one next and two previous taps land on yesterday; the date label shows it at
        // once, before any reply is handled.
        Thread.sleep(500);
        b.llTrackingPre.performClick();
        Thread.sleep(500);
        b.llTrackingPre.performClick();
        assertEquals(yesterday, b.tvDate.getText().toString());
        Thread.sleep(1000);
        // The wait needs five rows, the first one dated yesterday, and three map elements, so a
        // late reply for tomorrow or today cannot pass it.
        Host.waitUntil("yesterday's track", () -> rows(b.recyclerView).size() == 5
                && TimeUtil.formatYMD(new Date(rows(b.recyclerView).get(0).getTime())).equals(yesterday) && ((MapElementLayer) b.bingMap.getLayers().iterator().next()).getElements().size() == 3);
        List<MapElement> drawn = new ArrayList<>();
        ((MapElementLayer) b.bingMap.getLayers().iterator().next()).getElements().forEach(drawn::add);
        // Element 0 is the path, which has more points than the five rows on the tab, so the tab
        // lists fewer fixes than the day holds.
        MapPolyline path = (MapPolyline) drawn.get(0);
        assertTrue(path.getPath().size() > 5);
        assertTrue(drawn.get(1) instanceof MapIcon && drawn.get(2) instanceof MapIcon);
        Location newest = rows(b.recyclerView).get(0);
        // The last icon marks the end of the track and sits at the newest fix.
        assertEquals(newest.getLatitude(), ((MapIcon) drawn.get(2)).getLocation().getPosition().getLatitude(), 1e-9);

        Thread.sleep(1000);
        b.llMoreTracking.performClick();
        ActivityController<TrackingActivity> all = Host.follow(main.get(), TrackingActivity.class);
        ActivityTrackingBinding ab = (ActivityTrackingBinding) all.get().mViewBinding;
        // The full list must hold one row for each point of the path.
        Host.waitUntil("the day's fixes", () -> rows(ab.recyclerView).size() == path.getPath().size());
        assertEquals(newest.getTime(), rows(ab.recyclerView).get(0).getTime());
        assertEquals(yesterday, ab.tvDate.getText().toString());

        Thread.sleep(1000);
        // Runs the main looper 100 ms so that child 0 exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ab.recyclerView.getChildAt(0).performClick();
        ActivityController<TrackingDetailActivity> one = Host.follow(all.get(), TrackingDetailActivity.class);
        ActivityTrackingDetailBinding db = (ActivityTrackingDetailBinding) one.get().mViewBinding;
        // The detail shows the fix's time text and type joined by one space, and its address.
        assertEquals(newest.getTimeDesc() + " " + newest.getType(), db.tvTime.getText().toString());
        assertEquals(newest.getDesc(), db.tvAddress.getText().toString());
        assertTrue(newest.getDesc(), newest.getDesc().contains("Beijing"));

        // The tab is still alive under the two screens, so next moves it from yesterday to today
        // at once. The wait accepts either an empty day or a first fix dated today.
        b.llTrackingNext.performClick();
        assertEquals(today, b.tvDate.getText().toString());
        Host.waitUntil("today's track", () -> rows(b.recyclerView).isEmpty()
                || TimeUtil.formatYMD(new Date(rows(b.recyclerView).get(0).getTime())).equals(today));
        // Screens are destroyed from the top down, ending with the main activity.
        one.destroy();
        all.destroy();
        main.destroy();
    }
}
