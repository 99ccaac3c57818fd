/*
 * Shows a user's group-buy orders in four swipeable tabs. Each tab is a MyGroupFragment given one
 * status code, "0" to "3", in the order of mTitles. The activity also owns a bottom share popup,
 * which fragments open through the static myGroupActivity reference. showShare stores the share
 * title, text, image and link in fields, and the popup's click handling and toShare read those
 * fields later. setRefresh makes every tab reload. Fragments call it after a delete, so each tab's
 * list stays in step with the server.
 */
package com.solrelio.shop.main.tab5.myGroup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyGroupActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set when the layout is requested and cleared in onDestroy. Fragments check it for null
     * before asking this activity to share or refresh.
     */
    public static MyGroupActivity myGroupActivity = null;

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
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;

    public MyGroupFragment oneFragment;     //全部
    public MyGroupFragment twoFragment;     //拼团中
    public MyGroupFragment threeFragment;   //已拼成
    public MyGroupFragment fourFragment;    //未拼成

    /**
     * Both arrays line up by index with fragmentList: position 0 gets title mTitles[0] and status
     * "0", position 3 gets mTitles[3] and status "3". Adding a tab means growing both arrays and
     * the fragment list together.
     */
    private String[] mTitles = {"全部", "拼团中", "已拼成", "未拼成"};
    private String[] mState = {"0", "1", "2", "3"};
    /**
     * Final and filled once in initViews, so the adapter, the tab listener and setRefresh all see
     * the same four fragments.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Created anew on each showShareDialog call. onClick dismisses whichever popup was shown last.
     */
    private PopupWindow sharePopupWindow;
    /**
     * Hold the values passed to showShare until a share row is tapped. All four start empty.
     */
    private String share_title = "";
    private String share_img = "";
    private String share_content = "";
    private String share_url = "";

    @Override
    public int getLayoutId() {
        // Assigned here rather than in onCreate, so fragments can reach the activity once it has
        // asked for its layout.
        myGroupActivity = this;
        return R.layout.activity_tab5_order;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar under the status bar and keeps the status-bar icons light.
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
        mTvTitle.setText("我的拼团");

        // The right toolbar button is reused as a search entry that opens SearchGroupActivity.
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_search_white);
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchGroupActivity.class);
            }
        });

    }


    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // FragmentPagerAdapter tags the fragments it attaches as "android:switcher:<pager
        // id>:<position>". Looking them up first reuses fragments the manager restored, for
        // example after the activity is recreated, instead of creating duplicates.
        if (oneFragment == null) oneFragment = (MyGroupFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":0");
        if (twoFragment == null) twoFragment = (MyGroupFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":1");
        if (threeFragment == null) threeFragment = (MyGroupFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":2");
        if (fourFragment == null) fourFragment = (MyGroupFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":3");
        // Only positions with no restored fragment get a new instance.
        if (oneFragment == null) oneFragment = new MyGroupFragment();
        if (twoFragment == null) twoFragment = new MyGroupFragment();
        if (threeFragment == null) threeFragment = new MyGroupFragment();
        if (fourFragment == null) fourFragment = new MyGroupFragment();
        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);
        fragmentList.add(threeFragment);
        fragmentList.add(fourFragment);
        // index walks fragmentList alongside mState, so oneFragment gets "0", twoFragment "1", and
        // so on. This must run before the pages load their lists, because each fragment sends its
        // status with its first request.
        int index = 0;
        for (String str : mState) {
            MyGroupFragment fragment = (MyGroupFragment) fragmentList.get(index++);
            fragment.setStatus(str);
        }

        // 设置ViewPager适配器
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same instances kept in fragmentList. The adapter only calls this
                // when no fragment with the position's tag exists yet.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Tab labels come from mTitles, which must have at least getCount() entries.
                return mTitles[position];
            }

        });
        // A limit of 4 keeps every page alive while switching, so none is destroyed and reloaded.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        // 把TabLayout和ViewPager关联起来
        mTabLayout.setupWithViewPager(mViewPager);
        // Sets each label again after setupWithViewPager, which builds the tabs from getPageTitle.
        // getTabAt returns null past the tab count, so this loop relies on mTitles and
        // fragmentList having the same length.
        for (int i = 0; i < mTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(mTitles[i]);
        }
        // On selection, the chosen fragment gets onHiddenChanged(false), so it can react as if it
        // became visible. Unselect and reselect do nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // 被选中的页面
                Fragment frg = fragmentList.get(tab.getPosition());
                // 执行Fragment的onHiddenChanged方法
                frg.onHiddenChanged(false);
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });

        // Fixed mode spreads the four tabs across the full width instead of scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {
        // Handles taps on the share popup's rows by view id. The Moments and friend rows share
        // through Umeng, and the copy row puts share_url on the clipboard. Each then closes the
        // popup.
        switch (v.getId()) {
            case R.id.mTvWxCircle:
                toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                sharePopupWindow.dismiss();
                break;
            case R.id.mTvWxFriend:
                toShare(SHARE_MEDIA.WEIXIN);
                sharePopupWindow.dismiss();
                break;
            case R.id.mTvCopy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", share_url);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                // Confirms the copy. The clipboard receives only the link, not the title or text.
                ToastUtil.showShortToast("已复制到剪切板");
                sharePopupWindow.dismiss();
                break;
        }
    }

    /**
     * 友盟分享
     */
    private void toShare(SHARE_MEDIA share_media) {
        // Builds a web card from the stored share fields: title, description, and a thumbnail
        // loaded from share_img.
        UMWeb web = new UMWeb(share_url);
        web.setTitle(share_title);
        UMImage image = new UMImage(mContext, share_img);
        web.setThumb(image);
        web.setDescription(share_content);

        // ShareAction takes an Activity, so mContext is cast. umShareListener reports progress as
        // toasts.
        new ShareAction((Activity) mContext)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * Static, so one listener serves every share. It only shows toasts and logs an error's
     * message. onResult does nothing.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        //分享开始的回调
        public void onStart(SHARE_MEDIA platform) {
            ToastUtil.showShortToast("正在打开分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showShortToast("分享失败");
            // The throwable is checked before logging, so a null error still shows the failure
            // toast.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showShortToast("分享取消");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference, so fragments outliving the activity skip showShare and
        // setRefresh.
        myGroupActivity = null;
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter or view contract of its own; both factories return null.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    //刷新
    public void setRefresh() {
        // Posts to the UI thread because callers may run elsewhere. Each fragment's setRefresh
        // starts its pull-to-refresh, which resets it to page 1 and reloads.
        MyGroupActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < fragmentList.size(); i++) {
                    MyGroupFragment mFragment = (MyGroupFragment) fragmentList.get(i);
                    mFragment.setRefresh();
                }
            }
        });

    }

    /**
     * 显示分享
     */
    public void showShare(String title, String content, String img, String url) {
        // The fields are set before the popup opens, because the row handlers in onClick read them
        // after the user taps.
        share_title = title;
        share_content = content;
        share_url = url;
        share_img = img;
        showShareDialog();
    }

    private void showShareDialog() {
        // Inflated with no parent, because the PopupWindow supplies the container. The popup spans
        // the full width and wraps its height.
        View contentView = LayoutInflater.from(MyGroupActivity.this).inflate(R.layout.popupwindow_share, null);
        sharePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RelativeLayout popupwindow = contentView.findViewById(R.id.popupwindow);
        // The dimming view is shown while the popup is open, and the dismiss listener below hides
        // it.
        mViewTranslucent.setVisibility(View.VISIBLE);

        // Tapping the popup's root layout closes it, so taps on blank parts of the sheet dismiss
        // it.
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });
        // A background drawable is set so that outside touches dismiss the popup. Transparency
        // keeps the layout's own look.
        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopupWindow.setFocusable(true);
        sharePopupWindow.setOutsideTouchable(true);
        // Anchored to the window's decor view at the bottom with no offset, so the sheet rises
        // from the bottom edge.
        sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopupWindow.setAnimationStyle(R.style.popupAnimationBottom);

        // Every way of closing, whether an outside tap, back, a row or the root click, runs this
        // listener and hides the dim view.
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });

        // Applies the settings made after showAtLocation to the popup already on screen.
        sharePopupWindow.update();
    }

}
