/*
 * Opens the health data form from the five-organ screen and waits for the stored birthday. It then
 * sets sleep time, constitution and a symptom through their dialogs, each found in the form's
 * window and closed with its confirm view. Destroying the form is what saves it. Reopening the
 * form from the same five-organ screen must show all three values again.
 */
package com.lornelio.qizhi.module.main.state.detail.fiveOrgans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.ActivityHealthDataBinding;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.module.main.state.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The TCM health data form, saved on leaving it and read back when it is opened again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class HealthDataTest {

    @Test
    public void formIsSavedOnLeavingAndReadBack() throws Exception {
        SPUtils.getInstance().remove("sp_state_order");
        ActivityController<MainActivity> main = Host.login("13800000291", "123456");
        // Waits out the double-tap window before opening the screen; the same applies before each
        // of the later opening clicks.
        Thread.sleep(800);
        Views.click(main.get().getWindow().getDecorView(), R.id.item_five_organs);
        ActivityController<FiveOrgansActivity> organs = Host.follow(main.get(), FiveOrgansActivity.class);
        Thread.sleep(800);
        Views.click(organs.get().getWindow().getDecorView(), R.id.ll_right);
        ActivityController<HealthDataActivity> form = Host.follow(organs.get(), HealthDataActivity.class);
        ActivityHealthDataBinding data = (ActivityHealthDataBinding) form.get().mViewBinding;
        View root = form.get().getWindow().getDecorView();
        // The birthday shows that the stored base data has loaded before any field is changed.
        Host.waitUntil("the wearer's base data", () -> "1952-03-08".equals(data.tvBirthday.getText().toString()));

        data.llSleepTime.performClick();
        ((EditText) root.findViewById(R.id.et_input)).setText("7.5");
        root.findViewById(R.id.tv_confirm).performClick();
        data.llConstitution.performClick();
        // A negative turn moves the wheel one item forward, and the choice is expected to land on
        // tizhi[1], as checked on reading back.
        Views.turn(root.findViewById(R.id.wheel_view), -1);
        root.findViewById(R.id.tv_confirm).performClick();
        data.llSymptoms.performClick();
        ((EditText) root.findViewById(R.id.et_input)).setText("头痛");
        // The typed symptom is added as a tag before the dialog is confirmed.
        root.findViewById(R.id.btn_add).performClick();
        root.findViewById(R.id.tv_confirm).performClick();
        // Leaving the form is the only save step; no save button is pressed.
        form.destroy();

        Thread.sleep(800);
        organs.get().findViewById(R.id.ll_right).performClick();
        ActivityController<HealthDataActivity> again = Host.follow(organs.get(), HealthDataActivity.class);
        ActivityHealthDataBinding read = (ActivityHealthDataBinding) again.get().mViewBinding;
        String[] tizhi = again.get().getResources().getStringArray(R.array.tizhi);
        Host.waitUntil("the saved data", () -> read.tvConstitution.getText().toString().equals(tizhi[1]));
        // Sleep time is read back as the number, a space and the localized hour unit, for example
        // "7.5 " followed by the hour string.
        assertEquals("7.5 " + again.get().getString(R.string.hour), read.tvSleepTime.getText().toString());
        assertTrue(Host.texts(read.symptomsTag).contains("头痛"));
        again.destroy();
        organs.destroy();
        main.destroy();
    }
}
