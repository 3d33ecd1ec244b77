// Stand-in for material-calendarview 1.x (com.prolificinteractive.materialcalendarview), not served here: only the members this app calls.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A month or week page (Sunday first) between a minimum and a maximum date, with arrows to page and one selected day.
 */
public class MaterialCalendarView extends LinearLayout {

    public class State {
        private final CalendarMode mMode;
        private final CalendarDay mMinDate;
        private final CalendarDay mMaxDate;

        private State(StateBuilder builder) {
            mMode = builder.mMode;
            mMinDate = builder.mMinDate;
            mMaxDate = builder.mMaxDate;
        }

        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    public class StateBuilder {
        private CalendarMode mMode = CalendarMode.MONTHS;
        private CalendarDay mMinDate;
        private CalendarDay mMaxDate;

        private StateBuilder() {
        }

        private StateBuilder(State state) {
            mMode = state.mMode;
            mMinDate = state.mMinDate;
            mMaxDate = state.mMaxDate;
        }

        public StateBuilder setMinimumDate(CalendarDay day) {
            mMinDate = day;
            return this;
        }

        public StateBuilder setMaximumDate(CalendarDay day) {
            mMaxDate = day;
            return this;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            mMode = mode;
            return this;
        }

        public void commit() {
            mState = new State(this);
            mPage = mSelectedDate != null ? mSelectedDate.toCalendar() : Calendar.getInstance();
            showPage();
        }
    }

    private State mState = new State(new StateBuilder());
    private CalendarDay mSelectedDate;
    private Calendar mPage = Calendar.getInstance();
    private OnDateSelectedListener mOnDateSelectedListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        showPage();
    }

    public State state() {
        return mState;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        mOnDateSelectedListener = listener;
    }

    public void setSelectedDate(Date date) {
        setSelectedDate(CalendarDay.from(date));
    }

    public void setSelectedDate(CalendarDay day) {
        mSelectedDate = day;
        if (day != null) {
            mPage = day.toCalendar();
        }
        showPage();
    }

    public CalendarDay getSelectedDate() {
        return mSelectedDate;
    }

    private boolean inRange(CalendarDay day) {
        return (mState.mMinDate == null || day.key() >= mState.mMinDate.key())
                && (mState.mMaxDate == null || day.key() <= mState.mMaxDate.key());
    }

    /**
     * Pages without any limit here; material-calendarview lets the user page only through months
     * or weeks between the minimum and maximum dates, and it also allows swiping between pages.
     */
    private void movePage(int amount) {
        mPage.add(mState.mMode == CalendarMode.WEEKS ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, amount);
        showPage();
    }

    private void showPage() {
        removeAllViews();
        int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
        boolean weeks = mState.mMode == CalendarMode.WEEKS;

        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = new TextView(getContext());
        previous.setText("<");
        previous.setGravity(Gravity.CENTER);
        previous.setOnClickListener(v -> movePage(-1));
        bar.addView(previous, new LayoutParams(cellHeight, cellHeight));
        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        // The title reads as year and month number here; material-calendarview's default title
        // shows the month name and the year.
        title.setText(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(mPage.getTime()));
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView next = new TextView(getContext());
        next.setText(">");
        next.setGravity(Gravity.CENTER);
        next.setOnClickListener(v -> movePage(1));
        bar.addView(next, new LayoutParams(cellHeight, cellHeight));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Calendar day = (Calendar) mPage.clone();
        if (!weeks) {
            day.set(Calendar.DAY_OF_MONTH, 1);
        }
        int month = day.get(Calendar.MONTH);
        // Every page here starts on a Sunday; material-calendarview takes the first day of the
        // week from the locale unless it is set.
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        int rows = weeks ? 1 : 6;
        for (int week = 0; week < rows; week++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setMinHeight(cellHeight);
                if (weeks || day.get(Calendar.MONTH) == month) {
                    final CalendarDay date = CalendarDay.from(day);
                    cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                    if (mSelectedDate != null && date.key() == mSelectedDate.key()) {
                        GradientDrawable circle = new GradientDrawable();
                        circle.setShape(GradientDrawable.OVAL);
                        // This colour is fixed here; material-calendarview uses the theme's accent
                        // colour as its default selection colour.
                        circle.setColor(0xFF3F51B5);
                        cell.setBackground(circle);
                        cell.setTextColor(Color.WHITE);
                    } else {
                        cell.setTextColor(inRange(date) ? Color.BLACK : Color.LTGRAY);
                    }
                    if (inRange(date)) {
                        cell.setOnClickListener(v -> {
                            setSelectedDate(date);
                            if (mOnDateSelectedListener != null) {
                                mOnDateSelectedListener.onDateSelected(this, date, true);
                            }
                        });
                    }
                }
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
