/*
 * A list row that can be dragged sideways to reveal menu views laid out beside its content.
 * onMeasure sizes the row from the first child and adds the widths of the other visible children
 * into mMenuWidth. onLayout places those menus just past the right edge, or past the left edge
 * when mLeftSwipe is false. Touch handling takes over horizontal drags and scrolls the row within
 * the menu width; on release it animates open or shut through the Scroller and computeScroll.
 * setLeftSwipe, setSwipeEnable and detaching from the window snap the row closed.
 */
package com.lornelio.qizhi.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 侧滑菜单列表项：第一个子View为内容，其余子View为滑出的菜单
 */
public class SwipeMenuView extends ViewGroup {

    private boolean mIos = true;
    private boolean mLeftSwipe = true;
    /**
     * When false, touches fall through to the default ViewGroup handling and the row cannot be
     * dragged.
     */
    private boolean mSwipeEnable = true;

    /**
     * Minimum horizontal travel, in pixels, before a drag is taken away from the children.
     */
    private final int mTouchSlop;
    private final Scroller mScroller;
    /**
     * Total width of the visible menus, recomputed on each measure; it is the limit of how far the
     * row scrolls.
     */
    private int mMenuWidth;
    /**
     * mDownX and mDownY are where the gesture began; mLastX is the previous x, used for
     * step-by-step scrolling.
     */
    private float mDownX;
    private float mDownY;
    private float mLastX;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    /**
     * iOS风格(菜单打开时阻塞其他项)
     */
    public SwipeMenuView setIos(boolean ios) {
        mIos = ios;
        return this;
    }

    /**
     * true：左滑打开右侧菜单；false：右滑打开左侧菜单
     */
    public SwipeMenuView setLeftSwipe(boolean leftSwipe) {
        mLeftSwipe = leftSwipe;
        // Closes at once because the menus move to the other side at the next layout, where an
        // offset of the old sign would no longer show a menu.
        quickClose();
        return this;
    }

    public SwipeMenuView setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        quickClose();
        return this;
    }

    /**
     * Stops any running animation first, so computeScroll does not move the row open again after
     * the jump to 0.
     */
    private void quickClose() {
        mScroller.forceFinished(true);
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        // Reset before summing, so menus that have become GONE since the last pass stop counting.
        mMenuWidth = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        // Every menu is forced to exactly the content's height.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            // Built from an UNSPECIFIED parent size: a fixed layout width is used exactly, while
            // match_parent or wrap_content lets the menu measure at its own width.
            int menuWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, menu.getLayoutParams().width);
            menu.measure(menuWidthSpec, menuHeightSpec);
            mMenuWidth += menu.getMeasuredWidth();
        }
        // The row's size comes from the content plus padding only; the menus lie outside its
        // bounds and are reached by scrolling.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        int top = getPaddingTop();
        View content = getChildAt(0);
        int contentLeft = getPaddingLeft();
        content.layout(contentLeft, top, contentLeft + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        // right starts at the content's right edge and grows as each menu is added; left starts at
        // the content's left edge and moves further left. With content 300 wide, no padding, and
        // menus 80 and 60, a left swipe lays them out at 300–380 and 380–440.
        int right = contentLeft + content.getMeasuredWidth();
        int left = contentLeft;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            if (mLeftSwipe) {
                menu.layout(right, top, right + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
                right += menu.getMeasuredWidth();
            } else {
                menu.layout(left - menu.getMeasuredWidth(), top, left, top + menu.getMeasuredHeight());
                left -= menu.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is off, nothing is intercepted, so children get every event.
        if (!mSwipeEnable) {
            return false;
        }
        switch (ev.getAction()) {
            // DOWN only records the start point and is never intercepted, so taps still reach the
            // children.
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = mDownX;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // Takes the gesture only when horizontal travel exceeds both the touch slop and
                // the vertical travel, for example 20 px across and 5 down. The parent is then
                // told not to intercept, so a scrolling list cannot take the gesture back.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mLastX = mDownX;
                // Returning true keeps MOVE events coming when no child has claimed the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves by the finger's travel since the last event: a 10 px drag to the left
                // raises scrollX by 10 and pulls the content left.
                int scrollX = (int) (getScrollX() + mLastX - ev.getX());
                mLastX = ev.getX();
                // A left swipe is clamped to 0..mMenuWidth and a right swipe to -mMenuWidth..0, so
                // the row never scrolls past its menus or in the wrong direction.
                scrollTo(mLeftSwipe ? Math.max(0, Math.min(mMenuWidth, scrollX)) : Math.min(0, Math.max(-mMenuWidth, scrollX)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lets the parent intercept again for later gestures.
                getParent().requestDisallowInterceptTouchEvent(false);
                // Opens when dragged past half the menu width, using integer halving: with 140 px
                // of menus, 71 px opens and 70 px closes.
                boolean open = Math.abs(getScrollX()) > mMenuWidth / 2;
                smoothScrollTo(open ? (mLeftSwipe ? mMenuWidth : -mMenuWidth) : 0);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothScrollTo(int x) {
        // Animates from the current offset to x over 250 ms. invalidate starts the redraws in
        // which computeScroll moves the row forward.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's next x and asks for another frame, until the animation
        // ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Closes without animation when the row leaves the window, so a reused row does not come
        // back open.
        quickClose();
        super.onDetachedFromWindow();
    }
}
