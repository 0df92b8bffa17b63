/*
 * Computes week date ranges in several ways and reports them through toasts, log lines and the
 * title; it keeps no state between calls. initData shows the current week's first and last day
 * from Date2Test, then logs the results of the helpers below. Several helpers shift a Calendar by
 * a number of days and format the result. getWeekByDate and count also move to the Monday and
 * Sunday of a week and toast both ends.
 */
package com.priberex.app.tms.android.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.utils.Date2Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 课程
 */
public class LessonIntensifycopyActivity extends BaseActivity {
    private static final String TAG = "LessonIntensifyActivity";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.mNumber)
    ImageView mNumber;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.lastWeek)
    LinearLayout lastWeek;//上一周
    @BindView(R.id.nextWeek)
    LinearLayout nextWeek;//下一周
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LessonIntensifycopyActivity.class));
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        String firstDayOfWeek = Date2Test.getFirstDayOfWeek(new Date());
        String lastDayOfWeek = Date2Test.getLastDayOfWeek(new Date());
        ToastUtils.show(firstDayOfWeek + "-" + lastDayOfWeek);
        Log.d(TAG, "initData: " + firstDayOfWeek + "-" + lastDayOfWeek);
        title.setText(firstDayOfWeek + "-" + lastDayOfWeek);

        // getWeekStartDay counts from this week's Monday, so -7 to -1 spans last week, 7 to 13
        // spans next week and 0 to 6 spans this week.
        Log.d(TAG, "上一周: " + getWeekStartDay(-7) + "-" + getWeekStartDay(-1));
        Log.d(TAG, "下一周: " + getWeekStartDay(+7) + "-" + getWeekStartDay(+13));
        Log.d(TAG, "本周: " + getWeekStartDay(0) + "-" + getWeekStartDay(6));
        String currentYear = getCurrentYear();
        // Splitting the yyyy-MM-dd text on "-" gives year, month and day, and parseInt turns each
        // part into a number.
        String[] split1 = currentYear.split("-");
        Integer.parseInt(split1[0]);
        Integer.parseInt(split1[1]);
        Integer.parseInt(split1[2]);
        Log.d(TAG, "getLastWeekStartDay: " + getLastWeekStartDay(new Date()));
        Log.d(TAG, "getLastWeekStartDay2: " + getLastWeekStartDay2(new Date()));
        Log.d(TAG, "weekByDate: " + getWeekByDate(new Date()));
        Log.d(TAG, "initData: " + count(7));
        Log.d(TAG, "initData: " + count(0));
        Log.d(TAG, "initData: " + count(-7));
    }


    /**
     * 获取本周一偏移若干天后的日期
     *
     * @param weekEveryday 相对本周一的天数
     * @return MM.dd 格式的日期
     */
    public static String getWeekStartDay(int weekEveryday) {
        Calendar localTime = Calendar.getInstance();
        localTime.setFirstDayOfWeek(Calendar.MONDAY);
        // Setting DAY_OF_WEEK to the first day of the week, after making Monday that first day,
        // moves the calendar to the Monday of the current week; weekEveryday is then added, so 6
        // gives that week's Sunday.
        localTime.set(Calendar.DAY_OF_WEEK, localTime.getFirstDayOfWeek());
        localTime.add(Calendar.DATE, weekEveryday);
        SimpleDateFormat myDate = new SimpleDateFormat("MM.dd");
        return myDate.format(localTime.getTime());
    }

    /**
     * Returns the date seven days after it, formatted as MM-dd; setFirstDayOfWeek does not change
     * what add produces.
     */
    public static String getLastWeekStartDay(Date it) {
        Calendar localTime = Calendar.getInstance();
        localTime.setFirstDayOfWeek(Calendar.MONDAY);
        localTime.setTime(it);
        localTime.add(Calendar.DATE, 7);
        SimpleDateFormat myDate = new SimpleDateFormat("MM-dd");
        return myDate.format(localTime.getTime());
    }

    /**
     * Works like getLastWeekStartDay but goes seven days back, so a Thursday maps to the Thursday
     * of the week before.
     */
    public static String getLastWeekStartDay2(Date it) {
        Calendar localTime = Calendar.getInstance();
        localTime.setFirstDayOfWeek(Calendar.MONDAY);
        localTime.setTime(it);
        localTime.add(Calendar.DATE, -7);
        SimpleDateFormat myDate = new SimpleDateFormat("MM-dd");
        return myDate.format(localTime.getTime());
    }


    public String main(Date current) {
        return new String();
    }
    /**
     * Returns today's full date as yyyy-MM-dd, the format that initData splits on hyphens.
     */
    public static String getCurrentYear() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());//获取当前日期
    }

    /**
     * Uses the same Monday-to-Sunday steps as LessonIntensifyActivity: a Wednesday (DAY_OF_WEEK 4)
     * goes back 2 days to Monday, and a Sunday, first moved to Saturday, goes back 5; both ends
     * are also shown as toasts.
     */
    private static String getWeekByDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // A Sunday is moved back a day so it stays in the week it ends.
        if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() - day);
        String week = format.format(calendar.getTime());//所在周开始日期
        ToastUtils.show("所在周星期一的日期：" + week);

        calendar.add(Calendar.DATE, 6);

        String week_end = format.format(calendar.getTime());//所在周结束日期
        ToastUtils.show("所在周星期ri的日期：" + week_end);

        // Start and end are joined with no separator, so the result is two yyyy-MM-dd dates back
        // to back.
        return week + week_end;
    }


    /**
     * Shifts today by Days, then returns the Monday and Sunday of the week that date falls in, as
     * getWeekByDate does; count(7) gives next week, count(0) this week and count(-7) last week.
     */
    public String count(int Days) {
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_YEAR, Days);//增加7天或减少－7天
        Date newDate = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(newDate);
        if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() - day);

        String week = format.format(calendar.getTime());//所在周开始日期
        ToastUtils.show("所在周星期一的日期：" + week);

        calendar.add(Calendar.DATE, 6);
        String week_end = format.format(calendar.getTime());//所在周结束日期
        ToastUtils.show("所在周星期ri的日期：" + week_end);

        return week + week_end;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_lesson;
    }
}
