/*
 * Shows a coupon list under a fixed header view, with the title bar and back button set up in
 * initImmersionBar. initViews builds the adapter and adds the header, and initListeners wires
 * load-more. initData then fills the list once through initList, which sets the adapter to
 * whatever App.getList() returns. Pull-to-refresh is turned off, and pageNo and pageTotal only
 * decide whether load-more stops.
 */
package com.solrelio.shop.main.tab1.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.main.tab1.adapter.CouponAdapter;

public class CouponActivity extends BaseActivity {

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * pageNo and pageTotal both start at 1, so pageNo >= pageTotal holds at the first load-more
     * and the footer reports no more data; nothing in this class changes pageTotal.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    private CouponAdapter mAdapter;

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
        mTvTitle.setText("领券中心");
    }

    /**
     * No presenter or view pair is made; the list is filled directly in initList.
     */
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
        return R.layout.activity_tab1_coupon;
    }

    @Override
    public void initViews() {
        // Inflated with no parent, so layout attributes on the header's root are not applied from
        // a parent layout.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_coupon,null);

        // Starts with no data; initData fills it later.
        mAdapter = new CouponAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);

        // Only load-more stays enabled on this layout.
        refreshLayout.setEnableRefresh(false);

    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (pageNo >= pageTotal) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    // initList does not read pageNo, so this sets the same list again.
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
        mAdapter.setList(App.getList());
        // Called after each fill so the layout leaves any refreshing state.
        refreshLayout.finishRefresh();
    }

}
