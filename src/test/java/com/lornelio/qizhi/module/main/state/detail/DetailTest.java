/*
 * Checks the health detail screens reached from the cards on the state tab. open logs in when it
 * is given a phone number, keeping main and the state binding in fields, then waits for a card,
 * lets the double-tap window pass and follows the screen the tap starts. Later calls with a null
 * phone reuse that login. points and bars pick a date tab and count the entries of one chart data
 * set, and the tests compare these counts across day, week and month. The ECG and blood pressure
 * tests first push readings through the prepared server; pause and shown are also used by the
 * other state tests.
 */
package com.lornelio.qizhi.module.main.state.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.FragmentStateBinding;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.module.main.state.StateFragment;
import com.lornelio.qizhi.module.main.state.webView.BrowserActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/** The detail screens of the state cards, with the readings of Grandpa's watch (868000000000011). */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * Set by open when it logs in and destroyed after each test; chart checks it for null so that
     * only its first call logs in.
     */
    private ActivityController<MainActivity> main;
    /**
     * Binding of the state tab fragment, taken at the same login; open with a null phone looks for
     * cards in it.
     */
    private FragmentStateBinding state;

    @After
    public void tearDown() {
        if (main != null) {
            main.destroy();
        }
    }

    @Test
    public void rateSpo2BloodPressureAndTemperatureChartsByDayWeekMonth() throws Exception {
        // The last argument is the value of the latest day point, the same as the readings on this
        // watch's cards. Blood pressure checks data set 1, whose latest point is the 72 of 125/72.
        chart(R.id.item_rate, RateActivity.class, 0, 62f);
        chart(R.id.item_spo, Spo2Activity.class, 0, 98f);
        chart(R.id.item_bp, BPActivity.class, 1, 72f);
        chart(R.id.item_temp, TempActivity.class, 0, 36.6f);
    }

    @Test
    public void sleepDayPieWeekMonthBarsAndPlan() throws Exception {
        ActivityController<SleepActivity> sleep = open("13800000001", R.id.item_sleep, SleepActivity.class);
        View root = sleep.get().getWindow().getDecorView();
        Chart<?> pie = root.findViewById(R.id.pie_chart);
        Host.waitUntil("the day pie", () -> pie.getData() != null);
        assertEquals(3, pie.getData().getDataSetByIndex(0).getEntryCount());
        int days = bars(root, R.id.ll_week);
        // There must be at least one week bar, and the month must have at least as many bars as
        // the week.
        assertTrue(days >= 1 && bars(root, R.id.ll_month) >= days);

        root.findViewById(R.id.img_set_plan).performClick();
        // Confirms the plan picker as it opens, so the time range it shows becomes the plan.
        root.findViewById(R.id.tv_confirm).performClick();
        String plan = ((TextView) root.findViewById(R.id.tv_plan_time)).getText().toString();
        assertTrue(plan, plan.matches("\\d\\d:\\d\\d-\\d\\d:\\d\\d"));
        sleep.destroy();
        // Reopens sleep from the same login (null phone) to show that the plan was stored and read
        // back, not only displayed.
        View again = open(null, R.id.item_sleep, SleepActivity.class).get().getWindow().getDecorView();
        Host.waitUntil("the saved plan", () -> plan.equals(((TextView) again.findViewById(R.id.tv_plan_time)).getText().toString()));
    }

    @Test
    public void stepsDayBarWeekMonthLineAndTarget() throws Exception {
        View root = open("13800000001", R.id.item_sport, SportActivity.class).get().getWindow().getDecorView();
        // Reads the card's step value first, so the detail screen's day total can be compared with
        // it.
        String cardSteps = ((TextView) shown(state.recyclerView, R.id.item_sport_value)).getText().toString();
        Host.waitUntil("the day's steps", () -> cardSteps.equals(((TextView) root.findViewById(R.id.tv_sport_step)).getText().toString()));
        int week = points(root, R.id.ll_week, 0);
        assertTrue(week >= 1 && points(root, R.id.ll_month, 0) >= week);

        root.findViewById(R.id.img_set_target).performClick();
        ((SeekBar) root.findViewById(R.id.step_seek_bar)).setProgress(85);
        root.findViewById(R.id.btn_confirm).performClick();
        // Progress 85 is expected to show as a target of 8500, that is 100 steps per unit of
        // progress.
        Host.waitUntil("the saved target", () -> "8500".equals(((TextView) root.findViewById(R.id.tv_sport_target)).getText().toString()));
    }

    @Test
    public void ecgListPagesCorrectsGlucoseAndOpensTheReport() throws Exception {
        Map<String, Object> reading = new HashMap<>();
        reading.put("ResultMes", "窦性心律");
        reading.put("ecgGlu", "5.5");
        // Sixteen readings are pushed so the list has more than one page of 15.
        for (int i = 0; i < 16; i++) {
            // Sleeps 2 ms between reports so that no two are sent within the same millisecond.
            Thread.sleep(2);
            Host.prepare().report("868000000000037", "ecg", reading);
        }
        Activity ecg = open("13800000002", R.id.item_ecg, EcgActivity.class).get();
        RecyclerView list = ecg.findViewById(R.id.recyclerView);
        Host.waitUntil("the first page", () -> list.getAdapter().getItemCount() == 15);
        ((RefreshLayout) ecg.findViewById(R.id.refreshLayout)).autoLoadMore();
        Host.waitUntil("the next page", () -> list.getAdapter().getItemCount() > 15);

        list.scrollToPosition(0);
        // After the scroll to the top, a row 1 means the first two rows are laid out. Both are
        // used below: row 0 for the edit, row 1 for the report.
        Host.waitUntil("the first row", () -> list.getLayoutManager().findViewByPosition(1) != null);
        shown(list.getLayoutManager().findViewByPosition(0), R.id.img_ecg_glu_edit).performClick();
        ((EditText) ecg.findViewById(R.id.et_glu_input)).setText("6.3");
        ecg.findViewById(R.id.btn_glu_input_confirm).performClick();
        Host.waitUntil("the corrected glucose", () -> Host.texts(list).contains("Calibrated glucose: 6.3"));

        // The glucose confirm was the last tap, so the double-tap window is waited out before the
        // row is tapped.
        pause();
        list.getLayoutManager().findViewByPosition(1).performClick();
        ActivityController<BrowserActivity> browser = Host.follow(ecg, BrowserActivity.class);
        // Robolectric's WebView shadow records the URL the browser screen loaded, and it is read
        // before that screen is destroyed.
        String url = shadowOf((WebView) browser.get().findViewById(R.id.web_view)).getLastLoadedUrl();
        browser.destroy();
        assertTrue(url, url.startsWith("http://") && url.contains("/ecg/"));
    }

    @Test
    public void bloodPressureAveragesLeaveOutInvalidReadings() throws Exception {
        Map<String, Object> bp = new HashMap<>();
        // 20/10 is a reading the averages should leave out. If it were counted, the two readings
        // would average (20+120)/2 = 70 over (10+80)/2 = 45, not 120/80.
        bp.put("high", 20);
        bp.put("low", 10);
        Host.prepare().report("868000000000037", "bp", bp);
        bp.put("high", 120);
        bp.put("low", 80);
        Host.prepare().report("868000000000037", "bp", bp);
        View root = open("13800000002", R.id.item_bp, BPActivity.class).get().getWindow().getDecorView();
        Host.waitUntil("the averages", () -> !"--/--".equals(((TextView) root.findViewById(R.id.tv_avg_value)).getText().toString()));
        assertEquals("120/80", ((TextView) root.findViewById(R.id.tv_avg_value)).getText().toString());
    }

    private void chart(int card, Class<? extends Activity> screen, int set, float latest) throws Exception {
        // Only the first call logs in; the later ones reuse main and state, so every screen is
        // opened from the same state tab.
        ActivityController<? extends Activity> detail = open(main == null ? "13800000001" : null, card, screen);
        View root = detail.get().getWindow().getDecorView();
        // The day entry count is one past the last index, so day - 1 is the latest reading.
        int day = points(root, R.id.ll_day, set);
        IDataSet<? extends Entry> line = ((Chart<?>) root.findViewById(R.id.line_chart)).getData().getDataSetByIndex(set);
        assertEquals(screen.getSimpleName(), latest, line.getEntryForIndex(day - 1).getY(), 0.01f);
        int week = points(root, R.id.ll_week, set);
        // Week and month include the day, so each holds at least as many points as the range
        // before it.
        assertTrue(week >= day && points(root, R.id.ll_month, set) >= week);
        detail.destroy();
    }

    /** Picks the range on the screen's date tab and returns the count of the chart's points in the given data set. */
    private static int points(View root, int tab, int set) {
        Chart<?> chart = root.findViewById(R.id.line_chart);
        root.findViewById(tab).performClick();
        Host.waitUntil("the chart", () -> chart.getData() != null);
        return chart.getData().getDataSetByIndex(set).getEntryCount();
    }

    private static int bars(View root, int tab) {
        Chart<?> chart = root.findViewById(R.id.bar_chart);
        root.findViewById(tab).performClick();
        Host.waitUntil("the bars", () -> chart.getData() != null);
        return chart.getData().getDataSetByIndex(0).getEntryCount();
    }

    /** Logs in (when a phone is given), then taps the card on the state tab and returns the screen it opens. */
    private <T extends Activity> ActivityController<T> open(String phone, int card, Class<T> screen) throws Exception {
        if (phone != null) {
            Host.prepare();
            // Written before the login that builds the state tab. This order has no glucose entry.
            SPUtils.getInstance().put("sp_state_order", "[\"ecg\",\"bp\",\"rate\",\"spo\",\"temp\",\"sleep\",\"sport\"]");
            main = Host.login(phone, "123456");
            // The main screen's first fragment must be the StateFragment for this cast to hold.
            state = (FragmentStateBinding) ((StateFragment) main.get().getSupportFragmentManager().getFragments().get(0)).mViewBinding;
        }
        Host.waitUntil("the card", () -> shown(state.recyclerView, card) != null);
        pause();
        shown(state.recyclerView, card).performClick();
        return Host.follow(main.get(), screen);
    }

    /** Lets the 800 ms pass in which the app takes a second tap for a double tap and ignores it. */
    public static void pause() {
        long start = System.currentTimeMillis();
        // Waits 900 ms, 100 ms past the 800 ms window, so the next tap is taken as a new one.
        Host.waitUntil("a new tap", () -> System.currentTimeMillis() - start > 900);
    }

    /** The shown view with the id below the view. */
    public static View shown(View view, int id) {
        // A match must also be shown, that is, it and all its parents are visible. The search goes
        // depth first in child order and returns null when nothing matches.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
