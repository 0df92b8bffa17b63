/*
 * Shows online lessons in a two-column grid, loaded 20 at a time from one of two server lists
 * chosen by the "content" extra, which also becomes the title. loadTodayData and loadAllData
 * follow one flow: request a page, parse the body into OnLineLessonBean items, then for page 1
 * show either the empty view or the filled grid, and for later pages append them or mark that no
 * more data exists. Pull-to-refresh empties mList and reloads page 1, load-more advances PAGE
 * first, and responses compare against PAGE to drop overtaken pages. EventBus messages can force a
 * refresh or change one item's status.
 */
package com.priberex.app.tms.android.sduty.learningContent.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.priberex.app.tms.android.sduty.learningContent.adapter.MyStudyContentAdapter;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description：我的学习内容
 */

public class StudyActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private MyStudyContentAdapter myStudyContentAdapter;
    /**
     * PAGE is the highest page requested by load-more; ROWS is the page size sent with every
     * request.
     */
    private int PAGE = 1;
    private int ROWS = 20;
    /**
     * Holds only the most recent parsed page and is overwritten by each response.
     */
    private ArrayList<OnLineLessonBean> onLineLessonBeans;
    /**
     * Passed to the adapter; onNext appends each page here and then notifies the adapter.
     */
    private List<OnLineLessonBean> mList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_study;
    }

    @Override
    protected void initView() {}

    /**
     * The content string picks which list is loaded; only "今日学习内容" and "学习内容目录" load anything.
     */
    public static void start(Context context, String content) {
        Intent starter = new Intent(context, StudyActivity.class);
        starter.putExtra("content", content);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        final String content = intent.getStringExtra("content");
        // Any other value sends no request and leaves the title as the layout sets it.
        if ("今日学习内容".equals(content)) {
            title.setText(content);
            // This request goes out before the adapter exists, but its onNext is delivered later
            // on the main thread, after initData has set myStudyContentAdapter.
            loadTodayData(1, ROWS);
        } else if ("学习内容目录".equals(content)) {
            title.setText(content);
            loadAllData(1, ROWS);
        }

        myStudyContentAdapter = new MyStudyContentAdapter(StudyActivity.this, mList);
        mRecycler.setLayoutManager(new GridLayoutManager(StudyActivity.this, 2));
        mRecycler.setAdapter(myStudyContentAdapter);
        // Load-more fires automatically when the grid is scrolled to its end.
        smartRefreshLayout.setEnableAutoLoadMore(true);

        //刷新数据
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Old rows are removed and PAGE reset before reloading, so the following load-more
                // asks for page 2.
                mList.clear();
                myStudyContentAdapter.notifyDataSetChanged();
                PAGE = 1;
                if ("今日学习内容".equals(content)) {
                    loadTodayData(1, ROWS);
                    // The refresh indicator closes right after the request is sent, not when its
                    // response arrives.
                    refreshlayout.finishRefresh();
                } else if ("学习内容目录".equals(content)) {
                    loadAllData(1, ROWS);
                    refreshlayout.finishRefresh();
                }
            }
        });
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // PAGE advances before the request and steps back if that request fails, so the
                // next load-more asks for the same page again.
                PAGE++;
                if ("今日学习内容".equals(content)) {
                    loadTodayData(PAGE, ROWS);
                    // As with refresh, the footer closes right away rather than on the response.
                    refreshlayout.finishLoadMore();
                } else if ("学习内容目录".equals(content)) {
                    loadAllData(PAGE, ROWS);
                    // This notify runs before the response arrives; the new rows are announced in
                    // onNext.
                    myStudyContentAdapter.notifyDataSetChanged();
                    refreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 加载学习内容目录
     */
    private void loadAllData(final int page, int rows) {

        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getOnLineList(UserInfoUtil.getInstance().getUserId(), page, rows).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    onLineLessonBeans = fromJsonList(responseBody.string(), OnLineLessonBean.class);
                    // Checks the page argument, as loadTodayData does. An empty
                    // first page shows the empty view; an empty later page shows the no-more-data
                    // footer.
                    if (page == 1) {
                        if (onLineLessonBeans.size() <= 0) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.setVisibility(View.GONE);
                            mLinearLayout.setVisibility(View.VISIBLE);
                        } else {
                            mLinearLayout.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            // Unlike loadTodayData, this path also makes mRecycler visible.
                            mRecycler.setVisibility(View.VISIBLE);
                            mList.addAll(onLineLessonBeans);
                            myStudyContentAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Drops a page that a refresh has overtaken: with PAGE at 3 and page 3 in
                        // flight, a refresh sets PAGE to 1, so the late page 3 answer is discarded
                        // instead of appended after the new page 1.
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
                    // A body that cannot be read is only logged; the list is unchanged and, as
                    // onError is not called, PAGE keeps its advanced value.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                // Only the newest load-more page rolls PAGE back: with PAGE at 4 and page 4
                // failing, PAGE becomes 3 and the next load-more requests 4 again; failures of
                // page 1 or of an overtaken page leave PAGE alone.
                if (page > 1 && page == PAGE) {
                    PAGE--;
                }
            }
        });

        // Added to the inherited CompositeSubscription, which unsubscribes every request it holds
        // when it is itself unsubscribed.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Same paging and empty-page handling as loadAllData, against the today list.
     */
    private void loadTodayData(final int page, int rows) {

        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getOnLineToday(UserInfoUtil.getInstance().getUserId(), page, rows).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    onLineLessonBeans = fromJsonList(responseBody.string(), OnLineLessonBean.class);
                    if (page == 1) {
                        if (onLineLessonBeans.size() <= 0) {
                            smartRefreshLayout.finishRefresh();
                            mLinearLayout.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            mLinearLayout.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            mList.addAll(onLineLessonBeans);
                            myStudyContentAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (page > PAGE) {
                            return;
                        }
                        if (onLineLessonBeans.size() <= 0) {
                            //没有更多数据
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
            public void onError(Throwable e) {
                if (page > 1 && page == PAGE) {
                    PAGE--;
                }
            }
        });

        mCompositeSubscription.add(subscription);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    
    /**
     * "SEND_SUCESS" triggers autoRefresh, which runs the refresh listener and reloads page 1;
     * other strings are ignored.
     */
    @Override
    public void onMessageEvent(String event) {
        switch (event) {
            case "SEND_SUCESS":
                smartRefreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }     
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        // The position indexes mList directly, so it must lie within the loaded items or get()
        // throws; the item is set to status 100 and the grid redrawn.
        int position = messageEvent.getPosition();
        mList.get(position).setStatus(100);
        myStudyContentAdapter.notifyDataSetChanged();

    }
}
