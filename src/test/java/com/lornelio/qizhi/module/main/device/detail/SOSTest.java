/*
 * Adds and deletes the SOS number slots of the first watch; fillContact fills the contact popup
 * and can be reused by other tests. The test keeps the detail screen's count label and watches it
 * go from 1 to 2 and back while the SOS screen is open above it. Deleting the first slot moves the
 * second contact up. The first contact that is not an SOS contact, held in nonSOSContacts, must
 * stay the same.
 */
package com.lornelio.qizhi.module.main.device.detail;

import static com.lornelio.qizhi.module.main.device.detail.DeviceFocusInfoTest.confirm;
import static com.lornelio.qizhi.module.main.device.detail.DeviceFocusInfoTest.openDetail;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The owner adds and deletes the watch's SOS numbers; the phone book entries stay. */
@RunWith(RobolectricTestRunner.class)
public class SOSTest {

    @Test
    public void ownerAddsAndDeletesSosNumbers() throws Exception {
        ActivityController<MainActivity> main = Host.login("13800000211", "123456");
        ActivityController<DeviceDetailActivity> detail = openDetail(main.get());
        // The label belongs to the detail screen, which sits under the SOS screen, so its count is
        // read across activities.
        TextView count = detail.get().findViewById(R.id.tv_contacts_label);
        assertEquals("SOS contacts (1)", count.getText().toString());
        Thread.sleep(800);
        detail.get().findViewById(R.id.cl_sos).performClick();
        ActivityController<SOSActivity> sos = Host.follow(detail.get(), SOSActivity.class);
        TextView first = sos.get().findViewById(R.id.tv_first_name);
        TextView second = sos.get().findViewById(R.id.tv_second_name);
        assertEquals("Son", first.getText().toString());

        sos.get().findViewById(R.id.btn_add_second).performClick();
        fillContact(sos.get(), "Helen", "13900000213");
        Host.waitUntil("the second SOS number", () -> second.getText().toString().equals("Helen")
                && count.getText().toString().equals("SOS contacts (2)"));
        // After the first slot is deleted, Helen moves into the first slot and the second name
        // becomes empty, hence the check second.length() == 0.
        sos.get().findViewById(R.id.img_first_delete).performClick();
        confirm(sos.get());
        Host.waitUntil("the first deleted", () -> first.getText().toString().equals("Helen")
                && second.length() == 0 && count.getText().toString().equals("SOS contacts (1)"));
        // nonSOSContacts is read straight from the activity, to show that the delete left the
        // other contacts alone.
        assertEquals("Nurse", sos.get().nonSOSContacts.get(0).getNickName());

        sos.destroy();
        detail.destroy();
        main.destroy();
    }

    /** Types a name and a number into the contact popup shown last and confirms. */
    public static void fillContact(Activity activity, String name, String phone) {
        // As in confirm, the popup is the last child of the content frame. Its fields are looked
        // up inside that popup only, so views with the same ids elsewhere on the screen are not
        // touched.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup popup = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ((EditText) popup.findViewById(R.id.et_input_name)).setText(name);
        ((EditText) popup.findViewById(R.id.et_input_phone)).setText(phone);
        popup.findViewById(R.id.btn_confirm).performClick();
    }
}
