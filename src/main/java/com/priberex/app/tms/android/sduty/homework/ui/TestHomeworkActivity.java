/*
 * Shows one homework together with the classmates' submissions. initData reads the id and a status
 * text from the intent, and loadData fetches the first page of submissions. Each load builds a
 * fresh TestAdapter with a header view and registers its listener on the default EventBus. goMy
 * opens the writing screen while the status is 未完成 and the answer view otherwise. The
 * "SUCESS_IMPORT" message sets the status to 已完成 and reloads; onPause posts "MEDIAPAUSE", and
 * onDestroy unregisters the current adapter's listener.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.homework.adapter.TestAdapter;
import com.priberex.app.tms.android.sduty.homework.entity.ClassHomeworkBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One homework of the list: the assignment (TestAdapter's header) above the classmates who have
 * done it. goMy writes the homework while it is unfinished (type 未完成) and shows one's own
 * answer otherwise.
 */
public class TestHomeworkActivity extends BaseActivity {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.goMy)
    Button goMy;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    /**
     * Homework id from the intent, 0 when missing; it is used both for loading and for either goMy
     * target.
     */
    private int id;
    /**
     * Status text from the intent. It is null when the extra is missing, and goMy then treats it
     * like any status other than 未完成.
     */
    private String type;
    /**
     * The adapter now on the list, or null before the first successful load; only its listener is
     * registered on EventBus.
     */
    private TestAdapter testAdapter;

    public static void start(Context context, int id, String type) {
        Intent intent = new Intent(context, TestHomeworkActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_test_homework;
    }

    @Override
    protected void initView() {
        titleName.setText("作业展示");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getStringExtra("type");
        loadData(id);
    }

    @OnClick({R.id.back, R.id.goMy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.goMy:
                // Calling equals on the constant keeps a null type from throwing; null goes to the
                // answer view.
                if ("未完成".equals(type)) {
                    HomeworkWriteActivity.start(this, id);
                } else {
                    LookHomeworkActivity.start(this, id);
                }
                break;
            default:
                break;
        }
    }

    private void loadData(int id) {
        Map<String, String> map = new HashMap<>();
        // Only page 1 with up to 20 rows is requested; nothing here asks for later pages.
        map.put("page", "1");
        map.put("rows", "20");
        map.put("id", id + "");
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getStudentHomework(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ClassHomeworkBean>() {
                    @Override
                    public void onNext(ClassHomeworkBean data) {
                        // The old adapter's player listener goes with the old adapter.
                        unregisterAdapter();
                        // A new adapter is built on every load, including the reload after
                        // "SUCESS_IMPORT", instead of updating the old one.
                        testAdapter = new TestAdapter(TestHomeworkActivity.this, data);
                        testAdapter.setHeaderView(LayoutInflater.from(TestHomeworkActivity.this)
                                .inflate(R.layout.layout_test_classhomework_header, mRecycler, false));
                        mRecycler.setAdapter(testAdapter);
                        // The adapter stops its recordings on "MEDIAPAUSE".
                        EventBus.getDefault().register(testAdapter.mRxBusEventListener);
                    }
                });
        // Kept in mCompositeSubscription together with the activity's other requests.
        mCompositeSubscription.add(subscription);
    }

    private void unregisterAdapter() {
        // Null before any load has succeeded, when there is nothing to unregister.
        if (testAdapter != null) {
            EventBus.getDefault().unregister(testAdapter.mRxBusEventListener);
        }
    }

    @Override
    public void onMessageEvent(String message) {
        // Once the homework is handed in, the list is reloaded and goMy shows the answer.
        if ("SUCESS_IMPORT".equals(message)) {
            // The status is set before the reload, so goMy opens the answer view even if the
            // request then fails.
            type = "已完成";
            loadData(id);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posted after the base pause, so the adapter listener registered in onNext receives it.
        EventBus.getDefault().post("MEDIAPAUSE");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the latest adapter is still registered here, because onNext unregisters the
        // previous one before replacing it.
        unregisterAdapter();
    }
}
