package com.priberex.app.tms.android.mine;

import android.view.View;

/**
 * Forwards a click to MineActivity.shareToMoments along with the activity given at creation.
 */
final class MineActivityShareFirstListener implements View.OnClickListener {
  private final MineActivity activity;

  private MineActivityShareFirstListener(MineActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MineActivity activity) {
    return new MineActivityShareFirstListener(activity);
  }

  @Override
  public void onClick(View view) {
    MineActivity.shareToMoments(activity, view);
  }
}
