/*
 * Connects IntergralRecordAdapter.ViewHolder's three text views (description, time and integral
 * amount) to the inflated record layout, and clears them in unbind.
 */
package com.priberex.app.tms.android.mine.Integralmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class IntergralRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IntergralRecordAdapter.ViewHolder target;

  @UiThread
  public IntergralRecordAdapter$ViewHolder_ViewBinding(IntergralRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // Must be assigned before the holder's constructor continues, since that constructor reads
    // goldIconsNumber's text colours right after binding.
    target.goldIconsNumber = Utils.findRequiredViewAsType(source, R.id.goldIconsNumber, "field 'goldIconsNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntergralRecordAdapter.ViewHolder target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.time = null;
    target.goldIconsNumber = null;
  }
}
