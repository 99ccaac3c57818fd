/*
 * Looks up each IntegralActivity view field by id in a source view and assigns it, then clears the
 * same fields on unbind. The one-argument constructor uses the activity window's decor view as the
 * source. Each lookup fails with an exception if the id is missing or the view has another type,
 * so a layout change breaks binding at once rather than leaving null fields.
 */
package com.solrelio.shop.main.tab5.integral;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solrelio.shop.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvSingIn = Utils.findRequiredViewAsType(source, R.id.mTvSingIn, "field 'mTvSingIn'", TextView.class);
    // Looked up without a type check because the field is a plain View.
    target.mView = Utils.findRequiredView(source, R.id.mView, "field 'mView'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.mTvPoint, "field 'mTvPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // A second unbind throws; the target is cleared before its fields, so the binding holds no
    // reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvSingIn = null;
    target.mView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvPoint = null;
  }
}
