/*
 * Assigns LiveAddShopActivity's count label, tab layout and pager fields by view id, searching the
 * window's decor view unless a source view is given. A missing id or a wrong type fails at bind
 * time with the field name in the message.
 */
package com.solrelio.shop.tcglobal.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solrelio.shop.R;

public class LiveAddShopActivity_ViewBinding implements Unbinder {
  private LiveAddShopActivity target;

  public LiveAddShopActivity_ViewBinding(LiveAddShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveAddShopActivity_ViewBinding(LiveAddShopActivity target, View source) {
    this.target = target;

    target.mTvSelectCount = Utils.findRequiredViewAsType(source, R.id.mTvSelectCount, "field 'mTvSelectCount'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LiveAddShopActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSelectCount = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
