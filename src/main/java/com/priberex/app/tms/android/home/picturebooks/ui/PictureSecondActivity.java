/*
 * Shows a picture book as pages in a swipeable pager and lets the user share it to WeChat friends
 * or Moments. initData reads the launch bundle and picks one of two sources. When "name" is
 * "onLine", it fetches pages by online id and course id and builds the share card from the first
 * page. Otherwise the share card comes from the bundle, and pages are fetched by book id and user
 * id. Either path replaces the pager adapter and jumps to the saved position. A MessageEvent
 * updates that position and reruns the same fetch, string messages toggle swiping, and onDestroy
 * cancels any pending request.
 */
package com.priberex.app.tms.android.home.picturebooks.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.PictureVPAdapter;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.MessageEvent;
import com.priberex.app.tms.android.home.picturebooks.entity.PictureBookViewBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.IndexViewPager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PictureSecondActivity extends BaseActivity {


    @BindView(R.id.mViewPager)
    IndexViewPager mViewPager;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.mRight)
    ImageView mRight;
    @BindView(R.id.titleName)
    TextView titleName;
    /**
     * Share picker, created anew on each tap of the share icon; shareListener.onStart dismisses
     * it, so it must be assigned before any share starts.
     */
    private Dialog dialog;
    private Bundle extras;
    /**
     * Page list, replaced as a whole on each successful load rather than merged.
     */
    private List<PictureBookViewBean.PictureBookResultsBean> pictureBookViewBeans;
    private PictureVPAdapter pictureVPAdapter;
    /**
     * onlineId and courseId serve the "onLine" mode and id serves the other mode; they are kept so
     * a reload from onEventMainThread repeats the same request.
     */
    private int onlineId;
    private int courseId;
    private int id;
    /**
     * Page to select after a new adapter is set; starts at 0 and is overwritten by each
     * MessageEvent before the reload, so the pager returns to the reported page instead of the
     * first.
     */
    private int position = 0;
    private String shareUrl;
    private String shareTitle;
    private String sharePicture;
    private String shareContent;
    /**
     * Share payload; null until the bundle (non-online mode) or the first online response fills
     * it, and both share buttons check it to show a wait toast instead of sharing.
     */
    private UMWeb web;
    /**
     * Each load keeps its own subscription so a new request cancels the previous one of the same
     * kind, and onDestroy can cancel both.
     */
    private Subscription loadSubscription;
    private Subscription pictureBookSubscription;

    //分享回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            dialog.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.show("分享成功");
            cancelLoadingDialog();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            cancelLoadingDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            cancelLoadingDialog();
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_picture_second;
    }

    /**
     * All bundle entries become intent extras. For "onLine", initData reads id, courseId and
     * title; otherwise it reads cover, shareContent, shareTitle, shareUrl, title and pbId.
     */
    public static void start(Context context, Bundle bundle) {
        Intent starter = new Intent(context, PictureSecondActivity.class);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }


    @Override
    protected void initView() {
        // Replaces the right-hand icon with the share icon; each tap inflates layout_share into a
        // fresh Dialog and wires its two buttons.
        mRight.setImageResource(R.mipmap.share);
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog = new Dialog(PictureSecondActivity.this, R.style.noTitleDialog);
                View inflate = LayoutInflater.from(PictureSecondActivity.this).inflate(R.layout.layout_share, null);
                LinearLayout mPeng = (LinearLayout) inflate.findViewById(R.id.mPeng);
                LinearLayout mWx = (LinearLayout) inflate.findViewById(R.id.mWx);

                mPeng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sharing needs a non-empty login token first and then a built share card;
                        // either check failing shows a toast and returns without sharing.
                        if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) || "".equals(UserInfoUtil.getInstance().getToken())) {
                            ToastUtils.show("登录后才能分享哦");
                            return;
                        }
                        if (web == null) {
                            ToastUtils.show("内容加载中，请稍后再试");
                            return;
                        }
                        // Sends the same share card to WeChat Moments; the friend button below
                        // differs only in platform.
                        new ShareAction(PictureSecondActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
                    }
                });
                mWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) || "".equals(UserInfoUtil.getInstance().getToken())) {
                            ToastUtils.show("登录后才能分享哦");
                            return;
                        }
                        Log.d("===========", "initView: " + web);
                        if (web == null) {
                            ToastUtils.show("内容加载中，请稍后再试");
                            return;
                        }
                        new ShareAction(PictureSecondActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
                    }
                });

                // Cancelable, so a back press or an outside tap closes the picker without sharing.
                dialog.setCancelable(true);
                dialog.setContentView(inflate);
                dialog.show();
            }
        });
    }

    @Override
    protected void initData() {
        // Kept as a field because onEventMainThread reads "name" from it again and
        // loadPictureBookData writes "success" into it; the activity expects to be launched with
        // extras.
        extras = getIntent().getExtras();

        // Any value other than "onLine", including a missing name, takes the else branch.
        if ("onLine".equals(extras.getString("name"))) {
            onlineId = extras.getInt("id", 0);
            courseId = extras.getInt("courseId", 0);
            String title = extras.getString("title");
            titleName.setText(title);
            loadData(onlineId, courseId);
        } else {
            sharePicture = extras.getString("cover");
            shareContent = extras.getString("shareContent");
            shareTitle = extras.getString("shareTitle");
            shareUrl = extras.getString("shareUrl");
            // Builds the share card from launch extras immediately, so sharing works before any
            // page has loaded.
            UMImage image = new UMImage(this, sharePicture);
            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
            web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(shareContent);//描述
            String title = extras.getString("title");
            // A missing pbId falls back to 0 and is still sent to the server.
            id = extras.getInt("pbId", 0);
            titleName.setText(title);
            loadPictureBookData(id);
        }

    }

    /**
     * Cancels any earlier online request, runs the call on the io scheduler and delivers the body
     * on the main thread, where the views are touched.
     */
    private void loadData(int id, int couseId) {
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        loadSubscription = NetWorkUtils.getInstance().getInterfaceService().getPb(id, couseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Posted before the body is read, so subscribers receive "ISSUCCESS"
                            // even if reading or parsing then fails.
                            EventBus.getDefault().post("ISSUCCESS");
                            String jsonString = responseBody.string();
                            pictureBookViewBeans = fromJsonList(jsonString, PictureBookViewBean.PictureBookResultsBean.class);

                            // Share fields come from the first page, so the response must hold at
                            // least one page; an empty list throws at get(0) before the adapter is
                            // set.
                            shareUrl = pictureBookViewBeans.get(0).getShareUrl();
                            shareTitle = pictureBookViewBeans.get(0).getShareTitle();
                            sharePicture = pictureBookViewBeans.get(0).getCover();
                            shareContent = pictureBookViewBeans.get(0).getPictureContent();
                            UMImage image = new UMImage(PictureSecondActivity.this, sharePicture);
                            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                            web = new UMWeb(shareUrl);
                            web.setTitle(shareTitle);//标题
                            web.setThumb(image);  //缩略图
                            web.setDescription(shareContent);//描述


                            // Online pages get a new bundle carrying only the mode, unlike the
                            // other path, which hands the whole launch extras to the adapter.
                            Bundle bundle = new Bundle();
                            bundle.putString("name", "onLine");
                            // A new adapter replaces all old pages; setCurrentItem comes after
                            // setAdapter so the saved position applies to the new pages.
                            pictureVPAdapter = new PictureVPAdapter(getSupportFragmentManager(), pictureBookViewBeans, bundle);
                            mViewPager.setAdapter(pictureVPAdapter);
                            mViewPager.setCurrentItem(position);


                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Fetches the book by its id together with the current user id, with the same
     * cancel-then-subscribe pattern as loadData.
     */
    private void loadPictureBookData(int id) {

        if (pictureBookSubscription != null) {
            pictureBookSubscription.unsubscribe();
        }
        pictureBookSubscription = NetWorkUtils.getInstance().getInterfaceService().getPictureView1(id, UserInfoUtil.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            PictureBookViewBean pictureBookViewBean = new Gson().fromJson(responseBody.string(), PictureBookViewBean.class);
                            String success = pictureBookViewBean.getSuccess();
                            // Writes the server's success value into the launch extras, so pages
                            // built from this bundle see it along with cover and share fields.
                            extras.putString("success", success);
                            // Results are copied into a new list so the adapter holds this
                            // activity's list rather than the parsed bean's.
                            pictureBookViewBeans = new ArrayList<>();
                            pictureBookViewBeans.addAll(pictureBookViewBean.getPictureBookResults());
                            pictureVPAdapter = new PictureVPAdapter(getSupportFragmentManager(), pictureBookViewBeans, extras);
                            mViewPager.setAdapter(pictureVPAdapter);
                            mViewPager.setCurrentItem(position);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share API so shareListener can learn the outcome of a share that
        // went through another activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled before super.onDestroy so no late response sets an adapter on a
        // destroyed activity.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        if (pictureBookSubscription != null) {
            pictureBookSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onMessageEvent(String msg) {
        super.onMessageEvent(msg);
        switch (msg) {
            case "SCROLL":
                mViewPager.setScanScroll(true);
                break;
            case "NOSCROLL":
                mViewPager.setScanScroll(false);
                break;
            default:
                break;
        }

    }

    /**
     * Stores the reported page, then reloads with whichever source the launch mode chose, so the
     * pager rebuilds and returns to that page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        position = messageEvent.getPosition();
        // Only the source matching the launch mode reloads.
        if ("onLine".equals(extras.getString("name"))) {
            loadData(onlineId, courseId);
        } else {
            loadPictureBookData(id);
        }
    }
}
