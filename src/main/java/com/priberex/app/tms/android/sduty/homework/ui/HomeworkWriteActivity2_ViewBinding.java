/*
 * Connects HomeworkWriteActivity2's view fields to the views in its layout and sends clicks on ten
 * views to the activity's single onViewClicked method, which must tell them apart by the clicked
 * view. The constructor looks up each id in the source hierarchy, casts the view to the field's
 * declared type, assigns it on the activity, and keeps its own reference to every view that gets a
 * listener. unbind undoes this once: it drops the activity, nulls the activity's view fields, then
 * detaches each listener through those kept references.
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
import com.priberex.app.tms.android.view.EditTextWithScrollView;

public class HomeworkWriteActivity2_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind, which treats a null value here as a sign it was
   * already called.
   */
  private HomeworkWriteActivity2 target;

  /**
   * Each of these private references duplicates a view that gets a listener, so unbind can still
   * reach the view after the activity's own field has been nulled.
   */
  private View btnSubmit;

  private View back;

  private View rlRecord1;

  private View rlRecord;

  private View tvExpansion;

  private View tvData;

  /**
   * This view and the three below get a listener but are stored on no activity field, so these
   * references are the only way unbind can detach their listeners.
   */
  private View ivRecord;

  private View ivTakephoto;

  private View ivTakevideo;

  private View ivDelete;

  /**
   * Searches the whole window from its decor view, so the activity's content view has to be set
   * first, or the first required lookup throws.
   */
  @UiThread
  public HomeworkWriteActivity2_ViewBinding(HomeworkWriteActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view that is not of the field's type, throws an
   * IllegalStateException carrying the quoted description and stops construction midway. For
   * example, a layout without R.id.tv_data fails at the tvData step, after the fields and
   * listeners before it were already set.
   */
  @UiThread
  public HomeworkWriteActivity2_ViewBinding(final HomeworkWriteActivity2 target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, and saved into the matching
    // private reference before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    back = view;
    // The debouncing listener lets one click through, then ignores clicks on any debounced view
    // until the main thread runs its next posted task, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound this way only get an activity field, with no listener and no private reference.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rv_workcontent = Utils.findRequiredViewAsType(source, R.id.rv_workcontent, "field 'rv_workcontent'", RecyclerView.class);
    target.tv_duration1 = Utils.findRequiredViewAsType(source, R.id.tv_duration1, "field 'tv_duration1'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_record1, "field 'rl_record1' and method 'onViewClicked'");
    target.rl_record1 = Utils.castView(view, R.id.rl_record1, "field 'rl_record1'", RelativeLayout.class);
    rlRecord1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record, "field 'rl_record' and method 'onViewClicked'");
    target.rl_record = Utils.castView(view, R.id.rl_record, "field 'rl_record'", RelativeLayout.class);
    rlRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homework_write = Utils.findRequiredViewAsType(source, R.id.homework_write, "field 'homework_write'", EditTextWithScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_expansion, "field 'tv_expansion' and method 'onViewClicked'");
    target.tv_expansion = Utils.castView(view, R.id.tv_expansion, "field 'tv_expansion'", TextView.class);
    tvExpansion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_worktitle = Utils.findRequiredViewAsType(source, R.id.tv_worktitle, "field 'tv_worktitle'", TextView.class);
    target.tv_require = Utils.findRequiredViewAsType(source, R.id.tv_require, "field 'tv_require'", TextView.class);
    target.tv_input = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tv_input'", TextView.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_data, "field 'tvData' and method 'onViewClicked'");
    target.tvData = Utils.castView(view, R.id.tv_data, "field 'tvData'", TextView.class);
    tvData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_spread = Utils.findRequiredViewAsType(source, R.id.ll_spread, "field 'll_spread'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    // The description names only the method because no activity field holds this view, but a
    // missing id still throws.
    view = Utils.findRequiredView(source, R.id.iv_record, "method 'onViewClicked'");
    ivRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_takephoto, "method 'onViewClicked'");
    ivTakephoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_takevideo, "method 'onViewClicked'");
    ivTakevideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    ivDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null; overriding classes must call through, as
   * CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeworkWriteActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops holding the activity and any later unbind fails at the
    // check above.
    this.target = null;

    // After this block every bound activity field is null, so activity code that runs later must
    // not read them.
    target.back = null;
    target.titleName = null;
    target.btnSubmit = null;
    target.recyclerView = null;
    target.rv_workcontent = null;
    target.tv_duration1 = null;
    target.tv_duration = null;
    target.rl_record1 = null;
    target.rl_record = null;
    target.homework_write = null;
    target.tv_expansion = null;
    target.tv_worktitle = null;
    target.tv_require = null;
    target.tv_input = null;
    target.llRecord = null;
    target.tvData = null;
    target.ll_spread = null;
    target.image = null;
    target.image1 = null;

    // Listeners are removed through the private references because the activity fields were nulled
    // above; this also drops each view's hold on a listener that captures the activity.
    back.setOnClickListener(null);
    back = null;
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
    rlRecord1.setOnClickListener(null);
    rlRecord1 = null;
    rlRecord.setOnClickListener(null);
    rlRecord = null;
    tvExpansion.setOnClickListener(null);
    tvExpansion = null;
    tvData.setOnClickListener(null);
    tvData = null;
    ivRecord.setOnClickListener(null);
    ivRecord = null;
    ivTakephoto.setOnClickListener(null);
    ivTakephoto = null;
    ivTakevideo.setOnClickListener(null);
    ivTakevideo = null;
    ivDelete.setOnClickListener(null);
    ivDelete = null;
  }
}
