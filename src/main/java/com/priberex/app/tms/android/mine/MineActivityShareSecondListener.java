package com.priberex.app.tms.android.mine;

import android.view.View;

/**
 * Forwards a click to MineActivity.shareToWeChat along with the activity given at creation.
 */
final class MineActivityShareSecondListener implements View.OnClickListener {
  private final MineActivity activity;

  private MineActivityShareSecondListener(MineActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MineActivity activity) {
    return new MineActivityShareSecondListener(activity);
  }

  @Override
  public void onClick(View view) {
    MineActivity.shareToWeChat(activity, view);
  }
}
