/*
 * Plays audio tracks fetched from the server, with a title, a spinning disc, a seek bar, elapsed
 * and total time, and a highlighted row. A type extra of 0 loads category tabs and then the first
 * category's tracks; any other type loads a book's chapters into the first list. Three lists back
 * three RecyclerViews, and mList names the one that start(), next() and previous() index with
 * currIndex. start() prepares a fresh MediaPlayer asynchronously. Once prepared it plays,
 * highlights the row and starts a Handler loop that refreshes progress every second; on completion
 * it advances. currState tells play() whether to rebuild, resume or pause.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eduhdsdk.tools.Tools;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.BookResBean;
import com.priberex.app.tms.android.home.music.entity.MusicListBean;
import com.priberex.app.tms.android.home.music.entity.MusicListVmodel;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.homework.adapter.MusicListAdapter;
import com.priberex.app.tms.android.sduty.homework.adapter.MusicTypeAdapter;
import com.priberex.app.tms.android.view.PlayerDiscView;
import com.priberex.app.tms.android.widght.ListShow;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Listens to its own seek bar, and only the end of a drag moves playback.
 */
public class MusicActivity3 extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.mLeftTimeTv)
    TextView mLeftTimeTv;
    @BindView(R.id.mRightTimeTv)
    TextView mRightTimeTv;
    @BindView(R.id.seek_bar)
    SeekBar mAudioSeekBar;

    /**
     * Replaced by start() for each track, and released and set to null by onDestroy, loadFailed
     * and the second list's row tap.
     */
    private MediaPlayer mMedialayer;
    /**
     * IDLE means there is no prepared player, so play() rebuilds through start(). PAUSE is set
     * while audio plays, so the next tap pauses, and START is set while paused, so the next tap
     * resumes. IDLE also serves as the Handler's message code.
     */
    private static final int IDLE = 0;
    private static final int PAUSE = 1;
    private static final int START = 2;
    //内部时间
    public static int INTERNAL_TIME = 1000;

    /**
     * Read from the launching intent: 0 selects category mode and any other value selects book
     * mode.
     */
    private int type = 0;
    //音乐列表
    private List<MusicListBean.MusicResultsBean> mList;
    /**
     * Like mList1 and mList3, filled in place by the network callbacks, and each fill is followed
     * by a notify on its own adapter.
     */
    private List<MusicListBean.MusicResultsBean> mList1;
    private List<MusicListBean.MusicResultsBean> mList2;
    private List<MusicListBean.MusicResultsBean> mList3;

    //当前音乐
    private int currIndex = 0;//正在播放的音乐

    private int currState = IDLE;
    @BindView(R.id.music_name)
    TextView musicName;
    @BindView(R.id.music_last)
    ImageView musicLast;
    @BindView(R.id.music_play)
    ImageView musicPlay;
    @BindView(R.id.music_next)
    ImageView musicNext;
    @BindView(R.id.music_rv1)
    RecyclerView music_rv1;
    @BindView(R.id.music_rv2)
    RecyclerView music_rv2;
    @BindView(R.id.music_rv3)
    RecyclerView music_rv3;
    @BindView(R.id.music_p)
    PlayerDiscView musicP;
    @BindView(R.id.mToast)
    ImageView mToast;

    //列表中 数字，名字，时间
    private TextView previousNum;
    /**
     * With previousNum and previousTime, the row views last highlighted by setListView, kept so
     * the next call can restore their default colors.
     */
    private TextView previousName;
    private TextView previousTime;

    private ListShow showDialog;
    private MusicListAdapter adapter1;
    private MusicListAdapter adapter2;
    private MusicListAdapter adapter3;
    @BindView(R.id.music_tag_rv)
    RecyclerView music_tag_rv;
    private MusicTypeAdapter typeAdapter;
    /**
     * Category tabs from loadTypeData; the tapped tab's position decides which of the three row
     * lists is shown.
     */
    private List<MusicListVmodel> musicListVmodels;
    @BindView(R.id.music_rl)
    RelativeLayout music_rl;

    /**
     * Book whose chapters getBook() requests in book mode; 0 if the extra is absent.
     */
    private int bookId;

    // Set when onPause paused a running track, so onRestart resumes only that case.
    private boolean pausedOnLeave;


    /**
     * @Desc 创建该页面的命令
     */
    public static void start(Context context, int type, int bookId) {
        // initData reads these extras back, and a missing one defaults to 0.
        Intent intent = new Intent(context, MusicActivity3.class);
        intent.putExtra("type", type);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_music2;
    }

    @Override
    protected void initView() {
        // Builds the tab strip and the three row lists with their adapters. The callbacks started
        // by initData fill these lists, so they must exist before those callbacks fire.
        mAudioSeekBar.setOnSeekBarChangeListener(this);
        mList = new ArrayList<>();
        musicListVmodels = new ArrayList<>();
        music_tag_rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        music_tag_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        typeAdapter = new MusicTypeAdapter(musicListVmodels);
        music_tag_rv.setAdapter(typeAdapter);


        mList1 = new ArrayList<>();
        music_rv1.setLayoutManager(new LinearLayoutManager(this));
        adapter1 = new MusicListAdapter(mList1);
        music_rv1.setAdapter(adapter1);

        mList2 = new ArrayList<>();
        music_rv2.setLayoutManager(new LinearLayoutManager(this));
        adapter2 = new MusicListAdapter(mList2);
        music_rv2.setAdapter(adapter2);

        mList3 = new ArrayList<>();
        music_rv3.setLayoutManager(new LinearLayoutManager(this));
        adapter3 = new MusicListAdapter(mList3);
        music_rv3.setAdapter(adapter3);

        typeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every tab's selection before marking the tapped one, so only one tab
                // stays selected.
                for (int i = 0; i < musicListVmodels.size(); i++) {
                    musicListVmodels.get(i).setSelect(false);
                }
                MusicListVmodel vmodel = musicListVmodels.get(position);
                vmodel.setSelect(true);
                typeAdapter.notifyDataSetChanged();
                // Hides all three lists and then shows only the one for this position; a position
                // beyond 2 leaves all three hidden.
                music_rv1.setVisibility(View.GONE);
                music_rv2.setVisibility(View.GONE);
                music_rv3.setVisibility(View.GONE);
                if (position == 0) {
                    music_rv1.setVisibility(View.VISIBLE);
                    music_rl.setBackgroundResource(R.mipmap.music_background1);
                    // Each list is fetched only the first time its tab is opened. A failed or
                    // empty fetch leaves it empty, so the next tap fetches again.
                    if (mList1.size() <= 0) {
                        // loadData files results by this string, so a tab name that matches none
                        // of its three literals adds no rows.
                        loadData(vmodel.getName());
                    }
                } else if (position == 1) {
                    music_rv2.setVisibility(View.VISIBLE);
                    music_rl.setBackgroundResource(R.mipmap.music_background2);
                    if (mList2.size() <= 0) {
                        // The second tab sends the fixed "ket" whatever its name, and that is the
                        // literal loadData matches for mList2.
                        loadData("ket");
                    }
                } else if (position == 2) {
                    music_rv3.setVisibility(View.VISIBLE);
                    music_rl.setBackgroundResource(R.mipmap.music_background3);
                    if (mList3.size() <= 0) {
                        loadData(vmodel.getName());
                    }
                }
            }
        });
        // Tapping a row makes its list the playback list and plays that row at once.
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setMusicListData(true, position, mList1);
            }
        });
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This list stops and releases the player itself, so start() then finds no player
                // to release.
                if (mMedialayer != null) {
                    mMedialayer.stop();
                    mMedialayer.release();
                    mMedialayer = null;
                }
                setMusicListData(true, position, mList2);
            }
        });
        adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setMusicListData(true, position, mList3);
            }
        });
    }

    /**
     * mList is replaced by reference, so it always points at one of mList1, mList2 or mList3 after
     * a row tap, and the list matching in start() relies on that.
     */
    private void setMusicListData(boolean open, int position, List<MusicListBean.MusicResultsBean> mList) {
        currIndex = position;
        this.mList = mList;
        // With open false, the list would be repointed without playing; every caller shown passes
        // true.
        if (open) {
            start();
        }
    }

    /**
     * Restores the default colors of the previously highlighted row, then paints the given row
     * purple and remembers it. The views come from getViewByPosition and may be null when the row
     * is off screen. A null row is not painted, but it is still remembered, so the next call has
     * nothing to restore.
     */
    private void setListView(TextView numView, TextView nameView, TextView timeView) {
        if (previousNum != null) {
            previousNum.setTextColor(getResources().getColor(R.color.forget_psw_color));
            previousName.setTextColor(getResources().getColor(R.color.forget_psw_color));
            previousTime.setTextColor(getResources().getColor(R.color.home_text_color));
        }
        if (numView != null) {
            numView.setTextColor(getResources().getColor(R.color.color_purple6));
            nameView.setTextColor(getResources().getColor(R.color.color_purple6));
            timeView.setTextColor(getResources().getColor(R.color.color_purple6));
        }
        previousNum = numView;
        previousName = nameView;
        previousTime = timeView;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        bookId = intent.getIntExtra("bookId", 0);
        // In type 0 the tab strip shows and categories load. Otherwise the strip is INVISIBLE,
        // which keeps its space, and only the book's chapters load.
        if (type == 0) {
            music_tag_rv.setVisibility(View.VISIBLE);
            loadTypeData();
        } else {
            music_tag_rv.setVisibility(View.INVISIBLE);
            getBook();
        }
    }

    private void loadTypeData() {
        // Without a network it only shows a toast and returns, so no dialog appears and nothing
        // loads.
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        this.showLoadingDialog();
        // The request runs on the IO scheduler and its callbacks run on the main thread, so they
        // may touch views. The subscription is added to mCompositeSubscription.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().musicType2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        cancelLoadingDialog();
                        try {
                            String result = responseBody.string();
                            List<MusicListVmodel> resultsBeans = fromJsonList(result, MusicListVmodel.class);
                            musicListVmodels.addAll(resultsBeans);
                            // The first category starts selected. Its tracks are then fetched with
                            // the literal that loadData's first-list branch expects.
                            if(musicListVmodels.size()>0){
                                musicListVmodels.get(0).setSelect(true);
                            }
                            typeAdapter.notifyDataSetChanged();
                            loadData("课外资源");
                        } catch (IOException e) {
                            // A failed body read is only logged; the dialog is already hidden by
                            // then.
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    /**
     * The parameter type shadows the field type, so the comparisons below test the requested
     * category, not the launch mode.
     */
    private void loadData(String type) {
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("musicType", type);
        this.showLoadingDialog();
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().ketMusicList2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<MusicListBean>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only hide the dialog. The list stays empty, so reopening its tab
                        // fetches again.
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(MusicListBean bean) {
                        cancelLoadingDialog();
                        if (bean != null) {
                            if (type.equals("课外资源")) {
                                mList1.addAll(bean.getMusicResults());
                                // The first-tab rows are also appended to mList, the list made in
                                // initView, so playback has something to walk before any row is
                                // tapped.
                                mList.addAll(mList1);
                                adapter1.notifyDataSetChanged();
                            } else if (type.equals("ket")) {
                                mList2.addAll(bean.getMusicResults());
                                adapter2.notifyDataSetChanged();
                            } else if(type.equals("Phonics")){
                                mList3.addAll(bean.getMusicResults());
                                adapter3.notifyDataSetChanged();
                            }
                            // Auto-plays only when nothing is playing. It plays mList at
                            // currIndex, which is not necessarily the list that was just loaded.
                            if (mMedialayer == null || !mMedialayer.isPlaying()) {
                                start();
                            }
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    //获取章节列表(音频)
    private void getBook() {
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        this.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        // bookId and a fixed courseFormat are the only parameters sent.
        params.put("bookId", bookId);
        params.put("courseFormat", 3);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .queryChaptersByBookIdAndFormat(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                        Log.d("okhttp", "2222222222222222222222222222222222");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            cancelLoadingDialog();
                            Log.d("okhttp", "333333333333333333333333333");
                            List<BookResBean> resultsBeans = fromJsonList(result, BookResBean.class);
                            // An empty chapter list changes nothing and starts no playback.
                            if (resultsBeans.size() > 0) {
                                for (int i = 0; i < resultsBeans.size(); i++) {
                                    BookResBean resBean = resultsBeans.get(i);
                                    // Each chapter becomes a track, with its name as title, its
                                    // URL as source and its run time; no cover is set.
                                    MusicListBean.MusicResultsBean bean = new MusicListBean.MusicResultsBean();
                                    bean.setTitle(resBean.getChapterName());
                                    bean.setMusicUrl(resBean.getChapterUrl());
                                    bean.setRunTime(resBean.getRunTime());
                                    mList1.add(bean);
                                }
                                // Same reference as mList1, so the check in start() picks tab
                                // 1 in book mode.
                                mList = mList1;
                                adapter1.notifyDataSetChanged();
                                if (mMedialayer == null || !mMedialayer.isPlaying()) {
                                    start();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * The player buttons go through the public View-taking wrappers, which call the private
     * no-argument methods.
     */
    @OnClick({R.id.back, R.id.music_play, R.id.music_last, R.id.music_next, R.id.mToast})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.music_play:
                play(view);
                break;
            case R.id.music_last:
                previous(view);
                break;
            case R.id.music_next:
                next(view);
                break;
            case R.id.mToast:
                ToastUtils.show("此资源内容为外部转载而来，如涉及版权问题，请及时联系在线客服，我们会进行删除处理");
                ToastUtils.setGravity(Gravity.CENTER,0,0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Setting the field to null also ends the progress loop, since handleMessage posts the
        // next tick only while a player exists.
        if (mMedialayer != null) {
            mMedialayer.stop();
            mMedialayer.release();
            mMedialayer = null;
        }
        super.onDestroy();
    }

    /**
     * 播放前一首
     */
    private void previous() {
        // Drops pending progress ticks; initSeekBar posts a fresh one once the new track is
        // prepared.
        hander.removeMessages(0);
        // At the first track it stays put and shows a toast, with no wrap-around, unlike next().
        if (currIndex - 1 >= 0) {
            this.currIndex -= 1;
            start();
        } else {
            ToastUtils.show("当前已经是第一首歌曲了");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 播放下一首
     */
    private void next() {
        hander.removeMessages(0);
        // With 3 tracks, index 0 or 1 advances. Index 2 wraps to 0, plays from the start and shows
        // the last-track toast. An empty list matches neither branch, so nothing happens.
        // Completion calls this too, so playback keeps looping through the list.
        if (currIndex + 1 < mList.size()) {
            this.currIndex += 1;
            start();
        } else if (currIndex == mList.size() - 1) {
            this.currIndex = 0;
            start();
            ToastUtils.show("当前已经是最后一首歌曲了");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        }
    }


    private void start() {
        if (null == mList) {
            return;
        }
        // An empty list, or a currIndex past its end, only shows the empty-list toast.
        if (mList.size() > 0 && currIndex < mList.size()) {
            String path = mList.get(currIndex).getMusicUrl();
            musicName.setText(mList.get(currIndex).getTitle());
            // The old player is stopped and released before a new one is made, so only one player
            // holds the audio; stop() is called only while it plays.
            if (null != this.mMedialayer) {
                if (this.mMedialayer.isPlaying()) {
                    this.mMedialayer.stop();
                }
                this.mMedialayer.release();
                this.mMedialayer = null;
            }
            this.mMedialayer = new MediaPlayer();
            try {

                this.mMedialayer.reset();
                this.mMedialayer.setDataSource(path);
                if (mList.size() == 1) {
                    this.mMedialayer.prepareAsync();
                } else {
                    this.mMedialayer.prepareAsync();
                }
                this.mMedialayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // The callback reads mList, currIndex and mMedialayer when it fires, not when it
                // is registered, so it follows any change made in between.
                this.mMedialayer.setOnPreparedListener(mp -> {
                    // The field is null if onDestroy, loadFailed or a second-list tap released the
                    // player before preparing finished.
                    if (mMedialayer == null) {
                        return;
                    }
                    mMedialayer.start();
                    currState = PAUSE;
                    musicPlay.setImageResource(R.mipmap.music_pause_icon);
                    musicP.loadAlbumCover(mList.get(currIndex).getCover());
                    musicP.startPlay();
                    // The active tab is found by list identity; the copy made when the first tab
                    // loads counts as the first tab.
                    if (mList != mList2 && mList != mList3) {
                        setListView((TextView) adapter1.getViewByPosition(music_rv1, currIndex, R.id.item_music_list_num),
                                (TextView) adapter1.getViewByPosition(music_rv1, currIndex, R.id.item_music_list_name),
                                (TextView) adapter1.getViewByPosition(music_rv1, currIndex, R.id.item_music_list_time));
                        adapter1.setCurrIndex(currIndex);
                        adapter2.setCurrIndex(-1);
                        adapter3.setCurrIndex(-1);
                    } else if (mList == mList2) {
                        setListView((TextView) adapter2.getViewByPosition(music_rv2, currIndex, R.id.item_music_list_num),
                                (TextView) adapter2.getViewByPosition(music_rv2, currIndex, R.id.item_music_list_name),
                                (TextView) adapter2.getViewByPosition(music_rv2, currIndex, R.id.item_music_list_time));
                        adapter1.setCurrIndex(-1);
                        adapter2.setCurrIndex(currIndex);
                        adapter3.setCurrIndex(-1);
                    } else if (mList == mList3) {
                        setListView((TextView) adapter3.getViewByPosition(music_rv3, currIndex, R.id.item_music_list_num),
                                (TextView) adapter3.getViewByPosition(music_rv3, currIndex, R.id.item_music_list_name),
                                (TextView) adapter3.getViewByPosition(music_rv3, currIndex, R.id.item_music_list_time));
                        adapter1.setCurrIndex(-1);
                        adapter2.setCurrIndex(-1);
                        adapter3.setCurrIndex(currIndex);
                    }
                    // Resets the bar and starts the once-a-second refresh loop.
                    initSeekBar();
                });
                //设置播放完成监听
                this.mMedialayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Advances or wraps, so playback goes on through the list without user
                        // action.
                        next();
                    }
                });
                this.mMedialayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        // Each buffering update posts another progress tick.
                        updateProgress();
                    }
                });
                // A track that fails to load is released, so completion does not move on to the next.
                this.mMedialayer.setOnErrorListener((mp, what, extra) -> {
                    loadFailed();
                    return true;
                });
                // Until it is prepared the player is not asked for its position.
                this.currState = IDLE;
            } catch (IOException e) {
                e.printStackTrace();
                loadFailed();
            }
        } else {
            ToastUtils.show("播放列表为空");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        }
    }

    // A track that cannot be opened or loaded is released and the user is told.
    private void loadFailed() {
        // Setting currState to IDLE makes the next play tap call start(), which retries the same
        // track.
        this.mMedialayer.release();
        this.mMedialayer = null;
        this.currState = IDLE;
        ToastUtils.show("播放失败");
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * 播放暂停
     */
    public void play(View view) {
        play();
    }

    /**
     * 播放前一首
     */
    public void previous(View view) {
        previous();
    }

    /**
     * 播放下一首
     */
    public void next(View view) {
        next();
    }

    /**
     * 初始化播放条
     */
    private void initSeekBar() {
        // Shows zero progress and "00:00" until the first tick, one INTERNAL_TIME later, fills in
        // the real values.
        mAudioSeekBar.setProgress(0);
        mLeftTimeTv.setText("00:00");
        updateProgress();
    }


    //播放
    private void play() {
        // With no prepared player (IDLE) it plays the current track afresh. Otherwise it toggles
        // the player, the disc and the button icon together.
        switch (currState) {
            case IDLE:
                start();
                break;
            case START:
                mMedialayer.start();
                musicP.rePlay();
                musicPlay.setImageResource(R.mipmap.music_pause_icon);
                currState = PAUSE;
                break;
            case PAUSE:
                mMedialayer.pause();
                musicP.pause();
                musicPlay.setImageResource(R.mipmap.music_play_icon);
                currState = START;
                break;
        }
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only when the drag ends, turning the bar fraction into milliseconds. Example: max
        // 100, progress 25 and duration 240000 ms give 60000 ms. If there is no player, the drag
        // is ignored.
        if (null != this.mMedialayer) {
            int progress = seekBar.getProgress();
            int tmp = mMedialayer.getDuration() * progress / mAudioSeekBar.getMax();//根据比例计算出要拖动的位置.
            mMedialayer.seekTo(tmp);
            updateProgress();
        }
    }


    //解析时间
    private String parseTime(int duration) {
        // Minutes and seconds, with hours in front from an hour on. Example: 125000 ms prints
        // "02:05".
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        // UTC keeps the local zone offset out of the formatted time. Example: 3725000 ms reaches
        // an hour, so it prints "1:" followed by "02:05", giving "1:02:05".
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return (duration >= 3600000 ? duration / 3600000 + ":" : "") + formatter.format(new Date(duration));
    }

    //定时器，更新播放界面进度
    private Handler hander = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Created on the main thread, so ticks run there and may touch views. Each tick reads
            // position and duration, sets the bar in proportion, updates both time labels and
            // posts the next tick. The loop ends once the player is null or currState is IDLE.
            if (msg.what == IDLE) {
                if (mMedialayer != null && currState != IDLE) {
                    int currentPosition = mMedialayer.getCurrentPosition();
                    int duration = mMedialayer.getDuration();
                    // Example: max 100, position 30000 ms and duration 120000 ms give progress 25.
                    // While the duration is not positive the bar is left alone, so there is no
                    // division by zero.
                    if (duration > 0) {
                        long pos = mAudioSeekBar.getMax() * currentPosition / duration;
                        mAudioSeekBar.setProgress((int) pos);
                    }
                    mLeftTimeTv.setText(parseTime(currentPosition));
                    mRightTimeTv.setText(parseTime(duration));
                    updateProgress();
                }

            }
        }

    };

    //更新播放进度
    private void updateProgress() {
        // Queues one tick after INTERNAL_TIME. Its what is IDLE, the only code handleMessage
        // handles and the one that previous() and next() remove.
        Message message = new Message();
        message.what = IDLE;
        hander.sendMessageDelayed(message, INTERNAL_TIME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A track the user had already paused stays paused. For a playing one, currState START
        // makes the next play tap resume it.
        pausedOnLeave = mMedialayer != null && mMedialayer.isPlaying();
        if (pausedOnLeave) {
            mMedialayer.pause();
            musicP.pause();
            musicPlay.setImageResource(R.mipmap.music_play_icon);
            currState = START;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after the activity has been stopped. A pause that never reached
        // onStop leaves the track paused until the play button is tapped.
        if (mMedialayer != null && pausedOnLeave) {
            mMedialayer.start();
            musicP.startPlay();
            musicPlay.setImageResource(R.mipmap.music_pause_icon);
            currState = PAUSE;
        }
    }

}
