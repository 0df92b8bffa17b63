/*
 * Shows how a study session for one lesson went: time spent, number of questions and a list of
 * answers or records fetched from the server. initData reads the lesson bean and its position from
 * the intent, then requests the student's answers by the lesson id. The response is handled on the
 * main thread, where it fills the time text and picks one of two adapters or an empty-state
 * layout. The reset button reopens the lesson in a web view at the same position with test=1 and
 * closes this screen; onPause posts the string "MEDIAPAUSE" on the default EventBus.
 */
package com.priberex.app.tms.android.sduty.learningContent.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.OnLineLessonBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.learningContent.adapter.StudyResuleAdapter;
import com.priberex.app.tms.android.sduty.learningContent.adapter.StudyResultRecordAdapter;
import com.priberex.app.tms.android.sduty.learningContent.entity.StudyResult;
import com.priberex.app.tms.android.web.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudyResultActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.numberText)
    TextView numberText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    @BindView(R.id.resetButton)
    Button resetButton;
    @BindView(R.id.noResLinear)
    LinearLayout noResLinear;
    @BindView(R.id.titleNumber)
    TextView titleNumber;

    private OnLineLessonBean onLineLessonBean;
    /**
     * Exactly one of the two adapters is created per response, chosen by the file type.
     */
    private StudyResuleAdapter studyResuleAdapter;
    private int position;
    private StudyResultRecordAdapter studyResultRecordAdapter;

    /**
     * The bundle must hold a Serializable OnLineLessonBean under "object"; an int under "position"
     * is optional and is read back through getIntExtra.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, StudyResultActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        titleName.setText("学习情况");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        onLineLessonBean = (OnLineLessonBean) bundle.getSerializable("object");
        // Without a "position" extra the position is 0, and the reset button then reopens the
        // lesson at position 0.
        position = intent.getIntExtra("position", 0);
        // The answers are requested by getId(), while the reset button passes getOcId() to the web
        // view.
        loadData(onLineLessonBean.getId());

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_result;
    }

    private void loadData(int ocId) {

        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // onNext can touch the views directly.
        NetWorkUtils.getInstance().getInterfaceService().getStudentAnswer(ocId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<StudyResult>() {

                    @Override
                    public void onNext(StudyResult studyResult) {
                        // timeConsuming is in seconds and is turned into milliseconds, so 125
                        // becomes 125000 and shows as "02:05"; the pattern has no hour field, so
                        // 3725 seconds also shows "02:05".
                        String time = parseTime(studyResult.getTimeConsuming() * 1000);
                        timeText.setText(time);
                        List<StudyResult.ListBean> list = studyResult.getList();
                        // A null or empty list shows only noResLinear, and the recycler keeps the
                        // visibility set in the layout.
                        if (list != null && list.size() != 0) {
                            mRecycler.setVisibility(View.VISIBLE);

                            // File type 1 hides the question count and uses the record adapter
                            // with vertical dividers; any other type shows the count and uses the
                            // answer adapter.
                            if (studyResult.getFileType() == 1) {
                                titleNumber.setVisibility(View.GONE);
                                numberText.setVisibility(View.GONE);
                                studyResultRecordAdapter = new StudyResultRecordAdapter(StudyResultActivity.this, list);
                                mRecycler.setLayoutManager(new LinearLayoutManager(StudyResultActivity.this));
                                mRecycler.setAdapter(studyResultRecordAdapter);
                                mRecycler.addItemDecoration(new DividerItemDecoration(StudyResultActivity.this, DividerItemDecoration.VERTICAL));
                            } else {
                                numberText.setText(studyResult.getQuestionCount() + "");
                                studyResuleAdapter = new StudyResuleAdapter(StudyResultActivity.this, list);
                                mRecycler.setLayoutManager(new LinearLayoutManager(StudyResultActivity.this));
                                mRecycler.setAdapter(studyResuleAdapter);
                            }
                        } else {
                            noResLinear.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

    private String parseTime(int time) {
        SimpleDateFormat timeFromat = new SimpleDateFormat("mm:ss");
        // UTC makes the millisecond count format as a plain duration; in a zone at +05:30, 0 ms
        // would otherwise show as "30:00".
        timeFromat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return timeFromat.format(new Date(time));
    }

    @OnClick({R.id.back, R.id.resetButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.resetButton:
                //返回继续学习
                WebViewActivity.startStudy(this, onLineLessonBean.getCourseUrl() + "&position=" + position + "&test=1"
                        , onLineLessonBean.getOcId(), position, onLineLessonBean.getOcType());
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The event is posted every time this screen pauses, including when the reset button opens
        // the web view.
        EventBus.getDefault().post("MEDIAPAUSE");
    }
}
