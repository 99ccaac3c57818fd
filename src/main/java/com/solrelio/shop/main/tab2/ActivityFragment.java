/*
 * Shows the activities tab as one outer list whose adapter carries a header (banner and no-data
 * notice) and a footer holding an inner list of activity cards. initData asks the presenter for
 * banners and activities. The answers arrive in banner_get_banner_list and activity_get_list,
 * which fill the banner and the inner list, while getError shows the no-data notice and clears the
 * cards. Pull-to-refresh requests the activity list again, and load-more is turned off. Taps on a
 * card or a banner page pick a screen by a type string, and some routes first send logged-out
 * users to login.
 */
package com.solrelio.shop.main.tab2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseFragment;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.ActivityEntity;
import com.solrelio.shop.entity.BannerEntity;
import com.solrelio.shop.main.tab1.adapter.ImageHomeAdapter;
import com.solrelio.shop.main.tab1.community.CommunityActivity;
import com.solrelio.shop.main.tab1.groupBooking.GroupBookingActivity;
import com.solrelio.shop.main.tab2.adapter.ActivityAdapter;
import com.solrelio.shop.main.tab2.adapter.NoDataAdapter;
import com.solrelio.shop.main.tab2.classify.ClassifyActivity;
import com.solrelio.shop.main.tab2.shop.ShopActivity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.tab2.store.StoreActivity;
import com.solrelio.shop.utils.ScreenUtils;
import com.solrelio.shop.web.MyWebViewActivity;
import com.solrelio.shop.web.TaskWebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class ActivityFragment extends BaseFragment<ActivityContract.View, ActivityContract.Presenter> implements ActivityContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private ActivityAdapter mAdapter;
    /**
     * Kept for load-more, which initViews turns off. activity_get_list takes no page, so pageNo
     * does not change what is fetched.
     */
    private int pageNo = 1;
    private int pageTotal = 1;

    private NoDataAdapter noDataAdapter;

    private Banner mBanner;
    private LinearLayout mLayNoData;
    private RecyclerView rvActivity;

    /**
     * Holds the list last received or, after a card tap, the adapter's current data.
     */
    private List<ActivityEntity> mList = new ArrayList<>();

    @Override
    public ActivityContract.Presenter createPresenter() {
        return new ActivityPresenter(mContext);
    }

    @Override
    public ActivityContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2_activity;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.initImmersionBar();
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
        mTvTitle.setText("活动");
    }


    @Override
    public void initViews() {
        // Header and footer are inflated separately and attached to the outer adapter further
        // down. The banner and no-data notice live in the header, and the inner card list lives in
        // the footer.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_activity_banner, null);
        View footView = LayoutInflater.from(mContext).inflate(R.layout.footview_activity_list, null);
        mBanner = headView.findViewById(R.id.mBanner);
        mLayNoData = headView.findViewById(R.id.mLayNoData);
        ViewGroup.LayoutParams mp = mBanner.getLayoutParams();
        mp.width = ScreenUtils.getScreenWidth();
        // Keeps the banner at a 750:396 shape across the screen width: a width of 1080 px gives
        // 1080 * 396 / 750 = 570 px, with integer division dropping the .24.
        mp.height = mp.width * 396 / 750;
        mBanner.setLayoutParams(mp);

        rvActivity = footView.findViewById(R.id.rvActivity);

        noDataAdapter = new NoDataAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(noDataAdapter);
        //禁止刷新时的闪烁
        ((SimpleItemAnimator) rvActivity.getItemAnimator()).setSupportsChangeAnimations(false);

        mAdapter = new ActivityAdapter(null, getActivity());
        rvActivity.setLayoutManager(new LinearLayoutManager(mContext));
        rvActivity.setAdapter(mAdapter);
        // The outer adapter holds no items of its own, so the header sits directly above the
        // footer.
        noDataAdapter.addHeaderView(headView);
        noDataAdapter.addFooterView(footView);
        // With load-more off, pulling up does not trigger the load-more listener set in
        // initListeners.
        refreshLayout.setEnableLoadMore(false);
    }


    //设置点击事件
    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only the activity list is reloaded; banners are requested once, in initData.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Reads the adapter's live data so that position indexes the card that was tapped.
                mList = adapter.getData();
                if (view.getId() == R.id.mIvPic) {
                    // Every card route needs a login; logged-out users are sent to login and
                    // nothing else opens.
                    if (App.isLoggedOut()) {
                        App.goLogin();
                        return;
                    }
                    //5是任务中心
                    if (mList.get(position).getActivity_type().equals("5")) {
                        startActivity(new Intent(mContext, TaskWebViewActivity.class).putExtra("activity_id", mList.get(position).getId()));
                    } else if (mList.get(position).getActivity_type().equals("8")) {
                        startActivity(new Intent(mContext, GroupBookingActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), MyWebViewActivity.class)
                                .putExtra("url", mList.get(position).getDetail_url()));
                    }
                }
            }
        });
    }


    @Override
    public void initData() {
        // The two requests are sent one after the other without waiting, and each answer fills its
        // own part of the screen.
        mPresenter.banner_get_banner_list();
        initList();
    }

    private void initList() {
        mPresenter.activity_get_list();
    }

    @Override
    public void activity_get_list(BaseListEntity data) {
        // Expects data and its inner data object to be present; only the list itself is checked
        // for null.
        mList = data.getData().getDatalist();
        if (mList != null && mList.size() > 0) {
            mLayNoData.setVisibility(View.GONE);
            mAdapter.setSize(0, mList.size());
            mAdapter.setList(mList);
        } else {
            mLayNoData.setVisibility(View.VISIBLE);
            // A null list empties the cards, so old cards do not remain under the no-data notice.
            mAdapter.setList(null);
        }
        // Closes the refresh header on both the filled path and the empty path.
        refreshLayout.finishRefresh();
    }


    @Override
    public void banner_get_banner_list(BannerEntity data) {
        // A null answer or an empty list leaves the banner as it was.
        if (data != null) {
            List<BannerEntity.DatalistBean> list = data.getDatalist();
            if (list != null && list.size() > 0) {
                ImageHomeAdapter mImageHomeAdapter = new ImageHomeAdapter(list, mContext);
                // The banner follows this fragment's lifecycle, changes page every 2000 ms and
                // shows a centred circle indicator. Its click listener routes by the page's type
                // string.
                mBanner.setAdapter(mImageHomeAdapter).addBannerLifecycleObserver(this)
                        .setLoopTime(2000)
                        .setIndicator(new CircleIndicator(getActivity()))
                        .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                        .setOnBannerListener((data1, position) -> {
                            switch (list.get(position).getType()) {
                                // Type "1" sends activity_id as the web view's url extra, while
                                // type "3" sends detail_url.
                                case "1":
                                    //内连
                                    startActivity(new Intent(getContext(), MyWebViewActivity.class)
                                            .putExtra("url", list.get(position).getActivity_id()));
                                    break;
                                case "2":
                                    //商品详情
                                    startActivity(new Intent(getContext(), ShopDetailsActivity.class)
                                            .putExtra("id", list.get(position).getActivity_id()));
                                    break;
                                case "3":
                                    //外链
                                    startActivity(new Intent(getContext(), MyWebViewActivity.class)
                                            .putExtra("url", list.get(position).getDetail_url()));
                                    break;
                                // An empty or "0" activity_id opens the classify screen with count
                                // "1"; any other id opens that store, so "12" opens store 12.
                                case "4":
                                    //店铺 智慧门店
                                    if (TextUtils.isEmpty(list.get(position).getActivity_id()) || TextUtils.equals(list.get(position).getActivity_id(), "0")) {
                                        startActivity(new Intent(getContext(), ClassifyActivity.class)
                                                .putExtra("count", "1"));
                                    } else {
                                        startActivity(new Intent(getContext(), StoreActivity.class)
                                                .putExtra("id", list.get(position).getActivity_id()));
                                    }
                                    break;
                                // Only an exact "0" opens classify without an id; an empty id goes
                                // to the else branch and is passed on as an empty string.
                                case "5":
                                    //分类
                                    if (TextUtils.equals(list.get(position).getActivity_id(), "0")) {
                                        startActivity(new Intent(getContext(), ClassifyActivity.class));
                                    } else {
                                        startActivity(new Intent(getContext(), ClassifyActivity.class)
                                                .putExtra("id", list.get(position).getActivity_id()));
                                    }
                                    break;

                                case "6":
                                    //拼团
                                    startActivity(new Intent(getContext(), GroupBookingActivity.class));
                                    break;
                                // Logged-out users go to login, and return leaves the click
                                // handler without opening the community screen.
                                case "7":
                                    //社区
                                    if (App.isLoggedOut()) {
                                        App.goLogin();
                                        return;
                                    }
                                    startActivity(new Intent(getContext(), CommunityActivity.class));
                                    break;
                                case "8":
                                    //商品分类
                                    startActivity(new Intent(getContext(), ShopActivity.class)
                                            .putExtra("three_id", list.get(position).getActivity_id()));
                                    break;
                                // Unknown types do nothing.
                                default:
                                    break;
                            }
                        });
            }
        }
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Exposes the base fragment's lifecycle transformer through the contract's view interface.
        return super.bindToLifecycle();
    }

    @Override
    public void getError(int errorId) {
        //显示无数据图片
        mLayNoData.setVisibility(View.VISIBLE);
        //清空列表
        mAdapter.setList(null);
        // Errors take the same path as an empty list: the notice is shown, the cards are cleared
        // and the refresh header is closed.
        refreshLayout.finishRefresh();
    }
}
