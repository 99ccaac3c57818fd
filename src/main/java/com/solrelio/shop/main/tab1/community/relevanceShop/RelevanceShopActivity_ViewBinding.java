/*
 * Binds the six header and pager views of RelevanceShopActivity by id and releases them again. The
 * one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root. Each lookup is required, so a layout missing one of these ids fails at construction
 * instead of leaving a null field.
 */
package com.solrelio.shop.main.tab1.community.relevanceShop;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solrelio.shop.R;

public class RelevanceShopActivity_ViewBinding implements Unbinder {
    private RelevanceShopActivity target;

    public RelevanceShopActivity_ViewBinding(RelevanceShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RelevanceShopActivity_ViewBinding(RelevanceShopActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.mIvRight, "field 'mIvRight'", ImageButton.class);
        target.mTvSelectCount = Utils.findRequiredViewAsType(source, R.id.mTvSelectCount, "field 'mTvSelectCount'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RelevanceShopActivity target = this.target;
        // A second unbind throws because target is nulled on the first. Afterwards all six view
        // fields of the activity are null, so touching them throws NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mIvRight = null;
        target.mTvSelectCount = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
