/*
 * Binds a HealthResponseData to a report row showing the name, the age with a localized years
 * suffix, a sex-based icon and age background, and the push time. Tapping the row opens
 * BrowserActivity on the report page, whose address is a fixed base plus the item's result path. A
 * blank path or a rapid repeat tap does nothing.
 */
package com.lornelio.qizhi.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.HealthResponseData;
import com.lornelio.qizhi.module.main.state.webView.BrowserActivity;
import com.lornelio.qizhi.util.CommonUtils;

import me.drakeet.multitype.ItemViewBinder;

public class HealthReportResultBinder extends ItemViewBinder<HealthResponseData, HealthReportResultBinder.TextHolder> {  
  
    @NonNull  
    @Override  
    protected TextHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.health_report_result_item, parent, false);
        return new TextHolder(view);
    }  
  
    @Override  
    protected void onBindViewHolder(@NonNull TextHolder holder, final @NonNull HealthResponseData item) {
        holder.nameLab.setText(item.getName());
        holder.ageLab.setText(item.getAge()+ Utils.getApp().getString(R.string.years));
        // Sex is matched exactly against the R.string.man text. Any other value selects the woman
        // icon here and the red age background on the next line.
        holder.sexLogo.setBackgroundResource(item.getSex().equals(Utils.getApp().getString(R.string.man))?R.drawable.health_report_man:R.drawable.health_report_woman);
        holder.ageLab.setBackgroundResource(item.getSex().equals(Utils.getApp().getString(R.string.man))?R.drawable.health_report_blue:R.drawable.health_report_red);
        holder.timeLab.setText(item.getPushTime());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the launch whenever CommonUtils.isFastDoubleClick returns true.
                if (!CommonUtils.isFastDoubleClick()) {
                    if(!TextUtils.isEmpty(item.getResultUrl())) {
                        // The base ends in a slash and the path is appended unchanged. A result
                        // path of report/7 yields the base followed by report/7, while a path with
                        // a leading slash produces a double slash.
                        String url = "http://api.example:6400/" + item.getResultUrl();
                        Intent intent = new Intent(view.getContext(), BrowserActivity.class);
                        // BrowserActivity receives the page title and the address under the extra
                        // keys title and url.
                        intent.putExtra("title",Utils.getApp().getString(R.string.tcm_report));
                        intent.putExtra("url", url);
                        LogUtils.i("中医报告url", url);
                        view.getContext().startActivity(intent);
                    }
                }
            }
        });
    }
  
    static class TextHolder extends RecyclerView.ViewHolder {
        private final ImageView statusImageView;
        private final TextView nameLab;
        private final TextView ageLab;
        private final TextView  timeLab;
        private final ImageView sexLogo;
        TextHolder(@NonNull View itemView) {  
            super(itemView);
            statusImageView = itemView.findViewById(R.id.status_logo);
            nameLab = itemView.findViewById(R.id.name_lab);
            ageLab = itemView.findViewById(R.id.age_lab);
            sexLogo = itemView.findViewById(R.id.sex_logo);
            timeLab =  itemView.findViewById(R.id.time_lab);

        }  
    }  
}
