/*
 * Shows one campus announcement passed in the launch Bundle. initView sets up the WebView with
 * JavaScript on and zoom off. initData reads the id, title and content extras, shows the title and
 * renders content as HTML. It then reports the announcement as read through getStudentReadMsg.
 * When that call returns a result, the string "UPDATE" is posted on the default EventBus.
 */
package com.priberex.app.tms.android.sduty.message.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.SchoolMessageBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 校区公告详情界面
 */
public class SchoolMessageInfoActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mWebView)
    WebView mWebView;


    @Override
    protected int getContentView() {
        return R.layout.activity_school_message_info;
    }

    @Override
    protected void initView() {

        // JavaScript is enabled so that scripts inside the announcement HTML can run. The zoom
        // settings that follow keep the page at a fixed scale.
        WebSettings mWebViewSettings = mWebView.getSettings();
        mWebViewSettings.setJavaScriptEnabled(true);
        //设置不支持缩放
        mWebViewSettings.setSupportZoom(false);
        //设置内置的缩放控件，若为false，则该WebView不可缩放
        mWebViewSettings.setBuiltInZoomControls(false);
        //隐藏原生的缩放控件
        mWebViewSettings.setDisplayZoomControls(false);

    }

    @Override
    protected void initData() {

        // The extras must be set by start. A missing id falls back to 0, and a missing title or
        // content comes back as null.
        Bundle bundle = getIntent().getExtras();

        int id = bundle.getInt("id", 0);
        String title = bundle.getString("title");
        titleName.setText(title);
        String content = bundle.getString("content");
        String date = bundle.getString("date");

        // With a null base URL the HTML loads as about:blank, so relative links or images in
        // content are not resolved against any server.
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

        LoadData(id);
    }

    private void LoadData(int tzId) {

        // The report request runs on the IO scheduler and delivers on the main thread. Errors are
        // ignored, so a failed report changes nothing on screen and posts no event.
        NetWorkUtils.getInstance().getInterfaceService().getStudentReadMsg(tzId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<SchoolMessageBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SchoolMessageBean schoolMessageBean) {
                        // The event is a plain String, so only EventBus subscribers that take a
                        // String parameter receive it.
                        EventBus.getDefault().post("UPDATE");
                    }
                });
    }


    /**
     * Copies every extra from bundle into the intent. initData expects id as an int, and title and
     * content as strings.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SchoolMessageInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
