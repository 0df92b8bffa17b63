/*
 * Drives the study tab of HomeActivity for three kinds of account on the test servers. A student
 * with a class sees the school, class, name, unread mark, class-list dialog and weekly menu. An
 * account with a school but no class gets the same toast from each class-bound entry and starts
 * nothing. A fresh account that applied to a school withdraws the application and is then sent to
 * sign-up. openStudyTab opens the hub, selects the tab and drains earlier started activities, so
 * later getNextStartedActivity calls see only what the test's taps start.
 */
package com.priberex.app.tms.android.sduty.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.entity.SignUpBean;
import com.priberex.app.tms.android.entity.StudentInfoBean;
import com.priberex.app.tms.android.fragment.HomeTestFragment;
import com.priberex.app.tms.android.home.ui.HomeActivity;
import com.priberex.app.tms.android.login.BoundSchollActivity;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.food.ui.FoodActivity;
import com.priberex.app.tms.android.utils.UserInfoUtil;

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

import java.util.Collections;

import com.google.gson.Gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The study tab (sduty.ui.StudyFragment) of the tab hub, and the class menu it opens. */
@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {

    /**
     * Set by openStudyTab and destroyed in tearDown, so the hub is released even when an assertion
     * fails; it stays null when a test never opened it.
     */
    private ActivityController<HomeActivity> hub;

    @Before
    public void setUp() {
        TestServers.start();
        // These static flags are reset before each test, so each test starts with both set to
        // false.
        HomeActivity.Loginout = false;
        HomeTestFragment.isUserTypeChange = false;
    }

    @After
    public void tearDown() {
        if (hub != null) {
            hub.destroy();
        }
    }

    /** Opens the hub as BinderOtherUserActivity does and taps the "校园" tab. */
    private HomeActivity openStudyTab() {
        // Taps the second child of the bottom bar, the study tab, and waits until its class field
        // exists.
        hub = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        HomeActivity a = hub.get();
        ((ViewGroup) a.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        TestServers.idleUntil(() -> a.findViewById(R.id.mKidClazz) != null);
        // Empties the queue of started intents, so only activities started by the test's own taps
        // are seen later.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // drop what the hub started before
        }
        return a;
    }

    @Test
    public void studentSeesSchoolClassNoticesClassListAndTheWeeksMenu() {
        TestServers.logIn("13800000000");
        HomeActivity a = openStudyTab();
        TextView clazz = a.findViewById(R.id.mKidClazz);
        TestServers.idleUntil(() -> "启蒙英语A班".equals(clazz.getText().toString()));
        assertEquals("朝阳校区", ((TextView) a.findViewById(R.id.mKidSchool)).getText().toString());
        assertEquals("Tom(小明)", ((TextView) a.findViewById(R.id.mKidName)).getText().toString());
        // The expected red dot comes from the server's read state for this user: visible when
        // isReadState is true, otherwise INVISIBLE rather than GONE.
        StudentInfoBean info = NetWorkUtils.getInstance().getInterfaceService()
                .getStudyInfo(UserInfoUtil.getInstance().getUserId()).toBlocking().first();
        assertEquals(info.isReadState() ? View.VISIBLE : View.INVISIBLE, a.findViewById(R.id.messageRed).getVisibility());

        a.findViewById(R.id.mLook).performClick();
        // The class-list dialog counts as open only once it is showing and its confirm text
        // exists.
        TestServers.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.mKnowText) != null);
        RecyclerView classes = ShadowDialog.getLatestDialog().findViewById(R.id.mRecycler);
        RecyclerView.Adapter adapter = classes.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // Row 1 is created and bound through the adapter directly, so its text can be read without
        // the dialog's list laying it out.
        RecyclerView.ViewHolder row = adapter.createViewHolder(classes, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        assertEquals("自然拼读班", ((TextView) row.itemView.findViewById(R.id.mClassName)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.mKnowText).performClick();

        // With a class, the menu entry is visible and opens FoodActivity, whose list must fill to
        // ten entries. Only the first and last entries are checked, and only by their endings.
        assertEquals(View.VISIBLE, a.findViewById(R.id.mFood).getVisibility());
        a.findViewById(R.id.mFood).performClick();
        Intent food = shadowOf(a).getNextStartedActivity();
        assertEquals(FoodActivity.class.getName(), food.getComponent().getClassName());
        ActivityController<FoodActivity> menu = Robolectric.buildActivity(FoodActivity.class, food).setup();
        ListView meals = menu.get().findViewById(R.id.mListView);
        TestServers.idleUntil(() -> meals.getAdapter().getCount() == 10);
        String monday = (String) meals.getAdapter().getItem(0);
        assertTrue(monday, monday.endsWith(" 早餐：牛奶、鸡蛋、小笼包"));
        assertTrue((String) meals.getAdapter().getItem(9), ((String) meals.getAdapter().getItem(9)).endsWith(" 午餐：饺子、黄瓜、玉米排骨汤"));
        menu.destroy();
    }

    @Test
    public void entriesThatNeedAClassSaySoWhenThereIsNone() {
        TestServers.logIn("13600000000");
        HomeActivity a = openStudyTab();
        TextView school = a.findViewById(R.id.mKidSchool);
        TestServers.idleUntil(() -> "朝阳校区".equals(school.getText().toString()));
        // This account has a school but no class, so the class text stays empty.
        assertEquals("", ((TextView) a.findViewById(R.id.mKidClazz)).getText().toString());

        // Each class-bound entry is tapped with a fresh toast state; each must toast the no-class
        // message and start no activity.
        for (int id : new int[]{R.id.mFood, R.id.mFeedbackRela, R.id.mhomeworkRela}) {
            ShadowToast.reset();
            a.findViewById(id).performClick();
            TestServers.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("暂未给您分配班级，请耐心等候！", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void guestWithdrawsTheApplicationAndThenIsSentToSignUp() throws InterruptedException {
        TestServers.logInNewAccount();
        // Applies to school 2 through the API before the tab opens, so the tab opens on a pending
        // application.
        NetWorkUtils.getInstance().getInterfaceService()
                .blindingSchool2(Collections.singletonMap("schoolId", "2")).toBlocking().first();
        HomeActivity a = openStudyTab();
        View signUp = a.findViewById(R.id.study_signUp);
        assertEquals(View.VISIBLE, signUp.getVisibility());

        // The first tap shows the application dialog with the school's name and a withdraw button;
        // withdrawing asks for confirmation in an AlertDialog.
        signUp.performClick();
        TestServers.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recall) != null);
        Dialog applied = ShadowDialog.getLatestDialog();
        assertEquals("海淀校区", ((TextView) applied.findViewById(R.id.schoolName)).getText().toString());
        applied.findViewById(R.id.recall).performClick();
        TestServers.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the application dialog closes, the server's sign record must have type 1.
        TestServers.idleUntil(() -> !applied.isShowing());
        SignUpBean sign = new Gson().fromJson(readBody(), SignUpBean.class);
        assertEquals(1, sign.getSignType());

        Thread.sleep(1000); // a second tap within a second is taken for a double tap
        signUp.performClick();
        // peekNextStartedActivity leaves the intent queued, so the wait can poll without consuming
        // it and the next line can still read its "flag" extra.
        TestServers.idleUntil(() -> {
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && BoundSchollActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("signUp", shadowOf(a).getNextStartedActivity().getStringExtra("flag"));
    }

    /**
     * Fetches the user's sign record as the raw body for Gson, turning an IOException into a test
     * failure.
     */
    private static String readBody() {
        try {
            return NetWorkUtils.getInstance().getInterfaceService()
                    .getUserSign(UserInfoUtil.getInstance().getUserId()).toBlocking().first().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
