/*
 * Shows three coupon lists in a ViewPager under a TabLayout, one MyCouponFragment per tab.
 * initViews creates the fragments and gives each a status string by index. It then attaches a
 * pager adapter that reads from fragmentList and mTitles and links the tabs to the pager. On each
 * tab selection it calls the chosen fragment's onHiddenChanged(false). mTitles, mState and
 * fragmentList line up by index, so all three must keep the same length and order.
 */
package com.solrelio.shop.main.tab1.coupon.myCoupon;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity {

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Tab titles; index i pairs with mState[i] and fragmentList.get(i).
     */
    private String[] mTitles = {"可使用", "已使用", "已过期"};
    /**
     * Status strings handed to the fragments in tab order: tab 0 gets "0", tab 1 gets "1", tab 2
     * gets "2".
     */
    private String[] mState = {"0", "1", "2"};

    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Public so fragments set before initViews are reused; only null fields get new instances.
     */
    public MyCouponFragment oneFragment;
    public MyCouponFragment twoFragment;
    public MyCouponFragment threeFragment;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("我的优惠券");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_order;
    }

    @Override
    public void initViews() {

        if (oneFragment == null) {
            oneFragment = new MyCouponFragment();
        }
        if (twoFragment == null) {
            twoFragment = new MyCouponFragment();
        }
        if (threeFragment == null) {
            threeFragment = new MyCouponFragment();
        }

        // fragmentList is final and only appended to, so initViews must run once; a second run
        // would add three more pages.
        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);
        fragmentList.add(threeFragment);

        // The cast holds because every entry is a MyCouponFragment, and the loop bound
        // mState.length equals the three fragments added above.
        for (int i = 0; i < mState.length; i++) {
            ((MyCouponFragment) fragmentList.get(i)).setStatus(mState[i]);
        }

        // getItem returns the prebuilt fragments rather than creating new ones, so the statuses
        // set above belong to the pages shown.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });

        // A limit of 3 keeps up to three pages on each side of the current one, so all three tabs
        // stay loaded.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager already takes titles from getPageTitle, and this loop sets the same
        // text again; getTabAt(i) is non-null because the adapter yields three tabs.
        for (int i = 0; i < mTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(mTitles[i]);
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Pager pages are not hidden or shown by the fragment manager, so the newly selected
            // fragment is sent onHiddenChanged(false) directly.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中option
                fragmentList.get(tab.getPosition()).onHiddenChanged(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Fixed mode spreads the three tabs across the width without scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);


    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

}
