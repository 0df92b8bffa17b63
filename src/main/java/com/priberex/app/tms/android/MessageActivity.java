/*
 * Shows a paged list of messages, ten per request. Page 1 is loaded at start and on
 * pull-to-refresh and replaces the list; stopping a scroll at the end requests the page after
 * mCurrentPager and appends it. mLoadingNextPage stops a second next-page request while one is in
 * flight. Tapping a message marks it read in the adapter only and opens its detail page in a web
 * view.
 */
package com.priberex.app.tms.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.priberex.app.tms.android.adapter.MessageAdapter;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.MessageListVoModel;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.view.CustomSwipeToRefresh;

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

    private MessageAdapter mMessageAdapter;

    @BindView(R.id.message_lv)
    ListView mMessageLv;
    @BindView(R.id.message_list_srl)
    CustomSwipeToRefresh mMessageListSrl;

    public static void start(Context context){
        Intent intent = new Intent(context, MessageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Last page shown; it is reset to 1 on refresh and goes up only when a next page returns
     * messages.
     */
    private int mCurrentPager = 1;

    /**
     * True while a next-page request is in flight; the scroll listener sets it and doOnTerminate
     * clears it.
     */
    private boolean mLoadingNextPage;



    @Override
    protected void initView() {
        mCommonTitleLeftIv.setBackgroundResource(R.drawable.icon_back_a);
        mCommonTitleTitleTv.setText("消息");

        mCommonTitleLeftIv.setOnClickListener(v -> finish());

        mMessageAdapter = new MessageAdapter();
        mMessageLv.setAdapter(mMessageAdapter);

        mMessageLv.setOnItemClickListener((parent, view, position, id) -> {
            MessageListVoModel.MessagesBean item = mMessageAdapter.getItem(position);
            // An isRead of 0 counts as unread; the change is made only in memory, and
            // notifyDataSetChanged redraws the row.
            if(item.getIsRead() == 0){
                item.setIsRead(1);
                mMessageAdapter.notifyDataSetChanged();
            }
            CommonWebViewActivity.start(this, Consts.mWebUrl + "/Msg?id=" + item.getId());
        });

        // Refresh always asks for page 1, which replaces the list and leaves mLoadingNextPage
        // untouched.
        mMessageListSrl.setOnRefreshListener(() -> getInternetInfo(1));

        mMessageLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Last visible row index, updated by onScroll and read when scrolling stops.
            int lastVisibleItem;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // This fires when scrolling stops with the last visible index at or past the
                    // last item, for example index 9 of 10 items. On an empty list -1 + 1 >= 0 also
                    // holds.
                    if (!mLoadingNextPage && lastVisibleItem + 1 >= mMessageAdapter.getData().size()) {
                        // Load the page after the last one loaded
                        mLoadingNextPage = true;
                        getInternetInfo(mCurrentPager + 1);
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first visible 5 with 4 rows visible gives 5 + 4 - 1 = 8.
                lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
            }
        });

    }

    @Override
    protected void initData() {
        getInternetInfo(1);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_message;
    }


    private void getInternetInfo(Integer pager){
        Subscription subscribe = NetWorkUtils.getInstance()
                .getInterfaceService()
                .getMessageList(pager, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    // Only next-page loads set the flag, so only they clear it; doOnTerminate runs
                    // on both success and error, so a failed request does not leave the flag set.
                    if (pager > 1) {
                        mLoadingNextPage = false;
                    }
                })
                .subscribe(new NetWorkSubscriber<MessageListVoModel>() {
                    @Override
                    public void onNext(MessageListVoModel messageListVoModel) {
                        clearMessageInfo();
                        // Page 1 replaces the adapter data and stops the refresh spinner.
                        if(pager <= 1){
                            mCurrentPager = 1;
                            mMessageListSrl.setRefreshing(false);
                            mMessageAdapter.setData(messageListVoModel.getMessages());
                        } else {
                            // An empty page leaves mCurrentPager as it was, so the next scroll
                            // asks for the same page again; for example, if page 3 is loaded and
                            // page 4 comes back empty, a toast shows and the next attempt asks for
                            // page 4 again.
                            if(messageListVoModel.getMessages().size() > 0) {
                                mCurrentPager = mCurrentPager + 1;
                                mMessageAdapter.addData(messageListVoModel.getMessages());
                            } else {
                                Toast.makeText(MessageActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    private void clearMessageInfo(){

    }
}
