/*
 * Builds and refreshes the home screen, which holds an auto-scrolling picture carousel, a fixed
 * three-image advantage carousel, a horizontal headline row, a two-slot public-resource block and
 * three entry tiles whose click targets depend on login state and user type. Content comes from
 * one of two network calls, chosen by whether a token exists and whether the stored user type
 * equals noUser. Each call delivers a HomeInfoVoModel, which is fed in order into the carousel,
 * resource, advantage-banner and headline builders. Events arriving through onEvent only set flags
 * or toggle the message dot, and onResume reads those flags to decide what to reload. Every
 * network and timer subscription is added to the inherited mCompositeSubscription.
 */
package com.priberex.app.tms.android.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.edusdk.interfaces.JoinmeetingCallBack;
import com.edusdk.interfaces.MeetingNotify;
import com.edusdk.message.RoomClient;
import com.priberex.app.tms.android.CommonWebViewActivity;
import com.priberex.app.tms.android.HomeActivity;
import com.priberex.app.tms.android.MessageActivity;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.ResDetailActivity;
import com.priberex.app.tms.android.adapter.AdvBannerAdapter;
import com.priberex.app.tms.android.adapter.HomeHeadlinesAdapter;
import com.priberex.app.tms.android.adapter.HomeNewsAdapter;
import com.priberex.app.tms.android.adapter.HomeVpAdapter;
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.base.BaseSubscriber;
import com.priberex.app.tms.android.base.TmsApplication;
import com.priberex.app.tms.android.entity.HomeInfoVoModel;
import com.priberex.app.tms.android.bean.LiveDetailInfoVoModel;
import com.priberex.app.tms.android.entity.MessageStatusBean;
import com.priberex.app.tms.android.entity.UserVoModel;
import com.priberex.app.tms.android.login.LoginActivity;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.velmeren.BuildVars;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.utils.PhoneUtil;
import com.priberex.app.tms.android.utils.UserInfoSaveUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.BottomBar;
import com.priberex.app.tms.android.view.CustomSwipeToRefresh;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.youth.banner.loader.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements JoinmeetingCallBack and MeetingNotify so the room client can report join results and
 * classroom events back here as toasts.
 */
public class HomeFragment extends BaseFragment implements JoinmeetingCallBack, MeetingNotify {
    @BindView(R.id.home_message_iv)
    ImageView mHomeMessageIv;
    @BindView(R.id.headlinesRec)
    RecyclerView headlinesRec;
    @BindView(R.id.e_learning_img)
    ImageView eLearningImg;
    @BindView(R.id.home_fragment_cstf)
    CustomSwipeToRefresh mSwipeToRefresh;
    @BindView(R.id.part_parent)
    LinearLayout mPartParent;
    @BindView(R.id.picker)
    DiscreteScrollView mVpPicker;
    @BindView(R.id.advantageBanner)
    DiscreteScrollView advantageBanner;
    @BindView(R.id.home_vp_ll)
    LinearLayout mHomeVpLl;
    @BindView(R.id.home_vp_l2)
    LinearLayout homeVpL2;
    @BindView(R.id.kid_img)
    ImageView kidImg;
    @BindView(R.id.kids_english)
    LinearLayout kidsEnglish;
    @BindView(R.id.title_more)
    RelativeLayout titleMore;
    @BindView(R.id.children_english)
    LinearLayout childrenEnglish;
    @BindView(R.id.online)
    ImageView online;
    @BindView(R.id.anim_more)
    RelativeLayout animMore;
    @BindView(R.id.red_point_view)
    View mRedPointView;
    /**
     * Taken from the hosting activity's layout in initViewsAndData; tile click handlers call it to
     * switch tabs, so they depend on that lookup having run.
     */
    private BottomBar bottomBar;
    /**
     * Kept as its own field so startLoopVp and the refresh listener can stop the running carousel
     * timer before a new one starts; otherwise two timers would advance the carousel at once.
     */
    private Subscription mVpLoopSubscribe;
    private Subscription mBannerLoopSubscribe;
    /**
     * Number of real carousel pictures, set before startLoopVp runs because the timer uses it to
     * decide when to wrap back to the first picture.
     */
    private int mBannerSize;
    private int userType;
    /**
     * Sent as the "infoCount" string parameter by both home calls, next to mRescCount as
     * "rescCount"; the server receives "6" and "3".
     */
    private String mInfoCount = "6";
    private String mRescCount = "3";
    private String mCourseCount = "2";
    private boolean isUserLoginOut;
    /**
     * Set by the "USER_LOGIN" event and consumed once by the next onResume, which clears it before
     * reloading.
     */
    private boolean mIsNeedLoadNoMember;

    private ObjectAnimator mNewsAnimation;
    /**
     * Infinite wrapper around the carousel adapter; adapter positions are mapped back to picture
     * indexes with getRealPosition.
     */
    private InfiniteScrollAdapter mHomeVpAdapter;

    private InfiniteScrollAdapter mBanner;
    private InfiniteScrollAdapter<HomeNewsAdapter.ViewHolder> mHomeNewsAdapter;
    /**
     * Count of advantage-banner images, set to 3 by initBanner and read by the banner timer to
     * know when to wrap.
     */
    private int bannerSize;
    /**
     * The resource block currently shown in mPartParent, kept so the next load can swap the new
     * block into the same slot instead of appending a second copy.
     */
    private View mCommonResView;
    /**
     * Set in onCreateView and released in onDestroyView, after which the bound view fields are
     * null.
     */
    Unbinder unbinder;
    /**
     * The first onResume does the full loadInfo; later resumes only poll the unread-message status
     * when a token exists.
     */
    private boolean isFirst = true;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_home;
    }


    /**
     * Shows the animated drawable in the online tile and installs the pull-to-refresh handler. The
     * handler stops the carousel timer first, because a fresh one starts only when the reload
     * returns a non-empty banner list; if the reply has no banners, the carousel stays still until
     * a later load brings some.
     */
    @Override
    protected void initViewsAndData(View view) {
        Glide.with(getActivity()).load(R.drawable.gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(online);
        mSwipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mVpLoopSubscribe != null && !mVpLoopSubscribe.isUnsubscribed()) {
                    mVpLoopSubscribe.unsubscribe();
                }
                // The same routing as loadInfo: no token, or a token whose stored type is noUser,
                // loads the public content; any other type loads member content. Every refresh
                // with a token also re-fetches the login info, but unlike loadInfo it does not
                // call XGinit.
                if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
                    loadNoUserInfo();
                } else {
                    if (UserInfoUtil.getInstance().getUserType() != noUser) {
                        loadUserInfo();
                    } else {
                        loadNoUserInfo();
                    }
                    refreshUserInfo();
                }

            }
        });

        // Looked up through the activity because the bottom bar belongs to the host layout, not to
        // this fragment's view.
        bottomBar = getActivity().findViewById(R.id.bottom_bar);
    }

    /**
     * Static, so the value is shared by all instances; it is set by the "USER_TYPE_CHANGE" event
     * and cleared by the next onResume, which reloads for the new type.
     */
    public static boolean isUserTypeChange;

    /**
     * Runs once, from the first onResume. It chooses the member or public home call as the refresh
     * handler does, and when a token exists it also refreshes the user record and passes the
     * stored UUID to XGinit on the application instance.
     */
    private void loadInfo() {
        if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
            loadNoUserInfo();
        } else {
            if (UserInfoUtil.getInstance().getUserType() != noUser) {
                loadUserInfo();
            } else {
                loadNoUserInfo();
            }
            refreshUserInfo();
            //信鸽推送 绑定Idk id
            TmsApplication.sInstance.XGinit(UserInfoUtil.getInstance().getUUID());
        }
    }

    /**
     * Loads the member home content and then wires the three entry tiles by stored user type. For
     * types 1 and kid_live (4), the kids tile switches the bottom bar to tab 1 and the children
     * tile opens enroll page "2". For types 2 and eLearnging_live (5), the children tile switches
     * to tab 1 and the kids tile opens enroll page "1". In both groups the online tile switches to
     * tab 2 for the live type and otherwise opens enroll page "3". Any other type leaves the
     * listeners as they were.
     */
    private void loadUserInfo() {
        HashMap<String, String> param = new HashMap();
        param.put("infoCount", mInfoCount);
        param.put("rescCount", mRescCount);

        Subscription subscribe = NetWorkUtils.getInstance().getInterfaceService().homeUserInfo(param).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<HomeInfoVoModel>() {
            @Override
            public void onNext(HomeInfoVoModel homeInfoVoModel) {
                // Stops the refresh spinner before rebuilding, so a pull-to-refresh ends as soon
                // as data arrives.
                mSwipeToRefresh.setRefreshing(false);

                // The section builders run in this order on every load: the carousel is rebuilt
                // only for a non-empty list, the resource block is replaced in place, the
                // advantage banner is recreated with its timer restarted, and the headline list
                // gets a new adapter.
                indexPicSetInfo(homeInfoVoModel.getBanners());
                commonResources(homeInfoVoModel.getPublicResource());
                initBanner();
                initHeadlines(homeInfoVoModel.getInfos());
                //跳转点击事件
                if (UserInfoUtil.getInstance().getUserType() == 1 || UserInfoUtil.getInstance().getUserType()
                        == kid_live) {
                    kidsEnglish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomBar.setContainer(R.id.home_fragment)
                                    .setFirstChecked(1)
                                    .build();
                        }
                    });
                    if (UserInfoUtil.getInstance().getUserType() == kid_live) {
                        online.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomBar.setContainer(R.id.home_fragment)
                                        .setFirstChecked(2)
                                        .build();
                            }
                        });
                    } else {
                        online.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonWebViewActivity.start(mActivity, Consts.mWebUrl + Consts.mUrlEnrollDetail + "3");
                            }
                        });
                    }
                    childrenEnglish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonWebViewActivity.start(mActivity, Consts.mWebUrl + Consts.mUrlEnrollDetail + "2");
                        }
                    });
                } else if (UserInfoUtil.getInstance().getUserType() == 2 || UserInfoUtil.getInstance().getUserType
                        () == eLearnging_live) {
                    childrenEnglish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomBar.setContainer(R.id.home_fragment)
                                    .setFirstChecked(1)
                                    .build();
                        }
                    });

                    if (UserInfoUtil.getInstance().getUserType() == eLearnging_live) {
                        online.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomBar.setContainer(R.id.home_fragment)
                                        .setFirstChecked(2)
                                        .build();
                            }
                        });
                    } else {
                        online.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonWebViewActivity.start(mActivity, Consts.mWebUrl + Consts.mUrlEnrollDetail + "3");
                            }
                        });
                    }

                    kidsEnglish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonWebViewActivity.start(getActivity(), Consts.mWebUrl + Consts.mUrlEnrollDetail + "1");
                        }
                    });
                }

                // The home reply carries its own unread flag, so every full load also sets the
                // message dot.
                if (homeInfoVoModel.isHasMessage()) {
                    mRedPointView.setVisibility(View.VISIBLE);
                } else {
                    mRedPointView.setVisibility(View.GONE);
                }

            }
        });
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Fetches the current login record. If its identity differs from the stored user type,
     * "USER_TYPE_CHANGE" is posted, so onEvent sets isUserTypeChange and the next onResume reloads
     * with the new type. The comparison happens before refreshInfo receives the new record.
     */
    private void refreshUserInfo() {//刷新用户数据
        Subscription subscribe = NetWorkUtils.getInstance().getInterfaceService().refreshLoginInfo().subscribeOn
                (Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<UserVoModel>() {
            @Override
            public void onNext(UserVoModel userVoModel) {
                //更改了用户类别
                if (userVoModel.getIdentity() != UserInfoUtil.getInstance().getUserType()) {
                    EventBus.getDefault().post("USER_TYPE_CHANGE");
                }
                UserInfoSaveUtils.refreshInfo(userVoModel);
            }
        });
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Checks four conditions in order, and more than one can fire in the same resume. Example:
     * after a member login, mIsNeedLoadNoMember is true, so loadUserInfo runs; because isFirst is
     * already false, loadMessageStatus also runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mIsNeedLoadNoMember) {
            mIsNeedLoadNoMember = false;
            // A noUser account that has a live token gets the public content; every other case
            // gets the member content.
            if (UserInfoUtil.getInstance().getUserType() == noUser && !TextUtils.isEmpty(UserInfoUtil.getInstance()
                    .getLiveToken())) {//非会员刷新视频
                loadNoUserInfo();
            } else {
                loadUserInfo();
            }
        }
        if (isUserTypeChange) {
            isUserTypeChange = false;
            if (UserInfoUtil.getInstance().getUserType() != noUser) {
                loadUserInfo();
            } else {
                loadNoUserInfo();
            }
        }
        // HomeActivity.Loginout is a static flag. Both logout flags are cleared first so this
        // branch runs once, then the host activity is finished and the public content is
        // requested.
        if (HomeActivity.Loginout) {
            isUserLoginOut = false;
            HomeActivity.Loginout = false;
            //重新刷新page
            getActivity().finish();
            loadNoUserInfo();
        }

        if (isFirst) {
            isFirst = false;
            loadInfo();
        } else {
            // On later resumes with a token, only the unread dot is refreshed, not the whole page.
            if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) loadMessageStatus();
        }
    }

    /**
     * Polls only the unread flag. The null check is needed because the reply can arrive after
     * onDestroyView has unbound the views, which sets mRedPointView to null.
     */
    private void loadMessageStatus() {
        Subscription subscribe = NetWorkUtils.getInstance().getInterfaceService()
                .loadMessageStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<MessageStatusBean>() {
                    @Override
                    public void onNext(MessageStatusBean messageStatusBean) {
                        if (mRedPointView != null) {
                            mRedPointView.setVisibility(messageStatusBean.isHasMessage() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    private boolean compareTime(String time1, String time2) {
        boolean isBeginFininsh = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long longTime1 = Long.valueOf(time1);
        long longTime2 = Long.valueOf(time2);
        Date date1 = new Date(longTime1);
        Date date2 = new Date(longTime2);
        String formatBegin = simpleDateFormat.format(date1);
        String formatFinish = simpleDateFormat.format(date2);

        Date beginDate = null;
        Date finishDate = null;
        try {
            beginDate = simpleDateFormat.parse(formatBegin);
            finishDate = simpleDateFormat.parse(formatFinish);
            isBeginFininsh = beginDate.getTime() < finishDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isBeginFininsh;
    }

    private void checkForCrashes() {
        CrashManagerListener listener = new CrashManagerListener() {
            @Override
            public boolean shouldAutoUploadCrashes() {
                return false;
            }

            @Override
            public String getStringForResource(int resourceID) {
                String text = null;
                switch (resourceID) {
                    case 0:
                        text = getResources().getString(R.string.crash_dialog_title);
                        break;
                    case 1:
                        text = getResources().getString(R.string.crash_dialog_message);
                        break;
                    case 2:
                        text = getResources().getString(R.string.crash_dialog_negative_button);
                        break;
                    case 3:
                        text = getResources().getString(R.string.crash_dialog_positive_button);
                        break;
                }

                return text;
            }
        };
        CrashManager.register(mActivity, "http://global.talk-cloud.com/update/public/", BuildVars.HOCKEY_APP_HASH, listener);
    }


    private void startLive(String id) {
        RoomClient.getInstance().regiestInterface(this, this);
        Subscription subscribe = NetWorkUtils.getInstance()
                .getInterfaceService()
                .LiveDetail(id, UserInfoUtil.getInstance().getLiveToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<LiveDetailInfoVoModel>() {
                    @Override
                    public void onNext(LiveDetailInfoVoModel liveDetailInfoVoModel) {
                        LiveDetailInfoVoModel.DataBean data = liveDetailInfoVoModel.getData();
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("host", RoomClient.webServer);
                        map.put("port", 80);//端口
                        map.put("password", data.getWatchPassword());//参会人密码
                        map.put("serial", data.getRoomNumber());   //房间号
                        map.put("nickname", UserInfoUtil.getInstance().getUserKidName());//用户昵称
                        RoomClient.getInstance().joinRoom(getActivity(), map);
                    }
                });
        mCompositeSubscription.add(subscribe);
    }


    /**
     * User type codes compared with UserInfoUtil.getUserType(): kid 1, eLearnging 2, kid_live 4,
     * eLearnging_live 5, noUser 6. They are public static and not final, while loadUserInfo
     * compares against the literals 1 and 2 directly.
     */
    public static int kid = 1;
    public static int eLearnging = 2;
    public static int noUser = 6;
    public static int kid_live = 4;
    public static int eLearnging_live = 5;
    private ArrayList<Integer> list_path;
    private ArrayList<String> list_title;


    /**
     * Formats a timestamp string as month-day and time, with no year, using the default locale and
     * time zone. A 13-character string is read as milliseconds. Any other length is read as
     * seconds and multiplied by 1000L, so the product is a long: "1500000000" becomes
     * 1500000000000 ms, a value that would overflow an int. A seconds value outside int range, or
     * a non-numeric string, makes parseInt throw NumberFormatException, and a null argument fails
     * at length().
     */
    public String timestamp2Date(String timestamp) {
        String date = "";
        String format = "MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        if (timestamp.length() == 13) {
            date = sdf.format(new Date(Long.parseLong(timestamp)));
        } else {
            date = sdf.format(new Date(Integer.parseInt(timestamp) * 1000L));
        }

        return date;
    }


    /**
     * Loads the public home content with the same counts as the member call, then wires the tiles
     * by login state. With no token, all three tiles open the login screen. With a token and type
     * noUser, the kids and children tiles open enroll pages "1" and "2" and the online tile
     * switches the bottom bar to tab 2. A token with any other type leaves the listeners
     * untouched.
     */
    private void loadNoUserInfo() {
        HashMap<String, String> param = new HashMap();
        param.put("infoCount", mInfoCount);
        param.put("rescCount", mRescCount);
        Subscription subscribe = NetWorkUtils.getInstance().getInterfaceService().homeNoUserInfo(param).subscribeOn
                (Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<HomeInfoVoModel>() {
            @Override
            public void onNext(HomeInfoVoModel homeInfoVoModel) {
                mSwipeToRefresh.setRefreshing(false);

                indexPicSetInfo(homeInfoVoModel.getBanners());
                commonResources(homeInfoVoModel.getPublicResource());
                initBanner();
                initHeadlines(homeInfoVoModel.getInfos());
                //未登录用户 点击e-learnging
                if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
                    kidsEnglish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginActivity.start(getActivity());
                        }
                    });
                    childrenEnglish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginActivity.start(getActivity());
                        }
                    });
                    online.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginActivity.start(getActivity());
                        }
                    });
                }
                //用户登录
                if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) && UserInfoUtil.getInstance().getUserType() == noUser) {

                    kidsEnglish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonWebViewActivity.start(mActivity, Consts.mWebUrl + Consts.mUrlEnrollDetail + "1");
                        }
                    });
                    childrenEnglish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonWebViewActivity.start(mActivity, Consts.mWebUrl + Consts.mUrlEnrollDetail + "2");
                        }
                    });
                    online.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomBar.setContainer(R.id.home_fragment)
                                    .setFirstChecked(2)
                                    .build();
                        }
                    });
                }

                // The public reply's unread flag sets the dot just as in the member path.
                if (homeInfoVoModel.isHasMessage()) {
                    mRedPointView.setVisibility(View.VISIBLE);
                } else {
                    mRedPointView.setVisibility(View.GONE);
                }
            }
        });
        mCompositeSubscription.add(subscribe);
    }

    private void initImagView(List<HomeInfoVoModel.RecomandsBean> courses) {
    }

    //公共资源 2个
    private void commonResources(List<HomeInfoVoModel.PublicResourceBean> publicResource) {
        View vp = getLayoutInflater().inflate(R.layout.home_item_common_res, mPartParent, false);
        FrameLayout res2_rl = (FrameLayout) vp.findViewById(R.id.res_2_rl);
        FrameLayout res1_rl = (FrameLayout) vp.findViewById(R.id.res_1_rl);
        ImageView res1_iv = (ImageView) vp.findViewById(R.id.res_1_iv);
        TextView res1_tv = (TextView) vp.findViewById(R.id.res_1_tv);
        ImageView res2_iv = (ImageView) vp.findViewById(R.id.res_2_iv);
        TextView res2_tv = (TextView) vp.findViewById(R.id.res_2_tv);

        for (int i = 0; i < publicResource.size(); i++) {
            HomeInfoVoModel.PublicResourceBean resourceBean = publicResource.get(i);
            if (i == 0) {
                GlideUtils.loadArtRectPic(mActivity, resourceBean.getCover(), res1_iv);
                res1_tv.setText(resourceBean.getName());
            } else if (i == 1) {
                GlideUtils.loadArtRectPic(mActivity, resourceBean.getCover(), res2_iv);
                res2_tv.setText(resourceBean.getName());
            }
        }

        // The click handlers capture this load's list, so they always open the entries shown by
        // this block, passing the id as a string.
        res1_rl.setOnClickListener(v -> {
            if (publicResource.size() >= 1) {
                ResDetailActivity.start(mActivity, publicResource.get(0).getId() + "");
            }
        });

        res2_rl.setOnClickListener(v -> {
            if (publicResource.size() >= 2) {
                ResDetailActivity.start(mActivity, publicResource.get(1).getId() + "");
            }
        });

        // Example: on the first load mCommonResView is null, so oldIndex is -1 and the block is
        // appended. On a later load the old block is found, say at index 3, so it is removed and
        // the new one is inserted at 3, keeping its place among the siblings. If the old view is
        // no longer a child, indexOfChild returns -1 and the block is appended.
        int oldIndex = mCommonResView != null ? mPartParent.indexOfChild(mCommonResView) : -1;
        mCommonResView = vp;
        if (oldIndex >= 0) {
            mPartParent.removeViewAt(oldIndex);
            mPartParent.addView(vp, oldIndex);
        } else {
            mPartParent.addView(vp);
        }
    }

    /**
     * An empty list leaves the previous carousel, its dots and its timer state unchanged.
     */
    private void indexPicSetInfo(List<HomeInfoVoModel.BannersBean> indexPictureBean) {
        if (indexPictureBean.size() > 0) {
            setListViewHeaderView(indexPictureBean);
        }
    }

    /**
     * Wraps the picture adapter in InfiniteScrollAdapter so swiping past the last picture
     * continues to the first. It then builds one indicator dot per picture with a 5dp left margin,
     * selects dot 0, and starts the auto-advance timer.
     */
    private void setListViewHeaderView(List<HomeInfoVoModel.BannersBean> picsBeans) {
        //轮播图 头
        HomeVpAdapter homeVpAdapter = new HomeVpAdapter(picsBeans);
        mHomeVpAdapter = InfiniteScrollAdapter.wrap(homeVpAdapter);
        mVpPicker.setAdapter(mHomeVpAdapter);
        mVpPicker.setItemTransitionTimeMillis(200);

        // The old dots are removed first so a reload with a different picture count does not leave
        // stale dots behind.
        mHomeVpLl.removeAllViews();
        for (int i = 0; i < picsBeans.size(); i++) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.examine_item_tl, mHomeVpLl, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams
                    .WRAP_CONTENT);
            params.setMargins((int) PhoneUtil.dip2px(5), 0, 0, 0);
            mHomeVpLl.addView(inflate, params);
        }

        for (int i = 0; i < mHomeVpLl.getChildCount(); i++) {
            View childAt = mHomeVpLl.getChildAt(i);
            if (i == 0) {
                ImageView select_iv = (ImageView) childAt.findViewById(R.id.select_iv);
                select_iv.setSelected(true);
            } else {
                ImageView select_iv = (ImageView) childAt.findViewById(R.id.select_iv);
                select_iv.setSelected(false);
            }
        }
        mBannerSize = picsBeans.size();
        mVpPicker.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
                // The wrapped adapter repeats the data, so the adapter position is mapped back to
                // the picture index before the matching dot is selected and all others are
                // cleared.
                int positionInDataSet = mHomeVpAdapter.getRealPosition(adapterPosition);
                for (int i = 0; i < mHomeVpLl.getChildCount(); i++) {
                    View childAt = mHomeVpLl.getChildAt(i);
                    if (i == positionInDataSet) {
                        ImageView select_iv = (ImageView) childAt.findViewById(R.id.select_iv);
                        select_iv.setSelected(true);
                    } else {
                        ImageView select_iv = (ImageView) childAt.findViewById(R.id.select_iv);
                        select_iv.setSelected(false);
                    }
                }
            }
        });
        startLoopVp();
    }

    /**
     * Every 3 seconds, on the main thread, advances the carousel by one picture. Example with 4
     * pictures: real index 3 gives 3+1 >= 4, so the target is the adapter position nearest the
     * current one that shows picture 0. The carousel therefore keeps moving forward instead of
     * scrolling back through all pictures. Any earlier timer is stopped first.
     */
    private void startLoopVp() {
        if (mVpLoopSubscribe != null && !mVpLoopSubscribe.isUnsubscribed()) {
            mVpLoopSubscribe.unsubscribe();
        }
        mVpLoopSubscribe = Observable.interval(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new BaseSubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                int currentPosition = mHomeVpAdapter.getRealPosition(mVpPicker.getCurrentItem());
                int newPosition = 0;
                if (currentPosition + 1 >= mBannerSize) {
                    newPosition = mHomeVpAdapter.getClosestPosition(0);
                } else {
                    newPosition = mHomeVpAdapter.getClosestPosition(currentPosition + 1);
                }
                mVpPicker.smoothScrollToPosition(newPosition);

            }
        });
        // Also added to the composite so the base class's cleanup of mCompositeSubscription covers
        // the timer.
        mCompositeSubscription.add(mVpLoopSubscribe);
    }

    /**
     * Same auto-advance as startLoopVp, but for the advantage banner, wrapping after bannerSize
     * (3) images. It also registers the listener that moves the selected dot in homeVpL2 to the
     * current image's real index.
     */
    private void startBannerLooper() {
        if (mBannerLoopSubscribe != null && !mBannerLoopSubscribe.isUnsubscribed()) {
            mBannerLoopSubscribe.unsubscribe();
        }

        mBannerLoopSubscribe = Observable.interval(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new BaseSubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                int currentPosition = mBanner.getRealPosition(advantageBanner.getCurrentItem());
                int newPosition = 0;
                if (currentPosition + 1 >= bannerSize) {
                    newPosition = mBanner.getClosestPosition(0);
                } else {
                    newPosition = mBanner.getClosestPosition(currentPosition + 1);
                }
                advantageBanner.smoothScrollToPosition(newPosition);

            }
        });


        advantageBanner.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
                int positionInDataSet = mBanner.getRealPosition(adapterPosition);
                for (int i = 0; i < homeVpL2.getChildCount(); i++) {
                    View childAt = homeVpL2.getChildAt(i);
                    if (i == positionInDataSet) {
                        ImageView select_iv = (ImageView) childAt.findViewById(R.id.select_iv);
                        select_iv.setSelected(true);
                    } else {
                        ImageView select_iv = (ImageView) childAt.findViewById(R.id.select_iv);
                        select_iv.setSelected(false);
                    }
                }
            }
        });
        mCompositeSubscription.add(mBannerLoopSubscribe);
    }

    /**
     * Without a token, opens the login screen. Otherwise it opens the message list and hides the
     * dot at once, without waiting for a status reply.
     */
    @OnClick(R.id.home_message_iv)
    public void messageAction() {
        if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
            LoginActivity.start(mActivity);
        } else {
            MessageActivity.start(mActivity);
            mRedPointView.setVisibility(View.GONE);
        }

    }

    /**
     * Reacts to string events. Only the two message events change the screen directly; the others
     * set flags that onResume acts on.
     */
    @Override
    public void onEvent(String event) {
        switch (event) {
            case "CLEAR_MESSAGE":
                mRedPointView.setVisibility(View.GONE);
                break;
            case "SHOW_MESSAGE":
                mRedPointView.setVisibility(View.VISIBLE);
                break;
            case "USER_LOGIN":
                // A non-member (noUser) without a live token sets no reload flag; every other login
                // marks the home content to be reloaded on the next resume.
                if (UserInfoUtil.getInstance().getUserType() == noUser && TextUtils.isEmpty(UserInfoUtil.getInstance().getLiveToken())) {//非会员 不播视频

                } else {
                    mIsNeedLoadNoMember = true;
                }
                break;
            case "LOGIN_OUT":
                isUserLoginOut = true;
                break;
            // Only marks the change here; the reload for the new type happens in the next
            // onResume.
            case "USER_TYPE_CHANGE":
                isUserTypeChange = true;
                break;
        }
    }


    /**
     * Ends and cancels the running animation before unbinding. Unbinding sets the bound fields to
     * null, which is why loadMessageStatus checks its view before use.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mNewsAnimation != null && mNewsAnimation.isRunning()) {
            mNewsAnimation.end();
            mNewsAnimation.cancel();
        }
        unbinder.unbind();
    }

    /**
     * Result of a room join. Codes 0 and 100 show nothing. Each listed error code shows a long
     * toast with its mapped message, and any unlisted code falls back to the waiting-for-network
     * text.
     */
    @Override
    public void callBack(int code) {
        if ((code != 0) && (code != 100)) {
            if (code == 101)
                errorToast(R.string.checkmeeting_error_5005);
            else if (code == 4008)
                errorToast(R.string.checkmeeting_error_4008);//未开通多人音视频互动教室
            else if (code == 4110)
                errorToast(R.string.checkmeeting_error_4110);//房间不可用
            else if (code == 4007)
                errorToast(R.string.checkmeeting_error_4007);//对应企业和域名不符
            else if (code == 3001)
                errorToast(R.string.checkmeeting_error_3001);//API接口_token校验错误
            else if (code == 3002)
                errorToast(R.string.checkmeeting_error_3002);//API接口_token过期或失效
            else if (code == 3003)
                errorToast(R.string.checkmeeting_error_3003);//API接口_token绑定的企业,域名等信息不存在
            else if (code == 4109)
                errorToast(R.string.checkmeeting_error_4109);//房间正在上课
            else if (code == 4103)
                errorToast(R.string.checkmeeting_error_4103);//houseId错误
            else if (code == 5006)
                errorToast(R.string.checkroom_error_5006);//用户身份未授权
            else if (code == 4012)
                errorToast(R.string.checkmeeting_error_4110);//该直播已结束
            else
                errorToast(R.string.WaitingForNetwork);
        }
    }

    /**
     * getString needs the fragment to be attached, so this must only run while a host activity
     * exists.
     */
    public void errorToast(int id) {
        Toast.makeText(mActivity, getString(id), Toast.LENGTH_LONG).show();
    }

    /**
     * Only the repeat-login and chairman kick-out reasons show a toast; any other reason is
     * ignored.
     */
    @Override
    public void onKickOut(int i) {
        if (i == RoomClient.Kickout_Repeat) Toast.makeText(mActivity, getString(R.string.kick_out_tip), Toast.LENGTH_LONG)
                .show();
        if (i == RoomClient.Kickout_ChairmanKickout)
            Toast.makeText(mActivity, getString(R.string.chairman_kick_out), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWarning(int iwaning) {

    }

    @Override
    public void onClassBegin() {
        Toast.makeText(mActivity, getString(R.string.class_started), Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the class-closed toast and returns true to the room client.
     */
    @Override
    public boolean onClassDismiss() {
        Toast.makeText(mActivity, getString(R.string.class_closeed), Toast.LENGTH_LONG).show();
        return true;
    }

    /**
     * Binds the ButterKnife fields to the view created by the base class and keeps the Unbinder
     * for onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Only R.id.title_more is wired to this handler; it opens the news page in the common web
     * view.
     */
    @OnClick(R.id.title_more)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_more:
                CommonWebViewActivity.start(getContext(), Consts.mWebUrl + Consts.mUrlNewsInfo);
                break;
        }
    }

    /**
     * The advantage banner uses three fixed drawables, not server data, yet it is rebuilt and its
     * timer restarted on every home load, so the dot row is cleared and re-created each time.
     */
    public void initBanner() {
        List<Integer> mList = new ArrayList<>();
        mList.add(R.drawable.youshi1);
        mList.add(R.drawable.youshi2);
        mList.add(R.drawable.youshi3);
        AdvBannerAdapter advBannerAdapter = new AdvBannerAdapter(mList);

        mBanner = InfiniteScrollAdapter.wrap(advBannerAdapter);
        advantageBanner.setAdapter(mBanner);
        advantageBanner.setItemTransitionTimeMillis(200);

        homeVpL2.removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.examine_item_tl, homeVpL2, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            params.setMargins((int) PhoneUtil.dip2px(5), 0, 0, 0);
            homeVpL2.addView(inflate, params);
        }

        for (int i = 0; i < homeVpL2.getChildCount(); i++) {
            View childAt = homeVpL2.getChildAt(i);
            if (i == 0) {
                ImageView select_iv = (ImageView) childAt.findViewById(R.id.select_iv);
                select_iv.setSelected(true);
            } else {
                ImageView select_iv = (ImageView) childAt.findViewById(R.id.select_iv);
                select_iv.setSelected(false);
            }
        }
        // Set before startBannerLooper because the banner timer reads it to know when to wrap.
        bannerSize = mList.size();
        startBannerLooper();
    }

    /**
     * Opens the resource list page in the common web view.
     */
    @OnClick(R.id.title_more1)
    public void onViewClicked() {
        CommonWebViewActivity.start(getContext(), Consts.mWebUrl + Consts.mUrlRes);
    }

    /**
     * Installs a new horizontal layout manager and adapter on every load, replacing the previous
     * headline list instead of updating it.
     */
    public void initHeadlines(List<HomeInfoVoModel.InfosBean> mList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        headlinesRec.setLayoutManager(linearLayoutManager);
        HomeHeadlinesAdapter homeHeadlinesAdapter = new HomeHeadlinesAdapter(getContext(), mList);
        headlinesRec.setAdapter(homeHeadlinesAdapter);
    }


    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load((Integer) path).into(imageView);
        }
    }


}
