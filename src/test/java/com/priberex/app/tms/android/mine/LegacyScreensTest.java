/*
 * Robolectric tests for the screens under the hub's "我的" tab. Each test opens one screen through
 * the screens rule, drives it the way a user would, and waits on the test servers for the
 * asynchronous result. The results checked are a list size, a toast, a media player's source or a
 * saved profile field.
 */
package com.priberex.app.tms.android.mine;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.web.CommonWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The screens of the tab hub's "我的" tab: learning guides, about, and the older twins of the
 * translate, feedback and profile screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    @Rule
    public final Ui.Screens screens = new Ui.Screens();

    /**
     * Reads the text of a TextView by id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void learningGuidesListTheServersArticlesEachOpeningItsPage() {
        TestServers.logIn("13800000000");
        PersonlLearnActivity a = screens.open(PersonlLearnActivity.class);
        RecyclerView list = a.findViewById(R.id.mRecycler);
        // a header row, then the two guides of category 19
        TestServers.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // Index 2 skips the header row and the first guide, landing on the second guide of the
        // category.
        RecyclerView.ViewHolder second = Ui.row(list, 2);
        assertEquals("亲子共读的五个小技巧", ((TextView) second.itemView.findViewById(R.id.mContent)).getText().toString());
        second.itemView.performClick();
        // A guide opens the web screen at the web base plus "news/" and the article id, here 2.
        assertEquals(Consts.mWebUrl + "news/2", Ui.started(a, CommonWebViewActivity.class).getStringExtra("LOAD_URL"));
    }

    @Test
    public void aboutPagesShowTheirTextAndCloseOnBack() {
        for (Class<? extends Activity> page : new Class[]{SchoolActivity.class, AboutActivity.class}) {
            Activity a = screens.open(page);
            // More than 50 characters shows that the page's long body text was set.
            assertTrue(text(a, R.id.mContent).length() > 50);
            Ui.tap(a, R.id.back);
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void translateScreenTranslatesPlaysAndScores() {
        List<MediaPlayer> players = Ui.players();
        TranslateActivity a = screens.open(TranslateActivity.class);
        EditText input = a.findViewById(R.id.content);
        input.setText("dog");
        // The translation is triggered from the keyboard's Done action, not from a button.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestServers.idleUntil(() -> a.findViewById(R.id.translate_result).getVisibility() == View.VISIBLE);
        assertEquals("n. 狗", text(a, R.id.result));

        a.findViewById(R.id.translate_play).performClick();
        TestServers.idleUntil(() -> !players.isEmpty() && players.get(0).isPlaying());
        // The voice is fetched from the base URL plus a fixed path ending in the translated text,
        // "n. 狗", exactly as it was shown.
        assertEquals(DataSource.toDataSource(Consts.mBaseUrl + "m/files/seed/dictvoice/n. 狗"),
                ((ShadowMediaPlayer) Shadow.extract(players.get(0))).getDataSource());
        a.findViewById(R.id.translate_evaluating).performClick();
        // The score appears as a toast of digits with two decimals, such as "87.50".
        TestServers.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("\\d*\\.\\d\\d"));
    }

    @Test
    public void feedbackScreenSendsTypeAndText() {
        TestServers.logIn("13800000000");
        MessageFeedback a = screens.open(MessageFeedback.class);
        ((EditText) a.findViewById(R.id.feedback_et)).setText("希望增加更多绘本");
        Ui.tap(a, R.id.submit_btn);
        // Submitting before a feedback type is chosen is refused, even with text entered.
        assertEquals("请选择反馈类型再试哦", ShadowToast.getTextOfLatestToast());
        // Picks the "其他问题" label as the type.
        Ui.withText(a.findViewById(R.id.lgl_label), "其他问题").performClick();
        Ui.tap(a, R.id.submit_btn);
        TestServers.idleUntil(() -> "谢谢您提的宝贵建议".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submission closes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void olderProfileScreenSavesTheEnglishName() {
        TestServers.logInNewAccount();
        PersonalDataActivity a = screens.open(PersonalDataActivity.class);
        // The new account's English name starts as "Thomas".
        TestServers.idleUntil(() -> "Thomas".equals(text(a, R.id.englishName)));
        Ui.tap(a, R.id.englishName_change);
        Intent request = Ui.started(a, DataEditActivity.class);
        DataEditActivity editor = screens.open(DataEditActivity.class, request);
        ((EditText) editor.findViewById(R.id.change_et)).setText("Ben");
        Ui.tap(editor, R.id.submit_btn);
        // The save happens asynchronously, so the check repeats until the stored profile's English
        // name reads "Ben".
        TestServers.idleUntil(() -> "Ben".equals(Ui.profile().getEnglishName()));
    }
}
