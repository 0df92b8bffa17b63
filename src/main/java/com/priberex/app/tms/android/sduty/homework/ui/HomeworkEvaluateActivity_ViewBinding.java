/*
 * Connects a HomeworkEvaluateActivity to the views of its layout. The constructor looks up each
 * view by id, casts it to the field's type and stores it in the activity's field. For eight of
 * those views it also installs a click listener that forwards to target.onViewClicked. unbind
 * later undoes both steps, clearing every view field and detaching each listener. Binding must
 * come before unbind, and unbind may run only once: a second call throws IllegalStateException
 * because the target reference is already cleared.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.view.CustomStarBar;

public class HomeworkEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Set only from construction until unbind and null afterwards, which is how unbind detects a
   * repeated call.
   */
  private HomeworkEvaluateActivity target;

  /**
   * Clickable views are kept here, apart from the activity fields, so unbind can still remove
   * their listeners after the activity's own references have been nulled.
   */
  private View rightClickView;
  private View backClickView;
  private View recordClickView;
  private View record1ClickView;
  private View record2ClickView;
  private View expansionClickView;
  private View dataClickView;
  private View lookHomeworkVideoClickView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity window can be
   * found; the content must already be set, or the required lookups below throw.
   */
  @UiThread
  public HomeworkEvaluateActivity_ViewBinding(HomeworkEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkEvaluateActivity_ViewBinding(final HomeworkEvaluateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from source, and
    // castView throws when the view is not an ImageView. The description string names the field
    // and method in that error, so a layout mismatch shows up here rather than as a later null.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mRight' and method 'onViewClicked'");
    target.mRight = Utils.castView(view, R.id.iv_right, "field 'mRight'", ImageView.class);
    rightClickView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable it
    // posts to the view has run, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same handler with the tapped view, so the view passed in is
        // what tells iv_right, back, the record rows and the others apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are found and cast in one call and are not kept in this class,
    // because unbind only needs to null the activity field.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.rv_workcontent = Utils.findRequiredViewAsType(source, R.id.rv_workcontent, "field 'rv_workcontent'", RecyclerView.class);
    target.rv_writework = Utils.findRequiredViewAsType(source, R.id.rv_writework, "field 'rv_writework'", RecyclerView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_duration1 = Utils.findRequiredViewAsType(source, R.id.tv_duration1, "field 'tv_duration1'", TextView.class);
    target.tv_duration2 = Utils.findRequiredViewAsType(source, R.id.tv_duration2, "field 'tv_duration2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_record, "field 'rl_record' and method 'onViewClicked'");
    target.rl_record = Utils.castView(view, R.id.rl_record, "field 'rl_record'", RelativeLayout.class);
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record1, "field 'rl_record1' and method 'onViewClicked'");
    target.rl_record1 = Utils.castView(view, R.id.rl_record1, "field 'rl_record1'", RelativeLayout.class);
    record1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record2, "field 'rl_record2' and method 'onViewClicked'");
    target.rl_record2 = Utils.castView(view, R.id.rl_record2, "field 'rl_record2'", RelativeLayout.class);
    record2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expansion, "field 'tv_expansion' and method 'onViewClicked'");
    target.tv_expansion = Utils.castView(view, R.id.tv_expansion, "field 'tv_expansion'", TextView.class);
    expansionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_worktitle = Utils.findRequiredViewAsType(source, R.id.tv_worktitle, "field 'tv_worktitle'", TextView.class);
    target.tv_require = Utils.findRequiredViewAsType(source, R.id.tv_require, "field 'tv_require'", TextView.class);
    target.tv_teacher_remark = Utils.findRequiredViewAsType(source, R.id.tv_teacher_remark, "field 'tv_teacher_remark'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The star rating uses R.id.star, which differs from the field name starBar; the field name
    // only appears in the error message.
    target.starBar = Utils.findRequiredViewAsType(source, R.id.star, "field 'starBar'", CustomStarBar.class);
    target.ll_spread = Utils.findRequiredViewAsType(source, R.id.ll_spread, "field 'll_spread'", LinearLayout.class);
    target.rl_teacher_evaluate = Utils.findRequiredViewAsType(source, R.id.rl_teacher_evaluate, "field 'rl_teacher_evaluate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_data, "field 'tvData' and method 'onViewClicked'");
    target.tvData = Utils.castView(view, R.id.tv_data, "field 'tvData'", TextView.class);
    dataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.look_homework_video, "field 'look_homework_video' and method 'onViewClicked'");
    target.look_homework_video = Utils.castView(view, R.id.look_homework_video, "field 'look_homework_video'", ImageView.class);
    lookHomeworkVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_homework_video = Utils.findRequiredViewAsType(source, R.id.ll_homework_video, "field 'll_homework_video'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above rejects any later call.
    this.target = null;

    // Nulling the fields drops the activity's references to the views once bindings are released.
    target.mRight = null;
    target.back = null;
    target.titleName = null;
    target.rv_workcontent = null;
    target.rv_writework = null;
    target.tv_duration = null;
    target.tv_duration1 = null;
    target.tv_duration2 = null;
    target.rl_record = null;
    target.rl_record1 = null;
    target.rl_record2 = null;
    target.tv_expansion = null;
    target.tv_worktitle = null;
    target.tv_require = null;
    target.tv_teacher_remark = null;
    target.tv_content = null;
    target.starBar = null;
    target.ll_spread = null;
    target.rl_teacher_evaluate = null;
    target.tvData = null;
    target.image = null;
    target.image1 = null;
    target.image2 = null;
    target.look_homework_video = null;
    target.ll_homework_video = null;

    // Each listener is an anonymous class that captures target, so removing it stops the views
    // from keeping the activity reachable. These fields are non-null here because the constructor
    // sets all eight before returning.
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    recordClickView.setOnClickListener(null);
    recordClickView = null;
    record1ClickView.setOnClickListener(null);
    record1ClickView = null;
    record2ClickView.setOnClickListener(null);
    record2ClickView = null;
    expansionClickView.setOnClickListener(null);
    expansionClickView = null;
    dataClickView.setOnClickListener(null);
    dataClickView = null;
    lookHomeworkVideoClickView.setOnClickListener(null);
    lookHomeworkVideoClickView = null;
  }
}
