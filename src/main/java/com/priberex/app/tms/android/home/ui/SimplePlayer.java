/*
 * Full-screen video player screen built on GSYVideoPlayer. Callers open it through the static
 * start overloads, which pack intent extras. initData then picks a path from the "name" extra.
 * "onLine" fetches the media URL and title from the server. "qu" hides tv_video_music, reads
 * video_id and plays the passed path. Any other value plays the passed path directly. Every path
 * ends in init, which configures the player, creates orientationUtils and starts playback, while
 * the lifecycle overrides forward pause and resume to the player and release it on destroy.
 */
package com.priberex.app.tms.android.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.ActionBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.homework.ui.TheVoiceActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SimplePlayer extends BaseActivity {

    @BindView(R.id.tv_video_music)
    TextView tv_video_music;

    /**
     * Filled from extras by initData; cover is read again by the tv_video_music click handler, so
     * it holds whatever was set when the button is tapped.
     */
    private String path;
    private String title;
    private String cover;
    /**
     * Stays 0 unless the "qu" branch reads the video_id extra; sent as "ocId" when tv_video_music
     * is tapped.
     */
    private int video_id;

    /**
     * With no "name" extra, initData takes its last branch and plays videoPath.
     * FLAG_ACTIVITY_NEW_TASK is added only for non-Activity contexts, which Android requires to
     * start an activity from outside an existing task.
     */
    public static void start(Context context, String videoPath, String videoTitle) {
        Intent starter = new Intent(context, SimplePlayer.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra("path", videoPath);
        starter.putExtra("title", videoTitle);
        context.startActivity(starter);
    }
    /**
     * Same as the three-argument form, plus a cover extra that is later passed on to
     * TheVoiceActivity.
     */
    public static void start(Context context, String videoPath, String videoTitle, String cover) {
        Intent starter = new Intent(context, SimplePlayer.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra("path", videoPath);
        starter.putExtra("title", videoTitle);
        starter.putExtra("cover", cover);

        context.startActivity(starter);
    }

    /**
     * Only overload that carries video_id. A name of "qu" selects the branch that hides
     * tv_video_music and reads video_id; any other name except "onLine" plays videoPath directly.
     */
    public static void start(Context context, String videoPath, String videoTitle, String cover, int videoId,String name) {
        Intent starter = new Intent(context, SimplePlayer.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra("video_id",videoId);
        starter.putExtra("name",name);
        starter.putExtra("path", videoPath);
        starter.putExtra("title", videoTitle);
        starter.putExtra("cover", cover);
        context.startActivity(starter);
    }

    /**
     * Sends no path: with name "onLine", initData fetches the media by id and courseId through
     * loadData instead. No NEW_TASK flag is added here.
     */
    public static void start(Context context,int id,String name,int courseId){
        Intent starter = new Intent(context, SimplePlayer.class);
        starter.putExtra("id", id);
        starter.putExtra("courseId", courseId);
        starter.putExtra("name",name);
        context.startActivity(starter);
    }

    /**
     * videoPlayer is assigned in initView, so that must have run before the first pause.
     */
    @Override protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    /**
     * orientationUtils is created only in init, so it stays null until a source has been handed to
     * the player; onDestroy and onBackPressed both check for that.
     */
    StandardGSYVideoPlayer videoPlayer;
    OrientationUtils orientationUtils;

    @Override protected void initView() {
        videoPlayer = (StandardGSYVideoPlayer) findViewById(R.id.video_player);
    }

    /**
     * Example: start(ctx, url, "Intro") leaves "name" null, so both equals calls are false and the
     * else branch plays url titled "Intro".
     */
    @Override protected void initData() {
        Intent intent=getIntent();
        String name = intent.getStringExtra("name");
        if("onLine".equals(name)){
            // Missing extras default to 0 and are sent to the server unchanged.
            int id = intent.getIntExtra("id", 0);
            int courseId = intent.getIntExtra("courseId", 0);
            loadData(id,courseId);
        }else if("qu".equals(name)){
            tv_video_music.setVisibility(View.GONE);
            path = intent.getStringExtra("path");
            title = intent.getStringExtra("title");
            cover = intent.getStringExtra("cover");
            video_id = intent.getIntExtra("video_id", 0);
            init(path, title);
        } else {
            path = intent.getStringExtra("path");
            title = intent.getStringExtra("title");
            cover = intent.getStringExtra("cover");
            init(path, title);
        }
    }

    /**
     * Requests the media record for a cartoon id within a course. The call runs on the IO
     * scheduler and results return on the main thread, so init can touch views from onNext.
     */
    private void loadData(int id,int courseId) {
        Map<String,Object> map=new HashMap<>();
        map.put("cartoonId",id);
        map.put("courseId" ,courseId);
        NetWorkUtils.getInstance().getInterfaceService().getCartoon2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Two string events are posted on EventBus as soon as a response
                            // arrives, before the body is parsed.
                            EventBus.getDefault().post("ISSUCCESS");
                            EventBus.getDefault().post("PLAYER_OK");
                            // string() consumes the body, so it is read once; Gson maps it to
                            // ActionBean, whose resourceUrl and name become the player's path and
                            // title.
                            String result = responseBody.string();
                            Gson gson=new Gson();
                            ActionBean actionBean=gson.fromJson(result, ActionBean.class);
                            String resourceUrl = actionBean.getResourceUrl();
                            String name = actionBean.getName();
                            init(resourceUrl,name);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request closes the screen, since there is then nothing to play.
                        SimplePlayer.this.finish();
                    }
                });
    }

    /**
     * Configures the player for one source and starts it. It is reached once per launch, either
     * directly from initData or from the network callback.
     */
    private void init(String path, String title) {
        videoPlayer.setUp(path, true, title);

        videoPlayer.setAutoFullWithSize(true);
        // The fullscreen button is hidden while the title and back button stay visible; back
        // finishes the activity directly.
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        // Links device rotation to videoPlayer; onBackPressed and onDestroy use the presence of
        // this object to tell whether init has run.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimplePlayer.this.finish();
            }
        });
        // Reads video_id and cover at click time, so outside the "qu" path ocId is 0.
        tv_video_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("ocId",video_id);
                bundle.putString("cover",cover);
                TheVoiceActivity.start(SimplePlayer.this,bundle);
            }
        });
        // One drawable styles the bottom progress bar, the dialog bar and the shown bar track; the
        // pressed-thumb drawable supplies the slider thumb.
        videoPlayer.setBottomProgressBarDrawable(getResources().getDrawable(R.drawable.audio_sk_bg));
        videoPlayer.setDialogProgressBar(getResources().getDrawable(R.drawable.audio_sk_bg));
        videoPlayer.setBottomShowProgressBarDrawable(
                getResources().getDrawable(R.drawable.audio_sk_bg),
                getResources().getDrawable(R.drawable.audio_sk_slider_thumb_pressed));
        // Playback starts only after all the settings above are applied.
        videoPlayer.startPlayLogic();

    }
    @Override
    protected int getContentView() {
        // The window is made full screen as a side effect whenever the layout id is requested.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_simple_player;
    }

    @Override protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    /**
     * releaseAllVideos frees GSYVideoManager's player. The null check covers a screen closed
     * before init ran, such as after a failed loadData.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) orientationUtils.releaseListener();
    }

    @Override public void onBackPressed() {
        // Until init has created orientationUtils, a back press does nothing.
        if (orientationUtils == null) return;
        //先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // In landscape, the first back press clicks the fullscreen button to leave landscape
            // instead of finishing.
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // Player callbacks are detached before the activity finishes.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }
}
