/*
 * Shows a paged, two-column grid of point-shop goods for the type passed in the launching intent.
 * Refresh, load-more and the three sort headers all reset or advance pageNo and then call
 * initList, which asks the shared IntegralShopPresenter for that page. Results return through
 * integral_get_integral_goods_list, which replaces the rows on page 1 and appends them otherwise.
 * Failures return through getError, which steps pageNo back on a failed later page. pageNo,
 * pageTotal and the exchange and integral sort values are shared between the listeners and the
 * callbacks. Tapping a card opens the details screen for that item, with a one-second guard
 * against double taps.
 */
package com.solrelio.shop.main.tab1.integralShop.more;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.IntegralShopEntity;
import com.solrelio.shop.entity.UserEntity;
import com.solrelio.shop.main.tab1.adapter.IntegralShopAdapter;
import com.solrelio.shop.main.tab1.integralShop.IntegralShopContract;
import com.solrelio.shop.main.tab1.integralShop.IntegralShopPresenter;
import com.solrelio.shop.main.tab1.integralShop.details.IntegralShopDetailsActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 更多
 *
 */
public class IntegralShopMoreActivity extends BaseActivity<IntegralShopContract.View, IntegralShopContract.Presenter> implements IntegralShopContract.View, View.OnClickListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.mIvNum)
    ImageView mIvNum;
    @BindView(R.id.mIvIntegral)
    ImageView mIvIntegral;
    @BindView(R.id.mTvDefault)
    TextView mTvDefault;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private IntegralShopAdapter mAdapter;
    /**
     * pageNo is the page last requested, starting at 1. pageTotal is the page count from the last
     * non-empty response, and it gates load-more.
     */
    private int pageNo = 1, pageTotal = 1;
    private int selectPosition = 0;

    /**
     * Values sent with every list request. exchange and integral are "" for the default order, and
     * "1" or "2" after a header tap.
     */
    private String type = "";
    private String exchange = "";
    private String integral = "";
    private boolean is_exchange = false;//是否升序
    private boolean is_integral = false;//是否升序
    /**
     * Taps closer together than this many milliseconds to the last accepted tap are dropped.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击的间隔
    private long lastClickTime = 0;

    @Override
    public IntegralShopContract.Presenter createPresenter() {
        return new IntegralShopPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_integral_shop_more;
    }


    @Override
    public IntegralShopContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts empty; rows arrive in integral_get_integral_goods_list.
        mAdapter = new IntegralShopAdapter(null);
        // Two columns of varying height, scrolling vertically.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from page 1 with the current sort values.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with pageTotal 3 and pageNo 3, no request is sent and the footer
                // shows no more data.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    // Advanced before the request, so a failure must undo it (see getError).
                    pageNo++;
                    initList();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<IntegralShopEntity> list = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    // For example, a tap 600 ms after the last accepted one is ignored. A tap 1200
                    // ms after it opens the details screen and resets the timer.
                    if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    startActivity(new Intent(mContext, IntegralShopDetailsActivity.class)
                            .putExtra("id", list.get(position).getId()));
                }
            }
        });
    }

    @Override
    public void initData() {
        mTvTitle.setText(getIntent().getStringExtra("title"));
        // The same type is reused for every list request and passed on to search.
        type = getIntent().getStringExtra("type");
        setRefresh();
    }

    private void setRefresh() {
        pageNo = 1;
        initList();
    }

    private void initList() {
        // The fourth argument is always empty here, and the page number is sent as a string, for
        // example "2".
        mPresenter.integral_get_integral_goods_list(type, exchange, integral, "", pageNo + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvSearch:
                startActivity(new Intent(mContext, SearchIntegralActivity.class)
                        .putExtra("type", type));
                break;
            case R.id.mLayDefault:
                // Clears both sort values but leaves is_exchange and is_integral as they were. The
                // next header tap therefore continues the previous toggle rather than starting
                // fresh.
                exchange = "";
                integral = "";
                mIvNum.setImageResource(R.mipmap.icon_classify_down1);
                mIvIntegral.setImageResource(R.mipmap.icon_classify_down1);
                mTvDefault.setTextColor(getResources().getColor(R.color.text_bg));
                setRefresh();
                break;
            case R.id.mLayNum:
                // The first tap sets is_exchange true, so exchange becomes "2" with
                // icon_classify_down2. The next tap gives "1" with icon_classify_down3. integral
                // keeps its value, so both sort values can be sent together.
                is_exchange = !is_exchange;
                mIvNum.setImageResource(is_exchange ? R.mipmap.icon_classify_down2 : R.mipmap.icon_classify_down3);
                exchange = is_exchange ? "2" : "1";
                mTvDefault.setTextColor(getResources().getColor(R.color.c_666));
                setRefresh();
                break;
            case R.id.mLayIntegral:
                // Toggles the same way as the num header, independently of exchange.
                is_integral = !is_integral;
                mIvIntegral.setImageResource(is_integral ? R.mipmap.icon_classify_down2 : R.mipmap.icon_classify_down3);
                integral= is_integral ? "2" : "1";
                mTvDefault.setTextColor(getResources().getColor(R.color.c_666));
                setRefresh();
                break;
        }
    }

    /**
     * On page 1, type 1 shows the error view. Any other value shows the no-data view. The list is
     * cleared first in both cases.
     */
    @Override
    public void getError(int type) {
        // After a failed load-more, stepping pageNo back makes the next load-more request the same
        // page again.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        // This runs only on page 1.
        mAdapter.setList(null);
        switch (type) {
            case 1:
                mAdapter.setEmptyView(mErrorView);
                break;
            default:
                mAdapter.setEmptyView(mNoDataView);
                break;
        }
    }

    @Override
    public void integral_get_integral_banner_list(BaseListEntity data) {
    }

    @Override
    public void user_get_data(UserEntity data) {
    }

    @Override
    public void integral_get_integral_goods_list(BaseListEntity data) {
        List<IntegralShopEntity> list = data.getData().getDatalist();
        if (list != null && list.size() > 0) {
            // pageTotal changes only when a page has rows, so an empty page keeps the previous
            // total.
            pageTotal = data.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else {
            // An empty result on page 1 clears the whole list and shows the no-data view; on a
            // later page it ends the load-more and keeps the rows already shown.
            if (pageNo == 1) {
                refreshLayout.finishRefresh();
                mAdapter.setList(null);
                mAdapter.setEmptyView(mNoDataView);
            } else {
                // Rows already loaded stay visible, and the footer stops offering more.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Supplied to the presenter so the requests follow this activity's lifecycle.
        return this.bindToLifecycle();
    }

}
