package com.priberex.app.tms.android.mine;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Forwards a click to MineActivity._lambda$onItemClick$3 with the captured activity and popup
 * window. The constructor is private, so instances come only from lambdaFactory$.
 */
final class MineActivityPopupSecondListener implements View.OnClickListener {
  private final MineActivity activity;

  private final PopupWindow window;

  private MineActivityPopupSecondListener(MineActivity activity, PopupWindow window) {
    this.activity = activity;
    this.window = window;
  }

  public static View.OnClickListener lambdaFactory$(MineActivity activity, PopupWindow window) {
    return new MineActivityPopupSecondListener(activity, window);

  }

  @Override
  public void onClick(View view) {
    MineActivity._lambda$onItemClick$3(activity, window, view);
  }
}
