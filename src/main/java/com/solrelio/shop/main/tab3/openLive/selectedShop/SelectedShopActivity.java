/*
 * Lists the goods already selected for room "0" page by page and lets the user tick rows locally.
 * Delete or move-to-top then sends the ticked ids to SelectedShopPresenter. initData and later
 * refreshes call initList. The reply fills the adapter through room_get_goods_list, and failures
 * go to getError. Ticks live only on the loaded entities. After a delete or sort succeeds,
 * autoRefresh reloads page 1 and replaces them.
 */
package com.solrelio.shop.main.tab3.openLive.selectedShop;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.AddShopEntity;
import com.solrelio.shop.main.tab3.adapter.SelectedShopAdapter;
import com.solrelio.shop.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods already chosen for the live room that is about to open (room "0"). A tap ticks a row; the
 * ticked goods can be removed, or moved to the top of the room's order.
 */
public class SelectedShopActivity extends BaseActivity<SelectedShopContract.View, SelectedShopContract.Presenter> implements SelectedShopContract.View, View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initViews. initListeners registers its click listener, so initViews must run
     * first.
     */
    private SelectedShopAdapter mAdapter;

    /**
     * A 1-based page index. A refresh sets it to 1, a load-more adds 1, and getError steps it back
     * after a failed later page.
     */
    private int pageNo = 1;
    /**
     * Starts at 1 and is only replaced when a reply brings rows.
     */
    private int pageTotal = 1;

    /**
     * The room being prepared before a live starts, as AddShopFragment selects goods for it.
     */
    private String room_id = "0";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_selected_shop;
    }

    @Override
    public SelectedShopContract.Presenter createPresenter() {
        return new SelectedShopPresenter(mContext);
    }

    @Override
    public SelectedShopContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        // Both the back icon and its click handler are set here, after the immersion bar is set
        // up.
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("已选商品");
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new SelectedShopAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the reply replace the rows, which also drops all ticks.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pageTotal 2 and pageNo 2, the footer shows no more data and nothing is
                // requested.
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
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<AddShopEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout://勾选、取消勾选
                        // Only the local entity's flag flips, and no request is sent. Tapping a
                        // row twice unticks it.
                        data.get(position).setSelect(!data.get(position).isSelect());
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Loads page 1 directly, without going through the refresh layout.
        initList();
    }

    //直播间已选择的商品（type 1）
    private void initList() {
        mPresenter.room_get_goods_list(room_id, "1", "", pageNo + "");
    }

    @Override
    public void onClick(View v) {
        // Only rows loaded so far can be ticked, so both actions below only consider loaded pages.
        List<AddShopEntity> data = mAdapter.getData();
        switch (v.getId()) {
            case R.id.mTvDelete://删除勾选的商品
                String ids = "";
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isSelect()) {
                        // Ticked ids 12 and 15 give "12,15,", with a comma after each id as the
                        // presenter expects.
                        ids += data.get(i).getId() + ",";
                    }
                }
                // With nothing ticked, a toast asks for a selection and nothing is sent.
                if (ids.isEmpty()) {
                    ToastUtil.showShortToast("请选择商品");
                    return;
                }
                mPresenter.room_delete_select_goods(room_id, ids);
                break;
            case R.id.mTvTop://勾选的商品置顶，其余保持原顺序
                List<AddShopEntity> top = new ArrayList<>();
                List<AddShopEntity> rest = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    // The split keeps list order inside each group. Rows A, B, C, D with B and D
                    // ticked become top [B, D] and rest [A, C].
                    if (data.get(i).isSelect()) {
                        top.add(data.get(i));
                    } else {
                        rest.add(data.get(i));
                    }
                }
                if (top.isEmpty()) {
                    ToastUtil.showShortToast("请选择商品");
                    return;
                }
                // The full order becomes B, D, A, C, so sort is "B,D,A,C," using the ids. Rows on
                // pages not yet loaded are absent from it.
                top.addAll(rest);
                String sort = "";
                for (int i = 0; i < top.size(); i++) {
                    sort += top.get(i).getId() + ",";
                }
                mPresenter.room_update_goods_sort(room_id, sort);
                break;
        }
    }

    @Override
    public void room_get_goods_list(BaseListEntity result) {
        List<AddShopEntity> mData = result.getData().getDatalist();
        // A null or empty list counts as no rows. pageTotal only changes when rows arrive.
        if (mData != null && mData.size() > 0) {
            pageTotal = result.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(mData);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(mData);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page ends the load-more, marks no more data, and keeps the rows.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            // An empty first page clears the list and shows the no-data view.
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void room_delete_select_goods() {
        ToastUtil.showShortToast("删除成功");
        // Reloads page 1, which replaces the rows and clears every tick.
        refreshLayout.autoRefresh();
    }

    @Override
    public void room_update_goods_sort() {
        ToastUtil.showShortToast("排序成功");
        // Reloads page 1 so the list shows the server's new order.
        refreshLayout.autoRefresh();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // A failed later page steps pageNo back and keeps the rows, so the next load-more retries
        // that page.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // After a failed first page, type 1 shows the error view. Any other type shows the no-data
        // view.
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
