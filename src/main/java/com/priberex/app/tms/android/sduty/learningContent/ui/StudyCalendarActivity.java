/*
 * Shows a calendar that marks days with courses and, below it, a two-column grid of the courses on
 * the selected day. initData shows the loading dialog and fetches the list of existing courses.
 * addCircle turns each course's createTime into a yyyy-MM-dd string and hands the list to the
 * calendar's painter as points. Picking a day sets the title, loads that date's courses and stores
 * the date in the date field, which the three event handlers reuse to reload. Network work runs on
 * an IO thread with results on the main thread, and each subscription joins the inherited
 * mCompositeSubscription.
 */
package com.priberex.app.tms.android.sduty.learningContent.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui9Calendar;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.IsLessonBean;
import com.priberex.app.tms.android.entity.MessageEvent;
import com.priberex.app.tms.android.entity.OnLineLessonBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.learningContent.adapter.MyStudyContentAdapter;
import com.priberex.app.tms.android.sduty.learningContent.entity.StudyRefreshBean;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudyCalendarActivity extends BaseActivity {
    private static final String TAG = "StudyCalendarActivity";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.personal_data_tv)
    TextView Title;
    @BindView(R.id.miui9Calendar)
    Miui9Calendar miui9Calendar;
    @BindView(R.id.mContentRecycler)
    RecyclerView mContentRecycler;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    /**
     * Last parsed course list for the selected date; a new adapter is built over it on every
     * non-empty response.
     */
    private ArrayList<OnLineLessonBean> onLineLessonBeans;
    private MyStudyContentAdapter myStudyContentAdapter;
    /**
     * Last selected day as text; it is null until the calendar reports its first change and is
     * passed unchanged to loadLessonData by the event handlers.
     */
    private String date;

    public static void start(Context context) {
        Intent starter = new Intent(context, StudyCalendarActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_calendar;
    }

    @Override
    protected void initView() {
        miui9Calendar.setDefaultSelect(true);
        miui9Calendar.setDefaultSelectFitst(false);
        miui9Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                // A Joda LocalDate prints in ISO year-month-day form, the same pattern stampToDate
                // uses for the point marks.
                String date = String.valueOf(localDate);
                Title.setText(date);
                showLoadingDialog();
                loadLessonData(localDate + "");
                // The date is stored after the request starts, and the event handlers use it to
                // reload the same day.
                StudyCalendarActivity.this.date = localDate + "";
            }
        });

    }

    @Override
    protected void initData() {
        showLoadingDialog();
        LoadCircleData();
    }

    /**
     * Fetches the courses for one day given as text, then either shows the empty-state layout or
     * replaces the grid with a fresh two-column adapter.
     */
    private void loadLessonData(String specialDate) {

        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getCourseByDate(UserInfoUtil.getInstance().getUserId(), specialDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            onLineLessonBeans = fromJsonList(responseBody.string(), OnLineLessonBean.class);
                            // An empty day hides the grid and shows mLinearLayout instead.
                            if (onLineLessonBeans.size() <= 0) {
                                mLinearLayout.setVisibility(View.VISIBLE);
                                mContentRecycler.setVisibility(View.GONE);
                                cancelLoadingDialog();
                            } else {
                                mContentRecycler.setVisibility(View.VISIBLE);
                                mLinearLayout.setVisibility(View.GONE);
                                // A new adapter and layout manager are set on every load, so the
                                // grid never keeps rows from the previously selected day.
                                myStudyContentAdapter = new MyStudyContentAdapter(StudyCalendarActivity.this, onLineLessonBeans);
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(StudyCalendarActivity.this, 2);
                                mContentRecycler.setLayoutManager(gridLayoutManager);
                                mContentRecycler.setAdapter(myStudyContentAdapter);
                                cancelLoadingDialog();

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 圆点标记
     */
    private void LoadCircleData() {
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getExistCourse(UserInfoUtil.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            isLessonBeans = fromJsonList(responseBody.string(), IsLessonBean.class);
                            addCircle(isLessonBeans);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Set by LoadCircleData's response and read only there.
     */
    private ArrayList<IsLessonBean> isLessonBeans;
    /**
     * Rebuilt on every addCircle call with one entry per course, so two courses on the same day
     * add the same string twice.
     */
    private List<String> pointList;

    /**
     * Converts each createTime with stampToDate, installs the list on the calendar's painter and
     * redraws; the cast requires the calendar's painter to be an InnerPainter, or it throws
     * ClassCastException.
     */
    public void addCircle(List<IsLessonBean> lessonBeanList) {
        pointList = new ArrayList<>();
        for (int i = 0; i < lessonBeanList.size(); i++) {
            String s = stampToDate(Long.valueOf(lessonBeanList.get(i).getCreateTime()));
            pointList.add(s);
        }
        InnerPainter myPainter = (InnerPainter) miui9Calendar.getCalendarPainter();
        myPainter.setPointList(pointList);
        miui9Calendar.notifyCalendar();
        cancelLoadingDialog();
    }

    /**
     * Formats a millisecond timestamp as yyyy-MM-dd in the device's default time zone, so
     * timestamp 0 gives the epoch day under UTC but the day before it in zones west of UTC.
     */
    public static String stampToDate(Long timeStamp) {
        SimpleDateFormat simpleDateFormat = null;
        String date = null;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = simpleDateFormat.format(new Date(timeStamp));
        return date;
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        int position = event.getPosition();
        loadLessonData(date);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StudyRefreshBean event) {
        loadLessonData(date);
    }

    @Override
    public void onMessageEvent(String tag) {
        super.onMessageEvent(tag);
        switch (tag){
            case "UPDALESSON"://更新课程数据
                loadLessonData(date);
                break;
        }
    }

}
