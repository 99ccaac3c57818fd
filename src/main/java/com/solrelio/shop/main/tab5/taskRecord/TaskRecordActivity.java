/*
 * Shows task records in five tabs. Each tab is a TaskRecordFragment filtered by the status code in
 * mState at the same index as its title in mTitles. initViews reuses fragments the FragmentManager
 * already holds under FragmentPagerAdapter's "android:switcher:<pagerId>:<position>" tags, such as
 * after recreation, and creates the rest. It then sets each status and wires the pager to the tab
 * layout. The static taskRecordActivity points at the live instance from getLayoutId until
 * onDestroy, so other code can call setRefresh, which tells every fragment to reload on the UI
 * thread.
 */
package com.solrelio.shop.main.tab5.taskRecord;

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

public class TaskRecordActivity extends BaseActivity {
    /**
     * Null whenever no instance is alive; callers must check it before calling setRefresh.
     */
    public static TaskRecordActivity taskRecordActivity;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    public TaskRecordFragment oneFragment, twoFragment, threeFragment, fourFragment, fiveFragment;
    //0：全部 1：审核中  2：已通过 3：已领奖  4：未通过
    private String[] mTitles = {"全部", "审核中", "已通过", "已领奖", "未通过"};
    /**
     * Index-aligned with mTitles and with fragment order, e.g. position 1 is titled 审核中 and gets
     * status "1".
     */
    private String[] mState = {"0", "1", "2", "3", "4"};

    @Override
    public int getLayoutId() {
        // The static reference is set whenever the layout id is requested.
        taskRecordActivity = this;
        return R.layout.activity_tab5_order;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("任务记录");
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter or view contract of its own; both factory methods return
        // null.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * List order is pager order: position i here is tab i and matches the ":i" tag suffix looked
     * up below.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void initViews() {
        // The tag matches FragmentPagerAdapter's default naming. Fragments the manager restored
        // are found and reused instead of being added twice.
        oneFragment = (TaskRecordFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":0");
        twoFragment = (TaskRecordFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":1");
        threeFragment = (TaskRecordFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":2");
        fourFragment = (TaskRecordFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":3");
        fiveFragment = (TaskRecordFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":4");
        if (oneFragment == null) {
            oneFragment = new TaskRecordFragment();
        }
        if (twoFragment == null) {
            twoFragment = new TaskRecordFragment();
        }
        if (threeFragment == null) {
            threeFragment = new TaskRecordFragment();
        }
        if (fourFragment == null) {
            fourFragment = new TaskRecordFragment();
        }
        if (fiveFragment == null) {
            fiveFragment = new TaskRecordFragment();
        }
        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);
        fragmentList.add(threeFragment);
        fragmentList.add(fourFragment);
        fragmentList.add(fiveFragment);

        // Runs over mState's five entries, one per fragment. Status is set on reused fragments
        // too, so each keeps its filter after recreation.
        for (int i = 0; i < mState.length; i++) {
            ((TaskRecordFragment) fragmentList.get(i)).setStatus(mState[i]);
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
        // A limit of five keeps all five pages alive, so swiping doesn't destroy a tab's fragment.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.setupWithViewPager(mViewPager);

        // The tabs already exist after setupWithViewPager, one per adapter page, so getTabAt
        // returns a tab for each of the five indices.
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setText(mTitles[i]);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // onHiddenChanged(false) is called by hand to tell the newly selected fragment it
                // is visible.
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
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it doesn't outlive the activity.
        taskRecordActivity = null;
    }

    public void setRefresh() {
        // Posting to the UI thread lets setRefresh be called from any thread; every fragment in
        // the list is told to refresh.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < fragmentList.size(); i++) {
                    ((TaskRecordFragment) fragmentList.get(i)).setRefresh();
                }
            }
        });
    }
}
