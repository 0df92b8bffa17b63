/*
 * Connects a WordAdapter.ViewHolder to its row layout. The constructor looks up four views by id
 * in the given root and stores them in the holder's fields, failing if any is missing or has
 * another type; unbind releases them.
 */
package com.priberex.app.tms.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class WordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WordAdapter.ViewHolder target;

  @UiThread
  public WordAdapter$ViewHolder_ViewBinding(WordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mBG = Utils.findRequiredViewAsType(source, R.id.mBG, "field 'mBG'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
    target.mEnglishWord = Utils.findRequiredViewAsType(source, R.id.mEnglishWord, "field 'mEnglishWord'", TextView.class);
    target.mChineseWord = Utils.findRequiredViewAsType(source, R.id.mChineseWord, "field 'mChineseWord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once; the holder's view fields are set to null after that check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBG = null;
    target.mContent = null;
    target.mEnglishWord = null;
    target.mChineseWord = null;
  }
}
