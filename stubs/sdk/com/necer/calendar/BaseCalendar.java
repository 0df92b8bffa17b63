// Stand-in for the NCalendar library (com.necer, not served): the grid of days, one month or one
// week (weeks start on Sunday). Today is selected at first; a tap on a day selects it. Each change
// of the selected date is reported to the OnCalendarChangedListener, and the date selected when the
// listener is set is reported once the view is attached.
package com.necer.calendar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

public class BaseCalendar extends LinearLayout {

    private final InnerPainter mPainter = new InnerPainter();
    private OnCalendarChangedListener mListener;
    private LocalDate mSelected = LocalDate.now();
    /** A date in the month or week shown. */
    private LocalDate mShown = mSelected;
    private boolean mWeekMode;
    private boolean mDefaultSelect = true;
    private boolean mDefaultSelectFirst = true;

    BaseCalendar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        draw();
    }

    void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mListener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                notifySelected();
            }
        });
    }

    /** Whether turning a page selects a day of the new page. */
    void setDefaultSelect(boolean defaultSelect) {
        mDefaultSelect = defaultSelect;
    }

    /** Whether that day is the page's first day (true) or the same day of the month (false). */
    void setDefaultSelectFirst(boolean first) {
        mDefaultSelectFirst = first;
    }

    InnerPainter getPainter() {
        return mPainter;
    }

    void redraw() {
        draw();
    }

    void toPage(int offset) {
        mShown = mWeekMode ? mShown.plusWeeks(offset) : mShown.plusMonths(offset);
        if (mDefaultSelect) {
            LocalDate first = mWeekMode ? weekStart(mShown) : mShown.withDayOfMonth(1);
            select(mDefaultSelectFirst ? first : mShown);
        } else {
            draw();
        }
    }

    void toWeek() {
        mWeekMode = true;
        mShown = mSelected;
        draw();
    }

    void toToday() {
        select(LocalDate.now());
    }

    private void select(LocalDate date) {
        mSelected = date;
        mShown = date;
        draw();
        notifySelected();
    }

    private void notifySelected() {
        if (mListener != null) {
            mListener.onCalendarChange(this, mSelected.getYear(), mSelected.getMonthOfYear(), mSelected);
        }
    }

    private static LocalDate weekStart(LocalDate date) {
        return date.minusDays(date.getDayOfWeek() % 7);
    }

    private void draw() {
        removeAllViews();
        LocalDate first = mWeekMode ? weekStart(mShown) : weekStart(mShown.withDayOfMonth(1));
        int rows = 1;
        if (!mWeekMode) {
            LocalDate last = mShown.dayOfMonth().withMaximumValue();
            rows = (int) Math.ceil((last.getDayOfMonth() + mShown.withDayOfMonth(1).getDayOfWeek() % 7) / 7.0);
        }
        LocalDate today = LocalDate.now();
        for (int row = 0; row < rows; row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int column = 0; column < 7; column++) {
                final LocalDate date = first.plusDays(row * 7 + column);
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
                boolean inShown = mWeekMode || date.getMonthOfYear() == mShown.getMonthOfYear();
                mPainter.paintDay(cell, date, date.equals(mSelected), date.equals(today), inShown);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(date);
                    }
                });
                line.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
