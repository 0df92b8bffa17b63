/*
 * Wires the six clickable views of KetFirstActivity. Each view is looked up by id, stored in the
 * activity's field, and given a listener that forwards to onViewClicked. A private copy of each
 * view is kept so that unbind can still detach the listeners after the activity fields are nulled.
 * The one-argument constructor searches from the window's decor view, so the content view must
 * already be set.
 */
package com.priberex.app.tms.android.sduty.ket.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class KetFirstActivity_ViewBinding implements Unbinder {
  private KetFirstActivity target;

  /**
   * Kept apart from the activity fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View titleView;

  private View ketMusicView;

  private View ketCollectView;

  private View ketTwoView;

  private View ketOneView;

  private View ketThreeView;

  @UiThread
  public KetFirstActivity_ViewBinding(KetFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KetFirstActivity_ViewBinding(final KetFirstActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing id reports every binding that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    // castView throws when the found view is not a LinearLayout.
    target.title = Utils.castView(view, R.id.title, "field 'title'", LinearLayout.class);
    titleView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one from any such
    // listener is still pending, so a fast double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same pattern repeats for the other five views; all share onViewClicked, which tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.ket_music, "field 'ketMusic' and method 'onViewClicked'");
    target.ketMusic = Utils.castView(view, R.id.ket_music, "field 'ketMusic'", ImageView.class);
    ketMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ket_collect, "field 'ketCollect' and method 'onViewClicked'");
    target.ketCollect = Utils.castView(view, R.id.ket_collect, "field 'ketCollect'", ImageView.class);
    ketCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ket_two, "field 'ketTwo' and method 'onViewClicked'");
    target.ketTwo = Utils.castView(view, R.id.ket_two, "field 'ketTwo'", ImageView.class);
    ketTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ket_one, "field 'ketOne' and method 'onViewClicked'");
    target.ketOne = Utils.castView(view, R.id.ket_one, "field 'ketOne'", ImageView.class);
    ketOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ket_three, "field 'ketThree' and method 'onViewClicked'");
    target.ketThree = Utils.castView(view, R.id.ket_three, "field 'ketThree'", ImageView.class);
    ketThreeView = view;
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
    KetFirstActivity target = this.target;
    // A second unbind throws rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ketMusic = null;
    target.ketCollect = null;
    target.ketTwo = null;
    target.ketOne = null;
    target.ketThree = null;

    // Removing each listener drops the reference to the activity that the anonymous listener holds
    // through target.
    titleView.setOnClickListener(null);
    titleView = null;
    ketMusicView.setOnClickListener(null);
    ketMusicView = null;
    ketCollectView.setOnClickListener(null);
    ketCollectView = null;
    ketTwoView.setOnClickListener(null);
    ketTwoView = null;
    ketOneView.setOnClickListener(null);
    ketOneView = null;
    ketThreeView.setOnClickListener(null);
    ketThreeView = null;
  }
}
