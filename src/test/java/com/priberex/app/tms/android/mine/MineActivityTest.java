/*
 * Drives MineActivity under Robolectric through the Ui.Screens rule, which starts the test servers
 * before each test and destroys every screen it opened afterwards. Each test either logs in or
 * clears the saved user, opens the screen, and taps views with Ui.tap so that work queued on the
 * main looper runs. Server-driven results such as names, toasts and dialogs are then polled with
 * TestServers.idleUntil. Dialog checks always read ShadowDialog's latest dialog, so the order of
 * taps decides which dialog an assertion sees. The feedback form, the translate tab and the
 * settings tab are each reached by tapping their tab views first.
 */
package com.priberex.app.tms.android.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.login.AuthenticationActivity;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.UserInfoSaveUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.web.CommonWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MineActivity's header and share, its help tab feedback, translate tab and settings tab. */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    /**
     * The rule's before() runs ahead of every test body and its after() destroys each controller
     * it built, so screens must be opened through it, not through Robolectric directly.
     */
    @Rule
    public final Ui.Screens screens = new Ui.Screens();

    /** As the hub's "info" tile opens it. */
    private MineActivity open() {
        // Uses the plain-intent overload, so MineActivity starts with no extras.
        return screens.open(MineActivity.class);
    }

    /**
     * Throws ClassCastException if id is not a TextView, and NullPointerException if the view is
     * not in the layout.
     */
    private static String text(MineActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Presses the positive button of the most recent dialog; if that dialog is not an AlertDialog,
     * the cast throws.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the button's click posted, so a check made right after confirm() sees
        // its effect.
        Ui.idle();
    }

    @Test
    public void headerShowsChildPhoneAndCampusAndTheAppIsShared() {
        TestServers.logIn("13800000000");
        MineActivity a = open();
        // The name arrives only after a load, so it is polled; phone and campus are asserted only
        // once the name is there.
        TestServers.idleUntil(() -> "小明".equals(text(a, R.id.mine_name_tv)));
        assertEquals("13800000000", text(a, R.id.mine_phone_tv));
        assertEquals("当前校区：北京市市辖区朝阳区朝阳校区", text(a, R.id.mine_school_tv));

        // Sharing opens once the share content has come.
        TestServers.idleUntil(() -> {
            // The tap is repeated on every poll because a tap made before the share content has
            // come opens no sheet; polling stops once the latest dialog is showing and holds the
            // mWx target.
            Ui.tap(a, R.id.mine_share_tv);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.mWx) != null;
        });
        // The sheet is kept so that the later mPeng click goes to this same dialog after the saved
        // info is cleared.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.mWx).performClick();
        TestServers.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // Logged out meanwhile (elsewhere), the open sheet refuses.
        UserInfoSaveUtils.clearInfo();
        // The refusal toast is asserted at once, with no wait, so the refusal must happen during
        // the click itself.
        sheet.findViewById(R.id.mPeng).performClick();
        assertEquals("登录后才能分享哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestSeesOnlyHelpAndNoProfile() {
        // Clearing the saved info before open() makes the screen start as a guest.
        UserInfoSaveUtils.clearInfo();
        MineActivity a = open();
        assertEquals(View.GONE, a.findViewById(R.id.mine_info_tv).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.mine_help_rl).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.mLoginout).getVisibility());
        Ui.tap(a, R.id.mine_share_tv);
        Dialog d = ShadowDialog.getLatestDialog();
        // Passes whether no dialog was ever shown or the latest one has no share targets.
        assertTrue(d == null || d.findViewById(R.id.mWx) == null);
    }

    /** Taps the add tile of the picture list; the gallery, allowed limit pictures, hands back count. */
    private static void addPictures(MineActivity a, int limit, int count) throws Exception {
        RecyclerView pictures = a.findViewById(R.id.recyclerView);
        // Takes the last row as the add tile, so this helper only works while the list still has
        // free places.
        int last = pictures.getAdapter().getItemCount() - 1;
        Ui.row(pictures, last).itemView.findViewById(R.id.add).performClick();
        // The choice popup is not held by the activity; it is found as the application's latest
        // PopupWindow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.picture).performClick();
        Intent gallery = Ui.started(a, ImageGridActivity.class);
        // Read after the gallery has started, the picker's select limit shows the places left: 3
        // with no pictures, then 1 after two were added.
        assertEquals(limit, ImagePicker.getInstance().getSelectLimit());
        // Ui.gallery(count) writes count 16x16 PNG temp files and returns them under
        // EXTRA_RESULT_ITEMS, with the picker's own items result code.
        shadowOf(a).receiveResult(gallery, ImagePicker.RESULT_CODE_ITEMS, Ui.gallery(count));
    }

    @Test
    public void feedbackNeedsTypeAndTextAndTakesUpToThreePictures() throws Exception {
        TestServers.logIn("13800000000");
        MineActivity a = open();
        Ui.tap(a, R.id.mine_help_tv);
        // The help tab and then its second entry show the feedback scroll view.
        Ui.tap(a, R.id.mine_help2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.mine_feedback_sv).getVisibility());

        // Submitting with nothing filled in checks that the type is tested before the text.
        Ui.tap(a, R.id.submit_btn);
        assertEquals("请选择反馈类型再试哦", ShadowToast.getTextOfLatestToast());
        // The type label is found by its shown text anywhere under lgl_label and clicked directly.
        Ui.withText(a.findViewById(R.id.lgl_label), "页面问题").performClick();
        Ui.tap(a, R.id.submit_btn);
        assertEquals("请输入反馈意见后再试哦", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.feedback_et)).setText("翻译页面的字太小了");
        // Two pictures against a limit of 3, then one against the remaining limit of 1, fill all
        // three places.
        addPictures(a, 3, 2);
        addPictures(a, 1, 1);
        // The third picture took the last place: the add tile is gone.
        RecyclerView pictures = a.findViewById(R.id.recyclerView);
        assertEquals(3, pictures.getAdapter().getItemCount());
        // Row 2 is now a picture, not an add tile, as its visible delete control shows.
        assertEquals(View.VISIBLE, Ui.row(pictures, 2).itemView.findViewById(R.id.homework_write_delete1).getVisibility());
        Ui.tap(a, R.id.submit_btn);
        // Submitting shows an AlertDialog only after some wait, so it is polled before confirm()
        // presses its positive button.
        TestServers.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        TestServers.idleUntil(() -> "谢谢您提的宝贵建议".equals(ShadowToast.getTextOfLatestToast()));
        // The screen closes itself once the feedback has been accepted.
        assertTrue(a.isFinishing());
    }

    @Test
    public void translationIsShownPlayedAndItsReadingScored() {
        TestServers.logIn("13800000000");
        // Must run before open() so the create listener sees every player the screen makes.
        List<MediaPlayer> players = Ui.players();
        MineActivity a = open();
        Ui.tap(a, R.id.mine_translate_tv);
        EditText input = a.findViewById(R.id.content);

        // Evaluating with empty input is refused on the client, so the toast is asserted without
        // waiting.
        Ui.tap(a, R.id.translate_evaluating);
        assertEquals("请输入需要翻译的文本内容", ShadowToast.getTextOfLatestToast());

        input.setText("cat");
        // The Done action on the keyboard starts the translation; no button is tapped.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestServers.idleUntil(() -> a.findViewById(R.id.translate_result).getVisibility() == View.VISIBLE);
        assertEquals("n. 猫", text(a, R.id.result));
        Ui.tap(a, R.id.translate_play);
        // Only the newest player is checked, and polling lasts until it is actually playing.
        TestServers.idleUntil(() -> !players.isEmpty() && players.get(players.size() - 1).isPlaying());
        ShadowMediaPlayer played = Shadow.extract(players.get(players.size() - 1));
        // The expected source is the base URL plus a voice path that ends in the shown result text
        // itself.
        assertEquals(DataSource.toDataSource(Consts.mBaseUrl + "m/files/seed/dictvoice/n. 猫"), played.getDataSource());
        Ui.tap(a, R.id.translate_evaluating);
        // Expects digits, a point and two digits, e.g. "87.50" or ".50"; String.valueOf turns a
        // missing toast into "null", which fails the match, so polling goes on.
        TestServers.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("\\d*\\.\\d\\d"));
    }

    @Test
    public void anExpiredLoginSaysSoAndThePasswordRowStillOpensForThePhone() {
        TestServers.logIn("13800000000");
        // Only the token is replaced after login, so the phone stays saved while the server
        // refuses the token.
        UserInfoUtil.getInstance().setToken("expired");
        MineActivity a = open();
        TestServers.idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        Ui.tap(a, R.id.mine_pwd_rl);
        // Ui.started skips any other screens started earlier and returns the
        // AuthenticationActivity intent, which carries the saved phone.
        assertEquals("13800000000", Ui.started(a, AuthenticationActivity.class).getStringExtra("phone"));
    }

    @Test
    public void settingsClearTheCacheCallSupportAndShowPrivacyAndVersion() throws Exception {
        TestServers.logIn("13800000000");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures.bin");
        try (RandomAccessFile f = new RandomAccessFile(cached, "rw")) {
            // 3 * 1024 * 1024 = 3145728 bytes of file length, written before open() so the
            // settings tab counts it in megabytes.
            f.setLength(3 * 1024 * 1024);
        }
        MineActivity a = open();
        Ui.tap(a, R.id.mine_Setting_tv);
        assertEquals(View.VISIBLE, a.findViewById(R.id.mine_setting_sv).getVisibility());
        String before = text(a, R.id.mCacheSize);
        // Uses the shown text as the failure message, so a failing run reports what was shown.
        assertTrue(before, before.endsWith("MB"));
        Ui.tap(a, R.id.mClear);
        confirm();
        // Only a change is required, not a particular new size.
        assertNotEquals(before, text(a, R.id.mCacheSize));
        assertFalse(cached.exists());
        Ui.tap(a, R.id.mCall);
        confirm();
        // The call row goes through a confirmation dialog before the dial intent is started.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55501234", dial.getDataString());
        Ui.tap(a, R.id.mPrivate);
        // The privacy row opens the web view with the policy URL under LOAD_URL.
        assertEquals(Consts.mUrlPolicy, Ui.started(a, CommonWebViewActivity.class).getStringExtra("LOAD_URL"));
        Ui.tap(a, R.id.mVersion);
        assertEquals("1.0", text(a, R.id.mVersionCode));
        // The version tap both shows the version text and raises a toast with it.
        assertEquals("您的当前版本是1.0", ShadowToast.getTextOfLatestToast());
    }
}
