/*
 * Shows one homework in a RecyclerView: an optional header row holds the homework details, and
 * below it comes one row per entry of the bean's student rows. onBindViewHolder fills the views
 * from ClassHomeworkBean and installs the click handlers. The header and row recording frames
 * share one MediaPlayer and one AnimationDrawable through start(), while currState, audioState and
 * currentPostion record which clip is active. Like taps go through loadData, which rebinds from
 * the server's reply, and the resource link goes through loadStudyData. getRealPosition,
 * getItemViewType and getItemCount shift rows by one when a header view is set. RxBusEventListener
 * stops playback on a "MEDIAPAUSE" message.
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
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.PictureAdapter;
import com.priberex.app.tms.android.entity.ReadBean;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.homework.entity.ClassHomeworkBean;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.web.WebViewActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned by getItemViewType only for position 0 and only while a header view is set.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_NORMAL = 1;
    /**
     * Supplied by the caller. When it is non-null it takes adapter position 0, and every student
     * row moves down by one.
     */
    private View mHeaderView;
    private Context context;
    private ClassHomeworkBean bean;
    /**
     * The constructor replaces this list with the bean's own rows list, so the adapter and the
     * bean share one list object, and loadData's edits land in the bean's entries.
     */
    private List<ClassHomeworkBean.StudentsBean.RowsBean> mList = new ArrayList<>();

    public TestAdapter(Context context, ClassHomeworkBean bean) {
        this.context = context;
        this.bean = bean;
        mList = bean.getStudents().getRows();
    }


    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports an insertion at position 0 so RecyclerView moves the existing rows down to make
        // room for the header.
        notifyItemInserted(0);
    }


    public View getHeaderView() {
        return mHeaderView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header holder wraps the caller's mHeaderView itself, so that view must contain every
        // id HeaderViewHolder binds, or binding throws.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            LayoutInflater.from(context).inflate(R.layout.layout_test_classhomework_header, parent, false);
            return new HeaderViewHolder(mHeaderView);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_myhomework_item, parent, false);
        return new ItemViewHolder(view);
    }


    private int currentPostion = 0;

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // For the header with a header set, this is -1 (layout position 0 minus 1).
        // start(audioUrl, -1) stores the same -1 in currentPostion, so the header's click handler
        // can tell when its own clip is the current one.
        final int pos = getRealPosition(holder);
        if (holder instanceof HeaderViewHolder) {
            ClassHomeworkBean.HomeworkDetailBean homework = bean.getHomeworkDetail();
            HeaderViewHolder header = (HeaderViewHolder) holder;
            //布置的作业
            header.homeworkWriteTitle.setText(homework.getTitle());
            //创建时间
            header.homeworkWriteTime.setText(homework.getCreateTime());
            //作业要求
            header.homeworkRequest.setText(homework.getDescription());
            //图片集合
            List<String> picList = homework.getPicList();
            // The picture grid is set only when there is at least one picture, and it has three
            // columns.
            if (picList != null && picList.size() > 0) {
                PictureAdapter pictureAdapter = new PictureAdapter(picList, context);
                header.homeworkWriteRecycler.setLayoutManager(new GridLayoutManager(context, 3));
                header.homeworkWriteRecycler.setAdapter(pictureAdapter);
            }
            //录音
            audioUrl = homework.getAudioUrl();
            // audioTime holds seconds as a string and is multiplied by 1000 for parseTime. For
            // example, "75" gives 75000 ms, which becomes "01:15". A non-numeric value makes
            // parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(audioUrl)) {
                header.recordingFrame.setVisibility(View.VISIBLE);
                //时间
                String time = parseTime(Integer.parseInt(homework.getAudioTime()) * 1000);
                header.recordTime.setText(time);
            }
            // Copied into a final local so the click lambda can capture it.
            final int resourceId = homework.getResourceId();
            // 学习资源名称
            if (TextUtils.isEmpty(homework.getResourceName())) {
                header.readLinear.setVisibility(View.GONE);
            } else {
                header.homeworkWriteRead.setText(homework.getResourceName());
                // Tapping the resource name fetches that resource and opens it according to its
                // format in loadStudyData.
                header.homeworkWriteRead.setOnClickListener(v -> {
                    loadStudyData(resourceId);
                });
            }
            //完成情况的人数
            List<ClassHomeworkBean.StudentsBean.RowsBean> rows = bean.getStudents().getRows();
            // With at least one row, rebinding the header also stops a playing clip and resets the
            // animation and both states to IDLE. This includes the rebind that loadData's
            // notifyDataSetChanged causes.
            if (rows.size() > 0) {
                header.numberText.setText("" + rows.size() + " 位同学已完成");
                // 停止正在播放的音频
                if (mMedialayer != null && mMedialayer.isPlaying()) {
                    mMedialayer.stop();
                    mMedialayer.release();
                    mMedialayer = null;
                    if (animationDrawable != null) {
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                    }
                    currState = IDLE;
                    audioState = IDLE;
                }
            } else {
                header.numberText.setText("0 位同学已完成");
            }

            // header 中的录音点击事件
            header.recordingFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // If the current clip is the header's (currentPostion == -1), the running
                    // animation is only rewound. Otherwise the previous animation is rewound, the
                    // header's bo background is taken over, and audioState goes back to IDLE so
                    // that this tap starts playback. bo's background must be an AnimationDrawable,
                    // or the cast throws.
                    if (animationDrawable != null) {
                        if (currentPostion == pos) {
                            animationDrawable.selectDrawable(0);
                            animationDrawable.stop();
                        } else {
                            animationDrawable.selectDrawable(0);
                            animationDrawable.stop();
                            animationDrawable = (AnimationDrawable) ((HeaderViewHolder) holder).bo.getBackground();
                            audioState = IDLE;
                        }
                    } else {
                        animationDrawable = (AnimationDrawable) ((HeaderViewHolder) holder).bo.getBackground();
                    }

                    // Toggles the header clip. IDLE starts it with position -1 and animates, then
                    // moves to PAUSE. PAUSE stops and releases the player, rewinds the animation
                    // and returns to IDLE.
                    switch (audioState) {
                        case IDLE:
                            start(audioUrl, -1);//播放音频
                            animationDrawable.start();
                            audioState = PAUSE;
                            break;
                        case PAUSE:
                            if (mMedialayer != null && mMedialayer.isPlaying()) {
                                mMedialayer.stop();
                                mMedialayer.release();
                                mMedialayer = null;
                            }
                            animationDrawable.selectDrawable(0);
                            animationDrawable.stop();
                            audioState = IDLE;
                            break;
                    }

                }
            });

        }
        //学生完成的作业条目
        if (holder instanceof ItemViewHolder) {
            // The rows are re-read from the bean on every bind, so mList follows whatever list the
            // bean holds at that moment.
            mList = bean.getStudents().getRows();
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            //学生头像
            GlideUtils.loadCirclePic(context, mList.get(pos).getKidHeadimg(), itemViewHolder.authorIcon, R.drawable.pic_people, R.drawable.pic_people);
            itemViewHolder.name.setText(mList.get(pos).getKidName());
            itemViewHolder.time.setText(mList.get(pos).getCompleteTime());
            String content = mList.get(pos).getContent();
            if (!TextUtils.isEmpty(content)) {
                itemViewHolder.content.setVisibility(View.VISIBLE);
                itemViewHolder.content.setText(content);
            } else {
                itemViewHolder.content.setVisibility(View.GONE);
            }
            //录音
            if (mList.get(pos).getAudioUrls().size() > 0) {
                itemViewHolder.frameLayout.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.frameLayout.setVisibility(View.GONE);
            }
            itemViewHolder.frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the first audio URL of a row is played.
                    songPath = mList.get(pos).getAudioUrls().get(0);
                    // 处理切换
                    if (animationDrawable != null) {
                        if (currentPostion == pos) {
                            animationDrawable.selectDrawable(0);
                            animationDrawable.stop();
                        } else {
                            animationDrawable.selectDrawable(0);
                            animationDrawable.stop();
                            animationDrawable = (AnimationDrawable) ((ItemViewHolder) holder).bo.getBackground();
                        }
                    } else {
                        animationDrawable = (AnimationDrawable) ((ItemViewHolder) holder).bo.getBackground();
                    }
                    //处理播放逻辑
                    switch (currState) {
                        case IDLE:// 初始状态
                            start(songPath, pos);
                            // 播放动画
                            animationDrawable.start();
                            currState = START;
                            break;
                        case START:// 正在播放或暂停
                            // 判断是否是当前点击的item
                            if (currentPostion == pos) {
                                if (mMedialayer != null && mMedialayer.isPlaying()) {
                                    mMedialayer.stop();
                                    mMedialayer.release();
                                    mMedialayer = null;
                                }
                                currState = IDLE;
                            } else {
                                start(songPath, pos);
                                // 播放动画
                                animationDrawable.start();
                            }
                            break;
                    }
                }
            });
            itemViewHolder.recordTime.setText(mList.get(pos).getRecordingTime());
            // getUploadUrls() must not be null. A non-empty list gets a fresh three-column picture
            // grid, and an empty one hides the grid.
            final List<String> uploadUrls = mList.get(pos).getUploadUrls();
            if (uploadUrls.size() > 0) {
                itemViewHolder.mRecycler.setVisibility(View.VISIBLE);
                itemViewHolder.mRecycler.setLayoutManager(new GridLayoutManager(context, 3));
                PictureAdapter pictureAdapter = new PictureAdapter(uploadUrls, context);
                itemViewHolder.mRecycler.setAdapter(pictureAdapter);
            } else {
                itemViewHolder.mRecycler.setVisibility(View.GONE);
            }

            // 点赞的数目
            applaudCount = mList.get(pos).getApplaudCount();
            itemViewHolder.number.setText("" + applaudCount);
            // 是否点赞
            applaud = mList.get(pos).getApplaud();
            // An applaud value of 1 means liked and shows the zan icon with an orange count. Any
            // other value shows the plain icon with a gray count.
            if (1 == applaud) {
                itemViewHolder.goodImage.setImageResource(R.mipmap.zan);
                itemViewHolder.number.setTextColor(Color.parseColor("#ff7034"));
            } else {
                itemViewHolder.goodImage.setImageResource(R.mipmap.zan_normal);
                itemViewHolder.number.setTextColor(Color.parseColor("#999999"));
            }

            // The row id sent to the applaud service.
            int id = mList.get(pos).getId();
            itemViewHolder.goodRelative.setOnClickListener(view -> {
                // The like state is read from the list entry at tap time rather than from the
                // values at bind time, because loadData updates the entry. A state of 1 requests
                // an unlike (0), 0 requests a like (1), and any other value sends nothing.
                int applaud = mList.get(pos).getApplaud();
                int applaudCount = mList.get(pos).getApplaudCount();
                if (1 == applaud) {//加载取消点赞的接口
                    loadData(id, 0, mList, pos);
                } else if (applaud == 0) {//加载点赞接口
                    loadData(id, 1, mList, pos);
                }
            });

        }

    }

    /**
     * 点赞接口  0,取消点赞
     * 1 点赞
     *
     * @param applaudState 1 点赞 0,取消点赞
     * @param mList        点赞集合的数据
     * @param position     点赞的position
     */
    private void loadData(int id, int applaudState, List<ClassHomeworkBean.StudentsBean.RowsBean> mList, int position) {
        // Both parameters are sent as strings; for example, id 12 with state 1 becomes "12" and
        // "1".
        Map map = new HashMap();
        map.put("id", id + "");
        map.put("applaud", applaudState + "");
        // The request runs on the io scheduler and the result arrives on the main thread, so
        // onNext can change the list and notify the adapter.
        NetWorkUtils.getInstance().getInterfaceService().applaud(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            //获得的数值
                            int number = Integer.parseInt(body.string());

                            // The response body is read as the new count. A count at or below the
                            // stored one is taken as unliked, and a higher one as liked. For
                            // example, with 5 stored, a reply of 4 gives applaud 0 and count 4,
                            // while a reply of 6 gives applaud 1 and count 6. Either branch
                            // rebinds all rows and the header.
                            if (number <= mList.get(position).getApplaudCount()) {
                                mList.get(position).setApplaud(0);
                                mList.get(position).setApplaudCount(number);
                                notifyDataSetChanged();
                            } else {
                                mList.get(position).setApplaud(1);
                                mList.get(position).setApplaudCount(number);
                                notifyDataSetChanged();
                            }
                        } catch (IOException e) {
                            // An IOException while reading the body is only printed, and the entry
                            // stays unchanged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // The override does nothing, so a failed request leaves the like state and
                    // count as they were.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 点赞数量
     * 是否点过赞
     */
    private int applaudCount, applaud;

    /**
     * URL of the row clip most recently tapped.
     */
    private String songPath;

    /**
     * Plays url on a new MediaPlayer after releasing the previous one. pos becomes
     * currentPostion only once preparation finishes; the header passes -1.
     */
    private void start(String url, final int pos) {
        // Only one player exists at a time: the previous one is stopped if it is playing and then
        // released before a new one is created.
        if (mMedialayer != null) {
            if (mMedialayer.isPlaying()) {//如果在播放
                mMedialayer.stop();
            }
            mMedialayer.release();
            mMedialayer = null;
        }
        try {
            //加载多媒体文件
            mMedialayer = new MediaPlayer();
            mMedialayer.reset();
            mMedialayer.setDataSource(url);
            mMedialayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync returns at once, and playback begins in the prepared callback below.
            mMedialayer.prepareAsync();
            //监听音频是否准备完毕，准备完毕开始播放
            mMedialayer.setOnPreparedListener((mediaPlayer) -> {
                // A callback from a player that is no longer mMedialayer returns early, so only
                // the newest player starts and updates currentPostion.
                if (mediaPlayer != mMedialayer) return;
                mMedialayer.start();
                //设置当前选中的索引 Position
                currentPostion = pos;
                // This is set for header clips too, so after the header's audio is prepared,
                // currState is START.
                currState = START;
            });
            //监听音频是否播放完毕，播放完毕停止动画
            mMedialayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Playing to the end returns the item rows and the header to the initial
                    // state and the animation to its first frame.
                    currState = IDLE;
                    audioState = IDLE;
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                }
            });
        } catch (IOException e) {
            // An IOException from setDataSource is printed and a toast is shown, and no playback
            // starts.
            e.printStackTrace();
            ToastUtils.show("文件错误");
        }

    }


    // 获取真实的position
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // With a header, layout position 3 maps to list index 2; without one, the position is used
        // unchanged.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }


    // 0 正常状态  1 正在播放或暂停状态
    private static final int IDLE = 0;
    private static final int START = 1;
    private static final int PAUSE = 1;
    private int currState = IDLE;//正常状态，既不是第一次播放，也不是播放或暂停状态
    private MediaPlayer mMedialayer;
    // 录音
    private int audioState = IDLE;
    private String audioUrl;

    //动画
    private AnimationDrawable animationDrawable;

    @Override
    public int getItemViewType(int position) {
        // Without a header every position is a student row.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    // 加载学习相关数据
    private void loadStudyData(int resourceId) {
        Map map = new ArrayMap();
        map.put("resourceId", resourceId + "");
        NetWorkUtils.getInstance().getInterfaceService().getOnlineVourse(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ReadBean>() {
                    @Override
                    public void onNext(ReadBean readBean) {
                        String courseUrl = readBean.getCourseUrl();
                        int courseFormat = readBean.getCourseFormat();
                        String title = readBean.getTitle();
                        // A courseFormat of 1 opens the URL in SimplePlayer with the title, 2
                        // opens it in WebViewActivity, and any other value opens nothing.
                        if (1 == courseFormat) {
                            SimplePlayer.start(context, courseUrl, title);
                        } else if (2 == courseFormat) {
                            WebViewActivity.start(context, courseUrl);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Empty, so a failed lookup opens nothing and shows nothing.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    //将毫秒数转成 mm:ss 的形式
    private String parseTime(int s) {
        // Integer division drops the milliseconds, and minutes are not capped: 3725000 ms gives
        // 3725 s, which becomes "62:05". Locale.US keeps the digits ASCII.
        int seconds = s / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header; for example, 4 rows give 5 items.
        return mHeaderView == null ? mList.size() : mList.size() + 1;
    }

    /**
     * Holds the header's views. ButterKnife.bind fills its fields through
     * TestAdapter$HeaderViewHolder_ViewBinding.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        //头部条目
        @BindView(R.id.homework_write_title)
        TextView homeworkWriteTitle;
        @BindView(R.id.homework_write_time)
        TextView homeworkWriteTime;
        @BindView(R.id.homework_request)
        TextView homeworkRequest;
        @BindView(R.id.recording)
        ImageView recording;
        @BindView(R.id.bo)
        ImageView bo;
        @BindView(R.id.recordTime)
        TextView recordTime;
        @BindView(R.id.recordingFrame)
        FrameLayout recordingFrame;
        @BindView(R.id.homework_write_recycler)
        RecyclerView homeworkWriteRecycler;
        @BindView(R.id.homework_write_read)
        TextView homeworkWriteRead;
        @BindView(R.id.readLinear)
        LinearLayout readLinear;
        @BindView(R.id.numberText)
        TextView numberText;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds one student row's views. The frameLayout field is bound to the recordingFrame id.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.author_icon)
        ImageView authorIcon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;//作业简介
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

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 多媒体暂停事件
     */
    public Object mRxBusEventListener = new RxBusEventListener();

    /**
     * EventBus delivers events only to registered objects, so mRxBusEventListener must be
     * registered by the adapter's owner. Events arrive on the main thread. "MEDIAPAUSE" releases
     * the player, rewinds the animation and sets currState to IDLE; any other string is ignored.
     */
    public class RxBusEventListener {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(String message) {
            switch (message) {
                case "MEDIAPAUSE":
                    if (mMedialayer != null) {
                        if (mMedialayer.isPlaying()) {
                            mMedialayer.stop();
                        }
                        mMedialayer.release();
                        mMedialayer = null;
                        //动画回到第一帧
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                    }
                    currState = IDLE;
                    break;
            }
        }
    }

}
