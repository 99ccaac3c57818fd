/*
 * Builds the shop's home tab: a banner, a category strip, activity, advertising and live
 * carousels, eight promotional image slots, and a two-page tabbed goods pager under a collapsing
 * app bar. initViews sizes the banners and wires empty adapters and the pager. initListeners
 * attaches click handlers and then fires five presenter requests. Each response arrives through a
 * HomeContract.View callback that fills the matching adapter or image. The banner response also
 * stores the share title, image, text and link, which the share popup later reads when the user
 * shares or copies the link.
 */
package com.solrelio.shop.main.tab1;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.solrelio.shop.App;
import com.solrelio.shop.MainActivity;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseFragment;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.BannerEntity;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.entity.HomeActivityEntity;
import com.solrelio.shop.entity.HomeAdvertisingEntity;
import com.solrelio.shop.entity.HomeInfoEntity;
import com.solrelio.shop.main.tab1.adapter.HomeActivityAdapter;
import com.solrelio.shop.main.tab1.adapter.HomeAdvertisingAdapter;
import com.solrelio.shop.main.tab1.adapter.HomeClassifyAdapter;
import com.solrelio.shop.main.tab1.adapter.HomeLiveAdapter;
import com.solrelio.shop.main.tab1.adapter.ImageHomeAdapter;
import com.solrelio.shop.main.tab1.community.CommunityActivity;
import com.solrelio.shop.main.tab1.groupBooking.GroupBookingActivity;
import com.solrelio.shop.main.tab2.classify.ClassifyActivity;
import com.solrelio.shop.main.tab2.shop.ShopActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.tab2.store.StoreActivity;
import com.solrelio.shop.main.tab5.message.MessageActivity;
import com.solrelio.shop.main.tab5.signIn.SignInActivity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.web.MyWebViewActivity;
import com.youth.banner.Banner;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomeContract.View, HomeContract.Presenter> implements HomeContract.View {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.mLayTitleText)
    LinearLayout mLayTitleText;
    @BindView(R.id.mLayTitleSearch)
    LinearLayout mLayTitleSearch;
    @BindView(R.id.rvClassify)
    RecyclerView rvClassify;
    @BindView(R.id.mRlyBanner)
    RelativeLayout mRlyBanner;
    @BindView(R.id.rvActivity)
    RecyclerView rvActivity;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rvAdvertising)
    RecyclerView rvAdvertising;
    @BindView(R.id.mIvVip)
    ImageView mIvVip;
    @BindView(R.id.mIvCommunity)
    ImageView mIvCommunity;
    @BindView(R.id.mIvNewGoods)
    ImageView mIvNewGoods;
    @BindView(R.id.mIvGroup)
    ImageView mIvGroup;
    @BindView(R.id.mIvSkill)
    ImageView mIvSkill;
    @BindView(R.id.mIvBrand)
    ImageView mIvBrand;
    @BindView(R.id.mIvLive)
    ImageView mIvLive;
    @BindView(R.id.mIvActivity)
    ImageView mIvActivity;
    @BindView(R.id.rvLive)
    RecyclerView rvLive;
    /**
     * The two pager pages; both are HomeTabFragment instances told apart only by the status string
     * set in initViews.
     */
    private HomeTabFragment oneFragment, twoFragment;
    private HomeClassifyAdapter classifyAdapter;
    private HomeActivityAdapter activityAdapter;
    private HomeLiveAdapter homeLiveAdapter;
    private HomeAdvertisingAdapter advertisingAdapter;
    /**
     * Tab titles indexed by pager position; the pager count comes from fragmentList, so this array
     * must have at least as many entries as there are fragments or getPageTitle goes out of
     * bounds.
     */
    private final String[] mTitles = {"精选商品", "超值特惠"};
    /**
     * Share payload, filled only by banner_get_banner_list; until that response arrives, sharing
     * and copying use these empty strings.
     */
    private String share_title = "", share_img = "", share_content = "", share_url = "";
    /**
     * Rebuilt on every share tap by showShareDialog and dismissed again from toShare and the copy
     * handler.
     */
    private PopupWindow sharePopupWindow;
    /**
     * Overlay shown while the share popup is open and hidden again by the popup's dismiss
     * listener.
     */
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;

    @Override
    public HomeContract.Presenter createPresenter() {
        return new HomePresenter(mContext);
    }

    @Override
    public HomeContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab1_home;
    }


    /**
     * Runs after the base class inflates and binds the layout, so mToolbar and mImmersionBar are
     * ready here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.initImmersionBar();
        //快捷任务栏设置白色并且固定高度
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        // False requests light status bar icons to suit the image header; 0.2f is the alpha passed
        // to the bar setup.
        mImmersionBar.statusBarDarkFont(false, 0.2f)
                .init();
        mToolbar.setBackgroundResource(R.mipmap.icon_home_title_bg1);
    }

    @Override
    public void initViews() {

        // Both banners scale with the screen width so they keep fixed aspect ratios; the
        // multiplication comes before the division so integer math loses only the final fraction.
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        // For example, a 1080 px wide screen gives 1080 * 396 / 750 = 570 px of height.
        layoutParams.height = layoutParams.width * 396 / 750;
        mBanner.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = mRlyBanner.getLayoutParams();
        layoutParams2.width = ScreenUtils.getScreenWidth();
        // Uses the first banner's width, already set to the screen width, so with 1080 px this
        // gives 1080 * 247 / 375 = 711 px.
        layoutParams2.height = layoutParams.width * 247 / 375;
        mRlyBanner.setLayoutParams(layoutParams2);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClassify.setLayoutManager(manager);
        // Adapters start with no data; the presenter callbacks fill them later through setList.
        classifyAdapter = new HomeClassifyAdapter(null);
        rvClassify.setAdapter(classifyAdapter);


        LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvActivity.setLayoutManager(manager2);
        activityAdapter = new HomeActivityAdapter(null);
        rvActivity.setAdapter(activityAdapter);

        LinearLayoutManager manager3 = new LinearLayoutManager(mContext);
        manager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAdvertising.setLayoutManager(manager3);

        // Snapping makes the advertising strip stop on one item at a time, like a pager.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvAdvertising);

        advertisingAdapter = new HomeAdvertisingAdapter(null);
        rvAdvertising.setAdapter(advertisingAdapter);

        LinearLayoutManager manager4 = new LinearLayoutManager(mContext);
        manager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLive.setLayoutManager(manager4);
        homeLiveAdapter = new HomeLiveAdapter(null);
        rvLive.setAdapter(homeLiveAdapter);

        final List<Fragment> fragmentList = new ArrayList<>();
        // FragmentPagerAdapter tags its pages "android:switcher:<pagerId>:<position>", so after
        // the fragment is recreated the existing pages are found and reused instead of creating
        // duplicates beside the restored ones.
        if (oneFragment == null) {
            oneFragment = (HomeTabFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":0");
        }
        if (twoFragment == null) {
            twoFragment = (HomeTabFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":1");
        }
        if (oneFragment == null) {
            oneFragment = new HomeTabFragment();
        }
        if (twoFragment == null) {
            twoFragment = new HomeTabFragment();
        }
        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);
        // The status string is what makes the two otherwise identical pages load different
        // content.
        oneFragment.setStatus("1");
        twoFragment.setStatus("2");

        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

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
        // With a limit equal to the page count, both pages stay alive when the user swipes between
        // them.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.setupWithViewPager(mViewPager);
        // Sets each tab's text explicitly after setupWithViewPager has created the tabs from
        // getPageTitle.
        for (int k = 0; k < mTitles.length; k++) {
            mTabLayout.getTabAt(k).setText(mTitles[k]);
        }
        // Calls onHiddenChanged(false) on the selected page by hand, so that page can react as if
        // it had just become visible.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 通知选中的fragment已显示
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

        // The category list shown here is the one built in goods_get_parent_category_list, so
        // positions match that trimmed list.
        classifyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryEntity> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        //一级分类
                        startActivity(new Intent(mContext, ClassifyActivity.class).putExtra("id", list.get(position).getId()));
                        break;
                }
            }
        });

        // The activity and advertising strips both hold HomeActivityEntity items and open their
        // xcx_url in the in-app web view.
        activityAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<HomeActivityEntity> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.mIvCover:
                        //活动
                        startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", list.get(position).getXcx_url()));
                        break;
                }
            }
        });

        advertisingAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<HomeActivityEntity> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.mIvCover:
                        //活动
                        startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", list.get(position).getXcx_url()));
                        break;
                }
            }
        });

        // verticalOffset is zero when the bar is fully expanded and grows more negative as it
        // collapses, so its absolute value is the scrolled distance.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Past 100 px of collapse the toolbar swaps the title text for the search bar and
                // a solid colour; at 100 px or less the title and image background return. The
                // visibility checks only change views whose state actually differs.
                if (Math.abs(verticalOffset) > 100) {
                    if (mLayTitleSearch.getVisibility() == View.GONE) {
                        mLayTitleSearch.setVisibility(View.VISIBLE);
                    }
                    if (mLayTitleText.getVisibility() == View.VISIBLE) {
                        mLayTitleText.setVisibility(View.GONE);
                    }

                    mToolbar.setBackgroundResource(R.color.c195ad0);
                } else {
                    if (mLayTitleSearch.getVisibility() == View.VISIBLE) {
                        mLayTitleSearch.setVisibility(View.GONE);
                    }
                    if (mLayTitleText.getVisibility() == View.GONE) {
                        mLayTitleText.setVisibility(View.VISIBLE);
                    }

                    mToolbar.setBackgroundResource(R.mipmap.icon_home_title_bg1);
                }

            }
        });

        // The live strip does not open an item; any tap switches the main activity to page index
        // 2, the same as the live image slot.
        homeLiveAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.mLayout:
                        MainActivity.instence.selectPage(2);
                        break;
                }
            }
        });

        // These requests run only after every adapter and listener above exists, because their
        // callbacks write into those adapters.
        mPresenter.banner_get_banner_list();
        mPresenter.goods_get_parent_category_list();
        mPresenter.banner_get_activity_list();
        mPresenter.banner_get_advertising_list();
        mPresenter.banner_get_ad_list();

    }

    /**
     * One handler serves every bound view; ids listed here without a case below do nothing when
     * clicked.
     */
    @OnClick({R.id.mIvSign, R.id.mRlyMessage, R.id.mIvShare, R.id.mTvSearch, R.id.mLayTitleSearch, R.id.mIvScan,
            R.id.mIvTitleScan, R.id.mTvClassify, R.id.mIvVip, R.id.mIvCommunity, R.id.mIvNewGoods, R.id.mIvGroup,
            R.id.mIvSkill, R.id.mIvBrand, R.id.mIvLive, R.id.mIvActivity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvSign:
                //签到
                startActivity(SignInActivity.class);
                break;
            case R.id.mIvScan:
            case R.id.mIvTitleScan:
                //扫一扫
                ToastUtil.showShortToast("暂未开放");
                break;
            case R.id.mRlyMessage:
                //消息
                startActivity(MessageActivity.class);
                break;
            case R.id.mTvClassify:
                startActivity(ClassifyActivity.class);
                break;
            case R.id.mTvSearch:
            case R.id.mLayTitleSearch:
                //搜索
                startActivity(new Intent(mContext, ShopActivity.class).putExtra("isSearch", "1"));
                break;
            case R.id.mIvCommunity:
                startActivity(CommunityActivity.class);
                break;
            case R.id.mIvVip:
                startActivity(ShopActivity.class);
                break;
            case R.id.mIvNewGoods:
                startActivity(ShopActivity.class);
                break;
            case R.id.mIvBrand:
                // The brand slot and banner types 4 and 5 all reuse the classify screen, here with
                // the count extra set to "1".
                startActivity(new Intent(mContext, ClassifyActivity.class).putExtra("count", "1"));
                break;
            case R.id.mIvLive:
                MainActivity.instence.selectPage(2);
                break;
            case R.id.mIvGroup:
                startActivity(GroupBookingActivity.class);
                break;
            // The tapped view is passed in, but the popup is anchored to the activity's decor
            // view.
            case R.id.mIvShare:
                showShareDialog(view);
                break;
        }
    }

    @Override
    public void getError(int code) {

    }

    /**
     * Stores the share fields, then installs a banner adapter and a click router over the returned
     * items; a null response changes nothing.
     */
    @Override
    public void banner_get_banner_list(BannerEntity data) {
        if (data != null) {
            // Reads getShare_data() four times, so the share block has to be present whenever data
            // is non-null.
            share_title = data.getShare_data().getShare_title();
            share_img = data.getShare_data().getShare_image();
            share_content = data.getShare_data().getShare_content();
            share_url = data.getShare_data().getShare_url();
            // Final so the click lambda can read the list; the banner shows only when it holds at
            // least one item.
            final List<BannerEntity.DatalistBean> datalist = data.getDatalist();
            if (datalist != null && datalist.size() > 0) {
                ImageHomeAdapter adapter = new ImageHomeAdapter(datalist, mContext);
                mBanner.setAdapter(adapter)
                        .addBannerLifecycleObserver(this)
                        .setOnBannerListener((data1, position) -> {
                            // The type string picks the target screen, and activity_id holds
                            // either a URL, a goods id, a store id or a category id depending on
                            // that type. Any type outside "1" to "8" ignores the tap.
                            switch (datalist.get(position).getType()) {
                                case "1":
                                    startActivity(new Intent(getContext(), MyWebViewActivity.class).putExtra("url", datalist.get(position).getActivity_id()));
                                    break;
                                case "2":
                                    startActivity(new Intent(getContext(), ShopDetailsActivity.class).putExtra("id", datalist.get(position).getActivity_id()));
                                    break;
                                case "3":
                                    startActivity(new Intent(getContext(), MyWebViewActivity.class).putExtra("url", datalist.get(position).getDetail_url()));
                                    break;
                                case "4":
                                    // For example, type "4" with activity_id "12" opens store 12,
                                    // while an empty id or "0" falls back to the classify screen
                                    // with count "1".
                                    if (!TextUtils.isEmpty(datalist.get(position).getActivity_id()) && !TextUtils.equals(datalist.get(position).getActivity_id(), "0"))
                                        startActivity(new Intent(getContext(), StoreActivity.class).putExtra("id", datalist.get(position).getActivity_id()));
                                    else {
                                        startActivity(new Intent(getContext(), ClassifyActivity.class).putExtra("count", "1"));
                                    }
                                    break;
                                case "5":
                                    // Type "5" treats "0" as no particular category and opens the
                                    // classify screen without an id.
                                    if (TextUtils.equals(datalist.get(position).getActivity_id(), "0"))
                                        startActivity(new Intent(getContext(), ClassifyActivity.class));
                                    else
                                        startActivity(new Intent(getContext(), ClassifyActivity.class).putExtra("id", datalist.get(position).getActivity_id()));
                                    break;
                                case "6":
                                    startActivity(new Intent(getContext(), GroupBookingActivity.class));
                                    break;
                                case "7":
                                    // The return leaves only the lambda, so a logged-out user is
                                    // sent to login and the community screen does not open.
                                    if (App.isLoggedOut()) {
                                        App.goLogin();
                                        return;
                                    }
                                    startActivity(new Intent(getContext(), CommunityActivity.class));
                                    break;
                                case "8":
                                    startActivity(new Intent(getContext(), ShopActivity.class).putExtra("three_id", datalist.get(position).getActivity_id()));
                                    break;
                            }
                        });
            }
        }
    }

    @Override
    public void banner_get_board_list(BaseListEntity data) {

    }

    @Override
    public void goods_get_home_goods_list(BaseListEntity data) {

    }

    @Override
    public void banner_get_activity_screen(HomeAdvertisingEntity data) {

    }

    /**
     * Assumes data.getData() is non-null; only its inner list is checked.
     */
    @Override
    public void goods_get_parent_category_list(BaseListEntity data) {
        List<CategoryEntity> datalist = data.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            List<CategoryEntity> categorys = new ArrayList<>();
            categorys.clear();
            // Starts at index 1, so the first category from the server is never shown; five
            // categories yield four entries, and a single one yields an empty list.
            for (int i = 1; i < datalist.size(); i++) {
                categorys.add(new CategoryEntity(datalist.get(i).getCategory_name(),
                        datalist.get(i).getId(), datalist.get(i).getPic_url(), ""));
            }

            classifyAdapter.setList(categorys);
        } else {
            // With no categories, null is handed to the adapter instead of a list.
            classifyAdapter.setList(null);
        }

    }

    /**
     * An empty or missing list leaves whatever the strip showed before untouched, unlike the
     * category callback.
     */
    @Override
    public void banner_get_activity_list(BaseListEntity data) {
        List<HomeActivityEntity> datalist = data.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            activityAdapter.setList(datalist);
        }
    }

    @Override
    public void banner_get_advertising_list(BaseListEntity data) {
        List<HomeActivityEntity> datalist = data.getData().getDatalist();

        if (datalist != null && datalist.size() > 0) {
            advertisingAdapter.setList(datalist);
        }
    }

    /**
     * The eight image slots are filled by position, entry 0 to mIvVip through entry 7 to
     * mIvActivity, so the server order decides which picture lands where.
     */
    @Override
    public void banner_get_ad_list(BaseListEntity data) {
        List<HomeInfoEntity> datalist = data.getData().getDatalist();
        // Needs at least eight entries; with seven or fewer, no slot and no live list is updated.
        if (datalist != null && datalist.size() > 7) {
            GlideApp.with(mContext).load(datalist.get(0).getPic_url()).into(mIvVip);
            GlideApp.with(mContext).load(datalist.get(1).getPic_url()).into(mIvCommunity);
            GlideApp.with(mContext).load(datalist.get(2).getPic_url()).into(mIvNewGoods);
            GlideApp.with(mContext).load(datalist.get(3).getPic_url()).into(mIvGroup);
            GlideApp.with(mContext).load(datalist.get(4).getPic_url()).into(mIvSkill);
            GlideApp.with(mContext).load(datalist.get(5).getPic_url()).into(mIvBrand);
            GlideApp.with(mContext).load(datalist.get(6).getPic_url()).into(mIvLive);
            GlideApp.with(mContext).load(datalist.get(7).getPic_url()).into(mIvActivity);

            // Entry 6 feeds the live slot, and its video list also fills the live strip; an empty
            // video list sets the strip to null.
            if (datalist.get(6).getVideo_list().size() > 0) {
                //直播
                homeLiveAdapter.setList(datalist.get(6).getVideo_list());
            } else {
                homeLiveAdapter.setList(null);
            }
        }
    }


    /**
     * Lets the presenter tie its Rx streams to this fragment's lifecycle through the base class's
     * bindToLifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Inflates a fresh popup on each call and stores it in sharePopupWindow, which toShare and the
     * copy handler later dismiss.
     */
    private void showShareDialog(View view) {

        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_share, null);
        // The final true makes the popup focusable from the start, so it takes touches and the
        // back key.
        sharePopupWindow = new PopupWindow(popupView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        //控件初始化
        RelativeLayout popupwindow = popupView.findViewById(R.id.popupwindow);
        // The translucent overlay dims the page behind the popup; only the dismiss listener below
        // hides it.
        mViewTranslucent.setVisibility(View.VISIBLE);
        // The popup's root view covers the whole popup, so a tap on any space not taken by a
        // button closes it.
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });
        TextView mTvWxFriend = popupView.findViewById(R.id.mTvWxFriend);
        TextView mTvWxCircle = popupView.findViewById(R.id.mTvWxCircle);
        TextView mTvWeiBo = popupView.findViewById(R.id.mTvWeiBo);
        TextView mTvCopy = popupView.findViewById(R.id.mTvCopy);

        // Each share button passes its platform constant to toShare, which dismisses the popup
        // before sharing.
        mTvWxFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShare(SHARE_MEDIA.WEIXIN);
            }
        });

        mTvWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        mTvWeiBo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShare(SHARE_MEDIA.SINA);
            }
        });

        // Copies only the share link, not the title or text, under the label "Label" as plain
        // text.
        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", share_url);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtil.showShortToast("已复制到剪切板");
                sharePopupWindow.dismiss();
            }
        });

        //设置Popuwindow的焦点
        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The second setSoftInputMode call replaces the mode set by the first.
        sharePopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopupWindow.setFocusable(true);
        //设置popuwindow的消失效果
        sharePopupWindow.setOutsideTouchable(true);
        //设置显示的位置
        sharePopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The popup is already on screen here, so the animation style applies to later show and
        // dismiss transitions.
        sharePopupWindow.setAnimationStyle(R.style.popupAnimationBottom);//出现消失的动画
        // Listening for dismissal hides the overlay however the popup closes: a button, the back
        // key, an outside touch or a tap on its background.
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //关闭Popuwindow时，还原背景的透明度
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        // Pushes the settings made after showAtLocation to the popup that is already showing.
        sharePopupWindow.update();
    }


    //分享
    private void toShare(SHARE_MEDIA share_media) {
        // Dismissing first also hides the dim overlay through the dismiss listener before the
        // share screen opens.
        sharePopupWindow.dismiss();
        // Builds a web-link share from the fields stored by the banner response; before that
        // response they are all empty strings.
        UMWeb web = new UMWeb(share_url);
        web.setTitle(share_title);
        web.setThumb(new UMImage(mContext, share_img));
        web.setDescription(share_content);
        // Casts mContext to Activity, so the share works only when the fragment's context is an
        // Activity.
        new ShareAction((Activity) mContext).setPlatform(share_media).setCallback(umShareListener).withMedia(web).share();
    }

    /**
     * Static, so one listener serves every share from any instance; it only shows toasts and logs,
     * and a successful result does nothing.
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
            // The error toast shows in every case; the message is logged only when a Throwable is
            // supplied.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showShortToast("分享取消");
        }
    };
}
