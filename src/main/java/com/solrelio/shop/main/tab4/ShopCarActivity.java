/*
 * Shows the shopping cart by hosting one ShopCarFragment in a ViewPager. initViews reuses a
 * fragment that is already set or creates one, adds it to the adapter's list and calls
 * setTitle(true) on it. The page count follows the list size, so one page shows.
 */
package com.solrelio.shop.main.tab4;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车Activity
 */

public class ShopCarActivity extends BaseActivity {

    public ShopCarFragment shopCarFragment;
    private final List<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    public void initViews() {
        if (shopCarFragment == null)
            shopCarFragment = new ShopCarFragment();
        fragmentList.add(shopCarFragment);
        shopCarFragment.setTitle(true);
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
                // The single page has a fixed title.
                return "1";
            }
        });
        // Keeps one page on each side of the current one alive, which has no visible effect with a
        // single page.
        mViewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    /**
     * Returns null, as the activity has no presenter or view of its own.
     */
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
        return R.layout.activity_tab4_shop_car;
    }
}
