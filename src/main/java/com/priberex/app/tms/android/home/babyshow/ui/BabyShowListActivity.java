/*
 * Shows a paged, pull-to-refresh list of baby-show entries in one of four modes, chosen from the
 * "name", "title" and "id" extras: home or success, own works ("myshow"), one user's personal
 * show, or a campus list. initData sets the heading, the buttons and the adapter mode, then starts
 * an automatic refresh. A refresh and the "HOMEBABYUPDATELIST" event go through loadFirstPage, and
 * load-more raises PAGE. Both paths end in loadPage, which picks the request. The two request
 * methods append the parsed page to mList and finish the refresh or load-more state. PAGE, mList
 * and mIsRefreshing are shared by all of these, and the adapter's EventBus listener is registered
 * in initData and unregistered in onDestroy.
 */
package com.priberex.app.tms.android.home.babyshow.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.priberex.app.tms.android.home.babyshow.adapter.BabyshowAdapter;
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

/**
 * 描    述：宝宝秀场列表
 */

public class BabyShowListActivity extends BaseActivity {

    private static final String TAG = "BabyShowListActivity";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mRight)
    ImageView mRight;
    @BindView(R.id.babyshow_add)
    ImageView babbyshowAdd;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    private List<BabyshowListBean> mList;
    private BabyshowAdapter babyshowAdapter;

    /**
     * One-based page of the latest request; load-more raises it before the request, and an empty
     * later page lowers it back.
     */
    private int PAGE = 1;
    /**
     * Page size, sent as "rows" with every request.
     */
    private int ROWS = 20;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds only the last page parsed from a response; the accumulated entries live in mList.
     */
    private ArrayList<BabyshowListBean> babyshowListBeans;
    private String name;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    private String title;
    private String id;

    /**
     * Opens the list with only a mode name, so title and id arrive as null and the personal-show
     * branches are not taken.
     */
    public static void start(Context context, String name) {
        Intent intent = new Intent(context, BabyShowListActivity.class);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * The personal-show mode is selected by the title "个人秀场"; name then appears in the heading and
     * id is sent as userId.
     */
    public static void start(Context context, String title, String name, String id) {
        Intent intent = new Intent(context, BabyShowListActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Set when a page request starts and cleared in onNext or onError; while it is true the
     * recycler's touch listener swallows touches.
     */
    private boolean mIsRefreshing = false;//是否正在刷新

    @Override
    protected int getContentView() {
        return R.layout.activity_baby_show_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        title = intent.getStringExtra("title");
        id = intent.getStringExtra("id");
        if (("home").equals(name) || ("success").equals(name)) {
            titleName.setText("宝宝秀场");
            // The mRight icon and the add button are shown to every user type except 6; the icon
            // reopens this screen in "myshow" mode.
            if (UserInfoUtil.getInstance().getUserType() != 6) {
                mRight.setVisibility(View.VISIBLE);
                mRight.setImageResource(R.mipmap.babyshow_list);
                babbyshowAdd.setVisibility(View.VISIBLE);
            } else {
                babbyshowAdd.setVisibility(View.GONE);
            }
        } else if (("myshow").equals(name)) {
            titleName.setText("我的作品");
        } else if ("个人秀场".equals(title)) {
            titleName.setText(name + ".秀场");
            babbyshowAdd.setVisibility(View.GONE);
        } else {
            titleName.setText("校区作品");
            babbyshowAdd.setVisibility(View.GONE);

        }
        mList = new ArrayList<>();
        // The campus adapter mode is keyed off the heading that the final branch above sets.
        if (titleName.getText().equals("校区作品")) {
            babyshowAdapter = new BabyshowAdapter(BabyShowListActivity.this, mList, "校区作品");
        } else if ("个人秀场".equals(title)) {
            babyshowAdapter = new BabyshowAdapter(BabyShowListActivity.this, mList, "个人秀场");
        } else {
            babyshowAdapter = new BabyshowAdapter(BabyShowListActivity.this, mList, name);

        }
        mRecycler.setLayoutManager(new LinearLayoutManager(BabyShowListActivity.this));
        mRecycler.setAdapter(babyshowAdapter);

        //避免刷新数据错乱问题
        mRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing) {//如果刷新时 消费该事件
                    return true;
                }
                return false;
            }
        });
        // Paired with the unregister in onDestroy; both are skipped when the adapter exposes no
        // listener.
        if (babyshowAdapter.mRxBusEventListener != null) {
            EventBus.getDefault().register(babyshowAdapter.mRxBusEventListener);
        }
        // Starts a refresh so the first page is fetched without the user pulling.
        smartRefreshLayout.autoRefresh();//首次进入activity刷新

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; if it comes back empty, onNext lowers
                // PAGE again, so the next load-more asks for the same page.
                PAGE = PAGE + 1;
                mIsRefreshing = true;
                loadPage();
            }
        });

    }

    /**
     * The name parameter hides the field; in the personal-show mode it carries id, which only
     * affects the "myshow" test below.
     */
    private void loadListData(final int page, int rows, String name) {

        Map<String, String> map = new HashMap<>();
        if (("myshow").equals(name)) {
            map.put("oneSelf", "1");
        }
        // userId is the viewed user's id for a personal show and the logged-in user's id
        // otherwise, with oneSelf=1 added for "myshow" and the personal show; e.g. page 2 of a
        // personal show sends userId=id, oneSelf=1, page=2, rows=20.
        if ("个人秀场".equals(title)) {
            map.put("userId", id);
            map.put("oneSelf", "1");
        } else {
            map.put("userId", UserInfoUtil.getInstance().getUserId());

        }
        map.put("page", page + "");
        map.put("rows", rows + "");
        NetWorkUtils.getInstance().getInterfaceService().getBabyShowLisst(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            babyshowListBeans = fromJsonList(body.string(), BabyshowListBean.class);

                            // An empty first page swaps in the empty-state layout and hides the
                            // refresh layout; a later non-empty first page shows the list again.
                            if (page == 1) {
                                if (babyshowListBeans.size() > 0) {
                                    mLinearLayout.setVisibility(View.GONE);
                                    smartRefreshLayout.setVisibility(View.VISIBLE);
                                    // Appending relies on loadFirstPage having cleared mList
                                    // before the request, so a refresh does not duplicate rows.
                                    mList.addAll(babyshowListBeans);
                                    babyshowAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishRefresh();

                                } else {
                                    smartRefreshLayout.finishRefresh();
                                    mLinearLayout.setVisibility(View.VISIBLE);
                                    smartRefreshLayout.setVisibility(View.GONE);
                                }
                            } else {
                                if (babyshowListBeans.size() > 0) {

                                    mList.addAll(babyshowListBeans);
                                    babyshowAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishLoadMore();

                                } else {
                                    // An empty later page marks the end of the data and sets PAGE
                                    // back to the last page that had rows, e.g. an empty page 3
                                    // resets PAGE to 2.
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    PAGE = page - 1;
                                }
                            }
                            // The flag is cleared once the body is read and parsed, or when
                            // the request fails.
                            mIsRefreshing = false;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mIsRefreshing = false;
                        // The page argument, captured for each request, tells which of the two
                        // indicators to stop.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    //校区作品
    private void loadSchoolData(final int page, int rows, String authorId) {

        // Campus list request: authorId is the name extra, userId is the logged-in user, and the
        // response is handled the same way as in loadListData.
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserInfoUtil.getInstance().getUserId());
        map.put("authorId", authorId);
        map.put("page", page + "");
        map.put("rows", rows + "");
        NetWorkUtils.getInstance().getInterfaceService().babyshowschoolList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            babyshowListBeans = fromJsonList(body.string(), BabyshowListBean.class);

                            if (PAGE == 1) {
                                if (babyshowListBeans.size() > 0) {
                                    mLinearLayout.setVisibility(View.GONE);
                                    smartRefreshLayout.setVisibility(View.VISIBLE);
                                    mList.addAll(babyshowListBeans);
                                    babyshowAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishRefresh();

                                } else {
                                    smartRefreshLayout.finishRefresh();
                                    mLinearLayout.setVisibility(View.VISIBLE);
                                    smartRefreshLayout.setVisibility(View.GONE);
                                }
                            } else {
                                if (babyshowListBeans.size() > 0) {

                                    mList.addAll(babyshowListBeans);
                                    babyshowAdapter.notifyDataSetChanged();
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
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });

    }

    @OnClick({R.id.mRight, R.id.babyshow_add, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRight:
                // Opens a new instance of this screen in "myshow" mode on top of this one.
                start(BabyShowListActivity.this, "myshow");
                break;
            case R.id.babyshow_add://添加秀场
                // Opens the screen for adding a new show.
                BabyshowActivity.start(BabyShowListActivity.this);
                break;
            case R.id.back://返回
                finish();
                break;
        }
    }

    @Override
    public void onMessageEvent(String msg) {
        super.onMessageEvent(msg);

        switch (msg) {
            // Reloads from the first page, as a refresh does.
            case "HOMEBABYUPDATELIST":
                loadFirstPage();
                break;
        }
    }

    /**
     * Resets to page 1 and clears the list before the request; results are appended in onNext.
     */
    private void loadFirstPage() {
        PAGE = 1;
        // Clearing before the request makes the first page replace the list; the flag set next
        // blocks touches until onNext or onError runs.
        mList.clear();
        mIsRefreshing = true;
        loadPage();
    }

    /**
     * Requests page PAGE. "home", "myshow" and "success" load the show list by name. The personal
     * show loads by id. Everything else is the campus list, with name passed as the author id.
     */
    private void loadPage() {
        if (("home").equals(name) || ("myshow").equals(name) || ("success").equals(name)) {
            loadListData(PAGE, ROWS, name);

        } else {
            if ("个人秀场".equals(title)) {
                loadListData(PAGE, ROWS, id);
            } else {
                loadSchoolData(PAGE, ROWS, name);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so nothing is unregistered when the adapter was never created or exposes no
        // listener.
        if (babyshowAdapter != null && babyshowAdapter.mRxBusEventListener != null) {
            EventBus.getDefault().unregister(babyshowAdapter.mRxBusEventListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posted on every pause, including when this screen opens another screen on top of itself.
        EventBus.getDefault().post("BABYSHOWFINISH");
    }
}
