// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework), not served here: only the members this app calls.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items; dragging it moves the selected (centre) item.
 */
public class WheelView extends View {

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    public static class DividerConfig {
        private boolean mVisible = true;
        private int mColor = 0xFF83CDE6;

        public DividerConfig setVisible(boolean visible) {
            mVisible = visible;
            return this;
        }

        public DividerConfig setColor(int color) {
            mColor = color;
            return this;
        }
    }

    private final List<String> mItems = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelectedIndex;
    private int mOffset = 3;
    private float mTextSize;
    private int mTextColorNormal = 0xFFBBBBBB;
    private int mTextColorFocus = 0xFF0288CE;
    private DividerConfig mDividerConfig = new DividerConfig();
    private float mLineSpaceMultiplier = 2.0f;
    private boolean mCycleDisable;
    private OnItemSelectListener mOnItemSelectListener;
    private float mLastY;
    private float mScrollY;
    private int mIndexAtDown;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items, int index) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mSelectedIndex = mItems.isEmpty() ? 0 : Math.max(0, Math.min(index, mItems.size() - 1));
        mScrollY = 0;
        requestLayout();
        invalidate();
    }

    public void setTextSize(float sp) {
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        requestLayout();
        invalidate();
    }

    public void setTextColor(int colorNormal, int colorFocus) {
        mTextColorNormal = colorNormal;
        mTextColorFocus = colorFocus;
        invalidate();
    }

    public void setDividerConfig(DividerConfig config) {
        mDividerConfig = config != null ? config : new DividerConfig().setVisible(false);
        invalidate();
    }

    public void setLineSpaceMultiplier(float multiplier) {
        mLineSpaceMultiplier = multiplier;
        requestLayout();
        invalidate();
    }

    public void setCycleDisable(boolean cycleDisable) {
        mCycleDisable = cycleDisable;
        invalidate();
    }

    public void setOffset(int offset) {
        mOffset = Math.max(1, offset);
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mOnItemSelectListener = listener;
    }

    private float itemHeight() {
        return mTextSize * mLineSpaceMultiplier;
    }

    private boolean cycling() {
        return !mCycleDisable && mItems.size() > 2 * mOffset + 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(mTextSize);
        float maxWidth = 0;
        for (String item : mItems) {
            maxWidth = Math.max(maxWidth, mPaint.measureText(item));
        }
        int width = (int) (maxWidth + mTextSize * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * (2 * mOffset + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mItems.isEmpty()) {
            return;
        }
        mPaint.setTextSize(mTextSize);
        float itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float baseline = -(mPaint.descent() + mPaint.ascent()) / 2f;
        int size = mItems.size();
        for (int i = -mOffset - 1; i <= mOffset + 1; i++) {
            int index = mSelectedIndex + i;
            if (cycling()) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * itemHeight + mScrollY;
            mPaint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? mTextColorFocus : mTextColorNormal);
            canvas.drawText(mItems.get(index), centerX, y + baseline, mPaint);
        }
        if (mDividerConfig.mVisible) {
            mPaint.setColor(mDividerConfig.mColor);
            canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mPaint);
            canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mIndexAtDown = mSelectedIndex;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollY += event.getY() - mLastY;
                mLastY = event.getY();
                settle();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                mScrollY += event.getY() - mLastY;
                // On release this snaps straight to the nearest whole item, with no fling or
                // smooth scroll. AndroidPicker's wheel instead keeps scrolling with inertia and
                // eases into place.
                mScrollY = Math.round(mScrollY / itemHeight()) * itemHeight();
                settle();
                mScrollY = 0;
                invalidate();
                performClick();
                if (mSelectedIndex != mIndexAtDown && mOnItemSelectListener != null) {
                    mOnItemSelectListener.onSelected(mSelectedIndex);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mScrollY = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Turns whole item heights of drag into index steps (a drag down brings the previous item to the centre).
     */
    private void settle() {
        float itemHeight = itemHeight();
        int size = mItems.size();
        while (mScrollY >= itemHeight / 2) {
            if (!cycling() && mSelectedIndex == 0) {
                mScrollY = Math.min(mScrollY, itemHeight / 2);
                return;
            }
            mSelectedIndex = (mSelectedIndex - 1 + size) % size;
            mScrollY -= itemHeight;
        }
        while (mScrollY <= -itemHeight / 2) {
            if (!cycling() && mSelectedIndex == size - 1) {
                mScrollY = Math.max(mScrollY, -itemHeight / 2);
                return;
            }
            mSelectedIndex = (mSelectedIndex + 1) % size;
            mScrollY += itemHeight;
        }
    }
}
