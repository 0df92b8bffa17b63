/*
 * Checks the server for a newer app version and, if the reported version string differs from the
 * installed one, shows an update dialog whose button downloads the APK to a fixed file on external
 * storage and then opens the system installer. The download runs on its own thread and reaches the
 * UI only through mHandler: the thread writes the shared progress field and posts DOWNLOADING,
 * DOWNLOADED or DOWNLOAD_FAILED, and the handler updates the dialog views or calls installAPK.
 * Those views are created only in getUpdate's onNext, so the handler's branches need
 * showNoticeDialog to have built the dialog first.
 */
package com.priberex.app.tms.android.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.entity.UpdateBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateManager {
    private Context mContext;
    private Dialog dialog;
    private ProgressBar mProgress;
    private TextView updateProgreess,versionName;
    private ImageView close;
    private Button update;

    /**
     * Message codes posted by the download thread and dispatched in mHandler.handleMessage.
     */
    private static final int DOWNLOADING = 1;
    private static final int DOWNLOADED = 2;
    private static final int DOWNLOAD_FAILED = 3;
    private Activity mActivity;
    /**
     * Built once when the class loads, from the external storage root; every download writes to
     * the same saveFileName, replacing any earlier APK.
     */
    private static final String savePath = Environment.getExternalStorageDirectory() + "/updateAPK/";
    private static final String saveFileName = savePath + "app_thomas.apk";

    private static final int RESULT_CODE_STARTAUDIO = 1;
    /**
     * Percentage written by the download thread and read by the handler on its own thread; it is
     * passed through this field, not through the Message.
     */
    private int progress;
    private AlertDialog alertDialog1;
    /**
     * Checked after each chunk is written; a true value ends the loop without posting DOWNLOADED,
     * so no install starts.
     */
    private boolean cancelFlag = false;

    /**
     * A Handler built with no Looper argument binds to the looper of the thread that constructs
     * this UpdateManager, and the view calls below need that to be the main thread.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING:
                    // Reads progress when the message is handled, not when it was sent, so several
                    // queued DOWNLOADING messages may all show the latest value.
                    mProgress.setProgress(progress);
                    updateProgreess.setText(progress+"%");
                    break;
                case DOWNLOADED:
                    if(dialog!=null){
                        dialog.dismiss();
                    }
                    installAPK();
                    break;
                case DOWNLOAD_FAILED:
                    // Tells the user the network dropped, then brings back the update button in
                    // place of the progress views so they can tap again and retry.
                    ToastUtils.show("网络断开，请稍候再试");
                    update.setVisibility(View.VISIBLE);
                    mProgress.setVisibility(View.GONE);
                    updateProgreess.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * mContext is used for dialogs, the permission check and starting the installer; mActivity
     * only for requesting the permission.
     */
    public UpdateManager(Context context, Activity activity) {
        this.mContext = context;
        this.mActivity = activity;
    }

    /**
     * Only starts the asynchronous version check; the dialog appears later, and only if onNext
     * decides an update is needed.
     */
    public void showNoticeDialog() {
        getUpdate();
    }


    /**
     * 下载apk
     *
     */
    public void downloadAPK(final String apkUrl){
        // Each call starts a new thread; there is no check for a download already running.
        new Thread(new Runnable() {
            @Override
            public void run() {
                    HttpURLConnection conn = null;
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        URL url = new URL(apkUrl);
                        conn = (HttpURLConnection) url.openConnection();
                        // Connect and read each time out after 30 seconds, which throws and ends
                        // in DOWNLOAD_FAILED.
                        conn.setConnectTimeout(30000);
                        conn.setReadTimeout(30000);
                        conn.setRequestMethod("GET");
                        conn.connect();
                        int length = -1;
                        int code = conn.getResponseCode();
                        if (code == HttpURLConnection.HTTP_OK) {
                            // getContentLength returns -1 when the server sends no length.
                            length = conn.getContentLength();
                            is = conn.getInputStream();
                            File file = new File(savePath);
                            if (!file.exists()) {
                                // mkdir creates only the last directory, so the storage root must
                                // already exist.
                                file.mkdir();
                            }
                            File ApkFile = new File(saveFileName);
                            fos = new FileOutputStream(ApkFile);

                            int count = 0;
                            byte[] buf = new byte[1024];

                            do {
                                int numread = is.read(buf);
                                count += numread;
                                // Example: after 512000 of 1024000 bytes, 512000 / 1024000 * 100
                                // gives 50. The float cast keeps the division from truncating to
                                // 0.
                                progress = (int) (((float) count / length) * 100);
                                //更新进度
                                mHandler.sendEmptyMessage(DOWNLOADING);
                                // The end-of-stream read also posts DOWNLOADING before this check,
                                // so the last progress message comes just ahead of DOWNLOADED.
                                if (numread <= 0) {
                                    //下载完成通知安装
                                    mHandler.sendEmptyMessage(DOWNLOADED);
                                    break;
                                }
                                fos.write(buf, 0, numread);
                            } while (!cancelFlag); //点击取消就停止下载.
                            fos.close();
                            is.close();
                        } else {
                            // Any status other than 200 counts as a failure; the finally block
                            // still runs after this return and disconnects.
                            mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
                            return;
                        }
                    } catch (Exception e) {
                        // Malformed URLs, timeouts and write errors all arrive here and report the
                        // same failure to the UI.
                        mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
                        e.printStackTrace();
                    } finally {
                        try { if (fos != null) fos.close(); } catch (Exception ignored) { }
                        try { if (is != null) is.close(); } catch (Exception ignored) { }
                        if (conn != null) conn.disconnect();
                    }

            }
        }).start();
    }

    /**
     * 安装APK文件
     */
    public void installAPK() {
        // Only checks that the file exists; nothing here checks its size or contents.
        File apkFile = new File(saveFileName);
        if (!apkFile.exists())
            return;

        Intent i = new Intent(Intent.ACTION_VIEW);
        // Needed because mContext may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //由于没有在Activity环境下启动Activity,设置下面的标签
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
            Uri apkUri = FileProvider.getUriForFile(mContext, "com.priberex.app.tms.android.fileprovider", apkFile);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Before Android 7.0, a plain file URI is still accepted.
            i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }

        mContext.startActivity(i);
    }

    private void getUpdate() {
        NetWorkUtils.getInstance().getInterfaceService().updateApp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<UpdateBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final UpdateBean updateBean) {
                        if(updateBean == null){
                            return;
                        }
                        // Plain string equality, so any mismatch shows the dialog. Server "1.2.0"
                        // against installed "1.1.9" shows it, and so would "1.1.8" against
                        // "1.1.9".
                        if (APPUtils.getVersionName(mContext).equals(updateBean.getApp_version())) {
                            return;
                        }
                        // A new dialog and new view fields are created on each emission, replacing
                        // those that mHandler updates.
                        dialog = new Dialog(mContext, R.style.noTitleDialog);

                        View dialog_view = LayoutInflater.from(mContext).inflate(R.layout.layout_update, null);
                        mProgress = (ProgressBar) dialog_view.findViewById(R.id.mProgressBar);
                        updateProgreess=(TextView) dialog_view.findViewById(R.id.updateProgreress);
                        versionName=(TextView) dialog_view.findViewById(R.id.app_version);
                        close=(ImageView) dialog_view.findViewById(R.id.close);
                        update=(Button)dialog_view.findViewById(R.id.update);
                        update.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // With storage permission granted, the download starts and the
                                // button is swapped for the progress bar and percentage text that
                                // mHandler updates.
                                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    downloadAPK(updateBean.getApp_url());
                                    update.setVisibility(View.GONE);
                                    mProgress.setVisibility(View.VISIBLE);
                                    updateProgreess.setVisibility(View.VISIBLE);
                                } else {
                                    String[] mPermissionList = new String[]{
                                            "android.permission.cream,android.permission.RECORD_AUDIO",
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    // This listener starts no download after the request; the user
                                    // must tap again so the permission is checked once more.
                                    ActivityCompat.requestPermissions(mActivity, mPermissionList, RESULT_CODE_STARTAUDIO);
                                }
                            }
                        });
                        versionName.setText("V"+updateBean.getApp_version());
                        dialog.setContentView(dialog_view);
                        // Back never dismisses the dialog; in the optional case only the close
                        // icon and a touch outside do.
                        dialog.setCancelable(false);
                        // In the mandatory case, a value of 1 hides the close icon and blocks
                        // outside touches, so only the DOWNLOADED branch of mHandler dismisses the
                        // dialog.
                        if(1 == updateBean.getMandatory_update()) {//强制更新
                            close.setVisibility(View.GONE);
                            dialog.setCanceledOnTouchOutside(false);
                        }else {//正常 手动更新
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setCanceledOnTouchOutside(true);
                        }
                        dialog.show();
                    }
                });

    }
}
