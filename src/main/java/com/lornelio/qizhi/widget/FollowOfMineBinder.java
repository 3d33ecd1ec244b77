/*
 * MultiType binder that shows each Follow as its nickname and phone number in an
 * item_device_history_focus row. When either field is null or empty, a placeholder string resource
 * is shown in its place.
 */
package com.lornelio.qizhi.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.Follow;
import com.lornelio.qizhi.databinding.ItemDeviceHistoryFocusBinding;

import me.drakeet.multitype.ItemViewBinder;

public class FollowOfMineBinder extends ItemViewBinder<Follow, FollowOfMineBinder.FollowHolder> {

    @NonNull
    @Override
    protected FollowHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new FollowHolder(ItemDeviceHistoryFocusBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull FollowHolder holder, @NonNull Follow follow) {
        // Both branches set the text. This matters because holders are recycled: with no else
        // branch, a row would keep the previous item's name.
        if (!TextUtils.isEmpty(follow.getNickName())) {
            holder.binding.tvFocusName.setText(follow.getNickName());
        } else {
            holder.binding.tvFocusName.setText(R.string.no_nick_name);
        }
        // Same pattern as the name: a null or empty number shows the no_phone_num resource.
        if (!TextUtils.isEmpty(follow.getPhoneNumber())) {
            holder.binding.tvFocusPhoneNum.setText(follow.getPhoneNumber());
        } else {
            holder.binding.tvFocusPhoneNum.setText(R.string.no_phone_num);
        }
    }

    /**
     * Keeps the row's view binding, so onBindViewHolder can reach both text views without a view
     * lookup.
     */
    static class FollowHolder extends RecyclerView.ViewHolder {
        ItemDeviceHistoryFocusBinding binding;

        FollowHolder(ItemDeviceHistoryFocusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
