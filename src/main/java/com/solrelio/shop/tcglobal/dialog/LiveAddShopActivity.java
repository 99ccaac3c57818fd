/*
 * Hosts two tabs over a ViewPager, each a LiveAddShopFragment set up with its own state code and
 * the room_id extra, plus a selected-count label and an entry to the keyword search screen. A
 * static reference to the live instance is set when the layout is requested and cleared in
 * onDestroy, so other code can call setSelectCount while this screen exists. It has no presenter
 * of its own.
 */
package com.solrelio.shop.tcglobal.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

public class LiveAddShopActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = LiveAddShopActivity.class.getSimpleName();
    /**
     * Null whenever no instance is alive; callers must check it before calling setSelectCount.
     */
    public static LiveAddShopActivity liveAddShopActivity;
    @BindView(R.id.mTvSelectCount)
    TextView mTvSelectCount;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * mTitles, mState and fragmentList are indexed together by tab position and must keep the same
     * length, two.
     */
    private String[] mTitles = {"购买过", "收藏过"};
    private String[] mState = {"2", "3"};
    private final List<Fragment> fragmentList = new ArrayList<>();

    private LiveAddShopFragment oneFragment;
    private LiveAddShopFragment twoFragment;
    private String room_id = "";

    @Override
    public int getLayoutId() {
        liveAddShopActivity = this;
        return R.layout.activity_tab3_live_add_shop;
    }

    @Override
    public void initViews() {
        room_id = getIntent().getStringExtra("room_id");
        // After recreation the FragmentManager restores pager fragments under the tag
        // FragmentPagerAdapter uses, "android:switcher:<pager id>:<position>". Reusing them keeps
        // the shown fragments and this list in step instead of creating duplicates, and new ones
        // are made only when none is found.
        if (oneFragment == null) {
            oneFragment = (LiveAddShopFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":0");
        }
        if (twoFragment == null) {
            twoFragment = (LiveAddShopFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":1");
        }
        if (oneFragment == null) {
            oneFragment = new LiveAddShopFragment();
        }
        if (twoFragment == null) {
            twoFragment = new LiveAddShopFragment();
        }

        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);

        // Index 0 gets state "2" and index 1 gets "3", each with the same room_id; restored
        // fragments are set again as well.
        for (int index = 0; index < mState.length; index++) {
            ((LiveAddShopFragment) fragmentList.get(index)).setState(mState[index], room_id);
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
        // A limit equal to the tab count keeps both pages created while either is shown.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.setupWithViewPager(mViewPager);

        for (int index = 0; index < mTitles.length; index++) {
            mTabLayout.getTabAt(index).setText(mTitles[index]);
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Calls onHiddenChanged(false) directly on the newly chosen fragment, so its
                // show-time handling runs on each tab switch, which a ViewPager does not trigger
                // by itself.
                fragmentList.get(tab.getPosition()).onHiddenChanged(false);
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
    public void initData() {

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
    protected void onDestroy() {
        super.onDestroy();
        liveAddShopActivity = null;
    }

    public void setSelectCount(String count) {
        mTvSelectCount.setText(count);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLaySearch:
                // Opens the search screen for the same room with a custom transition and finishes
                // this one, so going back from search does not return here.
                startActivity(new Intent(mContext, LiveAddSearchActivity.class).putExtra("room_id", room_id));
                overridePendingTransition(R.anim.pop_enter_anim, R.anim.pop_exit_anim);
                finish();
                break;
            case R.id.mIvBack:
            case R.id.mTvNext:
                finish();
                break;
        }
    }
}
