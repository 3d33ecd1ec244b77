/*
 * Logs in against the WatchServer returned by Host.prepare() and registers Replies on the default
 * EventBus. It fires a writer-idle event into the current channel and waits for a HEART_BEAT
 * reply. It then has the server drop its connections and waits until SocketManager holds a
 * different, active channel. Last it posts a DEVICE_LIST request and waits for its successful
 * reply.
 */
package com.lornelio.qizhi.net;

import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.vendor.server.WatchServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.netty.channel.Channel;
import io.netty.handler.timeout.IdleStateEvent;

/** An idle connection sends the heartbeat; a connection the server drops is made again and carries the next request. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

    /**
     * EventBus delivers responses on whatever thread posts them while the test thread polls got,
     * hence the copy-on-write list.
     */
    public static class Replies {
        public final List<AppClientCommand> got = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(SimpleResponse response) {
            // Only responses with a non-null, successful result are counted, so a failed reply
            // never satisfies a wait.
            if (response.getResult() != null && response.getResult().isSuccess()) {
                got.add(response.getCommand());
            }
        }
    }

    @Test
    public void idleSendsHeartbeatAndDroppedConnectionComesBack() throws Exception {
        WatchServer server = Host.prepare();
        ActivityController<MainActivity> main = Host.login("13800000001", "123456");
        Replies replies = new Replies();
        EventBus.getDefault().register(replies);
        // The first channel is kept so the reconnect wait can compare identities.
        Channel first = SocketManager.getChannel();

        // Firing the event at the pipeline passes it through each handler from the head, just as
        // an idle-state handler would, without waiting for real idle time.
        first.pipeline().fireUserEventTriggered(IdleStateEvent.WRITER_IDLE_STATE_EVENT);
        Host.waitUntil("the heartbeat's reply", () -> replies.got.contains(AppClientCommand.HEART_BEAT));

        server.dropConnections();
        Host.waitUntil("a new connection", () -> SocketManager.getChannel() != first && SocketManager.getChannel().isActive());
        // Cleared so the DEVICE_LIST check counts only replies that arrive after the reconnect.
        replies.got.clear();
        // The request is posted on the EventBus, not written to a channel, so whatever handles
        // SimpleRequest must send it over the new connection.
        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
        Host.waitUntil("the device list over the new connection", () -> replies.got.contains(AppClientCommand.DEVICE_LIST));
        // Unregistered so the subscriber stops receiving events after this test.
        EventBus.getDefault().unregister(replies);
        main.destroy();
    }
}
