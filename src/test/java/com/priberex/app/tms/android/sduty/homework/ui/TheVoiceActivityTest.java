/*
 * Tests the dubbing screen under Robolectric against the test servers. In the first test a new
 * account dubs every clip of course OC_ID in order, each scored and stored by the server, then
 * previews the composed video and shares it. The second test reaches the dubbing screen from the
 * video player for a course with no clips. The clip list comes from the server through clips() and
 * drives the loop, so the test follows however many clips the server holds. setUp starts the
 * servers and calls Device.prepare before each test.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.sduty.homework.entity.OpenCourseDetailBean;
import com.priberex.app.tms.android.home.picturebooks.ui.Device;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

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
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dub each clip of a video, then watch and share the composed video. */
@RunWith(RobolectricTestRunner.class)
public class TheVoiceActivityTest {

    private static final int OC_ID = 103;

    @Before
    public void setUp() {
        TestServers.start();
        Device.prepare();
    }

    /**
     * A fresh blocking request on every call, so polls inside the loop see grades the server
     * stores later.
     */
    private static List<OpenCourseDetailBean.OpenCourseDetail> clips() {
        return NetWorkUtils.getInstance().getInterfaceService()
                .openCourseDetail(Collections.<String, Object>singletonMap("ocId", OC_ID)).toBlocking().first().getOpenCourseDetail();
    }

    /**
     * Opens the dubbing screen with ocId and a cover name in its extras, already created, started
     * and resumed.
     */
    private static ActivityController<TheVoiceActivity> open(int ocId) {
        Bundle bundle = new Bundle();
        bundle.putInt("ocId", ocId);
        bundle.putString("cover", "cover.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TheVoiceActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(TheVoiceActivity.class, intent).setup();
    }

    private static String text(TheVoiceActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eachClipIsDubbedAndScoredThenTheComposedVideoPlaysAndIsShared() throws Exception {
        TestServers.logInNewAccount();
        ActivityController<TheVoiceActivity> c = open(OC_ID);
        TheVoiceActivity screen = c.get();
        List<OpenCourseDetailBean.OpenCourseDetail> clips = clips();
        // Clip i is dubbed on the i-th pass; from the second pass on, the next button moves to it
        // first and the looper is idled.
        for (int i = 0; i < clips.size(); i++) {
            if (i > 0) {
                screen.findViewById(R.id.iv_voice_next).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            final String english = clips.get(i).getEnglish();
            // The counter is one-based over the clip count, for example "2/3" on the second of
            // three clips.
            final String counter = (i + 1) + "/" + clips.size();
            TestServers.idleUntil(() -> english.equals(text(screen, R.id.tv_english)) && counter.equals(text(screen, R.id.tv_number)));
            screen.findViewById(R.id.iv_voice_read).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Pressing next while a dub is running must be refused with this toast, so the screen
            // stays on clip i.
            screen.findViewById(R.id.iv_voice_next).performClick();
            assertEquals("当前页正在配音哦~，请先结束配音", ShadowToast.getTextOfLatestToast());
            // the user speaks over the silent clip until it ends
            Device.fastForward(StandardGSYVideoPlayer.SIMULATED_DURATION_MS + 200);
            final int p = i;
            // Waits until the server holds a grade for this clip and the screen shows that same
            // grade; p is a final copy of i for the lambda.
            TestServers.idleUntil(() -> clips().get(p).getGrade() != null
                    && clips().get(p).getGrade().equals(text(screen, R.id.tv_grade)));
            // The stored grade is parsed as an integer and must be above zero.
            assertTrue(Integer.parseInt(clips().get(i).getGrade()) > 0);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_record).getVisibility());
        }

        screen.findViewById(R.id.iv_preview).performClick();
        // The preview click starts its activity asynchronously, so the test waits for it before
        // taking the intent.
        TestServers.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), player.getComponent().getClassName());
        // The player's path must equal the body the synthesis endpoint returns for this course;
        // reading that body can throw IOException, hence the throws clause.
        String composed = NetWorkUtils.getInstance().getInterfaceService()
                .videoSynthesis(Collections.<String, Object>singletonMap("ocId", OC_ID)).toBlocking().first().string();
        assertEquals(composed, player.getStringExtra("path"));
        ActivityController<SimplePlayer> playing = Robolectric.buildActivity(SimplePlayer.class, player).setup();
        playing.destroy();

        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.share).performClick();
        // Share opens a dialog whose mWx button sends the share; the test then waits for the
        // success toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.mWx).performClick();
        TestServers.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        c.destroy();
    }

    @Test
    public void thePlayersDubButtonWithoutADubbingCourseLeadsToAnEmptyPage() {
        TestServers.logIn("13800000000");
        // The player gets a path and title directly, with no dubbing course behind them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimplePlayer.class)
                .putExtra("path", "http://127.0.0.1/clip.mp4").putExtra("title", "clip");
        ActivityController<SimplePlayer> player = Robolectric.buildActivity(SimplePlayer.class, intent).setup();
        player.get().findViewById(R.id.tv_video_music).performClick();
        Intent dub = shadowOf(player.get()).getNextStartedActivity();
        assertEquals(TheVoiceActivity.class.getName(), dub.getComponent().getClassName());
        ActivityController<TheVoiceActivity> c = Robolectric.buildActivity(TheVoiceActivity.class, dub).setup();
        Device.speak(300);
        // The dubbing screen shows its no-data layout, and its read button answers with a toast.
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.rl_the_voice_no_data).getVisibility());
        c.get().findViewById(R.id.iv_voice_read).performClick();
        assertEquals("敬请期待！", ShadowToast.getTextOfLatestToast());
        c.destroy();
        player.destroy();
    }
}
