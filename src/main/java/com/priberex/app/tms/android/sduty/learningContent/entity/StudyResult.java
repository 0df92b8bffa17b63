package com.priberex.app.tms.android.sduty.learningContent.entity;

import java.util.List;

/**
 * The answers of one online study item. timeConsuming is in seconds; fileType 1 is a question set
 * with a single record.
 */
public class StudyResult {
    private int fileType;
    private List<ListBean> list;
    private String questionCount;
    private int timeConsuming;

    public int getFileType() {
        return fileType;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public int getTimeConsuming() {
        return timeConsuming;
    }

    /**
     * One answered question; rw tells whether the answer was right.
     */
    public static class ListBean {
        private String answer;
        private String question;
        private String results;
        private int rw;

        public String getAnswer() {
            return answer;
        }

        public String getQuestion() {
            return question;
        }

        public String getResults() {
            return results;
        }

        public int getRw() {
            return rw;
        }
    }
}
