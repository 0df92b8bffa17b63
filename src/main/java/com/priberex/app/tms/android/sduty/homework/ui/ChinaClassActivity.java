/*
 * Shows classes in two tabs, classes being studied (request status 1) and finished classes (status
 * 2), each in its own RecyclerView with its own MyAdapter. initView wires both lists and initData
 * requests both statuses. Each response replaces the matching list and adapter data on the main
 * thread. curIndex records the visible tab. Tapping a tab label changes it, and switchIsShow
 * updates the title, tab styling and visible list, reloading a tab whose list is still empty.
 * Tapping a row's rl view opens ChinaClassDetailActivity with the id taken from the current tab's
 * list.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.ChinaClassBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChinaClassActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Filled by ChinaClassActivity_ViewBinding from the layout ids below and set back to null when
     * it unbinds.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_study)
    TextView tvStudy;
    @BindView(R.id.tv_studyover)
    TextView tvStudyOver;

    @BindView(R.id.recy_study)
    RecyclerView recyStudy;

    @BindView(R.id.recy_stydyover)
    RecyclerView recyStudyOver;
    @BindView(R.id.ll_nodata)
    LinearLayout llNoData;
    @BindView(R.id.content)
    TextView noDataContent;

    /**
     * adapter1 shows studyList in recyStudy and adapter2 shows studyOverList in recyStudyOver;
     * they differ only in the type value that picks row colours.
     */
    private MyAdapter adapter1;
    private MyAdapter adapter2;

    /**
     * Only "1" and "2" are used; switchIsShow, onItemChildClick and loadStudyClassList all compare
     * against these strings.
     */
    private String curIndex = "1";// 当前tab 标识 默认在学状态

    /**
     * studyList backs tab "1" and studyOverList backs tab "2". The same instances are passed to
     * the adapters through setNewData.
     */
    private List<ChinaClassBean> studyList = new ArrayList<>();
    private List<ChinaClassBean> studyOverList = new ArrayList<>();

    public static void start(Context context) {
        // No extras are passed, so the screen always opens on the default tab "1".
        Intent intent = new Intent(context, ChinaClassActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_chinaclass;
    }

    @Override
    protected void initView() {
        // Each RecyclerView needs its own LayoutManager instance, so a second one is created below
        // rather than reusing this one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyStudy.setLayoutManager(layoutManager);
        adapter1 = new MyAdapter(R.layout.item_china_class, 1);
        recyStudy.setAdapter(adapter1);
        // Both adapters report to onItemChildClick, which picks the list by curIndex rather than
        // by which adapter fired.
        adapter1.setOnItemChildClickListener(this);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        recyStudyOver.setLayoutManager(layoutManager1);
        adapter2 = new MyAdapter(R.layout.item_china_class, 2);
        recyStudyOver.setAdapter(adapter2);
        adapter2.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        // Both tabs load up front so a tab switch usually needs no request; the two requests run
        // independently and may finish in either order.
        loadStudyClassList(1);
        loadStudyClassList(2);
    }

    @OnClick({R.id.back, R.id.tv_study, R.id.tv_studyover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_study:
                // curIndex must be set before switchIsShow, which reads it to decide which tab to
                // show.
                curIndex = "1";
                switchIsShow();
                break;
            case R.id.tv_studyover:
                curIndex = "2";
                switchIsShow();
                break;
        }
    }

    /**
     * 控制nodata和列表数据显示
     */
    private void switchIsShow() {
        // The no-data panel is hidden first; if a reload starts below and returns an empty list,
        // loadStudyClassList shows it again.
        llNoData.setVisibility(View.GONE);
        /* 切换tab的时候重置*/
        tvStudy.setBackground(null);
        tvStudyOver.setBackground(null);

        if ("1".equals(curIndex)) {
            // An empty list triggers a reload, so a tab whose earlier load returned nothing or
            // failed is requested again each time it is selected.
            if (studyList.size() == 0) {
                loadStudyClassList(1);
            }
            title.setText("正在学");
            switchColorShow(tvStudy, tvStudyOver);
            recyStudy.setVisibility(View.VISIBLE);
            recyStudyOver.setVisibility(View.GONE);
        } else if ("2".equals(curIndex)) {
            if (studyOverList.size() == 0) {
                loadStudyClassList(2);
            }
            title.setText("已结课");
            switchColorShow(tvStudyOver, tvStudy);
            recyStudy.setVisibility(View.GONE);
            recyStudyOver.setVisibility(View.VISIBLE);
        }
    }


    /**
     * selector gets the checked background and white 15sp text, default_tv gets 13sp light purple
     * text; default_tv keeps the null background switchIsShow gave it.
     */
    private void switchColorShow(TextView selector, TextView default_tv) {
        selector.setBackground(getResources().getDrawable(R.mipmap.checked));
        selector.setTextSize(15);
        default_tv.setTextSize(13);
        selector.setTextColor(Color.parseColor("#FFFFFF"));
        default_tv.setTextColor(Color.parseColor("#C4B2ED"));

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the current tab's list, which matches the tapped adapter because the
        // other RecyclerView is GONE and both adapters hold these same list instances; e.g. on tab
        // "2", tapping the third row opens studyOverList.get(2).
        switch (curIndex) {
            case "1":
                // The bean's id is a string and is parsed to an int for the detail screen.
                ChinaClassDetailActivity.start(this, Integer.parseInt(studyList.get(position).getId()));
                break;
            case "2":
                ChinaClassDetailActivity.start(this, Integer.parseInt(studyOverList.get(position).getId()));
                break;

        }

    }

    /**
     * Binds one ChinaClassBean into an item_china_class row. Type 1 uses forget_psw_color text and
     * a highlighted lesson count, while type 2 uses grey text and plain progress.
     */
    private class MyAdapter extends BaseQuickAdapter<ChinaClassBean, BaseViewHolder> {
        /**
         * initView sets this only to 1 or 2; convert sets colours and progress text only for those
         * two values.
         */
        private int mType = 1;

        public MyAdapter(int layoutResId, int type) {
            super(layoutResId);
            this.mType = type;
        }


        @Override
        protected void convert(BaseViewHolder helper, ChinaClassBean item) {
            TextView teacher = helper.getView(R.id.tv_teacher);
            TextView student = helper.getView(R.id.tv_student_num);
            TextView pro = helper.getView(R.id.tv_class_pro);
            String courseCount = item.getCourseCount();
            String onCourse = item.getOnCourse();
            if (1 == mType) {
                teacher.setTextColor(getResources().getColor(R.color.forget_psw_color));
                student.setTextColor(getResources().getColor(R.color.forget_psw_color));
                pro.setTextColor(getResources().getColor(R.color.forget_psw_color));
                // Html.fromHtml colours onCourse #8B46FD; with onCourse "3" and courseCount "10"
                // the row shows progress 3/10 with the 3 highlighted.
                pro.setText(Html.fromHtml("课程进度：<font color='#8B46FD'>" + onCourse + "</font>/" + courseCount));
            } else if (2 == mType) {
                teacher.setTextColor(getResources().getColor(R.color.color_B0B0B0));
                student.setTextColor(getResources().getColor(R.color.color_B0B0B0));
                pro.setTextColor(getResources().getColor(R.color.color_B0B0B0));
                pro.setText("课程进度：" + onCourse + "/" + courseCount);
            }
            teacher.setText("班主任：" + item.getTeachers());
            student.setText("学员数量：" + item.getStudentCount());
            helper.setText(R.id.tv_classname, "班级名称：" + item.getName());
            // Registers the rl child so a tap on it reaches onItemChildClick with this row's
            // position.
            helper.addOnClickListener(R.id.rl);
        }
    }


    private void loadStudyClassList(final int status) {
        // Both onCompleted and onError cancel this dialog, and each call shows one, so the two
        // start-up requests each show and cancel their own.
        showLoadingDialog();
        Map<String, Integer> parme = new HashMap<>();
        // status goes to the server as the "status" value: 1 fills the studying tab, any other
        // value fills the finished tab.
        parme.put("status", status);
        // The request runs on the IO scheduler and the callbacks on the main thread, so onNext can
        // update views directly.
        Subscription subscription = NetWorkUtils.getInstance()
                .getInterfaceService()
                .getStudyingList(parme)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // OkHttp's ResponseBody.string() reads the whole body and can only be
                            // called once per response.
                            String data = responseBody.string();
                            List<ChinaClassBean> list = fromJsonList(data, ChinaClassBean.class);
                            if (1 == status) {
                                // The list is cleared and refilled in place rather than replaced,
                                // so adapter1 and onItemChildClick keep working on the same
                                // instance.
                                studyList.clear();
                                studyList.addAll(list);
                                // Visibility changes only when this tab is showing; a response for
                                // the hidden tab just updates data, and switchIsShow handles
                                // visibility when that tab is picked.
                                if (studyList.size() == 0 && "1".equals(curIndex)) {
                                    showNoData("正在学的班级");
                                    recyStudy.setVisibility(View.GONE);
                                } else if ("1".equals(curIndex)) {
                                    llNoData.setVisibility(View.GONE);
                                    recyStudy.setVisibility(View.VISIBLE);
                                }
                                // setNewData is called even for an empty list, so the adapter
                                // never keeps rows from an earlier response.
                                adapter1.setNewData(studyList);
                            } else {
                                // Same flow as the status 1 branch, applied to the finished tab's
                                // list, RecyclerView and adapter2.
                                studyOverList.clear();
                                studyOverList.addAll(list);
                                if (studyOverList.size() == 0 && "2".equals(curIndex)) {
                                    showNoData("已结课的班级");
                                    recyStudyOver.setVisibility(View.GONE);
                                } else if ("2".equals(curIndex)) {
                                    llNoData.setVisibility(View.GONE);
                                    recyStudyOver.setVisibility(View.VISIBLE);
                                }
                                adapter2.setNewData(studyOverList);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
        // The subscription is added to the base activity's mCompositeSubscription rather than
        // being held here.
        mCompositeSubscription.add(subscription);
    }

    private void showNoData(String last) {
        // The nodata string is used as a format with last as its single argument, e.g. "正在学的班级"
        // for the studying tab.
        noDataContent.setText(String.format(getResources().getString(R.string.nodata), last));
        llNoData.setVisibility(View.VISIBLE);
    }

    private void commonDispose(final int pageIndex, List oldList, List newList, final SmartRefreshLayout refreshLayout, MyAdapter adapter) {
        if (newList.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }

        refreshLayout.finishRefresh();

        if (pageIndex == 1) {
            if (oldList.size() <= 0) {
                refreshLayout.setVisibility(View.GONE);
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                adapter.setNewData(newList);
            }
        } else {
            if (oldList.size() <= 0) {
                //已经加载所有数据了
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.setNewData(newList);
            }
        }
    }
}
