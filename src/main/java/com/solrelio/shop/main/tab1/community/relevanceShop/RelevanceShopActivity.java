/*
 * Hosts two tabbed lists of goods for one community, each a RelevanceShopFragment given a
 * different type code, and shows the running count of selected goods in its header. initViews
 * reads community_id from the launching intent, reuses or creates the two fragments, and hands
 * each its type and community. It then wires them into a ViewPager and TabLayout. The activity
 * publishes itself through a static field from getLayoutId until onDestroy, so the fragments can
 * push the selection count into mTvSelectCount. The search and next actions pass the same
 * community_id on to other screens.
 */
package com.solrelio.shop.main.tab1.community.relevanceShop;

import android.content.Intent;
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
import com.solrelio.shop.main.tab1.community.relevanceShop.search.SearchRelevanceActivity;
import com.solrelio.shop.main.tab1.community.relevanceShop.selected.RelevanceSelectedActivity;

import java.util.ArrayList;
import java.util.List;

public class RelevanceShopActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the live instance from getLayoutId until onDestroy; the fragments read it to call
     * setSelectCount and skip the call while it is null.
     */
    public static RelevanceShopActivity relevanceShopActivity;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvRight)
    ImageButton mIvRight;
    @BindView(R.id.mTvSelectCount)
    TextView mTvSelectCount;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Tab titles; index i pairs with mState[i] and fragmentList[i], so both arrays must keep the
     * same length as the fragment list.
     */
    private String[] mTitles = {"购买过", "收藏过"};
    /**
     * Type codes sent to the server for each tab; the fragment given "2" also fetches the selected
     * count when it starts.
     */
    private String[] mState = {"2", "3"};

    private final List<Fragment> fragmentList = new ArrayList<>();
    private RelevanceShopFragment oneFragment;
    private RelevanceShopFragment twoFragment;

    private String community_id = "";

    @Override
    public int getLayoutId() {
        relevanceShopActivity = this;
        return R.layout.activity_tab3_add_shop;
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
        mTvTitle.setText("添加商品");
        mIvRight.setImageResource(R.mipmap.icon_search_white);
        mIvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        // Replaces the empty default with the intent extra; getStringExtra gives null when the
        // extra is absent, and that null then flows into the fragments and their requests.
        community_id = getIntent().getStringExtra("community_id");

        // FragmentPagerAdapter tags the fragments it adds as
        // "android:switcher:<pagerId>:<position>", so after the activity is recreated the restored
        // fragments are found here and reused instead of being added a second time.
        if (oneFragment == null) {
            oneFragment = (RelevanceShopFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":0");
        }
        if (twoFragment == null) {
            twoFragment = (RelevanceShopFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":1");
        }
        // New fragments are created only when nothing was restored under those tags.
        if (oneFragment == null) {
            oneFragment = new RelevanceShopFragment();
        }
        if (twoFragment == null) {
            twoFragment = new RelevanceShopFragment();
        }

        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);

        // Runs before the adapter is set, so each fragment has its type and community before the
        // pager attaches it and its listeners start requesting data.
        for (int i = 0; i < mState.length; i++) {
            ((RelevanceShopFragment) fragmentList.get(i)).setState(mState[i], community_id);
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

        // Keeping every page alive means each list loads once and keeps its rows and paging state
        // while the user switches tabs.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.setupWithViewPager(mViewPager);

        // setupWithViewPager already takes titles from getPageTitle; this loop sets the same text
        // again on each tab.
        for (int i = 0; i < mTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(mTitles[i]);
        }

        // Only selection is handled: the fragment at the chosen position gets
        // onHiddenChanged(false). Unselect and reselect do nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

    /**
     * Search opens SearchRelevanceActivity for the same community and keeps this screen. Next
     * opens RelevanceSelectedActivity and finishes this one, so back does not return here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvRight://搜索
                startActivity(new Intent(mContext, SearchRelevanceActivity.class)
                        .putExtra("community_id", community_id));
                break;
            case R.id.mTvNext:
                startActivity(new Intent(mContext, RelevanceSelectedActivity.class)
                        .putExtra("community_id", community_id));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference keeps fragments from writing to the views of a destroyed
        // activity.
        relevanceShopActivity = null;
    }

    /**
     * The activity has no presenter or view of its own; all loading happens in the fragments.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * Called by the fragments with the server's select_nums string after a toggle or after the
     * initial count fetch.
     */
    public void setSelectCount(String select_nums) {
        mTvSelectCount.setText(select_nums);
    }
}
