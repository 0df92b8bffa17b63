/*
 * Shows follow-along items in two pagers: one holds a single current item and one holds a history
 * list. It also lets the user submit a score, open a ranking screen and share an item. start()
 * passes a mode string and an id, and initData reads them. It then either loads one item by id or
 * calls loadData, which puts a JSON array into the history pager and a single object into the
 * today pager. Both load paths fill the share fields and the UMWeb that the share dialog sends. In
 * history mode the share button rebuilds that UMWeb from the list entry at the page index tracked
 * by the page listener.
 */
package com.priberex.app.tms.android.home.follow.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.home.follow.adapter.HomeFollowVPAdapter;
import com.priberex.app.tms.android.home.follow.model.HomeFollowListBean;
import com.priberex.app.tms.android.home.follow.model.HomeFollowRecordBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.MyViewPager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONTokener;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFollowActivity2 extends BaseActivity {

    @BindView(R.id.btn_history)
    TextView btn_history;
    @BindView(R.id.btn_submit)
    ImageView btn_submit;
    @BindView(R.id.btn_today)
    TextView btn_today;
    @BindView(R.id.mViewPager_history)
    MyViewPager mViewPagerHistory;
    @BindView(R.id.mViewPager_tody)
    MyViewPager mViewPagerTody;
    private HomeFollowFragment2 followFragment;
    /**
     * Holds the item shown in the today pager; each load replaces it with a new one-element list.
     */
    private List<HomeFollowListBean> homeFollowListBeans;
    /**
     * Payload sent by both share buttons; set by either load path and, in history mode, rebuilt
     * when the share button is tapped, so a share sends whatever was built last.
     */
    private UMWeb web;
    private Dialog dialog;
    private String sharePicture;
    private String shareContent;
    private String shareTitle;
    private String shareUrl;
    /**
     * Entries from the last JSON-array response, read at index mPo when sharing in history mode;
     * null until such a response arrives.
     */
    private ArrayList<HomeFollowListBean> beanList;
    /**
     * Active tab: "1" for today (the default) and "2" after btn_history is pressed; only "2"
     * changes what iv_share shares.
     */
    private String curInde = "1";
    /**
     * Rebuilt on every score submission and read only inside loadGradeData.
     */
    private MultipartBody.Builder builder;
    private MultipartBody body;
    /**
     * Item id used by score submission and the ranking screen; taken from the intent in "list"
     * mode or from a single-object response in loadData, and 0 if neither has set it.
     */
    private int id;
    /**
     * Selected page of the history pager, written by the listener in initView and reset to 0
     * whenever a new list is set.
     */
    private int mPo;

    /**
     * name picks the mode read in initData ("home" or "list"), and id is read only in "list" mode.
     */
    public static void start(Context context, String name, int id) {
        Intent intent = new Intent(context, HomeFollowActivity2.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home_follow2;
    }

    /**
     * Keeps mPo equal to the selected history page so the share button can pick the matching list
     * entry; the other two callbacks do nothing.
     */
    @Override
    protected void initView() {
        mViewPagerHistory.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mPo = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initData() {
        // Any name other than "home" or "list" loads nothing and leaves btn_submit at its layout
        // visibility.
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        if ("home".equals(name)) {
            // The "home" entry hides score submission and loads today's data, whose single-object
            // response also sets id.
            btn_submit.setVisibility(View.GONE);
            loadData(false);
        } else if ("list".equals(name)) {
            btn_submit.setVisibility(View.VISIBLE);
            id = intent.getIntExtra("id", 0);
            loadListInfoData(id);
        }
    }

    /**
     * Fetches one item by user id and item id and shows it in the today pager; unlike loadData's
     * single-object branch it leaves the id field alone, since that already came from the intent.
     */
    private void loadListInfoData(final int id) {
        showLoadingDialog();
        Subscription subscribe = NetWorkUtils.getInstance().getInterfaceService().getHomeFollowListInfo(UserInfoUtil.getInstance().getUserId(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<HomeFollowListBean>() {
                    @Override
                    public void onNext(HomeFollowListBean bean) {
                        cancelLoadingDialog();
                        // An exception while filling the share data or the pager is printed and
                        // swallowed, so fields assigned before the failure keep their new values
                        // and the rest keep their old ones.
                        try {
                            sharePicture = bean.getCover();
                            shareContent = bean.getShareContent();
                            shareTitle = bean.getShareTitle();
                            shareUrl = bean.getShareUrl();
                            homeFollowListBeans = new ArrayList<>();
                            homeFollowListBeans.add(bean);
                            UMImage image = new UMImage(HomeFollowActivity2.this, sharePicture);//网络图片
                            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
                            web = new UMWeb(shareUrl);
                            web.setTitle(shareTitle);//标题
                            web.setThumb(image);  //缩略图
                            web.setDescription(shareContent);//描述
                            // The adapter is told which pager it fills; here the fourth argument
                            // is false, where loadData passes isHistory.
                            HomeFollowVPAdapter homeFollowVPAdapter = new HomeFollowVPAdapter(getSupportFragmentManager(), homeFollowListBeans, true, false);
                            homeFollowVPAdapter.setViewPage(mViewPagerTody);
                            mViewPagerTody.setAdapter(homeFollowVPAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    /**
     * With isHistory false the query also carries isShow=1; with true it sends only userId. The
     * body is read as raw text, and its first JSON token decides which pager shows it.
     */
    private void loadData(final boolean isHistory) {
        showLoadingDialog();
        Map<String, Integer> map = new HashMap<>();
        // Integer.parseInt throws NumberFormatException if the stored user id is null or not a
        // decimal integer, before any request is made.
        map.put("userId", Integer.parseInt(UserInfoUtil.getInstance().getUserId()));
        if (!isHistory) {
            map.put("isShow", 1);
        }
        Subscription subscribe = NetWorkUtils.getInstance().getInterfaceService().getHomefollowInfo2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    // The loading dialog closes on completion or on error, not in onNext.
                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable responseThrowable) {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            // nextValue reads only the first JSON value, so a body that starts
                            // with an array goes to the list branch and anything else to the
                            // single-item branch.
                            Object json = new JSONTokener(string).nextValue();
                            if (json instanceof JSONArray) {
                                // The whole list goes to the history pager, and mPo restarts at 0
                                // to match the new adapter's first page.
                                beanList = fromJsonList(string, HomeFollowListBean.class);
                                HomeFollowVPAdapter homeFollowVPAdapter = new HomeFollowVPAdapter(getSupportFragmentManager(), beanList, true, isHistory);
                                homeFollowVPAdapter.setViewPage(mViewPagerHistory);
                                mViewPagerHistory.setAdapter(homeFollowVPAdapter);
                                mPo = 0;
                            } else {
                                // A single object becomes the today item and also supplies the id
                                // used by score submission and ranking.
                                HomeFollowListBean bean = new Gson().fromJson(string, HomeFollowListBean.class);
                                id = bean.getId();
                                sharePicture = bean.getCover();
                                shareContent = bean.getShareContent();
                                shareTitle = bean.getShareTitle();
                                shareUrl = bean.getShareUrl();
                                homeFollowListBeans = new ArrayList<>();
                                homeFollowListBeans.add(bean);
                                UMImage image = new UMImage(HomeFollowActivity2.this, sharePicture);//网络图片
                                image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
                                web = new UMWeb(shareUrl);
                                web.setTitle(shareTitle);//标题
                                web.setThumb(image);  //缩略图
                                web.setDescription(shareContent);//描述
                                HomeFollowVPAdapter homeFollowVPAdapter = new HomeFollowVPAdapter(getSupportFragmentManager(), homeFollowListBeans, true, isHistory);
                                homeFollowVPAdapter.setViewPage(mViewPagerTody);
                                mViewPagerTody.setAdapter(homeFollowVPAdapter);
                            }

                        } catch (Exception e) {
                            // A body that cannot be read or parsed is printed and dropped, and the
                            // pagers keep their previous adapters.
                            e.printStackTrace();
                        }

                    }
                });
        // This request is kept in mCompositeSubscription, as is the list-info request.
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Shared by both share buttons: onStart closes the share sheet stored in dialog, every end
     * state cancels the loading dialog, and only success shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            dialog.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.show("分享成功");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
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


    /**
     * One handler for all six clickable views; the binding class sends every click here and the
     * view id picks the case.
     */
    @OnClick({R.id.back, R.id.btn_submit, R.id.iv_award, R.id.iv_share, R.id.btn_today, R.id.btn_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Nothing is sent until the user confirms; the positive button then submits a fixed
            // grade of "10" for the current id.
            case R.id.btn_submit: {//分数提交
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeFollowActivity2.this);
                builder.setTitle("确定提交分数?");
                builder.setMessage("提交后分数将进行排名，不可修改哦！");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingDialog(false, "loading", false);
                        loadGradeData("10", id);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            }
            case R.id.iv_award://奖励排名
                // Opens the ranking for the current id, which is still 0 if no single item has set
                // it.
                HomeFollowRankingActivity2.start(HomeFollowActivity2.this, id);
                break;
            case R.id.iv_share: {
                // In history mode the payload is rebuilt from the entry on the selected page. A
                // null list or an out-of-range index ends the case without opening the dialog; for
                // example, an empty list gives mPo 0 >= size 0. In today mode the UMWeb from the
                // last load is reused.
                if ("2".equals(curInde)) {
                    if (beanList == null || mPo >= beanList.size()) {
                        break;
                    }
                    HomeFollowListBean bean = beanList.get(mPo);
                    String cover = bean.getCover();
                    // These locals shadow the share fields, so the fields keep the values of the
                    // last single item loaded.
                    String shareContent = bean.getShareContent();
                    String shareTitle = bean.getShareTitle();
                    String shareUrl = bean.getShareUrl();
                    UMImage image = new UMImage(HomeFollowActivity2.this, cover);//网络图片
                    image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
                    web = new UMWeb(shareUrl);
                    web.setTitle(shareTitle);//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription(shareContent);//描述
                }

                // A new dialog is built on each tap and stored in the field that
                // shareListener.onStart dismisses.
                dialog = new Dialog(HomeFollowActivity2.this, R.style.noTitleDialog);
                View inflate = LayoutInflater.from(HomeFollowActivity2.this).inflate(R.layout.layout_share, null);
                LinearLayout mPeng = inflate.findViewById(R.id.mPeng);
                LinearLayout mWx = inflate.findViewById(R.id.mWx);
                mPeng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing needs a non-empty login token; without one a centred toast is
                        // shown and the share dialog stays open.
                        if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) || "".equals(UserInfoUtil.getInstance().getToken())) {
                            ToastUtils.show("登录后才能分享哦");
                            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        } else {
                            // mPeng shares to WEIXIN_CIRCLE and mWx to WEIXIN, both with the same
                            // payload and listener.
                            new ShareAction(HomeFollowActivity2.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .withMedia(web)
                                    .setCallback(shareListener).share();
                        }
                    }
                });
                mWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) || "".equals(UserInfoUtil.getInstance().getToken())) {
                            ToastUtils.show("登录后才能分享哦");
                            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        } else {
                            new ShareAction(HomeFollowActivity2.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(web)
                                    .setCallback(shareListener).share();
                        }
                    }
                });
                dialog.setCancelable(true);
                dialog.setContentView(inflate);
                dialog.show();
                break;
            }
            case R.id.btn_today:
                // Switching to today reloads with isShow=1, shows only the today pager and moves
                // the highlighted background and white text onto btn_today.
                curInde = "1";
                loadData(false);
                mViewPagerTody.setVisibility(View.VISIBLE);
                mViewPagerHistory.setVisibility(View.GONE);
                btn_today.setBackground(getResources().getDrawable(R.mipmap.home_follow_btn_bg));
                btn_today.setTextColor(getResources().getColor(R.color.white));
                btn_history.setBackground(getResources().getDrawable(R.drawable.bg_black_17));
                btn_history.setTextColor(getResources().getColor(R.color.color_99FFFFFF));
                mViewPagerTody.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_history:
                // Switching to history reloads without isShow; a JSON-array response fills the
                // history pager shown here.
                curInde = "2";
                loadData(true);
                mViewPagerTody.setVisibility(View.GONE);
                mViewPagerHistory.setVisibility(View.VISIBLE);
                btn_history.setBackground(getResources().getDrawable(R.mipmap.home_follow_btn_bg));
                btn_history.setTextColor(getResources().getColor(R.color.white));
                btn_today.setBackground(getResources().getDrawable(R.drawable.bg_black_17));
                btn_today.setTextColor(getResources().getColor(R.color.color_99FFFFFF));
                mViewPagerTody.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Posts id, userId and grade as multipart form fields. On success it posts the string event
     * "HOMEFOLLOWUPDATELIST" on the default EventBus before checking the activity's state, so
     * subscribers hear of it even while this screen is closing.
     */
    private void loadGradeData(String grade, int id) {
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id", id + "");
        builder.addFormDataPart("userId", UserInfoUtil.getInstance().getUserId());
        builder.addFormDataPart("grade", grade);
        body = builder.build();
        NetWorkUtils.getInstance().getInterfaceService().getHomefollowRead(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<HomeFollowRecordBean>() {
                    @Override
                    public void onNext(HomeFollowRecordBean homeFollowRecordBean) {
                        cancelLoadingDialog();
                        EventBus.getDefault().post("HOMEFOLLOWUPDATELIST");
                        // The success dialog is skipped once the activity is finishing or
                        // destroyed, since a Dialog needs a live window to show.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        final Dialog dialog = new Dialog(HomeFollowActivity2.this, R.style.noTitleDialog);
                        View inflate = LayoutInflater.from(HomeFollowActivity2.this).inflate(R.layout.layout_voiceclock_successful, null, false);
                        dialog.setContentView(inflate);
                        TextView goBack = inflate.findViewById(R.id.goBack);
                        goBack.setText("我知道了");
                        ImageView mImage = inflate.findViewById(R.id.mImage);
                        mImage.setImageResource(R.mipmap.homefollow_sccess);
                        goBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // Not cancelable, so only the goBack button closes it.
                        dialog.setCancelable(false);
                        dialog.show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cancelLoadingDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also passes every activity result to UMShareAPI, which the share library uses to finish
        // a share that opened another screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
