/*
 * Robolectric tests of the screen where the day's words are read aloud. today fetches the word log
 * and parses it with Gson, page finds the built fragment view for a pager position, and text reads
 * a TextView's text. One test opens a history day with an invalid token and expects the error
 * toast and a closed dialog. The other reads every word and checks each page's texts, played audio
 * and stored grade. It then follows the success dialog to the history list and opens that day
 * again. setUp prepares Device, whose speak, lastPlayed and waitUntil the second test uses.
 */
package com.priberex.app.tms.android.home.word.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.home.picturebooks.ui.Device;
import com.priberex.app.tms.android.home.word.entity.WordLogBean;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.DateTest;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.IndexViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The day's words read aloud one by one; the finished day shows in the history. */
@RunWith(RobolectricTestRunner.class)
public class VoiceActivityTest {

    @Before
    public void setUp() {
        TestServers.start();
        Device.prepare();
    }

    /**
     * Reads the raw body and parses it here with Gson into WordLogBean. The request uses the
     * current token and user id, so it must run after a login.
     */
    private static List<WordLogBean.WordLogResultListBean> today() throws Exception {
        String body = NetWorkUtils.getInstance().getInterfaceService().getWordLog(UserInfoUtil.getInstance().getToken(),
                UserInfoUtil.getInstance().getUserId()).toBlocking().first().string();
        return new Gson().fromJson(body, WordLogBean.class).getWordLogResultList();
    }

    /**
     * Finds the VoicrFragment whose position argument matches and whose view is built. It returns
     * null until the pager has created that page, which is the condition callers wait on.
     */
    private static View page(VoiceActivity screen, int position) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof VoicrFragment && f.getArguments().getInt("position") == position && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * The cast means id must name a TextView.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aHistoryDayThatIsRefusedClosesItsLoadingDialogAndSaysWhy() {
        TestServers.logInNewAccount();
        // The saved token is overwritten so that the server refuses the day's request.
        UserInfoUtil.getInstance().setToken("expired");
        // As a day of the clock-in history opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceActivity.class).putExtra("name", "2020-01-01");
        ActivityController<VoiceActivity> c = Robolectric.buildActivity(VoiceActivity.class, intent).setup();
        // The wait lasts until the latest toast carries the server's login-expired message.
        TestServers.idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog shown for the refused request must have been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        c.destroy();
    }

    @Test
    public void readingEveryWordOfTheDayShowsTheSuccessDialogAndTheDayInTheHistory() throws Exception {
        TestServers.logInNewAccount();
        // Here name is home rather than a date, so the screen shows the current day's words, not a
        // history day.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceActivity.class)
                .putExtra("id", 0).putExtra("name", "home").putExtra("courseId", 0);
        ActivityController<VoiceActivity> c = Robolectric.buildActivity(VoiceActivity.class, intent).setup();
        VoiceActivity screen = c.get();
        // The server's list is the expected content, and its order must match the order of the
        // pager's pages.
        List<WordLogBean.WordLogResultListBean> words = today();
        IndexViewPager pager = screen.findViewById(R.id.mViewPager);
        for (int i = 0; i < words.size(); i++) {
            final int p = i;
            // Selecting the item makes the pager create that page, and the next line waits until
            // its fragment has a view.
            pager.setCurrentItem(i);
            Device.waitUntil(() -> page(screen, p) != null);
            View page = page(screen, i);
            WordLogBean.WordLogResultListBean word = words.get(i);
            assertEquals(word.getEnglishName(), text(page, R.id.home_voiceclock_content));
            assertEquals(word.getChineseName(), text(page, R.id.home_voiceclock_content_chinese));
            assertEquals(word.getPhoneticSymbol(), text(page, R.id.home_voiceclock_content_soundMark));
            // The TTS button must play the word's dictvoice file under Consts.mBaseUrl, compared
            // as a DataSource.
            page.findViewById(R.id.home_voiceclock_tts).performClick();
            assertEquals(DataSource.toDataSource(Consts.mBaseUrl + "m/files/seed/dictvoice/" + word.getEnglishName()),
                    Device.lastPlayed());

            View record = page.findViewById(R.id.home_voiceclock_record);
            // A long press starts recording. Device.speak(800) supplies the speech before the
            // release below.
            record.performLongClick();
            Device.speak(800);
            // Recording ends on an ACTION_UP touch event, not on a click, so the release is
            // dispatched by hand.
            record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            // The play button becomes visible once the recording has been handled.
            TestServers.idleUntil(() -> page.findViewById(R.id.home_voiceClock_play).getVisibility() == View.VISIBLE);
            // The log is fetched again after each word, so the grade checked is the one the server
            // stored. It must parse as a positive integer and equal the page's label.
            String stored = today().get(i).getGrade();
            assertTrue(Integer.parseInt(stored) > 0);
            assertEquals(stored, text(page, R.id.log_Text));
        }

        // Checking for the goBack view tells the success dialog apart from any other dialog, such
        // as a loading one.
        TestServers.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.goBack) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.goBack).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WordListActivity.class.getName(), next.getComponent().getClassName());
        // Going back from the success dialog also finishes the reading screen.
        assertTrue(screen.isFinishing());
        c.destroy();

        // The history screen is built from the exact intent the dialog started.
        ActivityController<WordListActivity> history = Robolectric.buildActivity(WordListActivity.class, next).setup();
        RecyclerView days = history.get().findViewById(R.id.mRecycler);
        Device.waitUntil(() -> days.getChildCount() > 0);
        // Row 0 must show the words' day, formatted from createTime by DateTest.stampToYear.
        String day = DateTest.stampToYear(String.valueOf(words.get(0).getCreateTime()));
        assertEquals(day, ((TextView) days.getChildAt(0).findViewById(R.id.mContent)).getText().toString());
        days.getChildAt(0).performClick();
        Intent again = shadowOf(history.get()).getNextStartedActivity();
        // The row passes its day as name, which is the history-day form of VoiceActivity's intent.
        assertEquals(day, again.getStringExtra("name"));
        history.destroy();

        ActivityController<VoiceActivity> past = Robolectric.buildActivity(VoiceActivity.class, again).setup();
        Device.waitUntil(() -> page(past.get(), 0) != null);
        assertEquals(words.get(0).getEnglishName(), text(page(past.get(), 0), R.id.home_voiceclock_content));
        // The reopened day must show the grade the server stored for the first word.
        assertEquals(today().get(0).getGrade(), text(page(past.get(), 0), R.id.log_Text));
        past.destroy();
    }
}
