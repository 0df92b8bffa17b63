/*
 * Shows one pager page per week, each a fragment built from one week string, and keeps the title
 * bar showing the selected week's date range. initData uses the bound views: it computes this
 * week's range, fills the pager from DateTest.allWeeks and jumps to the current week's index.
 * Swipes, the arrow buttons and the week button all move the shared currentItem index and rewrite
 * the title. The right-hand icon fetches the user's lesson counts over the network and shows them
 * in a dialog, and push tracking is reported on start, resume and pause.
 */
package com.priberex.app.tms.android.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.DateTest;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LessonActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.lastWeek)
    LinearLayout lastWeek;
    @BindView(R.id.nextWeek)
    LinearLayout nextWeek;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mRight)
    ImageView mRight;
    private Lesson_VP_Adapter adapter;
    private List<Fragment> mList;
    private List<String> allWeeksList;
    /**
     * Index of the page whose range the title shows. onPageSelected and the arrow clicks keep it
     * in step with the pager.
     */
    private int currentItem;
    /**
     * Pager index of this week, which the week button returns to.
     */
    private int currentWeek;
    /**
     * firstDay and lastDay are computed once in initData, so the week button shows the range for
     * the day the activity was set up.
     */
    private String firstDay;
    private String lastDay;
    private int maxWeekNumOfYear;
    private RecyclerView recyclerView;

    /**
     * 信鸽推送
     */
    @Override
    protected void initView() {
        //信鸽推送
        XGPushManager.onActivityStarted(this);

        // The right icon is hidden by default in the layout and opens the lesson count dialog
        // here.
        mRight.setVisibility(View.VISIBLE);
        mRight.setImageResource(R.mipmap.leeson_number);
    }

    @Override
    protected void initData() {
        //默认展示本周的日期范围
        firstDay = DateTest.df.format(DateTest.getFirstDayOfWeek(new Date()));
        lastDay = DateTest.df.format(DateTest.getLastDayOfWeek(new Date()));
        // The first title is formatted from Dates by DateTest.df, while later titles are cut out
        // of the week strings.
        titleName.setText(firstDay + "-" + lastDay);
        //所有周作为VP的数据源
        allWeeksList = DateTest.allWeeks();
        currentWeek = DateTest.getCurrentWeek();
        // The current week number is used directly as a pager position, so it must be a 0-based
        // index into allWeeksList.
        currentItem = currentWeek;
        mList = new ArrayList<>();
        //获取这个一年一共有多少个周
        maxWeekNumOfYear = DateTest.getMaxWeekNumOfYear(Integer.parseInt(DateTest.getCurrentYear()));
        // One fragment per week string, in the same order, so page i always matches
        // allWeeksList.get(i); the title code relies on this.
        for (String s : allWeeksList) {
            mList.add(VPLessonFragment.newInstance(s));
        }
        adapter = new Lesson_VP_Adapter(getSupportFragmentManager(), mList);
        mViewPager.setAdapter(adapter);
        //设置当前页
        mViewPager.setCurrentItem(currentItem);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // This runs for swipes and also for setCurrentItem calls from the buttons, so it is
            // where currentItem finally matches the visible page.
            @Override
            public void onPageSelected(int i) {
                //滑动ViewPager到了对应页后顶部标题随之改变
                String startText = allWeeksList.get(i).substring(5, 10);
                // The title takes characters 5 to 9 and everything from 16 on of the week string,
                // so each string needs at least 16 characters or substring throws.
                String endText = allWeeksList.get(i).substring(16);
                titleName.setText(startText + "-" + endText);
                currentItem = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    @OnClick({R.id.back, R.id.lastWeek, R.id.nextWeek, R.id.week, R.id.mRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.week:
                titleName.setText(firstDay + "-" + lastDay);
                // currentItem is not set here; onPageSelected updates it if the page actually
                // changes.
                mViewPager.setCurrentItem(currentWeek);
                break;
            case R.id.lastWeek:
                // Without this guard, get(currentItem - 1) would be asked for index -1 and throw.
                if (currentItem == 0) {
                    ToastUtils.show("往前没有内容了");
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    return;
                }
                // The title is set before paging; onPageSelected then writes the same text again.
                String startLastText = allWeeksList.get(currentItem - 1).substring(5, 10);
                String endLastText = allWeeksList.get(currentItem - 1).substring(16);
                titleName.setText(startLastText + "-" + endLastText);
                currentItem--;
                mViewPager.setCurrentItem(currentItem);
                break;
            case R.id.nextWeek:
                // Past the last page only a toast is shown.
                if (currentItem == allWeeksList.size() - 1) {
                    ToastUtils.show("往后没有内容了");
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    return;
                }
                String startNextText = allWeeksList.get(currentItem + 1).substring(5, 10);
                String endNextText = allWeeksList.get(currentItem + 1).substring(16);
                titleName.setText(startNextText + "-" + endNextText);
                currentItem++;
                mViewPager.setCurrentItem(currentItem);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.mRight:
                // Every tap sends a new request, and each success opens its own dialog.
                loadLessonData();
                break;
        }
    }

    /**
     * 获取课程次数信息
     */
    private void loadLessonData() {
        // The request runs on an IO thread, and results come back on the main thread because
        // onNext builds views.
        NetWorkUtils.getInstance().getInterfaceService().getMyLessonNumber(UserInfoUtil.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<MyLesoonNumberBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast appears and no dialog opens.
                        ToastUtils.show("获取课程次数失败");
                    }

                    @Override
                    public void onNext(MyLesoonNumberBean myLesoonNumberBean) {
                        final Dialog dialog = new Dialog(LessonActivity.this, R.style.noTitleDialog);
                        LayoutInflater inflater = LayoutInflater.from(LessonActivity.this);
                        View view = inflater.inflate(R.layout.layout_lesson_number, null);
                        TextView mLessonNumber = view.findViewById(R.id.mLessonNumber);
                        TextView mLessonText = view.findViewById(R.id.mLessonText);
                        TextView mDateText = view.findViewById(R.id.mDateText);
                        TextView mKnowText = view.findViewById(R.id.mKnowText);
                        TextView mNumber = view.findViewById(R.id.mNumber);
                        // The "" + prefix turns each value into text; passing an int to setText
                        // would be read as a string resource id.
                        mLessonNumber.setText("" + myLesoonNumberBean.getStudyCount());
                        mLessonText.setText("" + myLesoonNumberBean.getIsStudy());
                        mNumber.setText("" + myLesoonNumberBean.getBuyCount());

                        // With no jfTime the dialog shows today's date as yyyy-MM-dd followed by a
                        // space; otherwise the value goes to stampToYear as a string.
                        if (myLesoonNumberBean.getJfTime() != null) {
                            mDateText.setText(DateTest.stampToYear("" + myLesoonNumberBean.getJfTime()));
                        } else {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd ");//设置日期格式
                            mDateText.setText(df.format(new Date()));// new Date()为获取当前系统时间
                        }

                        // Tapping this text is the dialog's own way to close it.
                        mKnowText.setOnClickListener((view1) -> {
                            dialog.dismiss();
                        });
                        dialog.setContentView(view);
                        dialog.show();
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_lesson;
    }


    /**
     * 信鸽推送
     */
    @Override
    protected void onResume() {
        super.onResume();
        XGPushManager.onActivityStarted(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onActivityStarted calls in initView and onResume.
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it when this activity instance is
        // reused.
        setIntent(intent);
    }
}
