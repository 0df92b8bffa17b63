/*
 * Declares the controls that MusicService2.MyBinder gives bound clients: playback commands,
 * setting the list and index, seeking, the stored type value and releasing the player.
 */
package com.priberex.app.tms.android.service;

import com.priberex.app.tms.android.home.music.entity.MusicListBean;

import java.util.List;

public interface MyOperation {
    void play();

    void pause();

    void startMusic();

    void previous();

    void next();

    void setData(List<MusicListBean.MusicResultsBean> data);

    void setNum(int num);

    void seekToPosition(int position);

    List<MusicListBean.MusicResultsBean> getList();

    void setType(int type);

    int getType();

    int getIndex();

    void closeMusic();
}
