/*
 * Shows the current user's balance and a paged list of balance records, with a toolbar button that
 * opens RechargeActivity. Each response sets the balance text and fills the list: page 1 replaces
 * the rows and later pages append. Pulling down reloads page 1, and pulling up requests the next
 * page until pageTotal is reached. Returning from the recharge screen with result code 1026
 * reloads page 1. The first load starts in initData rather than in initListeners.
 */
package com.solrelio.shop.main.tab5.balance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.solrelio.shop.entity.BalanceEntity;
import com.solrelio.shop.main.tab5.adapter.BalanceAdapter;
import com.solrelio.shop.main.tab5.balance.recharge.RechargeActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class BalanceActivity extends BaseActivity<BalanceContract.View, BalanceContract.Presenter> implements BalanceContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.mTvBalance)
    TextView mTvBalance;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initViews with no data; the response callbacks fill it through setList and
     * addData.
     */
    private BalanceAdapter mAdapter;
    /**
     * One-based index of the page last requested; page 1 means replace and a higher page means
     * append.
     */
    private int pageNo = 1;
    /**
     * Page count from the last non-empty response, used by the load-more check.
     */
    private int pageTotal = 1;
    private int selectPosition = 0;//当前选中位置

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_balance;
    }

    @Override
    public BalanceContract.View createView() {
        return this;
    }

    @Override
    public BalanceContract.Presenter createPresenter() {
        return new BalancePresenter(mContext);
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
        mTvTitle.setText("我的余额");
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("充值余额");
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent with request code 1026, but onActivityResult checks the result code, so the
                // recharge screen has to return result 1026 for the list to reload.
                startActivityForResult(new Intent(mContext, RechargeActivity.class), 1026);
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void initViews() {
        // Inflated without a parent and added as the adapter's header once the adapter is
        // attached.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_balance, null);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new BalanceAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pageTotal 2 and page 2 loaded, 2 >= 2 ends load-more without a
                // request.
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
        mPresenter.user_get_user_balance_list("" + pageNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result of 1026 resets to page 1 so the refreshed balance and rows replace what was
        // shown.
        if (resultCode == 1026) {
            pageNo = 1;
            initList();
        }
    }

    @Override
    public void user_get_user_balance_list(BalanceEntity entity) {
        if (entity != null) {
            // The balance text is updated on every non-null response, including ones with an empty
            // list.
            mTvBalance.setText(entity.getUser_money());
            List<BalanceEntity.DatalistBean> dataList = entity.getDatalist();
            // Page 1 replaces the rows and later pages append. An empty or null list on page 1
            // clears them and shows the no-data view.
            if (dataList != null && dataList.size() > 0) {
                // Only non-empty pages update pageTotal.
                pageTotal = entity.getPage().getTp();
                if (pageNo == 1) {
                    mAdapter.setList(dataList);
                    refreshLayout.finishRefresh();
                } else {
                    mAdapter.addData(dataList);
                    refreshLayout.finishLoadMore();
                }
            } else if (pageNo > 1) {
                // Example: an empty reply for page 2 moves pageNo back to 1, so a later pull-up
                // asks for page 2 again, while the footer shows no more data.
                pageNo--;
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
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        // On a later page the shown rows stay and the page index steps back. Otherwise the
        // balance shows "0" and the rows are cleared.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        mTvBalance.setText("0");
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // errorType 1 comes from a failed request and shows the error view; any other value, such
        // as 2 for unparsable JSON or a code other than "0", shows the no-data view.
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
