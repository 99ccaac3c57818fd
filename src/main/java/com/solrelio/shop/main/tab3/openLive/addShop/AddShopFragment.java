/*
 * Shows one page of products for a given type code, with pull-to-refresh, paged load-more and
 * tap-to-toggle selection. Requests go through AddShopPresenter and come back on the View
 * callbacks. room_get_goods_list fills or extends the adapter, room_select_goods flips one row's
 * flag, and getError rolls back a failed page. setState must set type before initListeners,
 * because initListeners builds the first request from it. Selected counts are pushed to
 * AddShopActivity through its static reference.
 */
package com.solrelio.shop.main.tab3.openLive.addShop;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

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
import com.solrelio.shop.base.BaseFragment;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.AddShopEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.main.tab3.adapter.AddShopAdapter;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class AddShopFragment extends BaseFragment<AddShopContract.View, AddShopContract.Presenter> implements AddShopContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AddShopAdapter mAdapter;
    /**
     * pageNo is the page requested most recently, and pageTotal is the server's page count from
     * the last non-empty response; load-more stops once pageNo reaches pageTotal.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    /**
     * Row index and prior selected flag captured at tap time, so the toggle response can update
     * the right row without reading it again.
     */
    private int selectPosition = 0;
    private String room_id = "";
    private String type = "";
    private String is_select = "";
    //点击间隔
    private static final int FAST_CLICK_DELAY_TIME = 500;
    /**
     * Time of the last accepted row tap, used for the 500 ms debounce below.
     */
    private long lastClickTime = 0;

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no data; rows arrive only through room_get_goods_list.
        mAdapter = new AddShopAdapter(null);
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
                // A refresh always restarts from page 1, so the response replaces the list instead
                // of appending to it.
                pageNo = 1;
                initList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pageTotal 3, load-more requests pages 2 and 3; the next pull finds
                // pageNo 3 >= 3 and ends with no more data, sending no request.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                List<AddShopEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        //点击间隔
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        // Example: a tap at t=1000 is accepted; a second tap at t=1300 is 300 ms
                        // later, under 500, and is dropped, while one at t=1600 goes through.
                        lastClickTime = System.currentTimeMillis();
                        // selectPosition and is_select record the tapped row before the request,
                        // because room_select_goods later relies on them to update that row.
                        selectPosition = position;
                        is_select = data.get(position).getIs_select();
                        mPresenter.room_select_goods("0", data.get(position).getId());
                        break;
                }
            }
        });

        // Only the type "2" page asks for the current selected count at start, so the counter is
        // filled once rather than twice.
        if (type.equals("2")) {
            mPresenter.room_get_select_goods("0");
        }
        initList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public AddShopContract.Presenter createPresenter() {
        return new AddShopPresenter(mContext);
    }

    @Override
    public AddShopContract.View createView() {
        return this;
    }

    public void setState(String state) {
        type = state;
    }

    //加载直播间的商品列表
    private void initList() {
        // The room id and keyword are sent empty, and the page number is sent as its decimal
        // string.
        mPresenter.room_get_goods_list("", type, "",pageNo + "");
    }

    @Override
    public void room_get_goods_list(BaseListEntity result) {
        List<AddShopEntity> mData = result.getData().getDatalist();
        // A null or empty first page clears the whole list and shows the no-data view; an empty
        // later page ends load-more.
        if (mData != null && mData.size() > 0) {
            // The page total is updated only from a non-empty response, so an empty later page
            // leaves it unchanged.
            pageTotal = result.getData().getPage().getTp();
            // Page 1 replaces the rows and ends a refresh; a later page appends and ends a
            // load-more.
            if (pageNo == 1) {
                mAdapter.setList(mData);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(mData);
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

    @Override
    public void room_select_goods(NumEntity result) {
        if (result != null) {
            // Flips the flag captured at tap time: "1" becomes "0", and any other value, including
            // empty, becomes "1".
            mAdapter.getItem(selectPosition).setIs_select(is_select.equals("1") ? "0" : "1");
            mAdapter.notifyDataSetChanged();
            // The row is updated even when the host is gone; only the counter update is skipped.
            if (AddShopActivity.addShopActivity == null) {
                return;
            }
            AddShopActivity.addShopActivity.setSelectCount(result.getSelect_nums());
        }
    }

    //显示直播间已选择的商品数量
    @Override
    public void room_get_select_goods(NumEntity result) {
        // The counter is written only while the host activity is alive.
        if (AddShopActivity.addShopActivity != null) {
            AddShopActivity.addShopActivity.setSelectCount(result.getSelect_nums());
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        if (refreshLayout.isLoading()) {
            // A failed load-more undoes its pageNo++, so the next pull asks for the same page
            // again; the rows already shown stay.
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // Type 1 means the request itself failed and shows the error view; any other type, which
        // the presenter sends for a bad code or bad JSON, shows the no-data view.
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
