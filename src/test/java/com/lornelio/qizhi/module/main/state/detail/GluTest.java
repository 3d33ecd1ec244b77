/*
 * Follows one user's glucose screens. The glucose card on the state tab opens the day screen,
 * whose list and line chart hold three readings. The unit is switched to mg/dL and one reading is
 * deleted by long press. The history screen is then opened, its per-day counts are checked, and
 * the date picker moves it a year back. The unit preference is put back at the end because the
 * switch is stored.
 */
package com.lornelio.qizhi.module.main.state.detail;

import static com.lornelio.qizhi.module.main.state.Views.click;
import static com.lornelio.qizhi.module.main.state.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.ActivityGluBinding;
import com.lornelio.qizhi.databinding.ActivityGluDetailBinding;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.module.main.state.Views;
import com.lornelio.qizhi.module.main.state.detail.glu.GluDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Glucose chart and day list, unit switch, delete, then the full history with a date jump. */
@RunWith(RobolectricTestRunner.class)
public class GluTest {

    @Test
    public void dayListUnitSwitchDeleteAndHistoryByDate() throws Exception {
        ActivityController<MainActivity> main = Host.login("13800000291", "123456");
        Host.waitUntil("the glucose card", () -> Host.texts(main.get().getWindow().getDecorView()).contains("5.9-6.7"));
        // Waits out the window in which a second tap is ignored, then clicks the card.
        Thread.sleep(800);
        click(main.get().getWindow().getDecorView(), R.id.cl_glu_normal);
        ActivityController<GluActivity> controller = Host.follow(main.get(), GluActivity.class);
        ActivityGluBinding glu = (ActivityGluBinding) controller.get().mViewBinding;
        View root = controller.get().getWindow().getDecorView();
        Host.waitUntil("the day's readings", () -> Host.texts(glu.recyclerView).containsAll(Arrays.asList(
                "5.9-6.7mmol/L", "6.8-7.6mmol/L", "5.2-6.0mmol/L")) && glu.lineChart.getData() != null);
        // The chart has one point per reading.
        assertEquals(3, glu.lineChart.getData().getDataSetByIndex(0).getEntryCount());

        glu.topTitle.llGluUnit.performClick();
        tap(root, "mg/dL", false);
        // Values are multiplied by 18, so 6.8-7.6 mmol/L becomes 122.4-136.8 mg/dL. The chart's
        // highest point, 129.6, is 7.2 × 18, the middle of that range.
        Host.waitUntil("the values in mg/dL", () -> Host.texts(glu.recyclerView).contains("122.4-136.8mg/dL")
                && glu.lineChart.getData() != null && glu.lineChart.getData().getYMax() == 129.6f);

        tap(glu.recyclerView, "122.4-136.8mg/dL", true);
        tap(root, controller.get().getString(R.string.ok), false);
        // Both the row and its chart point must go, so three entries become two.
        Host.waitUntil("the deleted row to go", () -> !Host.texts(glu.recyclerView).contains("122.4-136.8mg/dL")
                && glu.lineChart.getData() != null && glu.lineChart.getData().getDataSetByIndex(0).getEntryCount() == 2);
        // The other two readings in mg/dL: 5.9-6.7 and 5.2-6.0 mmol/L times 18.
        assertTrue(Host.texts(glu.recyclerView).containsAll(Arrays.asList("106.2-120.6mg/dL", "93.6-108.0mg/dL")));

        Thread.sleep(800);
        glu.llMoreRecord.performClick();
        ActivityController<GluDetailActivity> history = Host.follow(controller.get(), GluDetailActivity.class);
        ActivityGluDetailBinding detail = (ActivityGluDetailBinding) history.get().mViewBinding;
        // Per-day counts in the history: today keeps the two readings left after the delete, and
        // the old day has one.
        String two = "2" + history.get().getString(R.string.times_unit);
        String one = "1" + history.get().getString(R.string.times_unit);
        Host.waitUntil("today and the old day", () -> Host.texts(detail.recyclerView).containsAll(Arrays.asList(two, one)));

        detail.includeTitle.llRight2.performClick();
        View popup = history.get().getWindow().getDecorView();
        // A positive turn moves the year wheel back one item, to the year before.
        Views.turn(popup.findViewById(R.id.year_view), 1);
        popup.findViewById(R.id.tv_confirm).performClick();
        Host.waitUntil("the history a year back", () -> !Host.texts(detail.recyclerView).contains(two));
        click(detail.recyclerView, R.id.cl_group);
        // Expanding the old day shows its single reading, 5.4-6.2 mmol/L given in mg/dL.
        Host.waitUntil("the old reading", () -> Host.texts(detail.recyclerView).contains("97.2-111.6mg/dL"));
        // Today's remaining readings are no longer listed after the jump.
        assertFalse(Host.texts(detail.recyclerView).contains("93.6-108.0mg/dL"));
        // Put back to mmol/L so the unit switch this test stored does not carry over.
        SPUtils.getInstance().put("sp_glu_unit", "mmol/L");
        history.destroy();
        controller.destroy();
        main.destroy();
    }
}
