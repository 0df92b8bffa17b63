/*
 * Opens the web-related screens through their static start helpers and builds each from the intent
 * it started, keeping every controller so tearDown can destroy them after flushing TestServers.
 * The PDF test uploads a small two-page PDF to the test server and opens PDFReaderActivity on the
 * returned URL. It then does the system download service's work itself, checking the page count
 * before and after, and that a missing file leaves the view empty with no error. The other test
 * checks that the courseware, titled web, evaluation and sign-up screens load the URLs they were
 * given.
 */
package com.priberex.app.tms.android.web;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.github.barteksc.pdfviewer.PDFView;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.entity.FileUpdateVoModel;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.network.UploadFIleUtils;
import com.priberex.app.tms.android.utils.Consts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A PDF from a web page, the courseware page, and the web pages of the evaluation test and the
 * sign-up page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * Every screen built by openStarted, destroyed in tearDown in the order it was opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestServers.start();
    }

    @After
    public void tearDown() {
        TestServers.idleUntil(() -> true);
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
    }

    /** Builds the screen the app just asked to start, as the host would. */
    private <A extends Activity> A openStarted(Class<A> cls) {
        // Takes the oldest started intent not yet taken, so each call must pair with exactly one
        // start, and it fails when that intent targets another class.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * The system's download service does the download the reader asked for, from the server, and
     * tells the app it has finished.
     */
    private static void download(PDFReaderActivity reader) throws Exception {
        DownloadManager manager = (DownloadManager) reader.getSystemService(Context.DOWNLOAD_SERVICE);
        // downId is the id under which the reader's request was queued; the shadow keeps that
        // request with its source URI and destination.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(reader.downId));
        // The file is fetched over a plain URL stream from the test server. A 404 surfaces as
        // FileNotFoundException and marks the download failed without copying anything.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, new File(request.getDestination().getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        } catch (FileNotFoundException e) {
            request.setStatus(DownloadManager.STATUS_FAILED);
        }
        // The completion broadcast carries the same id, so the reader can match it to its own
        // download; idling afterwards lets the reader act on it.
        reader.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, reader.downId));
        TestServers.idleUntil(() -> true);
    }

    @Test
    public void aPdfIsDownloadedFromTheServerAndShownAndAFailedOneIsNot() throws Exception {
        TestServers.logIn("13800000000");
        File pdf = File.createTempFile("lesson", ".pdf");
        pdf.deleteOnExit();
        // Two Page objects under one Pages node with Count 2; the viewer is expected to report 2
        // pages from it.
        Files.write(pdf.toPath(), ("%PDF-1.4\n1 0 obj << /Type /Pages /Kids [2 0 R 3 0 R] /Count 2 >> endobj\n"
                + "2 0 obj << /Type /Page /Parent 1 0 R >> endobj\n3 0 obj << /Type /Page /Parent 1 0 R >> endobj\n"
                + "%%EOF\n").getBytes(StandardCharsets.ISO_8859_1));
        // Uploads through the same multipart call the app uses, so the URL read from urls is one
        // the test server serves.
        FileUpdateVoModel stored = NetWorkUtils.getInstance().getInterfaceService()
                .uploadSingleFile(UploadFIleUtils.filesToMultipartBodyParts(pdf.getPath())).toBlocking().first();
        String url = ReflectionHelpers.<List<String>>getField(stored, "urls").get(0);
        assertTrue(url, url.startsWith(Consts.mBaseUrl));

        // As the bridge's openPDFDetail opens it.
        PDFReaderActivity.start(RuntimeEnvironment.getApplication(), url);
        PDFReaderActivity reader = openStarted(PDFReaderActivity.class);
        PDFView view = reader.findViewById(R.id.pdf);
        // pageCount and error are PDFView fields read by reflection; 0 before the download shows
        // nothing is shown until the file arrives.
        assertEquals(0, (int) ReflectionHelpers.getField(view, "pageCount"));
        download(reader);
        assertEquals(2, (int) ReflectionHelpers.getField(view, "pageCount"));
        assertNull(ReflectionHelpers.getField(view, "error"));

        // A path the server lacks, so the download is marked failed.
        PDFReaderActivity.start(RuntimeEnvironment.getApplication(), Consts.mBaseUrl + "m/files/no/such/book.pdf");
        PDFReaderActivity failed = openStarted(PDFReaderActivity.class);
        download(failed);
        PDFView empty = failed.findViewById(R.id.pdf);
        assertEquals(0, (int) ReflectionHelpers.getField(empty, "pageCount"));
        assertNull(ReflectionHelpers.getField(empty, "error"));
    }

    @Test
    public void coursewareEvaluationAndSignUpPagesLoadFromTheServer() {
        String courseware = Consts.mWebUrl + "kejian/12";
        KeJianWebViewActivity.start(RuntimeEnvironment.getApplication(), courseware);
        KeJianWebViewActivity page = openStarted(KeJianWebViewActivity.class);
        assertEquals(courseware, shadowOf((WebView) page.findViewById(R.id.common_webView)).getLastLoadedUrl());
        // The left title icon finishes the courseware screen.
        page.findViewById(R.id.kejian_title_left_iv).performClick();
        assertTrue(page.isFinishing());
        // What the bridge's kejianWebView opens: the web screen with its title bar shown.
        CommonWebViewActivity.startShowTitle(RuntimeEnvironment.getApplication(), courseware);
        CommonWebViewActivity titled = openStarted(CommonWebViewActivity.class);
        assertEquals(courseware, shadowOf((WebView) titled.findViewById(R.id.common_webView)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, titled.findViewById(R.id.common_webView_title_layout_rl).getVisibility());

        // The URLs the home hub gives these two screens.
        String test = Consts.mWebUrl + "examah5/index.html?t=1";
        // Each screen must load the URL it was started with unchanged, query and fragment
        // included.
        TitleWebViewActivity2.start(RuntimeEnvironment.getApplication(), test);
        assertEquals(test, shadowOf((WebView) openStarted(TitleWebViewActivity2.class).findViewById(R.id.mWebView)).getLastLoadedUrl());
        String signUp = Consts.mWebUrl + "examah5/index.html#/signUpShare";
        TitleWebViewActivity3.start(RuntimeEnvironment.getApplication(), signUp);
        assertEquals(signUp, shadowOf((WebView) openStarted(TitleWebViewActivity3.class).findViewById(R.id.mWebView)).getLastLoadedUrl());
    }
}
