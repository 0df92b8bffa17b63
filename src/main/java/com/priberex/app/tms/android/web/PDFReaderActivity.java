/*
 * Shows a PDF that is cached under a pdf folder in external storage. initData picks the URL and
 * file name, then either opens the cached file or registers a completion receiver and starts a
 * download through DownLoadUtil. When the receiver sees a successful status for the stored
 * download id, it opens the file from the same path.
 */
package com.priberex.app.tms.android.web;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.github.barteksc.pdfviewer.PDFView;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.DownLoadUtil;

import java.io.File;

public class PDFReaderActivity extends BaseActivity {
    private static String LOAD_URL = "LOAD_URL";
    PDFView pdfView;

    private String fileUrl;
    private String fileName;
    long downId;
    DownLoadUtil downLoadUtil;
    @Override
    protected void initView() {
        pdfView = findViewById(R.id.pdf);

        findViewById(R.id.res_title_left_iv).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // Built-in document, used when the intent carries no URL.
        fileUrl = Consts.mBaseUrl + "m/files/4d/a0/4da0dc9f024ca3fe15954e069387ff5d.pdf";
        fileName = "4da0dc9f024ca3fe15954e069387ff5d.pdf";
        if (getIntent() != null && getIntent().getStringExtra(LOAD_URL) != null) {
            fileUrl = getIntent().getStringExtra(LOAD_URL);
            // The file name is the last path segment, so a URL ending in "/a/doc.pdf" gives
            // "doc.pdf".
            fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        }

        File pdfFolder = new File(Environment.getExternalStorageDirectory() + "/pdf/");
        if (!pdfFolder.exists()) {
            pdfFolder.mkdirs();
        }
        File pdfFile = new File(pdfFolder, fileName);
        // An existing file with that name is reused and not downloaded again.
        if (pdfFile.exists()) {
            loadPdf(pdfFile);
        } else {
            // The receiver is registered before the download starts, so the completion broadcast
            // cannot be missed.
            registerReceiver(new DownloadManagerReceiver(), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            downLoadUtil = new DownLoadUtil(PDFReaderActivity.this);
            downId = downLoadUtil.downLoad(fileUrl, fileName);
        }
    }

    private void loadPdf(File pdfFile) {
        pdfView
                .fromFile(pdfFile)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .load();
    }

    public class DownloadManagerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // Element 2 of the array from getBytesAndStatus is compared with STATUS_SUCCESSFUL
                // for the download id saved in initData.
                if (downLoadUtil.getBytesAndStatus(downId)[2] == DownloadManager.STATUS_SUCCESSFUL) {
                    System.out.println("下载完成");
                    // Rebuilds the same folder and name that initData checked.
                    File pdfFile = new File(Environment.getExternalStorageDirectory() + "/pdf/" + fileName);
                    loadPdf(pdfFile);
                }
            }
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_pdfreader;
    }

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, PDFReaderActivity.class);
        // A context that is not an activity needs the new-task flag.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(LOAD_URL, url);
        context.startActivity(starter);
    }
}
