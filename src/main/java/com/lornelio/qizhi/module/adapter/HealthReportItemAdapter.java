/*
 * Binds each health report result to a card showing the name, the age followed by the localized
 * years string, and the push time, and picks a sex-dependent icon and age background.
 */
package com.lornelio.qizhi.module.adapter;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.HealthResponseData;

public class HealthReportItemAdapter extends BaseQuickAdapter<HealthResponseData, BaseViewHolder> {

    public HealthReportItemAdapter() {
        super(R.layout.health_report_result_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthResponseData item) {
        helper.setText(R.id.name_lab, item.getName());
        helper.setText(R.id.age_lab, item.getAge() + Utils.getApp().getString(R.string.years));
        // Sex is compared with the localized man string, so any other value gets the woman icon
        // here and the red age background on the next line.
        helper.setBackgroundResource(R.id.sex_logo, item.getSex().equals(Utils.getApp().getString(R.string.man)) ? R.drawable.health_report_man : R.drawable.health_report_woman);
        helper.setBackgroundResource(R.id.age_lab, item.getSex().equals(Utils.getApp().getString(R.string.man)) ? R.drawable.health_report_blue : R.drawable.health_report_red);
        helper.setText(R.id.time_lab, item.getPushTime());
    }
}
