/*
 * Shows two child fragments, a BrandFragment and a BrandHotFragment, as swipeable pages under a
 * fixed TabLayout. initViews creates the children once, fills the fragments list in the same order
 * as mTitles, and hands both to a FragmentPagerAdapter backed by the child fragment manager, so
 * index i of fragments, mTitles and the tabs names the same page. Selecting a tab calls
 * onHiddenChanged(false) on that page's fragment. No presenter or view contract is created.
 */
package com.solrelio.shop.main.tab2.classify.brand;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseFragment;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class BrandTabFragment extends BaseFragment {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Tab titles. Their order must match the fragments list, because getPageTitle and the tab loop
     * both index by the same position.
     */
    private String[] mTitles = {"按字母","按人气"};

    private final List<Fragment> fragments = new ArrayList<>();

    /**创建Fragment对象*/
    private BrandFragment brandFragment;
    private BrandHotFragment hotFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_layout;
    }

    @Override
    public void initViews() {
        if(brandFragment==null){
            brandFragment = new BrandFragment();
        }
        if(hotFragment==null){
            hotFragment = new BrandHotFragment();
        }
        // Cleared before adding, so a repeated initViews keeps exactly two pages instead of
        // appending duplicates.
        fragments.clear();
        fragments.add(brandFragment);
        fragments.add(hotFragment);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // With two titles the limit is 2, so neither page is destroyed while the other is shown.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.setupWithViewPager(mViewPager);
        //设置tabLayout的标题
        for (int i = 0; i < mTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(mTitles[i]);
        }
        //设置tabSelectListener
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                // Tells the selected page it is no longer hidden. For example, position 1 calls
                // BrandHotFragment.onHiddenChanged(false).
                fragments.get(index).onHiddenChanged(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
