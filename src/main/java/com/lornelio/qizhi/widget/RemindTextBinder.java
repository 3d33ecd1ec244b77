/*
 * Binds each text Remind to a row showing its name, date, repeat label and message text, with the
 * same create-then-bind order as the other binders. Tapping a row opens AddRemindActivity to edit
 * that reminder. A long press asks for confirmation and, on OK, posts a DELETE_REMIND request with
 * the reminder's device token and id on the default EventBus for its subscriber to send.
 */
package com.lornelio.qizhi.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.AddRemindActivity;
import com.lornelio.qizhi.data.entity.Remind;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;

import java.text.SimpleDateFormat;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class RemindTextBinder extends ItemViewBinder<Remind, RemindTextBinder.AudioHolder> {

    /**
     * Formats the reminder's time with the month unpadded and the day padded to two digits.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-dd");

    @NonNull
    @Override
    protected AudioHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.remind_item_text, parent, false);
        return new AudioHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull AudioHolder holder, @NonNull final Remind textItem) {
        holder.tvTitle.setText(textItem.getName());
        holder.time.setText(simpleDateFormat.format(textItem.getTime()));
        int periodType = textItem.getPeriodType();
        // Values 2 through 6 choose the daily, workday, weekly, monthly and yearly labels, and
        // every other periodType shows no-repeat.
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
        holder.tvContent.setText(textItem.getContent());

        // Listeners are replaced on each bind, so a recycled row acts on the reminder it now shows
        // and not the one bound before.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到编辑界面
                Intent intent = new Intent(v.getContext(), AddRemindActivity.class);
                // Extras go under "deviceToken" and "remind", and the edit screen has to read
                // those keys.
                intent.putExtra("deviceToken", textItem.getDeviceToken());
                intent.putExtra("remind", textItem);
                v.getContext().startActivity(intent);
            }
        });

        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog(v, textItem.getId(), textItem.getDeviceToken());
                // Returning true consumes the long press so the tap handler does not also run.
                return true;
            }
        });
    }

    /**
     * Builds and shows the confirmation in the row's context; Cancel has no listener and only
     * closes the dialog.
     */
    private void showDeleteDialog(View v, int id, String deviceToken) {
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
        builder.setTitle(R.string.delete_request);
        builder.setMessage(R.string.delete_remind);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SimpleRequest request = new SimpleRequest(AppClientCommand.DELETE_REMIND);
                request.addParam("deviceToken", deviceToken);
                // The ids parameter is a bracketed list with one entry, so reminder id 9 is sent
                // as "[9]".
                request.addParam("ids", "[" + id + "]");
                EventBus.getDefault().post(request);
            }
        });
        builder.show();
    }

    /**
     * Holds the row's views, found once at inflation; rootView is the row itself and carries the
     * tap and long-press listeners.
     */
    static class AudioHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final TextView tvTitle;
        private final TextView time;
        private final TextView tvRepeat;
        private final TextView tvContent;

        AudioHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            tvTitle = itemView.findViewById(R.id.txt_text);
            time = itemView.findViewById(R.id.txt_time);
            tvRepeat = itemView.findViewById(R.id.txt_repeat);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
