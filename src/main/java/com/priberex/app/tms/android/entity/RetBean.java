package com.priberex.app.tms.android.entity;

/**
 * Pronunciation evaluation result; the suggested score is 0 to 100.
 */
public class RetBean {
    private double suggestedScore;

    public double getSuggestedScore() {
        return suggestedScore;
    }
}
