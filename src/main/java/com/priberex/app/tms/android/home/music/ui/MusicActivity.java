/*
 * Plays a remote music list fetched by type name. initData sends the name from the launching
 * intent to the list service, and onNext stores the results and starts the track at currIndex.
 * start builds one MediaPlayer per track; its callbacks begin playback, advance on completion and
 * start a once-a-second Handler loop that moves the seek bar and time labels. The buttons, the
 * list dialog and seek-bar drags all act on the shared mMedialayer, mList, currIndex and
 * currState, and onPause/onRestart pause and resume around the activity leaving the screen.
 */
package com.priberex.app.tms.android.home.music.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.home.music.entity.MusicListBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MusicActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.music_name)
    TextView musicName;
    @BindView(R.id.music_author)
    TextView musicAuthor;
    @BindView(R.id.music_p)
    PlayerDiscView musicP;
    @BindView(R.id.seek_bar)
    SeekBar mAudioSeekBar;
    @BindView(R.id.music_play)
    ImageView musicPlay;
    @BindView(R.id.music_next)
    ImageView musicNext;
    @BindView(R.id.music_last)
    ImageView musicLast;
    @BindView(R.id.music_list)
    FrameLayout musicList;
    @BindView(R.id.mRightTimeTv)
    TextView mRightTimeTv;
    @BindView(R.id.mLeftTimeTv)
    TextView mLeftTimeTv;
    @BindView(R.id.mToast)
    TextView mToast;
    @BindView(R.id.titleName)
    TextView titleName;

    private MediaPlayer mMedialayer;

    /**
     * Tracks from the last successful response; it stays null until then, so start and next return
     * early and the list button does nothing.
     */
    private List<MusicListBean.MusicResultsBean> mList;
    /**
     * Index into mList of the current track; start reads it, and previous, next, the list dialog
     * and completion move it.
     */
    private int currIndex = 0;

    private ListShow showDialog;

    private static final int IDLE = 0;

    private static final int PAUSE = 1;

    private static final int START = 2;

    /**
     * Records which action the play button takes next, not what is happening now. PAUSE is set
     * once a track is set up or resumed, so a press pauses it. START is set while the track is
     * paused, so a press resumes it.
     */
    private int currState = IDLE;

    // Set when onPause paused a running track, so onRestart resumes only that case.
    private boolean pausedOnLeave;


    /**
     * Drives the progress loop: each message 0 refreshes the views and calls updateProgress to
     * post the next one a second later, so the loop runs while mMedialayer exists and ends once it
     * is null.
     */
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // Example: with a seek bar max of 100, position 30000 ms and duration 120000
                    // ms, the bar is set to 100 * 30000 / 120000 = 25; the duration > 0 check
                    // avoids dividing by zero.
                    if (mMedialayer != null) {
                        // 当前播放的位置
                        int position = mMedialayer.getCurrentPosition();
                        // 音频的总时长
                        int duration = mMedialayer.getDuration();
                        // 如果音频总时长 > 0
                        if (duration > 0) {
                            //音频当前的进度条 = 进度条的最大值 * 播放的位置 / 音频总时长
                            long pos = mAudioSeekBar.getMax() * position / duration;
                            //设置进度条的当前进度
                            mAudioSeekBar.setProgress((int) pos);
                        }
                        //设置左边时间显示内容
                        mLeftTimeTv.setText(parseTime(position));
                        //设置右边时间
                        mRightTimeTv.setText(parseTime(duration));
                        //更新进度
                        updateProgress();
                    }
                    break;
                }
            }
        }
    };

    public static int INTERNAL_TIME = 1 * 1000;

    /**
     * Opens the player for one music type; only the "name" extra is read back, by initData, which
     * uses it as both the title and the query value.
     */
    public static void start(Context context, int id, String name) {
        Intent intent = new Intent(context, MusicActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        showDialog = new ListShow();
        // Choosing a row in the list dialog restarts playback only if it is a different index, so
        // picking the current track leaves it playing. The path argument is ignored because start
        // reads the URL from mList by index.
        showDialog.setToActivityData(new ListShow.toActivityData() {
            @Override
            public void setData(int i, String path) {
                if (currIndex != i) {
                    currIndex = i;
                    start();
                }
            }
        });
        mAudioSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void initData() {
        String name = getIntent().getStringExtra("name");
        titleName.setText(name);
        loadData(name);
    }

    /**
     * Requests the list on an io thread and handles the result on the main thread, since onNext
     * touches views and the player. Errors are ignored and leave mList as it was.
     */
    private void loadData(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("musicType", name);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().ketMusicList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<MusicListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MusicListBean musicBean) {
                        if (musicBean != null) {
                            // Each response replaces the whole list, and playback starts at the
                            // current index, which is 0 on the first load.
                            mList = new ArrayList<>();
                            mList.addAll(musicBean.getMusicResults());
                            start();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_music;
    }

    @OnClick({R.id.back, R.id.music_play, R.id.music_next, R.id.music_last, R.id.music_list, R.id.mToast})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.music_play:
                play(view);
                break;
            case R.id.mToast:
                ToastUtils.show("此资源内容为外部转载而来，如涉及版权问题，请及时联系在线客服，我们会进行删除处理");
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                break;
            case R.id.music_next:
                next(view);
                break;
            case R.id.music_last:
                previous(view);
                break;
            case R.id.music_list:
                // Builds parallel title and URL lists in mList order, so the index the dialog
                // returns maps straight back to currIndex.
                final ArrayList<String> title = new ArrayList<>();
                final ArrayList<String> path = new ArrayList<>();
                if (mList == null) {
                    break;
                }
                for (int i = 0; i < mList.size(); i++) {
                    title.add(mList.get(i).getTitle());
                    path.add(mList.get(i).getMusicUrl());
                }
                Bundle bundle = new Bundle();
                bundle.putInt("position", currIndex);
                bundle.putStringArrayList("title", title);
                bundle.putStringArrayList("path", path);
                showDialog.setArguments(bundle);
                showDialog.show(getSupportFragmentManager(), "show");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and frees the player so audio does not outlive the activity; with mMedialayer
        // null, the next progress message ends the loop.
        if (mMedialayer != null) {
            mMedialayer.stop();
            mMedialayer.release();
            mMedialayer = null;
        }
        super.onDestroy();
    }

    //上一首
    private void previous() {
        // Removing pending progress messages before switching keeps the old track's loop from
        // running alongside the new one.
        hander.removeMessages(0);
        // Stops at the first track instead of wrapping; at index 0 only the toast is shown.
        if (currIndex - 1 >= 0) {
            --currIndex;
            start();
        } else {
            ToastUtils.show("当前已经是第一首歌曲了");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        }
    }

    //下一首
    private void next() {
        hander.removeMessages(0);
        if (mList == null) {
            return;
        }
        // Moving past the last track wraps to index 0 and still plays it, with a toast saying the
        // end was reached; for a list of 3 at index 2 the next index is 0. Completion also calls
        // next, so playback cycles through the list.
        if (currIndex + 1 < mList.size()) {
            currIndex++;
            start();
        } else if (currIndex == (mList.size() - 1)) {
            currIndex = 0;
            start();
            ToastUtils.show("当前已经是最后一首歌曲了");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Replaces the player for mList[currIndex]: any previous MediaPlayer is stopped and released
     * first so only one exists, then a new one gets the URL, is prepared and has its listeners
     * attached. An index past the end or an empty list only shows a toast.
     */
    private void start() {

        if (mList == null) {
            return;
        }

        if (mList.size() > 0 && currIndex < mList.size()) {
            String url = mList.get(currIndex).getMusicUrl();
            musicName.setText(mList.get(currIndex).getTitle());

            if (mMedialayer != null) {
                if (mMedialayer.isPlaying()) {
                    mMedialayer.stop();
                }
                mMedialayer.release();
                mMedialayer = null;
            }

            mMedialayer = new MediaPlayer();
            try {
                // 重置
                mMedialayer.reset();
                // 设置资源路径
                mMedialayer.setDataSource(url);
                // A single-track list is prepared asynchronously; longer lists are prepared
                // synchronously on this thread before the listeners below are set.
                if (mList.size() == 1) {
                    // 准备播放(异步的)
                    mMedialayer.prepareAsync();
                } else {
                    mMedialayer.prepare();
                }
                mMedialayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // 准备回调
                mMedialayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // 开始播放
                        mMedialayer.start();
                        //播放/暂停 显示
                        musicPlay.setImageResource(R.mipmap.music_pause);
                        musicP.loadAlbumCover(mList.get(currIndex).getCover());
                        musicP.startPlay();
                        // 初始化进度条
                        initSeekBar();
                    }
                });
                // 为mediaplayer对象添加完成事件监听
                mMedialayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        next();
                    }
                });
                mMedialayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        // 更新进度
                        updateProgress();
                    }
                });
                currState = PAUSE;
            } catch (IOException e) {
                e.printStackTrace();
                mMedialayer.release();
                mMedialayer = null;
                currState = IDLE;
                musicPlay.setImageResource(R.mipmap.music_play);
                ToastUtils.show("播放失败");
            }
        } else {
            ToastUtils.show("播放列表为空");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 下一首
     */
    public void next(View view) {
       next();
    }


    /**
     * 上一首
     */
    public void previous(View view) {
        previous();
    }

    /**
     * 初始化进度条的一些方法
     */
    private void initSeekBar() {
        // 进度条归零
        mAudioSeekBar.setProgress(0);
        // 播放的位置
        mLeftTimeTv.setText("00:00");
        //更新进度显示
        updateProgress();
    }

    public void play(View view) {
        play();
    }

    /**
     * Acts on currState: IDLE loads the current track from scratch, PAUSE pauses the track and the
     * disc view, and START resumes both; each branch changes the state so presses alternate.
     */
    private void play() {
        // 判断当前播放状态
        switch (currState) {
            case IDLE: {
                // 空闲状态
                start();
                break;
            }
            case PAUSE: {
                // 暂停（播放）
                mMedialayer.pause();
                musicP.pause();
                // 播放/暂停 显示
                musicPlay.setImageResource(R.mipmap.music_play);
                currState = START;
                break;
            }
            case START: {
                // 开始播放（暂停）
                mMedialayer.start();
                musicP.rePlay();
                // 播放/暂停 显示
                musicPlay.setImageResource(R.mipmap.music_pause);
                currState = PAUSE;
                break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * 当停止拖拽时就播放到最新的进度去
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Converts the bar position back to milliseconds: progress 50 of max 100 on a 200000 ms
        // track seeks to 50 * 200000 / 100 = 100000 ms. Nothing happens without a player.
        if (mMedialayer != null) {
            // 进度条的当前进度
            int pos = seekBar.getProgress();
            // 音频的总时长
            int duration = mMedialayer.getDuration();
            mMedialayer.seekTo(pos * duration / mAudioSeekBar.getMax());
            //更新进度显示
            updateProgress();
        }
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }

    /**
     * 将毫秒数格式化为 mm:ss
     */
    private String parseTime(int position) {
        // Formats in UTC so the millisecond count is read as a plain duration, not shifted by the
        // device's time zone. An hour or more gets an hour prefix: 3725000 ms gives "1:" plus
        // "02:05", that is "1:02:05", while 65000 ms gives "01:05".
        SimpleDateFormat ft = new SimpleDateFormat("mm:ss");
        ft.setTimeZone(TimeZone.getTimeZone("UTC"));
        return (position >= 3600000 ? position / 3600000 + ":" : "") + ft.format(new Date(position));
    }

    /**
     * 更新进度
     */
    private void updateProgress() {
        Message msg = new Message();
        msg.what = 0;
        // 延迟发送一个实时更新音频播放进度的消息
        hander.sendMessageDelayed(msg, INTERNAL_TIME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records whether a track was actually playing, so a track the user had already paused
        // stays paused when the activity returns.
        pausedOnLeave = mMedialayer != null && mMedialayer.isPlaying();
        if (pausedOnLeave) {
            mMedialayer.pause();
            musicP.pause();
            // 播放/暂停 显示
            musicPlay.setImageResource(R.mipmap.music_play);
            currState = START;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after the activity was stopped, so playback resumes only when
        // leaving reached onStop and onPause had paused a playing track.
        if (mMedialayer != null && pausedOnLeave) {
            mMedialayer.start();
            musicP.startPlay();
            // 播放/暂停 显示
            musicPlay.setImageResource(R.mipmap.music_pause);
            currState = PAUSE;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
