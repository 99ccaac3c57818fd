/*
 * Shows one list of coupons with pull-to-refresh and load-more. initViews creates the adapter.
 * initListeners adds the header, the footer and both listeners, then loads the list once through
 * initList. initList sets the adapter to what App.getList() returns and ends any refresh. Refresh
 * resets pageNo to 1, and load-more stops when pageNo reaches pageTotal.
 */
package com.solrelio.shop.main.tab1.coupon.myCoupon;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseFragment;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.main.tab1.adapter.CouponAdapter;

public class MyCouponFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Both start at 1 and pageTotal is not changed here, so the first load-more takes the
     * no-more-data branch.
     */
    private int pageNo = 1;
    private int pageTotal = 1;

    private CouponAdapter mAdapter;


    @Override
    public void initViews() {

        mAdapter = new CouponAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

    }

    public void setStatus(String status) {

    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 lets later load-more steps count from the first page again.
                pageNo = 1;
                initList();
            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (pageNo >= pageTotal) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
        // The first load happens only after the listeners are set; it uses mAdapter from
        // initViews, so initViews must run before initListeners.
        initList();

    }

    private void initList() {
        mAdapter.setList(App.getList());
        refreshLayout.finishRefresh();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_coupon;
    }

}
