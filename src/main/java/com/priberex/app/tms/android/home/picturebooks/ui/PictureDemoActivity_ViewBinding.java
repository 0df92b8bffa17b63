/*
 * Connects a PictureDemoActivity's layout to thirteen view fields. Clicks on back, share, mgrade,
 * mPlay and mRecord all go to one method, onViewClicked. The constructor looks up each required id
 * under the source view and assigns it to the target, keeping a reference to each clickable view.
 * unbind later uses those references to remove the listeners after it clears the fields. unbind
 * may run only once per binding; a second call throws IllegalStateException.
 */
package com.priberex.app.tms.android.home.picturebooks.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.view.IndexViewPager;

import jaygoo.widget.wlv.WaveLineView;

public class PictureDemoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; that null is the already-cleared marker.
   */
  private PictureDemoActivity target;

  /**
   * Together with the next four fields, holds a view whose click listener unbind must remove.
   */
  private View backView;

  private View shareView;

  private View mgradeView;

  private View mPlayView;

  private View mRecordView;

  @UiThread
  public PictureDemoActivity_ViewBinding(PictureDemoActivity target) {
    // The decor view is the search root, so every bound id must be in the window's current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureDemoActivity_ViewBinding(final PictureDemoActivity target, View source) {
    this.target = target;

    View view;
    // Throws at once if the layout lacks the back id, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Each of the five clickable views gets its own debouncing listener, but every listener calls
    // the same onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The found view must be an IndexViewPager or a subclass, otherwise the cast check throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", IndexViewPager.class);
    target.mGradeFlag = Utils.findRequiredViewAsType(source, R.id.mGradeFlag, "field 'mGradeFlag'", ImageView.class);
    target.mGradeText = Utils.findRequiredViewAsType(source, R.id.mGradeText, "field 'mGradeText'", TextView.class);
    target.mPagerText = Utils.findRequiredViewAsType(source, R.id.mPagerText, "field 'mPagerText'", TextView.class);
    // The id and field are the lowercase mgrade, while the other fields nearby use mGrade, so
    // changes must keep that spelling.
    view = Utils.findRequiredView(source, R.id.mgrade, "field 'mgrade' and method 'onViewClicked'");
    target.mgrade = Utils.castView(view, R.id.mgrade, "field 'mgrade'", RelativeLayout.class);
    mgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPlay, "field 'mPlay' and method 'onViewClicked'");
    target.mPlay = Utils.castView(view, R.id.mPlay, "field 'mPlay'", RelativeLayout.class);
    mPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRecord, "field 'mRecord' and method 'onViewClicked'");
    target.mRecord = Utils.castView(view, R.id.mRecord, "field 'mRecord'", RelativeLayout.class);
    mRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.recordImage = Utils.findRequiredViewAsType(source, R.id.recordImage, "field 'recordImage'", ImageView.class);
    // WaveLineView comes from a third-party widget library, so the layout must declare that class
    // for this id.
    target.waveLineView = Utils.findRequiredViewAsType(source, R.id.waveLineView, "field 'waveLineView'", WaveLineView.class);
    target.playImage = Utils.findRequiredViewAsType(source, R.id.playImage, "field 'playImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureDemoActivity target = this.target;
    // A second unbind ends here, with nothing changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared here; the views remain attached to the window.
    target.back = null;
    target.share = null;
    target.mViewPager = null;
    target.mGradeFlag = null;
    target.mGradeText = null;
    target.mPagerText = null;
    target.mgrade = null;
    target.mPlay = null;
    target.mRecord = null;
    target.titleName = null;
    target.recordImage = null;
    target.waveLineView = null;
    target.playImage = null;

    // Every listener saved by the constructor is removed, so none keeps the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    mgradeView.setOnClickListener(null);
    mgradeView = null;
    mPlayView.setOnClickListener(null);
    mPlayView = null;
    mRecordView.setOnClickListener(null);
    mRecordView = null;
  }
}
