/*
 * Shows a total passed in by the caller and a paged list of records fetched for the current user.
 * start passes the total as the "integral" extra, and initData displays it, builds the adapter
 * over mList and starts a refresh. The refresh and load-more listeners set the page counter PAGE
 * and call loadData. loadData sends userId, page and rows through the shared params map. On the
 * main thread it appends results to mList, switches between the list and the empty layout, and
 * ends the matching indicator.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.mine.Integralmall.adapter.IntergralRecordAdapter;
import com.priberex.app.tms.android.mine.Integralmall.entity.InterGralRecordBean;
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

public class IntegralRecordActivity extends BaseActivity {

    private IntergralRecordAdapter intergralRecordAdapter;
    @BindView(R.id.back)
    RelativeLayout back;

    /**
     * The adapter reads this same list object, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<InterGralRecordBean> mList;
    /**
     * Holds only the latest parsed page and is replaced on every response.
     */
    private ArrayList<InterGralRecordBean> interGralRecordBeans;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.intergralText)
    TextView intergralText;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    /**
     * PAGE is the 1-based page last requested; ROWS is the page size sent with each request, 20.
     */
    private int PAGE = 1;
    private int ROWS = 20;
    private Map<String, String> params;

    /**
     * initData reads the integral extra back, with 0 as the default when it is missing.
     */
    public static void start(Context context, int integral) {
        Intent intent = new Intent(context, IntegralRecordActivity.class);
        intent.putExtra("integral", integral);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        titleName.setText("奖励分值明细");
    }

    @Override
    protected void initData() {

        int integrals = getIntent().getIntExtra("integral", 0);
        // Appending to an empty string turns the int into text; passing the int itself to setText
        // would be treated as a string resource id.
        intergralText.setText(integrals + "");
        mList = new ArrayList<>();
        intergralRecordAdapter = new IntergralRecordAdapter(this, mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(intergralRecordAdapter);

        // userId is put only once here, so loadData must not run before initData; page and rows
        // are overwritten on every request.
        params = new HashMap<>();
        params.put("userId", UserInfoUtil.getInstance().getUserId());
        // Starts the pull-to-refresh; the first page is fetched by the refresh listener registered
        // just below.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the reload stops a refreshed list from holding the old rows plus
                // page 1 again.
                mList.clear();
                intergralRecordAdapter.notifyDataSetChanged();
                PAGE = 1;
                loadData(PAGE, ROWS);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // PAGE is advanced before the request, and loadData rolls it back if that page is
                // empty or fails. For example, an empty page 3 sets PAGE back to 2, so the next
                // load-more asks for page 3 again.
                PAGE++;
                loadData(PAGE, ROWS);
            }
        });

    }

    /**
     * page is final so the subscriber callbacks can read the page this call requested.
     */
    private void loadData(final int page, int rows) {
        params.put("page", page + "");
        params.put("rows", rows + "");
        // The request runs on the io scheduler and the callbacks on the main thread, which they
        // need because they change views.
        NetWorkUtils.getInstance().getInterfaceService().getIntergralList(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String json = body.string();
                            interGralRecordBeans = fromJsonList(json, InterGralRecordBean.class);
                            // On the first page, an empty result shows the empty layout instead of
                            // the list, and a non-empty result shows the list and hides the empty
                            // layout.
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
                                    // An empty later page marks the end of the data and undoes the
                                    // increment made by onLoadMore.
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    PAGE = page - 1;
                                }
                            }
                        } catch (
                                IOException e) {
                            e.printStackTrace();
                            // If the body cannot be read, both indicators are ended and load-more
                            // is marked as having no more data.
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            smartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only later pages roll PAGE back; both indicators are finished because
                        // the failed call may have come from either gesture.
                        if (page > 1) {
                            PAGE = page - 1;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });

    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_integral_record;
    }
}
