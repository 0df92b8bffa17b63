/*
 * Shows a swipeable pager of knowledge entries handed in by the caller, with previous and next
 * buttons and a play button that streams audio for the current entry's English content. The
 * caller's Bundle, stored under the extra "bundle", must hold the entry list under "object" and
 * the start index under "position". Each page change, from a swipe or a button, updates mPosition,
 * the button images and res, the text appended to the audio URL. Each play releases any earlier
 * MediaPlayer and prepares a new one asynchronously, and onDestroy releases the last one.
 */
package com.priberex.app.tms.android.home.dailyKnowledge.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.utils.PermissionHandler;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.home.dailyKnowledge.adapter.KnowledgeVPAdapter;
import com.priberex.app.tms.android.home.dailyKnowledge.entity.DailyKnowledgeResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 知识轮播图展示
 */
public class KnowledgeInfoActivity extends BaseActivity {

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.know_last)
    ImageView knowLast;
    @BindView(R.id.know_next)
    ImageView knowNext;
    @BindView(R.id.know_play)
    ImageView knowPlay;
    @BindView(R.id.back)
    RelativeLayout back;

    /**
     * The caller's bundle is nested as a single extra named "bundle".
     */
    public static void start(Context context, Bundle bundle) {
        Intent starter = new Intent(context, KnowledgeInfoActivity.class);
        starter.putExtra("bundle", bundle);
        context.startActivity(starter);
    }

    private KnowledgeVPAdapter knowledgeVPAdapter;
    private List<Fragment> fragments;
    private ArrayList<DailyKnowledgeResult> mList;

    /**
     * Index of the shown page, from 0 to mList.size() - 1; kept in step with the pager by
     * onPageSelected and by the buttons.
     */
    private int mPosition = 0;
    private int currentPosition = 0;
    private MediaPlayer mediaPlayer;
    /**
     * English content of the current entry; set at start and on each page change, and appended to
     * the audio URL on play.
     */
    private String res;

    @Override
    protected void initData() {//实现数据逻辑
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // Requires the bundle and a list under "object"; with an empty list, get(0) below throws.
        mList = (ArrayList<DailyKnowledgeResult>) bundle.getSerializable("object");
        // The title comes from the first entry whatever the start position.
        titleName.setText(mList.get(0).getTitle());
        mPosition = bundle.getInt("position", 0);
        // Only the image at a boundary is set here: starting at 0 sets know_last_normal, starting
        // at the last index sets know_next_normal, and middle positions keep the layout's images.
        if (mPosition == 0) {
            knowLast.setImageResource(R.mipmap.know_last_normal);
        } else if (mList.size() - 1 == mPosition) {
            knowNext.setImageResource(R.mipmap.know_next_normal);
        }
        fragments = new ArrayList<>();
        // Uses the same bundle keys as KnowledgeActivity.setFragmentData.
        for (int i = 0; i < mList.size(); i++) {
            DailyKnowledgeResult dailyKnowledgeResult = mList.get(i);
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("result", dailyKnowledgeResult);
            bundle1.putInt("position", i);
            bundle1.putInt("size", mList.size());
            fragments.add(knowledgeFragment.newInstance(bundle1));
        }
        knowledgeVPAdapter = new KnowledgeVPAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(knowledgeVPAdapter);
        // The listener is added after this call, so onPageSelected does not fire for the start
        // page; the images and res are therefore set directly.
        mViewPager.setCurrentItem(mPosition);
        res = mList.get(mPosition).getContentEnglish();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Picks the images by position. With 5 entries, position 4 sets know_next_normal
                // and know_last, and position 2 sets know_next and know_last. With a single entry,
                // position 0 matches the first branch.
                mPosition = position;
                if (mPosition == 0) {
                    knowLast.setImageResource(R.mipmap.know_last_normal);
                    knowNext.setImageResource(R.mipmap.know_next);
                } else if (mList.size() - 1 == mPosition) {
                    knowNext.setImageResource(R.mipmap.know_next_normal);
                    knowLast.setImageResource(R.mipmap.know_last);
                } else {
                    knowNext.setImageResource(R.mipmap.know_next);
                    knowLast.setImageResource(R.mipmap.know_last);
                }
                res = mList.get(mPosition).getContentEnglish();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void initView() {//实现view的初始化

    }

    /**
     * Base URLs for the audio; they differ only in the type parameter, and only musicBritish is
     * used by the play button.
     */
    private String musicAmerica = "http://dict.youdao.com/dictvoice?type=0&audio=";
    private String musicBritish = "http://dict.youdao.com/dictvoice?type=2&audio=";

    @OnClick({R.id.know_last, R.id.know_next, R.id.know_play, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Decrements and then clamps: at 0, mPosition becomes -1, is reset to 0 and returns
            // without moving the pager. Otherwise setCurrentItem fires onPageSelected, which
            // refreshes the images and res.
            case R.id.know_last:
                mPosition--;
                if (mPosition < 0) {
                    mPosition = 0;
                    return;
                }
                mViewPager.setCurrentItem(mPosition);
                break;
            // With 3 entries and mPosition 2, the increment gives 3, which equals the size, so it
            // resets to 2 and returns.
            case R.id.know_next:
                mPosition++;
                if (mPosition == mList.size()) {
                    mPosition = mList.size() - 1;
                    return;
                }
                mViewPager.setCurrentItem(mPosition);
                break;
            case R.id.know_play:
                // res is appended to the URL as is.
                initMP3(musicBritish + res);

                break;
        }
    }

    /**
     * Stops and releases any previous player so only one plays at a time. It then sets the stream
     * type and source on a new player, prepares it asynchronously and starts it in onPrepared. A
     * null URL leaves a reset player with no source.
     */
    public void initMP3(String testUrl) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            if (testUrl != null) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(testUrl);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Skips the start if onDestroy cleared the field before preparation
                        // finished.
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }


                    }
                });
            }
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false lets MediaPlayer go on to call the completion listener after
                    // an error.
                    return false;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 动态获取内存存储权限
    private PermissionHandler mPermissionHandler = new PermissionHandler(this) {
        // 所有权限都允许之后调用
        @Override
        protected void onAllPermissionGranted() {

        }

        // 这里可以解释为什么需要这些权限，可不写
        @Override
        protected void onPermissionsDecline(@NonNull String[] refusedPermissions) {
        }

        @Override
        protected void onPreRequestPermissions(@NonNull String[] permissions) {
        }

        /**
         * 设置需要请求的权限
         *
         * @return 返回需要请求的权限
         */
        @Override
        protected String[] onGetPermissions() {
            // Lists the permissions for the handler; its result callbacks above are empty, so a
            // grant or refusal changes nothing on this screen.
            return new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.INTERNET

            };
        }
    };

    //把回调交给permissionHandler处理
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Passes the result to the base class first and then to the permission handler.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops audio when the screen closes; clearing the field makes a pending onPrepared skip
        // its start.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    @Override
    protected int getContentView() {//返回当前activity布局
        return R.layout.activity_knowledge_info;
    }
}
