/*
 * Each bind fills a row's name, description and radius, and marks the row at mCheckPosition as
 * selected. Swiping is enabled only when the device's bound user matches the stored user_id. Row,
 * edit and delete clicks are forwarded with the bound position to the listener set through
 * setOnClickListener.
 */
package com.lornelio.qizhi.module.adapter;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.Geofence;
import com.lornelio.qizhi.databinding.ListItemSwipeBinding;
import com.lornelio.qizhi.widget.SwipeMenuView;

/**
 * 电子围栏列表（左滑编辑、删除）
 */
public class SwipeMenuAdapter extends ListBaseAdapter<Geofence> {

    private int mCheckPosition = 0;
    private Device mDevice;

    public SwipeMenuAdapter(Context context, Device device) {
        super(context);
        mDevice = device;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_swipe;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // The binding is rebuilt from itemView on every bind rather than stored in the holder.
        ListItemSwipeBinding binding = ListItemSwipeBinding.bind(holder.itemView);
        Geofence geofence = getDataList().get(position);

        //只有设备的绑定者可以编辑、删除
        if (mDevice != null) {
            // Every "U" is removed from the stored user_id before comparing, e.g. "U42" becomes
            // "42" and matches a bound user id of 42. When mDevice is null, the holder keeps the
            // swipe settings from its last bind.
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                ((SwipeMenuView) holder.itemView).setIos(false).setLeftSwipe(true);
            } else {
                ((SwipeMenuView) holder.itemView).setIos(false).setSwipeEnable(false);
            }
        }

        binding.title.setText(geofence.getName());
        binding.location.setText(geofence.getDesc());
        // A radius of 150 shows "150m". A null or non-positive radius clears the text so a
        // recycled row does not keep an old value.
        if (geofence.getRadius() != null && geofence.getRadius() > 0) {
            binding.distance.setText(geofence.getRadius() + "m");
        } else {
            binding.distance.setText("");
        }
        // setCheckPosition only stores the index; the highlight changes on each row's next bind.
        binding.icon.setSelected(position == mCheckPosition);

        binding.swipeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a listener is set. The position passed is the one
                // captured at bind time.
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onItemClick(position);
                }
            }
        });
        binding.llGeofenceEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onEdit(position);
                }
            }
        });
        binding.llGeofenceDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(position);
                }
            }
        });
    }

    public void setDevice(Device device) {
        mDevice = device;
    }

    public void setCheckPosition(int position) {
        mCheckPosition = position;
    }

    private onSwipeListener mOnSwipeListener;

    public interface onSwipeListener {
        void onItemClick(int position);

        void onEdit(int position);

        void onDel(int position);
    }

    public void setOnClickListener(onSwipeListener onSwipeListener) {
        mOnSwipeListener = onSwipeListener;
    }
}
