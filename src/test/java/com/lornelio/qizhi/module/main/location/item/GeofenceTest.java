/*
 * Exercises the geofence tab of one account. A fence is added from a place search with a typed
 * radius, and another is added by tapping the map. Selecting a fence moves the drawn circle, one
 * fence is renamed and one is deleted. Rows are compared as strings of each row's texts joined by
 * "|", and the circle is read from the map's second layer after the main looper has run. Every add
 * or edit screen is kept in opened so all of them can be destroyed at the end, and a one-second
 * sleep comes before each tap that opens a screen or acts on a row.
 */
package com.lornelio.qizhi.module.main.location.item;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.ActivityGeofenceAddEditBinding;
import com.lornelio.qizhi.databinding.FragmentGeofenceBinding;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.module.main.location.detail.GeofenceAddEditActivity;
import com.microsoft.maps.Geocircle;
import com.microsoft.maps.Geopoint;
import com.microsoft.maps.MapElementLayer;
import com.microsoft.maps.MapLayer;
import com.microsoft.maps.MapPolygon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/** Geofences: add by place search and by map tap with a radius, the list and the selected circle, edit, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class GeofenceTest {

    private static List<String> rows(RecyclerView list) {
        // Runs the main looper 50 ms ahead so pending list updates are laid out before the
        // children are read. Only attached children are read, and rows with no text are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return IntStream.range(0, list.getChildCount()).mapToObj(i -> String.join("|", Host.texts(list.getChildAt(i))))
                .filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    /**
     * Picks the first attached row whose texts include name; findFirst().get() throws
     * NoSuchElementException when no row matches.
     */
    private static View row(RecyclerView list, String name) {
        return IntStream.range(0, list.getChildCount()).mapToObj(list::getChildAt)
                .filter(v -> Host.texts(v).contains(name)).findFirst().get();
    }

    private static Geocircle circle(FragmentGeofenceBinding b) {
        // Runs the looper 600 ms so a redraw after a change is in place. The first layer is
        // skipped, and the first shape of the first element in the second layer is returned as a
        // Geocircle, or null when that layer is empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Iterator<MapLayer> layers = b.bingMap.getLayers().iterator();
        layers.next();
        Iterator<?> drawn = ((MapElementLayer) layers.next()).getElements().iterator();
        return drawn.hasNext() ? (Geocircle) ((MapPolygon) drawn.next()).getShapes().iterator().next() : null;
    }

    /**
     * Add and edit screens started during the test, destroyed together at the end.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private ActivityGeofenceAddEditBinding open(MainActivity main) {
        // Must be called right after the tap that starts an add or edit screen; the controller is
        // recorded for cleanup and only the binding is returned.
        ActivityController<GeofenceAddEditActivity> edit = Host.follow(main, GeofenceAddEditActivity.class);
        opened.add(edit);
        return (ActivityGeofenceAddEditBinding) edit.get().mViewBinding;
    }

    /**
     * Unlike DeviceFocusInfoTest.click, this visits the whole tree and clicks every TextView whose
     * text matches, not just the first one.
     */
    private static void click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static void save(ActivityGeofenceAddEditBinding e) {
        e.btnLocationConfirm.performClick();
        // A save counts as done once the screen is finishing; the binding's root context is taken
        // to be that activity.
        Host.waitUntil("the fence to be saved", () -> ((android.app.Activity) e.getRoot().getContext()).isFinishing());
    }

    @Test
    public void addBySearchAndTapEditAndDelete() throws Exception {
        ActivityController<MainActivity> main = Host.login("13800000301", "123456");
        // This account's watch must be in the cached device list before the location tab is used.
        Host.waitUntil("the device list", () -> SPUtils.getInstance().getString("sp_device_list").contains("868000000000301"));
        main.get().mViewBinding.btnLoc.performClick();
        main.get().findViewById(R.id.btn_title_geofence).performClick();
        Host.waitUntil("the geofence tab", () -> main.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof GeofenceFragment && ((GeofenceFragment) f).mViewBinding != null));
        FragmentGeofenceBinding b = (FragmentGeofenceBinding) ((GeofenceFragment) main.get().getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof GeofenceFragment).findFirst().get()).mViewBinding;

        Thread.sleep(1000);
        b.llAddGeofence.performClick();
        ActivityGeofenceAddEditBinding e = open(main.get());
        // Before any search, the list shows the places around the watch, which is one row here.
        Host.waitUntil("the places at the watch", () -> rows(e.recyclerView).size() == 1);
        e.clEditLocation.performClick();
        e.etInputLocation.setText("Beihai");
        // The check reads the rows twice, and each read runs the looper again.
        Host.waitUntil("the place search", () -> rows(e.recyclerView).size() == 1 && rows(e.recyclerView).get(0).startsWith("Beihai Park"));
        // Checking the row selects the place and the input confirm closes the search; that place's
        // address later appears in the Park row.
        e.recyclerView.getChildAt(0).findViewById(R.id.item_poi_check).performClick();
        e.btnInputConfirm.performClick();
        e.etGeofenceName.setText("Park");
        e.tvSafeRange.performClick();
        // The radius popup is the last child of the window's content frame; its field reuses the
        // et_geofence_name id even though it takes the radius.
        ViewGroup content = e.getRoot().getRootView().findViewById(android.R.id.content);
        View popup = content.getChildAt(content.getChildCount() - 1);
        ((EditText) popup.findViewById(R.id.et_geofence_name)).setText("300");
        popup.findViewById(R.id.tv_confirm).performClick();
        // The typed 300 is shown as 300m.
        assertEquals("300m", e.tvSafeRange.getText().toString());
        save(e);
        Host.waitUntil("the new fence", () -> rows(b.lRecyclerView).size() == 1);
        // The saved fence is drawn with radius 300 and centred on the chosen place at latitude
        // 39.9254; each call to circle runs the looper again.
        assertEquals(300, circle(b).getRadius(), 0);
        assertEquals(39.9254, circle(b).getCenter().getLatitude(), 1e-9);

        Thread.sleep(1000);
        b.llAddGeofence.performClick();
        ActivityGeofenceAddEditBinding t = open(main.get());
        // The map point under pixel (40, 60) is read before the tap so the fence centre can be
        // compared with it later.
        Geopoint tapped = t.bingMap.getLocationFromOffset(new Point(40, 60));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap on the map, after which the
        // screen shows the place found at that spot.
        t.bingMap.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 60, 0));
        t.bingMap.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 40, 60, 0));
        String place = "Jingshan Garden Residence 景山花园";
        Host.waitUntil("the tapped point's place", () -> t.tvLocationContent.getText().toString().equals(place));
        t.etGeofenceName.setText("Tap");
        // No radius is set for this fence, and the list below shows it with 500m.
        save(t);
        Host.waitUntil("both fences", () -> rows(b.lRecyclerView).size() == 2);
        // Each row reads name|radius|address|edit label|delete label, with Park first and Tap
        // second.
        assertEquals("[Park|300m|1 Wenjin Street, Xicheng, Beijing 北京市西城区文津街1号|Edit safe zone|Delete, "
                + "Tap|500m|" + place + "|Edit safe zone|Delete]",
                rows(b.lRecyclerView).toString());
        // Tapping the Tap row selects it, and the drawn circle must then be centred on the tapped
        // point.
        row(b.lRecyclerView, "Tap").findViewById(R.id.swipe_content).performClick();
        assertEquals(tapped.getPosition().getLatitude(), circle(b).getCenter().getLatitude(), 1e-9);
        assertEquals(tapped.getPosition().getLongitude(), circle(b).getCenter().getLongitude(), 1e-9);

        Thread.sleep(1000);
        row(b.lRecyclerView, "Park").findViewById(R.id.ll_geofence_edit).performClick();
        ActivityGeofenceAddEditBinding p = open(main.get());
        p.etGeofenceName.setText("Park 2");
        save(p);
        // The renamed fence keeps its 300m radius and stays the first row.
        Host.waitUntil("the edited fence", () -> rows(b.lRecyclerView).get(0).startsWith("Park 2|300m"));

        Thread.sleep(1000);
        row(b.lRecyclerView, "Tap").findViewById(R.id.ll_geofence_delete).performClick();
        // The OK of the delete confirmation is searched for anywhere in the main window's views.
        click(main.get().getWindow().getDecorView(), main.get().getString(R.string.ok));
        Host.waitUntil("the fence to be deleted", () -> rows(b.lRecyclerView).size() == 1);
        // Destroys every add and edit screen recorded by open.
        opened.forEach(ActivityController::destroy);
        main.destroy();
    }
}
