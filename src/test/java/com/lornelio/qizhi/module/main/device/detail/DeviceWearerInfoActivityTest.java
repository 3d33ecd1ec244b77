/*
 * Walks the wearer profile of the first watch. Height and upper blood pressure are edited through
 * the shared input popup, and the blood pressure drug flag is turned on from the medication
 * screen. A drug is then added through the add screen and deleted again. Finally the profile is
 * reopened to check what was stored. Each finished screen's result is passed to the screen that
 * started it with returnResult before its controller is destroyed.
 */
package com.lornelio.qizhi.module.main.device.detail;

import static com.lornelio.qizhi.module.main.device.DeviceFragmentTest.frames;
import static com.lornelio.qizhi.module.main.device.DeviceFragmentTest.tap;
import static com.lornelio.qizhi.module.main.device.detail.DeviceFocusInfoTest.confirm;
import static com.lornelio.qizhi.module.main.device.detail.DeviceFocusInfoTest.openDetail;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.module.main.device.medication.AddMedicationActivity;
import com.lornelio.qizhi.module.main.device.medication.MedicationInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The wearer's profile and health data saved; a medication added and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DeviceWearerInfoActivityTest {

    /**
     * Each text row opens the same input popup, whose et_input and tv_confirm views are looked up
     * on the activity, so the popup must be in that activity's view tree.
     */
    private static void input(Activity activity, View row, String text) {
        row.performClick();
        ((EditText) activity.findViewById(R.id.et_input)).setText(text);
        activity.findViewById(R.id.tv_confirm).performClick();
    }

    /** The finished activity's result handed back to the one that started it, as the system does. */
    private static void returnResult(ActivityController<?> finished, Activity caller) {
        // Takes the result code and data that the finished activity set from its shadow and hands
        // them to the caller with the intent that started it. The finished controller is destroyed
        // afterwards and must not be used again.
        ShadowActivity shadow = shadowOf(finished.get());
        shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        finished.destroy();
    }

    private static ActivityController<DeviceWearerInfoActivity> openWearer(DeviceDetailActivity detail) throws Exception {
        // Keeps this tap at least 800 ms after the previous tap on the detail screen.
        Thread.sleep(800);
        detail.mViewBinding.clWearerInfo.performClick();
        ActivityController<DeviceWearerInfoActivity> wearer = Host.follow(detail, DeviceWearerInfoActivity.class);
        // The profile counts as loaded once the smoking field has any text; both openings use this
        // same check.
        Host.waitUntil("the health data", () -> wearer.get().mViewBinding.tvHasSmoke.getText().length() > 0);
        return wearer;
    }

    @Test
    public void savesProfileAndHealthDataAndAddsAndDeletesAMedication() throws Exception {
        ActivityController<MainActivity> main = Host.login("13800000191", "123456");
        ActivityController<DeviceDetailActivity> detail = openDetail(main.get());
        ActivityController<DeviceWearerInfoActivity> wearer = openWearer(detail.get());
        DeviceWearerInfoActivity w = wearer.get();
        // The seeded height is 166, so reading 172 later proves the save and not the old data.
        assertEquals("166", w.mViewBinding.tvBodyHeight.getText().toString());
        input(w, w.mViewBinding.clBodyHeight, "172");
        input(w, w.mViewBinding.clBpHigh, "150");

        Thread.sleep(800);
        // Flipping the switch on the medication screen must turn the profile field to yes while
        // that screen is still open, before any result is returned.
        w.mViewBinding.clHasBpDrug.performClick();
        ActivityController<MedicationInfoActivity> med = Host.follow(w, MedicationInfoActivity.class);
        tap(med.get().mViewBinding.switchButton);
        frames("takes BP drugs saved", () -> w.mViewBinding.tvHasBpDrug.getText().toString().equals(w.getString(R.string.yes)));

        med.get().mViewBinding.llAddMedication.performClick();
        ActivityController<AddMedicationActivity> add = Host.follow(med.get(), AddMedicationActivity.class);
        AddMedicationActivity a = add.get();
        a.mViewBinding.llSelect.performClick();
        RecyclerView drugs = a.findViewById(R.id.recycler_view);
        // The drug picker's rows are direct children of the recycler, and child 1 is picked, so at
        // least two must be laid out.
        frames("the drug list", () -> drugs.getChildCount() > 1);
        drugs.getChildAt(1).performClick();
        // The drug, unit and frequency pickers are each confirmed; only the drug is moved off its
        // first entry, and the unit and frequency keep their preset choice.
        a.findViewById(R.id.tv_confirm).performClick();
        a.mViewBinding.etDosage.setText("5");
        a.mViewBinding.llUnit.performClick();
        a.findViewById(R.id.tv_confirm).performClick();
        a.mViewBinding.llFrequency.performClick();
        a.findViewById(R.id.tv_confirm).performClick();
        a.mViewBinding.btnConfirm.performClick();
        // Once the add screen's result reaches the medication screen, the profile field changes
        // from yes to the drug's name.
        returnResult(add, med.get());
        frames("the drug saved", () -> w.mViewBinding.tvHasBpDrug.getText().toString().equals("Amlodipine"));

        // The delete button exists only once the drug row has been bound, so the test waits for it
        // before clicking.
        frames("the drug row", () -> med.get().findViewById(R.id.ll_medication_delete) != null);
        med.get().findViewById(R.id.ll_medication_delete).performClick();
        confirm(med.get());
        // With the only drug deleted, the field falls back to yes because the switch is still on.
        frames("the drug deleted", () -> w.mViewBinding.tvHasBpDrug.getText().toString().equals(w.getString(R.string.yes)));
        // Going back finishes the medication screen; its result then reaches the profile before
        // the profile is destroyed.
        med.get().onBackPressed();
        returnResult(med, w);
        wearer.destroy();

        // Reopening from the same detail screen loads the profile again, so the three checks below
        // show what was stored, not what was typed.
        ActivityController<DeviceWearerInfoActivity> again = openWearer(detail.get());
        assertEquals("172", again.get().mViewBinding.tvBodyHeight.getText().toString());
        assertEquals("150", again.get().mViewBinding.tvBpHigh.getText().toString());
        assertEquals(again.get().getString(R.string.yes), again.get().mViewBinding.tvHasBpDrug.getText().toString());
        again.destroy();
        detail.destroy();
        main.destroy();
    }
}
