/*
 * Binds a voice chat message to a row that shows its length in seconds, a relative timestamp and,
 * if one is cached, the sender's avatar. A tap on the row looks in the app cache's "audio" folder
 * for the message's .amr file. If the file is missing, the tap posts a FILE_DOWNLOAD request on
 * the default EventBus. If the file is there, the tap starts the wave animation and hands the path
 * to MediaPlayerManager.playSound. Its completion listener then puts the animation back at rest.
 */
package com.lornelio.qizhi.module.main.device.chat.binder;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.ChatMsg;
import com.lornelio.qizhi.module.main.device.chat.MediaPlayerManager;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.util.CacheUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * The layout is inflated only in onCreateViewHolder, so a subclass can swap the layout and keep
 * this binding and click logic.
 */
public class AudioItemLeftBinder extends ItemViewBinder<ChatMsg, AudioItemLeftBinder.AudioHolder> {

    @Override
    protected AudioHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.chat_item_audio_left, parent, false);
        return new AudioHolder(view);
    }

    @Override
    protected void onBindViewHolder(final AudioHolder holder, final ChatMsg textItem) {
        // The duration gets an "s" suffix, so a content time of 5 shows as "5s".
        holder.text.setText(textItem.getContentTime()+ "s");
        holder.time.setText(TimeUtils.getFriendlyTimeSpanByNow(textItem.getTime()));

        // The image is set only when a bitmap is cached for the sender id; otherwise the avatar
        // view is left as it is.
        Bitmap bitmap = CacheUtils.getInstance().getBitmap(textItem.getSenderId());
        if(bitmap != null) {
            holder.headImage.setImageBitmap(bitmap);
        }

        // The listener is set again on every bind, and it captures this holder and message, so a
        // recycled row always acts on the message now bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = textItem.getContent();
                File audioDir = new File(Utils.getApp().getCacheDir(),"audio");

                // The file name comes from the message content, so content "abc" resolves to
                // <cacheDir>/audio/abc.amr; a missing folder or a missing file both lead to a
                // download request.
                if(!audioDir.exists() || !FileUtils.isFileExists(audioDir.getAbsolutePath() + "/" + name+".amr")) {
                    // After posting, this tap plays nothing; playback happens on a later tap, once
                    // the file exists.
                    SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.FILE_DOWNLOAD);
                    simpleRequest.addParam("fileId", name);
                    EventBus.getDefault().post(simpleRequest);
                } else {
                    ((AnimationDrawable)holder.ivWave.getDrawable()).start();
                    MediaPlayerManager.playSound(audioDir.getAbsolutePath() + "/" + name+".amr", new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            ((AnimationDrawable)holder.ivWave.getDrawable()).stop();
                            ((AnimationDrawable)holder.ivWave.getDrawable()).selectDrawable(0);
                        }
                    });
                }
            }
        });
    }

    /**
     * Looks up the row's views once at creation, so later binds don't repeat findViewById.
     */
    static class AudioHolder extends RecyclerView.ViewHolder {

        private final TextView text;
        private final TextView time;
        private final CircleImageView headImage;
        private final ImageView ivWave;


        AudioHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.txt_text);
            time = itemView.findViewById(R.id.txt_time);
            headImage = itemView.findViewById(R.id.civ_user_head);
            ivWave = itemView.findViewById(R.id.iv_wave);
        }
    }
}
