/*
 * Shows one homework assignment and the students who have completed it, fetched by id when the
 * screen starts. initData reads the id and type extras written by start, and loadData then fills
 * in the header, pictures, audio clip, linked resource and student list from one response. Tapping
 * the linked resource calls loadStudyData, which fetches it and opens it in a player or a web
 * view. A single MediaPlayer field is shared by the tap handler, onPause, onMessageEvent, loadData
 * and the completion listener, and each of them releases it, nulls it and returns audioState to
 * IDLE. The students adapter's EventBus listener is unregistered and registered here as adapters
 * are replaced and when the screen is destroyed.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.PictureAdapter;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.ReadBean;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.homework.adapter.ClassHomeworkAdapter;
import com.priberex.app.tms.android.sduty.homework.entity.ClassHomeworkBean;
import com.priberex.app.tms.android.web.WebViewActivity;

import java.io.IOException;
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

public class MyHomeworkActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.goMy)
    Button goMy;
    @BindView(R.id.homework_write_title)
    TextView homeworkWriteTitle;
    @BindView(R.id.homework_write_time)
    TextView homeworkWriteTime;
    @BindView(R.id.homework_request)
    TextView homeworkRequest;
    @BindView(R.id.homework_write_recycler)
    RecyclerView homeworkWriteRecycler;
    @BindView(R.id.homework_write_read)
    TextView homeworkWriteRead;
    @BindView(R.id.numberText)
    TextView numberText;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.readLinear)
    LinearLayout readLinear;
    @BindView(R.id.recording)
    ImageView recording;
    @BindView(R.id.bo)
    ImageView bo;
    @BindView(R.id.recordTime)
    TextView recordTime;
    @BindView(R.id.recordingFrame)
    FrameLayout recordingFrame;
    @BindView(R.id.titleName)
    TextView titleName;
    /**
     * Status string compared against "未完成" in onViewClicked. onMessageEvent switches it to "已完成".
     */
    private String type;
    private List<ClassHomeworkBean.StudentsBean.RowsBean> mList;
    private int id;
    ClassHomeworkAdapter classHomeworkAdapter;
    /**
     * Taken from the background of bo after a play starts. onPause and onMessageEvent touch it
     * only when mMedialayer is non-null, and after a tap that means it has already been assigned.
     */
    private AnimationDrawable animationDrawable;
    String audioUrl;
    /**
     * Holds either IDLE or START. Taps on recordingFrame toggle it, and completion, onPause and
     * "MYHOMEMEDIAPAUSE" reset it to IDLE.
     */
    private int audioState;

    private static final int IDLE = 0;
    private static final int START = 1;

    /**
     * Null whenever no clip is prepared. Every path that ends playback releases the player before
     * nulling it, so no player is left holding native resources.
     */
    MediaPlayer mMedialayer;

    /**
     * Writes the "id" and "type" extras that initData reads back.
     */
    public static void start(Context context, int id, String type) {
        Intent intent = new Intent(context, MyHomeworkActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_homework;
    }

    @Override
    protected void initView() {
        titleName.setText("作业展示");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra gives id 0, and that value is still sent in the request.
        id = intent.getIntExtra("id", 0);
        type = intent.getStringExtra("type");
        loadData(id);
    }

    @OnClick({R.id.back, R.id.goMy,R.id.recordingFrame})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.goMy:
                // Any type other than exactly "未完成", including null, opens LookHomeworkActivity.
                if ("未完成".equals(type)){
                    HomeworkWriteActivity.start(this,id);
                }else{
                    LookHomeworkActivity.start(this,id);
                }
                break;
            case R.id.recordingFrame:
                switch (audioState) {
                    case IDLE:
                        // playAudio leaves mMedialayer null when the source cannot be prepared.
                        // The check below then keeps the state IDLE and the animation stopped, and
                        // a later tap tries again.
                        playAudio(audioUrl);
                        if (mMedialayer == null) {
                            break;
                        }
                        animationDrawable = (AnimationDrawable) bo.getBackground();
                        animationDrawable.start();
                        audioState = START;
                        // Posted on the default EventBus only after playback has started. onPause
                        // posts the same string.
                        EventBus.getDefault().post("MEDIAPAUSE");
                        break;
                    case START:
                        if (mMedialayer != null) {
                            // The player is stopped and released here. The next IDLE tap
                            // assigns a fresh instance in playAudio.
                            mMedialayer.stop();
                            mMedialayer.release();
                            mMedialayer = null;
                        }
                        // Selecting frame 0 before stopping returns the icon to its first frame
                        // instead of freezing it mid-cycle.
                        animationDrawable.selectDrawable( 0 );
                        animationDrawable.stop();
                        audioState = IDLE;
                        break;


                }
                break;
        }
    }

    /**
     * Asks for page "1" with "rows" "20" for this homework id. The results are handled on the main
     * thread. onError and onCompleted are empty, so a failed request leaves the layout as
     * inflated.
     */
    private void loadData(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("rows", "20");
        map.put("id", id + "");
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getStudentHomework(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ClassHomeworkBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ClassHomeworkBean data) {
                        ClassHomeworkBean.HomeworkDetailBean homeworkDetail = data.getHomeworkDetail();
                        homeworkWriteTitle.setText(homeworkDetail.getTitle());
                        homeworkWriteTime.setText(homeworkDetail.getCreateTime());
                        homeworkRequest.setText(homeworkDetail.getDescription());
                        List<String> picList = homeworkDetail.getPicList();
                        // The grid of three columns is set up only when there are pictures.
                        // Otherwise the recycler gets no adapter.
                        if (picList != null && picList.size() > 0 ) {
                            PictureAdapter pictureAdapter = new PictureAdapter(picList, MyHomeworkActivity.this);
                            homeworkWriteRecycler.setLayoutManager(new GridLayoutManager(MyHomeworkActivity.this, 3));
                            homeworkWriteRecycler.setAdapter(pictureAdapter);
                        }
                        audioUrl = homeworkDetail.getAudioUrl();
                        if (!TextUtils.isEmpty(audioUrl)) {
                            recordingFrame.setVisibility(View.VISIBLE);
                            // audioTime is parsed as whole seconds and scaled to milliseconds for
                            // parseTime. For example, "75" becomes 75000 and is shown as "01:15".
                            String time = parseTime(Integer.parseInt(homeworkDetail.getAudioTime()) * 1000);
                            recordTime.setText(time);
                        }


                        // Copied into a local so that the click lambda uses the id from this
                        // response.
                        int resourceId = homeworkDetail.getResourceId();
                        if (TextUtils.isEmpty(homeworkDetail.getResourceName())) {
                            readLinear.setVisibility(View.GONE);
                        } else {
                            homeworkWriteRead.setText(homeworkDetail.getResourceName());
                            homeworkWriteRead.setOnClickListener(v -> {
                                loadStudyData(resourceId);
                            });
                        }

                        // The count comes from the size of the returned page. For example, 3 rows
                        // show "3 位同学已完成".
                        List<ClassHomeworkBean.StudentsBean.RowsBean> rows = data.getStudents().getRows();
                        if (rows.size() > 0) {
                            numberText.setText(rows.size() + " 位同学已完成");
                            mRecycler.setVisibility(View.VISIBLE);
                            mRecycler.setLayoutManager(new LinearLayoutManager(MyHomeworkActivity.this));

                            // The activity's own player is stopped and released before the list is
                            // rebuilt.
                            if (mMedialayer != null) {
                                if (mMedialayer.isPlaying()) {
                                    mMedialayer.stop();
                                }
                                mMedialayer.release();;
                                mMedialayer = null;
                            }

                            // The old adapter's listener is removed before the new adapter
                            // registers its own. After a reload triggered by "SUCESS_IMPORT", only
                            // the current adapter's listener stays on the bus.
                            if (classHomeworkAdapter != null && classHomeworkAdapter.mRxBusEventListener != null){
                                EventBus.getDefault().unregister(classHomeworkAdapter.mRxBusEventListener);
                            }
                            classHomeworkAdapter = new ClassHomeworkAdapter(MyHomeworkActivity.this, rows);
                            mRecycler.setAdapter(classHomeworkAdapter);


                            if (classHomeworkAdapter.mRxBusEventListener != null){
                                EventBus.getDefault().register(classHomeworkAdapter.mRxBusEventListener);
                            }
                        } else {
                            numberText.setText("0 位同学已完成");
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Fetches the resource by resourceId and opens it according to its courseFormat.
     */
    final void loadStudyData(int id) {
        Map<String, String> map = new ArrayMap<>();
        map.put("resourceId",id+"");
        Subscription subscription = NetWorkUtils.getInstance()
                .getInterfaceService()
                .getOnlineVourse(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ReadBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onNext(ReadBean data) {
                        String courseUrl = data.getCourseUrl();
                        int courseFormat = data.getCourseFormat();
                        String name = data.getTitle();
                        // Format 1 opens SimplePlayer with the URL and title, and format 2 opens
                        // WebViewActivity. Any other value opens nothing.
                        if (1 == courseFormat) {
                            SimplePlayer.start(MyHomeworkActivity.this, courseUrl,name);
                        } else if (2 == courseFormat) {
                            WebViewActivity.start(MyHomeworkActivity.this, courseUrl);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);

    }

    /**
     * Matches the register call in loadData by removing the current adapter's listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (classHomeworkAdapter != null){
            if (classHomeworkAdapter.mRxBusEventListener != null){
                EventBus.getDefault().unregister(classHomeworkAdapter.mRxBusEventListener);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any player is released, playing or not. The state is reset and "MEDIAPAUSE" posted
        // regardless, so the next tap starts from IDLE.
        if (mMedialayer != null) {
            if (mMedialayer.isPlaying()) {
                mMedialayer.stop();
            }
            mMedialayer.release();
            mMedialayer = null;

            animationDrawable.selectDrawable( 0 );
            animationDrawable.stop();
        }
        audioState = IDLE;
        EventBus.getDefault().post("MEDIAPAUSE");
    }

    /**
     * Any previous player is released first. The new one is prepared synchronously with prepare(),
     * which blocks the main thread it is called on until the source is ready. Only then does
     * playback start.
     */
    private void playAudio(final String url) {
        if (mMedialayer != null) {
            if (mMedialayer.isPlaying()) {
                mMedialayer.stop();
            }
            mMedialayer.release();
            mMedialayer = null;
        }

        // Failures are logged and the player is released and left null, so the caller skips START
        // and the animation.
        try {
            mMedialayer = new MediaPlayer();
            mMedialayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMedialayer.setDataSource(url);
            mMedialayer.prepare();
            mMedialayer.start();
            // When the clip ends, the finished player is released and the field nulled. The
            // animation and state are reset so that the next tap starts again from IDLE.
            mMedialayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    mMedialayer = null;
                    animationDrawable.selectDrawable( 0 );
                    animationDrawable.stop();
                    audioState = IDLE;
                }
            });

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            releaseFailedPlayer();
        } catch (SecurityException e) {
            e.printStackTrace();
            releaseFailedPlayer();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            releaseFailedPlayer();
        } catch (IOException e) {
            e.printStackTrace();
            releaseFailedPlayer();
        }
    }

    /**
     * Used only by the catch blocks in playAudio. It frees a player that was created but failed,
     * and leaves the field null.
     */
    private void releaseFailedPlayer() {
        if (mMedialayer != null) {
            mMedialayer.release();
            mMedialayer = null;
        }
    }

    @Override
    public void onMessageEvent(String message) {
        switch (message) {
            case "SUCESS_IMPORT":
                loadData(id);
                // Set immediately, before the reload response arrives, so goMy now opens
                // LookHomeworkActivity.
                type = "已完成";
                break;
            // Does the same release and reset as onPause but posts no event back.
            case "MYHOMEMEDIAPAUSE":

                if (mMedialayer != null) {
                    if (mMedialayer.isPlaying()) {
                        mMedialayer.stop();
                    }
                    mMedialayer.release();
                    mMedialayer = null;

                    animationDrawable.selectDrawable( 0 );
                    animationDrawable.stop();
                }
                audioState = IDLE;
                break;
        }
    }

    /**
     * Formats a duration in milliseconds as mm:ss. The UTC zone makes Date(0) read 00:00. Without
     * it, a zone offset that is not a whole hour, such as +05:30, would add 30 minutes to the
     * display. Only minutes within the hour show, so 3661000 gives "01:01".
     */
    final String parseTime(int time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }
}
