package com.priberex.app.tms.android.mine;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Forwards a click to MineActivity.pickFromAlbum with the captured activity and popup
 * window. The constructor is private, so instances come only from create.
 */
final class MineActivityPopupSecondListener implements View.OnClickListener {
  private final MineActivity activity;

  private final PopupWindow window;

  private MineActivityPopupSecondListener(MineActivity activity, PopupWindow window) {
    this.activity = activity;
    this.window = window;
  }

  public static View.OnClickListener create(MineActivity activity, PopupWindow window) {
    return new MineActivityPopupSecondListener(activity, window);

  }

  @Override
  public void onClick(View view) {
    MineActivity.pickFromAlbum(activity, window, view);
  }
}
