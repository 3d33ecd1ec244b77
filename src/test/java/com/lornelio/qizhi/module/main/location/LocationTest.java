/*
 * Opens the location tab and checks the current watch's latest fix in two places: on the labels,
 * and on the map pin that the child CurrentLocationFragment draws. Refresh is checked through
 * EventBus rather than on screen. Replies collects every SimpleResponse posted while it is
 * registered. The test waits for a successful device control reply that carries this watch's IMEI
 * and the expected cmdId.
 */
package com.lornelio.qizhi.module.main.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.databinding.FragmentCurrentLocationBinding;
import com.lornelio.qizhi.databinding.FragmentLocationBinding;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.module.main.location.item.CurrentLocationFragment;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.microsoft.maps.MapElementLayer;
import com.microsoft.maps.MapIcon;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The location tab shows the watch's position, address, fix type, accuracy and battery; refresh asks the watch to locate. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /**
     * The list is copy-on-write, so the wait can stream over got while responses are added from
     * the thread that posts them.
     */
    public static class Replies {
        public final List<SimpleResponse> got = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(SimpleResponse response) {
            got.add(response);
        }
    }

    @Test
    public void tabShowsTheLatestFixAndRefreshTriggersLocating() throws Exception {
        ActivityController<MainActivity> main = Host.login("13800000001", "123456");
        main.get().mViewBinding.btnLoc.performClick();
        LocationFragment tab = (LocationFragment) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LocationFragment).findFirst().get();
        FragmentLocationBinding b = tab.mViewBinding;
        // The wait uses the battery label alone; the labels checked next are read right after it,
        // without their own waits.
        Host.waitUntil("Grandpa's latest fix", () -> b.tvLocationBattery.getText().toString().equals("21%"));

        assertEquals("Grandpa", b.tvDeviceTitle.getText().toString());
        assertTrue(b.txtLocation.getText().toString(), b.txtLocation.getText().toString().contains("Jingshan Qianjie"));
        assertEquals("wifi", b.tvLocationType.getText().toString());
        assertEquals("40m", b.tvLocationPrecision.getText().toString());
        CurrentLocationFragment current = (CurrentLocationFragment) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CurrentLocationFragment).findFirst().get();
        // The pin is taken as the first element of the first layer of the child fragment's map;
        // mViewBinding has to be cast to the binding of that fragment.
        MapIcon pin = (MapIcon) ((MapElementLayer) ((FragmentCurrentLocationBinding) current.mViewBinding).bingMap.getLayers().iterator().next())
                .getElements().iterator().next();
        // The pin must sit at the latitude of the tab's current device, to within 1e-9 degrees.
        assertEquals(tab.mCurrentDevice.getLocation().getLatitude(), pin.getLocation().getPosition().getLatitude(), 1e-9);

        Replies replies = new Replies();
        // Registering before the tap means the reply cannot arrive unseen, and unregistering
        // afterwards keeps the listener from outliving the test.
        EventBus.getDefault().register(replies);
        b.llLocationRefresh.performClick();
        Host.waitUntil("the location trigger's reply", () -> replies.got.stream().anyMatch(r -> r.getCommand() == AppClientCommand.DEVICE_CONTROL
                && r.getResult().isSuccess() && "868000000000011".equals(r.map.get("imei")) && "60905".equals(r.map.get("cmdId"))));
        EventBus.getDefault().unregister(replies);
        main.destroy();
    }
}
