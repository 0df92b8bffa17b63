/*
 * Screen with share buttons for WeChat friends and Moments and, outside online mode, a button back
 * to the book list. newInstance stores the bundle as fragment arguments. initViewsAndData reads
 * the mode and share fields from them and builds the share card once. The click handler then sends
 * that card through the share API, and share results return through onActivityResult.
 * shareListener closes the loading dialog on result, error or cancel.
 */
package com.priberex.app.tms.android.home.picturebooks.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.home.picturebooks.entity.PictureBookViewBean;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class SuccessPictureFragment extends BaseFragment {

    private static final String TAG = "SuccessPictureFragment";
    private static final String ObJECT = "object";
    private static final String POSITION = "position";
    @BindView(R.id.numberText)
    TextView numberText;
    @BindView(R.id.backList)
    Button backList;
    @BindView(R.id.mPeng)
    LinearLayout mPeng;
    @BindView(R.id.mWx)
    LinearLayout mWx;
    private PictureBookViewBean bean;
    private String shareUrl;
    private String shareTitle;
    private String sharePicture;
    private String shareContent;
    private UMWeb web;
    /**
     * Launch mode from the arguments; only "onLine" hides the back-to-list button.
     */
    private String name;

    /**
     * onStart does nothing here; success shows a toast, and every final outcome closes the loading
     * dialog.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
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

    /**
     * Arguments should carry name, cover, shareContent, shareTitle and shareUrl, which
     * initViewsAndData reads.
     */
    public static SuccessPictureFragment newInstance(Bundle bundle) {
        SuccessPictureFragment mSuccesstPictureFragment = new SuccessPictureFragment();
        mSuccesstPictureFragment.setArguments(bundle);
        return mSuccesstPictureFragment;
    }

    @Override
    protected void initViewsAndData(View rootView) {
        Bundle arguments = getArguments();
        name = arguments.getString("name");
        if ("onLine".equals(name)) {
            // INVISIBLE rather than GONE keeps the button's space, so the rest of the layout stays
            // where it is in both modes.
            backList.setVisibility(View.INVISIBLE);
        } else {
            backList.setVisibility(View.VISIBLE);

        }
        sharePicture = arguments.getString("cover");
        shareContent = arguments.getString("shareContent");
        shareTitle = arguments.getString("shareTitle");
        shareUrl = arguments.getString("shareUrl");
        // The share card is built here before any click can arrive, so the handlers below need no
        // null check on web.
        UMImage image = new UMImage(getActivity(), sharePicture);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareContent);//描述
    }

    @OnClick({R.id.backList, R.id.mPeng, R.id.mWx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backList:
                // The host activity finishes before the list screen starts, so going back from the
                // list does not return to this page.
                getActivity().finish();
                PictureBookActivity.start(getContext());
                break;
            case R.id.mPeng:
                // Both share buttons require a non-empty login token; without one they show a
                // toast and return before any share starts.
                if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) || "".equals(UserInfoUtil.getInstance().getToken())) {
                    ToastUtils.show("登录后才能分享哦");
                    return;
                }
                // Moments and friends share the same card and listener and differ only in target
                // platform.
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
                break;
            case R.id.mWx:
                if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) || "".equals(UserInfoUtil.getInstance().getToken())) {
                    ToastUtils.show("登录后才能分享哦");
                    return;
                }
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share API so shareListener receives the outcome of a share
        // that returned to this fragment.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.layout_picture_success;
    }
}
