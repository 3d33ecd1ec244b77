/*
 * Draws a 30dp grey header showing the group's letters above the first row of each group in a
 * RecyclerView of SortModel items. getItemOffsets reserves that height above a row only when
 * isFirstOfGroup finds its letters differ from the previous row's, and onDraw paints into exactly
 * that space, so both must use the same test. The list is shared by reference with the adapter and
 * must be grouped by letters, or the same letter gets several headers.
 */
package com.lornelio.qizhi.module.main.device.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.qizhi.R;

import java.util.List;

/**
 * 在每组首字母的第一项上方画出字母标题
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private final List<SortModel> mData;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final int mTitleHeight;
    private final int mPaddingLeft;
    private final int mBackgroundColor;
    private final int mTextColor;

    public TitleItemDecoration(Context context, List<SortModel> data) {
        mData = data;
        // The 30dp header height and 16dp text indent are converted to pixels once, giving 90px
        // and 48px at density 3.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        mBackgroundColor = ContextCompat.getColor(context, R.color.color_FFF2F3F4);
        mTextColor = ContextCompat.getColor(context, R.color.color_888C98);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, isFirstOfGroup(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isFirstOfGroup(position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The header fills the offset above the child: its bottom is the child's top minus its
            // top margin, and its top is one header height higher.
            int bottom = child.getTop() - params.topMargin;
            int top = bottom - mTitleHeight;
            mPaint.setColor(mBackgroundColor);
            c.drawRect(left, top, right, bottom, mPaint);

            String letters = mData.get(position).getLetters();
            mPaint.setColor(mTextColor);
            mPaint.getTextBounds(letters, 0, letters.length(), mBounds);
            // The baseline centres the text vertically: a 90px header with text bounds 30px tall
            // puts the baseline 60px below the header's top.
            c.drawText(letters, left + mPaddingLeft, top + (mTitleHeight + mBounds.height()) / 2f, mPaint);
        }
    }

    private boolean isFirstOfGroup(int position) {
        // Views that are being removed or not yet bound report NO_POSITION (-1), and get no
        // header.
        if (position < 0 || position >= mData.size()) {
            return false;
        }
        return position == 0 || !mData.get(position).getLetters().equals(mData.get(position - 1).getLetters());
    }
}
