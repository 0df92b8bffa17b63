/*
 * Shows one class's detail screen with three left tabs: homework, weekly study tasks and class
 * progress. The homework and progress tabs each split into three sub-lists chosen by the top
 * buttons, which with the study list gives seven paged lists, each with its own
 * SmartRefreshLayout, RecyclerView, adapter, backing list and page counter. The on-screen list is
 * held only in the string fields curLeftIndex and curTopIndex, which onRefresh, onLoadMore, the
 * adapters' convert methods and every loader's onNext read to pick a list, draw rows and decide
 * whether to touch the empty-data view. initData requests all seven lists and both count endpoints
 * up front. Each loader appends its page to the shared backing list and runs commonDispose only
 * when that list is on screen; otherwise it just hands the list to its adapter. Row child clicks
 * open homework, evaluation, video or web screens, and the share dialog calls back into weixin or
 * weixinCicle, which build a UMWeb through commonShare and then share it.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eduhdsdk.tools.Tools;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.CourseBean;
import com.priberex.app.tms.android.entity.LearnTaskBean;
import com.priberex.app.tms.android.entity.MessageEvent;
import com.priberex.app.tms.android.entity.NoFinshHomeworkListBean;
import com.priberex.app.tms.android.entity.OnLineLessonBean;
import com.priberex.app.tms.android.entity.WorkNumBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkTestUtils;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.learningContent.entity.StudyRefreshBean;
import com.priberex.app.tms.android.sduty.learningContent.ui.VideoPlayActivity;
import com.priberex.app.tms.android.utils.DateTest;
import com.priberex.app.tms.android.utils.DialogUtil;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.CustomStarBar;
import com.priberex.app.tms.android.web.WebViewActivity;
import com.priberex.app.tms.android.web.WebViewActivity1;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is its own item-child listener for all seven adapters, the single refresh/load-more
 * listener for all seven layouts, and the share dialog's callback, so each of those methods must
 * work out the target list from the tab indexes.
 */
public class ChinaClassDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener, DialogUtil.ShareDialogCallBack {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.recyclerView4)
    RecyclerView recyclerView4;
    @BindView(R.id.recyclerView5)
    RecyclerView recyclerView5;
    @BindView(R.id.recyclerView6)
    RecyclerView recyclerView6;
    @BindView(R.id.recyclerView7)
    RecyclerView recyclerView7;
    @BindView(R.id.tv_noaccomplish)
    TextView tvNoaccomplish;
    @BindView(R.id.tv_noremark)
    TextView tvNoremark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.refreshLayout1)
    SmartRefreshLayout refreshLayout1;
    @BindView(R.id.refreshLayout2)
    SmartRefreshLayout refreshLayout2;
    @BindView(R.id.refreshLayout3)
    SmartRefreshLayout refreshLayout3;
    @BindView(R.id.refreshLayout4)
    SmartRefreshLayout refreshLayout4;
    @BindView(R.id.refreshLayout5)
    SmartRefreshLayout refreshLayout5;
    @BindView(R.id.refreshLayout6)
    SmartRefreshLayout refreshLayout6;
    @BindView(R.id.refreshLayout7)
    SmartRefreshLayout refreshLayout7;
    @BindView(R.id.ll_nodata)
    LinearLayout llNoData;
    /**
     * Text of the shared empty-data view; showNoData fills it and any loader whose list is on
     * screen may hide the whole view again.
     */
    @BindView(R.id.content)
    TextView noDataContent;
    /**
     * Row of three top sub-list buttons; switchLeftIsShow hides it in the study-task tab, which
     * has no sub-lists.
     */
    @BindView(R.id.ll_top_button)
    LinearLayout ll_top_button;
    /**
     * Week selector with arrows and the date label; switchLeftIsShow shows it only in the
     * study-task tab.
     */
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * Anchor date for the study-task week; the left and right arrows move it by 7 days, and
     * tv_week resets it to now, so repeated arrow clicks step one week each.
     */
    private Date curDate = new Date();
    /**
     * MyAdapter decides at bind time how a row looks by reading curTopIndex, not by which of these
     * three instances is binding it.
     */
    private MyAdapter adapter1, adapter2, adapter3;
    private MyAdapter2 adapter4;//学习任务
    private MyAdapter3 adapter5;//待上课
    private MyAdapter3 adapter6;//已上课
    private MyAdapter3 adapter7;//缺勤
    /**
     * Stays null until loadNum returns, so the homework tab click falls back to showing 0 for each
     * count.
     */
    private WorkNumBean numBean1;//作业
    /**
     * Filled by loadCourseNum; it is only read when the progress tab is clicked, so its counts
     * appear in the titles only from then on.
     */
    private WorkNumBean numBean2;//课程
    /**
     * curTopIndex picks the sub-list ("1", "2", else the third) and curLeftIndex picks the tab
     * ("1" homework, "2" study tasks, else progress); both are compared as strings with equals
     * throughout the class.
     */
    private String curTopIndex = "1";
    private String curLeftIndex = "1";
    /**
     * One page counter per list, numbered like refreshLayoutN and adapterN; onLoadMore increments
     * before requesting, onRefresh resets to 1, and some loaders step the counter back on failure.
     */
    private int page1 = 1, page2 = 1, page3 = 1, page4 = 1, page5 = 1, page6 = 1, page7 = 1;
    /**
     * The backing lists are handed to their adapters with setNewData, and loaders append to these
     * same instances, which is why every reload clears the list first.
     */
    private List<NoFinshHomeworkListBean.RowsBean> noFinshList = new ArrayList<>();//未完成
    private List<NoFinshHomeworkListBean.RowsBean> noRemarkList = new ArrayList<>();//待点评
    private List<NoFinshHomeworkListBean.RowsBean> remarkList = new ArrayList<>();//已点评
    private List<LearnTaskBean.TaskBean> learnTaskList = new ArrayList<>();//学习任务
    private List<CourseBean.ResultList.Rows> courseWillList = new ArrayList<>();//待上课
    private List<CourseBean.ResultList.Rows> courseFinishList = new ArrayList<>();//已上课
    private List<CourseBean.ResultList.Rows> courseAbsentList = new ArrayList<>();//缺勤
    /**
     * Read from the "classId" extra in initData (0 when absent) and sent with every list and count
     * request.
     */
    private int classId;
    /**
     * Rebuilt by commonShare right before each share and read by the ShareAction that follows.
     */
    private UMWeb web;//分享链接
    /**
     * Kept in fields so refresh, load more and the UPDALESSON event reload the week the user has
     * navigated to rather than the current one.
     */
    private String mStTime;//学习任务开始时间(周一)
    private String mEndTime;//学习任务结束时间(周日)

    /**
     * The extra key "classId" must match the key initData reads, or every request goes out with
     * classId 0.
     */
    public static void start(Context context, int classId) {
        Intent intent = new Intent(context, ChinaClassDetailActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_chinaclass_detail;
    }


    /**
     * Sets the left tab labels, shows the week of curDate, and wires seven list triples through
     * CommonSet; each RecyclerView gets its own LinearLayoutManager because a layout manager
     * cannot be attached to two RecyclerViews.
     */
    @Override
    protected void initView() {
        tvNoaccomplish.setText("作业");
        tvNoremark.setText("学习任务");
        tvRemark.setText("上课进度");
        // Later the arrows and the this-week button replace this label with element 0 of the array
        // DateTest returns.
        tvDate.setText(DateTest.getWeekByDate(curDate, DateTest.dateFormatMD));
        //未完成
        LinearLayoutManager l1 = new LinearLayoutManager(this);
        adapter1 = new MyAdapter(R.layout.item_chinaclass);
        CommonSet(recyclerView1, l1, adapter1, refreshLayout1);
        //待点评
        LinearLayoutManager l2 = new LinearLayoutManager(this);
        adapter2 = new MyAdapter(R.layout.item_chinaclass);
        CommonSet(recyclerView2, l2, adapter2, refreshLayout2);
        //已点评
        LinearLayoutManager l3 = new LinearLayoutManager(this);
        adapter3 = new MyAdapter(R.layout.item_chinaclass);
        CommonSet(recyclerView3, l3, adapter3, refreshLayout3);
        //学习任务
        LinearLayoutManager l4 = new LinearLayoutManager(this);
        adapter4 = new MyAdapter2(R.layout.item_class_learntask);
        CommonSet(recyclerView4, l4, adapter4, refreshLayout4);
        //待上课
        LinearLayoutManager l5 = new LinearLayoutManager(this);
        adapter5 = new MyAdapter3(R.layout.item_class_pro);
        CommonSet(recyclerView5, l5, adapter5, refreshLayout5);
        //已上课
        LinearLayoutManager l6 = new LinearLayoutManager(this);
        adapter6 = new MyAdapter3(R.layout.item_class_pro);
        CommonSet(recyclerView6, l6, adapter6, refreshLayout6);
        //缺勤
        LinearLayoutManager l7 = new LinearLayoutManager(this);
        adapter7 = new MyAdapter3(R.layout.item_class_pro);
        CommonSet(recyclerView7, l7, adapter7, refreshLayout7);
    }

    @Override
    protected void initData() {
        // Must be read before any loader runs, since each one puts classId into its request map.
        classId = getIntent().getIntExtra("classId", 0);
        Log.e("classId", "==================" + classId);
        // autoRefresh goes through onRefresh, which with the default indexes "1"/"1" resets page1,
        // clears noFinshList and calls loadNoFinshHomeworkList; the other lists are requested
        // directly.
        refreshLayout1.autoRefresh();
        // isRemark 0 fetches the pending-review list and 1 the reviewed list; neither is on screen
        // yet, so their onNext only fills the adapters.
        loadIsRemarkList(page2, 0);
        loadIsRemarkList(page3, 1);
        loadNum();
        //初始化学习任务数据
        String weekByDate = DateTest.getWeekByDate(curDate, DateTest.dateFormatYMD);
        mStTime = weekByDate.substring(0, 10);
        mEndTime = weekByDate.substring(11);
        loadStudyTaskData(mStTime, mEndTime, page4);
        loadCourseWillList(page5);
        loadCourseFinishList(page6);
        loadCourseAbsentList(page7);
        // Only stores numBean2; nothing is shown until the progress tab is opened.
        loadCourseNum();
    }

    /**
     * One handler for all header and tab clicks; the empty-data view is hidden first so the chosen
     * branch and the loaders it starts decide again whether to show it.
     */
    @OnClick({R.id.back, R.id.tv_week, R.id.tv_noaccomplish, R.id.tv_noremark, R.id.tv_remark,
            R.id.title, R.id.title1, R.id.title2, R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        llNoData.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_week://学习任务展示当前日期所在周数据
                curDate = new Date();
                // count(curDate, 0) yields today and nexts returns the label, start and end at
                // indices 0, 1 and 2, which is how all three week branches read their arrays.
                String[] thisWeek = DateTest.nexts(DateTest.count(curDate, 0));
                tvDate.setText(thisWeek[0]);
                mStTime = thisWeek[1];
                mEndTime = thisWeek[2];
                page4 = 1;
                // Clearing and notifying before the request makes the old week's rows disappear at
                // once, even if the new request returns nothing.
                learnTaskList.clear();
                adapter4.notifyDataSetChanged();
                loadStudyTaskData(thisWeek[1], thisWeek[2], page4);
                break;
            case R.id.iv_left:
                page4 = 1;
                // curDate is moved before asking for the week, so it stays in step with the label
                // and the next click moves from the week just shown.
                curDate = DateTest.count(curDate, -7);
                String[] lastWeek = DateTest.lasts(curDate);//获取上一周
                tvDate.setText(lastWeek[0]);
                mStTime = lastWeek[1];
                mEndTime = lastWeek[2];
                learnTaskList.clear();
                adapter4.notifyDataSetChanged();
                loadStudyTaskData(lastWeek[1], lastWeek[2], page4);
                break;
            case R.id.iv_right:
                page4 = 1;
                curDate = DateTest.count(curDate, 7);
                String[] nextWeek = DateTest.nexts(curDate);//获取下一周
                tvDate.setText(nextWeek[0]);
                mStTime = nextWeek[1];
                mEndTime = nextWeek[2];
                learnTaskList.clear();
                adapter4.notifyDataSetChanged();
                loadStudyTaskData(nextWeek[1], nextWeek[2], page4);
                break;
            case R.id.tv_noaccomplish://作业
                curLeftIndex = "1";
                // switchLeftIsShow writes plain titles and resets the sub-list to the first, so
                // the count titles must be set after it or they would be overwritten.
                switchLeftIsShow();
                title.setText("未完成(" + (numBean1 == null ? "0" : numBean1.getNoFinish()) + ")");
                title1.setText("待点评(" + (numBean1 == null ? "0" : numBean1.getNoRemark()) + ")");
                title2.setText("已点评(" + (numBean1 == null ? "0" : numBean1.getIsRemark()) + ")");
                break;
            case R.id.tv_noremark://学习任务
                curLeftIndex = "2";
                switchLeftIsShow();
                // Loads only when the list is empty, so coming back to the tab keeps pages already
                // loaded and keeps page4 where it was.
                if (learnTaskList.size() == 0) {
                    refreshLayout4.autoRefresh();
                }
                break;
            case R.id.tv_remark://上课进度
                curLeftIndex = "3";
                switchLeftIsShow();
                if (courseWillList.size() == 0) {
                    refreshLayout5.autoRefresh();
                }
                // numBean2 may still be null if loadCourseNum has not returned; the titles then
                // show 0.
                title.setText("待上课(" + (numBean2 == null ? "0" : numBean2.getNotClass()) + ")");
                title1.setText("已上课(" + (numBean2 == null ? "0" : numBean2.getAttendClass()) + ")");
                title2.setText("缺勤(" + (numBean2 == null ? "0" : numBean2.getAbsence()) + ")");
                break;
            case R.id.title:
                // curTopIndex must be set before controlTopButton, which reads it to choose the
                // visible layout; in the study-task tab the top row is hidden and no branch loads.
                curTopIndex = "1";
                controlTopButton(title, title2, title1);
                if ("1".equals(curLeftIndex)) {
                    if (noFinshList.size() == 0) {
                        refreshLayout1.autoRefresh();
                    }
                } else if ("3".equals(curLeftIndex)) {
                    if (courseWillList.size() == 0) {
                        refreshLayout5.autoRefresh();
                    }
                }
                break;
            case R.id.title1:
                curTopIndex = "2";
                controlTopButton(title1, title2, title);
                if ("1".equals(curLeftIndex)) {
                    if (noRemarkList.size() == 0) {
                        refreshLayout2.autoRefresh();
                    }
                } else if ("3".equals(curLeftIndex)) {
                    if (courseFinishList.size() == 0) {
                        refreshLayout6.autoRefresh();
                    }
                }
                break;
            case R.id.title2:
                curTopIndex = "3";
                controlTopButton(title2, title, title1);
                if ("1".equals(curLeftIndex)) {
                    if (remarkList.size() == 0) {
                        refreshLayout3.autoRefresh();
                    }
                } else if ("3".equals(curLeftIndex)) {
                    if (courseAbsentList.size() == 0) {
                        refreshLayout7.autoRefresh();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_writework:
                TextView tv_writework = view.findViewById(R.id.tv_writework);
                // The same child view is either "write homework" or "share" depending on the text
                // MyAdapter set from curTopIndex, so the text decides; writing always indexes
                // noFinshList.
                if ("写作业".equals(tv_writework.getText().toString())) {
                    HomeworkWriteActivity2.start(this, noFinshList.get(position).getId());
                } else {
                    // The share dialog hands position back through weixin or weixinCicle, where
                    // commonShare picks the homework row by curTopIndex.
                    DialogUtil.showShareDialog(this, findViewById(R.id.recyclerView2), position, this);
                }
                break;
            case R.id.tv_look:
                // The look button exists only in homework rows; in the first sub-list MyAdapter
                // hides it, so only sub-lists 2 and 3 open the evaluation screen, with
                // "hideTeacher" or an empty flag.
                if (!"1".equals(curLeftIndex)) {
                    return;
                }
                if ("2".equals(curTopIndex)) {
                    HomeworkEvaluateActivity.start(this, "hideTeacher", noRemarkList.get(position).getId(), noRemarkList.get(position));
                } else if ("3".equals(curTopIndex)) {
                    HomeworkEvaluateActivity.start(this, "", remarkList.get(position).getId(), remarkList.get(position));
                }
                break;
            case R.id.rl_study_task:
                //打开学习任务课程
                LearnTaskBean.TaskBean taskBean = learnTaskList.get(position);
                int lessonStatus = taskBean.getStatus();
                int videoType = taskBean.getCourseFormat();
                int ocType = taskBean.getOcType();
                String videoUrl = taskBean.getCourseUrl();
                int lessonId = taskBean.getOcId();
                // The lesson bean carries the task's own id and its ocType as a string, so the
                // opened screen can report back about this task; position travels along so the
                // result event can find the row.
                OnLineLessonBean bean = new OnLineLessonBean(lessonId, taskBean.getTitle(), taskBean.getCover(),
                        taskBean.getCategoryOne(), taskBean.getCategoryTwo(), taskBean.getCategoryThr(),
                        videoType, videoUrl, taskBean.getCreateTime(), taskBean.getStatus(),
                        taskBean.getId(), "" + taskBean.getOcType());
                if (lessonStatus == 0) {//未完成
                    // Format 1 opens the video player and format 2 a web page, where ocType 2
                    // chooses WebViewActivity1; any other format opens nothing, and both status
                    // branches act the same.
                    if (videoType == 1) {
                        VideoPlayActivity.start1(this, bean, position);
                    } else if (videoType == 2) {
                        if (ocType == 2) {
                            WebViewActivity1.startStudy(this, videoUrl, lessonId, position, "" + ocType);
                        } else {
                            WebViewActivity.startStudy(this, videoUrl, lessonId, position, "" + ocType);
                        }
                    }
                } else {//已完成
                    if (videoType == 1) {
                        VideoPlayActivity.start1(this, bean, position);
                    } else if (videoType == 2) {
                        if (ocType == 2) {
                            WebViewActivity1.startStudy(this, videoUrl, lessonId, position, "" + ocType);
                        } else {
                            WebViewActivity.startStudy(this, videoUrl, lessonId, position, "" + ocType);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Serves all three homework lists; each bind sets visibility of the button, stars and count
     * for every row, so a recycled row never keeps the look of another sub-list.
     */
    private class MyAdapter extends BaseQuickAdapter<NoFinshHomeworkListBean.RowsBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoFinshHomeworkListBean.RowsBean item) {
            TextView tv_look = helper.getView(R.id.tv_look);
            TextView tv_num = helper.getView(R.id.tv_num);
            TextView tv_writework = helper.getView(R.id.tv_writework);
            // "分享" (share) is the default and the first sub-list replaces it with "写作业" (write
            // homework); onItemChildClick tests exactly this text.
            tv_writework.setText("分享");
            CustomStarBar star = helper.getView(R.id.star);
            if ("1".equals(curTopIndex)) {
                tv_writework.setText("写作业");
                tv_look.setVisibility(View.GONE);
                star.setVisibility(View.GONE);
                tv_num.setVisibility(View.VISIBLE);
                // An empty completion count shows as "0" before the completed-count suffix.
                helper.setText(R.id.tv_num, (TextUtils.isEmpty(item.getCount()) ? "0" : item.getCount()) + "人已完成");
            } else if ("2".equals(curTopIndex)) {
                tv_look.setVisibility(View.VISIBLE);
                star.setVisibility(View.GONE);
                tv_num.setVisibility(View.INVISIBLE);
            } else {
                tv_num.setVisibility(View.INVISIBLE);
                tv_look.setVisibility(View.VISIBLE);
                star.setVisibility(View.VISIBLE);
                // An empty remark level gives 0 stars; any other text must parse as an int or
                // Integer.parseInt throws NumberFormatException during binding.
                star.setStarMark(Integer.parseInt(TextUtils.isEmpty(item.getRemarkLevel()) ? "0" : item.getRemarkLevel()));//设置星数
            }
            // Registering both child views sends their clicks to onItemChildClick through the
            // listener that CommonSet attached.
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_date, item.getDateStr())
                    .addOnClickListener(R.id.tv_writework)
                    .addOnClickListener(R.id.tv_look);
        }
    }

    //学习任务适配器
    private class MyAdapter2 extends BaseQuickAdapter<LearnTaskBean.TaskBean, BaseViewHolder> {

        public MyAdapter2(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, LearnTaskBean.TaskBean item) {
            // The cover is center-cropped and then given rounded corners of radius 16, with both
            // the disk and memory caches skipped, so every bind fetches the image again.
            final ImageView iv = helper.getView(R.id.iv);
            final ImageView iv_right = helper.getView(R.id.iv_right);
            RoundedCorners roundedCorners = new RoundedCorners(16);
            RequestOptions options = new RequestOptions().transforms(new CenterCrop(), roundedCorners)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);
            Glide.with(ChinaClassDetailActivity.this)
                    .asBitmap()
                    .load(item.getCover())
                    .apply(options)
                    .into(iv);
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_learntime, item.getStudyTime() + "");
            // Status 0 shows the not-studied icon and any other status, including the 100 set by
            // the EventBus handlers, shows the studied icon.
            if (item.getStatus() == 0) {
                iv_right.setBackgroundResource(R.mipmap.iv_no_study);
            } else {
                iv_right.setBackgroundResource(R.mipmap.iv_study);
            }
            // The whole row is the click target that onItemChildClick matches as rl_study_task.
            helper.addOnClickListener(R.id.rl_study_task);
        }
    }

    //进度适配器
    private class MyAdapter3 extends BaseQuickAdapter<CourseBean.ResultList.Rows, BaseViewHolder> {

        public MyAdapter3(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseBean.ResultList.Rows item) {
            // The status icon is shown only in the progress tab's third sub-list; state "1" and
            // "2" get their icons, and any other state leaves the background as it was.
            ImageView iv_right = helper.getView(R.id.iv_right);
            if ("3".equals(curLeftIndex) && "3".equals(curTopIndex)) {
                iv_right.setVisibility(View.VISIBLE);
                String state = item.getState();
                if ("1".equals(state)) {//请假
                    iv_right.setBackgroundResource(R.mipmap.leave);
                } else if ("2".equals(state)) {//旷课
                    iv_right.setBackgroundResource(R.mipmap.truant);
                }
            } else {
                iv_right.setVisibility(View.GONE);
            }
            // The date line joins the arranged date, pk date and begin-end time with two spaces
            // between parts.
            helper.setText(R.id.tv_title, item.getClassName())
                    .setText(R.id.tv_date, item.getArrangeDateStr() + "  " + item.getPkDate() + "  " + item.getArrangeBegintime() + "-" + item.getArrangeEndtime())
                    .setText(R.id.tv_left1, "主讲：" + item.getTeacherName())
                    .setText(R.id.tv_left2, "教室：" + item.getCrName())
                    .setText(R.id.tv_right1, "助教：" + item.getAssistantName())
                    .setText(R.id.tv_right2, "科目：" + item.getSubject());
        }
    }

    /**
     * Runs on the main thread; the position must be inside learnTaskList or get throws
     * IndexOutOfBoundsException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        //收到EventBus消息后将对应学习任务标记为已学
        learnTaskList.get(event.getPosition()).setStatus(100);
        // getViewByPosition gives null for a row that is not laid out, so only a visible row's
        // status image is swapped here.
        ImageView imageView = (ImageView) adapter4.getViewByPosition(recyclerView4, event.getPosition(), R.id.item_task_status);
        if (imageView != null) {
            imageView.setImageResource(R.mipmap.have_learned_icon);
        }
    }

    /**
     * Same marking as the MessageEvent handler, but the position arrives as a string and is
     * parsed, so non-numeric text throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StudyRefreshBean bean) {
        //位置更新
        learnTaskList.get(Integer.parseInt(bean.getPosition())).setStatus(100);
        ImageView imageView = (ImageView) adapter4.getViewByPosition(recyclerView4, Integer.parseInt(bean.getPosition()), R.id.item_task_status);
        if (imageView != null) {
            imageView.setImageResource(R.mipmap.have_learned_icon);
        }
    }

    @Override
    public void onMessageEvent(String message) {
        super.onMessageEvent(message);
        switch (message) {
            // Reloads the stored week from its first page.
            case "UPDALESSON": //更新当前页数据
                // Uses the stored mStTime and mEndTime so the reload stays on the week the user
                // navigated to.
                page4 = 1;
                learnTaskList.clear();
                loadStudyTaskData(mStTime, mEndTime, page4);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if ("1".equals(curLeftIndex)) {
            if ("1".equals(curTopIndex)) {
                loadNoFinshHomeworkList(++page1);
            } else if ("2".equals(curTopIndex)) {
                loadIsRemarkList(++page2, 0);
            } else {
                loadIsRemarkList(++page3, 1);
            }
        } else if ("2".equals(curLeftIndex)) {
            loadStudyTaskData(mStTime, mEndTime, ++page4);
        } else if ("1".equals(curTopIndex)) {
            loadCourseWillList(++page5);
        } else if ("2".equals(curTopIndex)) {
            loadCourseFinishList(++page6);
        } else {
            loadCourseAbsentList(++page7);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if ("1".equals(curLeftIndex)) {
            if ("1".equals(curTopIndex)) {
                page1 = 1;
                noFinshList.clear();
            adapter1.notifyDataSetChanged();
                loadNoFinshHomeworkList(page1);
            } else if ("2".equals(curTopIndex)) {
                page2 = 1;
                noRemarkList.clear();
            adapter2.notifyDataSetChanged();
                loadIsRemarkList(page2, 0);
            } else {
                page3 = 1;
                remarkList.clear();
            adapter3.notifyDataSetChanged();
                loadIsRemarkList(page3, 1);
            }
        } else if ("2".equals(curLeftIndex)) {
            page4 = 1;
            learnTaskList.clear();
            adapter4.notifyDataSetChanged();
            loadStudyTaskData(mStTime, mEndTime, page4);
        } else if ("1".equals(curTopIndex)) {
            page5 = 1;
            courseWillList.clear();
            adapter5.notifyDataSetChanged();
            loadCourseWillList(page5);
        } else if ("2".equals(curTopIndex)) {
            page6 = 1;
            courseFinishList.clear();
            adapter6.notifyDataSetChanged();
            loadCourseFinishList(page6);
        } else {
            page7 = 1;
            courseAbsentList.clear();
            adapter7.notifyDataSetChanged();
            loadCourseAbsentList(page7);
        }
    }

    //分享
    private void commonShare(int position) {
        // Only homework sub-lists 2 and 3 choose a row here; the chosen row's picture, URL, title
        // and description fill the UMImage and UMWeb that the share call then sends.
        if (!"1".equals(curLeftIndex)) {
            return;
        }
        NoFinshHomeworkListBean.RowsBean item = null;
        if ("2".equals(curTopIndex)) {
            item = noRemarkList.get(position);
        } else if ("3".equals(curTopIndex)) {
            item = remarkList.get(position);
        }
        UMImage image = new UMImage(this, item.getSharePicture());//资源图片路径
        // The scale compression style is set on the thumbnail image before it is attached to the
        // web media.
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        web = new UMWeb(item.getShareUrl());
        web.setTitle(item.getShareTitle());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(item.getShareContent());//描述
    }

    /**
     * Every outcome except start dismisses the loading dialog; only success also shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功的回调
            ToastUtils.show("分享成功");
            cancelLoadingDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            cancelLoadingDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            cancelLoadingDialog();
        }
    };

    @Override
    public void weixinCicle(int position) {
        commonShare(position);
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    @Override
    public void weixin(int position) {
        commonShare(position);
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Reads the raw body as a string and parses it with Gson into WorkNumBean, then writes the
     * three homework titles directly.
     */
    private void loadNum() {
        Map<String, Object> map = new HashMap<>();
        map.put("classId", classId);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getNum(map)
                .subscribeOn(Schedulers.io())                          //特定Subscriber 和 Observable 之间的链接的线程指定
                .observeOn(AndroidSchedulers.mainThread())       //观察者的线程指定
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String json = body.string();
                            Gson gson = new Gson();
                            numBean1 = gson.fromJson(json, WorkNumBean.class);
                            title.setText("未完成(" + numBean1.getNoFinish() + ")");
                            title1.setText("待点评(" + numBean1.getNoRemark() + ")");
                            title2.setText("已点评(" + numBean1.getIsRemark() + ")");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /* 获取未完成作业列表接口 */
    private void loadNoFinshHomeworkList(final int page) {
        // Requests 20 rows per page for this class; page is the counter value the caller already
        // set.
        Map<String, Integer> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", 20);
        params.put("classId", classId);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getNoFinishHomeworkList2(params)
                .subscribeOn(Schedulers.io())                          //特定Subscriber 和 Observable 之间的链接的线程指定
                .observeOn(AndroidSchedulers.mainThread())       //观察者的线程指定
                .subscribe(new NetWorkSubscriber<NoFinshHomeworkListBean>() {

                    @Override
                    public void onCompleted() {
                        refreshLayout1.finishRefresh();
                        refreshLayout1.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Steps page1 back only if it still equals the failed page, so a refresh
                        // that reset it in the meantime is not undone; a failed load of page 3
                        // sets page1 to 2 and the next load more asks for 3 again.
                        if (page > 1 && page1 == page) {
                            page1--;
                        }
                        refreshLayout1.finishRefresh();
                        refreshLayout1.finishLoadMore();
                    }

                    @Override
                    public void onNext(NoFinshHomeworkListBean response) {
                        List<NoFinshHomeworkListBean.RowsBean> data = response.getRows();
                        // Rows are appended before the on-screen check, so data arrives even when
                        // the user is on another tab.
                        noFinshList.addAll(data);
                        Log.e("aaaaaaaaa未完成", noFinshList.size() + "===" + data.size());
                        // Only when this list is visible does it control the empty view and go
                        // through commonDispose; otherwise a non-empty list is just handed to
                        // adapter1.
                        if ("1".equals(curLeftIndex) && "1".equals(curTopIndex)) {
                            if (noFinshList.size() == 0) {
                                showNoData("未完成的作业");
                            } else {
                                llNoData.setVisibility(View.GONE);
                            }
                            commonDispose(page, data, noFinshList, refreshLayout1, adapter1);
                        } else {
                            if (noFinshList.size() > 0) {
                                adapter1.setNewData(noFinshList);
                            }
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /* 获取待点评/已点评作业列表接口 */
    private void loadIsRemarkList(final int page, final int isRemark) {
        // isRemark 0 asks for pending-review work and any other value for reviewed work; the same
        // request shape serves both lists.
        Map<String, Integer> params = new HashMap<>();
        params.put("isRemark", isRemark);
        params.put("classId", classId);
        params.put("page", page);
        params.put("rows", 20);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getFinishHomeworkList2(params)
                .subscribeOn(Schedulers.io())                          //特定Subscriber 和 Observable 之间的链接的线程指定
                .observeOn(AndroidSchedulers.mainThread())       //观察者的线程指定
                .subscribe(new NetWorkSubscriber<NoFinshHomeworkListBean>() {

                    @Override
                    public void onCompleted() {
                        // This subscriber does not know which layout started, so it stops both
                        // animations on layouts 2 and 3.
                        refreshLayout2.finishRefresh();
                        refreshLayout2.finishLoadMore();
                        refreshLayout3.finishRefresh();
                        refreshLayout3.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The rollback picks page2 or page3 by isRemark, under the same
                        // still-equal check as the pending homework loader.
                        if (isRemark == 0 && page > 1 && page2 == page) {
                            page2--;
                        } else if (isRemark != 0 && page > 1 && page3 == page) {
                            page3--;
                        }
                        refreshLayout2.finishRefresh();
                        refreshLayout2.finishLoadMore();
                        refreshLayout3.finishRefresh();
                        refreshLayout3.finishLoadMore();
                    }

                    @Override
                    public void onNext(NoFinshHomeworkListBean response) {
                        List<NoFinshHomeworkListBean.RowsBean> data = response.getRows();
                        // The response goes to the list matching isRemark, and each branch checks
                        // visibility against its own sub-list index.
                        if (isRemark == 0) {//待点评
                            noRemarkList.addAll(data);
                            if ("1".equals(curLeftIndex) && "2".equals(curTopIndex)) {
                                if (noRemarkList.size() == 0) {
                                    showNoData("待点评的作业");
                                } else {
                                    llNoData.setVisibility(View.GONE);
                                }
                                commonDispose(page, data, noRemarkList, refreshLayout2, adapter2);
                            } else {
                                if (noRemarkList.size() > 0) {
                                    adapter2.setNewData(noRemarkList);
                                }
                            }
                        } else {//已点评
                            remarkList.addAll(data);
                            if ("1".equals(curLeftIndex) && "3".equals(curTopIndex)) {
                                if (remarkList.size() == 0) {
                                    showNoData("已点评的作业");
                                } else {
                                    llNoData.setVisibility(View.GONE);
                                }
                                commonDispose(page, data, remarkList, refreshLayout3, adapter3);
                            } else {
                                if (remarkList.size() > 0) {
                                    adapter3.setNewData(remarkList);
                                }
                            }
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    //学习任务数据接口
    private void loadStudyTaskData(String startTime, String endTime, final int page) {
        // Checks connectivity before any request; when offline it toasts, stops both animations
        // and steps page4 back, so a load more that raised page4 to 3 leaves it at 2.
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            refreshLayout4.finishRefresh();
            refreshLayout4.finishLoadMore();
            if (page > 1) {
                page4 = page - 1;
            }
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        // The stored user id must be numeric or Integer.parseInt throws before the request is
        // built.
        hashMap.put("userId", Integer.parseInt(UserInfoUtil.getInstance().getUserId()));
        hashMap.put("startTime", startTime);
        hashMap.put("endTime", endTime);
        hashMap.put("classId", classId);
        hashMap.put("page", page);
        hashMap.put("rows", 20);
        // This request goes through NetWorkTestUtils rather than the NetWorkUtils client used by
        // the other loaders.
        Subscription subscription = NetWorkTestUtils.getInstance().getInterfaceService()
                .getCourseByStudyDate2(hashMap)
                .subscribeOn(Schedulers.io())                          //特定Subscriber 和 Observable 之间的链接的线程指定
                .observeOn(AndroidSchedulers.mainThread())       //观察者的线程指定
                .subscribe(new NetWorkSubscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                        refreshLayout4.finishRefresh();
                        refreshLayout4.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout4.finishRefresh();
                        refreshLayout4.finishLoadMore();
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            String json = response.string();
                            // The body is parsed with fromJsonList into a list of TaskBean before
                            // being appended.
                            List<LearnTaskBean.TaskBean> data = fromJsonList(json, LearnTaskBean.TaskBean.class);
                            learnTaskList.addAll(data);
                            // The study tab has no sub-lists, so only curLeftIndex decides whether
                            // this list is on screen.
                            if ("2".equals(curLeftIndex)) {
                                if (learnTaskList.size() == 0) {
                                    showNoData("学习任务");
                                } else {
                                    llNoData.setVisibility(View.GONE);
                                }
                                commonDispose(page, data, learnTaskList, refreshLayout4, adapter4);
                            } else {
                                if (learnTaskList.size() > 0) {
                                    adapter4.setNewData(learnTaskList);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    //待上课数据接口
    private void loadCourseWillList(final int page) {
        // Sends the user id as studentId along with classId and 20 rows per page.
        Map<String, Integer> map = new HashMap<>();
        map.put("studentId", Integer.parseInt(UserInfoUtil.getInstance().getUserId()));
        map.put("classId", classId);
        map.put("page", page);
        map.put("rows", 20);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getCourseWill(map)
                .subscribeOn(Schedulers.io())                          //特定Subscriber 和 Observable 之间的链接的线程指定
                .observeOn(AndroidSchedulers.mainThread())       //观察者的线程指定
                .subscribe(new NetWorkSubscriber<CourseBean>() {

                    @Override
                    public void onCompleted() {
                        refreshLayout5.finishLoadMore();
                        refreshLayout5.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout5.finishLoadMore();
                        refreshLayout5.finishRefresh();
                    }

                    @Override
                    public void onNext(CourseBean response) {
                        // The rows sit under the curriculum arrangement result list in the
                        // response.
                        List<CourseBean.ResultList.Rows> data = response.getCurriculumArrangementResultList().getRows();
                        courseWillList.addAll(data);
                        // Only the progress tab's first sub-list counts as on screen for this
                        // data.
                        if ("3".equals(curLeftIndex) && "1".equals(curTopIndex)) {
                            if (courseWillList.size() == 0) {
                                showNoData("待上课");
                            } else {
                                llNoData.setVisibility(View.GONE);
                            }
                            commonDispose(page, data, courseWillList, refreshLayout5, adapter5);
                        } else {
                            if (courseWillList.size() > 0) {
                                adapter5.setNewData(courseWillList);
                            }
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    //已上课数据接口
    private void loadCourseFinishList(final int page) {
        // Same request shape as the upcoming-class loader, against the attended-class endpoint.
        Map<String, Integer> map = new HashMap<>();
        map.put("studentId", Integer.parseInt(UserInfoUtil.getInstance().getUserId()));
        map.put("classId", classId);
        map.put("page", page);
        map.put("rows", 20);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getCourseFinish(map)
                .subscribeOn(Schedulers.io())                          //特定Subscriber 和 Observable 之间的链接的线程指定
                .observeOn(AndroidSchedulers.mainThread())       //观察者的线程指定
                .subscribe(new NetWorkSubscriber<CourseBean>() {

                    @Override
                    public void onCompleted() {
                        refreshLayout6.finishLoadMore();
                        refreshLayout6.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout6.finishLoadMore();
                        refreshLayout6.finishRefresh();
                    }

                    @Override
                    public void onNext(CourseBean response) {
                        List<CourseBean.ResultList.Rows> data = response.getCurriculumArrangementResultList().getRows();
                        courseFinishList.addAll(data);
                        // On screen only in the progress tab's second sub-list.
                        if ("3".equals(curLeftIndex) && "2".equals(curTopIndex)) {
                            if (courseFinishList.size() == 0) {
                                showNoData("已上课");
                            } else {
                                llNoData.setVisibility(View.GONE);
                            }
                            commonDispose(page, data, courseFinishList, refreshLayout6, adapter6);
                        } else {
                            if (courseFinishList.size() > 0) {
                                adapter6.setNewData(courseFinishList);
                            }
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    //缺勤数据接口
    private void loadCourseAbsentList(final int page) {
        // Same request shape again, against the absence endpoint.
        Map<String, Integer> map = new HashMap<>();
        map.put("studentId", Integer.parseInt(UserInfoUtil.getInstance().getUserId()));
        map.put("classId", classId);
        map.put("page", page);
        map.put("rows", 20);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getCourseAbsent(map)
                .subscribeOn(Schedulers.io())                          //特定Subscriber 和 Observable 之间的链接的线程指定
                .observeOn(AndroidSchedulers.mainThread())       //观察者的线程指定
                .subscribe(new NetWorkSubscriber<CourseBean>() {

                    @Override
                    public void onCompleted() {
                        refreshLayout7.finishLoadMore();
                        refreshLayout7.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout7.finishLoadMore();
                        refreshLayout7.finishRefresh();
                    }

                    @Override
                    public void onNext(CourseBean response) {
                        List<CourseBean.ResultList.Rows> data = response.getCurriculumArrangementResultList().getRows();
                        courseAbsentList.addAll(data);
                        // On screen only in the progress tab's third sub-list, the one where
                        // MyAdapter3 shows the status icon.
                        if ("3".equals(curLeftIndex) && "3".equals(curTopIndex)) {
                            if (courseAbsentList.size() == 0) {
                                showNoData("缺勤");
                            } else {
                                llNoData.setVisibility(View.GONE);
                            }
                            commonDispose(page, data, courseAbsentList, refreshLayout7, adapter7);
                        } else {
                            if (courseAbsentList.size() > 0) {
                                adapter7.setNewData(courseAbsentList);
                            }
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    //课程数量统计
    private void loadCourseNum() {
        // Only stores numBean2; the progress titles read it when that tab is clicked, and errors
        // leave it null so they show 0.
        Map<String, Integer> map = new HashMap<>();
        map.put("classId", classId);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getCourseNum(map)
                .subscribeOn(Schedulers.io())                          //特定Subscriber 和 Observable 之间的链接的线程指定
                .observeOn(AndroidSchedulers.mainThread())       //观察者的线程指定
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String json = body.string();
                            Gson gson = new Gson();
                            numBean2 = gson.fromJson(json, WorkNumBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 处理数据
     */
    private void commonDispose(int page, List data, List mList, SmartRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        // A page after the first that returns no rows ends paging with the no-more-data footer and
        // leaves the adapter alone; any other result, including an empty first page, passes the
        // whole backing list to the adapter, e.g. page 3 with 0 rows stops, page 1 with 0 rows
        // shows an empty list.
        if (page != 1 && data.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapter.setNewData(mList);
        }
    }

    private void showNoData(String title) {
        // The nodata string resource is a format pattern, and the list name is placed into it.
        noDataContent.setText(String.format(getResources().getString(R.string.nodata), title));
        llNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Attaches the manager and adapter, and routes both the adapter's child clicks and the
     * layout's refresh and load-more to this activity.
     */
    private void CommonSet(RecyclerView recyclerView, LinearLayoutManager layoutManager, BaseQuickAdapter adapter, SmartRefreshLayout refreshLayout) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * The first argument is highlighted and the other two cleared, so their order does not matter;
     * in the study tab neither group is switched.
     */
    private void controlTopButton(TextView tv, TextView tv1, TextView tv2) {
        tv.setBackgroundResource(R.mipmap.bg_tv_checked);
        tv1.setBackgroundResource(R.mipmap.bg_tv_unchecked);
        tv2.setBackgroundResource(R.mipmap.bg_tv_unchecked);
        if ("1".equals(curLeftIndex)) {
            switchRightIsShow(refreshLayout1, refreshLayout2, refreshLayout3);
        } else if ("3".equals(curLeftIndex)) {
            switchRightIsShow(refreshLayout5, refreshLayout6, refreshLayout7);
        }
    }

    /**
     * Exactly one of the three layouts stays visible, chosen by curTopIndex, where any value other
     * than "1" or "2" shows the third.
     */
    private void switchRightIsShow(SmartRefreshLayout layout1, SmartRefreshLayout layout2, SmartRefreshLayout layout3) {
        if ("1".equals(curTopIndex)) {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
        } else if ("2".equals(curTopIndex)) {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.GONE);
        } else {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears all tab backgrounds before switchColorShow sets the chosen one, and resets
     * curTopIndex to "1" before controlTopButton so the first sub-list is shown.
     */
    private void switchLeftIsShow() {
        llNoData.setVisibility(View.GONE);
        tvNoaccomplish.setBackground(null);
        tvNoremark.setBackground(null);
        tvRemark.setBackground(null);
        curTopIndex = "1";
        controlTopButton(title, title1, title2);
        if ("1".equals(curLeftIndex)) {
            ll_top_button.setVisibility(View.VISIBLE);
            rlDate.setVisibility(View.GONE);
            title.setText("未完成");
            title1.setText("待点评");
            title2.setText("已点评");
            switchColorShow(tvNoaccomplish, tvNoremark, tvRemark);
            // isShowWorkRefreshLayout makes all three homework layouts visible, and the next lines
            // hide the second and third, so only the first remains; the last visibility call wins.
            isShowWorkRefreshLayout();
            refreshLayout1.setVisibility(View.VISIBLE);
            refreshLayout2.setVisibility(View.GONE);
            refreshLayout3.setVisibility(View.GONE);
        } else if ("2".equals(curLeftIndex)) {
            ll_top_button.setVisibility(View.GONE);
            rlDate.setVisibility(View.VISIBLE);
            switchColorShow(tvNoremark, tvNoaccomplish, tvRemark);
            isShowStudyRefreshLayout();
        } else if ("3".equals(curLeftIndex)) {
            ll_top_button.setVisibility(View.VISIBLE);
            rlDate.setVisibility(View.GONE);
            title.setText("待上课");
            title1.setText("已上课");
            title2.setText("缺勤");
            switchColorShow(tvRemark, tvNoaccomplish, tvNoremark);
            // Same pattern as the homework branch: the group is shown, then only the first
            // progress layout is left visible.
            isShowClassRefreshLayout();
            refreshLayout5.setVisibility(View.VISIBLE);
            refreshLayout6.setVisibility(View.GONE);
            refreshLayout7.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the homework group and hides the study and progress layouts; the caller then narrows
     * the group to one layout.
     */
    private void isShowWorkRefreshLayout() {
        refreshLayout1.setVisibility(View.VISIBLE);
        refreshLayout2.setVisibility(View.VISIBLE);
        refreshLayout3.setVisibility(View.VISIBLE);
        refreshLayout4.setVisibility(View.GONE);
        refreshLayout5.setVisibility(View.GONE);
        refreshLayout6.setVisibility(View.GONE);
        refreshLayout7.setVisibility(View.GONE);
    }

    /**
     * The study-task tab has a single list, so its layout is the only one visible.
     */
    private void isShowStudyRefreshLayout() {
        refreshLayout1.setVisibility(View.GONE);
        refreshLayout2.setVisibility(View.GONE);
        refreshLayout3.setVisibility(View.GONE);
        refreshLayout4.setVisibility(View.VISIBLE);
        refreshLayout5.setVisibility(View.GONE);
        refreshLayout6.setVisibility(View.GONE);
        refreshLayout7.setVisibility(View.GONE);
    }

    /**
     * Shows the progress group and hides the others; the caller then leaves only the first of them
     * visible.
     */
    private void isShowClassRefreshLayout() {
        refreshLayout1.setVisibility(View.GONE);
        refreshLayout2.setVisibility(View.GONE);
        refreshLayout3.setVisibility(View.GONE);
        refreshLayout4.setVisibility(View.GONE);
        refreshLayout5.setVisibility(View.VISIBLE);
        refreshLayout6.setVisibility(View.VISIBLE);
        refreshLayout7.setVisibility(View.VISIBLE);
    }

    /**
     * The first argument is the selected tab: checked background, 15sp white text; the other two
     * get 13sp text in the #C4B2ED color.
     */
    private void switchColorShow(TextView tv1, TextView tv2, TextView tv3) {
        tv1.setBackground(getResources().getDrawable(R.mipmap.checked));
        tv1.setTextSize(15);
        tv2.setTextSize(13);
        tv3.setTextSize(13);
        tv1.setTextColor(Color.parseColor("#FFFFFF"));
        tv2.setTextColor(Color.parseColor("#C4B2ED"));
        tv3.setTextColor(Color.parseColor("#C4B2ED"));
    }
}
