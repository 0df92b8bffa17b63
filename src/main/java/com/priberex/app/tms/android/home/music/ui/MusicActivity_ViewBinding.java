/*
 * Connects MusicActivity to its layout. The constructor finds each required view by id, casts it
 * to the field's type and stores it on the activity. Each of the six clickable views gets a
 * debouncing listener that forwards to onViewClicked. Those six views are also kept here, so
 * unbind can detach their listeners after clearing every field, and a second unbind throws.
 */
package com.priberex.app.tms.android.home.music.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.view.PlayerDiscView;

public class MusicActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private MusicActivity target;

  /**
   * The six clickable views, kept separately from the activity's fields.
   */
  private View backView;
  private View playView;
  private View nextView;
  private View lastView;
  private View listView;
  private View toastView;

  @UiThread
  public MusicActivity_ViewBinding(MusicActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails here with the quoted description naming the field and the click method,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // Every click listener goes through the single onViewClicked, which switches on the view id;
    // the debouncing base class ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling are only looked up and typed.
    target.musicName = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'musicName'", TextView.class);
    target.musicAuthor = Utils.findRequiredViewAsType(source, R.id.music_author, "field 'musicAuthor'", TextView.class);
    target.musicP = Utils.findRequiredViewAsType(source, R.id.music_p, "field 'musicP'", PlayerDiscView.class);
    target.mAudioSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mAudioSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.music_play, "field 'musicPlay' and method 'onViewClicked'");
    target.musicPlay = Utils.castView(view, R.id.music_play, "field 'musicPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_next, "field 'musicNext' and method 'onViewClicked'");
    target.musicNext = Utils.castView(view, R.id.music_next, "field 'musicNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_last, "field 'musicLast' and method 'onViewClicked'");
    target.musicLast = Utils.castView(view, R.id.music_last, "field 'musicLast'", ImageView.class);
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_list, "field 'musicList' and method 'onViewClicked'");
    target.musicList = Utils.castView(view, R.id.music_list, "field 'musicList'", FrameLayout.class);
    listView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRightTimeTv = Utils.findRequiredViewAsType(source, R.id.mRightTimeTv, "field 'mRightTimeTv'", TextView.class);
    target.mLeftTimeTv = Utils.findRequiredViewAsType(source, R.id.mLeftTimeTv, "field 'mLeftTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mToast, "field 'mToast' and method 'onViewClicked'");
    target.mToast = Utils.castView(view, R.id.mToast, "field 'mToast'", TextView.class);
    toastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicActivity target = this.target;
    // The check comes before anything is cleared, so a double unbind is reported instead of
    // failing on the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the layout views.
    target.back = null;
    target.musicName = null;
    target.musicAuthor = null;
    target.musicP = null;
    target.mAudioSeekBar = null;
    target.musicPlay = null;
    target.musicNext = null;
    target.musicLast = null;
    target.musicList = null;
    target.mRightTimeTv = null;
    target.mLeftTimeTv = null;
    target.mToast = null;
    target.titleName = null;

    // Listeners are removed through the saved views because the matching activity fields were set
    // to null just above.
    backView.setOnClickListener(null);
    backView = null;
    playView.setOnClickListener(null);
    playView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    listView.setOnClickListener(null);
    listView = null;
    toastView.setOnClickListener(null);
    toastView = null;
  }
}
