/*
 * Binds the activity's annotated view fields to views found by id and clears them again. The
 * constructor fills every field from the given root view, and unbind sets them all back to null
 * and forgets the target. A binder can be unbound only once.
 */
package com.solrelio.shop.main.tab5.myCommunity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solrelio.shop.R;
import com.solrelio.shop.widget.CircleImageView;

public class MyCommunityActivity_ViewBinding implements Unbinder {
  private MyCommunityActivity target;

  public MyCommunityActivity_ViewBinding(MyCommunityActivity target) {
    // With no root view given, looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyCommunityActivity_ViewBinding(MyCommunityActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view is not of the expected type, naming
    // the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.mIvShare, "field 'mIvShare'", ImageView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", CircleImageView.class);
    target.mTvFans_count = Utils.findRequiredViewAsType(source, R.id.mTvFans_count, "field 'mTvFans_count'", TextView.class);
    target.mTvCollect_count = Utils.findRequiredViewAsType(source, R.id.mTvCollect_count, "field 'mTvCollect_count'", TextView.class);
    target.mTvPraised_count = Utils.findRequiredViewAsType(source, R.id.mTvPraised_count, "field 'mTvPraised_count'", TextView.class);
    target.mTvButton = Utils.findRequiredViewAsType(source, R.id.mTvButton, "field 'mTvButton'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    // The layout id is viewPager, while the field it fills is mViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // Looked up without a cast because the field is a plain View.
    target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
  }

  @Override
  public void unbind() {
    MyCommunityActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields lets the activity be collected once its views
    // are released.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.mIvHead = null;
    target.mTvFans_count = null;
    target.mTvCollect_count = null;
    target.mTvPraised_count = null;
    target.mTvButton = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mViewTranslucent = null;
  }
}
