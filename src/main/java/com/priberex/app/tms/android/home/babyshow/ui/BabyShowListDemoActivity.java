/*
 * Shows a paged, two-column staggered grid of baby show entries. Its title, add button and data
 * source depend on the "name", "title" and "id" extras passed to start. initData reads the extras,
 * picks the title and adapter mode, and wires the refresh and load-more callbacks, which call
 * loadListData or loadSchoolData with the current PAGE. Both loaders append parsed rows to mList,
 * which the adapter shares, and then end the refresh or load-more animation. mIsRefreshing is set
 * before each request and cleared in the response callbacks, and it blocks touches on the grid in
 * between. The adapter's event listener is registered on the default EventBus in initData and
 * unregistered in onDestroy.
 */
package com.priberex.app.tms.android.home.babyshow.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.priberex.app.tms.android.home.babyshow.adapter.BabyshowDemoAdapter2;
import com.priberex.app.tms.android.home.babyshow.model.BabyshowListBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BabyShowListDemoActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    /**
     * The view with id mRight is bound to the field named babbyshowAdd; initData sets its image
     * and visibility according to the launch extras.
     */
    @BindView(R.id.mRight)
    ImageView babbyshowAdd;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    /**
     * The adapter holds this same list, so the loaders and the refresh callback change the grid by
     * adding to or clearing it and then notifying the adapter.
     */
    private List<BabyshowListBean> mList;
    /**
     * PAGE starts at 1 and only pull-to-refresh resets it to 1. Load-more increments it before the
     * request, and a loader rolls it back when that page comes back empty.
     */
    private int PAGE = 1;
    /**
     * Rows per request, sent as the "rows" parameter on every call.
     */
    private int ROWS = 20;
    private BabyshowDemoAdapter2 babyshowDemoAdapter;
    private String name;
    private String id;
    private String title;
    /**
     * Holds only the most recently parsed page, while mList keeps the accumulated rows.
     */
    private ArrayList<BabyshowListBean> babyshowListBeans;
    /**
     * True while a request is in flight; the grid's touch listener consumes every touch while it
     * is set.
     */
    private boolean mIsRefreshing = false;


    /**
     * Launches with only "name", so getStringExtra gives null for "title" and "id" and the "个人秀场"
     * branches in initData are never taken.
     */
    public static void start(Context context, String name) {
        Intent intent = new Intent(context, BabyShowListDemoActivity.class);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * Passing "个人秀场" as title selects the per-user mode, in which id is later sent as userId.
     */
    public static void start(Context context, String title, String name, String id) {
        Intent intent = new Intent(context, BabyShowListDemoActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_baby_show_list_demo;
    }

    @Override
    protected void initView() {
        // Default title; initData overwrites it according to the launch extras.
        titleName.setText("宝宝秀场");

    }

    @Override
    protected void initData() {


        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        title = intent.getStringExtra("title");
        id = intent.getStringExtra("id");
        // For example, start(ctx, "home") sets the title "宝宝秀场" and shows the add button for any
        // user whose type is not 6. "myshow" only changes the title and leaves the button's
        // visibility as the layout has it.
        if ("home".equals(name) || "success".equals(name)) {
            titleName.setText("宝宝秀场");
            if (UserInfoUtil.getInstance().getUserType() != 6) {
                babbyshowAdd.setImageResource(R.drawable.babyshow_add);
                babbyshowAdd.setVisibility(View.VISIBLE);
            } else {
                babbyshowAdd.setVisibility(View.GONE);


            }
        } else if ("myshow".equals(name)) {
            titleName.setText("我的作品");
        } else if ("个人秀场".equals(title)) {

            // The passed name is shown with ".秀场" appended, and the add button is hidden.
            titleName.setText(name + ".秀场");
            babbyshowAdd.setVisibility(View.GONE);
        } else {
            titleName.setText("校区作品");
            babbyshowAdd.setVisibility(View.GONE);
        }


        mList = new ArrayList<>();


        // The adapter mode follows the title chosen above. "校区作品" covers every launch that matched
        // none of the earlier cases; otherwise the mode is "个人秀场" or the raw name.
        if (titleName.getText().equals("校区作品")) {
            babyshowDemoAdapter = new BabyshowDemoAdapter2(this, mList, "校区作品");

        } else if ("个人秀场".equals(title)) {
            babyshowDemoAdapter = new BabyshowDemoAdapter2(this, mList, "个人秀场");

        } else {
            babyshowDemoAdapter = new BabyshowDemoAdapter2(this, mList, name);
        }


        // Two vertical columns; GAP_HANDLING_NONE stops the layout manager from moving items
        // between spans to close gaps.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        mRecycler.setLayoutManager(manager);
        mRecycler.setAdapter(babyshowDemoAdapter);

        // Returning true consumes the event, so the grid cannot be scrolled or tapped while a page
        // is loading.
        mRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
        // Registered only when the adapter exposes a listener, matching the same check in
        // onDestroy.
        if (babyshowDemoAdapter.mRxBusEventListener != null) {
            EventBus.getDefault().register(babyshowDemoAdapter.mRxBusEventListener);
        }
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and empties the list before the request, so the fresh
                // first page replaces the old rows instead of following them.
                PAGE = 1;
                mList.clear();
                babyshowDemoAdapter.notifyDataSetChanged();
                mIsRefreshing = true;
                // Routing: "home", "myshow" and "success" pass name to loadListData, a "个人秀场"
                // launch passes id, and any other launch loads school works with name as authorId.
                if ("home".equals(name) || "myshow".equals(name) || "success".equals(name)) {
                    loadListData(PAGE, ROWS, name);
                } else if ("个人秀场".equals(title)) {
                    loadListData(PAGE, ROWS, id);
                } else {
                    loadSchoolData(PAGE, ROWS, name);
                }

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; an empty result makes the loader set PAGE back
                // to page - 1.
                PAGE++;
                mIsRefreshing = true;
                if ("home".equals(name) || "myshow".equals(name) || "success".equals(name)) {
                    loadListData(PAGE, ROWS, name);
                } else if ("个人秀场".equals(title)) {
                    loadListData(PAGE, ROWS, id);
                } else {
                    loadSchoolData(PAGE, ROWS, name);
                }
            }
        });

    }

    /**
     * Only back is wired to this method, and finishing the activity leads to onDestroy, which
     * unregisters the EventBus listener.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same null checks as at registration mean that an adapter without a listener is
        // skipped.
        if (babyshowDemoAdapter != null && babyshowDemoAdapter.mRxBusEventListener != null) {
            EventBus.getDefault().unregister(babyshowDemoAdapter.mRxBusEventListener);
        }
    }

    /**
     * rows is the row count per page, e.g. page 2 with 20 rows sends page="2", rows="20". The
     * third argument only matters when it equals "myshow".
     */
    private void loadListData(int page, int rows, String name) {
        Map<String, String> map = new HashMap<>();
        // "oneSelf" is set to "1" for the own-works list and again below for the per-user list.
        if ("myshow".equals(name)) {
            map.put("oneSelf", "1");
        }
        // In per-user mode the id from the launch intent is sent as userId instead of the
        // logged-in user's id.
        if ("个人秀场".equals(title)) {
            map.put("userId", id);
            map.put("oneSelf", "1");
        } else {
            map.put("userId", UserInfoUtil.getInstance().getUserId());

        }

        map.put("page", "" + page);
        map.put("rows", "" + rows);

        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // the callbacks where they can update views.
        NetWorkUtils.getInstance().getInterfaceService().getBabyShowLisst(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            babyshowListBeans = fromJsonList(responseBody.string(), BabyshowListBean.class);
                            // The list was already cleared in onRefresh, so the rows of page 1 are
                            // appended to an empty list.
                            if (page == 1) {
                                if (babyshowListBeans.size() > 0) {
                                    mList.addAll(babyshowListBeans);
                                    babyshowDemoAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishRefresh();
                                } else {
                                    // An empty first page hides the whole refresh layout and shows
                                    // mLinearLayout in its place.
                                    smartRefreshLayout.finishRefresh();
                                    mLinearLayout.setVisibility(View.VISIBLE);
                                    smartRefreshLayout.setVisibility(View.GONE);
                                }


                            } else {

                                // For later pages, an empty result ends paging with
                                // finishLoadMoreWithNoMoreData and rolls PAGE back. For example,
                                // if page 3 is empty, PAGE returns to 2.
                                if (babyshowListBeans.size() > 0) {
                                    mList.addAll(babyshowListBeans);
                                    babyshowDemoAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishLoadMore();
                                } else {
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    PAGE = page - 1;
                                }
                            }
                            mIsRefreshing = false;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mIsRefreshing = false;
                        // The page number decides which SmartRefreshLayout animation to end, so
                        // the spinner also stops when the request fails.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });


    }

    /**
     * Follows the same flow as loadListData but against the school works endpoint. authorId is the
     * launch name, and userId is always the logged-in user's id.
     */
    private void loadSchoolData(int page, int rows, String authorId) {
        Map<String, String> map = new HashMap<>();


        map.put("userId", UserInfoUtil.getInstance().getUserId());
        map.put("authorId", authorId);
        map.put("page", "" + page);
        map.put("rows", "" + rows);

        NetWorkUtils.getInstance().getInterfaceService().babyshowschoolList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            babyshowListBeans = fromJsonList(responseBody.string(), BabyshowListBean.class);
                            // Handling matches loadListData: an empty page 1 swaps in
                            // mLinearLayout, and an empty later page ends load-more and rolls PAGE
                            // back.
                            if (page == 1) {
                                if (babyshowListBeans.size() > 0) {
                                    mList.addAll(babyshowListBeans);
                                    babyshowDemoAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishRefresh();
                                } else {
                                    smartRefreshLayout.finishRefresh();
                                    mLinearLayout.setVisibility(View.VISIBLE);
                                    smartRefreshLayout.setVisibility(View.GONE);
                                }


                            } else {
                                if (babyshowListBeans.size() > 0) {
                                    mList.addAll(babyshowListBeans);
                                    babyshowDemoAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishLoadMore();
                                } else {
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    PAGE = page - 1;
                                }
                            }
                            mIsRefreshing = false;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first, then the flag is
                        // cleared and the matching animation is ended.
                        super.onError(e);
                        mIsRefreshing = false;
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });

    }


}
