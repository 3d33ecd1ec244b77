/*
 * Shows a list of SortModel contacts as name and phone rows through view binding and reports taps
 * to an optional listener. The list is held by reference, so changes to it only show after a
 * notify call. getPositionForSection scans that same list to find the first row whose letters
 * start with a given character.
 */
package com.lornelio.qizhi.module.main.device.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.qizhi.databinding.ContactItemNameBinding;

import java.util.List;

/**
 * 按首字母排序的通讯录列表
 */
public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final List<SortModel> mData;
    private OnItemClickListener mOnItemClickListener;

    public SortAdapter(Context context, List<SortModel> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ContactItemNameBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SortModel model = mData.get(position);
        holder.binding.tvName.setText(model.getName());
        holder.binding.tvPhone.setText(model.getPhone());
        // The listener and the position are read at click time, so the position stays correct
        // after rows move; it can be NO_POSITION if the row has been removed.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 首字母第一次出现的位置，没有时返回-1
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ContactItemNameBinding binding;

        ViewHolder(ContactItemNameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
