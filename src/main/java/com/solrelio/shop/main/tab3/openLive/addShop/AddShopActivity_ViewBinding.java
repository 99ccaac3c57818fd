/*
 * Connects AddShopActivity's annotated view fields to the views in its layout and clears them
 * again. The constructor finds each view by id and assigns it, and unbind nulls the same six
 * fields.
 */
package com.solrelio.shop.main.tab3.openLive.addShop;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solrelio.shop.R;

public class AddShopActivity_ViewBinding implements Unbinder {
    private AddShopActivity target;

    @UiThread
    public AddShopActivity_ViewBinding(AddShopActivity target) {
        // Without an explicit root, views are searched under the activity window's decor view,
        // which holds the whole inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddShopActivity_ViewBinding(AddShopActivity target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and type; if it is missing or of another class,
        // ButterKnife throws, and the quoted field name is used in the message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.mIvRight, "field 'mIvRight'", ImageButton.class);
        target.mTvSelectCount = Utils.findRequiredViewAsType(source, R.id.mTvSelectCount, "field 'mTvSelectCount'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        AddShopActivity target = this.target;
        // A second unbind call fails here instead of silently nulling fields on an already
        // released target.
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
