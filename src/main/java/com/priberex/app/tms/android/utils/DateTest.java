package com.priberex.app.tms.android.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers of the timetable, lesson and word screens. Weeks run from Monday to Sunday.
 * <p>
 * A week range is written as start + "~" + end; with dateFormatYMD that is 21 characters,
 * "2024-03-04~2024-03-10", which callers split at index 10.
 */
public class DateTest {

    /** Month and day, the week label of the timetable screens: "03.04". */
    public static final SimpleDateFormat dateFormatMD = new SimpleDateFormat("MM.dd", Locale.CHINA);
    /** Full date, as the server takes it: "2024-03-04". */
    public static final SimpleDateFormat dateFormatYMD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /** Month and day of the lesson screen's title: "03-04". */
    public static final SimpleDateFormat df = new SimpleDateFormat("MM-dd", Locale.CHINA);

    private static final String RANGE_SEPARATOR = "~";
    /** Least number of pages of the lesson screen; more when the current year reaches into further weeks. */
    private static final int WEEKS_SHOWN = 52;

    private static Calendar monday(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        int back = dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY;
        c.add(Calendar.DATE, -back);
        return c;
    }

    /** Monday of the week that holds date. */
    public static Date getFirstDayOfWeek(Date date) {
        return monday(date).getTime();
    }

    /** Sunday of the week that holds date. */
    public static Date getLastDayOfWeek(Date date) {
        Calendar c = monday(date);
        c.add(Calendar.DATE, 6);
        return c.getTime();
    }

    /** The week that holds date, Monday to Sunday, in the given format. */
    public static String getWeekByDate(Date date, SimpleDateFormat format) {
        return format.format(getFirstDayOfWeek(date)) + RANGE_SEPARATOR + format.format(getLastDayOfWeek(date));
    }

    /** date moved by the given number of days. */
    public static Date count(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    /**
     * The week that holds date: [0] the label (month.day range), [1] Monday and [2] Sunday as
     * yyyy-MM-dd.
     */
    private static String[] week(Date date) {
        return new String[]{
                getWeekByDate(date, dateFormatMD),
                dateFormatYMD.format(getFirstDayOfWeek(date)),
                dateFormatYMD.format(getLastDayOfWeek(date))};
    }

    /** The week of date (already moved back by the caller), as label, start and end. */
    public static String[] lasts(Date date) {
        return week(date);
    }

    /** The week of date (already moved forward by the caller), as label, start and end. */
    public static String[] nexts(Date date) {
        return week(date);
    }

    /** First week shown: the one that holds 1 January of the current year. */
    private static Calendar firstWeekOfYear() {
        Calendar jan1 = Calendar.getInstance();
        jan1.set(Calendar.MONTH, Calendar.JANUARY);
        jan1.set(Calendar.DAY_OF_MONTH, 1);
        return monday(jan1.getTime());
    }

    /** The weeks of the current year as yyyy-MM-dd~yyyy-MM-dd, one page each. */
    public static List<String> allWeeks() {
        List<String> weeks = new ArrayList<>();
        Calendar c = firstWeekOfYear();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < WEEKS_SHOWN || c.get(Calendar.YEAR) == year; i++) {
            weeks.add(getWeekByDate(c.getTime(), dateFormatYMD));
            c.add(Calendar.DATE, 7);
        }
        return weeks;
    }

    /** Index in allWeeks() of the week that holds today. */
    public static int getCurrentWeek() {
        long start = firstWeekOfYear().getTimeInMillis();
        long thisWeek = monday(new Date()).getTimeInMillis();
        int index = (int) Math.round((thisWeek - start) / (7d * 24 * 60 * 60 * 1000));
        return Math.min(index, allWeeks().size() - 1);
    }

    public static String getCurrentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /** Number of Monday-based weeks that year has (52 or 53). */
    public static int getMaxWeekNumOfYear(int year) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(4);
        c.set(year, Calendar.DECEMBER, 28);
        return c.get(Calendar.WEEK_OF_YEAR);
    }

    /** Today as yyyy-MM-dd. */
    public static String getNowDateStr() {
        return dateFormatYMD.format(new Date());
    }

    /** A duration in seconds as mm:ss, e.g. 95 gives "01:35". */
    public static String secondToTime(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** An epoch-milliseconds timestamp (as text) as yyyy-MM-dd. */
    public static String stampToYear(String stamp) {
        return stampToYear(stamp, "yyyy-MM-dd");
    }

    /** An epoch-milliseconds timestamp (as text) in the given pattern. */
    public static String stampToYear(String stamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(stamp)));
    }

    /** An epoch-milliseconds timestamp (as text) as yyyy-MM-dd HH:mm:ss. */
    public static String stampToDatelong(String stamp) {
        return stampToYear(stamp, "yyyy-MM-dd HH:mm:ss");
    }
}
