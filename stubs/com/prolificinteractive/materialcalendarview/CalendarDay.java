// Stand-in for material-calendarview 1.x (com.prolificinteractive.materialcalendarview), not served here: only the members this app calls.
package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;
import java.util.Date;

/**
 * A day (year, month, day of month) in the default time zone.
 */
public final class CalendarDay {
    /**
     * Unlike the library, equals is Object's: two instances of one day differ.
     */
    private final int mYear;
    private final int mMonth;
    private final int mDay;

    private CalendarDay(Calendar calendar) {
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static CalendarDay today() {
        return new CalendarDay(Calendar.getInstance());
    }

    public static CalendarDay from(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new CalendarDay(calendar);
    }

    static CalendarDay from(Calendar calendar) {
        return new CalendarDay(calendar);
    }

    public Date getDate() {
        return toCalendar().getTime();
    }

    Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear, mMonth, mDay);
        return calendar;
    }

    int key() {
        return mYear * 10000 + mMonth * 100 + mDay;
    }
}
