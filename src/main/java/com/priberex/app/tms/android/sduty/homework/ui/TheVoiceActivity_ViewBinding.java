/*
 * Binds TheVoiceActivity by filling thirteen view fields from its view tree. Eight views each get
 * their own debouncing listener that forwards to onViewClicked: the four that are also fields
 * (iv_voice_play, iv_voice_up, iv_voice_next, iv_record) and back, iv_preview, share and
 * iv_voice_read. The clickable views are kept in separate fields so unbind can remove the
 * listeners. unbind also nulls the thirteen fields and throws if already cleared.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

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
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import jaygoo.widget.wlv.WaveLineView;

/**
 * Binds TheVoiceActivity: 13 views and the click handler. unbind undoes it.
 */
public class TheVoiceActivity_ViewBinding implements Unbinder {
  private TheVoiceActivity target;

  /**
   * These eight fields hold the clickable views only so that unbind can take their listeners off;
   * all are null after unbind.
   */
  private View ivVoicePlayView;

  private View ivVoiceUpView;

  private View ivVoiceNextView;

  private View ivRecordView;

  private View backView;

  private View ivPreviewView;

  private View shareView;

  private View ivVoiceReadView;

  @UiThread
  public TheVoiceActivity_ViewBinding(TheVoiceActivity target) {
    // The decor view is the search root, so the activity's layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TheVoiceActivity_ViewBinding(final TheVoiceActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup and then stored in the matching field above.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.iv_video_cover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'iv_video_cover'", ImageView.class);
    // The video player comes from the GSYVideoPlayer library and is bound as a field only, with no
    // click handling here.
    target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", StandardGSYVideoPlayer.class);
    target.rl_the_voice = Utils.findRequiredViewAsType(source, R.id.rl_the_voice, "field 'rl_the_voice'", RelativeLayout.class);
    target.tv_english = Utils.findRequiredViewAsType(source, R.id.tv_english, "field 'tv_english'", TextView.class);
    target.tv_chinese = Utils.findRequiredViewAsType(source, R.id.tv_chinese, "field 'tv_chinese'", TextView.class);
    // The description names both the field and onViewClicked because this view serves both. It is
    // found once and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_voice_play, "field 'iv_voice_play' and method 'onViewClicked'");
    target.iv_voice_play = Utils.castView(view, R.id.iv_voice_play, "field 'iv_voice_play'", ImageView.class);
    ivVoicePlayView = view;
    // Each clickable view gets its own DebouncingOnClickListener instance, but all of them call
    // the same onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // waveLineView comes from the WaveLineView library and is bound without a listener.
    target.waveLineView = Utils.findRequiredViewAsType(source, R.id.waveLineView, "field 'waveLineView'", WaveLineView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_up, "field 'iv_voice_up' and method 'onViewClicked'");
    target.iv_voice_up = Utils.castView(view, R.id.iv_voice_up, "field 'iv_voice_up'", ImageView.class);
    ivVoiceUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_next, "field 'iv_voice_next' and method 'onViewClicked'");
    target.iv_voice_next = Utils.castView(view, R.id.iv_voice_next, "field 'iv_voice_next'", ImageView.class);
    ivVoiceNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'iv_record' and method 'onViewClicked'");
    target.iv_record = Utils.castView(view, R.id.iv_record, "field 'iv_record'", ImageView.class);
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_the_voice_no_data = Utils.findRequiredViewAsType(source, R.id.rl_the_voice_no_data, "field 'rl_the_voice_no_data'", RelativeLayout.class);
    // back, iv_preview, share and iv_voice_read are not activity fields; they are looked up only
    // to take clicks.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_preview, "method 'onViewClicked'");
    ivPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_read, "method 'onViewClicked'");
    ivVoiceReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy is used to clear the activity's fields after this.target is nulled, so a
    // repeated unbind fails at the check.
    TheVoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields set in the constructor are nulled, so the activity keeps no views after
    // unbinding.
    target.iv_video_cover = null;
    target.video_player = null;
    target.rl_the_voice = null;
    target.tv_english = null;
    target.tv_chinese = null;
    target.iv_voice_play = null;
    target.waveLineView = null;
    target.iv_voice_up = null;
    target.iv_voice_next = null;
    target.tv_number = null;
    target.tv_grade = null;
    target.iv_record = null;
    target.rl_the_voice_no_data = null;

    // Each of the eight stored views has its listener removed and is then dropped.
    ivVoicePlayView.setOnClickListener(null);
    ivVoicePlayView = null;
    ivVoiceUpView.setOnClickListener(null);
    ivVoiceUpView = null;
    ivVoiceNextView.setOnClickListener(null);
    ivVoiceNextView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    backView.setOnClickListener(null);
    backView = null;
    ivPreviewView.setOnClickListener(null);
    ivPreviewView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    ivVoiceReadView.setOnClickListener(null);
    ivVoiceReadView = null;
  }
}
