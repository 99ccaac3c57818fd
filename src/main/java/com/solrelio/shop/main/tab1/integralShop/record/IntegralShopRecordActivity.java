/*
 * Hosts four IntegralShopRecordFragment pages in a ViewPager tied to a TabLayout. Each page gets
 * the state code from mState at the same index as its label in mTitles. The back icon finishes the
 * screen and the right icon opens SearchRecordActivity. A static reference to the live instance is
 * set in getLayoutId and cleared in onDestroy, so other screens can call setRefresh to make every
 * page reload. No presenter is created, and all data loading is left to the fragments.
 */
package com.solrelio.shop.main.tab1.integralShop.record;

import android.view.View;
import android.widget.ImageButton;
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

public class IntegralShopRecordActivity extends BaseActivity {
    /**
     * Non-null only between getLayoutId and onDestroy, so callers must check for null before
     * calling setRefresh.
     */
    public static IntegralShopRecordActivity integralShopRecordActivity=null;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvRight)
    ImageButton mIvRight;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private IntegralShopRecordFragment oneFragment;
    private IntegralShopRecordFragment twoFragment;
    private IntegralShopRecordFragment threeFragment;
    private IntegralShopRecordFragment fourFragment;
    /**
     * Labels and state codes pair by index with the fragments in fragmentList, so all three must
     * keep the same length and order; for example, state "2" goes to the second tab.
     */
    private String[] mTitles = {"全部",  "待发货","待收货","已完成"};
    private String[] mState = {"0",  "2","3","5"};
    private final List<Fragment> fragmentList = new ArrayList<>();
    @Override
    public int getLayoutId() {
        // The static reference is set when the layout id is requested.
        integralShopRecordActivity=this;
        return R.layout.activity_tab_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("兑换记录");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_search_white);
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchRecordActivity.class);
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        // findRecordFragment reuses a fragment the FragmentManager already holds for each
        // position, so a recreated activity does not get a second copy of each page.
        if (oneFragment == null) {
            oneFragment =findRecordFragment(0);
        }
        if (twoFragment == null) {
            twoFragment = findRecordFragment(1);
        }
        if (threeFragment == null) {
            threeFragment = findRecordFragment(2);
        }
        if (fourFragment == null) {
            fourFragment = findRecordFragment(3);
        }
        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);
        fragmentList.add(threeFragment);
        fragmentList.add(fourFragment);
        // Each fragment receives its state code before the adapter is set.
        for (int i=0;i<mState.length;i++){
            ((IntegralShopRecordFragment) fragmentList.get(i)).setState(mState[i]);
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
        // A limit of 4 keeps every page alive, so switching tabs does not destroy and recreate
        // pages.
        mViewPager.setOffscreenPageLimit(mTitles.length); //预加载
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i=0;i<mTitles.length;i++){
            mTabLayout.getTabAt(i).setText(mTitles[i]);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions match fragmentList indexes because the tabs are built from this
                // same adapter.
                fragmentList.get(tab.getPosition()).onHiddenChanged(false);//重新加载当前选中页面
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

    /**
     * This screen has no presenter or view contract; both factories return null.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    private IntegralShopRecordFragment findRecordFragment(int position) {
        // FragmentPagerAdapter tags the fragments it adds as "android:switcher:" plus the pager id
        // and position, so this finds an instance kept from an earlier run; any other result
        // yields a new fragment.
        Fragment f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + position);
        return f instanceof IntegralShopRecordFragment ? (IntegralShopRecordFragment) f : new IntegralShopRecordFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        integralShopRecordActivity=null;
    }

    public void setRefresh(){
        // Posted to the UI thread so it can be called from any thread; each fragment's setRefresh
        // runs in tab order.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i=0;i<fragmentList.size();i++){
                    ((IntegralShopRecordFragment) fragmentList.get(i)).setRefresh();
                }
            }
        });
    }
}
