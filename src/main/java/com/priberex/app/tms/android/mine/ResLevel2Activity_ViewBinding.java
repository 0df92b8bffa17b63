/*
 * Binds ResLevel2Activity's four views by id and routes each one's clicks to onViewClick(View)
 * through a debouncing listener, so the activity chooses the action by view id. Each view is found
 * once, cast to its field type, and kept in a private field for unbind. unbind runs once: it
 * clears the target, nulls the four activity fields and removes each listener, and a second call
 * throws.
 */
package com.priberex.app.tms.android.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class ResLevel2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null after unbind, which lets a repeated unbind be detected.
   */
  private ResLevel2Activity target;

  /**
   * These four views are kept only so unbind can detach their listeners.
   */
  private View view2131297587;

  private View view2131297586;

  private View view2131297588;

  private View view2131297589;

  @UiThread
  public ResLevel2Activity_ViewBinding(ResLevel2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResLevel2Activity_ViewBinding(final ResLevel2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not of the
    // field's type. Here that type is ImageView, while the other three are LinearLayout.
    view = Utils.findRequiredView(source, R.id.res_level_back, "field 'res_level_back' and method 'onViewClick'");
    target.res_level_back = Utils.castView(view, R.id.res_level_back, "field 'res_level_back'", ImageView.class);
    view2131297587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onViewClick switch on the clicked view's id, so one shared handler
        // serves all four views.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.res_level_ani, "field 'res_level_ani' and method 'onViewClick'");
    target.res_level_ani = Utils.castView(view, R.id.res_level_ani, "field 'res_level_ani'", LinearLayout.class);
    view2131297586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.res_level_ear, "field 'res_level_ear' and method 'onViewClick'");
    target.res_level_ear = Utils.castView(view, R.id.res_level_ear, "field 'res_level_ear'", LinearLayout.class);
    view2131297588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.res_level_play, "field 'res_level_play' and method 'onViewClick'");
    target.res_level_play = Utils.castView(view, R.id.res_level_play, "field 'res_level_play'", LinearLayout.class);
    view2131297589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResLevel2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.res_level_back = null;
    target.res_level_ani = null;
    target.res_level_ear = null;
    target.res_level_play = null;

    // Clearing the listeners releases the anonymous classes that capture target, so the views stop
    // referencing the activity.
    view2131297587.setOnClickListener(null);
    view2131297587 = null;
    view2131297586.setOnClickListener(null);
    view2131297586 = null;
    view2131297588.setOnClickListener(null);
    view2131297588 = null;
    view2131297589.setOnClickListener(null);
    view2131297589 = null;
  }
}
