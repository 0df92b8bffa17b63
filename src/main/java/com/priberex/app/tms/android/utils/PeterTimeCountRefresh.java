package com.priberex.app.tms.android.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Countdown of a recording's playing time in a label: each tick shows the time left as mm:ss,
 * and the end puts the full length back.
 */
public class PeterTimeCountRefresh extends CountDownTimer {

    private final TextView textView;
    private final String endText;

    /**
     * @param millisInFuture    length of the countdown
     * @param countDownInterval tick interval in ms
     * @param textView          label to update
     * @param endText           text shown when the countdown ends (the full length)
     */
    public PeterTimeCountRefresh(long millisInFuture, int countDownInterval, TextView textView, String endText) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.endText = endText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = (millisUntilFinished + 999) / 1000;
        textView.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        textView.setText(endText);
    }
}
