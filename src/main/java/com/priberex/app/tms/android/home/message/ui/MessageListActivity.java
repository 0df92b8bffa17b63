/*
 * Lists the user's messages: initData puts a MessageListAdapter over an empty list into the
 * RecyclerView, and onResume fetches the messages from the server every time the screen comes to
 * the front. Reloading on resume also shows read states changed by MessageDelActivity once the
 * user returns. This activity and the adapter share one list object, so a response clears and
 * refills it in place and then calls setData to redraw. Each request's subscription is added to
 * mCompositeSubscription from BaseActivity.
 */
package com.priberex.app.tms.android.home.message.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import butterknife.BindView;
import butterknife.OnClick;

import com.eduhdsdk.tools.Tools;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.home.message.adapter.MessageListAdapter;
import com.priberex.app.tms.android.home.message.entity.MessagesListBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息列表页面
 */
public class MessageListActivity extends BaseActivity {

    @BindView(R.id.recy_messages)
    RecyclerView mRecycler;

    /**
     * The same instance is handed to the adapter, so changes here are what the rows display.
     */
    private List<MessagesListBean.MessagesBean> mList;
    private MessageListAdapter messageListAdapter;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // loadData depends on the list and the adapter created here.
        mList = new ArrayList<>();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        messageListAdapter = new MessageListAdapter(mList, this);
        mRecycler.setAdapter(messageListAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result on to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, so the list is always refetched.
        loadData();
    }

    private void loadData() {
        // Without a network the request is skipped and the list keeps whatever it showed before.
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        // The dialog is closed in onNext, onCompleted and onError, so it is dismissed whether the
        // request succeeds or fails.
        showLoadingDialog();
        Subscription messagesListSub = NetWorkUtils.getInstance().getInterfaceService().messages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<MessagesListBean>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(MessagesListBean messagesListBean) {
                        cancelLoadingDialog();
                        // Clearing before adding replaces the old rows instead of appending; an
                        // empty response leaves zero rows.
                        mList.clear();
                        mList.addAll(messagesListBean.getMessages());
                        messageListAdapter.setData(mList);
                    }
                });
        // Holding the subscription in the shared composite lets the base class manage it together
        // with the screen's other requests.
        mCompositeSubscription.add(messagesListSub);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_message_list;
    }
}
