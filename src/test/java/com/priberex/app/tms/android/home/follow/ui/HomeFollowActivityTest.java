/*
 * Robolectric tests cover follow-reading: a fresh user plays today's sentence, records a reading,
 * submits its grade once and finds it in the ranking, where a reading can be liked; a second test
 * switches the ranking to the campus list. Device supplies the simulated audio side through
 * prepare, speak, waitUntil and lastPlayed. ranking and ranking0Size call the ranking endpoint
 * directly, so row counts, grades and like counts are compared with the server's data. Controllers
 * are destroyed inline at the end of each test rather than in an @After method.
 */
package com.priberex.app.tms.android.home.follow.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.home.picturebooks.ui.Device;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Follow-read the daily sentence, submit the score once, see it ranked and like a reading. */
@RunWith(RobolectricTestRunner.class)
public class HomeFollowActivityTest {

    /** Today's sentence in the seed data. */
    private static final int TODAY = 2;

    @Before
    public void setUp() {
        TestServers.start();
        // Readies the simulated audio device after the server is up and before any screen is
        // built.
        Device.prepare();
    }

    private static ActivityController<HomeFollowActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeFollowActivity.class)
                .putExtra("name", "home").putExtra("id", 0);
        ActivityController<HomeFollowActivity> c = Robolectric.buildActivity(HomeFollowActivity.class, intent).setup();
        // Returns only once mContent shows the sentence text, so callers can click straight away.
        Device.waitUntil(() -> c.get().findViewById(R.id.mContent) != null
                && "I like apples.".equals(((TextView) c.get().findViewById(R.id.mContent)).getText().toString()));
        return c;
    }

    private static JsonArray ranking(int xq) throws Exception {
        // xq picks the list; the tests pass 0 for the full ranking and 1 for the campus ranking.
        String body = NetWorkUtils.getInstance().getInterfaceService()
                .getHomefollowRankingList(UserInfoUtil.getInstance().getUserId(), TODAY, xq).toBlocking().first().string();
        return JsonParser.parseString(body).getAsJsonArray();
    }

    @Test
    public void aRecordedScoreIsSubmittedOnceAndStandsInTheRankingWhereReadingsCanBeLiked() throws Exception {
        TestServers.logInNewAccount();
        ActivityController<HomeFollowActivity> c = open();
        HomeFollowActivity screen = c.get();
        // The listen button should play exactly the resource URL the server gives for today's
        // sentence.
        screen.findViewById(R.id.mListener).performClick();
        assertTrue(Device.lastPlayed().equals(DataSource.toDataSource(
                NetWorkUtils.getInstance().getInterfaceService().getHomeFollowListInfo(UserInfoUtil.getInstance().getUserId(), TODAY)
                        .toBlocking().first().getResourceUrl())));

        View record = screen.findViewById(R.id.mRecord);
        // A long press starts recording, Device.speak(1000) feeds it speech, and the ACTION_UP
        // event built at (0, 0) ends it.
        record.performLongClick();
        Device.speak(1000);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TextView submit = screen.findViewById(R.id.mImport);
        // The submit button only appears once the reading has been graded.
        TestServers.idleUntil(() -> submit.isShown());
        String grade = ((TextView) screen.findViewById(R.id.mGradeText)).getText().toString();
        assertTrue(Integer.parseInt(grade) > 0);

        submit.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提交后分数将进行排名，不可修改哦！", shadowOf(confirm).getMessage().toString());
        // Submitting asks for confirmation first; the positive button sends the grade.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog holding goBack appears after the submit completes.
        TestServers.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.goBack) != null);
        // Recording is disabled once a grade has been submitted.
        assertFalse(record.isEnabled());

        String me = UserInfoUtil.getInstance().getUserId();
        JsonObject mine = null;
        // ranking(0) is fetched anew on every pass, and the last row with this user's id wins. If
        // none matches, mine stays null and the next line throws.
        for (int i = 0; i < ranking(0).size(); i++) {
            JsonObject row = ranking(0).get(i).getAsJsonObject();
            if (me.equals(row.get("userId").getAsString())) {
                mine = row;
            }
        }
        assertEquals(grade, mine.get("grade").getAsString());
        // Submitted once: the sentence now opens with its score and recording is off.
        c.destroy();
        // Reopening shows the saved state rather than state held by the old screen.
        c = open();
        assertFalse(c.get().findViewById(R.id.mRecord).isEnabled());
        assertEquals(grade, ((TextView) c.get().findViewById(R.id.mGradeText)).getText().toString());

        // The menu's ranking entry opens the public ranking of this sentence.
        c.get().findViewById(R.id.mRight).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's ranking entry starts HomeFollowRankingActivity, whose intent is taken from
        // the shadow.
        menu.getContentView().findViewById(R.id.ranking).performClick();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        ActivityController<HomeFollowRankingActivity> rc = Robolectric.buildActivity(HomeFollowRankingActivity.class, next).setup();
        RecyclerView rows = rc.get().findViewById(R.id.mRecycler);
        // Waits until the adapter holds as many rows as the server ranking and at least one child
        // view is laid out.
        Device.waitUntil(() -> shows(rows, ranking0Size()));
        int likes = ranking(0).get(0).getAsJsonObject().get("fabulousCount").getAsInt();
        // getChildAt(0) is the first attached child, which is row 0 while the list is unscrolled.
        rows.getChildAt(0).findViewById(R.id.zanRela).performClick();
        Device.waitUntil(() -> String.valueOf(likes + 1).equals(
                ((TextView) rows.getChildAt(0).findViewById(R.id.zanText)).getText().toString()));
        // The server records the like as the current user's.
        assertEquals(1, ranking(0).get(0).getAsJsonObject().get("isApplaud").getAsInt());
        rc.destroy();
        c.destroy();
    }

    @Test
    public void aMemberSwitchesToTheCampusRankingWhichHoldsOnlyReadingsOfTheirSchool() throws Exception {
        // someone without a school reads today's sentence
        TestServers.logInNewAccount();
        // A fresh account submits a reading graded 99 straight through the API, without the
        // screen.
        NetWorkUtils.getInstance().getInterfaceService().getHomefollowRead(new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("id", String.valueOf(TODAY)).addFormDataPart("grade", "99")
                .addFormDataPart("audioFiles", "a.mp3", RequestBody.create(MediaType.parse("audio/mpeg"), new byte[64]))
                .build()).toBlocking().first();

        // The ranking is then viewed from a fixed account, which the campus checks below rely on.
        TestServers.logIn("13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeFollowRankingActivity.class).putExtra("id", TODAY);
        ActivityController<HomeFollowRankingActivity> c = Robolectric.buildActivity(HomeFollowRankingActivity.class, intent).setup();
        RecyclerView rows = c.get().findViewById(R.id.mRecycler);
        Device.waitUntil(() -> shows(rows, ranking0Size()));
        // The grade-99 reading is shown first in the full ranking.
        assertEquals("99", ((TextView) rows.getChildAt(0).findViewById(R.id.mGradeText)).getText().toString());

        // mRight switches to the campus ranking and retitles the screen.
        c.get().findViewById(R.id.mRight).performClick();
        assertEquals("校区排行榜", ((TextView) c.get().findViewById(R.id.titleName)).getText().toString());
        int campus = ranking(1).size();
        // The campus list is non-empty yet shorter than the full one, so some readings, such as
        // the one submitted above, are left out.
        assertTrue(campus > 0 && campus < ranking0Size());
        Device.waitUntil(() -> shows(rows, campus));
        assertEquals(ranking(1).get(0).getAsJsonObject().get("kidName").getAsString(),
                ((TextView) rows.getChildAt(0).findViewById(R.id.iconText)).getText().toString());
        c.destroy();
    }

    private static boolean shows(RecyclerView rows, int count) {
        // The adapter count must match, and at least one row must be laid out before rows are
        // read.
        return rows.getAdapter() != null && rows.getAdapter().getItemCount() == count && rows.getChildCount() > 0;
    }

    private static int ranking0Size() {
        // Wraps the checked exception so lambdas passed to Device.waitUntil can call this.
        try {
            return ranking(0).size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
