/*
 * Groups a sentence's text, position bounds, index, length, total score and word count with its
 * Word list in public mutable fields.
 */
package com.priberex.app.tms.android.entity;

import com.priberex.app.tms.android.home.word.entity.Word;

import java.util.ArrayList;

public class Sentence {

  public int beg_pos;
  public String content;
  public int end_pos;
  public int index;
  public int time_len;
  public float total_score;
  public int word_count;
  public ArrayList<Word> words;
}
