/*
 * Tests the weekly timetable under Robolectric against the test servers, with one account logged
 * in and microphone and camera granted. The screen is opened in setUp; tearDown destroys it and
 * leaves the room. Each test finds a lesson row by class id through lessonButton, which polls
 * until the row is laid out. It then compares what the screen shows or starts with the server's
 * answer, read through the app's own interface service. Week navigation is computed from
 * Monday-based weeks by monday(), shared by goToWeekOf and serverWeek. The static helpers row,
 * toast, leaveRoom and string are also used by OutClassActivityTest.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.entity.MyLessonBean;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.web.WebViewFinishActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.velmeren.roomsdk.RoomManager;

import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The weekly timetable and its lesson actions; entering the live classroom. */
@RunWith(RobolectricTestRunner.class)
public class TimeTableActivityTest {

    /**
     * Built fresh for each test in setUp, since JUnit creates a new test instance per test method.
     */
    private ActivityController<TimeTableActivity> controller;

    @Before
    public void setUp() {
        TestServers.start();
        TestServers.logIn("13800000000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(TimeTableActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.destroy();
        leaveRoom();
    }

    /** Leaves the live room, if any, and waits until RoomManager is idle (status 0) again. */
    public static void leaveRoom() {
        // Called after every test, also when no room was joined.
        RoomManager.getInstance().leaveRoom();
        TestServers.idleUntil(() -> RoomManager.getInstance().getRoomStatus() == 0);
    }

    /** The laid-out row of the first item matching, or null. */
    @SuppressWarnings("unchecked")
    static <T> View row(RecyclerView list, Predicate<T> which) {
        // Searches the adapter's data rather than the views, so items not yet laid out are found
        // too; the unchecked cast means the predicate's type must match the list's items.
        List<T> data = ((BaseQuickAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (which.test(data.get(i))) {
                // A position has a view holder only once laid out, so the list is scrolled to the
                // item, then measured and laid out at 1080 by 1920 before the holder is asked for.
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    /** Toast text as the screens show a server refusal (" message"), trimmed. */
    public static String toast() {
        // String.valueOf turns a missing toast into "null", so a wait for a real text keeps
        // polling instead of throwing on null.
        return String.valueOf(ShadowToast.getTextOfLatestToast()).trim();
    }

    /** Clicks the row button of the given online lesson (its classId), once the week shows it. */
    private TextView lessonButton(int classId, int button) {
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        View[] found = new View[1];
        // Matches only rows of course type "2" with this class id. The wait repeats until the
        // week's answer has been bound; the one-slot array carries the row out of the lambda.
        TestServers.idleUntil(() -> (found[0] = row(list, (MyLessonBean.CurriculumArrangementResultListBean b) ->
                "2".equals(b.getCourseType()) && b.getClassId() == classId)) != null);
        // Returns the button view; callers click it themselves.
        return found[0].findViewById(button);
    }

    /** From the current week, steps with the arrows to the week holding today + days. */
    private void goToWeekOf(int days) {
        // Counts the weeks between the Monday of this week and that of the target, both at noon,
        // with rounding absorbing a daylight-saving hour. On a Tuesday, days -3 falls on the
        // previous Saturday, whose Monday is seven days back, so weeks is -1 and iv_left is
        // clicked once. On a Thursday, -3 stays in this week and nothing is clicked.
        int weeks = (int) Math.round((monday(days).getTimeInMillis() - monday(0).getTimeInMillis()) / (7 * 86400_000d));
        for (int i = 0; i < Math.abs(weeks); i++) {
            // Negative counts step back with the left arrow, positive ones forward with the right
            // arrow.
            click(weeks < 0 ? R.id.iv_left : R.id.iv_right);
        }
    }

    /** A click, then the main looper runs (ButterKnife ignores a second click until it has). */
    private void click(int id) {
        controller.get().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns noon on the Monday of the week holding today plus days.
     */
    private static Calendar monday(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, 12);
        // Calendar numbers Sunday 1 to Saturday 7, so (day + 5) % 7 is the number of days since
        // Monday: Monday 2 gives 0, Saturday 7 gives 5, Sunday 1 gives 6.
        int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DATE, -back);
        return c;
    }

    /** The lessons (date and start) the server lists for the week weeks away from this one. */
    private static List<String> serverWeek(int weeks) {
        // The asked range runs from that week's Monday to its Sunday, six days later, as
        // yyyy-MM-dd dates for student 1.
        Calendar start = monday(7 * weeks);
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", 1);
        map.put("startTime", ymd(start));
        // start is moved to Sunday only after its Monday date has been formatted into the map.
        start.add(Calendar.DATE, 6);
        map.put("endTime", ymd(start));
        return keys(NetWorkUtils.getInstance().getInterfaceService().getMyLesson2(map).toBlocking().first()
                .getCurriculumArrangementResultList());
    }

    /**
     * Turns each lesson into "date start" text in list order, so comparing two results checks both
     * the lessons and their order.
     */
    private static List<String> keys(List<MyLessonBean.CurriculumArrangementResultListBean> list) {
        List<String> out = new ArrayList<>();
        for (MyLessonBean.CurriculumArrangementResultListBean b : list) {
            out.add(b.getArrangeDateStr() + " " + b.getArrangeBegintime());
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private List<String> shown() {
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        // A hidden list counts as no lessons, which is how an empty week shows up here.
        return list.getVisibility() == View.VISIBLE ? keys(((BaseQuickAdapter) list.getAdapter()).getData()) : new ArrayList<>();
    }

    @Test
    public void enteringTodaysLessonJoinsTheRoomAndHearsTheClassBegin() {
        TextView enter = lessonButton(7, R.id.btn_lookback);
        assertEquals("进入教室", enter.getText().toString());
        enter.performClick();
        // The join is asynchronous, so the test waits for room status 6 before checking the
        // server's room.
        TestServers.idleUntil(() -> RoomManager.getInstance().getRoomStatus() == 6);
        assertTrue(TestServers.room().users("1001").contains("1"));

        // The test server begins and then dismisses the class in room "1001", and each event must
        // show its toast on the screen.
        TestServers.room().beginClass("1001");
        TestServers.idleUntil(() -> "已经开始上课了".equals(toast()));
        TestServers.room().dismissClass("1001");
        TestServers.idleUntil(() -> "教室已关闭".equals(toast()));
    }

    @Test
    public void enteringNeedsMicAndCameraAndAnEndedClassIsRefused() {
        // With the camera denied, entering must stop at a permission toast and leave the room
        // status at 0.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        lessonButton(7, R.id.btn_lookback).performClick();
        TestServers.idleUntil(() -> "请手动前往设置给相关权限".equals(toast()));
        assertEquals(0, RoomManager.getInstance().getRoomStatus());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Lesson 10's classroom is refused by the server, so the room client must fall back to
        // status 0 with no users in room "1002".
        lessonButton(10, R.id.btn_lookback).performClick();
        TestServers.idleUntil(() -> "教室不可用或课程已结束".equals(toast()));
        TestServers.idleUntil(() -> RoomManager.getInstance().getRoomStatus() == 0);
        assertTrue(TestServers.room().users("1002").isEmpty());
    }

    @Test
    public void weeksShowTheServersLessonsAndRowsOpenPreviewAndReplay() {
        // The first week shown must match the server's current week exactly, order included.
        TestServers.idleUntil(() -> shown().equals(serverWeek(0)));
        // the week label (the rows have a tv_date of their own)
        TextView date = ((View) controller.get().findViewById(R.id.iv_left).getParent()).findViewById(R.id.tv_date);
        String thisWeek = date.getText().toString();
        click(R.id.iv_left);
        List<String> lastWeek = serverWeek(-1);
        // Guards the data: last week must hold a 09:00 lesson seven days ago, so the comparison
        // below is not between two empty lists.
        assertTrue(lastWeek.contains(day(-7) + " 09:00"));
        TestServers.idleUntil(() -> shown().equals(lastWeek));
        // The week label must have changed along with the rows.
        assertFalse(thisWeek.equals(date.getText().toString()));
        click(R.id.iv_right);
        // each week's answer replaces the list: wait for this one before asking for the next
        TestServers.idleUntil(() -> thisWeek.equals(date.getText().toString()) && shown().equals(serverWeek(0)));
        click(R.id.iv_right);
        List<String> nextWeek = serverWeek(1);
        // A next week without lessons shows the no-data view instead of the list, so each case is
        // waited for in its own way.
        TestServers.idleUntil(() -> nextWeek.isEmpty()
                ? controller.get().findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE : shown().equals(nextWeek));
        click(R.id.iv_left);
        // After stepping back to this week, clicking tv_week must keep the label on this week.
        click(R.id.tv_week);
        assertEquals(thisWeek, date.getText().toString());

        Activity activity = controller.get();
        TextView look = lessonButton(7, R.id.btn_lookclass);
        assertEquals("预览", look.getText().toString());
        look.performClick();
        TestServers.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewFinishActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("LOAD_URL").endsWith("seed/preview-7.html"));
        // Lesson 10 has no courseware preview, so its preview button must answer with a toast.
        lessonButton(10, R.id.btn_lookclass).performClick();
        TestServers.idleUntil(() -> "暂无课件预览".equals(toast()));

        // Moves to the week holding the day three days ago, where lesson 9 must show a replay
        // button.
        goToWeekOf(-3);
        TextView replay = lessonButton(9, R.id.btn_lookback);
        assertEquals("查看回放", replay.getText().toString());
        replay.performClick();
        TestServers.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertTrue(play.getStringExtra("path").endsWith("seed/record-9.mp4"));
        ActivityController<SimplePlayer> player = Robolectric.buildActivity(SimplePlayer.class, play).setup();
        StandardGSYVideoPlayer video = player.get().findViewById(R.id.video_player);
        // The player opened from a replay must title its video with this text.
        assertEquals("课堂回放", video.getTitleTextView().getText().toString());
        player.destroy();
    }

    @Test
    public void cancellingABookedLessonTakesItOffTheServer() {
        // Lesson 8 is looked for in the week holding the day two days ahead.
        goToWeekOf(2);
        TextView cancel = lessonButton(8, R.id.btn_cancel_class);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServers.idleUntil(() -> "取消成功！".equals(toast()));
        Map<String, Integer> map = new HashMap<>();
        map.put("userId", 1);
        // The server's pending list, read as raw JSON text, must no longer contain class 8.
        String pending = string(NetWorkUtils.getInstance().getInterfaceService().getWaitClassList(map).toBlocking().first());
        assertFalse(pending, pending.contains("\"classId\":\"8\""));
    }

    /**
     * Reads a response body as text; an IOException becomes an AssertionError, so callers fail the
     * test without declaring the exception.
     */
    static String string(ResponseBody body) {
        try {
            return body.string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns today plus days as a yyyy-MM-dd date.
     */
    private static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return ymd(c);
    }

    private static String ymd(Calendar c) {
        // A fixed locale keeps the digits and format independent of the device default.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }
}
