package com.priberex.app.tms.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Week bounds as text, for the lesson screen's title.
 */
public class Date2Test {

    /** Monday of the week that holds date, as MM.dd. */
    public static String getFirstDayOfWeek(Date date) {
        return new SimpleDateFormat("MM.dd", Locale.CHINA).format(DateTest.getFirstDayOfWeek(date));
    }

    /** Sunday of the week that holds date, as MM.dd. */
    public static String getLastDayOfWeek(Date date) {
        return new SimpleDateFormat("MM.dd", Locale.CHINA).format(DateTest.getLastDayOfWeek(date));
    }
}
