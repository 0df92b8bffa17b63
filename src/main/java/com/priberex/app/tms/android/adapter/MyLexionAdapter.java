/*
 * Lists vocabulary words with their English and Chinese forms and two play buttons per row. One
 * button streams a dictionary pronunciation of the word, and the other plays the row's own
 * recording path. Both go through initMP3, which reuses the single MediaPlayer handed in by the
 * caller. Because of that, starting one clip resets whatever was playing. The caller owns the
 * player's lifetime; this adapter never releases it. Each position is given its own view type, so
 * holders are not shared between rows.
 */
package com.priberex.app.tms.android.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.entity.MyWordBean;

import java.io.IOException;
import java.util.List;

public class MyLexionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int EmptyView = 0;
    private String res;
    private List<MyWordBean> mList;
    private ViewHolder viewHolder;
    private Context context;
    private MediaPlayer mediaPlayer;
    /**
     * URL prefixes for the dictionary voice service; the URL-encoded word is appended to the end.
     */
    private String musicAmerica = "http://dict.youdao.com/dictvoice?type=0&audio=";
    private String musicBritish = "http://dict.youdao.com/dictvoice?type=2&audio=";
    /**
     * The recording path of the row tapped last, read fresh on each tap.
     */
    private String filePath;

    public MyLexionAdapter(List<MyWordBean> mList, Context context, MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        this.mList = mList;
        this.context = context;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_lexicon_item, viewGroup, false);
        // The field keeps a holder built from the same view, but the holder returned to
        // RecyclerView is a separate instance.
        viewHolder = new ViewHolder(view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder1, int position) {
        ViewHolder viewHolder = (ViewHolder) viewHolder1;
        viewHolder.englishName.setText(mList.get(position).getEnglishName());
        viewHolder.chineseName.setText(mList.get(position).getChineseName());
        viewHolder.englishName.setText(mList.get(position).getEnglishName());

        // Builds the dictionary voice URL (type=2) from the URL-encoded English word.
        viewHolder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, "ice cream" is encoded by Uri.encode as "ice%20cream" before it is
                // appended.
                res = mList.get(position).getEnglishName();
                initMP3(musicBritish + Uri.encode(res));
            }
        });

        viewHolder.myPlay.setOnClickListener(v -> {
            // A null or empty path shows a toast instead of touching the player.
            filePath = mList.get(position).getFilePath();
            if (!TextUtils.isEmpty(filePath)) {
                initMP3(filePath);
            } else {
                ToastUtils.show("无跟读语音文件");
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Returns the shared player to idle with reset(), which setDataSource requires. It then
     * prepares asynchronously so the UI thread does not block, and starts playback once
     * preparation finishes. A null path only resets the player, so any current playback stops and
     * nothing new plays. An IOException from setDataSource is printed and playback does not start.
     */
    public void initMP3(String path) {
        try {
            mediaPlayer.reset();
            if (path != null) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }
                    }
                });
            }
            // Returning false from onError tells MediaPlayer that the error was not handled, so
            // the completion listener is then called.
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
            e.printStackTrace();
        }
    }

    /**
     * Giving each position its own type means rows are never recycled into another position, and
     * onCreateViewHolder runs once per row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.englishName)
        TextView englishName;
        @BindView(R.id.chineseName)
        TextView chineseName;
        @BindView(R.id.play)
        FrameLayout play;
        @BindView(R.id.myPlay)
        FrameLayout myPlay;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
