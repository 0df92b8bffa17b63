/*
 * Looks up VoicrFragment2's eleven views in the given root view and assigns each one to its field.
 * unbind sets all of them back to null. Every lookup is required and typed, so a missing id or a
 * view of another class throws at bind time, before the fragment can read any field.
 */
package com.priberex.app.tms.android.home.word.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

import jaygoo.widget.wlv.WaveLineView;

public class VoicrFragment2_ViewBinding implements Unbinder {
  private VoicrFragment2 target;

  /**
   * There is no single-argument form, since a fragment has no window of its own; the caller passes
   * the root view to search.
   */
  @UiThread
  public VoicrFragment2_ViewBinding(VoicrFragment2 target, View source) {
    this.target = target;

    target.homeVoiceclockNum = Utils.findRequiredViewAsType(source, R.id.home_voiceclock_num, "field 'homeVoiceclockNum'", TextView.class);
    target.homeVoiceclockContent = Utils.findRequiredViewAsType(source, R.id.home_voiceclock_content, "field 'homeVoiceclockContent'", TextView.class);
    target.homeVoiceclockContentSoundMark = Utils.findRequiredViewAsType(source, R.id.home_voiceclock_content_soundMark, "field 'homeVoiceclockContentSoundMark'", TextView.class);
    target.homeVoiceclockContentChinese = Utils.findRequiredViewAsType(source, R.id.home_voiceclock_content_chinese, "field 'homeVoiceclockContentChinese'", TextView.class);
    target.homeVoiceclockRecord = Utils.findRequiredViewAsType(source, R.id.home_voiceclock_record, "field 'homeVoiceclockRecord'", ImageView.class);
    // gl_music_play and tv_grade are bound here where VoicrFragment binds homeVoiceclockTts and
    // logText; the other nine ids match between the two.
    target.gl_music_play = Utils.findRequiredViewAsType(source, R.id.gl_music_play, "field 'gl_music_play'", RelativeLayout.class);
    target.homeVoiceClockPlay = Utils.findRequiredViewAsType(source, R.id.home_voiceClock_play, "field 'homeVoiceClockPlay'", ImageView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.home_voiceClock_play_gray = Utils.findRequiredViewAsType(source, R.id.home_voiceClock_play_gray, "field 'home_voiceClock_play_gray'", ImageView.class);
    // Typed as the WaveLineView widget, so the layout must use that class under this id.
    target.waveLineView = Utils.findRequiredViewAsType(source, R.id.waveLineView, "field 'waveLineView'", WaveLineView.class);
    target.playImage = Utils.findRequiredViewAsType(source, R.id.playImage, "field 'playImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoicrFragment2 target = this.target;
    // target is nulled before the fields are cleared, so a repeated call fails fast instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so a view added there needs a matching
    // line in this list.
    target.homeVoiceclockNum = null;
    target.homeVoiceclockContent = null;
    target.homeVoiceclockContentSoundMark = null;
    target.homeVoiceclockContentChinese = null;
    target.homeVoiceclockRecord = null;
    target.gl_music_play = null;
    target.homeVoiceClockPlay = null;
    target.tv_grade = null;
    target.home_voiceClock_play_gray = null;
    target.waveLineView = null;
    target.playImage = null;
  }
}
