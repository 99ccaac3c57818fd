/*
 * Builds the shop's home tab: a two-column grid of recommended goods whose scrolling header holds
 * a banner, two category strips, an activity area and shop boards, under a toolbar that changes as
 * the user scrolls. initViews inflates the header and creates every adapter, and initListeners
 * then attaches handlers to those adapters, so it relies on initViews having run first. initData
 * asks the presenter for the four header sections and the first goods page, and the presenter
 * answers through the HomeContract.View callbacks here, which fill the adapters and the share
 * fields. pageNo and pageTotal are shared by the refresh and load-more listeners and the goods
 * callback. The share_* fields set by the banner response feed the share popup, and the scan flow
 * runs from a camera permission request through request code 1111 to onActivityResult.
 */
package com.solrelio.shop.main.tab1;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.api.Api;
import com.solrelio.shop.base.BaseFragment;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.base.ProgressObserver;
import com.solrelio.shop.entity.BannerEntity;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.entity.HomeActivityEntity;
import com.solrelio.shop.entity.HomeAdvertisingEntity;
import com.solrelio.shop.entity.HomePicEntity;
import com.solrelio.shop.entity.HomeShopEntity;
import com.solrelio.shop.entity.MessageCenterEntity;
import com.solrelio.shop.main.tab1.adapter.HomeActivityAdapter;
import com.solrelio.shop.main.tab1.adapter.HomeClassifyAdapter;
import com.solrelio.shop.main.tab1.adapter.HomeClassifyTopAdapter;
import com.solrelio.shop.main.tab1.adapter.HomeShopAdapter;
import com.solrelio.shop.main.tab1.adapter.HomeTabAdapter;
import com.solrelio.shop.main.tab1.adapter.ImageHomeAdapter;
import com.solrelio.shop.main.tab1.community.CommunityActivity;
import com.solrelio.shop.main.tab1.groupBooking.GroupBookingActivity;
import com.solrelio.shop.main.tab1.scanResult.ScanResultActivity;
import com.solrelio.shop.main.tab2.classify.ClassifyActivity;
import com.solrelio.shop.main.tab2.shop.ShopActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.tab2.store.StoreActivity;
import com.solrelio.shop.main.tab5.message.MessageActivity;
import com.solrelio.shop.main.tab5.signIn.SignInActivity;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.utils.ScreenUtils;
import com.solrelio.shop.utils.ToastUtil;
import com.solrelio.shop.web.MyWebViewActivity;
import com.youth.banner.Banner;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Serves as its own HomeContract.View: createView returns this, and the presenter from
 * createPresenter calls back into the overridden list and banner methods below.
 */
public class NewHomeFragment extends BaseFragment<HomeContract.View, HomeContract.Presenter> implements HomeContract.View {

    private static String TAG = "NewHomeFragment";
    @BindView(R.id.mIvSign)
    ImageView mIvSign;
    @BindView(R.id.rvClassifyTop)
    RecyclerView rvClassifyTop;
    @BindView(R.id.rvRecommend)
    RecyclerView rvRecommend;
    @BindView(R.id.mLayClassifyTop)
    RelativeLayout mLayClassifyTop;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mLayTitleSearch)
    LinearLayout mLayTitleSearch;
    @BindView(R.id.mLayTitleText)
    LinearLayout mLayTitleText;
    @BindView(R.id.mTvNum)
    TextView mTvNum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;
    /**
     * Header views are looked up by hand in initViews because they live in the separately inflated
     * head_new_home layout, not in the fragment layout that ButterKnife binds.
     */
    private RelativeLayout mRlyBanner;
    private Banner mBanner;
    private RecyclerView rvClassify;
    private RecyclerView rvActivity;
    private RecyclerView rvShop;
    /**
     * pageNo is the 1-based page last requested; pageTotal is the last page number the server
     * reported. Starting pageTotal at 1 means a load-more before any goods response ends with "no
     * more data" and sends no request.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    /**
     * Time of the last accepted tap on a recommended item, compared with FAST_CLICK_DELAY_TIME
     * (milliseconds) to drop repeat taps.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    private HomeTabAdapter mAdapter;
    /**
     * Share data stays empty until banner_get_banner_list fills it, so sharing before that
     * response sends empty title, image, text and link.
     */
    private String share_title = "";
    private String share_img = "";
    private String share_content = "";
    private String share_url = "";
    /**
     * Holds the most recent popup so the option handlers and toShare can dismiss it; each
     * showShareDialog call replaces it with a new one.
     */
    private PopupWindow sharePopupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    public HomeContract.Presenter createPresenter() {
        return new HomePresenter(mContext);
    }

    @Override
    public HomeContract.View createView() {
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.initImmersionBar();
        // Pads the toolbar below the status bar, then asks ImmersionBar for dark status bar icons,
        // passing 0.2f as its alpha argument.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void initViews() {

        // Inflated with no parent because it is handed to mAdapter as a header view at the end of
        // this method, which gives it its place in the grid.
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_new_home, null);
        mRlyBanner = view.findViewById(R.id.mRlyBanner);
        mBanner = view.findViewById(R.id.mBanner);
        rvClassify = view.findViewById(R.id.rvClassify);
        rvActivity = view.findViewById(R.id.rvActivity);
        rvShop = view.findViewById(R.id.rvShop);

        view.findViewById(R.id.mTvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ShopActivity.class).putExtra("isSearch", "1"));
            }
        });

        view.findViewById(R.id.mIvScan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scan();
            }
        });

        view.findViewById(R.id.mTvClassify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ClassifyActivity.class);
            }
        });

        // 按屏幕宽度设置轮播图尺寸
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        // Banner height keeps a 396:750 ratio to screen width; multiplying before dividing keeps
        // integer precision. For a 1080 px screen: 1080 * 396 = 427680, and 427680 / 750 = 570 px.
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = layoutParams.width * 396 / 750;
        mBanner.setLayoutParams(layoutParams);

        // The banner container uses the same width with a 247:375 ratio: 1080 * 247 / 375 = 711
        // px, taller than the 570 px banner it holds.
        ViewGroup.LayoutParams layoutParams1 = mRlyBanner.getLayoutParams();
        layoutParams1.width = ScreenUtils.getScreenWidth();
        layoutParams1.height = (layoutParams.width * 247)/375;
        mRlyBanner.setLayoutParams(layoutParams1);

        LinearLayoutManager managerClassify = new LinearLayoutManager(mContext);
        managerClassify.setOrientation(RecyclerView.HORIZONTAL);
        rvClassify.setLayoutManager(managerClassify);
        // Each adapter starts with null data and is filled later by the matching presenter
        // callback.
        classifyAdapter = new HomeClassifyAdapter(null);
        rvClassify.setAdapter(classifyAdapter);

        LinearLayoutManager managerClassifyTop = new LinearLayoutManager(mContext);
        managerClassifyTop.setOrientation(RecyclerView.HORIZONTAL);
        rvClassifyTop.setLayoutManager(managerClassifyTop);
        // The same category list is shown twice: rvClassify in the scrolling header and
        // rvClassifyTop in mLayClassifyTop, which the scroll listener reveals once the header has
        // scrolled away.
        classifyTopAdapter = new HomeClassifyTopAdapter(null);
        rvClassifyTop.setAdapter(classifyTopAdapter);

        LinearLayoutManager managerActivity = new LinearLayoutManager(mContext);
        managerActivity.setOrientation(RecyclerView.HORIZONTAL);
        rvActivity.setLayoutManager(managerActivity);
        activityAdapter = new HomeActivityAdapter(null);
        rvActivity.setAdapter(activityAdapter);

        LinearLayoutManager managerShop = new LinearLayoutManager(mContext);
        rvShop.setLayoutManager(managerShop);
        homeShopAdapter = new HomeShopAdapter(null);
        rvShop.setAdapter(homeShopAdapter);

        // Two vertical columns of goods cards.
        StaggeredGridLayoutManager stagLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 不处理 item 间的空隙
        stagLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mAdapter = new HomeTabAdapter(null);
        rvRecommend.setLayoutManager(stagLayoutManager);
        rvRecommend.setAdapter(mAdapter);
        // Because the header is part of rvRecommend, the scroll listener's distance includes
        // scrolling through the banner and category sections.
        mAdapter.addHeaderView(view);
    }

    /**
     * Sends four independent header requests plus the goods request; their responses may arrive in
     * any order, and each callback touches only its own adapter. initList uses the current pageNo,
     * which is 1 on first load.
     */
    public void initData() {
        // 轮播图广告
        mPresenter.banner_get_banner_list();

        // 商品种类
        mPresenter.goods_get_parent_category_list();

        // 活动专区
        mPresenter.banner_get_activity_list();

        // 店铺推荐
        mPresenter.banner_get_board_list();

        initList();
    }

    @Override
    public void initListeners() {

        rvRecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll in pixels, kept in the listener itself so it persists
            // across calls.
            int scrollY = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrollY += dy;
                // Past 200 px the toolbar shows the search bar and the pinned category strip and
                // hides the title text; at 200 or less it does the reverse. For example, scrolling
                // down 150 then 80 gives 230 and switches to search, and scrolling back up 50
                // gives 180 and restores the title. The visibility checks avoid setting a state
                // the view already has.
                if (scrollY > 200) {
                    if (mLayTitleSearch.getVisibility() == View.GONE) {
                        mLayTitleSearch.setVisibility(View.VISIBLE);
                    }

                    if (mLayTitleText.getVisibility() == View.VISIBLE) {
                        mLayTitleText.setVisibility(View.GONE);
                    }

                    if (mLayClassifyTop.getVisibility() == View.GONE) {
                        mLayClassifyTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mLayTitleSearch.getVisibility() == View.VISIBLE) {
                        mLayTitleSearch.setVisibility(View.GONE);
                    }

                    if (mLayTitleText.getVisibility() == View.GONE) {
                        mLayTitleText.setVisibility(View.VISIBLE);
                    }

                    if (mLayClassifyTop.getVisibility() == View.VISIBLE) {
                        mLayClassifyTop.setVisibility(View.GONE);
                    }
                }
            }
        });

        // 商品种类
        classifyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();

                switch (view.getId()) {
                    case R.id.mLayout:
                        // The category's id goes to ClassifyActivity as "id"; the top strip below
                        // does the same from its text view.
                        startActivity(new Intent(mContext, ClassifyActivity.class).putExtra("id", data.get(position).getId()));
                        break;
                }
            }
        });

        // 商品种类
        classifyTopAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();

                switch (view.getId()) {
                    case R.id.mTvText:
                        startActivity(new Intent(mContext, ClassifyActivity.class).putExtra("id", data.get(position).getId()));
                        break;
                }
            }
        });

        // 活动专区
        activityAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<HomeActivityEntity> data = adapter.getData();

                switch (view.getId()) {
                    case R.id.mIvCover:
                        // Activity tiles open their xcx_url value in the in-app web view.
                        startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", data.get(position).getXcx_url()));
                        break;
                }
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes goods_get_home_goods_list replace the grid instead of
                // appending.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pageTotal 3, load-more requests pages 2 and 3; the next load-more finds
                // pageNo >= pageTotal and closes the footer with no request.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo += 1;
                    initList();
                }
            }
        });

        // 商品推荐
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<HomeShopEntity> data = adapter.getData();

                switch (view.getId()) {
                    case R.id.mLayout:
                        // 防止二次点击
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        startActivity(new Intent(mContext, ShopDetailsActivity.class).putExtra("id", data.get(position).getId()));
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the sign-in icon shows only while the stored is_sign value is
        // "1", and the message badge is refreshed only when a user id is stored.
        if (PreferencesManager.getInstance().getIs_sign().equals("1")) {
            mIvSign.setVisibility(View.VISIBLE);
        } else {
            mIvSign.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(PreferencesManager.getInstance().getAppUserId())) {
            getMessageNum();
        }
    }

    /**
     * Sign-in and messages require login and send logged-out users to App.goLogin; search, scan
     * and categories open directly.
     */
    @OnClick({R.id.mIvShare, R.id.mIvSign, R.id.mIvTitleScan, R.id.mLayTitleSearch, R.id.mRlyMessage, R.id.mIvClassifyTop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvShare:
                // 弹框
                showShareDialog();
                break;
            case R.id.mIvSign: // 签到
                if (App.isLoggedOut()) {
                    App.goLogin();
                } else {
                    startActivity(SignInActivity.class);
                }
                break;
            case R.id.mIvTitleScan: // 扫码
                scan();
                break;
            case R.id.mLayTitleSearch: // 搜索
                startActivity(new Intent(mContext, ShopActivity.class).putExtra("isSearch", "1"));
                break;
            case R.id.mRlyMessage: // 消息
                if (App.isLoggedOut()) {
                    App.goLogin();
                } else {
                    startActivity(MessageActivity.class);
                }
                break;
            case R.id.mIvClassifyTop: // 分类
                startActivity(ClassifyActivity.class);
                break;
        }
    }

    /**
     * requestEachCombined emits one combined Permission for CAMERA; only a grant opens the
     * scanner, with request code 1111 matched in onActivityResult. A denial or an error does
     * nothing.
     */
    private void scan() {
        @SuppressLint("CheckResult") Observer observer = new Observer<Permission>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Permission permission) {
                if (permission.granted) {
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    startActivityForResult(intent, 1111);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        new RxPermissions(this).requestEachCombined(Manifest.permission.CAMERA).subscribe(observer);
    }

    private void initList() {
        // Page number is sent as a string; the first argument is always "1" here.
        mPresenter.goods_get_home_goods_list("1", pageNo + "");
    }

// 获取消息数量
    public void getMessageNum() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Api.getApiService().message_get_message_center(Api.getUrl(Api.WsMethod.message_get_message_center, params), PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {

                    @Override
                    public void onNext(String response) {
                        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                        // Gson's toString of the code element matches "0" only when code is the
                        // JSON number 0, because a quoted string prints with its quotes.
                        if (jsonObject.get("code").toString().equals("0")) {
                            MessageCenterEntity bean = new Gson().fromJson(new JsonParser().parse(response).getAsJsonObject().get("data").toString(), MessageCenterEntity.class);

                            // all_message_count arrives as text and is parsed to an int: "3" shows
                            // a badge reading 3, while "0" hides the badge. Responses with any
                            // other code leave the badge unchanged.
                            int orderCount = Integer.parseInt(bean.getAll_message_count());

                            if (orderCount > 0) {
                                mTvNum.setVisibility(View.VISIBLE);
                                mTvNum.setText(orderCount + "");
                            } else {
                                mTvNum.setVisibility(View.GONE);
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {

                    }


                }, false, true, "正在加载..."));
    }

//      首页弹框
    public void getHomePic() {
        if (mPresenter != null) {
            mPresenter.banner_get_activity_screen();
        }
    }

    /**
     * Page 1 replaces the grid, and later pages append and close the load-more footer. An empty or
     * null page 1 clears the grid. An empty later page only closes the footer. pageTotal stays as
     * it was in both cases.
     */
    @Override
    public void goods_get_home_goods_list(BaseListEntity bean) {
        List<HomeShopEntity> datalist = bean.getData().getDatalist();

        if (datalist != null && datalist.size() > 0) {
            // pageTotal is read from page.tp only when the page has items, and finishRefresh runs
            // in both branches so a pull-to-refresh indicator stops whatever the response.
            pageTotal = bean.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(datalist);
            } else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
            refreshLayout.finishRefresh();
        } else {
            if (pageNo == 1) {
                mAdapter.setList(null);
            } else {
                refreshLayout.finishLoadMore();
            }
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void banner_get_banner_list(BannerEntity bean) {
        if (bean != null) {
            // The share fields are copied before the banner list is checked, so sharing works even
            // when the banner list is empty.
            share_title = bean.getShare_data().getShare_title();
            share_img = bean.getShare_data().getShare_image();
            share_content = bean.getShare_data().getShare_content();
            share_url = bean.getShare_data().getShare_url();

            List<BannerEntity.DatalistBean> datalist = bean.getDatalist();
            if (datalist != null && datalist.size() > 0) {
                ImageHomeAdapter adapter = new ImageHomeAdapter(datalist, mContext);
                // The banner advances every 2000 ms and is registered as a lifecycle observer of
                // this fragment. Taps are routed by the item's type string, and activity_id
                // carries a different value per type: a web URL for "1", a goods id for "2", a
                // store id for "4", a category id for "5" and a three_id for "8". Types not listed
                // do nothing.
                mBanner.setAdapter(adapter).addBannerLifecycleObserver(this).setLoopTime(2000).setOnBannerListener((data, position) -> {
                    switch (datalist.get(position).getType()) {
                        case "1": // 打开轮播广告中的h5页面
                            startActivity(new Intent(getContext(), MyWebViewActivity.class).putExtra("url", datalist.get(position).getActivity_id()));
                            break;
                        case "2": // 打开对应的商品详情页面
                            startActivity(new Intent(getContext(), ShopDetailsActivity.class).putExtra("id", datalist.get(position).getActivity_id()));
                            break;
                        case "3": // 打开详情页面
                            startActivity(new Intent(getContext(), MyWebViewActivity.class).putExtra("url", datalist.get(position).getDetail_url()));
                            break;
                        case "4": // 有店铺ID时进入店铺页面，否则进入分类列表
                            // A store id that is empty or "0" falls back to the category list,
                            // with count "1".
                            if (!TextUtils.isEmpty(datalist.get(position).getActivity_id()) && !TextUtils.equals(datalist.get(position).getActivity_id(), "0")) {
                                startActivity(new Intent(getContext(), StoreActivity.class).putExtra("id", datalist.get(position).getActivity_id()));
                            } else {
                                startActivity(new Intent(getContext(), ClassifyActivity.class).putExtra("count", "1"));
                            }
                            break;
                        case "5": // 进入对应ID的分类
                            // Only "0" opens the categories without an id; any other value,
                            // including an empty one, is passed as "id".
                            if (TextUtils.equals(datalist.get(position).getActivity_id(), "0")) {
                                startActivity(new Intent(getContext(), ClassifyActivity.class));
                            } else {
                                startActivity(new Intent(getContext(), ClassifyActivity.class).putExtra("id", datalist.get(position).getActivity_id()));
                            }
                            break;
                        case "6": // 进入拼团专区
                            startActivity(new Intent(getContext(), GroupBookingActivity.class));
                            break;
                        case "7": // 进入社区页面
                            if (App.isLoggedOut()) {
                                App.goLogin(); // 如果未登录就进入到登录页面
                            } else {
                                startActivity(new Intent(getContext(), CommunityActivity.class));
                            }
                            break;
                        case "8": // 进入对应ID的商品列表
                            startActivity(new Intent(getContext(), ShopActivity.class).putExtra("three_id", datalist.get(position).getActivity_id()));
                            break;
                    }
                });
            }
        }
    }

    /**
     * The ad list, advertising list and error callbacks leave this screen unchanged.
     */
    @Override
    public void banner_get_ad_list(BaseListEntity bean) {

    }

    @Override
    public void banner_get_advertising_list(BaseListEntity bean) {

    }

    @Override
    public void getError(int type) {

    }

    /**
     * Created in initViews and filled by the presenter callbacks below; the listeners in
     * initListeners refer to the two category adapters and the activity adapter.
     */
    private HomeClassifyTopAdapter classifyTopAdapter;
    private HomeClassifyAdapter classifyAdapter;
    private HomeActivityAdapter activityAdapter;
    private HomeShopAdapter homeShopAdapter;

    @Override
    public void goods_get_parent_category_list(BaseListEntity bean) {
        List<CategoryEntity> datalist = bean.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            List<CategoryEntity> list = new ArrayList<>();
            list.clear();
            // The loop starts at index 1, so the first category from the server appears in neither
            // strip. For example, 5 entries show 4. A single entry gives both strips an empty list
            // rather than null. Each copy keeps the name, id and picture, with an empty fourth
            // value.
            for (int i = 1; i < datalist.size(); i++) {
                list.add(new CategoryEntity(datalist.get(i).getCategory_name(), datalist.get(i).getId(), datalist.get(i).getPic_url(), ""));
            }
            classifyAdapter.setList(list);
            classifyTopAdapter.setList(list);
        } else {
            classifyAdapter.setList(null);
            classifyTopAdapter.setList(null);
        }
    }

    @Override
    public void banner_get_activity_list(BaseListEntity bean) {
        // Unlike the board list, an empty or null activity response keeps the items already shown.
        List<HomeActivityEntity> datalist = bean.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            activityAdapter.setList(datalist);
        }
    }

    @Override
    public void banner_get_board_list(BaseListEntity bean) {
        List<HomePicEntity> datalist = bean.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // An empty or null board response clears the shop section.
            homeShopAdapter.setList(datalist);
        } else {
            homeShopAdapter.setList(null);
        }
    }

    @Override
    public void banner_get_activity_screen(HomeAdvertisingEntity bean) {
        // A null response shows no popup.
        if (bean != null) {
            showActivityDialog(bean.getPic_url(), bean.getUrl(), bean.getShare_type(), bean.getGoods_id());
        }
    }

    /**
     * Builds a new dialog showing picUrl. A tap opens url in the web view when share_type is "1",
     * or the goods details for goods_id when it is "2". Any other type just closes the dialog,
     * which is dismissed after every tap.
     */
    private void showActivityDialog( String picUrl, String url, String share_type, String goods_id) {
        HomeActivityDialog mDialog = new HomeActivityDialog(mContext, picUrl);
        mDialog.setClickListener(new HomeActivityDialog.ClickListener() {
            @Override
            public void onClick() {
                if(share_type.equals("1")) {
                    startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", url));
                } else if(share_type.equals("2")) {
                    startActivity(new Intent(mContext, ShopDetailsActivity.class).putExtra("id", goods_id));
                }
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }


    /**
     * Formats today's date as yyyy-MM-dd using the device's default time zone and locale.
     */
    public static String getSystemDate() {

        SimpleDateFormat sysDateFormat = new SimpleDateFormat("yyyy-MM-dd"); // 设置时间格式
        String sysDate = sysDateFormat.format(new Date()); // 当前日期
        return sysDate;
    }

    /**
     * Inflates a fresh popup on each call and shows mViewTranslucent behind it; the dismiss
     * listener hides that overlay again, however the popup closes. Tapping the popup's root closes
     * it. Three options share through toShare, and the fourth copies share_url.
     */
    private void showShareDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_share,
                null);
        sharePopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout mRlyParent = view
                .findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        mRlyParent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });

        TextView mTvWxFriend = view.findViewById(R.id.mTvWxFriend);
        TextView mTvWxCircle = view.findViewById(R.id.mTvWxCircle);
        TextView mTvWeiBo = view.findViewById(R.id.mTvWeiBo);
        TextView mTvCopy = view.findViewById(R.id.mTvCopy);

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

        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies share_url as plain text; the label "Label" is clipboard metadata, not
                // pasted content.
                ClipData clip = ClipData.newPlainText("Label", share_url);
                clipboard.setPrimaryClip(clip);
                ToastUtil.showShortToast("已复制到剪切板");
                sharePopupWindow.dismiss();
            }
        });
        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        sharePopupWindow.setOutsideTouchable(true); // 设置PopupWindow外部可触摸
        // Anchored to the activity's decor view at the bottom edge, spanning full width.
        sharePopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The animation style is set after the popup is shown; the update call at the end applies
        // it to the popup that is already showing.
        sharePopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        sharePopupWindow.update();
    }

    private void toShare(SHARE_MEDIA share_media) {
        // The popup closes before sharing starts. The web card is built from the share fields set
        // by the banner response, and casting mContext to Activity requires the fragment's context
        // to be an Activity.
        sharePopupWindow.dismiss();
        UMWeb web = new UMWeb(share_url);
        web.setTitle(share_title);//标题
        web.setThumb(new UMImage(mContext, share_img));  //缩略图
        web.setDescription(share_content);//描述
        new ShareAction((Activity) mContext)
                .setPlatform(share_media)//传入平台
                .setCallback(umShareListener)//回调监听器
                .withMedia(web)//分享内容
                .share();
    }

    /**
     * Static, so every share from any instance reports to the same listener: toasts on start,
     * failure and cancel, nothing on success, and errors are logged under the tag "throw".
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1111:
                // Handles only the scanner's request code 1111. A null result intent is ignored;
                // otherwise the scanned codedContent text is opened in ScanResultActivity as
                // "goods_id".
                if (data != null) {
                    String result = data.getStringExtra("codedContent");
                    startActivity(new Intent(mContext, ScanResultActivity.class).putExtra("goods_id", result));
                }
                break;
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

}
