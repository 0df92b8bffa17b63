/*
 * Wraps the song list of one music type; the getter returns the list held, which stays null unless
 * the answer supplied one.
 */
package com.priberex.app.tms.android.home.music.entity;

import java.util.List;

/**
 * The songs of one music type.
 */
public class MusicListBean {
    private List<MusicResultsBean> musicResults;

    public List<MusicResultsBean> getMusicResults() {
        return musicResults;
    }

    /**
     * One song. musicDuration and runTime are lengths in seconds.
     */
    public static class MusicResultsBean {
        /**
         * Only musicUrl, runTime and title have setters, so cover and musicDuration stay as parsed
         * while the other three can be changed or filled in code.
         */
        private String cover;
        private int musicDuration;
        private String musicUrl;
        private int runTime;
        private String title;

        /**
         * Lets a song be created empty and then filled through setMusicUrl, setRunTime and
         * setTitle.
         */
        public MusicResultsBean() {
        }

        public String getCover() {
            return cover;
        }

        public int getMusicDuration() {
            return musicDuration;
        }

        public String getMusicUrl() {
            return musicUrl;
        }

        public void setMusicUrl(String musicUrl) {
            this.musicUrl = musicUrl;
        }

        public int getRunTime() {
            return runTime;
        }

        public void setRunTime(int runTime) {
            this.runTime = runTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
