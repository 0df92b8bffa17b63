/*
 * Links TestinfoFragment's four view fields to views found by id under the given root, and clears
 * them again in unbind. Utils.findRequiredViewAsType throws if an id is missing or the view has
 * another type, so fragment_testinfo must contain all four ids. The target reference is nulled
 * before the fields, so a second unbind throws instead of running again.
 */
package com.priberex.app.tms.android.mine.onlineTest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class TestinfoFragment_ViewBinding implements Unbinder {
  private TestinfoFragment target;

  @UiThread
  public TestinfoFragment_ViewBinding(TestinfoFragment target, View source) {
    this.target = target;

    target.mQuestionsText = Utils.findRequiredViewAsType(source, R.id.mQuestionsText, "field 'mQuestionsText'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.mCover, "field 'mCover'", ImageView.class);
    target.mAudio = Utils.findRequiredViewAsType(source, R.id.mAudio, "field 'mAudio'", ImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestinfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionsText = null;
    target.mCover = null;
    target.mAudio = null;
    target.mRecycler = null;
  }
}
