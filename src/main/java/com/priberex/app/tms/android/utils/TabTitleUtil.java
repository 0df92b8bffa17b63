/*
 * Builds seven date labels in the UTC+8 zone, starting with today and followed by each of the six
 * days before it. Each label has the form year年month月day日, without zero padding.
 */
package com.priberex.app.tms.android.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class TabTitleUtil {
    public List<String> getTitles() {
        List<String> tabString = new ArrayList<>();
        Calendar ca = Calendar.getInstance();
        ca.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int mDay = ca.get(Calendar.DATE);
        int mMonth = ca.get(Calendar.MONTH);
        int mYear = ca.get(Calendar.YEAR);

        for (int i = 0; i < 7; i++) {
            // Resetting to today on each pass keeps every step relative to today. add rolls over
            // month and year, so one day before the 1st gives the last day of the previous month.
            ca.clear();
            ca.set(Calendar.MONTH, mMonth);
            ca.set(Calendar.DATE, mDay);
            ca.set(Calendar.YEAR, mYear);
            // 获取i天前
            ca.add(Calendar.DATE, -i);
            // Calendar months start at 0, so 1 is added to each month.
            String month_s = String.valueOf(ca.get(Calendar.MONTH) + 1);
            String day_s = String.valueOf(ca.get(Calendar.DATE));
            String year_s = String.valueOf(ca.get(Calendar.YEAR));
            tabString.add(year_s + "年" + month_s + "月" + day_s + "日");
        }
        return tabString;
    }
}
