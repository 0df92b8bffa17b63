/*
 * Binds the seven view fields of a BabyshowDemoAdapter2.ViewHolder to child views of an inflated
 * row by resource id, and clears them again on unbind. The constructor looks up each view and
 * casts it to the field's type, failing when a view is absent. unbind may run only once per
 * binding, because a second call throws.
 */
package com.priberex.app.tms.android.home.babyshow.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class BabyshowDemoAdapter2$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  private BabyshowDemoAdapter2.ViewHolder target;

  @UiThread
  public BabyshowDemoAdapter2$ViewHolder_ViewBinding(BabyshowDemoAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is missing or the view has another
    // type, so the row layout must contain all seven ids.
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'showTitle'", TextView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconImage'", ImageView.class);
    target.babyName = Utils.findRequiredViewAsType(source, R.id.name, "field 'babyName'", TextView.class);
    target.zanText = Utils.findRequiredViewAsType(source, R.id.number, "field 'zanText'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    target.zanImage = Utils.findRequiredViewAsType(source, R.id.zanLInear, "field 'zanImage'", ImageView.class);
    target.mBG = Utils.findRequiredViewAsType(source, R.id.mBG, "field 'mBG'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and then nulling the field makes a repeated unbind hit the exception
    // instead of clearing twice.
    BabyshowDemoAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showTitle = null;
    target.iconImage = null;
    target.babyName = null;
    target.zanText = null;
    target.bottom = null;
    target.zanImage = null;
    target.mBG = null;
  }
}
