/*
 * Logs in, opens the FAQ screen from the question entry on the my tab, and checks that the list
 * shows eight texts, among them the Watch, App and Other group titles. It then taps one question
 * and follows the answer screen it starts. There it checks the question title and the start of the
 * answer, and destroys the three screens in the reverse order of opening.
 */
package com.lornelio.qizhi.module.main.my.question;

import static com.lornelio.qizhi.module.main.my.info.ChangePwdTest.open;
import static com.lornelio.qizhi.module.main.my.info.ChangePwdTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The FAQ list from the asset JSON and one answer. */
@RunWith(RobolectricTestRunner.class)
public class ComQuestionTest {

    @Test
    public void groupsListQuestionsAndOneOpensItsAnswer() throws Exception {
        ActivityController<MainActivity> main = Host.login("13800000001", "123456");
        ActivityController<ComQuestionActivity> list = open(main.get(), R.id.ll_question, ComQuestionActivity.class);
        // The list fills after the screen opens, so the test waits on its texts until exactly
        // eight are shown.
        Host.waitUntil("the questions", () -> Host.texts(list.get().findViewById(R.id.recycler_view)).size() == 8);
        assertTrue(Host.texts(list.get().findViewById(R.id.recycler_view)).containsAll(Arrays.asList("Watch", "App", "Other")));

        // Sleeps past the 800 ms in which a second tap is ignored, because the opening tap came
        // just before.
        Thread.sleep(800);
        tap(list.get().findViewById(R.id.recycler_view), "The watch does not turn on. What can I do?");
        ActivityController<QueDetailActivity> detail = Host.follow(list.get(), QueDetailActivity.class);
        assertEquals("The watch does not turn on. What can I do?",
                ((TextView) detail.get().findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) detail.get().findViewById(R.id.tv_answer)).getText().toString().startsWith("Charge the watch"));
        detail.destroy();
        list.destroy();
        main.destroy();
    }
}
