/*
 * Shows the user's word entries from the getLexicon service in a two-column grid, loaded in pages
 * of ROWS items with pull-to-refresh and load-more. Each gesture changes PAGE and calls loadData,
 * whose RxJava subscriber parses the response body on the main thread and appends the items to
 * mList. PAGE is shared between the gesture listeners and the asynchronous callbacks, so a failed
 * load-more rolls it back only if no newer request has changed it since.
 */
package com.priberex.app.tms.android.home.word.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.WordAdapter;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.MyWordBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WordListActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * PAGE is the 1-based page last requested; ROWS is the page size sent with every request.
     */
    private int PAGE = 1;
    private int ROWS = 20;

    private WordAdapter wordAdapter;
    private List<MyWordBean> mList;

    /**
     * mList is created once here and afterwards only cleared or appended to, never reassigned.
     */
    public WordListActivity() {
        mList = new ArrayList<>();
    }

    /**
     * Launches this screen from any context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, WordListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        titleName.setText("打卡列表");
    }

    @Override
    protected void initData() {
        wordAdapter = new WordAdapter(this, mList);
        // Two columns, so each row of the grid holds two items.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mRecycler.setAdapter(wordAdapter);

        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and empties the grid before the request, so old
                // rows are not shown beside the new ones.
                PAGE = 1;
                mList.clear();
                wordAdapter.notifyDataSetChanged();
                loadData(PAGE);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // PAGE is advanced before loading, e.g. from 2 to 3, so the request asks for the
                // next page.
                PAGE++;
                loadData(PAGE);
            }
        });
    }

    /**
     * page is the value captured when the request was made; the callbacks compare it with the live
     * PAGE field.
     */
    private void loadData(int page) {
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getLexicon(UserInfoUtil.getInstance().getUserId(), page, ROWS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure on page 1 only stops the refresh indicator, and PAGE stays at
                        // 1.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            // Rolls back only if PAGE still equals this request's page: if page 3
                            // fails, PAGE returns to 2 and the next load-more asks for 3 again,
                            // but a refresh in between (PAGE reset to 1) is left alone.
                            if (PAGE == page) {
                                PAGE = page - 1;
                            }
                            smartRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {

                            // The whole body is read and parsed into a list of MyWordBean.
                            ArrayList<MyWordBean> list = fromJsonList(responseBody.string(), MyWordBean.class); //返回集合
                            if (page == 1) {
                                if (list.size() <= 0) {
                                    smartRefreshLayout.finishRefresh();
                                    // An empty first page hides the entire refresh layout, grid
                                    // included.
                                    smartRefreshLayout.setVisibility(View.GONE);
                                } else {
                                    mList.addAll(list);
                                    wordAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishRefresh();
                                }
                            } else {
                                if (list.size() <= 0) {
                                    // An empty later page marks the end of the data; PAGE is left
                                    // pointing at that empty page.
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mList.addAll(list);
                                    smartRefreshLayout.finishLoadMore();
                                    wordAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failure to read the body is routed to onError, so the spinner
                            // stops and the page rollback above applies.
                            onError(e);
                        }
                    }
                });
        // Registers the subscription with the inherited composite so it is tracked with the
        // activity's other subscriptions.
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_word_list;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
