/*
 * Shows after-class feedback in one of two modes, chosen by the intent. startbyCaId passes a
 * non-zero caId. initData then fetches that single feedback record and shows it through a
 * StudentFeedbackAdapter, with no refresh or load-more listeners. start passes only a kid name, so
 * caId reads as 0. The activity then loads feedback into mList 20 rows per page through
 * ClassFeedbackAdapter, with refresh and load-more listeners. PAGE holds the last requested page,
 * and loadData's callbacks read it to choose between first-page and later-page handling.
 */
package com.priberex.app.tms.android.sduty.feedback.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.ClassFeedbackAdapter;
import com.priberex.app.tms.android.adapter.StudentFeedbackAdapter;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.dongtai.CustomTagHandler;
import com.priberex.app.tms.android.entity.ClassFeedbackBean;
import com.priberex.app.tms.android.entity.StudentfeedbackBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassFeedbackActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.list_moment)
    ListView listMoment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    /**
     * Per-instance page counter, counting from 1. It is moved by the listeners and stepped back in
     * loadData's onError.
     */
    private int PAGE = 1;
    private int ROWS = 20;
    private List<ClassFeedbackBean.RowsBean> mList = new ArrayList<>();
    private ClassFeedbackAdapter classFeedbackAdapter;
    /**
     * A value of 0 means no course id was given, since getIntExtra defaults to 0. A course id of 0
     * would therefore select the paged list mode.
     */
    private int caId;

    public static void start(Context mContext, String kidName) {
        Intent mIntent = new Intent(mContext, ClassFeedbackActivity.class);
        mIntent.putExtra("kidName", kidName);
        mContext.startActivity(mIntent);
    }

    public static void startbyCaId(Context mContext, int caId) {
        Intent mIntent = new Intent(mContext, ClassFeedbackActivity.class);
        mIntent.putExtra("caId", caId);
        mContext.startActivity(mIntent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_class_feedback;
    }

    @Override
    protected void initView() {
        titleName.setText("课后反馈");
    }

    @Override
    protected void initData() {
        Intent inIntent = getIntent();
        String kidName = inIntent.getStringExtra("kidName");
        caId = inIntent.getIntExtra("caId", 0);
        // A non-zero id selects the single-record mode, and the paged list setup below is skipped.
        if (caId != 0) {
            loadDatabyCaId(caId);
        } else {
            // The first request is sent before the adapter is created and the listeners are
            // registered.
            loadData(PAGE + "", "20");

            //实例化 adapter
            classFeedbackAdapter = new ClassFeedbackAdapter(this, mList,
                    new CustomTagHandler(this), kidName);
            listMoment.setAdapter(classFeedbackAdapter);

            //设置监听
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Clearing first makes the response append to an empty list.
                    mList.clear();
                    classFeedbackAdapter.notifyDataSetChanged();
                    // This always asks for page "1". The response is delivered on the main thread
                    // after this listener returns, so onNext sees PAGE already set to 1.
                    loadData("1", "20");
                    refreshLayout.finishRefresh();
                    PAGE = 1;
                }
            });

            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // The counter is incremented before the request, for example from 1 to 2 on
                    // the first load-more.
                    PAGE++;
                    loadData(PAGE + "", "20");
                    refreshLayout.finishLoadMore();
                }
            });
        }
    }

    /**
     * 根据课程id取课后反馈
     *
     * @param caId 课程ＩＤ
     */
    private void loadDatabyCaId(int caId) {
        // The course id is sent as a string under the key "caId".
        Map<String, String> map = new HashMap<>();
        map.put("caId", caId + "");
        NetWorkUtils.getInstance()
                .getInterfaceService()
                .getFeedbackByCaId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<StudentfeedbackBean>() {
                    @Override
                    public void onNext(StudentfeedbackBean studentfeedbackBean) {
                        // The single response is wrapped in a one-element list because
                        // StudentFeedbackAdapter's constructor takes a list. The new adapter
                        // replaces whatever the ListView was showing.
                        List<StudentfeedbackBean> feedbackList = new ArrayList<>();
                        feedbackList.add(studentfeedbackBean);
                        StudentFeedbackAdapter studentFeedbackAdapter = new StudentFeedbackAdapter(feedbackList,ClassFeedbackActivity.this, new CustomTagHandler(ClassFeedbackActivity.this));
                        listMoment.setAdapter(studentFeedbackAdapter);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the NetWorkSubscriber handling runs, the list area is hidden and
                        // mLinearLayout is shown. This is the same view used for an empty first
                        // page in loadData.
                        super.onError(e);
                        refreshLayout.setVisibility(View.GONE);
                        mLinearLayout.setVisibility(View.VISIBLE);
                    }
                });
    }


    /**
     * page and rows are sent as strings in a map. The page argument is used only in onError;
     * onNext decides by the PAGE field.
     */
    private void loadData(String page,String rows) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);

        Subscription subscribe = NetWorkUtils.getInstance()
                .getInterfaceService()
                .getStudentFeedbacks(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ClassFeedbackBean>() {
                    @Override
                    public void onNext(ClassFeedbackBean classFeedbackBean) {
                        List<ClassFeedbackBean.RowsBean> rows = classFeedbackBean.getRows();
                        // This branch reads the field PAGE when the response arrives, not the page
                        // the request asked for.
                        if (PAGE == 1) {
                            // An empty first page hides the refresh layout and shows
                            // mLinearLayout.
                            if (rows.size() <= 0) {
                                refreshLayout.finishRefresh();
                                refreshLayout.setVisibility(View.GONE);
                                mLinearLayout.setVisibility(View.VISIBLE);
                            } else {
                                mList.addAll(classFeedbackBean.getRows());
                                classFeedbackAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (rows.size() <= 0) {
                                // An empty later page tells the layout there is no more data to
                                // load.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mList.addAll(classFeedbackBean.getRows());
                                classFeedbackAdapter.notifyDataSetChanged();
                            }

                        }
                    }


                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        // The counter is rolled back only when the failed request is the latest
                        // page. For example, with PAGE at 3 and page "3" failing, PAGE becomes 2,
                        // so the next load-more requests 3 again. A failed first page leaves PAGE
                        // at 1.
                        if (PAGE > 1 && String.valueOf(PAGE).equals(page)) {
                            PAGE--;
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
