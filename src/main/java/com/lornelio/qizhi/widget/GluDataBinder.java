/*
 * Binds each JSON reading record to a list row showing the display value, a meal-timing label
 * chosen from the integer "type" field and the measurement time. One formatter instance serves
 * every row of this binder.
 */
package com.lornelio.qizhi.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.qizhi.R;

import java.text.SimpleDateFormat;

import me.drakeet.multitype.ItemViewBinder;

public class GluDataBinder extends ItemViewBinder<JSONObject, GluDataBinder.AudioHolder> {

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @NonNull
    @Override
    protected AudioHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.glu_item, parent, false);
        return new AudioHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull AudioHolder holder, @NonNull JSONObject textItem) {

        // An empty or missing "glu" value counts as a failed reading, so a fixed failure text is
        // shown in place of the "gluShow" value.
        if (TextUtils.isEmpty(textItem.getString("glu"))) {
            holder.tvTitle.setText("测量失败");
        } else {
            holder.tvTitle.setText(textItem.getString("gluShow"));
        }
        // fastjson's getIntValue yields 0 for a missing key, so such records get the type-0 label.
        // Types 2 and 3 have their own labels, and every other value, such as 1, gets the final
        // one.
        int type = textItem.getIntValue("type");
        if (type == 0) {
            holder.tvContent.setText("餐前");
        } else if (type == 2){
            holder.tvContent.setText("特殊人群空腹");
        } else if (type == 3) {
            holder.tvContent.setText("特殊人群餐后");
        } else {
            holder.tvContent.setText("餐后");
        }
        // The "time" value is taken as epoch milliseconds, which SimpleDateFormat accepts as a
        // Number, and printed as year-month-day hours:minutes:seconds.
        holder.time.setText(simpleDateFormat.format(textItem.getLong("time")));
    }

    static class AudioHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final TextView tvTitle;
        private final TextView time;
        private final TextView tvContent;

        AudioHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            tvTitle = itemView.findViewById(R.id.txt_text);
            time = itemView.findViewById(R.id.txt_time);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
