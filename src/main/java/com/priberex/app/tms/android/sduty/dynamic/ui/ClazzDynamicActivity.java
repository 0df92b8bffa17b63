/*
 * Shows a paged list of student dynamic entries fetched from the network, with pull-to-refresh and
 * load-more. start puts a name in the intent, and initData reads it, builds the adapter over mList
 * and registers the refresh and load-more listeners. Both listeners call loadDynamicByStudentData
 * with a page number and 20 rows. Responses are appended to mList on the main thread. An empty
 * first page swaps the list for mLinearLayout, and an empty later page marks the end of data. The
 * page counter is static, so every instance of this activity shares it.
 */
package com.priberex.app.tms.android.sduty.dynamic.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.dongtai.CustomTagHandler;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.dynamic.adapter.DynamicByStudentAdapter;
import com.priberex.app.tms.android.sduty.dynamic.entity.DynamicByStudentBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClazzDynamicActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.list_moment)
    ListView listMoment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    /**
     * Current page, counting from 1. Refresh resets it to 1, load-more increments it before
     * requesting, and a failed load-more may step it back.
     */
    private static int page = 1;
    private List<DynamicByStudentBean.RowsBean> mList = new ArrayList<>();
    private DynamicByStudentAdapter dynamicByStudentAdapter;

    /**
     * The name goes in under the "name" extra that initData reads. It is handed to the adapter,
     * not sent with the request.
     */
    public static void start(Context context, String kidName) {
        Intent intent = new Intent(context, ClazzDynamicActivity.class);
        intent.putExtra("name", kidName);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_clazz_dynamic;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        smartRefreshLayout.autoRefresh();
        // The cast succeeds because mList is created as an ArrayList in its declaration.
        dynamicByStudentAdapter = new DynamicByStudentAdapter(this, (ArrayList<DynamicByStudentBean.RowsBean>) mList, new CustomTagHandler(this), name);
        listMoment.setAdapter(dynamicByStudentAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request means the first-page branch in onNext appends to an
                // empty list, so a refresh replaces rows instead of duplicating them.
                page = 1;
                mList.clear();
                dynamicByStudentAdapter.notifyDataSetChanged();
                loadDynamicByStudentData(page, 20);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is incremented before the call, so after pages 1 and 2 the next
                // load-more requests page 3.
                page++;
                loadDynamicByStudentData(page, 20);
            }
        });
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread, so onNext and
     * onError may touch views and mList. The page parameter shadows the static field, so the
     * branches below go by the page this request asked for.
     */
    private void loadDynamicByStudentData(int page, int rows) {
        Subscription subscribe = NetWorkUtils.getInstance().getInterfaceService()
                .getDynamicByStudent(page, rows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<DynamicByStudentBean>() {
                    @Override
                    public void onNext(DynamicByStudentBean dynamicByStudentBean) {
                        List<DynamicByStudentBean.RowsBean> rows1 = dynamicByStudentBean.getRows();
                        if (page == 1) {
                            // An empty first page hides the refresh layout and shows mLinearLayout
                            // instead. Nothing in this class makes the refresh layout visible
                            // again.
                            if (rows1.size() <= 0) {
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.setVisibility(View.GONE);
                                mLinearLayout.setVisibility(View.VISIBLE);
                            } else {
                                mList.addAll(dynamicByStudentBean.getRows());
                                dynamicByStudentAdapter.notifyDataSetChanged();
                                smartRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (rows1.size() <= 0) {
                                // An empty later page tells the layout there is no more data to
                                // load.
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mList.addAll(dynamicByStudentBean.getRows());
                                dynamicByStudentAdapter.notifyDataSetChanged();
                                smartRefreshLayout.finishLoadMore();
                            }
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            // The counter is rolled back only if no newer load-more has moved it.
                            // For example, if page 3 fails while the field still reads 3, it
                            // becomes 2, so the next load-more requests page 3 again.
                            if (ClazzDynamicActivity.page == page) {
                                ClazzDynamicActivity.page--;
                            }
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
        // The subscription is added to mCompositeSubscription, which is inherited from
        // BaseActivity.
        mCompositeSubscription.add(subscribe);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
