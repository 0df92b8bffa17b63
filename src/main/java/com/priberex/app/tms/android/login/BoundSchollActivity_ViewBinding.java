/*
 * Connects BoundSchollActivity's annotated fields to views under a root view and routes clicks on
 * back, the area row, the school row, the bind button and skip to the same onViewClicked(View)
 * method. Each of those five clickable views is also kept in its own view7f… field so unbind() can
 * remove its listener. unbind() nulls every target field and can be called only once.
 */
package com.priberex.app.tms.android.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class BoundSchollActivity_ViewBinding implements Unbinder {
  private BoundSchollActivity target;

  private View view7f080041;

  private View view7f0802ae;

  private View view7f0802b1;

  private View view7f0802ad;

  private View view7f0802b0;

  @UiThread
  public BoundSchollActivity_ViewBinding(BoundSchollActivity target) {
    // The decor view is used as the root, so every id must belong to the activity's window layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoundSchollActivity_ViewBinding(final BoundSchollActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout, or of the wrong type in castView, makes binding throw
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f080041 = view;
    // The debouncing listener drops further clicks that arrive before the previous click has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because onViewClicked picks its action by switching
        // on the view's id.
        target.onViewClicked(p0);
      }
    });
    // The area text view gets no listener; taps reach the enclosing row bound next.
    target.loginBindSchoolAdress = Utils.findRequiredViewAsType(source, R.id.login_bindSchool_adress, "field 'loginBindSchoolAdress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_bindSchool_adressRela, "field 'loginBindSchoolAdressRela' and method 'onViewClicked'");
    target.loginBindSchoolAdressRela = Utils.castView(view, R.id.login_bindSchool_adressRela, "field 'loginBindSchoolAdressRela'", RelativeLayout.class);
    view7f0802ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginBindSchoolSchool = Utils.findRequiredViewAsType(source, R.id.login_bindSchool_school, "field 'loginBindSchoolSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_bindSchool_schoolRela, "field 'loginBindSchoolSchoolRela' and method 'onViewClicked'");
    target.loginBindSchoolSchoolRela = Utils.castView(view, R.id.login_bindSchool_schoolRela, "field 'loginBindSchoolSchoolRela'", RelativeLayout.class);
    view7f0802b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bindSchool_boundBtn, "field 'loginBindSchoolBoundBtn' and method 'onViewClicked'");
    target.loginBindSchoolBoundBtn = Utils.castView(view, R.id.login_bindSchool_boundBtn, "field 'loginBindSchoolBoundBtn'", Button.class);
    view7f0802ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bindSchool_skip, "field 'loginBindSchoolSkip' and method 'onViewClicked'");
    target.loginBindSchoolSkip = Utils.castView(view, R.id.login_bindSchool_skip, "field 'loginBindSchoolSkip'", TextView.class);
    view7f0802b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.up, "field 'up'", ImageView.class);
    // line is bound as a plain View with no cast, since the activity only changes its visibility.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.hintMessage = Utils.findRequiredViewAsType(source, R.id.hintMessage, "field 'hintMessage'", TextView.class);
  }

  /**
   * Throws on a second call because target is cleared first. Fields are nulled before listeners
   * are detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    BoundSchollActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.loginBindSchoolAdress = null;
    target.loginBindSchoolAdressRela = null;
    target.loginBindSchoolSchool = null;
    target.loginBindSchoolSchoolRela = null;
    target.loginBindSchoolBoundBtn = null;
    target.loginBindSchoolSkip = null;
    target.title = null;
    target.up = null;
    target.line = null;
    target.hintMessage = null;

    // Each stored view has its listener removed so the views no longer point back to the activity
    // through the anonymous listeners.
    view7f080041.setOnClickListener(null);
    view7f080041 = null;
    view7f0802ae.setOnClickListener(null);
    view7f0802ae = null;
    view7f0802b1.setOnClickListener(null);
    view7f0802b1 = null;
    view7f0802ad.setOnClickListener(null);
    view7f0802ad = null;
    view7f0802b0.setOnClickListener(null);
    view7f0802b0 = null;
  }
}
