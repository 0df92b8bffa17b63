/*
 * Binds a BabyshowAdapter.ViewHolder's view fields to the child views of one inflated row, and
 * clears them again later. The constructor looks up each ID under the source view and writes the
 * result straight into the holder's package-visible fields. unbind nulls the same fields and can
 * succeed only once per binding object.
 */
package com.priberex.app.tms.android.home.babyshow.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.priberex.app.tms.android.R;

public class BabyshowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyshowAdapter.ViewHolder target;

  @UiThread
  public BabyshowAdapter$ViewHolder_ViewBinding(BabyshowAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout, and the message names the quoted
    // field, so every ID here must exist in the row layout; the typed variant also casts the view
    // to the given class.
    target.xian = Utils.findRequiredView(source, R.id.xian, "field 'xian'");
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.iconImage, "field 'iconImage'", ImageView.class);
    target.babyName = Utils.findRequiredViewAsType(source, R.id.babyName, "field 'babyName'", TextView.class);
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.showTitle, "field 'showTitle'", TextView.class);
    target.babySchool = Utils.findRequiredViewAsType(source, R.id.babySchool, "field 'babySchool'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.zanText = Utils.findRequiredViewAsType(source, R.id.zanText, "field 'zanText'", TextView.class);
    target.zanImage = Utils.findRequiredViewAsType(source, R.id.zanImage, "field 'zanImage'", ImageView.class);
    // The layout IDs are videoPlay and zanLinear while the fields are videoPlayer and zanLInear,
    // so renaming either side means changing both the ID reference and the field name here.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlay, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.zanLInear = Utils.findRequiredViewAsType(source, R.id.zanLinear, "field 'zanLInear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyshowAdapter.ViewHolder target = this.target;
    // A null target marks an object that is already unbound, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xian = null;
    target.iconImage = null;
    target.babyName = null;
    target.showTitle = null;
    target.babySchool = null;
    target.share = null;
    target.delete = null;
    target.zanText = null;
    target.zanImage = null;
    target.videoPlayer = null;
    target.zanLInear = null;
  }
}
