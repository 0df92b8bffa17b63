/*
 * Pairs a commentator User with comment text in public fields that the constructor sets.
 */
package com.priberex.app.tms.android.entity;

public class Comment {

  /** 评论者 */
  public User mCommentator;

  /** 评论内容 */
  public String mContent;

  public Comment(User commentator, String content) {
    mCommentator = commentator;
    mContent = content;
  }
}
