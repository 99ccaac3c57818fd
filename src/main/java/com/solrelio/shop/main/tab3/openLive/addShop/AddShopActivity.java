/*
 * Hosts the product-picking screen as two tabbed pages of AddShopFragment, one per list type, and
 * shows a shared selected-item counter in its own view. initViews reuses or creates the two
 * fragments, gives each its type code from mState, and wires them into a ViewPager and TabLayout.
 * Fragments reach this screen through the static addShopActivity reference to update the counter.
 * That reference is set when the layout id is requested and cleared in onDestroy.
 */
package com.solrelio.shop.main.tab3.openLive.addShop;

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
import com.solrelio.shop.main.tab3.openLive.searchShop.SearchShopActivity;
import com.solrelio.shop.main.tab3.openLive.selectedShop.SelectedShopActivity;

import java.util.ArrayList;
import java.util.List;

public class AddShopActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static handle that the fragments use to call setSelectCount; it stays null before
     * getLayoutId runs and after onDestroy, and callers check for null before using it.
     */
    public static AddShopActivity addShopActivity = null;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvRight)
    ImageButton mIvRight;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTvSelectCount)
    TextView mTvSelectCount;

    /**
     * Tab titles, index-aligned with mState and with fragmentList, so entry i of each array
     * describes the same page.
     */
    private String[] mTitles = {"购买过", "收藏过"};
    /**
     * List type code sent to the server for each page; the fragment given "2" also fetches the
     * current selected count when it starts.
     */
    private String[] mState = {"2", "3"};
    private final List<Fragment> fragmentList = new ArrayList<>();
    private AddShopFragment oneFragment;
    private AddShopFragment twoFragment;

    @Override
    public int getLayoutId() {
        addShopActivity = this;
        return R.layout.activity_tab3_add_shop;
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
        mTvTitle.setText("添加商品");
        mIvRight.setImageResource(R.mipmap.icon_search_white);
        mIvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        if (oneFragment == null) {
            // FragmentPagerAdapter registers its pages under tags of the form
            // "android:switcher:<pagerId>:<position>", so after the activity is recreated this
            // finds the restored fragment instead of adding a duplicate; a new instance is made
            // only when no tag matches.
            oneFragment = (AddShopFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":0");
        }
        if (twoFragment == null) {
            twoFragment = (AddShopFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":1");
        }
        if (oneFragment == null) {
            oneFragment = new AddShopFragment();
        }
        if (twoFragment == null) {
            twoFragment = new AddShopFragment();
        }
        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);

        //初始化传参
        for (int i = 0; i < mState.length; i++) {
            // Page 0 gets type "2" and page 1 gets type "3"; this must happen before the
            // fragment's initListeners runs, since that method reads the type to build its first
            // request.
            AddShopFragment addShopFragment = (AddShopFragment) fragmentList.get(i);
            addShopFragment.setState(mState[i]);
        }

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int i) {
                return mTitles[i];
            }
        });
        // With two pages this keeps both fragments alive, so switching tabs does not destroy a
        // list and reload it from page 1.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(mTitles[i]);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Calls onHiddenChanged(false) directly on the fragment at the selected position,
                // so it gets the same shown signal that a fragment switch would give.
                Fragment fragment = fragmentList.get(tab.getPosition());
                fragment.onHiddenChanged(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Fixed mode gives the two tabs equal width instead of a scrolling strip.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that a fragment response arriving after teardown skips the counter update
        // instead of touching a destroyed view.
        addShopActivity = null;
    }

    /**
     * Called by both fragments with the server's select_nums string after a toggle and after the
     * initial count fetch.
     */
    public void setSelectCount(String count) {
        mTvSelectCount.setText(count);
    }


    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The search icon opens the search screen on top of this one; mTvNext opens the
            // selected list and finishes this screen, so back does not return here.
            case R.id.mIvRight:
                startActivity(SearchShopActivity.class);
                break;
            case R.id.mTvNext:
                startActivity(SelectedShopActivity.class);
                finish();
                break;
        }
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
