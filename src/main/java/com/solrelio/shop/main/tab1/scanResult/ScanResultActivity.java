/*
 * Shows the result of looking up a scanned goods id. A header view holds the first matched item,
 * or a no-match layout, and sits above a two-column staggered grid of recommended items. initData
 * reads the "goods_id" extra and calls initList, which asks the presenter for page pageNo. The
 * presenter calls goods_get_search_sku back with the parsed entity; that callback fills the header
 * and either replaces the grid (page 1) or appends to it. pageNo and pageTotal are shared by the
 * refresh and load-more listeners and that callback. Tapping a grid item or the header opens
 * ShopDetailsActivity with that item's id.
 */
package com.solrelio.shop.main.tab1.scanResult;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.entity.ScanResultEntity;
import com.solrelio.shop.main.tab1.adapter.ScanResultAdapter;
import com.solrelio.shop.main.tab1.adapter.ScanResultTopLabelAdapter;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.utils.GlideApp;
import com.solrelio.shop.utils.ScreenUtils;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class ScanResultActivity extends BaseActivity<ScanResultContract.View, ScanResultContract.Presenter> implements ScanResultContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Views inside the inflated header, not the activity layout, so they are looked up on the
     * header in initViews and rewritten on every response.
     */
    private TextView mTvJapOldPrice,mTvVip_price, mTvVip_price_rmb, mTvOldPrice, mTvShop_price, mTvShop_price_rmb, mTvKet_words, mTvCount, mTvGoods_name, mTvBrand_name;
    private ImageView mIvCover, mIvBrand_img;
    private ScanResultAdapter mAdapter;

    /**
     * pageNo is the 1-based page to request next; pageTotal starts at 1, so a load-more before any
     * non-empty recommendation list reports no more data.
     */
    private int pageNo = 1, pageTotal = 1;
    private int selectPosition = 0;
    private LinearLayout mLayNoShop, mLayShop, mLayVip;

    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    /**
     * Time of the last accepted grid-item tap; starting at 0 lets the first tap through.
     */
    private long lastClickTime = 0;
    private RecyclerView rvLabel;
    private ScanResultTopLabelAdapter topLabelAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_scan_result;
    }

    @Override
    public ScanResultContract.Presenter createPresenter() {
        return new ScanResultPresenter(mContext);
    }

    @Override
    public ScanResultContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is passed to the immersion bar set up in the base class, and its back icon
        // closes the screen.
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("扫码查询");
    }

    @Override
    public void initViews() {
        // Inflated without a parent because it is handed to the grid adapter as a header view, so
        // it scrolls together with the recommendations.
        @SuppressLint("InflateParams") View head = LayoutInflater.from(mContext).inflate(R.layout.head_tab1_scan_result, null);
        mLayNoShop = head.findViewById(R.id.mLayNoShop);
        mLayShop = head.findViewById(R.id.mLayShop);
        mLayVip = head.findViewById(R.id.mLayVip);
        // VIP prices are shown or hidden once, from App.Is_Vip() at the time the views are built,
        // and are not re-checked when data arrives.
        mLayVip.setVisibility(App.Is_Vip()? View.VISIBLE : View.GONE);
        mIvCover = head.findViewById(R.id.mIvCover);
        mIvBrand_img = head.findViewById(R.id.mIvBrand_img);
        mTvBrand_name = head.findViewById(R.id.mTvBrand_name);
        mTvKet_words = head.findViewById(R.id.mTvKet_words);
        mTvCount = head.findViewById(R.id.mTvCount);
        mTvGoods_name = head.findViewById(R.id.mTvGoods_name);
        mTvShop_price = head.findViewById(R.id.mTvShop_price);
        mTvShop_price_rmb = head.findViewById(R.id.mTvShop_price_rmb);
        mTvVip_price = head.findViewById(R.id.mTvVip_price);
        mTvVip_price_rmb = head.findViewById(R.id.mTvVip_price_rmb);
        mTvJapOldPrice = head.findViewById(R.id.mTvJapOldPrice);
        mTvOldPrice = head.findViewById(R.id.mTvOldPrice);
        // Market prices are drawn with a strike-through; this is set once here because the same
        // header views are reused for every response.
        mTvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTvJapOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        rvLabel = head.findViewById(R.id.rvLabel);
        // Both adapters start empty and are filled later through setList from the response
        // callback.
        topLabelAdapter = new ScanResultTopLabelAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabel.setLayoutManager(layoutManager);
        rvLabel.setAdapter(topLabelAdapter);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new ScanResultAdapter(null);
        // Two columns laid out vertically, so items of different heights pack into a staggered
        // grid below the header.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // mAdapter must exist before initListeners attaches its click listener, so this setup has
        // to run first.
        mAdapter.addHeaderView(head);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response callback replace the grid and finish the
                // refresh indicator instead of appending.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No request is sent once the last known page is reached, e.g. pageTotal 3 and
                // pageNo 3 ends loading with the no-more-data footer; otherwise the next page is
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
                final List<ScanResultEntity.RecommendListBean> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Taps within 1000 ms of the last accepted one are dropped so the detail
                        // screen is not opened twice, e.g. a tap at 5000 ms followed by one at
                        // 5600 ms is ignored.
                        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        startActivity(new Intent(mContext, ShopDetailsActivity.class)
                                .putExtra("id", list.get(position).getId()));
                        break;
                }
            }
        });

    }

    /**
     * Search key taken from the intent and sent as the "search" parameter of every page request.
     */
    private String goods_id = "";

    @Override
    public void initData() {
        goods_id = getIntent().getStringExtra("goods_id");
        initList();
    }

    private void initList() {
        // The page number goes to the presenter as a decimal string, e.g. 2 becomes "2".
        mPresenter.goods_get_search_sku(goods_id, pageNo + "");
    }

    @Override
    public void goods_get_search_sku(final ScanResultEntity data) {
        // A null entity leaves the header, the grid and the refresh indicators as they are.
        if (data != null) {
            // Only the first element of the matched list fills the header; any further matches are
            // not shown.
            if (data.getDatalist() != null && data.getDatalist().size() > 0) {
                mLayShop.setVisibility(View.VISIBLE);
                mLayNoShop.setVisibility(View.GONE);
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
                options.transform(new CenterCrop(), new RoundedCorners(10));
                ViewGroup.LayoutParams layoutParams = mIvCover.getLayoutParams();
                // The cover is made square at half the screen width minus 15, e.g. a width of 1080
                // gives a 525 by 525 image.
                layoutParams.width = ScreenUtils.getScreenWidth() / 2 - 15;
                layoutParams.height = layoutParams.width;
                mIvCover.setLayoutParams(layoutParams);

                GlideApp.with(mContext).load(data.getDatalist().get(0).getList_pic()).apply(options).placeholder(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover);
                GlideApp.with(mContext).load(data.getDatalist().get(0).getBrand_img()).into(mIvBrand_img);
                mTvBrand_name.setText(data.getDatalist().get(0).getBrand_name());
                mTvGoods_name.setText(data.getDatalist().get(0).getGoods_name());
                mTvShop_price.setText(data.getDatalist().get(0).getShop_price());
                mTvShop_price_rmb.setText(data.getDatalist().get(0).getShop_price_rmb());
                mTvVip_price.setText(data.getDatalist().get(0).getVip_price());
                mTvVip_price_rmb.setText(data.getDatalist().get(0).getVip_price_rmb());
                mTvKet_words.setText(data.getDatalist().get(0).getKet_words());
                // When the good-comment value is "0" only the review count is shown; otherwise the
                // percentage is appended, e.g. 12 and 95 give "12条评价  95%觉得好用".
                if(TextUtils.equals("0",data.getDatalist().get(0).getGood_comment_count())){
                    mTvCount.setText(data.getDatalist().get(0).getComment_count() + "条评价");
                }else{
                    mTvCount.setText(data.getDatalist().get(0).getComment_count() + "条评价" + "  " + data.getDatalist().get(0).getGood_comment_count() + "%觉得好用");
                }
                // The yen market price shows only when it is non-empty and not "0", e.g. "3980"
                // becomes "JPY3980"; the yuan price below follows the same rule with a "CNY"
                // prefix.
                if(!TextUtils.isEmpty(data.getDatalist().get(0).getMarket_price()) && !TextUtils.equals("0",data.getDatalist().get(0).getMarket_price())){
                    mTvJapOldPrice.setVisibility(View.VISIBLE);
                    mTvJapOldPrice.setText("JPY"+data.getDatalist().get(0).getMarket_price());
                }else{
                    mTvJapOldPrice.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(data.getDatalist().get(0).getMarket_price_rmb()) && !TextUtils.equals("0",data.getDatalist().get(0).getMarket_price_rmb())){
                    mTvOldPrice.setVisibility(View.VISIBLE);
                    mTvOldPrice.setText("CNY"+data.getDatalist().get(0).getMarket_price_rmb());
                }else{
                    mTvOldPrice.setVisibility(View.GONE);
                }

                topLabelAdapter.setList(data.getDatalist().get(0).getLabel());
                // The listener is replaced on each response so a header tap opens the details of
                // the item from the latest data.
                mLayShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, ShopDetailsActivity.class)
                                .putExtra("id", data.getDatalist().get(0).getId()));
                    }
                });
            } else {
                mLayShop.setVisibility(View.GONE);
                mLayNoShop.setVisibility(View.VISIBLE);
            }
            // pageTotal is refreshed only from responses that carry recommendations, so an empty
            // page keeps the previous total.
            if (data.getRecommend_list() != null && data.getRecommend_list().size() > 0) {
                pageTotal = data.getPage().getTp();
                // Page 1 replaces the grid and ends the pull-to-refresh; later pages append and
                // end the load-more footer.
                if (pageNo == 1) {
                    mAdapter.setList(data.getRecommend_list());
                    refreshLayout.finishRefresh();
                } else {
                    mAdapter.addData(data.getRecommend_list());
                    refreshLayout.finishLoadMore();
                }
            } else {
                // With no recommendations on page 1 the grid is cleared and the refresh indicator is
                // finished. On later pages only the load-more indicator is finished.
                if (pageNo == 1) {
                    refreshLayout.finishRefresh();
                    mAdapter.setList(null);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        }

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // The transformer from the base class is what the presenter passes to the model, tying the
        // request to this activity's lifecycle.
        return bindToLifecycle();
    }


    @Override
    public void getError(int id) {
    }
}
