/*
 * Shows a paged list of orders with pull-to-refresh and load-more. initData builds the adapter
 * over mList and starts a refresh. The refresh listener resets PAGE to 1 and clears the list, the
 * load-more listener increments PAGE, and both call loadData. loadData fetches one page of ROWS
 * rows. On the main thread it appends them to mList and, on page 1, switches between the list and
 * the empty layout. It ends the matching indicator and rolls PAGE back when a later page is empty
 * or fails.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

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
import com.priberex.app.tms.android.mine.Integralmall.adapter.OrderListAdapter;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.message.entity.OrderListBean;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mRight)
    ImageView mRight;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    /**
     * The adapter reads this same list, so each change here is followed by notifyDataSetChanged.
     */
    private List<OrderListBean.RowsBean> mList;
    private OrderListAdapter orderListAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * PAGE is the 1-based page last requested; ROWS, 20, is sent as the page size.
     */
    private int PAGE = 1;
    private int ROWS = 20;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, OrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView() {
        titleName.setText("订单列表");
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        orderListAdapter = new OrderListAdapter(this, mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(orderListAdapter);

        // The first page is requested by the refresh listener set below, not by this call
        // directly.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, at PAGE 2 this asks for page 3; if page 3 is empty or fails, PAGE
                // returns to 2 and the next load-more asks for page 3 again.
                PAGE++;
                loadData(PAGE);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes loadData treat the reply as a first page, which decides the
                // empty-layout switch and the call to finishRefresh.
                PAGE = 1;
                mList.clear();
                orderListAdapter.notifyDataSetChanged();
                loadData(PAGE);
            }
        });
    }

    private void loadData(final int page) {
        NetWorkUtils.getInstance().getInterfaceService().getOrdersList(page, ROWS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<OrderListBean>() {
                    @Override
                    public void onNext(OrderListBean orderListBean) {
                        List<OrderListBean.RowsBean> rowsBeans = orderListBean.getRows();
                        // Branching on the captured page argument ties the handling to the page
                        // this call asked for.
                        if (page == 1) {
                            if (rowsBeans.size() <= 0) {
                                mLinearLayout.setVisibility(View.VISIBLE);
                                mRecycler.setVisibility(View.GONE);
                            } else {
                                mLinearLayout.setVisibility(View.GONE);
                                mRecycler.setVisibility(View.VISIBLE);
                                mList.addAll(rowsBeans);
                                orderListAdapter.notifyDataSetChanged();
                            }
                            // finishRefresh runs for both empty and non-empty first pages, so the
                            // refresh indicator stops either way.
                            smartRefreshLayout.finishRefresh();
                        } else {
                            if (rowsBeans.size() <= 0) {
                                // An empty later page ends paging and undoes the increment made by
                                // onLoadMore.
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                PAGE = page - 1;
                            } else {
                                mList.addAll(rowsBeans);
                                orderListAdapter.notifyDataSetChanged();
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed later page is rolled back and only its load-more indicator is
                        // ended; a failed first page ends the refresh instead.
                        if (page != 1) {
                            PAGE = page - 1;
                            smartRefreshLayout.finishLoadMore();
                        } else {
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                });
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        this.finish();
    }
}
