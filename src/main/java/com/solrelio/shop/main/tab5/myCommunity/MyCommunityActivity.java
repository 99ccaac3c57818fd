/*
 * Shows the signed-in user's own community homepage: a header with nickname, avatar and counters,
 * three tabbed post lists, and a share popup. Each onResume asks the presenter for homepage data,
 * and the community_community_homepage callback fills the header and caches the share fields.
 * Those cached fields, and the entity kept for the counter dialog, are the state later used by the
 * copy, share and counter click cases in onClick. The share popup must have been opened through
 * the share icon before its copy or share actions run, because they dismiss it.
 */
package com.solrelio.shop.main.tab5.myCommunity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.LookUserEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.main.tab1.community.lookUser.CollectCountDialog;
import com.solrelio.shop.main.tab1.community.lookUser.LookUserContract;
import com.solrelio.shop.main.tab1.community.lookUser.LookUserFragment;
import com.solrelio.shop.main.tab1.community.lookUser.LookUserPresenter;
import com.solrelio.shop.main.tab1.community.lookUser.attentionTa.AttentionTaActivity;
import com.solrelio.shop.main.tab1.community.lookUser.fansTa.FansTaActivity;
import com.solrelio.shop.main.tab5.person.PersonActivity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.widget.CircleImageView;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the view and the presenter host for the look-user contract, so the three list
 * callbacks it does not need are left empty.
 */
public class MyCommunityActivity extends BaseActivity<LookUserContract.View, LookUserContract.Presenter> implements LookUserContract.View, View.OnClickListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvShare)
    ImageView mIvShare;
    @BindView(R.id.mIvHead)
    CircleImageView mIvHead;
    @BindView(R.id.mTvFans_count)
    TextView mTvFans_count;
    @BindView(R.id.mTvCollect_count)
    TextView mTvCollect_count;
    @BindView(R.id.mTvPraised_count)
    TextView mTvPraised_count;
    @BindView(R.id.mTvButton)
    TextView mTvButton;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;
    /**
     * Titles and state codes pair by index: tab i shows mTitles[i] (posts, favourites, likes) and
     * its fragment gets mState[i].
     */
    private final String[] mTitles = {"帖子", "收藏", "赞过"};
    private String[] mState = {"1", "2", "3"};
    private LookUserFragment oneFragment;
    private LookUserFragment twoFragment;
    private LookUserFragment threeFragment;

    /**
     * Holds the most recently built popup; it is replaced on every share-icon click and is null
     * until the first one.
     */
    private PopupWindow sharePopupWindow;
    /**
     * Share fields start empty and are overwritten only when a non-null homepage response arrives.
     */
    private String share_title = "";
    private String share_img = "";
    private String share_content = "";
    private String share_url = "";
    /**
     * Read once when the activity object is built, so a user change while it is alive is not
     * picked up.
     */
    private String user_id = PreferencesManager.getInstance().getUserId();
    /**
     * Stays null until the first successful homepage response; the counter dialog checks for that.
     */
    private LookUserEntity entity;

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
        mImmersionBar
                .titleBar(mToolbar)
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
        mIvShare.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_look_user;
    }

    @Override
    public void initViews() {
        // Uses the header button as "edit profile", which opens the person screen in onClick.
        mTvButton.setText("编辑资料");
        mTvButton.setTextColor(getResources().getColor(R.color.white));
        mTvButton.setBackgroundResource(R.drawable.triangle_attention_bg);
        final List<Fragment> fragmentList = new ArrayList<>();
        // FragmentPagerAdapter tags its pages as "android:switcher:<pager id>:<position>", so
        // after recreation the fragments it restored are reused rather than duplicated.
        if (oneFragment == null) {
            oneFragment = (LookUserFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":0");
        }
        if (twoFragment == null) {
            twoFragment = (LookUserFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":1");
        }
        if (threeFragment == null) {
            threeFragment = (LookUserFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":2");
        }
        // New fragments are made only for positions the fragment manager did not restore.
        if (oneFragment == null) {
            oneFragment = new LookUserFragment();
        }
        if (twoFragment == null) {
            twoFragment = new LookUserFragment();
        }
        if (threeFragment == null) {
            threeFragment = new LookUserFragment();
        }
        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);
        fragmentList.add(threeFragment);
        // Each fragment gets its state code and the current user id before the adapter can create
        // its view.
        for (int i = 0; i < mState.length; i++) {
            ((LookUserFragment) fragmentList.get(i)).setState(mState[i], user_id);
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
        // A limit of 3 with only three pages keeps every page alive, so switching tabs does not
        // rebuild lists.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < mTitles.length; i++) {
            // setupWithViewPager already takes titles from getPageTitle; this sets the same texts
            // again on the three tabs.
            mTabLayout.getTabAt(i).setText(mTitles[i]);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Calls onHiddenChanged(false) on the newly selected fragment so it can react as
                // if just shown.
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

    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the header on every return to this screen, for example after editing the
        // profile.
        mPresenter.community_community_homepage(user_id);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; the copy and share ids belong to the popup layout, the rest to
        // the header and share icon.
        switch (view.getId()) {
            case R.id.mTvCopy:
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies share_url, which is an empty string if no homepage data has arrived yet.
                ClipData clip = ClipData.newPlainText("Label", share_url);
                clipboard.setPrimaryClip(clip);
                ToastUtil.showShortToast("已复制到剪切板");
                sharePopupWindow.dismiss();
                break;
            case R.id.mTvWxCircle:
                toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.mTvWxFriend:
                toShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.mIvShare:
                showShareDialog();
                break;
            case R.id.mLayFans:
                // Both list screens receive the current user id with type "2".
                startActivity(new Intent(mContext, FansTaActivity.class).putExtra("user_id", user_id).putExtra("type", "2"));
                break;
            case R.id.mLayAttention:
                startActivity(new Intent(mContext, AttentionTaActivity.class).putExtra("user_id", user_id).putExtra("type", "2"));
                break;
            case R.id.mLayCollect:
                if (entity != null) {
                    // Shows the three counters from the cached homepage entity, so it needs a
                    // prior successful response.
                    new CollectCountDialog(mContext, entity.getCommunity_count(), entity.getLike_count(), entity.getCollect_count()).show();
                } else {
                    ToastUtil.showShortToast("获取数据失败，请稍后再试");
                }
                break;
            case R.id.mTvButton:
                startActivity(PersonActivity.class);
                break;
        }
    }

    /**
     * Static and shared by all instances; it only shows toasts and logs the error message, so it
     * holds no activity reference.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            ToastUtil.showShortToast("正在打开分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showShortToast("分享失败");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showShortToast("分享取消");
        }
    };

    /*
     * 微信好友/朋友圈分享
     * */
    private void toShare(SHARE_MEDIA shareMedia) {
        // Dismisses first, so this needs the popup built by showShareDialog; the share uses
        // whatever share fields were cached last.
        sharePopupWindow.dismiss();
        UMWeb web = new UMWeb(share_url);
        web.setTitle(share_title);
        // The thumbnail is loaded from share_img, which is empty if the homepage call has not
        // returned.
        web.setThumb(new UMImage(mContext, share_img));
        web.setDescription(share_content);
        new ShareAction((Activity) mContext)
                .setPlatform(shareMedia)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    private void showShareDialog() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        // The final true makes the popup focusable, so a back press or outside touch dismisses it.
        sharePopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout layPopupwindow = contentView.findViewById(R.id.popupwindow);
        // Dims the screen behind the popup; the dismiss listener below hides the overlay again
        // whichever way the popup closes.
        mViewTranslucent.setVisibility(View.VISIBLE);
        // Tapping the popup's root layout outside its buttons closes it.
        layPopupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopupWindow.dismiss();
            }
        });
        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopupWindow.setFocusable(true);
        sharePopupWindow.setOutsideTouchable(true);
        sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Set after showAtLocation, so the animation style only takes effect through the update()
        // call at the end.
        sharePopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        sharePopupWindow.update();
    }

    @Override
    public void getError(int errorCode) {

    }

    @Override
    public void community_community_like(NumEntity entity) {

    }

    @Override
    public void community_community_follow(NumEntity entity) {

    }

    @Override
    public void community_community_homepage(LookUserEntity data) {
        // A null response is ignored and leaves earlier header values and share fields in place.
        if (data != null) {
            entity = data;
            mTvTitle.setText(data.getNickname());
            GlideApp.with(mContext)
                    .load(data.getPortrait())
                    .error(R.mipmap.icon_head)
                    .placeholder(R.mipmap.icon_head)
                    .into(mIvHead);
            // The view named for collects shows the follow count here.
            mTvCollect_count.setText(data.getFollow_count());
            mTvFans_count.setText(data.getFans_count());
            mTvPraised_count.setText(data.getPraised_count());

            // Cached for the copy and share actions, which read these fields only when clicked.
            share_title = data.getShare_title();
            share_img = data.getShare_img();
            share_content = data.getShare_content();
            share_url = data.getShare_url();
        }
    }

    @Override
    public void community_community_homepage_list(BaseListEntity entity) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
