/*
 * Tests voice chat with a watch, opened from DeviceDetailActivity. A recording is simulated by
 * writing a file and calling AudioRecorderButton's private finish callback. The server then sends
 * a voice from the watch. Reopening the chat checks that both messages are listed, their shown
 * lengths, the cached files, and that MediaPlayerManager's player plays the downloaded file
 * through to completion.
 */
package com.lornelio.qizhi.module.main.device.chat;

import static com.lornelio.qizhi.module.main.device.detail.DeviceFocusInfoTest.item;
import static com.lornelio.qizhi.module.main.device.detail.DeviceFocusInfoTest.openDetail;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.adapter.ChatAdapter;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.module.main.device.detail.DeviceDetailActivity;
import com.vendor.server.WatchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

/** Voice chat with the watch: record, upload, send, the watch's reply, history, play. */
@RunWith(RobolectricTestRunner.class)
public class NewChatTest {

    @Test
    public void sendsAVoiceGetsTheWatchReplyKeepsHistoryAndPlays() throws Exception {
        WatchServer server = Host.prepare();
        // Every data source reports 3000 ms with no preparation delay, so playback can complete
        // when the paused clock is advanced.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<MainActivity> main = Host.login("13800000231", "123456");
        ActivityController<DeviceDetailActivity> detail = openDetail(main.get());
        ActivityController<NewChatActivity> chat = open(detail.get());
        RecyclerView list = chat.get().findViewById(R.id.recyclerView);

        File recorded = new File(chat.get().getCacheDir(), "audio/recorded.amr");
        recorded.getParentFile().mkdirs();
        // The file only needs to exist with some content. The wait below expects the app to delete
        // it once the voice is sent.
        Files.write(recorded.toPath(), "#!AMR\nme".getBytes());
        // The button's finish callback is private, so it is read by reflection and called as a
        // finished 2.4-second recording at this path.
        Field callback = AudioRecorderButton.class.getDeclaredField("mListener");
        callback.setAccessible(true);
        ((AudioRecorderButton.AudioFinishRecorderCallBack) callback.get(chat.get().findViewById(R.id.btn_talk)))
                .onFinish(2.4f, recorded.getPath());
        // One list item and the recorded file gone, together, mark the voice as sent.
        Host.waitUntil("my voice sent", () -> list.getAdapter().getItemCount() == 1 && !recorded.exists());
        byte[] reply = "#!AMR\nwatch".getBytes();
        // The server sends these bytes as a 4-second voice from the watch.
        server.watchVoice("868000000000231", reply, 4);
        Host.waitUntil("the watch's reply", () -> list.getAdapter().getItemCount() == 2);
        chat.destroy();

        chat = open(detail.get());
        RecyclerView history = chat.get().findViewById(R.id.recyclerView);
        Host.waitUntil("the history", () -> history.getAdapter().getItemCount() == 2);
        // The 2.4-second voice is shown as 3″, and the watch's 4-second voice as 4″.
        assertTrue(Host.texts(item(history, 0)).contains("3″"));
        View watchRow = item(history, 1);
        assertTrue(Host.texts(watchRow).contains("4″"));
        // Clicking the watch row's audio bubble starts playback through MediaPlayerManager's
        // shared player.
        watchRow.findViewById(R.id.ll_left_audio).performClick();
        Host.waitUntil("the voice playing", () -> player() != null && shadowOf(player()).getState() == State.STARTED);
        File audio = new File(chat.get().getCacheDir(), "audio");
        ChatAdapter adapter = (ChatAdapter) history.getAdapter();
        // Each message's content names its cached file, content plus .amr under cache/audio. The
        // sent voice has such a file, and the watch's file holds exactly the bytes the server
        // sent.
        assertTrue(new File(audio, adapter.getItem(0).getContent() + ".amr").exists());
        File played = new File(audio, adapter.getItem(1).getContent() + ".amr");
        assertArrayEquals(reply, Files.readAllBytes(played.toPath()));
        assertEquals(DataSource.toDataSource(played.getPath()), shadowOf(player()).getDataSource());
        // Advancing by the 3000 ms set above moves the shadow player to PLAYBACK_COMPLETED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(State.PLAYBACK_COMPLETED, shadowOf(player()).getState());

        chat.destroy();
        detail.destroy();
        main.destroy();
    }

    private static ActivityController<NewChatActivity> open(DeviceDetailActivity detail) throws InterruptedException {
        // Thread.sleep waits in real time and does not advance Robolectric's paused main looper.
        Thread.sleep(800);
        detail.findViewById(R.id.rl_chat_message).performClick();
        return Host.follow(detail, NewChatActivity.class);
    }

    /** The player the app plays voices with. */
    private static MediaPlayer player() {
        try {
            // mMediaPlayer is static, so it is read with a null target. A missing field turns into
            // an AssertionError that fails the test.
            Field field = MediaPlayerManager.class.getDeclaredField("mMediaPlayer");
            field.setAccessible(true);
            return (MediaPlayer) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
