/*
 * Plays a list of music tracks in the background with one MediaPlayer, driven by bound clients
 * through MyBinder and by notification-bar broadcasts. Clients hand over the list with setData and
 * the position with setNum, then call play. start() builds a fresh player for the current index
 * and prepares it asynchronously, and onPrepared starts it. When a track completes, musicNext
 * plays the next one and wraps to the first after the last. State changes, index changes and
 * once-per-second progress are posted as MusicEvenBean events on the default EventBus: what 0 is
 * progress, 1 is index, 2 is play state and 3 is a track that has begun.
 */
package com.priberex.app.tms.android.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.home.music.entity.MusicListBean;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 后台播放音乐服务
 */
public class MusicService2 extends Service {

    /**
     * Shared by binder calls and playback; it is set only through setData, and start() does
     * nothing while it is null.
     */
    public List<MusicListBean.MusicResultsBean> mList;//全部音乐
    /**
     * Index into mList of the current track; setNum writes it unchecked, and start() shows the
     * empty-list toast when it is out of range.
     */
    private int currIndex = 0;//播放第几首
    /**
     * Holds 0 (IDLE) from start() until onPrepared sets 1, and 2 after pause; while it is 0,
     * startMusic and the progress loop leave the player alone.
     */
    private int currState = 0;//播放 还是 暂停

    private static final int IDLE = 0;//初始状态
    private static final int START = 2;
    private static final int PAUSE = 1;

    //服务跟活动通信的
    private MyBinder myBinder = new MyBinder();

    /**
     * Handed to clients by onBind; every call runs on the caller's thread and works on the outer
     * service's fields.
     */
    public class MyBinder extends Binder implements MyOperation {

        @Override
        public void play() {
            //发送消息
            MusicEvenBean musicEvenBean = new MusicEvenBean();
            // Announces playing (state 1) before any player exists; start() then replaces the
            // player, and the actual start comes later in onPrepared.
            musicEvenBean.setWhat(2);
            musicEvenBean.setCurrState(1);
            EventBus.getDefault().post(musicEvenBean);

            start();
            setIndex();
        }

        @Override
        public void pause() {
            //暂停时，记录当前播放到什么位置，下次播放从暂停位置继续播放
            if (mMedialayer.isPlaying()) {
                mMedialayer.pause();
                // Marks the track paused, so startMusic, which resumes whenever the state is not
                // IDLE, continues from this position.
                currState = 2;

                MusicEvenBean musicEvenBean = new MusicEvenBean();
                musicEvenBean.setWhat(2);
                musicEvenBean.setCurrState(2);
                EventBus.getDefault().post(musicEvenBean);
            }

        }

        @Override
        public void previous() {
            //播放上一首歌
            musicPrevious();
        }

        @Override
        public void next() {
            //播放下一首歌
            musicNext();
        }

        @Override
        public void startMusic() {
            // Resumes the existing player only after it was prepared; the playing event below is
            // posted even when nothing was resumed.
            if (mMedialayer != null && currState != IDLE) {
                mMedialayer.start();
            }
            MusicEvenBean musicEvenBean = new MusicEvenBean();
            musicEvenBean.setWhat(2);
            musicEvenBean.setCurrState(1);
            EventBus.getDefault().post(musicEvenBean);
        }

        @Override
        public void seekToPosition(int position) {
            // The position is in milliseconds, as MediaPlayer.seekTo takes it, and a player must
            // exist.
            mMedialayer.seekTo(position);
        }

        @Override
        public void setData(List<MusicListBean.MusicResultsBean> list) {
            mList = list;
        }

        @Override
        public void setNum(int currIndex) {
            MusicService2.this.currIndex = currIndex;
        }

        @Override
        public List<MusicListBean.MusicResultsBean> getList() {
            return mList;
        }

        @Override
        public void setType(int type) {
            // Stored for clients only; nothing else in the service reads it.
            MusicService2.this.type = type;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public int getIndex() {
            return currIndex;
        }

        @Override
        public void closeMusic() {
            // A playing or paused player is stopped and released.
            if (mMedialayer != null) {
                Log.d("*****","mMedialayer");
                mMedialayer.stop();
                mMedialayer.release();
                mMedialayer = null;
            }
        }
    }

    private MediaPlayer mMedialayer;
    /**
     * Static, so the progress runnables from every start() share it; onDestroy clears its whole
     * queue.
     */
    private static Handler handler = new Handler();
    public static int INTERNAL_TIME = 1000;
    private static Runnable runnable;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("*****", "onDestroy");

        if (handler != null) {
            // Passing null removes every pending progress runnable, which ends each
            // once-per-second loop.
            handler.removeCallbacksAndMessages(null);
        }
        // Undoes the registration made in onStartCommand.
        unregisterReceiver(receiver);
    }

    private static MusicService2 musicService2 = null;

    public static MusicService2 getInstance() {
        if (musicService2 == null) {
            musicService2 = new MusicService2();
        }
        return musicService2;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        // Registered here rather than in onCreate, so notification buttons work only once the
        // service was started, not merely bound.
        registerReceiver(receiver, intentFilter);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    //音乐上一首
    private void musicPrevious() {
        // At index 0 nothing changes and a toast is shown; from index 2 this plays index 1.
        if (currIndex - 1 >= 0) {
            currIndex--;
            start();
            setIndex();
        } else {
            ToastUtils.show("当前已经是第一首歌曲了");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        }
    }

    //音乐下一首
    private void musicNext() {
        //这里是播放器播放完成进行下一首歌曲的播放
        if (currIndex + 1 < mList.size()) {
            // With 3 tracks, index 1 becomes 2 and that track plays.
            currIndex++;
            start();
            setIndex();
        } else if (currIndex == (mList.size() - 1)) {
            //最后一首之后从第一首重新开始
            currIndex = 0;
            // At the last index, e.g. 2 of 3, playback wraps to index 0; no index event is sent
            // here, but onPrepared posts what 3 with the new index. An empty list matches neither
            // branch and does nothing.
            start();
            ToastUtils.show("当前已经是最后一首歌曲了");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        }
    }

    //播放当前选中的歌曲
    private void start() {
        if (mList == null) return;
        //得到当前播放歌曲的播放地址
        if (mList.size() > 0 && currIndex < mList.size()) {
            // Passed straight to setDataSource, so it must be a path or URL that MediaPlayer can
            // open.
            final String incompleteUrl = mList.get(currIndex).getMusicUrl();
            // Any player is released, a playing one stopped first, before a new one is made.
            if (mMedialayer != null) {
                if (mMedialayer.isPlaying()) {
                    mMedialayer.stop();
                }
                mMedialayer.release();
                mMedialayer = null;
            }
            mMedialayer = new MediaPlayer();
            try {
                mMedialayer.reset();
                mMedialayer.setDataSource(incompleteUrl);
                if (mList.size() == 1) {
                    // prepareAsync() returns at once; onPrepared starts playback when ready.
                    mMedialayer.prepareAsync();
                } else {
                    mMedialayer.prepareAsync();
                }
                mMedialayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                //音乐播放回调
                mMedialayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Skips a player that closeMusic or loadFailed released before preparation
                        // finished.
                        if (mMedialayer == null) return;
                        mMedialayer.start();
                        currState = 1;
                        //发送消息 开始播放音乐
                        MusicEvenBean musicEvenBean = new MusicEvenBean();
                        musicEvenBean.setWhat(3);
                        musicEvenBean.setIndex(currIndex);
                        EventBus.getDefault().post(musicEvenBean);

                    }
                });
                //播放完成后播放下一首
                mMedialayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        musicNext();
                    }
                });
                mMedialayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call onCompletion, which would move on to the next track.
                        loadFailed();
                        return true;
                    }
                });
                //缓冲回调
                mMedialayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        // Each buffering update starts another progress loop through
                        // updateProgress.
                        updateProgress();
                    }
                });
                // Until onPrepared the player is not asked for its state.
                currState = IDLE;

            } catch (IOException e) {
                e.printStackTrace();
                loadFailed();
            }
        } else {
            ToastUtils.show("播放列表为空");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        }
    }

    private void updateProgress() {
        runnable = new Runnable() {
            @Override
            public void run() {
                // Before preparation (IDLE) or after release, only the reposting below happens, so
                // the loop keeps running without sending events.
                if (mMedialayer != null && currState != IDLE) {
                    //发送消息
                    MusicEvenBean musicEvenBean = new MusicEvenBean();
                    musicEvenBean.setWhat(0);
                    musicEvenBean.setDuration(mMedialayer.getDuration());
                    musicEvenBean.setPosition(mMedialayer.getCurrentPosition());
                    // True while playing, false when paused.
                    musicEvenBean.setPlayType(mMedialayer.isPlaying());
                    EventBus.getDefault().post(musicEvenBean);
                }
                // Reschedules itself every INTERNAL_TIME ms (1000 as set here) until onDestroy
                // empties the handler.
                handler.postDelayed(this, INTERNAL_TIME);
            }
        };
        // The first report goes out immediately rather than after the delay.
        runnable.run();
    }

    //设置 播放第几首
    private void setIndex() {
        MusicEvenBean musicEvenBean = new MusicEvenBean();
        musicEvenBean.setWhat(1);
        musicEvenBean.setIndex(currIndex);
        EventBus.getDefault().post(musicEvenBean);
    }

    //加载失败 释放播放器并提示
    private void loadFailed() {
        if (mMedialayer != null) {
            // Released without stop(), which MediaPlayer allows in any state.
            mMedialayer.release();
            mMedialayer = null;
        }
        currState = IDLE;
        MusicEvenBean musicEvenBean = new MusicEvenBean();
        musicEvenBean.setWhat(2);
        // Reports the paused state so the UI stops showing playback.
        musicEvenBean.setCurrState(2);
        EventBus.getDefault().post(musicEvenBean);
        ToastUtils.show("音乐加载失败");
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
    }

//--------------------------通知栏控制音乐 logic start----------------------------------------------------------------

    public static String ACTION = "notification_action";//广播的action
    public static String BTN_STATE = "notification_btn_state";//这个值用于区分是哪个按钮被点击 0 暂停或开始，1 下一首，2 上一首
    /**
     * These three values are the BTN_STATE extras that the receiver switches on.
     */
    public static final int PLAY_STATE = 0;
    public static final int NEXT_MUSIC_STATE = 1;
    public static final int PRE_MUSIC_STATE = 2;

    private int type = 0;

    //实现接受广播的方法
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION)) {
                MusicService2 musicService = MusicService2.this;
                // A missing extra yields -1 and falls through to the error toast.
                switch (intent.getIntExtra(BTN_STATE, -1)) {
                    case PLAY_STATE:
                        //点击了播放按钮
                        if (musicService.mMedialayer != null && musicService.mMedialayer.isPlaying()) {
                            musicService.myBinder.pause();
                        } else {
                            musicService.myBinder.startMusic();
                        }
                        break;
                    case NEXT_MUSIC_STATE:
                        //点击了下一首按钮
                        musicService.myBinder.next();
                        break;
                    case PRE_MUSIC_STATE:
                        //点击了上一首按钮
                        musicService.myBinder.previous();
                        break;
                    default:
                        Toast.makeText(context, "系统出错，请稍后重试！", Toast.LENGTH_SHORT).show();
                        break;

                }

            }
        }
    };

//--------------------------通知栏控制音乐 logic end----------------------------------------------------------------


}
