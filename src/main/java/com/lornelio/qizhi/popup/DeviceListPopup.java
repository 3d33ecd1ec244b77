/*
 * Bottom popup listing devices with one marked as checked, which reports the chosen index to a
 * listener on confirm. The selection is kept in two places that stay in step: mSelectIndex, and
 * the check flag on each Device, which checkDevice rewrites so only the selected device is true.
 * The flags are written into the caller's Device objects, so the change stays in that list even
 * when the popup is cancelled.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.databinding.PopupDeviceListBinding;
import com.lornelio.qizhi.module.adapter.DeviceListAdapter;
import com.lornelio.qizhi.widget.impl.PopupDeviceListClickListener;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * 切换设备弹框
 */
public class DeviceListPopup extends BottomPopupView {

    private final Context mContext;
    private List<Device> mDeviceList;
    private int mSelectIndex;
    private PopupDeviceListClickListener mClickListener;
    /**
     * Must be set through isShowUnReadMessage before the popup is created, since it is copied to
     * the adapter only in onCreate.
     */
    private boolean mIsShowUnReadMessage = false;

    public DeviceListPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public DeviceListPopup(@NonNull Context context, List<Device> deviceList, int selectIndex, PopupDeviceListClickListener listener) {
        super(context);
        this.mContext = context;
        this.mDeviceList = deviceList;
        this.mSelectIndex = selectIndex;
        this.mClickListener = listener;
    }

    public void isShowUnReadMessage(boolean isShowUnReadMessage) {
        mIsShowUnReadMessage = isShowUnReadMessage;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_device_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        PopupDeviceListBinding binding = PopupDeviceListBinding.bind(getPopupImplView());

        // Marks the initial selection before the adapter first draws the list.
        checkDevice(mSelectIndex);
        DeviceListAdapter adapter = new DeviceListAdapter(mContext);
        adapter.isShowUnReadMessage(mIsShowUnReadMessage);
        adapter.setList(mDeviceList);
        binding.popupRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.popupRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> a, @NonNull View view, int position) {
                // A tap only moves the selection, and nothing is reported until confirm. The whole
                // list is redrawn so the previous check mark clears.
                mSelectIndex = position;
                checkDevice(position);
                adapter.notifyDataSetChanged();
            }
        });

        binding.popupCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.popupConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Reports the last tapped index, or the initial selectIndex if no row was
                    // tapped.
                    mClickListener.onConfirm(mSelectIndex);
                }
                dismiss();
            }
        });
    }

    private void checkDevice(int index) {
        if (mDeviceList == null) return;
        for (int i = 0; i < mDeviceList.size(); i++) {
            // Index 2 of four devices leaves the flags false, false, true, false; an index outside
            // the range clears all of them.
            mDeviceList.get(i).setCheck(i == index);
        }
    }
}
