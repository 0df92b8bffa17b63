/*
 * Shows the list of campus announcements fetched from the network. initData sets the title and
 * calls loadData. loadData requests the list on an IO thread and parses the raw response body with
 * Gson on the main thread. It then fills mRecycler through a ShoolMessageAdapter, or hides it and
 * shows the mRelative view when the list is empty or the request fails. The request's subscription
 * joins the inherited mCompositeSubscription, and tapping the back view finishes the activity.
 */
package com.priberex.app.tms.android.sduty.message.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.ShoolMessageAdapter;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.MessageBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 校区公告界面
 */
public class SchoolMessageActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRelative)
    RelativeLayout mRelative;

    /**
     * Starts the activity with no extras, because loadData fetches the list itself each time.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SchoolMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        titleName.setText("校区公告");
        loadData();

    }

    /**
     * The request runs on Schedulers.io, and its callbacks are delivered on the main thread
     * because they change view visibility and set the adapter.
     */
    private void loadData() {

        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getListStudent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request leaves the screen in the same state as an empty result:
                        // the list is hidden and mRelative is shown.
                        mRecycler.setVisibility(View.GONE);
                        mRelative.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        // responseBody.string() reads the whole body in one go. If that read
                        // throws an IOException, the exception is only printed and both views keep
                        // their current visibility.
                        List<MessageBean.ListBean> list = new ArrayList<>();
                        try {
                            Gson gson = new Gson();
                            list.addAll(gson.fromJson(responseBody.string(), MessageBean.class).getList());
                            // An empty list shows the mRelative view. Otherwise a new adapter and
                            // a new LinearLayoutManager are set on mRecycler each time a response
                            // arrives.
                            if (list.size() == 0) {
                                mRecycler.setVisibility(View.GONE);
                                mRelative.setVisibility(View.VISIBLE);
                            } else {
                                ShoolMessageAdapter shoolMessageAdapter = new ShoolMessageAdapter(list, SchoolMessageActivity.this);
                                mRecycler.setLayoutManager(new LinearLayoutManager(SchoolMessageActivity.this));
                                mRecycler.setAdapter(shoolMessageAdapter);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
        // The subscription goes into mCompositeSubscription, which is inherited from BaseActivity,
        // so it is held together with the activity's other subscriptions.
        mCompositeSubscription.add(subscription);
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }



    @Override
    protected int getContentView() {
        return R.layout.activity_school_message;
    }
}
