/*
 * Hosts a toolbar, a search icon and a two-page tabbed pager holding the category fragment and the
 * brand fragment. initViews builds or reuses both fragments, forwards an optional "id" extra to
 * the category page, and wires the pager adapter and the tab strip. initData then opens the page
 * chosen by the "count" extra, so it needs the adapter that initViews installs. The search icon
 * opens ShopActivity in search mode. The back arrow finishes the activity. No presenter or view
 * pair is created, so this screen fetches nothing itself.
 */
package com.solrelio.shop.main.tab2.classify;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.main.tab2.classify.brand.BrandTabFragment;
import com.solrelio.shop.main.tab2.classify.classifyTab.ClassifyTabFragment;
import com.solrelio.shop.main.tab2.shop.ShopActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能介绍：分类页面
 */
public class ClassifyActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;

    private ClassifyTabFragment classifyTabFragment;
    private BrandTabFragment brandFragment;

    /**
     * Index i labels page i, so this order must match fragmentList: 0 is the category page, 1 is
     * the brand page. The length also sets the offscreen limit and bounds the tab-label loop.
     */
    private String[] mTitles = new String[]{"分类", "品牌"};
    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2_classify;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }

    @Override
    public void initViews() {
        // The id extra is optional and is passed to the category fragment only when non-empty.
        String id = getIntent().getStringExtra("id");
        // Each tab fragment is reused from the fragment manager when restored, else created once.
        if (classifyTabFragment == null) {
            Fragment restored = findRestoredPage(0);
            classifyTabFragment = restored instanceof ClassifyTabFragment
                    ? (ClassifyTabFragment) restored : new ClassifyTabFragment();
        }
        if (brandFragment == null) {
            Fragment restored = findRestoredPage(1);
            brandFragment = restored instanceof BrandTabFragment
                    ? (BrandTabFragment) restored : new BrandTabFragment();
        }

        // Adding order fixes page positions, and findRestoredPage and mTitles rely on the same
        // positions.
        fragmentList.add(classifyTabFragment);
        fragmentList.add(brandFragment);
        if (!TextUtils.isEmpty(id)) {
            classifyTabFragment.setId(id);
        }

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
        // A limit of 2 with only two pages keeps both fragments attached, so switching tabs never
        // tears one down.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.setupWithViewPager(mViewPager);

        // getTabAt would return null if the tab count differed from mTitles; setupWithViewPager
        // creates one tab per adapter page, and there are two of each.
        for (int i = 0; i < mTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(mTitles[i]);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab e) {
                // Paging a ViewPager does not hide or show fragments, so the selected page is told
                // directly that it became visible.
                fragmentList.get(e.getPosition()).onHiddenChanged(false);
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

    private Fragment findRestoredPage(int position) {
        // FragmentPagerAdapter tags its pages with the pager id and the item id (the position).
        return getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.viewPager + ":" + position);
    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.mIvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvSearch:
                // The search flag travels as the string "1", not as a boolean.
                startActivity(new Intent(mContext, ShopActivity.class).putExtra("isSearch", "1"));
                break;
        }
    }

    @Override
    public void initData() {
        // The extra selects the start page, and a missing or empty value means page 0. For
        // example, "1" opens the brand tab. A non-numeric string makes parseInt throw
        // NumberFormatException.
        String count = getIntent().getStringExtra("count");
        if (TextUtils.isEmpty(count)) {
            count = "0";
        }
        mViewPager.setCurrentItem(Integer.parseInt(count));
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter or view is returned because this screen makes no requests of its own.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
