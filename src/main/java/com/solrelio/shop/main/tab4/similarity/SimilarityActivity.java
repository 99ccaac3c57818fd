/*
 * Shows a product's similar goods. initData reads the product id from the launching Intent and
 * asks the presenter to load it, and the presenter's callback cart_get_cart_similarity_list then
 * fills a two-column staggered grid and a header card with the source product's cover, name and
 * prices. initViews creates the adapter and looks up the header views by hand, so it must run
 * before the result arrives. Tapping an item opens ShopDetailsActivity with that item's id, with a
 * one-second guard kept in lastClickTime against repeated taps.
 */
package com.solrelio.shop.main.tab4.similarity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.entity.SimilarityEntity;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.main.tab4.adapter.SimilarityAdapter;
import com.solrelio.shop.utils.GlideApp;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * ================================================
 * 描述:相似商品
 * <p>
 * ================================================
 */
public class SimilarityActivity extends BaseActivity<SimilarityContract.View, SimilarityContract.Presenter>
        implements SimilarityContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Holds the similar items; the header card is attached to it as a header view, so it scrolls
     * with the grid.
     */
    private SimilarityAdapter mAdapter;
    /**
     * Views inside the separately inflated header, looked up with findViewById in initViews rather
     * than bound from the activity layout.
     */
    private LinearLayout mLayVip;
    private ImageView mIvCover;
    private TextView mTvGoods_name;
    private TextView mTvShop_price;
    private TextView mTvShop_price_rmb;
    private TextView mTvVip_price;
    private TextView mTvVip_price_rmb;

    @Override
    public SimilarityContract.Presenter createPresenter() {
        return new SimilarityPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab4_similarity;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("相似商品");

    }

    @Override
    public void initViews() {
        // Inflated with a null parent, so the root's layout attributes are not resolved against a
        // container; the adapter adds it later as its header.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_tab4_similarity, null);
        mLayVip = headView.findViewById(R.id.mLayVip);
        // The VIP price row is shown only for VIP users, and this visibility is set once here, not
        // again when data arrives.
        mLayVip.setVisibility(App.Is_Vip() ? View.VISIBLE : View.GONE);
        mIvCover = headView.findViewById(R.id.mIvCover);
        mTvGoods_name = headView.findViewById(R.id.mTvGoods_name);
        mTvShop_price = headView.findViewById(R.id.mTvShop_price);
        mTvShop_price_rmb = headView.findViewById(R.id.mTvShop_price_rmb);
        mTvVip_price = headView.findViewById(R.id.mTvVip_price);
        mTvVip_price_rmb = headView.findViewById(R.id.mTvVip_price_rmb);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts with no items; rows come from setList in the presenter callback.
        mAdapter = new SimilarityAdapter(null);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into the adapter's item list.
                List<SimilarityEntity.DatalistBean> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Ignores a tap that comes within FAST_CLICK_DELAY_TIME of the last
                        // accepted one: with lastClickTime at 4500 ms, a tap at 5200 ms gives 700
                        // < 1000 and returns, while a tap at 5600 ms opens the details. The
                        // initial 0 lets the first tap through.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        // The details screen receives the item id under the same "id" extra key
                        // that this activity reads in initData.
                        startActivity(new Intent(mContext, ShopDetailsActivity.class)
                                .putExtra("id", data.get(position).getId()));
                        break;
                }

            }
        });
    }


    @Override
    public void initData() {
        // A missing extra yields null, which is passed on unchanged as the goods id.
        String id = getIntent().getStringExtra("id");
        mPresenter.cart_get_cart_similarity_list(id);
    }

    @Override
    public SimilarityContract.View createView() {
        return this;
    }

    /**
     * Time of the last accepted item tap, in milliseconds since the epoch.
     */
    private long lastClickTime = 0L;//防止快速点击
    /**
     * One second must pass between accepted taps.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1 * 1000;

    @Override
    public void cart_get_cart_similarity_list(SimilarityEntity model) {
        // A null result leaves both the grid and the header as they were.
        if (null == model) {
            return;
        }

        // An empty or absent list clears the grid instead of keeping earlier rows.
        if (model.getDatalist() != null && model.getDatalist().size() > 0) {
            mAdapter.setList(model.getDatalist());
        } else {
            mAdapter.setList(null);
        }

        if (model.getGoods() != null) {
            //图片设置圆角
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
            requestOptions.transform(new CenterCrop(), new RoundedCorners(10));
            // The same default image shows while loading and when loading fails.
            GlideApp.with(mContext)
                    .load(model.getGoods().getList_pic())
                    .apply(requestOptions)
                    .placeholder(R.mipmap.icon_default_list)
                    .error(R.mipmap.icon_default_list)
                    .into(mIvCover);

            // Texts are shown as delivered, with no formatting; the VIP pair is filled even when
            // its row is hidden.
            mTvGoods_name.setText(model.getGoods().getGoods_name());
            mTvShop_price.setText(model.getGoods().getShop_price());
            mTvShop_price_rmb.setText(model.getGoods().getShop_price_rmb());
            mTvVip_price.setText(model.getGoods().getVip_price());
            mTvVip_price_rmb.setText(model.getGoods().getVip_price_rmb());
        }

    }

    /**
     * Error codes produce no feedback on this screen.
     */
    @Override
    public void getError(int error_code) {
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // The presenter passes this transformer to the model, so the request is tied to this
        // activity's lifecycle and stopped with it.
        return this.bindToLifecycle();
    }
}
