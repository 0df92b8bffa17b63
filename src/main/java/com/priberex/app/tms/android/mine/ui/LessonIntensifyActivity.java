/*
 * Shows a pager of weekly lesson pages, with a title giving the Monday-to-Sunday range of the week
 * on screen. It starts with one page for the current week. Each lastWeek or nextWeek click moves
 * tempDate by seven days, appends a new VPLessonFragment for that week and stores its date at the
 * same index in mDates. Swiping between pages that already exist sets tempDate and the title from
 * mDates. The right-hand icon fetches the user's lesson counts over the network and shows them in
 * a dialog.
 */
package com.priberex.app.tms.android.mine.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.tencent.android.tpush.XGPushManager;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.Lesson_VP_Adapter;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.MyLesoonNumberBean;
import com.priberex.app.tms.android.mine.VPLessonFragment;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.DateTest;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.IndexViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 课程
 */
public class LessonIntensifyActivity extends BaseActivity {
    private static final String TAG = "LessonIntensifyActivity";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.mRight)
    ImageView mRight;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.lastWeek)
    LinearLayout lastWeek;
    @BindView(R.id.nextWeek)
    LinearLayout nextWeek;
    @BindView(R.id.mViewPager)
    IndexViewPager mViewPager;
    /**
     * Index of the page most recently appended by a week button; the page listener has its own
     * position field, which hides this one inside the listener.
     */
    private int position = 0;
    /**
     * Date whose week the title shows; the week buttons move it by seven days, and it is the base
     * for the next page they build.
     */
    private Date tempDate = new Date();
    private String dateFormatYMD = "yyyy.MM.dd";
    private String dateFormatMD = "MM.dd";
    /**
     * Pages in the order they were built, not in date order; mDates holds each page's date at the
     * same index, so both lists must always grow together.
     */
    private List<Fragment> mList;
    private Lesson_VP_Adapter lesson_vp_adapter;
    private List<Date> mDates = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, LessonIntensifyActivity.class));
    }

    @Override
    protected void initView() {
        XGPushManager.onActivityStarted(this);
        mRight.setVisibility(View.VISIBLE);
        mRight.setImageResource(R.mipmap.leeson_number);
    }

    @Override
    protected void initData() {
        // Starts with a single page for the current week at index 0, which the week button later
        // returns to.
        titleName.setText(getWeekByDate(tempDate, dateFormatMD));
        mList = new ArrayList<>();
        Date today = count(new Date(), 0);
        mList.add(VPLessonFragment.newInstance(getWeekByDate(today, dateFormatYMD)));
        mDates.add(today);
        lesson_vp_adapter = new Lesson_VP_Adapter(getSupportFragmentManager(), mList);
        mViewPager.setAdapter(lesson_vp_adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Page on which the last drag began, compared with the page reached once scrolling
            // stops.
            private int oldPositon;
            private int position;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Records the index of the leftmost visible page while scrolling, so at drag start
                // and again at idle it holds the current page index.
                this.position = position;

            }

            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {


                // Dragging: remember the page the drag started from.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    oldPositon = position;
                }
                // Idle: compare the page reached with the one the drag began on.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (position == oldPositon) {//当前位置和滑动后的位置比较，如果不发生变换就是最左边或者最右边
                        if (position != 0) {
                            int positions = mViewPager.getAdapter().getCount() - 1;
                        }
                    }
                    else {
                        // A swipe shows a page that was already built, so tempDate and the
                        // title follow the week that page was made for.
                        if (position < oldPositon) {
                            ToastUtils.show("上一周");

                        }
                        else {
                            ToastUtils.show("下一周");

                        }
                        // Works only because mDates is filled in step with mList, so the page
                        // index finds the date that page was built for.
                        tempDate = mDates.get(position);
                        titleName.setText(getWeekByDate(tempDate, dateFormatMD));
                    }

                }
            }
        });
    }

    /**
     * Calendar.add carries into the month and year fields, so an offset of 7 or -7 crosses a month
     * or year end correctly.
     */
    public Date count(Date date, int offset) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_YEAR, offset);//增加7天或减少－7天
        return c.getTime();
    }


    /**
     * Returns the Monday-to-Sunday range that contains date, as "start-end" in the given pattern.
     * It steps back by DAY_OF_WEEK minus MONDAY (2) to reach Monday, then forward six days to
     * reach Sunday. For a Wednesday (4) that means 2 days back. A Sunday is first moved to
     * Saturday (7), so it goes 5 days back.
     */
    private static String getWeekByDate(Date date, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // 周日算作上一周
        if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            calendar.add(Calendar.DATE, -1);
        }
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() - day);
        String week_start = dateFormat.format(calendar.getTime());
        calendar.add(Calendar.DATE, +6);
        String week_end = dateFormat.format(calendar.getTime());
        return week_start + "-" + week_end;
    }

    /**
     * Handles the five bound views. The week buttons always add a new page and never reuse an
     * existing one, so repeated clicks can create several pages for the same week.
     */
    @OnClick({R.id.back, R.id.mRight, R.id.week, R.id.lastWeek, R.id.nextWeek})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mRight://我选课的信息
                loadLessonData();
                break;
            case R.id.week://回到本周

                // Jumps back to page 0, which initData built for the current week, and resets
                // tempDate so later week clicks count from today.
                tempDate = new Date();
                titleName.setText(getWeekByDate(tempDate, dateFormatMD));
                mViewPager.setCurrentItem(0);
                break;
            case R.id.lastWeek://上一周
                tempDate = count(tempDate, -7);
                titleName.setText(getWeekByDate(tempDate, dateFormatMD));
                // The new page goes at the end of mList with its date in mDates;
                // notifyDataSetChanged must run before setCurrentItem so the pager knows the new
                // page count.
                mList.add(VPLessonFragment.newInstance(getWeekByDate(tempDate, dateFormatYMD)));
                mDates.add(tempDate);
                lesson_vp_adapter.notifyDataSetChanged();
                // The new page is always the last one, so its index is the list size minus one.
                position = mList.size() - 1;
                mViewPager.setCurrentItem(position);
                break;
            case R.id.nextWeek://下一周
                tempDate = count(tempDate, 7);
                titleName.setText(getWeekByDate(tempDate, dateFormatMD));
                mList.add(VPLessonFragment.newInstance(getWeekByDate(tempDate, dateFormatYMD)));
                mDates.add(tempDate);
                lesson_vp_adapter.notifyDataSetChanged();
                position = mList.size() - 1;
                mViewPager.setCurrentItem(position);
                break;
        }
    }

    /**
     * 获取我的课时信息，并弹窗展示
     */
    private void loadLessonData() {
        // Requests the lesson counts for the current user id on an IO thread and handles the
        // result on the main thread, where views may be touched; a failure only shows a toast.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getMyLessonNumber(UserInfoUtil.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<MyLesoonNumberBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("获取课时信息失败");

                    }

                    @Override
                    public void onNext(MyLesoonNumberBean myLesoonNumberBean) {
                        Dialog dialog = new Dialog(LessonIntensifyActivity.this, R.style.noTitleDialog);
                        View view = LayoutInflater.from(LessonIntensifyActivity.this).inflate(R.layout.layout_lesson_number, null);
                        TextView mNumber = view.findViewById(R.id.mLessonNumber);//已学课时
                        TextView mKtText = view.findViewById(R.id.mLessonText);
                        TextView mDate = view.findViewById(R.id.mDateText);//到期时间
                        TextView mKnow = view.findViewById(R.id.mKnowText);//知道了
                        TextView mLevel = view.findViewById(R.id.mNumber);
                        // String concatenation turns each value into text; passing an int to
                        // setText would make it look the int up as a string resource id.
                        mNumber.setText("" + myLesoonNumberBean.getStudyCount());
                        mKtText.setText("" + myLesoonNumberBean.getIsStudy());
                        mLevel.setText("" + myLesoonNumberBean.getBuyCount());
                        // Without a jfTime the dialog shows today's date as yyyy-MM-dd; otherwise
                        // the value is passed as text to DateTest.stampToYear.
                        if (myLesoonNumberBean.getJfTime() != null) {
                            mDate.setText(DateTest.stampToYear("" + myLesoonNumberBean.getJfTime()));
                        } else {
                            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd ");
                            mDate.setText(sf.format(new Date()));
                        }
                        mKnow.setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                        dialog.setContentView(view);
                        dialog.show();
                    }
                });
        // Added to BaseActivity's mCompositeSubscription so the request is held together with the
        // activity's other subscriptions.
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the references to the week pages once the activity is destroyed.
        mList.clear();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_lesson;
    }
}
