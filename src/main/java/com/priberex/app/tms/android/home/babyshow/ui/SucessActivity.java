/*
 * Shows the screen confirming that a baby show post went out, and lets the user share it to
 * WeChat. The launcher passes a BabyshowSaveBean in the Intent extras. initData reads the cover,
 * title, text and link from it and builds one UMWeb share card. The two share buttons send that
 * card, and the other buttons close the screen or move on to another one.
 */
package com.priberex.app.tms.android.home.babyshow.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.campus.BabyshowActivity2;
import com.priberex.app.tms.android.campus.WorksDemoActivity;
import com.priberex.app.tms.android.home.babyshow.model.BabyshowSaveBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class SucessActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mRight)
    ImageView mRight;
    @BindView(R.id.mImage)
    ImageView mImage;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.mBack_btn)
    TextView mBackBtn;
    @BindView(R.id.mAdd_btn)
    TextView mAddBtn;
    @BindView(R.id.numberText)
    TextView numberText;
    @BindView(R.id.mPeng)
    LinearLayout mPeng;
    @BindView(R.id.mWx)
    LinearLayout mWx;
    private String shareUrl;
    private String sharePicture;//分享的图标
    private String shareContent;
    private String shareTitle;

    /**
     * Built once in initData and read by both share cases, so it has to exist before either share
     * button is tapped.
     */
    private UMWeb web;
    /**
     * The bundle has to carry a BabyshowSaveBean under the key "object", because initData casts
     * that extra without checking it.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent=new Intent(context,SucessActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_sucess;
    }

    @Override
    protected void initView() {
        titleName.setText("发布成功");
    }

    @Override
    protected void initData() {
        // If the extra is missing, this is null and the next line throws, so every caller of start
        // must supply the key.
        BabyshowSaveBean babyshowSaveBean= (BabyshowSaveBean) getIntent().getSerializableExtra("object");
        BabyshowSaveBean.BabyShowBean data = babyshowSaveBean.getBabyShow();

        sharePicture = data.getCover();
        shareContent = data.getShareContent();
        shareTitle = data.getShareTitle();
        shareUrl=data.getShareUrl();

        //设置小图标
        UMImage thumb = new UMImage(this, sharePicture);
        //图片按比例压缩
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        //分享网页
        web = new UMWeb(shareUrl);
        //标题
        web.setTitle(shareTitle);
        //缩略图
        web.setThumb(thumb);
        //描述
        web.setDescription(shareContent);


    }

    /**
     * There are three kinds of button here. The title back button only closes the screen. The two
     * text buttons open another screen and then finish, so the success page is not left on the
     * back stack. The two share rows send the same card to different WeChat targets.
     */
    @OnClick({R.id.back, R.id.mBack_btn, R.id.mAdd_btn, R.id.mPeng, R.id.mWx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mBack_btn:
                WorksDemoActivity.start(this);
                finish();
                break;
            case R.id.mAdd_btn:
                BabyshowActivity2.start(this);
                finish();
                break;
            case R.id.mPeng:
                // mPeng posts to WeChat Moments (WEIXIN_CIRCLE), while mWx below sends to a WeChat
                // chat; only the platform differs.
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                        .withMedia(web)//分享内容
                        .setCallback(shareListener)//回调监听器
                        .share();
                break;
            case R.id.mWx:
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                        .withMedia(web)//分享内容
                        .setCallback(shareListener)//回调监听器
                        .share();
                break;
        }
    }

    /**
     * Field initializers run while the activity is constructed, so this exists before any click
     * even though it is declared below onViewClicked. Only a successful share gives feedback;
     * start, error and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}
