/*
 * Spinner adapter for Device items in which the closed spinner and its drop-down rows share the
 * spinner_item layout. Each row shows the device's nickname or, when that is null or empty, its
 * IMEI.
 */
package com.lornelio.qizhi.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.databinding.SpinnerItemBinding;

/**
 * 设备下拉列表适配器
 */
public class DeviceAdapter extends ArrayAdapter<Device> {

    public DeviceAdapter(Context context) {
        super(context, R.layout.spinner_item);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Binds to a recycled view instead of inflating a new one, which assumes that every
        // convertView came from spinner_item.
        SpinnerItemBinding binding = convertView == null
                ? SpinnerItemBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : SpinnerItemBinding.bind(convertView);
        Device device = getItem(position);
        // Falls back to getImei() when getNickName() is null or "", so a row is never left without
        // a label unless both values are missing.
        binding.txtSpinnerItem.setText(TextUtils.isEmpty(device.getNickName()) ? device.getImei() : device.getNickName());
        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        // Drop-down rows reuse getView, so they look the same as the selected row.
        return getView(position, convertView, parent);
    }
}
