/*
 * Binds MineActivity's view fields from a root view and attaches one shared click handler to the
 * clickable views, then undoes all of it in unbind. The constructor looks up each id and casts it
 * to the field's type, assigning the result to the activity's fields. Each clickable view is also
 * kept in a private field of this binding and gets a debounced listener that forwards to
 * target.onViewClicked. unbind clears the activity's fields and detaches every listener through
 * those private fields, and it may be called only once per binding.
 */
package com.priberex.app.tms.android.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.view.TypeLabelGridLayout;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null and uses that null as its
   * "already cleared" marker.
   */
  private MineActivity target;

  /**
   * Private copies of each view that has a listener, kept so unbind can detach the listeners after
   * the activity's own fields have been nulled, and for the one clickable view that has no
   * activity field at all.
   */
  private View mineBackIvView;
  private View mineInfoTvView;
  private View mineHelpTvView;
  private View mineTranslateTvView;
  private View mineSettingTvView;
  private View mineShareTvView;
  private View mineHeadIvView;
  private View mineHelp1View;
  private View mineHelp2View;
  private View submitBtnView;
  private View translatePlayView;
  private View translateEvaluatingView;
  private View minePwdRlView;
  private View mClearView;
  private View mVersionView;
  private View mCallView;
  private View mPrivateView;
  private View mLoginoutView;
  private View mCancelAccountView;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's window can be
    // found. The content view must already be set before this runs, or the first required lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    // Stored first because the anonymous listeners below and unbind both depend on this activity
    // reference.
    this.target = target;

    // Reused for each clickable id: it holds the found view long enough to cast it, store it and
    // attach its listener.
    View view;
    // findRequiredView throws IllegalStateException with the given description if the id is
    // absent, and castView throws if the view is not the declared type. In either case the
    // constructor stops partway, leaving later fields unassigned.
    view = Utils.findRequiredView(source, R.id.mine_back_iv, "field 'mine_back_iv' and method 'onViewClicked'");
    target.mine_back_iv = Utils.castView(view, R.id.mine_back_iv, "field 'mine_back_iv'", ImageView.class);
    mineBackIvView = view;
    // Every listener in this constructor calls the same target.onViewClicked, so that method must
    // branch on the clicked view's id. DebouncingOnClickListener ignores a click that arrives
    // before it has re-enabled itself after the previous one, which blocks double taps from firing
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_info_tv, "field 'mine_info_tv' and method 'onViewClicked'");
    target.mine_info_tv = Utils.castView(view, R.id.mine_info_tv, "field 'mine_info_tv'", TextView.class);
    mineInfoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_help_tv, "field 'mine_help_tv' and method 'onViewClicked'");
    target.mine_help_tv = Utils.castView(view, R.id.mine_help_tv, "field 'mine_help_tv'", TextView.class);
    mineHelpTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_translate_tv, "field 'mine_translate_tv' and method 'onViewClicked'");
    target.mine_translate_tv = Utils.castView(view, R.id.mine_translate_tv, "field 'mine_translate_tv'", TextView.class);
    mineTranslateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_Setting_tv, "field 'mine_Setting_tv' and method 'onViewClicked'");
    target.mine_Setting_tv = Utils.castView(view, R.id.mine_Setting_tv, "field 'mine_Setting_tv'", TextView.class);
    mineSettingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which does the lookup and cast in
    // one call, and they get no private copy here.
    target.mine_info_rl = Utils.findRequiredViewAsType(source, R.id.mine_info_rl, "field 'mine_info_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_share_tv, "field 'mine_share_tv' and method 'onViewClicked'");
    target.mine_share_tv = Utils.castView(view, R.id.mine_share_tv, "field 'mine_share_tv'", TextView.class);
    mineShareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_head_iv, "field 'mine_head_iv' and method 'onViewClicked'");
    target.mine_head_iv = Utils.castView(view, R.id.mine_head_iv, "field 'mine_head_iv'", ImageView.class);
    mineHeadIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mine_name_tv = Utils.findRequiredViewAsType(source, R.id.mine_name_tv, "field 'mine_name_tv'", TextView.class);
    target.mine_phone_tv = Utils.findRequiredViewAsType(source, R.id.mine_phone_tv, "field 'mine_phone_tv'", TextView.class);
    target.mine_school_tv = Utils.findRequiredViewAsType(source, R.id.mine_school_tv, "field 'mine_school_tv'", TextView.class);
    target.mine_help_rl = Utils.findRequiredViewAsType(source, R.id.mine_help_rl, "field 'mine_help_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_help1, "field 'mine_help1' and method 'onViewClicked'");
    target.mine_help1 = Utils.castView(view, R.id.mine_help1, "field 'mine_help1'", TextView.class);
    mineHelp1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_help2, "field 'mine_help2' and method 'onViewClicked'");
    target.mine_help2 = Utils.castView(view, R.id.mine_help2, "field 'mine_help2'", TextView.class);
    mineHelp2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mine_problem_sv = Utils.findRequiredViewAsType(source, R.id.mine_problem_sv, "field 'mine_problem_sv'", ScrollView.class);
    target.mine_feedback_sv = Utils.findRequiredViewAsType(source, R.id.mine_feedback_sv, "field 'mine_feedback_sv'", ScrollView.class);
    // Binds a custom TypeLabelGridLayout the same way as the stock widgets, so its layout entry
    // must be that class or a subclass.
    target.lglLabel = Utils.findRequiredViewAsType(source, R.id.lgl_label, "field 'lglLabel'", TypeLabelGridLayout.class);
    target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'feedbackEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClicked'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mine_translate_ll = Utils.findRequiredViewAsType(source, R.id.mine_translate_ll, "field 'mine_translate_ll'", LinearLayout.class);
    // The cast target is EditText, so the layout element with this id must be an EditText or a
    // subclass.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.translateResult = Utils.findRequiredViewAsType(source, R.id.translate_result, "field 'translateResult'", LinearLayout.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    view = Utils.findRequiredView(source, R.id.translate_play, "field 'translatePlay' and method 'onViewClicked'");
    target.translatePlay = Utils.castView(view, R.id.translate_play, "field 'translatePlay'", ImageView.class);
    translatePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.translate_evaluating, "field 'translateEvaluate' and method 'onViewClicked'");
    target.translateEvaluate = Utils.castView(view, R.id.translate_evaluating, "field 'translateEvaluate'", ImageView.class);
    translateEvaluatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mine_setting_sv = Utils.findRequiredViewAsType(source, R.id.mine_setting_sv, "field 'mine_setting_sv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_pwd_rl, "field 'mine_pwd_rl' and method 'onViewClicked'");
    target.mine_pwd_rl = Utils.castView(view, R.id.mine_pwd_rl, "field 'mine_pwd_rl'", RelativeLayout.class);
    minePwdRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mClear, "field 'mClear' and method 'onViewClicked'");
    target.mClear = Utils.castView(view, R.id.mClear, "field 'mClear'", RelativeLayout.class);
    mClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVersionCode = Utils.findRequiredViewAsType(source, R.id.mVersionCode, "field 'mVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mVersion, "field 'mVersion' and method 'onViewClicked'");
    target.mVersion = Utils.castView(view, R.id.mVersion, "field 'mVersion'", RelativeLayout.class);
    mVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCall, "field 'mCall' and method 'onViewClicked'");
    target.mCall = Utils.castView(view, R.id.mCall, "field 'mCall'", RelativeLayout.class);
    mCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPrivate, "field 'mPrivate' and method 'onViewClicked'");
    target.mPrivate = Utils.castView(view, R.id.mPrivate, "field 'mPrivate'", RelativeLayout.class);
    mPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.mCacheSize, "field 'mCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLoginout, "field 'mLoginout' and method 'onViewClicked'");
    target.mLoginout = Utils.castView(view, R.id.mLoginout, "field 'mLoginout'", Button.class);
    mLoginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id is bound only for its click, with no activity field, so the description names just
    // the method and unbind only has to detach its listener.
    view = Utils.findRequiredView(source, R.id.mCancelAccount, "method 'onViewClicked'");
    mCancelAccountView = view;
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
    // Kept in a local because this.target is nulled before the fields are cleared.
    MineActivity target = this.target;
    // A second call to unbind on the same binding throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block any activity code that still touches these fields gets null, so it must run
    // only while the bindings are live.
    target.mine_back_iv = null;
    target.mine_info_tv = null;
    target.mine_help_tv = null;
    target.mine_translate_tv = null;
    target.mine_Setting_tv = null;
    target.mine_info_rl = null;
    target.mine_share_tv = null;
    target.mine_head_iv = null;
    target.mine_name_tv = null;
    target.mine_phone_tv = null;
    target.mine_school_tv = null;
    target.mine_help_rl = null;
    target.mine_help1 = null;
    target.mine_help2 = null;
    target.mine_problem_sv = null;
    target.mine_feedback_sv = null;
    target.lglLabel = null;
    target.feedbackEt = null;
    target.recyclerView = null;
    target.submit_btn = null;
    target.mine_translate_ll = null;
    target.content = null;
    target.translateResult = null;
    target.result = null;
    target.translatePlay = null;
    target.translateEvaluate = null;
    target.mine_setting_sv = null;
    target.mine_pwd_rl = null;
    target.mClear = null;
    target.mVersionCode = null;
    target.mVersion = null;
    target.mCall = null;
    target.mPrivate = null;
    target.mCacheSize = null;
    target.mLoginout = null;

    // Each anonymous listener captures the final target parameter, so removing the listeners drops
    // the views' last path back to the activity through this binding.
    mineBackIvView.setOnClickListener(null);
    mineBackIvView = null;
    mineInfoTvView.setOnClickListener(null);
    mineInfoTvView = null;
    mineHelpTvView.setOnClickListener(null);
    mineHelpTvView = null;
    mineTranslateTvView.setOnClickListener(null);
    mineTranslateTvView = null;
    mineSettingTvView.setOnClickListener(null);
    mineSettingTvView = null;
    mineShareTvView.setOnClickListener(null);
    mineShareTvView = null;
    mineHeadIvView.setOnClickListener(null);
    mineHeadIvView = null;
    mineHelp1View.setOnClickListener(null);
    mineHelp1View = null;
    mineHelp2View.setOnClickListener(null);
    mineHelp2View = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    translatePlayView.setOnClickListener(null);
    translatePlayView = null;
    translateEvaluatingView.setOnClickListener(null);
    translateEvaluatingView = null;
    minePwdRlView.setOnClickListener(null);
    minePwdRlView = null;
    mClearView.setOnClickListener(null);
    mClearView = null;
    mVersionView.setOnClickListener(null);
    mVersionView = null;
    mCallView.setOnClickListener(null);
    mCallView = null;
    mPrivateView.setOnClickListener(null);
    mPrivateView = null;
    mLoginoutView.setOnClickListener(null);
    mLoginoutView = null;
    mCancelAccountView.setOnClickListener(null);
    mCancelAccountView = null;
  }
}
