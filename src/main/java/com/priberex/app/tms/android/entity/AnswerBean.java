package com.priberex.app.tms.android.entity;

/**
 * Result of answering one quiz question. stateAll is 1 once every question of the course has been
 * answered.
 */
public class AnswerBean {
    private String answer;
    private int stateAll;

    public String getAnswer() {
        return answer;
    }

    public int getStateAll() {
        return stateAll;
    }
}
