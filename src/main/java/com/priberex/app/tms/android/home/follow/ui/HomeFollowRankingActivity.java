/*
 * Shows the ranking list for one follow-reading item and can switch between a public board and a
 * campus board. The item id comes from the start intent. XQ holds the board level, 0 for public
 * and 1 for campus going by the titles set with each, and it is sent with the id and the user id
 * in every ranking request. Each load either shows the no-result panel or builds a new adapter
 * around a fresh MediaPlayer, and the previous player is released. The right-hand button flips the
 * board through updateUI, and a HOMEFOLLOWUPDATE event reloads the current board.
 */
package com.priberex.app.tms.android.home.follow.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.home.follow.adapter.HomeFollowRankingListAdapter;
import com.priberex.app.tms.android.home.follow.model.HomeFollowRankingListBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFollowRankingActivity extends BaseActivity {
    //无数据
    @BindView(R.id.goText)
    TextView goText;
    @BindView(R.id.noResLinear)
    LinearLayout noResLinear;
    //有数据
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.mRight)
    ImageView mRight;
    @BindView(R.id.mLinear)
    LinearLayout mLinear;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    /**
     * id is the item from the intent. XQ is the board level sent to the server, starting at 0.
     * userType decides whether the board toggle is shown.
     */
    private int id, XQ = 0, userType;
    /**
     * Owned by this activity and handed to the current adapter. It is replaced on each non-empty
     * load and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected int getContentView() {
        return R.layout.activity_home_follow_ranking;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Falls back to 0 when the starter passed no id.
        id = getIntent().getIntExtra("id", 0);
        userType = UserInfoUtil.getInstance().getUserType();
        // The toggle is shown with the campus icon for every user type except 6. Otherwise its
        // visibility stays as the layout sets it.
        if (userType != 6) {
            mRight.setVisibility(View.VISIBLE);
            mRight.setImageResource(R.mipmap.ranking_school);
        }
        titleName.setText("公共排行榜");
        // The first load always uses level 0, the public board.
        loadData(id, XQ);
    }

    @Override
    public void onMessageEvent(String event) {
        super.onMessageEvent(event);
        switch (event) {
            case "HOMEFOLLOWUPDATE":
                // Reloads with the current XQ, so a user viewing the campus board stays on the
                // campus board.
                loadData(id, XQ);
                break;
        }
    }

    /**
     * 获取数据
     */
    private void loadData(int id, int level) {
        // The response is parsed and the views are updated on the main thread. The request itself
        // runs on an IO thread.
        NetWorkUtils.getInstance().getInterfaceService()
                .getHomefollowRankingList(UserInfoUtil.getInstance().getUserId(), id, level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            ArrayList<HomeFollowRankingListBean> followRankingBeans = fromJsonList(string, HomeFollowRankingListBean.class);
                            // A null or empty result shows the no-result panel and hides
                            // mLinear.
                            if (followRankingBeans == null || followRankingBeans.size() <= 0) {
                                noResLinear.setVisibility(View.VISIBLE);
                                mLinear.setVisibility(View.GONE);
                            } else {
                                mLinear.setVisibility(View.VISIBLE);
                                noResLinear.setVisibility(View.GONE);
                                // A new layout manager and a new adapter replace the previous ones
                                // on every non-empty load.
                                mRecycler.setLayoutManager(new LinearLayoutManager(HomeFollowRankingActivity.this));
                                // A new MediaPlayer goes to the adapter on each non-empty load;
                                // the previous one is released first.
                                if (mediaPlayer != null) {
                                    mediaPlayer.release();
                                }
                                mediaPlayer = new MediaPlayer();
                                HomeFollowRankingListAdapter homeFollowRankingListAdapter = new HomeFollowRankingListAdapter(followRankingBeans, HomeFollowRankingActivity.this, mediaPlayer);
                                mRecycler.setAdapter(homeFollowRankingListAdapter);
                            }
                        } catch (IOException e) {
                            // A failed read leaves both panels as they were.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no non-empty load ever created a player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @OnClick({R.id.goText, R.id.back, R.id.mRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goText: {
                // From the empty panel the user is sent on with "home" and 0, and this screen
                // closes.
                HomeFollowActivity.start(this, "home", 0);
                finish();
            }
            break;
            case R.id.back:
                finish();
                break;
            case R.id.mRight: {
                // Passing the current XQ makes updateUI flip it: 0 becomes 1 and 1 becomes 0.
                updateUI(XQ);
            }
            break;
        }
    }

    /**
     * Example: mType 0 sets XQ to 1, shows the public icon as the way back, titles the campus
     * board, then reloads with level 1. Any value other than 0 or 1 leaves XQ and the header
     * unchanged, but the data still reloads.
     */
    public void updateUI(int mType) {
        switch (mType) {
            case 0: {
                XQ = 1;
                mRight.setImageResource(R.mipmap.ranking_public);
                titleName.setText("校区排行榜");
            }
            break;
            case 1: {
                XQ = 0;
                mRight.setImageResource(R.mipmap.ranking_school);
                titleName.setText("公共排行榜");
            }
            break;
        }
        // Runs for every mType, so the list always matches the level now in XQ.
        loadData(id, XQ);
    }

    /**
     * id travels as the intent extra that initData reads back.
     */
    public static void start(Context context, int id) {
        Intent starter = new Intent(context, HomeFollowRankingActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }
}
