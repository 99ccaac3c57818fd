/*
 * Shows a paged list of withdrawal records with the withdrawn total above it. Pull-to-refresh
 * resets pageNo to 1, and load-more advances it up to pageTotal. Both send their request through
 * initList. The presenter answers with user_get_withdraw_list, carrying the parsed entity, or with
 * getError and a code. pageNo and pageTotal are shared by the listeners and both callbacks: the
 * response uses pageNo to decide between replacing and appending, and getError rolls pageNo back
 * when a later page fails.
 */
package com.solrelio.shop.main.tab5.earnings.withdrawal;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.entity.WithdrawalEntity;
import com.solrelio.shop.main.tab5.adapter.WithdrawalAdapter;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class WithdrawalActivity extends BaseActivity<WithdrawalContract.View, WithdrawalContract.Presenter> implements WithdrawalContract.View {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    private TextView mTvText;
    @BindView(R.id.mTvBalance)
    TextView mTvBalance;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private WithdrawalAdapter mAdapter;
    /**
     * The 1-based page being requested. Load-more increments it before the request, and getError
     * decrements it again if that request fails, so the next pull retries the same page.
     */
    private int pageNo = 1;
    /**
     * Page count from the server's page.tp field. It starts at 1, so load-more makes no request
     * until a first page has reported a larger total.
     */
    private int pageTotal = 1;
    private int selectPosition = 0;

    @Override
    public WithdrawalContract.Presenter createPresenter() {
        // The presenter keeps this context and passes it to the model on each request.
        return new WithdrawalPresenter(mContext);
    }

    @Override
    public WithdrawalContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_earnings_details;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("已提现金额");
    }

    @Override
    public void initViews() {
        // The header row carries the section caption above the records; the adapter places it
        // before the list items.
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_balance,null);
        mTvText = view.findViewById(R.id.mTvText);
        mTvText.setText("提现明细");
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no data; the first page arrives through user_get_withdraw_list.
        mAdapter = new WithdrawalAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(view);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, so its response replaces the list instead of
                // appending to it.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageTotal 3, pulls from pages 1 and 2 request pages 2 and 3, and a
                // pull on page 3 only marks the footer as having no more data, with no request
                // sent.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
    }

    @Override
    public void initData() {
        initList();
    }

    private void initList() {
        // The page number is sent as a string and becomes the page_no parameter in the model.
        mPresenter.user_get_withdraw_list(pageNo + "");
    }

    @Override
    public void user_get_withdraw_list(WithdrawalEntity data) {
        if (data != null) {
            mTvBalance.setText(data.getWithdraw_amount());
            List<WithdrawalEntity.DatalistBean> list = data.getDatalist();
            if (list != null && list.size() > 0) {
                // pageTotal is updated only from a page that has rows, so an empty page keeps the
                // previous total.
                pageTotal = data.getPage().getTp();
                // Page 1, from the first load or a refresh, replaces the adapter contents; later
                // pages append to them.
                if (pageNo == 1) {
                    mAdapter.setList(list);
                    refreshLayout.finishRefresh();
                } else {
                    mAdapter.addData(list);
                    refreshLayout.finishLoadMore();
                }
            } else if (pageNo > 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishRefresh();
                mAdapter.setList(null);
                mAdapter.setEmptyView(mNoDataView);
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // The presenter hands this transformer to the model, which ties the request to this
        // activity's lifecycle so it is disposed with the activity.
        return this.bindToLifecycle();
    }

    @Override
    public void getError(int code) {
        // A failed load-more undoes the earlier increment and marks the load as failed, while the
        // list and amount stay as they were.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // On a page 1 error the amount falls back to "0" and the list is cleared before the empty view
        // is chosen.
        mTvBalance.setText("0");
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // code = 1为数据加载失败，2为暂无数据
        if (code == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
