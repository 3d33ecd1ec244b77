/*
 * Binds each Location to an item_tracking row: the time description and the type, joined by one
 * space, go into the time view, and the location's description goes into the address view.
 */
package com.lornelio.qizhi.module.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.Location;

/**
 * 轨迹列表（最近的定位点）
 */
public class TrackingAdapter extends BaseQuickAdapter<Location, BaseViewHolder> {
    public TrackingAdapter(Context context) {
        super(R.layout.item_tracking);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Location location) {
        baseViewHolder.setText(R.id.tv_tracking_time, location.getTimeDesc() + " " + location.getType());
        baseViewHolder.setText(R.id.tv_tracking_address, location.getDesc());
    }
}
