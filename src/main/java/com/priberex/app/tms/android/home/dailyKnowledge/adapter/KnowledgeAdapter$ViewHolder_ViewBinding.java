/*
 * Binds the three child views of one KnowledgeAdapter row into its ViewHolder. Each is looked up
 * in the row view and cast, and unbind clears them again.
 */
package com.priberex.app.tms.android.home.dailyKnowledge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class KnowledgeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KnowledgeAdapter.ViewHolder target;

  @UiThread
  public KnowledgeAdapter$ViewHolder_ViewBinding(KnowledgeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from layout_knowledge_list or has another widget
    // type, so the layout and the field types must agree.
    target.englishName = Utils.findRequiredViewAsType(source, R.id.englishName, "field 'englishName'", TextView.class);
    target.chinseName = Utils.findRequiredViewAsType(source, R.id.chinseName, "field 'chinseName'", TextView.class);
    target.iv_knowledge = Utils.findRequiredViewAsType(source, R.id.iv_knowledge, "field 'iv_knowledge'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.englishName = null;
    target.chinseName = null;
    target.iv_knowledge = null;
  }
}
