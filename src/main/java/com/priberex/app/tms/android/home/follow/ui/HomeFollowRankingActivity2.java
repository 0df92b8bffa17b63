/*
 * Shows a ranking list for the id passed in the launch Intent, fetched from the network with a tab
 * value of 0 or 1 that two buttons choose. Each load sends reId, userId and xq. If the result has
 * items, it shows the list container and hands a new MediaPlayer to a new adapter; otherwise it
 * shows the empty view. The activity owns that one player: it releases the old one on every
 * successful reload and stops and releases it in onDestroy. A "HOMEFOLLOWUPDATE" message reloads
 * the list with the current id and tab.
 */
package com.priberex.app.tms.android.home.follow.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.home.follow.adapter.HomeFollowRankingListAdapter2;
import com.priberex.app.tms.android.home.follow.model.HomeFollowRankingListBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFollowRankingActivity2 extends BaseActivity{

    /**
     * Tab value sent as xq: 0 after the today button, 1 after the history button. It is kept in a
     * field so a reload triggered by a message asks for the tab the user last picked.
     */
    private int selectedTab = 0;
    /**
     * Read from the "id" extra in initData, or 0 when the extra is absent, and reused for every
     * reload.
     */
    private int id;

    /**
     * Puts the id under the key "id", the same key initData reads back.
     */
    public static void start(Context context,int id) {
        Intent starter = new Intent(context, HomeFollowRankingActivity2.class);
        Log.e("taggggggggggggid",""+id);
        starter.putExtra("id",id);
        context.startActivity(starter);
    }

    @BindView(R.id.btn_today)
    TextView btn_today;
    @BindView(R.id.btn_history)
    TextView btn_history;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    /**
     * Shared with the adapter built on the last successful load, and replaced on the next one.
     */
    private MediaPlayer mediaPlayer;
    @BindView(R.id.mLinear)
    LinearLayout mLinear;
    @BindView(R.id.noResLinear)
    LinearLayout noResLinear;
    private int XQ=0;

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id",0);

        // The first load always uses selectedTab's starting value 0, matching the today button.
        loadData(id,selectedTab);
    }

    @Override
    public void onMessageEvent(String string) {
        super.onMessageEvent(string);
        // Only "HOMEFOLLOWUPDATE" triggers a reload; any other string is handled by the super call
        // alone.
        switch (string) {
            case "HOMEFOLLOWUPDATE" :
                loadData(id,selectedTab);
                break;
        }
    }

    /**
     * Requests run on the io scheduler and results are observed on the main thread, so onNext and
     * onError can change views directly.
     */
    private void loadData(int reId,int xq) {
        showLoadingDialog();
        Map<String, Integer> map = new HashMap<>();
        map.put("reId", reId);
        // The stored user id is a String; Integer.parseInt throws NumberFormatException if it is
        // not an integer, and then no request is made.
        map.put("userId", Integer.parseInt(UserInfoUtil.getInstance().getUserId()));
        map.put("xq",xq);
        NetWorkUtils.getInstance().getInterfaceService().getHomefollowRankingList2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody b) {
                        try {
                            // Reads the whole response body into one string; a ResponseBody can be
                            // consumed only once.
                            String string = b.string();
                            ArrayList<HomeFollowRankingListBean> list = fromJsonList(string, HomeFollowRankingListBean.class);
                            // A null list and an empty list both fall through to the empty view.
                            if (list != null && list.size() > 0) {
                                mLinear.setVisibility(View.VISIBLE);
                                noResLinear.setVisibility(View.GONE);
                                mRecycler.setLayoutManager(new LinearLayoutManager(HomeFollowRankingActivity2.this));
                                // The previous player is released before a new one is created, so
                                // only the newest adapter holds a live player.
                                if (mediaPlayer != null) {
                                    mediaPlayer.release();
                                }
                                mediaPlayer = new MediaPlayer();
                                HomeFollowRankingListAdapter2 adapter2 = new HomeFollowRankingListAdapter2(list, HomeFollowRankingActivity2.this, mediaPlayer);
                                mRecycler.setAdapter(adapter2);
                                cancelLoadingDialog();
                            } else {
                                noResLinear.setVisibility(View.VISIBLE);
                                mLinear.setVisibility(View.GONE);
                                cancelLoadingDialog();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        noResLinear.setVisibility(View.VISIBLE);
                        mLinear.setVisibility(View.GONE);
                        cancelLoadingDialog();
                    }
                });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home_follow_ranking2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop, then release, then null the field, so no later null check treats the freed player
        // as usable.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @OnClick({R.id.goText,R.id.back, R.id.btn_today, R.id.btn_history})
    public void onViewClicked(View view) {
        // goText opens HomeFollowActivity with "home" and 0 and then closes this screen; back only
        // closes it.
        switch (view.getId()) {
            case R.id.goText:
                HomeFollowActivity.start(HomeFollowRankingActivity2.this,"home",0);
                finish();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.btn_today:
                // selectedTab is set before loadData so a later update message reloads the same
                // tab. The chosen button gets the blue background and white text; the other gets
                // the black background and dimmed text.
                selectedTab = 0;
                loadData(id,0);
                btn_today.setBackground(getResources().getDrawable(R.drawable.bg_blue_17));
                btn_today.setTextColor(getResources().getColor(R.color.white));

                btn_history.setBackground(getResources().getDrawable(R.drawable.bg_black_17));
                btn_history.setTextColor(getResources().getColor(R.color.color_99FFFFFF));
                break;
            case R.id.btn_history:
                selectedTab = 1;
                loadData(id,1);
                btn_history.setBackground(getResources().getDrawable(R.drawable.bg_blue_17));
                btn_history.setTextColor(getResources().getColor(R.color.white));

                btn_today.setBackground(getResources().getDrawable(R.drawable.bg_black_17));
                btn_today.setTextColor(getResources().getColor(R.color.color_99FFFFFF));
                break;
        }
    }

}
