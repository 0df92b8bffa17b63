/*
 * Robolectric tests open the tab hub against the local test servers and check where the home feed
 * leads. They cover a member account, a non-member account and a guest, plus the library web page
 * and the loop banner mounted straight into the hub's fragment container. The hub is built through
 * openHub, which keeps its controller so tearDown can destroy it. bannerPager and bannerCount read
 * the banner's inner ViewPager so a test can wait for the feed to load. tapBanner and tap first
 * empty the queue of started intents, so the intent they read back is the one their own click
 * produced.
 */
package com.priberex.app.tms.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.home.babyshow.ui.BabyShowListActivity;
import com.priberex.app.tms.android.home.dailyKnowledge.ui.KnowledgeActivity;
import com.priberex.app.tms.android.home.fun.ui.FunListActivity;
import com.priberex.app.tms.android.home.music.ui.MusicListActivity;
import com.priberex.app.tms.android.home.ui.CustomerActivity;
import com.priberex.app.tms.android.home.ui.HomeActivity;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.js.jsBean.JSOpenNewWebViewModel;
import com.priberex.app.tms.android.login.LoginActivity2;
import com.priberex.app.tms.android.utils.ActivityUtils;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.UserInfoSaveUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.web.CommonWebViewActivity;
import com.priberex.app.tms.android.web.WebViewBannerActivity;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tab hub's home feed (HomeTestFragment, HomeAdapter) and customer service. */
@RunWith(RobolectricTestRunner.class)
public class HomeTestFragmentTest {

    /**
     * Stays null if a test fails before openHub runs, which is why tearDown checks it.
     */
    private ActivityController<HomeActivity> hub;

    @Before
    public void setUp() {
        // The hub fetches its feed while it is being set up, so the servers are started before any
        // screen is built.
        TestServers.start();
        // Static flags an earlier log-out or login event leaves behind (the "mine" tab clears the first).
        HomeActivity.Loginout = false;
        HomeTestFragment.isUserTypeChange = false;
    }


    @After
    public void tearDown() {
        // Only a hub that openHub built is destroyed here; the chat screen in the customer-service
        // test destroys itself.
        if (hub != null) {
            hub.destroy();
        }
    }

    /** As BinderOtherUserActivity opens it, after binding or skipping. */
    private HomeActivity openHub() {
        // setup() takes the activity through create, start and resume, so the feed request is
        // already sent when this returns.
        hub = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        return hub.get();
    }

    private static ViewPager bannerPager(Activity a) {
        Banner banner = a.findViewById(R.id.topBanner);
        // The banner's first child is assumed to be its ViewPager; a layout without the banner
        // gives null instead of failing here.
        return banner == null ? null : (ViewPager) banner.getChildAt(0);
    }

    private static int bannerCount(Activity a) {
        ViewPager pager = bannerPager(a);
        // -1 means there is no pager or adapter yet, so a wait such as bannerCount(a) == 3 stays
        // false until the banner has its pages.
        return pager == null || pager.getAdapter() == null ? -1 : pager.getAdapter().getCount();
    }

    private static Intent tapBanner(Activity a, int index) {
        ViewPager pager = bannerPager(a);
        // getNextStartedActivity removes the intent it returns, so this empty loop drains the
        // queue until it gives null.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // drop what the hub started before
        }
        ((View) pager.getAdapter().instantiateItem(pager, index)).performClick();
        // Gives null when the click started nothing, and the caller's getComponent() then fails
        // the test.
        return shadowOf(a).getNextStartedActivity();
    }

    private static View row(RecyclerView feed, int position) {
        // A RecyclerView only has holders for rows that are laid out, so the list is scrolled to
        // the row first.
        feed.scrollToPosition(position);
        // The scroll is applied on a later layout pass, so the holder is polled for until it
        // exists.
        TestServers.idleUntil(() -> feed.findViewHolderForAdapterPosition(position) != null);
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view and names the screen it started (after what was started before). */
    private static String tap(Activity a, View view) {
        // Same drain as in tapBanner: every earlier intent is removed so the one read after the
        // click belongs to it.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // drop what the hub started before
        }
        view.performClick();
        // A click that starts nothing leaves null here and the test stops with an exception.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void memberFeedBannersOpenPageVideoAndBannerPageAndPullRefreshesIt() throws Exception {
        // This number logs in the account whose feed has three banners, the third being the member
        // page.
        TestServers.logIn("13800000000");
        HomeActivity a = openHub();
        // The banner is filled asynchronously from the server response, so the test waits for the
        // third page.
        TestServers.idleUntil(() -> bannerCount(a) == 3);

        Intent web = tapBanner(a, 0);
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Consts.mWebUrl + "enroll/summer", web.getStringExtra("LOAD_URL"));

        Intent video = tapBanner(a, 1);
        assertEquals(SimplePlayer.class.getName(), video.getComponent().getClassName());
        assertEquals("宝贝秀场", video.getStringExtra("title"));
        assertTrue(video.getStringExtra("path").endsWith("banner-2.mp4"));

        Intent member = tapBanner(a, 2);
        assertEquals(WebViewBannerActivity.class.getName(), member.getComponent().getClassName());
        // The member page's URL carries the logged-in token and phoneType=2, so it is built from
        // the stored token rather than a fixed string.
        assertEquals(Consts.mWebUrl + "activity/member?token=" + UserInfoUtil.getInstance().getToken() + "&phoneType=2",
                member.getStringExtra("LOAD_URL"));

        // Pull to refresh: the layout hands the pull to its listener, which reloads the feed.
        SwipeRefreshLayout refresh = a.findViewById(R.id.swipeRefreshLayout);
        // The adapter in place now is saved, so the wait below can tell that the refresh replaced
        // it.
        RecyclerView list = a.findViewById(R.id.home_recycler);
        RecyclerView.Adapter<?> before = list.getAdapter();
        // The listener the screen registered is private in SwipeRefreshLayout, so reflection reads
        // it; calling it directly takes the place of a drag gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is switched on first, so the wait below only passes once the screen's reload
        // has switched it off again.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Both a new adapter and the spinner being off are needed: the first shows the feed was
        // rebuilt, the second that the reload finished.
        TestServers.idleUntil(() -> list.getAdapter() != before && !refresh.isRefreshing());
        // The reloaded feed still has all three banners, member page included.
        assertEquals(3, bannerCount(a));
    }

    @Test
    public void nonMemberFeedLeavesOutTheMemberBannerAndCustomerServiceChats() {
        // A second account, whose feed has only two banners because the member page is left out.
        TestServers.logIn("13900000000");
        HomeActivity a = openHub();
        TestServers.idleUntil(() -> bannerCount(a) == 2);

        // The feed's tiles open the songs, fun videos, baby show and daily knowledge.
        RecyclerView feed = a.findViewById(R.id.home_recycler);
        // Row 1 holds both the song tile and the fun tile; rows 4 and 8 are found by their
        // position in this account's feed.
        assertEquals(MusicListActivity.class.getName(), tap(a, row(feed, 1).findViewById(R.id.home_song_rela)));
        assertEquals(FunListActivity.class.getName(), tap(a, row(feed, 1).findViewById(R.id.home_fun_rela)));
        assertEquals(BabyShowListActivity.class.getName(), tap(a, row(feed, 4).findViewById(R.id.home_imageview)));
        assertEquals(KnowledgeActivity.class.getName(), tap(a, row(feed, 8).findViewById(R.id.home_imageview)));

        a.findViewById(R.id.mCustomer).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CustomerActivity.class.getName(), next.getComponent().getClassName());

        // The chat screen is built from the very intent the hub started, so it gets whatever
        // extras the hub put in.
        ActivityController<CustomerActivity> chat = Robolectric.buildActivity(CustomerActivity.class, next).setup();
        ((EditText) chat.get().findViewById(R.id.mInput)).setText("你好");
        chat.get().findViewById(R.id.mSend).performClick();
        LinearLayout messages = chat.get().findViewById(R.id.mMessageList);
        // One sent message adds exactly one child to the message list.
        assertEquals(1, messages.getChildCount());
        chat.destroy();
    }

    @Test
    public void guestGetsTheFeedAndTheMessageIconAsksForLogin() {
        // With no stored user info the hub opens as a guest; the feed then has two banners, as for
        // the non-member.
        UserInfoSaveUtils.clearInfo();
        HomeActivity a = openHub();
        TestServers.idleUntil(() -> bannerCount(a) == 2);

        a.findViewById(R.id.home_message_iv).performClick();
        // The hub finishes itself when a guest taps the message icon, so the test waits for that
        // before reading the intents.
        TestServers.idleUntil(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        // Intents without a component, or for other screens, may be started alongside; they are
        // skipped until the login screen's intent turns up.
        while (next != null && (next.getComponent() == null
                || !LoginActivity2.class.getName().equals(next.getComponent().getClassName()))) {
            next = shadowOf(a).getNextStartedActivity();
        }
        // If no login intent was found, next is null here and the test fails with an exception.
        assertEquals(LoginActivity2.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theLibraryPageAndBannerFragmentsOpenServerPages() {
        UserInfoSaveUtils.clearInfo();
        HomeActivity a = openHub();
        String library = Consts.mWebUrl + Consts.mURLLibrary;
        WebViewFragment web = WebViewFragment.newInstance(library);
        // The fragment replaces whatever is in the hub's home container, so the hub's own feed is
        // no longer what is shown.
        ActivityUtils.replaceFragmentToActivity(a.getSupportFragmentManager(), web, R.id.home_fragment);
        TestServers.idleUntil(() -> web.getView() != null);
        WebView page = web.getView().findViewById(R.id.common_webView);
        // Without a live account the enrolment page is what stays loaded.
        assertEquals(Consts.mWebUrl + Consts.mUrlEnrollDetail + "3", shadowOf(page).getLastLoadedUrl());
        // The reload count before the event is read, so the check below is relative and ignores
        // reloads made while loading.
        int reloads = shadowOf(page).getReloadInvocations();
        // The JSON holds only the url field; the fragment reacts to a library URL by reloading its
        // WebView.
        EventBus.getDefault().post(new Gson().fromJson("{\"url\":\"" + Consts.mURLLibrary + "\"}", JSOpenNewWebViewModel.class));
        // Checked right after post without idling the looper, so this relies on the subscriber
        // running during the post call.
        assertEquals(reloads + 1, shadowOf(page).getReloadInvocations());

        // The loop fragment gets an image URL and the number 5, and is then mounted in the same
        // container.
        LoopFragment banner = LoopFragment.newInstance(Consts.mWebUrl + "banner.png", 5);
        ActivityUtils.replaceFragmentToActivity(a.getSupportFragmentManager(), banner, R.id.home_fragment);
        TestServers.idleUntil(() -> banner.getView() != null);
        // Intents the hub started earlier are drained so the one read after the click comes from
        // the loop page.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // drop what the hub started before
        }
        banner.getView().findViewById(R.id.index_vp_iv).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the loop picture opens the mUrlVp page, whatever image URL the fragment was
        // given.
        assertEquals(Consts.mWebUrl + Consts.mUrlVp, next.getStringExtra("LOAD_URL"));
    }
}
