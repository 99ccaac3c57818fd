/*
 * Binds ClassifyActivity's toolbar, tab layout and pager fields to their views, and routes clicks
 * on the search icon to onViewClicked. The binding keeps the search view so that unbind can detach
 * its listener.
 */
package com.solrelio.shop.main.tab2.classify;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solrelio.shop.R;

public class ClassifyActivity_ViewBinding implements Unbinder {
    private ClassifyActivity target;

    private View mIvSearch;

    public ClassifyActivity_ViewBinding(ClassifyActivity target) {
        // With no explicit root, views are looked up under the window's decor view, which covers
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ClassifyActivity_ViewBinding(final ClassifyActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mIvSearch, "method 'onViewClicked'");
        mIvSearch = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not start
        // ShopActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClassifyActivity target = this.target;
        // A second unbind fails loudly because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mToolbar = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        // The listener is removed so the view no longer holds the activity through the anonymous
        // class.
        mIvSearch.setOnClickListener(null);
        mIvSearch = null;
    }
}
