// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework), not served here: only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Year / month / day wheels within a date range; months and days are reported with two digits ("03").
 */
public class DatePicker extends WheelPicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private int mStartYear = 1900;
    private int mStartMonth = 1;
    private int mStartDay = 1;
    private int mEndYear = 2100;
    private int mEndMonth = 12;
    private int mEndDay = 31;
    private int mYear = mStartYear;
    private int mMonth = mStartMonth;
    private int mDay = mStartDay;
    private boolean mResetWhileWheel = true;
    private OnYearMonthDayPickListener mOnDatePickListener;
    private OnWheelListener mOnWheelListener;
    private WheelView mYearView;
    private WheelView mMonthView;
    private WheelView mDayView;

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRangeStart(int year, int month, int day) {
        mStartYear = year;
        mStartMonth = month;
        mStartDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        mEndYear = year;
        mEndMonth = month;
        mEndDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public void setResetWhileWheel(boolean resetWhileWheel) {
        mResetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mOnDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        mOnWheelListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        mYearView = makeWheel(row, "年");
        mMonthView = makeWheel(row, "月");
        mDayView = makeWheel(row, "日");
        mYear = Math.max(mStartYear, Math.min(mYear, mEndYear));
        refreshYears();
        refreshMonths();
        refreshDays();
        mYearView.setOnItemSelectListener(index -> {
            mYear = mStartYear + index;
            if (mResetWhileWheel) {
                mMonth = firstMonth();
                mDay = firstDay();
            }
            refreshMonths();
            refreshDays();
            if (mOnWheelListener != null) {
                mOnWheelListener.onYearWheeled(index, String.valueOf(mYear));
            }
        });
        mMonthView.setOnItemSelectListener(index -> {
            mMonth = firstMonth() + index;
            if (mResetWhileWheel) {
                mDay = firstDay();
            }
            refreshDays();
            if (mOnWheelListener != null) {
                mOnWheelListener.onMonthWheeled(index, twoDigits(mMonth));
            }
        });
        mDayView.setOnItemSelectListener(index -> {
            mDay = firstDay() + index;
            if (mOnWheelListener != null) {
                mOnWheelListener.onDayWheeled(index, twoDigits(mDay));
            }
        });
    }

    @Override
    protected void onSubmit() {
        if (mOnDatePickListener != null) {
            mOnDatePickListener.onDatePicked(String.valueOf(mYear), twoDigits(mMonth), twoDigits(mDay));
        }
    }

    private int firstMonth() {
        return mYear == mStartYear ? mStartMonth : 1;
    }

    private int lastMonth() {
        return mYear == mEndYear ? mEndMonth : 12;
    }

    private int firstDay() {
        return mYear == mStartYear && mMonth == mStartMonth ? mStartDay : 1;
    }

    private int lastDay() {
        int days = new GregorianCalendar(mYear, mMonth - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        return mYear == mEndYear && mMonth == mEndMonth ? Math.min(mEndDay, days) : days;
    }

    private void refreshYears() {
        List<String> years = new ArrayList<>();
        for (int y = mStartYear; y <= mEndYear; y++) {
            years.add(String.valueOf(y));
        }
        mYearView.setItems(years, mYear - mStartYear);
    }

    private void refreshMonths() {
        mMonth = Math.max(firstMonth(), Math.min(mMonth, lastMonth()));
        List<String> months = new ArrayList<>();
        for (int m = firstMonth(); m <= lastMonth(); m++) {
            months.add(twoDigits(m));
        }
        mMonthView.setItems(months, mMonth - firstMonth());
    }

    private void refreshDays() {
        mDay = Math.max(firstDay(), Math.min(mDay, lastDay()));
        List<String> days = new ArrayList<>();
        for (int d = firstDay(); d <= lastDay(); d++) {
            days.add(twoDigits(d));
        }
        mDayView.setItems(days, mDay - firstDay());
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
