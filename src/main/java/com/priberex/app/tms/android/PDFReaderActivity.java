/*
 * Shows a PDF from the device's external storage, and downloads it first if it is not there yet.
 * start puts the URL in the intent. onCreate takes the file name from the URL's last path segment
 * and looks for it in a "pdf" folder under external storage. If the file is there, it renders it
 * at once; if not, it registers DownloadManagerReceiver and queues a download through
 * DownLoadUtil. The receiver checks the status for downId and renders the same path, so fileName,
 * downLoadUtil and downId are shared between onCreate and the receiver.
 */
package com.priberex.app.tms.android;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.DownLoadUtil;

import java.io.File;

public class PDFReaderActivity extends AppCompatActivity {

    /**
     * Extra key written by start and read back in onCreate.
     */
    private static String LOAD_URL = "LOAD_URL";
    private String fileName;
    private String fileUrl;
    PDFView pdfView;

    DownLoadUtil downLoadUtil;
    /**
     * Id returned by downLoadUtil.downLoad; the receiver uses it to query the download's status.
     */
    long downId;

    public static void start(Context mContext, String loadUrl) {
        Intent intent = new Intent(mContext, PDFReaderActivity.class);
        // A non-Activity context has no task of its own to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK here.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(LOAD_URL, loadUrl);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfreader);
        pdfView = findViewById(R.id.pdf);

        findViewById(R.id.res_title_left_iv).setOnClickListener(v -> finish());

        // Fallback name and URL, replaced below when an intent is present.
        fileName = "4da0dc9f024ca3fe15954e069387ff5d.pdf";
        fileUrl = Consts.mBaseUrl + "m/files/4d/a0/4da0dc9f024ca3fe15954e069387ff5d.pdf";

        if (getIntent() != null) {
            fileUrl = getIntent().getStringExtra(LOAD_URL);
            // The name is everything after the last slash, so ".../m/files/a/b.pdf" gives "b.pdf";
            // with no slash, lastIndexOf gives -1, the +1 makes it 0, and the whole string is
            // used.
            fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        }
        // mkdirs also creates any missing parent folders.
        File pdfdir = new File(Environment.getExternalStorageDirectory() + "/pdf/");
        if (!pdfdir.exists()) {
            pdfdir.mkdirs();
        }
        File filePdf = new File(pdfdir, fileName);
        if (filePdf.exists()) {
            loadPdf(filePdf);
        } else {
            DownloadManagerReceiver mReceiver = new DownloadManagerReceiver();
            // The receiver is registered before the download is queued, so it is already listening
            // when the completion broadcast arrives.
            registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            downLoadUtil = new DownLoadUtil(this);
            downId = downLoadUtil.downLoad(fileUrl, fileName);
        }
    }

    /**
     * Renders with vertical scrolling, swipe and double-tap enabled, starting at the first page.
     */
    private void loadPdf(File file) {
        pdfView.fromFile(file)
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
                // The status is element 2 of the array that DownLoadUtil returns for downId;
                // nothing is shown unless it equals STATUS_SUCCESSFUL.
                int downLoadStatus = downLoadUtil.getBytesAndStatus(downId)[2];
                if (downLoadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                    System.out.println("下载完成");
                    // Rebuilds the same external-storage "/pdf/" path as onCreate from the shared
                    // fileName.
                    File filePdf = new File(Environment.getExternalStorageDirectory() + "/pdf/" + fileName);
                    loadPdf(filePdf);
                }
            }
        }
    }

}
