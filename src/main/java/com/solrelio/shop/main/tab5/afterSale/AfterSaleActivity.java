/*
 * Shows the current user's refund and after-sale records in a paged pull-to-refresh list. Pulling
 * down resets pageNo to 1 and reloads, and pulling up asks for the next page until pageNo reaches
 * pageTotal from the last response. Each request goes through the presenter, which calls back
 * either user_get_user_order_refund_list with the parsed page or getError. Both callbacks read
 * pageNo to decide whether to replace or append rows and which refresh animation to close. Tapping
 * a row's mLayout opens that record's detail URL in a web view, and taps less than a second apart
 * are dropped.
 */
package com.solrelio.shop.main.tab5.afterSale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.solrelio.shop.entity.AfterSaleEntity;
import com.solrelio.shop.main.tab5.adapter.AfterSaleAdapter;
import com.solrelio.shop.web.MyWebViewActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class AfterSaleActivity extends BaseActivity<AfterSaleContract.View, AfterSaleContract.Presenter> implements AfterSaleContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initViews; initListeners sets its click listener, so initViews has to run first
     * or that call dereferences null.
     */
    private AfterSaleAdapter mAdapter;

    /**
     * One-based index of the page last requested; the callbacks compare it with 1 to choose
     * between replacing and appending rows.
     */
    private int pageNo = 1;
    /**
     * Page count taken from the last non-empty response; starting at 1 means a pull-up before any
     * data arrives ends with "no more data" and sends no request.
     */
    private int pageTotal = 1;
    private int selectPosition = 0;//当前选中位置
    private long lastClickTime = 0; //上次点击的时间
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击的间隔

    /**
     * Set in getLayoutId and cleared in onDestroy, so while it is non-null it points at the live
     * screen.
     */
    public static AfterSaleActivity afterSaleActivity;

    @Override
    public int getLayoutId() {
        afterSaleActivity = this;
        return R.layout.activity_list_appbg;
    }

    @Override
    public AfterSaleContract.View createView() {
        return this;
    }

    @Override
    public AfterSaleContract.Presenter createPresenter() {
        return new AfterSalePresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("退款/售后");
    }

    @SuppressLint("CheckResult")
    @Override
    public void initViews() {
        // Starts empty; rows only arrive through setList or addData in the response callbacks.
        mAdapter = new AfterSaleAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Must be reset before initList, because the request sends pageNo and the callback
                // treats page 1 as a full replace.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pageTotal 3 and pages 1 to 3 loaded, pageNo is 3, 3 >= 3, so the
                // footer shows no more data and no request is made.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Incremented before the request; if it fails, getError steps it back so the
                    // same page is retried.
                    pageNo++;
                    initList();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<AfterSaleEntity> dataList = adapter.getData();
                int id = view.getId();
                if (id == R.id.mLayout) {
                    // Example: taps at 10000 ms and 10600 ms differ by 600, under 1000, so the
                    // second is ignored; lastClickTime only moves on accepted taps, so a tap at
                    // 11100 ms opens.
                    if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {// 防止多次点击
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    // The position indexes the adapter's own data list, so it matches the tapped
                    // row.
                    startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", dataList.get(position).getDetail_url()));
                }
            }
        });
        // The first load starts here, after the refresh listeners exist, so its callback can close
        // the refresh state.
        initList();
    }


    @Override
    public void initData() {

    }

    // 页面请求接口
    public void initList() {
        // The page number is sent as a decimal string.
        mPresenter.user_get_user_order_refund_list("" + pageNo);
    }

    @Override
    public void user_get_user_order_refund_list(BaseListEntity entity) {
        // Expects entity and its data object to be non-null; only the list inside may be null or
        // empty.
        List<AfterSaleEntity> dataList = entity.getData().getDatalist();
        if (dataList != null && dataList.size() > 0) {
            // pageTotal is only updated from non-empty pages, so an empty reply keeps the previous
            // value.
            pageTotal = entity.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(dataList);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(dataList);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty or null later page keeps the loaded rows and ends load-more.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty or null first page clears the rows and shows the no-data view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * On page 1, errorType 1 comes from a failed request and shows the error view. Any other value (2:
     * unparsable JSON or a non-"0" code) shows the no-data view.
     */
    @Override
    public void getError(int errorType) {
        // On a later page the loaded rows stay and pageNo steps back, so the next pull-up asks for
        // the same page again; finishLoadMore(false) closes the footer as failed.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A first-page failure clears all rows before choosing which empty view to show.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it stops pointing at this destroyed screen.
        afterSaleActivity = null;
    }
}
