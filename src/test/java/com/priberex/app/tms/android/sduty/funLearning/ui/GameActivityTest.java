/*
 * Tests the games list with the category filter and a game opened in the web screen. Screens are
 * opened and followed through the screens rule and the api and row helpers from
 * IntegralMallFragmentTest. filter opens the popup panel, clicks each label found by labelled,
 * confirms, and waits for the panel to close. The test compares the list's counts and the loaded
 * URL with what the server returns for the same filter.
 */
package com.priberex.app.tms.android.sduty.funLearning.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.fragment.IntegralMallFragmentTest;
import com.priberex.app.tms.android.web.WebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static com.priberex.app.tms.android.fragment.IntegralMallFragmentTest.api;
import static com.priberex.app.tms.android.fragment.IntegralMallFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The games list, its category filter, a game in the web screen. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Rule
    public final IntegralMallFragmentTest.Screens screens = new IntegralMallFragmentTest.Screens();

    @Before
    public void setUp() {
        TestServers.start();
    }

    /** The view in a tree that shows the text given. */
    public static View labelled(View view, String text) {
        // Depth-first, in child order, returning the first TextView whose whole text equals text,
        // or null when none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = labelled(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the labels in the screen's filter panel and confirms. */
    public static void filter(View opener, String... labels) {
        opener.performClick();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (String label : labels) {
            // A label missing from the panel makes labelled return null, and this click then
            // throws NullPointerException.
            labelled(panel.getContentView(), label).performClick();
        }
        panel.getContentView().findViewById(R.id.tv_confirm).performClick();
        // Returns only once the confirm has closed the panel.
        TestServers.idleUntil(() -> !panel.isShowing());
    }

    @Test
    public void aFilteredGameOpensInTheWebScreen() {
        TestServers.logIn("13800000000");
        Map<String, String> all = new HashMap<>();
        // The unfiltered count from the server is what the list must reach before filtering
        // starts.
        int total = api().getGameList(all).toBlocking().first().getRows().size();
        GameActivity games = screens.open(GameActivity.class, null);
        RecyclerView list = games.findViewById(R.id.mRecycler);
        TestServers.idleUntil(() -> list.getAdapter().getItemCount() == total);

        filter(games.findViewById(R.id.gameSelect), "Basic Plus");
        // Basic Plus matches no game here, so the list must end up with no rows.
        TestServers.idleUntil(() -> list.getChildCount() == 0);

        filter(games.findViewById(R.id.gameSelect), "Basic", "Unit-1");
        // Basic with Unit-1 leaves exactly one game, Color Pop.
        assertEquals(1, list.getAdapter().getItemCount());
        View game = row(list, 0);
        assertEquals("Color Pop", ((TextView) game.findViewById(R.id.mContent)).getText().toString());
        game.performClick();
        WebViewActivity web = screens.next(games, WebViewActivity.class);
        all.put("categoryOne", "Basic");
        all.put("categoryThr", "Unit-1");
        // The web screen must load the course URL the server gives for the same two categories.
        assertEquals(api().getGameList(all).toBlocking().first().getRows().get(0).getCourseUrl(),
                shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl());

        filter(games.findViewById(R.id.gameSelect), "Unit-3");
        // Selecting Unit-3 leaves one game, Animal Match.
        TestServers.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Animal Match", ((TextView) row(list, 0).findViewById(R.id.mContent)).getText().toString());
    }
}
