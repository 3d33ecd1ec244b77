// Stand-in for NCalendar 5.0 (com.necer), not served here: only the members this app calls.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

/**
 * A month page (six weeks, Sunday first) with one selected date; a tap selects a day, paging moves a month.
 */
public abstract class BaseCalendar extends LinearLayout {
    private LocalDate mSelectedDate = new LocalDate();
    private OnCalendarChangedListener mOnCalendarChangedListener;

    /**
     * The layout attributes go only to LinearLayout here; NCalendar reads its colours, first day
     * of the week and other options from them.
     */
    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        showPage();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mOnCalendarChangedListener = listener;
        notifyChanged(DateChangeBehavior.INITIALIZE);
    }

    /**
     * Here the page moves only through these calls; NCalendar's calendar is a ViewPager, so the
     * user can also swipe between months.
     */
    public void toLastPager() {
        mSelectedDate = mSelectedDate.minusMonths(1);
        showPage();
        notifyChanged(DateChangeBehavior.PAGE);
    }

    public void toNextPager() {
        mSelectedDate = mSelectedDate.plusMonths(1);
        showPage();
        notifyChanged(DateChangeBehavior.PAGE);
    }

    private void notifyChanged(DateChangeBehavior behavior) {
        if (mOnCalendarChangedListener != null) {
            mOnCalendarChangedListener.onCalendarChange(this, mSelectedDate.getYear(), mSelectedDate.getMonthOfYear(),
                    mSelectedDate, behavior);
        }
    }

    private void showPage() {
        removeAllViews();
        LocalDate today = new LocalDate();
        LocalDate first = mSelectedDate.withDayOfMonth(1);
        // joda: Monday = 1 ... Sunday = 7; the page starts on the Sunday on or before the 1st.
        LocalDate day = first.minusDays(first.getDayOfWeek() % 7);
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
                if (day.getMonthOfYear() == first.getMonthOfYear()) {
                    final LocalDate date = day;
                    cell.setText(String.valueOf(day.getDayOfMonth()));
                    if (date.equals(mSelectedDate)) {
                        GradientDrawable circle = new GradientDrawable();
                        circle.setShape(GradientDrawable.OVAL);
                        circle.setColor(0xFF3F51B5);
                        cell.setBackground(circle);
                        cell.setTextColor(Color.WHITE);
                    } else {
                        cell.setTextColor(date.equals(today) ? 0xFF3F51B5 : Color.BLACK);
                    }
                    cell.setOnClickListener(v -> {
                        mSelectedDate = date;
                        showPage();
                        notifyChanged(DateChangeBehavior.CLICK);
                    });
                }
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                day = day.plusDays(1);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
