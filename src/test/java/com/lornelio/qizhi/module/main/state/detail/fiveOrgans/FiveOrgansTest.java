/*
 * Opens the five-organ screen from its card on the state tab, with Chinese resources, and reads
 * its bar chart through the activity binding. latest returns the last bar's value, or -1 while the
 * chart has no data, so the waits can poll it first on the heart tab and then on the spleen tab.
 * Highlighting the first bar is then checked to update the level and description texts.
 */
package com.lornelio.qizhi.module.main.state.detail.fiveOrgans;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.SPUtils;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.ActivityFiveOrgansBinding;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.module.main.state.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The five-organ index of a day as bars, one tab per organ; the latest bar is highlighted, a tapped bar shows its level. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class FiveOrgansTest {

    @Test
    public void barsPerOrganAndTheLevelOfATappedBar() throws Exception {
        // Clears any card order stored by another test, so that order does not decide which cards
        // this login shows.
        SPUtils.getInstance().remove("sp_state_order");
        ActivityController<MainActivity> main = Host.login("13800000291", "123456");
        Thread.sleep(800);
        Views.click(main.get().getWindow().getDecorView(), R.id.item_five_organs);
        ActivityController<FiveOrgansActivity> controller = Host.follow(main.get(), FiveOrgansActivity.class);
        ActivityFiveOrgansBinding organs = (ActivityFiveOrgansBinding) controller.get().mViewBinding;
        Host.waitUntil("the heart index", () -> latest(organs) == 68f);

        organs.itemTab.llSpleen.performClick();
        Host.waitUntil("the spleen index", () -> latest(organs) == 93f);
        String[] levels = controller.get().getResources().getStringArray(R.array.five_organs_level_description);
        // Before any tap, the level text belongs to the latest bar, and the spleen's latest value
        // of 93 maps to the first level.
        assertEquals("the latest reading's level", levels[0], organs.tvLevel.getText().toString());
        IBarDataSet bars = organs.barChart.getData().getDataSetByIndex(0);
        // With callListener set to true, MPAndroidChart calls the chart's selection listener,
        // which must update both texts. The first bar maps to index 3 in both arrays.
        organs.barChart.highlightValue(bars.getEntryForIndex(0).getX(), 0, true);
        assertEquals(levels[3], organs.tvLevel.getText().toString());
        assertEquals(controller.get().getResources().getStringArray(R.array.spleen_description)[3],
                organs.tvContent.getText().toString());
        controller.destroy();
        main.destroy();
    }

    private static float latest(ActivityFiveOrgansBinding organs) {
        if (organs.barChart.getData() == null) {
            // -1 never matches an expected index value, so the wait goes on instead of failing on
            // missing data.
            return -1;
        }
        IBarDataSet bars = organs.barChart.getData().getDataSetByIndex(0);
        return bars.getEntryForIndex(bars.getEntryCount() - 1).getY();
    }
}
