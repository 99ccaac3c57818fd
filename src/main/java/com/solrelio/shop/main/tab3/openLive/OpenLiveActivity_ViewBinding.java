/*
 * Binds and releases the five views that OpenLiveActivity uses. The constructors look up each id
 * under a root view, which is the window's decor view by default, and assign the typed view to the
 * activity's field; unbind clears those fields.
 */
package com.solrelio.shop.main.tab3.openLive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelio.shop.R;

public class OpenLiveActivity_ViewBinding implements Unbinder {
  private OpenLiveActivity target;

  public OpenLiveActivity_ViewBinding(OpenLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenLiveActivity_ViewBinding(OpenLiveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class,
    // and its message names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.mIvCover, "field 'mIvCover'", ImageView.class);
    target.mTvShopNum = Utils.findRequiredViewAsType(source, R.id.mTvShopNum, "field 'mTvShopNum'", TextView.class);
    target.mIvAgree = Utils.findRequiredViewAsType(source, R.id.mIvAgree, "field 'mIvAgree'", ImageView.class);
  }

  @Override
  public void unbind() {
    OpenLiveActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvCover = null;
    target.mTvShopNum = null;
    target.mIvAgree = null;
  }
}
