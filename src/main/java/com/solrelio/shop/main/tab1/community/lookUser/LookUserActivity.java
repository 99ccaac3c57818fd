/*
 * Shows another user's community profile: a header with name, avatar, counts and a follow button,
 * and two tabs of LookUserFragment pages for that user's posts and favourites. The user id comes
 * from the launching intent and is passed to each fragment through setState before the pager
 * adapter is set. The header is requested from LookUserPresenter on every onResume, and its reply
 * lands in community_community_homepage, which also keeps the entity for the counts dialog.
 * Tapping the follow button sends a follow request whose reply restyles the button in
 * community_community_follow.
 */
package com.solrelio.shop.main.tab1.community.lookUser;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.LookUserEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.main.tab1.community.lookUser.attentionTa.AttentionTaActivity;
import com.solrelio.shop.main.tab1.community.lookUser.fansTa.FansTaActivity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.widget.CircleImageView;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class LookUserActivity extends BaseActivity<LookUserContract.View, LookUserContract.Presenter> implements LookUserContract.View, View.OnClickListener {

    /**
     * Status values handed to the fragments by index: the first tab's fragment gets "1" and the
     * second gets "2"; this array must stay as long as mTitles and the fragment list.
     */
    private String[] mState = {"1", "2"};
    private String user_id = "";

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mIvHead)
    CircleImageView mIvHead;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvShare)
    ImageView mIvShare;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTvFans_count)
    TextView mTvFans_count;
    @BindView(R.id.mTvCollect_count)
    TextView mTvCollect_count;
    @BindView(R.id.mTvPraised_count)
    TextView mTvPraised_count;
    @BindView(R.id.mTvButton)
    TextView mTvButton;

    /**
     * Last header entity received; it stays null until the first homepage reply arrives, which the
     * counts dialog checks.
     */
    private LookUserEntity entity;

    private final String[] mTitles = {"帖子", "收藏"};
    private LookUserFragment oneFragment;
    private LookUserFragment twoFragment;

    @Override
    public LookUserContract.Presenter createPresenter() {
        return new LookUserPresenter(mContext);
    }

    @Override
    public LookUserContract.View createView() {
        return this;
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
            public void onClick(View view) {
                finish();
            }
        });
        mIvShare.setImageResource(R.mipmap.icon_look_user_share);
        // The share icon is shown with this screen's own image.
        mIvShare.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_look_user;
    }

    /**
     * 初始化View
     */
    @Override
    public void initViews() {
        // getStringExtra returns null when the extra is absent, and that value is then passed on
        // to both fragments and the header request.
        user_id = getIntent().getStringExtra("user_id");
        //1、准备好两个子Fragment
        final List<Fragment> fragmentList = new ArrayList<>();
        // FragmentPagerAdapter tags the fragments it adds as "android:switcher:" plus the pager id
        // and position, so after the activity is recreated the restored fragments are found here
        // and reused instead of adding duplicates.
        if (oneFragment == null) {
            oneFragment = (LookUserFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":0");
        }
        if (twoFragment == null) {
            twoFragment = (LookUserFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":1");
        }
        if (oneFragment == null) {
            oneFragment = new LookUserFragment();
        }
        if (twoFragment == null) {
            twoFragment = new LookUserFragment();
        }

        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);

        // setState runs before the adapter is set and the fragments load, so their first list
        // request already carries the status and user id.
        for (int i = 0; i < mState.length; i++) {
            ((LookUserFragment) fragmentList.get(i)).setState(mState[i], user_id);
        }

        //2、设置Tab的标题与Viewpager进行关联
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
        //3、设置ViewPager的预加载界面个数
        mViewPager.setOffscreenPageLimit(mTitles.length);
        //4、TabLayout和ViewPager进行关联
        mTabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < mTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(mTitles[i]);
        }

        //5、TabLayout的OnTabSelectedListener的实现。
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // onHiddenChanged(false) is called by hand on the newly selected page, as if that
                // fragment had just been shown.
                fragmentList.get(position).onHiddenChanged(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //6、设置当前TabLayout的模式：TabLayout.MODE_FIXED 所有的Tab获得平分TabLayout的空间。TabLayout.MODE_SCROLLABLE TabLayout的宽度为所有Tab布局的宽度总和，可能会超过设备的宽度。
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume rather than once in initViews refreshes the header each time the
        // user comes back, for example from the fans or follow lists.
        mPresenter.community_community_homepage(user_id);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLayAttention://关注列表
                startActivity(new Intent(mContext, AttentionTaActivity.class)
                        .putExtra("user_id", user_id)
                        .putExtra("type", "1"));
                break;
            case R.id.mLayCollect://收藏数据
                // entity is null until a homepage reply has arrived, so tapping early shows a
                // failure toast instead of an empty dialog.
                if (entity != null) {
                    new CollectCountDialog(mContext, entity.getCommunity_count(), entity.getLike_count(), entity.getCollect_count()).show();
                } else {
                    ToastUtil.showShortToast("获取数据失败，请稍后再试");
                }
                break;
            case R.id.mLayFans://粉丝列表
                startActivity(new Intent(mContext, FansTaActivity.class)
                        .putExtra("user_id", user_id)
                        .putExtra("type", "1"));
                break;
            case R.id.mTvButton://关注相关
                //关注
                mPresenter.community_community_follow(user_id);
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void getError(int errorType) {
    }


    @Override
    public void community_community_homepage(LookUserEntity entity) {
        if (entity != null) {
            // Stored so the counts dialog can read the community, like and collect counts later.
            this.entity = entity;
            mTvTitle.setText(entity.getNickname());
            GlideApp.with(mContext).load(entity.getPortrait())
                    .error(R.mipmap.icon_head)
                    .placeholder(R.mipmap.icon_head)
                    .into(mIvHead);
            // The view named mTvCollect_count receives the follow count, not the collect count.
            mTvCollect_count.setText(entity.getFollow_count());
            mTvFans_count.setText(entity.getFans_count());
            mTvPraised_count.setText(entity.getPraised_count());
            //设置是否关注
            mTvButton.setText(entity.getIs_follow().equals("1") ? "已关注" : "关注");
            mTvButton.setTextColor(entity.getIs_follow().equals("1") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.cbc50ee));
            mTvButton.setBackgroundResource(entity.getIs_follow().equals("1") ? R.drawable.triangle_attention_bg : R.drawable.button_bg2);
        }
    }

    @Override
    public void community_community_homepage_list(BaseListEntity entity) {

    }

    @Override
    public void community_community_follow(NumEntity entity) {
        //更新关注相关
        if (entity != null) {
            // The follow reply reuses NumEntity's is_collect field as the followed flag, with the
            // same "1" rule and styling as the header.
            mTvButton.setText(entity.getIs_collect().equals("1") ? "已关注" : "关注");
            mTvButton.setTextColor(entity.getIs_collect().equals("1") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.cbc50ee));
            mTvButton.setBackgroundResource(entity.getIs_collect().equals("1") ? R.drawable.triangle_attention_bg : R.drawable.button_bg2);
        }
    }

    @Override
    public void community_community_like(NumEntity entity) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // bindToLifecycle ties each request's Observable to this activity's lifecycle, ending it
        // at the matching lifecycle event.
        return this.bindToLifecycle();
    }
}
