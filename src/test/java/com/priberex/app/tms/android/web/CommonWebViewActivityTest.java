/*
 * Drives CommonWebViewActivity as a web page would: it calls methods of the JsApi the screen
 * registers on its DWebView and collects each reply string in answers. open starts the screen
 * through its start helper, builds it from the started intent and pulls the bridge object from the
 * web view, keeping the controller for tearDown. Replies that come later are awaited with
 * TestServers.idleUntil. String events the app posts on EventBus are gathered in posted while the
 * test is registered, from setUp to tearDown.
 */
package com.priberex.app.tms.android.web;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.view.View;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.js.JsApi;
import com.priberex.app.tms.android.login.BoundSchollActivity;
import com.priberex.app.tms.android.login.LoginActivity2;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.MP3Activity;
import com.priberex.app.tms.android.utils.SdkInitHelper;
import com.priberex.app.tms.android.utils.UserInfoSaveUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import wendu.dsbridge.DWebView;

import static com.priberex.app.tms.android.login.LoginActivity2Test.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web screen and what its bridge offers pages, binding a live account from the bind page, and
 * the payment path. The test acts as the page: it calls the bridge object
 * the screen registered, with the JSON a page sends, and keeps what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    /**
     * Set by open; it stays null in a test that never opens the screen.
     */
    private ActivityController<CommonWebViewActivity> controller;
    /** What the page got back, in order. */
    private final List<String> answers = new CopyOnWriteArrayList<>();
    /** The text events the app posted. */
    private final List<String> posted = new CopyOnWriteArrayList<>();

    /**
     * EventBus delivers each String posted while the test is registered. The bind test counts
     * USER_TYPE_CHANGE among them, and the upload test waits for UPDATE.
     */
    @Subscribe
    public void onEvent(String event) {
        posted.add(event);
    }

    @Before
    public void setUp() {
        TestServers.start();
        UserInfoSaveUtils.clearInfo();
        // Registered before each test and unregistered in tearDown, so the default bus does not
        // keep this instance from one test to the next.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // With no screen opened there is nothing to flush or destroy.
        if (controller != null) {
            TestServers.idleUntil(() -> true);
            controller.destroy();
        }
    }

    /** Opens url as CommonWebViewActivity.start does; returns the bridge object the page may call. */
    private JsApi open(String url) {
        // Goes through the real start helper and then builds the activity from the intent it
        // started, so the screen reads the extras the app itself set.
        CommonWebViewActivity.start(RuntimeEnvironment.getApplication(), url);
        controller = Robolectric.buildActivity(CommonWebViewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        DWebView web = controller.get().findViewById(R.id.common_webView);
        // The screen must have loaded exactly the given URL before the bridge is handed back.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // DWebView keeps its bridge objects by namespace; the one registered without a namespace
        // sits under the empty key.
        Map<String, Object> objects = ReflectionHelpers.getField(web, "javaScriptNamespaceInterfaces");
        return (JsApi) objects.get("");
    }

    /**
     * The latest reply; with no reply yet, get(-1) throws an IndexOutOfBoundsException.
     */
    private String last() {
        return answers.get(answers.size() - 1);
    }

    /**
     * The count is a total since the test began, so callers pass the size taken beforehand plus
     * the replies they expect.
     */
    private void awaitAnswers(int count) {
        TestServers.idleUntil(() -> answers.size() >= count);
    }

    /**
     * Writes a real 8x8 PNG to a temp file, so the upload sends a decodable image; only path is
     * set on the ImageItem.
     */
    private static ImageItem picture() throws Exception {
        File file = File.createTempFile("page", ".png");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        return item;
    }

    /** The gallery the screen opened hands back the pictures. */
    private void pick(ImageItem... items) {
        // Waits for the screen to start ImageGridActivity, then feeds ImagePicker's result code
        // and the items back to the screen as that gallery's result.
        Intent gallery = awaitStarted(ImageGridActivity.class);
        shadowOf(controller.get()).receiveResult(gallery, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Arrays.asList(items))));
    }

    @Test
    public void pageReadsTheUserAndOpensPagesPdfsAndResources() {
        // The number logged in here is the mobile that getUserInfo must report below.
        TestServers.logIn("13800000000");
        SdkInitHelper.initSdkAfterAgreePrivacy(RuntimeEnvironment.getApplication(), true);
        JsApi page = open(Consts.mWebUrl + Consts.mUrlNews + "1");
        CommonWebViewActivity screen = controller.get();

        page.getJsToken(null, answers::add);
        // The expected reply is built from the token UserInfoUtil holds, since that token is not
        // fixed.
        assertEquals("{\"code\":0,\"data\":{\"token\":\"" + UserInfoUtil.getInstance().getToken() + "\"}}", last());
        page.getUserInfo(null, answers::add);
        assertTrue(last(), last().contains("\"mobile\":\"13800000000\""));
        page.systemInfo(null, answers::add);
        assertTrue(last(), last().contains("\"devicesType\":\"Android\""));

        // A relative url is joined to Consts.mWebUrl, so news/2 becomes mWebUrl + news/2, opened
        // in a new CommonWebViewActivity.
        page.openNewWebView("{\"url\":\"news/2\"}", answers::add);
        assertEquals(Consts.mWebUrl + "news/2", awaitStarted(CommonWebViewActivity.class).getStringExtra("LOAD_URL"));
        // kejianWebView opens this same screen with SHOW_TITLE true.
        page.kejianWebView("{\"url\":\"" + Consts.mWebUrl + "kejian/3\"}", answers::add);
        Intent courseware = awaitStarted(CommonWebViewActivity.class);
        assertTrue(courseware.getBooleanExtra("SHOW_TITLE", false));
        page.openPDFDetail("{\"url\":\"" + Consts.mBaseUrl + "m/files/book.pdf\"}", answers::add);
        assertEquals(Consts.mBaseUrl + "m/files/book.pdf", awaitStarted(PDFReaderActivity.class).getStringExtra("LOAD_URL"));
        // resid picks a seeded resource: 2 is an mp3 played in MP3Activity from its file URL,
        // while 1 opens SimplePlayer titled Hello Song.
        page.openResDetail("{\"resid\":2}", answers::add);
        assertEquals(Consts.mBaseUrl + "m/files/seed/res-2.mp3", awaitStarted(MP3Activity.class).getStringExtra("url"));
        page.openResDetail("{\"resid\":1}", answers::add);
        assertEquals("Hello Song", awaitStarted(SimplePlayer.class).getStringExtra("title"));
        // The bind screen is marked as opened from a page with flag h5.
        page.gotoBoundSchool(null, answers::add);
        assertEquals("h5", awaitStarted(BoundSchollActivity.class).getStringExtra("flag"));

        // A request made for the page through xUtils.
        int before = answers.size();
        // httpGet replies only after its request completes, so the count before it is kept and the
        // test waits for one more reply. A reachable URL gives code 0 with the HTTP status.
        page.httpGet("{\"url\":\"" + Consts.mWebUrl + "ping\"}", answers::add);
        awaitAnswers(before + 1);
        assertEquals("{\"code\":0,\"data\":{\"status\":200}}", last());

        View title = screen.findViewById(R.id.common_webView_title_layout_rl);
        // Hiding and showing the title bar happen later, so the test polls the visibility instead
        // of checking it at once.
        page.orientationScreen(null, answers::add);
        TestServers.idleUntil(() -> title.getVisibility() == View.GONE);
        page.portraitScreen(null, answers::add);
        TestServers.idleUntil(() -> title.getVisibility() == View.VISIBLE);
        // Every reply so far, including those not checked one by one, must carry code 0.
        for (String answer : answers) {
            assertTrue(answer, answer.startsWith("{\"code\":0"));
        }
        // A request that fails is answered too, so the page does not wait for ever.
        before = answers.size();
        page.httpGet("{\"url\":\"" + Consts.mBaseUrl + "m/no/such\"}", answers::add);
        awaitAnswers(before + 1);
        assertTrue(last(), last().startsWith("{\"code\":1"));
        // closeWebView finishes the screen at once; tearDown still destroys it.
        page.closeWebView(null, answers::add);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bindPageStoresTheLiveAndELearningAccountsAndPostsTheChange() {
        TestServers.logIn("13900000000");
        JsApi page = open(Consts.mWebUrl + Consts.mUrlBinder);
        // Each bind posts USER_TYPE_CHANGE once, so the count is 1 here and 2 after the e-learning
        // bind.
        page.bindLiveInfo("{\"living_token\":\"live-9\",\"living_id\":\"41\",\"living_cmp_id\":\"7\"}", answers::add);
        assertEquals("{\"code\":0,\"data\":{}}", last());
        assertEquals("live-9", UserInfoUtil.getInstance().getLiveToken());
        assertEquals("41", UserInfoUtil.getInstance().getLiveID());
        assertEquals("7", UserInfoUtil.getInstance().getLiveCMP());
        assertEquals(1, posted.stream().filter("USER_TYPE_CHANGE"::equals).count());

        page.bindElearningInfo("{\"e_learning_token\":\"el-5\",\"e_learning_userid\":\"EL5\"}", answers::add);
        assertEquals("el-5", UserInfoUtil.getInstance().getELearningToken());
        assertEquals(2, UserInfoUtil.getInstance().getUserType());
        assertEquals(2, posted.stream().filter("USER_TYPE_CHANGE"::equals).count());

        // The nickname is stored as given, non-ASCII text included.
        page.changeUserNickName("{\"nickName\":\"小红\"}", answers::add);
        assertEquals("小红", UserInfoUtil.getInstance().getUserKidName());
    }

    @Test
    public void photosAndRecordingsThePageAsksForReachTheServer() throws Exception {
        TestServers.logInNewAccount();
        // The raw profile text from before the upload; it must differ afterwards, which shows the
        // photo reached the server.
        String profile = NetWorkUtils.getInstance().getInterfaceService().getMyPage2().toBlocking().first().string();
        JsApi page = open(Consts.mWebUrl + "homework");

        // One photo from the album: the camera/album sheet, the gallery, the upload.
        page.singleFileUpdata(null, answers::add);
        // The camera/album choice appears as a dialog; the test waits for it and presses the album
        // entry by its text.
        TestServers.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        pick(picture());
        // UPDATE is posted once the upload is done, so the profile is read again only after that.
        TestServers.idleUntil(() -> posted.contains("UPDATE"));
        assertNotEquals(profile, NetWorkUtils.getInstance().getInterfaceService().getMyPage2().toBlocking().first().string());

        // Several pictures: the page names how many; the page gets their addresses.
        page.filesUpdata("{\"picNum\":2}", answers::add);
        TestServers.idleUntil(() -> true);
        pick(picture(), picture());
        // singleFileUpdata left nothing in answers, so the two-picture reply is the first one.
        awaitAnswers(1);
        assertTrue(last(), last().matches("\\{\"code\":0,\"data\":\\{.*\"urls\":\\[\"[^\"]+\",\"[^\"]+\"\\].*"));
        // The picNum the page sent becomes ImagePicker's selection limit, here 2.
        assertEquals(2, ImagePicker.getInstance().getSelectLimit());

        // A recording: the microphone writes the file the recorder was given, the page gets its address.
        // Asked for the microphone and storage, the user grants both and the recording starts.
        page.startRecordVoice(null, answers::add);
        // startRecordVoice replies at once, before any permission is granted, making two replies
        // now.
        assertEquals(2, answers.size());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Calls the permission callback directly with request code 1 and both grants, as the
        // system would after its prompt. The grants just made let later permission checks pass
        // too.
        controller.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // ShadowMediaRecorder writes no audio, so four bytes are put at its output path to give
        // the upload a non-empty file.
        MediaRecorder recorder = ReflectionHelpers.getField(controller.get(), "mMediaRecorder");
        Files.write(new File(shadowOf(recorder).getOutputPath()).toPath(), new byte[]{1, 2, 3, 4});
        page.stopRecordVoice(null, answers::add);
        // The stop reply is the third one and carries a single address ending in .mp3.
        awaitAnswers(3);
        assertTrue(last(), last().matches("\\{\"code\":0,\"data\":\\{\"urls\":\\[\"[^\"]+\\.mp3\"\\]}}"));
    }

    /**
     * findViewsWithText matches, case-insensitively, any view whose text contains text. get(0)
     * clicks the first match and throws when there is none.
     */
    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void paymentsAnswerNotPaid() {
        TestServers.logIn("13800000000");
        JsApi page = open(Consts.mWebUrl + "mall/order/5");
        // The PayTask in use reports 6001, cancelled; the bridge turns this into resultCode 2 and
        // the 支付取消 toast.
        page.aliPayAction("{\"payInfo\":\"app_id=1&biz_content={\\\"out_trade_no\\\":\\\"5\\\"}&sign=x\"}", answers::add);
        awaitAnswers(1);
        assertEquals("{\"code\":0,\"data\":{\"resultCode\":2}}", last());
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        // WeChat pay hands the order to the WeChat SDK, which finds no WeChat: nothing comes back.
        page.wxPayAction("{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}", answers::add);
        TestServers.idleUntil(() -> true);
        // Still one reply: the WeChat call added none.
        assertEquals(1, answers.size());
    }

    @Test
    public void shareNeedsALoginAndLoggingOutClearsTheUser() {
        TestServers.logIn("13800000000");
        JsApi page = open(Consts.mWebUrl + Consts.mUrlNews + "1");
        page.jumpShare_information("{\"shareTitle\":\"新闻\",\"shareHtml\":\"内容\",\"shareImg\":\"" + Consts.mBaseUrl
                + "m/files/seed/n.png\",\"shareUrl\":\"" + Consts.mWebUrl + "news/1\"}", answers::add);
        // The share sheet is a dialog holding the channel buttons, among them mWx and mPeng.
        TestServers.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.mWx).performClick();
        // Sharing while logged in finishes later with the 分享成功 toast, so the test polls for it.
        TestServers.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // After logout the token is empty and LoginActivity2 is started; pressing a channel on the
        // share dialog kept from before must then ask for a login.
        page.loginOut(null, answers::add);
        assertEquals("", UserInfoUtil.getInstance().getToken());
        awaitStarted(LoginActivity2.class);
        dialog.findViewById(R.id.mPeng).performClick();
        assertEquals("登录后才能分享哦", ShadowToast.getTextOfLatestToast());
    }
}
