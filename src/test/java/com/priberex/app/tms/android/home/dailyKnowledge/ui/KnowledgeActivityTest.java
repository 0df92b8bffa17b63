/*
 * Robolectric tests load knowledge categories and cards from the test server into
 * KnowledgeActivity, KnowledgeDeatilActivity and KnowledgeInfoActivity, and check which text a
 * play button hands to a MediaPlayer. setUp makes ShadowMediaPlayer accept every source and
 * records each new player in players. lastStarted can then wait for the newest player to be
 * playing and read its data source. page fetches a pager page by asking the
 * FragmentStatePagerAdapter for the fragment at an index and taking its view.
 */
package com.priberex.app.tms.android.home.dailyKnowledge.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily knowledge, its categories and cards from the server, and their audio. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeActivityTest {

    /** The players the screens made, in order. */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Controllers of screens opened in this test, destroyed in tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestServers.start();
        // The device plays any audio it is given: an hour long, ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // Players are appended in creation order, so the last element is the most recently created
        // one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
    }

    private <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The view of the pager's page index, once its fragment is on screen. */
    private static View page(ViewPager pager, int index) {
        // Returns null rather than throwing while the adapter is missing or has too few pages, so
        // idleUntil can poll this before data arrives.
        if (pager.getAdapter() == null || pager.getAdapter().getCount() <= index) {
            return null;
        }
        // The view is null until that fragment has created it, which callers poll for.
        Fragment f = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
        return f.getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** What the last player that started was given to play. */
    private String lastStarted() {
        // Waits until the newest player is playing, so its data source is the one a play button
        // just set.
        TestServers.idleUntil(() -> !players.isEmpty() && players.get(players.size() - 1).isPlaying());
        try {
            // The source text is held in a private field of Robolectric's DataSource and is read
            // by reflection. A rename of that field surfaces as an AssertionError.
            Field source = DataSource.class.getDeclaredField("dataSource");
            source.setAccessible(true);
            return (String) source.get(shadowOf(players.get(players.size() - 1)).getDataSource());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void categoriesAndCardsComeFromTheServerAndACardPlaysItsText() {
        KnowledgeActivity a = open(KnowledgeActivity.class, new Intent(RuntimeEnvironment.getApplication(), KnowledgeActivity.class));
        ViewPager pager = a.findViewById(R.id.mViewPager);
        RecyclerView categories = a.findViewById(R.id.mRecycler);
        // Both the first pager page and the second category row must be bound before they are
        // read.
        TestServers.idleUntil(() -> page(pager, 0) != null);
        TestServers.idleUntil(() -> categories.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals("The Spring Festival is the most important festival in China.", text(page(pager, 0), R.id.englishName));
        // The counter shows the current position and the total, here the first of two cards.
        assertEquals("1/2", text(page(pager, 0), R.id.tv_num));

        View animals = categories.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Animals", text(animals, R.id.englishName));
        // Picking a category reloads the pager with that category's cards, so the test waits for a
        // single page with the new text.
        animals.performClick();
        TestServers.idleUntil(() -> pager.getAdapter().getCount() == 1 && page(pager, 0) != null
                && "熊猫爱吃竹子。".equals(text(page(pager, 0), R.id.chinseName)));
        assertEquals("1/1", text(page(pager, 0), R.id.tv_num));

        page(pager, 0).findViewById(R.id.iv_play_music).performClick();
        // Only the end of the source is checked, so whatever precedes the sentence is not pinned.
        assertTrue(lastStarted().endsWith("Pandas love to eat bamboo."));
    }

    @Test
    public void categoryGridOpensTheSlidesWhichStepAndPlay() {
        // The detail screen is opened directly with the category id and title it would receive
        // from a click.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), KnowledgeDeatilActivity.class)
                .putExtra("parentId", 1).putExtra("title", "节日");
        KnowledgeDeatilActivity grid = open(KnowledgeDeatilActivity.class, detail);
        RecyclerView cards = grid.findViewById(R.id.mRecycler);
        TestServers.idleUntil(() -> cards.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, cards.getAdapter().getItemCount());
        // Clicking the second card should start the slide screen.
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent slides = shadowOf(grid).getNextStartedActivity();
        assertEquals(KnowledgeInfoActivity.class.getName(), slides.getComponent().getClassName());

        KnowledgeInfoActivity info = open(KnowledgeInfoActivity.class, slides);
        ViewPager pager = info.findViewById(R.id.mViewPager);
        // The slides open on the clicked card's index.
        assertEquals(1, pager.getCurrentItem());
        info.findViewById(R.id.know_next).performClick();
        TestServers.idleUntil(() -> true);
        // With two cards, index 1 is the last one, so next leaves the pager where it is.
        assertEquals(1, pager.getCurrentItem());
        info.findViewById(R.id.know_last).performClick();
        // Previous steps back to the first card, and play then uses that card's sentence.
        TestServers.idleUntil(() -> pager.getCurrentItem() == 0);
        info.findViewById(R.id.know_play).performClick();
        assertTrue(lastStarted().endsWith("The Spring Festival is the most important festival in China."));
    }
}
