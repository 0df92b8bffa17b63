package com.priberex.app.tms.android.mine.onlineTest.entity;

/**
 * One test of the test list: its cover and text.
 */
public class TestListBean {
    private String cover;
    private String content;

    public TestListBean(String cover, String content) {
        this.cover = cover;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }
}
