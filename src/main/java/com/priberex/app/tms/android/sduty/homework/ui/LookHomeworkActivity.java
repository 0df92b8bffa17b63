/*
 * Shows one homework assignment and the student's submission for it, and plays three audio sources
 * through one shared MediaPlayer: the student recording, the assignment audio and the teacher's
 * remark audio. initData reads the homework id from the launching intent and sends two network
 * requests. One callback fills the assignment section (title, pictures, assignment audio, linked
 * resource); the other fills the submission section (uploaded pictures, text, recording, teacher
 * remark and stars). Each audio control keeps its own state flag, and each tap posts EventBus
 * strings so the other controls reset their icons and animations. Starting any playback releases
 * the previous player first, and onPause tears playback down and returns every flag to IDLE.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.PictureAdapter;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.MyHomeworkBean;
import com.priberex.app.tms.android.entity.ReadBean;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.homework.entity.HomeworkInfoBean;
import com.priberex.app.tms.android.utils.PeterTimeCountRefresh;
import com.priberex.app.tms.android.web.WebViewActivity;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类说明：  查看作业
 */
public class LookHomeworkActivity extends BaseActivity {
    private static final String TAG = "LookHomeworkActivity";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.homework_write_title)
    TextView homeworkWriteTitle;
    @BindView(R.id.homework_write_time)
    TextView homeworkWriteTime;
    @BindView(R.id.homework_write_toast)
    TextView homeworkWriteToast;
    @BindView(R.id.homework_write_recordBtn)
    ImageView homeworkWriteRecordBtn;
    @BindView(R.id.recordTime)
    TextView recordTime;
    @BindView(R.id.recording)
    ImageView recording;
    @BindView(R.id.recordTimeT)
    TextView recordTimeT;
    @BindView(R.id.recordingT)
    ImageView recordingT;
    @BindView(R.id.homework_write_recycler)
    RecyclerView homeworkWriteRecycler;
    @BindView(R.id.homework_write_read)
    TextView homeworkWriteRead;
    @BindView(R.id.mState)
    TextView mState;
    @BindView(R.id.mStateLinear)
    LinearLayout mStateLinear;
    @BindView(R.id.homework_request)
    TextView homeworkRequest;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.homework_write_state)
    TextView homeworkWriteState;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.homework_time)
    TextView homeworkTime;
    @BindView(R.id.pinji)
    TextView pinji;
    @BindView(R.id.homework_state)
    TextView homeworkState;
    /**
     * Homework id taken from the launch intent, 0 when the extra is missing; both requests use it.
     */
    private int id;
    /**
     * Playback flags for currState, audioState and audioStateT. The student-recording flow only
     * ever sets IDLE and PAUSE, where PAUSE means playback was started and the next tap stops it.
     */
    private static final int IDLE = 0;//初始状态
    private static final int PAUSE = 1;
    private static final int START = 2;//播放状态
    private int currState = IDLE;
    /**
     * One player shared by all three audio sources. Whichever flow starts playback releases the
     * previous instance and stores the new one here, so at most one player is held at a time.
     */
    private MediaPlayer mMedialayer;
    //设置一个刷新消息的值
    public static int INTERNAL_TIME = 1000;
    /**
     * Progress loop: each message with what == 0 writes the player's current position into
     * homeworkTime as mm:ss, shows the full duration as a toast, then posts the next tick after
     * INTERNAL_TIME. The loop ends once mMedialayer is null, or when the completion listener in
     * start() removes pending messages.
     */
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (mMedialayer != null) {
                    int currentPosition = mMedialayer.getCurrentPosition();
                    int duration = mMedialayer.getDuration();
                    homeworkTime.setText(parseTime(currentPosition));
                    Log.d(TAG, "handleMessage: " + parseTime(currentPosition));
                    ToastUtils.show(parseTime(duration));
                    //每隔一秒发送一次只，更新进度
                    updateProgress();
                }
            }

        }
    };

    /**
     * Student recording URLs from the submission; start() plays only the first entry.
     */
    private List<String> audioUrls;
    /**
     * Submission recording length as text, such as "00:45"; it is shown in homeworkTime and parsed
     * by getSecond.
     */
    private String recordingTimeString;
    /**
     * Created in loadMyHomeworkData only when the submission has recordings. It is started once
     * the student recording is prepared.
     */
    private PeterTimeCountRefresh peterTimeCountRefresh;

    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    @BindView(R.id.homework_leavl)
    LinearLayout homeworkLeavl;
    @BindView(R.id.mContent)
    TextView mContent;

    /**
     * Launches this screen for one homework; the id travels as the "id" extra that initData reads
     * back.
     */
    public static void start(Context context, int homeworkId) {
        Intent intent = new Intent(context, LookHomeworkActivity.class);
        intent.putExtra("id", homeworkId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_look_homework;
    }

    @Override
    protected void initView() {
        titleName.setText("查看作业");
        // Both indicator images need an AnimationDrawable background, or these casts throw
        // ClassCastException. mAnim1 belongs to the assignment audio and mAnim2 to the remark
        // audio.
        mAnim1 = (AnimationDrawable) bo.getBackground();
        mAnim2 = (AnimationDrawable) boT.getBackground();
    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
        // The two requests run independently, so either section may be filled first.
        loadData(id);
        loadMyHomeworkData(id);
    }

    /**
     * 加载数据
     */
    private void loadData(int homework) {
        // The request runs on the IO scheduler and results arrive on the main thread, which lets
        // onNext touch views directly.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getHomework(homework)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<HomeworkInfoBean>() {
                    @Override
                    public void onNext(HomeworkInfoBean homeworkInfoBean) {
                        homeworkWriteTitle.setText(homeworkInfoBean.getTitle());
                        homeworkWriteTime.setText(homeworkInfoBean.getCreateTime());
                        homeworkRequest.setText(homeworkInfoBean.getDescription());
                        List<String> list = homeworkInfoBean.getPicList();
                        // The picture grid is only built for a non-null, non-empty list; otherwise
                        // the recycler is left without an adapter.
                        if (list != null && list.size() > 0) {
                            PictureAdapter curriculumAdapter = new PictureAdapter(list, LookHomeworkActivity.this);
                            // Three pictures per row.
                            homeworkWriteRecycler.setLayoutManager(new GridLayoutManager(LookHomeworkActivity.this, 3));
                            homeworkWriteRecycler.setAdapter(curriculumAdapter);
                        }
                        // Kept in a field because the recordingFrame tap plays it later.
                        audioUrl = homeworkInfoBean.getAudioUrl();
                        if (!TextUtils.isEmpty(audioUrl)) {
                            recordingFrame.setVisibility(View.VISIBLE);
                            String s = homeworkInfoBean.getAudioTime();
                            // The server gives the audio length in whole seconds. For example,
                            // "75" becomes 75000 ms, and parseTime turns that into "01:15".
                            String time = parseTime(Integer.parseInt(s) * 1000);
                            recordTime.setText(time);
                        }
                        // Final so the click lambda below can capture it.
                        final int resourceId = homeworkInfoBean.getResourceId();
                        // With no resource name the whole reading row is hidden. Otherwise tapping
                        // the name fetches the resource and opens it.
                        if (TextUtils.isEmpty(homeworkInfoBean.getResourceName())) {
                            readLinear.setVisibility(View.GONE);
                        } else {
                            homeworkWriteRead.setText(homeworkInfoBean.getResourceName());
                            homeworkWriteRead.setOnClickListener(v -> {
                                loadStudyData(resourceId);
                            });
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        // Added to the base class's composite subscription along with the other requests of this
        // activity.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Fetches the study resource linked to the homework and opens it according to its format.
     */
    final void loadStudyData(int resourceId) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("resourceId", resourceId + "");
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getOnlineVourse(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ReadBean>() {
                    @Override
                    public void onNext(ReadBean readBean) {

                        String courseUrl = readBean.getCourseUrl();
                        int courseFormat = readBean.getCourseFormat();
                        String title = readBean.getTitle();
                        // Format 1 opens the built-in player with URL and title, format 2 opens
                        // the URL in a web view; any other format value does nothing.
                        if (1 == courseFormat) {
                            SimplePlayer.start(LookHomeworkActivity.this, courseUrl, title);
                        } else if (2 == courseFormat) {
                            WebViewActivity.start(LookHomeworkActivity.this, courseUrl);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    /**
     * 加载我的  作业
     */
    private void loadMyHomeworkData(int homeworkId) {
        Map<String, String> map = new HashMap<>();
        map.put("homeworkId", homeworkId + "");
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getMyHomework(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<MyHomeworkBean>() {
                    @Override
                    public void onNext(MyHomeworkBean myHomeworkBean) {
                        List<String> uploadUrls = myHomeworkBean.getUploadUrls();
                        // Uploaded pictures reveal the submission heading and a three-column grid;
                        // with none, those views keep their layout visibility.
                        if (uploadUrls.size() > 0) {
                            homeworkWriteState.setVisibility(View.VISIBLE);
                            mLinearLayout.setVisibility(View.VISIBLE);
                            PictureAdapter curriculumAdapter = new PictureAdapter(uploadUrls, LookHomeworkActivity.this);
                            mRecycler.setLayoutManager(new GridLayoutManager(LookHomeworkActivity.this, 3));
                            mRecycler.setAdapter(curriculumAdapter);
                        }

                        String content = myHomeworkBean.getContent();
                        // Written text is shown only when non-empty.
                        if (!TextUtils.isEmpty(content)) {
                            homeworkState.setVisibility(View.VISIBLE);
                            mStateLinear.setVisibility(View.VISIBLE);
                            mState.setText(content);
                        }
                        audioUrls = myHomeworkBean.getAudioUrls();
                        // A submission with recordings shows the recording row and prepares the
                        // countdown. For example, "00:45" gives 45 seconds, so the counter is
                        // built with 45000 ms total and a 1000 ms step, along with the time view
                        // and the original text.
                        if (audioUrls.size() > 0) {
                            recordLinear.setVisibility(View.VISIBLE);
                            recordingTimeString = myHomeworkBean.getRecordingTime();
                            homeworkTime.setText(recordingTimeString);
                            long second = getSecond(recordingTimeString);
                            peterTimeCountRefresh = new PeterTimeCountRefresh(second * 1000, 1000, homeworkTime, recordingTimeString);
                        }
                        // isRemark 0 hides the remark block and 1 fills it; any other value leaves
                        // the block as the layout sets it.
                        int isRemark = myHomeworkBean.getIsRemark();
                        if (isRemark == 0) {    //未评阅
                            homeworkLeavl.setVisibility(View.GONE);
                        } else {
                            if (1 == isRemark) { //评阅作业
                                String teacherRemark = myHomeworkBean.getTeacherRemark();
                                homeworkLeavl.setVisibility(View.VISIBLE);
                                // The prefix "老师评语：" is five characters long, which is why the
                                // spans below split the text at index 5.
                                teacherRemark = "老师评语：" + teacherRemark;
                                int len = teacherRemark.length();
                                SpannableString spannableString = new SpannableString(teacherRemark);
                                // The prefix, characters 0 to 5, gets the accent colour and 14dp
                                // size, and the remark text from 5 to the end gets 13dp. For
                                // example, a remark "Good" makes "老师评语：Good", of length 9. With an
                                // empty remark the length is 5, so the last span covers nothing.
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7034")), teacherRemark.indexOf("老师评语："), 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new AbsoluteSizeSpan(13, true), 5, len, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                mContent.setTextColor(Color.parseColor("#333333"));
                                mContent.setText(spannableString);
                                // Saved in a field because the recordingFrameT tap plays it later.
                                teacherRemarkAudio = myHomeworkBean.getTeacherRemarkAudio();
                                if (!TextUtils.isEmpty(teacherRemarkAudio) && teacherRemarkAudio != null) {
                                    voiceLinear.setVisibility(View.VISIBLE);
                                    int teacherRemarkAudioTime = myHomeworkBean.getTeacherRemarkAudioTime();
                                    // The remark audio length arrives in seconds and is scaled to
                                    // milliseconds for parseTime.
                                    recordTimeT.setText(parseTime(teacherRemarkAudioTime * 1000));
                                }
                                int remarkLevel = myHomeworkBean.getRemarkLevel();
                                // Level n fills stars 1 to n and empties the rest. Levels outside
                                // 1 to 5 match no case, so the star images stay as the layout sets
                                // them.
                                switch (remarkLevel) {
                                    case 5:
                                        star1.setImageResource(R.mipmap.homework_star);
                                        star2.setImageResource(R.mipmap.homework_star);
                                        star3.setImageResource(R.mipmap.homework_star);
                                        star4.setImageResource(R.mipmap.homework_star);
                                        star5.setImageResource(R.mipmap.homework_star);
                                        break;
                                    case 4:
                                        star5.setImageResource(R.mipmap.homework_nostar);
                                        star1.setImageResource(R.mipmap.homework_star);
                                        star2.setImageResource(R.mipmap.homework_star);
                                        star3.setImageResource(R.mipmap.homework_star);
                                        star4.setImageResource(R.mipmap.homework_star);
                                        break;
                                    case 3:
                                        star4.setImageResource(R.mipmap.homework_nostar);
                                        star5.setImageResource(R.mipmap.homework_nostar);
                                        star1.setImageResource(R.mipmap.homework_star);
                                        star2.setImageResource(R.mipmap.homework_star);
                                        star3.setImageResource(R.mipmap.homework_star);
                                        break;
                                    case 2:
                                        star3.setImageResource(R.mipmap.homework_nostar);
                                        star4.setImageResource(R.mipmap.homework_nostar);
                                        star5.setImageResource(R.mipmap.homework_nostar);
                                        star1.setImageResource(R.mipmap.homework_star);
                                        star2.setImageResource(R.mipmap.homework_star);
                                        break;
                                    case 1:
                                        star2.setImageResource(R.mipmap.homework_nostar);
                                        star3.setImageResource(R.mipmap.homework_nostar);
                                        star4.setImageResource(R.mipmap.homework_nostar);
                                        star5.setImageResource(R.mipmap.homework_nostar);
                                        star1.setImageResource(R.mipmap.homework_star);
                                        break;
                                }

                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Butter Knife routes taps on the back button and the three audio controls here.
     */
    @OnClick({R.id.back, R.id.homework_write_recordBtn, R.id.recordingFrame, R.id.recordingFrameT})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.homework_write_recordBtn://查看学生录音
                // Before the student recording is toggled, the other two controls are told to
                // reset. The strings match cases in onMessageEvent, which reset those controls'
                // animations and state flags. The branch itself handles the shared player, through
                // start() or the stop below.
                EventBus.getDefault().post("PAUSEA");
                EventBus.getDefault().post("PAUSET");

                switch (currState) {
                    case IDLE:
                        start();
                        // The flag moves to PAUSE even when start() only showed the empty-list
                        // toast.
                        currState = PAUSE;
                        break;
                    case PAUSE:
                        // The player is stopped only when it is actually playing. The flag returns
                        // to IDLE either way, so the next tap starts playback again.
                        if (mMedialayer != null && mMedialayer.isPlaying()) {
                            mMedialayer.stop();
                            mMedialayer.release();
                            mMedialayer = null;
                            homeworkWriteRecordBtn.setImageResource(R.mipmap.homework_play);
                            homeworkWriteToast.setText("点击播放录音");
                            // The countdown is cancelled, then onFinish is called directly so its
                            // finishing step still runs even though it was cut short.
                            peterTimeCountRefresh.cancel();
                            peterTimeCountRefresh.onFinish();
                        }
                        currState = IDLE;
                        break;
                    case START:
                        break;

                }
                break;
            case R.id.recordingFrame: //查看老师给的音频
                // The student recording and the remark audio are told to reset before the
                // assignment audio is toggled.
                EventBus.getDefault().post("PAUSES");
                EventBus.getDefault().post("PAUSET");
                switch (audioState) {
                    case IDLE:
                        // playAudio releases any player still left from another source before this
                        // one is created.
                        playAudio(audioUrl);
                        mAnim1.start();
                        audioState = START;
                        break;
                    case START:
                        if (mMedialayer != null) {
                            if (mMedialayer.isPlaying()) {
                                mMedialayer.stop();
                            }
                            mMedialayer.release();
                            mMedialayer = null;
                        }
                        // Frame 0 is selected before stopping, so the indicator rests on its first
                        // image instead of a mid-animation frame.
                        mAnim1.selectDrawable(0);
                        mAnim1.stop();
                        audioState = IDLE;
                        break;
                }
                break;

            case R.id.recordingFrameT://查看音频评语
                // Same toggle as the assignment audio, but for the remark audio with mAnim2 and
                // audioStateT. The other two sources are reset first.
                EventBus.getDefault().post("PAUSEA");
                EventBus.getDefault().post("PAUSES");
                switch (audioStateT) {
                    case IDLE:
                        playAudio(teacherRemarkAudio);
                        mAnim2.start();
                        audioStateT = START;
                        break;
                    case START:
                        if (mMedialayer != null) {
                            if (mMedialayer.isPlaying()) {
                                mMedialayer.stop();
                            }
                            mMedialayer.release();
                            mMedialayer = null;
                        }
                        mAnim2.selectDrawable(0);
                        mAnim2.stop();
                        audioStateT = IDLE;
                        break;
                }
                break;
        }
    }

    /**
     * Queues the next progress tick for the handler above; each tick calls this again, forming a
     * one-second loop.
     */
    private void updateProgress() {
        Message msg = new Message();
        msg.what = 0;
        hander.sendMessageDelayed(msg, INTERNAL_TIME);
    }

    /**
     * Formats milliseconds as minutes and seconds through a Date in UTC. Minutes
     * roll over each hour, so 3725000 ms (1:02:05) shows "02:05", while 75000 shows "01:15".
     */
    final String parseTime(int time) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        // UTC keeps the epoch offset free of a local zone shift. In a zone at +05:30, for example,
        // 75000 ms would otherwise print "31:15".
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The millisecond count is treated as an instant after the epoch, so formatting it gives
        // elapsed minutes and seconds.
        Date d = new Date(time);
        return sdf.format(d);

    }

    private Long parseStringTime(String time) {
        Long longTime = 0L;
        ToastUtils.show("longTime" + time);
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        try {
            Date d = sdf.parse(time);
            longTime = d.getTime();
            ToastUtils.show(longTime + "time");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longTime;
    }

    /**
     * 将字符串时间转化为long型
     */
    public static long getSecond(String time) {
        int seconds = 0;
        // An eight-character string is split at its first and second colon.
        if (time.length() == 8) {
            int index1 = time.indexOf(":");
            int index2 = time.indexOf(":", index1 + 1);//这里的2代表：第二次出现的位置
            int hour = Integer.parseInt(time.substring(0, index1)) * 3600;
            int min = Integer.parseInt(time.substring(index1 + 1, index2)) * 60;
            int second = Integer.parseInt(time.substring(index2 + 1));
            seconds = hour + min + second;
        }
        // A five-character string reads minutes from the first two characters and seconds from the
        // last two.
        if (time.length() == 5) {
            int min =Integer.parseInt(time.substring(0,2)) * 60;
            int second = Integer.parseInt(time.substring(time.length() - 2));
            seconds = min + second;
        }
        return seconds;
    }

    /**
     * 播放资料,先判断播放列表是否为空
     */
    private void start() {
        // Plays the first submission recording. The countdown started in the prepared callback
        // exists whenever this list is non-empty, because both are set together in
        // loadMyHomeworkData.
        if (audioUrls.size() > 0) {
            String url = audioUrls.get(0);
            homeworkWriteRecordBtn.setImageResource(R.mipmap.homework_pause);
            homeworkWriteToast.setText("点击暂停播放");
            // A previous player is stopped if it is still playing, then released.
            if (mMedialayer != null) {
                if (mMedialayer.isPlaying()) {
                    mMedialayer.stop();
                }
                mMedialayer.release();
            }
            try {
                mMedialayer = new MediaPlayer();
                mMedialayer.reset();
                mMedialayer.setDataSource(url);
                // Preparation is asynchronous, so playback and the countdown start in the prepared
                // callback rather than here.
                mMedialayer.prepareAsync();
                mMedialayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMedialayer.setOnPreparedListener(player -> {
                    // A player can finish preparing after another tap has already replaced the
                    // field. Such a stale player releases itself instead of playing over the
                    // current one.
                    if (player != mMedialayer) {
                        player.release();
                        return;
                    }
                    player.start();
                    peterTimeCountRefresh.start();
                });

                // When playback ends, the button and hint go back to the play state, the flag
                // becomes IDLE and any queued progress tick is dropped.
                mMedialayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {//播放完成之后，将状态置为空
                        homeworkWriteRecordBtn.setImageResource(R.mipmap.homework_play);
                        homeworkWriteToast.setText("点击播放录音");
                        currState = IDLE;
                        hander.removeMessages(0);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show("播放列表为空");
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops and releases any player and resets the playback states, so
        // returning needs a fresh tap.
        if (currState == PAUSE) {
            homeworkWriteRecordBtn.setImageResource(R.mipmap.homework_play);
            homeworkWriteToast.setText("点击播放录音");
            // The null check is needed because the counter exists only when the submission has
            // recordings.
            if (peterTimeCountRefresh != null) {
                peterTimeCountRefresh.cancel();
                peterTimeCountRefresh.onFinish();
            }
        }
        if (mMedialayer != null) {
            if (mMedialayer.isPlaying()) {
                mMedialayer.stop();
            }
            mMedialayer.release();
            mMedialayer = null;
            // Both indicators are reset no matter which source was playing, but only when a player
            // existed.
            mAnim1.selectDrawable(0);
            mAnim1.stop();

            mAnim2.selectDrawable(0);
            mAnim2.stop();
        }
        currState = IDLE;
        audioState = IDLE;
        audioStateT = IDLE;
    }

    /**
     * Plays the assignment audio or the remark audio from a URL. The caller starts the matching
     * animation and sets its own state flag.
     */
    private void playAudio(String url) {
        // The previous player, whatever source it belonged to, is stopped if playing and released,
        // so only one plays at a time.
        if (mMedialayer != null) {
            if (mMedialayer.isPlaying()) {
                mMedialayer.stop();
            }
            mMedialayer.release();
            mMedialayer = null;
        }
        try {
            mMedialayer = new MediaPlayer();
            mMedialayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMedialayer.reset();
            mMedialayer.setDataSource(url);
            // prepareAsync() returns at once and playback begins in the prepared callback. Any
            // failure is printed and leaves the caller's state flag as already set.
            mMedialayer.setOnPreparedListener(player -> {
                // A player replaced before its preparation finished releases itself, so a late
                // callback can't restart audio the user has already switched away from.
                if (player != mMedialayer) {
                    player.release();
                    return;
                }
                player.start();
            });
            mMedialayer.prepareAsync();
            // Completion doesn't know which source finished, so it resets both animations and both
            // flags. The student-recording flag is left alone.
            mMedialayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mAnim1.selectDrawable(0);
                    mAnim1.stop();
                    mAnim2.selectDrawable(0);
                    mAnim2.stop();
                    audioState = IDLE;
                    audioStateT = IDLE;
                }
            });
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggle state of the assignment audio (audioState) and the remark audio (audioStateT); each
     * switches between IDLE and START.
     */
    private int audioState = IDLE;
    private int audioStateT = IDLE;
    private AnimationDrawable mAnim1;
    private AnimationDrawable mAnim2;
    String audioUrl;
    private String teacherRemarkAudio;
    @BindView(R.id.bo)
    ImageView bo;
    @BindView(R.id.recordingFrame)
    FrameLayout recordingFrame;
    @BindView(R.id.recordingFrameT)
    FrameLayout recordingFrameT;
    @BindView(R.id.readLinear)
    LinearLayout readLinear;
    @BindView(R.id.recordLinear)
    LinearLayout recordLinear;
    @BindView(R.id.voiceLinear)
    LinearLayout voiceLinear;
    @BindView(R.id.mVoiceContent)
    TextView mVoiceContent;
    @BindView(R.id.boT)
    ImageView boT;

    /**
     * Handles the reset strings posted by the tap handlers. Each case only resets the named
     * control's UI and flag; the branch that posted the string handles the shared player.
     */
    @Override
    public void onMessageEvent(String event) {
        // The base class handling runs first, then this screen's own cases.
        super.onMessageEvent(event);
        switch (event) {
            case "PAUSES":/*暂停学生录音播放*/
                // The button, hint and countdown are only reset when the student recording had
                // been started. The flag becomes IDLE in every case.
                if (currState == PAUSE) {
                    homeworkWriteRecordBtn.setImageResource(R.mipmap.homework_play);
                    homeworkWriteToast.setText("点击播放录音");
                    peterTimeCountRefresh.cancel();
                    peterTimeCountRefresh.onFinish();
                }
                currState = IDLE;
                break;
            case "PAUSEA":/*暂停作业音频播放*/
                // The animation is reset only while the shared player is playing, while the flag
                // goes to IDLE unconditionally.
                if (mMedialayer != null && mMedialayer.isPlaying()) {
                    mAnim1.selectDrawable(0);
                    mAnim1.stop();
                }
                audioState = IDLE;
                break;
            case "PAUSET":/*暂停音频评语播放*/
                if (mMedialayer != null && mMedialayer.isPlaying()) {
                    mAnim2.selectDrawable(0);
                    mAnim2.stop();
                }
                audioStateT = IDLE;
                break;
        }
    }


}
