/*
 * Reads a course id from the intent and fetches that course from the server with getDes2. It fills
 * the title and the three step labels from the parsed result and sends each step tap to its own
 * screen. initData starts the first load. The parsed info is written on the main thread and read
 * by onViewClicked. onMessageEvent reloads the same course, so a label gains its done mark when
 * its screen reports back.
 */
package com.priberex.app.tms.android.sduty.online.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.OnLineStudyInfoBean;
import com.priberex.app.tms.android.home.picturebooks.ui.PictureDemoActivity;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.home.word.ui.VoiceActivity;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The before-class steps of one happy-school course (getDes2): read its picture book aloud, watch
 * its cartoon, read its words. Each step opens its screen in "onLine" mode with the course id; a
 * step done there posts ISSUCCESS and the steps are loaded again.
 */
public class OnlineStudyInfoActivity extends BaseActivity {

    /**
     * Mode string that every step screen receives, passed as "name" in the picture-book bundle and
     * as an argument to the other two.
     */
    private static final String ONLINE = "onLine";

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mPicture)
    TextView mPicture;
    @BindView(R.id.mCartoon)
    TextView mCartoon;
    @BindView(R.id.mWord)
    TextView mWord;

    /**
     * Set once in initData. It is sent as "id" to getDes2 and handed on to each step screen.
     */
    private int courseId;
    /** Null until the course has loaded; the steps do nothing before that. */
    private OnLineStudyInfoBean info;

    public static void start(Context context, int courseId) {
        Intent intent = new Intent(context, OnlineStudyInfoActivity.class);
        // The key must match the one initData reads, or courseId falls back to 0.
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_online_study_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The default is 0 when the activity is started without the extra, and the server is then
        // asked for id 0.
        courseId = getIntent().getIntExtra("courseId", 0);
        // The dialog is closed again in onCompleted or onError.
        showLoadingDialog();
        loadData();
    }

    @OnClick({R.id.back, R.id.mPicture, R.id.mCartoon, R.id.mWord})
    public void onViewClicked(View view) {
        // Back is handled before the info check, so it works while the course is still loading or
        // after a failed load.
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        // If no load has parsed yet, info is still null and step taps are ignored until a reload
        // succeeds.
        if (info == null) {
            return;
        }
        switch (view.getId()) {
            //绘本跟读
            case R.id.mPicture:
                // The picture-book screen takes its arguments in a Bundle: the mode, the
                // picture-book id, the course id and the book name as title.
                Bundle bundle = new Bundle();
                bundle.putString("name", ONLINE);
                bundle.putInt("id", info.getPbId());
                bundle.putInt("courseId", courseId);
                bundle.putString("title", info.getPictureName());
                PictureDemoActivity.start(this, bundle);
                break;
            //动画
            case R.id.mCartoon:
                // The cartoon and word screens take the item id, the mode and the course id as
                // plain arguments.
                SimplePlayer.start(this, info.getCartoonId(), ONLINE, courseId);
                break;
            //单词
            case R.id.mWord:
                VoiceActivity.start(this, info.getWordId(), ONLINE, courseId);
                break;
            default:
                break;
        }
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", courseId);
        // The request runs on the io scheduler and its callbacks on the main thread, so onNext can
        // touch the views directly.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getDes2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The loading dialog is also closed when the request fails, so the screen
                        // is not left blocked.
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // body.string() reads the whole response. On an IOException info and
                            // the labels keep their previous values.
                            info = new Gson().fromJson(body.string(), OnLineStudyInfoBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Labels are updated only after info has been replaced, so a tap always
                        // uses the values that are on screen.
                        titleName.setText(info.getCourseName());
                        // A status of 1 marks the step as done.
                        mPicture.setText(step("绘本跟读", info.getPbStatus()));
                        mCartoon.setText(step("趣看动画", info.getCarStatus()));
                        mWord.setText(step("单词跟读", info.getWrodStatus()));
                    }
                });
        // The subscription is kept in the activity's mCompositeSubscription.
        mCompositeSubscription.add(subscription);
    }

    /**
     * For example, step("单词跟读", 1) gives "单词跟读（已完成）", and any other status such as 0 or 2 gives
     * the name unchanged.
     */
    private static String step(String name, int status) {
        return status == 1 ? name + "（已完成）" : name;
    }

    @Override
    public void onMessageEvent(String msg) {
        // Other messages are ignored. A reload from here shows no loading dialog.
        if ("ISSUCCESS".equals(msg)) {
            loadData();
        }
    }
}
