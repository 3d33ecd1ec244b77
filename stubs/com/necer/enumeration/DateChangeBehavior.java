// Stand-in for NCalendar 5.0 (com.necer), not served here: only the members this app calls.
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE,
    CLICK,
    PAGE
}
