/*
 * Lists study results in a RecyclerView; each row shows a question image and a recorded answer
 * clip with its length. Tapping the recording frame starts or stops playback through start(), and
 * tapping the rest of the row opens a preview of the question image. All rows share one playback
 * player, one wave animation, audioState and currentPostion, so starting a clip in one row first
 * stops whatever another row was playing. A string EventBus message "MEDIAPAUSE" delivered to
 * mRxBusEventListener stops playback from outside.
 */
package com.priberex.app.tms.android.sduty.learningContent.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.sduty.learningContent.entity.StudyResult;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyResultRecordAdapter extends RecyclerView.Adapter<StudyResultRecordAdapter.ViewHolder> {

    private Context context;
    private View inflate;
    private List<StudyResult.ListBean> mList;

    private MediaPlayer mediaPlayer;
    /**
     * Wave animation behind the bo view of the last tapped row; the click handler stops the old
     * one before taking the new row's.
     */
    private AnimationDrawable animationDrawable;

    private static final int IDLE = 0;
    private static final int PAUSE = 1;
    private static final int START = 2;
    /**
     * IDLE means no clip is playing; PAUSE is set once a clip actually starts, meaning the next
     * tap on the same row stops it.
     */
    private int audioState = IDLE;
    /**
     * The one player used for playback across all rows, replaced in start() and released on stop,
     * on the "MEDIAPAUSE" event or before a new clip.
     */
    private MediaPlayer mMedialayer;
    /**
     * Position of the row whose clip last began playing; it is set only in onPrepared, so it stays
     * 0 until the first clip starts.
     */
    private int currentPostion;


    // 构造方法
    public StudyResultRecordAdapter(Context context, List<StudyResult.ListBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    //1.得到视图加载器并加载自定义Item布局返回ViewHolder
    @NonNull
    @Override
    public StudyResultRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_studyresult_item_record, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final StudyResult.ListBean listBean = mList.get(position);

        GlideUtils.loadArtRectPic(context, listBean.getQuestion(), holder.answerImg, 1);
        // 获取语音的时长
        // A throwaway player just to read the clip length, released once it is read. prepare()
        // is synchronous, so getDuration() already has a value in milliseconds.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {

            mediaPlayer.setDataSource(listBean.getResults());
            mediaPlayer.prepare();
            int duration = mediaPlayer.getDuration();
            holder.recordTime.setText(timeParse(duration));
        } catch (Exception e) {
            e.printStackTrace();
            holder.recordTime.setText("");
        }
        // Released on both paths, since the player was only needed for its duration.
        mediaPlayer.release();

        holder.recordingFrame.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                final String file = listBean.getResults();
                // The current wave animation is reset to frame 0 before deciding what to do, so at
                // most one row animates; tapping another row swaps in that row's bo background,
                // which must be an AnimationDrawable or the cast fails.
                if (animationDrawable != null) {
                    if (currentPostion == position) {
                        animationDrawable.selectDrawable(IDLE);
                        animationDrawable.stop();
                    } else {
                        animationDrawable.selectDrawable(IDLE);
                        animationDrawable.stop();
                        animationDrawable = (AnimationDrawable) holder.bo.getBackground();
                    }

                } else {
                    animationDrawable = (AnimationDrawable) holder.bo.getBackground();
                }

                // Same row while playing: the player is released and the state returns to IDLE,
                // the animation already stopped above. Another row while playing, or nothing
                // playing: start() replaces the player. A second tap before preparation finishes
                // still sees IDLE, so start() drops the preparing player and begins again.
                switch (audioState) {
                    case IDLE:
                        start(file, position);
                        animationDrawable.start();
                        break;

                    case PAUSE:
                        if (currentPostion != position) {
                            start(file, position);
                            animationDrawable.start();
                        } else {
                            if (mMedialayer != null) {
                                if (mMedialayer.isPlaying()) {
                                    mMedialayer.stop();
                                }
                                mMedialayer.release();
                                mMedialayer = null;
                            }
                            audioState = IDLE;
                        }
                        break;
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview falls back to the headline drawable if the image fails to load.
                ImagePreview.getInstance().setContext(context).setErrorPlaceHolder(R.drawable.headline).setImage(listBean.getQuestion()).start();
            }
        });
    }
    //开始播放
    private void start(String file, int position) {
        // Any earlier player, playing or still preparing, is released first, so only one clip
        // plays at a time.
        if (mMedialayer != null) {
            if (mMedialayer.isPlaying()) {
                mMedialayer.stop();
            }
            mMedialayer.release();
            mMedialayer = null;
        }

        try {

            mMedialayer = new MediaPlayer();
            mMedialayer.reset();
            mMedialayer.setDataSource(file);
            mMedialayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The clip starts only in onPrepared, which is also where currentPostion and
            // audioState change, so until then the adapter still reports its previous state.
            mMedialayer.prepareAsync();
            mMedialayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMedialayer.start();
                    currentPostion = position;
                    audioState = PAUSE;
                    // This adapter's own listener matches only "MEDIAPAUSE", so this broadcast
                    // does not stop the clip that just started.
                    EventBus.getDefault().post("MYHOMEMEDIAPAUSE");
                }
            });
            mMedialayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // At the natural end the state returns to IDLE and the current wave animation
                    // goes back to frame 0.
                    audioState = IDLE;
                    animationDrawable.selectDrawable(IDLE);
                    animationDrawable.stop();
                }
            });
        } catch (IOException ex) {
            // A setDataSource failure shows a toast and leaves audioState unchanged.
            ex.printStackTrace();
            ToastUtils.show("文件错误");
        }

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    //3.自定义ViewHolder绑定自定义Item布局
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.answer_img)
        ImageView answerImg;
        @BindView(R.id.recording)
        ImageView recording;
        @BindView(R.id.bo)
        ImageView bo;
        @BindView(R.id.recordTime)
        TextView recordTime;
        @BindView(R.id.recordingFrame)
        FrameLayout recordingFrame;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * @param time 时间
     * @return string时间
     * 解析时间格式工具
     */
    public static String timeParse(long time) {
        // Formats milliseconds as minutes:seconds. 65,400 ms rounds to 65 s,
        // so "01:05". The total is rounded to whole seconds before minutes are split off, so 59,600
        // ms gives "01:00". Minutes are not capped, so 3,700,000 ms gives "61:40".
        String timer = "";
        long minutes = Math.round(time / 1000.0f) / 60;//分钟
        // Values under 10 get a leading zero; minutes are not capped at two digits, so 6,000,000
        // ms gives "100:00".
        timer += (minutes < 10 ? "" + 0 : "") + minutes + ":";
        long sec = Math.round(time / 1000.0f) % 60;//四舍五入
        timer += (sec < 10 ? "" + 0 : "") + sec;
        return timer;
    }

    //EventBus 订阅者(以 Object 字段形式持有)
    public Object mRxBusEventListener = new RxBusEventListener();

    public class RxBusEventListener {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(String event) {

            switch (event) {
                // Other strings, including the "MYHOMEMEDIAPAUSE" this adapter posts, fall through
                // untouched.
                case "MEDIAPAUSE": {
                    // Any player and the animation are cleared, playing or not, and the state drops
                    // to IDLE.
                    if (mMedialayer != null) {
                        if (mMedialayer.isPlaying()) {
                            mMedialayer.stop();
                        }
                        mMedialayer.release();
                        mMedialayer = null;
                        //重置 AnimationDrawable 中动画，当前帧显示为第 N 帧（从 0 开始）。
                        animationDrawable.selectDrawable(IDLE);
                        animationDrawable.stop();
                    }
                    audioState = IDLE;
                }
                break;
            }
        }
    }
}
