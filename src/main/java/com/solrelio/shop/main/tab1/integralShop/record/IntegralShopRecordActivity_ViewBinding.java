/*
 * Finds the toolbar, title, right button, tab strip and pager of IntegralShopRecordActivity by id,
 * stores them in its @BindView fields and nulls them on unbind. The one-argument constructor
 * searches the window's decor view. A missing id or a view of another type makes
 * findRequiredViewAsType throw, so the layout must contain every one of these ids.
 */
package com.solrelio.shop.main.tab1.integralShop.record;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solrelio.shop.R;

public class IntegralShopRecordActivity_ViewBinding implements Unbinder {
  private IntegralShopRecordActivity target;

  @UiThread
  public IntegralShopRecordActivity_ViewBinding(IntegralShopRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralShopRecordActivity_ViewBinding(IntegralShopRecordActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.mIvRight, "field 'mIvRight'", ImageButton.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    // The pager is bound from R.id.viewPager, while the other four fields have the same names as
    // their ids.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralShopRecordActivity target = this.target;
    // The target is cleared before the fields, so calling unbind twice throws here instead of
    // nulling fields of a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
