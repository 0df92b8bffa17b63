/*
 * Connects a KetInfoActivity's view fields to views found by id in a layout tree, and sends clicks
 * on seven of those views to the activity's single onViewClicked method. The constructor does all
 * lookups and listener wiring at once. Each clickable view is also kept in a private field of this
 * class so that unbind can detach its listener later. unbind reverses everything once: it nulls
 * the activity's fields, removes the listeners and drops its own references, and a second call
 * throws. Both steps are marked for the UI thread.
 */
package com.priberex.app.tms.android.sduty.ket.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

import jaygoo.widget.wlv.WaveLineView;

public class KetInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that bindings
   * were already released.
   */
  private KetInfoActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners; non-clickable views
   * need no such field.
   */
  private View view2131297194;

  private View view2131296537;

  private View view2131297224;

  private View view2131297217;

  private View view2131297197;

  private View view2131297164;

  private View view2131296538;

  @UiThread
  public KetInfoActivity_ViewBinding(KetInfoActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's whole window
    // can be found; the layout must already be inflated, or the required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KetInfoActivity_ViewBinding(final KetInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the view is missing or has
    // the wrong type, so a broken layout names the field at fault.
    view = Utils.findRequiredView(source, R.id.mLinear, "field 'mLinear' and method 'onViewClicked'");
    target.mLinear = Utils.castView(view, R.id.mLinear, "field 'mLinear'", LinearLayout.class);
    view2131297194 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share this one handler, so the activity must tell them apart
        // by the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field, with no click handler, are found and type-checked in a single
    // call.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.englishText = Utils.findRequiredViewAsType(source, R.id.englishText, "field 'englishText'", TextView.class);
    target.soundmarkText = Utils.findRequiredViewAsType(source, R.id.soundmarkText, "field 'soundmarkText'", TextView.class);
    target.propertyText = Utils.findRequiredViewAsType(source, R.id.propertyText, "field 'propertyText'", TextView.class);
    target.chineseText = Utils.findRequiredViewAsType(source, R.id.chineseText, "field 'chineseText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", ImageView.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRecord, "field 'mRecord' and method 'onViewClicked'");
    target.mRecord = Utils.castView(view, R.id.mRecord, "field 'mRecord'", ImageView.class);
    view2131297224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPlay, "field 'mPlay' and method 'onViewClicked'");
    target.mPlay = Utils.castView(view, R.id.mPlay, "field 'mPlay'", ImageView.class);
    view2131297217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mListener, "field 'mListener' and method 'onViewClicked'");
    target.mListener = Utils.castView(view, R.id.mListener, "field 'mListener'", ImageView.class);
    view2131297197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mGrade, "field 'mGrade' and method 'onViewClicked'");
    target.mGrade = Utils.castView(view, R.id.mGrade, "field 'mGrade'", RelativeLayout.class);
    view2131297164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gradeText = Utils.findRequiredViewAsType(source, R.id.gradeText, "field 'gradeText'", TextView.class);
    target.waveLineView = Utils.findRequiredViewAsType(source, R.id.waveLineView, "field 'waveLineView'", WaveLineView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.mEditText, "field 'mEditText'", EditText.class);
    // The field is named title but is bound to the view with id name, so renaming either one means
    // changing this line too.
    target.title = Utils.findRequiredViewAsType(source, R.id.name, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collectBack, "field 'collectBack' and method 'onViewClicked'");
    target.collectBack = Utils.castView(view, R.id.collectBack, "field 'collectBack'", FrameLayout.class);
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRelative = Utils.findRequiredViewAsType(source, R.id.mRelative, "field 'mRelative'", RelativeLayout.class);
    target.toastID = Utils.findRequiredViewAsType(source, R.id.toastID, "field 'toastID'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KetInfoActivity target = this.target;
    // unbind is allowed once; a second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a failure part-way through still
    // leaves this binding marked as released.
    this.target = null;

    // Nulling the activity's fields stops it from holding views after they are torn down; any code
    // that reads these fields afterwards gets null.
    target.mLinear = null;
    target.mRecycler = null;
    target.englishText = null;
    target.soundmarkText = null;
    target.propertyText = null;
    target.chineseText = null;
    target.collect = null;
    target.mRecord = null;
    target.mPlay = null;
    target.mListener = null;
    target.mGrade = null;
    target.gradeText = null;
    target.waveLineView = null;
    target.mEditText = null;
    target.title = null;
    target.collectBack = null;
    target.mRelative = null;
    target.toastID = null;

    // The anonymous listeners capture the final target, so removing them cuts the last link from
    // these views back to the activity.
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131297224.setOnClickListener(null);
    view2131297224 = null;
    view2131297217.setOnClickListener(null);
    view2131297217 = null;
    view2131297197.setOnClickListener(null);
    view2131297197 = null;
    view2131297164.setOnClickListener(null);
    view2131297164 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
  }
}
