// Stand-in for material-calendarview 1.x (com.prolificinteractive.materialcalendarview), not served here: only the members this app calls.
package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;

public interface OnDateSelectedListener {
    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
