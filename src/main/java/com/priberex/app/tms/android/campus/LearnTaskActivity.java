/*
 * Shows a user's learning tasks for one calendar day as a paged three-column grid, and opens a
 * tapped task in a video or web screen. Picking a calendar day, refreshing, loading more, tapping
 * the week label or receiving an update message all reset or advance PAGE and call loadData with
 * the shown date. Responses are applied only while their page and date still match the current
 * PAGE and date fields. LoadCircleData runs once at start-up and marks the days that have courses
 * as dots on the calendar. Event bus messages mark a finished task's row as learned.
 */
package com.priberex.app.tms.android.campus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eduhdsdk.tools.Tools;
import com.hjq.toast.ToastUtils;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui9Calendar;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.campus.adapter.LearnTaskAdapter;
import com.priberex.app.tms.android.entity.IsLessonBean;
import com.priberex.app.tms.android.entity.MessageEvent;
import com.priberex.app.tms.android.entity.OnLineLessonBean;
import com.priberex.app.tms.android.entity.TaskBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkTestUtils;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.learningContent.entity.StudyRefreshBean;
import com.priberex.app.tms.android.sduty.learningContent.ui.VideoPlayActivity;
import com.priberex.app.tms.android.utils.DateTest;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.web.WebViewActivity;
import com.priberex.app.tms.android.web.WebViewActivity1;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 学习任务
 */
public class LearnTaskActivity extends BaseActivity {
    /**
     * Days to mark with dots, as yyyy-MM-dd strings built by addCircle.
     */
    private List<String> pointList;
    /**
     * Raw result of LoadCircleData, kept so addCircle can turn it into dots.
     */
    private ArrayList<IsLessonBean> isLessonBeans;
    //加载更多&&刷新
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in initData after the first loadData call; that response is handled on the main
     * thread later, so the adapter exists by then.
     */
    private LearnTaskAdapter adapter;

    /**
     * -1 when the starting intent has no "classId" extra.
     */
    private int classId;
    /**
     * Backing list shared with the adapter; the adapter is only told to redraw after it changes.
     */
    private List<TaskBean> learnTaskBeans;
    /**
     * One-based page number of the next request, 20 rows per page; reset to 1 whenever the day or
     * list is reloaded from the start.
     */
    private int PAGE = 1;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.learn_task_miui9Calendar)
    Miui9Calendar learn_task_miui9Calendar;
    private List<String> dateList;
    /**
     * Current day as yyyy-MM-dd; loadData compares each response's day with it to drop stale
     * results.
     */
    private String date;
    private Date curDate = new Date();

    /*================== 跳转 ==================*/
    public static void start(Context context, int classId) {
        Intent intent = new Intent(context, LearnTaskActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_learn_task;
    }

    @Override// 初始化控件
    protected void initView() {
        // The calendar listener is set here so that any day chosen later reloads the list.
        classId = getIntent().getIntExtra("classId", -1);

        learn_task_miui9Calendar.setDefaultSelect(true);
        learn_task_miui9Calendar.setDefaultSelectFitst(false);
        // A day change restarts at page one and reloads the list for that day.
        learn_task_miui9Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                PAGE = 1;
                tv_date.setText(String.valueOf(localDate));
                showLoadingDialog();
                loadData("" + localDate);
                // Set after loadData; the response is delivered on the main thread after this
                // handler returns, so it still matches this value when checked.
                date = "" + localDate;
            }
        });
    }

    @Override
    protected void initData() {
        date = DateTest.getNowDateStr();// 获取当前日期
        // Must exist before the first loadData, since both result paths read its size.
        learnTaskBeans = new ArrayList<>();
        tv_date.setText(date);
        Log.d("LearnTaskActivity", date);
        loadData(date);// 调取数据接口
        LoadCircleData();// 添加圆点
        adapter = new LearnTaskAdapter(LearnTaskActivity.this, learnTaskBeans);
        // Three tasks per row.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycler.setAdapter(adapter);

        //条目刷新&&加载更多监听
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down reloads the current day from page one; onNext then clears the old
                // rows.
                PAGE = 1;
                loadData(date);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before loading; loadData steps it back if the request cannot be sent or
                // fails.
                PAGE++;
                loadData(date);
            }
        });
        //条目点击监听（课程复习）
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.show("" + learnTaskBeans.get(position).getTitle());
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                TaskBean taskBean = learnTaskBeans.get(position);
                //是否已经学习状态
                int status = taskBean.getStatus();
                //课程格式
                int courseFormat = taskBean.getCourseFormat();
                //课程用途，2 为考试
                int ocType = taskBean.getOcType();
                //课程URL
                String courseUrl = taskBean.getCourseUrl();
                int ocId = taskBean.getOcId();
                // Bundles the task's fields for the video screen; the row position is passed on so
                // the finished event can point back to this row.
                OnLineLessonBean onLineLessonBean = new OnLineLessonBean(ocId,
                        taskBean.getTitle(),
                        taskBean.getCover(),
                        taskBean.getCategoryOne(),
                        taskBean.getCategoryTwo(),
                        taskBean.getCategoryThr(),
                        courseFormat,
                        courseUrl,
                        taskBean.getCreateTime(),
                        taskBean.getStatus(),
                        taskBean.getId(),
                        ocType + "");
                // courseFormat 1 opens the video player and 2 opens a web page, with ocType 2
                // going to WebViewActivity1 and any other type to WebViewActivity; other formats
                // open nothing.
                if (status == 0) {// 当前课程未学习
                    if (courseFormat == 1) {// 视频
                        //跳转至视频播放页
                        VideoPlayActivity.start1(LearnTaskActivity.this, onLineLessonBean, position);
                    } else if (courseFormat == 2) {// 网页
                        if (ocType == 2) {// 考试
                            WebViewActivity1.startStudy(LearnTaskActivity.this, courseUrl, ocId, position, "" + ocType);
                        } else {// 其他
                            WebViewActivity.startStudy(LearnTaskActivity.this, courseUrl, ocId, position, "" + ocType);
                        }
                    }
                } else if (status != 0) {// 当前课程已学习
                    if (courseFormat == 1) {// 视频
                        VideoPlayActivity.start1(LearnTaskActivity.this, onLineLessonBean, position);
                    } else if (courseFormat == 2) {// 网页
                        if (ocType == 2) {// 考试
                            WebViewActivity1.startStudy(LearnTaskActivity.this, courseUrl, ocId, position, "" + ocType);
                        } else {// 其他
                            WebViewActivity.startStudy(LearnTaskActivity.this, courseUrl, ocId, position, "" + ocType);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*================== 事件监听 ==================*/
    @OnClick({R.id.back, R.id.iv_left, R.id.iv_right, R.id.tv_week})
    public void onViewClicked(View view) {
        // Each case sets PAGE to 1 before acting, so any load that follows begins with the first
        // page.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_left:// 点击向左
                PAGE = 1;
                // Only pages the calendar; this method starts no load itself.
                learn_task_miui9Calendar.toLastPager();
                break;
            case R.id.iv_right:// 点击向右
                PAGE = 1;
                learn_task_miui9Calendar.toNextPager();
                break;
            // Loads today's tasks directly, then switches the calendar to week view and selects
            // today.
            case R.id.tv_week:// 点击 “星期” 回到今天
                PAGE = 1;
                date = DateTest.getNowDateStr();// 获取当前日期
                tv_date.setText(date);
                loadData(date);
                learn_task_miui9Calendar.toWeek();
                learn_task_miui9Calendar.toToday();
                break;
        }
    }

    /**
     * 获取学习任务课程
     */
    private void loadData(String date) {
        // When offline, only a toast is shown and nothing is sent. Loading indicators are ended and
        // a load-more page number is stepped back.
        if (!Tools.isNetworkAvailable(this)) {
            // The toast shows "please check network settings".
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            cancelLoadingDialog();
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            // Example: a load-more that raised PAGE from 2 to 3 puts it back to 2, so the next
            // attempt asks for page 3 again.
            if (PAGE > 1) {
                PAGE--;
            }
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoUtil.getInstance().getUserId());
        map.put("study_date", date);
        map.put("page", PAGE);
        // Fixed page size of 20 tasks.
        map.put("rows", 20);
        // Captured so callbacks can tell whether PAGE or date moved on while the request was in
        // flight.
        final int requestPage = PAGE;
        final String requestDate = date;
        showLoadingDialog();
        Subscription subscribe = NetWorkTestUtils.getInstance().getInterfaceService().getCourseByStudyDate(map)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .subscribe(new NetWorkSubscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Rolls back only a load-more that is still the latest request: page 3 for
                        // the shown day going back to 2. A failure for an older page or day leaves
                        // PAGE alone.
                        if (requestPage > 1 && PAGE == requestPage && requestDate.equals(LearnTaskActivity.this.date)) {
                            PAGE--;
                        }
                        // Shows the list when rows remain from earlier pages, and otherwise the
                        // empty-state layout.
                        if (learnTaskBeans.size() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            mLinearLayout.setVisibility(View.GONE);
                        } else {
                            smartRefreshLayout.setVisibility(View.GONE);
                            mLinearLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        cancelLoadingDialog();
                        // Drops stale responses, e.g. page 2 of an earlier day arriving after the
                        // user picked a new day and PAGE became 1.
                        if (PAGE != requestPage || !requestDate.equals(LearnTaskActivity.this.date)) {
                            return;
                        }
                        try {
                            String json = responseBody.string();
                            List<TaskBean> taskBeans = fromJsonList(json, TaskBean.class);
                            // Responses whose page or day no longer match the current ones are
                            // ignored above.
                            if (PAGE == 1) {// 请求第一页的数据
                                // A first page replaces the list instead of appending.
                                learnTaskBeans.clear();// 防止重复数据
                                // An empty first page leaves the list empty; the check below then
                                // hides the list and shows the empty-state layout.
                                if (taskBeans.size() <= 0) {
                                    // 当前如果没有任务，就显示当前没有学习任务
                                    smartRefreshLayout.finishRefresh();
                                } else {// 当前请求的页面有数据
                                    learnTaskBeans.addAll(taskBeans);
                                    adapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishRefresh();
                                }
                            } else {// 请求下一页的数据
                                // An empty later page means the end was reached, so load-more
                                // stops asking.
                                if (taskBeans.size() <= 0) {
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();// 没有更多啦
                                } else {
                                    learnTaskBeans.addAll(taskBeans);
                                    adapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishLoadMore();
                                }
                            }
                            if (learnTaskBeans.size() > 0) {
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                mLinearLayout.setVisibility(View.GONE);
                            } else {
                                smartRefreshLayout.setVisibility(View.GONE);
                                mLinearLayout.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A read or parse failure takes the same path as a network error,
                            // including the page rollback, since the guard above already matched.
                            onError(e);
                        }
                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    /*================== 接收eventBus ==================*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Sets status 100 for the row at the event's position and swaps its icon. The icon only
        // changes when the adapter returns a view for that row, so null is skipped.
        learnTaskBeans.get(event.getPosition()).setStatus(100);
        ImageView imageView = (ImageView) adapter.getViewByPosition(mRecycler, event.getPosition(), R.id.item_task_status);
        if (imageView != null) {
            imageView.setImageResource(R.mipmap.have_learned_icon);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StudyRefreshBean resh) {
        // Same as onMessageEvent, but the position arrives as text; a non-numeric value throws
        // NumberFormatException.
        learnTaskBeans.get(Integer.parseInt(resh.getPosition())).setStatus(100);
        ImageView imageView = (ImageView) adapter.getViewByPosition(mRecycler, Integer.parseInt(resh.getPosition()), R.id.item_task_status);
        if (imageView != null) {
            imageView.setImageResource(R.mipmap.have_learned_icon);
        }
    }

    @Override
    public void onMessageEvent(String message) {
        super.onMessageEvent(message);
        // "UPDALESSON" reloads page one of the shown day; any other message is left to the base
        // class.
        switch (message) {
            case "UPDALESSON":
                showLoadingDialog();
                PAGE = 1;
                loadData(date);
                break;
        }
    }
    // 自定义点集
    public void addCircle(List<IsLessonBean> isLessonBeans) {
        // Rebuilt on each call, so the dots always match the latest result.
        pointList = new ArrayList<>();

        for (int i = 0; i < isLessonBeans.size(); i++) {
            // createTime is parsed as epoch milliseconds; a non-numeric value throws
            // NumberFormatException.
            pointList.add(stampToDate(Long.valueOf(isLessonBeans.get(i).getCreateTime())));
        }
        // Assumes the calendar uses an InnerPainter; notifyCalendar then redraws it with the new
        // points.
        InnerPainter innerPainter = (InnerPainter) learn_task_miui9Calendar.getCalendarPainter();
        innerPainter.setPointList(pointList);
        learn_task_miui9Calendar.notifyCalendar();
        cancelLoadingDialog();
    }
    // 返回年月日格式
    public static String stampToDate(Long s) {
        // Formats in the device's default time zone, e.g. 86400000 gives "1970-01-02" when that
        // zone is UTC.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(s));

    }
    // 接口数据
    private void LoadCircleData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoUtil.getInstance().getUserId());
        // Uses NetWorkUtils, unlike loadData; failures are ignored and the calendar simply keeps
        // no dots.
        Subscription subscription = NetWorkUtils.getInstance()
                .getInterfaceService()
                .getExistCourse2(map)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();
                            // Stored in the field as well as passed on to addCircle.
                            isLessonBeans = fromJsonList(json, IsLessonBean.class);
                            addCircle(isLessonBeans);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
