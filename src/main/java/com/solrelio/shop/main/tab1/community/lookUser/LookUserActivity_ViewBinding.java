/*
 * Binds the views of LookUserActivity that are annotated with @BindView to their fields, and
 * clears them again on unbind. The constructor taking only the activity uses the window's decor
 * view as the root to search, and each lookup is required, so a missing id or a view of the wrong
 * type fails with an exception naming the field. mViewPager is bound from R.id.viewPager, not from
 * an id matching its name.
 */
package com.solrelio.shop.main.tab1.community.lookUser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solrelio.shop.R;
import com.solrelio.shop.widget.CircleImageView;

public class LookUserActivity_ViewBinding implements Unbinder {
  private LookUserActivity target;

  @UiThread
  public LookUserActivity_ViewBinding(LookUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookUserActivity_ViewBinding(LookUserActivity target, View source) {
    this.target = target;

    // Lookups run in field order; the first missing view stops the binding with the remaining
    // fields still unset.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.mIvShare, "field 'mIvShare'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", CircleImageView.class);
    target.mTvFans_count = Utils.findRequiredViewAsType(source, R.id.mTvFans_count, "field 'mTvFans_count'", TextView.class);
    target.mTvCollect_count = Utils.findRequiredViewAsType(source, R.id.mTvCollect_count, "field 'mTvCollect_count'", TextView.class);
    target.mTvPraised_count = Utils.findRequiredViewAsType(source, R.id.mTvPraised_count, "field 'mTvPraised_count'", TextView.class);
    target.mTvButton = Utils.findRequiredViewAsType(source, R.id.mTvButton, "field 'mTvButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookUserActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the view references the activity held.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mIvHead = null;
    target.mTvFans_count = null;
    target.mTvCollect_count = null;
    target.mTvPraised_count = null;
    target.mTvButton = null;
  }
}
