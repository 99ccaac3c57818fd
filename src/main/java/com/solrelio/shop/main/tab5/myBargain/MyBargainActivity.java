/*
 * Hosts six bargain list pages in a ViewPager with matching tabs, one MyBargainFragment per status
 * code "0" to "5". The titles in mTitles line up index by index with mState. A static reference to
 * the running instance is set in getLayoutId and cleared in onDestroy. Through it, a fragment can
 * ask the activity to refresh every page with setRefresh after a deletion. The immersion bar setup
 * places the toolbar under the status bar, adds a back arrow that finishes the activity, and sets
 * the title.
 */
package com.solrelio.shop.main.tab5.myBargain;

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

public class MyBargainActivity extends BaseActivity {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Indexes match mState, so reordering one array without the other would give a tab the wrong
     * list.
     */
    private String[] mTitles = {"全部", "砍价中", "已砍成", "待购买", "已购买", "未砍成"};
    private String[] mState = {"0", "1", "2", "3", "4", "5"};

    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * These are public fields, but setRefresh walks fragmentList rather than these.
     */
    public MyBargainFragment oneFragment, twoFragment, threeFragment, fourFragment, fiveFragment, sixFragment;
    /**
     * Held while the activity lives so MyBargainFragment can trigger setRefresh. It is null after
     * onDestroy, and the fragment checks for null before use.
     */
    public static MyBargainActivity myBargainActivity;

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
        mTvTitle.setText("我的砍价");
    }

    @Override
    public int getLayoutId() {
        // Registers this instance as soon as the base class asks for the layout.
        myBargainActivity = this;
        return R.layout.activity_tab5_order;
    }

    @Override
    public void initViews() {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". After the
        // activity is recreated, the fragment manager may already hold these pages. Reusing them
        // avoids attaching a second copy, and a new fragment is created only when none is found.
        oneFragment = (MyBargainFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":0");
        twoFragment = (MyBargainFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":1");
        threeFragment = (MyBargainFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":2");
        fourFragment = (MyBargainFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":3");
        fiveFragment = (MyBargainFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":4");
        sixFragment = (MyBargainFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":5");
        if (oneFragment == null) {
            oneFragment = new MyBargainFragment();
        }
        if (twoFragment == null) {
            twoFragment = new MyBargainFragment();
        }
        if (threeFragment == null) {
            threeFragment = new MyBargainFragment();
        }
        if (fourFragment == null) {
            fourFragment = new MyBargainFragment();
        }
        if (fiveFragment == null) {
            fiveFragment = new MyBargainFragment();
        }
        if (sixFragment == null) {
            sixFragment = new MyBargainFragment();
        }

        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);
        fragmentList.add(threeFragment);
        fragmentList.add(fourFragment);
        fragmentList.add(fiveFragment);
        fragmentList.add(sixFragment);

        // Each page gets its status before the adapter attaches it, so its first request uses the
        // right status. For example, the third tab (index 2) gets "2".
        for (int i = 0; i < mState.length; i++) {
            ((MyBargainFragment) fragmentList.get(i)).setStatus(mState[i]);
        }

        //关联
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

        // A limit of six keeps all six pages loaded while switching, so each list keeps its data
        // and scroll position.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.setupWithViewPager(mViewPager);
        // Once setupWithViewPager has run, a tab exists at every position 0 to 5, so getTabAt does
        // not return null here.
        for (int i = 0; i < mTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(mTitles[i]);
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Calls onHiddenChanged(false) on the newly selected page, so whatever the
                // fragment base class does on becoming visible runs on each tab switch.
                fragmentList.get(tab.getPosition()).onHiddenChanged(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field stops fragments from calling into a finished activity.
        myBargainActivity = null;
    }

    public void setRefresh() {
        // Posted to the UI thread because a refresh touches views, so this can be called from any
        // thread. Each page's setRefresh starts its layout's auto refresh.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < fragmentList.size(); i++) {
                    ((MyBargainFragment) fragmentList.get(i)).setRefresh();
                }
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter or view of its own; each page creates its own.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }


}
