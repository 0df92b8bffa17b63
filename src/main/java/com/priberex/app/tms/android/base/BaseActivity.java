/*
 * Provides shared setup and helpers for the app's activities. onCreate configures the window and
 * system bars, sets the layout from getContentView, binds views and registers with EventBus, then
 * calls initView and initData, so both hooks see bound views. A GIF loading dialog serves the
 * helpers. A single pick or camera shot is compressed and sent by uploadImg; a multi-pick is
 * compressed and sent by uploadImgs, whose result reaches the successImgUpdate hook. Network
 * subscriptions collect in mCompositeSubscription, which onDestroy cancels along with the dialog,
 * the GIF and the EventBus registration.
 */
package com.priberex.app.tms.android.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.entity.FileUpdateVoModel;
import com.priberex.app.tms.android.login.LoginActivity2;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.network.UploadFIleUtils;
import com.priberex.app.tms.android.utils.CompressFileUtils;
import com.priberex.app.tms.android.utils.Density;
import com.priberex.app.tms.android.utils.HideNavBarUtil;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.OnCompressListener;
import me.shaohui.advancedluban.OnMultiCompressListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity {
    
    /**
     * Holds every network subscription started here so onDestroy can cancel them; in RxJava 1 an
     * unsubscribed CompositeSubscription also unsubscribes anything added to it later.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    protected Dialog progressDialog;
    /**
     * Request codes: onActivityResult handles IMAGE_PICKER results as a single image and
     * PIC_PICKER results as a list, telling them apart only by these values.
     */
    private int IMAGE_PICKER = 1000;
    private int PIC_PICKER = 1001;
    /**
     * The running loading animation; it is recycled before a new one replaces it and in onDestroy,
     * and only stopped when the dialog is cancelled.
     */
    GifDrawable drawable;
    private PowerManager.WakeLock mWakeLock;
    private static final String TAG = "BaseActivity";


    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this precedes
        // super.onCreate and setContentView; Android throws if it comes later.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // The value passed to Density.setDensity depends on orientation at creation: 375f in
        // portrait, 667f otherwise. A rotation that recreates the activity picks again.
        if (isScreenOriatationPortrait(getApplicationContext())) {
            Density.setDensity(getApplication(), 375f);
        } else {
            Density.setDensity(getApplication(), 667f);
        }
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            //全屏，Activity 全屏显示
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.WHITE);
        }
        // setSystemUiVisibility replaces the flags rather than adding to them, so this call leaves
        // only LAYOUT_FULLSCREEN and LIGHT_STATUS_BAR and drops the stable and hide-navigation
        // layout flags set just above.
        setAndroidNativeLightStatusBar(this, true);

        // Views are bound before initView runs, and EventBus registration comes before both hooks,
        // so events posted from them reach this activity.
        setContentView(getContentView());
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * Receives every String posted on the default EventBus on the main thread, such as UPDATE and
     * LOAD_MESSAGE from the upload helpers. It does nothing here, and subclasses override it. It
     * also gives register a subscriber method, without which EventBus throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time focus returns, the main thread sleeps 200 ms before the navigation bar is
        // hidden again, so the UI is blocked for that time.
        if (hasFocus) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            HideNavBarUtil.hideBottomUIMenu(this.getWindow().getDecorView());
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
    /**
     * With dark true the status bar gets LIGHT_STATUS_BAR, which draws its icons dark for a light
     * background; with false it gets the stable layout flag instead.
     */
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }


    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    public void showLoadingDialog() {
        showLoadingDialog(false, "loading");
    }

    public void showLoadingDialog(boolean isCancelTouchOut, String msg) {
        showLoadingDialog(isCancelTouchOut, msg, false);
    }

    public void showLoadingDialog(String msg) {
        // An empty message becomes loading; a null message throws NullPointerException from
        // isEmpty.
        showLoadingDialog(false, msg.isEmpty() ? "loading" : msg);
    }

    /**
     * With isSingle false, any existing dialog is dismissed and a new one is built on each call.
     * With isSingle true, an existing dialog is reused and only shown again, so repeated calls
     * keep a single dialog.
     */
    public void showLoadingDialog(boolean isCancelTouchOut, String msg, boolean isSingle) {
        if (!isSingle && progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (!isSingle || progressDialog == null) {
            progressDialog = new Dialog(this, R.style.progress_dialog); //生成对话框
            progressDialog.setContentView(R.layout.progress_dialog);
            // isCancelTouchOut is passed to setCancelable, so with false the user cannot cancel
            // the dialog.
            progressDialog.setCancelable(isCancelTouchOut); //点击取消
            progressDialog.getWindow().setBackgroundDrawableResource(R.drawable.trans50bg);

            GifImageView gifView = (GifImageView) progressDialog.findViewById(R.id.gifImageView);
            try {
                // The previous GIF is recycled before a new one is decoded from image_loading; a
                // failed decode is logged and the dialog shows without animation.
                if (drawable != null) {
                    drawable.recycle();
                }
                drawable = new GifDrawable(getResources(), R.mipmap.image_loading);
                gifView.setBackground(drawable);
                drawable.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Any exception from show is caught and logged so the caller carries on.
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelLoadingDialog() {
        // Only a dialog that is showing is dismissed and dropped; the GIF is stopped but kept
        // until the next build or onDestroy recycles it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
            if (drawable != null) {
                drawable.stop();
            }
        }
    }

    public void reloadWebView() {

    }

    public void openSinglePhotos() {
        // Launched with IMAGE_PICKER, so onActivityResult compresses and uploads only the first
        // returned image.
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);
    }

    public void openMorePhotos(int mCurrentSelectedPhotosCount) {
        // Sets the picker's selection limit to the given count before launching; the result comes
        // back under PIC_PICKER.
        TmsApplication.getImagePicker().setSelectLimit(mCurrentSelectedPhotosCount);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, PIC_PICKER);
    }

    protected void openCamera() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // Same as a single pick but with the TAKE extra set for the picker; the result takes the
        // IMAGE_PICKER path.
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, IMAGE_PICKER);
    }

    protected void showImageList(ArrayList<ImageItem> selectItems) {
        // A null or empty selection returns without a dialog. Otherwise the dialog opens when
        // compression starts and closes on a compression failure or when the upload ends.
        if (selectItems == null || selectItems.size() <= 0) {
            return;
        }
        ArrayList<File> filesList = new ArrayList<>();
        for (ImageItem item : selectItems) {
            File file = new File(item.path);
            filesList.add(file);
        }

        if (filesList.size() > 0) {
            compressFiles(filesList, new OnMultiCompressListener() {
                @Override
                public void onStart() {
                    showLoadingDialog();
                }

                @Override
                public void onSuccess(List<File> fileList) {
                    uploadImgs(new ArrayList<>(fileList));
                }

                @Override
                public void onError(Throwable e) {
                    cancelLoadingDialog();
                    failImgUpdate();
                }
            });
        }
    }

    public void compressFiles(List<File> files, OnMultiCompressListener onMultiCompressListener) {
        Log.d("StartLiveActivity", "System.currentTimeMillis():" + System.currentTimeMillis());

        CompressFileUtils.compressFiles(this, files, onMultiCompressListener);
    }

    public <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        ArrayList<T> mList = new ArrayList<>();
        // Parses json as an array and converts each element to cls with its own Gson instance.
        // Input that is not a JSON array makes getAsJsonArray throw, and an empty array gives an
        // empty list.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            mList.add(new Gson().fromJson(elem, cls));
        }
        return mList;
    }


    protected void uploadImgs(ArrayList<File> filesList) {
        // Each file becomes a form part named files, carrying its file name and its bytes as
        // application/octet-stream, so one request carries the whole batch.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //遍历filesList添加到MultipartBody.Builder里面
        for (File file : filesList) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            //"files":后台接收图片流的参数名
            builder.addFormDataPart("files", file.getName(), requestBody);
        }

        MultipartBody body = builder.build();
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .uploadFiles(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<FileUpdateVoModel>() {
                    @Override
                    public void onNext(FileUpdateVoModel fileUpdateVoModel) {
                        // The parsed response goes to successImgUpdate, which does nothing unless
                        // a subclass overrides it; the dialog closes in onCompleted or onError.
                        successImgUpdate(fileUpdateVoModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cancelLoadingDialog();
                        failImgUpdate();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        cancelLoadingDialog();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    protected void successImgUpdate(FileUpdateVoModel fileUpdateVoModel) {

    }

    public void uploadImg(File file) {
        // Without a user id the method returns at once, with no request and no callbacks.
        if (TextUtils.isEmpty(UserInfoUtil.getInstance().getUserId())) {
            return;
        }
        RequestBody userid = RequestBody.create(MediaType.parse("text/plain"), UserInfoUtil.getInstance().getUserId());
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .uploadImage2(UploadFIleUtils.filesToMultipartBodyParts(file.getAbsolutePath()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // On completion, UPDATE and LOAD_MESSAGE are posted to the default
                        // EventBus before the dialog closes, so subscribers such as onMessageEvent
                        // can refresh.
                        EventBus.getDefault().post("UPDATE");
                        EventBus.getDefault().post("LOAD_MESSAGE");
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                        failImgUpdate();
                        Log.d("okhttp", "111111111111111111111111111111" + e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The response body is read as a string and only logged; a read failure is
                        // printed.
                        try {
                            String result = responseBody.string();
                            Log.d("okhttp", "2222222222222222222222222222" + result);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * Posted on each failure path of compression or upload; subclasses can override it to react
     * further.
     */
    protected void failImgUpdate() {
        EventBus.getDefault().post("LOAD_MESSAGE");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing cancels pending uploads so their callbacks no longer touch this activity;
        // clear then empties the set.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription.clear();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (drawable != null) {
            drawable.recycle();
        }
        EventBus.getDefault().unregister(this);
        // Pauses requests of the Glide manager tied to the application context, not only this
        // activity's.
        Glide.with(getApplicationContext()).pauseRequests();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results with RESULT_CODE_ITEMS are handled. For IMAGE_PICKER just the first
        // image is compressed and uploaded; for PIC_PICKER the whole list goes to showImageList.
        // super runs afterwards in every case.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//点击文件夹中的一个文件,返回文件地址
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(
                        "extra_result_items");
                if (images.size() > 0) {
                    compressFile(images.get(0).path);
                }
            } else if (data != null && requestCode == PIC_PICKER) {
                ArrayList<ImageItem> selectItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                showImageList(selectItems);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void compressFile(String path) {
        Log.d("StartLiveActivity", "System.currentTimeMillis():" + System.currentTimeMillis());

        // The dialog opens when compression starts. Success hands the compressed file to
        // uploadImg, and failure closes the dialog and calls failImgUpdate.
        CompressFileUtils.compressFile(this, path, new OnCompressListener() {
            @Override
            public void onStart() {
                //馬上開始壓縮
                showLoadingDialog();
            }

            @Override
            public void onSuccess(File file) {
                //壓縮成功之後調用,返回壓縮之後的圖片文件
                uploadImg(file);
            }

            @Override
            public void onError(Throwable e) {
                //當壓縮過程出現問題之後調用
                e.printStackTrace();
                cancelLoadingDialog();
                failImgUpdate();
            }
        });
    }

    public static boolean isScreenOriatationPortrait(Context context) {
        // Only ORIENTATION_PORTRAIT counts; landscape or an undefined orientation returns false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    //公共方法，是否未登录,未登录状态直接跳转到登录页
    public boolean isLogin(){
        String token = UserInfoUtil.getInstance().getToken();
        // A null or empty token opens LoginActivity2 from this activity and returns false;
        // isLoginNoJump makes the same check without navigating.
        if (TextUtils.isEmpty(token)) {
            LoginActivity2.start(BaseActivity.this);
            return false;
        }
        return true;
    }

    public boolean isLoginNoJump(){
        String token = UserInfoUtil.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        return true;
    }

}
