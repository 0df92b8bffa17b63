/*
 * Robolectric tests of reading a picture book aloud in PictureDemoActivity, reached from the list
 * in PictureBookActivity. Device supplies storage, permissions, a one-second media player, and a
 * microphone whose recording lasts as long as Device.speak runs. Each page is recorded by two
 * clicks on mRecord with speech in between. The resulting score is checked on the server through
 * getPictureView1 and on the screen. Other tests cover a book or course the server refuses, an
 * upload refused after logout, leaving while recording, and the banner shown to guests,
 * non-members and members.
 */
package com.priberex.app.tms.android.home.picturebooks.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.home.picturebooks.entity.PictureBookViewBean;
import com.priberex.app.tms.android.login.BoundSchollActivity;
import com.priberex.app.tms.android.login.LoginActivity2;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoSaveUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.IndexViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Read a picture book aloud, page by page, and share it. */
@RunWith(RobolectricTestRunner.class)
public class PictureDemoActivityTest {

    @Before
    public void setUp() {
        TestServers.start();
        // Must run before any screen opens, so each test starts with an empty list of media
        // players and the microphone and storage permissions granted.
        Device.prepare();
    }

    /**
     * Waits up to ten seconds for the list to show a book, taps the first one and returns the
     * intent that tap started.
     */
    private static Intent chooseFirstBook(ActivityController<PictureBookActivity> list) {
        RecyclerView books = list.get().findViewById(R.id.mRecycler);
        Device.waitUntil(() -> books.getChildCount() > 0);
        books.getChildAt(0).performClick();
        return shadowOf(list.get()).getNextStartedActivity();
    }

    @Test
    public void readingEveryPageUploadsEachScoreThenShowsTheSuccessDialogAndShares() throws Exception {
        TestServers.logInNewAccount();
        ActivityController<PictureBookActivity> list = Robolectric.buildActivity(PictureBookActivity.class).setup();
        Intent intent = chooseFirstBook(list);
        assertEquals(PictureDemoActivity.class.getName(), intent.getComponent().getClassName());
        // pbId falls back to 0 when the intent lacks it; later server reads use this id.
        int pbId = intent.getIntExtra("pbId", 0);

        ActivityController<PictureDemoActivity> demo = Robolectric.buildActivity(PictureDemoActivity.class, intent).setup();
        PictureDemoActivity screen = demo.get();
        TextView counter = screen.findViewById(R.id.mPagerText);
        // "1/2" means the book has loaded with two pages; the loop below relies on that count.
        TestServers.idleUntil(() -> "1/2".equals(counter.getText().toString()));
        List<PictureBookViewBean.PictureBookResultsBean> pages = pages(pbId);

        screen.findViewById(R.id.mPlay).performClick();
        // Play loads the first page's audio from that page's musicUrl.
        assertEquals(DataSource.toDataSource(pages.get(0).getMusicUrl()), Device.lastPlayed());
        shadowOf(Looper.getMainLooper()).idle();

        TextView grade = screen.findViewById(R.id.mGradeText);
        IndexViewPager pager = screen.findViewById(R.id.mViewPager);
        for (int page = 0; page < 2; page++) {
            if (page == 1) {
                // The page is turned directly on the pager, and the counter must then read "2/2".
                pager.setCurrentItem(1);
                TestServers.idleUntil(() -> "2/2".equals(counter.getText().toString()));
                // the second page has no reading yet, so the first page's score is not shown on it
                assertEquals(View.GONE, screen.findViewById(R.id.mgrade).getVisibility());
            }
            // The first click starts recording and the second stops it; Device.speak(1000) in
            // between gives one second of speech.
            screen.findViewById(R.id.mRecord).performClick();
            Device.speak(1000);
            screen.findViewById(R.id.mRecord).performClick();
            final int p = page;
            // The score is uploaded asynchronously, so the test waits until the server holds a log
            // result for this page.
            TestServers.idleUntil(() -> pages(pbId).get(p).getPictureBookLogResult() != null);
            String stored = pages(pbId).get(p).getPictureBookLogResult().getGrade();
            // The stored grade is a number string and must be above zero.
            assertTrue(Integer.parseInt(stored) > 0);
            // The screen must show the same grade string the server stored, with the score view
            // visible.
            TestServers.idleUntil(() -> stored.equals(grade.getText().toString())
                    && screen.findViewById(R.id.mgrade).getVisibility() == View.VISIBLE);
        }

        // The dialog after the last page is told apart by its goBack view, and it must be showing.
        TestServers.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.goBack) != null
                && ShadowDialog.getLatestDialog().isShowing());
        String body = NetWorkUtils.getInstance().getInterfaceService()
                .getPictureView1(pbId, UserInfoUtil.getInstance().getUserId()).toBlocking().first().string();
        // The book view request still reports "success" after every page has a score.
        assertEquals("success", new Gson().fromJson(body, PictureBookViewBean.class).getSuccess());

        // The score button replays the user's own recording of the page.
        screen.findViewById(R.id.mgrade).performClick();
        // The pager is on page 1, so the score button plays that page's stored recording file.
        assertEquals(DataSource.toDataSource(pages(pbId).get(1).getPictureBookLogResult().getFilePath()),
                Device.lastPlayed());

        ShadowDialog.getLatestDialog().dismiss();
        // Idling after dismiss lets the dialog finish closing before share opens a new one.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.mWx).performClick();
        // Choosing mWx in the share dialog ends in the success toast.
        TestServers.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        demo.destroy();
        list.destroy();
    }

    @Test
    public void aBookOrCourseTheServerRefusesShowsWhyAndTakesTheLoadingDialogDown() {
        TestServers.logInNewAccount();
        ActivityController<PictureBookActivity> list = Robolectric.buildActivity(PictureBookActivity.class).setup();
        // Two refused cases: the first book's intent with pbId overwritten to 999999, and a course
        // intent with courseId 999999.
        Intent[] gone = {chooseFirstBook(list).putExtra("pbId", 999999),
                new Intent().putExtra("name", "onLine").putExtra("id", 1).putExtra("courseId", 999999)};
        // Each reason belongs to the intent at the same index.
        String[] reasons = {"绘本不存在", "课程不存在"};
        for (int i = 0; i < gone.length; i++) {
            ActivityController<PictureDemoActivity> demo = Robolectric.buildActivity(PictureDemoActivity.class, gone[i]).setup();
            String reason = reasons[i];
            TestServers.idleUntil(() -> reason.equals(ShadowToast.getTextOfLatestToast()));
            // After the refusal toast the loading dialog must no longer be showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            demo.destroy();
        }
        list.destroy();
    }

    @Test
    public void aRefusedUploadLeavesPagingAndPlayUsable() {
        TestServers.logInNewAccount();
        ActivityController<PictureBookActivity> list = Robolectric.buildActivity(PictureBookActivity.class).setup();
        ActivityController<PictureDemoActivity> demo = Robolectric.buildActivity(PictureDemoActivity.class, chooseFirstBook(list)).setup();
        PictureDemoActivity screen = demo.get();
        TextView counter = screen.findViewById(R.id.mPagerText);
        TestServers.idleUntil(() -> "1/2".equals(counter.getText().toString()));
        screen.findViewById(R.id.mRecord).performClick();
        Device.speak(1000);
        // the session ends on the server while the user reads, so the reading is refused
        NetWorkUtils.getInstance().getInterfaceService().getLogOut().toBlocking().first();
        // The recording is stopped after logout, so its upload is the one refused.
        screen.findViewById(R.id.mRecord).performClick();
        // The loading dialog must come down even though the upload failed.
        TestServers.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen.findViewById(R.id.mPlay).isEnabled());
        IndexViewPager pager = screen.findViewById(R.id.mViewPager);
        // The pager still handles a touch (returns true), so paging is not left locked.
        assertTrue(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        demo.destroy();
        list.destroy();
    }

    @Test
    public void leavingWhileReadingFreesTheMicrophoneAndKeepsNoScore() throws Exception {
        TestServers.logInNewAccount();
        ActivityController<PictureBookActivity> list = Robolectric.buildActivity(PictureBookActivity.class).setup();
        Intent intent = chooseFirstBook(list);
        ActivityController<PictureDemoActivity> demo = Robolectric.buildActivity(PictureDemoActivity.class, intent).setup();
        TextView counter = demo.get().findViewById(R.id.mPagerText);
        TestServers.idleUntil(() -> "1/2".equals(counter.getText().toString()));
        // Threads are snapshotted before recording starts, so the microphone thread can be told
        // apart from any earlier one.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        demo.get().findViewById(R.id.mRecord).performClick();
        // The recorder thread is found by its name among threads that are new since the snapshot;
        // get() fails the test if there is none.
        Thread microphone = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> "TAIOralEvaluation".equals(t.getName()) && !before.contains(t)).findFirst().get();
        Device.speak(500);
        // The screen is torn down in lifecycle order while the recording is still running.
        demo.pause().stop().destroy();
        // Waits up to five seconds for the recorder thread to end, then checks that it did.
        microphone.join(5000);
        assertFalse(microphone.isAlive());
        // Extra time for any late upload to land before the test checks that none was stored.
        Device.speak(1000);
        assertNull(pages(intent.getIntExtra("pbId", 0)).get(0).getPictureBookLogResult());
        list.destroy();
    }

    @Test
    public void theBannerSendsAGuestToLogInAndANonMemberToTheCampusApplication() {
        // Clearing the saved user info makes the screen open as a guest.
        UserInfoSaveUtils.clearInfo();
        ActivityController<PictureBookActivity> guest = Robolectric.buildActivity(PictureBookActivity.class).setup();
        TextView banner = guest.get().findViewById(R.id.mToast);
        assertEquals("校区用户可查看全部绘本内容哦～\n去登录 >>", banner.getText().toString());
        // a guest sees the first page of books too
        assertEquals(PictureDemoActivity.class.getName(), chooseFirstBook(guest).getComponent().getClassName());
        // The guest's banner opens LoginActivity2 and finishes the book list.
        banner.performClick();
        assertEquals(LoginActivity2.class.getName(), shadowOf(guest.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guest.get().isFinishing());
        guest.destroy();

        // A new account has no campus application, so its banner offers to apply.
        TestServers.logInNewAccount();
        ActivityController<PictureBookActivity> nonMember = Robolectric.buildActivity(PictureBookActivity.class).setup();
        banner = nonMember.get().findViewById(R.id.mToast);
        assertEquals("校区用户可查看全部绘本内容哦～\n报名校区 >>", banner.getText().toString());
        banner.performClick();
        // The start happens asynchronously, so the test waits for it before taking the intent.
        TestServers.idleUntil(() -> shadowOf(nonMember.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(nonMember.get()).getNextStartedActivity();
        assertEquals(BoundSchollActivity.class.getName(), next.getComponent().getClassName());
        // once the campus application is sent, the banner only asks to wait for the review
        NetWorkUtils.getInstance().getInterfaceService()
                .blindingSchool(Integer.parseInt(UserInfoUtil.getInstance().getUserId()), 1).toBlocking().first();
        // With the application sent, the banner only shows a waiting toast and starts nothing.
        banner.performClick();
        TestServers.idleUntil(() -> "审核中请等待...".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(nonMember.get()).getNextStartedActivity());
        nonMember.destroy();

        // Logs in an account whose banner is hidden.
        TestServers.logIn("13800000000");
        ActivityController<PictureBookActivity> member = Robolectric.buildActivity(PictureBookActivity.class).setup();
        assertEquals(View.GONE, member.get().findViewById(R.id.mToast).getVisibility());
        member.destroy();
    }

    /**
     * Reads the book's pages for the logged-in user through the same client call the screen uses,
     * returned in page order.
     */
    private static List<PictureBookViewBean.PictureBookResultsBean> pages(int pbId) {
        try {
            String body = NetWorkUtils.getInstance().getInterfaceService()
                    .getPictureView1(pbId, UserInfoUtil.getInstance().getUserId()).toBlocking().first().string();
            return new Gson().fromJson(body, PictureBookViewBean.class).getPictureBookResults();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
