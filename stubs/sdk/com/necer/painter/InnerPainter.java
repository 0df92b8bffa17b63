// Stand-in for the NCalendar library (com.necer, not served): paints the day cells. Days in the
// point list (yyyy-MM-dd texts) get a dot under the number; the selected day is highlighted, today
// is red, days outside the shown month are grey.
package com.necer.painter;

import android.graphics.Color;
import android.widget.TextView;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InnerPainter {

    private static final int SELECTED_BACKGROUND = Color.parseColor("#FF8A80");

    private final Set<String> mPoints = new HashSet<>();

    /** The calendar shows the new points after notifyCalendar(). */
    public void setPointList(List<String> list) {
        mPoints.clear();
        mPoints.addAll(list);
    }

    /** Called by the calendar for each day cell it shows. */
    public void paintDay(TextView cell, LocalDate date, boolean selected, boolean today, boolean inShownMonth) {
        String text = String.valueOf(date.getDayOfMonth());
        if (mPoints.contains(date.toString())) {
            text += "\n\u2022";
        }
        cell.setText(text);
        cell.setSelected(selected);
        cell.setBackgroundColor(selected ? SELECTED_BACKGROUND : Color.TRANSPARENT);
        if (selected) {
            cell.setTextColor(Color.WHITE);
        } else if (today) {
            cell.setTextColor(Color.RED);
        } else {
            cell.setTextColor(inShownMonth ? Color.BLACK : Color.LTGRAY);
        }
    }
}
