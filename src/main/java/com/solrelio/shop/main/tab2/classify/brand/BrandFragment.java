/*
 * Shows every brand in a main list beside an index list. Both adapters receive the same datalist,
 * so index row i matches main row i. Tapping an index row highlights it and scrolls the main list
 * to that row. Scrolling records the first visible row, and when scrolling stops that index row is
 * highlighted. Pull-to-refresh and the first load both request the letter brand list through the
 * presenter. Errors empty both lists and show an error view or a no-data view on the main list.
 */
package com.solrelio.shop.main.tab2.classify.brand;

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
import com.solrelio.shop.entity.BrandListEntity;
import com.solrelio.shop.main.tab2.adapter.BrandAdapter;
import com.solrelio.shop.main.tab2.adapter.BrandIndexesAdapter;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 功能介绍：全部品牌
 */
public class BrandFragment extends BaseFragment<BrandContract.View, BrandContract.Presenter> implements BrandContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.rvIndexes)
    RecyclerView rvIndexes;

    private BrandAdapter mAdapter;
    private BrandIndexesAdapter indexesAdapter;
    private LinearLayoutManager layoutManager;
    private int pageNo = 1;
    /**
     * Holds the first visible main-list row, updated on every scroll. It is -1 when no row is
     * visible.
     */
    private int selectPosition = 0;

    @Override
    public int getLayoutId() {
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

        mAdapter = new BrandAdapter(null);
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        indexesAdapter = new BrandIndexesAdapter(null);
        rvIndexes.setLayoutManager(new LinearLayoutManager(mContext));
        rvIndexes.setAdapter(indexesAdapter);

        // Only pull-to-refresh is enabled. The whole list comes back in one response, so no
        // further pages are loaded.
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
        indexesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<BrandListEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mTvText:
                        // Every flag is cleared first so that only the tapped index row stays
                        // highlighted.
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelect(false);
                        }
                        data.get(position).setSelect(true);
                        indexesAdapter.notifyDataSetChanged();

                        // An offset of 0 puts the matching brand row at the top. This works
                        // because both lists share the same data, so the positions line up.
                        layoutManager.scrollToPositionWithOffset(position, 0);
                        break;
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // If selectPosition is -1 or the list is empty, get throws. The exception
                        // is swallowed, and that highlight update is skipped.
                        try {
                            for (int i = 0; i < indexesAdapter.getData().size(); i++) {
                                indexesAdapter.getData().get(i).setSelect(false);
                            }
                            indexesAdapter.getData().get(selectPosition).setSelect(true);
                            indexesAdapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, if rows 5 to 9 are on screen, selectPosition becomes 5, and index
                // row 5 lights up once scrolling stops.
                selectPosition = layoutManager.findFirstVisibleItemPosition();
            }
        });


        // The first load is triggered here, once the refresh and scroll listeners are in place.
        initList();
    }

    private void initList() {
        mPresenter.goods_get_letter_brand_list();
    }

    @Override
    public void goods_get_brand_list_default(BaseListEntity baseListEntity) {


    }

    @Override
    public void goods_get_letter_brand_list(BaseListEntity result) {
        List<BrandListEntity> datalist = result.getData().getDatalist();

        // A null or empty list clears both adapters, so stale rows from an earlier load do not
        // stay on screen.
        if (datalist != null && datalist.size() > 0) {
            mAdapter.setList(datalist);
            indexesAdapter.setList(datalist);
            // The first index row is preselected to match the main list, which opens at its top
            // row.
            indexesAdapter.getData().get(0).setSelect(true);
        } else {
            mAdapter.setList(null);
            indexesAdapter.setList(null);
        }
        // The refresh spinner is stopped on both paths, so a pull always ends.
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
        indexesAdapter.setList(null);
        // Type 1 comes from a failed request that is not a JSON parse error and shows the error
        // view. Every other type shows the no-data view; the presenter sends 2 for a non-"0" code
        // or bad JSON.
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

}
