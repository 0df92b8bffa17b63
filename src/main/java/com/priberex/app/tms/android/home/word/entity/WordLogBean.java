package com.priberex.app.tms.android.home.word.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The words of one day; success is "success" once every word has a recording.
 */
public class WordLogBean {
    private String success;
    private List<WordLogResultListBean> wordLogResultList;

    public String getSuccess() {
        return success;
    }

    public List<WordLogResultListBean> getWordLogResultList() {
        return wordLogResultList;
    }

    /**
     * One word and the user's recording of it. Serializable because it travels in a Bundle. isRead
     * is 1 once recorded; createTime is epoch milliseconds.
     */
    public static class WordLogResultListBean implements Serializable {
        private String chineseName;
        private long createTime;
        private String englishName;
        private String filePath;
        private String grade;
        private int id;
        private int isRead;
        private String phoneticSymbol;

        public String getChineseName() {
            return chineseName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getEnglishName() {
            return englishName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public int getId() {
            return id;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getPhoneticSymbol() {
            return phoneticSymbol;
        }
    }
}
