/*
 * Shows every category of a column's ranking. One request with an empty category id returns the
 * categories, which fill both a horizontal tab strip and a second category list, and the goods of
 * the selected category fill the main list. Choosing a category in either list marks it selected,
 * closes the overlay and swaps in that category's goods from memory without a new request.
 * selectPosition survives a pull-to-refresh, so the same index is chosen again when the data
 * returns. A goods tap opens ShopDetailsActivity, limited to one per second.
 */
package com.solrelio.shop.main.tab2.ranking.more;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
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
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.ClassifyRankEntity;
import com.solrelio.shop.main.tab2.adapter.RankingAdapter;
import com.solrelio.shop.main.tab2.adapter.RankingTab2Adapter;
import com.solrelio.shop.main.tab2.adapter.RankingTabAdapter;
import com.solrelio.shop.main.tab2.ranking.RankingContract;
import com.solrelio.shop.main.tab2.ranking.RankingPresenter;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.widget.FlowLayoutManager;

import io.reactivex.ObservableTransformer;

import java.util.List;

/*
 * 更多排行列表
 */

public class RankingMoreActivity extends BaseActivity<RankingContract.View, RankingContract.Presenter> implements RankingContract.View, View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mRecyclerViewTab)
    RecyclerView mRecyclerViewTab;
    @BindView(R.id.mRlyWindow)
    LinearLayout mRlyWindow;
    @BindView(R.id.mRecyclerViewTab2)
    RecyclerView mRecyclerViewTab2;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    /**
     * The two category adapters both show the categories, while mAdapter holds only goods.
     */
    private RankingTabAdapter tabAdapter;
    private RankingTab2Adapter tab2Adapter;
    private RankingAdapter mAdapter;

    /**
     * Only change() turns this flag into visibility, and every place that sets it calls change()
     * right after.
     */
    private boolean is_open = false;//是否展开
    /**
     * Index into the first entry's cate_list. Category clicks set it, and goods_goods_hot_list
     * reads it after each response.
     */
    private int selectPosition = 0;//选择的下标
    private String select_id = "";//选择的分类id

    private String id = "";//栏目id

    @Override
    public RankingContract.Presenter createPresenter() {
        return new RankingPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        //返回
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Horizontal, so the categories scroll sideways in one row.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerViewTab.setLayoutManager(manager);
        tabAdapter = new RankingTabAdapter(null);
        mRecyclerViewTab.setAdapter(tabAdapter);

        mRecyclerViewTab2.setLayoutManager(new FlowLayoutManager(mContext, true));
        mRecyclerViewTab2.setNestedScrollingEnabled(false);//禁止嵌套滑动，滑动更流畅
        tab2Adapter = new RankingTab2Adapter(null);
        mRecyclerViewTab2.setAdapter(tab2Adapter);

        // Unlike the list in RankingActivity, no header view is added here.
        mAdapter = new RankingAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        //刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initList();
            }
        });
        // Only the one request is made, so load-more stays off.
        refreshLayout.setEnableLoadMore(false);
        //选择分类
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<ClassifyRankEntity.CateListBean> mList = adapter.getData();
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mLayout:
                        // All flags are cleared first, so exactly one category in this list is
                        // marked after the click.
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setSelect(false);
                        }
                        mList.get(position).setSelect(true);
                        select_id = mList.get(position).getId();
                        // Both adapters are redrawn after the flags change.
                        tabAdapter.notifyDataSetChanged();
                        tab2Adapter.notifyDataSetChanged();
                        // Choosing a category always closes the overlay.
                        is_open = false;
                        change();
                        // Goods come from the category already in memory. A missing or empty goods
                        // list shows the no-data view instead.
                        if (mList.get(position).getGoods_list() != null && mList.get(position).getGoods_list().size() > 0) {
                            mAdapter.setList(mList.get(position).getGoods_list());
                        } else {
                            mAdapter.setList(null);
                            mAdapter.setEmptyView(mNoDataView);
                        }
                        break;
                }
            }
        });
        //选择分类
        tab2Adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<ClassifyRankEntity.CateListBean> mList = adapter.getData();
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mTvText:
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setSelect(false);
                        }
                        mList.get(position).setSelect(true);
                        select_id = mList.get(position).getId();

                        // Moves the tab strip to the same index. The index is valid there because
                        // goods_goods_hot_list gives both adapters the same cate_list.
                        mRecyclerViewTab.smoothScrollToPosition(position);
                        tabAdapter.notifyDataSetChanged();
                        tab2Adapter.notifyDataSetChanged();
                        is_open = false;
                        change();
                        if (mList.get(position).getGoods_list() != null && mList.get(position).getGoods_list().size() > 0) {
                            mAdapter.setList(mList.get(position).getGoods_list());
                        } else {
                            mAdapter.setList(null);
                            mAdapter.setEmptyView(mNoDataView);
                        }
                        break;
                }
            }
        });
        //商品
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<ClassifyRankEntity.CateListBean.GoodsListBean> mList = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME)
                            return;
                        lastClickTime = System.currentTimeMillis();
                        startActivity(new Intent(mContext, ShopDetailsActivity.class)
                                .putExtra("id", mList.get(position).getId()));
                        break;
                }
            }
        });

    }

    private void change() {
        // Open shows the overlay, and closed hides it with GONE so it takes no space.
        mRlyWindow.setVisibility(!is_open ? View.GONE : View.VISIBLE);//遮罩层
    }


    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        mTvTitle.setText(getIntent().getStringExtra("title") + "排行榜");
        initList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids toggle, so either one opens a closed overlay or closes an open one.
            case R.id.mIvSwitch://展开
            case R.id.mIvUp://收起
                is_open = !is_open;
                change();
                break;
            // A tap on the overlay itself only closes it.
            case R.id.mRlyWindow://点击遮罩层
                is_open = false;
                change();
                break;
        }
    }

    private void initList() {
        // Always sends an empty cate_id. Switching categories then happens locally, not through
        // new requests.
        mPresenter.goods_goods_hot_list(id, "");
    }

    @Override
    public void goods_goods_hot_list(BaseListEntity mBaseListEntity) {
        // Unchecked cast: the presenter parsed the body as a BaseListEntity of ClassifyRankEntity.
        List<ClassifyRankEntity> mList1 = (List<ClassifyRankEntity>) mBaseListEntity.getData().getDatalist();
        if (mList1 != null && mList1.size() > 0 && mList1.get(0).getCate_list() != null && mList1.get(0).getCate_list().size() > 0) {
            // A pick beyond the end of a shorter category list goes back to the first category.
            if (selectPosition >= mList1.get(0).getCate_list().size()) {
                // If three categories come back and selectPosition is still 4 from earlier, index
                // 4 is out of range, so the first category is chosen instead.
                selectPosition = 0;
            }
            tabAdapter.setList(mList1.get(0).getCate_list());
            // Marks only the kept index. select_id, the second list's mark and the goods below all
            // use that same index.
            tabAdapter.getData().get(selectPosition).setSelect(true);
            select_id = tabAdapter.getData().get(selectPosition).getId();//当前选择的栏目id

            tab2Adapter.setList(mList1.get(0).getCate_list());
            tab2Adapter.getData().get(selectPosition).setSelect(true);

            mAdapter.setList(mList1.get(0).getCate_list().get(selectPosition).getGoods_list());
        } else {
            // With no categories, all three lists are emptied and the goods list shows the no-data
            // view.
            tabAdapter.setList(null);
            tab2Adapter.setList(null);
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // Unlike RankingActivity, every error type shows the no-data view, and both category lists
        // are cleared as well.
        refreshLayout.finishRefresh();
        tabAdapter.setList(null);
        tab2Adapter.setList(null);
        mAdapter.setList(null);
        mAdapter.setEmptyView(mNoDataView);
    }

    /**
     * Time of the last accepted goods tap, in milliseconds. It starts at 0, so the first tap
     * passes. After a tap at t, a tap at t+999 is dropped and one at t+1000 passes.
     */
    private long lastClickTime = 0L;

    private static final int FAST_CLICK_DELAY_TIME = 1000;//快速点击间隔

    @Override
    public RankingContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_ranking_more;
    }
}
