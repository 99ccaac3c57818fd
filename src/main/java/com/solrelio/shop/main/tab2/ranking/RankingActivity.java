/*
 * Shows one hot-selling ranking. On start it reads the column id, category id and title from the
 * launching Intent, asks RankingPresenter for the list, and fills a single goods list that sits
 * under a fixed header view. Pull-to-refresh repeats the same request, and load-more is turned
 * off. The presenter answers through goods_goods_hot_list or getError, and both of these end the
 * refresh animation. Tapping a goods row opens ShopDetailsActivity with that item's id, with
 * repeated taps within a second ignored.
 */
package com.solrelio.shop.main.tab2.ranking;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

/*
 * 排行榜列表
 */

public class RankingActivity extends BaseActivity<RankingContract.View, RankingContract.Presenter> implements RankingContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    /**
     * Created in initViews, so initViews has to run before initListeners registers its click
     * listener on it.
     */
    private RankingAdapter mAdapter;

    private String id = "";//栏目id
    private String cate_id = "";//排行榜单分类ID

    @Override
    public RankingContract.Presenter createPresenter() {
        return new RankingPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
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
        // Inflated without a parent, then added once as the adapter's header above the goods rows.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.head_ranking_list, null);
        mAdapter = new RankingAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(headerView);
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
        refreshLayout.setEnableLoadMore(false);
        //商品
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<ClassifyRankEntity.CateListBean.GoodsListBean> mList = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // lastClickTime starts at 0, so the first tap always passes. After a tap
                        // at time t, a tap at t+600 ms is dropped, while one at t+1000 ms opens
                        // details, because the test is strictly less than.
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

    @Override
    public void initData() {
        // If either extra is absent, getStringExtra gives null, and that null is what goes to the
        // presenter on every request.
        id = getIntent().getStringExtra("id");
        cate_id = getIntent().getStringExtra("cate_id");
        mTvTitle.setText(getIntent().getStringExtra("title") + "热销榜");
        setRefresh();
    }

    private void setRefresh() {
        initList();
    }

    private void initList() {
        // Called from initData and from each pull-down with the same id and cate_id, so a refresh
        // reloads the identical ranking.
        mPresenter.goods_goods_hot_list(id, cate_id);
    }

    @Override
    public void goods_goods_hot_list(BaseListEntity mBaseListEntity) {
        // Unchecked cast: the presenter parsed the body as a BaseListEntity of ClassifyRankEntity,
        // so the data list holds those entries.
        List<ClassifyRankEntity> mList = (List<ClassifyRankEntity>) mBaseListEntity.getData().getDatalist();
        // Only the goods of the first category of the first entry are shown. A missing or empty
        // list at either level falls through to the no-data view.
        if (mList != null && mList.size() > 0 && mList.get(0).getCate_list() != null
                && mList.get(0).getCate_list().size() > 0) {
            mAdapter.setList(mList.get(0).getCate_list().get(0).getGoods_list());
        } else {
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
        // The presenter sends type 1 for a failed request that is not a JSON parse error, and that
        // shows the error view. Type 2, sent for a non-"0" code or an unparsable body, shows the
        // no-data view.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (type == 1)
            mAdapter.setEmptyView(mErrorView);
        else
            mAdapter.setEmptyView(mNoDataView);
    }

    private long lastClickTime = 0L;

    private static final int FAST_CLICK_DELAY_TIME = 1000;//快速点击间隔

    @Override
    public RankingContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_ranking_list;
    }
}
