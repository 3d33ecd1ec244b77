/*
 * Logs in as a user whose watch has no report yet. It answers the six-page TCM questionnaire by
 * ticking the first checkbox of each question row, then submits it. The question screen is
 * expected to finish and start a screen with a report URL extra. The report list, still open
 * underneath, then shows the new report under the wearer's name. page finds each page's fragment
 * view by its tag, f1 to f6.
 */
package com.lornelio.qizhi.module.main.state.report;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.ActivityHealthReportBinding;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.module.main.state.Views;
import com.lornelio.qizhi.module.main.state.report.question.HealthReportQuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The TCM questionnaire filled in and submitted (HTTP, then SUBMIT_ZY_REPORT); the new report is listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HealthReportTest {

    @Test
    public void questionnaireIsSubmittedAndItsReportListed() throws Exception {
        ActivityController<MainActivity> main = Host.login("13800000291", "123456");
        // The wearer's name on the state tab shows that the watch data has loaded before the
        // report entry is clicked.
        Host.waitUntil("the watch", () -> Host.texts(main.get().getWindow().getDecorView()).contains("Granny"));
        Thread.sleep(800);
        main.get().findViewById(R.id.cl_health_report).performClick();
        ActivityController<HealthReportActivity> reports = Host.follow(main.get(), HealthReportActivity.class);
        ActivityHealthReportBinding list = (ActivityHealthReportBinding) reports.get().mViewBinding;
        Host.waitUntil("no report yet", () -> list.clNoData.getVisibility() == View.VISIBLE);

        Thread.sleep(800);
        list.healthQuestionBtn.performClick();
        ActivityController<HealthReportQuestionActivity> question = Host.follow(reports.get(), HealthReportQuestionActivity.class);
        Thread.sleep(800);
        Views.click(question.get().getWindow().getDecorView(), R.id.start_btn);
        for (int page = 1; page <= 6; page++) {
            String tag = "f" + page;
            // A page counts as ready once its fragment has a view and at least one checkbox is
            // bound in it.
            Host.waitUntil("page " + page, () -> page(question.get(), tag) != null
                    && Views.find(page(question.get(), tag), v -> v instanceof CheckBox) != null);
            ViewGroup questions = page(question.get(), tag).findViewById(R.id.recyclerView);
            // Only rows the RecyclerView has laid out are children here; the tall screen set in
            // the class config gives room for the rows.
            for (int i = 0; i < questions.getChildCount(); i++) {
                Views.find(questions.getChildAt(i), v -> v instanceof CheckBox).performClick();
            }
            page(question.get(), tag).findViewById(R.id.next_btn).performClick();
        }
        Host.waitUntil("the report to be submitted", question.get()::isFinishing);
        // Robolectric records the started intent, and its url extra must point at the tcmReport
        // path of the API.
        assertTrue(shadowOf(question.get()).getNextStartedActivity().getStringExtra("url")
                .startsWith("http://api.example:6400/wear/tcmReport/"));
        // The list screen was not recreated, so the new report must appear in the same binding.
        Host.waitUntil("the new report in the list", () -> Host.texts(list.recyclerView).contains("Granny"));
        question.destroy();
        reports.destroy();
        main.destroy();
    }

    private static View page(HealthReportQuestionActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null while the fragment is not added or has no view yet, which the wait above
        // treats as not ready.
        return fragment == null ? null : fragment.getView();
    }
}
