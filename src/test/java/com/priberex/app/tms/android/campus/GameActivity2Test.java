/*
 * Opens GameActivity2 through the Screens rule from IntegralMallFragmentTest, with viewType and
 * bookId extras. Each test waits for the game list to fill from the backend, then checks either
 * tapping a row or the filter panel. row, labelled and filter are helpers taken from other tests.
 */
package com.priberex.app.tms.android.campus;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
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

import static com.priberex.app.tms.android.fragment.IntegralMallFragmentTest.row;
import static com.priberex.app.tms.android.sduty.funLearning.ui.GameActivityTest.filter;
import static com.priberex.app.tms.android.sduty.funLearning.ui.GameActivityTest.labelled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The second games screen, as the book screen starts it: the games of a book. */
@RunWith(RobolectricTestRunner.class)
public class GameActivity2Test {

    @Rule
    public final IntegralMallFragmentTest.Screens screens = new IntegralMallFragmentTest.Screens();

    @Before
    public void setUp() {
        TestServers.start();
        // Every test here logs in the same account before the screen asks the backend for games.
        TestServers.logIn("13800000000");
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.item_title_tv)).getText().toString();
    }

    @Test
    public void aGameOfABookOpensInTheWebScreen() {
        GameActivity2 games = screens.open(GameActivity2.class,
                new Intent().putExtra("viewType", 1).putExtra("bookId", 1));
        RecyclerView list = games.findViewById(R.id.mRecycler2);
        // The list starts empty until the server answers, so the row is fetched only after the
        // count becomes positive.
        TestServers.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        View game = row(list, 0);
        assertEquals("Unit 1 游戏", title(game));
        game.performClick();
        WebViewActivity web = screens.next(games, WebViewActivity.class);
        // Only the end of the URL is compared, so the base address of the replacement server does
        // not matter.
        assertEquals(true, shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl().endsWith("book-1-game-1.html"));
    }

    @Test
    public void theFilterPanelNarrowsTheGamesToTheLabelPicked() {
        GameActivity2 games = screens.open(GameActivity2.class,
                new Intent().putExtra("viewType", 0).putExtra("bookId", 0));
        RecyclerView list = games.findViewById(R.id.mRecycler);
        // Three games before any filter; each narrowed list below must come down to one.
        TestServers.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        games.findViewById(R.id.gameSelect).performClick();
        // The filter panel is a popup window, so its content is found through the application
        // shadow and not in the activity's views.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        labelled(panel, "Advanced").performClick();
        // The label alone narrows nothing; the list changes only after confirm.
        panel.findViewById(R.id.tv_confirm).performClick();
        TestServers.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertNotNull(labelled(row(list, 0), "Word Train"));

        // The filter helper picks two labels, "Basic" and "Unit-3", and the list must again narrow
        // to a single game.
        filter(games.findViewById(R.id.gameSelect), "Basic", "Unit-3");
        TestServers.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertNotNull(labelled(row(list, 0), "Animal Match"));
    }
}
