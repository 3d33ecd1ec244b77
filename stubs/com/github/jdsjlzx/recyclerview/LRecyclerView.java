// Stand-in for LRecyclerView (com.github.jdsjlzx.recyclerview), not served here: only the members this app calls.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with switches for pull-to-refresh and load-more; this stand-in has neither gesture,
 * so it keeps the switches only.
 */
public class LRecyclerView extends RecyclerView {
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;

    public LRecyclerView(@NonNull Context context) {
        super(context);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }
}
