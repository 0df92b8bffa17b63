/*
 * Shows a list of student homework rows with avatar, name, time, text, an audio clip, a picture
 * grid and an applaud count. A tap on a row's audio frame plays that row's first audio URL through
 * one shared MediaPlayer. currState, currentPostion and animationDrawable record which row plays
 * and which animation runs, and a second tap on the playing row stops it. A tap on the applaud
 * area sends the opposite applaud value to the server and derives the new state from the returned
 * count. A "MEDIAPAUSE" string on EventBus stops playback, but only once the host registers
 * mRxBusEventListener.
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
import android.view.Gravity;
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

public class TestHomeworkAdapter extends RecyclerView.Adapter<TestHomeworkAdapter.ViewHolder> {
    private Context mContext;
    private List<ClassHomeworkBean.StudentsBean.RowsBean> mList;
    private MediaPlayer mMedialayer;
    private String songPath;
    private onItemClickListener onItemClickListener;
    private int applaudCount;
    private int applaud;
    private AnimationDrawable animationDrawable;
    /**
     * Row whose clip last began playing; it is set only when preparation finishes.
     */
    private int currentPostion = 0;
    private static final int IDLE = 0x000;
    private static final int PAUSE = 0x001;
    /**
     * IDLE means no clip is playing; PAUSE is set once a clip starts, so the next tap on that row
     * stops it.
     */
    private int currState = IDLE;

    public TestHomeworkAdapter(Context context, List<ClassHomeworkBean.StudentsBean.RowsBean> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_myhomework_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideUtils.loadCirclePic(mContext,mList.get(position).getKidHeadimg(),holder.authorIcon,R.drawable.pic_people,R.drawable.pic_people);
        holder.name.setText(mList.get(position).getKidName());
        holder.time.setText(mList.get(position).getCompleteTime());
        String content = mList.get(position).getContent();
        // TextUtils.isEmpty treats null and "" alike, so both hide the text view instead of
        // leaving a blank line.
        if (!TextUtils.isEmpty(content))
            holder.content.setText(content);
        else
            holder.content.setVisibility(View.GONE);

        final List<String> audioUrls = mList.get(position).getAudioUrls();
        // With no audio URLs the play frame is hidden, so its listener, which reads index 0, can't
        // be tapped.
        if (audioUrls.size() <= 0){
            holder.frameLayout.setVisibility(View.GONE);
        }
        holder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                songPath = mList.get(position).getAudioUrls().get(0);
                // Any running animation is reset to frame 0 and stopped. On a new row the field
                // then switches to that row's bo background, which must be an AnimationDrawable or
                // the cast throws.
                if (animationDrawable != null) {
                    if (currentPostion == position) {
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                    }else {
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                        animationDrawable = (AnimationDrawable) holder.bo.getBackground();
                    }
                }else{
                    animationDrawable = (AnimationDrawable) holder.bo.getBackground();
                }
                // Example: row 2 tapped while IDLE starts its clip; a tap on row 2 once it plays
                // stops it and returns to IDLE, while a tap on row 4 instead starts row 4's clip
                // and start releases row 2's player. The animation runs only if start left a
                // player, since an IOException there nulls it.
                switch (currState) {
                    case IDLE:
                        start(songPath, position);
                        if (mMedialayer != null) animationDrawable.start();
                        break;
                    case PAUSE:
                        if (currentPostion == position) {
                            // A player that already finished is not stopped here, but the state
                            // still returns to IDLE.
                            if (mMedialayer != null && mMedialayer.isPlaying()) {
                                mMedialayer.stop();
                                mMedialayer.release();
                                mMedialayer = null;
                            }
                            currState = IDLE;
                        } else{
                            start(songPath, position);
                            if (mMedialayer != null) animationDrawable.start();
                        }
                        break;
                }
            }
        });
        String recordingTime = mList.get(position).getRecordingTime();

        holder.recordTime.setText(recordingTime);
        final List<String> uploadUrls = mList.get(position).getUploadUrls();
        // Pictures appear in a three-column grid with a new PictureAdapter on each bind; with none
        // the grid is hidden.
        if (uploadUrls.size() > 0){
            holder.mRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
            PictureAdapter pictureAdapter = new PictureAdapter(uploadUrls, mContext);
            holder.mRecycler.setAdapter(pictureAdapter);
        }else{
            holder.mRecycler.setVisibility(View.GONE);
        }

        applaudCount = mList.get(position).getApplaudCount();
        holder.number.setText(applaudCount + "");
        applaud = mList.get(position).getApplaud();
        // An applaud value of 1 shows the filled icon and orange count; any other value shows the
        // plain icon and grey count.
        if (1 == applaud){   //点过赞的了
            holder.goodImage.setImageResource(R.mipmap.zan);
            holder.number.setTextColor(Color.parseColor("#ff7034"));
        }else {
            holder.goodImage.setImageResource(R.mipmap.zan_normal);
            holder.number.setTextColor(Color.parseColor("#999999"));
        }

        final int id = mList.get(position).getId();
        holder.goodRelative.setOnClickListener(v -> {
            // Values are read at tap time, not captured at bind, so they reflect updates made by
            // loadData. 1 sends 0 and 0 sends 1; any other value sends nothing.
            int applaud = mList.get(position).getApplaud();

            int applaudCount = mList.get(position).getApplaudCount();
            if (1 == applaud) {  //点过赞的了
                loadData(id, 0, mList, position);
            } else if (applaud == 0){ //没有点赞
                loadData(id, 1, mList, position);
            }
        });

    }

    /**
     * Sends the row id and wanted applaud value as strings, runs the call on the io scheduler and
     * handles the reply on the main thread. The body is parsed as a plain integer, the new count.
     */
    private void loadData(int id, int applau, final List<ClassHomeworkBean.StudentsBean.RowsBean> mList, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        map.put("applaud", applau + "");
        NetWorkUtils.getInstance().getInterfaceService().applaud(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String str = body.string();
                            int count = Integer.parseInt(str);
                            // Example: stored count 5; a reply of 4 or 5 marks the row not
                            // applauded, a reply of 6 marks it applauded, and the count becomes
                            // the reply.
                            if (count <= mList.get(position).getApplaudCount()){  //取消赞
                                mList.get(position).setApplaud(0);
                                mList.get(position).setApplaudCount(count);
                                // Rebinding every row refreshes the icon, colour and number from
                                // the updated bean.
                                notifyDataSetChanged();
                            }else {
                                mList.get(position).setApplaud(1);
                                mList.get(position).setApplaudCount(count);
                                notifyDataSetChanged();
                            }
                        } catch (IOException e) {
                            // If the body can't be read, the row keeps its old state.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position,
        // and views hidden in a bind aren't shown to another row.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Fields are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor.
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 播放音乐音频
     */
    private void start(String path, final int position) {
        // Any previous player is released here, and stopped first if still playing, before a new
        // player replaces it.
        if (mMedialayer != null) {
            if (mMedialayer.isPlaying()) {
                mMedialayer.stop();
            }
            mMedialayer.release();
            mMedialayer = null;
        }
        try {
            // prepareAsync returns at once; playback starts in the prepared callback, not here.
            mMedialayer = new MediaPlayer();
            mMedialayer.reset();
            mMedialayer.setDataSource(path);
            mMedialayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMedialayer.prepareAsync();
            // On preparation the clip starts, this row becomes current, the state turns to PAUSE
            // and the string "MYHOMEMEDIAPAUSE" is posted; the listener below ignores it.
            mMedialayer.setOnPreparedListener(player -> {
                player.start();
                currentPostion = position;
                currState = PAUSE;
                EventBus.getDefault().post("MYHOMEMEDIAPAUSE");
            });
            mMedialayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion resets the state and animation but keeps the player; the next
                    // start or a "MEDIAPAUSE" event releases it.
                    currState = IDLE;
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                }
            });
        } catch (IOException e) {
            // A bad data source frees the half-built player and nulls it, which keeps callers from
            // starting the animation, then shows a centred toast.
            e.printStackTrace();
            mMedialayer.release();
            mMedialayer = null;
            ToastUtils.show("文件错误");
            ToastUtils.setGravity(Gravity.CENTER,0,0);
        }
    }

    /**
     * Separate subscriber object; it receives events only after the host registers it with
     * EventBus.
     */
    public Object mRxBusEventListener = new RxBusEventListener();

    public class RxBusEventListener {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(String str) {
            switch (str) {
                // Stops and frees any player and resets its animation, and sets IDLE even when
                // nothing was playing.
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
            }
        }
    }

    // 点击事件的接口(自定义)
    public interface onItemClickListener {
        void click(View v, int position);
    }

    public void setOnItemClickListener(TestHomeworkAdapter.onItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
