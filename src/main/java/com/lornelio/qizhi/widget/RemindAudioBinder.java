/*
 * Binds each voice Remind to a list row with its name, date and repeat label, and wires a play
 * button. Playback first looks for the recording in a local cache folder. When the file is absent,
 * a download request that uses the reminder's content as the file id is posted on the default
 * EventBus instead, and in that branch this binder does not play anything.
 */
package com.lornelio.qizhi.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.device.chat.MediaPlayerManager;
import com.lornelio.qizhi.data.entity.Remind;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;

import java.io.File;
import java.text.SimpleDateFormat;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class RemindAudioBinder extends ItemViewBinder<Remind, RemindAudioBinder.AudioHolder> {

    /**
     * The pattern prints the month without a leading zero and the day padded to two digits.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-dd");

    @NonNull
    @Override
    protected AudioHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.remind_item_audio, parent, false);
        return new AudioHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull AudioHolder holder, @NonNull Remind textItem) {

        holder.tvTitle.setText(textItem.getName());
        holder.time.setText(simpleDateFormat.format(textItem.getTime()));
        int periodType = textItem.getPeriodType();
        // The label defaults to no-repeat. periodType values 2 to 6 pick the daily, workday,
        // weekly, monthly and yearly labels, and any other value, including 0 or 1, keeps the
        // default.
        int resId = R.string.repeat_no;
        switch (periodType) {
            case 2:
                resId = R.string.repeat_day;
                break;
            case 3:
                resId = R.string.repeat_workday;
                break;
            case 4:
                resId = R.string.repeat_week;
                break;
            case 5:
                resId = R.string.repeat_month;
                break;
            case 6:
                resId = R.string.repeat_year;
                break;
        }
        holder.tvRepeat.setText(resId);

        holder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放音频文件
                String content = textItem.getContent();
                File cacheFile = new File(Utils.getApp().getCacheDir(), "audio");
                // Both the folder and the file must exist before playback starts; if either is
                // missing, the download request is posted instead.
                if (cacheFile.exists() && FileUtils.isFileExists(cacheFile.getAbsolutePath() + "/" + content + ".amr")) {
                    MediaPlayerManager.playSound(cacheFile.getAbsolutePath() + "/" + content + ".amr", null);
                } else {
                    SimpleRequest request = new SimpleRequest(AppClientCommand.FILE_DOWNLOAD);
                    request.addParam("fileId", content);

                    EventBus.getDefault().post(request);
                }
            }
        });
    }

    /**
     * Caches the row's views, found once at inflation. This binder sets a listener only on the
     * play icon.
     */
    static class AudioHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        private final TextView time;
        private final TextView tvRepeat;

        private final ImageView ivPlay;

        AudioHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.txt_text);
            time = itemView.findViewById(R.id.txt_time);
            tvRepeat = itemView.findViewById(R.id.txt_repeat);
            ivPlay = itemView.findViewById(R.id.iv_play);
        }
    }
}
