// Stand-in for the NCalendar library (com.necer, not served): the calendar view of the layouts. It
// holds a BaseCalendar showing the month of the selected date and passes the calls on to it.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;

public class Miui9Calendar extends FrameLayout {

    private final BaseCalendar mCalendar;

    public Miui9Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCalendar = new BaseCalendar(context);
        addView(mCalendar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mCalendar.setOnCalendarChangedListener(listener);
    }

    /** Whether turning a page selects a day of the new page. */
    public void setDefaultSelect(boolean defaultSelect) {
        mCalendar.setDefaultSelect(defaultSelect);
    }

    /** Whether the day selected on a new page is its first day or the same day of the month. */
    public void setDefaultSelectFitst(boolean first) {
        mCalendar.setDefaultSelectFirst(first);
    }

    public InnerPainter getCalendarPainter() {
        return mCalendar.getPainter();
    }

    /** Repaints the days, e.g. after the painter's point list changed. */
    public void notifyCalendar() {
        mCalendar.redraw();
    }

    public void toLastPager() {
        mCalendar.toPage(-1);
    }

    public void toNextPager() {
        mCalendar.toPage(1);
    }

    /** Shows only the week of the selected date. */
    public void toWeek() {
        mCalendar.toWeek();
    }

    public void toToday() {
        mCalendar.toToday();
    }
}
