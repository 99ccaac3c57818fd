/*
 * Connects BrandTabFragment's tab strip and pager fields to the views with ids mTabLayout and
 * viewPager in the inflated layout, and clears them again on unbind. The constructor fails if
 * either view is missing or has the wrong type. unbind works once, and a second call throws
 * IllegalStateException.
 */
package com.solrelio.shop.main.tab2.classify.brand;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solrelio.shop.R;

public class BrandTabFragment_ViewBinding implements Unbinder {
  private BrandTabFragment target;

  public BrandTabFragment_ViewBinding(BrandTabFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BrandTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
