/*
 * Finds a HomeFragment's views inside a root view and stores twenty-one of them in the fragment's
 * fields. It also gives sixteen clickable views a click listener, and every one of those listeners
 * calls the fragment's single onViewClicked method. The constructor does all the lookups and
 * listener setup at once. unbind later clears the fragment's fields and removes each listener. The
 * viewXXX fields are shared between the two: they keep each clickable view so unbind can reach it
 * again, even when the fragment has no field for that view.
 */
package com.solrelio.shop.main.tab1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.solrelio.shop.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set to null on the first unbind, and unbind checks that null
     * to reject a second call.
     */
    private HomeFragment target;

    /**
     * Each viewXXX field holds one clickable view until unbind detaches its listener. From
     * view7f0801b7 onward (mIvSign, mRlyMessage, mIvShare, mTvSearch, mIvScan, mIvTitleScan,
     * mTvClassify), the fragment has no field of its own for the view, so this field is the only
     * reference kept to it.
     */
    private View view7f08022d;
    private View view7f0801c6;
    private View view7f080183;
    private View view7f0801a1;
    private View view7f08018f;
    private View view7f0801b8;
    private View view7f080178;
    private View view7f08019d;
    private View view7f08016c;
    private View view7f0801b7;
    private View view7f08024c;
    private View view7f0801b4;
    private View view7f080346;
    private View view7f0801af;
    private View view7f0801c0;
    private View view7f08028e;

    /**
     * Every lookup here is a required one. If an id is missing from source, or a view has the
     * wrong type, ButterKnife's Utils throws an exception whose message includes the quoted field
     * or method text. The fragment's layout must therefore contain every id used below before this
     * constructor runs.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        // This view both fills a field and gets a listener, so it is looked up once as a plain
        // View and then cast. The description names both the field and the method, so a failure
        // message points to either use.
        view = Utils.findRequiredView(source, R.id.mLayTitleSearch, "field 'mLayTitleSearch' and method 'onViewClicked'");
        target.mLayTitleSearch = Utils.castView(view, R.id.mLayTitleSearch, "field 'mLayTitleSearch'", LinearLayout.class);
        view7f08022d = view;
        // DebouncingOnClickListener lets through only the first of several clicks that arrive
        // close together, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All sixteen listeners call the same method with the clicked view. The fragment
                // must tell the sources apart by the view's id, so a new clickable id needs a
                // matching branch there.
                target.onViewClicked(v);
            }
        });
        target.mLayTitleText = Utils.findRequiredViewAsType(source, R.id.mLayTitleText, "field 'mLayTitleText'", LinearLayout.class);
        target.mRlyBanner = Utils.findRequiredViewAsType(source, R.id.mRlyBanner, "field 'mRlyBanner'", RelativeLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
        target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rvClassify, "field 'rvClassify'", RecyclerView.class);
        target.rvActivity = Utils.findRequiredViewAsType(source, R.id.rvActivity, "field 'rvActivity'", RecyclerView.class);
        target.rvAdvertising = Utils.findRequiredViewAsType(source, R.id.rvAdvertising, "field 'rvAdvertising'", RecyclerView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        // The layout id is viewPager but the field is mViewPager. Renaming either one means
        // updating this line by hand.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.mIvVip, "field 'mIvVip' and method 'onViewClicked'");
        target.mIvVip = Utils.castView(view, R.id.mIvVip, "field 'mIvVip'", ImageView.class);
        view7f0801c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvCommunity, "field 'mIvCommunity' and method 'onViewClicked'");
        target.mIvCommunity = Utils.castView(view, R.id.mIvCommunity, "field 'mIvCommunity'", ImageView.class);
        view7f080183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvNewGoods, "field 'mIvNewGoods' and method 'onViewClicked'");
        target.mIvNewGoods = Utils.castView(view, R.id.mIvNewGoods, "field 'mIvNewGoods'", ImageView.class);
        view7f0801a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvGroup, "field 'mIvGroup' and method 'onViewClicked'");
        target.mIvGroup = Utils.castView(view, R.id.mIvGroup, "field 'mIvGroup'", ImageView.class);
        view7f08018f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvSkill, "field 'mIvSkill' and method 'onViewClicked'");
        target.mIvSkill = Utils.castView(view, R.id.mIvSkill, "field 'mIvSkill'", ImageView.class);
        view7f0801b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvBrand, "field 'mIvBrand' and method 'onViewClicked'");
        target.mIvBrand = Utils.castView(view, R.id.mIvBrand, "field 'mIvBrand'", ImageView.class);
        view7f080178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvLive, "field 'mIvLive' and method 'onViewClicked'");
        target.mIvLive = Utils.castView(view, R.id.mIvLive, "field 'mIvLive'", ImageView.class);
        view7f08019d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvActivity, "field 'mIvActivity' and method 'onViewClicked'");
        target.mIvActivity = Utils.castView(view, R.id.mIvActivity, "field 'mIvActivity'", ImageView.class);
        view7f08016c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvLive = Utils.findRequiredViewAsType(source, R.id.rvLive, "field 'rvLive'", RecyclerView.class);
        // This view is kept as a plain View, so no cast is done and any view type with this id is
        // accepted.
        target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
        // This view and the six after it only get a listener. Their descriptions name just the
        // method, because the fragment stores no field for them.
        view = Utils.findRequiredView(source, R.id.mIvSign, "method 'onViewClicked'");
        view7f0801b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlyMessage, "method 'onViewClicked'");
        view7f08024c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvShare, "method 'onViewClicked'");
        view7f0801b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvSearch, "method 'onViewClicked'");
        view7f080346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvScan, "method 'onViewClicked'");
        view7f0801af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvTitleScan, "method 'onViewClicked'");
        view7f0801c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvClassify, "method 'onViewClicked'");
        view7f08028e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Undoes the constructor. It may be called only once; a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else, so a repeated unbind fails at the null check
        // and does not touch the fields a second time.
        this.target = null;

        // Setting these to null releases the fragment's hold on the views. Any use of these fields
        // in the fragment after unbind will see null.
        target.mToolbar = null;
        target.appBarLayout = null;
        target.mLayTitleSearch = null;
        target.mLayTitleText = null;
        target.mRlyBanner = null;
        target.mBanner = null;
        target.rvClassify = null;
        target.rvActivity = null;
        target.rvAdvertising = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mIvVip = null;
        target.mIvCommunity = null;
        target.mIvNewGoods = null;
        target.mIvGroup = null;
        target.mIvSkill = null;
        target.mIvBrand = null;
        target.mIvLive = null;
        target.mIvActivity = null;
        target.rvLive = null;
        target.mViewTranslucent = null;

        // Each anonymous listener holds a reference to target. Removing the listeners lets the
        // views stop referencing the fragment. The fields are then nulled so this binding stops
        // referencing the views.
        view7f08022d.setOnClickListener(null);
        view7f08022d = null;
        view7f0801c6.setOnClickListener(null);
        view7f0801c6 = null;
        view7f080183.setOnClickListener(null);
        view7f080183 = null;
        view7f0801a1.setOnClickListener(null);
        view7f0801a1 = null;
        view7f08018f.setOnClickListener(null);
        view7f08018f = null;
        view7f0801b8.setOnClickListener(null);
        view7f0801b8 = null;
        view7f080178.setOnClickListener(null);
        view7f080178 = null;
        view7f08019d.setOnClickListener(null);
        view7f08019d = null;
        view7f08016c.setOnClickListener(null);
        view7f08016c = null;
        view7f0801b7.setOnClickListener(null);
        view7f0801b7 = null;
        view7f08024c.setOnClickListener(null);
        view7f08024c = null;
        view7f0801b4.setOnClickListener(null);
        view7f0801b4 = null;
        view7f080346.setOnClickListener(null);
        view7f080346 = null;
        view7f0801af.setOnClickListener(null);
        view7f0801af = null;
        view7f0801c0.setOnClickListener(null);
        view7f0801c0 = null;
        view7f08028e.setOnClickListener(null);
        view7f08028e = null;
    }
}
