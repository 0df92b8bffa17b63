/*
 * Shows the after-class quiz of one course. start puts the course id and name into the intent,
 * initView sets the title from the name, and initData reads the id and loads the quiz. loadData
 * shows a loading dialog and fetches the homework bean for the course on an IO thread. On the main
 * thread it wraps the bean in a one-element list for AfterStudyVpAdapter on the ViewPager; the
 * dialog closes on completion or on error.
 */
package com.priberex.app.tms.android.sduty.online.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.AfterStudyHomeworkBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.online.adapter.AfterStudyVpAdapter;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The after-class quiz of one happy-school course: one page (AfterStudyFragment) per question.
 */
public class AfterStudyActivity extends BaseActivity {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * 0 when the extra is missing; it is sent to the request unchanged.
     */
    private int courseId;

    public static void start(Context context, int courseId, String courseName) {
        Intent intent = new Intent(context, AfterStudyActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseName", courseName);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_after_study;
    }

    @Override
    protected void initView() {
        // With no name extra, setText gets null and the title shows empty.
        titleName.setText(getIntent().getStringExtra("courseName"));
    }

    @Override
    protected void initData() {
        courseId = getIntent().getIntExtra("courseId", 0);
        loadData();
    }

    @OnClick(R.id.back)
    public void backAction() {
        finish();
    }

    private void loadData() {
        // The dialog is shown before subscribing and closed in onCompleted or onError, whichever
        // ends the request.
        showLoadingDialog();
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getHomeworks(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<AfterStudyHomeworkBean>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError keeps NetWorkSubscriber's own error handling before the
                        // dialog is closed.
                        super.onError(e);
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(AfterStudyHomeworkBean bean) {
                        // The adapter takes a list, so the single bean is wrapped in a one-element
                        // list.
                        ArrayList<AfterStudyHomeworkBean> list = new ArrayList<>();
                        list.add(bean);
                        mViewPager.setAdapter(new AfterStudyVpAdapter(getSupportFragmentManager(), list));
                    }
                });
        // Kept in mCompositeSubscription together with the activity's other requests.
        mCompositeSubscription.add(subscription);
    }
}
