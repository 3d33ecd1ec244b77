/*
 * Logs in one user and then drives WatchServer as the OWNER account, as the watch and as its SOS
 * button. The server accepts a follow, adds a fence, reports two locations, sends an SOS and
 * unbinds. After each push the test waits for the notification with the id given to awaitText to
 * end with the expected text. It also waits for the IMEI to show up in, and then leave, the device
 * list stored under sp_device_list.
 */
package com.lornelio.qizhi.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.vendor.server.WatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/** The server's alerts become notifications; follow answers and unbinding refresh the device list. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String IMEI = "868000000000302";
    private static final String OWNER = "13800000312";

    /**
     * Reads the notification posted under id through the NotificationManager shadow, giving null
     * when none is posted.
     */
    private static String text(int id) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(id);
        return n == null ? null : n.extras.getString(Notification.EXTRA_TEXT);
    }

    private static void awaitText(int id, String expected) {
        // endsWith lets the notification text carry any prefix before the expected sentence.
        Host.waitUntil("notification " + id + ": " + expected, () -> text(id) != null && text(id).endsWith(expected));
    }

    /**
     * Pairs consecutive arguments as key then value: params("imei", IMEI) gives
     * {imei=868000000000302}. An odd count throws on the last key.
     */
    private static Map<String, String> params(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> at(double latitude, double longitude) {
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        return map;
    }

    @Test
    public void alertsBecomeNotificationsAndAnswersRefreshTheDevices() throws Exception {
        WatchServer server = Host.prepare();
        ActivityController<MainActivity> main = Host.login("13800000311", "123456");
        // Drops the first character of the stored user_id; the rest is put into the follow JSON as
        // a bare number, not a quoted string.
        String me = SPUtils.getInstance().getString("user_id").substring(1);
        String token = server.deviceToken(IMEI);

        server.request(OWNER, AppClientCommand.EDIT_FOLLOW.getIndex(), params("deviceToken", token, "data", "{\"userId\":" + me + ",\"status\":\"1\"}"));
        awaitText(4, "Your follow request was accepted");
        Host.waitUntil("the followed watch in the list", () -> SPUtils.getInstance().getString("sp_device_list").contains(IMEI));

        server.request(OWNER, AppClientCommand.ADD_FENCE.getIndex(), params("deviceToken", token,
                "data", "{\"name\":\"Home\",\"points\":\"116.397,39.9255\",\"radius\":200}"));
        server.report(IMEI, "location", at(39.95, 116.45));
        awaitText(2, "Watch left the safe zone: Home");
        server.report(IMEI, "location", at(39.9256, 116.397));
        awaitText(3, "The watch entered the safe zone: Home");
        server.sos(IMEI);
        awaitText(1, "The watch you follow Papa is sending an SOS alert");

        // The reply to the unbind request is expected to be "0".
        assertEquals("0", server.request(OWNER, AppClientCommand.UNBIND.getIndex(), params("imei", IMEI)));
        awaitText(0, "The watch you follow Papa has been unbound");
        // The list stored under sp_device_list must no longer hold the IMEI after the unbind push.
        Host.waitUntil("the list without the watch", () -> !SPUtils.getInstance().getString("sp_device_list").contains(IMEI));
        main.destroy();
    }
}
