/*
 * Methods annotated for a WebView's JavaScript bridge, letting page script close the hosting
 * activity, open other screens, or post events on the default EventBus. Calls arrive on the
 * WebView's bridge thread rather than the main thread. Events are posted either as plain strings
 * or as MyBean objects tagged by a type string, so subscribers tell them apart by event class as
 * well as content.
 */
package com.priberex.app.tms.android.js;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.priberex.app.tms.android.entity.FeiBoBean;
import com.priberex.app.tms.android.entity.MyBean;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.login.LoginActivity2;
import com.priberex.app.tms.android.sduty.learningContent.entity.StudyRefreshBean;
import com.priberex.app.tms.android.web.WebViewFinishActivity;

import org.greenrobot.eventbus.EventBus;

public class JavaScriptinterface {

    private static final String TAG = "JavaScriptinterface";

    private Activity mActivity;

    public JavaScriptinterface(Activity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void finishView() {
        // Posts the "UPDALESSON" string before finishing, so subscribers get it while this
        // activity is still open.
        EventBus.getDefault().post("UPDALESSON");
        mActivity.finish();
    }

    @JavascriptInterface
    public void finishStudy(String json) {
        // Malformed JSON makes Gson throw here, so neither the event is posted nor the activity
        // finished.
        StudyRefreshBean studyRefreshBean = new Gson().fromJson(json, StudyRefreshBean.class);
        EventBus.getDefault().post(studyRefreshBean);
        mActivity.finish();
    }

    @JavascriptInterface
    public void gotoHome(){
        // Finishes first, then starts the login screen, using the finishing activity as its
        // context.
        mActivity.finish();
        LoginActivity2.start(mActivity);
    }

    @JavascriptInterface
    public void enterClass(String json) {
        // Posts the parsed bean but leaves the activity open.
        FeiBoBean feiBoBean = new Gson().fromJson(json, FeiBoBean.class);
        EventBus.getDefault().post(feiBoBean);
    }

    @JavascriptInterface
    public void fb_lookPlayBack(String json) {
        // Passes the raw JSON string through to the player, with a fixed title.
        SimplePlayer.start(mActivity, json, "课堂回放");
    }

    @JavascriptInterface
    public void fb_lookCourse(String url) {
        WebViewFinishActivity.start(mActivity,url);
    }

    @JavascriptInterface
    public void startRecordVoice(){
        // Posted as a plain String; startRecordEvaluation posts a MyBean with the same
        // "OPEN_RECORD" text, so the two reach different subscribers.
        EventBus.getDefault().post("OPEN_RECORD");
    }
    @JavascriptInterface
    public  void stopRecordVoice(){
        EventBus.getDefault().post("STOP_RECORD");
    }

    @JavascriptInterface
    public  void setHiddenEvaluation(String content){
        // The type field tells subscribers which action a MyBean stands for; content carries the
        // page's text.
        MyBean myBean=new MyBean();
        myBean.setContent(content);
        myBean.setType("HIDDEN_EVALUATION");
        EventBus.getDefault().post(myBean);
    }

    @JavascriptInterface
    public  void startRecordEvaluation(String content){
        Log.e("taggggggggggggstart",content);
        MyBean myBean=new MyBean();
        myBean.setContent(content);
        myBean.setType("OPEN_RECORD");
        EventBus.getDefault().post(myBean);
    }
    @JavascriptInterface
    public  void stopRecordEvaluation(){
        Log.e("taggggggggggggend","22222222222222");
        MyBean myBean=new MyBean();
        // No content is set; only the type is meaningful for stopping.
        myBean.setType("STOP_RECORD");
        EventBus.getDefault().post(myBean);
    }
}
