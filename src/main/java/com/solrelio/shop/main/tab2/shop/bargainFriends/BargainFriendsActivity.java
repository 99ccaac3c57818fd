/*
 * Shows the friends who joined one bargain in a two-column staggered grid with pull-to-refresh.
 * The bargain id comes from the launching intent's "bargain_id" extra. The initial load and every
 * pull-to-refresh both ask the presenter for the list, and the presenter answers through
 * goods_get_bargain_list or getError. Each answer updates the title count, shows or hides the list
 * container, replaces the adapter data and ends the refresh animation.
 */
package com.solrelio.shop.main.tab2.shop.bargainFriends;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.entity.BargainFriendsEntity;
import com.solrelio.shop.main.tab2.adapter.BargainFriendsAdapter;

import io.reactivex.ObservableTransformer;

public class BargainFriendsActivity extends BaseActivity<BargainFriendsContract.View, BargainFriendsContract.Presenter> implements BargainFriendsContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mLayout)
    LinearLayout mLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BargainFriendsAdapter mAdapter;

    /**
     * Replaced in initData by the intent extra, which is null if the extra is absent; the value is
     * passed unchanged to the presenter.
     */
    private String bargain_id ="";

    @Override
    public BargainFriendsContract.Presenter createPresenter() {
        return new BargainFriendsPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sets up the immersion bar around the toolbar with keyboard adjustment enabled; the back
        // icon only closes the screen.
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BargainFriendsActivity.this.finish();
            }
        });
    }

    @Override
    public void initViews() {
        // The adapter starts with no data until goods_get_bargain_list fills it. Load-more is off
        // because the request carries no paging parameter, and refreshing reloads the whole list.
        mAdapter = new BargainFriendsAdapter(null);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initList();
            }
        });
    }

    @Override
    public void initData() {
        bargain_id = getIntent().getStringExtra("bargain_id");
        initList();
    }

    private void initList(){
        mPresenter.goods_get_bargain_list(bargain_id);
    }

    @Override
    public void goods_get_bargain_list(BargainFriendsEntity mData) {
        if (mData != null){
            // The title takes the count from the entity, not from the number of rows received. A
            // null entity leaves the screen unchanged.
            mTvTitle.setText("帮砍好友("+mData.getCount()+"人)");
            // An empty or missing list hides the container and clears the adapter, so a refresh
            // that returns no rows also removes the old ones.
            if (mData.getDatalist() != null && mData.getDatalist().size()>0){
                mLayout.setVisibility(View.VISIBLE);
                mAdapter.setList(mData.getDatalist());
            }else{
                mLayout.setVisibility(View.GONE);
                mAdapter.setList(null);
            }
            refreshLayout.finishRefresh();
        }

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        mLayout.setVisibility(View.GONE);
        mTvTitle.setText("帮砍好友(0人)");
        mAdapter.setList(null);
        refreshLayout.finishRefresh();
    }

    @Override
    public BargainFriendsContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_bargain_friends;
    }
}
