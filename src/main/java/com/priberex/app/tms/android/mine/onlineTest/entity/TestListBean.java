package com.priberex.app.tms.android.mine.onlineTest.entity;

/**
 * One test of the test list: its text and cover.
 */
public class TestListBean {
    private String content;
    private String cover;

    public TestListBean(String content, String cover) {
        this.content = content;
        this.cover = cover;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }
}
