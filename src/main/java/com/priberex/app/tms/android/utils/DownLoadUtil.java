package com.priberex.app.tms.android.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Downloads a file through the system DownloadManager into the "pdf" folder of external storage,
 * where PDFReaderActivity looks for it.
 */
public class DownLoadUtil {

    private final DownloadManager downloadManager;

    public DownLoadUtil(Context context) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** Starts the download of url as pdf/fileName and returns its download id. */
    public long downLoad(String url, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // "pdf" is not one of the system's public folders, which setDestinationInExternalPublicDir
        // refuses from Android 10 on; the file is named by its path instead.
        request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "pdf/" + fileName)));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        return downloadManager.enqueue(request);
    }

    /**
     * State of download id: [0] bytes so far, [1] total bytes and [2] the DownloadManager status
     * (STATUS_SUCCESSFUL and so on); -1 where unknown.
     */
    public int[] getBytesAndStatus(long downloadId) {
        int[] bytesAndStatus = new int[]{-1, -1, -1};
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return bytesAndStatus;
        }
        try {
            if (cursor.moveToFirst()) {
                bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            cursor.close();
        }
        return bytesAndStatus;
    }
}
