/*
 * Looks up the five views of one game-grid row by id and stores them in the fields of a
 * GameActivity2.MyAdapter.ViewHolder, then nulls those fields again on unbind. The holder's
 * constructor creates this binder through ButterKnife.bind.
 */
package com.priberex.app.tms.android.campus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

public class GameActivity2$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set to null on unbind so that a second unbind can be detected.
   */
  private GameActivity2.MyAdapter.ViewHolder target;

  @UiThread
  public GameActivity2$MyAdapter$ViewHolder_ViewBinding(GameActivity2.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name appears in the error message.
    target.item_game_iv = Utils.findRequiredViewAsType(source, R.id.item_game_iv, "field 'item_game_iv'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'mContent'", TextView.class);
    target.oneText = Utils.findRequiredViewAsType(source, R.id.oneText, "field 'oneText'", TextView.class);
    target.twoText = Utils.findRequiredViewAsType(source, R.id.twoText, "field 'twoText'", TextView.class);
    target.threeText = Utils.findRequiredViewAsType(source, R.id.threeText, "field 'threeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivity2.MyAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_game_iv = null;
    target.mContent = null;
    target.oneText = null;
    target.twoText = null;
    target.threeText = null;
  }
}
