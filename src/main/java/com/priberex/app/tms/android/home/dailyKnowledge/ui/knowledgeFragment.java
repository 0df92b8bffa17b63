/*
 * Shows one daily-knowledge entry as a page. initViewsAndData reads a nested Bundle holding a
 * serialized DailyKnowledgeResult, its position and the total count, then fills the image, English
 * and title texts and an "n/total" counter. It also wires the play icon to stream audio for the
 * English text. initMP3 owns a single MediaPlayer and discards any earlier one before each
 * playback, and onDestroyView releases it so audio stops with the view.
 */
package com.priberex.app.tms.android.home.dailyKnowledge.ui;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.home.dailyKnowledge.entity.DailyKnowledgeResult;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.io.IOException;

public class knowledgeFragment extends BaseFragment {
    /**
     * newInstance nests the caller's bundle under this key, and initViewsAndData reads it back
     * with the same key.
     */
    private static final String ARG_PARAM1 = "param1";

    private Bundle bundle;
    @BindView(R.id.mImage)
    ImageView mImage;
    @BindView(R.id.englishName)
    TextView englishName;
    @BindView(R.id.chinseName)
    TextView chinseName;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.iv_play_music)
    ImageView iv_play_music;


    private DailyKnowledgeResult dailyKnowledgeResult;


    private String musicAmerica = "http://dict.youdao.com/dictvoice?type=0&audio=";
    /**
     * The English text is appended to this prefix to form the address streamed when the play icon
     * is tapped.
     */
    private String musicBritish = "http://dict.youdao.com/dictvoice?type=2&audio=";
    private int position;
    private int size;

    public static knowledgeFragment newInstance(Bundle bundle) {
        knowledgeFragment fragment = new knowledgeFragment();
        // The caller's bundle is wrapped rather than used as the arguments itself, so it must
        // carry "result", "position" and "size" for initViewsAndData to read.
        Bundle bundle1 = new Bundle();
        bundle1.putBundle(ARG_PARAM1, bundle);
        fragment.setArguments(bundle1);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_knowledge;
    }

    @Override
    protected void initViewsAndData(View view) {
        // Without arguments nothing is filled and the play icon gets no listener.
        if (getArguments() != null) {
            bundle = getArguments().getBundle(ARG_PARAM1);
            dailyKnowledgeResult = (DailyKnowledgeResult) bundle.getSerializable("result");
            GlideUtils.loadArtRectPic(getContext(), dailyKnowledgeResult.getPictureUrl(), mImage, 4);
            englishName.setText(dailyKnowledgeResult.getContentEnglish());
            chinseName.setText(dailyKnowledgeResult.getContentTitle());
            position = bundle.getInt("position");
            size = bundle.getInt("size");
            // position is zero-based, so entry position 2 of size 10 shows "3/10".
            tv_num.setText((position + 1) + "/" + size);
            iv_play_music.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initMP3(musicBritish + dailyKnowledgeResult.getContentEnglish());
                }
            });
        }

    }
    /**
     * At most one player is held at a time; it is replaced on each play request and released in
     * onDestroyView.
     */
    private MediaPlayer mediaPlayer;

    public void initMP3(String urlStr) {
        // Stopping and releasing the previous player first keeps repeated taps from overlapping
        // audio and frees its native resources.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();//使用的时候重置
            // With a null URL the player is created but never prepared or started.
            if (urlStr != null) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(urlStr);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The null check covers onDestroyView clearing the field before
                        // asynchronous preparation finished.
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }
                    }
                });
            }
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return false;
                }

            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
        } catch (IOException e) {
            // setDataSource can throw IOException; it is only printed, which leaves this player
            // unprepared and silent.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // The player is released before super.onDestroyView so playback ends when this view is
        // destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroyView();
    }

}
