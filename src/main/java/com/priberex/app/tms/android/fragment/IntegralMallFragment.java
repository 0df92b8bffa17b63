/*
 * Shows a points mall with three tabs: exchangeable goods, the user's points record and the order
 * list. onViewClicked switches tabs by showing one container, hiding the other two and moving the
 * highlight background. initViewsAndData requests the goods and the point balance at once and
 * wires both SmartRefreshLayouts. The record and order lists fetch their first page only on the
 * first click of their tab. Both lists page the same way: refresh resets the counter to 1 and
 * clears the list, load-more increments it, and an empty or failed page steps the counter back.
 */
package com.priberex.app.tms.android.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.mine.Integralmall.adapter.IntegralMallItemAdapter;
import com.priberex.app.tms.android.mine.Integralmall.adapter.IntergralRecordAdapter;
import com.priberex.app.tms.android.mine.Integralmall.adapter.OrderListAdapter;
import com.priberex.app.tms.android.mine.Integralmall.entity.IntegralExchangeGoodsBean;
import com.priberex.app.tms.android.mine.Integralmall.entity.InterGralRecordBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.learningContent.ui.StudyOrIntegralActivity;
import com.priberex.app.tms.android.sduty.message.entity.OrderListBean;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.GridDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntegralMallFragment extends BaseFragment {

    @BindView(R.id.change_course_mRecycler)
    RecyclerView change_course_mRecycler;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.intergralText)
    TextView intergralText;
    @BindView(R.id.grid_mLinearLayout)
    LinearLayout grid_mLinearLayout;
    @BindView(R.id.ll_mGrid)
    LinearLayout ll_mGrid;
    @BindView(R.id.tv_mall_num)
    TextView tv_mall_num;
    @BindView(R.id.ll_my_integral_tv)
    LinearLayout ll_my_integral_tv;
    @BindView(R.id.rl_order)
    RelativeLayout rl_order;
    @BindView(R.id.order_mRecycler)
    RecyclerView order_mRecycler;
    @BindView(R.id.order_refreshLayout)
    SmartRefreshLayout order_refreshLayout;
    @BindView(R.id.order_mLinearLayout)
    LinearLayout order_mLinearLayout;

    @BindView(R.id.mall_change_course_tv)
    TextView mall_change_course_tv;
    @BindView(R.id.mall_my_integral_tv)
    TextView mall_my_integral_tv;
    @BindView(R.id.mall_integral_order_tv)
    TextView mall_integral_order_tv;
    /**
     * Query map for the points record request; userId is put once in initMyIntegral, while page
     * and rows are overwritten on every loadMyIntegral call, so one map serves all pages.
     */
    private Map<String, Integer> params;
    private List<InterGralRecordBean> mList;
    private IntergralRecordAdapter intergralRecordAdapter;
    /**
     * Stays 0 until the first click on the "my points" tab, then becomes 1, so that tab triggers
     * its automatic first load only once; later pages come from the refresh layout.
     */
    private int myIntegralLoadCount = 0;//加载次数
    /**
     * 1-based page of the points record; listeners change it before each request, and it is
     * stepped back when a page comes back empty or fails so the next load-more asks for the same
     * number again.
     */
    private int PAGE = 1;
    private int ROWS = 20;
    /**
     * Holds only the most recently parsed page; mList is the accumulated list the adapter shows.
     */
    private ArrayList<InterGralRecordBean> interGralRecordBeans;
    private OrderListAdapter orderListAdapter;
    /**
     * Same role as myIntegralLoadCount, for the order tab.
     */
    int orderLoadCount = 0;
    /**
     * Balance from the latest goods response; being static, it is shared by every instance and
     * readable without one.
     */
    public static int point;
    private StudyOrIntegralActivity studyOrIntegralActivity;
    private List<IntegralExchangeGoodsBean.ListBean> goodsList;
    private List<OrderListBean.RowsBean> order_mList;
    /**
     * Page counter for the order list, kept under the same rules as PAGE.
     */
    private int O_PAGE = 1;
    private int O_ROWS = 20;

    @Override
    protected void initViewsAndData(View rootView) {
        loadChangeData();
        initMyIntegral();//我的积分数据
        initOrder();//订单
    }

    /**
     * Sets up the adapter and paging listeners only; no request is sent here, the first page is
     * asked for when the order tab is first clicked.
     */
    private void initOrder() {
        order_mList = new ArrayList<>();
        order_mLinearLayout.setVisibility(View.GONE);
        order_mRecycler.setVisibility(View.VISIBLE);
        orderListAdapter = new OrderListAdapter(getActivity(), order_mList);
        order_mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        order_mRecycler.setAdapter(orderListAdapter);
        order_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 1 has loaded, O_PAGE becomes 2 and loadOrder(2) asks for
                // page 2 with O_ROWS (20) rows.
                O_PAGE++;
                loadOrder(O_PAGE);
            }
        });
        order_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                O_PAGE = 1;
                order_mList.clear();
                loadOrder(O_PAGE);
            }
        });
    }

    /**
     * The callback branches on the captured page argument rather than on O_PAGE, so a response is
     * handled as the page it was requested for.
     */
    private void loadOrder(int page) {
        NetWorkUtils.getInstance().getInterfaceService().getOrdersList2(page, O_ROWS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<OrderListBean>() {
            @Override
            public void onNext(OrderListBean bean) {
                List<OrderListBean.RowsBean> rows = bean.getRows();
                // Only the first page decides between the empty placeholder and the list.
                if (page == 1) {
                    if (rows.size() <= 0) {
                        order_mLinearLayout.setVisibility(View.VISIBLE);
                        order_mRecycler.setVisibility(View.GONE);
                    } else {
                        order_mLinearLayout.setVisibility(View.GONE);
                        order_mRecycler.setVisibility(View.VISIBLE);
                        orderListAdapter.notifyDataSetChanged();
                        order_mList.addAll(rows);
                    }
                    order_refreshLayout.finishRefresh();
                } else {
                    if (rows.size() <= 0) {
                        order_refreshLayout.finishLoadMoreWithNoMoreData();
                        // Example: load-more moved O_PAGE from 3 to 4, page 4 is empty, so O_PAGE
                        // goes back to 3 and the layout is told there is no more data.
                        O_PAGE = page - 1;
                    } else {
                        order_mList.addAll(rows);
                        orderListAdapter.notifyDataSetChanged();
                        order_refreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed first page just ends the refresh spinner; a failed later page also
                // rolls the counter back so it can be retried.
                if (page == 1) {
                    orderListAdapter.notifyDataSetChanged();
                    order_refreshLayout.finishRefresh();
                } else {
                    O_PAGE = page - 1;
                    order_refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 我的积分记录列表
     */
    private void initMyIntegral() {
        mList = new ArrayList<>();
        intergralRecordAdapter = new IntergralRecordAdapter(getActivity(), mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(intergralRecordAdapter);
        params = new HashMap<>();
        // Integer.parseInt throws NumberFormatException if the stored user id is not a decimal
        // integer, so this needs a numeric id before the fragment builds its views.
        params.put("userId", Integer.parseInt(UserInfoUtil.getInstance().getUserId()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mList.clear();
                PAGE = 1;
                loadMyIntegral(PAGE, ROWS);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                PAGE++;
                loadMyIntegral(PAGE, ROWS);
            }
        });
    }

    /**
     * The response body is read as text and converted with fromJsonList into a list of records.
     * The branch tests the field PAGE, which the listeners and the tab click set before calling,
     * so on those paths it matches page.
     */
    private void loadMyIntegral(int page, int rows) {
        params.put("page", page);
        params.put("rows", rows);
        NetWorkUtils.getInstance().getInterfaceService().getIntergralList2(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    // body.string() reads the whole response and may throw IOException, handled
                    // below.
                    String json = body.string();
                    interGralRecordBeans = fromJsonList(json, InterGralRecordBean.class);
                    // On the first page, rows replace the placeholder; an empty first page shows
                    // mLinearLayout instead of the list.
                    if (PAGE == 1) {
                        if (interGralRecordBeans.size() > 0) {
                            mRecycler.setVisibility(View.VISIBLE);
                            mLinearLayout.setVisibility(View.GONE);
                            mList.addAll(interGralRecordBeans);
                            intergralRecordAdapter.notifyDataSetChanged();
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishRefresh();
                            mRecycler.setVisibility(View.GONE);
                            mLinearLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (interGralRecordBeans.size() > 0) {
                            mList.addAll(interGralRecordBeans);
                            intergralRecordAdapter.notifyDataSetChanged();
                            smartRefreshLayout.finishLoadMore();
                        } else {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            // Example: load-more raised PAGE to 5 and page 5 was empty, so PAGE
                            // returns to 4 and further load-more is stopped.
                            PAGE = page - 1;
                        }
                    }
                } catch (IOException e) {
                    // A read failure ends both the refresh and the load-more state, because the
                    // caller could have been either.
                    cancelLoadingDialog();
                    e.printStackTrace();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    smartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only pages after the first are rolled back, e.g. a failing page 3 leaves PAGE at
                // 2; page 1 stays 1.
                if (page > 1) {
                    PAGE = page - 1;
                }
                // Both are finished since the request may have come from either a refresh or a
                // load-more.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_integral_mall;
    }

    /**
     * 兑换课程
     */
    private void loadChangeData() {
        NetWorkUtils.getInstance().getInterfaceService().getAllProduct2().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<IntegralExchangeGoodsBean>() {
            @Override
            public void onNext(IntegralExchangeGoodsBean bean) {
                // Stored in the static field so other code can read the latest balance.
                point = bean.getPoint();
                tv_mall_num.setText(point + "");
                intergralText.setText(point + "");
                goodsList = bean.getList();
                if (goodsList.size() > 0) {
                    change_course_mRecycler.setVisibility(View.VISIBLE);
                    IntegralMallItemAdapter adapter = new IntegralMallItemAdapter(getActivity(), goodsList);
                    adapter.setPoint(point);
                    // A span count of 1 lays the grid out as a single column.
                    GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
                    change_course_mRecycler.setLayoutManager(manager);
                    change_course_mRecycler.setAdapter(adapter);
                    change_course_mRecycler.addItemDecoration(new GridDividerItemDecoration(1, Color.parseColor("#efefef")));
                } else {
                    grid_mLinearLayout.setVisibility(View.VISIBLE);
                    change_course_mRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Each tab case shows one of ll_mGrid, ll_my_integral_tv and rl_order, hides the other two and
     * puts the highlight background only on the clicked tab.
     */
    @OnClick({R.id.mall_change_course_tv, R.id.mall_my_integral_tv, R.id.mall_integral_order_tv, R.id.mall_integral_rules_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mall_change_course_tv://兑换课程
                ll_mGrid.setVisibility(View.VISIBLE);
                ll_my_integral_tv.setVisibility(View.GONE);
                rl_order.setVisibility(View.GONE);
                mall_change_course_tv.setBackgroundResource(R.mipmap.integral_se_bg);
                mall_my_integral_tv.setBackground(null);
                mall_integral_order_tv.setBackground(null);
                break;
            case R.id.mall_my_integral_tv://我的积分
                ll_my_integral_tv.setVisibility(View.VISIBLE);
                ll_mGrid.setVisibility(View.GONE);
                rl_order.setVisibility(View.GONE);
                mall_change_course_tv.setBackground(null);
                mall_my_integral_tv.setBackgroundResource(R.mipmap.integral_se_bg);
                mall_integral_order_tv.setBackground(null);
                // The counter makes this automatic load happen on the first click only; switching
                // back later keeps the already loaded list.
                if (myIntegralLoadCount == 0) {
                    myIntegralLoadCount++;
                    loadMyIntegral(PAGE, ROWS);
                }
                break;
            case R.id.mall_integral_order_tv://订单
                ll_my_integral_tv.setVisibility(View.GONE);
                ll_mGrid.setVisibility(View.GONE);
                rl_order.setVisibility(View.VISIBLE);
                mall_change_course_tv.setBackground(null);
                mall_my_integral_tv.setBackground(null);
                mall_integral_order_tv.setBackgroundResource(R.mipmap.integral_se_bg);
                // O_PAGE is still 1 here unless the order list has already been paged through its
                // refresh layout.
                if (orderLoadCount == 0) {
                    loadOrder(O_PAGE);
                    ++orderLoadCount;
                }
                break;
            case R.id.mall_integral_rules_tv://活动规则
                // The rules dialog is shown by the host activity, which onAttach stored.
                studyOrIntegralActivity.showDialog();
                break;
        }
    }


    /**
     * The host must be a StudyOrIntegralActivity; any other context makes this cast throw
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        studyOrIntegralActivity = (StudyOrIntegralActivity) context;
    }
}
