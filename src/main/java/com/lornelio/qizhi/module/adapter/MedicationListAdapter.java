/*
 * Binds MedicationEntity rows from the base list adapter's data into item_medication_list, showing
 * the name, the dosage joined with its unit, and the frequency. Each row's root is a
 * SwipeMenuView: left swipe is turned on when the held Device is bound to the logged-in user and
 * swipe is disabled when it is bound to someone else. With no Device, the swipe settings are left
 * as they are. Taps on the delete area and on the row content are passed by position to the one
 * OnSwipeListener set through setOnClickListener.
 */
package com.lornelio.qizhi.module.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.MedicationEntity;
import com.lornelio.qizhi.widget.SwipeMenuView;

public class MedicationListAdapter extends ListBaseAdapter<MedicationEntity>  {

    private int checkPosition = 0;
    private Context mContext;
    private Device mDevice;

    public MedicationListAdapter(Context context, Device device) {
        super(context);
        mContext = context;
        mDevice = device;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_medication_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        ConstraintLayout cl_push = (ConstraintLayout) holder.getView(R.id.medication_content);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_dosage = (TextView) holder.getView(R.id.tv_dosage);
        TextView tv_frequency = (TextView) holder.getView(R.id.tv_frequency);
        LinearLayout tv_del = (LinearLayout) holder.getView(R.id.ll_medication_delete);

        //判断如果不是当前用户,设备的绑定,则需要隐藏删除按钮
        if (mDevice != null) {
            // The stored user_id has every "U" removed before it is compared as text with the
            // device's bound user id, so the two must match exactly after that strip.
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U",""))) {
                ((SwipeMenuView) holder.itemView).setIos(false).setLeftSwipe(true);
            } else {
                ((SwipeMenuView) holder.itemView).setIos(false).setSwipeEnable(false);
            }
        }

        tv_name.setText(getDataList().get(position).getName());
        // Dosage and unit are concatenated with no separator, e.g. dosage "5" and unit "mg" show
        // as "5mg".
        tv_dosage.setText(getDataList().get(position).getDosage()+getDataList().get(position).getUnit());
        tv_frequency.setText(getDataList().get(position).getFrequency());
        // The handler captures the position from this bind, so the list must be rebound after
        // items change for the reported index to still point at the same entry.
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(position);
                }
            }
        });

        cl_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "onClick() called with: v = [" + v + "]");
            }
        });

        cl_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Affects only rows bound after the change; visible rows need a refresh to pick up the new
     * swipe rules.
     */
    public void setDevice(Device device) {
        mDevice = device;
    }


    /**
     * Both row click paths read this listener; while it is null, taps do nothing.
     */
    private OnSwipeListener mOnSwipeListener;

    public interface OnSwipeListener {
        void onDel(int positon);

        void onItemClick(int position);
    }

    public void setOnClickListener(OnSwipeListener onSwipeListener) {
        mOnSwipeListener = onSwipeListener;
    }

    public void setCheckPosition(int position) {
        checkPosition = position;
    }

}
