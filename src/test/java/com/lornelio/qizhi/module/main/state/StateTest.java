/*
 * Drives the state tab end to end against a prepared watch server. A card order is stored and the
 * user logs in, and the test reads the first fragment's binding to check the chosen watch's title,
 * battery and readings. Server reports for that watch then push a glucose value and a blood
 * pressure into the cards, and a glucose value is also entered by hand. The device popup then
 * switches to the second watch, whose cards, location and sleep card are checked. Each step waits
 * for the screen to change, and DetailTest.pause() comes before taps that closely follow another
 * tap.
 */
package com.lornelio.qizhi.module.main.state;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.FragmentStateBinding;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.module.main.state.detail.DetailTest;
import com.vendor.server.WatchServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The state tab: the chosen watch, its latest readings, a pushed reading, glucose entry, switching watch. */
@RunWith(RobolectricTestRunner.class)
public class StateTest {
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        // main is still null when the test failed before the login returned, so there is nothing
        // to destroy.
        if (main != null) {
            main.destroy();
        }
    }

    @Test
    public void cardsShowTheChosenWatchAndFollowPushesEntriesAndSwitching() throws Exception {
        WatchServer server = Host.prepare();
        // Stored before the login. This order includes the glucose card, which the later glucose
        // steps look for.
        SPUtils.getInstance().put("sp_state_order", "[\"ecg\",\"glu\",\"rate\",\"spo\",\"bp\",\"temp\",\"sleep\",\"sport\"]");
        main = Host.login("13800000002", "123456");
        View root = main.get().getWindow().getDecorView();
        // The state tab must be the first fragment for this cast to hold; its binding gives direct
        // access to the cards and header views.
        FragmentStateBinding state = (FragmentStateBinding) ((StateFragment) main.get().getSupportFragmentManager()
                .getFragments().get(0)).mViewBinding;
        Host.waitUntil("Mother's cards", () -> state.tvDeviceTitle.getText().toString().equals("Mother")
                && state.tvBatteryInfo.getText().toString().equals("54%") && Host.texts(state.recyclerView).contains("81"));

        Map<String, Object> glu = new HashMap<>();
        glu.put("glu", 6.2);
        glu.put("gluShow", "6.2(还剩(3次))");
        server.report("868000000000037", "glu", glu);
        Host.waitUntil("the pushed glucose card", () -> DetailTest.shown(state.recyclerView, R.id.btn_improve_glu) != null);
        DetailTest.pause();
        DetailTest.shown(state.recyclerView, R.id.btn_improve_glu).performClick();
        ((EditText) root.findViewById(R.id.et_glu_input)).setText("5.8");
        root.findViewById(R.id.btn_glu_input_confirm).performClick();
        // The card text "Calibrated" shows that the value entered by hand was saved.
        Host.waitUntil("the glucose to be saved", () -> Host.texts(state.recyclerView).contains("Calibrated"));

        Map<String, Object> bp = new HashMap<>();
        bp.put("high", 120);
        bp.put("low", 80);
        server.report("868000000000037", "bp", bp);
        // The pushed high and low values show on the card as one text, "120/80".
        Host.waitUntil("the pushed blood pressure", () -> Host.texts(state.recyclerView).contains("120/80"));

        DetailTest.pause();
        state.imgChangeDevice.performClick();
        ViewGroup popup = root.findViewById(R.id.popup_recycler_view);
        // The popup fills after it opens; two rows mean both of this user's watches are listed,
        // and the second row is picked.
        Host.waitUntil("the watch list", () -> popup.getChildCount() == 2);
        popup.getChildAt(1).performClick();
        root.findViewById(R.id.popup_confirm).performClick();
        Host.waitUntil("Grandpa's cards", () -> state.tvDeviceTitle.getText().toString().equals("Grandpa")
                && state.tvBatteryInfo.getText().toString().equals("21%"));
        Host.waitUntil("Grandpa's readings", () -> Host.texts(state.recyclerView).contains("62"));
        List<String> cards = Host.texts(state.recyclerView);
        // Passing the card texts as the message prints all of them if the check fails.
        assertTrue(cards.toString(), cards.containsAll(Arrays.asList("98", "125/72", "36.6")));
        assertTrue(state.txtLocation.getText().toString().startsWith("1 Jingshan Qianjie"));
        assertTrue(DetailTest.shown(state.recyclerView, R.id.item_sleep) != null);
    }
}
