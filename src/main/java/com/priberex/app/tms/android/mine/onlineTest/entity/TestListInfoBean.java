/*
 * Serializable data holder for one test question: its type label, question text, a cover and a
 * song path, plus its answer choices as nested IndexBean entries. TestListInfoActivity builds
 * these in memory, hands the list to the pager adapter and reads the type label back to caption
 * each page. Both classes only store and return what they are given.
 */
package com.priberex.app.tms.android.mine.onlineTest.entity;

import java.io.Serializable;
import java.util.List;

public class TestListInfoBean implements Serializable{
    private String questionTypes;
    private String question;
    private String cover;
    private String songPath;
    /**
     * The list is stored by reference, not copied, so callers that share one list across questions
     * (as TestListInfoActivity does) share any later edits too.
     */
    private List<IndexBean> mList;

    /**
     * The first parameter is stored as questionTypes despite its spelling, and every argument is
     * assigned as given with no null checks.
     */
    public TestListInfoBean(String questionTyeps, String question, String cover, String songPath, List<IndexBean> mList) {
        this.questionTypes = questionTyeps;
        this.question = question;
        this.cover = cover;
        this.songPath = songPath;
        this.mList = mList;
    }

    public String getQuestionTypes() {
        return questionTypes;
    }

    public void setQuestionTypes(String questionTypes) {
        this.questionTypes = questionTypes;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSongPath() {
        return songPath;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }

    public List<IndexBean> getmList() {
        return mList;
    }

    public void setmList(List<IndexBean> mList) {
        this.mList = mList;
    }

    /**
     * One answer choice: its display text and an optional cover, both plain strings set through
     * the constructor or the setters.
     */
    public static class IndexBean implements Serializable {
        private String indexText;
        private String indexCover;

        public String getIndexText() {
            return indexText;
        }

        public void setIndexText(String indexText) {
            this.indexText = indexText;
        }

        public String getIndexCover() {
            return indexCover;
        }

        public void setIndexCover(String indexCover) {
            this.indexCover = indexCover;
        }

        public IndexBean(String indexText, String indexCover) {
            this.indexText = indexText;
            this.indexCover = indexCover;
        }
    }
}
