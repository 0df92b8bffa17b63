/*
 * Tests redeeming resource codes on MyResActivity2, and going from a book's screen to its videos,
 * songs and games. Each redeem test logs into a new account and waits for the empty-state view. A
 * code is then typed into mCode or handed back by the scanner, and the result is checked both on
 * screen and on the server through booksOnServer, which uses the app's own client. The last test
 * opens ResLevel2Activity with a bookId extra and opens each child screen with the intent the book
 * screen actually started.
 */
package com.priberex.app.tms.android.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.huawei.hms.ml.scan.HmsScan;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.campus.GameActivity2;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.homework.ui.AnimationActivity;
import com.priberex.app.tms.android.sduty.homework.ui.MusicActivity3;
import com.priberex.app.tms.android.web.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Redeem a resource code (typed or scanned) and open the book's videos, songs and games. */
@RunWith(RobolectricTestRunner.class)
public class MyResActivity2Test {

    @Rule
    public final Ui.Screens screens = new Ui.Screens();

    /** As the hub's resources tile opens it. */
    private MyResActivity2 openMyBooks() {
        return screens.open(MyResActivity2.class);
    }

    /**
     * Ui.tap idles the main looper only; replies from the server must still be polled by the
     * caller.
     */
    private static void redeem(MyResActivity2 a, String code) {
        ((EditText) a.findViewById(R.id.mCode)).setText(code);
        Ui.tap(a, R.id.mExchange);
    }

    private static String booksOnServer() throws Exception {
        // Blocks on the first emission of the app's own Observable and returns the body as a
        // string, which is "[]" for an account with no books.
        return NetWorkUtils.getInstance().getInterfaceService().queryBookByUserId2().toBlocking().first().string();
    }

    @Test
    public void aTypedCodeAddsItsBookWhoseTileOpensTheBook() throws Exception {
        TestServers.logInNewAccount();
        MyResActivity2 a = openMyBooks();
        // A new account has no books, so the empty-state view showing means the first load has
        // finished.
        TestServers.idleUntil(() -> a.findViewById(R.id.mNoRes).getVisibility() == View.VISIBLE);

        redeem(a, "BOOK-0002");
        RecyclerView grid = a.findViewById(R.id.mRecycler);
        // The grid is polled until the redeemed book appears; only then are the toast and the
        // empty view checked.
        TestServers.idleUntil(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.mNoRes).getVisibility());
        // Confirms the redemption on the server as well as in the grid.
        assertTrue(booksOnServer().contains("快乐英语 第二册"));

        // Ui.row makes and binds row 0 through the adapter's own create and bind calls, so the
        // tile shows what the grid would show.
        RecyclerView.ViewHolder tile = Ui.row(grid, 0);
        assertEquals("快乐英语 第二册", ((TextView) tile.itemView.findViewById(R.id.res_name)).getText().toString());
        tile.itemView.performClick();
        Intent book = Ui.started(a, ResLevel2Activity.class);
        // The default of 0 makes a missing extra fail as 0 rather than pass.
        assertEquals(2, book.getIntExtra("bookId", 0));
    }

    @Test
    public void usedUnknownAndEmptyCodesAreRefused() throws Exception {
        TestServers.logInNewAccount();
        MyResActivity2 a = openMyBooks();
        TestServers.idleUntil(() -> a.findViewById(R.id.mNoRes).getVisibility() == View.VISIBLE);

        redeem(a, "BOOK-0001");
        // Each refusal toast is awaited before the next code is entered, so a slow reply cannot be
        // mistaken for the following one.
        TestServers.idleUntil(() -> "兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()));
        redeem(a, "NO-SUCH-CODE");
        TestServers.idleUntil(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        redeem(a, "");
        // An empty code is refused without a request, so this toast is asserted at once.
        assertEquals("请输入您的兑换码", ShadowToast.getTextOfLatestToast());
        // None of the three codes left a book on the server.
        assertEquals("[]", booksOnServer());
    }

    @Test
    public void aScannedCodeIsRedeemedLikeATypedOne() throws Exception {
        TestServers.logInNewAccount();
        MyResActivity2 a = openMyBooks();
        TestServers.idleUntil(() -> a.findViewById(R.id.mNoRes).getVisibility() == View.VISIBLE);

        Ui.tap(a, R.id.iv_scan);
        // The host grants the camera and storage the screen asked for.
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // One grant is passed per permission asked, two here, in the same order as asked.
        a.onRequestPermissionsResult(MyResActivity2.CAMERA_REQ_CODE, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The scanner is started for a result, so it is read from the for-result queue, not from
        // the plain started queue.
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ScanKitActivity.class.getName(), scan.getComponent().getClassName());

        // The scanner stand-in has no camera and cancels: nothing is redeemed.
        shadowOf(a).receiveResult(scan, Activity.RESULT_CANCELED, null);
        // A scanner that decodes a code hands it back under SCAN_RESULT.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(MyResActivity2.RESULT, new HmsScan("BOOK-0003")));
        // After the cancel and then the OK carrying BOOK-0003, exactly one book is in the grid.
        RecyclerView grid = a.findViewById(R.id.mRecycler);
        TestServers.idleUntil(() -> grid.getAdapter().getItemCount() == 1);
        assertTrue(booksOnServer().contains("快乐英语 第一册"));
    }

    @Test
    public void aBooksScreenOpensItsVideosSongsAndGames() {
        TestServers.logIn("13800000000");
        // Called only to set up the players' media length for the songs screen; the returned list
        // is not used.
        Ui.players();
        ResLevel2Activity book = screens.open(ResLevel2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResLevel2Activity.class).putExtra("bookId", 1));

        Ui.tap(book, R.id.res_level_ani);
        // Each child screen is opened with the exact intent the book screen started, so the bookId
        // it passed is kept.
        AnimationActivity videos = screens.open(AnimationActivity.class, Ui.started(book, AnimationActivity.class));
        RecyclerView videoList = videos.findViewById(R.id.ani_rv4);
        TestServers.idleUntil(() -> videoList.getAdapter().getItemCount() == 1);
        Ui.row(videoList, 0).itemView.performClick();
        Intent player = Ui.started(videos, SimplePlayer.class);
        // Paths are matched by suffix because the server prefix is not fixed by the test.
        assertTrue(player.getStringExtra("path").endsWith("seed/book-1-video-1.mp4"));
        assertEquals("Unit 1 动画", player.getStringExtra("title"));

        // All three taps go to the same book screen, which stays open while its child screens are
        // tried.
        Ui.tap(book, R.id.res_level_ear);
        MusicActivity3 songs = screens.open(MusicActivity3.class, Ui.started(book, MusicActivity3.class));
        TextView playing = songs.findViewById(R.id.music_name);
        TestServers.idleUntil(() -> "Unit 1 歌曲".equals(playing.getText().toString()));

        Ui.tap(book, R.id.res_level_play);
        GameActivity2 games = screens.open(GameActivity2.class, Ui.started(book, GameActivity2.class));
        RecyclerView gameList = games.findViewById(R.id.mRecycler2);
        TestServers.idleUntil(() -> gameList.getAdapter().getItemCount() == 1);
        Ui.row(gameList, 0).itemView.performClick();
        // The game row opens WebViewActivity, and its LOAD_URL must end in the book's game page.
        assertTrue(Ui.started(games, WebViewActivity.class).getStringExtra("LOAD_URL").endsWith("seed/book-1-game-1.html"));
    }
}
