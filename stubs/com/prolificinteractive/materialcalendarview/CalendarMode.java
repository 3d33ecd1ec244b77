// Stand-in for material-calendarview 1.x (com.prolificinteractive.materialcalendarview), not served here: only the members this app calls.
package com.prolificinteractive.materialcalendarview;

public enum CalendarMode {
    MONTHS,
    WEEKS
}
