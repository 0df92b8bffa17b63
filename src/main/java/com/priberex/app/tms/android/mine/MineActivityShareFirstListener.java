package com.priberex.app.tms.android.mine;

import android.view.View;

/**
 * Forwards a click to MineActivity._lambda$share$0 along with the activity given at creation.
 */
final class MineActivityShareFirstListener implements View.OnClickListener {
  private final MineActivity activity;

  private MineActivityShareFirstListener(MineActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener lambdaFactory$(MineActivity activity) {
    return new MineActivityShareFirstListener(activity);
  }

  @Override
  public void onClick(View view) {
    MineActivity._lambda$share$0(activity, view);
  }
}
