/*
 * Fills a multi-type home-screen list: each HomeEntity's item type picks one of the layouts
 * registered in the constructor, and convert binds that row and wires its taps to other screens.
 * The banner row stores its list in a field that the banner click callback later reads by
 * position, so a banner click resolves against the most recently bound banner data. Three helpers
 * build two-card rows from the same card layout, fill at most the first two entries, and guard
 * each tap by list size. Some taps first check the stored login token, and two of them query the
 * server and choose the next screen from the reply.
 */
package com.priberex.app.tms.android.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.HomeHeadlinesAdapter;
import com.priberex.app.tms.android.home.babyshow.ui.BabyShowListActivity;
import com.priberex.app.tms.android.home.dailyKnowledge.ui.KnowledgeActivity;
import com.priberex.app.tms.android.home.entity.HomeBean;
import com.priberex.app.tms.android.home.entity.HomeEntity;
import com.priberex.app.tms.android.home.follow.model.HomeFollowListBean;
import com.priberex.app.tms.android.home.follow.ui.HomeFollowActivity;
import com.priberex.app.tms.android.home.fun.ui.FunListActivity;
import com.priberex.app.tms.android.home.music.ui.MusicListActivity;
import com.priberex.app.tms.android.home.picturebooks.ui.PictureBookActivity;
import com.priberex.app.tms.android.home.picturebooks.ui.PictureDemoActivity;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.home.word.entity.WordLogBean;
import com.priberex.app.tms.android.home.word.ui.VoiceActivity;
import com.priberex.app.tms.android.home.word.ui.WordListActivity;
import com.priberex.app.tms.android.login.LoginActivity2;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.web.CommonWebViewActivity;
import com.priberex.app.tms.android.web.WebViewBannerActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Also serves as the banner's click listener, so OnBannerClick receives the index of the tapped
 * slide.
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeEntity, BaseViewHolder> implements OnBannerListener {

    /**
     * These view-type values must match the item types carried by HomeEntity; being final ints
     * with constant initializers, they are compile-time constants, which is what lets convert use
     * them as case labels.
     */
    private final int item_banner = 0;//轮播图
    private final int item_daily = 1;//今日推荐

    private final int item_knowledge = 2;//日常知识
    private final int item_babyshow = 3;//宝宝秀场
    private final int item_homefollow = 4;//精彩跟读
    private final int item_showy = 5;//功能入口
    private final int item_foreign = 6;//分割线
    private final int item_picture = 7;//儿童绘本
    private final int item_recyclerView = 8;//教育头条
    private final int item_action = 9;//趣看动画

    /**
     * Set each time a banner row binds and read by OnBannerClick; it is null until the first
     * banner row has been bound.
     */
    private List<HomeBean.BannersBean> banners;

    /**
     * Three types share the large linear layout and three share the large image layout, so convert
     * sets the title text for each of those rows instead of relying on the layout.
     */
    public HomeAdapter(List<HomeEntity> list) {
        super(list);
        addItemType(item_banner, R.layout.layout_home_banner);
        addItemType(item_showy, R.layout.layout_home_showy);
        addItemType(item_foreign, R.layout.layout_home_foreign);
        addItemType(item_daily, R.layout.layout_home_large_linear);
        addItemType(item_babyshow, R.layout.layout_home_large_image);
        addItemType(item_picture, R.layout.layout_home_large_linear);
        addItemType(item_homefollow, R.layout.layout_home_large_image);
        addItemType(item_action, R.layout.layout_home_large_linear);//趣看动画
        addItemType(item_knowledge, R.layout.layout_home_large_image);
        addItemType(item_recyclerView, R.layout.layout_home_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntity item) {
        // The view type equals the row's item type, so a row goes through exactly one case; a type
        // with no case binds nothing.
        switch (helper.getItemViewType()) {
            case item_banner:
                Banner banner = helper.getView(R.id.topBanner);
                // Stored before initTopBanner runs, so OnBannerClick, which fires later, reads the
                // same list whose URLs the banner shows.
                banners = item.getBannersBeans();
                initTopBanner(banner, banners);
                break;
            case item_daily://今日推荐
                helper.setText(R.id.home_title, "今日推荐");
                TextView daily_tv = helper.getView(R.id.home_title_more);
                // Only this row hides the "more" link; the other rows that share this layout
                // attach a listener to it instead.
                daily_tv.setVisibility(View.GONE);
                LinearLayout daily_lin = helper.getView(R.id.home_liearlayout);
                dailyecommendationR(daily_lin, item.getRecommendResourceBeans());
                break;
            case item_knowledge://日常知识
                helper.setText(R.id.home_title, "日常知识");
                GlideUtils.loadLocalRectPic(mContext, R.drawable.know_parent, (ImageView) helper.getView(R.id.home_imageview), 12);//日常知识
                ((ImageView) helper.getView(R.id.home_imageview)).setOnClickListener(view -> {
                    //跳转到日常知识列表
                    KnowledgeActivity.start(mContext);
                });
                break;
            case item_babyshow://宝宝秀场
                // Each large image row loads a bundled drawable into the same image view and puts
                // its tap handler on that view.
                helper.setText(R.id.home_title, "宝宝秀场");
                GlideUtils.loadLocalRectPic(mContext, R.drawable.homebabyshow, (ImageView) helper.getView(R.id.home_imageview), 12);//宝宝秀场
                ((ImageView) helper.getView(R.id.home_imageview)).setOnClickListener(v -> {
                    //跳转到宝宝秀场
                    if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
                        BabyShowListActivity.start(mContext, "home");
                    } else {
                        LoginActivity2.start(mContext);
                    }
                });
                break;
            case item_homefollow://精彩跟读
                helper.setText(R.id.home_title, "精彩跟读");
                GlideUtils.loadLocalRectPic(mContext, R.drawable.homefollow, (ImageView) helper.getView(R.id.home_imageview), 12);
                ((ImageView) helper.getView(R.id.home_imageview)).setOnClickListener(v -> {
                    // The tap does not navigate directly; loadFollowData asks the server first and
                    // decides there.
                    loadFollowData();
                });
                break;
            // Five fixed entries: three open screens directly, one opens a web page, and the voice
            // entry requires login and then a server check.
            case item_showy://功能入口
                RelativeLayout song_rela = helper.getView(R.id.home_song_rela);//音乐儿歌
                song_rela.setOnClickListener(view -> {//音乐儿歌
                    MusicListActivity.start(mContext);
                });
                RelativeLayout picture_rela = helper.getView(R.id.home_picture_rela);//幼教绘本
                picture_rela.setOnClickListener(view -> {//幼教绘本
                    PictureBookActivity.start(mContext);
                });
                RelativeLayout action_rela = helper.getView(R.id.home_action_rela);//好动身体
                action_rela.setOnClickListener(view -> {//好动身体
                    // The page URL is the shared base URL joined with the resource path, the same
                    // target as the 趣看动画 row's "more" link.
                    CommonWebViewActivity.start(mContext, Consts.mWebUrl + Consts.mUrlRes);
                });
                RelativeLayout fun_rela = helper.getView(R.id.home_fun_rela);//有趣视频
                fun_rela.setOnClickListener(view -> {//有趣视频
                    FunListActivity.start(mContext);
                });
                RelativeLayout voice_rela = helper.getView(R.id.home_voiceClock_rela);//声音打卡
                voice_rela.setOnClickListener(view -> {//判断登录没有登录没登录跳转登录
                    // The word log request needs the token, so no request is made without one.
                    if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
                        LoginActivity2.start(mContext);
                    } else {
                        loadVoiceData();
                    }
                });
                break;
            // The divider layout has nothing to bind.
            case item_foreign://分割线
                break;
            case item_picture://儿童绘本
                helper.setText(R.id.home_title, "儿童绘本");
                LinearLayout picture_lin = helper.getView(R.id.home_liearlayout);
                pictureBook(picture_lin, item.getPictureBookBeans());
                TextView more_picture = helper.getView(R.id.home_title_more);
                more_picture.setOnClickListener(view -> {
                    PictureBookActivity.start(mContext);
                });
                break;
            case item_recyclerView://教育头条
                helper.setText(R.id.home_title, "教育头条");
                RecyclerView recyclerView = helper.getView(R.id.home_recyclerView);
                // A new layout manager and headline adapter are installed on every bind.
                initHeadlines(recyclerView, item.getInfosBeans());
                TextView more_info = helper.getView(R.id.home_title_more);
                more_info.setOnClickListener(view -> {
                    CommonWebViewActivity.start(mContext, Consts.mWebUrl + Consts.mUrlNewsInfo);
                });
                break;
            case item_action://趣看动画
                helper.setText(R.id.home_title, "趣看动画");
                LinearLayout common_lin = helper.getView(R.id.home_liearlayout);
                // The helper replaces the container's contents, so rebinding this row does not
                // stack cards.
                commonResources(common_lin, item.getPublicResourceBeans());
                TextView commonRes = helper.getView(R.id.home_title_more);
                commonRes.setOnClickListener(view -> {
                    CommonWebViewActivity.start(mContext, Consts.mWebUrl + Consts.mUrlRes);
                });
                break;
        }
    }

    /**
     * Requests follow-reading info for the current user with isShow set to "0", then decides on
     * the main thread whether to open the follow screen.
     */
    private void loadFollowData() {//精彩跟读数据
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserInfoUtil.getInstance().getUserId());
        params.put("isShow", "0");
        // The request runs on the io scheduler and results arrive on the Android main thread, so
        // onNext may start activities and show toasts.
        NetWorkUtils.getInstance().getInterfaceService().getHomefollowInfo(params)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<HomeFollowListBean>() {
            @Override
            public void onCompleted() {

            }

            // Completion does nothing; a failed request shows its message and leaves the user
            // on the home screen.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(HomeFollowListBean homeFollowListBean) {
                //宝贝名字为空时不进入跟读界面
                if (homeFollowListBean.getChineseName() == null) {
                    ToastUtils.show("敬请期待");
                } else {
                    //进入跟读界面
                    HomeFollowActivity.start(mContext, "home", 0);
                }
            }
        });
    }

    /**
     * Copies each banner's URL in order, so slide index i matches banners index i, which
     * OnBannerClick relies on; an empty list gives the banner no images.
     */
    private void initTopBanner(Banner banner, List<HomeBean.BannersBean> bannerList) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            list.add(bannerList.get(i).getUrl());
        }
        // Images are drawn by MyLoader, clicks come back to this adapter, and slides advance every
        // 2000 milliseconds.
        banner.setImageLoader(new MyLoader()).
                setImages(list).
                setOnBannerListener(this).
                setDelayTime(2000).
                start();
    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes the banners field, whose order matches the image list handed to the
        // banner when the row was last bound.
        HomeBean.BannersBean bean = banners.get(position);

        // module selects the target: 3 opens content as a web page, 4 plays content with the
        // title, 7 requires login, and any other value builds a page URL from the banner id.
        // Example: module 9 with id 15 opens mWebUrl + mUrlVp + "15".
        int module = bean.getModule();//跳转类型
        if (module == 3) {
            CommonWebViewActivity.start(mContext, banners.get(position).getContent());
        } else if (4 == module) {
            SimplePlayer.start(mContext, banners.get(position).getContent(), banners.get(position).getTitle());
        } else if (7 == module) {
            //需要登录
            if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
                LoginActivity2.start(mContext);
            } else {
                // Appends the token and phoneType=2 to content as a new query string that begins
                // with "?".
                WebViewBannerActivity.start(mContext, banners.get(position).getContent() + "?token="
                        + UserInfoUtil.getInstance().getToken() + "&phoneType=2");
            }
        } else {
            CommonWebViewActivity.start(mContext, Consts.mWebUrl + Consts.mUrlVp + banners.get(position).getId());
        }
    }

    /**
     * Each path is the URL string that initTopBanner put in the image list, hence the cast; the
     * same drawable shows while loading and on failure, and images are center-cropped.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            RoundedCorners roundedCorners = new com.bumptech.glide.load.resource.bitmap.RoundedCorners(15);
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.headline)//占位图
                    .placeholder(R.drawable.headline)
                    .centerCrop();
            // Loads through the adapter's context rather than the context argument.
            Glide.with(mContext).load((String) path).apply(options).into(imageView);

        }
    }

    /**
     * Fills the two-card layout from the first two recommendations; entries after index 1 are
     * ignored. Each filled card gets its cover, its name and a status label resized to 80 by 60
     * pixels, reading "主题" on the first card and "动画" on the second. With a one-element list, the
     * second card keeps the layout's defaults and its tap does nothing, because the size check
     * fails.
     */
    private void dailyecommendationR(LinearLayout dr_lin, List<HomeBean.RecommendResourceBean> beanList) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_item_common_res, dr_lin, false);
        //两个数据
        FrameLayout rlOne = view.findViewById(R.id.res_1_rl);
        FrameLayout rlTwo = view.findViewById(R.id.res_2_rl);
        ImageView playOne = view.findViewById(R.id.play1);
        ImageView playTwo = view.findViewById(R.id.play2);
        ImageView imgeOne = view.findViewById(R.id.res_1_iv);
        TextView txtOne = view.findViewById(R.id.res_1_tv);
        ImageView imgeTwo = view.findViewById(R.id.res_2_iv);
        TextView txtTwo = view.findViewById(R.id.res_2_tv);
        TextView tvOne = view.findViewById(R.id.statu1);
        TextView tvTwo = view.findViewById(R.id.statu2);

        for (int i = 0; i < beanList.size(); i++) {
            HomeBean.RecommendResourceBean bean = beanList.get(i);
            if (i == 0) {
                GlideUtils.loadArtRectPic(mContext, bean.getCover(), imgeOne, 12);
                txtOne.setText(bean.getName());
                ViewGroup.LayoutParams layoutParams = tvOne.getLayoutParams();
                layoutParams.width = 80;
                layoutParams.height = 60;
                tvOne.setText("主题");
                tvOne.setLayoutParams(layoutParams);
                tvOne.setBackgroundResource(R.drawable.code_tv_shape);
            } else if (i == 1) {
                GlideUtils.loadArtRectPic(mContext, bean.getCover(), imgeTwo, 12);
                txtTwo.setText(bean.getName());
                ViewGroup.LayoutParams layoutParams = tvTwo.getLayoutParams();
                layoutParams.width = 80;
                layoutParams.height = 60;
                tvTwo.setLayoutParams(layoutParams);
                tvTwo.setText("动画");
                tvTwo.setBackgroundResource(R.drawable.code_tv_shape);
            }
        }

        // Taps start the player with the entry's resource URL and name; the size checks prevent
        // index errors when fewer than two entries arrived.
        rlOne.setOnClickListener(v -> {
            if (beanList.size() >= 1) {
                SimplePlayer.start(mContext, beanList.get(0).getResourceUrl(), beanList.get(0).getName());
                // Reports the tap to the server with the first entry's id; the reply is not used.
                loadClickCount(beanList.get(0).getId());//点击次数+1
            }
        });
        rlTwo.setOnClickListener(v -> {
            if (beanList.size() >= 2) {
                SimplePlayer.start(mContext, beanList.get(1).getResourceUrl(), beanList.get(1).getName());
            }
        });
        // The container is cleared and the inflated pair of cards added on each bind.
        dr_lin.removeAllViews();
        dr_lin.addView(view);
    }

    /**
     * onNext ignores the body, and errors go to NetWorkSubscriber's own handling.
     */
    private void loadClickCount(int id) {
        NetWorkUtils.getInstance().getInterfaceService().click(id)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {

            }
        });
    }

    /**
     * Uses the same two-card layout as the recommendations, showing picture book titles and hiding
     * both play icons.
     */
    private void pictureBook(LinearLayout pic_ll, List<HomeBean.PictureBookBean> pictureBookBeanList) {//儿童绘本
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_item_common_res, pic_ll, false);
        //两个数据
        FrameLayout rlOne = view.findViewById(R.id.res_1_rl);
        FrameLayout rlTwo = view.findViewById(R.id.res_2_rl);
        ImageView playOne = view.findViewById(R.id.play1);
        ImageView playTwo = view.findViewById(R.id.play2);
        ImageView imgeOne = view.findViewById(R.id.res_1_iv);
        TextView txtOne = view.findViewById(R.id.res_1_tv);
        ImageView imgeTwo = view.findViewById(R.id.res_2_iv);
        TextView txtTwo = view.findViewById(R.id.res_2_tv);

        for (int i = 0; i < pictureBookBeanList.size(); i++) {
            HomeBean.PictureBookBean bean = pictureBookBeanList.get(i);
            if (i == 0) {
                GlideUtils.loadArtRectPic(mContext, bean.getCover(), imgeOne, 12);
                txtOne.setText(bean.getTitle());
                playOne.setVisibility(View.GONE);
            } else if (i == 1) {
                GlideUtils.loadArtRectPic(mContext, bean.getCover(), imgeTwo, 12);
                txtTwo.setText(bean.getTitle());
                playTwo.setVisibility(View.GONE);
            }
        }

        // The tapped book's cover, share fields, title and pbId go to the picture book screen in a
        // Bundle under the keys shown; the second card does the same with index 1.
        rlOne.setOnClickListener(v -> {
            if (pictureBookBeanList.size() >= 1) {
                HomeBean.PictureBookBean bean = pictureBookBeanList.get(0);

                Bundle bundle = new Bundle();
                bundle.putString("cover", pictureBookBeanList.get(0).getCover());
                bundle.putString("shareContent", pictureBookBeanList.get(0).getShareContent());
                bundle.putString("shareTitle", pictureBookBeanList.get(0).getShareTitle());
                bundle.putString("shareUrl", pictureBookBeanList.get(0).getShareUrl());
                bundle.putString("title", bean.getTitle());
                bundle.putInt("pbId", bean.getPbId());
                PictureDemoActivity.start(mContext, bundle);
            }
        });
        rlTwo.setOnClickListener(v -> {
            if (pictureBookBeanList.size() >= 2) {
                HomeBean.PictureBookBean bean = pictureBookBeanList.get(1);
                Bundle bundle = new Bundle();
                bundle.putString("cover", pictureBookBeanList.get(1).getCover());
                bundle.putString("shareContent", pictureBookBeanList.get(1).getShareContent());
                bundle.putString("shareTitle", pictureBookBeanList.get(1).getShareTitle());
                bundle.putString("shareUrl", pictureBookBeanList.get(1).getShareUrl());
                bundle.putString("title", bean.getTitle());
                bundle.putInt("pbId", bean.getPbId());
                PictureDemoActivity.start(mContext, bundle);
            }
        });
        pic_ll.removeAllViews();
        pic_ll.addView(view);
    }

    /**
     * Same two-card pattern for public resources: each card gets a cover and a name, the play
     * icons stay as laid out, and taps open the player with the resource URL.
     */
    private void commonResources(LinearLayout pub_ll, List<HomeBean.PublicResourceBean> publicResourceBeanList) {//趣看动画
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_item_common_res, pub_ll, false);
        //两个数据
        FrameLayout rlOne = view.findViewById(R.id.res_1_rl);
        FrameLayout rlTwo = view.findViewById(R.id.res_2_rl);
        ImageView imgeOne = view.findViewById(R.id.res_1_iv);
        TextView txtOne = view.findViewById(R.id.res_1_tv);
        ImageView imgeTwo = view.findViewById(R.id.res_2_iv);
        TextView txtTwo = view.findViewById(R.id.res_2_tv);
        for (int i = 0; i < publicResourceBeanList.size(); i++) {
            HomeBean.PublicResourceBean bean = publicResourceBeanList.get(i);
            if (i == 0) {
                GlideUtils.loadArtRectPic(mContext, bean.getCover(), imgeOne, 12);
                txtOne.setText(bean.getName());
            } else if (i == 1) {
                GlideUtils.loadArtRectPic(mContext, bean.getCover(), imgeTwo, 12);
                txtTwo.setText(bean.getName());
            }
        }

        rlOne.setOnClickListener(v -> {
            if (publicResourceBeanList.size() >= 1) {
                SimplePlayer.start(mContext, publicResourceBeanList.get(0).getResourceUrl(), publicResourceBeanList.get(0).getName());
            }
        });
        rlTwo.setOnClickListener(v -> {
            if (publicResourceBeanList.size() >= 2) {
                SimplePlayer.start(mContext, publicResourceBeanList.get(1).getResourceUrl(), publicResourceBeanList.get(1).getName());
            }
        });
        // Replacing the contents rather than appending keeps a single card layout in the container
        // when the row rebinds.
        pub_ll.removeAllViews();
        pub_ll.addView(view);
    }

    /**
     * On each call, sets a horizontal list with the overscroll effect off and installs a fresh
     * headline adapter over beanList.
     */
    public void initHeadlines(RecyclerView rv, List<HomeBean.InfosBean> beanList) {//教育头条
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        HomeHeadlinesAdapter adapterInfos = new HomeHeadlinesAdapter(mContext, beanList);
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);//去除阴影
        rv.setAdapter(adapterInfos);
    }

    /**
     * Fetches the user's word log with the token and user id, then opens one of two screens based
     * on the reply.
     */
    private void loadVoiceData() {
        NetWorkUtils.getInstance().getInterfaceService().getWordLog(UserInfoUtil.getInstance().getToken(),
                UserInfoUtil.getInstance().getUserId()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new NetWorkSubscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // The raw body is parsed here rather than in the network layer;
                // ResponseBody.string reads the whole body, and a body can be read only once.
                Gson gson = new Gson();
                String wordLogJson = null;
                try {
                    wordLogJson = responseBody.string();
                    WordLogBean bean = gson.fromJson(wordLogJson, WordLogBean.class);
                    // Only the exact string "success" opens the word list; any other value,
                    // including null, opens the voice screen with the arguments 0, "home", 0.
                    if ("success".equals(bean.getSuccess())) {
                        WordListActivity.start(mContext);
                    } else {
                        VoiceActivity.start(mContext, 0, "home", 0);
                    }
                } catch (IOException e) {
                    // If reading the body fails, the exception is printed and no screen opens.
                    e.printStackTrace();
                }
            }
        });
    }
}
