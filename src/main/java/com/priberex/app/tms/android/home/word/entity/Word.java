/*
 * Plain data holder for one word result: content, symbol, score, timing and position fields, plus
 * its Syll list.
 */
package com.priberex.app.tms.android.home.word.entity;

import com.priberex.app.tms.android.entity.Syll;

import java.util.ArrayList;

public class Word {

    public String content;
    public String symbol;
    public float total_score;
    public int time_len;
    public int index;
    public int beg_pos;
    public int dp_message;
    public int end_pos;
    public int global_index;
    public ArrayList<Syll> sylls;


}
