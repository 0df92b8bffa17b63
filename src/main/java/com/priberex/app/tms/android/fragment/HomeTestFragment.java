/*
 * Builds the app's home screen: at creation and on each pull-to-refresh it requests home data,
 * choosing the logged-in or guest endpoint from the stored token and user type. It turns the reply
 * into a fixed list of ten typed rows shown through HomeAdapter. Replies arrive on the main
 * thread, where they replace the adapter, stop the refresh spinner and, for logged-in users, set
 * the unread-message dot. String events and static flags set elsewhere (isUserTypeChange,
 * HomeActivity.Loginout) decide whether onResume reloads. Taps on the message icon or the third
 * list row send users without a token to login.
 */
package com.priberex.app.tms.android.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.base.TmsApplication;
import com.priberex.app.tms.android.event.EventBusConsts;
import com.priberex.app.tms.android.home.adapter.HomeAdapter;
import com.priberex.app.tms.android.home.entity.HomeBean;
import com.priberex.app.tms.android.home.entity.HomeEntity;
import com.priberex.app.tms.android.home.ui.CustomerActivity;
import com.priberex.app.tms.android.home.ui.HomeActivity;
import com.priberex.app.tms.android.home.ui.MessageActivity;
import com.priberex.app.tms.android.login.LoginActivity2;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.BottomBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeTestFragment extends BaseFragment {

    private static final String TAG = "HomeTestFragment";
    /**
     * Static, so one value is shared by every instance and outlives this fragment. The
     * USER_TYPE_CHANGE event sets it, nothing in this class resets it, and while it is true each
     * onResume calls loadInfo.
     */
    public static boolean isUserTypeChange;
    private boolean isFirst = true;
    /**
     * Sent as the rescCount request parameter by both the user and the guest home requests.
     */
    private String mRescCount = "2";
    /**
     * User type that loadInfo treats like a missing token, so guest data is loaded even when a
     * token exists.
     */
    public static int noUser = 6;
    private BottomBar bottomBar;
    @BindView(R.id.home_message_iv)
    ImageView homeMessageIv;
    @BindView(R.id.red_point_view)
    View mRedPointView;
    @BindView(R.id.home_recycler)
    RecyclerView homeRecycler;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mCustomer)
    ImageView mCustomer;
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    /**
     * Item type codes set on each HomeEntity. A row's position comes from the add order in
     * initHomePageData, not from these numbers.
     */
    private final int item_banner=0;
    private final int item_daily=1;
    private final int item_knowledge=2;
    private final int item_babyshow=3;
    private final int item_homefollow=4;
    private final int item_showy=5;
    private final int item_foreign=6;
    private final int item_picture=7;
    private final int item_recyclerView=8;
    private final int item_action=9;

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_home_test;
    }

    @Override
    protected void initViewsAndData(View view) {
        // Must run first, because it creates onRefreshListener, which is called directly below and
        // would otherwise be null.
        initSwipeRefresh();
        // Posted so the spinner is switched on after the layout is attached. Calling
        // setRefreshing(true) does not fire the refresh listener, so the first load is started by
        // the direct onRefresh call.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
     onRefreshListener.onRefresh();
        // Looked up in the host activity. Only the row click in initHomePageData uses it, to
        // switch to tab 2.
        bottomBar = (BottomBar) getActivity().findViewById(R.id.bottom_bar);
    }

    @Override
    public void onEvent(String s) {
        // Events not listed here are ignored.
        switch (s) {
            case EventBusConsts.CLEAR_MESSAGE:
                mRedPointView.setVisibility(View.GONE);
                break;
            case EventBusConsts.SHOW_MESSAGE:
                mRedPointView.setVisibility(View.VISIBLE);
                break;
            case EventBusConsts.USER_TYPE_CHANGE:
                isUserTypeChange = true;
                break;
            default:
                break;
        }

    }
    /**
     * 请求用户信息
     */
    private void loadUserInfo() {
        HashMap<String, String> data = new HashMap<>();
        data.put("rescCount", mRescCount);
        // The HomeBean reply is fetched on an IO thread and delivered on the main thread, so the
        // callbacks below may touch views directly.
        Subscription subscription = NetWorkUtils.getInstance()
                .getInterfaceService()
                .homeUserInfoTest(data)//测试
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<HomeBean>() {
                    @Override
                    public void onNext(HomeBean homeBean) {
                        initHomePageData(homeBean);//初始化数据
                        // Only the logged-in reply drives the red dot; the guest reply leaves it
                        // as it was.
                        if (homeBean.isHasMessage()) {
                            mRedPointView.setVisibility(View.VISIBLE);
                        } else {
                            mRedPointView.setVisibility(View.GONE);
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the list keeps whatever it last showed; only the spinner is
                        // stopped.
                        swipeRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                });
        // Kept together with the base fragment's other subscriptions in mCompositeSubscription.
        mCompositeSubscription.add(subscription);
    }
    /**
     * rv添加数据
     */
    private void initHomePageData(HomeBean homeBean) {
        // Rebuilt from scratch on every reply. Each call also creates a new adapter and layout
        // manager, replacing the previous ones.
        List<HomeEntity> routeListRes = new ArrayList<HomeEntity>();
        // The add order below is the row order: banner 0, showy 1, foreign 2, daily 3, babyshow 4,
        // picture 5, homefollow 6, action 7, knowledge 8, recycler 9. Only the banner, daily,
        // picture, action and recycler rows carry server data; the rest carry just a type.
        HomeEntity homeBanner = new HomeEntity();//header
        homeBanner.setBannersBeans(homeBean.getBanners());
        homeBanner.setItemType(item_banner);
        routeListRes.add(homeBanner);
        HomeEntity aihuola = new HomeEntity();
        aihuola.setItemType(item_showy);
        routeListRes.add(aihuola);
        HomeEntity bandHome = new HomeEntity();
        bandHome.setItemType(item_foreign);
        routeListRes.add(bandHome);
        HomeEntity homeDaily = new HomeEntity();//sticky
        homeDaily.setItemType(item_daily);
        homeDaily.setRecommendResourceBeans(homeBean.getRecommendResource());
        routeListRes.add(homeDaily);
        HomeEntity training = new HomeEntity();
        training.setItemType(item_babyshow);
        routeListRes.add(training);
        HomeEntity picture = new HomeEntity();
        picture.setItemType(item_picture);
        picture.setPictureBookBeans(homeBean.getPictureBook());
        routeListRes.add(picture);
        HomeEntity homeFollow = new HomeEntity();
        homeFollow.setItemType(item_homefollow);
        routeListRes.add(homeFollow);
        HomeEntity routeRes = new HomeEntity();
        routeRes.setItemType(item_action);
        routeRes.setPublicResourceBeans(homeBean.getPublicResource());
        routeListRes.add(routeRes);
        HomeEntity knowledge = new HomeEntity();
        knowledge.setItemType(item_knowledge);
        routeListRes.add(knowledge);
        HomeEntity homeRecycler = new HomeEntity();//recycler
        homeRecycler.setItemType(item_recyclerView);
        homeRecycler.setInfosBeans(homeBean.getInfos());
        routeListRes.add(homeRecycler);

        HomeAdapter mHomeAdapter = new HomeAdapter(routeListRes);
        // A span count of 1 makes the grid lay its rows out as a single column.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        this.homeRecycler.setLayoutManager(manager);
        this.homeRecycler.setAdapter(mHomeAdapter);
        mHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // Position 2 is the third row added, the item_foreign entry; taps at other
               // positions do nothing. Without a token the user is sent to login. Otherwise the
               // bottom bar is rebuilt in the home_fragment container with tab 2 checked.
               if (position==2){
                   if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
                       LoginActivity2.start(getContext());
                   } else {
                       bottomBar
                               .setContainer(R.id.home_fragment)
                               .setFirstChecked(2)
                               .build();

                   }
               }
            }
        });
    }

    /**
     * 请求游客信息
     */
    private void loadNoUserInfo() {
        HashMap<String, String> data = new HashMap<>();
        data.put("rescCount", mRescCount);
        // Same request shape as loadUserInfo, sent to the guest endpoint.
        Subscription subscription = NetWorkUtils.getInstance()
                .getInterfaceService()
                .homeNoUserInfoTest(data)//测试
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<HomeBean>() {

                    @Override
                    public void onNext(HomeBean homeBean) {
                        // The red dot is not touched on this path.
                        initHomePageData(homeBean);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The two checks are independent. If both isUserTypeChange and HomeActivity.Loginout are
        // true, two requests run and the list shows whichever reply arrives last.
        if (isUserTypeChange) {
            loadInfo();
        }
        if (HomeActivity.Loginout) {
            loadNoUserInfo();
        }
        if (isFirst) {
            isFirst = false;
        }
    }

    private void loadInfo() {
        // An empty or null token loads guest data. With a token, user type 6 (noUser) also loads
        // guest data, while any other type, say 3, loads user data. In both token cases XGinit
        // then runs with the stored UUID.
        if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
            Log.d(TAG, "load==Token: " + UserInfoUtil.getInstance().getToken());
            loadNoUserInfo();
        } else {
            if (UserInfoUtil.getInstance().getUserType() != noUser) {
                loadUserInfo();
                Log.d(TAG, "load==Token: ***");
            } else {
                loadNoUserInfo();
            }
            TmsApplication.sInstance.XGinit(UserInfoUtil.getInstance().getUUID());
        }
    }

    /**
     * 初始化
     */
    private void initSwipeRefresh() {
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(
                android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorAccent,
                R.color.colorPrimary,
                R.color.colorPrimaryDark);
        // Also called directly from initViewsAndData for the first load.
        onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadInfo();
            }
        };

        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    @OnClick({R.id.home_message_iv, R.id.mCustomer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_message_iv:
                //消息
                if (TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())) {
                    LoginActivity2.start(mActivity);
                    mActivity.finish();
                } else {
                    MessageActivity.start(mActivity);
                    // The dot is hidden locally when messages are opened; the next logged-in reply
                    // may show it again.
                    mRedPointView.setVisibility(View.GONE);
                }
                break;
            case R.id.mCustomer:
                Intent intentService = new Intent();
                intentService.setClass(getActivity(), CustomerActivity.class);
                startActivity(intentService);
                break;
        }
    }
}
