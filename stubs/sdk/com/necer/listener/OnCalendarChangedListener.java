// Stand-in for the NCalendar library (com.necer, not served): told the selected date whenever it
// changes.
package com.necer.listener;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {

    /** month is 1 to 12. */
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}
