/*
 * Lets a user type feedback text and send it to the server along with a teacherId and a caId read
 * from the launching intent's extras. start copies the caller's Bundle into the intent, and
 * initData reads both int keys back out of it. Pressing submit with non-empty text calls loadData.
 * loadData runs the request on the IO scheduler and handles the reply on the main thread. On a
 * reply it opens ClassFeedbackActivity for the same caId, posts an EventBus event and closes this
 * screen.
 */
package com.priberex.app.tms.android.sduty.schedule.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.feedback.ui.ClassFeedbackActivity;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description 学生反馈界面
 */
public class StudentFeedBackActivity extends BaseActivity {


    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.feedback_et)
    EditText feedbackEt;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    /**
     * Both stay 0 when the bundle lacks the key, because Bundle.getInt returns 0 for a missing
     * key.
     */
    private int teacherId, caId;

    public static void start(Context mContext, Bundle bundle) {
        Intent intent = new Intent(mContext, StudentFeedBackActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Fills the annotated fields and wires the click handler; onViewClicked reads feedbackEt,
        // so this must run before any click arrives.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // getExtras returns null for an intent with no extras, so the next line throws unless the
        // activity was launched with a Bundle.
        Bundle bundle = getIntent().getExtras();
        teacherId = bundle.getInt("teacherId");
        caId = bundle.getInt("caId");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_student_feed_back;
    }


    @OnClick({R.id.back, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit_btn:
                String content = feedbackEt.getText().toString();
                // Empty text shows a toast and sends nothing; text made only of spaces is not
                // empty and is still sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("内容不能为空");
                    return;
                }
                loadData(teacherId, content, caId);
                break;
        }
    }

    private void loadData(int teacherId, String content, int caId) {
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getAddfeedback(teacherId, content, caId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left to NetWorkSubscriber; this screen stays open and
                        // no navigation happens.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Any response counts as success here, and the body is never read.
                        ClassFeedbackActivity.startbyCaId(StudentFeedBackActivity.this, caId);
                        EventBus.getDefault().post("UPDALESSON");
                        finish();
                    }
                });
        // Adds the request to mCompositeSubscription, inherited from BaseActivity, alongside the
        // activity's other subscriptions.
        mCompositeSubscription.add(subscription);
    }
}
