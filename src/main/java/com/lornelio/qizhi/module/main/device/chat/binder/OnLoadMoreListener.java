/*
 * Scroll listener that calls onLoadMore when scrolling comes to rest with the list's first item
 * fully visible, that is, at the top. onScrolled records the first completely visible position,
 * and onScrollStateChanged later reads it when the state changes.
 */
package com.lornelio.qizhi.module.main.device.chat.binder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;

public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {

    private int currentScrollState = 0;
    /**
     * Stays 0 until onScrolled first runs, and becomes -1 (RecyclerView.NO_POSITION) when no item
     * is completely visible.
     */
    private int firstPosition;
    private int itemCount;
    private int firstItemCount;
    private LinearLayoutManager layoutManager;
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            itemCount = layoutManager.getItemCount();
            firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

        } else {
            LogUtils.e("OnLoadMoreListener", "The OnLoadMoreListener only support LinearLayoutManager");
            return;
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        currentScrollState = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        // Fires on every settle at the top, so a fling up to the first item (SETTLING, then IDLE
        // with firstPosition 0) calls onLoadMore; resting at the top again calls it again, so
        // implementations must cope with repeats.
        if (childCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && firstPosition == 0) {
            onLoadMore();
        }
    }

    /**
     * 加载更多
     */
    public abstract void onLoadMore();
}
