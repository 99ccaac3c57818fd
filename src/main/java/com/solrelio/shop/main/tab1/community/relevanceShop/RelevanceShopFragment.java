/*
 * Shows one paged list of goods for a community and type, and lets the user toggle each item's
 * selection on the server. The host must call setState before the listeners run, because
 * initListeners at once requests page 1 with those values and, for type "2", the selected count.
 * Pull-to-refresh resets pageNo to 1, and load-more advances it up to pageTotal.
 * community_get_goods_list replaces or appends rows depending on pageNo. A toggle records the
 * tapped row and its old flag; community_select_goods flips that flag when the server answers and
 * pushes the new count to the activity.
 */
package com.solrelio.shop.main.tab1.community.relevanceShop;

import android.view.View;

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

public class RelevanceShopFragment extends BaseFragment<RelevanceShopContract.View, RelevanceShopContract.Presenter>
        implements RelevanceShopContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AddShopAdapter mAdapter;
    /**
     * 1-based page sent with every list request; pageTotal comes from the last non-empty response.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    /**
     * The row index and the old is_select value are captured at tap time and used by
     * community_select_goods when the response arrives, so a second accepted tap before then
     * overwrites them.
     */
    private int selectPosition = 0;

    private String community_id = "";
    private String type = "";
    private String is_select = "";

    /**
     * A tap on a row less than 500 ms after the previous accepted tap is dropped, which limits
     * duplicate toggle requests.
     */
    private static final int FAST_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public RelevanceShopContract.Presenter createPresenter() {
        return new RelevanceShopPresenter(mContext);
    }

    @Override
    public RelevanceShopContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Starts with no rows; rows come only from community_get_goods_list.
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
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageTotal 3, load-more on page 3 ends with no more data instead of
                // requesting page 4.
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
                List<AddShopEntity> list = adapter.getData();

                switch (view.getId()) {
                    case R.id.mLayout: //选择、取消商品
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        // Stored after the throttle check, so an ignored tap keeps selectPosition.
                        selectPosition = position;
                        is_select = list.get(position).getIs_select();
                        mPresenter.community_select_goods(community_id, list.get(position).getId());
                        break;
                }
            }
        });

        // Only the tab with type "2" fetches the current selected count, so the header count is
        // requested once rather than once per tab.
        if (type.equals("2")) {
            mPresenter.community_get_select_goods(community_id);
        }
        initList();
    }

    public void setState(String type, String community_id) {
        this.type = type;
        this.community_id = community_id;
    }

    /**
     * The keyword is always empty here, and the page number goes out as a string.
     */
    private void initList() {
        mPresenter.community_get_goods_list(community_id, type, "", pageNo + "");
    }

    /**
     * 获取相关商品列表
     */
    @Override
    public void community_get_goods_list(BaseListEntity object) {
        List<AddShopEntity> list = object.getData().getDatalist();
        if (list != null && list.size() > 0) {
            // pageTotal changes only on non-empty pages, so an empty later page keeps the previous
            // total.
            pageTotal = object.getData().getPage().getTp();
            if (pageNo == 1) {//初始化
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // A null or empty first page clears every row shown and shows the no-data view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    /**
     * 选择、取消商品
     */
    @Override
    public void community_select_goods(NumEntity object) {
        if (object != null) {
            // Flips the flag read at tap time: "1" becomes "0", and any other value becomes "1".
            // The row is found by selectPosition, not by id.
            mAdapter.getItem(selectPosition).setIs_select(is_select.equals("1") ? "0" : "1");
            mAdapter.notifyDataSetChanged();

            // Once the activity has been destroyed the reference is null, and only the list is
            // updated.
            if (RelevanceShopActivity.relevanceShopActivity != null) {
                RelevanceShopActivity.relevanceShopActivity.setSelectCount(object.getSelect_nums());
            }
        }
    }

    /**
     * 获取已选择的商品
     */
    @Override
    public void community_get_select_goods(NumEntity object) {
        // This runs only after the presenter has parsed a success response into object.
        if (RelevanceShopActivity.relevanceShopActivity != null) {
            RelevanceShopActivity.relevanceShopActivity.setSelectCount(object.getSelect_nums());
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int code) {
        // A failed load-more undoes the page advance: a failed request for page 3 sets pageNo back
        // to 2, so the next load-more asks for page 3 again, and the rows already shown stay.
        if (refreshLayout.isLoading()) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // The presenter sends code 1 for failures other than bad JSON, such as network errors,
        // which show the error view. It sends code 2 for a non-zero response code or bad JSON,
        // which shows as no data.
        if (code == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
