/*
 * Drives the word-card screen end to end against the test servers. A fresh account opens today's
 * card, records over the first word and expects the grade the server now holds; it then opens the
 * history tab and the first day in it. Expected values come from firstWord, which asks the server
 * on each call, so they follow the server's state after each step rather than fixed strings. The
 * card helper doubles as a wait condition because it is null until the first page's fragment has a
 * view.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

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
import com.priberex.app.tms.android.home.word.ui.VoicrFragment2;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.DateTest;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The word cards: a word of today is read and scored, and the history tab opens the day. */
@RunWith(RobolectricTestRunner.class)
public class WordCardActivityTest {

    @Before
    public void setUp() {
        TestServers.start();
        Device.prepare();
    }

    /**
     * Reads the word log through the app's own network client, blocking for the first response,
     * and returns entry 0. It needs a logged-in user whose id parses as an int, and an empty log
     * would fail on get(0).
     */
    private static WordLogBean.WordLogResultListBean firstWord() throws Exception {
        String body = NetWorkUtils.getInstance().getInterfaceService().getWordLog2(Collections.singletonMap("userId",
                Integer.parseInt(UserInfoUtil.getInstance().getUserId()))).toBlocking().first().string();
        return new Gson().fromJson(body, WordLogBean.class).getWordLogResultList().get(0);
    }

    /**
     * Returns the view of the VoicrFragment2 whose "position" argument is 0, or null while no such
     * fragment has a view yet.
     */
    private static View card(WordCardActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof VoicrFragment2 && f.getArguments().getInt("position") == 0 && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void aWordOfTodayIsScoredAndTheHistoryTabOpensTheDay() throws Exception {
        TestServers.logInNewAccount();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordCardActivity.class).putExtra("from", "home");
        ActivityController<WordCardActivity> c = Robolectric.buildActivity(WordCardActivity.class, intent).setup();
        WordCardActivity screen = c.get();
        Device.waitUntil(() -> card(screen) != null);
        View card = card(screen);
        // The first page must show the English name of the first logged word.
        assertEquals(firstWord().getEnglishName(), text(card, R.id.home_voiceclock_content));
        View record = card.findViewById(R.id.home_voiceclock_record);
        record.performLongClick();
        Device.speak(800);
        // This ACTION_UP, with zero times and coordinates, ends the long press begun above;
        // Device.speak runs between the press and this release.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The grade text stays empty until the scoring result arrives, so its length serves as the
        // wait condition.
        Device.waitUntil(() -> text(card, R.id.tv_grade).length() > 0);
        assertEquals(firstWord().getGrade(), text(card, R.id.tv_grade));

        // Runs pending main-looper work before tapping history, so the tap lands on a settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_history).performClick();
        RecyclerView days = screen.findViewById(R.id.recyclerView);
        Device.waitUntil(() -> days.getChildCount() > 0);
        // The expected row label is the first word's createTime passed through
        // DateTest.stampToYear; the same string is then expected as the day the row sends on.
        String day = DateTest.stampToYear(String.valueOf(firstWord().getCreateTime()));
        assertEquals(day, ((TextView) days.getChildAt(0).findViewById(R.id.tv_date)).getText().toString());
        days.getChildAt(0).findViewById(R.id.rl).performClick();
        Intent dayIntent = shadowOf(screen).getNextStartedActivity();
        // A past day opens WordCardActivity again with the day string in "from", where the first
        // launch used "home".
        assertEquals(day, dayIntent.getStringExtra("from"));
        ActivityController<WordCardActivity> past = Robolectric.buildActivity(WordCardActivity.class, dayIntent).setup();
        Device.waitUntil(() -> card(past.get()) != null);
        // The past day's card must show the grade saved by the recording above.
        assertEquals(firstWord().getGrade(), text(card(past.get()), R.id.tv_grade));
        past.destroy();
        c.destroy();
    }
}
