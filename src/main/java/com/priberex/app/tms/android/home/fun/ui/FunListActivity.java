/*
 * Activity listing the fun courses in pages, with pull-to-refresh and load-more. initData hands
 * its list to a FunListAdapter, registers the adapter's EventBus listener and starts an automatic
 * refresh whose listener requests page 1. Load-more advances PAGE and loadData appends the
 * results. loadData moves PAGE back when a later page is empty or fails, so the next load-more
 * asks for the same page again. onPause posts "FUNFINISH" to stop playback, and onDestroy
 * unregisters the listener.
 */
package com.priberex.app.tms.android.home.fun.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.priberex.app.tms.android.home.fun.adapter.FunListAdapter;
import com.priberex.app.tms.android.home.fun.entity.FunBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FunListActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mRight)
    ImageView mRight;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;

    // 当前页码与每页条数
    private int PAGE = 1;
    private int ROWS = 20;

    private FunListAdapter funListAdapter;
    /**
     * Owned here and shared by reference with the adapter; refresh clears it and loadData appends
     * to it, each followed by notifyDataSetChanged.
     */
    private List<FunBean> mList;

    @Override
    protected int getContentView() {
        return R.layout.activity_fun_list;
    }

    @Override
    protected void initView() {
        titleName.setText("托马斯趣味课");
    }

    @Override
    protected void initData() {
        // The list must exist before the adapter is built, since the adapter keeps this reference.
        mList = new ArrayList<>();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        funListAdapter = new FunListAdapter(this, mList);
        mRecycler.setAdapter(funListAdapter);

        // EventBus 解决onPause视频继续播放问题
        if (funListAdapter.mRxBusEventListener != null) {
            // Paired with the unregister call in onDestroy.
            EventBus.getDefault().register(funListAdapter.mRxBusEventListener);
        }

        // The page-1 request comes from the refresh listener set on the next line, not from this
        // call.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting PAGE makes the next load-more after a refresh ask for page 2.
                PAGE = 1;
                // The list is cleared and the adapter is notified before page 1 is requested.
                mList.clear();
                funListAdapter.notifyDataSetChanged();
                loadData(PAGE, ROWS);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // PAGE advances before the request. If PAGE is 3, this asks for page 4; if page 4
                // comes back empty or fails, loadData sets PAGE back to 3, so the next load-more
                // asks for 4 again.
                PAGE++;
                loadData(PAGE, ROWS);
            }
        });
    }

    /**
     * @param page 第几页
     * @param rows 每页条数
     */
    private void loadData(int page, int rows) {
        // The page number and page size are sent as string values.
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("rows", "" + rows);

        NetWorkUtils.getInstance().getInterfaceService().openCourseList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // json字符串转列表  参一：json字符串  参二：要转的类型
                            ArrayList<FunBean> arrayList = fromJsonList(responseBody.string(), FunBean.class);
                            // With results, page 1 hides the empty-state layout. With none, it
                            // shows mLinearLayout and hides the refresh layout itself.
                            if (page == 1) {
                                if (arrayList.size() > 0) {
                                    mLinearLayout.setVisibility(View.GONE);
                                    mList.addAll(arrayList);
                                    funListAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishRefresh();
                                } else {
                                    mLinearLayout.setVisibility(View.VISIBLE);
                                    smartRefreshLayout.finishRefresh();
                                    smartRefreshLayout.setVisibility(View.GONE);
                                }
                            } else {
                                if (arrayList.size() > 0) {
                                    mList.addAll(arrayList);
                                    funListAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishLoadMore();
                                } else {
                                    // No-more-data stops further load-more requests, and PAGE is
                                    // moved back to the last page that returned items.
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
                        super.onError(e);
                        // On error the indicator that started the request is closed. For later
                        // pages PAGE is moved back so a retry asks for the same page.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                            PAGE = page - 1;
                        }
                    }
                });

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    @Override
    protected void onDestroy() {
        // funListAdapter is null if initData never ran, hence the check.
        super.onDestroy();
        // EventBus 解决onPause视频继续播放问题
        if (funListAdapter != null && funListAdapter.mRxBusEventListener != null) {
            EventBus.getDefault().unregister(funListAdapter.mRxBusEventListener);
        }
    }

    @Override
    protected void onPause() {
        // The posted string reaches the adapter's listener on the main thread, which stops the
        // video and turns rotation off.
        super.onPause();
        // EventBus 解决onPause视频继续播放问题
        EventBus.getDefault().post("FUNFINISH");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FunListActivity.class);
        context.startActivity(intent);
    }
}
