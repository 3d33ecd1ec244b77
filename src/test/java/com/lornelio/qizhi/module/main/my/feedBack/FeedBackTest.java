/*
 * Logs in, opens the feedback screen from Main's row with the shared open helper, types a text and
 * submits it, then waits for the feedback screen to finish.
 */
package com.lornelio.qizhi.module.main.my.feedBack;

import static com.lornelio.qizhi.module.main.my.info.ChangePwdTest.open;
import static com.lornelio.qizhi.module.main.my.info.ChangePwdTest.type;

import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Send a feedback text. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        ActivityController<MainActivity> main = Host.login("13800000001", "123456");
        // The open helper clicks the row and returns a controller for the screen that the click
        // started.
        ActivityController<FeedBackActivity> feedback = open(main.get(), R.id.ll_feed_back, FeedBackActivity.class);
        type(feedback.get(), R.id.et_feed_back, "The step count looks low");
        feedback.get().findViewById(R.id.btn_commit).performClick();
        // The screen finishing is the only sign that the feedback was accepted.
        Host.waitUntil("the thanks of a sent feedback", feedback.get()::isFinishing);
        feedback.destroy();
        main.destroy();
    }
}
