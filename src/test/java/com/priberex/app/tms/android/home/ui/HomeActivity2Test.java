/*
 * Robolectric tests of where each tile of the home hub leads, depending on who is logged in. Each
 * test logs in a member, a new account or nobody, builds HomeActivity2 and taps tiles through
 * tapUntil until the intent for the expected screen appears. A member reaches the real screens,
 * and the campus intent carries the class loaded from the profile. A guest is sent to log in from
 * most tiles, and a logged-in non-member is sent to HomeWorkNoVIPActivity. The controller field is
 * shared with tearDown, so a test that builds a second hub destroys the first itself.
 */
package com.priberex.app.tms.android.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.campus.CampusActivity;
import com.priberex.app.tms.android.home.message.entity.MessagesListBean;
import com.priberex.app.tms.android.home.message.ui.MessageListActivity;
import com.priberex.app.tms.android.login.LoginActivity2;
import com.priberex.app.tms.android.mine.MineActivity;
import com.priberex.app.tms.android.mine.MyResActivity2;
import com.priberex.app.tms.android.network.INetInterface;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.homework.ui.ChinaClassActivity;
import com.priberex.app.tms.android.sduty.homework.ui.HomeWorkActivity2;
import com.priberex.app.tms.android.sduty.homework.ui.HomeWorkNoVIPActivity;
import com.priberex.app.tms.android.sduty.homework.ui.OutClassActivity;
import com.priberex.app.tms.android.sduty.homework.ui.StudyGardenActivity;
import com.priberex.app.tms.android.sduty.homework.ui.TimeTableActivity;
import com.priberex.app.tms.android.sduty.learningContent.ui.StudyOrIntegralActivity;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.UserInfoSaveUtils;
import com.priberex.app.tms.android.web.TitleWebViewActivity2;
import com.priberex.app.tms.android.web.TitleWebViewActivity3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home hub. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivity2Test {

    /**
     * Kept in a field so that tearDown can destroy whichever hub a test built last. It stays null
     * if a test fails before building one.
     */
    private ActivityController<HomeActivity2> controller;

    @Before
    public void setUp() {
        // The servers are started and saved user info is cleared before each test, so a login left
        // by an earlier test cannot change the guest or member routing.
        TestServers.start();
        UserInfoSaveUtils.clearInfo();
    }

    @After
    public void tearDown() {
        // The guard covers a test that failed before it assigned the controller.
        if (controller != null) {
            controller.destroy();
        }
    }

    /**
     * Taps a view of the screen, letting the looper run between taps, until it starts screen;
     * returns the intent that started it.
     */
    public static Intent tapUntil(Activity activity, int view, Class<?> screen) {
        // A one-element array is used because the lambda can capture only effectively final
        // locals. It carries the last started intent out of the wait.
        Intent[] next = new Intent[1];
        TestServers.idleUntil(() -> {
            // The tile is clicked again on each pass because an earlier click may have opened
            // another screen while data was still loading. getNextStartedActivity takes one intent
            // off the queue per call, so intents for wrong screens are used up and skipped.
            activity.findViewById(view).performClick();
            next[0] = shadowOf(activity).getNextStartedActivity();
            // The wait ends only on an explicit intent whose component class name equals screen's
            // name.
            return next[0] != null && screen.getName().equals(next[0].getComponent().getClassName());
        });
        return next[0];
    }

    @Test
    public void aMemberGetsEachTileAndTheCampusGetsTheLoadedClass() {
        TestServers.logIn("13800000000");
        controller = Robolectric.buildActivity(HomeActivity2.class).setup();
        // Until the profile has loaded the hub treats the user as a non-member; tap again until it has.
        Intent campus = tapUntil(controller.get(), R.id.home_campus_ll, CampusActivity.class);
        // The extras come from the profile that the seeded server returns for this member.
        // getIntExtra falls back to 0 when the extra is absent, so reading 1 shows it was set.
        assertEquals("启蒙英语A班", campus.getStringExtra("className"));
        assertEquals(1, campus.getIntExtra("classId", 0));
        // tiles and screens are parallel arrays: tile i must open screens[i], so a new tile needs
        // its screen at the same index.
        int[] tiles = {R.id.home_course_ll, R.id.home_school_ll, R.id.home_foreign_ll, R.id.home_task_ll,
                R.id.home_china_ll, R.id.home_resources_ll, R.id.home_info_ll, R.id.home_message_ll};
        Class<?>[] screens = {TimeTableActivity.class, HomeWorkActivity2.class, OutClassActivity.class,
                StudyOrIntegralActivity.class, ChinaClassActivity.class, MyResActivity2.class, MineActivity.class,
                MessageListActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            tapUntil(controller.get(), tiles[i], screens[i]);
        }
    }

    @Test
    public void unreadDotFollowsTheServersMessages() {
        // The VISIBLE wait below relies on a new account starting with unread messages on the
        // server.
        TestServers.logInNewAccount();
        controller = Robolectric.buildActivity(HomeActivity2.class).setup();
        View dot = controller.get().findViewById(R.id.tv_message_small_read);
        // The dot is first seen to appear, so its later GONE state can only come from the reads
        // below.
        TestServers.idleUntil(() -> dot.getVisibility() == View.VISIBLE);

        INetInterface api = NetWorkUtils.getInstance().getInterfaceService();
        // Every message is marked read straight through the app's network client, not through the
        // UI. Each request map carries the message's id and type.
        for (MessagesListBean.MessagesBean m : api.messages().toBlocking().first().getMessages()) {
            Map<String, Object> read = new HashMap<>();
            read.put("id", m.getId());
            read.put("type", m.getType());
            api.studentReadMsg(read).toBlocking().first();
        }
        // The test relies on a pause and resume cycle to make the hub check messages again.
        // Without it the dot is never asked to update.
        controller.pause().resume();
        TestServers.idleUntil(() -> dot.getVisibility() == View.GONE);
    }

    @Test
    public void tilesAskAGuestToLogInAndSendANonMemberToTheCampusApplication() {
        // setUp cleared the saved user info, so this hub is built for a guest.
        controller = Robolectric.buildActivity(HomeActivity2.class).setup();
        // Each of these nine tiles needs an account, so for a guest each one must lead to
        // LoginActivity2.
        for (int tile : new int[]{R.id.home_course_ll, R.id.home_school_ll, R.id.home_foreign_ll, R.id.home_task_ll,
                R.id.home_china_ll, R.id.home_campus_ll, R.id.home_resources_ll, R.id.home_message_ll,
                R.id.home_evaluation_ll}) {
            tapUntil(controller.get(), tile, LoginActivity2.class);
        }
        // The info, paradise and TMS web tiles open even without an account.
        tapUntil(controller.get(), R.id.home_info_ll, MineActivity.class);
        tapUntil(controller.get(), R.id.home_paradise_ll, StudyGardenActivity.class);
        Intent web = tapUntil(controller.get(), R.id.home_tms_ll, TitleWebViewActivity3.class);
        // The web page's URL must be built on the configured web base, Consts.mWebUrl.
        assertTrue(web.getStringExtra("LOAD_URL").startsWith(Consts.mWebUrl));
        // The controller is destroyed here by hand because the field is about to be replaced, and
        // tearDown only destroys the last one.
        controller.destroy();

        // This seeded account is logged in but not a member, which is the case the rest of the
        // test checks.
        TestServers.logIn("13900000000");
        controller = Robolectric.buildActivity(HomeActivity2.class).setup();
        // For a non-member, the campus, task, china and school tiles all lead to
        // HomeWorkNoVIPActivity instead of the member screens.
        tapUntil(controller.get(), R.id.home_campus_ll, HomeWorkNoVIPActivity.class);
        tapUntil(controller.get(), R.id.home_task_ll, HomeWorkNoVIPActivity.class);
        tapUntil(controller.get(), R.id.home_china_ll, HomeWorkNoVIPActivity.class);
        tapUntil(controller.get(), R.id.home_school_ll, HomeWorkNoVIPActivity.class);
        // For a logged-in user the evaluation tile opens TitleWebViewActivity2, where a guest was
        // sent to log in.
        Intent test = tapUntil(controller.get(), R.id.home_evaluation_ll, TitleWebViewActivity2.class);
        assertTrue(test.getStringExtra("LOAD_URL").startsWith(Consts.mWebUrl));
    }
}
