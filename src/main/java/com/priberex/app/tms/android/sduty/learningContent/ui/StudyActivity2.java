/*
 * Shows a three-column, pageable grid of online lessons in one of two modes picked by the
 * "content" extra: today's items through loadTodayData, which posts a parameter map, or the full
 * catalogue through loadAllData, which passes user id, page and rows directly. Both loaders fill
 * the shared mList that the adapter displays. Page 1 fills it after a refresh has emptied it, and
 * later pages are appended. PAGE records the last page asked for: load-more raises it,
 * pull-to-refresh resets it to 1, and a missing network or a failed request steps it back.
 * Responses are handled on the main thread and toggle mLinearLayout, the view shown while mList is
 * empty.
 */
package com.priberex.app.tms.android.sduty.learningContent.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eduhdsdk.tools.Tools;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.MessageEvent;
import com.priberex.app.tms.android.entity.OnLineLessonBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.learningContent.adapter.MyStudyContentAdapter2;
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

public class StudyActivity2 extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.title)
    TextView title;
    /**
     * Last page requested, counted from 1; the loaders compare each response's page against it to
     * drop stale results.
     */
    private int PAGE = 1;
    /**
     * Page size sent with every request, so each page holds at most 20 rows.
     */
    private int ROWS = 20;
    /**
     * Backing list handed to the adapter; only the refresh listener empties it, so every other
     * load appends to it.
     */
    private List<OnLineLessonBean> mList = new ArrayList<>();
    private MyStudyContentAdapter2 myStudyContentAdapter;
    /**
     * Holds only the most recently parsed page and is overwritten by each response.
     */
    private ArrayList<OnLineLessonBean> onLineLessonBeans;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The title string is stored under "content"; initData reads it back both as the screen title
     * and to choose which loader the screen and its listeners use.
     */
    public static void start(Context context, String title) {
        Intent starter = new Intent(context, StudyActivity2.class);
        starter.putExtra("content", title);
        context.startActivity(starter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study2;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        String content = getIntent().getStringExtra("content");
        // Only these three strings select a mode; any other value leaves the title unset and loads
        // nothing, though the grid and listeners below are still set up.
        if ("今日学习内容".equals(content) || "今日任务".equals(content)) {
            title.setText(content);
            loadTodayData(1, ROWS);
        } else if ("学习内容目录".equals(content)) {
            title.setText(content);
            loadAllData(1, ROWS);
        }

        // The adapter is given mList itself, so addAll and clear on mList reach the grid once
        // notifyDataSetChanged is called.
        myStudyContentAdapter = new MyStudyContentAdapter2(StudyActivity2.this, mList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(StudyActivity2.this, 3);
        mRecycler.setLayoutManager(gridLayoutManager);
        mRecycler.setAdapter(myStudyContentAdapter);

        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the reload makes page 1 replace the old rows instead of being
                // appended after them, and notifying at once keeps the grid from showing items no
                // longer in mList.
                mList.clear();
                myStudyContentAdapter.notifyDataSetChanged();
                PAGE = 1;
                if ("今日学习内容".equals(content) || "今日任务".equals(content)) {
                    loadTodayData(1, ROWS);
                    // The indicator is closed as soon as the request is started, not when its
                    // response arrives.
                    refreshLayout.finishRefresh();
                } else if ("学习内容目录".equals(content)) {
                    loadAllData(1, ROWS);
                    refreshLayout.finishRefresh();
                }
            }
        });
        //上拉加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // PAGE is raised before the request goes out; if the request fails or there is no
                // network the loader steps it back, so from PAGE 3 a failed page 4 leaves PAGE at
                // 3 and the next pull asks for page 4 again.
                PAGE = PAGE + 1;
                if ("今日学习内容".equals(content) || "今日任务".equals(content)) {
                    loadTodayData(PAGE, ROWS);
                    refreshLayout.finishLoadMore();
                } else if ("学习内容目录".equals(content)) {
                    loadAllData(PAGE, ROWS);
                    // This notification runs before the new page arrives; the rows themselves are
                    // appended later in onNext.
                    myStudyContentAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Requests one catalogue page on an IO thread and handles the result on the main thread; the
     * subscription is registered in the inherited mCompositeSubscription.
     */
    private void loadAllData(int page, int rows) {
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            // Only a later page steps PAGE back, so page 1 never drops to 0; a load-more call for
            // page 4 sets PAGE back to 3.
            if (page > 1) PAGE = page - 1;
            return;
        }
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getOnLineList(UserInfoUtil.getInstance().getUserId(), page, rows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back only when no newer request has moved PAGE: if a refresh has
                        // already reset PAGE to 1, a failed page 2 leaves it at 1.
                        if (page > 1 && page == PAGE) {
                            PAGE--;
                        }
                        smartRefreshLayout.finishRefresh();
                        // With rows already shown, a failed later page keeps the grid; with none,
                        // the empty-state layout replaces it.
                        if (mList.size() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            mLinearLayout.setVisibility(View.GONE);
                        } else {
                            smartRefreshLayout.setVisibility(View.GONE);
                            mLinearLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            onLineLessonBeans = fromJsonList(responseBody.string(), OnLineLessonBean.class);
                            // A later page that arrives after a refresh has reset PAGE is dropped.
                            if (page > PAGE) {
                                return;
                            }
                            // This checks the page argument to decide between the first page and
                            // a later page.
                            if (page == 1) {
                                // An empty first page hides the whole refresh layout, not just the
                                // grid, and shows mLinearLayout in its place.
                                if (onLineLessonBeans.size() <= 0) {
                                    smartRefreshLayout.finishRefresh();
                                    smartRefreshLayout.setVisibility(View.GONE);
                                    mLinearLayout.setVisibility(View.VISIBLE);
                                } else {
                                    // All three views are made visible again because an earlier
                                    // empty result or error may have hidden them.
                                    mLinearLayout.setVisibility(View.GONE);
                                    smartRefreshLayout.setVisibility(View.VISIBLE);
                                    mRecycler.setVisibility(View.VISIBLE);
                                    mList.addAll(onLineLessonBeans);
                                    myStudyContentAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (onLineLessonBeans.size() <= 0) {
                                    // An empty later page marks the end of the data, so automatic
                                    // load-more stops firing.
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mList.addAll(onLineLessonBeans);
                                    myStudyContentAdapter.notifyDataSetChanged();
                                }
                            }


                        } catch (IOException e) {
                            // A failed read of the body is only printed; PAGE, mList and the views
                            // stay as they were.
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 今日学习
     */
    private void loadTodayData(int page, int rows) {
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            if (page > 1) PAGE = page - 1;
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("x_access_token", "" + UserInfoUtil.getInstance().getToken());
        map.put("userId", UserInfoUtil.getInstance().getUserId());
        map.put("page", page);
        map.put("rows", rows);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getOnLineToday2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {

                            String data = responseBody.string();
                            onLineLessonBeans = fromJsonList(data, OnLineLessonBean.class);
                            // Page 1 responses are appended here without the stale-page check that
                            // loadAllData applies first, and only mLinearLayout is toggled, not
                            // the refresh layout.
                            if (page == 1) {
                                if (onLineLessonBeans.size() <= 0) {
                                    smartRefreshLayout.finishRefresh();
                                    mLinearLayout.setVisibility(View.VISIBLE);
                                } else {
                                    mLinearLayout.setVisibility(View.GONE);
                                    mList.addAll(onLineLessonBeans);
                                    myStudyContentAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A later page requested before a refresh reset PAGE is discarded
                                // instead of being appended to the new list.
                                if (page > PAGE) {
                                    return;
                                }
                                if (onLineLessonBeans.size() <= 0) {
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mList.addAll(onLineLessonBeans);
                                    myStudyContentAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only toggles the placeholder and steps a failed page back; the refresh
                        // and load-more indicators are not finished here.
                        if (page > 1 && page == PAGE) {
                            PAGE--;
                        }
                        // The empty-state layout appears only when nothing has been loaded yet.
                        if (mList.size() > 0) {
                            mLinearLayout.setVisibility(View.GONE);
                        } else {
                            mLinearLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Clicking the back view only closes the screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onMessageEvent(String tag) {
        switch (tag) {
            case "SEND_SUCESS":
                smartRefreshLayout.autoRefresh();
                break;
        }
    }


    /**
     * Sets status 100 on the item at the event's position and redraws the grid; the position must
     * be a valid index into mList, or get throws IndexOutOfBoundsException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        int position = event.getPosition();
        mList.get(position).setStatus(100);
        myStudyContentAdapter.notifyDataSetChanged();
    }

    /**
     * Adds nothing to the base behaviour.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

    }
}
