/*
 * Shows a paged list of messages fetched ten at a time, opens a web page for a tapped message,
 * reloads on pull-down and extends the list when scrolled to the end. initData and the refresh
 * listener request page 1, and the scroll listener requests mCurrentPager + 1. All of them go
 * through getInternetInfo, whose callback decides whether the result replaces the adapter's data,
 * extends it or is dropped. Tapping an unread item marks it read locally, sends a request to the
 * server and starts the web activity without waiting for that request. Every subscription is added
 * to mCompositeSubscription from the base class.
 */
package com.priberex.app.tms.android.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.MessageAdapter;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.CommonSuccessBean;
import com.priberex.app.tms.android.entity.MessageListVoModel;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.view.CustomSwipeToRefresh;
import com.priberex.app.tms.android.web.CommonWebViewActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.common_title_left_iv)
    ImageView mCommonTitleLeftIv;

    @BindView(R.id.common_title_title_tv)
    TextView mCommonTitleTitleTv;

    @BindView(R.id.common_title_right_tv)
    TextView mCommonTitleRightTv;

    @BindView(R.id.message_lv)
    ListView mMessageLv;

    @BindView(R.id.message_list_srl)
    CustomSwipeToRefresh mMessageListSrl;

    /**
     * Holds the loaded messages. The scroll check and item clicks read positions from it, so its
     * data must match the list view's rows.
     */
    private MessageAdapter mMessageAdapter;
    // 当前页(默认第1页)
    private int mCurrentPager = 1;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, such as an application
     * context. Android requires this flag to start an activity from outside an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {

        mCommonTitleLeftIv.setBackgroundResource(R.drawable.icon_back_a);
        mCommonTitleTitleTv.setText("消息");

        mCommonTitleLeftIv.setOnClickListener(v -> finish());

        mMessageAdapter = new MessageAdapter();
        mMessageLv.setAdapter(mMessageAdapter);
        mMessageLv.setOnItemClickListener((parent, view, position, id) -> {
            MessageListVoModel.MessagesBean item = mMessageAdapter.getItem(position);
            // Only items whose isRead is 0 trigger the server call. The local flag is flipped and
            // the list redrawn first, so the change shows before any response arrives.
            if(item.getIsRead()==0){
                item.setIsRead(1);
                mMessageAdapter.notifyDataSetChanged();
                // The request takes no argument, and it is sent only on the tap that turns an item
                // from unread to read.
                Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().clearMessageInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetWorkSubscriber<CommonSuccessBean>() {
                            @Override
                            public void onNext(CommonSuccessBean value) {
                                value.getValue();
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                // Registered with the base class's composite so it can be cancelled along with the
                // page requests.
                mCompositeSubscription.add(subscription);
            }
            // Runs for read and unread items alike. The URL appends the item id as a query
            // parameter to the base web address in Consts.
            CommonWebViewActivity.start(this, Consts.mWebUrl + "/Msg?id=" + item.getId());
        });

        // 下拉刷新
        mMessageListSrl.setOnRefreshListener(() -> getInternetInfo(1));

        mMessageLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            // These are updated on every onScroll and read when scrolling stops, because
            // onScrollStateChanged does not receive positions itself.
            int firstItem;
            int visibleCount;

            // Loads only once scrolling stops with the last visible row at the last loaded item,
            // e.g. 10 items, firstItem 6 and 4 visible gives 10 >= 10. With an empty list 0 >= 0
            // holds, so any idle event requests the next page.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                /// 滑动到底部后自动加载，判断listview已经停止滚动并且拉到底部
                if (scrollState == SCROLL_STATE_IDLE && firstItem + visibleCount >= mMessageAdapter.getData().size()) {
                    getInternetInfo(mCurrentPager + 1);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstItem = firstVisibleItem;
                visibleCount = visibleItemCount;
            }
        });

    }

    @Override
    protected void initData() {
        // The first load uses page 1, which resets the counter and replaces any data already in
        // the adapter.
        getInternetInfo(1);
    }

    /**
     * Requests one page of ten messages, where pager is the 1-based page number. Nothing stops a
     * second request while one is pending. For example, with mCurrentPager 2, two idle events both
     * ask for page 3: the first response raises the counter to 3, and the second, now neither 1
     * nor 4, is dropped.
     */
    private void getInternetInfo(Integer pager) {
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getMessageList(pager, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<MessageListVoModel>() {
                    @Override
                    public void onNext(MessageListVoModel messageListVoModel) {
                        clearMessageInfo();

                        // Page 1 replaces the list and resets the counter and spinner. The next page
                        // appends and advances the counter only when non-empty, other pages are
                        // ignored; an empty page leaves
                        // it unchanged and shows a toast.
                        if (pager <= 1) {
                            mCurrentPager = 1;
                            mMessageListSrl.setRefreshing(false);
                            mMessageAdapter.setData(messageListVoModel.getMessages());
                        } else if (pager == mCurrentPager + 1) {
                            if (messageListVoModel.getMessages().size() > 0) {
                                mCurrentPager++;
                                mMessageAdapter.addData(messageListVoModel.getMessages());
                            } else {
                                ToastUtils.show("没有更多数据");
                                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                            }
                        }

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 清除消息提醒（当前为空实现）
     */
    private void clearMessageInfo() {

    }

}
