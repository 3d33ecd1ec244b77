/*
 * Base RecyclerView adapter that inflates the item layout given by getLayoutId into a
 * SuperViewHolder and delegates binding to onBindItemHolder. The item count follows mDataList,
 * which setDataList replaces before refreshing the whole list.
 */
package com.lornelio.qizhi.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context mContext;
    private final LayoutInflater mInflater;
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View itemView = mInflater.inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        // Returns the live list; changes made through it appear only after a notify call.
        return mDataList;
    }

    /**
     * 调用方在自己的列表上增删后只刷新，所以传入的列表直接作为数据源
     */
    public void setDataList(Collection<T> list) {
        // A non-List collection is copied into a new ArrayList so items can be read by index. A
        // null argument throws NullPointerException in that copy.
        if (list instanceof List) {
            mDataList = (List<T>) list;
        } else {
            mDataList = new ArrayList<>(list);
        }
        notifyDataSetChanged();
    }
}
