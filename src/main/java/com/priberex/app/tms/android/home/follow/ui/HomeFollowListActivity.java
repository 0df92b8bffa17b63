/*
 * Shows the current user's follow-reading items in a two-column grid, with pull-to-refresh and
 * load-more. initData builds the adapter over the shared mList and starts a refresh. The refresh
 * listener resets PAGE to 1 and clears the list, the load-more listener advances PAGE, and both
 * call loadData. loadData requests one page for the user, appends any results to mList, and ends
 * the matching refresh or load-more animation. When a later page comes back empty or fails, PAGE
 * is stepped back so the next load-more asks for the same page again. A HOMEFOLLOWUPDATELIST
 * message event restarts the refresh.
 */
package com.priberex.app.tms.android.home.follow.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.home.follow.adapter.HomeFollowListAdapter;
import com.priberex.app.tms.android.home.follow.model.HomeFollowListBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFollowListActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mRight)
    ImageView mRight;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Number of the most recently requested page, counted from 1. Load-more increments it before
     * loading, and loadData rolls it back when a later page is empty or fails.
     */
    private int PAGE = 1;
    /**
     * Page size sent to the server as rows.
     */
    private int ROWS = 20;
    private HomeFollowListAdapter homeFollowListAdapter;
    /**
     * Backing list shared with the adapter: changes here become visible once notifyDataSetChanged
     * is called.
     */
    private List<HomeFollowListBean> mList;

    /**
     * Opens the list screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeFollowListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home_follow_list;
    }

    @Override
    protected void initView() {
        titleName.setText("跟读列表");
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        homeFollowListAdapter = new HomeFollowListAdapter(mList, this);
        // Two columns per row.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mRecycler.setAdapter(homeFollowListAdapter);
        // Starts the initial refresh, which loads page 1.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // PAGE is reset and the list cleared before loading, so page 1 replaces the old
                // rows instead of being appended to them. Notifying now keeps the adapter in step
                // with the emptied list.
                PAGE = 1;
                mList.clear();
                homeFollowListAdapter.notifyDataSetChanged();
                loadData(PAGE);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with PAGE at 2, load-more asks for page 3. If page 3 is empty or fails,
                // loadData sets PAGE back to 2, so the next load-more asks for 3 again.
                PAGE++;
                loadData(PAGE);
            }
        });
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 获取数据
     */
    private void loadData(int page) {
        // Every parameter is sent as a string. For page 3 with ROWS 20 the request carries page=3,
        // rows=20 and the signed-in user's id.
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserInfoUtil.getInstance().getUserId());
        map.put("page", page + "");
        map.put("rows", ROWS + "");
        // The request runs on an IO thread, and its result is delivered on the main thread, where
        // the list and the refresh layout may be touched.
        NetWorkUtils.getInstance().getInterfaceService()
                .getHomefollowList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // responseBody.string() reads the whole body and can throw
                            // IOException, which is caught below. fromJsonList turns the JSON text
                            // into beans.
                            ArrayList<HomeFollowListBean> arrayList = fromJsonList(responseBody.string(), HomeFollowListBean.class);
                            // The page argument captured for this request decides which animation
                            // to end, not the PAGE field, which may have moved on since the
                            // request was sent.
                            if (page == 1) {
                                if (arrayList.size() > 0) {
                                    mList.addAll(arrayList);
                                    homeFollowListAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishRefresh();
                                } else {
                                    // An empty first page only ends the refresh and leaves the
                                    // list empty.
                                    smartRefreshLayout.finishRefresh();
                                }
                            } else {
                                if (arrayList.size() > 0) {
                                    mList.addAll(arrayList);
                                    homeFollowListAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishLoadMore();
                                } else {
                                    // An empty later page marks the list as complete and undoes
                                    // the increment made by load-more.
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    PAGE = page - 1;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The inherited error handling runs first. Then the matching animation
                        // ends, and for a later page PAGE returns to the last page that loaded.
                        super.onError(e);
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                            PAGE = page - 1;
                        }
                    }
                });
    }

    @Override
    public void onMessageEvent(String event) {
        super.onMessageEvent(event);
        switch (event) {
            // Reloads through the refresh listener, which resets PAGE and clears the list first.
            case "HOMEFOLLOWUPDATELIST":
                smartRefreshLayout.autoRefresh();
                break;
        }
    }
}
