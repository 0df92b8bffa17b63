/*
 * Robolectric tests for the first-launch consent flow and the later launches. A stored string in
 * the splash preferences decides the path. When it is missing or "true", the consent dialog
 * appears. When it is "false", the splash moves on after a delay, either to the advert screen or
 * straight to the hub. The tests write that string directly to choose a case. Two cases change
 * shared state to reach their paths: the static test backend's advert flag, which is restored in a
 * finally block, and the emulated network.
 */
package com.priberex.app.tms.android.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.home.ui.HomeActivity2;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.web.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static com.priberex.app.tms.android.login.LoginActivity2Test.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First-launch consent (SplashActivity, GuideActivity), then the splash and the advert. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestServers.start();
    }

    /**
     * Returns null when no choice has ever been stored, which is the first-launch case in the
     * first test.
     */
    private static String storedConsent() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(SplashActivity.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(SplashActivity.KEY_GUIDE_ACTIVITY, null);
    }

    /**
     * commit writes synchronously, so the activity built right after this call reads the new
     * value.
     */
    private static void storeConsent(String value) {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(SplashActivity.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putString(SplashActivity.KEY_GUIDE_ACTIVITY, value).commit();
    }

    @Test
    public void agreeingStoresTheChoiceAndOpensTheHub() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((Button) dialog.findViewById(R.id.intoApp)).performClick();

        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(HomeActivity2.class.getName(), next.getComponent().getClassName());
        // Agreeing stores the string "false", the same value the later-launch tests seed to skip
        // the dialog.
        assertEquals("false", storedConsent());
        controller.destroy();
    }

    /**
     * Declining calls System.exit, which would end the test JVM, so it is not clicked here; what it
     * stores ("true") must bring the dialog back on the next launch. The dialog's two links open the
     * agreement and the policy in the web screen.
     */
    @Test
    public void aStoredDeclineAsksAgainAndTheLinksOpenTheWebScreen() {
        storeConsent("true");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.contentTwo);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The dialog text carries exactly two clickable spans. The first opens the web base plus
        // the agreement path, and the second opens the policy URL on its own.
        assertEquals(2, links.length);
        links[0].onClick(text);
        assertEquals(Consts.mWebUrl + Consts.mUrlUserProtocol,
                awaitStarted(CommonWebViewActivity.class).getStringExtra("LOAD_URL"));
        links[1].onClick(text);
        assertEquals(Consts.mUrlPolicy,
                awaitStarted(CommonWebViewActivity.class).getStringExtra("LOAD_URL"));
        controller.destroy();
    }

    @Test
    public void guidePagerEndsInTheConsentDialog() {
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
        GuideActivity guide = controller.get();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.mViewPager);
        // Jumps to the last guide page without animation, then idles the main looper so the page
        // change is settled before the start button is clicked.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.guide_start).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.contentTwo);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[1].onClick(text);
        assertEquals(Consts.mUrlPolicy,
                awaitStarted(CommonWebViewActivity.class).getStringExtra("LOAD_URL"));
        ((Button) dialog.findViewById(R.id.intoApp)).performClick();
        awaitStarted(HomeActivity2.class);
        assertEquals("false", storedConsent());
        controller.destroy();
    }

    /** Adverts on (the seeded state): the advert picture, then the hub after its time. */
    @Test
    public void laterLaunchShowsTheAdvertThenTheHub() {
        storeConsent("false");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Two seconds of main-looper time is enough for the splash delay to elapse and start the
        // advert screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent advert = awaitStarted(AdvertisingActivity.class);
        assertTrue(splash.get().isFinishing());

        // The advert screen is built from the intent the splash started, so it gets the same
        // extras.
        ActivityController<AdvertisingActivity> controller = Robolectric.buildActivity(AdvertisingActivity.class, advert).setup();
        ImageView image = controller.get().findViewById(R.id.advertisingImage);
        // The picture loads asynchronously, so the test waits for the drawable before advancing
        // the clock three seconds to the hub.
        TestServers.idleUntil(() -> image.getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        awaitStarted(HomeActivity2.class);
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        splash.destroy();
    }

    @Test
    public void advertsOffOrOfflineGoStraightToTheHub() {
        storeConsent("false");
        // Reaches into the static test backend through reflection to turn adverts off. Because
        // that object is static and shared, the finally block switches it back on even if an
        // assertion fails.
        JsonObject advert = ReflectionHelpers.getField(ReflectionHelpers.getField(
                ReflectionHelpers.getStaticField(TestServers.class, "backend"), "misc"), "advert");
        advert.addProperty("on", false);
        try {
            ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            awaitStarted(HomeActivity2.class);
            controller.destroy();
        } finally {
            advert.addProperty("on", true);
        }

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash skips the advert request and its next started
        // activity is the hub.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeActivity2.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}
