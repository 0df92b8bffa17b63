/*
 * Hosts a pager of pages built from WordLogResultListBean entries, with a back button. initData
 * reads the "name" extra and picks a data source. "onLine" loads by numeric id, and "home" loads
 * the user's word log with token and user id. Any other value is itself sent as the lexicon id.
 * Each loader parses the response, builds a VoiceVpAdapter tagged with its mode and sets it on
 * mViewPager at the current position, while a MessageEvent stores a new position and reloads, and
 * string events switch pager swiping off and on.
 */
package com.priberex.app.tms.android.home.word.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.VoiceVpAdapter;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.MessageEvent;
import com.priberex.app.tms.android.home.word.entity.WordLogBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.IndexViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VoiceActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.mViewPager)
    IndexViewPager mViewPager;
    private VoiceVpAdapter voiceVpAdapter;
    /**
     * Used only by loadData, which clears and refills it; the adapter built there receives this
     * same list.
     */
    private List<WordLogBean.WordLogResultListBean> mList=new ArrayList<>();
    /**
     * Page shown after each load; starts at 0 and is replaced by each MessageEvent's position.
     */
    private int position = 0;

    /**
     * Puts id, name and courseId; name selects the loader in initData. No FLAG_ACTIVITY_NEW_TASK
     * is added, so the context is expected to be an Activity.
     */
    public static void start(Context context,int id,String name,int cId) {
        Intent intent = new Intent(context, VoiceActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("name",name);
        intent.putExtra("courseId",cId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_voice;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        String name = intent.getStringExtra("name");
        if ("onLine".equals(name)) {
            int id = intent.getIntExtra("id", 0);
            int courseId = intent.getIntExtra("courseId", 0);
            // name is passed on so the adapter receives "onLine" as its mode.
            loadOnlineData(id,name,courseId);
        } else if("home".equals(name)){
            loadData();
        }else {
            // Here name is not a mode but the lexicon id string handed to loadIngoData.
            loadIngoData(name);
        }

    }

    /**
     * Fetches lexicon entries for the current user and the given id. The loading dialog stays up
     * until onCompleted or onError hides it. The response is a bare JSON array parsed straight
     * into beans, and the adapter is built in "list" mode with 0 as its last argument.
     */
    private void loadIngoData(String id) {
        showLoadingDialog();
        String userId = UserInfoUtil.getInstance().getUserId();
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getLexiconDetail(userId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            ArrayList<WordLogBean.WordLogResultListBean> wordLogResultListBeans = fromJsonList(result,WordLogBean.WordLogResultListBean.class);
                            voiceVpAdapter = new VoiceVpAdapter(getSupportFragmentManager(), wordLogResultListBeans, "list", 0);
                            mViewPager.setAdapter(voiceVpAdapter);
                            mViewPager.setCurrentItem(position);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                        super.onError(e);
                    }
                });
        // Tracked in the inherited mCompositeSubscription, like the requests in the other two
        // loaders.
        mCompositeSubscription.add(subscription);

    }


    /**
     * 加载在线看的数据
     * @param id
     */
    private void loadOnlineData(int id,String name,int courseId) {
        // Only id goes into the request; name and courseId are used just for the adapter.
        Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().gettoWg2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            // Parsed as a bare JSON array, the same shape loadIngoData expects.
                            ArrayList<WordLogBean.WordLogResultListBean> wordLogResultListBeans = fromJsonList(result,WordLogBean.WordLogResultListBean.class);
                            voiceVpAdapter = new VoiceVpAdapter(getSupportFragmentManager(), wordLogResultListBeans, name, courseId);
                            mViewPager.setAdapter(voiceVpAdapter);
                            mViewPager.setCurrentItem(position);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No loading dialog is shown on this path, so there is nothing to hide on
                        // error.
                        super.onError(e);
                    }
                });
        mCompositeSubscription.add(subscription);

    }


    /**
     * Loads the user's word log with token and user id. Unlike the other loaders, the response is
     * an object whose getWordLogResultList holds the entries. Called from initData for "home" and
     * again on every MessageEvent.
     */
    private void loadData() {
        String userId = UserInfoUtil.getInstance().getUserId();
        String token = UserInfoUtil.getInstance().getToken();
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getWordLog(token,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Gson gson=new Gson();
                        // Stays null if reading the body fails, which the check below turns into a
                        // toast and an early return.
                        WordLogBean wordLogBeans= null;
                        try {
                            wordLogBeans = gson.fromJson(responseBody.string(),WordLogBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (wordLogBeans == null) {
                            ToastUtils.show("加载失败，请稍后再试");
                            return;
                        }
                        // Clearing before addAll makes each reload replace the pages rather than
                        // append to them.
                        mList.clear();
                        mList.addAll(wordLogBeans.getWordLogResultList());
                        // A new adapter is set on every load, so the pager rebuilds its pages and
                        // then jumps to position. For example, an event carrying 3 reloads the
                        // list and opens the fourth page.
                        voiceVpAdapter = new VoiceVpAdapter(getSupportFragmentManager(), mList, "home", 0);
                        mViewPager.setAdapter(voiceVpAdapter);
                        mViewPager.setCurrentItem(position);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Only the back view is wired here; tapping it closes the screen.
     */
    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
             finish();
                break;
        }
    }

    /**
     * Delivered on the main thread. It reloads through loadData whichever mode initData chose,
     * then lands on the event's position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        position = event.getPosition();
        loadData();
    }

    /**
     * After BaseActivity's handling, "NOSCROLL" locks pager swiping with setScanScroll(false) and
     * "SCROLL" unlocks it; other strings change nothing here.
     */
    @Override
    public void onMessageEvent(String msg) {
        super.onMessageEvent(msg);
        switch (msg) {
            case "NOSCROLL":
                mViewPager.setScanScroll(false);
                break;
            case "SCROLL":
                mViewPager.setScanScroll(true);
                break;
        }
    }
}
