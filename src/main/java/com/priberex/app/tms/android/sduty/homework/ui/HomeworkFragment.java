/*
 * Shows one paged list of homework rows, picked by the type argument. "未完成" loads through
 * getNoFinishHomeworkList into mNOFinishList, and "已完成" through getFinishHomeworkList into mList,
 * each with its own HomeworkInfoAdapter. newInstance stores the type, onCreate copies it into
 * mType, and initViewsAndData starts the first request and wires pull-to-refresh and load-more.
 * Requests run on an io thread and their results arrive on the main thread, where rows are
 * appended and either the list or the empty view mLinearLayout is shown. PAGE is shared by the
 * listeners, the responses and the event handler.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.HomeworkInfoAdapter;
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.entity.NoFinshHomeworkListBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**作业
 */
public class HomeworkFragment extends BaseFragment {
    /**
     * Bundle keys for the two newInstance parameters; onCreate reads them back with the same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mType;
        @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    private HomeworkInfoAdapter homeworkInfoAdapter;
    private HomeworkInfoAdapter homeworkfiniahAdapter;
    Unbinder unbinder;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;

    /**
     * Replaced on each response by a fresh list holding that response's rows; both load methods
     * return this field.
     */
    private ArrayList<NoFinshHomeworkListBean.RowsBean> listBeans;
    /**
     * Rows for the "已完成" type; responses append here, then homeworkfiniahAdapter is notified.
     */
    List<NoFinshHomeworkListBean.RowsBean> mList =new ArrayList<>();
        /**
         * Rows for the "未完成" type, filled the same way and shown through homeworkInfoAdapter.
         */
        List<NoFinshHomeworkListBean.RowsBean> mNOFinishList =new ArrayList<>();

        /**
         * 1-based number of the last page requested. Refresh and the import event reset it to 1,
         * load-more increments it, and a failed later page steps it back.
         */
        private int PAGE = 1;

        @BindView(R.id.refreshLayout)
        SmartRefreshLayout smartRefreshLayout;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param type the homework list to show, "未完成" or "已完成".
     * @return A new instance of fragment HomeworkFragment.
     */
    public static HomeworkFragment newInstance(String param1, String type) {
        // type should be one of the two labels compared in initViewsAndData; any other value
        // leaves the fragment without an adapter.
        HomeworkFragment fragment = new HomeworkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mType stays null and initViewsAndData matches neither label, so no
        // adapter is ever set.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mType = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initViewsAndData(View contentView) {
        // mType must equal one of the two labels exactly. The request starts before the adapter
        // exists, but onNext is delivered on the main thread after this method returns, so the
        // adapter is assigned by then.
        if ("未完成".equals(mType)){
            loadNoFinshHomeworkList(PAGE);
            homeworkInfoAdapter = new HomeworkInfoAdapter(getActivity(), mNOFinishList,"未完成");
            mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecycler.setAdapter(homeworkInfoAdapter);
        }else if ("已完成".equals(mType)){
            loadFinshHomeworkList(PAGE);
            homeworkfiniahAdapter = new HomeworkInfoAdapter(getActivity(), mList,"已完成");
            mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecycler.setAdapter(homeworkfiniahAdapter);
        }
        // Both listeners read mType when they fire and act on the list chosen above; with any
        // other type they change only PAGE.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                PAGE = 1;//加载第一页
                if ("未完成".equals(mType)){
                    // Clearing and notifying before the request removes the old rows at once, so
                    // page 1 results are not appended after stale rows.
                    mNOFinishList.clear();
                    homeworkInfoAdapter.notifyDataSetChanged();
                    loadNoFinshHomeworkList(PAGE);
                }
                else if ("已完成".equals(mType)){
                    mList.clear();
                    homeworkfiniahAdapter.notifyDataSetChanged();
                    loadFinshHomeworkList(PAGE);
                }
                // Ends the pull indicator as soon as the request is started; onNext for page 1
                // calls finishRefresh again when the data arrives.
                refreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; if that page fails, onError moves PAGE back so
                // the next load-more asks for the same page again.
                ++PAGE;
                if ("未完成".equals(mType)){
                    loadNoFinshHomeworkList(PAGE);
                }
                else if ("已完成".equals(mType)){
                    loadFinshHomeworkList(PAGE);
                }

                refreshLayout.finishRefresh();
            }
        });
    }



    /**
     * 获取已完成的作业列表
     */
    private  List<NoFinshHomeworkListBean.RowsBean> loadFinshHomeworkList(final int page) {
        // Parameters are strings: the page in decimal (page 3 is sent as "3") and a fixed row
        // count of 20.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("rows", "20");
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getFinishHomeworkList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<NoFinshHomeworkListBean>() {
                    @Override
                    public void onNext(NoFinshHomeworkListBean rowsBeans) {
                        // A fresh list per response, so this page's rows are appended to mList
                        // exactly once; getRows must not return null, or addAll throws.
                        listBeans = new ArrayList<NoFinshHomeworkListBean.RowsBean>();
                        listBeans.addAll(rowsBeans.getRows());
                        // Page 1 chooses between list and empty view. No rows shows mLinearLayout
                        // and hides the whole refresh layout; any rows hide the empty view and
                        // show the list.
                        if (page == 1) {
                            if (listBeans.size() <= 0) {
                                mLinearLayout.setVisibility(View.VISIBLE);
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.setVisibility(View.GONE);
                            } else {
                                mLinearLayout.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                mRecycler.setVisibility(View.VISIBLE);
                                mList.addAll(listBeans);
                                homeworkfiniahAdapter.notifyDataSetChanged();
                                smartRefreshLayout.finishRefresh();
                            }
                        } else {
                            // An empty later page means the end of the data, so load-more is
                            // finished in the no-more-data state instead of a normal finish.
                            if (listBeans.size() <= 0) {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mList.addAll(listBeans);

                                homeworkfiniahAdapter.notifyDataSetChanged();
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (page > 1) {
                            if (PAGE == page) {
                                PAGE = page - 1;
                            }
                            smartRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        // Added to mCompositeSubscription from BaseFragment, so this request is tracked with the
        // fragment's other subscriptions.
        mCompositeSubscription.add(subscription);
        // Runs before onNext, which is posted to the main thread, so the value is whatever an
        // earlier response stored, or null; callers here ignore it.
        return listBeans;
    }


    /**
     * Same flow as loadFinshHomeworkList, but calls getNoFinishHomeworkList and fills
     * mNOFinishList, notifying homeworkInfoAdapter.
     */
    private  List<NoFinshHomeworkListBean.RowsBean> loadNoFinshHomeworkList(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("rows", "20");
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getNoFinishHomeworkList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<NoFinshHomeworkListBean>() {
                    @Override
                    public void onNext(NoFinshHomeworkListBean rowsBeans) {
                        listBeans = new ArrayList<NoFinshHomeworkListBean.RowsBean>();
                        listBeans.addAll(rowsBeans.getRows());
                        if (page == 1) {
                            if (listBeans.size() <= 0) {
                                mLinearLayout.setVisibility(View.VISIBLE);
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.setVisibility(View.GONE);
                            } else {
                                mLinearLayout.setVisibility(View.GONE);
                                mRecycler.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);

                                mNOFinishList.addAll(listBeans);

                                homeworkInfoAdapter.notifyDataSetChanged();
                                smartRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (listBeans.size() <= 0) {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mNOFinishList.addAll(listBeans);

                                homeworkInfoAdapter.notifyDataSetChanged();
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (page > 1) {
                            if (PAGE == page) {
                                PAGE = page - 1;
                            }
                            smartRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        mCompositeSubscription.add(subscription);
        return listBeans;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_homework;
    }

    @Override
    public void onMessageEvent(String event) {
        // Only "SUCESS_IMPORT" is handled and other events are ignored; a null event throws
        // NullPointerException in the String switch.
        switch (event){
            case "SUCESS_IMPORT":
                // the lists are cleared, so reload from the first page
                PAGE = 1;
                // Same reset as the refresh listener, applied to the list that matches mType.
                if ("未完成".equals(mType)){
                    mNOFinishList.clear();
                    homeworkInfoAdapter.notifyDataSetChanged();
                    loadNoFinshHomeworkList(PAGE);
                }
                else if ("已完成".equals(mType)){
                    mList.clear();
                    homeworkfiniahAdapter.notifyDataSetChanged();
                    loadFinshHomeworkList(PAGE);
                }
        }
    }

}
