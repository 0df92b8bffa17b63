/*
 * Shows one follow-reading article in a ViewPager and, from a popup behind the right title icon,
 * opens a ranking screen, a list screen or a share dialog. The "name" extra chooses the source:
 * "home" fetches through getHomefollowInfo with a userId map, "list" fetches through
 * getHomeFollowListInfo with the passed id, and any other value loads nothing. Both fetches run on
 * the io scheduler and deliver on the main thread. On success they fill the share fields, rebuild
 * the UMWeb used by both share buttons, and set a one-page adapter. The ranking and share actions
 * read the id and web fields, so they see 0 and null until a fetch has filled them.
 */
package com.priberex.app.tms.android.home.follow.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.home.follow.adapter.HomeFollowVPAdapter;
import com.priberex.app.tms.android.home.follow.model.HomeFollowListBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFollowActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mRight)
    ImageView mRight;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Holds at most one bean, because each successful fetch replaces it with a fresh one-element
     * list that is passed straight to a new adapter.
     */
    private List<HomeFollowListBean> homeFollowListBeans;
    /**
     * Created on the first menu tap and reused after that; its content view is inflated again on
     * every show.
     */
    private PopupWindow popupWindow;
    /**
     * Callers pass "home" to load the default article, or "list" with an article id; the id extra
     * is read only in the "list" path.
     */
    public static void start(Context context,String name,int id) {
        Intent intent = new Intent(context,HomeFollowActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home_follow;
    }

    @Override
    protected void initView() {
        titleName.setText("精彩跟读");
        mRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        // The constant comes first in equals, so a missing extra (null) matches neither branch and
        // no request is sent.
        if ("home".equals(name)) {
            loadData();
        } else if ("list".equals(name)) {
            // Stored in the field so the ranking action can pass it on; it falls back to 0 if the
            // extra is absent.
            id = intent.getIntExtra("id", 0);
            loadListInfoData(id);
        }
    }
    //根据id获取不同的跟读文章信息
    private void loadListInfoData(int id) {
        // This subscriber overrides no onCompleted, so the loading dialog is closed in onNext or
        // onError instead.
        showLoadingDialog();
        NetWorkUtils.getInstance().getInterfaceService().getHomeFollowListInfo(UserInfoUtil.getInstance().getUserId(),id)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<HomeFollowListBean>() {
                    @Override
                    public void onNext(HomeFollowListBean homeFollowListBean) {
                        cancelLoadingDialog();
                        try {
                            // Any exception while reading the bean or building the share media is
                            // caught and printed. In that case the pager may be left without a new
                            // adapter, and web may keep whatever value it had before.
                            sharePicture = homeFollowListBean.getCover();
                            shareContent = homeFollowListBean.getShareContent();
                            shareTitle = homeFollowListBean.getShareTitle();
                            shareUrl = homeFollowListBean.getShareUrl();
                            homeFollowListBeans = new ArrayList<HomeFollowListBean>();
                            homeFollowListBeans.add(homeFollowListBean);
                            // The cover string is the thumbnail source; SCALE compression is set
                            // on the image before it is attached to the web media.
                            UMImage image = new UMImage(HomeFollowActivity.this,sharePicture);
                            image.compressStyle = UMImage.CompressStyle.SCALE;
                            // web is the single media object that both share buttons send, and it
                            // is rebuilt on every successful load.
                            web = new UMWeb(shareUrl);
                            web.setTitle(shareTitle);//标题
                            web.setThumb(image);  //缩略图
                            web.setDescription(shareContent);//描述
                            HomeFollowVPAdapter homeFollowVPAdapter = new HomeFollowVPAdapter(getSupportFragmentManager(),homeFollowListBeans);
                            mViewPager.setAdapter(homeFollowVPAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cancelLoadingDialog();
                    }
                });

    }

    /**
     * Set from the intent in "list" mode or from the response in "home" mode; until then it is 0,
     * and that 0 is what the ranking action would pass.
     */
    private int id;
    private String shareContent;
    private String sharePicture;
    private String shareTitle;
    private String shareUrl;

    private UMWeb web;
    /**
     * Replaced with a new Dialog on each share tap; shareListener dismisses whichever one is
     * current when a share starts.
     */
    private Dialog dialog;
    private void loadData() {
        showLoadingDialog();
        Map<String,String> map = new HashMap<String,String>();
        map.put("userId",UserInfoUtil.getInstance().getUserId());
        // The map is sent as built; the "isShow" value is fixed and not derived from any state
        // here.
        map.put("isShow","0");
        NetWorkUtils.getInstance().getInterfaceService().getHomefollowInfo(map)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<HomeFollowListBean>() {
                    // Unlike the list path, the loading dialog is not closed here but in
                    // onCompleted or onError.
                    @Override
                    public void onNext(HomeFollowListBean homeFollowListBean) {
                        try {
                            // Taking the id from the response means that in home mode the ranking
                            // screen gets the id of the article actually loaded.
                            id = homeFollowListBean.getId();
                            sharePicture = homeFollowListBean.getCover();
                            shareContent = homeFollowListBean.getShareContent();
                            shareTitle = homeFollowListBean.getShareTitle();
                            shareUrl = homeFollowListBean.getShareUrl();
                            homeFollowListBeans = new ArrayList<HomeFollowListBean>();
                            homeFollowListBeans.add(homeFollowListBean);
                            UMImage image = new UMImage(HomeFollowActivity.this,sharePicture);
                            image.compressStyle = UMImage.CompressStyle.SCALE;
                            web = new UMWeb(shareUrl);
                            web.setTitle(shareTitle);//标题
                            web.setThumb(image);  //缩略图
                            web.setDescription(shareContent);//描述
                            HomeFollowVPAdapter homeFollowVPAdapter = new HomeFollowVPAdapter(getSupportFragmentManager(),homeFollowListBeans);
                            mViewPager.setAdapter(homeFollowVPAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors go through NetWorkSubscriber's own handling and close the loading
                    // dialog.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cancelLoadingDialog();
                    }
                    @Override
                    public void onCompleted() {
                        // Runs after the response has been emitted, closing the dialog opened at
                        // the start of loadData.
                        cancelLoadingDialog();
                    }
                });
    }

    /**
     * ButterKnife routes clicks on both bound views here, and the view id picks the action.
     */
    @OnClick({R.id.back, R.id.mRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mRight:
                showPopupWindow(view);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the Umeng share SDK receives the results of the share screens it launched;
        // without it the share callbacks may not fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each call inflates a new popup layout and rebinds its three buttons, then shows the shared
     * PopupWindow under the tapped icon.
     */
    private void showPopupWindow(View view) {
        //设置contentView
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_homefollow_pop,null,false);
        ImageView ranking = (ImageView) contentView.findViewById(R.id.ranking);
        ImageView share = (ImageView) contentView.findViewById(R.id.share);
        ImageView list = (ImageView) contentView.findViewById(R.id.list);
        // The lambda captures the activity, so the ranking screen gets the id field as it stands
        // at tap time, not when the popup was built.
        ranking.setOnClickListener((v)->{
            HomeFollowRankingActivity.start(this,id);
            popupWindow.dismiss();
        });
        share.setOnClickListener((v)->{
            // A fresh dialog and layout are built on every tap, and the dialog field is
            // overwritten so the share listener dismisses this newest one.
            dialog = new Dialog(HomeFollowActivity.this, R.style.noTitleDialog);
            View dialogView = LayoutInflater.from(HomeFollowActivity.this).inflate(R.layout.layout_share, null);
            LinearLayout mPeng = (LinearLayout) dialogView.findViewById(R.id.mPeng);
            LinearLayout mWx = (LinearLayout) dialogView.findViewById(R.id.mWx);
            mPeng.setOnClickListener((vv)->{
                // Without a login token the user only gets a toast and returns before any
                // ShareAction is built; the toast is then centred.
                if(TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())||"".equals(UserInfoUtil.getInstance().getToken())){
                    ToastUtils.show("登录后才能分享哦");
                    ToastUtils.setGravity(Gravity.CENTER,0,0);
                    return ;
                }
                // Sends the current web to the WEIXIN_CIRCLE platform, while the mWx button below
                // targets WEIXIN; both report to shareListener.
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener).share();
            });
            mWx.setOnClickListener((vm)->{

                if(TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())||"".equals(UserInfoUtil.getInstance().getToken())){
                    ToastUtils.show("登录后才能分享哦");
                    ToastUtils.setGravity(Gravity.CENTER,0,0);
                    return ;
                }
                Log.d("===========", "initView: "+web);
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener).share();
            });

            dialog.setCancelable(true);
            dialog.setContentView(dialogView);
            dialog.show();
            // The popup closes as soon as the dialog is shown, so only the dialog stays on screen.
            popupWindow.dismiss();
        });

        list.setOnClickListener((v)->{
            HomeFollowListActivity.start(HomeFollowActivity.this);
            popupWindow.dismiss();
            // This screen finishes after launching the list, so it is not left on the back stack
            // beneath it.
            finish();
        });
        popupWindow.setContentView(contentView);

        // 设置宽度和高度
        popupWindow.setHeight(ViewPager.LayoutParams.WRAP_CONTENT);
        // WRAP_CONTENT sizes the popup to the inflated layout rather than to the anchor view.
        popupWindow.setWidth(ViewPager.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow可触摸
        popupWindow.setTouchable(true);
        // 设置非PopupWindow区域可触摸
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // A focusable popup takes key and touch focus while shown. The ColorDrawable(0) set above
        // is fully transparent, so it adds no visible background.
        popupWindow.setFocusable(true);
        //显示PopupWindow
        popupWindow.showAsDropDown(view, 0, 0, Gravity.CENTER);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Shared by both share buttons. onStart dismisses the share dialog, and the result, error and
     * cancel paths each call cancelLoadingDialog.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            dialog.dismiss();
        }
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.show("分享成功");
            ToastUtils.setGravity(Gravity.CENTER,0,0);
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
     * Only forwards to the base class; no state is saved or released here.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }
}
