/*
 * A screen that shows one Monday-to-Sunday week of lesson arrangements at a time and lets the user
 * move between weeks. tempDate anchors the shown week. initData loads the current week, and the
 * buttons and the LESSONLEFT, LESSONRIGHT and UPDALESSON events shift the week or reload it. Every
 * path formats the week with getWeekByDate, splits the range at the dash and passes the start and
 * end to init. init fetches that range off the main thread, groups the entries by starting slot
 * and gives the groups and the distinct dates to a RecyclerView adapter, or else shows the empty
 * view. The top-right icon fetches lesson counts and shows them in a dialog.
 */
package com.priberex.app.tms.android.mine.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.android.tpush.XGPushManager;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.MyAdapter;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.MyLessonBean;
import com.priberex.app.tms.android.entity.MyLesoonNumberBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.DateTest;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestActivity extends BaseActivity {


    private static final String TAG = "LessonIntensifyActivity";

    public static void start(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mRight)
    ImageView mRight;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.lastWeek)
    LinearLayout lastWeek;
    @BindView(R.id.nextWeek)
    LinearLayout nextWeek;


    private List<Fragment> mList;
    @BindView(R.id.myLayout)
    MyLayout myLayout;
    @BindView(R.id.LessonRec)
    RecyclerView LessonRec;

    @BindView(R.id.res)
    LinearLayout res;
    /**
     * Anchor for the shown week. Only its week matters, since every use passes it through
     * getWeekByDate. It starts at the moment the activity is created.
     */
    private Date tempDate = new Date();
    /**
     * This pattern gives ten-character dates, which the substring(0, 10) and substring(11) splits
     * around the dash rely on.
     */
    private String dateFormatYMD = "yyyy.MM.dd";
    /**
     * Short pattern, used only for the title text.
     */
    private String dateFormatMD = "MM.dd";

    /**
     * The range last requested by a button or an event. initData sends its range straight to init
     * without storing it here.
     */
    private String startTime;
    private String endTime;

    @Override
    protected void initView() {
        // Reports this activity's start to the push service.
        XGPushManager.onActivityStarted(this);
        mRight.setVisibility(View.VISIBLE);
        mRight.setImageResource(R.mipmap.leeson_number);
        // myLayout's fling steps go to a plain MyLayoutCallBack, whose methods have empty bodies.
        myLayout.setCallBack(new MyLayoutCallBack());
    }

    @Override
    protected void initData() {
        // The title shows the range in month.day form, while the request uses the year-first form
        // split around the dash.
        titleName.setText(getWeekByDate(tempDate, dateFormatMD));
        String currWeek = getWeekByDate(new Date(), dateFormatYMD);
        init(currWeek.substring(0, 10), currWeek.substring(11));
    }


    /**
     * Returns a new date that is day days away, earlier when day is negative. Calendar.add carries
     * across month and year ends, so adding 7 near the end of a year lands in the next year.
     */
    public static Date count(Date date, int day) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, day);
        return calendar.getTime();

    }

    /**
     * 取得日期所在周（星期一至星期日）的日期范围
     *
     * @param date    日期
     * @param pattern 返回的日期格式
     * @return "星期一-星期日" 格式的字符串
     */
    public static String getWeekByDate(Date date, String pattern) {

        // A new formatter is built on each call, using the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int week = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 and Monday 2. Stepping a Sunday back to Saturday keeps it in
        // the week it ends rather than the week it would start.
        if (Calendar.SUNDAY == week) { // 星期天需要减一天
            calendar.add(Calendar.DATE, -1);
        }
        // This does not change what DAY_OF_WEEK returns. It only makes getFirstDayOfWeek return
        // MONDAY (2), which is the target below.
        calendar.setFirstDayOfWeek(Calendar.MONDAY); // 设置一周从星期一开始
        week = calendar.get(Calendar.DAY_OF_WEEK); // 取得当天为星期几
        // Moves back by week minus 2 days. A Wednesday (4) moves back 2 days, a Saturday (7) moves
        // back 5, and a Monday stays put.
        calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() - week); // 取得星期一，在根据星期一加6天取得星期天
        String firstOfWeek = sdf.format(calendar.getTime());

        // Six days after that Monday is the week's Sunday. The result is the two dates joined by a
        // dash, so the long pattern gives 10 + 1 + 10 = 21 characters.
        calendar.add(Calendar.DATE, 6);
        String lastOfWeek = sdf.format(calendar.getTime());
        return firstOfWeek + "-" + lastOfWeek;
    }


    @OnClick({R.id.back, R.id.week, R.id.lastWeek, R.id.nextWeek, R.id.mRight})
    public void onViewClicked(View view) {
        // week returns to today, lastWeek and nextWeek step seven days, and mRight opens the
        // lesson-count dialog. Ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.week:
                current();
                break;
            case R.id.lastWeek:
                last();
                break;
            case R.id.nextWeek:
                next();
                break;
            case R.id.mRight:
                loadLessonData();
                break;
        }
    }

    private void next() {
        // Seven days from any weekday falls in the following Monday-to-Sunday week, so the anchor
        // need not be a Monday.
        tempDate = count(tempDate, 7);
        titleName.setText(getWeekByDate(tempDate, dateFormatMD));
        String currWeek = getWeekByDate(tempDate, dateFormatYMD);
        startTime = currWeek.substring(0, 10);
        endTime = currWeek.substring(11);
        init(startTime, endTime);
    }

    private void last() {
        // Same steps as next, with the anchor moved seven days back.
        tempDate = count(tempDate, -7);
        titleName.setText(getWeekByDate(tempDate, dateFormatMD));
        String currWeek = getWeekByDate(tempDate, dateFormatYMD);
        startTime = currWeek.substring(0, 10);
        endTime = currWeek.substring(11);
        init(startTime, endTime);
    }

    private void current() {
        // Resets the anchor to now, discarding all earlier steps.
        tempDate = new Date();
        titleName.setText(getWeekByDate(tempDate, dateFormatMD));
        String currWeek = getWeekByDate(tempDate, dateFormatYMD);
        startTime = currWeek.substring(0, 10);
        endTime = currWeek.substring(11);
        init(startTime, endTime);
    }


    private void loadLessonData() {
        // Fetches the counts for the current user on an IO thread and handles the result on the
        // main thread. Each tap starts a new request, and each result opens its own dialog.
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
                        // The dialog is built fresh for every result, and its view is inflated
                        // without a parent. Tapping the acknowledge text dismisses it.
                        Dialog dialog = new Dialog(TestActivity.this, R.style.noTitleDialog);
                        View inflate = LayoutInflater.from(TestActivity.this).inflate(R.layout.layout_lesson_number, null);
                        TextView mLessonNumber = (TextView) inflate.findViewById(R.id.mLessonNumber);
                        TextView mLesson = (TextView) inflate.findViewById(R.id.mLessonText);
                        TextView mLessonDate = (TextView) inflate.findViewById(R.id.mDateText);
                        TextView mLessonKnow = (TextView) inflate.findViewById(R.id.mKnowText);
                        TextView mLessonNum = (TextView) inflate.findViewById(R.id.mNumber);
                        // Appending an empty string converts each value to its text form before
                        // setText.
                        mLessonNumber.setText(myLesoonNumberBean.getStudyCount() + "");
                        mLesson.setText(myLesoonNumberBean.getIsStudy() + "");
                        mLessonNum.setText(myLesoonNumberBean.getBuyCount() + "");
                        // When there is no time, today's date is shown in the 'yyyy-MM-dd '
                        // pattern, trailing space included.
                        if (myLesoonNumberBean.getJfTime() != null) {
                            mLessonDate.setText(DateTest.stampToYear(myLesoonNumberBean.getJfTime() + ""));
                        } else {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd ");
                            Date date = new Date();
                            String dates = simpleDateFormat.format(date);
                            mLessonDate.setText(dates);
                        }
                        mLessonKnow.setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                        dialog.setContentView(inflate);
                        dialog.show();
                    }
                });
        // The request is held in the base class's composite subscription, next to the week
        // requests.
        mCompositeSubscription.add(subscription);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void init(String startTime, String endTime) {
        // The user id is parsed to an int before the request is built, so a non-numeric id throws
        // NumberFormatException on the calling thread.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getMyLesson(startTime, endTime, Integer.parseInt(UserInfoUtil.getInstance().getUserId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<MyLessonBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request hides the list and shows the empty view, just as an
                        // empty result does.
                        LessonRec.setVisibility(View.GONE);
                        res.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(MyLessonBean myLessonDao) {
                        // The result is copied only to check its size. The loop below reads the
                        // original list at the same index.
                        ArrayList<MyLessonBean.CurriculumArrangementResultListBean> list = new ArrayList<>();
                        list.addAll(myLessonDao.getCurriculumArrangementResultList());
                        if (list.size() != 0) {
                            res.setVisibility(View.GONE);
                            LessonRec.setVisibility(View.VISIBLE);
                            List<List<MyLessonBean.CurriculumArrangementResultListBean>> mDataList = new ArrayList<>();
                            ArrayList<String> mDateList = new ArrayList<>();
                            List<MyLessonBean.CurriculumArrangementResultListBean> mOneList = new ArrayList<>();
                            List<MyLessonBean.CurriculumArrangementResultListBean> mTwoList = new ArrayList<>();
                            List<MyLessonBean.CurriculumArrangementResultListBean> mThreeList = new ArrayList<>();
                            List<MyLessonBean.CurriculumArrangementResultListBean> mFourList = new ArrayList<>();
                            List<MyLessonBean.CurriculumArrangementResultListBean> mFiveList = new ArrayList<>();
                            List<MyLessonBean.CurriculumArrangementResultListBean> mSixList = new ArrayList<>();
                            List<MyLessonBean.CurriculumArrangementResultListBean> mSevenList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                String arrangeBeginmin = myLessonDao.getCurriculumArrangementResultList().get(i).getArrangeBeginmin();
                                // The parsed value is not kept. A slot that is not a number throws
                                // NumberFormatException here, before the switch.
                                Integer.parseInt(arrangeBeginmin);
                                List<MyLessonBean.CurriculumArrangementResultListBean> curriculumArrangementResultList
                                        = myLessonDao.getCurriculumArrangementResultList();
                                // Every entry's date is recorded, even when its slot is outside
                                // "1" to "7" and the entry itself is dropped.
                                mDateList.add(curriculumArrangementResultList.get(i).getArrangeDate() + "");
                                // The switch compares strings, so values such as "01" pass the
                                // parse above but reach default and are dropped.
                                switch (arrangeBeginmin) {
                                    case "1":
                                        mOneList.add(curriculumArrangementResultList.get(i));
                                        break;
                                    case "2":
                                        mTwoList.add(curriculumArrangementResultList.get(i));
                                        break;
                                    case "3":
                                        mThreeList.add(curriculumArrangementResultList.get(i));
                                        break;
                                    case "4":
                                        mFourList.add(curriculumArrangementResultList.get(i));
                                        break;
                                    case "5":
                                        mFiveList.add(curriculumArrangementResultList.get(i));
                                        break;
                                    case "6":
                                        mSixList.add(curriculumArrangementResultList.get(i));
                                        break;
                                    case "7":
                                        mSevenList.add(curriculumArrangementResultList.get(i));
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // Only non-empty slots are added, in slot order, so a row's position
                            // is not its slot number. For example, entries in slots 2, 2 and 5
                            // give two rows: [a, b] and [c].
                            if (mOneList.size() > 0) {
                                mDataList.add(mOneList);
                            }
                            if (mTwoList.size() > 0) {
                                mDataList.add(mTwoList);
                            }
                            if (mThreeList.size() > 0) {
                                mDataList.add(mThreeList);
                            }
                            if (mFourList.size() > 0) {
                                mDataList.add(mFourList);
                            }
                            if (mFiveList.size() > 0) {
                                mDataList.add(mFiveList);
                            }
                            if (mSixList.size() > 0) {
                                mDataList.add(mSixList);
                            }
                            if (mSevenList.size() > 0) {
                                mDataList.add(mSevenList);
                            }
                            // Dates reach the adapter deduplicated in first-seen order. Each load
                            // installs a new layout manager and a new adapter.
                            MyAdapter myAdapter = new MyAdapter(TestActivity.this, mDataList, getSingle(mDateList));
                            LessonRec.setLayoutManager(new LinearLayoutManager(TestActivity.this));
                            LessonRec.setAdapter(myAdapter);
                        } else {
                            res.setVisibility(View.VISIBLE);
                            LessonRec.setVisibility(View.GONE);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Returns a new list with duplicates removed, keeping each element at its first position.
     * contains compares with equals and scans the new list each time, so [x, y, x] yields [x, y].
     */
    public static ArrayList getSingle(ArrayList list) {
        ArrayList newList = new ArrayList();//新建一个新的空集合;
        Iterator it = list.iterator();//遍历老集合;
        while (it.hasNext()) {//把老集合遍历完;
            Object obj = it.next();//将元素给obj变量;
            if (!newList.contains(obj)) {//新集合中没有这个元素则加入;
                newList.add(obj);
            }
        }
        return newList;
    }

    @Override
    public void onMessageEvent(String ss) {
        super.onMessageEvent(ss);
        // LESSONLEFT shows the next week and LESSONRIGHT the previous one. UPDALESSON reloads the
        // week of tempDate without moving it. Any other string is ignored.
        switch (ss) {
            case "LESSONLEFT":
                next();
                break;
            case "LESSONRIGHT":
                last();
                break;
            case "UPDALESSON":
                String currWeek = getWeekByDate(tempDate, dateFormatYMD);
                startTime = currWeek.substring(0, 10);
                endTime = currWeek.substring(11);
                init(startTime, endTime);
                break;
        }
    }

    @Override
    protected int getContentView() {
        // Content layout id. Every id the view binding requires must exist in this layout.
        return R.layout.activity_lesson_intensify;
    }
}
