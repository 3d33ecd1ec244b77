/*
 * Caps a RecyclerView's height. A positive maximum, read from the first MaxHeightRecyclerView
 * styled attribute or set through setMaxHeight, replaces the parent's height spec with an AT_MOST
 * spec, so the list wraps its content up to that many pixels.
 */
package com.lornelio.qizhi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.qizhi.R;

public class MaxHeightRecyclerView extends RecyclerView {

    private int mHeight;

    public MaxHeightRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView,defStyle, 0);
        mHeight = a.getDimensionPixelSize(0, 0);
    }

    public void setMaxHeight(int mHeight) {
        this.mHeight = mHeight;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A value of 0 or less passes the parent's spec through. A positive cap also overrides any
        // tighter limit from the parent.
        super.onMeasure(widthSpec, mHeight > 0
                ? MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.AT_MOST)
                : heightSpec);
    }
}
