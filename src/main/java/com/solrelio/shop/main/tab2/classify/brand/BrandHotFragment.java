/*
 * Shows the hot brand list with pull-to-refresh. It requests goods_get_brand_list_default through
 * the shared brand presenter and fills the adapter from the result. Tapping a row's mLayout opens
 * StoreActivity with that brand's id. Errors clear the list and show an error view or a no-data
 * view.
 */
package com.solrelio.shop.main.tab2.classify.brand;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseFragment;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.BrandHotListEntity;
import com.solrelio.shop.main.tab2.adapter.BrandHotAdapter;
import com.solrelio.shop.main.tab2.store.StoreActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 功能介绍：热门品牌
 */
public class BrandHotFragment extends BaseFragment<BrandContract.View, BrandContract.Presenter> implements BrandContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BrandHotAdapter mAdapter;

    @Override
    public int getLayoutId() {
        // This reuses BrandFragment's layout, but only the refresh layout and the main list are
        // bound, so the index list is left alone.
        return R.layout.fragment_tab2_brand;
    }

    @Override
    public BrandContract.Presenter createPresenter() {
        return new BrandPresenter(mContext);
    }

    @Override
    public BrandContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {

        mAdapter = new BrandHotAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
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
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<BrandHotListEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // The brand id is read from the tapped row's entity and passed as the "id"
                        // extra.
                        startActivity(new Intent(getContext(), StoreActivity.class).putExtra("id", data.get(position).getId()));
                        break;
                }
            }
        });

        initList();
    }

    private void initList() {
        mPresenter.goods_get_brand_list_default();
    }

    @Override
    public void goods_get_letter_brand_list(BaseListEntity baseListEntity) {

    }

    @Override
    public void goods_get_brand_list_default(BaseListEntity result) {
        List<BrandHotListEntity> datalist = result.getData().getDatalist();

        // A null or empty list clears the adapter so no stale rows remain.
        if (datalist != null && datalist.size() > 0) {
            mAdapter.setList(datalist);
        } else {
            mAdapter.setList(null);
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // Type 1 is a request failure that is not a JSON parse error, and it shows the error view.
        // Any other type shows the no-data view.
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

}
