/*
 * Hosts a two-tab pager of IntegralFragment pages and shows a points total that one of those pages
 * pushes back into it. initViews pairs each page with a state string from mState by index, and
 * reuses pages the fragment manager has restored. The static integralActivity reference is set
 * when the layout is requested and cleared in onDestroy, so pages can reach the screen only while
 * it exists. A sign-in entry is shown or hidden from a stored preference.
 */
package com.solrelio.shop.main.tab5.integral;

import android.text.TextUtils;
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
import com.solrelio.shop.main.tab1.integralShop.IntegralShopActivity;
import com.solrelio.shop.main.tab5.signIn.SignInActivity;
import com.solrelio.shop.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * description：金砂界面
 */
public class IntegralActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in getLayoutId and nulled in onDestroy; callers must null-check it, as IntegralFragment
     * does before calling setPoint.
     */
    public static IntegralActivity integralActivity;

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvSingIn)
    TextView mTvSingIn;
    @BindView(R.id.mView)
    View mView;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.mTvPoint)
    TextView mTvPoint;

    /**
     * Read from the launching intent in initData; it may be null, which TextUtils.equals in
     * onClick tolerates.
     */
    private String is_shop = "";
    /**
     * Titles and states are paired by index: tab 0 gets state "1", tab 1 gets state "2"; both
     * arrays must stay the same length as fragmentList.
     */
    private final String[] mTitles = {"获得", "使用"};
    private String[] mState = {"1", "2"};
    private IntegralFragment oneFragment;
    private IntegralFragment twoFragment;

    @Override
    public int getLayoutId() {
        integralActivity = this;
        return R.layout.activity_tab5_integral;
    }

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
        mTvTitle.setText("我的金砂");
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {

        // Only the exact stored value "1" shows the sign-in entry; anything else hides it.
        if (PreferencesManager.getInstance().getIs_sign().equals("1")) {
            //显示签到
            mTvSingIn.setVisibility(View.VISIBLE);
        } else {
            mTvSingIn.setVisibility(View.GONE);

        }

        final List<Fragment> fragmentList = new ArrayList<>();
        if (oneFragment == null) {
            // "android:switcher:<pagerId>:<position>" is the tag FragmentPagerAdapter gives the
            // pages it adds, so after recreation the restored pages are reused instead of adding
            // duplicates.
            oneFragment = (IntegralFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":0");
        }
        if (twoFragment == null) {
            twoFragment = (IntegralFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":1");
        }
        if (oneFragment == null) {
            oneFragment = new IntegralFragment();
        }
        if (twoFragment == null) {
            twoFragment = new IntegralFragment();
        }

        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);

        // The state is applied to both reused and new pages before the adapter can create their
        // views, since each page sends it with its first request.
        for (int i = 0; i < mState.length; i++) {
            ((IntegralFragment) fragmentList.get(i)).setState(mState[i]);
        }

        // 初始化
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
        // A limit of 2 keeps both pages created and alive, so both load data at once rather than
        // when first swiped to.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.setupWithViewPager(mViewPager);

        // getTabAt cannot return null here because setupWithViewPager created one tab per adapter
        // page, two in all.
        for (int i = 0; i < mTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(mTitles[i]);
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tells the selected page it is shown again each time its tab is picked.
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
    public void initData() {
        is_shop = getIntent().getStringExtra("is_shop");
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        integralActivity = null;
    }

    /**
     * Called by the "使用" page (state "2") with the profit value from each response it receives.
     */
    public void setPoint(String point) {
        mTvPoint.setText(point);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvShop://金砂商城
                // When opened from the points shop (is_shop "1"), finishing returns to that shop
                // instead of stacking a second one.
                if (TextUtils.equals(is_shop, "1")) {
                    finish();
                } else {
                    startActivity(IntegralShopActivity.class);
                }
                break;
            case R.id.mTvSingIn://签到
                startActivity(SignInActivity.class);
                break;
        }
    }
}
