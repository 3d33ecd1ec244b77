/*
 * Binds a text chat message to a row that shows its content and a relative timestamp. A subclass
 * reuses this binding with a different layout.
 */
package com.lornelio.qizhi.module.main.device.chat.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.ChatMsg;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Keeps inflation in onCreateViewHolder so TextItemRightBinder can override only the layout.
 */
public class TextItemLeftBinder extends ItemViewBinder<ChatMsg, TextItemLeftBinder.TextHolder> {

    @Override
    protected TextHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.chat_item_text_left, parent, false);
        return new TextHolder(view);
    }

    @Override
    protected void onBindViewHolder(final TextHolder holder, final ChatMsg textItem) {
        holder.text.setText(textItem.getContent());
        // The message time is shown relative to now, through TimeUtils.
        holder.time.setText(TimeUtils.getFriendlyTimeSpanByNow(textItem.getTime()));
    }

    /**
     * Looks up the text and time views once per row.
     */
    static class TextHolder extends RecyclerView.ViewHolder {

        private final TextView text;
        private final TextView time;


        TextHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.txt_text);
            time = itemView.findViewById(R.id.txt_time);
        }
    }
}
