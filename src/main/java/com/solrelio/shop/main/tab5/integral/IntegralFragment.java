/*
 * Shows one paged list of point records for the state it is given, with pull-to-refresh and
 * load-more. Each request goes through the presenter, which answers with
 * user_get_user_integral_list on success or getError on failure. pageNo and pageTotal decide
 * whether the first page replaces the list or later pages are appended, and a failed later page
 * rolls pageNo back. setState must be called before the first request.
 */
package com.solrelio.shop.main.tab5.integral;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseFragment;
import com.solrelio.shop.entity.MyIntegralEntity;
import com.solrelio.shop.main.tab5.adapter.IntegralAdapter;

import io.reactivex.ObservableTransformer;

/**
 * description：金砂-获得的 使用的
 */
public class IntegralFragment extends BaseFragment<IntegralContract.View, IntegralContract.Presenter> implements IntegralContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private IntegralAdapter mAdapter;
    /**
     * The page last asked for; it is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int pageNo = 1; // 页码
    /**
     * Total page count from the last non-empty response; it stays 1 until data arrives, so
     * load-more does nothing before then.
     */
    private int pageTotal = 1;
    private int selectPosition = 0;
    private String status = "";

    @Override
    public IntegralContract.Presenter createPresenter() {
        return new IntegralPresenter(mContext);
    }

    @Override
    public IntegralContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_appbg;
    }

    @Override
    public void initViews() {

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new IntegralAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);


    }

    @Override
    public void initListeners() {
        // initList is called last, once both listeners are in place, so the first page is
        // requested as soon as the view is ready.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pageTotal 3 the pages loaded are 1, 2 and 3; at pageNo 3 a further pull
                // stops without a request.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });

        initList();
    }

    // 写个set方法，获取状态的值
    public void setState(String state) {
        this.status = state;
    }

    // 请求数据
    private void initList() {

        mPresenter.user_get_user_integral_list(status, pageNo + "");
    }

    /**
     * 列表
     */
    @Override
    public void user_get_user_integral_list(MyIntegralEntity entity) {
        // A first page replaces the adapter list and closes the refresh; a later page appends and
        // closes load-more.
        if (entity != null) {
            if (entity.getDatalist() != null && entity.getDatalist().size() > 0) {
                pageTotal = entity.getPage().getTp();
                if (pageNo == 1) {
                    mAdapter.setList(entity.getDatalist());
                    refreshLayout.finishRefresh();
                } else {
                    mAdapter.addData(entity.getDatalist());
                    refreshLayout.finishLoadMore();
                }
            } else if (pageNo > 1) {
                refreshLayout.finishLoadMore();
            } else {
                // A null or empty first page clears the adapter and shows the no-data view.
                refreshLayout.finishRefresh();
                mAdapter.setList(null);
                mAdapter.setEmptyView(mNoDataView);
            }

            // Only the state "2" page updates the activity total, and it does so for any non-null
            // response, even one with no rows.
            if (status.equals("2")) {
                if (IntegralActivity.integralActivity != null) {
                    IntegralActivity.integralActivity.setPoint( entity.getProfit());
                }
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Code 1 shows the error view and any other code the no-data view. A failed later page, e.g.
     * pageNo 3, is reset to 2 so the next load-more asks for 3 again, and the rows already shown
     * are kept.
     */
    @Override
    public void getError(int code) {
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (code == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
