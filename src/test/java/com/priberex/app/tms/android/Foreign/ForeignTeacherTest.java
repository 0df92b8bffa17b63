/*
 * Drives the foreign-teacher tab of HomeActivity and the FeiBo pages under Robolectric, against
 * the replacement servers that TestServers starts. foreignTab builds the hub, picks the tab and
 * waits until its sign image is set from a resource. signUp taps that image and checks the dialog
 * and toast. lessonEntrance fetches a lesson entrance through the app's own client and wraps it
 * for enterClass. The tests keep the hub in a field so tearDown can destroy it, and every test
 * ends with TimeTableActivityTest.leaveRoom.
 */
package com.priberex.app.tms.android.Foreign;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.home.ui.HomeActivity;
import com.priberex.app.tms.android.js.JavaScriptinterface;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.homework.ui.TimeTableActivityTest;
import com.velmeren.roomsdk.RoomManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

import static com.priberex.app.tms.android.sduty.homework.ui.TimeTableActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The foreign-teacher one-to-one tab, its sign-up, and the FeiBo page entering the room. */
@RunWith(RobolectricTestRunner.class)
public class ForeignTeacherTest {

    /**
     * Set by foreignTab and by the older-pages test, and null in any test that builds no hub,
     * which is why tearDown checks it.
     */
    private ActivityController<HomeActivity> hub;

    @Before
    public void setUp() {
        // TestServers.start returns early once the servers exist, but it still turns ButterKnife's
        // click guard back on before each test.
        TestServers.start();
        // With both permissions granted up front, enterClass goes straight on; the student test
        // denies them again before its last entry to exercise the request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        if (hub != null) {
            hub.destroy();
        }
        // Runs after every test, whether or not a room was entered, so RoomManager state from one
        // test does not meet the next.
        TimeTableActivityTest.leaveRoom();
    }

    /** The legacy hub with its "外教" tab (the third) chosen, once the tab knows the user's status. */
    private ImageView foreignTab() {
        // setup takes HomeActivity through create, start, resume and visible, so the bottom bar
        // exists to be clicked.
        hub = Robolectric.buildActivity(HomeActivity.class).setup();
        ((ViewGroup) hub.get().findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        // Idling runs the posted fragment transaction, so the fragment list below includes the
        // chosen tab.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = null;
        // The loop keeps the last ForeignSelectFragment it finds; if there is none, tab stays null
        // and the next line throws.
        for (Fragment f : hub.get().getSupportFragmentManager().getFragments()) {
            tab = f instanceof ForeignSelectFragment ? f : tab;
        }
        ImageView sign = tab.getView().findViewById(R.id.mSign);
        // getCreatedFromResId stays 0 until the image is set from a resource id, which the callers
        // then compare against feibo_baoming or feibostudy.
        TestServers.idleUntil(() -> shadowOf(sign.getDrawable()).getCreatedFromResId() != 0);
        return sign;
    }

    /** Taps sign-up: a non-student is asked to confirm and signed up, or told it already is. */
    static void signUp(View sign, boolean first) {
        sign.performClick();
        // Only the first sign-up waits for the confirm dialog, checks its message and presses the
        // positive button; a repeat goes straight to the toast.
        if (first) {
            TestServers.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("确认报名？", shadowOf(confirm).getMessage().toString());
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // The two cases expect different toasts, so calling this with the wrong flag fails after
        // TestServers.idleUntil's ten seconds.
        TestServers.idleUntil(() -> (first ? "报名成功" : "已报名，稍后将由专人与您联系").equals(toast()));
        // Drains work left on the main looper so the next tap starts from a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the FeiBo page hands to enterClass: the entrance of today's lesson, as the backend gives it. */
    static String lessonEntrance() throws Exception {
        Map<String, Object> map = new HashMap<>();
        // studentId 5001 is the same id the FeiBo page URL is expected to carry.
        map.put("classId", "7");
        map.put("studentId", "5001");
        // The raw body is put under a "data" key, for example a body {...} becomes {"data":{...}},
        // and that string is what enterClass is given.
        return "{\"data\":" + NetWorkUtils.getInstance().getInterfaceService().getEnterClass(map).toBlocking().first().string() + "}";
    }

    @Test
    public void aNonStudentSignsUpOnce() {
        // A fresh account has no student status, so the tab must offer sign-up.
        TestServers.logInNewAccount();
        ImageView sign = foreignTab();
        // Before any sign-up the image is the feibo_baoming drawable.
        assertEquals(R.drawable.feibo_baoming, shadowOf(sign.getDrawable()).getCreatedFromResId());
        signUp(sign, true);
        signUp(sign, false);
    }

    @Test
    public void aStudentsFeiBoPageEntersTheRoom() throws Exception {
        // This account is the one whose page URL carries studentid=5001 and which the room server
        // lists as user "1".
        TestServers.logIn("13800000000");
        ImageView sign = foreignTab();
        // Waiting for feibostudy specifically means the tab has switched to the student state, so
        // the tap opens the page instead of signing up.
        TestServers.idleUntil(() -> shadowOf(sign.getDrawable()).getCreatedFromResId() == R.mipmap.feibostudy);
        sign.performClick();
        // getNextStartedActivity removes the intent from the queue, so it is read once.
        Intent page = shadowOf(hub.get()).getNextStartedActivity();
        assertEquals(FeiBoForeignActivity.class.getName(), page.getComponent().getClassName());

        // Building with the started intent hands its extras to the FeiBo page.
        ActivityController<FeiBoForeignActivity> feibo = Robolectric.buildActivity(FeiBoForeignActivity.class, page).setup();
        WebView web = feibo.get().findViewById(R.id.mWebView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("web/xgbl/index.html?studentid=5001"));
        // "android" is the name under which the page exposes its JavaScript interface.
        JavaScriptinterface js = (JavaScriptinterface) shadowOf(web).getJavascriptInterface("android");
        String entrance = lessonEntrance();
        // The replace only has an effect if the body holds exactly "password":"1234"; otherwise
        // the entrance is unchanged and the expected toast never comes.
        js.enterClass(entrance.replace("\"password\":\"1234\"", "\"password\":\"0000\""));
        TestServers.idleUntil(() -> "教室密码错误".equals(toast()));
        // The next attempt waits for room status 0 before entering again.
        TestServers.idleUntil(() -> RoomManager.getInstance().getRoomStatus() == 0);
        // Room 1009 replaces 1001, a room id the room server is not set up with, giving the second
        // error toast.
        js.enterClass(entrance.replace("\"room_id\":\"1001\"", "\"room_id\":\"1009\""));
        TestServers.idleUntil(() -> "教室不存在".equals(toast()));
        TestServers.idleUntil(() -> RoomManager.getInstance().getRoomStatus() == 0);

        // Without the microphone and camera they are asked for; the student enters once they are given.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        js.enterClass(entrance);
        // Waits until the activity has asked for permissions, which happens only because they were
        // denied just before.
        TestServers.idleUntil(() -> shadowOf(feibo.get()).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(feibo.get()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Robolectric records permission requests without answering them, so the test grants them
        // and delivers the result itself.
        feibo.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        TestServers.idleUntil(() -> RoomManager.getInstance().getRoomStatus() == 6);
        // The room server's own user list confirms the entry, not just the client's status of 6.
        assertTrue(TestServers.room().users("1001").contains("1"));
        // Starting the class from the server side must reach the client as the toast awaited
        // below.
        TestServers.room().beginClass("1001");
        TestServers.idleUntil(() -> "已经开始上课了".equals(toast()));
        TestServers.room().dismissClass("1001");
        // Only the FeiBo activity is destroyed here; the hub is left to tearDown.
        feibo.destroy();
    }

    @Test
    public void theOlderPagesSignUpAndEnterTheRoomToo() throws Exception {
        // A fresh account again, so the older info page also starts in the sign-up state.
        TestServers.logInNewAccount();
        ActivityController<FeiboInfoActivity> info = Robolectric.buildActivity(FeiboInfoActivity.class).setup();
        // Each call looks up mSign afresh from the activity's views.
        signUp(info.get().findViewById(R.id.mSign), true);
        signUp(info.get().findViewById(R.id.mSign), false);
        info.destroy();

        // the tab of the older hubs, which nothing in the program starts any more: in the hub's container
        TestServers.logIn("13800000000");
        hub = Robolectric.buildActivity(HomeActivity.class).setup();
        ForeignFragment tab = new ForeignFragment();
        // commitNow adds the fragment at once, so its view and WebView exist on the next line.
        hub.get().getSupportFragmentManager().beginTransaction().add(R.id.home_fragment, tab).commitNow();
        WebView web = tab.getView().findViewById(R.id.mWebView);
        TestServers.idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(View.VISIBLE, web.getVisibility());
        // Only the query is checked here, since this older tab's page address differs from the
        // FeiBo page's.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("?studentid=5001"));
        ((JavaScriptinterface) shadowOf(web).getJavascriptInterface("android")).enterClass(lessonEntrance());
        // The unchanged entrance goes straight in, because setUp granted both permissions.
        TestServers.idleUntil(() -> RoomManager.getInstance().getRoomStatus() == 6);
        assertTrue(TestServers.room().users("1001").contains("1"));
    }
}
