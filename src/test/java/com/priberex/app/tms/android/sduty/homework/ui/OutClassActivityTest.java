/*
 * Exercises the foreign-teacher class screens under Robolectric against the test servers: the
 * pending and attended lesson lists of a logged-in student, the empty pending list of a new
 * account, and the guest page. setUp starts the servers and grants microphone and camera. tearDown
 * destroys the screen, if one was opened, and waits for the room client to leave its room. Row
 * lookups reuse TimeTableActivityTest's row helper with a predicate on the class id. Server-side
 * checks read through the app's own interface service.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.entity.OutClassBean;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.login.LoginActivity2;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoSaveUtils;
import com.priberex.app.tms.android.web.WebViewFinishActivity;
import com.velmeren.roomsdk.RoomManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The foreign-teacher classes, pending and attended, and the guest page. */
@RunWith(RobolectricTestRunner.class)
public class OutClassActivityTest {

    /**
     * Set only by tests that open OutClassActivity; the guest test keeps its own controller, so
     * this stays null there and tearDown skips it.
     */
    private ActivityController<OutClassActivity> controller;

    @Before
    public void setUp() {
        TestServers.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        // Runs after every test, also those that never entered a room, and returns once the room
        // status is back to 0.
        TimeTableActivityTest.leaveRoom();
    }

    /**
     * Polls until the given RecyclerView's data holds an item with this class id, then returns its
     * laid-out row. The one-slot array carries the result out of the lambda, which can only
     * capture effectively final locals.
     */
    private View lessonRow(int list, String classId) {
        RecyclerView recycler = controller.get().findViewById(list);
        View[] found = new View[1];
        TestServers.idleUntil(() -> (found[0] = TimeTableActivityTest.row(recycler,
                (OutClassBean b) -> classId.equals(b.getClassId()))) != null);
        return found[0];
    }

    /**
     * Waits until the screen has started an activity, then takes that intent off the queue, so
     * each call consumes exactly one started intent.
     */
    private Intent started() {
        TestServers.idleUntil(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void pendingRowsEnterCancelAndPreviewAttendedRowsReplay() {
        TestServers.logIn("13800000000");
        controller = Robolectric.buildActivity(OutClassActivity.class).setup();
        TextView enter = lessonRow(R.id.recy_study, "7").findViewById(R.id.btn_lookback);
        assertEquals("进入教室", enter.getText().toString());
        enter.performClick();
        // Entering is asynchronous; the room client's status reaching 6 is what the test waits for
        // before checking the room.
        TestServers.idleUntil(() -> RoomManager.getInstance().getRoomStatus() == 6);
        // The server-side room "1001" must list user "1", the same id the server queries below use
        // for this account.
        assertTrue(TestServers.room().users("1001").contains("1"));

        TextView look = lessonRow(R.id.recy_study, "7").findViewById(R.id.btn_lookclass);
        assertEquals("预览", look.getText().toString());
        look.performClick();
        Intent preview = started();
        assertEquals(WebViewFinishActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("LOAD_URL").endsWith("seed/preview-7.html"));

        RecyclerView pending = controller.get().findViewById(R.id.recy_study);
        // The count is taken before the cancel so the check below can demand exactly one row
        // fewer.
        int rows = pending.getAdapter().getItemCount();
        lessonRow(R.id.recy_study, "11").findViewById(R.id.tv_cancel_class).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServers.idleUntil(() -> "取消成功！".equals(TimeTableActivityTest.toast()));
        assertEquals(rows - 1, pending.getAdapter().getItemCount());
        // The server's own pending list, read as raw JSON text, must no longer contain class 11.
        String left = TimeTableActivityTest.string(NetWorkUtils.getInstance().getInterfaceService()
                .getWaitClassList(Collections.singletonMap("userId", 1)).toBlocking().first());
        assertFalse(left, left.contains("\"classId\":\"11\""));

        controller.get().findViewById(R.id.tv_studyover).performClick();
        // Idles the main looper so the tab click's queued work has run before the attended list's
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.recy_stydyover).getVisibility());
        TextView replay = lessonRow(R.id.recy_stydyover, "9").findViewById(R.id.btn_lookback);
        assertEquals("查看回放", replay.getText().toString());
        replay.performClick();
        Intent play = started();
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("path").endsWith("seed/record-9.mp4"));
    }

    @Test
    public void aStudentWithoutForeignClassesSeesNoPendingClasses() {
        TestServers.logInNewAccount();
        controller = Robolectric.buildActivity(OutClassActivity.class).setup();
        TestServers.idleUntil(() -> controller.get().findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertEquals("暂时还没有待上课次哦~", ((TextView) controller.get().findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void theGuestPageSendsToLoginAndMovesOnOnceLoggedIn() {
        // With the saved user info cleared there is no login, which is the state the guest page is
        // opened in.
        UserInfoSaveUtils.clearInfo();
        ActivityController<OutClassNotLoginActivity> guest = Robolectric.buildActivity(OutClassNotLoginActivity.class).setup();
        guest.get().findViewById(R.id.btn_apply).performClick();
        assertEquals(LoginActivity2.class.getName(), shadowOf(guest.get()).getNextStartedActivity().getComponent().getClassName());
        // The main looper is idled between the two buttons so the first click's queued work has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        guest.get().findViewById(R.id.btn_touch).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the dialog must start a dial intent; the null check after it proves nothing
        // else was started.
        Intent dial = shadowOf(guest.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertNull(shadowOf(guest.get()).getNextStartedActivity());

        TestServers.logIn("13800000000");
        // Pausing and resuming after the login lets the guest page react to it: it must then start
        // OutClassActivity and be finishing.
        guest.pause().resume();
        assertEquals(OutClassActivity.class.getName(), shadowOf(guest.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guest.get().isFinishing());
        guest.destroy();
    }
}
