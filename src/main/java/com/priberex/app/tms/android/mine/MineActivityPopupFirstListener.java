package com.priberex.app.tms.android.mine;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Forwards a click to MineActivity.takePhoto with the captured activity and popup
 * window. The constructor is private, so instances come only from create.
 */
final class MineActivityPopupFirstListener implements View.OnClickListener {
  private final MineActivity activity;

  private final PopupWindow window;

  private MineActivityPopupFirstListener(MineActivity activity, PopupWindow window) {
    this.activity = activity;
    this.window = window;
  }

  public static View.OnClickListener create(MineActivity activity, PopupWindow window) {
    return new MineActivityPopupFirstListener(activity, window);

  }

  @Override
  public void onClick(View view) {
    MineActivity.takePhoto(activity, window, view);
  }
}
