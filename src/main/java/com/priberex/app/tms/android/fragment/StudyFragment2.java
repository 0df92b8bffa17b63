/*
 * Shows the user's online lessons in a three-column grid, fetched page by page with 20 rows per
 * request, and keeps the list in step with pull-to-refresh, auto load-more and event-bus messages.
 * Refresh clears mList and asks for page 1. Load-more raises PAGE and asks for the next page.
 * loadTodayData appends each page's results to mList, which the adapter displays, and on failure
 * calls rollBackPage so that the next load-more asks for the same page again. mLinearLayout is
 * shown only while no lessons are loaded. Events carrying a list position set that lesson's status
 * to 100.
 */
package com.priberex.app.tms.android.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eduhdsdk.tools.Tools;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.entity.MessageEvent;
import com.priberex.app.tms.android.entity.OnLineLessonBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.learningContent.adapter.MyStudyContentAdapter2;
import com.priberex.app.tms.android.sduty.learningContent.entity.StudyRefreshBean;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudyFragment2 extends BaseFragment {

    /**
     * These three views are assigned by StudyFragment2_ViewBinding and must all be in
     * fragment_study2.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    /**
     * Holds only the most recently parsed page and is replaced on every response.
     */
    private ArrayList<OnLineLessonBean> onLineLessonBeans;
    private MyStudyContentAdapter2 myStudyContentAdapter;
    /**
     * mList is the list given to the adapter in initViewsAndData, so every change to it is
     * followed by notifyDataSetChanged.
     */
    private List<OnLineLessonBean> mList = new ArrayList<>();
    /**
     * PAGE is the page last asked for: 1 at start and after a refresh, raised before each
     * load-more request, and lowered again by rollBackPage when that request fails.
     */
    private int PAGE = 1;
    /**
     * Page size, sent to the server as "rows".
     */
    private int ROWS = 20;

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_study2;
    }

    @Override
    protected void initViewsAndData(View view) {
        myStudyContentAdapter = new MyStudyContentAdapter2(getActivity(), mList);
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecycler.setAdapter(myStudyContentAdapter);

        // 允许自动加载更多
        smartRefreshLayout.setEnableAutoLoadMore(true);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //加载数据
                mList.clear();
                // The grid is cleared at once, so old items are not shown while page 1 is being
                // fetched.
                myStudyContentAdapter.notifyDataSetChanged();
                PAGE = 1;
                loadTodayData(PAGE, ROWS);
                // The refresh indicator is closed straight away; it does not wait for the
                // response, which arrives later on the main thread.
                refreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载数据
                PAGE++;
                loadTodayData(PAGE, ROWS);
                refreshLayout.finishLoadMore();
            }
        });
        loadTodayData(PAGE, ROWS);
    }

    /**
     * 今日课程
     */
    private void loadTodayData(int PAGE, int ROWS) {
        //检测网络
        if (!Tools.isNetworkAvailable(getActivity())) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER,0,0);
            // With no network the page just counted up is given back, so the same page is asked
            // for again on the next load-more.
            rollBackPage(PAGE);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Joining the token to an empty string turns it into a String before it goes into the
        // request map.
        map.put("x_access_token", "" + UserInfoUtil.getInstance().getToken());
        map.put("userId", UserInfoUtil.getInstance().getUserId());
        map.put("page", PAGE);
        map.put("rows", ROWS);
        // The request runs on the IO scheduler and results come back on the main thread, so the
        // callbacks can change the views and mList directly.
        Subscription subscription = NetWorkUtils.getInstance()
                .getInterfaceService()
                .getOnLineToday2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page is rolled back, and the empty-state layout is shown only
                        // when nothing at all has been loaded.
                        rollBackPage(PAGE);
                        if (mList.size() > 0) {
                            mLinearLayout.setVisibility(View.GONE);
                        } else {
                            mLinearLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody okhttp3ResponseBody) {
                        try {
                            String s = okhttp3ResponseBody.string();

                            // The whole body is parsed as a JSON array of OnLineLessonBean, using
                            // fromJsonList from the base class.
                            onLineLessonBeans = fromJsonList(s, OnLineLessonBean.class);


                            // PAGE here is the parameter, the page this request asked for, not the
                            // field; the field is reached as StudyFragment2.this.PAGE.
                            if (PAGE == 1) {
                                if (onLineLessonBeans.size() <= 0) {
                                    // An empty first page leaves mList empty and shows the
                                    // empty-state layout.
                                    smartRefreshLayout.finishRefresh();
                                    mLinearLayout.setVisibility(View.VISIBLE);
                                } else {
                                    mLinearLayout.setVisibility(View.GONE);
                                    mList.addAll(onLineLessonBeans);
                                    myStudyContentAdapter.notifyDataSetChanged();
                                }
                            } else {
                                //加载更多
                                // A later page that arrives after a refresh has reset PAGE is dropped.
                                if (PAGE > StudyFragment2.this.PAGE) {
                                    return;
                                }
                                // An empty later page marks the end of the data, which stops
                                // further auto load-more.
                                if (onLineLessonBeans.size() <= 0) {
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mList.addAll(onLineLessonBeans);
                                    myStudyContentAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A body that cannot be read is handled like a network error, so the
                            // page is rolled back and the empty-state layout is updated.
                            onError(e);
                        }
                    }
                });
        // The subscription is added to the base class's composite subscription.
        mCompositeSubscription.add(subscription);
    }

    /**
     * The counter is lowered only when the failed page is above 1 and is still the current one.
     * For example, if a refresh has already reset PAGE to 1 when a request for page 3 fails, PAGE
     * stays at 1.
     */
    private void rollBackPage(int page) {
        if (page > 1 && PAGE == page) {
            PAGE = page - 1;
        }
    }

    @Override
    public void onMessageEvent(String message) {
        switch (message) {
            case "UPDALESSON":
                // Reloads from page 1 through the refresh listener, which clears mList first.
                smartRefreshLayout.autoRefresh();
                break;
            case "SEND_SUCESS":
                // Handled the same way as "UPDALESSON": a full reload from page 1.
                smartRefreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        int position = messageEvent.getPosition();
        // The position indexes straight into mList, so it must be smaller than mList.size().
        mList.get(position).setStatus(100);
        myStudyContentAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StudyRefreshBean studyRefreshBean) {
        // The position comes as a String, and Integer.parseInt throws NumberFormatException if it
        // is not a whole number.
        int position = Integer.parseInt(studyRefreshBean.getPosition());
        mList.get(position).setStatus(100);
        myStudyContentAdapter.notifyDataSetChanged();
    }

}
