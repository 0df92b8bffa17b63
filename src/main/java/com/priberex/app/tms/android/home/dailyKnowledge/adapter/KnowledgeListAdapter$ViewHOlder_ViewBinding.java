/*
 * Binds the single picture view of a KnowledgeListAdapter row, and clears it on unbind.
 */
package com.priberex.app.tms.android.home.dailyKnowledge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class KnowledgeListAdapter$ViewHOlder_ViewBinding implements Unbinder {
  private KnowledgeListAdapter.ViewHOlder target;

  @UiThread
  public KnowledgeListAdapter$ViewHOlder_ViewBinding(KnowledgeListAdapter.ViewHOlder target,
      View source) {
    this.target = target;

    // The layout id is mBG but the field is imageView; the lookup throws if that id is missing or
    // is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.mBG, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeListAdapter.ViewHOlder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
