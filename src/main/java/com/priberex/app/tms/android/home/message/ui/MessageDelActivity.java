/*
 * Shows one message handed over in an Intent extra: title and push time, then the body as
 * scrollable plain text for type 1 or as HTML in a WebView for type -1. If the message is still
 * unread, it posts the message id and type to the server so it is marked read, and ignores the
 * reply. Callers open it through start, which stores the bean under the same "message" key that
 * initData reads back. Views and the back button are wired by MessageDelActivity_ViewBinding.
 */
package com.priberex.app.tms.android.home.message.ui;

import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.home.message.entity.MessagesListBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息详情页面（系统消息，校区公告）
 */
public class MessageDelActivity extends BaseActivity {

    @BindView(R.id.tv_message_title)
    TextView tv_message_title;
    @BindView(R.id.tv_message_push_time)
    TextView tv_message_push_time;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * Stays null if the activity was started without the "message" extra, in which case nothing is
     * shown.
     */
    private MessagesListBean.MessagesBean messagesBean;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The key must match the one used in start.
        messagesBean = (MessagesListBean.MessagesBean) getIntent().getSerializableExtra("message");
        if (messagesBean != null) {
            tv_message_title.setText(messagesBean.getTitle());
            tv_message_push_time.setText(messagesBean.getPushTime());
            // Both body views live in the layout, so each branch shows one and hides the other; a
            // type other than 1 or -1 changes neither.
            if (messagesBean.getType() == 1) {
                mWebView.setVisibility(View.GONE);
                tv_message.setVisibility(View.VISIBLE);
                tv_message.setText(messagesBean.getMessage());
                // Lets the TextView scroll its own text when the body is longer than the view.
                tv_message.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else if (messagesBean.getType() == -1) {
                mWebView.setVisibility(View.VISIBLE);
                tv_message.setVisibility(View.GONE);
                WebSettings webSettings = mWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setSupportZoom(false); //支持缩放，默认为true.是下面那个的前提
                webSettings.setBuiltInZoomControls(false); //设置内置的缩放控件.若为false,则该WebView不可缩放
                webSettings.setDisplayZoomControls(false); //隐藏内置的缩放控件
                // The body string is loaded directly as HTML in UTF-8 with no base URL, and
                // JavaScript is enabled for it above.
                mWebView.loadDataWithBaseURL(null, messagesBean.getMessage(), "text/html", "utf-8", null);
            }

            // Only unread messages send the request. The local bean is not updated, but
            // MessageListActivity reloads its list in onResume, so the list shows the new state
            // after the user comes back.
            if (messagesBean.getIsRead() == 0) {
                studentReadMsg(messagesBean.getId(), messagesBean.getType());
            }
        }
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Entry point for the adapter's row click; the bean goes in under "message" for initData to
     * read.
     */
    public static void start(Context context, MessagesListBean.MessagesBean messagesBean) {
        Intent intent = new Intent(context, MessageDelActivity.class);
        intent.putExtra("message",messagesBean);
        context.startActivity(intent);
    }

    /**
     * Sends id and type as the request body; the call runs on the IO scheduler and its callbacks
     * arrive on the main thread. Success and completion do nothing.
     */
    private void studentReadMsg(int id, int type) {
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("id", id);
        postBody.put("type", type);
        NetWorkUtils.getInstance().getInterfaceService().studentReadMsg(postBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_message_del;
    }
}
