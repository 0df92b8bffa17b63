/*
 * Shows a list of student homework entries, each with avatar, name, time, text, an audio clip, an
 * image grid and an applaud toggle. One MediaPlayer and one AnimationDrawable are shared by every
 * row, together with currState and currentPostion. A tap on a row's audio frame starts, switches
 * or stops playback through start. An EventBus "MEDIAPAUSE" message stops whatever is playing. A
 * tap on the applaud area calls loadData, and the server reply is written back into mList before
 * the whole list is rebound.
 */
package com.priberex.app.tms.android.sduty.homework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.PictureAdapter;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.homework.entity.ClassHomeworkBean;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassHomeworkAdapter extends RecyclerView.Adapter<ClassHomeworkAdapter.ViewHolder> {
    private Context mContext;
    private List<ClassHomeworkBean.StudentsBean.RowsBean> mList;
    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * applaudCount and applaud are overwritten on every bind, so they only hold the most recently
     * bound row. The click handler reads the row again from mList instead of using them.
     */
    private int applaudCount;
    private int applaud;

    /**
     * The one player for all rows. It is created in start and released by start, by a same-row tap
     * while playing, or by "MEDIAPAUSE".
     */
    private MediaPlayer mMedialayer;

    private String songPath;
    /**
     * The row whose clip last reached onPrepared. It is compared with the tapped position to tell
     * a repeat tap from a switch.
     */
    private int currentPostion=0;
    private AnimationDrawable animationDrawable;

    private static final int IDLE = 0;
    private static final int PAUSE = 1;

    /**
     * PAUSE is set in onPrepared once playback has begun, so it marks "something is playing". IDLE
     * is restored on completion, on a same-row stop and on "MEDIAPAUSE".
     */
    private int currState = IDLE;

    /**
     * A subscriber object whose onMessageEvent runs on the main thread when it is registered with
     * EventBus.
     */
    public Object mRxBusEventListener = new RxBusEventListener();

    public class RxBusEventListener {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(String event) {
            switch (event) {
                // animationDrawable is assigned in the click handler before start can create a
                // player, so it is non-null whenever mMedialayer is. The state still becomes IDLE
                // when no player exists.
                case "MEDIAPAUSE":
                    if (mMedialayer != null) {
                        if (mMedialayer.isPlaying()) {
                            mMedialayer.stop();
                        }
                        mMedialayer.release();
                        mMedialayer = null;
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                    }
                    currState = IDLE;
                    break;
                default:
                    break;
            }
        }
    }


    public ClassHomeworkAdapter(Context mContext, List<ClassHomeworkBean.StudentsBean.RowsBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_myhomework_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        GlideUtils.loadCirclePic(mContext, mList.get(i).getKidHeadimg(), viewHolder.authorIcon, R.drawable.pic_people, R.drawable.pic_people);
        viewHolder.name.setText(mList.get(i).getKidName());
        viewHolder.time.setText(mList.get(i).getCompleteTime());

        String content = mList.get(i).getContent();
        // Rows without text hide the content view. This is only ever undone for the same row,
        // because getItemViewType gives each position its own type.
        if (!TextUtils.isEmpty(content)) {
            viewHolder.content.setText(content);
        }else{
            viewHolder.content.setVisibility(View.GONE);
        }

        // getAudioUrls must not be null. With an empty list, the frame that starts playback is
        // hidden.
        if (mList.get(i).getAudioUrls().size()<=0){
            viewHolder.frameLayout.setVisibility(View.GONE);
        }

        viewHolder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first audio URL of the row is played.
                songPath = mList.get(i).getAudioUrls().get(0);
                // A repeat tap on the same row only stops the current animation. A tap on another
                // row also stops the old row's animation and switches to the tapped row's bo
                // background, which must be an AnimationDrawable.
                if (animationDrawable != null) {
                    if (currentPostion == i) {
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                    } else {
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                        animationDrawable = (AnimationDrawable) viewHolder.bo.getBackground();
                    }

                } else {//第一次执行播放动画逻辑
                    animationDrawable = (AnimationDrawable) viewHolder.bo.getBackground();
                }
                // Trace: tap row 2 while IDLE, and start runs; onPrepared sets currentPostion 2
                // and PAUSE. Tap row 2 again, and the player is released and the state goes back
                // to IDLE. If row 5 is tapped instead, start replaces the player with row 5's
                // clip.
                switch (currState) {
                    case IDLE://初始状态
                        start(songPath , i);
                        animationDrawable.start();
                        break;
                    case PAUSE://暂停状态

                        if (currentPostion != i) {
                            start(songPath, i);
                            animationDrawable.start();
                        } else {
                            // The player is released only if it is still playing. A finished clip
                            // has already set IDLE through onCompletion.
                            if (mMedialayer != null && mMedialayer.isPlaying()) {
                                mMedialayer.stop();
                                mMedialayer.release();
                                mMedialayer = null;
                            }
                            currState = IDLE;
                        }
                        break;
                }
            }
        });

        viewHolder.recordTime.setText(mList.get(i).getRecordingTime());

        List<String> uploadUrls = mList.get(i).getUploadUrls();

        // getUploadUrls must not be null. A non-empty list is shown in a three-column grid, with a
        // new PictureAdapter created on each bind.
        if (uploadUrls.size()<=0){
            viewHolder.mRecycler.setVisibility(View.GONE);
        }else{
            viewHolder.mRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
            PictureAdapter adapter = new PictureAdapter(uploadUrls, mContext);
            viewHolder.mRecycler.setAdapter(adapter);
        }


        applaudCount = mList.get(i).getApplaudCount();

        viewHolder.number.setText(applaudCount + "");

        applaud = mList.get(i).getApplaud();

        // Only applaud == 1 counts as applauded, shown with an orange count and the zan icon.
        // Every other value is shown grey with zan_normal.
        if (1 == applaud) {
            viewHolder.number.setTextColor(Color.parseColor("#ff7034"));
            viewHolder.goodImage.setImageResource(R.mipmap.zan);
        } else {
            viewHolder.number.setTextColor(Color.parseColor("#999999"));
            viewHolder.goodImage.setImageResource(R.mipmap.zan_normal);
        }

        // Captured as final so the click listener can send it after the bind has returned.
        final int id = mList.get(i).getId();

        viewHolder.goodRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is read when the tap happens, so it reflects the latest loadData update.
                // 1 sends 0 and 0 sends 1; any other value sends nothing.
                int applaud = mList.get(i).getApplaud();
                int applaudCount = mList.get(i).getApplaudCount();

                    if (1 == applaud){
                        loadData(id, 0, mList, i);
                    }else if (0 == applaud){
                        loadData(id, 1, mList, i);
                    }
            }
        });
    }

    /**
     * Posts the id and the wanted applaud state; the reply body is the new count as text. The row
     * takes the sent state and the returned count. For example, sending 1 with reply 5 sets
     * applaud 1 and count 5.
     */
    private void loadData(int id, final int praiseState, final List<ClassHomeworkBean.StudentsBean.RowsBean> mList, final int i) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        map.put("applaud", praiseState + "");
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // onNext can change mList and notify the adapter directly.
        NetWorkUtils.getInstance().getInterfaceService().applaud(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The body is read and parsed before either setter runs, so a failure
                            // while reading leaves the row as it was.
                            int count = Integer.parseInt(body.string());

                            mList.get(i).setApplaud(praiseState);
                            mList.get(i).setApplaudCount(count);
                            // Every row is rebound, which redraws the toggled row's colour, icon
                            // and count.
                            ClassHomeworkAdapter.this.notifyDataSetChanged();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed request leaves the row's state and count unchanged, and nothing is
                    // shown to the user.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public int getItemCount() {
        // mList must not be null.
        return mList.size();
    }


    /**
     * Stops a playing player and releases any existing one, then prepares the new source asynchronously. Playback,
     * currentPostion and the PAUSE state take effect only in onPrepared.
     */
    private void start(String dataSource, int position) {
        if (mMedialayer != null) {
            if (mMedialayer.isPlaying()) {
                mMedialayer.stop();
            }
            mMedialayer.release();
            mMedialayer = null;
        }
        try {
            mMedialayer = new MediaPlayer();
            // Reset is called on a freshly constructed player, before the data source is set.
            mMedialayer.reset();//重置为初始状态
            mMedialayer.setDataSource(dataSource);
            mMedialayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMedialayer.prepareAsync();//准备播放

            mMedialayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Ignores a prepare callback from a player that a later start call or a stop
                    // has already replaced. This keeps an old clip from starting or moving
                    // currentPostion.
                    if (mediaPlayer != mMedialayer) {
                        return;
                    }
                    mediaPlayer.start();
                    currentPostion = position;
                    currState = PAUSE;
                    // The posted string differs from "MEDIAPAUSE", so this adapter's own listener
                    // does nothing with it.
                    EventBus.getDefault().post("MYHOMEMEDIAPAUSE");
                }
            });
            mMedialayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Completion resets the animation and returns to IDLE but does not release the
                    // player. The next start or "MEDIAPAUSE" releases it.
                    currState = IDLE;
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // The new, unprepared player stays in mMedialayer and currState is left unchanged. The
            // caller still starts the animation after start returns.
            ToastUtils.show("文件错误");
        }

    }


    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor, through the
     * generated ViewBinding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.author_icon)
        ImageView authorIcon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.recording)
        ImageView recording;
        @BindView(R.id.recordTime)
        TextView recordTime;
        @BindView(R.id.mRecycler)
        RecyclerView mRecycler;
        @BindView(R.id.goodImage)
        ImageView goodImage;
        @BindView(R.id.goodRelative)
        RelativeLayout goodRelative;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.bo)
        ImageView bo;
        @BindView(R.id.recordingFrame)
        FrameLayout frameLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onItemClickListener {
        void click(View view, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only rebound to the position it was
        // created for. Views that a bind set to GONE therefore never appear on another row.
        return position;
    }
}
