/*
 * Tests the watch's phone book screen, opened from DeviceDetailActivity. names builds one string
 * from each row's tvName via DeviceFocusInfoTest.item, and that string is compared after each
 * step: the initial sort, a letter-bar jump, search filtering, add, edit, delete, and the dial
 * intent. Add and edit share SOSTest.fillContact, and delete confirms through
 * DeviceFocusInfoTest.confirm.
 */
package com.lornelio.qizhi.module.main.device.contact;

import static com.lornelio.qizhi.module.main.device.detail.DeviceFocusInfoTest.confirm;
import static com.lornelio.qizhi.module.main.device.detail.DeviceFocusInfoTest.item;
import static com.lornelio.qizhi.module.main.device.detail.DeviceFocusInfoTest.openDetail;
import static com.lornelio.qizhi.module.main.device.detail.SOSTest.fillContact;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.module.main.device.detail.DeviceDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The watch's phone book: A-Z list, letter bar, search, add, edit, delete, call. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    @Test
    public void phoneBookSortsSearchesAddsEditsAndDeletes() throws Exception {
        ActivityController<MainActivity> main = Host.login("13800000221", "123456");
        ActivityController<DeviceDetailActivity> detail = openDetail(main.get());
        Thread.sleep(800);
        detail.get().findViewById(R.id.cl_address_book).performClick();
        ActivityController<ContactActivity> book = Host.follow(detail.get(), ContactActivity.class);
        ContactActivity screen = book.get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The entry written in Chinese characters sorts first, ahead of the B names, and the entry
        // that is only digits comes last.
        assertEquals("安妮 Bob Bill Carl Dora Eli Finn Zoe 110 ", names(list));

        View bar = screen.findViewById(R.id.sideBar);
        long t = SystemClock.uptimeMillis();
        // Touches the bar at 2.5/27 of its height, which is the middle of slot index 2 if the bar
        // has 27 equal slots; the wait below expects the C group.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 2.5f / 27, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, bar.getHeight() * 2.5f / 27, 0));
        Host.waitUntil("the C group on top", () -> name(list.getChildAt(0)).equals("Carl"));

        EditText search = screen.findViewById(R.id.filter_edit);
        // The search goes B, then Bo, then back to B, so both narrowing and widening are checked.
        // Each setText filters at once, as the direct asserts show.
        search.setText("B");
        search.setText("Bo");
        assertEquals("Bob ", names(list));
        search.setText("B");
        assertEquals("Bob Bill ", names(list));
        search.setText("");

        screen.findViewById(R.id.ll_right).performClick();
        fillContact(screen, "Amy", "13900000229");
        // The new contact sorts right after the Chinese-character entry, ahead of the B names.
        Host.waitUntil("Amy added", () -> names(list).startsWith("安妮 Amy Bob "));
        // Position 2 is the first B entry; once renamed to an R name, it moves down to the R
        // place.
        item(list, 2).performClick();
        screen.findViewById(R.id.ll_edit).performClick();
        fillContact(screen, "Rob", "13900000222");
        Host.waitUntil("Bob renamed", () -> names(list).equals("安妮 Amy Bill Carl Dora Eli Finn Rob Zoe 110 "));
        // After the rename, position 2 holds the other B entry, which is then deleted.
        item(list, 2).performClick();
        screen.findViewById(R.id.ll_delete).performClick();
        confirm(screen);
        Host.waitUntil("Bill deleted", () -> names(list).equals("安妮 Amy Carl Dora Eli Finn Rob Zoe 110 "));
        // Position 1 is the added contact; its call button must start a dial intent with that
        // contact's number.
        item(list, 1).performClick();
        screen.findViewById(R.id.ll_call).performClick();
        Intent dial = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13900000229", dial.getAction() + " " + dial.getData());

        book.destroy();
        detail.destroy();
        main.destroy();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tvName)).getText().toString();
    }

    /** The names the list shows, top to bottom. */
    private static String names(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // Loops over the adapter's item count. Each name is followed by a space, so every expected
        // string ends in one.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(name(item(list, i))).append(' ');
        }
        return out.toString();
    }
}
